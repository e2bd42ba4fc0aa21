/*
 * Declares typed handles for the notification screen's views and its included back button, plus a
 * nullable isEmpty variable. Static inflate methods build the layout, and bind wraps views that
 * are already inflated. Both return a concrete subclass, since setIsEmpty is abstract here.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the fragment_notification layout, with one bindable variable, isEmpty, that switches between the list and the empty text.
 */
public abstract class FragmentNotificationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClear;

  @NonNull
  public final TextView coreTitle;

  @NonNull
  public final TextView notifcationEmptyText;

  @NonNull
  public final ProgressBar notificationLoading;

  @NonNull
  public final RecyclerView notificationRV;

  @NonNull
  public final BackButtonBinding notificationsBackButton;

  /**
   * Boxed, so it can hold null. getIsEmpty returns null until setIsEmpty is called, and the
   * subclass treats null as false when it binds.
   */
  @Bindable
  protected Boolean mIsEmpty;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. Every handle is final,
   * so each must be supplied here and is stored unchanged.
   */
  protected FragmentNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClear,
      TextView coreTitle,
      TextView notifcationEmptyText,
      ProgressBar notificationLoading,
      RecyclerView notificationRV,
      BackButtonBinding notificationsBackButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClear = btnClear;
    this.coreTitle = coreTitle;
    this.notifcationEmptyText = notifcationEmptyText;
    this.notificationLoading = notificationLoading;
    this.notificationRV = notificationRV;
    this.notificationsBackButton = notificationsBackButton;
  }

  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. With attachToRoot true the layout is added to root; otherwise
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root view gets no layout parameters from a container and is not attached.
    return ViewDataBinding.<FragmentNotificationBinding>inflateInternal(inflater, R.layout.fragment_notification, null, false, component);
  }

  public static FragmentNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_notification layout; the result is cast to this type.
    return (FragmentNotificationBinding)bind(component, view, R.layout.fragment_notification);
  }
}
