/*
 * Ties a boolean isEmpty to the visibility of three empty-state views and keeps an included back
 * button binding in step. Setters store the value, raise a bit in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears the bits under the lock and writes only the views
 * those bits reach. It then always hands on to the back button. invalidateAll runs at the end of
 * the constructor so that the first pass writes every view.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import selrevo.fitnation.viatek.com.selrevo_new.BR;
import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for fragment_my_equipment: the equipment list with the included back button; isEmpty
 * shows the empty-state icon and texts in place of the list.
 */
public class FragmentMyEquipmentBindingImpl extends FragmentMyEquipmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 to 3 the views tagged by the isEmpty expressions, 4 the included
        // back button and 5 to 10 the views with ids only.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"back_button"},
            new int[] {4},
            new int[] {R.layout.back_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.core_title, 5);
        sViewsWithIds.put(R.id.header_divider, 6);
        sViewsWithIds.put(R.id.descriptive_text, 7);
        sViewsWithIds.put(R.id.my_equipment_list, 8);
        sViewsWithIds.put(R.id.add_equipment, 9);
        sViewsWithIds.put(R.id.my_equipment_loading, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMyEquipmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an 11-slot array using the numbers in the static
        // block; the private constructor then splits that array into typed handles.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMyEquipmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the one observed local field, the back button, which onFieldChange watches as
        // id 0. The arguments follow the base constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[6]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noEquipAdd.setTag(null);
        this.noEquipIcon.setTag(null);
        this.noEquipText.setTag(null);
        setContainedBinding(this.myEquipBackButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set rather than ORed: 0x4 is in the 0x6 mask, so the next pass rewrites the
                // three visibilities even if isEmpty never changed. The back button is reset by
                // its own invalidateAll on the next line.
                mDirtyFlags = 0x4L;
        }
        myEquipBackButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (myEquipBackButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isEmpty == variableId) {
            // A null or non-Boolean value fails the (boolean) cast before the setter runs. Any
            // other id returns false and changes nothing.
            setIsEmpty((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmpty(boolean IsEmpty) {
        // Only the flag is set under the lock. Calls made before the scheduled pass collapse into
        // one, and the view writes use the last value stored.
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isEmpty);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        myEquipBackButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMyEquipBackButton((selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyEquipBackButton(selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding MyEquipBackButton, int fieldId) {
        // Only a whole-object change marks bit 0x1. That bit lies outside the 0x6 mask, so the
        // visibilities are not recomputed for it.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are taken and cleared in one locked step, so a setter call during the view
            // writes sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isEmpty = mIsEmpty;
        int isEmptyViewVISIBLEViewGONE = 0;

        // Example: after setIsEmpty(true), dirty is 0x2, 0x2 & 0x6 is non-zero, and all three
        // views become VISIBLE; false makes them GONE. The equipment list itself is never changed
        // here.
        if ((dirtyFlags & 0x6L) != 0) {
                // read isEmpty ? View.VISIBLE : View.GONE
                isEmptyViewVISIBLEViewGONE = ((isEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.noEquipAdd.setVisibility(isEmptyViewVISIBLEViewGONE);
            this.noEquipIcon.setVisibility(isEmptyViewVISIBLEViewGONE);
            this.noEquipText.setVisibility(isEmptyViewVISIBLEViewGONE);
        }
        // Runs on every pass, outside the mask check, so the button's own pending bindings are
        // always applied.
        executeBindingsOn(myEquipBackButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myEquipBackButton
        flag 1 (0x2L): isEmpty
        flag 2 (0x4L): null
    flag mapping end*/
}
