/*
 * Holds a direct reference to every named view of the fragment_progress_detail layout, so fragment
 * code can fill in workout stats and charts without looking views up by id. The constructor
 * receives each view already resolved and stores it in a final field;
 * FragmentProgressDetailBindingImpl supplies them from its slot array. The static inflate
 * overloads build a new view tree from R.layout.fragment_progress_detail through
 * ViewDataBinding.inflateInternal, while bind wraps a tree that already exists. Overloads without
 * a component argument pass DataBindingUtil.getDefaultComponent(). Each of the four chart sections
 * (output, distance, calories, heart rate) has a TextView label, a FrameLayout container and a
 * HorizontalBarChart.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Abstract: callers get an instance only through inflate or bind, which delegate to
 * ViewDataBinding and return the concrete binding for this layout.
 */
public abstract class FragmentProgressDetailBinding extends ViewDataBinding {
  /**
   * Calorie bar chart from MPAndroidChart, sitting in caloriesGraphLayout. Its name is singular
   * while caloriesGraphLabel and caloriesGraphLayout are plural, so searches by prefix miss one of
   * them.
   */
  @NonNull
  public final HorizontalBarChart calorieGraph;

  @NonNull
  public final TextView caloriesGraphLabel;

  @NonNull
  public final FrameLayout caloriesGraphLayout;

  @NonNull
  public final TextView coreTitle;

  /**
   * The included back_button layout, held as its own binding rather than a View. Its views are
   * reached through this object, and FragmentProgressDetailBindingImpl forwards invalidation,
   * pending checks and the lifecycle owner to it.
   */
  @NonNull
  public final BackButtonBinding detailBackButton;

  @NonNull
  public final LinearLayout detailBottomLayout;

  @NonNull
  public final LinearLayout detailMiddleLayout;

  /**
   * Typed as plain View, so any view class used for the separator in the layout fits without a
   * cast here.
   */
  @NonNull
  public final View detailMiddleSeparator;

  @NonNull
  public final LinearLayout detailTopLayout;

  @NonNull
  public final HorizontalBarChart distanceGraph;

  @NonNull
  public final TextView distanceGraphLabel;

  @NonNull
  public final FrameLayout distanceGraphLayout;

  @NonNull
  public final HorizontalBarChart heartRateGraph;

  @NonNull
  public final TextView hrGraphLabel;

  @NonNull
  public final FrameLayout hrGraphLayout;

  @NonNull
  public final HorizontalBarChart outputGraph;

  @NonNull
  public final TextView outputGraphLabel;

  @NonNull
  public final FrameLayout outputGraphLayout;

  /**
   * ConstraintLayout that groups the background image, stat image and workout title lines at the
   * top of the screen.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ImageView workoutBackgroundImage;

  @NonNull
  public final TextView workoutCalories;

  @NonNull
  public final TextView workoutDistance;

  @NonNull
  public final TextView workoutMyDuration;

  @NonNull
  public final TextView workoutOutput;

  @NonNull
  public final TextView workoutPersonalBest;

  @NonNull
  public final TextView workoutRank;

  /**
   * Each cadence, resistance and heart-rate stat comes as a value TextView plus a matching
   * ...Title TextView, so a caller changing one usually has to change its title as well.
   */
  @NonNull
  public final TextView workoutStatCadence;

  @NonNull
  public final TextView workoutStatCadenceTitle;

  @NonNull
  public final TextView workoutStatCalories;

  @NonNull
  public final TextView workoutStatDateAndTime;

  @NonNull
  public final TextView workoutStatDistance;

  @NonNull
  public final TextView workoutStatHr;

  @NonNull
  public final TextView workoutStatHrTitle;

  @NonNull
  public final ImageView workoutStatImage;

  @NonNull
  public final TextView workoutStatInstructor;

  @NonNull
  public final TextView workoutStatMyDuration;

  @NonNull
  public final TextView workoutStatMyRank;

  @NonNull
  public final TextView workoutStatName;

  @NonNull
  public final TextView workoutStatPersonalBest;

  @NonNull
  public final TextView workoutStatResistance;

  @NonNull
  public final TextView workoutStatResistanceTitle;

  @NonNull
  public final TextView workoutStatTotalOutput;

  /**
   * Parameters come in alphabetical field order, and the subclass passes them positionally.
   * Reordering or adding one means updating the cast list in FragmentProgressDetailBindingImpl
   * too, or views land in the wrong fields. _localFieldCount is the number of observable slots the
   * base class tracks.
   */
  protected FragmentProgressDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalBarChart calorieGraph, TextView caloriesGraphLabel,
      FrameLayout caloriesGraphLayout, TextView coreTitle, BackButtonBinding detailBackButton,
      LinearLayout detailBottomLayout, LinearLayout detailMiddleLayout, View detailMiddleSeparator,
      LinearLayout detailTopLayout, HorizontalBarChart distanceGraph,
      TextView distanceGraphLabel, FrameLayout distanceGraphLayout,
      HorizontalBarChart heartRateGraph, TextView hrGraphLabel, FrameLayout hrGraphLayout,
      HorizontalBarChart outputGraph, TextView outputGraphLabel, FrameLayout outputGraphLayout,
      ConstraintLayout topLayout, ImageView workoutBackgroundImage, TextView workoutCalories,
      TextView workoutDistance, TextView workoutMyDuration, TextView workoutOutput,
      TextView workoutPersonalBest, TextView workoutRank, TextView workoutStatCadence,
      TextView workoutStatCadenceTitle, TextView workoutStatCalories,
      TextView workoutStatDateAndTime, TextView workoutStatDistance, TextView workoutStatHr,
      TextView workoutStatHrTitle, ImageView workoutStatImage, TextView workoutStatInstructor,
      TextView workoutStatMyDuration, TextView workoutStatMyRank, TextView workoutStatName,
      TextView workoutStatPersonalBest, TextView workoutStatResistance,
      TextView workoutStatResistanceTitle, TextView workoutStatTotalOutput) {
    // The base class stores the root view and binding component before the view fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.calorieGraph = calorieGraph;
    this.caloriesGraphLabel = caloriesGraphLabel;
    this.caloriesGraphLayout = caloriesGraphLayout;
    this.coreTitle = coreTitle;
    this.detailBackButton = detailBackButton;
    this.detailBottomLayout = detailBottomLayout;
    this.detailMiddleLayout = detailMiddleLayout;
    this.detailMiddleSeparator = detailMiddleSeparator;
    this.detailTopLayout = detailTopLayout;
    this.distanceGraph = distanceGraph;
    this.distanceGraphLabel = distanceGraphLabel;
    this.distanceGraphLayout = distanceGraphLayout;
    this.heartRateGraph = heartRateGraph;
    this.hrGraphLabel = hrGraphLabel;
    this.hrGraphLayout = hrGraphLayout;
    this.outputGraph = outputGraph;
    this.outputGraphLabel = outputGraphLabel;
    this.outputGraphLayout = outputGraphLayout;
    this.topLayout = topLayout;
    this.workoutBackgroundImage = workoutBackgroundImage;
    this.workoutCalories = workoutCalories;
    this.workoutDistance = workoutDistance;
    this.workoutMyDuration = workoutMyDuration;
    this.workoutOutput = workoutOutput;
    this.workoutPersonalBest = workoutPersonalBest;
    this.workoutRank = workoutRank;
    this.workoutStatCadence = workoutStatCadence;
    this.workoutStatCadenceTitle = workoutStatCadenceTitle;
    this.workoutStatCalories = workoutStatCalories;
    this.workoutStatDateAndTime = workoutStatDateAndTime;
    this.workoutStatDistance = workoutStatDistance;
    this.workoutStatHr = workoutStatHr;
    this.workoutStatHrTitle = workoutStatHrTitle;
    this.workoutStatImage = workoutStatImage;
    this.workoutStatInstructor = workoutStatInstructor;
    this.workoutStatMyDuration = workoutStatMyDuration;
    this.workoutStatMyRank = workoutStatMyRank;
    this.workoutStatName = workoutStatName;
    this.workoutStatPersonalBest = workoutStatPersonalBest;
    this.workoutStatResistance = workoutStatResistance;
    this.workoutStatResistanceTitle = workoutStatResistanceTitle;
    this.workoutStatTotalOutput = workoutStatTotalOutput;
  }

  /**
   * root only supplies layout parameters unless attachToRoot is true, in which case the inflated
   * tree is also added to root.
   */
  @NonNull
  public static FragmentProgressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated path that takes an explicit binding component; every other inflate overload ends
   * here or in the no-parent variant below.
   */
  @NonNull
  @Deprecated
  public static FragmentProgressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProgressDetailBinding>inflateInternal(inflater, R.layout.fragment_progress_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static FragmentProgressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so nothing is attached.
    return ViewDataBinding.<FragmentProgressDetailBinding>inflateInternal(inflater, R.layout.fragment_progress_detail, null, false, component);
  }

  /**
   * For a view tree that was already inflated from fragment_progress_detail.
   */
  public static FragmentProgressDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProgressDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding keyed by the layout id. The cast relies on that id
    // being R.layout.fragment_progress_detail.
    return (FragmentProgressDetailBinding)bind(component, view, R.layout.fragment_progress_detail);
  }
}
