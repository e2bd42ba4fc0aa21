/*
 * Concrete binding for activity_core. The layout declares no variables or observable fields, so
 * its bind step only clears the dirty flag. The static tables map view ids to slots in the array
 * that mapBindings fills, and the private constructor hands those slots to the parent's fields.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.ui.BottomNavViewPager;

public class ActivityCoreBindingImpl extends ActivityCoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 hold the views found by id, and slot 0 is the root. That is why mapBindings
        // is asked for 4 entries and the LinearLayout parameter reads bindings[0].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_nav_pager, 1);
        sViewsWithIds.put(R.id.bottom_nav_border, 2);
        sViewsWithIds.put(R.id.bottom_navigation, 3);
    }

    /**
     * Starts with all bits set, so a binding is pending from creation. invalidateAll then narrows
     * it to the single bit, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityCoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,             0
            ,(View) bindings[2]
            ,(BottomNavViewPager) bindings[1]
            ,(BottomNavigationView) bindings[3]
            ,(LinearLayout) bindings[0]
            );
        this.coreRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * No variables are declared, so every id is reported as handled without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
