/*
 * Decodes checksummed Bluetooth packets from an older tracker into lists of record maps and hands
 * them to a callback in one batch. receiveOldBleData checks each packet and splits its header byte
 * into bank and content ids. Single-packet records are acknowledged and decoded on the spot.
 * Multi-packet records have their payloads queued until an end packet arrives, and analyBigData
 * then parses the joined bytes by content id. Parsed maps pile up in instance lists shared across
 * calls until a content id 6 packet or receiveBleError calls analyticalComplete, which delivers
 * copies of the non-empty lists and then clears them so the next sync starts empty.
 */
package com.belnolix.fitblekit.Protocol.OldTracker.Analytical;

import android.util.Log;

import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaUserInfo;
import com.belnolix.fitblekit.Tools.FBKDateFormat;
import com.belnolix.fitblekit.Tools.FBKSpliceBle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance follows one packet stream: the queue, packet counter and record lists assume the
 * packets of a sync arrive in order through the same object.
 */
public class FBKOldAnalytical {
    private static final String TAG = FBKOldAnalytical.class.getSimpleName();
    /**
     * Payload slices, with header and checksum removed, of the multi-packet record being received,
     * in arrival order; they are joined into one array when the record ends.
     */
    private List<byte[]> m_receiveQueueArray = new ArrayList<byte[]>();
    /**
     * The record lists from here down fill across many packets and are emptied only by
     * clearAnalyticalData, which analyticalComplete calls after reporting them.
     */
    private List<Map<String, Object>> stepsArray = new ArrayList<>();
    private List<Map<String, Object>> sleepArray = new ArrayList<>();
    private List<Map<String, Object>> heartRateArray = new ArrayList<>();
    private List<Map<String, Object>> RRArray = new ArrayList<>();
    private List<Map<String, Object>> speedArray = new ArrayList<>();
    private List<Map<String, Object>> everyDayArray = new ArrayList<>();
    /**
     * Number of packets queued for the current multi-packet record: a start packet sets it to 1,
     * each continuation adds one, and the end packet's count must match it.
     */
    private int m_addNumber = 0;
    /**
     * Content id of the multi-packet record currently held in the queue.
     */
    private int m_queueContentId = 0;
    private byte[] m_recordByte = null;

    /**
     * Receives both the per-packet ResultAck calls and the final ResultRecordData batch.
     */
    private FBKOldAnalyticalCallBack m_oldAnalyticalCallBack;

    /**
     * The callback is used without a null check on every acknowledged packet, so it must be
     * non-null.
     */
    public FBKOldAnalytical(FBKOldAnalyticalCallBack callBack){
        this.m_oldAnalyticalCallBack = callBack;
    }

    /**
     * Ends the session early: a half-received multi-packet record is dropped, but records already
     * parsed are still delivered through analyticalComplete.
     */
    public void receiveBleError() {
        analyticalComplete();
    }

    /**
     * Packet layout is header byte, body, then a trailing checksum byte; for multi-packet content
     * ids byte 1 is a sequence sign and the body starts at byte 2.
     */
    public void receiveOldBleData(byte[]bleData){

        int backIndex = 0;

        byte[]bytes;
        // Packets of two bytes or fewer have no room for header, body and checksum, so they are
        // ignored without a log.
        if (bleData.length > 2) {

            // The last byte must equal the sum of all earlier bytes modulo 256; e.g. bytes 0x31,
            // 0x01, 0x05 sum to 55, so the checksum byte must be 0x37.
            int checkC = (bleData[bleData.length - 1] & 0xff);
            int checkS = 0;
            for (backIndex = 0; backIndex < bleData.length - 1; backIndex++) {
                checkS += (bleData[backIndex]) & 0xff;
            }
            checkS %= 256;
            // A mismatch drops the packet before any acknowledgement, so the callback never sees
            // it.
            if ( checkC != checkS){
                Log.e(TAG, "数据校验失败！！！");
                return;
            }
            // bankId comes from bits 4 to 7 of byte 0 and contentId from bits 0 to 3, as read by
            // FBKSpliceBle.getIntBit.
            int bankId = FBKSpliceBle.getIntBit((bleData[0]) & 0xff, 4, 7);
            int contentId = FBKSpliceBle.getIntBit((bleData[0]) & 0xff, 0, 3);
            // Only multi-packet ids (4, 5, 8, 9, 12) treat byte 1 as a sign; ids 2, 3 and 7 read
            // it as the high byte of their first field.
            int dataSign = (bleData[1]) & 0xff;

            if (contentId == 1){
                // The length check runs before the acknowledgement, so a short packet is neither
                // acknowledged nor decoded; the same order holds for ids 2, 3, 7 and 10.
                if (!isLengthEnough(bleData, 16)) {
                    return;
                }
                // Each accepted single-packet record is reported as ResultAck with its bank and
                // content ids before its fields are read.
                m_oldAnalyticalCallBack.bleAnalyticalResult(bankId, contentId, FBKResultType.ResultAck, this);
                double weight, height;
                int age, stepGoal, strideSize, gender;

                weight = 1.0f * (bleData[7] & 0xff) * 256 + (bleData[8] & 0xff);
                weight = weight / 10.0f;
                age = (bleData[9] & 0xff);
                height = (bleData[10] & 0xff);
                strideSize = (bleData[11] & 0xff);
                gender = (bleData[12] & 0xff);
                stepGoal = (bleData[13] & 0xff) * 256 * 256 + (bleData[14] & 0xff) * 256 + (bleData[15] & 0xff);

                FBKParaUserInfo userInfo = new FBKParaUserInfo();
                userInfo.setWeight(weight);

                userInfo.setAge(age);

                userInfo.setHeight((int)height);

                userInfo.setStepSize(strideSize);

                userInfo.setGender(gender);

                userInfo.setStepGoal(stepGoal);

            }
            else if (contentId == 2){
                if (!isLengthEnough(bleData, 5)) {
                    return;
                }
                long stampLong;
                m_oldAnalyticalCallBack.bleAnalyticalResult(bankId, contentId, FBKResultType.ResultAck, this);
                stampLong = (bleData[1] & 0xff) * 256 * 256 * 256 + ((bleData[2]) & 0xff) * 256 * 256 + ((bleData[3]) & 0xff) * 256 + ((bleData[4]) & 0xff);

                stampLong -= FBKDateFormat.getNowTimeZoneSeconds();

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(stampLong * 1000);
                formatter.format(date);
            }
            else if (contentId == 3){
                if (!isLengthEnough(bleData, 14)) {
                    return;
                }
                long stampLong;
                m_oldAnalyticalCallBack.bleAnalyticalResult(bankId, contentId, FBKResultType.ResultAck, this);
                // Bytes 1 to 4 are a big-endian seconds count; e.g. 0x00, 0x00, 0x0E, 0x10 gives
                // 3600, before the value from FBKDateFormat.getNowTimeZoneSeconds() is subtracted.
                stampLong = (bleData[1] & 0xff) * 256 * 256 * 256 + ((bleData[2]) & 0xff) * 256 * 256 + ((bleData[3]) & 0xff) * 256 + ((bleData[4]) & 0xff);

                stampLong -= FBKDateFormat.getNowTimeZoneSeconds();

                int steps = 0;
                double distance = 0, cal = 0;
                // Steps, distance and calories are 3-byte big-endian values; distance is scaled by
                // 1/100000 and calories by 1/10, e.g. distance bytes 0x00, 0x27, 0x10 = 10000 give
                // 0.1 and calorie bytes 0x00, 0x01, 0xF4 = 500 give 50.0.
                steps = ((bleData[5])&0xff) * 256 * 256 + ((bleData[6])&0xff) * 256 + ((bleData[7]) &0xff);
                distance = ((bleData[8])&0xff) * 256 * 256 + ((bleData[9])&0xff) * 256 + ((bleData[10]) &0xff);
                distance /= 100000.0;
                cal = ((bleData[11])&0xff) * 256 * 256 + ((bleData[12])&0xff) * 256 + ((bleData[13]) &0xff);
                cal /= 10.0;


                long timestamp = stampLong;
                Date date2 = new Date(timestamp * 1000L); // *1000 is to convert seconds to milliseconds
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String createTime = sdf.format(date2);

                // timeStamps holds the adjusted seconds and createTime the same instant formatted
                // in the default time zone; every value is stored as a string, like the maps built
                // in analyBigData.
                Map<String, Object> map = new HashMap<>();
                map.put("timeStamps", String.valueOf(timestamp));
                map.put("createTime", String.valueOf(createTime));
                map.put("steps", String.valueOf(steps));
                map.put("calories", String.valueOf(cal));
                map.put("distance", String.valueOf(distance));
                // Daily totals are appended per packet with no duplicate check, so a repeated
                // packet adds a second entry.
                everyDayArray.add(map);
            }
            else if (contentId == 8||contentId == 12){
                // 区间数据
                if (dataSign == 1) {
                    //初始化接收数据队列
                    bytes = new byte[bleData.length - 3];
                    // Copies the body between the two-byte header and the checksum; a 20-byte
                    // packet yields 17 bytes taken from indices 2 to 18.
                    for (int i = 2; i < bleData.length - 1; i++) {
                        bytes[i - 2] = bleData[i];
                    }

                    // A start packet that finds the queue non-empty means the previous record
                    // never got its end packet; that data is parsed anyway under the id it started
                    // with, skipping the packet-count check an end packet applies.
                    if (m_receiveQueueArray.size() > 0) {
                        //解析数据
                        int byteTotalLength = 0;
                        for (int i = 0; i < m_receiveQueueArray.size(); i++) {
                            byte[]receiveBytes = m_receiveQueueArray.get(i);
                            byteTotalLength += receiveBytes.length;
                        }

                        byte[] totalBytes = new byte[byteTotalLength];

                        int number = 0;
                        for (int pp = 0; pp < m_receiveQueueArray.size(); pp++) {
                            byte[]tempBytes = m_receiveQueueArray.get(pp);
                            for (int qq = 0; qq < tempBytes.length; qq++) {
                                totalBytes[number] = tempBytes[qq];
                                number++;
                            }
                        }

                        analyBigData(totalBytes, m_queueContentId);
                    }
                    // The new record gets a fresh queue and a count of 1, and its id is kept in
                    // case a later start packet has to flush it the same way.
                    m_receiveQueueArray.clear();
                    m_receiveQueueArray.add(bytes);
                    m_queueContentId = contentId;
                    m_addNumber = 1;
                }
                else if (dataSign == 2 || dataSign == 3 || dataSign == 4) {

                    //初始化接收数据队列
                    bytes = new byte[bleData.length - 3];
                    for (int i = 2; i < bleData.length - 1; i++) {
                        bytes[i - 2] = bleData[i];
                    }

                    // For ids 8 and 12, sign values 2, 3 and 4 are all continuations and 5 ends
                    // the record; ids 4, 5 and 9 use only 2 as continuation and 3 as the end.
                    m_receiveQueueArray.add(bytes);
                    m_addNumber++;
                }
                else if (dataSign == 5) {
                    // Only the end packet of a multi-packet record is acknowledged; start and
                    // continuation packets get no callback.
                    m_oldAnalyticalCallBack.bleAnalyticalResult(bankId, contentId, FBKResultType.ResultAck, this);

                    // Byte 2 of the end packet carries the number of packets sent; e.g. a start
                    // plus two continuations leave m_addNumber at 3, so this byte must be 3 for
                    // the record to be parsed.
                    int big_data_number = (bleData[2]) & 0xff;
                    if (m_addNumber == big_data_number) {
                        //解析数据
                        int byteTotalLength = 0;
                        for (int i = 0; i < m_receiveQueueArray.size(); i++) {
                            byte[]receiveBytes = m_receiveQueueArray.get(i);
                            byteTotalLength += receiveBytes.length;
                        }

                        byte[] totalBytes = new byte[byteTotalLength];

                        int number = 0;
                        for (int pp = 0; pp < m_receiveQueueArray.size(); pp++) {
                            byte[]tempBytes = m_receiveQueueArray.get(pp);
                            for (int qq = 0; qq < tempBytes.length; qq++) {
                                totalBytes[number] = tempBytes[qq];
                                number++;
                            }
                        }
                        // Parsing uses the end packet's content id, not m_queueContentId.
                        analyBigData(totalBytes, contentId);

                        m_addNumber = 0;
                        m_receiveQueueArray.clear();
                    }
                    else {
                        // On a count mismatch the whole record is discarded unparsed, so a lost
                        // packet costs only that record.
                        m_addNumber = 0;
                        m_receiveQueueArray.clear();
                    }
                }


            }
            else if (contentId == 4||contentId == 5){
                // 区间数据
                if (dataSign == 1) {
                    //初始化接收数据队列
                    bytes = new byte[bleData.length - 3];
                    // Same queueing as ids 8 and 12, except that sign 2 is the only continuation
                    // and sign 3 ends the record.
                    for (int i = 2; i < bleData.length - 1; i++) {
                        bytes[i - 2] = bleData[i];
                    }

                    if (m_receiveQueueArray.size() > 0) {
                        //解析数据
                        int byteTotalLength = 0;
                        for (int i = 0; i < m_receiveQueueArray.size(); i++) {
                            byte[]receiveBytes = m_receiveQueueArray.get(i);
                            byteTotalLength += receiveBytes.length;
                        }

                        byte[] totalBytes = new byte[byteTotalLength];

                        int number = 0;
                        for (int pp = 0; pp < m_receiveQueueArray.size(); pp++) {
                            byte[] tempBytes = m_receiveQueueArray.get(pp);
                            for (int qq = 0; qq < tempBytes.length; qq++) {
                                totalBytes[number] = tempBytes[qq];
                                number++;
                            }
                        }
                        analyBigData(totalBytes, m_queueContentId);
                    }
                    m_receiveQueueArray.clear();
                    m_receiveQueueArray.add(bytes);
                    m_queueContentId = contentId;
                    m_addNumber = 1;
                }
                else if (dataSign == 2) {
                    //初始化接收数据队列
                    bytes = new byte[bleData.length - 3];
                    for (int i = 2; i < bleData.length - 1; i++) {
                        bytes[i - 2] = bleData[i];
                    }
                    m_receiveQueueArray.add(bytes);
                    m_addNumber++;
                }
                else if (dataSign == 3) {
                    // Sign 3 is the end packet here; its byte 2 is the packet count, checked
                    // against m_addNumber as for ids 8 and 12.
                    m_oldAnalyticalCallBack.bleAnalyticalResult(bankId, contentId, FBKResultType.ResultAck, this);
                    int big_data_number = (bleData[2]) & 0xff;
                    if (m_addNumber == big_data_number) {
                        //解析数据
                        int byteTotalLength = 0;
                        for (int i = 0; i < m_receiveQueueArray.size(); i++) {
                            byte[] receiveBytes = m_receiveQueueArray.get(i);
                            byteTotalLength += receiveBytes.length;
                        }

                        byte[] totalBytes = new byte[byteTotalLength];

                        int number = 0;
                        for (int pp = 0; pp < m_receiveQueueArray.size(); pp++) {
                            byte[] tempBytes = m_receiveQueueArray.get(pp);
                            for (int qq = 0; qq < tempBytes.length; qq++) {
                                totalBytes[number] = tempBytes[qq];
                                number++;
                            }
                        }
                        analyBigData(totalBytes, contentId);

                        m_addNumber = 0;
                        m_receiveQueueArray.clear();
                    }
                    else {
                        m_addNumber = 0;
                        m_receiveQueueArray.clear();
                    }
                }


            }
            else if (contentId == 7){
                if (!isLengthEnough(bleData, 15)) {
                    return;
                }
                m_oldAnalyticalCallBack.bleAnalyticalResult(bankId, contentId, FBKResultType.ResultAck, this);
                int fixedLong = (bleData[1] & 0xff) * 256 * 256 * 256 + ((bleData[2]) & 0xff) * 256 * 256 + ((bleData[3]) & 0xff) * 256 + ((bleData[4]) & 0xff);
                int hrd = (bleData[5] & 0xff) * 256 + ((bleData[6]) & 0xff);
                int mdd = (bleData[7] & 0xff) * 256 + ((bleData[8]) & 0xff);
                int staticHrd = (bleData[9] & 0xff) * 256 + ((bleData[10]) & 0xff);
                int staticMdd = (bleData[11] & 0xff) * 256 + ((bleData[12]) & 0xff);
                int testType = (bleData[13] & 0xff) * 256 + ((bleData[14]) & 0xff);

            }
            else if (contentId == 9){
                // 区间数据
                if (dataSign == 1) {
                    //初始化接收数据队列
                    bytes = new byte[bleData.length - 3];
                    // Speed summaries queue the same way as ids 4 and 5, though analyBigData reads
                    // only the first 22 bytes of the joined record.
                    for (int i = 2; i < bleData.length - 1; i++) {
                        bytes[i - 2] = bleData[i];
                    }

                    if (m_receiveQueueArray.size() > 0) {
                        //解析数据
                        int byteTotalLength = 0;
                        for (int i = 0; i < m_receiveQueueArray.size(); i++) {
                            byte[]receiveBytes = m_receiveQueueArray.get(i);
                            byteTotalLength += receiveBytes.length;
                        }

                        byte[] totalBytes = new byte[byteTotalLength];

                        int number = 0;
                        for (int pp = 0; pp < m_receiveQueueArray.size(); pp++) {
                            byte[]tempBytes = m_receiveQueueArray.get(pp);
                            for (int qq = 0; qq < tempBytes.length; qq++) {
                                totalBytes[number] = tempBytes[qq];
                                number++;
                            }
                        }
                        analyBigData(totalBytes, m_queueContentId);
                    }
                    m_receiveQueueArray.clear();
                    m_receiveQueueArray.add(bytes);
                    m_queueContentId = contentId;
                    m_addNumber = 1;
                }
                else if (dataSign == 2) {
                    //初始化接收数据队列
                    bytes = new byte[bleData.length - 3];
                    for (int i = 2; i < bleData.length - 1; i++) {
                        bytes[i - 2] = bleData[i];
                    }
                    m_receiveQueueArray.add(bytes);
                    m_addNumber++;
                }
                else if (dataSign == 3) {
                    m_oldAnalyticalCallBack.bleAnalyticalResult(bankId, contentId, FBKResultType.ResultAck, this);

                    int big_data_number = (bleData[2]) & 0xff;
                    if (m_addNumber == big_data_number) {
                        //解析数据
                        int byteTotalLength = 0;
                        for (int i = 0; i < m_receiveQueueArray.size(); i++) {
                            byte[]receiveBytes = m_receiveQueueArray.get(i);
                            byteTotalLength += receiveBytes.length;
                        }

                        byte[] totalBytes = new byte[byteTotalLength];

                        int number = 0;
                        for (int pp = 0; pp < m_receiveQueueArray.size(); pp++) {
                            byte[]tempBytes = m_receiveQueueArray.get(pp);
                            for (int qq = 0; qq < tempBytes.length; qq++) {
                                totalBytes[number] = tempBytes[qq];
                                number++;
                            }
                        }
                        analyBigData(totalBytes, contentId);

                        m_addNumber = 0;
                        m_receiveQueueArray.clear();
                    }
                    else {
                        m_addNumber = 0;
                        m_receiveQueueArray.clear();
                    }
                }
            }
            else if (contentId == 10){
                if (!isLengthEnough(bleData, 10)) {
                    return;
                }
                m_oldAnalyticalCallBack.bleAnalyticalResult(bankId, contentId, FBKResultType.ResultAck, this);
                Long timestamp1,timestamp2;

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                timestamp1 = ((bleData[2]&0xff) * 256 * 256 * 256 + (bleData[3]&0xff) * 256 * 256 + (bleData[4]&0xff) * 256 + (bleData[5]&0xff)-(FBKDateFormat.getNowTimeZoneSeconds()))* 1000L;
                String date1Str = sdf.format(new Date(timestamp1));

                timestamp2 = ((bleData[6]&0xff) * 256 * 256 * 256 + (bleData[7]&0xff) * 256 * 256 + (bleData[8]&0xff) * 256 + (bleData[9]&0xff)-(FBKDateFormat.getNowTimeZoneSeconds()))* 1000L;
                String date2Str = sdf.format(new Date(timestamp2));


            }
            else if (contentId == 6){
                // Content id 6 ends the sync: it is acknowledged, then every record collected so
                // far is reported and cleared; no length or sign check applies to it.
                m_oldAnalyticalCallBack.bleAnalyticalResult(bankId, contentId, FBKResultType.ResultAck, this);
                analyticalComplete();
            }
        }
    }

    /**
     * Logs and rejects packets shorter than minLength; each caller passes one more than the
     * highest index it reads, e.g. 16 for reads up to bleData[15].
     */
    private boolean isLengthEnough(byte[] bleData, int minLength) {
        if (bleData.length < minLength) {
            Log.e(TAG, "数据长度不足！！！");
            return false;
        }
        return true;
    }

    /**
     * Parses one joined record by content id and appends maps to the matching list, while ids it
     * does not handle add nothing. Ids 4, 5, 8 and 12 begin with a 4-byte big-endian start time in
     * seconds followed by samples; id 9 is a fixed 22-byte summary.
     */
    public void analyBigData(byte[]bleData, int contentId){
        int backIndex = 0;

        if (bleData == m_recordByte) { //上一条已经接收过了
            return;
        }

        // One formatter serves every sample of this record and formats in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (contentId == 4) {
            //分钟步数数据
            backIndex = 0;
            long timestamp = 0;
            int steps = 0;
            int cal = 0;

            // The outer loop needs 4 bytes for a start time, and the inner loop then consumes
            // every remaining (steps, calories) pair, so one start time heads the record and the
            // outer loop exits; e.g. 10 bytes give 3 samples at t, t+60 and t+120.
            while (backIndex < bleData.length - 1 && backIndex + 3 < bleData.length) {
                timestamp = (bleData[backIndex + 0]&0xff) * 256 * 256 * 256 + (bleData[backIndex + 1]&0xff) * 256 * 256 + (bleData[backIndex + 2]&0xff) * 256 + (bleData[backIndex + 3]&0xff);
                backIndex += 4;
                timestamp -= FBKDateFormat.getNowTimeZoneSeconds();
                int totalLen = bleData.length - 4;
                // totalLen / 2 caps the pair count, and backIndex + 1 < length stops before a
                // trailing odd byte.
                for (int i = 0; i < totalLen/ 2 && backIndex + 1 < bleData.length; i++) {
                    steps = (bleData[backIndex + 0]&0xff);
                    cal = (bleData[backIndex + 1]&0xff);
                    backIndex += 2;
                    Date date = new Date(timestamp * 1000);
                    String timestampStr = formatter.format(date);

                    Map<String, Object> map = new HashMap<>();
                    map.put("timeStamps", String.valueOf(timestamp));
                    map.put("createTime", String.valueOf(timestampStr));
                    map.put("steps", String.valueOf(steps));
                    map.put("calories", String.valueOf(cal));
                    stepsArray.add(map);

                    timestamp += 60;
                }
            }
        }

        else if (contentId == 5) {
            //睡眠数据
            backIndex = 0;
            long timestamp = 0;
            int dn = 0;
            // One movement-count byte per 5-minute slot after the start time; e.g. 7 bytes give
            // totalLen 3 and slots at t, t+300 and t+600.
            while (backIndex < bleData.length - 1 && backIndex + 3 < bleData.length) {

                timestamp = (bleData[backIndex + 0]&0xff) * 256 * 256 * 256 + (bleData[backIndex + 1]&0xff) * 256 * 256 + (bleData[backIndex + 2]&0xff) * 256 + (bleData[backIndex + 3]&0xff);
                backIndex += 4;
                timestamp -= FBKDateFormat.getNowTimeZoneSeconds();
                int totalLen = bleData.length - 4;
                for (int i = 0; i < totalLen && backIndex < bleData.length; i++) {
                    dn = (bleData[backIndex]&0xff);
                    backIndex++;
                    Date date = new Date(timestamp * 1000);
                    String timestampStr = formatter.format(date);

                    Map<String, Object> map = new HashMap<>();
                    map.put("timeStamps", String.valueOf(timestamp));
                    map.put("createTime", String.valueOf(timestampStr));
                    map.put("moveCounts", String.valueOf(dn));
                    sleepArray.add(map);

                    timestamp += 300;
                }
            }
        }

        else if (contentId == 8) {
            //心率数据
            backIndex = 0;
            long timestamp = 0;
            int dn = 0;
            // One heart-rate byte per sample, 2 seconds apart, so the bytes after the start time
            // map one-to-one to entries in heartRateArray.
            while (backIndex < bleData.length - 1 && backIndex + 3 < bleData.length) {

                timestamp = (bleData[backIndex + 0]&0xff) * 256 * 256 * 256 + (bleData[backIndex + 1]&0xff) * 256 * 256 + (bleData[backIndex + 2]&0xff) * 256 + (bleData[backIndex + 3]&0xff);
                backIndex += 4;
                timestamp -= FBKDateFormat.getNowTimeZoneSeconds();
                int totalLen = bleData.length - 4;
                for (int i = 0; i < totalLen && backIndex < bleData.length; i++) {

                    dn = (bleData[backIndex]&0xff);
                    backIndex++;
                    Date date = new Date(timestamp * 1000);
                    String timestampStr = formatter.format(date);

                    Map<String, Object> map = new HashMap<>();
                    map.put("timeStamps", String.valueOf(timestamp));
                    map.put("createTime", String.valueOf(timestampStr));
                    map.put("heartRateNum", String.valueOf(dn));
                    heartRateArray.add(map);

                    timestamp += 2;
                }
            }
        }

        else if (contentId == 12) {
            //心跳间隔数据
            backIndex = 0;
            long timestamp = 0;
            int dn = 0;
            // Builds one map per start time whose RRInterval value is a list of 16-bit big-endian
            // values; intervalTime holds the formatted start time, not an interval.
            while (backIndex < bleData.length - 1 && backIndex + 3 < bleData.length) {
                timestamp = (bleData[backIndex + 0]&0xff) * 256 * 256 * 256 + (bleData[backIndex + 1]&0xff) * 256 * 256 + (bleData[backIndex + 2]&0xff) * 256 + (bleData[backIndex + 3]&0xff);
                backIndex += 4;
                timestamp -= FBKDateFormat.getNowTimeZoneSeconds();
                Date date = new Date(timestamp * 1000);
                String timestampStr = formatter.format(date);

                Map<String, Object> map = new HashMap<>();
                map.put("timeStamps", String.valueOf(timestamp));
                map.put("intervalTime", String.valueOf(timestampStr));

                List<String> dnlist = new ArrayList<>();
                int totalLen = bleData.length - 4;
                // i counts bytes, so only even i reads a value; e.g. 10 bytes give totalLen 6 and
                // reads at i = 0, 2, 4 from indices 4, 6 and 8, which is three values, while the
                // backIndex + 1 bound skips a trailing odd byte.
                for (int i = 0; i < totalLen && backIndex + 1 < bleData.length; i++) {
                    if (i % 2 == 0) {
                        dn = (bleData[backIndex + 0]&0xff) * 256 + (bleData[backIndex + 1]&0xff);

                        backIndex += 2;
                        dnlist.add(String.valueOf(dn));
                    }
                }
                map.put("RRInterval", dnlist);
                RRArray.add(map);
            }
        }


        else if (contentId == 9) {
            //踏频速度信息
            if(bleData.length>=22) {

                // Records shorter than 22 bytes are skipped, and longer ones contribute only their
                // first 22 bytes as one summary.
                double speedMax = 0,speedAverage = 0;
                long sTime=0, eTime=0;
                int betaMax = 0,betaAverage = 0;
                long roundNum = 0,stepNum = 0;

                // Start and end times are big-endian seconds, adjusted like the others and then
                // multiplied by 1000 for Date.
                sTime =(bleData[0]&0xff)*256*256*256+(bleData[1]&0xff)*256*256+(bleData[2]&0xff)*256+(bleData[3]&0xff)-FBKDateFormat.getNowTimeZoneSeconds();
                sTime *= 1000;
                Date date = new Date(sTime);
                String sTimeStr = formatter.format(date);

                eTime =(bleData[4]&0xff)*256*256*256+(bleData[5]&0xff)*256*256+(bleData[6]&0xff)*256+(bleData[7]&0xff)-FBKDateFormat.getNowTimeZoneSeconds();
                eTime *= 1000;
                date = new Date(eTime);
                String eTimeStr = formatter.format(date);

                betaMax = (bleData[8]&0xff);
                betaAverage = (bleData[9]&0xff);

                // Speeds are 16-bit values in tenths, e.g. 0x01, 0x2C = 300 gives 30.0; the two
                // cadences are single unscaled bytes.
                speedMax = 1.0f*((bleData[10]&0xff)*256+(bleData[11]&0xff));
                speedMax /= 10.0;
                speedAverage = 1.0f*((bleData[12]&0xff)*256+(bleData[13]&0xff));
                speedAverage /= 10.0;

                // Wheel and pedal counts are 4-byte big-endian totals held in longs.
                roundNum = (bleData[14]&0xff)*256*256*256+(bleData[15]&0xff)*256*256+(bleData[16]&0xff)*256+(bleData[17]&0xff);
                stepNum = (bleData[18]&0xff)*256*256*256+(bleData[19]&0xff)*256*256+(bleData[20]&0xff)*256+(bleData[21]&0xff);

                // Unlike the other records, this map has no timeStamps key; its times appear only
                // as formatted strings.
                Map<String, Object> map = new HashMap<>();
                map.put("startTime", sTimeStr);
                map.put("endTime", eTimeStr);
                map.put("maxCadence", String.valueOf(betaMax));
                map.put("avgCadence", String.valueOf(betaAverage));
                map.put("maxSpeed", String.valueOf(speedMax));
                map.put("avgSpeed", String.valueOf(speedAverage));
                map.put("wheelsNumber", String.valueOf(roundNum));
                map.put("pedalsNumber", String.valueOf(stepNum));
                speedArray.add(map);

            }
        }

    }

    /**
     * Resets the packet queue first, so a record still being received is dropped, then reports
     * whatever lists are non-empty.
     */
    public void analyticalComplete(){
        m_addNumber = 0;
        m_receiveQueueArray.clear();
        // Lists with no entries get no key, so a sync that produced no records reports an empty
        // map rather than empty lists.
        Map<String, Object> finalMap = new HashMap<>();
        if (stepsArray.size() > 0) {
            finalMap.put("stepsRecord", deepCopy(stepsArray));
        }
        if (sleepArray.size() > 0) {
            finalMap.put("sleepRecord", deepCopy(sleepArray));
        }
        if (heartRateArray.size() > 0) {
            finalMap.put("heartRateRecord", deepCopy(heartRateArray));
        }
        if (RRArray.size() > 0) {
            finalMap.put("RRIntervalData", deepCopy(RRArray));
        }
        if (speedArray.size() > 0) {
            finalMap.put("speedRecord", deepCopy(speedArray));
        }
        if (everyDayArray.size() > 0) {
            finalMap.put("everyDayRecord", deepCopy(everyDayArray));
        }

        //callback
        m_oldAnalyticalCallBack.bleAnalyticalResult(finalMap, 0, FBKResultType.ResultRecordData, this);

        // This clears the records; the packet queue and m_addNumber are reset above.
        clearAnalyticalData();
    }

    /**
     * Can be called on its own to discard collected records without reporting them; a partly
     * received record in the queue is left in place.
     */
    public void clearAnalyticalData(){
        stepsArray.clear();
        sleepArray.clear();
        heartRateArray.clear();
        speedArray.clear();
        everyDayArray.clear();
        RRArray.clear();
    }

    // Copies the list itself; the contained maps are shared
    public List<Map<String, Object>> deepCopy(List<Map<String, Object>> inArray) {
        // A new ArrayList lets the caller keep the reported lists after clearAnalyticalData
        // empties the originals.
        List<Map<String, Object>> stringList = new ArrayList<>();
        for (int i=0; i<inArray.size(); i++){
            Map<String, Object> map = inArray.get(i);
            stringList.add(map);
        }
        return  stringList;
    }
}
