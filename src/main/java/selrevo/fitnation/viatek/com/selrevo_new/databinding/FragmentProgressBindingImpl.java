/*
 * Binds the Progress layout by looking up each of its views by id, and wires one click on the
 * notification button to a navigation. The listener object is created once in the constructor, and
 * attached on the first executeBindings after invalidateAll. Clicks come back through
 * _internalCallbackOnClick. With no variables and no observed fields, flag 0 is the only state,
 * and it only gates attaching the listener.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.generated.callback.OnClickListener;

/**
 * Binding for a layout whose views are looked up by id, with a click callback on the notification
 * button.
 */
public class FragmentProgressBindingImpl extends FragmentProgressBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so every view is reached through sViewsWithIds.
        sIncludes = null;
        // Slots 1 to 26 must match the casts in the private constructor. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_subscription_view, 1);
        sViewsWithIds.put(R.id.progress_core_title, 2);
        sViewsWithIds.put(R.id.progress_calendar_toggle, 3);
        sViewsWithIds.put(R.id.progress_view_all_workouts, 4);
        sViewsWithIds.put(R.id.calendarView, 5);
        sViewsWithIds.put(R.id.progressWorkoutListRV, 6);
        sViewsWithIds.put(R.id.progress_badge_recycler, 7);
        sViewsWithIds.put(R.id.progress_goal_sub_header, 8);
        sViewsWithIds.put(R.id.progress_progress_text, 9);
        sViewsWithIds.put(R.id.progress_badges_header, 10);
        sViewsWithIds.put(R.id.progress_stats_sub_header, 11);
        sViewsWithIds.put(R.id.progress_my_workouts, 12);
        sViewsWithIds.put(R.id.progress_number_of_workouts, 13);
        sViewsWithIds.put(R.id.progress_number_of_workouts_header, 14);
        sViewsWithIds.put(R.id.progress_total_duration, 15);
        sViewsWithIds.put(R.id.progress_total_duration_header, 16);
        sViewsWithIds.put(R.id.progress_total_calories, 17);
        sViewsWithIds.put(R.id.progress_total_calories_header, 18);
        sViewsWithIds.put(R.id.progress_total_workouts, 19);
        sViewsWithIds.put(R.id.progress_total_workouts_header, 20);
        sViewsWithIds.put(R.id.progress_header_background, 21);
        sViewsWithIds.put(R.id.progress_btn_notification, 22);
        sViewsWithIds.put(R.id.progress_notification_indicator, 23);
        sViewsWithIds.put(R.id.progress_no_workouts, 24);
        sViewsWithIds.put(R.id.progress_waiting, 25);
        sViewsWithIds.put(R.id.progress_progress_bar, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once with source id 1 and reused. It forwards clicks to this binding's
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    public FragmentProgressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 27 covers the root plus slots 1 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentProgressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's field order, so the slot numbers jump
        // around: the calendar's slot 5 comes first, and the workout list's slot 6 comes last.
        super(bindingComponent, root, 0
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[5]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        // Must run after mCallback16 is assigned, since the bind pass it schedules attaches that
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting flag 0 is what lets executeBindings attach the click listener.
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as accepted, although the layout stores no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is only attached when flag 0 was set, which only invalidateAll does. Later
        // passes with clear flags leave the existing listener in place.
        if ((dirtyFlags & 0x1L) != 0) {
            this.progressBtnNotification.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is ignored because only one callback, id 1, exists.
        // Navigation.findNavController throws IllegalStateException when the clicked view has no
        // NavController above it.
        androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(R.id.notificationFragment);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
