/*
 * Drives SetupActivity's account screens the way a user would: logging in, restoring the last user
 * on launch, forgotten password, sign-up, adding a family member, editing the profile and signing
 * out. Each test works the UI through the Screens helper and then checks up to three places: the
 * navigation destination, what PrefsInteractor saved, and the user held by the
 * EchelonUserInteractor singleton. Some tests also read or change what BackendStandIn records.
 * Screens.prepare runs before every test and Screens.closeAll after it, so each test begins from
 * prepare. Several tests log in first because their later steps rely on the saved previous user or
 * on the rider list.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backendstandin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.constants.Constants;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

/** The account jobs: log in, restore, forgot password, sign up, family, profile, sign out. */
@RunWith(AppTestRunner.class)
public class AccountTest {
    /**
     * The user id that logging in with the first test account is expected to produce; tests
     * compare it with the saved previous user, with the singleton user and with backend lookups.
     */
    private static final String ALEX = "5f1a00000000000000000001";
    /**
     * Used for string resources and as the context for reading preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Runs even when a test fails, pairing with Screens.prepare in setUp.
        Screens.closeAll();
    }

    @Before
    public void setUp() {
        Screens.prepare();
    }

    /**
     * Waits for the rider-choice screen and then for its list to hold exactly tiles entries. The
     * count includes the add-member tile, which sits last: 3 means two riders plus that tile,
     * which is why parentAddsAFamilyMember taps position 2 for add_new_user and then expects 4.
     */
    private static void family(SetupActivity activity, int tiles) {
        Screens.waitForScreen(activity, R.id.switchUserFragment);
        Screens.list(activity, R.id.switchUserRV, tiles);
    }

    @Test
    public void logInOnAFreshDeviceReportsItAndShowsTheFamily() {
        // On a fresh device a successful login sends exactly one device report. The login also
        // sets the landed flag, saves the previous user, loads the user into the singleton and
        // stores a non-empty token.
        family(Screens.logIn("alex@example.com", "alexpass1"), 3);
        assertEquals(1, BackendStandIn.devicePosts().size());
        // The literal ends with a space, so the reported version must be followed by more text
        // inside the same JSON string.
        assertTrue(BackendStandIn.devicePosts().get(0).contains("\"version\":\"2.0.81 "));
        assertTrue(PrefsInteractor.getHasLanded(app));
        assertEquals(ALEX, PrefsInteractor.getPreviousUser(app));
        assertEquals(ALEX, EchelonUserInteractor.getInstance().getUser().getId());
        assertFalse(PrefsInteractor.getUserToken(app).isEmpty());
    }

    @Test
    public void logInRefusesAnEmptyEmailAndAWrongPassword() {
        // An empty email is refused with the credentials message before any wrong-password case is
        // tried.
        SetupActivity activity = Screens.logIn("", "alexpass1");
        assertEquals(app.getString(R.string.message_credentials), Screens.alertMessage());

        Screens.type(activity, R.id.username_login, "alex@example.com");
        Screens.type(activity, R.id.password_login, "wrong");
        Screens.click(activity, R.id.login_button);
        // A wrong password gives the same message as an empty email, keeps the login screen and
        // saves no previous user.
        assertEquals(app.getString(R.string.message_credentials), Screens.alertMessage());
        assertEquals(R.id.loginFragment, Screens.destination(activity));
        assertTrue(PrefsInteractor.getPreviousUser(app).isEmpty());
    }

    @Test
    public void launchRestoresThePreviousUserOrGoesToCoreForAReminder() {
        family(Screens.logIn("alex@example.com", "alexpass1"), 3);
        // Clears the in-memory user so the next launch can only get the rider back through the
        // saved previous user.
        EchelonUserInteractor.getInstance().resetUser();

        SetupActivity restored = Screens.launch();
        Screens.waitForScreen(restored, R.id.switchUserFragment);
        assertEquals(ALEX, EchelonUserInteractor.getInstance().getUser().getId());

        // A launch carrying a notification extra, a JSON object with an _id, is expected to hand
        // off to CoreActivity rather than show the rider choice.
        SetupActivity reminded = Screens.launch(new Intent(app, SetupActivity.class)
                .putExtra(Constants.NOTIFICATION_EXTRA, "{\"_id\":\"5f3c00000000000000000001\"}"));
        // The start happens after an asynchronous reply, so the test polls with peek, which leaves
        // the intent queued, and then consumes it with get.
        Screens.waitUntil(() -> shadowOf(reminded).peekNextStartedActivity() != null);
        assertEquals("selrevo.fitnation.viatek.com.selrevo_new.CoreActivity", shadowOf(reminded).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPreviousUserTheServerRefusesLeavesTheLogInOpen() {
        family(Screens.logIn("alex@example.com", "alexpass1"), 3);
        // With the user lookup for ALEX refused, restoring fails and the landing screen's login
        // button is shown instead of the rider list.
        BackendStandIn.refuse("/v1/user/" + ALEX);

        SetupActivity restored = Screens.launch();
        Screens.waitUntil(() -> restored.findViewById(R.id.login_button).getVisibility() == View.VISIBLE);
        Screens.click(restored, R.id.login_button);
        assertEquals(R.id.loginFragment, Screens.destination(restored));
    }

    @Test
    public void forgotPasswordKeepsItsPageOpen() {
        SetupActivity activity = Screens.launch();
        Screens.click(activity, R.id.login_button);
        Screens.click(activity, R.id.forgot_password_button);
        assertEquals(R.id.forgotPasswordFragment, Screens.destination(activity));
        // The forgot-password screen shows its page in the fp_view WebView, and the test checks
        // the last URL loaded there.
        assertEquals("https://app.vendor.example/forgot", shadowOf((WebView) activity.findViewById(R.id.fp_view)).getLastLoadedUrl());
    }

    /**
     * Fills in every field except birthday and picture, with matching passwords, then submits, so
     * only the name or the email rules can refuse the form.
     */
    private static void fillSignUp(SetupActivity activity, String first, String email) {
        Screens.type(activity, R.id.first_name_signup, first);
        Screens.type(activity, R.id.last_name_signup, "Parker");
        Screens.type(activity, R.id.email_signup, email);
        Screens.type(activity, R.id.password_signup, "secret12");
        Screens.type(activity, R.id.verify_password_signup, "secret12");
        Screens.click(activity, R.id.btn_sign_up);
    }

    @Test
    public void signUpRefusesAMissingNameAndAUsedEmail() {
        SetupActivity activity = Screens.launch();
        Screens.click(activity, R.id.signup_button);
        // Submitting the empty form reports the missing name first.
        Screens.click(activity, R.id.btn_sign_up);
        assertEquals(app.getString(R.string.message_full_name), Screens.alertMessage());

        fillSignUp(activity, "Alex", "alex@example.com");
        // An email that an existing account already uses is refused and the screen stays on
        // sign-up.
        assertEquals(app.getString(R.string.message_email_used), Screens.alertMessage());
        assertEquals(R.id.signUpFragment, Screens.destination(activity));
    }

    @Test
    public void signUpCreatesTheAccountAndItPicksItsProduct() {
        SetupActivity activity = Screens.launch();
        Screens.click(activity, R.id.signup_button);
        Screens.click(activity, R.id.birthday_date_picker_signup);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument counts from zero, so 3 is April and the field shows 04 first.
        picker.updateDate(1990, 3, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's handler post its work before the field is read.
        ShadowLooper.idleMainLooper();
        assertEquals("04/17/1990", ((TextView) activity.findViewById(R.id.birthday_signup)).getText().toString());

        // With both storage permissions granted, tapping the picture starts an ACTION_PICK intent.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(activity, R.id.profile_picture_signup);
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());

        fillSignUp(activity, "Robin", "robin@example.com");
        // A new account lands on product selection with the new user in the singleton and a token
        // saved.
        Screens.waitForScreen(activity, R.id.productSelectionFragment);
        assertEquals("Robin", EchelonUserInteractor.getInstance().getUser().getFirstName());
        assertFalse(PrefsInteractor.getUserToken(app).isEmpty());

        // nothing is stored of the new account's products yet
        Screens.list(activity, R.id.prodList, 3);
        // Picking the product at position 2 starts CoreActivity and saves Connect Sport as the
        // bike type.
        Screens.tap(activity, R.id.prodList, 2, 0);
        Screens.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Connect Sport", PrefsInteractor.getBikeType(app));
    }

    @Test
    public void choosingARiderWithAPurchaseOnRecordOpensCore() {
        SetupActivity activity = Screens.logIn("alex@example.com", "alexpass1");
        family(activity, 3);
        // Clearing the user before the tap means the tile choice alone must load ALEX again.
        EchelonUserInteractor.getInstance().resetUser();
        Screens.tap(activity, R.id.switchUserRV, 0, R.id.switchUserCV);

        // Setup finishes itself once it has started CoreActivity, so the test waits for that
        // before reading the intent.
        Screens.waitUntil(activity::isFinishing);
        assertEquals("selrevo.fitnation.viatek.com.selrevo_new.CoreActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ALEX, EchelonUserInteractor.getInstance().getUser().getId());
    }

    @Test
    public void parentAddsAFamilyMember() {
        SetupActivity activity = Screens.logIn("alex@example.com", "alexpass1");
        family(activity, 3);
        // Position 2 is the add-member tile; it reuses the sign-up screen with the
        // add-family-member title.
        Screens.tap(activity, R.id.switchUserRV, 2, R.id.add_new_user);
        Screens.waitForScreen(activity, R.id.signUpFragment);
        assertEquals(app.getString(R.string.add_family_member), ((TextView) activity.findViewById(R.id.core_title)).getText().toString());

        fillSignUp(activity, "Robin", "robin@example.com");
        // After the member is saved, the rider list grows from 3 to 4 tiles and a toast confirms
        // it.
        family(activity, 4);
        assertEquals("New family member added!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editProfileUpdatesTheUser() {
        family(Screens.logIn("alex@example.com", "alexpass1"), 3);
        // Opened for a logged-in user, the sign-up screen works as profile editing: the name is
        // prefilled and the email field is hidden.
        SetupActivity activity = Screens.open(R.id.signUpFragment);
        assertEquals(R.id.signUpFragment, Screens.destination(activity));
        assertEquals("Alex", ((TextView) activity.findViewById(R.id.first_name_signup)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.email_signup).getVisibility());

        Screens.type(activity, R.id.first_name_signup, "Alexa");
        // Saving returns to the rider choice, shows a toast and updates the singleton's first
        // name.
        Screens.click(activity, R.id.btn_sign_up);
        Screens.waitForScreen(activity, R.id.switchUserFragment);
        assertEquals("User profile updated!", ShadowToast.getTextOfLatestToast());
        assertEquals("Alexa", EchelonUserInteractor.getInstance().getUser().getFirstName());
    }

    @Test
    public void signOutReturnsToLanding() {
        family(Screens.logIn("alex@example.com", "alexpass1"), 3);
        SetupActivity activity = Screens.open(R.id.signUpFragment);
        // Signing out goes to landing, clears the saved previous user and shows the login button
        // again.
        Screens.click(activity, R.id.btn_sign_out);
        assertEquals(R.id.landingFragment, Screens.destination(activity));
        assertTrue(PrefsInteractor.getPreviousUser(app).isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_button).getVisibility());
    }
}
