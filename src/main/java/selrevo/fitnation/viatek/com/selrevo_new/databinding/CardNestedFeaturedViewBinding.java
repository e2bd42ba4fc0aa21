/*
 * Typed handle on the card_nested_featured_view layout, holding a section title and a RecyclerView
 * for its items. The protected constructor stores both views once for the Impl. The inflate and
 * bind overloads all resolve to ViewDataBinding calls keyed by R.layout.card_nested_featured_view.
 * The default component is filled in when the caller gives none.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the card nested featured view layout.
 */
public abstract class CardNestedFeaturedViewBinding extends ViewDataBinding {
  /**
   * List inside the section; this binding only exposes it, so the caller must set its adapter and
   * layout manager.
   */
  @NonNull
  public final RecyclerView featuredItems;

  /**
   * Section heading; its text is never set by this binding, so the caller writes it.
   */
  @NonNull
  public final TextView sectionName;

  /**
   * Parameters arrive in field order, not slot order; the Impl passes slot 2 first and slot 1
   * second.
   */
  protected CardNestedFeaturedViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView featuredItems,
      TextView sectionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuredItems = featuredItems;
    this.sectionName = sectionName;
  }

  @NonNull
  public static CardNestedFeaturedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the view to root at once, which a RecyclerView adapter must not do in
    // onCreateViewHolder.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardNestedFeaturedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Shared end point of the inflate overloads that take a parent.
    return ViewDataBinding.<CardNestedFeaturedViewBinding>inflateInternal(inflater, R.layout.card_nested_featured_view, root, attachToRoot, component);
  }

  @NonNull
  public static CardNestedFeaturedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate; the root view gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardNestedFeaturedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CardNestedFeaturedViewBinding>inflateInternal(inflater, R.layout.card_nested_featured_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, for example one inside a view holder.
   */
  public static CardNestedFeaturedViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardNestedFeaturedViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type, so the view must come from card_nested_featured_view.
    return (CardNestedFeaturedViewBinding)bind(component, view, R.layout.card_nested_featured_view);
  }
}
