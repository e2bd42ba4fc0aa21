/*
 * Abstract binding for the workout_stat_section_type_big layout. It exposes the panel's
 * LinearLayout and its three title and value pairs (big, average, maximum) as fields. The layout
 * has no bindable variables, so callers set the text on these fields directly. The static inflate
 * and bind methods pass this layout's id to the library and use the default binding component when
 * none is given, and WorkoutStatSectionTypeBigBindingImpl supplies the views.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for one stat's enlarged panel (big value with average and maximum).
 */
public abstract class WorkoutStatSectionTypeBigBinding extends ViewDataBinding {
  @NonNull
  public final TextView statAltAvgTitle;

  @NonNull
  public final TextView statAltAvgValue;

  @NonNull
  public final TextView statAltBigTitle;

  @NonNull
  public final TextView statAltBigValue;

  @NonNull
  public final TextView statAltMaxTitle;

  @NonNull
  public final TextView statAltMaxValue;

  @NonNull
  public final LinearLayout statLayoutBig;

  /**
   * The subclass finds each view and passes them in this order, so its argument order has to match
   * this parameter list.
   */
  protected WorkoutStatSectionTypeBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statAltAvgTitle,
      TextView statAltAvgValue,
      TextView statAltBigTitle,
      TextView statAltBigValue,
      TextView statAltMaxTitle,
      TextView statAltMaxValue,
      LinearLayout statLayoutBig) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statAltAvgTitle = statAltAvgTitle;
    this.statAltAvgValue = statAltAvgValue;
    this.statAltBigTitle = statAltBigTitle;
    this.statAltBigValue = statAltBigValue;
    this.statAltMaxTitle = statAltMaxTitle;
    this.statAltMaxValue = statAltMaxValue;
    this.statLayoutBig = statLayoutBig;
  }

  @NonNull
  public static WorkoutStatSectionTypeBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component reaches inflateInternal unchanged. The three-argument overload passes the
   * default component instead.
   */
  @NonNull
  @Deprecated
  public static WorkoutStatSectionTypeBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WorkoutStatSectionTypeBigBinding>inflateInternal(inflater, R.layout.workout_stat_section_type_big, root, attachToRoot, component);
  }

  @NonNull
  public static WorkoutStatSectionTypeBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkoutStatSectionTypeBigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root view is not attached anywhere and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<WorkoutStatSectionTypeBigBinding>inflateInternal(inflater, R.layout.workout_stat_section_type_big, null, false, component);
  }

  public static WorkoutStatSectionTypeBigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorkoutStatSectionTypeBigBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from workout_stat_section_type_big. The cast turns the
    // library's general binding into this type.
    return (WorkoutStatSectionTypeBigBinding)bind(component, view, R.layout.workout_stat_section_type_big);
  }
}
