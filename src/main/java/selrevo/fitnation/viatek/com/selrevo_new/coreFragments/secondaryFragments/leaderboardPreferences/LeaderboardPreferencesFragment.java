/*
 * Lets the user edit their leaderboard profile: nickname, a city/comment field, picture, birthday
 * and weight. onResume fills the form from the cached user, and the update button sends up to four
 * presenter requests, counted in mCallsMade. Each reply or error counts down in afterDownload or
 * onError, and the one that reaches zero refetches the user. A new picture goes through a storage
 * permission request and the system image picker, is read from disk, rotated by its EXIF tag and
 * kept in iUri for upload. View sizes are rescaled through DimensionManager on creation and after
 * configuration changes.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.leaderboardPreferences;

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
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentLeaderboardPreferencesBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.DatePickerFragment;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.DateUtils;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.constants.ApiConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardPreferencesFragment extends BaseFragment<BaseView,LeaderboardPreferencesPresenter> implements BaseView,
        YesNoDialog.DialogClickCallback, DatePickerFragment.DateCallback{

    /**
     * Request code passed to requestPermissions both from checkAndRequestPermissions and from the
     * rationale dialog callback.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1359;
    private FragmentLeaderboardPreferencesBinding mBinding;
    private Context mContext;
    /**
     * Request code for the image picker; startPicker sends it, and onActivityResult only handles
     * results that carry it.
     */
    private static int RESULT_LOAD_IMAGE = 1;
    /**
     * Path of the picked image as a Uri, built from a file path rather than a content Uri. It is
     * null until a pick succeeds, and once set the update button also uploads the image.
     */
    private Uri iUri = null;
    /**
     * Count of update requests still awaiting a reply. Each request sent from the click raises it,
     * and every update reply or error lowers it, so reaching zero means the last one has finished.
     */
    private int mCallsMade = 0;

    /**
     * Birthday in the DateUtils API string format. It is filled from the user in onResume,
     * replaced when a date is picked, and then sent with the weight.
     */
    private String mBirthday = "";
    /**
     * Weight last shown in the field, formatted with one decimal in the unit that the metric
     * preference selects. It is used when the field is left empty or cannot be parsed.
     */
    private String mCurrentWeight = "0";

    /**
     * How many storage rationale dialogs were shown: 0 for none, 1 after the explanation, 2 after
     * the warning. No third dialog follows.
     */
    private int askedStorageTimes = 0;
    /**
     * Set only when WRITE_EXTERNAL_STORAGE is granted, and never cleared while this fragment
     * instance lives.
     */
    private boolean storageGranted = false;

    @Override
    public LeaderboardPreferencesPresenter createPresenter() {
        // Uses mContext, which is only set in onAttach, so the presenter must be created after
        // attachment or it receives null.
        return  new LeaderboardPreferencesPresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_leaderboard_preferences, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.i("WUWU", "user weight units: "+new Gson().toJson(EchelonUserInteractor.getInstance().getUser()));
        String url = EchelonUserInteractor.getInstance().getUser().getPUrl();
        // An empty profile image URL leaves the layout's default image in place; otherwise Glide
        // loads the URL cropped to a circle.
        if (!url.isEmpty()) {
            Glide.with(mContext).load(url).circleCrop().into(mBinding.editImage);
        }

        mBinding.btnUpdatePreferences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = mBinding.editNickname.getText().toString();
                String comment = mBinding.editComment.getText().toString();

                // Counts the city/comment request that updateUser always sends; updateUser itself
                // adds one more only if the nickname changed.
                mCallsMade++;
                updateUser(nickname, comment);
                Log.i("HGHG", "iUri is: "+ iUri);
                // The image upload happens only after a successful pick in this fragment instance.
                // With the nickname changed and an image chosen, the count runs 1, 2, 3 and then 4
                // after the metrics request, so four replies bring it back to zero.
                if (iUri != null){
                    mCallsMade++;
                    updateImage();
                }

                String weight = mBinding.editWeight.getText().toString();
                // An empty field falls back to the weight shown on resume, or to "0" if none was
                // set, so the metrics request always gets a number.
                if (weight.isEmpty()){
                    if (mCurrentWeight != null && !mCurrentWeight.isEmpty()){
                        weight = mCurrentWeight;
                    } else {
                        weight = "0";
                    }
                }

                double weight_kg;
                try {
                    weight_kg = Double.valueOf(weight);
                } catch (NumberFormatException e) {
                    // Text that the input filter lets through but Double cannot parse, such as "."
                    // or "-", is replaced by the weight shown on resume.
                    weight = mCurrentWeight;
                    weight_kg = Double.valueOf(weight);
                }

                String to_lb;
                // With the metric preference the field holds kilograms, which are multiplied by
                // 2.20462 before sending; for example, 90.7 becomes about 199.96. Without it the
                // typed text is sent unchanged as pounds.
                if (PrefsInteractor.getMetric(mContext)){
                    to_lb = String.valueOf(weight_kg * 2.20462);
                } else {
                    to_lb = weight;
                }

                // The birthday and weight request is sent on every click, even when neither field
                // changed.
                mCallsMade++;
                updateMetrics(to_lb, mBirthday);
            }
        });

        // Goes back through the activity's back handling only while the fragment is attached.
        mBinding.leaderboardPrefsBackButton.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        // Tapping the picture starts the permission check, which opens the picker directly when
        // both storage permissions are already held.
        mBinding.editImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndRequestPermissions();
            }
        });

        mBinding.editBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker(v);
            }
        });

        // Applies the scaled sizes once the views exist; onConfigurationChanged repeats this.
        adjustSizes();
    }

    private void datePicker(View v) {
        // Opens the picker preset to the current API-format birthday and registers this fragment
        // to receive the DateCallback result.
        DatePickerFragment fragment = DatePickerFragment.getInstance(mBirthday);
        fragment.setDateCallback(this);
        // Uses the framework fragment manager of the hosting activity, so mContext must be an
        // Activity here.
        fragment.show(((Activity)mContext).getFragmentManager(), "date");
    }

    @Override
    public void dateReturnString(String dateString) {
        //Nothing to do here
    }

    @Override
    public void dateReturnAsDate(Date date) {
        // The picked date is stored in API format and then parsed back for display, so the label
        // shows exactly what will be sent. A null parse leaves the previous label unchanged.
        mBirthday = DateUtils.getApiStringFromDate(date);
        // Displays the month abbreviation, the day and a four-digit year in the device locale.
        SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
        Date selectedDate = DateUtils.getDateFromApiString(mBirthday);
        if (selectedDate != null) {
            mBinding.showBirthday.setText(format.format(selectedDate));
            mBinding.showBirthday.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(18, true));
        }
    }

    private void checkAndRequestPermissions() {
        // Both storage permissions are checked, and only the ones not yet granted are requested.
        int storage_read = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        int storage_write = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> listPermissionsNeeded = new ArrayList<>();

        if (storage_read != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (storage_write != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!listPermissionsNeeded.isEmpty() && getActivity() != null) {
            String[] perms = new String[listPermissionsNeeded.size()];
            perms = listPermissionsNeeded.toArray(perms);
            // The fragment's own requestPermissions is used, so the answer comes back to
            // onRequestPermissionsResult in this class.
            requestPermissions(perms,
                    REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            startPicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.i("PMPM", "permissions list: "+ Arrays.toString(permissions));
        Log.i("PMPM", "results list: "+ Arrays.toString(grantResults));

        // permissions and grantResults are parallel arrays, so index i pairs a name with its
        // result. A READ grant is seen here but does not set the flag.
        if (grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        storageGranted = true;
                    }
                }
            }
        }

        // On the first denial, if Android still allows asking, an explanation dialog is shown and
        // the stage moves to 1. When shouldShowRequestPermissionRationale returns false, the stage
        // stays at 0 and nothing is shown.
        if (!storageGranted && askedStorageTimes == 0){
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                YesNoDialog dialog = YesNoDialog.getInstance("Storage Permission", "Our app uses your phone's storage to select music for freestyle workouts  and change profile pictures. Images, music, and other sensitive data is not accessed unless you choose to do so.", getString(R.string.fit_quest_okay), false, "", "storage_permission");
                dialog.setClickCallback(this);
                if (getActivity() != null) {
                    // commitAllowingStateLoss lets the dialog be added even after the activity has
                    // saved its state.
                    getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "storage_permission").commitAllowingStateLoss();
                }
                askedStorageTimes = 1;
            }
        } else if (!storageGranted && askedStorageTimes == 1){
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                YesNoDialog dialog = YesNoDialog.getInstance("Warning - Storage", "Without this permission you will be unable to select your freestyle music or change your profile picture.", getString(R.string.fit_quest_okay), false, "", "storage_permission");
                dialog.setClickCallback(this);
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "storage_permission").commitAllowingStateLoss();
                }
                askedStorageTimes = 2;
            }
        } else if (storageGranted){
            startPicker();
        }
    }

    @Override
    public void onResume() {
        // Refills the form from the cached user each time the fragment resumes, including on
        // return from the image picker activity.
        super.onResume();
        mBinding.editNickname.setText(EchelonUserInteractor.getInstance().getUser().getNickName());
        mBinding.editNickname.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(18, true));
        // The comment field always starts empty; updateUser then resends the stored city when the
        // field is left empty.
        mBinding.editComment.setText("");
        mBinding.editComment.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(12, true));
        mBinding.editWeight.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(18, true));

        mBirthday = EchelonUserInteractor.getInstance().getUser().getBirthday();
        SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());
        Date selectedDate = DateUtils.getDateFromApiString(mBirthday);
        if (selectedDate != null) {
            mBinding.showBirthday.setText(format.format(selectedDate));
            mBinding.showBirthday.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(18, true));
        }

        // US symbols keep the decimal separator a dot, the only one that the input filter and
        // Double.valueOf accept; for example, 90.718 formats as "90.7".
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));

        // The stored weight carries its own unit in getWeightMetrics. A metric display converts
        // stored pounds with 0.453592, so 200 lb shows as "90.7"; other stored units are shown as
        // they are.
        if (PrefsInteractor.getMetric(mContext)){
            mBinding.editWeightHint.setText("Weight (kg)");
            if (EchelonUserInteractor.getInstance().getUser().getWeightMetrics().equalsIgnoreCase("pounds")){
                mCurrentWeight = df.format(EchelonUserInteractor.getInstance().getUser().getWeight() * .453592);
            } else {
                mCurrentWeight = df.format(EchelonUserInteractor.getInstance().getUser().getWeight());
            }
        } else {
            // An imperial display converts a stored value that is not in pounds with 2.20462, so
            // 90 shows as "198.4".
            mBinding.editWeightHint.setText("Weight (lbs)");
            if (EchelonUserInteractor.getInstance().getUser().getWeightMetrics().equalsIgnoreCase("pounds")){
                mCurrentWeight = df.format(EchelonUserInteractor.getInstance().getUser().getWeight());
            } else {
                mCurrentWeight = df.format(EchelonUserInteractor.getInstance().getUser().getWeight() * 2.20462);
            }
        }

        mBinding.editWeight.setText(mCurrentWeight);

        // The filter is reinstalled on each resume and replaces any filters set on the field in
        // the layout.
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new DecimalDigitsInputFilter();
        mBinding.editWeight.setFilters(FilterArray);
    }

    /**
     * Sends the nickname request only when the typed nickname differs from the cached one, and
     * always sends the city request.
     */
    private void updateUser(String nickname, String comment){

        // The mCallsMade increment in the click handler covers the city request. The nickname
        // request adds its own count before it is sent.
        if (!EchelonUserInteractor.getInstance().getUser().getNickName().equals(nickname)) {
            mCallsMade++;
            String post = customerPost("customerNickName", nickname);
            presenter.postUpdateNickname(post, ApiConstants.API_CALLS.UPDATE_NICKNAME_PREFS);
            // The cached nickname is updated before the reply arrives, so a second click with the
            // same text sends no nickname request.
            EchelonUserInteractor.getInstance().getUser().setNickName(nickname);
        }

        // An empty comment resends the cached city, so the count raised in the click handler is
        // always matched by a request.
        if (comment != null && !comment.isEmpty()) {
            String post = customerPost("customerCity", comment);
            presenter.postUpdateComment(post, ApiConstants.API_CALLS.UPDATE_COMMENT_PREFS);
        } else {
            String post = customerPost("customerCity", EchelonUserInteractor.getInstance().getUser().getCity());
            presenter.postUpdateComment(post, ApiConstants.API_CALLS.UPDATE_COMMENT_PREFS);
        }
    }

    // Builds the update body so that user input is escaped as JSON
    private String customerPost(String key, String value) {
        JSONObject postObject = new JSONObject();
        try {
            // Each body built here identifies the user by the string form of getId and carries
            // exactly one field besides it.
            postObject.put("customerMongoId", String.valueOf(EchelonUserInteractor.getInstance().getUser().getId()));
            postObject.put(key, String.valueOf(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postObject.toString();
    }

    /**
     * Identifies the user by getSqlId, unlike the other update requests, which use getId. The
     * weight is sent as a JSON number rather than as text.
     */
    private void updateMetrics(String weight, String birthday) {
        JSONObject postObject = new JSONObject();
        try {
            postObject.put("customerId", EchelonUserInteractor.getInstance().getUser().getSqlId());
            postObject.put("customerBirthday", birthday);
            postObject.put("customerWeight", Double.valueOf(weight));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        presenter.postUpdateMetrics(postObject.toString(), ApiConstants.API_CALLS.UPDATE_BIRTHDAY_WEIGHT);
    }

    private void updateImage(){
        // The image request carries the user id as a multipart text part beside the file named by
        // iUri.
        HashMap<String, String> parts = new HashMap<>();
        parts.put("customerMongoId", EchelonUserInteractor.getInstance().getUser().getId());
        presenter.postMPImage(parts, iUri, ApiConstants.API_CALLS.UPDATE_IMAGE_PREFS);
    }

    @Override
    public void afterDownload(Object object, int requestCode) {

        if (requestCode == ApiConstants.API_CALLS.UPDATE_NICKNAME_PREFS){
            try {
                JSONObject obj = new JSONObject((String)object);

                if (obj.has("status")){
                    if (obj.getString("status").equalsIgnoreCase("success")){
                        // Toasts are posted to the UI thread and skipped when the fragment is
                        // detached.
                        if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "Nickname updated successfully", Toast.LENGTH_LONG).show();
                                // Shows the cached nickname, which updateUser already set to the
                                // new value.
                                mBinding.editNickname.setText(EchelonUserInteractor.getInstance().getUser().getNickName());
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Decremented outside the try, so a malformed reply still counts as finished.
            mCallsMade--;
            if (mCallsMade == 0){
                // Only the reply that brings the count to zero fetches the user, so the refresh
                // happens once per click.
                String endpoint = "user/"+ EchelonUserInteractor.getInstance().getUser().getId();

                presenter.getSingleUser(endpoint, ApiConstants.API_CALLS.GET_USER_AFTER_UPDATE);
            }
        } else if (requestCode == ApiConstants.API_CALLS.UPDATE_IMAGE_PREFS){
            try {
                JSONObject obj = new JSONObject((String)object);

                if (obj.has("status")){
                    if (obj.getString("status").equalsIgnoreCase("success")){
                        if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "Image updated successfully", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallsMade--;
            if (mCallsMade == 0){
                String endpoint = "user/"+ EchelonUserInteractor.getInstance().getUser().getId();
                presenter.getSingleUser(endpoint, ApiConstants.API_CALLS.GET_USER_AFTER_UPDATE);
            }

        } else if (requestCode == ApiConstants.API_CALLS.UPDATE_COMMENT_PREFS) {
            try {
                JSONObject obj = new JSONObject((String)object);

                if (obj.has("status")){
                    if (obj.getString("status").equalsIgnoreCase("success")){
                        if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "Comment/Location updated successfully", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallsMade--;
            if (mCallsMade == 0){
                String endpoint = "user/"+ EchelonUserInteractor.getInstance().getUser().getId();
                presenter.getSingleUser(endpoint, ApiConstants.API_CALLS.GET_USER_AFTER_UPDATE);
            }

        }  else if (requestCode == ApiConstants.API_CALLS.UPDATE_BIRTHDAY_WEIGHT) {
            try {
                JSONObject obj = new JSONObject((String)object);

                if (obj.has("status")){
                    if (obj.getString("status").equalsIgnoreCase("success")){
                        if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, "Birthday and/or Weight updated successfully", Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mCallsMade--;
            if (mCallsMade == 0){
                String endpoint = "user/"+ EchelonUserInteractor.getInstance().getUser().getId();
                presenter.getSingleUser(endpoint, ApiConstants.API_CALLS.GET_USER_AFTER_UPDATE);
            }

        }
    }

    @Override
    public void onError(Object object, int requestCode) {
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "Error updating preferences", Toast.LENGTH_LONG).show();
            }
        });
        if (requestCode == ApiConstants.API_CALLS.UPDATE_NICKNAME_PREFS || requestCode == ApiConstants.API_CALLS.UPDATE_IMAGE_PREFS || requestCode == ApiConstants.API_CALLS.UPDATE_COMMENT_PREFS || requestCode == ApiConstants.API_CALLS.UPDATE_BIRTHDAY_WEIGHT) {
            mCallsMade--;
            if (mCallsMade == 0){
                String endpoint = "user/"+ EchelonUserInteractor.getInstance().getUser().getId();
                presenter.getSingleUser(endpoint, ApiConstants.API_CALLS.GET_USER_AFTER_UPDATE);
            }
        }

    }

    // loads the picked image, fixes its rotation and shows it
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bitmap myBitmap = null;

        // Other request codes and cancelled picks leave the current image and iUri untouched.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();

            // MediaStore's DATA column gives a file path when the provider has one; for other
            // providers it can come back null.
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = null;
            if (uri != null){
                cursor = mContext.getContentResolver().query(uri, filePathColumn, null, null, null);
            }

            String picturePath = "";

            if (cursor != null){
                // Only the first row is read, since one picked image yields one row.
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
                cursor.close();
            }


            // A known file path is decoded directly. When the column is null but the Uri names a
            // provider, the content is copied into a cache file and that path is used instead, so
            // in either case iUri points at a file on disk.
            if (picturePath != null) {
                iUri = Uri.parse(picturePath);
                myBitmap = BitmapFactory.decodeFile(picturePath);
            } else if (uri.getAuthority() != null) {
                InputStream in = null;
                try {
                    in = mContext.getContentResolver().openInputStream(uri);
                    // The copy overwrites the same cache file on each pick.
                    picturePath = createTemporalFileFrom(in).getPath();
                    iUri = Uri.parse(picturePath);
                    myBitmap = BitmapFactory.decodeFile(picturePath);

                } catch (FileNotFoundException e) {
                    // A stream that cannot be opened or copied ends handling without changing the
                    // shown image or iUri.
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                } finally {
                    try {
                        if (in != null)
                            in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // EXIF orientation is read from the file because BitmapFactory does not apply it; a
            // photo tagged as rotated 90 degrees would otherwise show sideways. Other tags,
            // including flips and undefined, keep the bitmap as decoded.
            try {
                ExifInterface ei = new ExifInterface(picturePath);
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        myBitmap = rotateImage(myBitmap, 90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        myBitmap = rotateImage(myBitmap, 180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        myBitmap = rotateImage(myBitmap, 270);
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Only the preview changes here; the upload waits for the update button.
            mBinding.editImage.setImageBitmap(myBitmap);


        }
    }

    private void startPicker(){
        // Picks from the shared image store. The result comes back in onActivityResult with
        // RESULT_LOAD_IMAGE.
        Intent pickImageIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickImageIntent, RESULT_LOAD_IMAGE);
    }

    /**
     * Returns a new bitmap drawn through a rotation matrix. For 90 or 270 degrees the width and
     * height swap, so 4000x3000 becomes 3000x4000. The filter flag smooths the result.
     */
    private static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Copies the stream into the fixed cache file in 8 KB chunks and returns that file, or returns
     * null when the stream is null. The caller closes the input stream.
     */
    private File createTemporalFileFrom(InputStream inputStream) throws IOException {
        File targetFile = null;

        if (inputStream != null) {
            int read;
            byte[] buffer = new byte[8 * 1024];

            targetFile = createTemporalFile();
            OutputStream outputStream = new FileOutputStream(targetFile);
            // read returns -1 at the end of the stream, and only the bytes read in each pass are
            // written.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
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
        // Lives in the app's external cache directory under a fixed name, so each pick replaces
        // the previous copy.
        return new File(mContext.getExternalCacheDir(), "tempFile.jpg"); //change extension if you want other image format
    }

    /**
     * Checks the whole text that an edit would produce, not just the inserted characters.
     */
    class DecimalDigitsInputFilter implements InputFilter {

        private Pattern mPattern;

        DecimalDigitsInputFilter() {
            // Accepts an optional minus, at most three digits, and an optional dot followed by any
            // digits, or else the empty string or a lone dot. The possessive {0,3}+ never gives
            // digits back, so a fourth digit before the dot fails the match.
            mPattern = Pattern.compile("-?[0-9]{0,3}+((\\.[0-9]*)?)||(\\.)?");
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Rebuilds the would-be text from the kept start of dest, the new characters, and the
            // rest of dest after the replaced range.
            Matcher matcher = mPattern.matcher(TextUtils.concat(dest.subSequence(0, dstart),
                    source.subSequence(start, end),
                    dest.subSequence(dend, dest.length())));
            // For example, typing 4 after "185" gives "1854", which does not match, so returning
            // empty drops the keystroke. Typing "." gives "185.", which passes.
            if(!matcher.matches()){
                return "";
            }
            return source;
        }
    }

    /**
     * Sets sizes from DimensionManager's scaled DP and SP values: a fixed-height title, a
     * fixed-width back arrow and a square 100 by 100 picture, plus header and hint text sizes.
     */
    private void adjustSizes() {

        ConstraintLayout.LayoutParams coreTitleParams = (ConstraintLayout.LayoutParams) mBinding.coreTitle.getLayoutParams();
        coreTitleParams.height = DimensionManager.getInstance().getDPMultiple(40, true);
        coreTitleParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.coreTitle.setLayoutParams(coreTitleParams);

        LinearLayout.LayoutParams backArrowParams = (LinearLayout.LayoutParams) mBinding.leaderboardPrefsBackButton.backImage.getLayoutParams();
        backArrowParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        backArrowParams.width = DimensionManager.getInstance().getDPMultiple(25, true);
        mBinding.leaderboardPrefsBackButton.backImage.setLayoutParams(backArrowParams);

        ConstraintLayout.LayoutParams imageParms = (ConstraintLayout.LayoutParams) mBinding.editImage.getLayoutParams();
        imageParms.height = DimensionManager.getInstance().getDPMultiple(100, true);
        imageParms.width = DimensionManager.getInstance().getDPMultiple(100, true);
        mBinding.editImage.setLayoutParams(imageParms);

        float header = DimensionManager.getInstance().getSPMultiple(20, true);
        float title = DimensionManager.getInstance().getSPMultiple(18, true);
        float hint = DimensionManager.getInstance().getSPMultiple(16, true);
        float hintSmall = DimensionManager.getInstance().getSPMultiple(14, true);

        mBinding.leaderboardPrefsBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, header);
        mBinding.coreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, header);
        mBinding.editImageHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, hint);
        mBinding.editNicknameHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, hint);
        mBinding.editImageHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hint);
        mBinding.editNicknameHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hint);
        mBinding.editCommentHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, hint);
        mBinding.editBirthdayHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hint);
        mBinding.editWeightHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, hint);


        mBinding.btnUpdatePreferences.setTextSize(TypedValue.COMPLEX_UNIT_SP, header);

    }

    @Override
    public void onDialogClick(boolean isChecked, String tag) {
        // The storage dialog tag re-requests both storage permissions whatever isChecked holds, so
        // the answer flows back through onRequestPermissionsResult.
        if (tag.equals("storage_permission")) {
            String[] permissionsList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

            requestPermissions(permissionsList, REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the scaled sizes after each configuration change delivered to this fragment.
        adjustSizes();
    }
}
