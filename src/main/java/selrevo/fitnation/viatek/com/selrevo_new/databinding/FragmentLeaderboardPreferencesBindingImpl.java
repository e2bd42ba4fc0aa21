/*
 * Wires the leaderboard preferences layout to its binding and keeps the included back button in
 * step. The constructor maps 17 slots: the root in slot 0, the back-button binding in slot 1, and
 * the id-mapped views in slots 2 to 16. It casts them into the superclass fields, registers the
 * include as a child and invalidates. Because no view here depends on a variable, executeBindings
 * only clears the flags and flushes the back button. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all reach into the child as well, so it is refreshed, checked and observed
 * together with this binding.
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
 * Concrete binding for fragment_leaderboard_preferences with no variables; it only forwards
 * rebinds to the included back button.
 */
public class FragmentLeaderboardPreferencesBindingImpl extends FragmentLeaderboardPreferencesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // slot 0 the root, 1 the included back_button binding, 2 on the views with ids
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include hangs off the root in slot 0 and fills slot 1; the name, slot and layout
        // arrays are read in parallel.
        sIncludes.setIncludes(0,
            new String[] {"back_button"},
            new int[] {1},
            new int[] {R.layout.back_button});
        // Ids map to slots 2 to 16, and these numbers must match the indices cast in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.core_title, 2);
        sViewsWithIds.put(R.id.edit_image_header, 3);
        sViewsWithIds.put(R.id.edit_image, 4);
        sViewsWithIds.put(R.id.edit_image_hint, 5);
        sViewsWithIds.put(R.id.edit_nickname_header, 6);
        sViewsWithIds.put(R.id.edit_nickname, 7);
        sViewsWithIds.put(R.id.edit_nickname_hint, 8);
        sViewsWithIds.put(R.id.edit_comment_header, 9);
        sViewsWithIds.put(R.id.edit_comment, 10);
        sViewsWithIds.put(R.id.edit_birthday_hint, 11);
        sViewsWithIds.put(R.id.show_birthday, 12);
        sViewsWithIds.put(R.id.edit_birthday, 13);
        sViewsWithIds.put(R.id.edit_weight_hint, 14);
        sViewsWithIds.put(R.id.edit_weight, 15);
        sViewsWithIds.put(R.id.btn_update_preferences, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLeaderboardPreferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the total slot count, one more than the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentLeaderboardPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 gives the back button local field id 0; the casts follow the superclass
        // parameter order, e.g. btn_update_preferences sits in slot 16 and is passed first.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) bindings[1]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once mapping has read it; setRootTag then records this binding
        // on the root.
        this.mboundView0.setTag(null);
        // Registers the back button as a child, so its changes reach onFieldChange as local field
        // 0.
        setContainedBinding(this.leaderboardPrefsBackButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and it replaces whatever was pending.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full refresh also redraws the back button.
        leaderboardPrefsBackButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in the back button counts as pending here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (leaderboardPrefsBackButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The back button observes with the same lifecycle owner as this screen.
        leaderboardPrefsBackButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the back button, is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLeaderboardPrefsBackButton((selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeaderboardPrefsBackButton(selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding LeaderboardPrefsBackButton, int fieldId) {
        // Only a change to BR._all sets bit 0x1 and reports a change.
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
        // All bits are dropped without being read, since nothing here is bound conditionally.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child runs its own pending bindings on every pass.
        executeBindingsOn(leaderboardPrefsBackButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leaderboardPrefsBackButton
        flag 1 (0x2L): null
    flag mapping end*/
}
