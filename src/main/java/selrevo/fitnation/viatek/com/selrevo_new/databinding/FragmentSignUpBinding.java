/*
 * Holds typed references to the views of the fragment_sign_up layout, plus three bindable
 * variables: an edit flag, a new-member flag and an EchelonUser. A concrete subclass maps the
 * views and passes them in through the protected constructor, and it implements the abstract
 * setters. The getters read the stored fields directly, so until a setter runs both flags are
 * false and the user is null. The static inflate and bind methods are the entry points; each one
 * ends in inflateInternal or bind with R.layout.fragment_sign_up.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public abstract class FragmentSignUpBinding extends ViewDataBinding {
    /**
     * Header and label TextViews such as this one sit alongside EditText inputs such as citySignup
     * and emailSignup, which hold what the user types.
     */
    @NonNull
    public final android.widget.TextView addressHeaderSignup;
    @NonNull
    public final android.widget.TextView basicInfoHeader;
    @NonNull
    public final android.widget.TextView birthday;
    /**
     * A Button next to the birthday fields. birthdaySignup is a TextView rather than an EditText,
     * so this layout gives no text input for the birthday.
     */
    @NonNull
    public final android.widget.Button birthdayDatePickerSignup;
    @NonNull
    public final android.widget.TextView birthdaySignup;
    @NonNull
    public final android.widget.Button btnSignOut;
    @NonNull
    public final android.widget.Button btnSignUp;
    @NonNull
    public final android.widget.TextView city;
    @NonNull
    public final android.widget.EditText citySignup;
    @NonNull
    public final android.widget.TextView coreTitle;
    @NonNull
    public final android.widget.TextView country;
    @NonNull
    public final android.widget.EditText countrySignup;
    /**
     * The div fields are typed as plain View, so only View methods such as setVisibility are
     * available on them without a cast.
     */
    @NonNull
    public final android.view.View divBirthdayWeight;
    @NonNull
    public final android.view.View divBtns;
    @NonNull
    public final android.view.View divCityState;
    @NonNull
    public final android.view.View divCountryStreet;
    @NonNull
    public final android.view.View divEmailGender;
    @NonNull
    public final android.view.View divFnLn;
    @NonNull
    public final android.view.View divGenderBirthday;
    @NonNull
    public final android.view.View divLnNn;
    @NonNull
    public final android.view.View divNnEmail;
    @NonNull
    public final android.view.View divPassVer;
    @NonNull
    public final android.view.View divStateZip;
    @NonNull
    public final android.view.View divStreetCity;
    @NonNull
    public final android.view.View divVerSign;
    @NonNull
    public final android.widget.TextView email;
    @NonNull
    public final android.widget.EditText emailSignup;
    @NonNull
    public final android.widget.EditText firstNameSignup;
    @NonNull
    public final android.widget.TextView fistName;
    @NonNull
    public final android.widget.TextView gender;
    @NonNull
    public final android.widget.TextView genderSignup;
    /**
     * The gender choice is a Spinner, and genderSignup is a separate TextView.
     */
    @NonNull
    public final android.widget.Spinner genderSpinnerSignup;
    @NonNull
    public final android.widget.TextView lastName;
    @NonNull
    public final android.widget.EditText lastNameSignup;
    @NonNull
    public final android.widget.TextView nickName;
    @NonNull
    public final android.widget.EditText nicknameSignup;
    @NonNull
    public final android.widget.TextView password;
    @NonNull
    public final android.widget.TextView passwordHeader;
    /**
     * passwordSignup and verifyPasswordSignup are two separate EditTexts. This class only holds
     * them and does not compare them.
     */
    @NonNull
    public final android.widget.EditText passwordSignup;
    @NonNull
    public final android.widget.TextView profileHeader;
    @NonNull
    public final android.widget.TextView profilePictureLabel;
    /**
     * The profile picture is an ImageView, not an input field.
     */
    @NonNull
    public final android.widget.ImageView profilePictureSignup;
    /**
     * An included layout, so this field holds the back button's own binding rather than a view.
     */
    @NonNull
    public final selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding signupBackButton;
    /**
     * A ProgressBar. Nothing in this class changes its visibility, so code that shows or hides it
     * works through this field.
     */
    @NonNull
    public final android.widget.ProgressBar signupLoading;
    @NonNull
    public final android.view.View signupTopDivider;
    @NonNull
    public final android.widget.TextView stateProvince;
    @NonNull
    public final android.widget.EditText stateProvinceSignup;
    @NonNull
    public final android.widget.TextView street;
    @NonNull
    public final android.widget.EditText streetSignup;
    @NonNull
    public final android.widget.TextView verifyPassword;
    @NonNull
    public final android.widget.EditText verifyPasswordSignup;
    @NonNull
    public final android.widget.TextView weight;
    /**
     * weightSignup is an EditText, so the weight comes back as text and must be parsed by whoever
     * reads it.
     */
    @NonNull
    public final android.widget.EditText weightSignup;
    @NonNull
    public final android.widget.TextView zipPostalCode;
    @NonNull
    public final android.widget.EditText zipPostalCodeSignup;
  // variables
  @Bindable
  protected boolean mIsEdit;
  @Bindable
  protected boolean mIsNewMember;
  /**
   * Nullable: getUser returns null until setUser has been called with a user.
   */
  @Bindable
  protected selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser mUser;

  /**
   * Each argument is stored in the final field of the same name, so the subclass must pass the
   * views in exactly this order. Swapping two arguments of the same type would still compile but
   * would bind the wrong view.
   */
  protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView addressHeaderSignup
      , android.widget.TextView basicInfoHeader
      , android.widget.TextView birthday
      , android.widget.Button birthdayDatePickerSignup
      , android.widget.TextView birthdaySignup
      , android.widget.Button btnSignOut
      , android.widget.Button btnSignUp
      , android.widget.TextView city
      , android.widget.EditText citySignup
      , android.widget.TextView coreTitle
      , android.widget.TextView country
      , android.widget.EditText countrySignup
      , android.view.View divBirthdayWeight
      , android.view.View divBtns
      , android.view.View divCityState
      , android.view.View divCountryStreet
      , android.view.View divEmailGender
      , android.view.View divFnLn
      , android.view.View divGenderBirthday
      , android.view.View divLnNn
      , android.view.View divNnEmail
      , android.view.View divPassVer
      , android.view.View divStateZip
      , android.view.View divStreetCity
      , android.view.View divVerSign
      , android.widget.TextView email
      , android.widget.EditText emailSignup
      , android.widget.EditText firstNameSignup
      , android.widget.TextView fistName
      , android.widget.TextView gender
      , android.widget.TextView genderSignup
      , android.widget.Spinner genderSpinnerSignup
      , android.widget.TextView lastName
      , android.widget.EditText lastNameSignup
      , android.widget.TextView nickName
      , android.widget.EditText nicknameSignup
      , android.widget.TextView password
      , android.widget.TextView passwordHeader
      , android.widget.EditText passwordSignup
      , android.widget.TextView profileHeader
      , android.widget.TextView profilePictureLabel
      , android.widget.ImageView profilePictureSignup
      , selrevo.fitnation.viatek.com.selrevo_new.databinding.BackButtonBinding signupBackButton
      , android.widget.ProgressBar signupLoading
      , android.view.View signupTopDivider
      , android.widget.TextView stateProvince
      , android.widget.EditText stateProvinceSignup
      , android.widget.TextView street
      , android.widget.EditText streetSignup
      , android.widget.TextView verifyPassword
      , android.widget.EditText verifyPasswordSignup
      , android.widget.TextView weight
      , android.widget.EditText weightSignup
      , android.widget.TextView zipPostalCode
      , android.widget.EditText zipPostalCodeSignup
      ) {
    // The parent takes the component, the root and the observed-field count before any field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressHeaderSignup = addressHeaderSignup;
    this.basicInfoHeader = basicInfoHeader;
    this.birthday = birthday;
    this.birthdayDatePickerSignup = birthdayDatePickerSignup;
    this.birthdaySignup = birthdaySignup;
    this.btnSignOut = btnSignOut;
    this.btnSignUp = btnSignUp;
    this.city = city;
    this.citySignup = citySignup;
    this.coreTitle = coreTitle;
    this.country = country;
    this.countrySignup = countrySignup;
    this.divBirthdayWeight = divBirthdayWeight;
    this.divBtns = divBtns;
    this.divCityState = divCityState;
    this.divCountryStreet = divCountryStreet;
    this.divEmailGender = divEmailGender;
    this.divFnLn = divFnLn;
    this.divGenderBirthday = divGenderBirthday;
    this.divLnNn = divLnNn;
    this.divNnEmail = divNnEmail;
    this.divPassVer = divPassVer;
    this.divStateZip = divStateZip;
    this.divStreetCity = divStreetCity;
    this.divVerSign = divVerSign;
    this.email = email;
    this.emailSignup = emailSignup;
    this.firstNameSignup = firstNameSignup;
    this.fistName = fistName;
    this.gender = gender;
    this.genderSignup = genderSignup;
    this.genderSpinnerSignup = genderSpinnerSignup;
    this.lastName = lastName;
    this.lastNameSignup = lastNameSignup;
    this.nickName = nickName;
    this.nicknameSignup = nicknameSignup;
    this.password = password;
    this.passwordHeader = passwordHeader;
    this.passwordSignup = passwordSignup;
    this.profileHeader = profileHeader;
    this.profilePictureLabel = profilePictureLabel;
    this.profilePictureSignup = profilePictureSignup;
    this.signupBackButton = signupBackButton;
    this.signupLoading = signupLoading;
    this.signupTopDivider = signupTopDivider;
    this.stateProvince = stateProvince;
    this.stateProvinceSignup = stateProvinceSignup;
    this.street = street;
    this.streetSignup = streetSignup;
    this.verifyPassword = verifyPassword;
    this.verifyPasswordSignup = verifyPasswordSignup;
    this.weight = weight;
    this.weightSignup = weightSignup;
    this.zipPostalCode = zipPostalCode;
    this.zipPostalCodeSignup = zipPostalCodeSignup;
  }
  /**
   * Abstract; the subclass implementation decides how the value reaches the views.
   */
  public abstract void setIsEdit(boolean IsEdit);
  /**
   * Reads the stored field directly; it is false until setIsEdit is called.
   */
  public boolean getIsEdit() {
    return mIsEdit;
  }
  public abstract void setIsNewMember(boolean IsNewMember);
  /**
   * Like getIsEdit, this is false until setIsNewMember runs.
   */
  public boolean getIsNewMember() {
    return mIsNewMember;
  }
  /**
   * Accepts null, as the annotation allows.
   */
  public abstract void setUser(@Nullable selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser User);
  @Nullable
  public selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser getUser() {
    return mUser;
  }
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and hands off to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to the given parent; with false the parent
    // only supplies layout params.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentSignUpBinding>inflateInternal(inflater, R.layout.fragment_sign_up, null, false, component);
  }
  public static FragmentSignUpBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from fragment_sign_up, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentSignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent's bind result for R.layout.fragment_sign_up is cast to this type.
    return (FragmentSignUpBinding)bind(component, view, R.layout.fragment_sign_up);
  }
}
