/*
 * setDeviceType maps BleHeartRate to FBKProtocolOldTracker and each other value to its namesake
 * protocol.
 */
package com.belnolix.fitblekit.Ble.FBKBleDevice;

/**
 * The kind of sensor an API talks to; FBKManagerController picks the protocol by it.
 */
public enum FBKBleDeviceType {
    BleHeartRate,
    BleCadence,
    BleArmBand,
    BleHubConfig,
    BleKTBBQ
}
