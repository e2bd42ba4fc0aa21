/*
 * Declares the Progress layout's binding: 26 public final references to its views, set once in the
 * constructor and never reassigned. Its static inflate and bind methods all resolve through
 * R.layout.fragment_progress, and the overloads without a component use DataBindingUtil's default
 * component. Subclasses find the views and pass them in, in the constructor's parameter order.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the Progress tab's layout (fragment_progress).
 */
public abstract class FragmentProgressBinding extends ViewDataBinding {
  /**
   * Typed as MaterialCalendarView, so the layout must hold that widget at this id, or the subclass
   * cast fails.
   */
  @NonNull
  public final MaterialCalendarView calendarView;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View noSubscriptionView;

  @NonNull
  public final RecyclerView progressBadgeRecycler;

  @NonNull
  public final TextView progressBadgesHeader;

  @NonNull
  public final ImageView progressBtnNotification;

  @NonNull
  public final ImageView progressCalendarToggle;

  @NonNull
  public final TextView progressCoreTitle;

  @NonNull
  public final TextView progressGoalSubHeader;

  @NonNull
  public final View progressHeaderBackground;

  @NonNull
  public final TextView progressMyWorkouts;

  @NonNull
  public final TextView progressNotificationIndicator;

  @NonNull
  public final TextView progressNoWorkouts;

  @NonNull
  public final TextView progressNumberOfWorkouts;

  @NonNull
  public final TextView progressNumberOfWorkoutsHeader;

  /**
   * The only ProgressBar among the fields. Callers set its progress directly, since no expression
   * drives it here.
   */
  @NonNull
  public final ProgressBar progressProgressBar;

  @NonNull
  public final TextView progressProgressText;

  @NonNull
  public final TextView progressStatsSubHeader;

  @NonNull
  public final TextView progressTotalCalories;

  @NonNull
  public final TextView progressTotalCaloriesHeader;

  @NonNull
  public final TextView progressTotalDuration;

  @NonNull
  public final TextView progressTotalDurationHeader;

  @NonNull
  public final TextView progressTotalWorkouts;

  @NonNull
  public final TextView progressTotalWorkoutsHeader;

  @NonNull
  public final TextView progressViewAllWorkouts;

  /**
   * Also a plain View, like the header background and the no-subscription view.
   */
  @NonNull
  public final View progressWaiting;

  /**
   * One of two RecyclerViews here; the other is progressBadgeRecycler.
   */
  @NonNull
  public final RecyclerView progressWorkoutListRV;

  /**
   * The parameters are positional. A subclass must pass each view in this exact order, because
   * several neighbours share a type and a swap would compile but bind the wrong views.
   */
  protected FragmentProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCalendarView calendarView,
      View noSubscriptionView,
      RecyclerView progressBadgeRecycler,
      TextView progressBadgesHeader,
      ImageView progressBtnNotification,
      ImageView progressCalendarToggle,
      TextView progressCoreTitle,
      TextView progressGoalSubHeader,
      View progressHeaderBackground,
      TextView progressMyWorkouts,
      TextView progressNotificationIndicator,
      TextView progressNoWorkouts,
      TextView progressNumberOfWorkouts,
      TextView progressNumberOfWorkoutsHeader,
      ProgressBar progressProgressBar,
      TextView progressProgressText,
      TextView progressStatsSubHeader,
      TextView progressTotalCalories,
      TextView progressTotalCaloriesHeader,
      TextView progressTotalDuration,
      TextView progressTotalDurationHeader,
      TextView progressTotalWorkouts,
      TextView progressTotalWorkoutsHeader,
      TextView progressViewAllWorkouts,
      View progressWaiting,
      RecyclerView progressWorkoutListRV) {
    // The base class is set up first, and each field is then assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.noSubscriptionView = noSubscriptionView;
    this.progressBadgeRecycler = progressBadgeRecycler;
    this.progressBadgesHeader = progressBadgesHeader;
    this.progressBtnNotification = progressBtnNotification;
    this.progressCalendarToggle = progressCalendarToggle;
    this.progressCoreTitle = progressCoreTitle;
    this.progressGoalSubHeader = progressGoalSubHeader;
    this.progressHeaderBackground = progressHeaderBackground;
    this.progressMyWorkouts = progressMyWorkouts;
    this.progressNotificationIndicator = progressNotificationIndicator;
    this.progressNoWorkouts = progressNoWorkouts;
    this.progressNumberOfWorkouts = progressNumberOfWorkouts;
    this.progressNumberOfWorkoutsHeader = progressNumberOfWorkoutsHeader;
    this.progressProgressBar = progressProgressBar;
    this.progressProgressText = progressProgressText;
    this.progressStatsSubHeader = progressStatsSubHeader;
    this.progressTotalCalories = progressTotalCalories;
    this.progressTotalCaloriesHeader = progressTotalCaloriesHeader;
    this.progressTotalDuration = progressTotalDuration;
    this.progressTotalDurationHeader = progressTotalDurationHeader;
    this.progressTotalWorkouts = progressTotalWorkouts;
    this.progressTotalWorkoutsHeader = progressTotalWorkoutsHeader;
    this.progressViewAllWorkouts = progressViewAllWorkouts;
    this.progressWaiting = progressWaiting;
    this.progressWorkoutListRV = progressWorkoutListRV;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Reads the default component at call time and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_progress into root, attaching only when attachToRoot is true, and returns
    // its binding.
    return ViewDataBinding.<FragmentProgressBinding>inflateInternal(inflater, R.layout.fragment_progress, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root view is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false to inflateInternal, so the caller must attach the root.
    return ViewDataBinding.<FragmentProgressBinding>inflateInternal(inflater, R.layout.fragment_progress, null, false, component);
  }

  public static FragmentProgressBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_progress.
    return (FragmentProgressBinding)bind(component, view, R.layout.fragment_progress);
  }
}
