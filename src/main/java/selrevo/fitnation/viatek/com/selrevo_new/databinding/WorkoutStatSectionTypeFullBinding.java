/*
 * Abstract binding for the workout_stat_section_type_full layout. It exposes the panel's root
 * LinearLayout, two plain divider views, and the title and value text views for the big value, the
 * average, the maximum and two extra values. The layout has no bindable variables, so callers set
 * the text on these fields directly. The static inflate and bind methods all end in the library's
 * inflateInternal or bind with this layout's id, using the default binding component unless one is
 * given, and WorkoutStatSectionTypeFullBindingImpl finds the views and passes them in.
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
 * Binding for one stat's full panel (big value with average, maximum and two extra values).
 */
public abstract class WorkoutStatSectionTypeFullBinding extends ViewDataBinding {
  @NonNull
  public final TextView statAvgTitle;

  @NonNull
  public final TextView statAvgValue;

  @NonNull
  public final TextView statBigTitle;

  @NonNull
  public final TextView statBigValue;

  @NonNull
  public final TextView statExtraOneTitle;

  @NonNull
  public final TextView statExtraOneValue;

  @NonNull
  public final TextView statExtraTwoTitle;

  @NonNull
  public final TextView statExtraTwoValue;

  @NonNull
  public final LinearLayout statFullLayoutRoot;

  /**
   * This is a plain View rather than a TextView, like statLeftDivTop, so no text is set through
   * it.
   */
  @NonNull
  public final View statLeftDivBottom;

  @NonNull
  public final View statLeftDivTop;

  @NonNull
  public final TextView statMaxTitle;

  @NonNull
  public final TextView statMaxValue;

  /**
   * The root and the two dividers come after the extra-value pairs and before the maximum pair, so
   * the Impl's arguments must follow this exact order.
   */
  protected WorkoutStatSectionTypeFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statAvgTitle,
      TextView statAvgValue,
      TextView statBigTitle,
      TextView statBigValue,
      TextView statExtraOneTitle,
      TextView statExtraOneValue,
      TextView statExtraTwoTitle,
      TextView statExtraTwoValue,
      LinearLayout statFullLayoutRoot,
      View statLeftDivBottom,
      View statLeftDivTop,
      TextView statMaxTitle,
      TextView statMaxValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statAvgTitle = statAvgTitle;
    this.statAvgValue = statAvgValue;
    this.statBigTitle = statBigTitle;
    this.statBigValue = statBigValue;
    this.statExtraOneTitle = statExtraOneTitle;
    this.statExtraOneValue = statExtraOneValue;
    this.statExtraTwoTitle = statExtraTwoTitle;
    this.statExtraTwoValue = statExtraTwoValue;
    this.statFullLayoutRoot = statFullLayoutRoot;
    this.statLeftDivBottom = statLeftDivBottom;
    this.statLeftDivTop = statLeftDivTop;
    this.statMaxTitle = statMaxTitle;
    this.statMaxValue = statMaxValue;
  }

  /**
   * With a parent and attachToRoot false, the parent only supplies layout parameters. With
   * attachToRoot true the new view is added to it at once.
   */
  @NonNull
  public static WorkoutStatSectionTypeFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkoutStatSectionTypeFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WorkoutStatSectionTypeFullBinding>inflateInternal(inflater, R.layout.workout_stat_section_type_full, root, attachToRoot, component);
  }

  @NonNull
  public static WorkoutStatSectionTypeFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WorkoutStatSectionTypeFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WorkoutStatSectionTypeFullBinding>inflateInternal(inflater, R.layout.workout_stat_section_type_full, null, false, component);
  }

  /**
   * Wraps an existing view inflated from workout_stat_section_type_full instead of creating one.
   */
  public static WorkoutStatSectionTypeFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorkoutStatSectionTypeFullBinding bind(@NonNull View view, @Nullable Object component) {
    return (WorkoutStatSectionTypeFullBinding)bind(component, view, R.layout.workout_stat_section_type_full);
  }
}
