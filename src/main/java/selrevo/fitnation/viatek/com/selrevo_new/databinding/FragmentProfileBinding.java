/*
 * Holds typed references to every view of the fragment_profile layout, and offers static ways to
 * get that binding by inflating the layout or by wrapping a view that is already inflated. The
 * abstract class stores the views in final fields set once by the protected constructor, which a
 * concrete subclass calls with views it has found. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its twin, which hands R.layout.fragment_profile to
 * ViewDataBinding's inflateInternal or bind. The back button comes from an included layout and is
 * held as a nested BackButtonBinding instead of a View.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Two dozen view fields plus one nested binding are exposed, and none of them is written after
 * construction, so a binding always refers to the tree it was made from.
 */
public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * The capitalized field name follows the view's id as it stands in the layout; renaming the id
   * changes this field's name too.
   */
  @NonNull
  public final TextView ProfileBikeType;

  @NonNull
  public final Button btnEditBike;

  @NonNull
  public final ImageView btnEditProfile;

  @NonNull
  public final Button btnFitbit;

  @NonNull
  public final Button btnFriends;

  @NonNull
  public final Button btnStrava;

  @NonNull
  public final Button btnSwitchFamilyMember;

  @NonNull
  public final TextView coreTitle;

  @NonNull
  public final ImageView profImg;

  /**
   * Nested binding for the included back button; its views and pending work live in that object,
   * not in this class.
   */
  @NonNull
  public final BackButtonBinding profileBackButton;

  /**
   * The dividers are held as plain View objects because only their position or visibility can be
   * changed from code.
   */
  @NonNull
  public final View profileCenterDivider;

  @NonNull
  public final View profileFifthDivider;

  @NonNull
  public final View profileFourthDivider;

  @NonNull
  public final ProgressBar profileLoading;

  @NonNull
  public final View profileSecondDivider;

  @NonNull
  public final View profileThirdDivider;

  @NonNull
  public final View profileTopDivider;

  @NonNull
  public final TextView profileUpcomingCount;

  @NonNull
  public final TextView profileUserCity;

  @NonNull
  public final TextView profileUserName;

  @NonNull
  public final TextView profileWorkoutsCount;

  @NonNull
  public final TextView tvProfileProduct;

  @NonNull
  public final TextView upcomingWorkoutCount;

  @NonNull
  public final TextView workoutCount;

  /**
   * The list of workouts on the profile screen; its adapter and layout manager must be set by the
   * caller, since this class sets neither.
   */
  @NonNull
  public final RecyclerView workoutListRV;

  /**
   * The arguments are positional and mostly share types such as TextView and View, so a subclass
   * that swaps two of them compiles but binds the wrong views.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ProfileBikeType, Button btnEditBike, ImageView btnEditProfile, Button btnFitbit,
      Button btnFriends, Button btnStrava, Button btnSwitchFamilyMember, TextView coreTitle,
      ImageView profImg, BackButtonBinding profileBackButton, View profileCenterDivider,
      View profileFifthDivider, View profileFourthDivider, ProgressBar profileLoading,
      View profileSecondDivider, View profileThirdDivider, View profileTopDivider,
      TextView profileUpcomingCount, TextView profileUserCity, TextView profileUserName,
      TextView profileWorkoutsCount, TextView tvProfileProduct, TextView upcomingWorkoutCount,
      TextView workoutCount, RecyclerView workoutListRV) {
    // _localFieldCount sets how many observable local fields the base class tracks; the concrete
    // subclass passes 1, for the included back button.
    super(_bindingComponent, _root, _localFieldCount);
    this.ProfileBikeType = ProfileBikeType;
    this.btnEditBike = btnEditBike;
    this.btnEditProfile = btnEditProfile;
    this.btnFitbit = btnFitbit;
    this.btnFriends = btnFriends;
    this.btnStrava = btnStrava;
    this.btnSwitchFamilyMember = btnSwitchFamilyMember;
    this.coreTitle = coreTitle;
    this.profImg = profImg;
    this.profileBackButton = profileBackButton;
    this.profileCenterDivider = profileCenterDivider;
    this.profileFifthDivider = profileFifthDivider;
    this.profileFourthDivider = profileFourthDivider;
    this.profileLoading = profileLoading;
    this.profileSecondDivider = profileSecondDivider;
    this.profileThirdDivider = profileThirdDivider;
    this.profileTopDivider = profileTopDivider;
    this.profileUpcomingCount = profileUpcomingCount;
    this.profileUserCity = profileUserCity;
    this.profileUserName = profileUserName;
    this.profileWorkoutsCount = profileWorkoutsCount;
    this.tvProfileProduct = tvProfileProduct;
    this.upcomingWorkoutCount = upcomingWorkoutCount;
    this.workoutCount = workoutCount;
    this.workoutListRV = workoutListRV;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view is added to root; with a null root the view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * Use the data binding component if it is defined.
   */
  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the profile layout and returns its binding, typed by the explicit
    // generic argument.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * Use the data binding component if it is defined.
   */
  @Deprecated
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false for attaching, so the view is created detached with no parent
    // to supply its layout params.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * Use the data binding component if it is defined.
   */
  @Deprecated
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_profile layout, since the lookup is keyed
    // by that layout id and its result is cast to this type.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
