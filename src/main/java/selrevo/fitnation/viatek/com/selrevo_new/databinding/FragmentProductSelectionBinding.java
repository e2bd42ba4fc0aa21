/*
 * Holds typed references to the views of the fragment_product_selection layout, and offers static
 * ways to get that binding by inflating the layout or by wrapping a view that is already inflated.
 * The abstract class only stores the views; a concrete subclass finds them and passes them to the
 * protected constructor. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to its component-taking twin, which hands
 * R.layout.fragment_product_selection to ViewDataBinding. The included back button is held as a
 * nested BackButtonBinding, so its own views are reached through that object.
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

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Every view field is final and set once in the constructor, so a binding instance always points
 * at the same view tree it was built from.
 */
public abstract class FragmentProductSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bikeSelectionLeftArrow;

  @NonNull
  public final ImageView bikeSelectionRightArrow;

  @NonNull
  public final TextView coreTitle;

  @NonNull
  public final ProgressBar equipmentLoading;

  @NonNull
  public final RecyclerView prodList;

  /**
   * Nested binding for the included back button layout rather than a plain View; code that changes
   * that button goes through this binding's own fields.
   */
  @NonNull
  public final BackButtonBinding prodSelectionBackButton;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final View view3;

  /**
   * The parameter order is positional: a subclass must pass each view in exactly this order, or a
   * view of one kind lands in a field meant for another.
   */
  protected FragmentProductSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bikeSelectionLeftArrow, ImageView bikeSelectionRightArrow,
      TextView coreTitle, ProgressBar equipmentLoading, RecyclerView prodList,
      BackButtonBinding prodSelectionBackButton, TextView textView8, View view3) {
    // _localFieldCount tells the base class how many observable local fields to track; the
    // concrete subclass passes 1, for the included back button.
    super(_bindingComponent, _root, _localFieldCount);
    this.bikeSelectionLeftArrow = bikeSelectionLeftArrow;
    this.bikeSelectionRightArrow = bikeSelectionRightArrow;
    this.coreTitle = coreTitle;
    this.equipmentLoading = equipmentLoading;
    this.prodList = prodList;
    this.prodSelectionBackButton = prodSelectionBackButton;
    this.textView8 = textView8;
    this.view3 = view3;
  }

  @NonNull
  public static FragmentProductSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; root may be null, and then the
    // view stays detached.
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
  public static FragmentProductSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the product selection layout and returns the binding that belongs
    // to it, typed by the explicit generic argument.
    return ViewDataBinding.<FragmentProductSelectionBinding>inflateInternal(inflater, R.layout.fragment_product_selection, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductSelectionBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentProductSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching mean the view is created detached, with no parent to
    // supply its layout params.
    return ViewDataBinding.<FragmentProductSelectionBinding>inflateInternal(inflater, R.layout.fragment_product_selection, null, false, component);
  }

  @NonNull
  public static FragmentProductSelectionBinding bind(@NonNull View view) {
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
  public static FragmentProductSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_product_selection layout, since the lookup
    // is keyed by that layout id and the result is cast to this type.
    return (FragmentProductSelectionBinding)bind(component, view, R.layout.fragment_product_selection);
  }
}
