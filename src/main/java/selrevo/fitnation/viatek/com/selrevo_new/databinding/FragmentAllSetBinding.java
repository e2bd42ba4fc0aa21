/*
 * Holds typed references to the views of the fragment_all_set layout and two nullable model
 * objects, a MultiWorkoutObject and a WorkoutScheduleObject, from which the instructor-name and
 * description texts are filled. The concrete subclass implements the abstract setters and picks
 * between the two objects during its binding pass. The getters return whatever was last set, which
 * may be null. All inflate and bind overloads resolve R.layout.fragment_all_set through
 * ViewDataBinding.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.models.WorkoutScheduleObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

public abstract class FragmentAllSetBinding extends ViewDataBinding {
  @NonNull
  public final View allSetDivider;

  @NonNull
  public final Button btnAllSetAddToCalendar;

  @NonNull
  public final Button btnAllSetClose;

  @NonNull
  public final View dividerLineTop;

  @NonNull
  public final ImageView llAllSetInstructorImage;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvAllSetDateTime;

  @NonNull
  public final TextView tvAllSetDescription;

  @NonNull
  public final TextView tvAllSetInstructorName;

  /**
   * When non-null at binding time, this object is the source of both texts. When it is null, the
   * schedule object is used instead.
   */
  @Bindable
  protected MultiWorkoutObject mMultiWorkoutObject;

  /**
   * Read by the subclass only when mMultiWorkoutObject is null during a binding pass.
   */
  @Bindable
  protected WorkoutScheduleObject mWorkoutScheduleObject;

  /**
   * Receives the nine views the subclass already located. The subclass binding pass sets only the
   * two text views, so the buttons, image and other views are left for the caller to configure.
   */
  protected FragmentAllSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View allSetDivider, Button btnAllSetAddToCalendar, Button btnAllSetClose, View dividerLineTop,
      ImageView llAllSetInstructorImage, TextView textView2, TextView tvAllSetDateTime,
      TextView tvAllSetDescription, TextView tvAllSetInstructorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allSetDivider = allSetDivider;
    this.btnAllSetAddToCalendar = btnAllSetAddToCalendar;
    this.btnAllSetClose = btnAllSetClose;
    this.dividerLineTop = dividerLineTop;
    this.llAllSetInstructorImage = llAllSetInstructorImage;
    this.textView2 = textView2;
    this.tvAllSetDateTime = tvAllSetDateTime;
    this.tvAllSetDescription = tvAllSetDescription;
    this.tvAllSetInstructorName = tvAllSetInstructorName;
  }

  /**
   * Setting either object marks its own dirty bit and schedules a rebind. Setting both before the
   * pass runs results in a single pass that sees both values.
   */
  public abstract void setMultiWorkoutObject(@Nullable MultiWorkoutObject multiWorkoutObject);

  @Nullable
  public MultiWorkoutObject getMultiWorkoutObject() {
    return mMultiWorkoutObject;
  }

  /**
   * Implemented with dirty bit 0x2. The stored value matters only while the multi-workout object
   * is null.
   */
  public abstract void setWorkoutScheduleObject(
      @Nullable WorkoutScheduleObject workoutScheduleObject);

  @Nullable
  public WorkoutScheduleObject getWorkoutScheduleObject() {
    return mWorkoutScheduleObject;
  }

  @NonNull
  public static FragmentAllSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params for the inflated view. With attachToRoot true, the view is also
   * added to root.
   */
  @NonNull
  public static FragmentAllSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAllSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAllSetBinding>inflateInternal(inflater, R.layout.fragment_all_set, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the given component.
   */
  @NonNull
  @Deprecated
  public static FragmentAllSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAllSetBinding>inflateInternal(inflater, R.layout.fragment_all_set, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_all_set layout. The binding is looked up by
   * that layout id and cast to this type.
   */
  public static FragmentAllSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAllSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAllSetBinding)bind(component, view, R.layout.fragment_all_set);
  }
}
