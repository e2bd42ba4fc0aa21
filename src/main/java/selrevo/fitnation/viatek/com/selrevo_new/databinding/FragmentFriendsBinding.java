/*
 * Gives the friends screen its views as final fields, two of which are nested bindings for
 * included layouts rather than views. It also offers static ways to inflate or bind the
 * fragment_friends layout. All of them reach the androidx helpers with that layout id, and the
 * subclass for the layout fills the fields through the protected constructor.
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
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the fragment_friends layout: my friends list above, the pages of the search, requests
 * and pending lists below with their indicator dots.
 */
public abstract class FragmentFriendsBinding extends ViewDataBinding {
  @NonNull
  public final TextView coreTitle;

  /**
   * This is a binding, not a view, and the included back button layout's own views are reached
   * through it.
   */
  @NonNull
  public final BackButtonBinding friendsBackButton;

  @NonNull
  public final ViewPager friendsPager;

  /**
   * Nested binding of the included shared friends layout; its views are reached through it.
   */
  @NonNull
  public final SharedFriendsLayoutBinding friendsSharedIncludedLayout;

  @NonNull
  public final TabLayout friendsTabs;

  /**
   * The subclass passes the title, the two nested bindings, the pager and the tabs in this order.
   * _localFieldCount sets how many observed fields the base class tracks.
   */
  protected FragmentFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView coreTitle,
      BackButtonBinding friendsBackButton,
      ViewPager friendsPager,
      SharedFriendsLayoutBinding friendsSharedIncludedLayout,
      TabLayout friendsTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coreTitle = coreTitle;
    this.friendsBackButton = friendsBackButton;
    this.friendsPager = friendsPager;
    this.friendsSharedIncludedLayout = friendsSharedIncludedLayout;
    this.friendsTabs = friendsTabs;
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, adding the view is left to the caller, and root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentFriendsBinding>inflateInternal(inflater, R.layout.fragment_friends, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the view is inflated detached.
    return ViewDataBinding.<FragmentFriendsBinding>inflateInternal(inflater, R.layout.fragment_friends, null, false, component);
  }

  public static FragmentFriendsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be this layout's root, and the cast holds only if the id maps to this type.
    return (FragmentFriendsBinding)bind(component, view, R.layout.fragment_friends);
  }
}
