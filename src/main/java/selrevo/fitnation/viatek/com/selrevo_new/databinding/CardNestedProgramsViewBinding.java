/*
 * Typed handle on the card_nested_programs_view layout, made of a heading, a RecyclerView for
 * programs and the root container. The Impl's constructor sets all three final fields once. The
 * inflate and bind overloads end in ViewDataBinding calls keyed by
 * R.layout.card_nested_programs_view. When the caller gives no component, DataBindingUtil's
 * default is used.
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
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the card nested programs view layout.
 */
public abstract class CardNestedProgramsViewBinding extends ViewDataBinding {
  /**
   * Heading above the list; nothing here sets its text, so it keeps whatever the layout or the
   * caller gives it.
   */
  @NonNull
  public final TextView featuredEchelonProgramsHeader;

  /**
   * List of programs; the caller must give it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView featuredProgramsRv;

  /**
   * Root container, exposed through its id, so callers can change the visibility of the whole card
   * through this field.
   */
  @NonNull
  public final LinearLayout programsCardRoot;

  /**
   * Views come in field order; the Impl maps them from slots 1, 2 and 0.
   */
  protected CardNestedProgramsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView featuredEchelonProgramsHeader,
      RecyclerView featuredProgramsRv,
      LinearLayout programsCardRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.featuredEchelonProgramsHeader = featuredEchelonProgramsHeader;
    this.featuredProgramsRv = featuredProgramsRv;
    this.programsCardRoot = programsCardRoot;
  }

  @NonNull
  public static CardNestedProgramsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root provides layout params; the view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardNestedProgramsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Shared end point for inflates that have a parent.
    return ViewDataBinding.<CardNestedProgramsViewBinding>inflateInternal(inflater, R.layout.card_nested_programs_view, root, attachToRoot, component);
  }

  @NonNull
  public static CardNestedProgramsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view gets default layout params once it is added elsewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardNestedProgramsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CardNestedProgramsViewBinding>inflateInternal(inflater, R.layout.card_nested_programs_view, null, false, component);
  }

  /**
   * For a view that already exists, such as the root of a view holder created from this layout.
   */
  public static CardNestedProgramsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardNestedProgramsViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from card_nested_programs_view.
    return (CardNestedProgramsViewBinding)bind(component, view, R.layout.card_nested_programs_view);
  }
}
