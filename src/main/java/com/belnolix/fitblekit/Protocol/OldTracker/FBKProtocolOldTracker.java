/*
 * Drives an older tracker band over BLE by translating between its characteristic notifications
 * and the shared base callback. Incoming data is routed by characteristic UUID: FC20 packets go to
 * the record parser, FD17 reports a find-phone event, FC22 is decoded into live steps, distance
 * and calories, and the heart-rate characteristic yields a heart rate plus optional intervals. API
 * commands mostly store user, sleep and wheel settings in fields. The parser's ACK callback reads
 * those fields when it builds its replies, so they must be set before the exchange reaches those
 * steps. The record exchange starts when GetTotalRecord enables FC20 notifications.
 */
package com.belnolix.fitblekit.Protocol.OldTracker;

import android.bluetooth.BluetoothGattCharacteristic;

import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceStatus;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleUuids;
import com.belnolix.fitblekit.Protocol.Base.FBKProtocolBase;
import com.belnolix.fitblekit.Protocol.Base.FBKProtocolBaseCallBack;
import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaSleep;
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaUserInfo;
import com.belnolix.fitblekit.Protocol.OldTracker.Analytical.FBKOldAnalytical;
import com.belnolix.fitblekit.Protocol.OldTracker.Analytical.FBKOldAnalyticalCallBack;
import com.belnolix.fitblekit.Protocol.OldTracker.Command.FBKOldCommand;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * @ingroup  FBKProtocolOldTracker
 * @brief  老版本手环协议类
 * @{
 */
public class FBKProtocolOldTracker extends FBKProtocolBase {
    private static final String TAG = "FBKProtocolOldTracker";

    /**
     * Builds the raw command byte arrays that are sent back to the band.
     */
    private FBKOldCommand m_commandList;
    private FBKOldAnalytical m_analytical;  ///< 老版本手环解析类

    /**
     * Stays null until SetUserInfo is called; while it is null, ACK step 1 answers with a plain
     * ack instead of user data.
     */
    private FBKParaUserInfo m_userInfo = null;
    /**
     * Stays null until SetSleepInfo is called; while it is null, ACK step 7 sends a plain ack, and
     * the wheel value is not sent either.
     */
    private FBKParaSleep m_sleepInfo = null;
    /**
     * Default value passed to setPramInfo together with the sleep settings; SetBikeInfo replaces
     * it.
     */
    private double m_whellDiameter = 2.096;

    /**
     * @brief 老版本手环协议类初始化
     * @param protocolBaseCallBack 基类回调
     */
    public FBKProtocolOldTracker(FBKProtocolBaseCallBack protocolBaseCallBack) {
        m_protocolBaseCallBack = protocolBaseCallBack;
        m_commandList = new FBKOldCommand();
        // Instance field initializers run before the constructor body, so m_oldAnalyticalCallBack
        // is already assigned when it is handed to the parser here.
        m_analytical = new FBKOldAnalytical(m_oldAnalyticalCallBack);
    }

    /**@brief 接收蓝牙数据
     * @param characteristic 蓝牙返回数据 */
    @Override
    public void receiveBleData(BluetoothGattCharacteristic characteristic) {
        // The base class handles the packet first; this class then routes it by UUID.
        super.receiveBleData(characteristic);
        if (characteristic.getUuid().equals(UUID.fromString(FBKBleUuids.UUID_OLDBAND_NOTIFYFC20))) {
            m_analytical.receiveOldBleData(characteristic.getValue());
        }
        else if (characteristic.getUuid().equals(UUID.fromString(FBKBleUuids.UUID_OLDBAND_NOTIFYFD17))) {
            // The FD17 payload is not read; any notification on it reports find-phone with the
            // value true.
            m_protocolBaseCallBack.analyticalBleData(true, FBKResultType.ResultFindPhone.ordinal(), this);
        }
        else if (characteristic.getUuid().equals(UUID.fromString(FBKBleUuids.UUID_OLDBAND_NOTIFYFC22))) {
            byte [] t_realTimeByte = characteristic.getValue();
            // Bytes 2 to 4 form a big-endian 24-bit step count, so the packet must hold at least
            // 11 bytes; for example 0x00 0x27 0x10 gives 10000 steps.
            int t_step = ((t_realTimeByte[2] & 0xff) << 16) +
                    ((t_realTimeByte[3] & 0xff) << 8) +
                    (t_realTimeByte[4] & 0xff);
            // Bytes 5 to 7 are divided by 100000; for example 0x01 0x86 0xA0, which is 100000,
            // gives 1.0.
            double t_distance = ((double)((t_realTimeByte[5] & 0xff) << 16) +
                    ((t_realTimeByte[6] & 0xff) << 8) +
                    (t_realTimeByte[7] & 0xff)) / 100000.0;
            // Bytes 8 to 10 are divided by 10; for example 0x00 0x03 0xE8, which is 1000, gives
            // 100.0.
            double t_kcal = ((double)((t_realTimeByte[8] & 0xff) << 16) +
                    ((t_realTimeByte[9] & 0xff) << 8) +
                    (t_realTimeByte[10] & 0xff)) / 10.0;
            SimpleDateFormat t_simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both time fields come from the phone clock at the moment of receipt, not from the
            // band; timeStamps is in whole seconds.
            long t_time = System.currentTimeMillis()/1000;
            String t_nowTime = t_simpleDateFormat.format(new Date());
            Map<String,String> t_realTimeDict = new HashMap<>();
            t_realTimeDict.put("timeStamps",String.valueOf(t_time));
            t_realTimeDict.put("createTime",t_nowTime);
            t_realTimeDict.put("steps",String.valueOf(t_step));
            t_realTimeDict.put("calories",String.valueOf(t_kcal));
            t_realTimeDict.put("distance",String.valueOf(t_distance));
            m_protocolBaseCallBack.analyticalBleData(t_realTimeDict,FBKResultType.ResultRealTimeSteps.ordinal(),this);
        }
        else if (characteristic.getUuid().equals(UUID.fromString(FBKBleUuids.UUID_HEARTRATE_NOTIFY))) {
            Map<String,Object> t_pointHR = new HashMap<>();

            byte[] sourceByte = characteristic.getValue();
            // Byte 0 is passed on unchanged as dataLength, and byte 1 is read as an unsigned 8-bit
            // heart rate.
            int t_length = sourceByte[0] & 0xff;
            int t_hr = sourceByte[1] & 0xff;

            SimpleDateFormat t_simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long t_time = System.currentTimeMillis()/1000;
            String t_nowTime = t_simpleDateFormat.format(new Date());

            List<String> t_intervalArray = new ArrayList<>();
            if (sourceByte.length > 2) {
                // Intervals are parsed only when the payload length is even, so the pairs that
                // start at index 2 stay aligned and i+1 never passes the end; an odd length drops
                // every interval.
                if (sourceByte.length % 2 == 0) {
                    for (int i=2;i<sourceByte.length;i++) {
                        if (i % 2 == 0) {
                            int t_interval1 = sourceByte[i] & 0xff;
                            // Each interval is little-endian, low byte first; for example 0x20
                            // 0x03 gives 0x0320, which is 800.
                            int t_interval = ((sourceByte[i+1] & 0xff) << 8) + t_interval1;
                            String t_intervalString = String.valueOf(t_interval);
                            t_intervalArray.add(t_intervalString);
                        }
                    }
                }
            }
            // The interval key is left out when there are no intervals, so consumers must handle
            // its absence.
            if (t_intervalArray.size() > 0) {
                t_pointHR.put("interval",t_intervalArray);
            }
            t_pointHR.put("timeStamps",String.valueOf(t_time));
            t_pointHR.put("createTime",t_nowTime);
            t_pointHR.put("dataLength",String.valueOf(t_length));
            t_pointHR.put("heartRate",String.valueOf(t_hr));

            m_protocolBaseCallBack.analyticalBleData(t_pointHR,FBKResultType.ResultRealTimeHR.ordinal(),this);
        }
    }

    /**@brief 实现API功能 */
    @Override
    public void receiveApiCmd(int source,Object object) {
        super.receiveApiCmd(source,object);
        // source must be an ordinal of FBKOldTrackerCmd; any value outside that range throws. The
        // three setters only store their values, and nothing is sent until the band's ACK flow
        // asks for it.
        FBKOldTrackerCmd t_cmdType = FBKOldTrackerCmd.values()[source];
        if (t_cmdType == FBKOldTrackerCmd.OldTrackerCmdSetUserInfo) {
            m_userInfo = (FBKParaUserInfo) object;
        }
        else if (t_cmdType == FBKOldTrackerCmd.OldTrackerCmdSetSleepInfo) {
            m_sleepInfo = (FBKParaSleep) object;
        }
        else if (t_cmdType == FBKOldTrackerCmd.OldTrackerCmdSetBikeInfo) {
            // object must be a non-null Double, because it is unboxed here.
            m_whellDiameter = (Double) object;
        }
        else if (t_cmdType == FBKOldTrackerCmd.OldTrackerCmdGetTotalRecord) {
            // Enabling FC20 notifications is all this command does; the rest of the sync proceeds
            // through the parser callbacks below.
            m_protocolBaseCallBack.setCharacteristicNotification(FBKBleUuids.UUID_OLDBAND_NOTIFYFC20,true,this);
        }
        else if (t_cmdType == FBKOldTrackerCmd.OldTrackerCmdResetName) {
            String t_deviceName = (String) object;
            // The new name is written straight to the common name characteristic, not through
            // writeBleData.
            byte [] t_cmdByte = m_commandList.resetOldNameCmd(t_deviceName);
            m_protocolBaseCallBack.writeCmdData(t_cmdByte,FBKBleUuids.UUID_COMMON_NAME,this);
        }
    }

    /**@brief 协议错误重连 */
    @Override
    public void bleErrorReconnect() {
        super.bleErrorReconnect();
        // After the base class handles the error, the parser is told of it as well.
        m_analytical.receiveBleError();
    }

    /**
     * @brief 具体解析过程的回调
     * @param analyticalData 解析后的数据
     * @param nextIndex 蓝牙指令
     * @param complete 结果类型
     * @param analyticalDevice 解析类
     */
    private FBKOldAnalyticalCallBack m_oldAnalyticalCallBack = new FBKOldAnalyticalCallBack() {
        // For ResultAck, analyticalData holds the int ack value that is echoed into every reply,
        // and nextIndex selects the reply: 1 sends user info, 2 sends the phone's current time, 7
        // sends sleep and wheel parameters, 6 sends an ack and then turns on heart-rate
        // notifications, and any other index sends a plain ack.
        @Override
        public void bleAnalyticalResult(Object analyticalData, int nextIndex, FBKResultType complete, FBKOldAnalytical analyticalDevice) {
            if (complete == FBKResultType.ResultAck) {
                int t_ack = (int)analyticalData;
                if (nextIndex == 1) {
                    // A plain ack still answers the band when no user info has been set.
                    if (m_userInfo == null) {
                        byte [] t_cmd = m_commandList.ackCmd(t_ack);
                        m_protocolBaseCallBack.writeBleData(t_cmd,FBKProtocolOldTracker.this);
                    }
                    else {
                        byte [] t_cmd = m_commandList.setUserInfo(m_userInfo,t_ack);
                        m_protocolBaseCallBack.writeBleData(t_cmd,FBKProtocolOldTracker.this);
                    }
                }
                else if (nextIndex == 2) {
                    long t_time = System.currentTimeMillis();
                    Date t_nowDate = new Date(t_time);
                    byte [] t_cmd = m_commandList.setUtc(t_nowDate,t_ack);
                    m_protocolBaseCallBack.writeBleData(t_cmd,FBKProtocolOldTracker.this);
                }
                else if (nextIndex == 7) {
                    if (m_sleepInfo == null) {
                        byte [] t_cmd = m_commandList.ackCmd(t_ack);
                        m_protocolBaseCallBack.writeBleData(t_cmd,FBKProtocolOldTracker.this);
                    }
                    else {
                        byte [] t_cmd = m_commandList.setPramInfo(m_sleepInfo,m_whellDiameter,t_ack);
                        m_protocolBaseCallBack.writeBleData(t_cmd,FBKProtocolOldTracker.this);
                    }
                }
                else if (nextIndex == 6) {
                    byte [] t_cmd = m_commandList.ackCmd(t_ack);
                    m_protocolBaseCallBack.writeBleData(t_cmd,FBKProtocolOldTracker.this);
                    // The ack is written before heart-rate notifications are enabled.
                    m_protocolBaseCallBack.setCharacteristicNotification(FBKBleUuids.UUID_HEARTRATE_NOTIFY,true,FBKProtocolOldTracker.this);
                }
                else {
                    byte [] t_cmd = m_commandList.ackCmd(t_ack);
                    m_protocolBaseCallBack.writeBleData(t_cmd,FBKProtocolOldTracker.this);
                }
            }
            else if (complete == FBKResultType.ResultRecordData) {
                // The sync-over status is reported before the record data itself is delivered.
                m_protocolBaseCallBack.synchronizationStatus(FBKBleDeviceStatus.BleSyncOver,FBKProtocolOldTracker.this);
                m_protocolBaseCallBack.analyticalBleData(analyticalData,complete.ordinal(),FBKProtocolOldTracker.this);
            }
            else if (complete == FBKResultType.ResultSyncing) {
                // A syncing result only updates the status and forwards no data.
                m_protocolBaseCallBack.synchronizationStatus(FBKBleDeviceStatus.Blesynchronizing,FBKProtocolOldTracker.this);
            }
            else {
                // Every other result type is forwarded unchanged, with its enum ordinal as the
                // type.
                m_protocolBaseCallBack.analyticalBleData(analyticalData,complete.ordinal(),FBKProtocolOldTracker.this);
            }
        }
    };
}
