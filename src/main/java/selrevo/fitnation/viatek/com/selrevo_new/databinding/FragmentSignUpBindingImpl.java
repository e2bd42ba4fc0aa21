/*
 * Binds the sign-up form layout to three variables: a user model, an isNewMember flag and an
 * isEdit flag. It fills the text fields from the user, and the two flags decide which sections are
 * visible, the title and the main button text. Each setter stores its value, sets a bit in
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and clears
 * those bits, works out values only for the groups that changed and writes them to the views. An
 * included back-button binding is observed as local field 0; it gets invalidated, rebound and
 * given the lifecycle owner along with this binding.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public class FragmentSignUpBindingImpl extends FragmentSignUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 56 is the size of the bindings array: slot 0 is the root, 1 to 30 are views with
        // expressions, 31 is the included back button and 32 to 55 are views known only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(56);
        // The include lives under slot 0 (the root), and its binding object is stored at slot 31,
        // which the constructor casts to BackButtonBinding.
        sIncludes.setIncludes(0, 
            new String[] {"back_button"},
            new int[] {31},
            new int[] {R.layout.back_button});
        // Gives each id-only view its slot so mapBindings can place it; for example signup_loading
        // goes to 55, which the constructor passes on as the ProgressBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.signup_top_divider, 32);
        sViewsWithIds.put(R.id.basic_info_header, 33);
        sViewsWithIds.put(R.id.fistName, 34);
        sViewsWithIds.put(R.id.div_fn_ln, 35);
        sViewsWithIds.put(R.id.lastName, 36);
        sViewsWithIds.put(R.id.div_ln_nn, 37);
        sViewsWithIds.put(R.id.nickName, 38);
        sViewsWithIds.put(R.id.div_nn_email, 39);
        sViewsWithIds.put(R.id.gender, 40);
        sViewsWithIds.put(R.id.gender_signup, 41);
        sViewsWithIds.put(R.id.gender_spinner_signup, 42);
        sViewsWithIds.put(R.id.div_gender_birthday, 43);
        sViewsWithIds.put(R.id.birthday, 44);
        sViewsWithIds.put(R.id.birthday_date_picker_signup, 45);
        sViewsWithIds.put(R.id.div_birthday_weight, 46);
        sViewsWithIds.put(R.id.weight, 47);
        sViewsWithIds.put(R.id.div_country_street, 48);
        sViewsWithIds.put(R.id.div_street_city, 49);
        sViewsWithIds.put(R.id.div_city_state, 50);
        sViewsWithIds.put(R.id.div_state_zip, 51);
        sViewsWithIds.put(R.id.div_pass_ver, 52);
        sViewsWithIds.put(R.id.div_ver_sign, 53);
        sViewsWithIds.put(R.id.div_btns, 54);
        sViewsWithIds.put(R.id.signup_loading, 55);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSignUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 56-entry array; the private
        // constructor then picks each view out by its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is only the included back button (id
        // 0 in onFieldChange). Each index must match the superclass parameter in the same
        // position, or the cast fails or the wrong view lands in a field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[44]
            , (android.widget.Button) bindings[45]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[30]
            , (android.widget.Button) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[15]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[48]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[52]
            , (android.view.View) bindings[51]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[53]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.Spinner) bindings[42]
            , (android.widget.TextView) bindings[36]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[38]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.EditText) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) bindings[31]
            , (android.widget.ProgressBar) bindings[55]
            , (android.view.View) bindings[32]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.EditText) bindings[28]
            , (android.widget.TextView) bindings[47]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.EditText) bindings[23]
            );
        // Clears the marker tag each bound view carried from the layout, now that the view is held
        // in a field.
        this.addressHeaderSignup.setTag(null);
        this.birthdaySignup.setTag(null);
        this.btnSignOut.setTag(null);
        this.btnSignUp.setTag(null);
        this.city.setTag(null);
        this.citySignup.setTag(null);
        this.coreTitle.setTag(null);
        this.country.setTag(null);
        this.countrySignup.setTag(null);
        this.divEmailGender.setTag(null);
        this.email.setTag(null);
        this.emailSignup.setTag(null);
        this.firstNameSignup.setTag(null);
        this.lastNameSignup.setTag(null);
        // The root has no public field in the superclass, so this class keeps it itself.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameSignup.setTag(null);
        this.password.setTag(null);
        this.passwordHeader.setTag(null);
        this.passwordSignup.setTag(null);
        this.profileHeader.setTag(null);
        this.profilePictureLabel.setTag(null);
        this.profilePictureSignup.setTag(null);
        // Registers the include as a child binding so it is rebound and tracked together with this
        // one.
        setContainedBinding(this.signupBackButton);
        this.stateProvince.setTag(null);
        this.stateProvinceSignup.setTag(null);
        this.street.setTag(null);
        this.streetSignup.setTag(null);
        this.verifyPassword.setTag(null);
        this.verifyPasswordSignup.setTag(null);
        this.weightSignup.setTag(null);
        this.zipPostalCode.setTag(null);
        this.zipPostalCodeSignup.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) can find it
        // later.
        setRootTag(root);
        // Marks everything dirty so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x10 is the full-invalidation bit. Every group mask used in executeBindings (0x12, 0x14,
        // 0x18, 0x1c) contains it, so all sections are worked out again.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        signupBackButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A rebind is pending if any own bit is set, or if the included binding still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (signupBackButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids that are not listed return false, so the caller can tell the variable is not part of
        // this layout; a value of the wrong type fails with ClassCastException on the cast.
        boolean variableSet = true;
        // variable ids: 26 = user, 13 = isNewMember, 8 = isEdit
        if (26 == variableId) {
            setUser((selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser) variable);
        }
        else if (13 == variableId) {
            setIsNewMember((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setIsEdit((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser User) {
        // The field is written before the bit is set. The bit is set under the same lock that
        // executeBindings uses to read and clear the flags, so a change is never lost between
        // passes.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // requestRebind only schedules executeBindings, so several setter calls in a row lead to a
        // single pass.
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setIsNewMember(boolean IsNewMember) {
        // Sets bit 0x4, which falls in the 0x14 and 0x1c groups: section visibility, title and
        // back-button visibility.
        this.mIsNewMember = IsNewMember;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setIsEdit(boolean IsEdit) {
        // Sets bit 0x8, which falls in the 0x18 and 0x1c groups: sign-out button, credential
        // fields, button text and title.
        this.mIsEdit = IsEdit;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included binding so it uses the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        signupBackButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the back button, is observed; any other id returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSignupBackButton((selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Any change in the included binding sets bit 0x1 and returns true so a rebind is requested.
     * No group mask contains 0x1, so only executeBindingsOn at the end of the pass reacts to it.
     */
    private boolean onChangeSignupBackButton(selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding SignupBackButton, int fieldId) {
        // field id 0 stands for any property of the included binding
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
        // Takes a copy of the flags and clears them under the lock, so a setter that runs during
        // the pass dirties the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals stay null, 0 or false when their group is not dirty, and values in groups
        // that are not dirty are never written to views.
        java.lang.String userAddress = null;
        java.lang.String userNickName = null;
        java.lang.String userLastName = null;
        java.lang.String userZip = null;
        java.lang.String userCity = null;
        java.lang.String userBirthday = null;
        java.lang.String userCountry = null;
        java.lang.String userFirstName = null;
        java.lang.String userState = null;
        java.lang.Double userWeight = null;
        double userWeightValue = 0;
        boolean userWeightIsZero = false;
        java.lang.String weightText = null;
        java.lang.String signUpTitle = null;
        java.lang.String coreTitleText = null;
        java.lang.String btnSignUpText = null;
        boolean isNewMemberOrEdit = false;
        int newMemberVisibility = 0;
        int signOutVisibility = 0;
        int credentialsVisibility = 0;
        int backButtonVisibility = 0;
        // Each field is read once into a local, so the whole pass uses one consistent set of
        // values.
        selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser user = mUser;
        boolean isNewMember = mIsNewMember;
        boolean isEdit = mIsEdit;

        // 0x12 means the user changed or everything was invalidated.
        if ((dirtyFlags & 0x12L) != 0) {

                // If the user is null, every string stays null and the weight stays null;
                // safeUnbox then turns that into 0.0, so the weight field shows "".
                if (user != null) {
                    // read user.country
                    userCountry = user.getCountry();
                    // read user.birthday
                    userBirthday = user.getBirthday();
                    // read user.city
                    userCity = user.getCity();
                    // read user.zip
                    userZip = user.getZip();
                    // read user.state
                    userState = user.getState();
                    // read user.address
                    userAddress = user.getAddress();
                    // read user.firstName
                    userFirstName = user.getFirstName();
                    // read user.lastName
                    userLastName = user.getLastName();
                    // read user.nickName
                    userNickName = user.getNickName();
                    // read user.weight
                    userWeight = user.getWeight();
                }

                // read user.weight
                userWeightValue = androidx.databinding.ViewDataBinding.safeUnbox(userWeight);

                // read (user.weight == 0)
                userWeightIsZero = (userWeightValue) == (0.0);
            // Records which weight text branch applies. For example, 72.5 sets 0x200 and later
            // gives "72.5"; 0 or a null weight sets 0x400 and gives "".
            if((dirtyFlags & 0x12L) != 0) {
                if(userWeightIsZero) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // 0x1c means isNewMember, isEdit or the full-invalidation bit changed.
        if ((dirtyFlags & 0x1cL) != 0) {

            if ((dirtyFlags & 0x1cL) != 0) {
                if(isNewMember) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // 0x14 selects the branch for the visibility that depends on new-member mode.
            if ((dirtyFlags & 0x14L) != 0) {
                if(isNewMember) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                if(isNewMember) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // 0x18 records the isEdit branch for the sign-out, credentials and button-text values.
            if ((dirtyFlags & 0x18L) != 0) {
                if(isEdit) {
                        dirtyFlags |= 0x4000L | 0x40000L | 0x100000L;
                }
                else {
                        dirtyFlags |= 0x2000L | 0x20000L | 0x80000L;
                }
            }
            // When not editing, this sets 0x8000, which is what lets the sign-up title be worked
            // out further down.
            if ((dirtyFlags & 0x1cL) != 0) {
                if(isEdit) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

            // Adding a family member hides the profile picture and address sections; otherwise
            // they are shown.
            if ((dirtyFlags & 0x14L) != 0) {
                // read isNewMember ? View.GONE : View.VISIBLE
                newMemberVisibility = ((isNewMember) ? (View.GONE) : (View.VISIBLE));
            }
            // Edit mode shows sign-out, hides the email and password fields, and sets the main
            // button text to the update string.
            if ((dirtyFlags & 0x18L) != 0) {
                // read isEdit ? View.VISIBLE : View.GONE
                signOutVisibility = ((isEdit) ? (View.VISIBLE) : (View.GONE));
                // read isEdit ? View.GONE : View.VISIBLE
                credentialsVisibility = ((isEdit) ? (View.GONE) : (View.VISIBLE));
                // read isEdit ? @string/action_update : @string/action_sign_up
                btnSignUpText = ((isEdit) ? (btnSignUp.getResources().getString(R.string.action_update)) : (btnSignUp.getResources().getString(R.string.action_sign_up)));
            }
        }
        // The back button shows in either mode and is hidden only for a plain sign-up. For
        // example, isNewMember false and isEdit false give GONE.
        if ((dirtyFlags & 0x1cL) != 0) {

                // read (isNewMember) || (isEdit)
                isNewMemberOrEdit = isNewMember || isEdit;
            if ((dirtyFlags & 0x1cL) != 0) {
                if(isNewMemberOrEdit) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read (isNewMember || isEdit) ? View.VISIBLE : View.GONE
                backButtonVisibility = ((isNewMemberOrEdit) ? (View.VISIBLE) : (View.GONE));
        }
        // This runs only when 0x8000 was set earlier in this pass, that is, when not editing.
        if ((dirtyFlags & 0x8000L) != 0) {

                // read isNewMember ? @string/add_family_member : @string/title_sign_up
                signUpTitle = isNewMember ? coreTitle.getResources().getString(R.string.add_family_member) : coreTitle.getResources().getString(R.string.title_sign_up);
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // read String.valueOf(user.weight)
                weightText = java.lang.String.valueOf(userWeightValue);
        }
        // The zero case replaces the text with "", since the 0x200 text is set only when the
        // weight is not zero.
        if ((dirtyFlags & 0x12L) != 0) {
                // read (user.weight == 0) ? ("") : (String.valueOf(user.weight))
                weightText = ((userWeightIsZero) ? ("") : (weightText));
        }
        // Title order: edit first, then new member, then sign-up. For example, isEdit true with
        // isNewMember true gives edit_profile.
        if ((dirtyFlags & 0x1cL) != 0) {
                // read isEdit ? @string/edit_profile : (isNewMember ? @string/add_family_member : @string/title_sign_up)
                coreTitleText = ((isEdit) ? (coreTitle.getResources().getString(R.string.edit_profile)) : (signUpTitle));
        }

        // View writes use the same masks, so only views whose inputs changed are touched.
        if ((dirtyFlags & 0x14L) != 0) {

            this.addressHeaderSignup.setVisibility(newMemberVisibility);
            this.city.setVisibility(newMemberVisibility);
            this.citySignup.setVisibility(newMemberVisibility);
            this.country.setVisibility(newMemberVisibility);
            this.countrySignup.setVisibility(newMemberVisibility);
            this.profileHeader.setVisibility(newMemberVisibility);
            this.profilePictureLabel.setVisibility(newMemberVisibility);
            this.profilePictureSignup.setVisibility(newMemberVisibility);
            this.stateProvince.setVisibility(newMemberVisibility);
            this.stateProvinceSignup.setVisibility(newMemberVisibility);
            this.street.setVisibility(newMemberVisibility);
            this.streetSignup.setVisibility(newMemberVisibility);
            this.zipPostalCode.setVisibility(newMemberVisibility);
            this.zipPostalCodeSignup.setVisibility(newMemberVisibility);
        }
        // The adapter skips a write when the text is unchanged, which keeps the cursor in a field
        // the user is editing.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdaySignup, userBirthday);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.citySignup, userCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countrySignup, userCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameSignup, userFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameSignup, userLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameSignup, userNickName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stateProvinceSignup, userState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetSignup, userAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightSignup, weightText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipPostalCodeSignup, userZip);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.btnSignOut.setVisibility(signOutVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSignUp, btnSignUpText);
            this.divEmailGender.setVisibility(credentialsVisibility);
            this.email.setVisibility(credentialsVisibility);
            this.emailSignup.setVisibility(credentialsVisibility);
            this.password.setVisibility(credentialsVisibility);
            this.passwordHeader.setVisibility(credentialsVisibility);
            this.passwordSignup.setVisibility(credentialsVisibility);
            this.verifyPassword.setVisibility(credentialsVisibility);
            this.verifyPasswordSignup.setVisibility(credentialsVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coreTitle, coreTitleText);
            // The visibility is applied to the included layout's root view.
            this.signupBackButton.getRoot().setVisibility(backButtonVisibility);
        }
        // Runs the included binding's own pending work on every pass, after this binding's writes.
        executeBindingsOn(signupBackButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signupBackButton
        flag 1 (0x2L): user
        flag 2 (0x4L): isNewMember
        flag 3 (0x8L): isEdit
        flag 4 (0x10L): null
        flag 9 (0x200L): user.weight != 0
        flag 10 (0x400L): user.weight == 0
        flag 15 (0x8000L): !isEdit
        flag 16 (0x10000L): isEdit
    flag mapping end*/
}
