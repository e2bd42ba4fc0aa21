/*
 * Holds the SSID, the password and two numeric codes of the WiFi network a hub should join.
 * FBKProtocolHubConfig writes it as the SSID with a length byte, one byte each for encryption and
 * algorithm, then the password with a length byte.
 */
package com.belnolix.fitblekit.Protocol.Common.Parameter;

/**
 * The WiFi network a hub joins as a station; encryption and algorithm take the codes the hub's
 * WiFi list reports (hubEncryption, hubAlgorithm).
 */
public class FBKParaWiFiSTA {
    /**
     * Both strings start empty rather than null, so an unset one is sent as a zero length byte.
     */
    private String wifiSsid = "";
    private String wifiPassword = "";
    private int wifiEncryption;
    private int wifiAlgorithm;

    public String getWifiSsid() {
        return wifiSsid;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public int getWifiEncryption() {
        return wifiEncryption;
    }

    public void setWifiEncryption(int wifiEncryption) {
        this.wifiEncryption = wifiEncryption;
    }

    public int getWifiAlgorithm() {
        return wifiAlgorithm;
    }

    public void setWifiAlgorithm(int wifiAlgorithm) {
        this.wifiAlgorithm = wifiAlgorithm;
    }
}
