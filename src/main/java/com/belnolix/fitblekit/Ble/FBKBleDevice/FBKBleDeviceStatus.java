/*
 * Link states reported through bleConnectStatus, plus two record sync states.
 */
package com.belnolix.fitblekit.Ble.FBKBleDevice;

public enum FBKBleDeviceStatus {
    BleConnecting,
    BleConnected,
    BleDisconnected,
    Blesynchronizing,   ///< 正在同步记录
    BleSyncOver         ///< 记录同步完成
}
