/*
 * Binds the schedule screen's views, passes a pass-class-type string into an included category
 * binding, and makes the notification button navigate to the notification destination. The
 * constructor maps the inflated view tree into a slot array and hands the slots to the parent. It
 * then calls invalidateAll so that the first executeBindings pass sets everything up. Setters and
 * changes in the included binding OR bits into mDirtyFlags under the object's lock and ask for a
 * rebind. executeBindings later reads and clears those bits, and does only the work each set bit
 * selects. The included binding is kept in step for invalidation, pending checks, lifecycle owner
 * and execution.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.generated.callback.OnClickListener;

public class FragmentScheduleBindingImpl extends FragmentScheduleBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root layout, 1 an ImageView, 2 the included category layout, and 3
        // to 8 the views looked up by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits in the root at slot 0 and puts helper_category_types into slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"helper_category_types"},
            new int[] {2},
            new int[] {R.layout.helper_category_types});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.schedule_core_title, 3);
        sViewsWithIds.put(R.id.schedule_notification_indicator, 4);
        sViewsWithIds.put(R.id.calendar_layout, 5);
        sViewsWithIds.put(R.id.list, 6);
        sViewsWithIds.put(R.id.schedule_loading, 7);
        sViewsWithIds.put(R.id.schedule_placeholder_text, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public FragmentScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the nine-slot array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Field 0 is the included category binding,
        // which is why onFieldChange handles only case 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.HelperCategoryTypesBinding) bindings[2]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root and the button are the slots not listed in sViewsWithIds; their tags are reset
        // to null once the views are captured.
        this.mboundView0.setTag(null);
        this.scheduleBtnNotification.setTag(null);
        // Registers the included binding so its changes reach onFieldChange as local field 0 and
        // it is rebound together with this binding.
        setContainedBinding(this.scheduleIncludedCategory);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        // Must come last: it sets flag 0x4, which the first executeBindings pass needs in order to
        // attach the click listener and push the class type.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: flag 0x4 alone selects both branches in
                // executeBindings (0x4 & 0x6 is nonzero), so earlier bits are not needed.
                mDirtyFlags = 0x4L;
        }
        scheduleIncludedCategory.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it.
        if (scheduleIncludedCategory.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18: passClassType
        if (18 == variableId) {
            setPassClassType((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPassClassType(@Nullable java.lang.String PassClassType) {
        this.mPassClassType = PassClassType;
        synchronized(this) {
            // Only bit 0x2 is set, so the next pass pushes the class type again without
            // reattaching the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included layout observes under the same lifecycle.
        scheduleIncludedCategory.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeScheduleIncludedCategory((selrevo.fitnation.viatek.com.selrevo_new.databinding.HelperCategoryTypesBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeScheduleIncludedCategory(selrevo.fitnation.viatek.com.selrevo_new.databinding.HelperCategoryTypesBinding ScheduleIncludedCategory, int fieldId) {
        // 0: any property of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 matches neither branch in executeBindings. It only makes
                    // hasPendingBindings true, so a pass runs and executeBindingsOn rebinds the
                    // included layout.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during binding marks
        // a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String passClassType = mPassClassType;

        if ((dirtyFlags & 0x4L) != 0) {
            this.scheduleBtnNotification.setOnClickListener(mCallback7);
        }
        // Example: after setPassClassType the flags are 0x2, and 0x2 & 0x6 is nonzero, so only
        // this branch runs. After construction they are 0x4, and both branches run.
        if ((dirtyFlags & 0x6L) != 0) {
            this.scheduleIncludedCategory.setClassType(passClassType);
        }
        // Runs the included binding's pending work in the same pass, after its class type has been
        // set.
        executeBindingsOn(scheduleIncludedCategory);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        androidx.navigation.Navigation.findNavController(callbackArg_0);
        androidx.navigation.NavController navController = androidx.navigation.Navigation.findNavController(callbackArg_0);
        boolean navControllerJavaLangObjectNull = false;
        navControllerJavaLangObjectNull = (navController) != (null);
        if (navControllerJavaLangObjectNull) {
            androidx.navigation.Navigation.findNavController(callbackArg_0).navigate(R.id.notificationFragment);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scheduleIncludedCategory
        flag 1 (0x2L): passClassType
        flag 2 (0x4L): null
    flag mapping end*/
}
