/*
 * Builds the profile binding from an inflated view tree and keeps it in step with the included
 * back button binding. Two static tables steer mapBindings: the root in slot 0 holds the
 * back_button include in slot 1, and 24 view ids take slots 2 through 25. The constructor casts
 * each slot into the matching superclass field, registers the back button as a contained binding,
 * tags the root and asks for a first rebind. The flag word is shared by the methods below: bit 0
 * marks a back button change and bit 1 marks full invalidation. A binding pass clears both bits
 * and only runs the back button's work, since the layout binds no expressions of its own.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import selrevo.fitnation.viatek.com.selrevo_new.BR;
import selrevo.fitnation.viatek.com.selrevo_new.R;

public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to 26 slots: the root (0), the include (1) and 24 id views (2 to 25); this must
        // equal the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // The root in slot 0 holds an include tagged back_button; its binding is stored in slot 1
        // and inflated from R.layout.back_button.
        sIncludes.setIncludes(0, 
            new String[] {"back_button"},
            new int[] {1},
            new int[] {R.layout.back_button});
        // Each view id gets a fixed slot; adding a view to the layout means a new slot here, a
        // larger size in both counts, and a new argument in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.core_title, 2);
        sViewsWithIds.put(R.id.profile_top_divider, 3);
        sViewsWithIds.put(R.id.btn_friends, 4);
        sViewsWithIds.put(R.id.btn_fitbit, 5);
        sViewsWithIds.put(R.id.btn_strava, 6);
        sViewsWithIds.put(R.id.btn_edit_bike, 7);
        sViewsWithIds.put(R.id.btn_switch_family_member, 8);
        sViewsWithIds.put(R.id.profile_second_divider, 9);
        sViewsWithIds.put(R.id.profImg, 10);
        sViewsWithIds.put(R.id.profile_user_name, 11);
        sViewsWithIds.put(R.id.profile_user_city, 12);
        sViewsWithIds.put(R.id.btn_editProfile, 13);
        sViewsWithIds.put(R.id.profile_third_divider, 14);
        sViewsWithIds.put(R.id.ProfileBikeType, 15);
        sViewsWithIds.put(R.id.tvProfileProduct, 16);
        sViewsWithIds.put(R.id.profile_fourth_divider, 17);
        sViewsWithIds.put(R.id.profile_workouts_count, 18);
        sViewsWithIds.put(R.id.workoutCount, 19);
        sViewsWithIds.put(R.id.profile_center_divider, 20);
        sViewsWithIds.put(R.id.profile_upcoming_count, 21);
        sViewsWithIds.put(R.id.upcomingWorkoutCount, 22);
        sViewsWithIds.put(R.id.profile_fifth_divider, 23);
        sViewsWithIds.put(R.id.workoutListRV, 24);
        sViewsWithIds.put(R.id.profile_loading, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree and returns a 26-element array with each view or nested
        // binding at the slot given above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field, then the slots in the superclass parameter order; ProfileBikeType
        // reads bindings[15] because R.id.ProfileBikeType was put at 15, and btnEditBike reads
        // bindings[7].
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) bindings[1]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[17]
            , (android.widget.ProgressBar) bindings[25]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        // Registers the back button binding as local field 0, so its changes reach onFieldChange
        // with id 0.
        setContainedBinding(this.profileBackButton);
        setRootTag(root);
        // Sets the flags and schedules the first binding pass, so the included button is bound
        // without any later change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: the word becomes bit 1 alone, dropping any bit 0 set before.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding too, so its views are rebound in the same pass.
        profileBackButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set here means a pass has not yet run since the last change or
            // invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no bits set here, work can still be pending inside the included back button
        // binding.
        if (profileBackButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, because this binding declares no
        // variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the nested binding the same owner, so both observe data on the same lifecycle.
        profileBackButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered; any other id falls through to false and marks
        // nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileBackButton((selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileBackButton(selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding ProfileBackButton, int fieldId) {
        // Only a change to every property (BR._all) of the back button binding sets bit 0; a
        // single-field change returns false and asks for no rebind.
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
            // The flags are cleared first, so a change that arrives while the pass runs sets a bit
            // again and triggers a later pass.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work; this layout has nothing else to bind.
        executeBindingsOn(profileBackButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileBackButton
        flag 1 (0x2L): null
    flag mapping end*/
}
