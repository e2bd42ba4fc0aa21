/*
 * Finds the full stat panel's views and has nothing to bind into them. The root LinearLayout is
 * found through its binding tag into slot 0, and the other twelve views by their ids into slots 2
 * to 13. The one dirty flag only records that a rebind is pending, and executeBindings clears it
 * without touching any view.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the workout stat section type full layout; its views are only looked up by id.
 */
public class WorkoutStatSectionTypeFullBindingImpl extends WorkoutStatSectionTypeFullBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stat_avg_title, 2);
        sViewsWithIds.put(R.id.stat_avg_value, 3);
        sViewsWithIds.put(R.id.stat_big_title, 4);
        sViewsWithIds.put(R.id.stat_big_value, 5);
        sViewsWithIds.put(R.id.stat_extra_one_title, 6);
        sViewsWithIds.put(R.id.stat_extra_one_value, 7);
        sViewsWithIds.put(R.id.stat_extra_two_title, 8);
        sViewsWithIds.put(R.id.stat_extra_two_value, 9);
        sViewsWithIds.put(R.id.stat_left_div_bottom, 10);
        sViewsWithIds.put(R.id.stat_left_div_top, 11);
        sViewsWithIds.put(R.id.stat_max_title, 12);
        sViewsWithIds.put(R.id.stat_max_value, 13);
    }
    public WorkoutStatSectionTypeFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, one more than slot 13, the highest one filled from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private WorkoutStatSectionTypeFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order. The root from slot 0
        // comes ninth, followed by the bottom divider from slot 10 and the top divider from slot
        // 11.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // Only the root was found through a binding tag, so it is the only view whose tag is
        // cleared.
        this.statFullLayoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means invalidate all. It keeps hasPendingBindings true
                // until the next executeBindings.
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
        // The layout has no variables, so nothing is stored and every id is answered with true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable fields are tracked, so every change is
        // reported as not handled.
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
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
