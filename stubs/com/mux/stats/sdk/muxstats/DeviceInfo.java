/*
 * Mux stats stand-in (the Mux SDK is not served): the description of the device, plugin and
 * player that the SDK reports, read from the device as the SDK does.
 */
package com.mux.stats.sdk.muxstats;

import android.os.Build;

public class DeviceInfo {

    private static final String PLUGIN_NAME = "android-exoplayer-mux";
    private static final String PLUGIN_VERSION = "1.0.0";
    private static final String PLAYER_VERSION = "2.9.6";

    DeviceInfo() {
    }

    public String getPluginName() {
        return PLUGIN_NAME;
    }

    public String getPluginVersion() {
        return PLUGIN_VERSION;
    }

    public String getPlayerVersion() {
        return PLAYER_VERSION;
    }

    public String getOsFamily() {
        return "Android";
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getOsArchitecture() {
        return System.getProperty("os.arch");
    }

    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getDeviceName() {
        return Build.MODEL;
    }
}
