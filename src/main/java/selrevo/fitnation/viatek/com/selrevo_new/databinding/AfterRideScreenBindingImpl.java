/*
 * Binds the after-ride summary layout by id only. It has no variables and no observed fields, so
 * its job is to find the 24 views with ids under a FrameLayout root and hand them to the base
 * binding. The static table maps each view id to a slot in the array that mapBindings fills, and
 * the constructor casts each slot to its view type. The dirty-flag methods follow the binding
 * library's rebind cycle, but executeBindings changes no view.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the after-ride summary shown in the completion dialog; its views are only looked up by id.
 */
public class AfterRideScreenBindingImpl extends AfterRideScreenBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes the constructor reads, with slot 0 being the
        // root, which is why mapBindings is asked for 25 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.after_ride_achievements_container, 1);
        sViewsWithIds.put(R.id.after_ride_achievements_layout, 2);
        sViewsWithIds.put(R.id.after_ride_achievements_title, 3);
        sViewsWithIds.put(R.id.after_ride_background_image, 4);
        sViewsWithIds.put(R.id.after_ride_cadence_title, 5);
        sViewsWithIds.put(R.id.after_ride_cadence_value, 6);
        sViewsWithIds.put(R.id.after_ride_calories_title, 7);
        sViewsWithIds.put(R.id.after_ride_calories_value, 8);
        sViewsWithIds.put(R.id.after_ride_class_name, 9);
        sViewsWithIds.put(R.id.after_ride_distance_title, 10);
        sViewsWithIds.put(R.id.after_ride_distance_unit, 11);
        sViewsWithIds.put(R.id.after_ride_distance_value, 12);
        sViewsWithIds.put(R.id.after_ride_done, 13);
        sViewsWithIds.put(R.id.after_ride_great_workout, 14);
        sViewsWithIds.put(R.id.after_ride_how_you_did, 15);
        sViewsWithIds.put(R.id.after_ride_output_title, 16);
        sViewsWithIds.put(R.id.after_ride_output_value, 17);
        sViewsWithIds.put(R.id.after_ride_place, 18);
        sViewsWithIds.put(R.id.after_ride_resistance_title, 19);
        sViewsWithIds.put(R.id.after_ride_resistance_value, 20);
        sViewsWithIds.put(R.id.after_ride_stats_container, 21);
        sViewsWithIds.put(R.id.after_ride_stats_layout, 22);
        sViewsWithIds.put(R.id.after_ride_you_finished, 23);
        sViewsWithIds.put(R.id.after_ride_you_placed, 24);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public AfterRideScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private AfterRideScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, none here. Each slot is cast to the type
        // its view has in the layout, so a changed view type in the XML needs the cast changed
        // too.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tag the library uses to find the root during mapping, so the view is
        // not bound a second time.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the single flag dirty and asks for a rebind; with nothing to bind, the
                // next executeBindings only clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock so a concurrent invalidateAll is not lost;
            // the value read goes unused because there are no bindings to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
