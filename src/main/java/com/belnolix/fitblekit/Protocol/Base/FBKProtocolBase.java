/*
 * Decodes the characteristics the protocol subclasses share: battery power and the firmware,
 * hardware and software version strings. Each value goes up through m_protocolBaseCallBack with
 * the ordinal of its FBKResultType and this instance as sender. Subclasses set the callback in
 * their constructors, call super first in each override, and add their own parsing and command
 * handling on top of the empty hooks here.
 */
package com.belnolix.fitblekit.Protocol.Base;

import android.bluetooth.BluetoothGattCharacteristic;

import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleUuids;
import com.belnolix.fitblekit.Manager.FBKManagerController;
import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;

import java.util.UUID;

public class FBKProtocolBase {

    private static final String TAG = FBKManagerController.class.getSimpleName();

    /**
     * Set by subclass constructors. receiveBleData dereferences it, so it must be set before any
     * data arrives.
     */
    protected FBKProtocolBaseCallBack m_protocolBaseCallBack;

    public void receiveBleData(BluetoothGattCharacteristic characteristic) {

        if (characteristic.getUuid().equals(UUID.fromString(FBKBleUuids.UUID_COMMON_POWER))) {
            // Only the first byte is read, masked to 0..255, so a byte of -56 becomes 200. An
            // empty value array throws here.
            int power = characteristic.getValue()[0] & 0xff;
            m_protocolBaseCallBack.analyticalBleData(power, FBKResultType.ResultPower.ordinal(), this);

        }else if (characteristic.getUuid().equals(UUID.fromString(FBKBleUuids.UUID_COMMON_FIRMVERSION))) {
            // Decoded with the platform default charset.
            String firmVersion = new String(characteristic.getValue());
            m_protocolBaseCallBack.analyticalBleData(firmVersion, FBKResultType.ResultFirmVersion.ordinal(), this);

        }else if (characteristic.getUuid().equals(UUID.fromString(FBKBleUuids.UUID_COMMON_HARDVERSION))) {
            String hardVersion = new String(characteristic.getValue());
            m_protocolBaseCallBack.analyticalBleData(hardVersion, FBKResultType.ResultHardVersion.ordinal(), this);

        }else if (characteristic.getUuid().equals(UUID.fromString(FBKBleUuids.UUID_COMMON_SOFTVERSION))) {
            String softVersion = new String(characteristic.getValue());
            m_protocolBaseCallBack.analyticalBleData(softVersion, FBKResultType.ResultSoftVersion.ordinal(), this);
        }

    }

    /**
     * Empty hook. Subclasses override it and call super first.
     */
    public void receiveApiCmd(int cmd, Object object) {

    }

    public void bleErrorReconnect() {

    }

}
