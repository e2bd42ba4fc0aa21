/*
 * Decodes notifications from the cadence notify characteristic into a string map and passes the
 * map to the callback given at construction. Every notification goes to the base class first, but
 * only the cadence UUID is decoded here. The first byte selects the layout: 1 carries a wheel
 * count and wheel time, 2 carries a cadence count and cadence time, and any other value carries
 * both pairs back to back. Multi-byte fields are little-endian. Each map also gets the receive
 * time as epoch seconds and as formatted local time.
 */
package com.belnolix.fitblekit.Protocol.Cadence;

import android.bluetooth.BluetoothGattCharacteristic;

import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleUuids;
import com.belnolix.fitblekit.Protocol.Base.FBKProtocolBase;
import com.belnolix.fitblekit.Protocol.Base.FBKProtocolBaseCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FBKProtocolCadence extends FBKProtocolBase {
    private final static String TAG = FBKProtocolCadence.class.getSimpleName();

    /**
     * Stores the callback in the inherited field. Every decoded map is delivered to it, so it must
     * be non-null before any notification arrives.
     */
    public FBKProtocolCadence(FBKProtocolBaseCallBack protocolBaseCallBack){
        m_protocolBaseCallBack = protocolBaseCallBack;
    }

    @Override
    public void receiveBleData(BluetoothGattCharacteristic characteristic) {
        super.receiveBleData(characteristic);
        UUID notifyUUID = characteristic.getUuid();
        if (notifyUUID.equals(UUID.fromString(FBKBleUuids.UUID_CADENCE_NOTIFY))){
            Map<String, String> map = new HashMap<>();
            SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Only whole seconds are kept, so createTime and timestamps show the same second. The
            // date format uses the default time zone.
            long timestamp = System.currentTimeMillis() / 1000;
            String createTime = simpleDateFormat.format(new Date(timestamp * 1000));
            long deviceType;
            long temp1,temp2,temp3;
            long wheelCount;
            long wheelTime;
            long cadenceCount;
            long cadenceTime;
            byte[] datas = characteristic.getValue();
            deviceType = (datas[0] & 0xFF);
            if (deviceType == 1){
                temp1 = (datas[1] & 0xFF);
                temp2 = (datas[2] & 0xFF);
                temp3 = (datas[3] & 0xFF);
                // int shift: the top byte is sign-extended into the count
                int temp4 = (datas[4] & 0xFF);
                // Bytes 1-4 are little-endian, with byte 1 the lowest. For example, 0x0A 0x00 0x00
                // 0x00 gives 10.
                wheelCount = (temp4 << 24) + (temp3 << 16) + (temp2 << 8) + temp1;
                temp1 = (datas[5] & 0xFF);
                temp2 = (datas[6] & 0xFF);
                // Two bytes, low byte first: 0x10 then 0x27 gives 0x2710 = 10000.
                wheelTime = (temp2 << 8) + temp1;
                map.put("timestamps",String.valueOf(timestamp));
                map.put("createTime",String.valueOf(createTime));
                map.put("deviceType",String.valueOf(deviceType));
                map.put("wheelCount",String.valueOf(wheelCount));
                map.put("wheelTime",String.valueOf(wheelTime));
            }else if (deviceType == 2){
                temp1 = (datas[1] & 0xFF);
                temp2 = (datas[2] & 0xFF);
                cadenceCount = (temp2 << 8) + temp1;
                temp1 = (datas[3] & 0xFF);
                temp2 = (datas[4] & 0xFF);
                cadenceTime = (temp2 << 8) + temp1;
                map.put("timestamps",String.valueOf(timestamp));
                map.put("createTime",String.valueOf(createTime));
                map.put("deviceType",String.valueOf(deviceType));
                map.put("cadenceCount",String.valueOf(cadenceCount));
                map.put("cadenceTime",String.valueOf(cadenceTime));
            }else {
                temp1 = (datas[1] & 0xFF);
                temp2 = (datas[2] & 0xFF);
                temp3 = (datas[3] & 0xFF);
                int temp4 = (datas[4] & 0xFF);
                wheelCount = (temp4 << 24) + (temp3 << 16) + (temp2 << 8) + temp1;
                temp1 = (datas[5] & 0xFF);
                temp2 = (datas[6] & 0xFF);
                wheelTime = (temp2 << 8) + temp1;
                temp1 = (datas[7] & 0xFF);
                temp2 = (datas[8] & 0xFF);
                cadenceCount = (temp2 << 8) + temp1;
                temp1 = (datas[9] & 0xFF);
                temp2 = (datas[10] & 0xFF);
                cadenceTime = (temp2 << 8) + temp1;
                map.put("timestamps",String.valueOf(timestamp));
                map.put("createTime",String.valueOf(createTime));
                map.put("deviceType",String.valueOf(deviceType));
                map.put("wheelCount",String.valueOf(wheelCount));
                map.put("wheelTime",String.valueOf(wheelTime));
                map.put("cadenceCount",String.valueOf(cadenceCount));
                map.put("cadenceTime",String.valueOf(cadenceTime));
            }
            // The map holds only the keys of the chosen layout, so a consumer has to check
            // deviceType before reading wheel or cadence keys.
            m_protocolBaseCallBack.analyticalBleData(map, 0, this);
        }
    }

    @Override
    public void bleErrorReconnect() {
        super.bleErrorReconnect();
    }

}
