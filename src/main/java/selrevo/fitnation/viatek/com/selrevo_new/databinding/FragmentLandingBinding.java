/*
 * Declares typed handles to the landing layout's log-in and sign-up text views, together with the
 * bindable prevUser value and its getter. It also provides the static ways to inflate
 * R.layout.fragment_landing or to bind a view that was already inflated from it. Every factory
 * overload funnels into inflateInternal or bind, using the default binding component when none is
 * given. Writing prevUser is left to a subclass, which must also schedule the rebind that applies
 * it to the views.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the landing layout: the log-in and sign-up buttons, and whether a previous user
 * is being restored.
 */
public abstract class FragmentLandingBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView signupButton;

  /**
   * Backing field for prevUser; it stays false until the setter runs.
   */
  @Bindable
  protected boolean mPrevUser;

  protected FragmentLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loginButton,
      TextView signupButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.signupButton = signupButton;
  }

  /**
   * Implementations store the value and schedule a rebind so the views follow it.
   */
  public abstract void setPrevUser(boolean prevUser);

  /**
   * Returns the last value set, or false before any call.
   */
  public boolean getPrevUser() {
    return mPrevUser;
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLandingBinding>inflateInternal(inflater, R.layout.fragment_landing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root view is detached.
    return ViewDataBinding.<FragmentLandingBinding>inflateInternal(inflater, R.layout.fragment_landing, null, false, component);
  }

  public static FragmentLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLandingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_landing.
    return (FragmentLandingBinding)bind(component, view, R.layout.fragment_landing);
  }
}
