/*
 * Connects the friend search layout's views to one binding object and keeps its two included
 * bindings, the back button and the shared friends list, in step with it. The constructor maps the
 * inflated tree into an 8-slot array and casts those slots into the superclass fields. It then
 * registers both includes as contained bindings and marks everything dirty. Setters and
 * child-change callbacks OR bits into mDirtyFlags under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits in one locked step, pushes isEmpty down only
 * when its bit or the full-refresh bit is set, and then flushes both children.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the friend search screen; isEmpty is handed on to the included friends list, which
 * then shows its empty state (no results) instead of the list.
 */
public class FragmentFriendsSearchBindingImpl extends FragmentFriendsSearchBinding {

    /**
     * Tells mapBindings which slots hold included layouts instead of plain views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to slots 3 to 7; these slot numbers must match the indices the private
     * constructor casts.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 view slots; the included back_button and shared_friends_layout sit in the root (view 0)
        // and fill slots 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The names, slots and layouts arrays are read in parallel, so entry i of each describes
        // the same include; all of them hang off the root in slot 0.
        sIncludes.setIncludes(0,
            new String[] {"back_button", "shared_friends_layout"},
            new int[] {1, 2},
            new int[] {R.layout.back_button, R.layout.shared_friends_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.core_title, 3);
        sViewsWithIds.put(R.id.friends_search_bar, 4);
        sViewsWithIds.put(R.id.friends_search_icon, 5);
        sViewsWithIds.put(R.id.friends_search, 6);
        sViewsWithIds.put(R.id.cancel_friend_serach, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root and returns 8 objects indexed by the tables above; included layouts
     * come back as their own binding objects.
     */
    public FragmentFriendsSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFriendsSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 gives the two includes local field ids 0 and 1, which onFieldChange switches
        // on; each cast reads the slot its id was mapped to, e.g. core_title is slot 3.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.SharedFriendsLayoutBinding) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag once mapping has read it; setRootTag below then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        // Registers each include as a child, so this binding is notified of its changes.
        setContainedBinding(this.friendsSearchBackButton);
        setContainedBinding(this.friendsSharedIncludedLayout);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since a full refresh covers every other bit; the 0xc
                // mask in executeBindings includes 0x8, so isEmpty is pushed on this pass too.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated as well, because a full refresh of this screen must also redraw
        // the included views.
        friendsSearchBackButton.invalidateAll();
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
        // A pending change in either include counts as pending here, even when this binding's own
        // flags are clear.
        if (friendsSearchBackButton.hasPendingBindings()) {
            return true;
        }
        if (friendsSharedIncludedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for id 10; any other id returns false and stores nothing.
        boolean variableSet = true;
        // 10 is BR.isEmpty
        if (10 == variableId) {
            // The value must be a Boolean or null, otherwise the cast throws ClassCastException.
            setIsEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsEmpty(@Nullable java.lang.Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            // Bit 0x4 marks isEmpty; the rebind is only scheduled below, not run here.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same lifecycle owner, so their observers start and stop with this
        // screen.
        this.friendsSearchBackButton.setLifecycleOwner(lifecycleOwner);
        this.friendsSharedIncludedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are the includes in the order given by the count passed to super; any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFriendsSearchBackButton((selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) object, fieldId);
            case 1 :
                return onChangeFriendsSharedIncludedLayout((selrevo.fitnation.viatek.com.selrevo_new.databinding.SharedFriendsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFriendsSearchBackButton(selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding FriendsSearchBackButton, int fieldId) {
        // Only field 0 of the child sets dirty bit 0x1 and reports a change; other fields return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFriendsSharedIncludedLayout(selrevo.fitnation.viatek.com.selrevo_new.databinding.SharedFriendsLayoutBinding FriendsSharedIncludedLayout, int fieldId) {
        // Same rule as the back button, using bit 0x2.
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
            // Taking and clearing the bits in one locked step means a setter that runs during this
            // pass sets a bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isEmpty = mIsEmpty;

        // Example: after setIsEmpty alone the flags are 0x4, and 0x4 & 0xc is nonzero, so the
        // value is pushed; after a child change alone the flags are 0x1, and 0x1 & 0xc is 0, so it
        // is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            // the included list shows its empty state when this screen's isEmpty is true
            this.friendsSharedIncludedLayout.setIsEmpty(isEmpty);
        }
        // batch finished
        executeBindingsOn(friendsSearchBackButton);
        // Both children are flushed on every pass whatever the bits, so their own pending bindings
        // run in the same batch.
        executeBindingsOn(friendsSharedIncludedLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): friendsSearchBackButton
        flag 1 (0x2L): friendsSharedIncludedLayout
        flag 2 (0x4L): isEmpty
        flag 3 (0x8L): null
    flag mapping end*/
}
