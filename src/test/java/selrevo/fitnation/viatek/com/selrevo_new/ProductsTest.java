/*
 * Covers product choice, product activation, equipment and subscription buying, all reached
 * through SetupActivity. Tests log in with logInAs, which also taps a rider tile; the rider's
 * products decide whether setup shows product selection or sets a bike type. setUp keeps the
 * BillingStandIn that Screens.prepare returns, so a test can record store purchases before the app
 * reads them. buy replays the store's answer into onActivityResult. Backend effects such as
 * refusals, cut-offs and sent receipts go through BackendStandIn.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backendstandin.BackendStandIn;
import billingstandin.BillingStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.constants.Constants;
import selrevo.fitnation.viatek.com.selrevo_new.models.constants.SKUConstants;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

/** Products, equipment, activation and subscription through the setup screens. */
@RunWith(AppTestRunner.class)
public class ProductsTest {
    private static final String ALEX = "5f1a00000000000000000001";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set anew in setUp for every test; recordPurchase must be called before the screen that reads
     * purchases is opened.
     */
    private BillingStandIn billing;

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Before
    public void setUp() {
        billing = Screens.prepare();
    }

    /** Logs in and picks the family member at position member. */
    private static SetupActivity logInAs(String email, String password, int member) {
        // Waits for the rider list to hold more than one item, so the tile tap lands on a loaded
        // list rather than a partial one.
        SetupActivity activity = Screens.logIn(email, password);
        Screens.waitUntil(() -> Screens.destination(activity) == R.id.switchUserFragment
                && ((RecyclerView) activity.findViewById(R.id.switchUserRV)).getAdapter().getItemCount() > 1);
        Screens.tap(activity, R.id.switchUserRV, member, R.id.switchUserCV);
        return activity;
    }

    /**
     * Buys the plan on the card at position as the store would: the buy intent's result comes back
     * to the activity with request code 5138 (OK only with a purchase).
     */
    private void buy(SetupActivity activity, int position) {
        Screens.tap(activity, R.id.subscriptionRV, position, R.id.button);
        // FLAG_NO_CREATE returns only a PendingIntent that already exists for this intent, request
        // code 0 and package. The plan tap must therefore have created a matching one, and its
        // saved intent carries the store's answer.
        PendingIntent buy = PendingIntent.getActivity(app, 0, new Intent("billingstandin.BUY_RESULT").setPackage(app.getPackageName()),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE);
        // The tap must have launched an intent sender with request code 5138, the code handed back
        // to onActivityResult below.
        assertEquals(5138, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        Intent result = shadowOf(buy).getSavedIntent();
        // RESPONSE_CODE 0 maps to RESULT_OK. A missing extra defaults to 1, so it maps to
        // RESULT_CANCELED, which is what an unpaid purchase produces.
        activity.onActivityResult(5138, result.getIntExtra("RESPONSE_CODE", 1) == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
    }

    @Test
    public void aMemberWithoutProductsPicksOneAndGoesOn() {
        // The first member of this login has no products, so after the tile tap setup shows
        // product selection.
        SetupActivity activity = logInAs("pat@example.com", "patpass3", 0);
        Screens.waitUntil(() -> Screens.destination(activity) == R.id.productSelectionFragment);
        Screens.list(activity, R.id.prodList, 3);
        Screens.tap(activity, R.id.prodList, 2, 0);

        Screens.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the reply's thread finishes setup right after it starts core
        Screens.waitUntil(activity::isFinishing);
        // Choosing the product at position 2 saves Connect Sport as the bike type.
        assertEquals("Connect Sport", PrefsInteractor.getBikeType(app));
    }

    @Test
    public void aProductThatCannotBeAddedStaysToBePickedAgain() {
        SetupActivity activity = logInAs("pat@example.com", "patpass3", 0);
        Screens.waitUntil(() -> Screens.destination(activity) == R.id.productSelectionFragment);
        Screens.list(activity, R.id.prodList, 3);
        // first the network drops, then the server refuses
        for (boolean dropped : new boolean[]{true, false}) {
            if (dropped) BackendStandIn.cutOff("/v1/api/user/product/add"); else BackendStandIn.refuse("/v1/api/user/product/add");
            // Clearing old toasts makes the wait below see only the error from this attempt.
            ShadowToast.reset();
            Screens.tap(activity, R.id.prodList, 2, 0);

            Screens.waitUntil(() -> app.getString(R.string.status_error).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(R.id.productSelectionFragment, Screens.destination(activity));
            // No started activity means CoreActivity was not opened after the failure.
            assertNull(shadowOf(activity).peekNextStartedActivity());
        }
    }

    @Test
    public void activatingABikeWithoutAPurchaseOnRecordIsRefused() {
        SetupActivity activity = logInAs("pat@example.com", "patpass3", 0);
        Screens.waitUntil(() -> Screens.destination(activity) == R.id.productSelectionFragment);
        Screens.list(activity, R.id.prodList, 3);
        // The product at position 0 leads to activation, which for this member asks for an
        // activation number and hides the serial number field.
        Screens.tap(activity, R.id.prodList, 0, 0);
        Screens.waitUntil(() -> activity.findViewById(R.id.activation_number) != null);
        assertEquals(R.id.activateProductFragment, Screens.destination(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activation_number).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.serial_number).getVisibility());

        Screens.type(activity, R.id.activation_number, "A-1234");
        Screens.type(activity, R.id.date_purchased, "01/15/2021");
        Screens.click(activity, R.id.btn_submit);

        // With no purchase on record the activation is refused, the screen stays, and the user's
        // purchase date stays empty.
        assertEquals(app.getString(R.string.activation_refused), Screens.alertMessage());
        assertEquals(R.id.activateProductFragment, Screens.destination(activity));
        assertTrue(EchelonUserInteractor.getInstance().getUser().getConnectPurchasedDate().isEmpty());
    }

    @Test
    public void choosingMyBikeOpensItsConnection() {
        logInAs("alex@example.com", "alexpass1", 0);
        // For ALEX the login ends by setting the bike type to Connect Bike, so the test waits for
        // that before opening another screen.
        Screens.waitUntil(() -> PrefsInteractor.getBikeType(app).equals("Connect Bike"));
        SetupActivity activity = Screens.open(R.id.myEquipmentFragment);
        // ALEX owns exactly one piece of equipment, shown with the name Connect Bike.
        assertEquals("Connect Bike", ((TextView) Screens.list(activity, R.id.my_equipment_list, 1).getChildAt(0).findViewById(R.id.prodName)).getText().toString());

        Screens.tap(activity, R.id.my_equipment_list, 0, 0);
        assertEquals(R.id.bikeConnectionFragment, Screens.destination(activity));
    }

    @Test
    public void deletingMyOnlyBikeLeavesTheListEmpty() {
        logInAs("alex@example.com", "alexpass1", 0);
        Screens.waitUntil(() -> PrefsInteractor.getBikeType(app).equals("Connect Bike"));
        SetupActivity activity = Screens.open(R.id.myEquipmentFragment);
        Screens.list(activity, R.id.my_equipment_list, 1);
        assertEquals(View.GONE, activity.findViewById(R.id.no_equip_text).getVisibility());

        // The delete button opens a confirmation dialog; add_yes confirms it, and performClick
        // returns true only when a click listener ran.
        Screens.tap(activity, R.id.my_equipment_list, 0, R.id.equipment_delete_button);
        Screens.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.add_yes).performClick());

        Screens.list(activity, R.id.my_equipment_list, 0);
        // After the deletion the list is empty and the no-equipment text is shown.
        Screens.waitUntil(() -> activity.findViewById(R.id.no_equip_text).getVisibility() == View.VISIBLE);
    }

    @Test
    public void buyingAPlanRecordsItAndSendsTheReceipt() {
        logInAs("alex@example.com", "alexpass1", 0);
        Screens.waitUntil(() -> PrefsInteractor.getBikeType(app).equals("Connect Bike"));
        // Recording the EMILE_SKU purchase first makes the store answer the buy with a purchase,
        // so buy reports RESULT_OK.
        billing.recordPurchase(app.getPackageName(), SKUConstants.EMILE_SKU);
        SetupActivity activity = Screens.open(R.id.subscriptionFragment);
        Screens.list(activity, R.id.subscriptionRV, 4);

        // The plan card at position 2 is the one whose SKU was recorded above.
        buy(activity, 2);

        // A paid plan returns to the rider choice, sets extraMile on the user, and sends a receipt
        // containing the SKU for ALEX.
        Screens.waitUntil(() -> Screens.destination(activity) == R.id.switchUserFragment);
        assertTrue(EchelonUserInteractor.getInstance().getUser().getExtraMile());
        Screens.waitUntil(() -> BackendStandIn.receipts(ALEX).stream().anyMatch(r -> r.contains(SKUConstants.EMILE_SKU)));
    }

    @Test
    public void anUnpaidStoreLeavesThePlansAsTheyWere() {
        logInAs("alex@example.com", "alexpass1", 0);
        Screens.waitUntil(() -> PrefsInteractor.getBikeType(app).equals("Connect Bike"));
        SetupActivity activity = Screens.open(R.id.subscriptionFragment);
        Screens.list(activity, R.id.subscriptionRV, 4);

        // No purchase was recorded here, so the store's answer maps to RESULT_CANCELED.
        buy(activity, 2);

        // The screen stays on the plans and extraMile stays false.
        assertEquals(R.id.subscriptionFragment, Screens.destination(activity));
        assertFalse(EchelonUserInteractor.getInstance().getUser().getExtraMile());
    }

    @Test
    public void logInSendsTheStoreSubscriptionsToTheReceiptService() {
        // A store subscription that exists before login makes login send two receipts for ALEX:
        // first a new one naming that SKU, then an old one.
        billing.recordPurchase(app.getPackageName(), "com.viatek.fitnation.connect");
        logInAs("alex@example.com", "alexpass1", 0);
        Screens.waitUntil(() -> BackendStandIn.receipts(ALEX).size() == 2);
        List<String> receipts = BackendStandIn.receipts(ALEX);
        assertTrue(receipts.get(0).contains("\"type\":\"new\"") && receipts.get(0).contains("com.viatek.fitnation.connect"));
        assertTrue(receipts.get(1).contains("\"type\":\"old\""));
    }
}
