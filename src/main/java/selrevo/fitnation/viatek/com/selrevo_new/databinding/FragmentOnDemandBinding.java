/*
 * Holds final typed handles to the views of the on-demand screen and one bindable boolean,
 * isEmpty. Static inflate overloads build fragment_on_demand, and bind wraps a view that already
 * exists. Each returns a concrete subclass, because setIsEmpty is abstract here and the subclass
 * maps the value to view visibility.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Typed view handles for fragment_on_demand plus one bindable layout variable, isEmpty.
 */
public abstract class FragmentOnDemandBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnOnDemandFilter;

  @NonNull
  public final ImageView btnSearchToggle;

  @NonNull
  public final TextView classesOndemand;

  @NonNull
  public final ImageView demandBtnNotification;

  @NonNull
  public final TextView demandCoreTitle;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View demandHeaderBackground;

  @NonNull
  public final TextView demandNotificationIndicator;

  @NonNull
  public final TextView extraMilesOndemand;

  @NonNull
  public final RecyclerView odVideos;

  @NonNull
  public final TextView onDemandEmpty;

  @NonNull
  public final ProgressBar onDemandLoading;

  @NonNull
  public final TextView scenicRidesOndemand;

  @NonNull
  public final SearchView searchBarr;

  /**
   * Primitive, so it starts false and cannot be null. getIsEmpty reads it directly, even before a
   * pending pass has applied it to the views.
   */
  @Bindable
  protected boolean mIsEmpty;

  /**
   * Thirteen view handles follow _localFieldCount in a fixed order. A subclass passes them by
   * position, so adding or moving a view means changing both sides.
   */
  protected FragmentOnDemandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnOnDemandFilter,
      ImageView btnSearchToggle,
      TextView classesOndemand,
      ImageView demandBtnNotification,
      TextView demandCoreTitle,
      View demandHeaderBackground,
      TextView demandNotificationIndicator,
      TextView extraMilesOndemand,
      RecyclerView odVideos,
      TextView onDemandEmpty,
      ProgressBar onDemandLoading,
      TextView scenicRidesOndemand,
      SearchView searchBarr) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOnDemandFilter = btnOnDemandFilter;
    this.btnSearchToggle = btnSearchToggle;
    this.classesOndemand = classesOndemand;
    this.demandBtnNotification = demandBtnNotification;
    this.demandCoreTitle = demandCoreTitle;
    this.demandHeaderBackground = demandHeaderBackground;
    this.demandNotificationIndicator = demandNotificationIndicator;
    this.extraMilesOndemand = extraMilesOndemand;
    this.odVideos = odVideos;
    this.onDemandEmpty = onDemandEmpty;
    this.onDemandLoading = onDemandLoading;
    this.scenicRidesOndemand = scenicRidesOndemand;
    this.searchBarr = searchBarr;
  }

  /**
   * Subclasses store the value and schedule the visibility change; writing the field alone updates
   * no view.
   */
  public abstract void setIsEmpty(boolean isEmpty);

  public boolean getIsEmpty() {
    return mIsEmpty;
  }

  @NonNull
  public static FragmentOnDemandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root; false uses root, if any, only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnDemandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnDemandBinding>inflateInternal(inflater, R.layout.fragment_on_demand, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOnDemandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnDemandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to add the root view.
    return ViewDataBinding.<FragmentOnDemandBinding>inflateInternal(inflater, R.layout.fragment_on_demand, null, false, component);
  }

  public static FragmentOnDemandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnDemandBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_on_demand layout; the result is cast to this type.
    return (FragmentOnDemandBinding)bind(component, view, R.layout.fragment_on_demand);
  }
}
