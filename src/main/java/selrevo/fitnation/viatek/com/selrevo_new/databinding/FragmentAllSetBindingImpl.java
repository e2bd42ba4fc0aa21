/*
 * Concrete binding for the all-set screen. It finds the views once, tracks changed inputs in the
 * mDirtyFlags bit mask, and on each binding pass writes an instructor name and a description into
 * two TextViews. Both texts come from the MultiWorkoutObject when it is non-null and from the
 * WorkoutScheduleObject otherwise, read through getIid and getDesc. Setters and invalidateAll set
 * bits and request a rebind. executeBindings then takes and clears the mask under the lock, sets
 * intermediate bits that choose which getters run, and applies the texts.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.models.WorkoutScheduleObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

public class FragmentAllSetBindingImpl extends FragmentAllSetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 9 come from these ids. Slots 0 to 2 hold the root and the two bound TextViews
     * found by binding tags, giving the array size of 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView2, 3);
        sViewsWithIds.put(R.id.divider_line_top, 4);
        sViewsWithIds.put(R.id.llAllSetInstructorImage, 5);
        sViewsWithIds.put(R.id.tvAllSetDateTime, 6);
        sViewsWithIds.put(R.id.all_set_divider, 7);
        sViewsWithIds.put(R.id.btnAllSetAddToCalendar, 8);
        sViewsWithIds.put(R.id.btnAllSetClose, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentAllSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAllSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root and the two bound TextViews lose their binding tags once mapped. invalidateAll
        // then schedules the first pass, which fills the texts from whatever objects are set by
        // then.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAllSetDescription.setTag(null);
        this.tvAllSetInstructorName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 falls inside the 0x7 mask, so a full refresh recomputes both texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 17 routes to setMultiWorkoutObject and id 28 to setWorkoutScheduleObject. A value of the
     * wrong type throws ClassCastException, null is accepted, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setMultiWorkoutObject((MultiWorkoutObject) variable);
        }
        else if (28 == variableId) {
            setWorkoutScheduleObject((WorkoutScheduleObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Uses bit 0x1, while the schedule setter uses 0x2. Both bits fall inside the same 0x7 test,
     * so a change to either object recomputes both texts.
     */
    @Override
    public void setMultiWorkoutObject(@Nullable MultiWorkoutObject MultiWorkoutObject) {
        this.mMultiWorkoutObject = MultiWorkoutObject;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setWorkoutScheduleObject(@Nullable WorkoutScheduleObject WorkoutScheduleObject) {
        this.mWorkoutScheduleObject = WorkoutScheduleObject;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Taking and zeroing the mask under the lock keeps bits set by setters during this pass for
     * the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MultiWorkoutObject multiWorkoutObject = mMultiWorkoutObject;
        WorkoutScheduleObject workoutScheduleObject = mWorkoutScheduleObject;
        java.lang.String multiWorkoutObjectDesc = null;
        java.lang.String multiWorkoutObjectIid = null;
        java.lang.String workoutScheduleObjectIid = null;
        java.lang.String workoutScheduleObjectDesc = null;
        boolean multiWorkoutObjectIsNull = false;

        // The null test picks the source once per pass. If the multi-workout object is null, bits
        // 0x10 and 0x40 select the schedule object's iid and desc; otherwise 0x8 and 0x20 select
        // the multi-workout object's iid and desc.
        if ((dirtyFlags & 0x7L) != 0) {

                // read multiWorkoutObject == null
                multiWorkoutObjectIsNull = (multiWorkoutObject) == (null);
            if((dirtyFlags & 0x7L) != 0) {
                if(multiWorkoutObjectIsNull) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Only the getters of the chosen source run, so the other object's strings stay null.
        if ((dirtyFlags & 0x8L) != 0) {

                if (multiWorkoutObject != null) {
                    // read multiWorkoutObject.iid
                    multiWorkoutObjectIid = multiWorkoutObject.getIid();
                }
        }
        // 0x50 combines 0x10 and 0x40. If the schedule object is also null, both of its strings
        // stay null.
        if ((dirtyFlags & 0x50L) != 0) {

                if (workoutScheduleObject != null) {
                    if ((dirtyFlags & 0x10L) != 0) {
                        // read workoutScheduleObject.iid
                        workoutScheduleObjectIid = workoutScheduleObject.getIid();
                    }
                    if ((dirtyFlags & 0x40L) != 0) {
                        // read workoutScheduleObject.desc
                        workoutScheduleObjectDesc = workoutScheduleObject.getDesc();
                    }
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                if (multiWorkoutObject != null) {
                    // read multiWorkoutObject.desc
                    multiWorkoutObjectDesc = multiWorkoutObject.getDesc();
                }
        }
        java.lang.String instructorName = null;
        java.lang.String description = null;
        // Example: with the multi-workout object null and a schedule object set, instructorName is
        // the schedule's getIid() and description its getDesc(). With both objects null, both
        // TextViews receive null.
        if ((dirtyFlags & 0x7L) != 0) {

                // read multiWorkoutObject == null ? workoutScheduleObject.iid : multiWorkoutObject.iid
                instructorName = ((multiWorkoutObjectIsNull) ? (workoutScheduleObjectIid) : (multiWorkoutObjectIid));
                // read multiWorkoutObject == null ? workoutScheduleObject.desc : multiWorkoutObject.desc
                description = ((multiWorkoutObjectIsNull) ? (workoutScheduleObjectDesc) : (multiWorkoutObjectDesc));
        }
        // TextViewBindingAdapter.setText skips the view update when the new text matches what the
        // TextView already shows.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllSetDescription, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAllSetInstructorName, instructorName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
