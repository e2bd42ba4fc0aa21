/*
 * Upward interface through which a protocol object reports parsed results, asks for bytes to be
 * written, toggles notifications and reports sync status. Each call passes the protocol object, so
 * one listener can serve several.
 */
package com.belnolix.fitblekit.Protocol.Base;

import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceStatus;

public interface FBKProtocolBaseCallBack {

    void analyticalBleData(Object object, int resultType, FBKProtocolBase protocolBase);

    void writeBleData(byte[] datas, FBKProtocolBase protocolBase);

    void setCharacteristicNotification(String uuidString, boolean enable, FBKProtocolBase protocolBase);

    void writeCmdData(byte[] datas, String writeUUID, FBKProtocolBase protocolBase);

    void synchronizationStatus(FBKBleDeviceStatus bleSyncStatus, FBKProtocolBase protocolBase);

}
