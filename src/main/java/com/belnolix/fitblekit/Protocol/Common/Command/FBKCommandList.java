/*
 * Each public method turns its arguments into one item ready for FBKSendCommand, except getAckCmd,
 * which builds a whole frame that can be written as is. Multi-byte numbers are split high byte
 * first, by shifts or by bigEndian, and item(int...) keeps only the low eight bits of each int.
 * protocolVersion is read each time an item is built, so changing it affects only later items.
 */
package com.belnolix.fitblekit.Protocol.Common.Command;

import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaNotice;
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaSitWater;
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaSleep;
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaUserInfo;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Builds the payloads of the common protocol that FBKSendCommand queues and frames: group,
 * protocolVersion, then one item (key, length, value). FBKSendCommand merges queued commands of one
 * group by appending their items, so a payload is read as a group followed by items.
 */
public class FBKCommandList {
    public static final int GROUP_SETTING = 0x01;
    public static final int GROUP_SWITCH = 0x02;
    public static final int GROUP_REQUEST = 0x03;

    /**
     * Sent as the second byte of every item.
     */
    public int protocolVersion = 1;

    /**
     * Each int is narrowed to its low byte, so 0x1234 sends 0x34; that is why callers pass value
     * >> 8 and value separately.
     */
    private byte[] item(int group, int key, int... value) {
        byte[] bytes = new byte[value.length];
        for (int i = 0; i < value.length; i++) {
            bytes[i] = (byte) value[i];
        }
        return item(group, key, bytes);
    }

    /**
     * Layout example: getTotalRecord with protocolVersion 1 gives 03 01 03 00, with an empty
     * value. The length takes one byte, as write(int) keeps only the low eight bits.
     */
    private byte[] item(int group, int key, byte[] value) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(group);
        out.write(protocolVersion);
        out.write(key);
        out.write(value.length);
        out.write(value, 0, value.length);
        return out.toByteArray();
    }

    /**
     * Switch items carry one byte: 1 for on, 0 for off.
     */
    private byte[] onOff(int key, boolean on) {
        return item(GROUP_SWITCH, key, on ? 1 : 0);
    }

    /**
     * 0x12345678 with size 4 gives 12 34 56 78.
     */
    private static int[] bigEndian(long value, int size) {
        int[] bytes = new int[size];
        for (int i = 0; i < size; i++) {
            bytes[i] = (int) (value >> (8 * (size - 1 - i))) & 0xFF;
        }
        return bytes;
    }

    /** A whole frame: the device's message sequence number echoed back as the payload. */
    public byte[] getAckCmd(int sequence) {
        // Matches what FBKAnalytical checks, since the length byte 6 equals the frame size.
        // Sequence 5 gives FF 00 06 00 05 0A.
        byte[] ack = {(byte) 0xFF, 0x00, 6, (byte) (sequence >> 8), (byte) sequence, 0};
        int sum = 0;
        for (int i = 0; i < ack.length - 1; i++) {
            sum += ack[i] & 0xFF;
        }
        // The cast keeps the low byte of the sum, which is the sum modulo 256.
        ack[5] = (byte) sum;
        return ack;
    }

    /** Device time is local seconds. */
    public byte[] setUtc(Date date) {
        // The zone offset for that instant, daylight saving included, is added before dividing: in
        // a zone at UTC+8, an instant of 0 ms becomes 28800.
        long local = (date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) / 1000;
        return item(GROUP_SETTING, 0x01, bigEndian(local, 4));
    }

    public byte[] setUserInfo(FBKParaUserInfo userInfo) {
        // Weight is sent in tenths over two bytes: 65.5 gives 655, sent 02 8F. The step goal takes
        // three bytes: 10000 is sent 00 27 10.
        int weight = (int) Math.round(userInfo.getWeight() * 10);
        int goal = userInfo.getStepGoal();
        return item(GROUP_SETTING, 0x02, weight >> 8, weight, userInfo.getAge(), userInfo.getHeight(),
                userInfo.getStepSize(), userInfo.getGender(), goal >> 16, goal >> 8, goal);
    }

    public byte[] setSleepInfo(FBKParaSleep sleep) {
        return item(GROUP_SETTING, 0x03, sleep.getNormalStartHour(), sleep.getNormalStartMinute(),
                sleep.getNormalEndHour(), sleep.getNormalEndMinute(), sleep.getWeekendStartHour(),
                sleep.getWeekendStartMinute(), sleep.getWeekendEndHour(), sleep.getWeekendEndMinute());
    }

    private byte[] sitWater(int key, FBKParaSitWater info) {
        return item(GROUP_SETTING, key, info.getAmStartHour(), info.getAmStartMinute(), info.getAmEndHour(),
                info.getAmEndMinute(), info.getPmStartHour(), info.getPmStartMinute(), info.getPmEndHour(),
                info.getPmEndMinute(), info.getIntervalMinute());
    }

    public byte[] setWaterInfo(FBKParaSitWater waterInfo) {
        return sitWater(0x04, waterInfo);
    }

    public byte[] setSitInfo(FBKParaSitWater sitInfo) {
        return sitWater(0x05, sitInfo);
    }

    public byte[] setWaterAndSitSwitch(boolean sitSwitch, boolean waterSwitch) {
        return item(GROUP_SETTING, 0x06, sitSwitch ? 1 : 0, waterSwitch ? 1 : 0);
    }

    public byte[] setNoticeInfo(FBKParaNotice notice) {
        // Bit i is set for kinds[i], from missed calls at bit 0 up to others at bit 8. Missed
        // calls and WeChat give 0x0009, sent 00 09.
        boolean[] kinds = {notice.isMissedCall(), notice.isMail(), notice.isMessage(), notice.isWeChat(),
                notice.isQQ(), notice.isSkype(), notice.isWhatsAPP(), notice.isFaceBook(), notice.isOthers()};
        int mask = 0;
        for (int i = 0; i < kinds.length; i++) {
            if (kinds[i]) {
                mask |= 1 << i;
            }
        }
        return item(GROUP_SETTING, 0x07, mask >> 8, mask);
    }

    /** One command per alarm, its index then its text. */
    public List<byte[]> setAlarmInfo(List alarmList) {
        List<byte[]> commands = new ArrayList<>();
        // The loop index becomes the alarm's index byte, and each element is sent as the UTF-8
        // bytes of its String.valueOf.
        for (int i = 0; i < alarmList.size(); i++) {
            byte[] text = String.valueOf(alarmList.get(i)).getBytes(StandardCharsets.UTF_8);
            byte[] value = new byte[text.length + 1];
            value[0] = (byte) i;
            System.arraycopy(text, 0, value, 1, text.length);
            commands.add(item(GROUP_SETTING, 0x08, value));
        }
        return commands;
    }

    /** Wheel circumference in metres, sent in millimetres. */
    public byte[] setBikeWhellDiameter(double diameter) {
        // 2.096 m gives 2096, sent 08 30.
        int millimetres = (int) Math.round(diameter * 1000);
        return item(GROUP_SETTING, 0x09, millimetres >> 8, millimetres);
    }

    public byte[] setHeartRateMax(int maxHeartRate) {
        return item(GROUP_SETTING, 0x0A, maxHeartRate);
    }

    public byte[] setANTLevel(int level) {
        return item(GROUP_SETTING, 0x0B, level);
    }

    public byte[] setFitTimeZone(int timeZone) {
        // Two bytes; a negative value is sent in two's complement, so -480 gives FE 20.
        return item(GROUP_SETTING, 0x0C, timeZone >> 8, timeZone);
    }

    public byte[] setScaleInfo(int scaleType, int scaleUnit) {
        return item(GROUP_SETTING, 0x0D, scaleType, scaleUnit);
    }

    public byte[] setHrvTimeCmd(int seconds) {
        // 300 seconds is sent 01 2C.
        return item(GROUP_SETTING, 0x0E, seconds >> 8, seconds);
    }

    public byte[] openRealTimeSteps(boolean open) {
        return onOff(0x01, open);
    }

    public byte[] openTakePhoto(boolean open) {
        return onOff(0x02, open);
    }

    public byte[] openHeartRateMode(boolean open) {
        return onOff(0x03, open);
    }

    public byte[] openANCSMode(boolean open) {
        return onOff(0x04, open);
    }

    public byte[] enterHRVMode(boolean enter) {
        return onOff(0x05, enter);
    }

    public byte[] enterSPO2ModeCmd(boolean enter) {
        return onOff(0x06, enter);
    }

    public byte[] enterTemperatureModeCmd(boolean enter) {
        return onOff(0x07, enter);
    }

    /**
     * Request items carry no value, only the key with length 0.
     */
    public byte[] getDeviceSupport() {
        return item(GROUP_REQUEST, 0x01);
    }

    public byte[] getBeforeUtc() {
        return item(GROUP_REQUEST, 0x02);
    }

    public byte[] getTotalRecord() {
        return item(GROUP_REQUEST, 0x03);
    }

    public byte[] getStepRecord() {
        return item(GROUP_REQUEST, 0x04);
    }

    public byte[] getSleepRecord() {
        return item(GROUP_REQUEST, 0x05);
    }

    public byte[] getHeartRateRecord() {
        return item(GROUP_REQUEST, 0x06);
    }

    public byte[] getBikeRecord() {
        return item(GROUP_REQUEST, 0x07);
    }

    public byte[] getTrainRecord() {
        return item(GROUP_REQUEST, 0x08);
    }

    public byte[] getEverydayRecord() {
        return item(GROUP_REQUEST, 0x09);
    }

    public byte[] getFitNameList() {
        return item(GROUP_REQUEST, 0x0A);
    }

    public byte[] getFitFile(String fileName) {
        // The file name is sent as its UTF-8 bytes with no terminator.
        return item(GROUP_REQUEST, 0x0B, fileName.getBytes(StandardCharsets.UTF_8));
    }

    /** kind: 1 one file, 2 the files before it, 3 all files. */
    public byte[] deleteFitFile(String fileName, int kind) {
        // The kind byte comes first, then the UTF-8 name.
        byte[] name = fileName.getBytes(StandardCharsets.UTF_8);
        byte[] value = new byte[name.length + 1];
        value[0] = (byte) kind;
        System.arraycopy(name, 0, value, 1, name.length);
        return item(GROUP_REQUEST, 0x0C, value);
    }
}
