package quaveza.santoble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import devicestandin.MachineStandIn;
import quaveza.santoble.control_pad.ControlPadManager;
import quaveza.santoble.control_pad.ControlPadStatusListener;
import quaveza.santoble.handler.Command;
import quaveza.santoble.handler.factory.SetSleepSettingCmd;
import quaveza.santoble.handler.pad.CPRequestCancelScanCmd;
import quaveza.santoble.handler.pad.CPRequestScanCmd;
import quaveza.santoble.handler.treadmill.TRSetFanSpeedCmd;
import quaveza.santoble.handler.treadmill.TRSetInclineCmd;
import quaveza.santoble.handler.treadmill.TRSetSpeedCmd;
import quaveza.santoble.handler.treadmill.TRSyncTimeCmd;

@RunWith(RobolectricTestRunner.class)
public class BleCoreTest {
    /**
     * Shared between the Recorder, which appends to it, and take(), which empties it.
     */
    private final List<String> calls = new ArrayList<>();
    private final Recorder recorder = new Recorder();
    private MachineStandIn machine;
    /**
     * Set by the Recorder on discovery and read by connect(), so it stays null until the scan has
     * been idled through.
     */
    private BLEPeripheral discovered;

    @After
    public void tearDown() {
        // BLEManager and ControlPadManager are singletons that outlive the test, so the Recorder
        // is detached from both; otherwise it would keep logging into a finished test's list.
        BLEManager.getInstance().unregisterListener(recorder);
        ControlPadManager.getInstance().setListener(null);
    }

    /**
     * The idle after scanPeripherals delivers the discovery, so discovered is set before
     * connectPeripheral uses it. The idle after connecting delivers the connect, initialization
     * and device-info callbacks.
     */
    private void connect(int model) {
        machine = new MachineStandIn(model, "00:11:22:33:44:55", "Machine");
        machine.advertise(RuntimeEnvironment.getApplication());
        BLEManager ble = BLEManager.getInstance();
        ble.registerListener(recorder);
        ble.initialize(RuntimeEnvironment.getApplication());
        ble.scanPeripherals();
        idle(0);
        ble.connectPeripheral(discovered);
        idle(0);
        ble.stopScanPeripherals();
    }

    /**
     * Runs the main looper's queued and delayed tasks up to the given seconds of virtual time;
     * zero runs only what is due now.
     */
    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Copies and then clears the log, so each assertion sees only the calls made since the
     * previous take.
     */
    private List<String> take() {
        List<String> taken = new ArrayList<>(calls);
        calls.clear();
        return taken;
    }

    @Test
    public void bikeIsScannedConnectedAndReportsItsWorkout() {
        connect(MachineStandIn.BIKE);
        // The device-info entry appears because the Recorder itself calls getDeviceInfo when
        // peripheralInitialized fires.
        assertEquals(Arrays.asList("[bleDidInitialized]", "[bleDidDiscoverPeripheral, 00:11:22:33:44:55]",
                "[bleDidConnectPeripheral, 00:11:22:33:44:55]", "[peripheralInitialized]",
                "[onGetDeviceInfoResponse, 1, 01.05, 02.00.03]"), take());

        BLEPeripheral bike = BLEManager.getInstance().getPeripheral();
        // Two seconds of workout give one status per second, with time 1 and 2 and a distance
        // growing from 0.007 to 0.014. The two seconds after stopWorkout add none.
        bike.startWorkout();
        idle(2);
        bike.stopWorkout();
        idle(2);
        // On a bike, code 0xD2 is reported as a resistance level; the treadmill test shows the
        // same code arriving as inclineChanged.
        machine.send(0xD2, 6);
        idle(0);
        assertEquals(Arrays.asList("[workoutStatusChanged, 1, 4, 80, 120, 25.0, 0.007, 0.0, 120.0]",
                "[workoutStatusChanged, 2, 4, 80, 120, 25.0, 0.014, 0.0, 120.0]", "[resistanceLevelChanged, 6]"), take());

        // Disconnecting logs only the disconnect, and the peripheral object obtained earlier then
        // reports itself not connected.
        BLEManager.getInstance().cancelPeripheralConnection();
        idle(0);
        assertEquals(Arrays.asList("[bleDidDisconnectPeripheral, 00:11:22:33:44:55]"), take());
        assertFalse(bike.isConnected());
    }

    @Test
    public void treadmillFramesReachTheTreadmillListenerAndNotifiesAreEchoed() {
        connect(MachineStandIn.TREADMILL);
        // Discards the connect entries, which the bike test already checks.
        take();
        BLEManager.getInstance().getPeripheral().startWorkout();
        idle(1);
        BLEManager.getInstance().getPeripheral().stopWorkout();
        // Multi-byte values are read high byte first and divided by 1000 where a double is
        // reported. For example, 0x0DAC is 3500 and arrives as speed 3.5, while 0x4E20 and 0x0320
        // arrive as 20.0 and 0.8.
        machine.send(0xA3, 15, 0, 0x4E, 0x20, 0x03, 0x20, 3);
        machine.send(0xA5, 4);
        machine.send(0xA6, 0x0D, 0xAC);
        machine.send(0xA7, 5);
        machine.send(0xA8, 2);
        machine.send(0x90, 24, 11, 30);
        machine.send(0xD0, 1);
        machine.send(0xD2, 7);
        // A 0xD5 frame with two values is a key press with key and action; with one value it is
        // reported as userOnMachine instead.
        machine.send(0xD5, 3, 1);
        machine.send(0xD5, 1);
        machine.send(0xD3, 0x0F, 0xA0);
        idle(0);
        // Entries follow the order the frames were sent, after the single status from the
        // one-second workout.
        assertEquals(Arrays.asList("[workoutStatusChanged, 1, 0.003, 0, 110]", "[onGetLimitsResponse, 15, 0, 20.0, 0.8, 3]",
                "[onGetInclineResponse, 4]", "[onGetSpeedResponse, 3.5]", "[onGetFanSpeedLimitResponse, 5]",
                "[onGetFanSpeedLevelResponse, 2]", "[onGetFTMPValidDateResponse]", "[controlStateChanged, 1]",
                "[inclineChanged, 7]", "[userKeyPressed, 3, 1]", "[userOnMachine, 1]", "[speedChanged, 4.0]"), take());
        assertArrayEquals(MachineStandIn.frame(0xD3, 0x0F, 0xA0), machine.lastWritten());
    }

    @Test
    public void rowerReportsItsWorkoutAndALowerStrokeCountResetsIt() {
        connect(MachineStandIn.ROWER);
        take();
        BLEManager.getInstance().getPeripheral().startWorkout();
        idle(1);
        BLEManager.getInstance().getPeripheral().stopWorkout();
        idle(0);
        // The rower overload reports ten values for its one second, against eight for the bike.
        assertEquals(Arrays.asList("[workoutStatusChanged, 1, 1, 2, 24, 120, 15.0, 0.004, 120, 0.0, 172.8]"), take());

        // A stroke frame whose count is below the stored one resets the workout. The speed set to
        // 3.0 here reads back as 0.0, and the previous count becomes 1.
        Workout.sharedInstance().setSpeed(3.0);
        machine.send(0xD1, 0, 1, 1, 0, 0, 0, 1, 0, 20, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(0.0, Workout.sharedInstance().getSpeed(), 0);
        assertEquals(1, Workout.sharedInstance().getPreviousCount());
    }

    @Test
    public void controlPadAndSleepFramesReachTheirListeners() {
        connect(MachineStandIn.BIKE);
        take();
        // Attached only here, because connect() hooks the Recorder to the manager and peripheral
        // but not to the control pad.
        ControlPadManager.getInstance().setListener(recorder);
        // One 0x88 frame gives three callbacks in turn: scan status, device info and battery
        // level. The device-info versions are printed as two-digit lower-case hex joined by dots.
        machine.send(0x88, 2, 1, 7, 0x01, 0x0A, 0x02, 0x03, 80);
        machine.send(0x8A, 55);
        machine.send(0x8B, 4, 1);
        machine.send(0x80, 1);
        // The 0x60 frame goes to the peripheral listener as the sleep setting, not to the control
        // pad listener.
        machine.send(0x60, 30);
        idle(0);
        assertEquals(Arrays.asList("[controlPadScanStatusNotify, 2, 1]", "[controlPadDeviceInfoNotify, 7, 01.0a, 02.03]",
                "[controlPadBatteryLevelChangedNotify, 80]", "[controlPadBatteryLevelChangedNotify, 55]",
                "[controlPadKeyPressedNotify, 4, 1]", "[controlPadCheckConnectionStatusResponse, 1]",
                "[onGetSleepSettingResponse, 30]"), take());
    }

    @Test
    public void framesWithABadLengthOrAnUnknownCodeAreDropped() {
        connect(MachineStandIn.TREADMILL);
        take();
        // Overwrites the byte at index 2 of an otherwise valid frame. Together with the unhandled
        // code 0x77, neither frame may log anything.
        byte[] badLength = MachineStandIn.frame(0xA5, 4);
        badLength[2] = 2;
        machine.sendFrame(badLength);
        machine.send(0x77, 1);
        idle(0);
        assertEquals(new ArrayList<String>(), take());
    }

    @Test
    public void requestCommandsBuildTheirFrames() {
        Date now = new Date(1709618828000L);   // 2024-03-05 06:07:08 UTC
        Date valid = new Date(1767139200000L); // 2025-12-31 UTC
        Command[] commands = {new TRSetSpeedCmd(3.5), new TRSetInclineCmd(5), new TRSetFanSpeedCmd(3),
                new TRSyncTimeCmd(now, valid), new CPRequestScanCmd(), new CPRequestCancelScanCmd(), new SetSleepSettingCmd(30)};
        // The time-sync frame holds the year less 2000, month, day, hour, minute and second of
        // now, then the year less 2000, month and day of the valid date.
        byte[][] frames = {MachineStandIn.frame(0xB2, 0x0D, 0xAD), MachineStandIn.frame(0xB1, 5), MachineStandIn.frame(0xB3, 3),
                MachineStandIn.frame(0x92, 24, 3, 5, 6, 7, 8, 25, 12, 31, 1), MachineStandIn.frame(0x82, 1),
                MachineStandIn.frame(0x82, 2), MachineStandIn.frame(0x70, 30)};
        for (int i = 0; i < commands.length; i++)
            assertArrayEquals(commands[i].getClass().getSimpleName(), frames[i], commands[i].compactRequestData().bytes());
    }

    /** Records every callback as its name and arguments. */
    private class Recorder implements BLEManagerListener, TreadmillPeripheralListener, ControlPadStatusListener {
        /**
         * Arrays.toString gives the "[name, arg, ...]" form that the tests compare against.
         */
        private void log(Object... values) {
            calls.add(Arrays.toString(values));
        }

        public void bleDidInitialized() { log("bleDidInitialized"); }
        /**
         * Stores the peripheral for connect() to use.
         */
        public void bleDidDiscoverPeripheral(BLEPeripheral p) { discovered = p; log("bleDidDiscoverPeripheral", p.getAddress()); }
        /**
         * Attaching this Recorder to the peripheral is what routes workout, treadmill and response
         * callbacks into calls.
         */
        public void bleDidConnectPeripheral(BLEPeripheral p) { p.setListener(this); log("bleDidConnectPeripheral", p.getAddress()); }
        public void bleDidDisconnectPeripheral(BLEPeripheral p) { log("bleDidDisconnectPeripheral", p.getAddress()); }
        /**
         * Asking for device info here makes its response part of every connect() log.
         */
        public void peripheralInitialized() { log("peripheralInitialized"); BLEManager.getInstance().getPeripheral().getDeviceInfo(); }
        public void onGetDeviceInfoResponse(int serialNo, String version, String type) { log("onGetDeviceInfoResponse", serialNo, version, type); }
        /**
         * The three workoutStatusChanged overloads differ in argument count and types: eight
         * values for the bike, ten for the rower and four for the treadmill.
         */
        public void workoutStatusChanged(int t, int r, int c, int p, double s, double d, double cal, double w) { log("workoutStatusChanged", t, r, c, p, s, d, cal, w); }
        public void workoutStatusChanged(int t, int r, int n, int c, int p, double s, double d, int pace, double cal, double w) { log("workoutStatusChanged", t, r, n, c, p, s, d, pace, cal, w); }
        public void workoutStatusChanged(int t, double d, int cal, int hr) { log("workoutStatusChanged", t, d, cal, hr); }
        public void resistanceLevelChanged(int level) { log("resistanceLevelChanged", level); }
        public void onGetErrorLogResponse(byte[] errorLog) { log("onGetErrorLogResponse"); }
        public void onGetFTMPValidDateResponse(Date validDate) { log("onGetFTMPValidDateResponse"); }
        public void onGetControlStateResponse(int flag) { log("onGetControlStateResponse", flag); }
        public void controlStateChanged(int flag) { log("controlStateChanged", flag); }
        public void onAckResponse() { log("onAckResponse"); }
        public void onGetResistanceLevelResponse(int level) { log("onGetResistanceLevelResponse", level); }
        public void onGetResistanceLevelRangeResponse(int low, int high) { log("onGetResistanceLevelRangeResponse", low, high); }
        public void onGetSleepSettingResponse(int sleep) { log("onGetSleepSettingResponse", sleep); }
        public void userKeyPressed(int key, int action) { log("userKeyPressed", key, action); }
        public void onGetSpeedResponse(double speed) { log("onGetSpeedResponse", speed); }
        public void onGetInclineResponse(int grade) { log("onGetInclineResponse", grade); }
        public void onGetLimitsResponse(int a, int b, double c, double d, int e) { log("onGetLimitsResponse", a, b, c, d, e); }
        public void inclineChanged(int level) { log("inclineChanged", level); }
        public void speedChanged(double speed) { log("speedChanged", speed); }
        public void onGetFanSpeedLevelResponse(int level) { log("onGetFanSpeedLevelResponse", level); }
        public void onGetFanSpeedLimitResponse(int level) { log("onGetFanSpeedLimitResponse", level); }
        public void userOnMachine(int status) { log("userOnMachine", status); }
        public void controlPadBatteryLevelChangedNotify(int level) { log("controlPadBatteryLevelChangedNotify", level); }
        public void controlPadCheckConnectionStatusResponse(int status) { log("controlPadCheckConnectionStatusResponse", status); }
        public void controlPadKeyPressedNotify(int key, int status) { log("controlPadKeyPressedNotify", key, status); }
        public void controlPadScanStatusNotify(int status, int type) { log("controlPadScanStatusNotify", status, type); }
        public void controlPadDeviceInfoNotify(int id, String hw, String fw) { log("controlPadDeviceInfoNotify", id, hw, fw); }
    }
}
