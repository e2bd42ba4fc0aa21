/*
 * Mux stats stand-in (the Mux SDK is not served): what the SDK knows of its host, as the in-source
 * SentryReporter reads it. MuxStatsExoPlayer sets the device description and the network request
 * (MuxNetworkRequest); until a player is made, getNetworkRequest() gives null.
 */
package com.mux.stats.sdk.muxstats;

public final class MuxStatsEnvironment {

    private static DeviceInfo deviceInfo;
    private static INetworkRequest networkRequest;

    private MuxStatsEnvironment() {
    }

    static void setDeviceInfo(DeviceInfo info) {
        deviceInfo = info;
    }

    static void setNetworkRequest(INetworkRequest request) {
        networkRequest = request;
    }

    public static DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public static INetworkRequest getNetworkRequest() {
        return networkRequest;
    }
}
