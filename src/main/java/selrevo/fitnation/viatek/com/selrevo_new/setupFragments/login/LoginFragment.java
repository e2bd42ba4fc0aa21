/*
 * Runs the login screen: it checks the typed email and password, sends them as a Basic
 * authorization header through LoginPresenter, and handles the reply in afterDownload or onError
 * under request code 151. A successful reply stores the token and user and starts the purchase
 * upload. It then either moves straight to the switch screen or, on the first login recorded in
 * preferences, posts device info first and moves on when that call (code 152) returns. Timeout
 * replies and failed auth calls retry logIn, sharing one counter. A separate path asks for
 * location and storage permissions in stages, chaining explanation dialogs through
 * onRequestPermissionsResult and onDialogClick.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.login;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.gson.Gson;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentLoginBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as its own BaseView, so presenter replies arrive here, and as the click callback for
 * every permission explanation dialog it opens.
 */
public class LoginFragment extends BaseFragment<BaseView, LoginPresenter> implements BaseView, YesNoDialog.DialogClickCallback {
    private FragmentLoginBinding mBinding;
    private Context mContext;
    /**
     * Retry budget for timed-out or failed auth calls; starting at 2 it allows two retries before
     * the credentials alert, and afterDownload and onError both spend it for the life of this
     * fragment.
     */
    private int loginTimeoutCounter = 2;
    private int mPermissionCheckCount = 0;
    /**
     * True while the password is shown as plain text; it starts false, so the first tap on the eye
     * reveals the password.
     */
    private boolean isShown = false;

    /**
     * One request code is used for every permission request made in this fragment.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1359;
    /**
     * Stage counters per permission: 0 means no explanation shown yet, 1 after the explanation
     * dialog, 2 after the warning dialog, after which no further dialog is shown.
     */
    private int askedLocationTimes = 0;
    private int askedStorageTimes = 0;
    /**
     * Set while an explanation dialog is waiting for an answer; the storage pollers wait on these
     * so the storage dialogs do not open on top of a location dialog.
     */
    private boolean locationExplanationInProgress = false;
    private boolean storageExplanationInProgress = false;
    /**
     * Only ever set to true in this class, so once a grant is seen it stays recorded.
     */
    private boolean locationGranted = false;
    private boolean storageGranted = false;

    /**
     * Built without a looper argument, so it posts to the looper of the thread that creates the
     * fragment; the storage dialog pollers run on it.
     */
    private Handler permissionHandler = new Handler();

    @Override
    public LoginPresenter createPresenter() {
        // Uses the context saved by onAttach, so the presenter gets a null context if this runs
        // before attach.
        return new LoginPresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // to the container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs here because both steps touch the views inflated in onCreateView.
        setListeners();
        adjustSizes();
    }

    private void setListeners() {

        mBinding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is shown before validation; logIn hides it again when the input is
                // rejected.
                mBinding.loginLoading.setVisibility(View.VISIBLE);
                logIn();
                // Only the button path hides the keyboard; the Enter path below leaves it open.
                if (v != null) {
                    hideKeyboard(v);
                }
            }
        });

        mBinding.passwordLogin.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Handles only the Enter key-down and returns true to consume it, so the field
                    // gets no newline; the key-up and all other keys return false and keep their
                    // normal handling.
                    mBinding.loginLoading.setVisibility(View.VISIBLE);
                    logIn();

                    return true;
                }
                return false;
            }
        });

        mBinding.passwordShowHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the transformation change together and isShown flips afterwards, so
                // the flag always matches what is on screen.
                if (isShown) {
                    mBinding.passwordShowHide.setImageDrawable(getResources().getDrawable(R.drawable.ic_eye));
                    mBinding.passwordLogin.setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    mBinding.passwordShowHide.setImageDrawable(getResources().getDrawable(R.drawable.ic_witness));
                    mBinding.passwordLogin.setTransformationMethod(new HideReturnsTransformationMethod());
                }

                isShown = !isShown;
            }
        });

        mBinding.usernameLogin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void adjustSizes() {
        // The casts expect the header and the eye icon to sit directly in a ConstraintLayout. The
        // sizes computed by DimensionManager are written back through setLayoutParams so the new
        // sizes are laid out.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.header.getLayoutParams();
        int height = DimensionManager.getInstance().getDPMultiple(40, true);
        layoutParams.height = height;
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.header.setLayoutParams(layoutParams);

        int imageSize = DimensionManager.getInstance().getDPMultiple(24, true);
        layoutParams = (ConstraintLayout.LayoutParams) mBinding.passwordShowHide.getLayoutParams();
        layoutParams.height = imageSize;
        layoutParams.width = imageSize;
        mBinding.passwordShowHide.setLayoutParams(layoutParams);

        // The labels and buttons share the larger scaled size and the two input fields take the
        // smaller one, both applied in SP units.
        float headerSize = DimensionManager.getInstance().getSPMultiple(20, true);
        float textSize = DimensionManager.getInstance().getSPMultiple(18, true);
        mBinding.header.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerSize);
        mBinding.username.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerSize);
        mBinding.usernameLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.password.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerSize);
        mBinding.passwordLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerSize);
        mBinding.forgotPasswordButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, headerSize);
    }

    private void checkAndRequestPermissions() {
        // Collects only permissions not yet granted and asks for them in one request; an empty
        // list or a fragment without an activity sends nothing.
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.INTERNET);
        }

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.BLUETOOTH);
        }

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // Request Permissions that Aren't Already Granted
        if (!listPermissionsNeeded.isEmpty() && getActivity() != null) {
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0) {
            // Results arrive in the same order as the permissions array; a grant of either storage
            // permission counts as storage granted.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        locationGranted = true;
                    } else if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        storageGranted = true;
                    }
                }
            }
        }

        // Location explanations escalate by stage: the first denial shows the explanation, the
        // next shows the warning, and from stage 2 nothing more appears. The else branch also
        // clears the in-progress flag once location is granted or both dialogs have been shown.
        if (!locationGranted && askedLocationTimes == 0) {
            locationExplanationInProgress = true;
            String message = "Our products require a bluetooth connection, and Android requires location services to be turned on in order to access bluetooth.";
            YesNoDialog dialog = YesNoDialog.getInstance("Location Permission", message, getString(R.string.fit_quest_okay), false, "", "location_permission");
            dialog.setClickCallback(this);

            if (getActivity() != null) {
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state, at the cost of the dialog being dropped if that state is later
                // restored.
                getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "location_permission").commitAllowingStateLoss();
            }

            askedLocationTimes = 1;
        } else if (!locationGranted && askedLocationTimes == 1) {
            String message = "Bluetooth will not function without this permission, and you will be unable to connect to and receive stats from our products.";
            YesNoDialog dialog = YesNoDialog.getInstance("Warning - Location", message, getString(R.string.fit_quest_okay), false, "", "location_permission");
            dialog.setClickCallback(this);

            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "location_permission").commitAllowingStateLoss();
            }

            askedLocationTimes = 2;
        } else {
            locationExplanationInProgress = false;
        }

        // Storage dialogs are posted rather than shown at once so they can wait for the location
        // dialogs. On a first run with both denied, the location dialog opens and this poller
        // re-posts itself every 200 ms. The flag clears, and the storage explanation appears, only
        // when a later result finds location granted or its warning already answered.
        if (!storageGranted && askedStorageTimes == 0) {
            permissionHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (locationExplanationInProgress) {
                        permissionHandler.postDelayed(this, 200);
                    } else if (askedStorageTimes == 0) {
                        askedStorageTimes = 1;

                        storageExplanationInProgress = true;
                        String message = "Our app uses your phone's storage to save and resume classes, select music for workouts, change profile pictures, and cache data for faster loading. " +
                                "Images, music, and other sensitive data is not accessed unless you choose to do so.";
                        YesNoDialog dialog = YesNoDialog.getInstance("Storage Permission", message, getString(R.string.fit_quest_okay), false, "", "storage_permission");
                        dialog.setClickCallback(LoginFragment.this);

                        if (getActivity() != null) {
                            getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "storage_permission").commitAllowingStateLoss();
                        }
                    }
                }
            });
        } else if (!storageGranted && askedStorageTimes == 1) {
            // The storage warning waits until the user has answered the storage explanation, which
            // onDialogClick records before it requests storage again.
            permissionHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (storageExplanationInProgress) {
                        permissionHandler.postDelayed(this, 200);
                    } else if (askedStorageTimes == 1) {
                        // Same guard as above: only the first queued poller shows the warning and
                        // moves the stage to 2.
                        askedStorageTimes = 2;
                        String message = "Our app requires phone storage to cache important data and run important features; it may not function correctly without this permission";
                        YesNoDialog dialog = YesNoDialog.getInstance("Warning - Storage", message, getString(R.string.fit_quest_okay), false, "", "storage_permission");
                        dialog.setClickCallback(LoginFragment.this);

                        if (getActivity() != null) {
                            getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "storage_permission").commitAllowingStateLoss();
                        }
                    }
                }
            });
        }
    }

    private void logIn() {
        String email = mBinding.usernameLogin.getText().toString();
        String password = mBinding.passwordLogin.getText().toString();

        // First Tests if Credentials Both Exist --> Next Tests if Any Impossible Values Exist
        // If Impossible Values Exists or either Credential is Missing, then Show a Non-
        // Informative Error
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showAlert(getString(R.string.message_credentials), getString(R.string.title_credentials), getString(R.string.ok_button));
            mBinding.loginLoading.setVisibility(View.INVISIBLE);
        } else if (password.isEmpty()) {
            showAlert(getString(R.string.message_credentials), getString(R.string.title_credentials), getString(R.string.ok_button));
            mBinding.loginLoading.setVisibility(View.INVISIBLE);
        } else {
            String credentials = email + ":" + password;
            String authHeader = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
            // Code 151 tags the reply so afterDownload and onError route it to their login branch.
            presenter.postAuth(authHeader, "user/authorize", 151);
        }
    }

    @Override
    public void afterDownload(final Object object, int code) {
        if (code == 151) {
            try {
                // The reply is expected as the raw JSON body in a String; a failed cast or parse
                // lands in the catch below, which only prints the stack trace.
                JSONObject json = new JSONObject((String) object);
                // A non-null error field means rejected credentials and a non-null errorMessage
                // carries service errors such as timeouts; only when both are absent is the body
                // treated as a user.
                if (!json.isNull("error")) {
                    showCredentialsAlert();
                } else if (!json.isNull("errorMessage")) {
                    String errorString = json.getString("errorMessage");

                    // Trace from the starting value 2: the first timeout retries and leaves 1, the
                    // second retries and leaves 0, and the third does not retry, drops the counter
                    // to -1 and the check below shows the alert.
                    if (errorString.contains("Task timed out")) {
                        if (loginTimeoutCounter > 0) {
                            if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    logIn();
                                }
                            });
                        }

                        loginTimeoutCounter -= 1;
                    }

                    // Any other errorMessage shows the alert at once; a timeout shows it only
                    // after the retries are spent.
                    if (!errorString.contains("Task timed out") || loginTimeoutCounter < 0) {
                        showCredentialsAlert();
                    }
                } else {
                    // The success body is parsed straight into the user model, and the token is
                    // saved before sendOldPurchases and postDevice, which reads the stored token.
                    Gson gson = new Gson();
                    EchelonUser user = gson.fromJson((String) object, EchelonUser.class);
                    PrefsInteractor.setUserToken(mContext, user.getToken());
                    EchelonUserInteractor.getInstance().setUser(user);
                    PrefsInteractor.setPreviousUser(mContext, user.getId());
                    presenter.sendOldPurchases(mContext);

                    // The first recorded login posts device info and leaves navigation to the 152
                    // reply, which reaches the else branch at the bottom; later logins navigate
                    // right here.
                    if (!PrefsInteractor.getHasLanded(mContext)) {
                        sendDeviceInfo();
                        PrefsInteractor.setHasLanded(mContext, true);
                    } else {
                        if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mBinding.loginLoading.setVisibility(View.INVISIBLE);
                                //Go to switch fragment
                                NavController navController = Navigation.findNavController(mBinding.getRoot());

                                int currentDestinationId = 0;
                                if (navController.getCurrentDestination() != null) {
                                    currentDestinationId = navController.getCurrentDestination().getId();
                                }
                                // Navigates only while the login destination is current, because
                                // the navigator rejects an action that the current destination
                                // does not define; a late or repeated reply therefore does
                                // nothing.
                                if (currentDestinationId == R.id.loginFragment) {
                                    navController.navigate(LoginFragmentDirections.loginToSwitch());
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Every code other than 151, here the 152 device-info reply, leads to the switch
            // screen.
            if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBinding.loginLoading.setVisibility(View.INVISIBLE);
                    //Go to switch fragment
                    NavController navController = Navigation.findNavController(mBinding.getRoot());

                    int currentDestinationId = 0;
                    if (navController.getCurrentDestination() != null) {
                        currentDestinationId = navController.getCurrentDestination().getId();
                    }
                    if (currentDestinationId == R.id.loginFragment) {
                        navController.navigate(LoginFragmentDirections.loginToSwitch());
                    }
                }
            });
        }
    }

    private void sendDeviceInfo() {
        // Example: codename P on SDK 28 with release 9 gives P(SDK 28) 9.
        String os = getVersionCodename() + "(SDK " + Build.VERSION.SDK_INT + ") " + Build.VERSION.RELEASE;
        String device = Build.DEVICE + " " + Build.MANUFACTURER + " " + Build.MODEL;
        Build.VERSION_CODES.class.getFields();

        // Hand-built JSON with four string fields: uid, version, os and device.
        String json = "{" +
                " \"uid\":" + "\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\", " +
                "\"version\":" + "\"" + getVersion() + "\", " +
                "\"os\":" + "\"" + os + "\", " +
                "\"device\":" + "\"" + device + "\"}";

        // Code 152 sends the reply, or its failure through onError, back to afterDownload so the
        // navigation still happens.
        presenter.postDevice(json, 152);
    }

    private String getVersion() {
        String version = "";
        String code = "";
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            version = packageInfo.versionName;
            // From API 28 the long version code is read, as the int field is deprecated there;
            // name 2.1 with code 40 yields 2.1 40. If the package lookup fails, both parts stay
            // empty and the result is a single space.
            code = Build.VERSION.SDK_INT >= 28 ? Long.toString(packageInfo.getLongVersionCode()) : Integer.toString(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version + " " + code;
    }

    private String getVersionCodename() {
        // The public fields of VERSION_CODES are static ints, so getInt ignores its object
        // argument. The name of the first field returned whose value equals the running SDK level
        // is used, and a level with no matching field gives an empty string.
        for (Field f : Build.VERSION_CODES.class.getFields()) {
            try {
                if (f.getInt(new Object()) == Build.VERSION.SDK_INT) {
                    return f.getName();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    @Override
    public void onError(Object object, int code) {
        // A failed auth call retries right away while loginTimeoutCounter allows, then shows the
        // credentials alert. A failed device post still moves on to the switch screen.
        if (code == 151) {
            // Post-decrement means the test sees the old value: starting from 2 the calls retry
            // twice (leaving 1, then 0), and the third failure shows the alert with the counter at
            // -1.
            if (loginTimeoutCounter-- <= 0) {
                showCredentialsAlert();
                return;
            }
            if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    logIn();
                }
            });
        } else if (code == 152) {
            afterDownload(object, code);
        }
    }

    /** Shows the wrong-credentials alert and stops the spinner, on the UI thread. */
    private void showCredentialsAlert() {
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAlert(getString(R.string.message_credentials), getString(R.string.title_credentials), getString(R.string.ok_button));
                mBinding.loginLoading.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Recomputes the scaled sizes when a configuration change reaches the fragment with its
        // view kept.
        adjustSizes();
    }

    @Override
    public void onDialogClick(boolean confirmed, String tag) {
        // The confirmed value is not read, so either answer leads to a new permission request.
        if (tag.equals("location_permission")) {
            // Only fine location is asked again; its result comes back to
            // onRequestPermissionsResult, which moves the location stage on.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else if (tag.equals("storage_permission")) {
            // Cleared before the request so the storage warning poller queued by the coming result
            // is free to run.
            storageExplanationInProgress = false;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }
}
