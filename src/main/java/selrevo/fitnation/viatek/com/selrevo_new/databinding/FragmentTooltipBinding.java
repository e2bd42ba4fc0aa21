/*
 * Exposes the tooltip layout's text and close button as public fields, along with the static
 * inflate and bind entry points. All paths pass the fragment_tooltip layout id to ViewDataBinding,
 * using the default component unless one is given.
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

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the fragment_tooltip layout (a portrait and a landscape variant): the tooltip's text
 * and its close button.
 */
public abstract class FragmentTooltipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tooltipClose;

  @NonNull
  public final TextView tooltipText;

  protected FragmentTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tooltipClose,
      TextView tooltipText) {
    // Both views arrive already cast by the subclass, with the close button passed before the
    // text.
    super(_bindingComponent, _root, _localFieldCount);
    this.tooltipClose = tooltipClose;
    this.tooltipText = tooltipText;
  }

  @NonNull
  public static FragmentTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must add the returned root to a parent itself.
    return ViewDataBinding.<FragmentTooltipBinding>inflateInternal(inflater, R.layout.fragment_tooltip, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTooltipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTooltipBinding>inflateInternal(inflater, R.layout.fragment_tooltip, null, false, component);
  }

  public static FragmentTooltipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTooltipBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_tooltip, in either orientation. The cast narrows
    // the general binding that the base bind returns.
    return (FragmentTooltipBinding)bind(component, view, R.layout.fragment_tooltip);
  }
}
