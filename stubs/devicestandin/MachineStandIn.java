package devicestandin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Stand-in for the machines: a bike, a rower or a treadmill as the app meets them over BLE, for
 * runs under Robolectric where no machine exists. It sits behind Robolectric's Bluetooth shadows
 * (reached by reflection, since Robolectric is only on the test class path): it switches the
 * adapter on, shows up in scans, accepts the GATT connection, offers the frame service, answers
 * the device-info request and, between a workout start and stop, sends a workout status frame
 * every second. send() plays any other frame the machine may notify.
 *
 * Frames: 0xFF, action code, payload length, payload (fields big-endian), checksum (low 8 bits of
 * the sum of all bytes before it). Service 0xFFF0 with notify characteristic 0xFFF1 and write
 * characteristic 0xFFF2.
 *
 * It also offers a legacy Nordic DFU service (control point and packet characteristics, no version
 * characteristic, so no init packet is asked for): it takes the image size, counts the image's
 * bytes as they come, answers each step with success and, on activate-and-reset, drops the DFU
 * connection as a machine restarting would. It keeps none of the image.
 */
public class MachineStandIn {
    /** Model IDs: bikes are below 0x10, rowers 0x10-0x1F, treadmills 0x20 and up. */
    public static final int BIKE = 0x01;
    public static final int ROWER = 0x12;
    public static final int TREADMILL = 0x21;

    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID DFU = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    private static final UUID DFU_CONTROL = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    private static final UUID DFU_PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");

    private final int mModel;
    private final String mAddress;
    private final String mName;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::tick;

    private BluetoothGatt mGatt;
    private BluetoothGattCallback mApp;
    private BluetoothGattCharacteristic mNotify;
    private int mSeconds;
    private int mStrokes;
    private int[] mFirmware = {2, 0, 3};
    /** DFU: the image's size once announced (-1 before), its bytes received, the receipt interval. */
    private int mImageSize = -1, mImageReceived, mReceiptEvery, mPackets;

    public MachineStandIn(int model, String address, String name) {
        mModel = model;
        mAddress = address;
        mName = name;
    }

    /** The firmware version the machine reports (2.0.3 unless set). */
    public MachineStandIn firmware(int major, int minor, int patch) {
        mFirmware = new int[]{major, minor, patch};
        return this;
    }

    /** Switches the adapter on and puts the machine, advertising its frame service, into the results of the next scan. */
    public void advertise(Context context) {
        advertise(context, mAddress, mName, serviceRecord(0xFFF0), this::accept);
    }

    /** Advertising data that lists one 16-bit service UUID (the complete list, type 0x03). */
    static ScanRecord serviceRecord(int uuid16) {
        byte[] advertised = {3, 0x03, (byte) uuid16, (byte) (uuid16 >> 8)};
        try {
            return (ScanRecord) ScanRecord.class.getMethod("parseFromBytes", byte[].class).invoke(null, (Object) advertised);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts the device at address, named and with its advertised scan record (or none), into the
     * results of the next scan; each new GATT connection to it goes to onConnect.
     */
    static void advertise(Context context, String address, String name, ScanRecord record, Consumer<BluetoothGatt> onConnect) {
        BluetoothDevice device = install(context, address, onConnect);
        call(shadow(device), "setName", new Class<?>[]{String.class}, name);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();

        ScanResult result = new ScanResult(device, record, -60, 0);
        call(shadow(adapter.getBluetoothLeScanner()), "addScanResult", new Class<?>[]{ScanResult.class}, result);
    }

    /** Notifies one frame to the app, as the machine would. */
    public void send(int actionCode, int... payload) {
        sendFrame(frame(actionCode, payload));
    }

    public void sendFrame(byte[] frame) {
        mNotify.setValue(frame);
        mApp.onCharacteristicChanged(mGatt, mNotify);
    }

    /** The frame the app wrote last. */
    public byte[] lastWritten() {
        return (byte[]) call(shadow(mGatt), "getLatestWrittenBytes", new Class<?>[0]);
    }

    public static byte[] frame(int actionCode, int... payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xFF);
        out.write(actionCode);
        out.write(payload.length);
        for (int b : payload)
            out.write(b);
        int sum = 0;
        for (byte b : out.toByteArray())
            sum += b & 0xFF;
        out.write(sum);
        return out.toByteArray();
    }

    /** A new connection from the app: offer the service and accept it. */
    private void accept(BluetoothGatt gatt) {
        mGatt = gatt;
        Object shadowGatt = shadow(gatt);
        mApp = (BluetoothGattCallback) call(shadowGatt, "getGattCallback", new Class<?>[0]);
        final BluetoothGattCallback app = mApp;

        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        mNotify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        mNotify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(mNotify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));

        Class<?>[] serviceType = {BluetoothGattService.class};
        Class<?>[] characteristicType = {BluetoothGattCharacteristic.class};
        call(shadowGatt, "addDiscoverableService", serviceType, service);
        call(shadowGatt, "allowCharacteristicNotification", characteristicType, mNotify);
        BluetoothGattService dfu = new BluetoothGattService(DFU, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic control = new BluetoothGattCharacteristic(DFU_CONTROL,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        control.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        dfu.addCharacteristic(control);
        dfu.addCharacteristic(new BluetoothGattCharacteristic(DFU_PACKET, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        call(shadowGatt, "addDiscoverableService", serviceType, dfu);
        call(shadowGatt, "allowCharacteristicNotification", characteristicType, control);
        call(shadowGatt, "setGattCallback", new Class<?>[]{BluetoothGattCallback.class}, new Forwarder(app) {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == android.bluetooth.BluetoothProfile.STATE_DISCONNECTED)
                    mHandler.removeCallbacks(mTick);
                super.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                // the DFU library looks for its answers only once it waits for them, as from a radio
                if (descriptor.getCharacteristic().getUuid().equals(DFU_CONTROL))
                    mHandler.post(() -> super.onDescriptorWrite(gatt, descriptor, status));
                else
                    super.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                final byte[] request = characteristic.getValue();
                if (characteristic.getUuid().equals(DFU_CONTROL) || characteristic.getUuid().equals(DFU_PACKET)) {
                    mHandler.post(() -> super.onCharacteristicWrite(gatt, characteristic, status));
                    mHandler.post(() -> dfu(gatt, app, characteristic.getUuid().equals(DFU_PACKET), request));
                    return;
                }
                super.onCharacteristicWrite(gatt, characteristic, status);
                mHandler.post(() -> answer(request));
            }
        });
        mHandler.post(() -> call(shadowGatt, "notifyConnection", new Class<?>[]{String.class}, mAddress));
    }

    /** Answers a request; echoes of notify frames and unknown requests get no answer. */
    private void answer(byte[] request) {
        int actionCode = request[1] & 0xFF;
        if (actionCode == 0xA1) {
            // model, hardware 1.5, firmware, metric units
            send(0xA1, mModel, 1, 5, mFirmware[0], mFirmware[1], mFirmware[2], 0);
        } else if (actionCode == 0xB0) {
            mHandler.removeCallbacks(mTick);
            if (request[3] == 1)
                mHandler.postDelayed(mTick, 1000);
        }
    }

    /** A legacy DFU step: op codes on the control point, the image size and then the image on the packet. */
    private void dfu(BluetoothGatt gatt, BluetoothGattCallback app, boolean packet, byte[] request) {
        BluetoothGattCharacteristic control = gatt.getService(DFU).getCharacteristic(DFU_CONTROL);
        // Op codes not matched below, such as 0x07, get no answer here. A legacy Nordic bootloader
        // answers 0x07 with the count of image bytes it has received.
        int opCode = request[0] & 0xFF;
        if (packet && mImageSize < 0) {
            // soft device, bootloader and application sizes, 32-bit little-endian each
            mImageSize = 0;
            for (int i = 0; i + 3 < request.length; i += 4)
                mImageSize += (request[i] & 0xFF) | (request[i + 1] & 0xFF) << 8 | (request[i + 2] & 0xFF) << 16 | (request[i + 3] & 0xFF) << 24;
            notifyDfu(gatt, app, control, 0x10, 0x01, 0x01);
        } else if (packet) {
            mImageReceived += request.length;
            mPackets++;
            // Once the count reaches the announced size, the receive step is answered in place of
            // a receipt. A receipt carries the count in its first three bytes with the fourth
            // fixed at 0, so only counts below 16,777,216 bytes are given in full, whereas the
            // bootloader sends all four bytes.
            if (mImageReceived >= mImageSize)
                notifyDfu(gatt, app, control, 0x10, 0x03, 0x01);
            else if (mReceiptEvery > 0 && mPackets % mReceiptEvery == 0)
                notifyDfu(gatt, app, control, 0x11, mImageReceived & 0xFF, mImageReceived >> 8 & 0xFF, mImageReceived >> 16 & 0xFF, 0);
        } else if (opCode == 0x01) {
            mImageSize = -1;
        } else if (opCode == 0x02 && (request.length == 1 || request[1] == 1)) {
            notifyDfu(gatt, app, control, 0x10, 0x02, 0x01);
        } else if (opCode == 0x03) {
            mImageReceived = 0;
            mPackets = 0;
        } else if (opCode == 0x04) {
            notifyDfu(gatt, app, control, 0x10, 0x04, 0x01);
        } else if (opCode == 0x05 || opCode == 0x06) {
            call(shadow(gatt), "notifyDisconnection", new Class<?>[]{String.class}, mAddress);
        } else if (opCode == 0x08) {
            mReceiptEvery = (request[1] & 0xFF) | (request[2] & 0xFF) << 8;
        }
    }

    private static void notifyDfu(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic control, int... bytes) {
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++)
            value[i] = (byte) bytes[i];
        control.setValue(value);
        app.onCharacteristicChanged(gatt, control);
    }

    /** One workout status frame in the layout of the machine's kind. */
    private void tick() {
        mSeconds++;
        if (mModel < 0x10) {
            // time, resistance 4, cadence 80, power 120 W, 25.0 km/h, distance 7 m/s, kcal
            int metres = mSeconds * 7;
            send(0xD1, 0, mSeconds, 4, 0, 80, 0, 120, 25000 >> 8, 25000 & 0xFF, 0, metres >> 8, metres & 0xFF, 0, mSeconds / 10);
        } else if (mModel < 0x20) {
            // time, direction 1, strokes, 24 spm, hr 120, 2:00 per 500 m, distance 4 m/s, kcal
            mStrokes += 2;
            int metres = mSeconds * 4;
            send(0xD1, 0, mSeconds, 1, 0, 0, 0, mStrokes, 0, 24, 120, 0, 120, 0, metres >> 8, metres & 0xFF, 0, mSeconds / 10);
        } else {
            // time, distance 3 m/s, kcal, hr 110
            int metres = mSeconds * 3;
            send(0xD1, 0, mSeconds, 0, 0, metres >> 8, metres & 0xFF, 0, mSeconds / 10, 110);
        }
        mHandler.postDelayed(mTick, 1000);
    }

    /**
     * Switches the adapter on and hands each new GATT connection to the device at address to
     * onConnect; returns the device.
     */
    static BluetoothDevice install(Context context, String address, Consumer<BluetoothGatt> onConnect) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        call(shadow(adapter), "setEnabled", new Class<?>[]{boolean.class}, true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        try {
            Class<?> interceptor = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
            Object onNewConnection = Proxy.newProxyInstance(interceptor.getClassLoader(), new Class<?>[]{interceptor},
                    (proxy, method, args) -> {
                        if (method.getName().equals("onNewGattConnection"))
                            onConnect.accept((BluetoothGatt) args[0]);
                        return null;
                    });
            call(shadow(device), "setGattConnectionInterceptor", new Class<?>[]{interceptor}, onNewConnection);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return device;
    }

    /** Sits between the shadow GATT and the app's callback, passing every event on to the app. */
    static class Forwarder extends BluetoothGattCallback {
        private final BluetoothGattCallback mApp;

        Forwarder(BluetoothGattCallback app) {
            mApp = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mApp.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            mApp.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mApp.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            mApp.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            mApp.onDescriptorWrite(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            mApp.onCharacteristicWrite(gatt, characteristic, status);
        }
    }

    static Object shadow(Object instance) {
        try {
            Method extract = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class);
            return extract.invoke(null, instance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object call(Object target, String name, Class<?>[] types, Object... args) {
        try {
            return target.getClass().getMethod(name, types).invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }
}
