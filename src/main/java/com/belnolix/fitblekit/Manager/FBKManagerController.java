/*
 * API calls enter through receiveApiCmd and go to the protocol chosen by setDeviceType. The
 * protocol answers through m_protocolBaseCallBack with write or notification requests, and these
 * become queued GATT operations. Data flows back the other way: reads and notifications go to the
 * protocol's receiveBleData, and its parsed results reach the owner through bleConnectResult.
 * m_gattQueue and m_gattBusy change only inside runnables on the main looper, so one operation is
 * in flight at a time, and each GATT callback releases the next. setDeviceType must run before
 * connecting or sending commands, because every callback path uses m_protocol.
 */
package com.belnolix.fitblekit.Manager;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceStatus;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceType;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleUuids;
import com.belnolix.fitblekit.Protocol.ArmBand.FBKProtocolArmBand;
import com.belnolix.fitblekit.Protocol.Base.FBKProtocolBase;
import com.belnolix.fitblekit.Protocol.Base.FBKProtocolBaseCallBack;
import com.belnolix.fitblekit.Protocol.Cadence.FBKProtocolCadence;
import com.belnolix.fitblekit.Protocol.HubConfig.FBKProtocolHubConfig;
import com.belnolix.fitblekit.Protocol.KTBBQ.FBKProtocolKTBBQ;
import com.belnolix.fitblekit.Protocol.OldTracker.FBKProtocolOldTracker;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Owns one sensor's GATT link and the protocol of its device type. After the services are found it
 * reads the battery and version characteristics, switches on every notification but the old
 * band's record channel FC20 (the heart-rate record request switches that on) and reports
 * BleConnected. GATT operations run one at a time on the main thread; the protocols' writes go to
 * the kit's write characteristic unless they name another.
 */
public class FBKManagerController {
    /**
     * Characteristics read once after discovery; their values go to the protocol's receiveBleData
     * just as notifications do.
     */
    private static final List<String> READ_UUIDS = Arrays.asList(FBKBleUuids.UUID_COMMON_POWER,
            FBKBleUuids.UUID_COMMON_FIRMVERSION, FBKBleUuids.UUID_COMMON_HARDVERSION, FBKBleUuids.UUID_COMMON_SOFTVERSION);

    private final Context m_context;
    private final FBKManagerControllerCallBack m_managerControllerCallBack;
    /**
     * Main-looper handler: every queue access and every start of a GATT operation runs on it,
     * whichever thread delivered the callback.
     */
    private final Handler m_handler = new Handler(Looper.getMainLooper());
    /**
     * Pending GATT operations in call order. It is cleared on disconnect, so nothing queued then
     * carries over into a new link.
     */
    private final ArrayDeque<Runnable> m_gattQueue = new ArrayDeque<>();
    /**
     * True from the moment runNext starts an operation until that operation's GATT callback or
     * failed start frees the queue. While it is true, new operations wait in m_gattQueue.
     */
    private boolean m_gattBusy = false;
    /**
     * Set by disconnectBle and cleared by connectBluetooth. It tells a disconnect the owner asked
     * for apart from a lost link; only a lost link gets bleErrorReconnect and a bleConnectError.
     */
    private boolean m_disconnectAsked = false;
    /**
     * Null before connecting, after connectGatt fails and after the link drops. Every queued
     * operation handles this, either directly or through characteristic().
     */
    private BluetoothGatt m_bluetoothGatt;
    /**
     * Set by setDeviceType and null until then; receiveApiCmd and the GATT callbacks dereference
     * it.
     */
    private FBKProtocolBase m_protocol;

    public FBKManagerController(Context context, FBKManagerControllerCallBack callBack) {
        m_context = context;
        m_managerControllerCallBack = callBack;
    }

    /**
     * Creates a new protocol wired to m_protocolBaseCallBack and replaces the old one. A type with
     * no branch, or null, leaves the current protocol in place.
     */
    public void setDeviceType(FBKBleDeviceType deviceType) {
        if (deviceType == FBKBleDeviceType.BleHeartRate) {
            m_protocol = new FBKProtocolOldTracker(m_protocolBaseCallBack);
        } else if (deviceType == FBKBleDeviceType.BleCadence) {
            m_protocol = new FBKProtocolCadence(m_protocolBaseCallBack);
        } else if (deviceType == FBKBleDeviceType.BleArmBand) {
            m_protocol = new FBKProtocolArmBand(m_protocolBaseCallBack);
        } else if (deviceType == FBKBleDeviceType.BleHubConfig) {
            m_protocol = new FBKProtocolHubConfig(m_protocolBaseCallBack);
        } else if (deviceType == FBKBleDeviceType.BleKTBBQ) {
            m_protocol = new FBKProtocolKTBBQ(m_protocolBaseCallBack);
        }
    }

    /**
     * Reports BleConnecting at once. Further progress arrives through m_gattCallback, leading to
     * BleConnected after service discovery or to BleDisconnected.
     */
    public void connectBluetooth(BluetoothDevice device) {
        m_disconnectAsked = false;
        m_managerControllerCallBack.bleConnectStatus(FBKBleDeviceStatus.BleConnecting, this);
        // With autoConnect false this is a direct connection attempt, and all callbacks go to
        // m_gattCallback.
        m_bluetoothGatt = device.connectGatt(m_context, false, m_gattCallback);
        // When connectGatt returns null, only an error is reported, with no BleDisconnected
        // status.
        if (m_bluetoothGatt == null) {
            m_managerControllerCallBack.bleConnectError("connectGatt failed", this);
        }
    }

    /**
     * Marks the disconnect as asked for first, so the STATE_DISCONNECTED handler skips
     * bleErrorReconnect and the error report. With no link open it only sets the flag.
     */
    public void disconnectBle() {
        m_disconnectAsked = true;
        if (m_bluetoothGatt != null) {
            m_bluetoothGatt.disconnect();
        }
    }

    /**
     * Hands an API command to the protocol, whose writes come back through m_protocolBaseCallBack.
     * setDeviceType must be called first.
     */
    public void receiveApiCmd(int cmd, Object object) {
        m_protocol.receiveApiCmd(cmd, object);
    }

    /**
     * Only valid after setDeviceType(BleKTBBQ); with any other protocol the cast throws
     * ClassCastException.
     */
    public void editDefaultPara(int group, int child, int defaultValue) {
        ((FBKProtocolKTBBQ) m_protocol).editDefaultPara(group, child, defaultValue);
    }

    /**
     * Posts even when already on the main thread, so the add happens in handler order after
     * earlier posts. runNext then starts the operation if nothing else is in flight.
     */
    private void enqueue(Runnable operation) {
        m_handler.post(() -> {
            m_gattQueue.add(operation);
            runNext();
        });
    }

    /**
     * Posted rather than run inline, because GATT callbacks arrive on another thread, and
     * m_gattBusy and m_gattQueue change only on the main thread.
     */
    private void operationDone() {
        m_handler.post(() -> {
            m_gattBusy = false;
            runNext();
        });
    }

    /**
     * Starts at most one operation. The next one waits until the running operation's callback or
     * failure path frees the queue.
     */
    private void runNext() {
        if (m_gattBusy || m_gattQueue.isEmpty()) {
            return;
        }
        // Busy is set before the operation runs; its own failure path or its GATT callback is what
        // clears it again.
        m_gattBusy = true;
        m_gattQueue.poll().run();
    }

    /**
     * Searches every discovered service and returns the first characteristic with this UUID, so a
     * UUID present in two services resolves to the earlier one. Returns null when the link is gone
     * or nothing matches.
     */
    private BluetoothGattCharacteristic characteristic(String uuid) {
        if (m_bluetoothGatt == null) {
            return null;
        }
        for (BluetoothGattService service : m_bluetoothGatt.getServices()) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(uuid));
            if (characteristic != null) {
                return characteristic;
            }
        }
        return null;
    }

    private void write(String uuid, byte[] data) {
        enqueue(() -> {
            BluetoothGattCharacteristic characteristic = characteristic(uuid);
            // A missing characteristic or a dropped link counts as a failed write: the owner gets
            // false and the queue moves on at once.
            if (characteristic == null) {
                m_managerControllerCallBack.bleWriteDataResult(false, this);
                // This lambda already runs on the main thread, so busy is cleared and the next
                // operation is started directly.
                m_gattBusy = false;
                runNext();
                return;
            }
            // The value is stored on the characteristic object just before the write. Serializing
            // operations keeps a later queued write from replacing it before this write goes out.
            characteristic.setValue(data);
            // When the write starts, onCharacteristicWrite later reports the result and frees the
            // queue. When it cannot start, both happen here instead.
            if (!m_bluetoothGatt.writeCharacteristic(characteristic)) {
                m_managerControllerCallBack.bleWriteDataResult(false, this);
                operationDone();
            }
        });
    }

    private void read(BluetoothGattCharacteristic characteristic) {
        enqueue(() -> {
            // A dropped link or a read that cannot start frees the queue at once; otherwise
            // onCharacteristicRead frees it.
            if (m_bluetoothGatt == null || !m_bluetoothGatt.readCharacteristic(characteristic)) {
                operationDone();
            }
        });
    }

    /**
     * One queued operation does two steps: setCharacteristicNotification switches delivery on the
     * phone, and the descriptor write tells the device. onDescriptorWrite then frees the queue.
     */
    private void switchNotification(String uuid, boolean enable) {
        enqueue(() -> {
            BluetoothGattCharacteristic characteristic = characteristic(uuid);
            BluetoothGattDescriptor descriptor = characteristic == null ? null
                    : characteristic.getDescriptor(UUID.fromString(FBKBleUuids.UUID_CLIENT_CONFIG));
            // Any failure here drops the switch with no callback to the owner and only frees the
            // queue.
            if (descriptor == null || !m_bluetoothGatt.setCharacteristicNotification(characteristic, enable)) {
                operationDone();
                return;
            }
            descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            if (!m_bluetoothGatt.writeDescriptor(descriptor)) {
                operationDone();
            }
        });
    }

    /**
     * Adapter from the protocol to the owner: parsed results and sync states go up, and write and
     * notification requests become queued GATT operations.
     */
    private final FBKProtocolBaseCallBack m_protocolBaseCallBack = new FBKProtocolBaseCallBack() {
        @Override
        public void analyticalBleData(Object object, int resultType, FBKProtocolBase protocolBase) {
            m_managerControllerCallBack.bleConnectResult(object, resultType, FBKManagerController.this);
        }

        @Override
        public void writeBleData(byte[] datas, FBKProtocolBase protocolBase) {
            // Default path for protocol frames: the kit's own write characteristic,
            // UUID_COMMON_WRITE.
            write(FBKBleUuids.UUID_COMMON_WRITE, datas);
        }

        @Override
        public void setCharacteristicNotification(String uuidString, boolean enable, FBKProtocolBase protocolBase) {
            switchNotification(uuidString, enable);
        }

        @Override
        public void writeCmdData(byte[] datas, String writeUUID, FBKProtocolBase protocolBase) {
            // Lets a protocol target another characteristic. If writeUUID is not found, the owner
            // gets a failed bleWriteDataResult.
            write(writeUUID, datas);
        }

        @Override
        public void synchronizationStatus(FBKBleDeviceStatus bleSyncStatus, FBKProtocolBase protocolBase) {
            // Sync states from the protocol are passed on as connection statuses, which is why
            // isBleConnected counts them as connected.
            m_managerControllerCallBack.bleConnectStatus(bleSyncStatus, FBKManagerController.this);
        }
    };

    private final BluetoothGattCallback m_gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Runs on the main thread so the queue reset below cannot interleave with an operation
            // being started.
            m_handler.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // Services are discovered on every connect, and nothing is reported until
                    // onServicesDiscovered.
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    gatt.close();
                    m_bluetoothGatt = null;
                    // Pending operations are dropped and busy is cleared, so a later connection
                    // starts with an empty, free queue.
                    m_gattQueue.clear();
                    m_gattBusy = false;
                    // an unasked loss first lets the protocol hand on what it holds (a record sync
                    // ends with its records), so the disconnect is the last status the API sees
                    if (!m_disconnectAsked) {
                        m_protocol.bleErrorReconnect();
                    }
                    m_managerControllerCallBack.bleConnectStatus(FBKBleDeviceStatus.BleDisconnected, FBKManagerController.this);
                    if (!m_disconnectAsked) {
                        m_managerControllerCallBack.bleConnectError("connection lost", FBKManagerController.this);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            m_handler.post(() -> {
                // On failure only an error is reported; no status is sent and the link is not
                // closed here.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    m_managerControllerCallBack.bleConnectError("service discovery failed", FBKManagerController.this);
                    return;
                }
                // Reads and notification switches are only queued here and run one by one
                // afterwards.
                for (BluetoothGattService service : gatt.getServices()) {
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        String uuid = characteristic.getUuid().toString();
                        // Characteristics in READ_UUIDS are only read, because this branch comes
                        // before the notification check.
                        if (READ_UUIDS.contains(uuid)) {
                            read(characteristic);
                        } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                                && !uuid.equals(FBKBleUuids.UUID_OLDBAND_NOTIFYFC20)) {
                            // Only characteristics that advertise PROPERTY_NOTIFY are switched on;
                            // indicate-only ones are not.
                            switchNotification(uuid, true);
                        }
                    }
                }
                // Sent as soon as the operations are queued, so the owner may send commands before
                // the reads and subscriptions finish. Those writes then wait behind them in the
                // queue.
                m_managerControllerCallBack.bleConnectStatus(FBKBleDeviceStatus.BleConnected, FBKManagerController.this);
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A failed read is dropped, but the queue still moves on.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                m_protocol.receiveBleData(characteristic);
            }
            operationDone();
        }

        // Notifications do not hold the queue: they go straight to the protocol on the callback's
        // thread and never call operationDone.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            m_protocol.receiveBleData(characteristic);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Every finished write reports its outcome; any status other than GATT_SUCCESS gives
            // false.
            m_managerControllerCallBack.bleWriteDataResult(status == BluetoothGatt.GATT_SUCCESS, FBKManagerController.this);
            operationDone();
        }

        // In this class only switchNotification writes descriptors, so this ends that operation
        // whatever its status.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            operationDone();
        }
    };
}
