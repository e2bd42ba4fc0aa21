/*
 * Connects a workout preview screen's views to a MultiWorkoutObject and to an included back-button
 * binding. The constructor collects the views into an index-based array, clears their binding tags
 * and marks everything dirty. After that, setWorkoutItem and changes reported by the child binding
 * set bits in mDirtyFlags and schedule a rebind. executeBindings takes the flags under the lock,
 * copies the item's instructor, name and erating into three text views when needed, and always
 * finishes by running the back button's own pending bindings.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public class FragmentWorkoutPreviewBindingImpl extends FragmentWorkoutPreviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty slots cover indexes 0 to 19 used below; slot 1 holds the layout that contains the
        // back_button include, whose binding lands in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"back_button"},
            new int[] {5},
            new int[] {R.layout.back_button});
        // Views found by id rather than by binding tag, each mapped to its slot in the bindings
        // array, for example core_title to slot 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.core_title, 6);
        sViewsWithIds.put(R.id.workout_preview_img, 7);
        sViewsWithIds.put(R.id.workout_preview_erating_descriptor, 8);
        sViewsWithIds.put(R.id.workout_preview_avg_descriptor, 9);
        sViewsWithIds.put(R.id.workout_preview_avg_rating, 10);
        sViewsWithIds.put(R.id.workout_preview_description, 11);
        sViewsWithIds.put(R.id.playlist_spacer, 12);
        sViewsWithIds.put(R.id.music_preview_view, 13);
        sViewsWithIds.put(R.id.musicImg, 14);
        sViewsWithIds.put(R.id.classPlaylistText, 15);
        sViewsWithIds.put(R.id.add_all_playlist_view, 16);
        sViewsWithIds.put(R.id.add_songs_text, 17);
        sViewsWithIds.put(R.id.playlist_recyler_view, 18);
        sViewsWithIds.put(R.id.workout_preview_play_workout, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentWorkoutPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills a 20-entry array from the include
        // table, the id table and the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentWorkoutPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: the included back button, which
        // onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.view.View) bindings[12]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[19]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the binding tag that marked this view during lookup, leaving the view's tag free.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the included back-button binding to this binding as its container.
        setContainedBinding(this.previewBackButton);
        this.workoutPreviewErating.setTag(null);
        this.workoutPreviewInstructor.setTag(null);
        this.workoutPreviewName.setTag(null);
        // Stores this binding on the root view, which is how DataBindingUtil.getBinding(root)
        // later finds it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills the text views even before any
        // item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; it falls inside the 0x6 mask that
                // executeBindings tests, so the texts are redone even with no item change.
                mDirtyFlags = 0x4L;
        }
        previewBackButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included back-button binding also counts, because executeBindings
        // runs it as well.
        if (previewBackButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id this class uses for workoutItem here and in notifyPropertyChanged; any
        // other id changes nothing and returns false.
        if (27 == variableId) {
            setWorkoutItem((selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWorkoutItem(@Nullable selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject WorkoutItem) {
        this.mWorkoutItem = WorkoutItem;
        synchronized(this) {
            // Bit 0x2 marks the item as changed; it is OR-ed in so a pending full invalidation or
            // child change is kept.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner so it follows this screen's lifecycle too.
        this.previewBackButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePreviewBackButton((selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePreviewBackButton(selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding PreviewBackButton, int fieldId) {
        // fieldId 0 means the whole child changed; it sets bit 0x1, and a true result makes the
        // base class schedule a rebind.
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
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setter running meanwhile sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String workoutItemInst = null;
        java.lang.String workoutItemName = null;
        java.lang.String workoutItemErating = null;
        selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject workoutItem = mWorkoutItem;

        // Bit 0x2 (new item) or 0x4 (full invalidation) requires rereading the item; a child-only
        // change (0x1) skips this.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item the three strings stay null, so the text views are set with
                // null.
                if (workoutItem != null) {
                    // read workoutItem.inst
                    workoutItemInst = workoutItem.getInst();
                    // read workoutItem.name
                    workoutItemName = workoutItem.getName();
                    // read workoutItem.erating
                    workoutItemErating = workoutItem.getErating();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workoutPreviewErating, workoutItemErating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workoutPreviewInstructor, workoutItemInst);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.workoutPreviewName, workoutItemName);
        }
        // The included back button gets to execute its own pending bindings whatever bits were set
        // here.
        executeBindingsOn(previewBackButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): previewBackButton
        flag 1 (0x2L): workoutItem
        flag 2 (0x4L): null
    flag mapping end*/
}
