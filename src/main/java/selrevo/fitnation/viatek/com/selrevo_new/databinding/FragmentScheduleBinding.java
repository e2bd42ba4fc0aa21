/*
 * Holds references to the views of fragment_schedule, plus one bindable String, passClassType,
 * that layout expressions can read. The constructor stores the resolved views, including the
 * included category-type binding. The getter returns the stored value, but the setter is abstract,
 * so storing it and refreshing the views is up to the concrete binding. The inflate overloads
 * build a tree from R.layout.fragment_schedule, and bind wraps an existing one. Overloads without
 * a component use DataBindingUtil.getDefaultComponent().
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public abstract class FragmentScheduleBinding extends ViewDataBinding {
  /**
   * Backing field for the bindable variable. It is null until a value is set, and getPassClassType
   * returns it unchanged.
   */
  @Bindable
  protected String mPassClassType;

  @NonNull
  public final LinearLayout calendarLayout;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView scheduleBtnNotification;

  @NonNull
  public final TextView scheduleCoreTitle;

  /**
   * The included category-type layout, held as its own binding so that its views are reached
   * through it.
   */
  @NonNull
  public final HelperCategoryTypesBinding scheduleIncludedCategory;

  /**
   * Loading indicator; nothing in this class shows or hides it.
   */
  @NonNull
  public final ProgressBar scheduleLoading;

  @NonNull
  public final TextView scheduleNotificationIndicator;

  @NonNull
  public final TextView schedulePlaceholderText;

  @Nullable
  public String getPassClassType() {
    return mPassClassType;
  }

  /**
   * Abstract, so a caller always goes through the concrete binding, which decides how the new
   * value reaches the views.
   */
  public abstract void setPassClassType(@Nullable String passClassType);

  /**
   * Parameter order must match the positional arguments the concrete binding passes, or views land
   * in the wrong fields.
   */
  protected FragmentScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout calendarLayout, RecyclerView list, ImageView scheduleBtnNotification,
      TextView scheduleCoreTitle, HelperCategoryTypesBinding scheduleIncludedCategory,
      ProgressBar scheduleLoading, TextView scheduleNotificationIndicator,
      TextView schedulePlaceholderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarLayout = calendarLayout;
    this.list = list;
    this.scheduleBtnNotification = scheduleBtnNotification;
    this.scheduleCoreTitle = scheduleCoreTitle;
    this.scheduleIncludedCategory = scheduleIncludedCategory;
    this.scheduleLoading = scheduleLoading;
    this.scheduleNotificationIndicator = scheduleNotificationIndicator;
    this.schedulePlaceholderText = schedulePlaceholderText;
  }

  /**
   * root supplies layout parameters, and the tree is attached to it only when attachToRoot is
   * true.
   */
  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScheduleBinding>inflateInternal(inflater, R.layout.fragment_schedule, null, false, component);
  }

  /**
   * The view must come from fragment_schedule, because the other overload casts on that layout id.
   */
  public static FragmentScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentScheduleBinding)bind(component, view, R.layout.fragment_schedule);
  }
}
