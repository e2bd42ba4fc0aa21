/*
 * Binds the on-demand filter layout to its views and keeps its one included back-button binding in
 * step with it. The constructor fills a 23-slot array from the view tree and hands each slot to
 * the base class as a typed view. State is a single dirty-flag word guarded by this object's lock.
 * invalidateAll, setLifecycleOwner and executeBindings each forward to the back-button binding as
 * well as acting on this one. The layout declares no variables, so nothing but the back button
 * ever makes a rebind pending.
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
 * Binding for fragment_on_demand_filter: the filter sections, their lists and buttons, with the
 * included back button; no expressions.
 */
public class FragmentOnDemandFilterBindingImpl extends FragmentOnDemandFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the included back button and 2 to 22 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Index 0 says the include sits directly inside the root view; "back_button" is its tag, 1
        // is the slot its binding fills, and the layout id tells mapBindings which binding class
        // to create.
        sIncludes.setIncludes(0,
            new String[] {"back_button"},
            new int[] {1},
            new int[] {R.layout.back_button});
        // Each view id maps to the slot mapBindings stores that view in, and the numbers must
        // match the slot casts in the private constructor or a view lands in the wrong field or
        // the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_show_filtered_workouts, 2);
        sViewsWithIds.put(R.id.class_filter_header, 3);
        sViewsWithIds.put(R.id.clear_filters, 4);
        sViewsWithIds.put(R.id.genre_button_layout, 5);
        sViewsWithIds.put(R.id.genre_expand_button, 6);
        sViewsWithIds.put(R.id.genreRV, 7);
        sViewsWithIds.put(R.id.instructor_button_layout, 8);
        sViewsWithIds.put(R.id.instructor_expand_button, 9);
        sViewsWithIds.put(R.id.instructorRV, 10);
        sViewsWithIds.put(R.id.length_button_layout, 11);
        sViewsWithIds.put(R.id.length_expand_button, 12);
        sViewsWithIds.put(R.id.lengthRV, 13);
        sViewsWithIds.put(R.id.levelRV, 14);
        sViewsWithIds.put(R.id.ondemand_filter_genre_title, 15);
        sViewsWithIds.put(R.id.ondemand_filter_instructor_title, 16);
        sViewsWithIds.put(R.id.ondemand_filter_length_title, 17);
        sViewsWithIds.put(R.id.ondemand_filter_level_title, 18);
        sViewsWithIds.put(R.id.ondemand_filter_type_title, 19);
        sViewsWithIds.put(R.id.type_button_layout, 20);
        sViewsWithIds.put(R.id.type_expand_button, 21);
        sViewsWithIds.put(R.id.typeRV, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the root's view tree once. The array length 23 must cover the highest
     * slot, 22, plus the root in slot 0.
     */
    public FragmentOnDemandFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentOnDemandFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves local field id 0 for the included back button, which
        // onFieldChange listens to. Each argument is cast by slot number, in the order the base
        // constructor declares its fields.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the back button, so that binding's rebind requests
        // go through this one.
        setContainedBinding(this.filterBackButton);
        // Stores this binding in the root view's tag, so later lookups on the root return it
        // instead of binding again.
        setRootTag(root);
        // The field initializer has already set every flag. This call replaces that with flag 1
        // alone and also schedules a first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any pending flag 0 is dropped. That is harmless
                // because the full rebind also runs the child.
                mDirtyFlags = 0x2L;
        }
        filterBackButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the back button alone is enough to report pending work, even when
        // this binding's own flags are clear.
        if (filterBackButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, because this layout declares no variables to accept.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included binding observes against the same lifecycle as this
        // one.
        filterBackButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the back button; any other id returns false, and no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeFilterBackButton((selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilterBackButton(selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding FilterBackButton, int fieldId) {
        // Only a whole-object change (BR._all) sets flag 0. Returning true lets the base class
        // request a rebind.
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
        // Reading and clearing the flags under the lock means a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no expressions in this layout, binding consists only of running the back button's
        // pending bindings.
        executeBindingsOn(filterBackButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filterBackButton
        flag 1 (0x2L): null
    flag mapping end*/
}
