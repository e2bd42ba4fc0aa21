package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import devicestandin.MachineStandIn;
import quaveza.santoble.BLEManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.MainApp;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.constants.Constants;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.BikeStatsEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.ConnectionStatusEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.InclineChangedEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.InitializedEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.ResistanceEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.RowerStatsEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.SpeedChangedEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.StartWorkoutEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.TreadmillStatsEvent;

/** Equipment over BLE: connecting a machine and the automatic connection and stats. */
@RunWith(AppTestRunner.class)
public class EquipmentTest {
    private static final String ADDRESS = "00:11:22:33:44:55";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every event posted on the default bus while this test is registered, in posting order; only
     * a test's own clear empties it.
     */
    private final List<Object> events = new ArrayList<>();
    private MachineStandIn machine;
    private CorePresenter presenter;

    @Before
    public void setUp() {
        // the BLE manager lives as long as the process: start it afresh on this test's adapter
        BLEManager.getInstance().initialize(app);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.unregisterEvents();
            presenter.unregisterBluetooth();
        }
        CorePresenter.clearPersistentWorkout();
        MainApp.mPeripheralsDiscovered.clear();
    }

    /**
     * With EventBus's default event inheritance, a subscriber taking Object receives every posted
     * event.
     */
    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Picks the events of one type in posting order without removing them; tests call events.clear
     * themselves when they need a fresh start.
     */
    private <T> List<T> taken(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Object event : events)
            if (type.isInstance(event))
                found.add(type.cast(event));
        return found;
    }

    /** CoreActivity's start of BLE: the presenter with its view, its events and Bluetooth. */
    private void startCore(int model, boolean saved) {
        machine = new MachineStandIn(model, ADDRESS, "Machine");
        machine.advertise(app);
        // A saved address makes the presenter reconnect to this machine; without one, the scan
        // only lists it.
        PrefsInteractor.setCurrentPeripheral(app, saved ? ADDRESS : "");
        presenter = new CorePresenter(app);
        // The view overrides nothing, which leaves all the checks to the posted events.
        presenter.attachView(new CoreView() {
        });
        presenter.registerEvents();
        presenter.initializeBluetooth();
        idle(1);
    }

    @Test
    public void connectionScreenListsTheMachineAndConnectsTheOneTapped() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
        new MachineStandIn(MachineStandIn.BIKE, ADDRESS, "Bike").advertise(app);
        ActivityController<SetupActivity> controller = Robolectric.buildActivity(SetupActivity.class,
                new Intent(app, SetupActivity.class).putExtra(Constants.RESTART_DESTINATION, R.id.bikeConnectionFragment)).setup();
        SetupActivity activity = controller.get();
        idle(1);
        assertEquals(R.id.bikeConnectionFragment, Screens.destination(activity));

        RecyclerView list = activity.findViewById(R.id.bikeList);
        // RecyclerView creates no row views until it is measured and laid out, so
        // findViewHolderForAdapterPosition would otherwise return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView machineRow = (TextView) list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(ADDRESS, machineRow.getText().toString());
        // No peripheral is connected before the row is tapped.
        assertEquals(null, BLEManager.getInstance().getPeripheral());

        assertTrue(machineRow.performClick());
        idle(1);
        assertEquals("Equipment Connected", ShadowToast.getTextOfLatestToast());
        assertEquals(CoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // setup is done with: the core screens take over
        assertTrue(activity.isFinishing());
        assertEquals(ADDRESS, PrefsInteractor.getCurrentPeripheral(app));
        // Runs the activity through the rest of its lifecycle so it does not linger into the next
        // test.
        controller.pause().stop().destroy();
    }

    @Test
    public void coreReconnectsTheSavedMachineAndPostsItsStats() {
        startCore(MachineStandIn.BIKE, true);
        // The saved machine connects directly: status 1, initialized, and the device info cached
        // on CorePresenter, with nothing kept in the discovered list.
        assertEquals(1, taken(ConnectionStatusEvent.class).get(0).connectionStatus);
        assertTrue(taken(InitializedEvent.class).get(0).initialized);
        assertArrayEquals(new String[]{"1", "01.05", "02.00.03"}, CorePresenter.getDeviceInfo());
        assertTrue(MainApp.mPeripheralsDiscovered.isEmpty());

        EventBus.getDefault().post(new StartWorkoutEvent(true));
        idle(2);
        // The second of the two per-second stats after two seconds, hence a distance of 0.014.
        BikeStatsEvent stats = taken(BikeStatsEvent.class).get(1);
        assertEquals(80, stats.rpm);
        assertEquals(120.0, stats.currentWatts, 0);
        assertEquals(0.014, stats.distance, 1e-9);

        // during a class a new highest resistance is posted, a lower one is not
        CorePresenter.startSaving(false, true, "", 60, null, 60000L, "", 0, 0, "", "");
        machine.send(0xD2, 6);
        machine.send(0xD2, 5);
        idle(0);
        assertEquals(1, taken(ResistanceEvent.class).size());
        assertEquals(6, taken(ResistanceEvent.class).get(0).resistance);
    }

    @Test
    public void withoutASavedMachineTheScanOnlyListsIt() {
        startCore(MachineStandIn.BIKE, false);
        assertEquals(1, MainApp.mPeripheralsDiscovered.size());
        assertEquals(ADDRESS, MainApp.mPeripheralsDiscovered.get(0).getAddress());
        assertTrue(taken(ConnectionStatusEvent.class).isEmpty());
    }

    @Test
    public void anUnintendedDropRescansAndReconnectsAnIntendedOneDoesNot() {
        startCore(MachineStandIn.BIKE, true);
        events.clear();
        // A drop not marked as intended posts status 0 and then, within a second, status 1 from
        // the rescan and reconnect.
        BLEManager.getInstance().cancelPeripheralConnection();
        idle(1);
        List<ConnectionStatusEvent> statuses = taken(ConnectionStatusEvent.class);
        assertEquals(2, statuses.size());
        assertEquals(0, statuses.get(0).connectionStatus);
        assertEquals(1, statuses.get(1).connectionStatus);

        events.clear();
        // Marked as intended, the drop posts only status 0. Eleven seconds of idling give any
        // delayed reconnect time to show, and the presenter still reports 0.
        CorePresenter.setIntentionalDisconnect();
        BLEManager.getInstance().cancelPeripheralConnection();
        idle(11);
        assertEquals(1, taken(ConnectionStatusEvent.class).size());
        assertEquals(0, CorePresenter.getConnectionStatus());
    }

    @Test
    public void rowerStatsBecomeRowerEvents() {
        startCore(MachineStandIn.ROWER, true);
        EventBus.getDefault().post(new StartWorkoutEvent(true));
        idle(1);
        RowerStatsEvent stats = taken(RowerStatsEvent.class).get(0);
        assertEquals(0.004, stats.distance, 1e-9);
        // A rower sets connection type 1 and posts rower stats, never bike stats.
        assertEquals(1, CorePresenter.getConnectionType());
        assertTrue(taken(BikeStatsEvent.class).isEmpty());
    }

    @Test
    public void duringAClassTreadmillStatsSpeedAndInclineBecomeTreadmillEvents() {
        startCore(MachineStandIn.TREADMILL, true);
        CorePresenter.startSaving(false, true, "", 60, null, 60000L, "", 0, 0, "", "");
        // Both frames are sent before the workout starts. 0x2710 is 10000 and arrives as 10.0
        // km/h, and on a treadmill 0xD2 is taken as incline, so no resistance event is posted.
        machine.send(0xD3, 0x27, 0x10);
        machine.send(0xD2, 3);
        EventBus.getDefault().post(new StartWorkoutEvent(true));
        idle(1);
        assertEquals(10.0, taken(SpeedChangedEvent.class).get(0).speedInKmh, 0);
        assertEquals(3, taken(InclineChangedEvent.class).get(0).incline);
        TreadmillStatsEvent stats = taken(TreadmillStatsEvent.class).get(0);
        assertEquals(110, stats.hr);
        // A treadmill sets connection type 2.
        assertEquals(2, CorePresenter.getConnectionType());
        assertTrue(taken(ResistanceEvent.class).isEmpty());
    }
}
