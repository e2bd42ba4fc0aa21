/*
 * Exposes the web screen's WebView, header text, loading spinner and nested BackButtonBinding as
 * public final fields, plus static factories that inflate or bind the fragment_web layout. The
 * shorter inflate and bind forms fall through to overloads that take a component, passing
 * DataBindingUtil's default. All of them end in ViewDataBinding's inflateInternal or bind.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the web page screen (fragment_web); its back button is the included back_button layout.
 */
public abstract class FragmentWebBinding extends ViewDataBinding {
  @NonNull
  public final BackButtonBinding webBackButton;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView webViewHeader;

  @NonNull
  public final ProgressBar webViewLoading;

  protected FragmentWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackButtonBinding webBackButton,
      WebView webView,
      TextView webViewHeader,
      ProgressBar webViewLoading) {
    // webBackButton is a binding, not a view, so its own views are reached through it.
    super(_bindingComponent, _root, _localFieldCount);
    this.webBackButton = webBackButton;
    this.webView = webView;
    this.webViewHeader = webViewHeader;
    this.webViewLoading = webViewLoading;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies only the parent for inflation unless attachToRoot is true.
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root is attached to nothing.
    return ViewDataBinding.<FragmentWebBinding>inflateInternal(inflater, R.layout.fragment_web, null, false, component);
  }

  public static FragmentWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding that the base bind returns for a fragment_web root view.
    return (FragmentWebBinding)bind(component, view, R.layout.fragment_web);
  }
}
