/*
 * Parses the thermometer's notified frames into strings, maps or FBKKTBBQResultValue objects, and
 * builds its five-byte commands. receiveBleData picks the result type from the first byte and
 * hands one object per frame to the base callback. receiveApiCmd and editDefaultPara write their
 * commands straight through the base callback, with no queue between.
 */
package com.belnolix.fitblekit.Protocol.KTBBQ;

import android.bluetooth.BluetoothGattCharacteristic;

import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleUuids;
import com.belnolix.fitblekit.Protocol.Base.FBKProtocolBase;
import com.belnolix.fitblekit.Protocol.Base.FBKProtocolBaseCallBack;
import com.belnolix.fitblekit.Protocol.KTBBQ.Analytical.FBKKTBBQResultEnum;
import com.belnolix.fitblekit.Protocol.KTBBQ.Command.FBKKTBBQCmdEnum;
import com.belnolix.fitblekit.Protocol.KTBBQ.Parameter.FBKKTBBQCmdValue;
import com.belnolix.fitblekit.Protocol.KTBBQ.Parameter.FBKKTBBQResultValue;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The thermometer's protocol. A command is [FBKKTBBQCmdEnum ordinal, channel, value status,
 * value high, value low]; editing a default parameter is [0x20, group, child, value high, value
 * low]. The thermometer answers with the FBKKTBBQResultEnum ordinal first: its MAC (6 bytes), its
 * version (3 bytes), real-time data (count, then channel, temperature high, low per probe) or a
 * command result (channel, status, is-max, value high, value low, alarm number). Results go up as
 * FBKKTBBQResultEnum ordinals, so the base class's FBKResultType results are not used here.
 */
public class FBKProtocolKTBBQ extends FBKProtocolBase {
    /**
     * Lies above every command ordinal (0 to 12), so it cannot collide with one.
     */
    private static final int EDIT_DEFAULT_PARA = 0x20;

    public FBKProtocolKTBBQ(FBKProtocolBaseCallBack protocolBaseCallBack) {
        m_protocolBaseCallBack = protocolBaseCallBack;
    }

    @Override
    public void receiveBleData(BluetoothGattCharacteristic characteristic) {
        if (!characteristic.getUuid().equals(UUID.fromString(FBKBleUuids.UUID_COMMON_NOTIFY))) {
            return;
        }
        byte[] data = characteristic.getValue();
        // An empty frame or an unknown type byte is ignored without any callback.
        if (data.length == 0 || (data[0] & 0xFF) >= FBKKTBBQResultEnum.values().length) {
            return;
        }
        FBKKTBBQResultEnum type = FBKKTBBQResultEnum.values()[data[0] & 0xFF];
        Object result;
        if (type == FBKKTBBQResultEnum.BBQDeviceMac && data.length >= 7) {
            StringBuilder mac = new StringBuilder();
            for (int i = 1; i < 7; i++) {
                // Bytes 1 to 6 become uppercase hex joined by colons; 0x0A at byte 1, for example,
                // starts the address with "0A".
                mac.append(i > 1 ? ":" : "").append(String.format("%02X", data[i] & 0xFF));
            }
            result = mac.toString();
        } else if (type == FBKKTBBQResultEnum.BBQDeviceVersion && data.length >= 4) {
            result = "V" + (data[1] & 0xFF) + "." + (data[2] & 0xFF) + "." + (data[3] & 0xFF);
        } else if (type == FBKKTBBQResultEnum.BBQRealData && data.length >= 2) {
            Map<String, String> temperatures = new LinkedHashMap<>();
            // Probes take 3 bytes each from index 2. The loop stops at the count in byte 1 or at
            // the first probe the frame does not fully hold.
            for (int i = 0; i < (data[1] & 0xFF) && 4 + 3 * i < data.length; i++) {
                // The cast to short makes the 16 bits signed: 0xFF 0xF6 gives -10, and 0x00 0xC8
                // gives 200.
                int temperature = (short) (((data[3 + 3 * i] & 0xFF) << 8) + (data[4 + 3 * i] & 0xFF));
                temperatures.put("channel" + (data[2 + 3 * i] & 0xFF), String.valueOf(temperature));
            }
            result = temperatures;
        } else if (data.length >= 7) {
            result = new FBKKTBBQResultValue(data[2] == 1, data[1] & 0xFF, data[3] == 1,
                    ((data[4] & 0xFF) << 8) + (data[5] & 0xFF), data[6] & 0xFF);
        } else {
            return;
        }
        m_protocolBaseCallBack.analyticalBleData(result, type.ordinal(), this);
    }

    @Override
    public void receiveApiCmd(int cmd, Object object) {
        super.receiveApiCmd(cmd, object);
        // A missing or wrongly typed parameter sends channel, status and value as zero.
        FBKKTBBQCmdValue value = object instanceof FBKKTBBQCmdValue ? (FBKKTBBQCmdValue) object : new FBKKTBBQCmdValue();
        // values()[cmd] throws for an index out of range; otherwise the ordinal is cmd itself.
        write(FBKKTBBQCmdEnum.values()[cmd].ordinal(), value.getChannelId(), value.getValueStatus(), value.getValue());
    }

    /**
     * Group and child each keep only their low byte.
     */
    public void editDefaultPara(int group, int child, int defaultValue) {
        write(EDIT_DEFAULT_PARA, group, child, defaultValue);
    }

    private void write(int code, int first, int second, int value) {
        // Only the low 16 bits of value go out, high byte first, so 300 becomes 0x01, 0x2C.
        byte[] command = {(byte) code, (byte) first, (byte) second, (byte) (value >> 8), (byte) value};
        m_protocolBaseCallBack.writeBleData(command, this);
    }
}
