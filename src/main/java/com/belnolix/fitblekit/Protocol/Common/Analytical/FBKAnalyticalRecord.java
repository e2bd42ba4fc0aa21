/*
 * Decodes byte packets from a device into lists of string-valued maps, grouped by record kind, and
 * hands them to a callback. analyticalRecord picks a decoder from the first byte and appends
 * parsed entries to per-kind lists. These lists persist across calls until a packet whose first
 * byte is 0xFF triggers analyticalComplete, which sends one map of copies and then clears every
 * list. analyticalFitFile buffers file names and content chunks the same way and flushes on its
 * own 0xFF packet, while analyticalWeightData reports each record at once without buffering. All
 * multi-byte numbers are read big-endian, and every device timestamp has the value of
 * FBKDateFormat.getNowTimeZoneSeconds() subtracted before it is formatted.
 */
package com.belnolix.fitblekit.Protocol.Common.Analytical;

import com.belnolix.fitblekit.Tools.FBKDateFormat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FBKAnalyticalRecord {
    private static final String TAG = "FBKAnalyticalRecord";

    //   Record-Command
    //========================================================
    private final int FBKRECORD_STEPS_ONE_MINUTE = 0x01;
    /**
     * Command ids are compared with the first byte of a packet passed to analyticalRecord. Each id
     * selects one decoder branch and one target list, and 0xFF ends a transfer.
     */
    private int FBKRECORD_STEPS_FIFTEEN_MINUTE = 0x09;
    private int FBKRECORD_HR_TEN_MINUTE = 0x02;
    private int FBKRECORD_BIKE = 0x03;
    private int FBKRECORD_TRAIN = 0x04;
    private int FBKRECORD_SLEEP = 0x05;
    private int FBKRECORD_EVERYDAY = 0x06;
    private int FBKRECORD_HR_FIVE_SECONDS = 0x07;
    private int FBKRECORD_HR_TWO_SECONDS = 0x08;
    private int FBKRECORD_KETTLEBELL = 0x0A;
    private int FBKRECORD_BOXING = 0x0B;
    private int FBKRECORD_DATA_OVER = 0xFF;
    //========================================================

    //   Analytical-Record-Data
    //========================================================
    private List<Map<String, Object>> steps1MinArray = new ArrayList<>();                 // 1-steps-min
    /**
     * The per-kind lists below fill up over any number of analyticalRecord calls and are emptied
     * only by clearAnalyticalData, which both flush paths call. Entry values are Strings, except
     * the kettlebell sportList, which holds a nested list.
     */
    private List<Map<String, Object>> hr10MinArray = new ArrayList<>();                 // 2-hr-10min
    private List<Map<String, Object>> speedArray = new ArrayList<>();                   // 3-speed
    private List<Map<String, Object>> trainArray = new ArrayList<>();                  // 4-train
    private List<Map<String, Object>> sleepArray = new ArrayList<>();                 // 5-sleep
    private List<Map<String, Object>> everyDayArray = new ArrayList<>();                // 6-everyDay-total
    private List<Map<String, Object>> hr5SArray = new ArrayList<>();                 // 7-hr-5seconds
    private List<Map<String, Object>> hr2SArray = new ArrayList<>();                 // 8-hr-2seconds
    private List<Map<String, Object>> steps15MinArray = new ArrayList<>();                 // 9-steps-15min
    private List<Map<String, Object>> kettleBellArray = new ArrayList<>();                 // 10-kettleBellArray
    private List<Map<String, Object>> boxingArray = new ArrayList<>();                 // 11-boxing-record
    /**
     * FIT buffers hold names from 0x01 packets and raw chunks from 0x02 packets, kept in arrival
     * order so the 0xFF flush can join the chunks into one array.
     */
    private List<Map<String, Object>> fitNameArray = new ArrayList<>();                 // FIT-file-name
    private List<byte[]> fitDataArray = new ArrayList<>();                 // FIT-file-data
    //========================================================

    private FBKAnalyticalRecordCallBack m_analyticalRecordCallBack;

    /**
     * All decoded output leaves through this callback; it is stored as given and used whenever
     * results are delivered.
     */
    public FBKAnalyticalRecord(FBKAnalyticalRecordCallBack analyticalRecordCallBack){
        m_analyticalRecordCallBack = analyticalRecordCallBack;
    }

    ////////////////////////////////外部接口////////////////////////////////////////////////////////
    public void analyticalRecord(byte[] dataArray){

        // An empty packet has no command byte and is ignored; a null array throws here.
        if(dataArray.length <= 0){
            return;
        }

        // Formats the adjusted seconds using the JVM default time zone. A local instance is used
        // because SimpleDateFormat holds mutable state and is not shared across calls.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  // HH:mm:ss

        // The byte is masked to 0..255 so that 0xFF compares equal to FBKRECORD_DATA_OVER instead
        // of reading as -1.
        int commandId = dataArray[0] & 0xFF;

        // A command byte that matches no branch makes the whole packet be ignored.
        if(commandId == FBKRECORD_STEPS_ONE_MINUTE){

            // After the command byte the layout repeats: a length byte, four timestamp bytes, then
            // length/2 pairs of steps and calories bytes. i always points at the last byte
            // consumed and each read pre-increments it, so the loop ends once no unread byte
            // remains.
            for (int i = 0; i < dataArray.length - 1; ) {
                int packageLength = dataArray[++i] & 0xFF;
                // The last byte this package would read sits at i + 4 + pairs*2, and the loop
                // breaks if that index is past the end. Example: length 4 read at i=1 in a 10-byte
                // array gives 1+4+4=9 < 10, so two minutes are decoded, i ends at 9 and the loop
                // stops. An odd length counts only whole pairs.
                if(i + 4 + (packageLength / 2) * 2 >= dataArray.length)
                    break;
                // Four big-endian bytes of seconds, minus the value from getNowTimeZoneSeconds,
                // give the timestamp of the first entry.
                long beginTime = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF) - FBKDateFormat.getNowTimeZoneSeconds();

                for (int j = 0; j < packageLength / 2; j++) {
                    int step_num = dataArray[++i] & 0xFF;
                    int calories = dataArray[++i] & 0xFF;
                    // beginTime is in seconds, so it is multiplied by 1000 for Date milliseconds.
                    String createTime = format.format(new Date(beginTime * 1000));

                    Map<String, Object> stepMap = new HashMap<>();
                    stepMap.put("timeStamps", String.valueOf(beginTime));
                    stepMap.put("createTime", createTime);
                    stepMap.put("steps", String.valueOf(step_num));
                    stepMap.put("calories", String.valueOf(calories));

                    steps1MinArray.add(stepMap);

                    // Entries are one minute apart: a package starting at T yields T, T+60, T+120
                    // and so on.
                    beginTime += 60;
                }
            }
        }else if(commandId == FBKRECORD_HR_TEN_MINUTE){

            // Same length, timestamp and payload layout as the one-minute steps, but with one
            // heart-rate byte per entry.
            for (int i = 0; i < dataArray.length - 1; ) {
                int packageLength = dataArray[++i] & 0xFF;
                // The last byte needed is i + 4 + length. Example: length 3 at i=1 needs index 8,
                // so the array must hold at least 9 bytes.
                if(i + 4 + packageLength >= dataArray.length)
                    break;
                long beginTime = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF) - FBKDateFormat.getNowTimeZoneSeconds();
                for (int j = 0; j < packageLength; j++) {
                    int hr_val = dataArray[++i] & 0xFF;
                    String createTime = format.format(new Date(beginTime * 1000));

                    Map<String, Object> hrMap = new HashMap<>();
                    hrMap.put("timeStamps", String.valueOf(beginTime));
                    hrMap.put("createTime", createTime);
                    hrMap.put("heartRateNum", String.valueOf(hr_val));

                    hr10MinArray.add(hrMap);

                    // Entries are ten minutes (600 s) apart.
                    beginTime += 600;
                }
            }
        }else if(commandId == FBKRECORD_BIKE){

            // Bike records have no length byte. Each is a fixed 22 bytes: 4 start, 4 end, 1
            // highest pace, 1 average pace, 2 highest speed, 2 average speed, 4 wheel count and 4
            // cadence count.
            for (int i = 0; i < dataArray.length - 1; ) {
                // Unread bytes number length - 1 - i, so requiring length - i > 22 leaves at least
                // 22 for a whole record; a trailing partial record is dropped.
                if((dataArray.length - i) <= 22)
                    break;
                long startTimeInt = (((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF)) - FBKDateFormat.getNowTimeZoneSeconds();
                String startTime = format.format(new Date(startTimeInt * 1000));

                long endTimeInt = (((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF)) - FBKDateFormat.getNowTimeZoneSeconds();
                String endTime = format.format(new Date(endTimeInt * 1000));

                int hightestPace = (dataArray[++i]&0xFF);
                int avgPace = (dataArray[++i]&0xFF);
                // Speeds are 16-bit raw values that are divided by 10 when stored, so raw 253 is
                // reported as 25.3.
                double hightestSpeed = ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF);
                double avgSpeed = ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF);
                long wheelNum = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF);
                long cadenceNum = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF);

                Map<String, Object> bikeMap = new HashMap<>();
                bikeMap.put("startTime", startTime);
                bikeMap.put("startTimestamps", String.valueOf(startTimeInt));
                bikeMap.put("endTime", endTime);
                bikeMap.put("endTimestamps", String.valueOf(endTimeInt));
                bikeMap.put("hightestPace", String.valueOf(hightestPace));
                bikeMap.put("avgPace", String.valueOf(avgPace));
                // The speed key is spelled highestSpeed while the pace key is hightestPace;
                // consumers must match these exact strings.
                bikeMap.put("highestSpeed", String.valueOf(hightestSpeed / 10));
                bikeMap.put("avgSpeed", String.valueOf(avgSpeed / 10));
                bikeMap.put("wheelNum", String.valueOf(wheelNum));
                bikeMap.put("cadenceNum", String.valueOf(cadenceNum));

                speedArray.add(bikeMap);
            }
        }else if(commandId == FBKRECORD_TRAIN){

            // Train records are a fixed 8 bytes: a start timestamp and an end timestamp.
            for (int i = 0; i < dataArray.length - 1; ) {
                // At least 8 unread bytes are needed (length - 1 - i >= 8), hence the < 9 test.
                if((dataArray.length - i) < 9)
                    break;
                long startTimeInt = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF) - FBKDateFormat.getNowTimeZoneSeconds();
                String startTime = format.format(new Date(startTimeInt * 1000));

                long endTimeInt = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF) - FBKDateFormat.getNowTimeZoneSeconds();
                String endTime = format.format(new Date(endTimeInt * 1000));

                Map<String, Object> trainMap = new HashMap<>();
                trainMap.put("startTime", startTime);
                trainMap.put("startTimestamps", String.valueOf(startTimeInt));
                trainMap.put("endTime", endTime);
                trainMap.put("endTimestamps", String.valueOf(endTimeInt));

                trainArray.add(trainMap);
            }
        }else if(commandId == FBKRECORD_SLEEP){

            // Sleep uses the length, timestamp and payload layout, with one movement-count byte
            // per entry.
            for (int i = 0; i < dataArray.length - 1; ) {
                int packageLength = dataArray[++i] & 0xFF;
                if(i + 4 + packageLength >= dataArray.length)
                    break;
                long beginTime = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF) - FBKDateFormat.getNowTimeZoneSeconds();

                for (int j = 0; j < packageLength; j++) {
                    int sleep_val = dataArray[++i] & 0xFF;
                    String createTime = format.format(new Date(beginTime * 1000));

                    Map<String, Object> sleepMap = new HashMap<>();
                    sleepMap.put("timeStamps", String.valueOf(beginTime));
                    sleepMap.put("createTime", createTime);
                    sleepMap.put("moveCounts", String.valueOf(sleep_val));

                    sleepArray.add(sleepMap);

                    // Sleep entries are five minutes (300 s) apart.
                    beginTime += 300;
                }
            }
        }else if(commandId == FBKRECORD_EVERYDAY){

            // Daily totals are fixed 12-byte records with no length byte: a timestamp, a 32-bit
            // step count and a 32-bit calorie count.
            for (int i = 0; i < dataArray.length - 1; ) {
                // The test length - i > 12 guarantees 12 unread bytes remain.
                if((dataArray.length - i) <= 12)
                    break;
                long beginTime = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF) - FBKDateFormat.getNowTimeZoneSeconds();
                long step_num = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF);
                int calories = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF);
                String createTime = format.format(new Date(beginTime * 1000));

                Map<String, Object> stepMap = new HashMap<>();
                stepMap.put("timeStamps", String.valueOf(beginTime));
                stepMap.put("createTime", createTime);
                stepMap.put("steps", String.valueOf(step_num));
                stepMap.put("calories", String.valueOf(calories));

                everyDayArray.add(stepMap);
            }
        }else if(commandId == FBKRECORD_HR_FIVE_SECONDS){

            // Heart rate at five-second spacing, with the same layout and bounds rule as the
            // ten-minute variant.
            for (int i = 0; i < dataArray.length - 1; ) {
                int packageLength = dataArray[++i] & 0xFF;
                if(i + 4 + packageLength >= dataArray.length)
                    break;
                long beginTime = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF) - FBKDateFormat.getNowTimeZoneSeconds();

                for (int j = 0; j < packageLength; j++) {
                    int hr_val = dataArray[++i] & 0xFF;
                    String createTime = format.format(new Date(beginTime * 1000));

                    Map<String, Object> hrMap = new HashMap<>();
                    hrMap.put("timeStamps", String.valueOf(beginTime));
                    hrMap.put("createTime", createTime);
                    hrMap.put("heartRateNum", String.valueOf(hr_val));

                    hr5SArray.add(hrMap);

                    // Each entry adds five seconds: a start of T gives T, T+5, T+10 and so on.
                    beginTime += 5;
                }
            }
        }else if(commandId == FBKRECORD_HR_TWO_SECONDS){

            // Two-second heart-rate variant; only the per-entry step differs.
            for (int i = 0; i < dataArray.length - 1; ) {
                int packageLength = dataArray[++i] & 0xFF;
                if(i + 4 + packageLength >= dataArray.length)
                    break;
                long beginTime = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF) - FBKDateFormat.getNowTimeZoneSeconds();

                for (int j = 0; j < packageLength; j++) {
                    int hr_val = dataArray[++i] & 0xFF;
                    String createTime = format.format(new Date(beginTime * 1000));

                    Map<String, Object> hrMap = new HashMap<>();
                    hrMap.put("timeStamps", String.valueOf(beginTime));
                    hrMap.put("createTime", createTime);
                    hrMap.put("heartRateNum", String.valueOf(hr_val));

                    hr2SArray.add(hrMap);

                    beginTime += 2;
                }
            }
        }else if(commandId == FBKRECORD_STEPS_FIFTEEN_MINUTE){

            // Fifteen-minute steps add one byte after the timestamp, the duration of the final
            // interval. Each entry is a 16-bit step count, so the length byte counts bytes and
            // length/2 entries follow.
            for (int i = 0; i < dataArray.length - 1; ) {
                int packageLength = dataArray[++i] & 0xFF;
                // The extra duration byte makes the header five bytes after the length byte, hence
                // +5. Example: length 6 at i=1 needs bytes up to index 12.
                if(i + 5 + (packageLength / 2) * 2 >= dataArray.length)
                    break;
                long beginTime = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF) - FBKDateFormat.getNowTimeZoneSeconds();
                int endSpendTime = dataArray[++i] & 0xFF;

                for (int j = 0; j < packageLength / 2; j++) {
                    int step_count = ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF);
                    int spendTime;
                    // Every interval except the last is a full 15; the last takes the device-given
                    // duration. Example: length 6 gives three entries with spendTime 15, 15 and
                    // the endSpendTime byte.
                    if(j == (packageLength / 2) - 1){
                        spendTime = endSpendTime;
                    }else{
                        spendTime = 15;
                    }
                    String createTime = format.format(new Date(beginTime * 1000));

                    Map<String, Object> stepMap = new HashMap<>();
                    stepMap.put("timeStamps", String.valueOf(beginTime));
                    stepMap.put("createTime", createTime);
                    stepMap.put("steps", String.valueOf(step_count));
                    stepMap.put("spendTime", String.valueOf(spendTime));

                    steps15MinArray.add(stepMap);

                    // Entry start times advance by 900 s even when the last interval is shorter.
                    beginTime += 900;
                }
            }
        }else if(commandId == FBKRECORD_KETTLEBELL){

            // Kettlebell records have 11 header bytes (weight grade, user number, sport count,
            // start and end timestamps), then 3 bytes per sport item: a type and a 16-bit
            // duration.
            for (int i = 0; i < dataArray.length - 1; ) {
                // dataArray[i + 3] is the sport-count byte of the next record, read ahead so the
                // whole record with its items is known to fit before parsing starts. The first
                // test keeps that look-ahead in range. Example: at i=0 with 2 sports the last
                // needed index is 0+11+6=17, so 18 bytes are required.
                if(i + 11 >= dataArray.length || i + 11 + (dataArray[i + 3] & 0xFF) * 3 >= dataArray.length)
                    break;
                int weightGrade = dataArray[++i] & 0xFF;
                int userNumber = dataArray[++i] & 0xFF;
                int sportNumber = dataArray[++i] & 0xFF;
                long startTimeInt = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF) - FBKDateFormat.getNowTimeZoneSeconds();
                String startTime = format.format(new Date(startTimeInt * 1000));

                long endTimeInt = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF) - FBKDateFormat.getNowTimeZoneSeconds();
                String endTime = format.format(new Date(endTimeInt * 1000));

                // Each record carries its own item list under sportList, so these maps nest a List
                // rather than a String.
                List<Map<String, Object>> itemArray = new ArrayList<>();
                for (int index = 0; index < sportNumber; index++) {
                    int sportType = dataArray[++i] & 0xFF;
                    // sportTime is the raw 16-bit value as a string, not formatted as a time.
                    int countTime = ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF);
                    String sportTime = String.valueOf(countTime);

                    Map<String, Object> itemMap = new HashMap<>();
                    itemMap.put("sportType", String.valueOf(sportType));
                    itemMap.put("sportTime", sportTime);

                    itemArray.add(itemMap);
                }

                Map<String, Object> kettleBellMap = new HashMap<>();
                kettleBellMap.put("startTime", startTime);
                kettleBellMap.put("startTimestamps", String.valueOf(startTimeInt));
                kettleBellMap.put("endTime", endTime);
                kettleBellMap.put("endTimestamps", String.valueOf(endTimeInt));
                kettleBellMap.put("userNumber", String.valueOf(userNumber));
                kettleBellMap.put("weightGrade", String.valueOf(weightGrade));
                kettleBellMap.put("sportNumber", String.valueOf(sportNumber));
                kettleBellMap.put("sportList", itemArray);

                kettleBellArray.add(kettleBellMap);
            }

        }else if(commandId == FBKRECORD_BOXING){

            // A boxing package is a count byte followed by that many fixed 19-byte punches: type
            // 1, out time 2, in time 2, power 2, speed 3, skipped 3, timestamp 4 and milliseconds
            // 2.
            for (int i = 0; i < dataArray.length - 1; ) {
                int packageLength = dataArray[++i] & 0xFF;
                // All punches of a package must fit, with the last needed index at i + count*19. A
                // shortfall drops the whole package, not just its last punch.
                if(i + packageLength * 19 >= dataArray.length)
                    break;

                for (int j = 0; j < packageLength; j++) {

                    Map<String, Object> boxingMap = new HashMap<>();

                    int fistType = dataArray[++i] & 0xFF;
                    int fistOutTime = ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF);
                    int fistInTime = ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF);
                    // Power is a 16-bit value in hundredths: raw 1234 gives 12.34.
                    double fistPower = (((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF)) / 100.0;
                    // Speed is a 24-bit value in thousandths: raw 5000 gives 5.0.
                    double fistSpeed = (((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF)) / 1000.0;
                    // the 3 distance bytes are skipped; fistDistance carries the speed value
                    i += 3;

                    long fistDateInt = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF) - FBKDateFormat.getNowTimeZoneSeconds();
                    int fistMs = ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF);
                    String fistDateTmp = format.format(new Date(fistDateInt * 1000));
                    // Milliseconds are appended as a plain number after a space with no zero
                    // padding, so 7 ms yields a string ending in 12:00:00 7.
                    String fistDate = fistDateTmp + " " + fistMs;

                    boxingMap.put("fistType", String.valueOf(fistType));
                    boxingMap.put("fistOutTime", String.valueOf(fistOutTime));
                    boxingMap.put("fistInTime", String.valueOf(fistInTime));
                    boxingMap.put("fistPower", String.valueOf(fistPower));
                    boxingMap.put("fistSpeed", String.valueOf(fistSpeed));
                    boxingMap.put("fistDistance", String.valueOf(fistSpeed));
                    boxingMap.put("fistDate", String.valueOf(fistDate));

                    boxingArray.add(boxingMap);
                }
            }

        }else if(commandId == FBKRECORD_DATA_OVER){
            //All record analytical is Completed.
            analyticalComplete();
        }

    }

    /**
     * Analytical-FIT-File.
     */
    public void analyticalFitFile(byte[] fitDataArray){

        // An empty packet is ignored.
        if(fitDataArray.length <= 0){
            return;
        }

        int fitCmdId = fitDataArray[0] & 0xFF;

        // 0x01 announces a file: [0x01][name length][4-byte size][name bytes].
        if(fitCmdId == 0x01){
            int startIndex = 0;
            // Requires the six header bytes before reading them.
            if((fitDataArray.length - startIndex) < 6){
                return;
            }

            int fileNameLength = fitDataArray[startIndex + 1] & 0xFF;
            long fileByteSize = ((fitDataArray[startIndex + 2] & 0xFF) << 24) + ((fitDataArray[startIndex + 3] & 0xFF) << 16)
                    + ((fitDataArray[startIndex + 4] & 0xFF) << 8) + (fitDataArray[startIndex + 5] & 0xFF);

            int readIndex = 6;
            // The name bytes must fit; a truncated name drops the packet and records nothing.
            if(startIndex + readIndex + fileNameLength > fitDataArray.length){
                return;
            }
            byte[] fileNameData = new byte[fileNameLength];
            for (int i = 0; i < fileNameData.length; i++) {
                fileNameData[i] = fitDataArray[startIndex + readIndex + i];
            }
            // The name is decoded with the platform default charset.
            String fileName = new String(fileNameData);

            Map<String, Object> fitNameMap = new HashMap<>();
            fitNameMap.put("nameLength", String.valueOf(fileNameLength));
            // fileByte is the announced size as sent; it is never compared with the chunks
            // received.
            fitNameMap.put("fileByte", String.valueOf(fileByteSize));
            fitNameMap.put("fileName", fileName);

            this.fitNameArray.add(fitNameMap);

        }else if(fitCmdId == 0x02){

            // 0x02 carries a content chunk: [0x02][n][n bytes], at most 255 bytes per packet
            // because n is one byte.
            int startIndex = 0;
            if((fitDataArray.length - startIndex) < 2){
                return;
            }

            int fitSerialNum = fitDataArray[startIndex + 1] & 0xFF;
            // A chunk shorter than its declared n is discarded, and any bytes beyond n are
            // ignored.
            if(startIndex + 2 + fitSerialNum > fitDataArray.length){
                return;
            }

            byte[] dataArray = new byte[fitSerialNum];
            for (int i = 0; i < dataArray.length; i++) {
                dataArray[i] = fitDataArray[startIndex + 2 + i];
            }

            this.fitDataArray.add(dataArray);

        }else if(fitCmdId == 0xFF){

            // 0xFF flushes the names first, through a copied list, so clearing the buffer does not
            // empty what the callback received.
            if(fitNameArray.size() > 0){
                m_analyticalRecordCallBack.fitFileList(deepCopy(fitNameArray), FBKAnalyticalRecord.this);
                fitNameArray.clear();
            }

            if(this.fitDataArray.size() > 0){
                // Two passes: sum the chunk sizes, then copy the chunks in arrival order. Example:
                // chunks of 3 and 5 bytes give one 8-byte array, with the second chunk starting at
                // index 3.
                int byteLen = 0;
                for (int i = 0; i < this.fitDataArray.size(); i++) {
                    byte[] dataArray = this.fitDataArray.get(i);
                    byteLen += dataArray.length;
                }

                byte[] byteArray = new byte[byteLen];

                int byteIndex = 0;
                for (int i = 0; i < this.fitDataArray.size(); i++) {
                    byte[] dataArray = this.fitDataArray.get(i);
                    for (int j = 0; j < dataArray.length; j++) {
                        byteArray[byteIndex] = dataArray[j];
                        byteIndex++;
                    }

                }

                m_analyticalRecordCallBack.fitFileData(byteArray, FBKAnalyticalRecord.this);

                // Clears every buffer, including any pending record lists. When no chunk has
                // arrived this step is skipped and only the name list was cleared.
                clearAnalyticalData();
            }
        }

    }

    /**
     * Analytical-Weight-Data.
     */
    public void analyticalWeightData(byte[] dataArray){

        // Formatter for the weight timestamp, using the JVM default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  // HH:mm:ss

        // Byte 0 is never read. Records of a fixed 13 bytes follow: length 1, timestamp 4, weight
        // 2, ohm 2, encryptOhm 3 and device type 1. Each record goes to the callback at once
        // rather than being buffered.
        for (int i = 0; i < dataArray.length - 1; ) {
            // The test length - i > 13 means 13 unread bytes remain; a shorter tail is dropped.
            if((dataArray.length - i) <= 13){
                break;
            }
            Map<String, Object> weightMap = new HashMap<>();

            // packageLen is reported but does not size the record; each pass always advances 13
            // bytes.
            int packageLen = dataArray[++i] & 0xFF;
            long timestamps = ((dataArray[++i]&0xFF)<<24) + ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF) - FBKDateFormat.getNowTimeZoneSeconds();
            String weightTime = format.format(new Date(timestamps * 1000));

            // Weight is in hundredths (raw 7025 gives 70.25) and ohm in tenths (raw 5123 gives
            // 512.3).
            double weight = (((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF)) / 100.0;
            double ohm = (((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF)) / 10.0;
            // encryptOhm is a 24-bit raw value passed on unscaled.
            long encryptOhm = ((dataArray[++i]&0xFF)<<16) + ((dataArray[++i]&0xFF)<<8) + (dataArray[++i]&0xFF);

            weightMap.put("length", String.valueOf(packageLen));
            weightMap.put("timestamps", String.valueOf(timestamps));
            weightMap.put("weightTime", weightTime);
            weightMap.put("weight", String.valueOf(weight));
            weightMap.put("ohm", String.valueOf(ohm));
            weightMap.put("encryptOhm", String.valueOf(encryptOhm));

            int deviceType = dataArray[++i] & 0xFF;
            weightMap.put("deviceType", String.valueOf(deviceType));

            m_analyticalRecordCallBack.analyticalRecord(weightMap, FBKAnalyticalRecord.this);
        }

    }

    /**
     * Builds one map keyed by record kind that holds only kinds with at least one entry. An end
     * marker with nothing buffered still sends an empty map.
     */
    public void analyticalComplete(){

        Map<String, Object> dataMap = new HashMap<>();

        if(steps15MinArray.size() > 0){
            dataMap.put("steps15MinRecord", deepCopy(steps15MinArray));
        }
        if(steps1MinArray.size() > 0){
            dataMap.put("steps1MinRecord", deepCopy(steps1MinArray));
        }
        if(sleepArray.size() > 0){
            dataMap.put("sleepRecord", deepCopy(sleepArray));
        }
        if(hr10MinArray.size() > 0){
            dataMap.put("hr10MinRecord", deepCopy(hr10MinArray));
        }
        if(hr5SArray.size() > 0){
            dataMap.put("hr5SRecord", deepCopy(hr5SArray));
        }
        if(hr2SArray.size() > 0){
            dataMap.put("hr2SRecord", deepCopy(hr2SArray));
        }
        if(speedArray.size() > 0){
            dataMap.put("speedRecord", deepCopy(speedArray));
        }
        if(trainArray.size() > 0){
            dataMap.put("trainRecord", deepCopy(trainArray));
        }
        if(everyDayArray.size() > 0){
            dataMap.put("everyDayRecord", deepCopy(everyDayArray));
        }
        if(kettleBellArray.size() > 0){
            dataMap.put("kettleBellRecord", deepCopy(kettleBellArray));
        }
        if(boxingArray.size() > 0){
            dataMap.put("boxingRecord", deepCopy(boxingArray));
        }

        // The callback receives copied lists, and the buffers are cleared afterwards so the next
        // transfer starts empty. Lists the callback keeps stay intact after the clear.
        m_analyticalRecordCallBack.analyticalRecord(dataMap, FBKAnalyticalRecord.this);
        clearAnalyticalData();

    }

    /**
     * Both flush paths call this. Calling it directly discards any partly received transfer of
     * either kind.
     */
    public void clearAnalyticalData(){
        steps1MinArray.clear();
        hr10MinArray.clear();
        speedArray.clear();
        trainArray.clear();
        sleepArray.clear();
        everyDayArray.clear();
        hr5SArray.clear();
        hr2SArray.clear();
        steps15MinArray.clear();
        kettleBellArray.clear();
        boxingArray.clear();
        fitNameArray.clear();
        fitDataArray.clear();
    }
    /////////////////////////////////////////////////////////////////////////////////////////////

    public List<Map<String, Object>> deepCopy(List<Map<String, Object>> src) {

        // Returns a new list holding the same map objects. Only the list is new, so a later
        // clear() on the source leaves the result untouched while the maps themselves are shared.
        List<Map<String, Object>> dest = new ArrayList<>();
        for (int i = 0; i < src.size(); i++) {
            dest.add(src.get(i));
        }

        return dest;
    }

    /**
     * analyticalRecord receives the combined map from analyticalComplete and each single weight
     * map, while fitFileList and fitFileData receive the FIT flush results. Every call passes this
     * instance as the source.
     */
    public interface FBKAnalyticalRecordCallBack {
        void analyticalRecord(Object dataMap, FBKAnalyticalRecord analyticalRecord);
        void fitFileList(List<Map<String, Object>> nameArray, FBKAnalyticalRecord analyticalRecord);
        void fitFileData(byte[] bytesData, FBKAnalyticalRecord analyticalRecord);
    }
}
