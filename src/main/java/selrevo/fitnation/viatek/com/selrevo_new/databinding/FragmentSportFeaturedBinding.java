/*
 * Declares the view fields of the featured-sport layout and the static entry points that create a
 * binding for it. A binding can be made by inflating the layout or by attaching to a view already
 * inflated from it. The overloads without a component pass DataBindingUtil's default component to
 * the deprecated ones. Those call ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_sport_featured. A concrete subclass fills the final fields through the
 * protected constructor.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public abstract class FragmentSportFeaturedBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageBike;

  @NonNull
  public final ImageView imageSportTitle;

  @NonNull
  public final RecyclerView sportMainRecycler;

  @NonNull
  public final TextView textClassCount;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks; each view field is
   * assigned only here.
   */
  protected FragmentSportFeaturedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView imageBike, ImageView imageSportTitle,
      RecyclerView sportMainRecycler, TextView textClassCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.imageBike = imageBike;
    this.imageSportTitle = imageSportTitle;
    this.sportMainRecycler = sportMainRecycler;
    this.textClassCount = textClassCount;
  }

  @NonNull
  public static FragmentSportFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSportFeaturedBinding>inflateInternal(inflater, R.layout.fragment_sport_featured, root, attachToRoot, component);
  }

  /**
   * With no parent given, the root is inflated without a parent and not attached, so the caller
   * must add it to a container.
   */
  @NonNull
  public static FragmentSportFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSportFeaturedBinding>inflateInternal(inflater, R.layout.fragment_sport_featured, null, false, component);
  }

  /**
   * Attaches to an existing view instead of inflating a new one.
   */
  public static FragmentSportFeaturedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSportFeaturedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSportFeaturedBinding)bind(component, view, R.layout.fragment_sport_featured);
  }
}
