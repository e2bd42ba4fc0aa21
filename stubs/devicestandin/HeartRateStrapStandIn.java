package devicestandin;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for a heart-rate strap, for runs under Robolectric where none exists: a device behind
 * Robolectric's Bluetooth shadows (as MachineStandIn's) that advertises the standard heart rate
 * service (0x180D), accepts the GATT connection and, once the app enables notifications on the
 * heart rate measurement characteristic (0x2A37), notifies a measurement every second: flags 0
 * (the rate in one byte) and the rate in beats a minute.
 */
public class HeartRateStrapStandIn {
    private static final UUID SERVICE = UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb");
    private static final UUID MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final String mAddress;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mBeat = this::beat;
    private int mBpm;
    private BluetoothGatt mGatt;
    private BluetoothGattCallback mApp;
    private BluetoothGattCharacteristic mMeasurement;

    public HeartRateStrapStandIn(String address, int bpm) {
        mAddress = address;
        mBpm = bpm;
    }

    /** Puts the strap, advertising the heart rate service, into the results of the next scan. */
    public void advertise(Context context) {
        MachineStandIn.advertise(context, mAddress, "Heart Rate", MachineStandIn.serviceRecord(0x180D), this::accept);
    }

    /** The rate the strap reads from now on. */
    public void setBpm(int bpm) {
        mBpm = bpm;
    }

    private void accept(BluetoothGatt gatt) {
        mGatt = gatt;
        Object shadowGatt = MachineStandIn.shadow(gatt);
        mApp = (BluetoothGattCallback) MachineStandIn.call(shadowGatt, "getGattCallback", new Class<?>[0]);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        mMeasurement = new BluetoothGattCharacteristic(MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        mMeasurement.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(mMeasurement);
        MachineStandIn.call(shadowGatt, "addDiscoverableService", new Class<?>[]{BluetoothGattService.class}, service);
        MachineStandIn.call(shadowGatt, "allowCharacteristicNotification", new Class<?>[]{BluetoothGattCharacteristic.class}, mMeasurement);
        MachineStandIn.call(shadowGatt, "setGattCallback", new Class<?>[]{BluetoothGattCallback.class}, new MachineStandIn.Forwarder(mApp) {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == android.bluetooth.BluetoothProfile.STATE_DISCONNECTED)
                    mHandler.removeCallbacks(mBeat);
                super.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                // The written value is not read, so a write that turns notifications off also
                // starts the beat, where a real strap would stop notifying. Only a disconnection
                // stops the beat here.
                super.onDescriptorWrite(gatt, descriptor, status);
                // notifications are on: the strap beats each second
                mHandler.removeCallbacks(mBeat);
                mHandler.postDelayed(mBeat, 1000);
            }
        });
        mHandler.post(() -> MachineStandIn.call(shadowGatt, "notifyConnection", new Class<?>[]{String.class}, mAddress));
    }

    private void beat() {
        // The cast keeps only the low 8 bits, so 300 bpm goes out as 44. The heart rate profile
        // would set flag bit 0 and send the rate in 16 bits.
        mMeasurement.setValue(new byte[]{0, (byte) mBpm});
        mApp.onCharacteristicChanged(mGatt, mMeasurement);
        mHandler.postDelayed(mBeat, 1000);
    }
}
