/*
 * Maps the inflated settings view tree into seven slots, passes them to the parent, and keeps the
 * included back-button binding in step. The layout has no expressions of its own, so mDirtyFlags
 * only records that a pass is due. executeBindings clears the flags and runs the included binding.
 * Invalidation, pending checks and the lifecycle owner are all passed on to that included binding.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 the included back_button layout, and 2 to 6 the views
        // listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"back_button"},
            new int[] {1},
            new int[] {R.layout.back_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.core_title, 2);
        sViewsWithIds.put(R.id.settings_divider, 3);
        sViewsWithIds.put(R.id.measurement_click_container, 4);
        sViewsWithIds.put(R.id.measurement_type, 5);
        sViewsWithIds.put(R.id.unit_type, 6);
    }

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, becomes toolBar, so the toolbar ConstraintLayout is the root view of
        // this layout. The 1 counts one observed field, the included back button.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the included binding so its changes arrive in onFieldChange as local field 0.
        setContainedBinding(this.settingsBackButton);
        this.toolBar.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so that the first pass runs and binds the back button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No expression sits behind bit 0x2. Any nonzero value makes hasPendingBindings
                // true and lets a pass run.
                mDirtyFlags = 0x2L;
        }
        settingsBackButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (settingsBackButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included back button observes under the same owner.
        settingsBackButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsBackButton((selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingsBackButton(selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding SettingsBackButton, int fieldId) {
        // 0: any property of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks a pass as due. executeBindings tests no bit; it only runs the included
                    // binding.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the included binding runs, so a change that
            // arrives in the meantime marks a new pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(settingsBackButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingsBackButton
        flag 1 (0x2L): null
    flag mapping end*/
}
