/*
 * Declares the binding for the activity_core layout. It exposes the layout's root LinearLayout,
 * the bottom navigation bar, its border view and the pager as final fields, which the subclass
 * constructor fills once. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_core, while bind attaches to a view already inflated from that layout. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.ui.BottomNavViewPager;

public abstract class ActivityCoreBinding extends ViewDataBinding {
  @NonNull
  public final View bottomNavBorder;

  @NonNull
  public final BottomNavViewPager bottomNavPager;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final LinearLayout coreRoot;

  /**
   * Subclasses pass in the views already looked up from the layout; the fields are final, so they
   * cannot be swapped after construction.
   */
  protected ActivityCoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomNavBorder, BottomNavViewPager bottomNavPager, BottomNavigationView bottomNavigation,
      LinearLayout coreRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNavBorder = bottomNavBorder;
    this.bottomNavPager = bottomNavPager;
    this.bottomNavigation = bottomNavigation;
    this.coreRoot = coreRoot;
  }

  @NonNull
  public static ActivityCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCoreBinding>inflateInternal(inflater, R.layout.activity_core, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so no parent layout parameters are applied
   * and the view is not attached anywhere.
   */
  @NonNull
  public static ActivityCoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCoreBinding>inflateInternal(inflater, R.layout.activity_core, null, false, component);
  }

  /**
   * Expects a view that was inflated from activity_core; the cast in the overload below assumes
   * the binding found for it is of this type.
   */
  public static ActivityCoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCoreBinding)bind(component, view, R.layout.activity_core);
  }
}
