/*
 * Runs one Bluetooth LE heart rate session. The constructor starts a filtered scan, the first
 * result stops the scan and connects, service discovery turns on measurement notifications, and
 * each notification is decoded and passed to the listener. mGatt is non-null from the connect call
 * until a disconnect or stopHeartRateMonitoring, and while it is set no new connection or scan
 * starts. Callers end the session with stopHeartRateMonitoring.
 */
package selrevo.fitnation.viatek.com.selrevo_new.helpers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import java.util.Calendar;
import java.util.Collections;
import java.util.UUID;

/**
 * Finds the first strap advertising the standard Bluetooth heart rate service, subscribes to its
 * measurements and reports each reading with its share of the user's maximum (220 - age) and its
 * zone ("0" below 50 %, then "1" to "5" for each further 10 %). Connection changes are reported
 * too; a lost strap is searched for again by hrmRefresh().
 */
public class HeartRateMonitorCombined {

    /**
     * These are the standard Heart Rate service (0x180D), its Heart Rate Measurement
     * characteristic (0x2A37) and the Client Characteristic Configuration descriptor (0x2902),
     * written in the Bluetooth base UUID form.
     */
    private static final UUID HEART_RATE_SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    private static final UUID HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public interface HeartRateUpdateListener {
        /**
         * hrPctMax is the reading as a whole percentage of the maximum, truncated rather than
         * rounded.
         */
        void updateHeartRateInfo(int hr, int hrPctMax, String zone);

        void isHeartRateMonitorConnected(boolean connected);
    }

    private final Context mContext;
    private final HeartRateUpdateListener mListener;
    private BluetoothLeScanner mScanner;
    private BluetoothGatt mGatt;
    private boolean mScanning;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // The mGatt check stops a second result, arriving before the scan has stopped, from
            // opening another connection.
            if (mGatt == null) {
                stopScan();
                mGatt = result.getDevice().connectGatt(mContext, false, mGattCallback);
            }
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mListener.isHeartRateMonitorConnected(true);
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Closing releases the GATT client, and clearing mGatt lets hrmRefresh start a new
                // scan.
                gatt.close();
                mGatt = null;
                mListener.isHeartRateMonitorConnected(false);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt.getService(HEART_RATE_SERVICE) == null) {
                return;
            }
            BluetoothGattCharacteristic measurement = gatt.getService(HEART_RATE_SERVICE).getCharacteristic(HEART_RATE_MEASUREMENT);
            if (measurement == null) {
                return;
            }
            // Turning notifications on locally is not enough. Writing ENABLE_NOTIFICATION_VALUE to
            // the descriptor tells the strap to send measurements, and onCharacteristicChanged is
            // not called without it.
            gatt.setCharacteristicNotification(measurement, true);
            BluetoothGattDescriptor config = measurement.getDescriptor(CLIENT_CONFIG);
            if (config != null) {
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(config);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (!HEART_RATE_MEASUREMENT.equals(characteristic.getUuid())) {
                return;
            }
            // Bit 0 of the flags byte tells whether the rate is one byte or two.
            int flags = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            int format = (flags & 0x01) != 0 ? BluetoothGattCharacteristic.FORMAT_UINT16 : BluetoothGattCharacteristic.FORMAT_UINT8;
            // The rate starts right after the flags byte. For example, the bytes 0x00 0x48 read as
            // 72. With flags 0x01, the two bytes after the flags are read as one little-endian
            // value.
            int hr = characteristic.getIntValue(format, 1);
            int max = getMaxHeartRate();
            // With the default maximum of 190, a reading of 153 gives 80 percent and zone "4".
            mListener.updateHeartRateInfo(hr, (int) ((double) hr / max * 100), getZone(max, hr));
        }
    };

    public HeartRateMonitorCombined(Context context, HeartRateUpdateListener listener) {
        mContext = context;
        mListener = listener;
        startScan();
    }

    /**
     * Searches for a strap again unless one is connected.
     */
    public void hrmRefresh() {
        if (mGatt == null) {
            startScan();
        }
    }

    public void stopHeartRateMonitoring() {
        stopScan();
        // mGatt is cleared after closing so that a later hrmRefresh can scan again.
        if (mGatt != null) {
            mGatt.disconnect();
            mGatt.close();
            mGatt = null;
        }
    }

    /**
     * 220 less the user's age; the age comes from the "MM/dd/yyyy" birthday, 30 when it has none.
     */
    public int getMaxHeartRate() {
        // The age is the current year minus the birth year, whether or not the birthday has passed
        // this year. A birth year 35 years back gives 185.
        String birthday = EchelonUserInteractor.getInstance().getUser().getBirthday();
        int age = 30;
        String[] parts = birthday == null ? new String[0] : birthday.split("/");
        // A birthday that does not split into three parts, or whose year is not a number, keeps
        // the default age of 30 and gives 190.
        if (parts.length == 3) {
            try {
                age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(parts[2].trim());
            } catch (NumberFormatException e) {
                age = 30;
            }
        }
        return 220 - age;
    }

    public String getZone(int maxHr, int hr) {
        // The percentage is truncated, and each 10 points above 50 adds a zone, up to 5. With a
        // maximum of 190: 95 is 50 percent, zone "1"; 153 is 80, zone "4"; 190 is 100, which
        // computes to 6 and is capped at "5".
        int pct = (int) ((double) hr / maxHr * 100);
        if (pct < 50) {
            return "0";
        }
        return String.valueOf(Math.min(5, (pct - 50) / 10 + 1));
    }

    private void startScan() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // Returns without scanning when Bluetooth is off or missing, or when a scan is already
        // running. The mScanning check keeps the same callback from being registered twice.
        if (adapter == null || !adapter.isEnabled() || mScanning) {
            return;
        }
        mScanner = adapter.getBluetoothLeScanner();
        if (mScanner == null) {
            return;
        }
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(HEART_RATE_SERVICE)).build();
        mScanner.startScan(Collections.singletonList(filter), new ScanSettings.Builder().build(), mScanCallback);
        mScanning = true;
    }

    private void stopScan() {
        if (mScanning && mScanner != null) {
            // stopScan must receive the same callback instance that startScan registered.
            // mScanning is cleared even if no scanner was ever obtained.
            mScanner.stopScan(mScanCallback);
        }
        mScanning = false;
    }
}
