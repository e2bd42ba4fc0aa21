/*
 * Simulates a fitblekit Bluetooth sensor of one of five kinds (strap, cadence sensor, arm band,
 * hub or thermometer) behind Robolectric's GATT shadows, which it reaches by reflection through
 * MachineStandIn. install registers accept for the sensor's address. When the kit connects, accept
 * builds the battery, device-information and kind-specific services and makes them discoverable.
 * It also swaps in a callback forwarder that posts descriptor and characteristic writes to the
 * main looper. Writes to the common write characteristic are dispatched by kind to the strap,
 * thermometer or framed-protocol handlers, and every answer goes back through notify. Test-side
 * methods such as heartRate, ride, walk and probe change the sensor's state and push a
 * notification at once.
 */
package devicestandin;

import static devicestandin.MachineStandIn.call;
import static devicestandin.MachineStandIn.shadow;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleUuids;
import com.belnolix.fitblekit.Protocol.OldTracker.Command.FBKOldCommand;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stand-in for the fitblekit sensors (a heart-rate strap, a cadence sensor, an arm band, a hub and
 * a BBQ thermometer), for runs under Robolectric where no sensor exists. It sits behind
 * Robolectric's Bluetooth shadows (reached by reflection, like MachineStandIn): it accepts the GATT
 * connection of its address, offers the battery and device-information characteristics and the
 * sensor's own ones (the UUIDs of FBKBleUuids), takes the kit's writes and answers them as the
 * sensor would, keeping the sensor's state:
 * - strap: heart rate measurements; the samples it stored are sent as the old band's record
 *   packets when FC20 notifications are switched on, and the end of the sync once they are acked;
 * - cadence sensor: cumulative wheel and crank revolutions with their event times;
 * - arm band: the kit's framed protocol on FD01/FD02 (version at connect, acks, settings, real-time
 *   steps, minute step records), heart rate measurements;
 * - hub: login with its password, WiFi mode, station network, network mode, remark, WiFi scan of
 *   the networks around it, WiFi status;
 * - thermometer: per channel probe temperature, target temperatures, timer and unit, an alarm time.
 */
public class SensorStandIn {
    public static final int STRAP = 0;
    public static final int CADENCE = 1;
    public static final int ARM_BAND = 2;
    public static final int HUB = 3;
    public static final int THERMOMETER = 4;

    private static final int READ = BluetoothGattCharacteristic.PROPERTY_READ;
    private static final int WRITE = BluetoothGattCharacteristic.PROPERTY_WRITE;
    private static final int NOTIFY = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
    private static final int HUB_BASE = 0x40;

    private final int mKind;
    private final String mAddress;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<UUID, BluetoothGattCharacteristic> mCharacteristics = new HashMap<>();
    private final ByteArrayOutputStream mParts = new ByteArrayOutputStream();

    private BluetoothGatt mGatt;
    private BluetoothGattCallback mApp;
    /**
     * The battery level is fixed at 87 and never changes during a run, unlike a real sensor, whose
     * level falls as it discharges.
     */
    private int mBattery = 87;
    private int mSequence = 1;
    private int mBank = 1;

    // strap
    private final List<Integer> mStoredHeartRates = new ArrayList<>();
    private long mStoredSince;
    private int mRecordBank = -1;
    private int mDamagedPacket = -1;

    // cadence sensor
    private long mWheelRevolutions;
    private int mCrankRevolutions;
    private int mWheelTime;
    private int mCrankTime;

    // arm band
    private boolean mRealTimeSteps;
    private int mSteps;
    private final List<int[]> mMinuteSteps = new ArrayList<>();
    private long mDeviceTime;
    private int mMaxHeartRate;

    // hub
    private String mPassword = "";
    private String mRemark = "";
    private int mWifiMode;
    private int mNetWorkMode;
    private byte[] mWifiStation = new byte[0];
    private String mStationSsid = "";
    private final List<String> mNearbyNetworks = new ArrayList<>(Arrays.asList(
            "1,HomeNet,a4:2b:b0:11:22:33,WPA2PSK/AES", "6,Garage,a4:2b:b0:44:55:66,OPEN/NONE"));

    // thermometer: per channel [probe, target min, target max, timer, unit]
    private final Map<Integer, int[]> mChannels = new HashMap<>();
    private int mAlarmTime = -1;
    private final Map<String, Integer> mDefaultParameters = new HashMap<>();

    public SensorStandIn(int kind, String address) {
        mKind = kind;
        mAddress = address;
    }

    /** Switches the adapter on and answers the next GATT connection to the address; returns the device. */
    public BluetoothDevice install(Context context) {
        BluetoothDevice device = MachineStandIn.install(context, mAddress, this::accept);
        return device;
    }

    /** The link breaks from the sensor's side. */
    public void dropConnection() {
        call(shadow(mGatt), "notifyDisconnection", new Class<?>[]{String.class}, mAddress);
    }

    /** A heart rate measurement (strap, arm band): bpm and RR intervals in 1/1024 s. */
    public void heartRate(int bpm, int... rrIntervals) {
        byte[] value = new byte[2 + 2 * rrIntervals.length];
        value[0] = (byte) (rrIntervals.length > 0 ? 0x10 : 0x00);
        value[1] = (byte) bpm;
        for (int i = 0; i < rrIntervals.length; i++) {
            value[2 + 2 * i] = (byte) rrIntervals[i];
            value[3 + 2 * i] = (byte) (rrIntervals[i] >> 8);
        }
        notify(FBKBleUuids.UUID_HEARTRATE_NOTIFY, value);
    }

    /** The strap stores heart rates sampled every 2 seconds, the first one now. */
    public void storeHeartRates(int... bpm) {
        if (mStoredHeartRates.isEmpty())
            mStoredSince = localSeconds();
        for (int b : bpm)
            mStoredHeartRates.add(b);
    }

    /** The record packet with this index (0 = the first) goes out with a wrong checksum. */
    public void damageRecordPacket(int index) {
        mDamagedPacket = index;
    }

    /** The wheel and the crank turn for the given seconds; one CSC measurement follows. */
    public void ride(int wheelRevolutions, int crankRevolutions, int seconds) {
        mWheelRevolutions += wheelRevolutions;
        mCrankRevolutions += crankRevolutions;
        mWheelTime = (mWheelTime + seconds * 1024) & 0xFFFF;
        mCrankTime = (mCrankTime + seconds * 1024) & 0xFFFF;
        notify(FBKBleUuids.UUID_CADENCE_NOTIFY, new byte[]{3,
                (byte) mWheelRevolutions, (byte) (mWheelRevolutions >> 8), (byte) (mWheelRevolutions >> 16), (byte) (mWheelRevolutions >> 24),
                (byte) mWheelTime, (byte) (mWheelTime >> 8),
                (byte) mCrankRevolutions, (byte) (mCrankRevolutions >> 8),
                (byte) mCrankTime, (byte) (mCrankTime >> 8)});
    }

    /** The arm band counts steps of one minute; with real-time steps on it reports the total. */
    public void walk(int steps) {
        mSteps += steps;
        mMinuteSteps.add(new int[]{(int) localSeconds(), steps});
        if (mRealTimeSteps)
            sendSteps();
    }

    /** The hub's login password. */
    public void setPassword(String password) {
        mPassword = password;
    }

    /** A probe of the thermometer reads this temperature (°C); the reading of every probe follows. */
    public void probe(int channel, int celsius) {
        channel(channel)[0] = celsius;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(2);
        data.write(mChannels.size());
        for (Map.Entry<Integer, int[]> entry : mChannels.entrySet()) {
            int[] state = entry.getValue();
            int shown = state[4] == 1 ? state[0] * 9 / 5 + 32 : state[0];
            data.write(entry.getKey());
            data.write(shown >> 8);
            data.write(shown);
        }
        notify(FBKBleUuids.UUID_COMMON_NOTIFY, data.toByteArray());
    }

    public long deviceTime() {
        return mDeviceTime;
    }

    public int maxHeartRate() {
        return mMaxHeartRate;
    }

    public Integer defaultParameter(int group, int child) {
        return mDefaultParameters.get(group + "/" + child);
    }

    private int[] channel(int channel) {
        return mChannels.computeIfAbsent(channel, c -> new int[]{0, 0, 0, 0, 0});
    }

    private static long localSeconds() {
        long now = System.currentTimeMillis();
        return (now + TimeZone.getDefault().getOffset(now)) / 1000;
    }

    /**
     * The value is handed straight to the kit's callback on the calling thread, even if the kit
     * never enabled notifications through the client configuration descriptor. A GATT peripheral
     * only sends notifications after that descriptor is enabled, so here a notification can arrive
     * earlier than a real sensor would send it.
     */
    private void notify(String uuid, byte[] value) {
        BluetoothGattCharacteristic characteristic = mCharacteristics.get(UUID.fromString(uuid));
        characteristic.setValue(value);
        mApp.onCharacteristicChanged(mGatt, characteristic);
    }

    private void add(BluetoothGattService service, String uuid, int properties, byte[] value) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & NOTIFY) != 0)
            characteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(FBKBleUuids.UUID_CLIENT_CONFIG),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
        if (value != null)
            characteristic.setValue(value);
        service.addCharacteristic(characteristic);
        mCharacteristics.put(characteristic.getUuid(), characteristic);
    }

    private static BluetoothGattService service(int shortUuid) {
        return new BluetoothGattService(UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortUuid)),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
    }

    /** A new connection from the kit: offer the sensor's services and accept it. */
    private void accept(BluetoothGatt gatt) {
        mGatt = gatt;
        Object shadowGatt = shadow(gatt);
        mApp = (BluetoothGattCallback) call(shadowGatt, "getGattCallback", new Class<?>[0]);

        List<BluetoothGattService> services = new ArrayList<>();
        BluetoothGattService battery = service(0x180F);
        add(battery, FBKBleUuids.UUID_COMMON_POWER, READ, new byte[]{(byte) mBattery});
        BluetoothGattService info = service(0x180A);
        add(info, FBKBleUuids.UUID_COMMON_FIRMVERSION, READ, "1.0.2".getBytes(StandardCharsets.UTF_8));
        add(info, FBKBleUuids.UUID_COMMON_HARDVERSION, READ, "B1".getBytes(StandardCharsets.UTF_8));
        add(info, FBKBleUuids.UUID_COMMON_SOFTVERSION, READ, "2.3".getBytes(StandardCharsets.UTF_8));
        services.add(battery);
        services.add(info);
        BluetoothGattService own = new BluetoothGattService(UUID.fromString(FBKBleUuids.UUID_COMMON_SERVICE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        if (mKind == STRAP || mKind == ARM_BAND) {
            BluetoothGattService heartRate = service(0x180D);
            add(heartRate, FBKBleUuids.UUID_HEARTRATE_NOTIFY, NOTIFY, null);
            services.add(heartRate);
        }
        if (mKind == STRAP) {
            BluetoothGattService access = service(0x1800);
            add(access, FBKBleUuids.UUID_COMMON_NAME, READ | WRITE, "Strap".getBytes(StandardCharsets.UTF_8));
            services.add(access);
            add(own, FBKBleUuids.UUID_OLDBAND_NOTIFYFC20, NOTIFY, null);
        } else if (mKind == CADENCE) {
            BluetoothGattService csc = service(0x1816);
            add(csc, FBKBleUuids.UUID_CADENCE_NOTIFY, NOTIFY, null);
            services.add(csc);
        } else {
            add(own, FBKBleUuids.UUID_COMMON_NOTIFY, NOTIFY, null);
        }
        if (mKind == ARM_BAND) {
            add(own, FBKBleUuids.UUID_COMMON_NOTIFY09, NOTIFY, null);
            add(own, FBKBleUuids.UUID_COMMON_WRITE0A, WRITE, null);
        }
        if (mKind != CADENCE) {
            add(own, FBKBleUuids.UUID_COMMON_WRITE, WRITE, null);
            services.add(own);
        }

        for (BluetoothGattService service : services) {
            call(shadowGatt, "addDiscoverableService", new Class<?>[]{BluetoothGattService.class}, service);
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics())
                if ((characteristic.getProperties() & NOTIFY) != 0)
                    call(shadowGatt, "allowCharacteristicNotification", new Class<?>[]{BluetoothGattCharacteristic.class}, characteristic);
        }
        call(shadowGatt, "setGattCallback", new Class<?>[]{BluetoothGattCallback.class}, new MachineStandIn.Forwarder(mApp) {
            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);
                boolean on = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                String uuid = descriptor.getCharacteristic().getUuid().toString();
                mHandler.post(() -> notificationsSwitched(uuid, on));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                byte[] request = characteristic.getValue().clone();
                String uuid = characteristic.getUuid().toString();
                super.onCharacteristicWrite(gatt, characteristic, status);
                mHandler.post(() -> written(uuid, request));
            }
        });
        mHandler.post(() -> call(shadowGatt, "notifyConnection", new Class<?>[]{String.class}, mAddress));
    }

    private void notificationsSwitched(String uuid, boolean on) {
        if (!on)
            return;
        if (mKind == ARM_BAND && uuid.equals(FBKBleUuids.UUID_COMMON_NOTIFY))
            sendMessage(0x01, 1);  // protocol version
        else if (mKind == STRAP && uuid.equals(FBKBleUuids.UUID_OLDBAND_NOTIFYFC20))
            sendStoredHeartRates();
    }

    private void written(String uuid, byte[] request) {
        if (!uuid.equals(FBKBleUuids.UUID_COMMON_WRITE))
            return;
        if (mKind == STRAP)
            strapAck(request);
        else if (mKind == THERMOMETER)
            thermometer(request);
        else
            receiveFrame(request);
    }

    // ---- strap: old band packets, byte 0 bank id << 4 | content id, checksum last ----

    private byte[] oldPacket(int contentId, int... content) {
        return FBKOldCommand.packet(mBank, contentId, content);
    }

    /** Heart-rate record (content 8): start time, then one byte a sample, 17 bytes a packet; then the end packet. */
    private void sendStoredHeartRates() {
        ByteArrayOutputStream record = new ByteArrayOutputStream();
        for (int shift = 24; shift >= 0; shift -= 8)
            record.write((int) (mStoredSince >> shift));
        for (int bpm : mStoredHeartRates)
            record.write(bpm);
        byte[] data = record.toByteArray();
        mRecordBank = mBank;
        int packets = 0;
        for (int start = 0; start < data.length; start += 17, packets++) {
            byte[] part = Arrays.copyOfRange(data, start, Math.min(data.length, start + 17));
            int[] content = new int[part.length + 1];
            content[0] = start == 0 ? 1 : 2;
            for (int i = 0; i < part.length; i++)
                content[i + 1] = part[i];
            byte[] packet = oldPacket(8, content);
            if (packets == mDamagedPacket)
                packet[packet.length - 1]++;
            notify(FBKBleUuids.UUID_OLDBAND_NOTIFYFC20, packet);
        }
        notify(FBKBleUuids.UUID_OLDBAND_NOTIFYFC20, oldPacket(8, 5, packets));
    }

    /** The record acked: the strap ends the sync (content 6) and forgets what it sent. */
    private void strapAck(byte[] request) {
        int bank = (request[0] & 0xF0) >> 4;
        if ((request[0] & 0x0F) == 0 && bank == mRecordBank) {
            mRecordBank = -1;
            mStoredHeartRates.clear();
            mBank = mBank % 15 + 1;
            notify(FBKBleUuids.UUID_OLDBAND_NOTIFYFC20, oldPacket(6, 1));
        }
    }

    // ---- arm band and hub: the kit's frames, 0xFF, sign, length, payload, sum of the bytes before ----

    private static byte[] frame(int sign, byte[] payload) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) sign;
        frame[2] = (byte) frame.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++)
            sum += frame[i] & 0xFF;
        frame[frame.length - 1] = (byte) sum;
        return frame;
    }

    /** A message: sequence number, kind, data; split in parts of 16 bytes. */
    private void sendMessage(int kind, byte[] data) {
        byte[] message = new byte[data.length + 3];
        message[0] = (byte) (mSequence >> 8);
        message[1] = (byte) mSequence;
        message[2] = (byte) kind;
        System.arraycopy(data, 0, message, 3, data.length);
        mSequence = mSequence % 0xFFFF + 1;
        sendParts(message);
    }

    private void sendMessage(int kind, int... data) {
        byte[] bytes = new byte[data.length];
        for (int i = 0; i < data.length; i++)
            bytes[i] = (byte) data[i];
        sendMessage(kind, bytes);
    }

    private void sendParts(byte[] message) {
        if (message.length <= 16) {
            notify(FBKBleUuids.UUID_COMMON_NOTIFY, frame(0x00, message));
            return;
        }
        int parts = (message.length + 15) / 16;
        for (int i = 0; i < parts; i++) {
            byte[] part = Arrays.copyOfRange(message, 16 * i, Math.min(message.length, 16 * i + 16));
            notify(FBKBleUuids.UUID_COMMON_NOTIFY, frame((i == parts - 1 ? 0xC0 : 0x80) + i, part));
        }
    }

    private void receiveFrame(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++)
            sum += frame[i] & 0xFF;
        if (frame.length < 4 || (frame[0] & 0xFF) != 0xFF || (sum & 0xFF) != (frame[frame.length - 1] & 0xFF))
            return;
        int sign = frame[1] & 0xFF;
        if (sign == 0x80)
            mParts.reset();
        mParts.write(frame, 3, frame.length - 4);
        if (sign != 0x00 && sign < 0xC0)
            return;
        byte[] message = mParts.toByteArray();
        mParts.reset();
        if (message.length <= 2)
            return;  // the kit's ack of a message of ours
        sendParts(Arrays.copyOf(message, 2));  // our ack of its command
        byte[] command = Arrays.copyOfRange(message, 2, message.length);
        if (mKind == ARM_BAND)
            armBand(command);
        else
            hub(command);
    }

    /** Group, protocol version, then items of key, length, value. */
    private void armBand(byte[] command) {
        int group = command[0];
        for (int i = 2; i + 1 < command.length; i += 2 + command[i + 1]) {
            int key = command[i];
            byte[] value = Arrays.copyOfRange(command, i + 2, i + 2 + command[i + 1]);
            if (group == 0x01 && key == 0x01)
                mDeviceTime = number(value, 0, 4);
            else if (group == 0x01 && key == 0x0A)
                mMaxHeartRate = value[0] & 0xFF;
            else if (group == 0x02 && key == 0x01) {
                mRealTimeSteps = value[0] == 1;
                if (mRealTimeSteps)
                    sendSteps();
            } else if (group == 0x03 && key == 0x03)
                sendStepRecords();
        }
    }

    private void sendSteps() {
        int frequency = mMinuteSteps.isEmpty() ? 0 : mMinuteSteps.get(mMinuteSteps.size() - 1)[1];
        sendMessage(0x03, mSteps >> 24, mSteps >> 16, mSteps >> 8, mSteps, frequency >> 8, frequency);
    }

    /** Each minute: record 0x01 (length, start time, steps and kcal), then record 0xFF, the end. */
    private void sendStepRecords() {
        for (int[] minute : mMinuteSteps)
            sendMessage(0x02, 0x01, 2, minute[0] >> 24, minute[0] >> 16, minute[0] >> 8, minute[0], minute[1], minute[1] / 25);
        sendMessage(0x02, 0xFF);
    }

    /** Code (0x40 + command), parameter length, parameter; answers start with the code. */
    private void hub(byte[] command) {
        int code = command[0] & 0xFF;
        byte[] parameter = Arrays.copyOfRange(command, 2, 2 + (command[1] & 0xFF));
        String text = new String(parameter, StandardCharsets.UTF_8);
        switch (code - HUB_BASE) {
            case 0:  // login: 0 accepted, 1 refused
                sendMessage(code, text.equals(mPassword) ? 0 : 1);
                break;
            case 1:
                sendMessage(code, join(new byte[]{(byte) (mPassword.isEmpty() ? 0 : 1)}, mPassword.getBytes(StandardCharsets.UTF_8)));
                break;
            case 2:  // type, password
                mPassword = new String(parameter, 2, parameter[1], StandardCharsets.UTF_8);
                break;
            case 3:
                sendMessage(code, mWifiMode);
                break;
            case 4:
                mWifiMode = parameter[0];
                break;
            case 5:
                sendMessage(code, mWifiStation);
                break;
            case 6:  // ssid, encryption, algorithm, password, as the answer to case 5 carries them
                mWifiStation = parameter;
                mStationSsid = new String(parameter, 1, parameter[0], StandardCharsets.UTF_8);
                break;
            case 9:
                sendMessage(code, mNetWorkMode);
                break;
            case 10:
                mNetWorkMode = parameter[0];
                break;
            case 11:
                sendMessage(code, mRemark.getBytes(StandardCharsets.UTF_8));
                break;
            case 12:
                mRemark = text;
                break;
            case 14:  // one answer a network: total, number, list layout 0, "Ch,SSID,BSSID,Security"
                for (int i = 0; i < mNearbyNetworks.size(); i++)
                    sendMessage(code, join(new byte[]{(byte) mNearbyNetworks.size(), (byte) (i + 1), 0},
                            (mNearbyNetworks.get(i) + "\r\n").getBytes(StandardCharsets.UTF_8)));
                break;
            case 17:  // configured, connected (the station network is around)
                boolean connected = false;
                for (String network : mNearbyNetworks)
                    connected |= network.split(",")[1].equals(mStationSsid);
                sendMessage(code, mStationSsid.isEmpty() ? 0 : 1, connected ? 1 : 0);
                break;
            default:
                break;
        }
    }

    private static byte[] join(byte[] first, byte[] second) {
        byte[] joined = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }

    private static long number(byte[] data, int start, int size) {
        long value = 0;
        for (int i = start; i < start + size; i++)
            value = (value << 8) + (data[i] & 0xFF);
        return value;
    }

    // ---- thermometer: [command, channel, value status, value high, value low] ----

    private void thermometer(byte[] request) {
        int command = request[0] & 0xFF;
        int channelId = request[1] & 0xFF;
        int status = request[2] & 0xFF;
        int value = (int) number(request, 3, 2);
        int[] channel = channel(channelId);
        switch (command) {
            case 0:
                notify(FBKBleUuids.UUID_COMMON_NOTIFY, new byte[]{0, (byte) 0xC4, 0x7D, 0x4F, 0x10, 0x22, 0x5A});
                return;
            case 1:
                notify(FBKBleUuids.UUID_COMMON_NOTIFY, new byte[]{1, 1, 0, 4});
                return;
            case 3:
                channel[status == 1 ? 2 : 1] = value;
                answer(3, channelId, status, value, 0);
                return;
            case 4:
                channel[3] = value;
                answer(4, channelId, 0, value, 0);
                return;
            case 5:
                channel[4] = value;
                answer(5, channelId, 0, value, 0);
                return;
            case 6:
                answer(6, channelId, 0, channel[4], 0);
                return;
            case 7:
                answer(7, channelId, status, channel[status == 1 ? 2 : 1], 0);
                return;
            case 8:
                channel[status == 1 ? 2 : 1] = 0;
                answer(8, channelId, status, 0, 0);
                return;
            case 9:
                answer(10, channelId, 0, value, 0);
                return;
            case 10:
                mAlarmTime = value;
                answer(11, channelId, 0, value, 1);
                return;
            case 11:
                mAlarmTime = -1;
                answer(12, channelId, 0, 0, 0);
                return;
            case 12:
                answer(13, channelId, 0, Math.max(mAlarmTime, 0), mAlarmTime < 0 ? 0 : 1);
                return;
            case 0x20:  // default parameter: group, child, value
                mDefaultParameters.put(channelId + "/" + status, value);
                return;
            default:
                break;
        }
    }

    /** Result, channel, success, is-max, value high, value low, alarm number. */
    private void answer(int result, int channelId, int max, int value, int alarmNo) {
        notify(FBKBleUuids.UUID_COMMON_NOTIFY, new byte[]{(byte) result, (byte) channelId, 1, (byte) max,
                (byte) (value >> 8), (byte) value, (byte) alarmNo});
    }
}
