/*
 * Drives one machine's GATT link and its frame traffic. connect opens the link; the callback then
 * requests a larger MTU, discovers services and enables notifications on the notify
 * characteristic. It reports peripheralInitialized once the descriptor write succeeds. Outgoing
 * frames wait in a queue and are written one at a time, each write started by the completion of
 * the one before. Incoming frames are validated, then either parsed here as bike data or given,
 * with the listener, to a new Command handler chosen by action code and mode.
 */
package quaveza.santoble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.ArrayDeque;
import java.util.UUID;

import appdevice.adble.utility.ADConverter;
import appdevice.adble.utility.ADData;
import appdevice.adble.utility.ADLog;

import quaveza.santoble.handler.Command;
import quaveza.santoble.handler.Rower.ROWorkoutStatusNotify;
import quaveza.santoble.handler.factory.GetSleepSettingCmd;
import quaveza.santoble.handler.pad.CPBatteryLevelNotify;
import quaveza.santoble.handler.pad.CPCheckConnectionStatusCmd;
import quaveza.santoble.handler.pad.CPPadKeyPressedNotify;
import quaveza.santoble.handler.pad.CPScanResultNotify;
import quaveza.santoble.handler.treadmill.TRGetDeviceInfoCmd;
import quaveza.santoble.handler.treadmill.TRGetFTMPValidDateCmd;
import quaveza.santoble.handler.treadmill.TRGetFanSpeedLevelCmd;
import quaveza.santoble.handler.treadmill.TRGetFanSpeedLimitCmd;
import quaveza.santoble.handler.treadmill.TRGetInclineCmd;
import quaveza.santoble.handler.treadmill.TRGetLimitsCmd;
import quaveza.santoble.handler.treadmill.TRGetSpeedCmd;
import quaveza.santoble.handler.treadmill.TRInclineChangedNotify;
import quaveza.santoble.handler.treadmill.TRSpeedChangedNotify;
import quaveza.santoble.handler.treadmill.TRUserKeyPressedNotify;
import quaveza.santoble.handler.treadmill.TRUserOnMachineNotify;
import quaveza.santoble.handler.treadmill.TRWorkoutControlStateNotify;
import quaveza.santoble.handler.treadmill.TRWorkoutStatusNotify;

/**
 * One machine: a bike until its device info says rower or treadmill. Requests are written as
 * frames to the write characteristic; frames notified by the machine are checked and handed to
 * the handler of their action code.
 */
public class BLEPeripheral {
    /**
     * Advertised by the machines; BLEManager filters scans by it, and onServicesDiscovered looks
     * for it.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /**
     * Standard client characteristic configuration descriptor, written to switch notifications on.
     */
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // Frames of 21 bytes (the rower status) need more than the default MTU.
    private static final int MTU = 64;

    /**
     * Selects how action codes 0xD1 and 0xD2 are read; bike is the default until setAsRowerMode or
     * setAsTreadmillMode changes it.
     */
    private static final int MODE_BIKE = 0;
    private static final int MODE_ROWER = 1;
    private static final int MODE_TREADMILL = 2;

    private static final String TAG = BLEPeripheral.class.getName();

    private final BLEManager mManager;
    private final BluetoothDevice mDevice;
    /**
     * Guarded by this object's monitor, which writeBytes, writeNext and the write callback all
     * share.
     */
    private final ArrayDeque<byte[]> mWriteQueue = new ArrayDeque<>();

    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    private BLEPeripheralListener mListener;
    private TreadmillPeripheral mTreadmillPeripheral;
    private int mMode = MODE_BIKE;
    private boolean mConnected;
    private boolean mInitialized;
    /**
     * True while a write is outstanding; only the write callback, a refused write or a disconnect
     * clears it.
     */
    private boolean mWriting;

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                mGatt = gatt;
                mConnected = true;
                // The connect event goes to BLEManager before the MTU request, so listeners hear
                // of the connection before writes are possible.
                mManager.peripheralDidConnect(BLEPeripheral.this);
                // Discovery starts only from onMtuChanged, so the order is always connect, MTU,
                // services, then descriptor.
                gatt.requestMtu(MTU);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A failed attempt that never reached CONNECTED closes the GATT but does not tell
                // listeners.
                boolean wasConnected = mConnected;
                mConnected = false;
                mInitialized = false;
                mWriteCharacteristic = null;
                // Pending frames are discarded, so nothing queued before a disconnect reaches the
                // next connection.
                synchronized (BLEPeripheral.this) {
                    mWriteQueue.clear();
                    mWriting = false;
                }
                // Closing and clearing mGatt lets connect open a fresh link later.
                gatt.close();
                mGatt = null;
                if (wasConnected)
                    mManager.peripheralDidDisconnect(BLEPeripheral.this);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            // The MTU status is not checked; discovery goes ahead even if the larger MTU was
            // refused.
            gatt.discoverServices();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            // Without the service the peripheral stays connected but never initialized, and
            // writeBytes keeps dropping frames because no write characteristic is set.
            if (status != BluetoothGatt.GATT_SUCCESS || service == null) {
                ADLog.i(TAG, "no machine service on %s", getAddress());
                return;
            }

            // Setting the write characteristic here lets writeBytes queue frames even before
            // notifications are on.
            mWriteCharacteristic = service.getCharacteristic(WRITE_UUID);
            BluetoothGattCharacteristic notifyCharacteristic = service.getCharacteristic(NOTIFY_UUID);
            // Both the local notification setting and the descriptor write are needed; the machine
            // only sends notifications once the descriptor holds ENABLE_NOTIFICATION_VALUE.
            gatt.setCharacteristicNotification(notifyCharacteristic, true);
            BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(CLIENT_CONFIG_UUID);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // A failed descriptor write leaves the peripheral uninitialized and sends no callback.
            if (status != BluetoothGatt.GATT_SUCCESS)
                return;

            mInitialized = true;
            Command.post(() -> {
                if (mListener != null)
                    mListener.peripheralInitialized();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The write status is ignored; the next queued frame goes out either way.
            synchronized (BLEPeripheral.this) {
                mWriting = false;
                writeNext();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Only the notify characteristic carries machine frames.
            if (NOTIFY_UUID.equals(characteristic.getUuid()))
                receivedFrame(characteristic.getValue());
        }
    };

    /**
     * Package-private: BLEManager creates one per discovered address.
     */
    BLEPeripheral(BLEManager manager, BluetoothDevice device) {
        mManager = manager;
        mDevice = device;
    }

    public String getAddress() {
        return mDevice.getAddress();
    }

    public boolean isConnected() {
        return mConnected;
    }

    /** Connected, with the machine's notifications switched on. */
    public boolean isInitialized() {
        return mInitialized;
    }

    public void setListener(BLEPeripheralListener listener) {
        mListener = listener;
    }

    /**
     * Drops the treadmill view, so getAsTreadmillPeripheral returns null afterwards.
     */
    public void setAsRowerMode() {
        mMode = MODE_ROWER;
        mTreadmillPeripheral = null;
    }

    public void setAsTreadmillMode() {
        mMode = MODE_TREADMILL;
        // The treadmill view is made once and kept across repeated calls.
        if (mTreadmillPeripheral == null)
            mTreadmillPeripheral = new TreadmillPeripheral(this);
    }

    /** The treadmill view, or null when the machine is not a treadmill. */
    public TreadmillPeripheral getAsTreadmillPeripheral() {
        return mTreadmillPeripheral;
    }

    /** Asks for the device info; onGetDeviceInfoResponse follows. */
    public void getDeviceInfo() {
        // The answer arrives under action code 0xA1 and is parsed by a new TRGetDeviceInfoCmd.
        writeBytes(new TRGetDeviceInfoCmd().compactRequestData().bytes());
    }

    /** Asks the machine to send its workout status every second. */
    public void startWorkout() {
        // The status frames arrive under action code 0xD1.
        writeBytes(new WorkoutControlCmd(WorkoutControlCmd.START).compactRequestData().bytes());
    }

    public void stopWorkout() {
        writeBytes(new WorkoutControlCmd(WorkoutControlCmd.STOP).compactRequestData().bytes());
    }

    /**
     * Equality goes by address, so two objects for one machine compare equal, and hashCode matches
     * it.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BLEPeripheral && getAddress().equals(((BLEPeripheral) o).getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }

    /** Does nothing while a connection is open or pending. */
    void connect(Context context) {
        // autoConnect is false, so this is a direct attempt rather than a background wait.
        if (mGatt == null)
            mGatt = mDevice.connectGatt(context, false, mGattCallback);
    }

    /**
     * Only starts the disconnect; the cleanup happens in onConnectionStateChange when the state
     * reaches DISCONNECTED.
     */
    void disconnect() {
        if (mGatt != null)
            mGatt.disconnect();
    }

    /** Queues a frame; the machine takes one write at a time. Without a connection it is dropped. */
    synchronized void writeBytes(byte[] frame) {
        if (mWriteCharacteristic == null)
            return;

        mWriteQueue.add(frame);
        // Writing starts here only when idle; otherwise the write callback drains the queue.
        if (!mWriting)
            writeNext();
    }

    private synchronized void writeNext() {
        byte[] frame = mWriteQueue.poll();
        // An empty queue ends the chain, and mWriting stays false so the next writeBytes starts it
        // again.
        if (frame == null || mGatt == null)
            return;

        ADLog.i(TAG, "write %s", ADConverter.byteArrayToHexString(frame));
        mWriting = true;
        mWriteCharacteristic.setValue(frame);
        // When the stack refuses the write, that frame is dropped and the next one is tried at
        // once.
        if (!mGatt.writeCharacteristic(mWriteCharacteristic)) {
            mWriting = false;
            writeNext();
        }
    }

    private void receivedFrame(byte[] frame) {
        if (!isValidFrame(frame)) {
            ADLog.i(TAG, "bad frame %s", ADConverter.byteArrayToHexString(frame));
            return;
        }

        ADData data = new ADData(frame);
        // A frame is laid out as header, action code, payload length, payload, then checksum.
        int actionCode = frame[1] & 0xFF;

        // In bike mode these two codes carry bike data, not the treadmill notifies handlerFor
        // would pick.
        if (mMode == MODE_BIKE && (actionCode == 0xD1 || actionCode == 0xD2)) {
            handleBikeFrame(frame);
            return;
        }

        // A new handler object is made for every frame.
        Command handler = handlerFor(actionCode, data.getDataLength());
        if (handler == null) {
            ADLog.i(TAG, "no handler for %s", ADConverter.byteArrayToHexString(frame));
            return;
        }

        // The handler runs before the stroke count below is stored, which reads bytes 6 to 9
        // big-endian, so 00 00 01 2C gives 300.
        handler.handleReceivedData(data, this, mListener);

        // The rower's stroke count is kept, so that a lower count starts a new session.
        if (handler instanceof ROWorkoutStatusNotify)
            Workout.sharedInstance().setPreviousCount(
                    (frame[6] & 0xFF) << 24 | (frame[7] & 0xFF) << 16 | (frame[8] & 0xFF) << 8 | frame[9] & 0xFF);
    }

    /** Header 0xFF, a length byte that matches the payload, and the checksum. */
    private static boolean isValidFrame(byte[] frame) {
        // The length byte counts only the payload, so a 5-byte frame must carry 1 there; header,
        // action code, length and checksum make up the other 4 bytes.
        return frame != null && frame.length >= 4 && frame[0] == Command.HEADER
                && (frame[2] & 0xFF) == frame.length - 4
                && frame[frame.length - 1] == Command.checksum(frame, frame.length - 1);
    }

    private Command handlerFor(int actionCode, int dataLength) {
        // Codes not listed return null, and the frame is only logged.
        switch (actionCode) {
            case 0xA1: return new TRGetDeviceInfoCmd();
            case 0x90: return new TRGetFTMPValidDateCmd();
            case 0xA3: return new TRGetLimitsCmd();
            case 0xA5: return new TRGetInclineCmd();
            case 0xA6: return new TRGetSpeedCmd();
            case 0xA7: return new TRGetFanSpeedLimitCmd();
            case 0xA8: return new TRGetFanSpeedLevelCmd();
            case 0xD0: return new TRWorkoutControlStateNotify();
            // Mode matters here only for rower versus treadmill, since in bike mode receivedFrame
            // has already taken 0xD1.
            case 0xD1: return mMode == MODE_ROWER ? new ROWorkoutStatusNotify() : new TRWorkoutStatusNotify();
            case 0xD2: return new TRInclineChangedNotify();
            case 0xD3: return new TRSpeedChangedNotify();
            // Both treadmill notifies use 0xD5: the user-on-machine status has one byte, a key two.
            case 0xD5: return dataLength == 1 ? new TRUserOnMachineNotify() : new TRUserKeyPressedNotify();
            case 0x60: return new GetSleepSettingCmd();
            case 0x80: return new CPCheckConnectionStatusCmd();
            case 0x88: return new CPScanResultNotify();
            case 0x8A: return new CPBatteryLevelNotify();
            case 0x8B: return new CPPadKeyPressedNotify();
            default: return null;
        }
    }

    /**
     * Bike frames. 0xD1 status: [3-4] elapsed s, [5] resistance level, [6-7] cadence rpm,
     * [8-9] power W, [10-11] speed in thousandths of a km/h, [12-14] distance m, [15-16] kcal.
     * 0xD2: [3] resistance level.
     */
    private void handleBikeFrame(byte[] frame) {
        // Copied once so the posted lambdas use the listener present when the frame arrived, even
        // if setListener changes it later.
        final BLEPeripheralListener listener = mListener;
        // A 0xD2 frame with its single payload byte is 5 bytes long.
        if (listener == null || frame.length < 5)
            return;

        if (frame[1] == (byte) 0xD2) {
            final int level = frame[3] & 0xFF;
            Command.post(() -> listener.resistanceLevelChanged(level));
            return;
        }

        // The status fields run to byte 16, with the checksum at byte 17, so 18 bytes are needed.
        if (frame.length < 18)
            return;

        final int elapsed = u16(frame, 3);
        final int resistance = frame[5] & 0xFF;
        final int cadence = u16(frame, 6);
        final int power = u16(frame, 8);
        // For example, 25000 becomes 25.0.
        final double speed = u16(frame, 10) / 1000.0;
        // Three bytes, from 12 (high) to 14 (low), divided by 1000: 0x00 0x27 0x10 gives 10.0.
        final double distance = ((frame[12] & 0xFF) << 16 | u16(frame, 13)) / 1000.0;
        final double calories = u16(frame, 15);
        Command.post(() -> listener.workoutStatusChanged(elapsed, resistance, cadence, power, speed, distance, calories, power));
    }

    private static int u16(byte[] frame, int i) {
        // Reads an unsigned big-endian pair, so 0x01, 0x2C gives 300.
        return (frame[i] & 0xFF) << 8 | frame[i + 1] & 0xFF;
    }

    /** Starts (1) or stops (0) the machine's workout status notifications. */
    private static class WorkoutControlCmd extends Command {
        /**
         * The single payload byte sent with action code 0xB0.
         */
        static final int START = 1;
        static final int STOP = 0;

        /**
         * The action value goes in as the command's only data byte.
         */
        WorkoutControlCmd(int action) {
            commandData.appendByte(toByte(action));
        }

        @Override
        protected byte getActionCode() {
            return (byte) 0xB0;
        }
    }
}
