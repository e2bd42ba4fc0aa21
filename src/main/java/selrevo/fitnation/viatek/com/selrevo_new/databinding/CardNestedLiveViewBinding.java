/*
 * Typed handle on the card_nested_live_view layout, which combines a scrolling RecyclerView, left
 * and right chevrons, a loading bar and placeholder views. It also holds the included class-type
 * binding in helperIncluded. passClassType is the one data input: it is stored in mPassClassType,
 * the Impl's setter forwards it to the included binding, and getPassClassType returns it. The
 * inflate and bind overloads all go through ViewDataBinding with R.layout.card_nested_live_view
 * and the default component.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the card nested live view layout.
 */
public abstract class CardNestedLiveViewBinding extends ViewDataBinding {
  /**
   * Chevron views at each side of the list; this binding sets no click or visibility on them, so
   * the caller does.
   */
  @NonNull
  public final ImageView cardChevronLeft;

  @NonNull
  public final ImageView cardChevronRight;

  /**
   * Frame that holds the list together with its chevrons and loading bar.
   */
  @NonNull
  public final FrameLayout cardRecyclerLayout;

  /**
   * Loading indicator; the caller shows or hides it, because nothing here binds its visibility.
   */
  @NonNull
  public final ProgressBar featuredLiveLoading;

  @NonNull
  public final RecyclerView featuredLiveRecycler;

  /**
   * Root of the layout (slot 0 in the Impl).
   */
  @NonNull
  public final LinearLayout featuredPageLL;

  /**
   * Nested binding for the included helper_category_types layout; it is a child binding with its
   * own views, not a plain view.
   */
  @NonNull
  public final HelperCategoryTypesBinding helperIncluded;

  /**
   * Placeholder views are exposed for the caller to show when the list has nothing to display.
   */
  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final CardView placeholderTreadmillCard;

  @Bindable
  protected String mPassClassType;

  /**
   * _localFieldCount is 1 in the Impl, for the observed included binding.
   */
  protected CardNestedLiveViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cardChevronLeft,
      ImageView cardChevronRight,
      FrameLayout cardRecyclerLayout,
      ProgressBar featuredLiveLoading,
      RecyclerView featuredLiveRecycler,
      LinearLayout featuredPageLL,
      HelperCategoryTypesBinding helperIncluded,
      TextView placeholderText,
      CardView placeholderTreadmillCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardChevronLeft = cardChevronLeft;
    this.cardChevronRight = cardChevronRight;
    this.cardRecyclerLayout = cardRecyclerLayout;
    this.featuredLiveLoading = featuredLiveLoading;
    this.featuredLiveRecycler = featuredLiveRecycler;
    this.featuredPageLL = featuredPageLL;
    this.helperIncluded = helperIncluded;
    this.placeholderText = placeholderText;
    this.placeholderTreadmillCard = placeholderTreadmillCard;
  }

  /**
   * The Impl stores the value, marks it dirty, notifies observers and schedules a rebind that
   * passes it to helperIncluded.
   */
  public abstract void setPassClassType(@Nullable String passClassType);

  @Nullable
  public String getPassClassType() {
    return mPassClassType;
  }

  @NonNull
  public static CardNestedLiveViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the view joins root right away; false only borrows root's layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardNestedLiveViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CardNestedLiveViewBinding>inflateInternal(inflater, R.layout.card_nested_live_view, root, attachToRoot, component);
  }

  @NonNull
  public static CardNestedLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate, which leaves the caller to attach getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardNestedLiveViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Shared end point for inflates that have no parent.
    return ViewDataBinding.<CardNestedLiveViewBinding>inflateInternal(inflater, R.layout.card_nested_live_view, null, false, component);
  }

  public static CardNestedLiveViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardNestedLiveViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view inflated from card_nested_live_view.
    return (CardNestedLiveViewBinding)bind(component, view, R.layout.card_nested_live_view);
  }
}
