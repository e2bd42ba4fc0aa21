/*
 * Declares the binding for the after_ride_screen layout and exposes its views as final fields.
 * These are text views for titles, values, messages and a unit label, the stats and achievements
 * containers, and a background image. A subclass supplies every view once through the constructor.
 * The static inflate and bind methods load or attach after_ride_screen through ViewDataBinding,
 * using the default component unless one is given.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public abstract class AfterRideScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout afterRideAchievementsContainer;

  @NonNull
  public final LinearLayout afterRideAchievementsLayout;

  @NonNull
  public final TextView afterRideAchievementsTitle;

  @NonNull
  public final ImageView afterRideBackgroundImage;

  /**
   * Each statistic has separate title and value views, so changing a label and changing a number
   * touch different fields.
   */
  @NonNull
  public final TextView afterRideCadenceTitle;

  @NonNull
  public final TextView afterRideCadenceValue;

  @NonNull
  public final TextView afterRideCaloriesTitle;

  @NonNull
  public final TextView afterRideCaloriesValue;

  @NonNull
  public final TextView afterRideClassName;

  @NonNull
  public final TextView afterRideDistanceTitle;

  /**
   * Distance alone has a separate unit view beside its title and value.
   */
  @NonNull
  public final TextView afterRideDistanceUnit;

  @NonNull
  public final TextView afterRideDistanceValue;

  @NonNull
  public final TextView afterRideDone;

  @NonNull
  public final TextView afterRideGreatWorkout;

  @NonNull
  public final TextView afterRideHowYouDid;

  @NonNull
  public final TextView afterRideOutputTitle;

  @NonNull
  public final TextView afterRideOutputValue;

  @NonNull
  public final TextView afterRidePlace;

  @NonNull
  public final TextView afterRideResistanceTitle;

  @NonNull
  public final TextView afterRideResistanceValue;

  @NonNull
  public final LinearLayout afterRideStatsContainer;

  @NonNull
  public final LinearLayout afterRideStatsLayout;

  @NonNull
  public final TextView afterRideYouFinished;

  @NonNull
  public final TextView afterRideYouPlaced;

  /**
   * The parameters follow the field names in alphabetical order, and most of them are TextViews. A
   * subclass that passes two of them in the wrong order still compiles but binds the wrong views,
   * so keep the argument order in step with this list.
   */
  protected AfterRideScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout afterRideAchievementsContainer, LinearLayout afterRideAchievementsLayout,
      TextView afterRideAchievementsTitle, ImageView afterRideBackgroundImage,
      TextView afterRideCadenceTitle, TextView afterRideCadenceValue,
      TextView afterRideCaloriesTitle, TextView afterRideCaloriesValue,
      TextView afterRideClassName, TextView afterRideDistanceTitle,
      TextView afterRideDistanceUnit, TextView afterRideDistanceValue, TextView afterRideDone,
      TextView afterRideGreatWorkout, TextView afterRideHowYouDid, TextView afterRideOutputTitle,
      TextView afterRideOutputValue, TextView afterRidePlace, TextView afterRideResistanceTitle,
      TextView afterRideResistanceValue, LinearLayout afterRideStatsContainer,
      LinearLayout afterRideStatsLayout, TextView afterRideYouFinished,
      TextView afterRideYouPlaced) {
    // The parent constructor runs first, then each view is stored once; the fields are final and
    // cannot be replaced afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.afterRideAchievementsContainer = afterRideAchievementsContainer;
    this.afterRideAchievementsLayout = afterRideAchievementsLayout;
    this.afterRideAchievementsTitle = afterRideAchievementsTitle;
    this.afterRideBackgroundImage = afterRideBackgroundImage;
    this.afterRideCadenceTitle = afterRideCadenceTitle;
    this.afterRideCadenceValue = afterRideCadenceValue;
    this.afterRideCaloriesTitle = afterRideCaloriesTitle;
    this.afterRideCaloriesValue = afterRideCaloriesValue;
    this.afterRideClassName = afterRideClassName;
    this.afterRideDistanceTitle = afterRideDistanceTitle;
    this.afterRideDistanceUnit = afterRideDistanceUnit;
    this.afterRideDistanceValue = afterRideDistanceValue;
    this.afterRideDone = afterRideDone;
    this.afterRideGreatWorkout = afterRideGreatWorkout;
    this.afterRideHowYouDid = afterRideHowYouDid;
    this.afterRideOutputTitle = afterRideOutputTitle;
    this.afterRideOutputValue = afterRideOutputValue;
    this.afterRidePlace = afterRidePlace;
    this.afterRideResistanceTitle = afterRideResistanceTitle;
    this.afterRideResistanceValue = afterRideResistanceValue;
    this.afterRideStatsContainer = afterRideStatsContainer;
    this.afterRideStatsLayout = afterRideStatsLayout;
    this.afterRideYouFinished = afterRideYouFinished;
    this.afterRideYouPlaced = afterRideYouPlaced;
  }

  /**
   * Delegates to the deprecated four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static AfterRideScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflation path ends either here or in the two-argument variant below, and both load
   * R.layout.after_ride_screen through inflateInternal.
   */
  @NonNull
  @Deprecated
  public static AfterRideScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AfterRideScreenBinding>inflateInternal(inflater, R.layout.after_ride_screen, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout parameters are applied.
   */
  @NonNull
  public static AfterRideScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AfterRideScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AfterRideScreenBinding>inflateInternal(inflater, R.layout.after_ride_screen, null, false, component);
  }

  /**
   * Wraps a view already inflated from after_ride_screen instead of inflating a new one.
   */
  public static AfterRideScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes that the binding returned for this layout id is an AfterRideScreenBinding.
   */
  @Deprecated
  public static AfterRideScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (AfterRideScreenBinding)bind(component, view, R.layout.after_ride_screen);
  }
}
