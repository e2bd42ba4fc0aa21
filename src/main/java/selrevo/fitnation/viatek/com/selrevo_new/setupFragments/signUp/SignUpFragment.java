/*
 * Runs a profile form in one of three modes, set by navigation arguments: creating an account,
 * editing the signed-in user, or adding a family member. onActivityCreated reads the mode flags
 * and wires the clicks and the gender spinner. In edit mode it also fills the form, gender,
 * picture and birthday from the user held by EchelonUserInteractor. Submitting validates the
 * fields and hands a parameter map or a JSON string to the presenter, and afterDownload parses the
 * JSON reply, stores the returned user and navigates on the UI thread. A gallery image is resolved
 * to a file path kept for upload, rotated by its EXIF orientation for display, and view sizes are
 * rescaled through DimensionManager on creation and on each configuration change.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.signUp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.exifinterface.media.ExifInterface;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentSignUpBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.DatePickerFragment;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.DateUtils;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpFragment extends BaseFragment<BaseView, SignUpPresenter> implements BaseView,
        PopupMenu.OnMenuItemClickListener, View.OnClickListener,
        DatePickerFragment.DateCallback {

    /**
     * Set in onCreateView; every other method reaches its views through it, so none of them may
     * run before inflation.
     */
    private FragmentSignUpBinding mBinding;
    /**
     * Path of the picked image wrapped in a Uri, sent by both updateUser and the account-create
     * branch of signUp; it stays null when no picture was picked.
     */
    private Uri iUri = null;
    /**
     * Request code for the gallery pick, matched against requestCode in onActivityResult.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Blocks repeat create or family-add submissions: onClick sets it, and it is cleared when
     * validation fails or the server answers "exists" or "F".
     */
    private boolean hasSubmit = false;
    /**
     * Mode flags read from the navigation arguments; afterDownload also branches on them to decide
     * where to go after a successful reply.
     */
    private boolean isEdit = false;
    private boolean isNewMember = false;

    /**
     * Assigned in onAttach and passed to the presenter, so createPresenter must run after attach.
     */
    private Context mContext;
    private static final String TAG = "SIGNUP";

    /**
     * Month, day and year parsed from the stored birthday in edit mode; they stay 0 when no valid
     * date was parsed.
     */
    private int currentSelectedDay;
    private int currentSelectedMonth;
    private int currentSelectedYear;

    @Override
    public SignUpPresenter createPresenter() {
        // mContext is null until onAttach has run, so the presenter gets whatever context is held
        // at this call.
        return new SignUpPresenter(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_sign_up, viewGroup, false);

        // The binding is kept in mBinding so onActivityCreated and later callbacks can reach the
        // views after this returns.
        return mBinding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both flags come from the same generated argument bundle.
        isEdit = SignUpFragmentArgs.fromBundle(getArguments()).getIsEdit();
        isNewMember = SignUpFragmentArgs.fromBundle(getArguments()).getIsNewMember();

        // Pushing the flags into the binding lets layout expressions show or hide mode-specific
        // views.
        mBinding.setIsEdit(isEdit);
        mBinding.setIsNewMember(isNewMember);

        // Setup view
        setupGender();

        setupClicks();

        // Reset on every creation, so a fragment that is not in edit mode never keeps a date from
        // an earlier run.
        currentSelectedDay = 0;
        currentSelectedMonth = 0;
        currentSelectedYear = 0;

        mBinding.genderSpinnerSignup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String item = adapterView.getItemAtPosition(i).toString();
                // The "Gender:" placeholder shows as empty text; choosing, say, "Male" copies
                // "Male" into the label.
                mBinding.genderSignup.setText( item.equalsIgnoreCase("Gender:")? "": item);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        if (isEdit) {
            EchelonUser u = EchelonUserInteractor.getInstance().getUser();

            mBinding.setUser(u);

            // Maps "Male" to position 1, "Female" to 2 and any other value to the placeholder at
            // 0; these indexes must follow the order of R.array.genders.
            if (u.getGender().equalsIgnoreCase("Male"))
                mBinding.genderSpinnerSignup.setSelection(1);
            else if (u.getGender().equalsIgnoreCase("Female"))
                mBinding.genderSpinnerSignup.setSelection(2);
            else
                mBinding.genderSpinnerSignup.setSelection(0);

            // The picture is loaded only when the stored URL is non-empty; otherwise the layout's
            // default image stays.
            if (!u.getPUrl().isEmpty()) {

                Glide.with(mContext)
                        .load(u.getPUrl())
                        .fitCenter()
                        .into(mBinding.profilePictureSignup);
            }

            // The label shows the DateUtils-formatted date, while the raw string is what gets
            // split below.
            String strDate = u.getBirthday();
            mBinding.birthdaySignup.setText(DateUtils.getSimpleDate(strDate));

            if (DateUtils.isValidDate(strDate)) {
                // Expects month/day/year split by "/": "07/04/1990" gives month 7, day 4, year
                // 1990; with no "/" the three parts stay "0".
                String [] parts = {"0", "0", "0"};
                if (strDate.contains("/"))
                    parts = strDate.split("/");
                currentSelectedMonth = Integer.parseInt(parts[0]);
                currentSelectedDay = Integer.parseInt(parts[1]);
                currentSelectedYear = Integer.parseInt(parts[2]);
            }
        }

        // Runs last so the scaled sizes apply to views that have already been filled.
        adjustSizes();
    }

    /**
     * All five clickable views share this fragment as their listener, and onClick dispatches on
     * the view id.
     */
    private void setupClicks () {
        mBinding.birthdayDatePickerSignup.setOnClickListener(this);
        mBinding.profilePictureSignup.setOnClickListener(this);
        mBinding.btnSignOut.setOnClickListener(this);
        mBinding.signupBackButton.back.setOnClickListener(this);
        mBinding.btnSignUp.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_up:{
                // Edit mode calls updateUser directly; it neither sets hasSubmit nor shows the
                // loading indicator.
                if (isEdit)
                    updateUser();
                else {

                    // While a create or family-add request is pending, further taps do nothing
                    // until hasSubmit is cleared.
                    if (!hasSubmit) {
                        hasSubmit = true;
                        mBinding.signupLoading.setVisibility(View.VISIBLE);
                        signUp(view);
                    }
                }
                break;
            }

            case R.id.btn_sign_out:{
                // Logout only needs the navigation controller; the clicked view is passed along
                // but not read.
                logoutProcess(view);
                break;
            }

            case R.id.signup_back_button: {
                // getActivity is null once the fragment is detached, so the back press is skipped
                // then.
                if (getActivity() != null)
                    getActivity().onBackPressed();
                break;
            }

            case R.id.profile_picture_signup: {
                selectPicture(view);
                break;
            }

            case R.id.birthday_date_picker_signup: {
                datePicker(view);
                break;
            }

        }
}

    /**
     * Scales the title, back button and every field and label through DimensionManager; it is also
     * called from onConfigurationChanged.
     */
    private void adjustSizes() {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mBinding.coreTitle.getLayoutParams();
        // Title height derives from a base of 40 dp and the back icon width from 25 dp, both
        // scaled by DimensionManager.
        lp.height = DimensionManager.getInstance().getDPMultiple(40, true);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mBinding.coreTitle.setLayoutParams(lp);

        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) mBinding.signupBackButton.backImage.getLayoutParams();
        lParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lParams.width = DimensionManager.getInstance().getDPMultiple(25, true);

        mBinding.signupBackButton.backImage.setLayoutParams(lParams);

        // The same scaled 20 sp size is shared by the back text, the title and the form fields;
        // section headers use a scaled 15 sp.
        float fontSize = DimensionManager.getInstance().getSPMultiple(20, true);
        mBinding.signupBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        mBinding.coreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        fontSize = DimensionManager.getInstance().getSPMultiple(20, true);
        float fontSize2 = DimensionManager.getInstance().getSPMultiple(15, true);

        // The static flag picks the cast inside bindTextSize, so it is set true only around the
        // EditText fields and cleared before the TextView labels.
        mIsEditText = true;

        bindTextSize(mBinding.firstNameSignup, fontSize);
        bindTextSize(mBinding.lastNameSignup, fontSize);
        bindTextSize(mBinding.nicknameSignup, fontSize);
        bindTextSize(mBinding.emailSignup, fontSize);
        bindTextSize(mBinding.weightSignup, fontSize);

        // Adjust Address
        bindTextSize(mBinding.countrySignup, fontSize);
        bindTextSize(mBinding.streetSignup, fontSize);
        bindTextSize(mBinding.citySignup, fontSize);
        bindTextSize(mBinding.stateProvinceSignup, fontSize);
        bindTextSize(mBinding.zipPostalCodeSignup, fontSize);
        bindTextSize(mBinding.passwordSignup, fontSize);
        bindTextSize(mBinding.verifyPasswordSignup, fontSize);

        // From here on the views are labels and headers, and bindTextSize casts them to TextView.
        mIsEditText = false;
        bindTextSize(mBinding.profileHeader, fontSize2);
        bindTextSize(mBinding.basicInfoHeader, fontSize2);
        bindTextSize(mBinding.addressHeaderSignup, fontSize2);
        bindTextSize(mBinding.passwordHeader, fontSize2);

        bindTextSize(mBinding.birthdaySignup, fontSize);
        bindTextSize(mBinding.genderSignup, fontSize);
        bindTextSize(mBinding.profilePictureLabel, fontSize);

        bindTextSize(mBinding.fistName, fontSize);
        bindTextSize(mBinding.lastName, fontSize);
        bindTextSize(mBinding.nickName, fontSize);
        bindTextSize(mBinding.email, fontSize);
        bindTextSize(mBinding.gender, fontSize);
        bindTextSize(mBinding.birthday, fontSize);
        bindTextSize(mBinding.weight, fontSize);
        bindTextSize(mBinding.country, fontSize);
        bindTextSize(mBinding.street, fontSize);

        bindTextSize(mBinding.city, fontSize);
        bindTextSize(mBinding.stateProvince, fontSize);
        bindTextSize(mBinding.zipPostalCode, fontSize);
        bindTextSize(mBinding.password, fontSize);
        bindTextSize(mBinding.verifyPassword, fontSize);

    }

    /**
     * Static, so the flag is shared by every instance of this fragment; bindTextSize reads it on
     * each call.
     */
    private static boolean mIsEditText = false;
    /**
     * EditText extends TextView, so both branches apply the same SP size; a view that is not a
     * TextView would throw ClassCastException.
     */
    public static void bindTextSize(View view, float textSize) {
        if (mIsEditText) {
            ((EditText)view).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        } else {
            ((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * Sends the current form values with the picked image to update/user/<id> under code 121.
     * Unlike signUp, it does no validation and sends no password. The birthday goes out as the
     * label text shown on screen.
     */
    private void updateUser() {
        String strGender = mBinding.genderSpinnerSignup.getSelectedItem().toString();
        // The placeholder item is sent as an empty string rather than as "Gender:".
        strGender = strGender.equalsIgnoreCase("Gender:")? "": strGender;

        HashMap<String, String> params = new HashMap<>();
        params.put("firstName", mBinding.firstNameSignup.getText().toString());
        params.put("lastName", mBinding.lastNameSignup.getText().toString());
        params.put("nickName", mBinding.nicknameSignup.getText().toString());
        params.put("email", mBinding.emailSignup.getText().toString());
        params.put("address", mBinding.streetSignup.getText().toString());
        params.put("city", mBinding.citySignup.getText().toString());
        params.put("state", mBinding.stateProvinceSignup.getText().toString());
        params.put("zip", mBinding.zipPostalCodeSignup.getText().toString());
        params.put("birthday", mBinding.birthdaySignup.getText().toString());
        params.put("country", mBinding.countrySignup.getText().toString());
        params.put("weight", mBinding.weightSignup.getText().toString());
        params.put("gender", strGender);
        params.put("platform", "android");

        // The id comes from the user held by EchelonUserInteractor, so a user must be stored
        // before editing.
        String url = "update/user/" + EchelonUserInteractor.getInstance().getUser().getId();
        // afterDownload does not read the code; it routes the reply by the isEdit and isNewMember
        // flags instead.
        presenter.postMP(url, params, iUri, 121);
    }

    private void setupGender() {
        // spinner_style_2 renders the closed spinner and spinner_style renders the drop-down rows.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mContext,
                R.array.genders, R.layout.spinner_style_2);
        adapter.setDropDownViewResource(R.layout.spinner_style);
        mBinding.genderSpinnerSignup.setAdapter(adapter);
    }

    /**
     * Checks run in order: first name, last name, email, password, then the password match. Each
     * failure clears hasSubmit and hides the loader so the user can submit again, and it stops at
     * the first alert.
     */
    private void signUp(View view) {
        if (mBinding.firstNameSignup.getText().toString().isEmpty()) {

            hasSubmit = false;
            mBinding.signupLoading.setVisibility(View.INVISIBLE);

            showAlert(getString(R.string.message_full_name),
                    getString(R.string.title_required), getString(R.string.ok_button));

            return;
        }

        if (mBinding.lastNameSignup.getText().toString().isEmpty()) {

            hasSubmit = false;
            mBinding.signupLoading.setVisibility(View.INVISIBLE);

            showAlert(getString(R.string.message_full_name),
                    getString(R.string.title_required), getString(R.string.ok_button));

            return;
        }

        if (mBinding.emailSignup.getText().toString().isEmpty() ||
                !Patterns.EMAIL_ADDRESS.matcher(mBinding.emailSignup.getText()).matches()) {

            hasSubmit = false;
            mBinding.signupLoading.setVisibility(View.INVISIBLE);

            showAlert(getString(R.string.message_email),
                    getString(R.string.title_error), getString(R.string.ok_button));

            return;
        }

        if (mBinding.passwordSignup.getText().toString().isEmpty()) {

            hasSubmit = false;
            mBinding.signupLoading.setVisibility(View.INVISIBLE);

            showAlert(getString(R.string.message_password),
                    getString(R.string.title_error), getString(R.string.ok_button));

            return;
        }

        // Exact string comparison, so "abc" and "abc " count as a mismatch.
        if (!mBinding.passwordSignup.getText().toString().equals(mBinding.verifyPasswordSignup.getText().toString())) {

            hasSubmit = false;
            mBinding.signupLoading.setVisibility(View.INVISIBLE);

            showAlert(getString(R.string.message_password_match),
                    getString(R.string.title_error), getString(R.string.ok_button));

            return;
        }

        // An account create posts form parameters and the image as multipart to user/create under
        // code 122.
        if (!isNewMember) {
            HashMap<String, String> params = new HashMap<>();
            params.put("email", mBinding.emailSignup.getText().toString());
            params.put("password", mBinding.passwordSignup.getText().toString());
            params.put("firstName", mBinding.firstNameSignup.getText().toString());
            params.put("lastName", mBinding.lastNameSignup.getText().toString());
            params.put("nickName", mBinding.nicknameSignup.getText().toString());

            params.put("address", mBinding.streetSignup.getText().toString());
            params.put("city", mBinding.citySignup.getText().toString());
            params.put("state", mBinding.stateProvinceSignup.getText().toString());
            params.put("zip", mBinding.zipPostalCodeSignup.getText().toString());

            // "acode" is always sent as an empty string.
            params.put("acode", "");
            params.put("birthday", mBinding.birthdaySignup.getText().toString());
            params.put("country", mBinding.countrySignup.getText().toString());

            // Includes the id of the user currently held by EchelonUserInteractor, so one must
            // already be stored.
            params.put("id", EchelonUserInteractor.getInstance().getUser().getId());

            params.put("weight", mBinding.weightSignup.getText().toString());
            String strGender = mBinding.genderSpinnerSignup.getSelectedItem().toString();
            params.put("gender", strGender.equalsIgnoreCase("Gender:")? "": strGender);
            params.put("platform", "android");
            presenter.postMP("user/create", params, iUri, 122);
        } else {
            // Add new member
            String strGender = mBinding.genderSpinnerSignup.getSelectedItem().toString();
            // Family-add sends no image, address or weight, and uses the keys fName, lName and
            // bday instead of the names used by the other requests.
            strGender = strGender.equalsIgnoreCase("Gender:")? "": strGender;

            // Values are quoted and escaped so user input cannot break the JSON
            String data = "{ \"email\":"+ JSONObject.quote(mBinding.emailSignup.getText().toString()) +
                    ", \"password\":" + JSONObject.quote(mBinding.passwordSignup.getText().toString()) +
                    ", \"fName\":" + JSONObject.quote(mBinding.firstNameSignup.getText().toString()) +
                    ", \"lName\":" + JSONObject.quote(mBinding.lastNameSignup.getText().toString()) +
                    ", \"nickName\":" + JSONObject.quote(mBinding.nicknameSignup.getText().toString()) +
                    ", \"bday\":" + JSONObject.quote(mBinding.birthdaySignup.getText().toString()) +
                    ", \"id\":" + JSONObject.quote(EchelonUserInteractor.getInstance().getUser().getId()) +
                    ", \"gender\":" + JSONObject.quote(strGender) + " }";

            // Posted as a raw JSON string under code 123; on an "S" reply afterDownload goes to
            // the member switch screen.
            presenter.postNewMember("family/add", data, 123);
        }
    }

    /**
     * The picker opens only when both storage permissions are granted; otherwise it asks for them
     * with code 4532, and onRequestPermissionsResult handles the answer.
     */
    private void selectPicture(View view) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            startPicker();
        } else {
            requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 4532);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // A second route into the picker, used when the edit_image menu item is chosen.
        if (menuItem.getItemId() == R.id.edit_image)
            startPicker();

        // Returning false reports the menu event as not consumed.
        return false;
    }

    /**
     * Opens the gallery of external images; the chosen item comes back to onActivityResult under
     * RESULT_LOAD_IMAGE.
     */
    private void startPicker() {
        Intent iGallery = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(iGallery, RESULT_LOAD_IMAGE);
    }

    /**
     * Draws the bitmap into a new one rotated by the given angle with filtering; at 90 degrees a
     * 400x300 source becomes 300x400.
     */
    private static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and cancelled picks, are ignored here and leave iUri
        // and the preview unchanged.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK) {
            // Let's read picked image from returned intent
            Uri selectedImage = data.getData();
            Bitmap bitmap = null;

            // Let's read picked image path using content resolver
            String[] filePath = {MediaStore.Images.Media.DATA};

            Cursor cursor = null;
            if (selectedImage != null) {
                cursor = mContext.getContentResolver()
                    .query(selectedImage, filePath, null, null, null);
            }

            String imagePath = "";
            // Reads the first row only and closes the cursor right after.
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePath[0]);
                imagePath = cursor.getString(columnIndex);
                cursor.close();
            }

            // A non-null path is used directly; when the provider gives no path, the fallback
            // copies the content stream into a cache file.
            if (imagePath != null) {

                // Parsing a plain file path gives a Uri without a scheme, and iUri carries this
                // path to the presenter for upload.
                iUri = Uri.parse(imagePath);
                bitmap = BitmapFactory.decodeFile(imagePath);
            } else {
                // Fallback using an InputStream instead
                if (selectedImage.getAuthority() != null) {
                    InputStream inputStream = null;
                    try {
                        inputStream = mContext.getContentResolver().openInputStream(selectedImage);
                        // The content is copied to tempFile.jpg in the external cache, which each
                        // such pick overwrites.
                        imagePath = createTemporalFileFrom(inputStream).getPath();

                        iUri = Uri.parse(imagePath);
                        bitmap = BitmapFactory.decodeFile(imagePath);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // On a failed copy the method returns before updating the preview, so iUri
                        // keeps whatever it held before.
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    } finally {
                        // The stream is closed on both success and failure; a close error is only
                        // logged.
                        try {
                            if (inputStream != null)
                                inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            try {
                // EXIF is read from the same path as the decoded bitmap, and the rotation applies
                // to the preview only; the file behind iUri is not rewritten.
                ExifInterface exif = new ExifInterface(imagePath);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                // Only the three rotation tags are handled; normal, undefined and mirrored
                // orientations leave the bitmap as decoded.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        bitmap = rotateImage(bitmap, 90);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bitmap = rotateImage(bitmap, 180);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bitmap = rotateImage(bitmap, 270);
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Shows the decoded, possibly rotated, bitmap.
            mBinding.profilePictureSignup.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the first result, the read permission, is checked before opening the picker.
        if (requestCode == 4532 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startPicker();
            }
        }
    }

    @Override
    public void dateReturnString(String date) {
        // The chosen date goes into the label that signUp and updateUser send as the birthday.
        mBinding.birthdaySignup.setText(date);
    }

    @Override
    public void dateReturnAsDate(Date date) {

    }

    /**
     * Handles every presenter reply by parsing it as a JSON string and branching on "status".
     * "exists" and "F" show the email-in-use alert, "S" stores the user or navigates, and any
     * other status does nothing. UI work goes through runOnUiThread, since it may not be called on
     * the main thread.
     */
    @Override
    public void afterDownload(Object content, int code) {
        try {
            JSONObject o = new JSONObject((String) content);

            switch (o.getString("status")) {
                case "exists":
                case "F":
                    // Clearing hasSubmit lets the user correct the email and submit again.
                    hasSubmit = false;
                    // When the fragment is detached, getActivity is null and the alert is skipped.
                    if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAlert(getString(R.string.message_email_used),
                                    getString(R.string.title_user), getString(R.string.ok_button));
                        }
                    });
                    break;

                case "S":
                    // A family-add success carries no user to store; it only hides the loader and
                    // moves to the switch screen.
                    if (isNewMember) {
                        // Go to user profile screen to switch members
                        if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBinding.signupLoading.setVisibility(View.INVISIBLE);

                                // Navigates to member switch screen
                                NavController navController = Navigation.findNavController
                                        (mBinding.getRoot());

                                // Navigating is allowed only while this fragment is the current
                                // destination, since NavController throws when the action is not
                                // found from another destination.
                                if (navController.getCurrentDestination() != null &&
                                        navController.getCurrentDestination().getId() ==
                                                R.id.signUpFragment)
                                    navController.navigate(SignUpFragmentDirections.signupToSwitch());

                                Toast.makeText(mContext, "New family member added!",
                                        Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        // The reply's "user" object is deserialized with Gson and replaces the
                        // stored user after both create and edit.
                        EchelonUser user = new Gson().fromJson(o.getJSONObject("user")
                                .toString(), EchelonUser.class);
                        EchelonUserInteractor.getInstance().setUser(user);

                        // Save user ID
                        PrefsInteractor.setPreviousUser(mContext, user.getId());

                        // After an edit the app goes to the member switch screen; after a create
                        // it saves the token and goes to the product screen.
                        if (isEdit) {
                            if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBinding.signupLoading.setVisibility(View.INVISIBLE);

                                    // Navigates to member switch screen
                                    NavController navController = Navigation.findNavController
                                            (mBinding.getRoot());

                                    if (navController.getCurrentDestination() != null &&
                                            navController.getCurrentDestination().getId() ==
                                                    R.id.signUpFragment)
                                        navController.navigate(SignUpFragmentDirections.signupToSwitch());

                                    Toast.makeText(mContext, "User profile updated!",
                                            Toast.LENGTH_LONG).show();
                                }
                            });
                        } else {

                            // Only the create path stores a token, which comes from the user
                            // object just returned.
                            PrefsInteractor.setUserToken(mContext, user.getToken());
                            if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mBinding.signupLoading.setVisibility(View.INVISIBLE);

                                    // Navigates to product screen
                                    NavController navController = Navigation.findNavController
                                            (mBinding.getRoot());

                                    if (navController.getCurrentDestination() != null &&
                                            navController.getCurrentDestination().getId() ==
                                                    R.id.signUpFragment)
                                        navController.navigate(SignUpFragmentDirections.signupToProduct());
                                }
                            });
                        }
                    }
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON or has no "status" is only logged, with no change to
            // the screen.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Object o, int code) {}

    /**
     * Clears the stored previous-user id and the subscription flag, then moves to the landing
     * screen if this fragment is still current.
     */
    private void logoutProcess(View view) {
        PrefsInteractor.setPreviousUser(mContext, "");
        PrefsInteractor.setHasSeenSubscription(mContext, false);

        // Navigates to landing screen
        NavController navController = Navigation.findNavController
                (mBinding.getRoot());

        if (navController.getCurrentDestination() != null &&
                navController.getCurrentDestination().getId() ==
                        R.id.signUpFragment)
            navController.navigate(SignUpFragmentDirections.signupToLanding());
    }

    private void datePicker(View view) {
        // The picker is seeded with the current date as a string, and dateReturnString receives
        // the result through the callback set below.
        DatePickerFragment datePickerFragment = DatePickerFragment.getInstance(new Date().toString());

        datePickerFragment.setDateCallback(this);
        // Uses the Activity's framework FragmentManager, so mContext must be an Activity.
        datePickerFragment.show(((Activity) mContext).getFragmentManager(), "date");
    }

    /**
     * Copies the stream in 8 KiB chunks into the cache file and returns it; a null stream returns
     * null without creating a file.
     */
    private File createTemporalFileFrom(InputStream inputStream) throws IOException {
        File targetFile = null;

        if (inputStream != null) {
            int read;
            byte[] buffer = new byte[8 * 1024];

            targetFile = createTemporalFile();
            OutputStream outputStream = new FileOutputStream(targetFile);

            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            // The output is flushed and closed before the caller decodes the file from its path.
            outputStream.flush();

            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return targetFile;
    }

    private File createTemporalFile() {
        // A fixed name means every call returns the same path in the external cache directory.
        return new File(mContext.getExternalCacheDir(), "tempFile.jpg");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rescales the fields after rotation or any other configuration change, using the sizes
        // DimensionManager returns at that point.
        adjustSizes();
    }

}
