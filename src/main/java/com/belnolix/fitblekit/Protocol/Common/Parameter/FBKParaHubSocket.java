/*
 * Plain holder for one socket setting: a number, a protocol code, an int named socketCs, and an IP
 * and port both stored as strings, with accessors that only store and return values.
 */
package com.belnolix.fitblekit.Protocol.Common.Parameter;

public class FBKParaHubSocket {

    private int socketNo;
    private int socketProtocol;
    private int socketCs;
    private String socketIp;
    /**
     * The port is kept as a String, so callers convert it themselves where a number is needed.
     */
    private String socketPort;

    public int getSocketNo() {
        return socketNo;
    }

    public void setSocketNo(int socketNo) {
        this.socketNo = socketNo;
    }

    public int getSocketProtocol() {
        return socketProtocol;
    }

    public void setSocketProtocol(int socketProtocol) {
        this.socketProtocol = socketProtocol;
    }

    public int getSocketCs() {
        return socketCs;
    }

    public void setSocketCs(int socketCs) {
        this.socketCs = socketCs;
    }

    public String getSocketIp() {
        return socketIp;
    }

    public void setSocketIp(String socketIp) {
        this.socketIp = socketIp;
    }

    public String getSocketPort() {
        return socketPort;
    }

    public void setSocketPort(String socketPort) {
        this.socketPort = socketPort;
    }
}
