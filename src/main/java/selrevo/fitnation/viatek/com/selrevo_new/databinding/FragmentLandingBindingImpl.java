/*
 * Binds the landing layout's two buttons: click listeners are created once and attached on a full
 * pass, and the sign-up button's visibility follows prevUser. There is no id table, so mapBindings
 * fills three slots from the layout's bound views: the root in slot 0, log-in in slot 1 and
 * sign-up in slot 2. setPrevUser, called directly or through setVariable with id 19, sets bit 0x1,
 * while invalidateAll sets bit 0x2. executeBindings applies only the parts whose bits are set.
 * Both clicks route through _internalCallbackOnClick, keyed by the source id each listener wrapper
 * was built with.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.generated.callback.OnClickListener;

/**
 * Binding for the landing layout. The log-in and sign-up clicks navigate through the landing
 * actions, and prevUser hides the sign-up button while a previous user is restored.
 */
public class FragmentLandingBindingImpl extends FragmentLandingBinding implements OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no includes and no views bound by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public FragmentLandingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, namely the root and the two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentLandingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0: nothing observable is tracked here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Tags on the bound views are cleared once mapping has read them.
        this.loginButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.signupButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; assigning it replaces any earlier prevUser bit,
                // which the 0x3 masks cover anyway.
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
        // Any id other than 19 returns false and stores nothing.
        if (19 == variableId) {
            // Unboxing throws NullPointerException for null and ClassCastException for a value
            // that is not a Boolean.
            setPrevUser((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPrevUser(boolean PrevUser) {
        this.mPrevUser = PrevUser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 19 is the same id setVariable accepts, so observers of prevUser hear the change.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        boolean prevUser = mPrevUser;
        // Starts at 0, which is View.VISIBLE, but it is only read when the 0x3 mask below matches.
        int prevUserViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // Example: prevUser true with bit 0x1 set gives View.GONE; false gives
                // View.VISIBLE.
                prevUserViewGONEViewVISIBLE = ((prevUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            // Listeners are attached only on a full-refresh pass, not when only prevUser changed,
            // because the same instances are reused.
            this.loginButton.setOnClickListener(mCallback1);
            this.signupButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The first pass carries bit 0x2, so visibility is set from the current prevUser even
            // before the setter is ever called.
            this.signupButton.setVisibility(prevUserViewGONEViewVISIBLE);
        }
    }

    /**
     * Source 1 is the log-in button, source 2 the sign-up button; each navigates with the
     * NavController found from the clicked view.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids other than 1 and 2 do nothing.
        switch(sourceId) {
            case 1: {
                // findNavController searches up from the clicked view and throws
                // IllegalStateException if no NavController is found.
                androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(R.id.landing_to_login);
                break;
            }
            case 2: {
                androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(R.id.landing_to_signup);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): prevUser
        flag 1 (0x2L): null
    flag mapping end*/
}
