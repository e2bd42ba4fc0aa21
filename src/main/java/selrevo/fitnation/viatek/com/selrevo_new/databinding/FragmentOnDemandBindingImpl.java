/*
 * Drives the visibility of the on-demand empty text from a primitive isEmpty and otherwise only
 * holds the screen's view handles. setIsEmpty stores the value, raises bit 0x1 and requests a
 * rebind. executeBindings takes the bits under the lock and writes the one visibility when bit 0x1
 * or the full-invalidate bit 0x2 is set. With no included layouts and no observed fields, nothing
 * outside this binding feeds its flags.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.BR;
import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for fragment_on_demand: the class grid with its header, type buttons and search bar;
 * isEmpty shows the empty-state text.
 */
public class FragmentOnDemandBindingImpl extends FragmentOnDemandBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the view tagged by the isEmpty expression and 2 to 13 the views
        // with ids only.
        sIncludes = null;
        // With no included layout, sIncludes is null and mapBindings uses only this id table;
        // there are 14 slots in all, counting the root and the empty text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.demand_header_background, 2);
        sViewsWithIds.put(R.id.demand_core_title, 3);
        sViewsWithIds.put(R.id.btn_search_toggle, 4);
        sViewsWithIds.put(R.id.demand_btn_notification, 5);
        sViewsWithIds.put(R.id.demand_notification_indicator, 6);
        sViewsWithIds.put(R.id.search_barr, 7);
        sViewsWithIds.put(R.id.classes_ondemand, 8);
        sViewsWithIds.put(R.id.scenic_rides_ondemand, 9);
        sViewsWithIds.put(R.id.extra_miles_ondemand, 10);
        sViewsWithIds.put(R.id.btn_onDemand_filter, 11);
        sViewsWithIds.put(R.id.od_videos, 12);
        sViewsWithIds.put(R.id.on_demand_loading, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOnDemandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the highest slot, 13, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentOnDemandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.SearchView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onDemandEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is in the 0x3 mask, so the next pass rewrites the empty text even if isEmpty
                // is unchanged.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.isEmpty == variableId) {
            // A null or non-Boolean value throws on the unboxing cast; other ids return false
            // without touching state.
            setIsEmpty((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmpty(boolean IsEmpty) {
        // Only the field is written outside the lock. Repeated calls before the pass coalesce, and
        // the last value wins.
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isEmpty);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared together under the lock, so a setter running during the write
            // triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isEmpty = mIsEmpty;
        int isEmptyViewVISIBLEViewGONE = 0;

        // Example: setIsEmpty(true) leaves dirty at 0x1, 0x1 & 0x3 is non-zero, and the empty text
        // turns VISIBLE; false turns it GONE. The video list and the loader are never changed
        // here.
        if ((dirtyFlags & 0x3L) != 0) {
                // read isEmpty ? View.VISIBLE : View.GONE
                isEmptyViewVISIBLEViewGONE = ((isEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.onDemandEmpty.setVisibility(isEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isEmpty
        flag 1 (0x2L): null
    flag mapping end*/
}
