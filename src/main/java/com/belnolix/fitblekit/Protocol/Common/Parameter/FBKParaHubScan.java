/*
 * Plain holder for one scan result: a name, a UUID string and an RSSI reading, each set and read
 * through its own accessor with no checks.
 */
package com.belnolix.fitblekit.Protocol.Common.Parameter;

public class FBKParaHubScan {

    private String scanName;
    private String scanUuid;
    private int scanRssi;

    public String getScanName() {
        return scanName;
    }

    public void setScanName(String scanName) {
        this.scanName = scanName;
    }

    public String getScanUuid() {
        return scanUuid;
    }

    public void setScanUuid(String scanUuid) {
        this.scanUuid = scanUuid;
    }

    public int getScanRssi() {
        return scanRssi;
    }

    public void setScanRssi(int scanRssi) {
        this.scanRssi = scanRssi;
    }
}
