/*
 * Declares typed handles to the log-in layout's views and the static ways to inflate
 * R.layout.fragment_login or to bind a view already inflated from it. The username and password
 * TextViews are separate from the usernameLogin and passwordLogin EditTexts that take input.
 * passwordShowHide is an ImageView next to the password field, and loginLoading is a ProgressBar.
 * The plain View fields bottom, bottomDivider, forgotDivider and loginDivider are typed only as
 * View. The layout declares no bindable values, so callers read and change views through these
 * fields. A subclass assigns all of them through the protected constructor.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the log-in layout: e-mail and password fields, the show-password eye, the log-in
 * and forgot-password buttons and the loading spinner.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  /**
   * Typed only as View, so no widget-specific methods are available without a cast.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View forgotDivider;

  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final View loginDivider;

  /**
   * A ProgressBar; showing or hiding it is left to whoever holds the binding.
   */
  @NonNull
  public final ProgressBar loginLoading;

  @NonNull
  public final TextView password;

  @NonNull
  public final EditText passwordLogin;

  /**
   * An ImageView, not a toggle widget, so any show or hide behaviour must be attached by the
   * caller.
   */
  @NonNull
  public final ImageView passwordShowHide;

  @NonNull
  public final TextView username;

  @NonNull
  public final EditText usernameLogin;

  /**
   * Parameters follow the field order, and each is assigned by position, so a subclass must pass
   * its mapped views in this exact order.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottom,
      View bottomDivider,
      View forgotDivider,
      TextView forgotPasswordButton,
      TextView header,
      TextView loginButton,
      View loginDivider,
      ProgressBar loginLoading,
      TextView password,
      EditText passwordLogin,
      ImageView passwordShowHide,
      TextView username,
      EditText usernameLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.bottomDivider = bottomDivider;
    this.forgotDivider = forgotDivider;
    this.forgotPasswordButton = forgotPasswordButton;
    this.header = header;
    this.loginButton = loginButton;
    this.loginDivider = loginDivider;
    this.loginLoading = loginLoading;
    this.password = password;
    this.passwordLogin = passwordLogin;
    this.passwordShowHide = passwordShowHide;
    this.username = username;
    this.usernameLogin = usernameLogin;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root view is detached.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
