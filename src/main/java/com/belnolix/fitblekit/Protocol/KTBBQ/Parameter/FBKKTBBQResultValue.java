/*
 * Immutable result of one thermometer command frame, built by FBKProtocolKTBBQ from a frame of at
 * least 7 bytes; status and max are true only when their byte is exactly 1.
 */
package com.belnolix.fitblekit.Protocol.KTBBQ.Parameter;

/** One thermometer answer: success, channel, whether it concerns the maximum, value, alarm number. */
public class FBKKTBBQResultValue {
    private final boolean status;
    private final int channelId;
    private final boolean max;
    /**
     * Unsigned 16 bits, 0 to 65535, read from bytes 4 and 5.
     */
    private final int value;
    private final int alarmNo;

    public FBKKTBBQResultValue(boolean status, int channelId, boolean max, int value, int alarmNo) {
        this.status = status;
        this.channelId = channelId;
        this.max = max;
        this.value = value;
        this.alarmNo = alarmNo;
    }

    public boolean isStatus() {
        return status;
    }

    public int getChannelId() {
        return channelId;
    }

    public boolean isMax() {
        return max;
    }

    public int getValue() {
        return value;
    }

    public int getAlarmNo() {
        return alarmNo;
    }
}
