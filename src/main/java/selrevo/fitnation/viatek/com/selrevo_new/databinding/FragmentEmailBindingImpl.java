/*
 * Concrete binding for fragment_email. A static table maps the layout's view ids and its one
 * include to slots in a 22-entry array, mapBindings fills that array from the inflated tree, and
 * the constructor casts each slot into the matching field of FragmentEmailBinding. No expressions
 * are bound, so the dirty-flag cycle serves only to keep the included back-button binding in step:
 * invalidation, pending checks, the lifecycle owner and execution all forward to emailBackButton.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public class FragmentEmailBindingImpl extends FragmentEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the inner ConstraintLayout, contains the back_button include, whose binding is
        // stored in slot 2; 22 is the total slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1, 
            new String[] {"back_button"},
            new int[] {2},
            new int[] {R.layout.back_button});
        // Slots 0 to 2 are the root, the inner layout and the include, so ids start at slot 3;
        // each slot number here must agree with the bindings index read in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.core_title, 3);
        sViewsWithIds.put(R.id.top_section_header, 4);
        sViewsWithIds.put(R.id.divider_top, 5);
        sViewsWithIds.put(R.id.email_after_ride, 6);
        sViewsWithIds.put(R.id.divider_email_1, 7);
        sViewsWithIds.put(R.id.email_community, 8);
        sViewsWithIds.put(R.id.divider_email_2, 9);
        sViewsWithIds.put(R.id.email_sales, 10);
        sViewsWithIds.put(R.id.divider_email_3, 11);
        sViewsWithIds.put(R.id.email_notifications, 12);
        sViewsWithIds.put(R.id.divider_email_4, 13);
        sViewsWithIds.put(R.id.email_promo, 14);
        sViewsWithIds.put(R.id.divider_email_5, 15);
        sViewsWithIds.put(R.id.bottom_section_header, 16);
        sViewsWithIds.put(R.id.divider_audio_1, 17);
        sViewsWithIds.put(R.id.switch_audio_background, 18);
        sViewsWithIds.put(R.id.divider_audio_2, 19);
        sViewsWithIds.put(R.id.switch_freestyle_ads, 20);
        sViewsWithIds.put(R.id.divider_audio_3, 21);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields: the included back-button binding, handled as
        // local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[5]
            , (android.widget.Switch) bindings[6]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) bindings[2]
            , (android.widget.Switch) bindings[8]
            , (android.widget.Switch) bindings[12]
            , (android.widget.Switch) bindings[14]
            , (android.widget.Switch) bindings[10]
            , (android.widget.Switch) bindings[18]
            , (android.widget.Switch) bindings[20]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the included binding to this one so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.emailBackButton);
        // Stores this binding on the root view so a later bind on that view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and replaces the all-ones start value; the include
                // is invalidated too, so both rebind on the next pass.
                mDirtyFlags = 0x2L;
        }
        emailBackButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's flags are nonzero, for example 0x1 after the back button
        // reported a change, or if the include still has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emailBackButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is examined; every call reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner.
        emailBackButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmailBackButton((selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmailBackButton(selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding EmailBackButton, int fieldId) {
        // Field id 0 means the whole included binding changed; it sets bit 0x1 and returns true so
        // a rebind is scheduled, while other field ids are ignored.
        if (fieldId == 0) {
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
            // Flags are cleared without being read because nothing here depends on them; the only
            // work is flushing the included binding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emailBackButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
