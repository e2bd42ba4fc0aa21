/*
 * Holds the UUIDs as lower-case strings, the form UUID.toString returns. This lets
 * FBKManagerController compare them with String equality and List.contains.
 */
package com.belnolix.fitblekit.Ble.FBKBleDevice;

/**
 * Characteristic UUIDs. POWER, the three versions, NAME, HEARTRATE_NOTIFY and CADENCE_NOTIFY are
 * the standard GATT ones (battery level, device information, device name, heart rate measurement,
 * CSC measurement); the others are the kit's own, on its service 0xFD00.
 */
public class FBKBleUuids {
    /**
     * The four read at service discovery through READ_UUIDS are never subscribed, even when they
     * can notify.
     */
    public static final String UUID_COMMON_POWER = "00002a19-0000-1000-8000-00805f9b34fb";
    public static final String UUID_COMMON_FIRMVERSION = "00002a26-0000-1000-8000-00805f9b34fb";
    public static final String UUID_COMMON_HARDVERSION = "00002a27-0000-1000-8000-00805f9b34fb";
    public static final String UUID_COMMON_SOFTVERSION = "00002a28-0000-1000-8000-00805f9b34fb";
    public static final String UUID_COMMON_NAME = "00002a00-0000-1000-8000-00805f9b34fb";
    public static final String UUID_HEARTRATE_NOTIFY = "00002a37-0000-1000-8000-00805f9b34fb";
    public static final String UUID_CADENCE_NOTIFY = "00002a5b-0000-1000-8000-00805f9b34fb";

    public static final String UUID_COMMON_SERVICE = "0000fd00-0000-1000-8000-00805f9b34fb";
    public static final String UUID_COMMON_NOTIFY = "0000fd01-0000-1000-8000-00805f9b34fb";
    public static final String UUID_COMMON_WRITE = "0000fd02-0000-1000-8000-00805f9b34fb";
    public static final String UUID_COMMON_NOTIFY09 = "0000fd09-0000-1000-8000-00805f9b34fb";
    public static final String UUID_COMMON_WRITE0A = "0000fd0a-0000-1000-8000-00805f9b34fb";
    /**
     * UUID_OLDBAND_NOTIFYFC20 is left out of the automatic subscriptions in onServicesDiscovered,
     * so it stays off until a protocol asks for it.
     */
    public static final String UUID_OLDBAND_NOTIFYFC20 = "0000fc20-0000-1000-8000-00805f9b34fb";
    public static final String UUID_OLDBAND_NOTIFYFC22 = "0000fc22-0000-1000-8000-00805f9b34fb";
    public static final String UUID_OLDBAND_NOTIFYFD17 = "0000fd17-0000-1000-8000-00805f9b34fb";

    /**
     * The standard Client Characteristic Configuration descriptor. switchNotification writes it to
     * turn a characteristic's notifications on or off, and a characteristic without it cannot be
     * switched.
     */
    public static final String UUID_CLIENT_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
}
