/*
 * Concrete binding for the activate-product layout. It locates the views once at construction and
 * keeps a bit mask, mDirtyFlags, of which inputs changed. On each binding pass it turns the two
 * boolean flags into VISIBLE or GONE for three views apiece. The setters and invalidateAll set
 * bits and request a rebind, and executeBindings later takes and clears the mask under the object
 * lock, updating only the views whose inputs are marked. Bit 0x1 stands for showActivation, 0x2
 * for showSerial and 0x4 for a full refresh.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public class FragmentActivateProductBindingImpl extends FragmentActivateProductBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slots 7 to 18 are filled from these ids, and
     * slots 0 to 6 come from the views that carry binding expressions, which is why mapBindings is
     * given a size of 19.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activate_header, 7);
        sViewsWithIds.put(R.id.activate_purchased_container, 8);
        sViewsWithIds.put(R.id.activate_purchased, 9);
        sViewsWithIds.put(R.id.store_purchased, 10);
        sViewsWithIds.put(R.id.purchased_from, 11);
        sViewsWithIds.put(R.id.divider_activate_1, 12);
        sViewsWithIds.put(R.id.date_text, 13);
        sViewsWithIds.put(R.id.date_purchased, 14);
        sViewsWithIds.put(R.id.dateDiv, 15);
        sViewsWithIds.put(R.id.btn_submit, 16);
        sViewsWithIds.put(R.id.bottom, 17);
        sViewsWithIds.put(R.id.activation_loading, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the tree under root once and returns the views in slot order. The private
     * constructor then casts each slot to its field type.
     */
    public FragmentActivateProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentActivateProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[17]
            , (android.widget.Button) bindings[16]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[12]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[10]
            );
        // These seven views (slots 0 to 6) were found through their binding tags, so the tags are
        // cleared once mapped. setRootTag links the root back to this binding. invalidateAll
        // schedules the first pass, which hides both groups because the flags start false.
        this.activateNumber.setTag(null);
        this.activationDiv.setTag(null);
        this.activationNumber.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.serial.setTag(null);
        this.serialDiv.setTag(null);
        this.serialNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, replacing any pending bits with 0x4. Every mask tested in
     * executeBindings includes 0x4, so both visibility groups are recomputed on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from the moment a setter or invalidateAll sets a bit until executeBindings zeroes the
     * mask.
     */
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
     * Routes a variable id to its typed setter: 21 goes to setShowActivation and 22 to
     * setShowSerial. Any other id returns false and changes nothing. The cast unboxes a Boolean,
     * so a null value throws NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setShowActivation((boolean) variable);
        }
        else if (22 == variableId) {
            setShowSerial((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the bit is set, so any pass that sees bit 0x1 also reads the new
     * value. notifyPropertyChanged informs this binding's listeners, and requestRebind schedules
     * the pass.
     */
    @Override
    public void setShowActivation(boolean ShowActivation) {
        this.mShowActivation = ShowActivation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setShowSerial(boolean ShowSerial) {
        this.mShowSerial = ShowSerial;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The mask is copied and zeroed inside the lock. A setter that runs during the pass therefore
     * sets a fresh bit for the next pass instead of having it wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showActivation = mShowActivation;
        boolean showSerial = mShowSerial;
        int androidxDatabindingViewDataBindingSafeUnboxShowActivationViewGONEViewVISIBLE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxShowSerialViewGONEViewVISIBLE = 0;

        // 0x5 is 0x1 or 0x4, so this recomputes when showActivation changed or on a full refresh.
        // For example, true yields View.VISIBLE and false yields View.GONE; safeUnbox just passes
        // the boxed primitive through.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(showActivation) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showActivation) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxShowActivationViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(showActivation)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x6 is 0x2 or 0x4. Changing only showSerial therefore leaves the activation views
        // untouched, and the reverse holds as well.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(showSerial) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showSerial) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxShowSerialViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(showSerial)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The apply step repeats the mask test because an uncomputed local keeps its default 0,
        // which equals View.VISIBLE. Without the guard, unchanged views would be forced visible.
        if ((dirtyFlags & 0x5L) != 0) {

            this.activateNumber.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowActivationViewGONEViewVISIBLE);
            this.activationDiv.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowActivationViewGONEViewVISIBLE);
            this.activationNumber.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowActivationViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.serial.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowSerialViewGONEViewVISIBLE);
            this.serialDiv.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowSerialViewGONEViewVISIBLE);
            this.serialNumber.setVisibility(androidxDatabindingViewDataBindingSafeUnboxShowSerialViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
