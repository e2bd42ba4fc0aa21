/*
 * Binds the web screen, whose only binding work is the nested back-button binding. The id table
 * puts the header, WebView and spinner in slots 2 to 4 and the include in slot 1, and mapBindings
 * fills the five slots. The constructor casts the slots, registers the child as local field 0 and
 * invalidates everything. From then on, invalidation, pending checks and the lifecycle owner are
 * passed to the child, a child change sets flag 0x1, and executeBindings clears the flags and
 * rebinds the child.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.BR;
import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Concrete binding for fragment_web with no variables; it only forwards
 * rebinds to the included back button.
 */
public class FragmentWebBindingImpl extends FragmentWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // slot 0 the root, 1 the included back_button binding, 2 on the views with ids
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include is looked up inside view index 0, the root, by the tag back_button, and is
        // built from R.layout.back_button.
        sIncludes.setIncludes(0,
            new String[] {"back_button"},
            new int[] {1},
            new int[] {R.layout.back_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView_header, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.webView_loading, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves room for the back button. Slot 3, the WebView, is passed
        // before slot 2, the header, as the parent's parameters require.
        super(bindingComponent, root, 1
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) bindings[1]
            , (android.webkit.WebView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // From here on, the child's change notices reach onFieldChange as local field 0.
        setContainedBinding(this.webBackButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is folded into the full-rebind bit
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        webBackButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child means pending work, even when this binding's flags are clear.
        if (webBackButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child follows the same lifecycle owner as this binding.
        webBackButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWebBackButton((selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebBackButton(selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding WebBackButton, int fieldId) {
        // Any field id other than BR._all is ignored and returns false.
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
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the child's pending bindings inside this pass.
        executeBindingsOn(webBackButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): webBackButton
        flag 1 (0x2L): null
    flag mapping end*/
}
