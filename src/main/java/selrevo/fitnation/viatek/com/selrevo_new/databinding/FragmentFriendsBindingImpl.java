/*
 * Builds the friends screen binding from an inflated tree that includes two other layouts. Mapping
 * fills six slots, the included back button and shared friends layout arrive as their own
 * bindings, and this binding becomes their parent. It keeps three dirty flags: one for each nested
 * binding and one for itself. Every invalidate, pending check, lifecycle owner and rebind is
 * passed on to both nested bindings, so the whole screen updates as one.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the friends screen; it drives the included back button and friends list bindings and
 * binds no variable of its own.
 */
public class FragmentFriendsBindingImpl extends FragmentFriendsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 6 view slots; the included back_button and shared_friends_layout sit in the root (view 0)
        // and fill slots 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The slot numbers must match the casts in the constructor: slot 1 becomes the back button
        // binding and slot 2 the shared friends binding.
        sIncludes.setIncludes(0,
            new String[] {"back_button", "shared_friends_layout"},
            new int[] {1, 2},
            new int[] {R.layout.back_button, R.layout.shared_friends_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The plain views with ids take slots 3 to 5.
        sViewsWithIds.put(R.id.core_title, 3);
        sViewsWithIds.put(R.id.friends_tabs, 4);
        sViewsWithIds.put(R.id.friends_pager, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFriendsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFriendsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observed fields 0 and 1, which onFieldChange maps to the back button and
        // the shared layout.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.SharedFriendsLayoutBinding) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is dropped once mapping is done.
        this.mboundView0.setTag(null);
        // Makes this binding the nested bindings' parent, so their rebind requests go through this
        // one.
        setContainedBinding(this.friendsBackButton);
        setContainedBinding(this.friendsSharedIncludedLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 2, the one owned by this binding, rather than flag 0, which belongs to
                // the back button.
                mDirtyFlags = 0x4L;
        }
        // Invalidating only this binding would leave the nested views stale.
        friendsBackButton.invalidateAll();
        friendsSharedIncludedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested bindings are checked after this binding's own flags, and the first pending
        // one found returns true. The result is false only when all three are clean.
        if (friendsBackButton.hasPendingBindings()) {
            return true;
        }
        if (friendsSharedIncludedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This layout declares no variables, so every id returns true without storing
            // anything.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the nested bindings follow the same lifecycle as the
        // screen.
        this.friendsBackButton.setLifecycleOwner(lifecycleOwner);
        this.friendsSharedIncludedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the back button binding and field 1 is the shared layout,
                // matching the count of 2 given to the base constructor.
                return onChangeFriendsBackButton((selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) object, fieldId);
            case 1 :
                return onChangeFriendsSharedIncludedLayout((selrevo.fitnation.viatek.com.selrevo_new.databinding.SharedFriendsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFriendsBackButton(selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding FriendsBackButton, int fieldId) {
        // Only field id 0 counts as a change, and it sets flag 0 (0x1). Any other id returns false
        // and leaves the flags as they were.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFriendsSharedIncludedLayout(selrevo.fitnation.viatek.com.selrevo_new.databinding.SharedFriendsLayoutBinding FriendsSharedIncludedLayout, int fieldId) {
        // The same rule applies to the shared layout, which owns flag 1 (0x2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // batch finished
        executeBindingsOn(friendsBackButton);
        // Runs any pending work in the nested bindings right away, back button first. This way one
        // rebind of this binding refreshes the entire screen, even though its own flags drive no
        // view changes.
        executeBindingsOn(friendsSharedIncludedLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friendsBackButton
        flag 1 (0x2L): friendsSharedIncludedLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
