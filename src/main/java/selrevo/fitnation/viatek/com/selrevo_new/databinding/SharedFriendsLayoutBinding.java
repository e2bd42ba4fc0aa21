/*
 * Abstract binding for the shared_friends_layout layout. It holds the five views the layout names
 * and the isEmpty value, and SharedFriendsLayoutBindingImpl finds those views and turns isEmpty
 * into visibility. Callers get an instance from inflate or bind, then call setIsEmpty. Every
 * static method ends in the library's inflateInternal or bind with this layout's id, and uses the
 * default binding component when none is given.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Binding for the shared_friends_layout layout (a friends list with its empty state), with one
 * bindable variable, isEmpty, that shows the empty state's icon, title and hint instead of the list.
 */
public abstract class SharedFriendsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView friendsIcon;

  @NonNull
  public final ProgressBar friendsLoading;

  @NonNull
  public final TextView friendsTabHint;

  @NonNull
  public final TextView friendsTabTitle;

  @NonNull
  public final RecyclerView listRV;

  /**
   * Holds the last value passed to setIsEmpty. It stays null until the first call, and
   * executeBindings in the Impl treats null as false.
   */
  @Bindable
  protected Boolean mIsEmpty;

  /**
   * The subclass finds the views and passes them in this order. _localFieldCount is the number of
   * observable fields the base class watches, and the Impl passes 0.
   */
  protected SharedFriendsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView friendsIcon,
      ProgressBar friendsLoading,
      TextView friendsTabHint,
      TextView friendsTabTitle,
      RecyclerView listRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.friendsIcon = friendsIcon;
    this.friendsLoading = friendsLoading;
    this.friendsTabHint = friendsTabHint;
    this.friendsTabTitle = friendsTabTitle;
    this.listRV = listRV;
  }

  /**
   * The Impl stores the value, marks it dirty and asks for a rebind, and the rebind then changes
   * the views' visibility.
   */
  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  /**
   * With attachToRoot false, the root only gives the new view its layout parameters, and the
   * caller adds the view itself.
   */
  @NonNull
  public static SharedFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SharedFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SharedFriendsLayoutBinding>inflateInternal(inflater, R.layout.shared_friends_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SharedFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SharedFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SharedFriendsLayoutBinding>inflateInternal(inflater, R.layout.shared_friends_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from shared_friends_layout instead of inflating a new one.
   */
  public static SharedFriendsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SharedFriendsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SharedFriendsLayoutBinding)bind(component, view, R.layout.shared_friends_layout);
  }
}
