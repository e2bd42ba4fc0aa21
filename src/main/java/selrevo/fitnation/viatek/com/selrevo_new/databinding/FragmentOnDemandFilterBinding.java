/*
 * Holds final typed handles to the on-demand filter screen. These cover an included back button, a
 * header, a clear text and a show-workouts button. Each filter category has a title and a list,
 * and some categories also have a row layout with an expand icon. There are no bindable variables
 * and no setter, so nothing here changes a view; callers act on the handles directly. Static
 * inflate and bind methods return the concrete subclass for fragment_on_demand_filter.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Typed view handles for fragment_on_demand_filter, with the included back button.
 */
public abstract class FragmentOnDemandFilterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnShowFilteredWorkouts;

  @NonNull
  public final TextView classFilterHeader;

  @NonNull
  public final TextView clearFilters;

  /**
   * A binding, not a view: its views are reached through that binding's own fields.
   */
  @NonNull
  public final BackButtonBinding filterBackButton;

  @NonNull
  public final LinearLayout genreButtonLayout;

  @NonNull
  public final ImageView genreExpandButton;

  @NonNull
  public final RecyclerView genreRV;

  @NonNull
  public final LinearLayout instructorButtonLayout;

  @NonNull
  public final ImageView instructorExpandButton;

  @NonNull
  public final RecyclerView instructorRV;

  @NonNull
  public final LinearLayout lengthButtonLayout;

  @NonNull
  public final ImageView lengthExpandButton;

  @NonNull
  public final RecyclerView lengthRV;

  /**
   * Level has a list and a title but no button layout or expand icon, unlike genre, instructor,
   * length and type.
   */
  @NonNull
  public final RecyclerView levelRV;

  @NonNull
  public final TextView ondemandFilterGenreTitle;

  @NonNull
  public final TextView ondemandFilterInstructorTitle;

  @NonNull
  public final TextView ondemandFilterLengthTitle;

  @NonNull
  public final TextView ondemandFilterLevelTitle;

  @NonNull
  public final TextView ondemandFilterTypeTitle;

  @NonNull
  public final LinearLayout typeButtonLayout;

  @NonNull
  public final ImageView typeExpandButton;

  @NonNull
  public final RecyclerView typeRV;

  /**
   * Twenty-two handles follow _localFieldCount in name order and are passed by position. Any
   * change to the list must be made on both sides, and two handles of the same type in swapped
   * places would still compile.
   */
  protected FragmentOnDemandFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnShowFilteredWorkouts,
      TextView classFilterHeader,
      TextView clearFilters,
      BackButtonBinding filterBackButton,
      LinearLayout genreButtonLayout,
      ImageView genreExpandButton,
      RecyclerView genreRV,
      LinearLayout instructorButtonLayout,
      ImageView instructorExpandButton,
      RecyclerView instructorRV,
      LinearLayout lengthButtonLayout,
      ImageView lengthExpandButton,
      RecyclerView lengthRV,
      RecyclerView levelRV,
      TextView ondemandFilterGenreTitle,
      TextView ondemandFilterInstructorTitle,
      TextView ondemandFilterLengthTitle,
      TextView ondemandFilterLevelTitle,
      TextView ondemandFilterTypeTitle,
      LinearLayout typeButtonLayout,
      ImageView typeExpandButton,
      RecyclerView typeRV) {
    // The base constructor runs first with the local field count; each final handle is then set
    // once, here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowFilteredWorkouts = btnShowFilteredWorkouts;
    this.classFilterHeader = classFilterHeader;
    this.clearFilters = clearFilters;
    this.filterBackButton = filterBackButton;
    this.genreButtonLayout = genreButtonLayout;
    this.genreExpandButton = genreExpandButton;
    this.genreRV = genreRV;
    this.instructorButtonLayout = instructorButtonLayout;
    this.instructorExpandButton = instructorExpandButton;
    this.instructorRV = instructorRV;
    this.lengthButtonLayout = lengthButtonLayout;
    this.lengthExpandButton = lengthExpandButton;
    this.lengthRV = lengthRV;
    this.levelRV = levelRV;
    this.ondemandFilterGenreTitle = ondemandFilterGenreTitle;
    this.ondemandFilterInstructorTitle = ondemandFilterInstructorTitle;
    this.ondemandFilterLengthTitle = ondemandFilterLengthTitle;
    this.ondemandFilterLevelTitle = ondemandFilterLevelTitle;
    this.ondemandFilterTypeTitle = ondemandFilterTypeTitle;
    this.typeButtonLayout = typeButtonLayout;
    this.typeExpandButton = typeExpandButton;
    this.typeRV = typeRV;
  }

  @NonNull
  public static FragmentOnDemandFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component. attachToRoot true adds the layout to root; false uses root
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnDemandFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component is an untyped Object here and is passed on as is to inflateInternal.
    return ViewDataBinding.<FragmentOnDemandFilterBinding>inflateInternal(inflater, R.layout.fragment_on_demand_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnDemandFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnDemandFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach: the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentOnDemandFilterBinding>inflateInternal(inflater, R.layout.fragment_on_demand_filter, null, false, component);
  }

  public static FragmentOnDemandFilterBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_on_demand_filter instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnDemandFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOnDemandFilterBinding)bind(component, view, R.layout.fragment_on_demand_filter);
  }
}
