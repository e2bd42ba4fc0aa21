/*
 * Concrete binding for fragment_progress_list, built the same way as the detail binding but with 5
 * slots. mapBindings fills slot 0 with the root ConstraintLayout, slot 1 with the back_button
 * include and slots 2 to 4 with the id'd views, then the constructor casts them into fields. No
 * variable is stored, so each binding pass only re-runs the included back button, with mDirtyFlags
 * marking pending work.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.BR;
import selrevo.fitnation.viatek.com.selrevo_new.R;

public class FragmentProgressListBindingImpl extends FragmentProgressListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots. The back_button include sits directly under the root at slot 0, and its
        // binding is stored at slot 1, which becomes progressListBackButton.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"back_button"},
            new int[] {1},
            new int[] {R.layout.back_button});
        // Id-to-slot map. For example, R.id.workout_list_RV goes to 4, which the constructor casts
        // to RecyclerView for workoutListRV.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.workout_date_period, 2);
        sViewsWithIds.put(R.id.progress_list_divider, 3);
        sViewsWithIds.put(R.id.workout_list_RV, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The 5 here must equal the sIncludes size and exceed every slot index used.
     */
    public FragmentProgressListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentProgressListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, id 0, the back button. Casts follow the slot numbers above: 1
        // for the back button, 3 for the divider, 2 for the date TextView and 4 for the list.
        super(bindingComponent, root, 1
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included binding to this one as its container before the initial invalidation.
        setContainedBinding(this.progressListBackButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 (flag 1) marks everything dirty and discards earlier bits. The
                // child is then invalidated as well so that the whole tree rebinds.
                mDirtyFlags = 0x2L;
        }
        progressListBackButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this level or the included back button has queued work.
        if (progressListBackButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner so the included binding observes on the same lifecycle.
        progressListBackButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the back button, is observed. Any other id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressListBackButton((selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressListBackButton(selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding ProgressListBackButton, int fieldId) {
        // A whole-object change sets flag 0 and returns true so the base class requests a rebind;
        // field-level changes return false.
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
        synchronized(this) {
            // Cleared under the lock before work, so a change made during the pass dirties the
            // binding again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressListBackButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressListBackButton
        flag 1 (0x2L): null
    flag mapping end*/
}
