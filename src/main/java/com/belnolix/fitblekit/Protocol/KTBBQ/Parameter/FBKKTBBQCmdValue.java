/*
 * Carries a command's value, channel and value status for FBKProtocolKTBBQ, which sends the
 * channel and the status as one byte each and the value as two bytes, high byte first.
 */
package com.belnolix.fitblekit.Protocol.KTBBQ.Parameter;

/** A thermometer command's value, channel and value status (1 = the maximum, 0 = otherwise). */
public class FBKKTBBQCmdValue {
    /**
     * All three default to 0, which is what a command sent without a parameter uses.
     */
    private int value;
    private int channelId;
    private int valueStatus;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getValueStatus() {
        return valueStatus;
    }

    public void setValueStatus(int valueStatus) {
        this.valueStatus = valueStatus;
    }
}
