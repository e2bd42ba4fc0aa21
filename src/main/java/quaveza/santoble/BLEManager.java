/*
 * Keeps one process-wide manager that finds machines advertising the frame service and tracks
 * which BLEPeripheral the app is connecting to. initialize must run first, since it takes the
 * adapter that scans need. Each scan result becomes a BLEPeripheral kept per address. All listener
 * events go out through Command.post to every registered listener, including the connect and
 * disconnect events BLEPeripheral reports back.
 */
package quaveza.santoble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import quaveza.santoble.handler.Command;

/**
 * Scans for machines and holds the one connection to a machine. Listener callbacks arrive on the
 * main thread.
 */
public class BLEManager {
    /**
     * Created lazily by getInstance, whose lock keeps two threads from making two managers.
     */
    private static BLEManager sInstance;

    /**
     * Copy-on-write, so a listener may register or unregister from inside a callback while the
     * list is being iterated.
     */
    private final List<BLEManagerListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * Maps each address to one peripheral, so repeat advertisements of a machine return the same
     * object along with its connection state and listener.
     */
    private final Map<String, BLEPeripheral> mDiscovered = new HashMap<>();

    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Non-null while a scan runs; scanPeripherals and stopScanPeripherals use it as the scanning
     * flag.
     */
    private BluetoothLeScanner mScanner;
    private boolean mInitialized;
    private BLEPeripheral mPeripheral;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String address = result.getDevice().getAddress();
            // A result arrives for each advertisement, so listeners hear about the same machine
            // many times.
            BLEPeripheral peripheral = mDiscovered.get(address);
            if (peripheral == null) {
                peripheral = new BLEPeripheral(BLEManager.this, result.getDevice());
                mDiscovered.put(address, peripheral);
            }

            final BLEPeripheral discovered = peripheral;
            Command.post(() -> {
                for (BLEManagerListener listener : mListeners)
                    listener.bleDidDiscoverPeripheral(discovered);
            });
        }
    };

    public static synchronized BLEManager getInstance() {
        if (sInstance == null)
            sInstance = new BLEManager();
        return sInstance;
    }

    public void registerListener(BLEManagerListener listener) {
        if (!mListeners.contains(listener))
            mListeners.add(listener);
    }

    public void unregisterListener(BLEManagerListener listener) {
        mListeners.remove(listener);
    }

    public boolean getInitialized() {
        return mInitialized;
    }

    /** Takes the device's Bluetooth adapter; bleDidInitialized follows when there is one. */
    public void initialize(Context appContext) {
        // The application context is kept so the singleton never holds an activity.
        mContext = appContext.getApplicationContext();
        BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager != null ? bluetoothManager.getAdapter() : null;
        // Forgets the scanner, the current peripheral and all discovered machines, so later scans
        // create new BLEPeripheral objects.
        mScanner = null;
        mPeripheral = null;
        mDiscovered.clear();
        // Without an adapter no listener is told, and scanPeripherals does nothing.
        mInitialized = mBluetoothAdapter != null;

        if (mInitialized) {
            Command.post(() -> {
                for (BLEManagerListener listener : mListeners)
                    listener.bleDidInitialized();
            });
        }
    }

    /** The machine connected last, or being connected. */
    public BLEPeripheral getPeripheral() {
        return mPeripheral;
    }

    public void connectPeripheral(BLEPeripheral peripheral) {
        // Connecting the same peripheral again does not disconnect it first, and
        // BLEPeripheral.connect ignores the call while a link is open.
        if (mPeripheral != null && mPeripheral != peripheral)
            mPeripheral.disconnect();

        mPeripheral = peripheral;
        peripheral.connect(mContext);
    }

    public void cancelPeripheralConnection() {
        // mPeripheral is kept, so getPeripheral still returns the machine after it disconnects.
        if (mPeripheral != null)
            mPeripheral.disconnect();
    }

    public void scanPeripherals() {
        if (!mInitialized || mScanner != null)
            return;

        // The scanner is null while Bluetooth is off. Then no scan starts and mScanner stays null,
        // so a later call tries again.
        mScanner = mBluetoothAdapter.getBluetoothLeScanner();
        // only the machines: they advertise the frame service that BLEPeripheral connects to
        ScanFilter machines = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(BLEPeripheral.SERVICE_UUID)).build();
        if (mScanner != null)
            mScanner.startScan(Collections.singletonList(machines), new ScanSettings.Builder().build(), mScanCallback);
    }

    public void stopScanPeripherals() {
        if (mScanner == null)
            return;

        mScanner.stopScan(mScanCallback);
        // Cleared so the next scanPeripherals can start a new scan.
        mScanner = null;
    }

    /**
     * Called by BLEPeripheral from its GATT callback when the link comes up, before notifications
     * are enabled.
     */
    void peripheralDidConnect(final BLEPeripheral peripheral) {
        Command.post(() -> {
            for (BLEManagerListener listener : mListeners)
                listener.bleDidConnectPeripheral(peripheral);
        });
    }

    void peripheralDidDisconnect(final BLEPeripheral peripheral) {
        Command.post(() -> {
            for (BLEManagerListener listener : mListeners)
                listener.bleDidDisconnectPeripheral(peripheral);
        });
    }
}
