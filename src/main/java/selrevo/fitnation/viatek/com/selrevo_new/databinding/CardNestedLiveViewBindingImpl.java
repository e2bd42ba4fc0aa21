/*
 * Concrete binding for the live row, made of nine mapped slots, one of which is the included
 * class-type binding. It tracks three dirty flags: 0x1 for a change reported by the included
 * binding, 0x2 for passClassType and 0x4 for a full invalidation. executeBindings passes
 * passClassType to helperIncluded when flag 0x2 or 0x4 is set, then always runs the child's
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner all reach down into
 * helperIncluded, so the parent and child stay in step.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the live row of Home: the class carousel with its chevrons and placeholders, and the
 * included class-type buttons, whose selected entry follows passClassType.
 */
public class CardNestedLiveViewBindingImpl extends CardNestedLiveViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the included class-type buttons, 2 to 8 views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include is declared on slot 0, the root; the tag name, target slot 1 and layout id
        // must match the include in the XML, or slot 1 stays empty.
        sIncludes.setIncludes(0,
            new String[] {"helper_category_types"},
            new int[] {1},
            new int[] {R.layout.helper_category_types});
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 2 to 8, after the root and the include.
        sViewsWithIds.put(R.id.placeholder_text, 2);
        sViewsWithIds.put(R.id.placeholder_treadmill_card, 3);
        sViewsWithIds.put(R.id.card_recycler_layout, 4);
        sViewsWithIds.put(R.id.featured_live_recycler, 5);
        sViewsWithIds.put(R.id.card_chevron_left, 6);
        sViewsWithIds.put(R.id.card_chevron_right, 7);
        sViewsWithIds.put(R.id.featured_live_loading, 8);
    }

    public CardNestedLiveViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: root, the include and seven id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CardNestedLiveViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 0 is the included binding, watched for changes.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.HelperCategoryTypesBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        // Clears the marker tag on the root; setRootTag below ties the binding to that view.
        this.featuredPageLL.setTag(null);
        // Registers the child, so its rebinds are driven from this binding and it inherits this
        // binding's lifecycle owner.
        setContainedBinding(this.helperIncluded);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough: executeBindings tests the mask 0x6, so a full invalidation
                // pushes passClassType again even if it was never set.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full refresh reaches the class-type buttons.
        helperIncluded.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts as pending if the child has unrun work, even when this binding's own flags are
        // clear.
        if (helperIncluded.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the BR id of passClassType.
        if (18 == variableId) {
            // The cast throws ClassCastException if a non-String value arrives under this id.
            setPassClassType((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPassClassType(@Nullable java.lang.String PassClassType) {
        // The field is written before the flag is raised, so the rebind that follows reads the new
        // value.
        this.mPassClassType = PassClassType;
        synchronized(this) {
            // Sets 0x2 with OR, which keeps any flags already pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        // Several calls before the next frame lead to one executeBindings, which uses the last
        // value.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the child's LiveData bindings follow the same lifecycle.
        helperIncluded.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is helperIncluded; there are no other observed fields, so every
                // other id returns false.
                return onChangeHelperIncluded((selrevo.fitnation.viatek.com.selrevo_new.databinding.HelperCategoryTypesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHelperIncluded(selrevo.fitnation.viatek.com.selrevo_new.databinding.HelperCategoryTypesBinding HelperIncluded, int fieldId) {
        // fieldId 0 is the data binding id for a change of the whole child; changes to a single
        // property are not handled, so they return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks 0x1 and returns true, which asks the base class to rebind.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read outside the lock, so a setter called during this pass may set its flag
        // again for the next pass.
        java.lang.String passClassType = mPassClassType;
        // The included buttons take passClassType as their classType.
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after invalidateAll the flags are 0x4, and 0x4 & 0x6 is not 0, so the value
            // is set. With only 0x1 (a child change), 0x1 & 0x6 is 0, so it is skipped.
            this.helperIncluded.setClassType(passClassType);
        }
        // Runs on every pass, whichever flags were set, so pending child work is never left
        // waiting.
        executeBindingsOn(helperIncluded);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): helperIncluded
        flag 1 (0x2L): passClassType
        flag 2 (0x4L): null
    flag mapping end*/
}
