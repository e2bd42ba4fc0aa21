/*
 * Robolectric tests that drive each fitblekit API against a SensorStandIn. Every callback
 * interface is replaced by a recording proxy, and each test connects through connect(), then
 * pushes sensor data or calls the API and reads back the latest recorded callback. idle() runs the
 * work queued on the main looper, and the tests call it after API requests before reading their
 * results.
 */
package com.belnolix.fitblekit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.belnolix.fitblekit.API.ArmBand.FBKApiArmBand;
import com.belnolix.fitblekit.API.ArmBand.FBKApiArmBandCallBack;
import com.belnolix.fitblekit.API.Base.FBKApiBsaeMethod;
import com.belnolix.fitblekit.API.Cadence.FBKApiCadence;
import com.belnolix.fitblekit.API.Cadence.FBKApiCadenceCallBack;
import com.belnolix.fitblekit.API.HeartRate.FBKApiHeartRate;
import com.belnolix.fitblekit.API.HeartRate.FBKApiHeartRateCallBack;
import com.belnolix.fitblekit.API.HubConfig.FBKApiHubConfig;
import com.belnolix.fitblekit.API.HubConfig.FBKApiHubConfigCallBack;
import com.belnolix.fitblekit.API.KTBBQ.FBKApiKTBBQ;
import com.belnolix.fitblekit.API.KTBBQ.FBKApiKTBBQCallBack;
import com.belnolix.fitblekit.API.KTBBQ.FBKKTBBQUnits;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceStatus;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import devicestandin.SensorStandIn;
import selrevo.fitnation.viatek.com.selrevo_new.AppTestRunner;

/** The fitblekit APIs as a caller uses them, each with its sensor played by SensorStandIn. */
@RunWith(AppTestRunner.class)
public class FitBleKitTest {
    private static final String ADDRESS = "C4:7D:4F:10:22:5A";
    /**
     * Serves as the context both for the API objects and for sensor.install.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** Every callback the API made: method name, then its arguments. */
    private final List<Object[]> calls = new ArrayList<>();

    private <T> T callBack(Class<T> type) {
        // Builds a dynamic proxy whose handler records each invocation and returns null, so one
        // helper serves any callback interface.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Slot 0 holds the method name, so the callback's first argument sits at index 1; for
            // example, last("getSpeed")[2] is its second argument.
            Object[] call = new Object[args.length + 1];
            call[0] = method.getName();
            System.arraycopy(args, 0, call, 1, args.length);
            calls.add(call);
            return null;
        }));
    }

    /**
     * Filters in recording order, so the final match is the most recent callback of that name.
     */
    private List<Object[]> calls(String name) {
        List<Object[]> found = new ArrayList<>();
        for (Object[] call : calls)
            if (call[0].equals(name))
                found.add(call);
        return found;
    }

    private Object[] last(String name) {
        List<Object[]> found = calls(name);
        // Fails with a readable message, rather than an index error from get, when the callback
        // never came.
        assertFalse(name + " not called", found.isEmpty());
        return found.get(found.size() - 1);
    }

    private void idle() {
        // Runs every task queued on the main looper up to this point.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SensorStandIn connect(int kind, FBKApiBsaeMethod api) {
        SensorStandIn sensor = new SensorStandIn(kind, ADDRESS);
        // Returns the BluetoothDevice that the API connects to.
        BluetoothDevice device = sensor.install(app);
        api.connectBluetooth(device);
        // Drained before checking, so that connection work queued on the main looper has run.
        idle();
        assertTrue(api.isConnected());
        // Checks the most recent status callback, not just any BleConnected reported earlier.
        assertEquals(FBKBleDeviceStatus.BleConnected, last("bleConnectStatus")[1]);
        return sensor;
    }

    @Test
    public void heartRateStrapGivesLiveHeartRateAndStoredRecords() {
        FBKApiHeartRate api = new FBKApiHeartRate(app, callBack(FBKApiHeartRateCallBack.class));
        SensorStandIn strap = connect(SensorStandIn.STRAP, api);
        // No API call comes before these checks, so battery and firmware must arrive as part of
        // connecting.
        assertEquals(87, last("batteryPower")[1]);
        assertEquals("1.0.2", last("firmwareVersion")[1]);

        // Live readings are asserted without idle(), so they must be delivered while
        // strap.heartRate runs.
        strap.heartRate(72, 800, 820);
        Map live = (Map) last("realTimeHeartRate")[1];
        assertEquals("72", live.get("heartRate"));
        // Values come back as strings: the rate as "72" and the two intervals as a list of strings
        // in the order sent.
        assertEquals(Arrays.asList("800", "820"), live.get("interval"));

        // Twenty stored readings, 110 each except the last at 131, so index 19 shows that the
        // record keeps the stored order.
        int[] stored = new int[20];
        Arrays.fill(stored, 110);
        stored[19] = 131;
        strap.storeHeartRates(stored);
        api.getHeartRateRecord();
        idle();
        // BleSyncOver must be the latest status once the record request has been drained.
        assertEquals(FBKBleDeviceStatus.BleSyncOver, last("bleConnectStatus")[1]);
        List<Map> records = (List<Map>) ((Map) last("heartRateRecord")[1]).get("heartRateRecord");
        assertEquals(20, records.size());
        assertEquals("131", records.get(19).get("heartRateNum"));
        // Timestamps are seconds held as strings, and the first must lie within 60 s of now; for
        // example, now at 1000 s accepts 941 to 1059.
        long first = Long.parseLong((String) records.get(0).get("timeStamps"));
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - first) < 60);
    }

    @Test
    public void recordPacketWithBadChecksumIsDropped() {
        FBKApiHeartRate api = new FBKApiHeartRate(app, callBack(FBKApiHeartRateCallBack.class));
        SensorStandIn strap = connect(SensorStandIn.STRAP, api);
        // Thirty zero readings are stored, then one record packet is corrupted before the request.
        strap.storeHeartRates(new int[30]);
        strap.damageRecordPacket(1);
        api.getHeartRateRecord();
        idle();
        // the packet count no longer matches: the record is not taken, the sync still ends
        assertEquals(FBKBleDeviceStatus.BleSyncOver, last("bleConnectStatus")[1]);
        // The record callback still fires, but its map lacks the heartRateRecord list.
        assertFalse(((Map) last("heartRateRecord")[1]).containsKey("heartRateRecord"));
    }

    @Test
    public void lostConnectionIsReported() {
        FBKApiHeartRate api = new FBKApiHeartRate(app, callBack(FBKApiHeartRateCallBack.class));
        SensorStandIn strap = connect(SensorStandIn.STRAP, api);
        // The loss starts on the sensor side; the test makes no API call before checking the
        // reports.
        strap.dropConnection();
        idle();
        assertEquals(FBKBleDeviceStatus.BleDisconnected, last("bleConnectStatus")[1]);
        assertEquals("connection lost", last("bleConnectError")[1]);
        assertFalse(api.isConnected());
    }

    @Test
    public void cadenceSensorGivesCadenceAndSpeed() {
        FBKApiCadence api = new FBKApiCadence(app, callBack(FBKApiCadenceCallBack.class));
        SensorStandIn sensor = connect(SensorStandIn.CADENCE, api);
        // Two identical ride steps; the assertions read only the latest callbacks, so they check
        // the state after the second step.
        sensor.ride(8, 3, 2);
        sensor.ride(8, 3, 2);
        assertEquals(90.0, (double) last("getCadence")[1], 0.01);
        Object[] speed = last("getSpeed");
        // The expected values work out as 8 × 2.096 / 2 = 8.384 and 8 × 2.096 = 16.768, each
        // checked to within 0.001.
        assertEquals(8 * 2.096 / 2, (double) speed[1], 0.001);
        assertEquals(8 * 2.096, (double) speed[2], 0.001);
    }

    @Test
    public void armBandGivesHeartRateAndStepRecords() {
        FBKApiArmBand api = new FBKApiArmBand(app, callBack(FBKApiArmBandCallBack.class));
        SensorStandIn band = connect(SensorStandIn.ARM_BAND, api);
        // the band's version message makes the kit set the band's clock
        long local = (System.currentTimeMillis() + TimeZone.getDefault().getOffset(System.currentTimeMillis())) / 1000;
        assertTrue(Math.abs(band.deviceTime() - local) < 60);
        api.setMaxHr(185);
        idle();
        assertEquals(185, band.maxHeartRate());

        band.heartRate(96, 640);
        assertEquals("96", ((Map) last("realTimeHeartRate")[1]).get("heartRate"));

        // Each walk call yields one minute record, so two calls give two entries in call order.
        band.walk(30);
        band.walk(42);
        api.getArmBandRecord();
        idle();
        List<Map> minutes = (List<Map>) ((Map) last("armBandRecord")[1]).get("steps1MinRecord");
        assertEquals(2, minutes.size());
        assertEquals("42", minutes.get(1).get("steps"));
    }

    @Test
    public void hubLogsInAndIsConfigured() {
        FBKApiHubConfig api = new FBKApiHubConfig(app, callBack(FBKApiHubConfigCallBack.class));
        SensorStandIn hub = connect(SensorStandIn.HUB, api);
        hub.setPassword("gym-2024");
        api.hubLogin("guess");
        idle();
        assertEquals(false, last("hubLoginStatus")[1]);
        api.hubLogin("gym-2024");
        idle();
        assertEquals(true, last("hubLoginStatus")[1]);

        // Set and get are queued back to back and drained by one idle(), so the read must see the
        // write.
        api.setHubRemark("Studio 3");
        api.getHubRemark();
        idle();
        assertEquals("Studio 3", last("hubRemarkInfo")[1]);

        api.scanHubWifi();
        idle();
        List<Map> networks = (List<Map>) last("hubWifiList")[1];
        assertEquals(2, networks.size());
        assertEquals("HomeNet", networks.get(0).get("hubSsid"));
        assertEquals("4", networks.get(0).get("hubEncryption"));
    }

    @Test
    public void thermometerGivesReadingsAndKeepsTargets() {
        FBKApiKTBBQ api = new FBKApiKTBBQ(app, callBack(FBKApiKTBBQCallBack.class));
        SensorStandIn thermometer = connect(SensorStandIn.THERMOMETER, api);
        thermometer.probe(1, 63);
        // Channel readings come back as strings keyed by channel name, here channel1.
        assertEquals("63", ((Map) last("realTimeData")[1]).get("channel1"));

        api.setBBQUnit(FBKKTBBQUnits.F, 1);
        idle();
        assertEquals(true, last("setUnitResult")[1]);
        thermometer.probe(1, 100);
        // After the switch to F, a probe value of 100 reads as 212, which matches 100 × 9 / 5 +
        // 32.
        assertEquals("212", ((Map) last("realTimeData")[1]).get("channel1"));

        // Set and get are drained together; the get reply carries the temperature, channel and
        // flag as callback arguments 1 to 3.
        api.setBBQTemperature(75, 1, true);
        api.getBBQTemperature(1, true);
        idle();
        Object[] target = last("getTemperatureResult");
        assertEquals(75, target[1]);
        assertEquals(1, target[2]);
        assertEquals(true, target[3]);
    }
}
