/*
 * Gives the friend search screen its views and two nested bindings of included layouts as final
 * fields, plus one bindable Boolean held in mIsEmpty. The setter is abstract, so the layout's
 * concrete subclass decides how a new value is stored; the getter only reads the field. The static
 * inflate and bind methods reach the androidx helpers with the fragment_friends_search id.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the fragment_friends_search layout, with one bindable variable, isEmpty, handed on to
 * the included friends list.
 */
public abstract class FragmentFriendsSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelFriendSerach;

  @NonNull
  public final TextView coreTitle;

  @NonNull
  public final EditText friendsSearch;

  /**
   * Nested binding of the included back button layout; its views are reached through it.
   */
  @NonNull
  public final BackButtonBinding friendsSearchBackButton;

  @NonNull
  public final LinearLayout friendsSearchBar;

  @NonNull
  public final ImageView friendsSearchIcon;

  /**
   * Nested binding of the shared friends layout; its views are reached through it.
   */
  @NonNull
  public final SharedFriendsLayoutBinding friendsSharedIncludedLayout;

  /**
   * This is a Boolean rather than a boolean, so it starts null and stays null until a value is
   * set.
   */
  @Bindable
  protected Boolean mIsEmpty;

  /**
   * The subclass passes the seven views and bindings in this order, and _localFieldCount sets how
   * many observed fields the base class tracks.
   */
  protected FragmentFriendsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelFriendSerach,
      TextView coreTitle,
      EditText friendsSearch,
      BackButtonBinding friendsSearchBackButton,
      LinearLayout friendsSearchBar,
      ImageView friendsSearchIcon,
      SharedFriendsLayoutBinding friendsSharedIncludedLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelFriendSerach = cancelFriendSerach;
    this.coreTitle = coreTitle;
    this.friendsSearch = friendsSearch;
    this.friendsSearchBackButton = friendsSearchBackButton;
    this.friendsSearchBar = friendsSearchBar;
    this.friendsSearchIcon = friendsSearchIcon;
    this.friendsSharedIncludedLayout = friendsSharedIncludedLayout;
  }

  /**
   * Abstract, so the layout's subclass supplies how the value is stored; the Nullable parameter
   * accepts null.
   */
  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    // Returns the field's current value, which is null before anything sets it. Callers that unbox
    // it must check for null first.
    return mIsEmpty;
  }

  @NonNull
  public static FragmentFriendsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Root lends layout parameters, and it becomes the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentFriendsSearchBinding>inflateInternal(inflater, R.layout.fragment_friends_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFriendsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendsSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentFriendsSearchBinding>inflateInternal(inflater, R.layout.fragment_friends_search, null, false, component);
  }

  public static FragmentFriendsSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendsSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root, and the cast holds only if the id maps to this type.
    return (FragmentFriendsSearchBinding)bind(component, view, R.layout.fragment_friends_search);
  }
}
