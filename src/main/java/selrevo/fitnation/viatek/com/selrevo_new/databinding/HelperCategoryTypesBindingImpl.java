/*
 * Colours a row of four class-type buttons so the one whose key matches the current class type
 * looks selected and the others do not. setClassType stores the string, sets dirty bit 0x1 and
 * schedules a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags
 * under the lock, compares the string with "one" to "four", and picks one of two colour resources
 * for each container, icon and label. Text colours apply on every API level, but tints only on API
 * 21 and above. No other objects are observed, so only these two paths trigger a rebind.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public class HelperCategoryTypesBindingImpl extends HelperCategoryTypesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views: every view in the layout is found through its binding
        // tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HelperCategoryTypesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0 and the four container, icon and label triples at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HelperCategoryTypesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each group sits in consecutive slots as container, icon, label, for example group one at
        // 1, 2, 3 and group four at 10, 11, 12.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Every bound view carried a tag only so mapBindings could find it; clearing it leaves the
        // view's tag free.
        this.featuredTypeFourLL.setTag(null);
        this.featuredTypeOneLL.setTag(null);
        this.featuredTypeThreeLL.setTag(null);
        this.featuredTypeTwoLL.setTag(null);
        this.fourIcon.setTag(null);
        this.fourText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oneIcon.setTag(null);
        this.oneText.setTag(null);
        this.threeIcon.setTag(null);
        this.threeText.setTag(null);
        this.twoIcon.setTag(null);
        this.twoText.setTag(null);
        setRootTag(root);
        // Forces a first pass so all twelve views get their not-selected colours even before any
        // class type is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; together with 0x1 it forms the 0x3 mask that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // 2 is the id this class uses for classType here and in notifyPropertyChanged; other ids
        // return false and change nothing.
        if (2 == variableId) {
            setClassType((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClassType(@Nullable java.lang.String ClassType) {
        // Any string is accepted, but only exact, case-sensitive matches of "one" to "four" select
        // a group, so "Two" or null selects none.
        this.mClassType = ClassType;
        synchronized(this) {
            // Bit 0x1 is OR-ed in so that a pending full invalidation is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (the base got a count of 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock: a setClassType racing with this pass sets a new bit that
        // the next pass will see.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every comparison below sees the same string.
        java.lang.String classType = mClassType;
        boolean threeTrue = false;
        boolean twoTrue = false;
        boolean oneTrue = false;
        boolean fourTrue = false;
        int fourTrueBooleanTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected = 0;
        int fourTextInt = 0;
        int oneTextFourTextColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected = 0;
        int threeTrueBooleanTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedfeaturedClassTypeSelectedfeaturedClassTypeNotSelected = 0;
        int fourTrueBooleanTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected1 = 0;
        int twoTrueBooleanTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedfeaturedClassTypeSelectedfeaturedClassTypeNotSelected = 0;
        int twoTrueOneTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedfeaturedClassTypeSelectedfeaturedClassTypeNotSelected = 0;
        int twoTrueOneTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedfeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedfeaturedClassTypeSelectedfeaturedClassTypeNotSelected = 0;
        int threeTrueBooleanTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected1 = 0;
        int twoTrueOneTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedfeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected = 0;
        int oneTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected1 = 0;
        int twoTextColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected = 0;
        int threeTextColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected = 0;

        // Either bit of 0x3 means the class type changed or everything was invalidated, so all
        // twelve colours are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
                // For a null class type the four booleans stay false and every view falls back to
                // the not-selected colour.
                if (classType != null) {
                    threeTrue = classType.equals("three");
                    twoTrue = classType.equals("two");
                    oneTrue = classType.equals("one");
                    fourTrue = classType.equals("four");
                }
            // record which branch each class type took
            if((dirtyFlags & 0x3L) != 0) {
                // These bits go only into the local copy; mDirtyFlags was already cleared, so they
                // do not carry over to later passes.
                if(threeTrue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(twoTrue) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(oneTrue) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(fourTrue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                }
            }


                // each view uses the selected colour when its class type is the current one
                threeTextColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected = ((threeTrue) ? (getColorFromResource(this.threeText, R.color.featured_class_type_selected)) : (getColorFromResource(this.threeText, R.color.featured_class_type_not_selected)));
                // getColorFromResource resolves the colour resource through the given view's
                // context.
                threeTrueBooleanTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedfeaturedClassTypeSelectedfeaturedClassTypeNotSelected = ((threeTrue) ? (getColorFromResource(this.featuredTypeThreeLL, R.color.featured_class_type_selected)) : (getColorFromResource(this.featuredTypeThreeLL, R.color.featured_class_type_not_selected)));
                threeTrueBooleanTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected1 = ((threeTrue) ? (getColorFromResource(this.threeIcon, R.color.featured_class_type_selected)) : (getColorFromResource(this.threeIcon, R.color.featured_class_type_not_selected)));
                twoTextColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected = ((twoTrue) ? (getColorFromResource(this.twoText, R.color.featured_class_type_selected)) : (getColorFromResource(this.twoText, R.color.featured_class_type_not_selected)));
                twoTrueOneTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedfeaturedClassTypeSelectedfeaturedClassTypeNotSelected = ((twoTrue) ? (getColorFromResource(this.featuredTypeTwoLL, R.color.featured_class_type_selected)) : (getColorFromResource(this.featuredTypeTwoLL, R.color.featured_class_type_not_selected)));
                twoTrueBooleanTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedfeaturedClassTypeSelectedfeaturedClassTypeNotSelected = ((twoTrue) ? (getColorFromResource(this.twoIcon, R.color.featured_class_type_selected)) : (getColorFromResource(this.twoIcon, R.color.featured_class_type_not_selected)));
                oneTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected1 = ((oneTrue) ? (getColorFromResource(this.oneIcon, R.color.featured_class_type_selected)) : (getColorFromResource(this.oneIcon, R.color.featured_class_type_not_selected)));
                // Example: with class type "one", oneTrue is true, so group one's icon, label and
                // container resolve featured_class_type_selected, while groups two to four resolve
                // featured_class_type_not_selected.
                oneTextFourTextColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected = ((oneTrue) ? (getColorFromResource(this.oneText, R.color.featured_class_type_selected)) : (getColorFromResource(this.oneText, R.color.featured_class_type_not_selected)));
                twoTrueOneTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedfeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected = ((oneTrue) ? (getColorFromResource(this.featuredTypeOneLL, R.color.featured_class_type_selected)) : (getColorFromResource(this.featuredTypeOneLL, R.color.featured_class_type_not_selected)));
                fourTrueBooleanTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected1 = ((fourTrue) ? (getColorFromResource(this.fourIcon, R.color.featured_class_type_selected)) : (getColorFromResource(this.fourIcon, R.color.featured_class_type_not_selected)));
                fourTextInt = ((fourTrue) ? (getColorFromResource(this.fourText, R.color.featured_class_type_selected)) : (getColorFromResource(this.fourText, R.color.featured_class_type_not_selected)));
                fourTrueBooleanTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected = ((fourTrue) ? (getColorFromResource(this.featuredTypeFourLL, R.color.featured_class_type_selected)) : (getColorFromResource(this.featuredTypeFourLL, R.color.featured_class_type_not_selected)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Background and image tint lists exist on View and ImageView only from API 21, so
            // older devices get just the label colours below.
            if (getBuildSdkInt() >= 21) {

                // convertColorToColorStateList wraps the single colour so the tint is the same in
                // every view state.
                this.featuredTypeFourLL.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(fourTrueBooleanTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected));
                this.featuredTypeOneLL.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(twoTrueOneTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedfeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected));
                this.featuredTypeThreeLL.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(threeTrueBooleanTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedfeaturedClassTypeSelectedfeaturedClassTypeNotSelected));
                this.featuredTypeTwoLL.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(twoTrueOneTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedfeaturedClassTypeSelectedfeaturedClassTypeNotSelected));
                this.fourIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(fourTrueBooleanTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected1));
                this.oneIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(oneTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected1));
                this.threeIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(threeTrueBooleanTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected1));
                this.twoIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(twoTrueBooleanTrueColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelectedfeaturedClassTypeSelectedfeaturedClassTypeNotSelected));
            }
            // Label colours apply on every API level, so on older devices the label is the only
            // sign of which group is selected.
            this.fourText.setTextColor(fourTextInt);
            this.oneText.setTextColor(oneTextFourTextColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected);
            this.threeText.setTextColor(threeTextColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected);
            this.twoText.setTextColor(twoTextColorFeaturedClassTypeSelectedColorFeaturedClassTypeNotSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): classType
        flag 1 (0x2L): null
    flag mapping end*/
}
