/*
 * Exposes the switch-user layout's five views as public final fields. Callers get an instance
 * either by inflating a new view tree or by binding one that is already inflated. Every entry
 * point ends in ViewDataBinding's inflateInternal or bind with the fragment_switch_user layout id.
 * They use DataBindingUtil's default component unless the caller passes one, and the concrete
 * subclass supplies the views that fill the fields.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the switch-user layout: the family grid, the preview of the chosen member and
 * the loading state.
 */
public abstract class FragmentSwitchUserBinding extends ViewDataBinding {
  @NonNull
  public final View includedSwitchUser;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final ProgressBar switchUserLoading;

  @NonNull
  public final RecyclerView switchUserRV;

  @NonNull
  public final TextView whoIsRiding;

  protected FragmentSwitchUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View includedSwitchUser,
      TextView loadingMessage,
      ProgressBar switchUserLoading,
      RecyclerView switchUserRV,
      TextView whoIsRiding) {
    // The base constructor receives the component, root and observed field count. The fields are
    // then assigned once and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.includedSwitchUser = includedSwitchUser;
    this.loadingMessage = loadingMessage;
    this.switchUserLoading = switchUserLoading;
    this.switchUserRV = switchUserRV;
    this.whoIsRiding = whoIsRiding;
  }

  @NonNull
  public static FragmentSwitchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, but with the default component filled in. With attachToRoot
    // true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSwitchUserBinding>inflateInternal(inflater, R.layout.fragment_switch_user, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSwitchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSwitchUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the binding's root to a
    // container.
    return ViewDataBinding.<FragmentSwitchUserBinding>inflateInternal(inflater, R.layout.fragment_switch_user, null, false, component);
  }

  public static FragmentSwitchUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSwitchUserBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from fragment_switch_user. The result is cast
    // from the general ViewDataBinding that the base bind returns.
    return (FragmentSwitchUserBinding)bind(component, view, R.layout.fragment_switch_user);
  }
}
