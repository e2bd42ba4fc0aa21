/*
 * Concrete binding for fragment_featured. mapBindings fills a 7-slot array from the view ids in
 * the static table, and the constructor casts the slots into the parent's view fields. The only
 * bound behaviour is a click listener on the notification button. executeBindings installs it when
 * the invalidate-all bit 0x4 is set, and clicks travel through mCallback15 to
 * _internalCallbackOnClick, which navigates to the notification screen. The two variables are
 * stored by their setters or set by id through setVariable.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public class FragmentFeaturedBindingImpl extends FragmentFeaturedBinding implements selrevo.fitnation.viatek.com.selrevo_new.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slot 0 is the root and slot 1 the notification button,
        // which is absent from this id table and has its tag cleared in the constructor, so ids
        // start at slot 2.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.featured_header_background, 2);
        sViewsWithIds.put(R.id.featured_notification_indicator, 3);
        sViewsWithIds.put(R.id.featured_core_title, 4);
        sViewsWithIds.put(R.id.featured_recycler, 5);
        sViewsWithIds.put(R.id.featured_loading, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public FragmentFeaturedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFeaturedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.featuredBtnNotification.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new selrevo.fitnation.viatek.com.selrevo_new.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, the one executeBindings tests before setting the
                // click listener.
                mDirtyFlags = 0x4L;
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
        // Variable id 3 maps to currentLiveClass and 18 to passClassType; any other id returns
        // false, and a value of the wrong type throws ClassCastException from the cast.
        if (3 == variableId) {
            setCurrentLiveClass((selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject) variable);
        }
        else if (18 == variableId) {
            setPassClassType((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentLiveClass(@Nullable selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject CurrentLiveClass) {
        // Stores the value only; no dirty bit is set and no rebind is requested.
        this.mCurrentLiveClass = CurrentLiveClass;
    }
    @Override
    public void setPassClassType(@Nullable java.lang.String PassClassType) {
        this.mPassClassType = PassClassType;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during the bind is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Set after invalidateAll, which the constructor calls, so the listener is attached on the
        // first bind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.featuredBtnNotification.setOnClickListener(mCallback15);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Resolves the NavController from the clicked view's hierarchy and navigates to
        // notificationFragment; findNavController throws IllegalStateException when the view has
        // none.
        androidx.navigation.Navigation.findNavController(callbackArg_0);

        if (androidx.navigation.Navigation.findNavController(callbackArg_0) != null) {
            androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(R.id.notificationFragment);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
