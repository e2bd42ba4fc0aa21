/*
 * Drives the More tab's firmware screen under Robolectric. setUp restarts the process-wide BLE
 * manager, grants permissions and sets the bike type. firmwareScreen may advertise a
 * MachineStandIn and save it as Alex's current peripheral, then logs in and navigates to the
 * screen. Tests read the screen's texts and tap its single button. For an install, dfuStarted
 * catches the DfuService intent the app requested, and the test builds that service by hand and
 * follows the progress dialog to completion. tearDown empties MainApp's shared list of discovered
 * peripherals, so one test's machine never appears in the next.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import devicestandin.MachineStandIn;
import quaveza.santoble.BLEManager;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.dfu.DfuService;
import selrevo.fitnation.viatek.com.selrevo_new.managers.MainApp;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

/** The firmware update of the connected machine, from the More tab. */
@RunWith(AppTestRunner.class)
public class FirmwareTest {
    /**
     * Written into the current user's id in firmwareScreen before the peripheral is saved, so the
     * saved machine is filed under this rider.
     */
    private static final String ALEX = "5f1a00000000000000000001";
    /**
     * The MachineStandIn advertises under this address, the same value saved as the current
     * peripheral and later expected in the DFU intent's device-address extra.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.prepare();
        // the BLE manager lives as long as the process: start it afresh on this test's adapter
        BLEManager.getInstance().initialize(app);
        // Robolectric grants no runtime permissions by default, so each test grants the ones the
        // BLE and network paths check.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
        // the More tab offers the firmware row for the Connect Bike
        PrefsInteractor.setBikeType(app, app.getString(R.string.connect_bike));
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        // mPeripheralsDiscovered is static and outlives the test instance; clearing it keeps an
        // advertised machine from leaking into later tests.
        MainApp.mPeripheralsDiscovered.clear();
    }

    /** Logs in with the machine (if any) saved and in range, and opens the firmware screen from More. */
    private CoreActivity firmwareScreen(MachineStandIn machine) {
        // With null nothing advertises and no peripheral is saved, which leaves the screen in its
        // disconnected state.
        if (machine != null) {
            // Advertising comes before the login so the machine is already discoverable when the
            // app looks for its saved peripheral.
            machine.advertise(app);
            // the app keeps the machine it reconnects to per rider: Alex's
            EchelonUserInteractor.getInstance().getUser().setId(ALEX);
            PrefsInteractor.setCurrentPeripheral(app, ADDRESS);
        }
        // Alex's login with three rider tiles, the first one chosen.
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        Screens.openTab(activity, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.btn_firmware_more);
        // Waits until the More host shows firmwareFragment, so the texts read next belong to the
        // firmware screen.
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.firmwareFragment);
        return activity;
    }

    private static String text(CoreActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The DfuService start the app asked for since the last look, null if none. */
    private Intent dfuStarted() {
        // Each getNextStartedService call consumes one recorded start, so non-DFU starts are
        // skipped and dropped, and a later call only sees starts made after this one.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; )
            if (started.getComponent() != null && started.getComponent().getClassName().equals(DfuService.class.getName()))
                return started;
        return null;
    }

    private static void versionsShown(CoreActivity activity, String firmware) {
        // Polled because the versions arrive only after the BLE exchange with the machine; the
        // hardware part is the same for every machine built here.
        Screens.waitUntil(() -> text(activity, R.id.firmware_text).equals("Firmware: " + firmware + "\nHardware: 01.05"));
        assertEquals("Check for Update", text(activity, R.id.check_for_update_button));
    }

    @Test
    public void anOlderMachineIsOfferedTheShippedFirmwareAndInstallsIt() {
        // A MachineStandIn built without firmware(...) reports 02.00.03, one patch below the
        // 02.00.04 the app offers, so the check leads to an install.
        CoreActivity activity = firmwareScreen(new MachineStandIn(MachineStandIn.BIKE, ADDRESS, "Bike"));
        versionsShown(activity, "02.00.03");
        Screens.click(activity, R.id.check_for_update_button);
        assertEquals("Firmware 02.00.04 is available", text(activity, R.id.firmware_text_2));
        assertEquals("Install Update", text(activity, R.id.check_for_update_button));

        // The same button now reads Install Update; this second tap asks Android to start
        // DfuService instead of checking again.
        Screens.click(activity, R.id.check_for_update_button);
        Intent dfu = dfuStarted();
        assertEquals(ADDRESS, dfu.getStringExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS"));
        Dialog installing = ShadowDialog.getLatestDialog();
        assertEquals("Installing the firmware…", ((TextView) installing.findViewById(R.id.progress_description)).getText().toString());

        // Android would start the service the app asked for: it runs the DFU to the machine stand-in
        DfuService service = Robolectric.buildService(DfuService.class, dfu).create().startCommand(0, 1).get();
        // Robolectric only records the start request, so the service is built and started with
        // start id 1 above; the progress text is polled because the transfer runs on the service's
        // own thread.
        Screens.waitUntil(() -> "100%".equals(((TextView) installing.findViewById(R.id.progress_text)).getText().toString()));
        assertEquals(100, ((ProgressBar) installing.findViewById(R.id.progress_progress_bar)).getProgress());
        // the machine restarts with it: the library reports the update complete
        Dialog done = Screens.dialog(activity, "firmware");
        assertEquals("The firmware was updated. Your equipment restarts now.", ((TextView) done.findViewById(R.id.request_text)).getText().toString());
        // The progress dialog is gone once the completion dialog shows, and the button returns to
        // Connect as the machine restarts.
        assertTrue(!installing.isShowing());
        assertEquals("Connect", text(activity, R.id.check_for_update_button));
        // the service's own thread ends with it, before the next test
        Screens.waitUntil(() -> shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void withoutAMachineTheButtonOpensTheConnectPrompt() {
        CoreActivity activity = firmwareScreen(null);
        // No peripheral was saved, so this state shows without waiting for any BLE reply.
        assertEquals("No equipment connected", text(activity, R.id.firmware_text_2));
        assertEquals("Connect", text(activity, R.id.check_for_update_button));
        Screens.click(activity, R.id.check_for_update_button);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        RecyclerView list = prompt.findViewById(R.id.bike_list_rv);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aMachineUpToDateIsOfferedNoInstall() {
        // firmware(2, 0, 4) equals the offered version, so the comparison finds nothing newer.
        CoreActivity activity = firmwareScreen(new MachineStandIn(MachineStandIn.BIKE, ADDRESS, "Bike").firmware(2, 0, 4));
        versionsShown(activity, "02.00.04");
        Screens.click(activity, R.id.check_for_update_button);
        assertEquals("Your firmware is up to date", text(activity, R.id.firmware_text_2));
        assertEquals("Up to Date", text(activity, R.id.check_for_update_button));
        // another tap starts nothing
        Screens.click(activity, R.id.check_for_update_button);
        // dfuStarted drains every start recorded in this test, so null shows that neither tap
        // started DfuService.
        assertEquals(null, dfuStarted());
    }
}
