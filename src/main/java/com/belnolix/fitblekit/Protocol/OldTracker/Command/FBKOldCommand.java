/*
 * Builds the byte arrays sent to old trackers. Every setting goes through packet, which packs the
 * acked bank id and a content id into the first byte and adds the checksum at the end. The content
 * ids used here are 0 for an ack, 1 for user info, 2 for time and 7 for sleep and wheel settings.
 * Ints passed as content keep only their low byte, so multi-byte values are split by shifts before
 * the call.
 */
package com.belnolix.fitblekit.Protocol.OldTracker.Command;

import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaSleep;
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaUserInfo;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.TimeZone;

/**
 * Replies of the old tracker protocol, laid out as the tracker's own packets (see FBKOldAnalytical):
 * byte 0 the acked bank id in bits 4-7 and the content id in bits 0-3, the content, then the sum of
 * all bytes before it modulo 256.
 */
public class FBKOldCommand {

    /** A packet: bank id (here the acked one), content id, content, checksum. */
    public static byte[] packet(int ack, int contentId, int... content) {
        byte[] packet = new byte[content.length + 2];
        packet[0] = (byte) (((ack & 0x0F) << 4) | contentId);
        int sum = packet[0] & 0xFF;
        for (int i = 0; i < content.length; i++) {
            packet[i + 1] = (byte) content[i];
            sum += content[i] & 0xFF;
        }
        // For example, ackCmd(3) gives header 0x30, content 0x01 and checksum 0x30 + 0x01 = 0x31.
        packet[packet.length - 1] = (byte) sum;
        return packet;
    }

    /** The new name goes to the device name characteristic as it is. */
    public byte[] resetOldNameCmd(String name) {
        return name.getBytes(StandardCharsets.UTF_8);
    }

    public byte[] ackCmd(int ack) {
        return packet(ack, 0, 1);
    }

    /** Same layout as the tracker's user info packet: weight in tenths at bytes 7-8. */
    public byte[] setUserInfo(FBKParaUserInfo userInfo, int ack) {
        // Weight is rounded after scaling, so 70.46 kg gives 705, sent as 0x02, 0xC1.
        int weight = (int) Math.round(userInfo.getWeight() * 10);
        int goal = userInfo.getStepGoal();
        // The goal takes three bytes, 13 to 15, so 10000 goes as 0x00, 0x27, 0x10, and the whole
        // packet is 17 bytes.
        return packet(ack, 1, 1, 0, 0, 0, 0, 0, weight >> 8, weight, userInfo.getAge(), userInfo.getHeight(),
                userInfo.getStepSize(), userInfo.getGender(), goal >> 16, goal >> 8, goal);
    }

    /** Local seconds, big-endian, at bytes 1-4. */
    public byte[] setUtc(Date date, int ack) {
        // Adds the zone offset in force at that instant, daylight saving included, before dropping
        // the milliseconds.
        long local = (date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) / 1000;
        return packet(ack, 2, (int) (local >> 24), (int) (local >> 16), (int) (local >> 8), (int) local);
    }

    /** Sleep windows, then the wheel circumference in millimetres. */
    public byte[] setPramInfo(FBKParaSleep sleep, double wheelDiameter, int ack) {
        // wheelDiameter times 1000, rounded: 2.1 gives 2100, sent as 0x08, 0x34 at bytes 10 and
        // 11.
        int millimetres = (int) Math.round(wheelDiameter * 1000);
        return packet(ack, 7, 1, sleep.getNormalStartHour(), sleep.getNormalStartMinute(), sleep.getNormalEndHour(),
                sleep.getNormalEndMinute(), sleep.getWeekendStartHour(), sleep.getWeekendStartMinute(),
                sleep.getWeekendEndHour(), sleep.getWeekendEndMinute(), millimetres >> 8, millimetres);
    }
}
