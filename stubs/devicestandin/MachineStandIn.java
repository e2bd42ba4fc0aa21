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

    public MachineStandIn(int model, String address, String name) {
        mModel = model;
        mAddress = address;
        mName = name;
    }

    /** Switches the adapter on and puts the machine into the results of the next scan. */
    public void advertise(Context context) {
        showDevice(context, mAddress, mName, null, this::accept);
    }

    /**
     * Switches the adapter on and puts the device (with its advertised scan record, or none) into
     * the results of the next scan; a GATT connection to it goes to onConnect.
     */
    static void showDevice(Context context, String address, String name, ScanRecord record, java.util.function.Consumer<BluetoothGatt> onConnect) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        call(shadow(adapter), "setEnabled", new Class<?>[]{boolean.class}, true);

        BluetoothDevice device = adapter.getRemoteDevice(address);
        call(shadow(device), "setName", new Class<?>[]{String.class}, name);
        try {
            Class<?> interceptor = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
            Object interceptConnection = Proxy.newProxyInstance(interceptor.getClassLoader(), new Class<?>[]{interceptor},
                    (proxy, method, args) -> {
                        if (method.getName().equals("onNewGattConnection"))
                            onConnect.accept((BluetoothGatt) args[0]);
                        return null;
                    });
            call(shadow(device), "setGattConnectionInterceptor", new Class<?>[]{interceptor}, interceptConnection);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }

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

        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        mNotify = new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        mNotify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(mNotify);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));

        Class<?>[] serviceType = {BluetoothGattService.class};
        Class<?>[] characteristicType = {BluetoothGattCharacteristic.class};
        call(shadowGatt, "addDiscoverableService", serviceType, service);
        call(shadowGatt, "allowCharacteristicNotification", characteristicType, mNotify);
        relay(shadowGatt, mApp, mHandler, mTick, null, this::answer);
        mHandler.post(() -> call(shadowGatt, "notifyConnection", new Class<?>[]{String.class}, mAddress));
    }

    /**
     * Puts the device between the GATT shadow and the app's callback: everything goes on to the
     * app; a disconnection stops the device's ticks, then afterSubscribe runs after a descriptor
     * write and onWrite gets each written value (each may be null).
     */
    static void relay(Object shadowGatt, BluetoothGattCallback app, Handler handler, Runnable tick, Runnable afterSubscribe,
                      java.util.function.Consumer<byte[]> onWrite) {
        call(shadowGatt, "setGattCallback", new Class<?>[]{BluetoothGattCallback.class}, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                if (newState == android.bluetooth.BluetoothProfile.STATE_DISCONNECTED)
                    handler.removeCallbacks(tick);
                app.onConnectionStateChange(gatt, status, newState);
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                app.onMtuChanged(gatt, mtu, status);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                app.onServicesDiscovered(gatt, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(gatt, descriptor, status);
                if (afterSubscribe != null)
                    afterSubscribe.run();
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                final byte[] request = characteristic.getValue();
                app.onCharacteristicWrite(gatt, characteristic, status);
                if (onWrite != null)
                    handler.post(() -> onWrite.accept(request));
            }
        });
    }

    /** Answers a request; echoes of notify frames and unknown requests get no answer. */
    private void answer(byte[] request) {
        int actionCode = request[1] & 0xFF;
        if (actionCode == 0xA1) {
            // model, hardware 1.5, firmware 2.0.3, metric units
            send(0xA1, mModel, 1, 5, 2, 0, 3, 0);
        } else if (actionCode == 0xB0) {
            mHandler.removeCallbacks(mTick);
            if (request[3] == 1)
                mHandler.postDelayed(mTick, 1000);
        }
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
