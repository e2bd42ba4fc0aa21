/*
 * Shows a Programs object's name and description in two text views, and drives one included
 * back-button binding. setProgram stores the object and sets flag 1; invalidateAll sets flag 2; a
 * whole-object change in the back button sets flag 0. executeBindings reads the program only when
 * flag 1 or flag 2 is set, and always runs the back button's pending bindings last.
 * setLifecycleOwner and invalidateAll are forwarded to the back button.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Binding for the programs layout. It fills the title and description from a Programs object and
 * drives one included back button binding.
 */
public class FragmentProgramsBindingImpl extends FragmentProgramsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 view slots; the included back_button layout sits in the root (view 0) and fills slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The back button is included directly in the root, view 0, and its binding is stored in
        // slot 3.
        sIncludes.setIncludes(0,
            new String[] {"back_button"},
            new int[] {3},
            new int[] {R.layout.back_button});
        // Slots 1 and 2 are missing from this map because they are views that bound expressions
        // reach, not id lookups, and the constructor casts them to the title and description
        // fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardview, 4);
        sViewsWithIds.put(R.id.programs_classes, 5);
        sViewsWithIds.put(R.id.programs_classes_header, 6);
        sViewsWithIds.put(R.id.programs_completed_program, 7);
        sViewsWithIds.put(R.id.programs_completion, 8);
        sViewsWithIds.put(R.id.programs_completion_header, 9);
        sViewsWithIds.put(R.id.programs_weeks, 10);
        sViewsWithIds.put(R.id.programs_weeks_header, 11);
        sViewsWithIds.put(R.id.programs_workouts_rv, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentProgramsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 13 covers the root, the two expression views, the included binding and
        // slots 4 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentProgramsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's field order, not slot order. That is why
        // slot 1 comes second and slot 2 comes ninth.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            );
        // The title and description views are cleared of their tags before setRootTag marks the
        // root.
        this.coreTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Sets this binding as the back button's container, so that the back button's rebind
        // requests pass through here.
        setContainedBinding(this.programsBackButton);
        this.programsDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment to flag 2 also clears a pending flag 1. The next pass still
                // rereads the program, because the 0x6 mask covers flag 2 too.
                mDirtyFlags = 0x4L;
        }
        programsBackButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (programsBackButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 is BR.program
        if (20 == variableId) {
            // Any other variable id leaves variableSet false, so the caller learns it was not
            // accepted.
            setProgram((selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.Programs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProgram(@Nullable selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.Programs Program) {
        // The field is written outside the lock and the flag inside it. executeBindings takes its
        // flag snapshot under the same lock and only then reads mProgram.
        this.mProgram = Program;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change observers of this binding that variable 20 changed, and then
        // schedules the rebind.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.programsBackButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgramsBackButton((selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgramsBackButton(selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding ProgramsBackButton, int fieldId) {
        // Only field id 0 marks the back button dirty; other field ids return false and request no
        // rebind.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both strings start as null, so a null program clears the two text views.
        java.lang.String programName = null;
        java.lang.String programDescription = null;
        selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.Programs program = mProgram;

        // 0x6 is flag 1 (program) plus flag 2 (full invalidate). After setProgram, dirty is 0x2,
        // and 0x2 & 0x6 = 2, so the texts are refreshed. A back-button change alone is 0x1, and
        // 0x1 & 0x6 = 0, so the texts are left untouched.
        if ((dirtyFlags & 0x6L) != 0) {



                if (program != null) {
                    // read program.name
                    programName = program.getName();
                    // read program.description
                    programDescription = program.getDescription();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The program's name goes into coreTitle, which is slot 1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coreTitle, programName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.programsDescription, programDescription);
        }
        // Runs last, and always, so the back button binds even when no flag of this binding was
        // set.
        executeBindingsOn(programsBackButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): programsBackButton
        flag 1 (0x2L): program
        flag 2 (0x4L): null
    flag mapping end*/
}
