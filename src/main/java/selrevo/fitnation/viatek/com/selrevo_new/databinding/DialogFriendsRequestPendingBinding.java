/*
 * Holds the five text views of the friend request dialog and offers the ways to get an instance:
 * inflate the layout fresh, with or without a parent, or bind a view that is already inflated.
 * Every path ends in the androidx ViewDataBinding helpers with the same layout id. The concrete
 * class for that layout then supplies the views through the protected constructor.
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
 * Binding for the dialog_friends_request_pending layout: a request's title and text, two options and
 * cancel; the screens set the texts and clicks themselves.
 */
public abstract class DialogFriendsRequestPendingBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView requestOption1;

  @NonNull
  public final TextView requestOption2;

  @NonNull
  public final TextView requestText;

  @NonNull
  public final TextView requestTitle;

  /**
   * The subclass passes the views it found in the inflated tree, and these final fields keep them
   * for the life of the binding. _localFieldCount tells the base class how many observed fields to
   * track.
   */
  protected DialogFriendsRequestPendingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel,
      TextView requestOption1,
      TextView requestOption2,
      TextView requestText,
      TextView requestTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.requestOption1 = requestOption1;
    this.requestOption2 = requestOption2;
    this.requestText = requestText;
    this.requestTitle = requestTitle;
  }

  @NonNull
  public static DialogFriendsRequestPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, so callers who need no component
    // get the same result as passing it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFriendsRequestPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<DialogFriendsRequestPendingBinding>inflateInternal(inflater, R.layout.dialog_friends_request_pending, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFriendsRequestPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFriendsRequestPendingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so the view is inflated detached and without parent layout
    // parameters.
    return ViewDataBinding.<DialogFriendsRequestPendingBinding>inflateInternal(inflater, R.layout.dialog_friends_request_pending, null, false, component);
  }

  public static DialogFriendsRequestPendingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFriendsRequestPendingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this same layout, because the cast relies on the layout id
    // resolving to this binding type.
    return (DialogFriendsRequestPendingBinding)bind(component, view, R.layout.dialog_friends_request_pending);
  }
}
