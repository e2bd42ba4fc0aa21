/*
 * Typed handle to the fragment_featured layout: a header with a notification button and indicator,
 * a title, a RecyclerView and a loading ProgressBar. It also carries two layout variables, a pass
 * class type string and a current live class MultiWorkoutObject. Inflate and bind hand the layout
 * id to ViewDataBinding, which builds the concrete subclass. That subclass stores each view
 * through the protected constructor and implements the abstract setters, while the getters here
 * read the stored values back.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

public abstract class FragmentFeaturedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView featuredBtnNotification;

  @NonNull
  public final TextView featuredCoreTitle;

  @NonNull
  public final View featuredHeaderBackground;

  @NonNull
  public final ProgressBar featuredLoading;

  @NonNull
  public final TextView featuredNotificationIndicator;

  @NonNull
  public final RecyclerView featuredRecycler;

  /**
   * Backing field for the pass class type variable, written by the subclass setter and read by
   * getPassClassType.
   */
  @Bindable
  protected String mPassClassType;

  @Bindable
  protected MultiWorkoutObject mCurrentLiveClass;

  protected FragmentFeaturedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView featuredBtnNotification, TextView featuredCoreTitle,
      View featuredHeaderBackground, ProgressBar featuredLoading,
      TextView featuredNotificationIndicator, RecyclerView featuredRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuredBtnNotification = featuredBtnNotification;
    this.featuredCoreTitle = featuredCoreTitle;
    this.featuredHeaderBackground = featuredHeaderBackground;
    this.featuredLoading = featuredLoading;
    this.featuredNotificationIndicator = featuredNotificationIndicator;
    this.featuredRecycler = featuredRecycler;
  }

  /**
   * Implemented by the subclass, which stores the value in mPassClassType; null is accepted.
   */
  public abstract void setPassClassType(@Nullable String passClassType);

  @Nullable
  public String getPassClassType() {
    return mPassClassType;
  }

  public abstract void setCurrentLiveClass(@Nullable MultiWorkoutObject currentLiveClass);

  /**
   * Returns whatever setCurrentLiveClass last stored, or null before it is called.
   */
  @Nullable
  public MultiWorkoutObject getCurrentLiveClass() {
    return mCurrentLiveClass;
  }

  /**
   * Inflates fragment_featured under the optional parent with the default binding component.
   */
  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFeaturedBinding>inflateInternal(inflater, R.layout.fragment_featured, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching; the caller places the root view.
   */
  @NonNull
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFeaturedBinding>inflateInternal(inflater, R.layout.fragment_featured, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_featured.
   */
  public static FragmentFeaturedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeaturedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFeaturedBinding)bind(component, view, R.layout.fragment_featured);
  }
}
