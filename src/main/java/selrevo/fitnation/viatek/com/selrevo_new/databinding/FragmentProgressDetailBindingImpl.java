/*
 * Concrete binding for fragment_progress_detail. It maps the inflated tree into a 44-slot array,
 * casts each slot into the field it belongs to, and nests the back_button include as a child
 * binding. sIncludes and sViewsWithIds tell mapBindings where each view lands: slots 0 and 1 are
 * the root LinearLayout and the inner ConstraintLayout, slot 2 the include, and slots 3 to 43 the
 * views with ids. No variable is stored, so a binding pass only re-runs the back button's
 * bindings, and mDirtyFlags records whether that pass is pending. Construction ends with
 * invalidateAll, so a first rebind is requested for every instance.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.BR;
import selrevo.fitnation.viatek.com.selrevo_new.R;

public class FragmentProgressDetailBindingImpl extends FragmentProgressDetailBinding {

    /**
     * Include table sized to the same 44 slots as the binding array. setIncludes(1, ...) says the
     * back_button layout sits inside the view at slot 1, with its binding stored at slot 2, which
     * the constructor casts to BackButtonBinding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(44);
        sIncludes.setIncludes(1, 
            new String[] {"back_button"},
            new int[] {2},
            new int[] {R.layout.back_button});
        // Maps each view id to its slot. For example, R.id.calorie_graph goes to 40, and the
        // constructor casts bindings[40] to HorizontalBarChart and passes it as calorieGraph. Ids
        // missing here never reach a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.core_title, 3);
        sViewsWithIds.put(R.id.top_layout, 4);
        sViewsWithIds.put(R.id.workout_background_image, 5);
        sViewsWithIds.put(R.id.workout_stat_image, 6);
        sViewsWithIds.put(R.id.workout_stat_date_and_time, 7);
        sViewsWithIds.put(R.id.workout_stat_name, 8);
        sViewsWithIds.put(R.id.workout_stat_instructor, 9);
        sViewsWithIds.put(R.id.detail_top_layout, 10);
        sViewsWithIds.put(R.id.workout_stat_my_rank, 11);
        sViewsWithIds.put(R.id.workout_rank, 12);
        sViewsWithIds.put(R.id.workout_stat_personal_best, 13);
        sViewsWithIds.put(R.id.workout_personal_best, 14);
        sViewsWithIds.put(R.id.workout_stat_my_duration, 15);
        sViewsWithIds.put(R.id.workout_my_duration, 16);
        sViewsWithIds.put(R.id.detail_middle_layout, 17);
        sViewsWithIds.put(R.id.workout_stat_total_output, 18);
        sViewsWithIds.put(R.id.workout_output, 19);
        sViewsWithIds.put(R.id.workout_stat_distance, 20);
        sViewsWithIds.put(R.id.workout_distance, 21);
        sViewsWithIds.put(R.id.workout_stat_calories, 22);
        sViewsWithIds.put(R.id.workout_calories, 23);
        sViewsWithIds.put(R.id.detail_middle_separator, 24);
        sViewsWithIds.put(R.id.detail_bottom_layout, 25);
        sViewsWithIds.put(R.id.workout_stat_cadence_title, 26);
        sViewsWithIds.put(R.id.workout_stat_cadence, 27);
        sViewsWithIds.put(R.id.workout_stat_resistance_title, 28);
        sViewsWithIds.put(R.id.workout_stat_resistance, 29);
        sViewsWithIds.put(R.id.workout_stat_hr_title, 30);
        sViewsWithIds.put(R.id.workout_stat_hr, 31);
        sViewsWithIds.put(R.id.output_graph_label, 32);
        sViewsWithIds.put(R.id.output_graph_layout, 33);
        sViewsWithIds.put(R.id.output_graph, 34);
        sViewsWithIds.put(R.id.distance_graph_label, 35);
        sViewsWithIds.put(R.id.distance_graph_layout, 36);
        sViewsWithIds.put(R.id.distance_graph, 37);
        sViewsWithIds.put(R.id.calories_graph_label, 38);
        sViewsWithIds.put(R.id.calories_graph_layout, 39);
        sViewsWithIds.put(R.id.calorie_graph, 40);
        sViewsWithIds.put(R.id.hr_graph_label, 41);
        sViewsWithIds.put(R.id.hr_graph_layout, 42);
        sViewsWithIds.put(R.id.heart_rate_graph, 43);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The slot-1 ConstraintLayout that holds the include. It has no id entry, so it is kept
     * privately only so that its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    /**
     * mapBindings walks the tree under root and fills a 44-element array. That count must match
     * the sIncludes size and be greater than the highest slot index in either table.
     */
    public FragmentProgressDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the local field count: the single observable slot, id 0, is the back button,
     * which onFieldChange handles. Every cast below depends on the slot numbers in sViewsWithIds,
     * so a layout change needs both updated together.
     */
    private FragmentProgressDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.github.mikephil.charting.charts.HorizontalBarChart) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.FrameLayout) bindings[39]
            , (android.widget.TextView) bindings[3]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[24]
            , (android.widget.LinearLayout) bindings[10]
            , (com.github.mikephil.charting.charts.HorizontalBarChart) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.FrameLayout) bindings[36]
            , (com.github.mikephil.charting.charts.HorizontalBarChart) bindings[43]
            , (android.widget.TextView) bindings[41]
            , (android.widget.FrameLayout) bindings[42]
            , (com.github.mikephil.charting.charts.HorizontalBarChart) bindings[34]
            , (android.widget.TextView) bindings[32]
            , (android.widget.FrameLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[18]
            );
        // Links the included back-button binding to this one as its container.
        setContainedBinding(this.detailBackButton);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked this id-less view during mapping, now that the view is held
        // in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so that a later bind(view) on the same tree can
        // find it.
        setRootTag(root);
        // Runs last, after the fields, including detailBackButton, are assigned, because
        // invalidateAll uses them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: flag 1 (0x2) alone marks everything dirty, overwriting the
        // all-ones initial value and any single-flag state.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child too, so the next pass refreshes the whole screen, not only this
        // level.
        detailBackButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has any dirty flag or the included back button still has
            // work queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detailBackButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any variable id and stores nothing, returning true in every case.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included binding observes on the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        detailBackButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the back button, is observed. Any other id returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailBackButton((selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailBackButton(selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding DetailBackButton, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0 and returns true, which lets the base
        // class request a rebind. Changes to single fields of the back button return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared under the lock before work starts, so a change arriving during the
        // pass sets them again and triggers another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This level has no expressions of its own, so the whole pass is running the back button's
        // pending bindings.
        executeBindingsOn(detailBackButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailBackButton
        flag 1 (0x2L): null
    flag mapping end*/
}
