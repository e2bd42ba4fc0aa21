/*
 * Frames arrive through receiveBleData, are checked, and are gathered into one message in m_parts;
 * analyticalMessage then splits each message by kind. Every result, acknowledgements included,
 * leaves through report to the single callback. Two pieces of state span calls: m_parts holds a
 * message until its last part comes, and m_syncing marks a record sync from its first block until
 * the record callback. Record blocks go to FBKAnalyticalRecord and hub answers to
 * FBKAnalyticalHub. receiveBleError is the call to make when the link breaks.
 */
package com.belnolix.fitblekit.Protocol.Common.Analytical;

import android.util.Log;

import com.belnolix.fitblekit.Protocol.HubConfig.FBKHubConfigCmd;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the common protocol's notify frames, laid out as FBKSendCommand writes them: 0xFF, sign
 * (0x00 a whole message, 0x80 + i a leading part, 0xC0 + i the last part), frame length, payload,
 * and the sum of all bytes before it modulo 256. A message is a two-byte sequence number, alone
 * when the device acknowledges a command (ResultSendSuseed), else followed by a kind and its data;
 * such a message is acknowledged (ResultAck) and its data reported:
 * 0x01 protocol version, 0x02 one record block (FBKAnalyticalRecord; record 0xFF ends the sync),
 * 0x03 steps and step frequency, 0x04 skin and ambient temperature, 0x05 SPO2, 0x06 HRV,
 * 0x40 + FBKHubConfigCmd ordinal a hub answer (FBKAnalyticalHub).
 */
public class FBKAnalytical {
    private static final String TAG = FBKAnalytical.class.getSimpleName();
    private static final int HUB_BASE = 0x40;

    private final FBKAnalyticalCallBack m_analyticalCallBack;
    private final FBKAnalyticalRecord m_analyticalRecord;
    private final FBKAnalyticalHub m_analyticalHub = new FBKAnalyticalHub();
    /**
     * Payload bytes of the message being received. It spans frames and is emptied when a message
     * completes, when a new first part arrives or when the link breaks.
     */
    private final ByteArrayOutputStream m_parts = new ByteArrayOutputStream();
    /**
     * True from the first record block until FBKAnalyticalRecord reports its records, so only one
     * ResultSyncing is sent per sync.
     */
    private boolean m_syncing = false;

    public FBKAnalytical(FBKAnalyticalCallBack analyticalCallBack) {
        m_analyticalCallBack = analyticalCallBack;
        m_analyticalRecord = new FBKAnalyticalRecord(new FBKAnalyticalRecord.FBKAnalyticalRecordCallBack() {
            @Override
            public void analyticalRecord(Object dataMap, FBKAnalyticalRecord analyticalRecord) {
                // The record callback ends the sync, so the next record block starts a new one
                // with a new ResultSyncing.
                m_syncing = false;
                report(dataMap, FBKResultType.ResultRecordData);
            }

            @Override
            public void fitFileList(List<Map<String, Object>> nameArray, FBKAnalyticalRecord analyticalRecord) {
                report(nameArray, FBKResultType.ResultFitList);
            }

            @Override
            public void fitFileData(byte[] bytesData, FBKAnalyticalRecord analyticalRecord) {
                report(bytesData, FBKResultType.ResultFitData);
            }
        });
    }

    public void receiveBleData(byte[] frame) {
        // A frame needs at least the header, sign, length and checksum bytes, and its length byte
        // must equal the number of bytes received. Anything else is dropped unread and leaves
        // m_parts unchanged.
        if (frame.length < 4 || (frame[0] & 0xFF) != 0xFF || (frame[2] & 0xFF) != frame.length) {
            Log.e(TAG, "not a frame");
            return;
        }
        // Checksum is the low eight bits of the sum of every byte but the last. Example: FF 00 06
        // 00 05 sums to 0x10A, so the last byte must be 0x0A.
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i] & 0xFF;
        }
        if ((sum & 0xFF) != (frame[frame.length - 1] & 0xFF)) {
            Log.e(TAG, "数据校验失败！！！");
            return;
        }

        int sign = frame[1] & 0xFF;
        // 0x80 opens a message and discards bytes left over from one that never finished.
        if (sign == 0x80) {
            m_parts.reset();
        }
        // The payload is everything between the length byte and the checksum, frame.length - 4
        // bytes; a 10-byte frame adds 6.
        m_parts.write(frame, 3, frame.length - 4);
        // 0x00 and any 0xC0 + i close the message; 0x81 and other middle parts only add bytes.
        if (sign == 0x00 || sign >= 0xC0) {
            byte[] message = m_parts.toByteArray();
            m_parts.reset();
            // A message shorter than the two sequence bytes is dropped.
            if (message.length >= 2) {
                analyticalMessage(message);
            }
        }
    }

    /**
     * The link broke: a half-received message is dropped, and records of an unfinished sync are
     * reported as they are.
     */
    public void receiveBleError() {
        m_parts.reset();
        if (m_syncing) {
            m_analyticalRecord.analyticalComplete();
        }
    }

    private void analyticalMessage(byte[] message) {
        // Big-endian sequence: bytes 01 02 give 258.
        int sequence = ((message[0] & 0xFF) << 8) + (message[1] & 0xFF);
        if (message.length == 2) {
            // A bare sequence number is the device confirming one of the app's commands, so it
            // gets no ResultAck.
            report(sequence, FBKResultType.ResultSendSuseed);
            return;
        }
        // Reported as ResultAck before the data is read, even when the kind is unknown or too
        // short to decode.
        report(sequence, FBKResultType.ResultAck);

        int kind = message[2] & 0xFF;
        byte[] data = Arrays.copyOfRange(message, 3, message.length);
        // Each kind needs a minimum data length; shorter data matches no branch and gives no data
        // report.
        if (kind == 0x01 && data.length > 0) {
            report(data[0] & 0xFF, FBKResultType.ResultDeviceVersion);
        } else if (kind == 0x02 && data.length > 0) {
            if (!m_syncing) {
                m_syncing = true;
                report(null, FBKResultType.ResultSyncing);
            }
            m_analyticalRecord.analyticalRecord(data);
        } else if (kind == 0x03 && data.length >= 6) {
            Map<String, String> steps = stamped();
            steps.put("steps", String.valueOf(number(data, 0, 4)));
            steps.put("stepFrequency", String.valueOf(number(data, 4, 2)));
            report(steps, FBKResultType.ResultRTStepFrequency);
        } else if (kind == 0x04 && data.length >= 4) {
            Map<String, String> temperature = stamped();
            temperature.put("surfaceTem", String.valueOf(number(data, 0, 2) / 10.0));
            temperature.put("ambientTem", String.valueOf(number(data, 2, 2) / 10.0));
            report(temperature, FBKResultType.ResultRTTem);
        } else if (kind == 0x05 && data.length >= 1) {
            Map<String, String> spo2 = stamped();
            spo2.put("spo2", String.valueOf(data[0] & 0xFF));
            report(spo2, FBKResultType.ResultRTSPO2);
        } else if (kind == 0x06 && data.length >= 2) {
            // HRV uses a map of Object values, unlike the other live readings.
            Map<String, Object> hrv = new HashMap<>(stamped());
            hrv.put("HRV", String.valueOf(number(data, 0, 2)));
            report(hrv, FBKResultType.ResultHRVData);
        } else if (kind >= HUB_BASE && kind - HUB_BASE < FBKHubConfigCmd.values().length) {
            analyticalHub(FBKHubConfigCmd.values()[kind - HUB_BASE], Arrays.copyOfRange(message, 2, message.length));
        }
    }

    /** hubData starts with the answer's code, as FBKAnalyticalHub reads it. */
    private void analyticalHub(FBKHubConfigCmd cmd, byte[] hubData) {
        // Commands without a case here produce no report.
        switch (cmd) {
            case HubConfigCmdLogin:
                report(m_analyticalHub.loginStatus(hubData), FBKResultType.ResultHubLoginStatus);
                break;
            case HubConfigCmdGetPassword:
                report(m_analyticalHub.loginPassword(hubData), FBKResultType.ResultHubLoginPw);
                break;
            case HubConfigCmdGetWifiMode:
                report(m_analyticalHub.wifiWorkMode(hubData), FBKResultType.ResultlHubWifiWorkMode);
                break;
            case HubConfigCmdGetWifiSTA:
                report(m_analyticalHub.wifiSTAInfo(hubData), FBKResultType.ResultHubWifiSTA);
                break;
            case HubConfigCmdGetWifiSocket:
                report(m_analyticalHub.wifiSocketInfo(hubData), FBKResultType.ResultHubWifiSocket);
                break;
            case HubConfigCmdGetNetWorkMode:
                report(m_analyticalHub.netWorkMode(hubData), FBKResultType.ResultHubNetWorkMode);
                break;
            case HubConfigCmdGetRemark:
                // FBKApiHubConfig takes the remark as a String
                report(m_analyticalHub.hubRemarkInfo(hubData).get("hubRemark"), FBKResultType.ResultHubRemark);
                break;
            case HubConfigCmdGetIpKey:
                report(m_analyticalHub.hubIpKey(hubData), FBKResultType.ResultHubIpKey);
                break;
            case HubConfigCmdScanWifi:
                report(m_analyticalHub.hubWifiList(hubData), FBKResultType.ResultHubWifiList);
                break;
            case HubConfigCmdGetWifiStatus:
                report(m_analyticalHub.hubWifiStatus(hubData), FBKResultType.ResultHubWifiStatus);
                break;
            case HubConfigCmdGet4GAPN:
                report(m_analyticalHub.hub4GAPNStatus(hubData), FBKResultType.ResultHub4GAPN);
                break;
            case HubConfigCmdSystemStatus:
                report(m_analyticalHub.hubSystemStatus(hubData), FBKResultType.ResultHubSystemStatus);
                break;
            default:
                break;
        }
    }

    /**
     * Every result goes through here, with this instance as its source.
     */
    private void report(Object data, FBKResultType type) {
        m_analyticalCallBack.bleAnalyticalData(data, type, this);
    }

    /**
     * Unsigned big-endian over size bytes: 00 01 02 03 gives 66051. The caller must already have
     * checked that data holds start + size bytes.
     */
    private static long number(byte[] data, int start, int size) {
        long value = 0;
        for (int i = start; i < start + size; i++) {
            value = (value << 8) + (data[i] & 0xFF);
        }
        return value;
    }

    /**
     * Builds a new map for each reading, stamped at decode time with seconds since the epoch and
     * the local wall-clock time.
     */
    private static Map<String, String> stamped() {
        Map<String, String> map = new HashMap<>();
        map.put("timeStamps", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return map;
    }
}
