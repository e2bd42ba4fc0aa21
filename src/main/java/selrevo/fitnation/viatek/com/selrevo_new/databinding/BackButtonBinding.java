/*
 * Typed handle on the back_button layout that exposes its container, arrow and label as final view
 * fields. The subclass constructor sets those fields once. Every static inflate or bind overload
 * ends in ViewDataBinding's inflateInternal or bind with R.layout.back_button. The short overloads
 * supply DataBindingUtil's default component, so callers normally pass only an inflater, or a view
 * that is already inflated.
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

/**
 * Binding for the shared back button: the whole button, its arrow and its label.
 */
public abstract class BackButtonBinding extends ViewDataBinding {
  /**
   * Container view of the button; the Impl fills it from slot 0, the root of the mapped view tree.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView backText;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks; the Impl
   * passes 0 because this layout watches nothing.
   */
  protected BackButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout back,
      ImageView backImage,
      TextView backText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.backImage = backImage;
    this.backText = backText;
  }

  @NonNull
  public static BackButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root lends its layout params to the inflated view; only when attachToRoot is true is the
    // view also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BackButtonBinding>inflateInternal(inflater, R.layout.back_button, root, attachToRoot, component);
  }

  @NonNull
  public static BackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place getRoot() in a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BackButtonBinding>inflateInternal(inflater, R.layout.back_button, null, false, component);
  }

  /**
   * For a view already inflated from back_button, such as one reached through an include.
   */
  public static BackButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BackButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class build the binding class for this layout before the cast.
    return (BackButtonBinding)bind(component, view, R.layout.back_button);
  }
}
