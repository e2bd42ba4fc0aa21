/*
 * Builds the product selection binding from an inflated view tree and keeps the included back
 * button binding in step with it. Two static tables steer mapBindings: the root in slot 0 holds
 * the back_button include in slot 1, and seven view ids take slots 2 through 8. The constructor
 * casts each slot into the matching superclass field, registers the back button as a contained
 * binding, tags the root and asks for a first rebind. The dirty flags word is shared by the
 * methods below: bit 0 is set when the back button changes, bit 1 when everything is invalidated.
 * executeBindings clears all bits and only runs the back button's pending work.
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

public class FragmentProductSelectionBindingImpl extends FragmentProductSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 9 slots: the root (0), the include (1) and the seven id views (2 to 8); this
        // must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Declares that the view in slot 0 holds an include tagged back_button, whose binding goes
        // into slot 1 and whose layout is R.layout.back_button.
        sIncludes.setIncludes(0, 
            new String[] {"back_button"},
            new int[] {1},
            new int[] {R.layout.back_button});
        // Maps each view id to its fixed slot in the bindings array, so the constructor can read,
        // for example, R.id.bike_selection_left_arrow from slot 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.core_title, 2);
        sViewsWithIds.put(R.id.view3, 3);
        sViewsWithIds.put(R.id.textView8, 4);
        sViewsWithIds.put(R.id.bike_selection_left_arrow, 5);
        sViewsWithIds.put(R.id.prodList, 6);
        sViewsWithIds.put(R.id.bike_selection_right_arrow, 7);
        sViewsWithIds.put(R.id.equipment_loading, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProductSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and returns a 9-element array in which each view or
        // included binding sits at the slot the tables above gave it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentProductSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field, for the back button, then each slot cast to its type; the left
        // arrow comes from bindings[5] because its id was put at 5.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        // Registers the included binding as local field 0, so its changes arrive in onFieldChange
        // and can mark this binding dirty.
        setContainedBinding(this.prodSelectionBackButton);
        setRootTag(root);
        // Sets the flags and schedules a first binding pass, so the included button gets bound
        // even if nothing changes later.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: the flag word becomes only bit 1, the
                // full-invalidation bit, and any earlier bits are dropped.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, so its views are rebound along with this one.
        prodSelectionBackButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set, whether bit 0 from the back button or bit 1 from invalidateAll,
            // means work is still waiting.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no bits set here, pending work can still sit inside the included back button
        // binding.
        if (prodSelectionBackButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value; this binding declares no variables, and true
        // reports the call as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included layout observes data on the same lifecycle
        // as this one.
        prodSelectionBackButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the back button registered in the constructor, exists; any other id
        // gives false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeProdSelectionBackButton((selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProdSelectionBackButton(selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding ProdSelectionBackButton, int fieldId) {
        // Only a change to every property (BR._all) of the nested binding sets bit 0; a change to
        // a single field returns false and triggers no rebind.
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
            // The flags are cleared before the pass runs, so a change that arrives during it sets
            // a bit again and is not lost.
            mDirtyFlags = 0;
        }
        // This layout binds no expressions of its own, so executing means running the included
        // back button's pending bindings.
        executeBindingsOn(prodSelectionBackButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): prodSelectionBackButton
        flag 1 (0x2L): null
    flag mapping end*/
}
