/*
 * Holds references to the views of fragment_progress_list: an included back-button binding, a
 * divider, a date-period TextView and a RecyclerView for the workout list. The constructor stores
 * views resolved by FragmentProgressListBindingImpl. The inflate overloads build a new tree from
 * R.layout.fragment_progress_list, and bind wraps an existing one. Overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public abstract class FragmentProgressListBinding extends ViewDataBinding {
  /**
   * The included back_button layout as its own binding; its views are reached through it.
   */
  @NonNull
  public final BackButtonBinding progressListBackButton;

  @NonNull
  public final View progressListDivider;

  @NonNull
  public final TextView workoutDatePeriod;

  @NonNull
  public final RecyclerView workoutListRV;

  /**
   * Parameter order must match the positional casts in FragmentProgressListBindingImpl, or views
   * land in the wrong fields.
   */
  protected FragmentProgressListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BackButtonBinding progressListBackButton, View progressListDivider,
      TextView workoutDatePeriod, RecyclerView workoutListRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressListBackButton = progressListBackButton;
    this.progressListDivider = progressListDivider;
    this.workoutDatePeriod = workoutDatePeriod;
    this.workoutListRV = workoutListRV;
  }

  /**
   * root supplies layout parameters, and the tree is added to root only when attachToRoot is true.
   */
  @NonNull
  public static FragmentProgressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentProgressListBinding>inflateInternal(inflater, R.layout.fragment_progress_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProgressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProgressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false: no layout parameters come from a parent, and nothing is attached.
    return ViewDataBinding.<FragmentProgressListBinding>inflateInternal(inflater, R.layout.fragment_progress_list, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_progress_list, since the cast in
   * the other overload relies on that layout id.
   */
  public static FragmentProgressListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProgressListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentProgressListBinding)bind(component, view, R.layout.fragment_progress_list);
  }
}
