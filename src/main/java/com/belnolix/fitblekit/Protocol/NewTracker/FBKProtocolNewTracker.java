/*
 * Runs the fitness-tracker protocol over BLE. App commands arrive in receiveApiCmd as
 * FBKNewTrackerCmd ordinals, are encoded by FBKCommandList, and are queued in FBKSendCommand,
 * which writes through the base callback. Notifications on the common characteristic are parsed by
 * FBKAnalytical, and its results are routed back through m_analyticalCallBack. Notifications on
 * the heart-rate characteristic are decoded inline into a map of strings. The device takes the sit
 * and water reminder switches in one combined frame, so both switches are kept in fields, and each
 * sit or water setting also resends the pair.
 */
package com.belnolix.fitblekit.Protocol.NewTracker;

import android.bluetooth.BluetoothGattCharacteristic;

import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceStatus;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleUuids;
import com.belnolix.fitblekit.Protocol.Base.FBKProtocolBase;
import com.belnolix.fitblekit.Protocol.Base.FBKProtocolBaseCallBack;
import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKAnalytical;
import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKAnalyticalCallBack;
import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;
import com.belnolix.fitblekit.Protocol.Common.Command.FBKCommandList;
import com.belnolix.fitblekit.Protocol.Common.Command.FBKSendCmdCallBack;
import com.belnolix.fitblekit.Protocol.Common.Command.FBKSendCommand;
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaNotice;
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaSitWater;
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaSleep;
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaUserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FBKProtocolNewTracker extends FBKProtocolBase {
    private static final String TAG = "FBKProtocolNewTracker";

    private FBKCommandList m_commandList;      // 获取指令经过封装后的数据
    private FBKSendCommand m_sendCommand;         // 处理写数据队列
    private FBKAnalytical  m_analytical;          // 数据解析
    /**
     * The last sit switch sent; every combined switch frame pairs it with m_waterSwitch. Both
     * fields start false, so setting water first sends sit as off.
     */
    private boolean        m_sitSwitch;
    private boolean        m_waterSwitch;

    /**
     * 数据回调
     */
    private FBKSendCmdCallBack m_sendCmdCallBack = new FBKSendCmdCallBack() {
        @Override
        public void writeBleData(byte[] data, FBKSendCommand sendCommand) {
            m_protocolBaseCallBack.writeBleData(data,FBKProtocolNewTracker.this);
        }
    };
    private FBKAnalyticalCallBack m_analyticalCallBack = new FBKAnalyticalCallBack() {
        @Override
        public void bleAnalyticalData(Object data, FBKResultType type, FBKAnalytical analytical) {
            // A version report sets protocol version 1 for any reported value, then queues the
            // phone's current time as a SetTime command.
            if (type == FBKResultType.ResultDeviceVersion) {
                int version = (int)data;
                if (version == 1) {
                    version = 1;
                }
                m_commandList.protocolVersion = 1;
                // 同步手表时间
                int cmd = FBKNewTrackerCmd.NTrackerCmdSetTime.ordinal();
                long curTime = System.currentTimeMillis();
                Date date = new Date(curTime);
                receiveApiCmd(cmd, date);

            }else if (type == FBKResultType.ResultSendSuseed) {
                // The device confirmed a command, so its number is handed back to the send queue.
                int cmd = (int)data;
                m_sendCommand.sendCmdSuseed(cmd);
            }else if (type == FBKResultType.ResultAck) {
                // Builds the ack frame for the requested command number and sends it on the
                // queue's ack path.
                int cmd = (int)data;
                byte[] ackCmd = m_commandList.getAckCmd(cmd);
                m_sendCommand.sendAckCommand(ackCmd);
            }else if (type == FBKResultType.ResultRecordData) {
                // Sync-over is raised before the records are delivered, so listeners see the end
                // of sync first.
                m_protocolBaseCallBack.synchronizationStatus(FBKBleDeviceStatus.BleSyncOver, FBKProtocolNewTracker.this);
                m_protocolBaseCallBack.analyticalBleData(data, type.ordinal(), FBKProtocolNewTracker.this);
            }else if (type == FBKResultType.ResultSyncing) {
                // While the device is still sending records, only the synchronizing status goes
                // up; no data goes with it.
                m_protocolBaseCallBack.synchronizationStatus(FBKBleDeviceStatus.Blesynchronizing, FBKProtocolNewTracker.this);
            } else {
                // Any other result goes up unchanged, with its enum ordinal as the type code.
                m_protocolBaseCallBack.analyticalBleData(data, type.ordinal(), FBKProtocolNewTracker.this);
            }
        }
    };

    /**
     * The base callback is stored before the helpers, whose callbacks use it, and both switches
     * start off.
     */
    public FBKProtocolNewTracker(FBKProtocolBaseCallBack callBack) {
        super();
        m_protocolBaseCallBack = callBack;
        m_commandList = new FBKCommandList();
        m_sendCommand = new FBKSendCommand(m_sendCmdCallBack);
        m_analytical = new FBKAnalytical(m_analyticalCallBack);
        m_sitSwitch = false;
        m_waterSwitch = false;
    }

    @Override
    public void receiveBleData(BluetoothGattCharacteristic characteristic) {
        super.receiveBleData(characteristic);
        UUID uuidNotify = UUID.fromString(FBKBleUuids.UUID_COMMON_NOTIFY);
        UUID uuidHeartNotify = UUID.fromString(FBKBleUuids.UUID_HEARTRATE_NOTIFY);
        if (characteristic.getUuid().equals(uuidNotify)) {
            m_analytical.receiveBleData(characteristic.getValue());
        }else if (characteristic.getUuid().equals(uuidHeartNotify)){
            // Heart-rate notifications skip the parser; the fields are read straight from the
            // characteristic bytes, and the value needs at least 2 bytes, or indexing throws.
            Map map = new HashMap();
            byte[] data = characteristic.getValue();
            // Bytes 0 and 1 are read unsigned through & 0xff, so 0xC8 gives 200, not -56; they are
            // reported as dataLength and heartRate.
            int lenData = (int)(data[0] & 0xff);
            int heartData = (int)(data[1] & 0xff);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // timeStamps is whole seconds since the epoch; createTime is local time in the default
            // time zone.
            Long timestamps = System.currentTimeMillis() / 1000;
            String createTime = simpleDateFormat.format(new Date());
            List interval = new ArrayList();
            // From byte 2 on, each byte pair is a little-endian 16-bit value: bytes 0x20, 0x03
            // give 3*256+32 = 800. Only even total lengths are decoded, so an odd length yields no
            // intervals, and i+1 stays in range.
            if (data.length > 2 && data.length % 2 == 0){
                for (int i = 2; i < data.length; i++) {
                    if (i % 2 == 0) {
                        int low = (int) (data[i] & 0xff);
                        int high = (int) (data[i + 1] & 0xff);
                        interval.add(String.valueOf((high << 8) + low));
                    }
                }
            }
            // The interval key is present only when at least one pair was decoded.
            if (interval.size() > 0){
                map.put("interval", interval);
            }
            map.put("timeStamps", String.valueOf(timestamps));
            map.put("createTime", createTime);
            map.put("dataLength", String.valueOf(lenData));
            map.put("heartRate", String.valueOf(heartData));
            // Reported with the ResultRealTimeHR ordinal, as parsed results are.
            m_protocolBaseCallBack.analyticalBleData(map,FBKResultType.ResultRealTimeHR.ordinal(),this);
        }
    }

    @Override
    public void receiveApiCmd(int cmdCode, Object parameter) {
        super.receiveApiCmd(cmdCode, parameter);
        // cmdCode must be a valid FBKNewTrackerCmd ordinal, and the parameter must match the
        // command's cast, or a ClassCastException or unboxing exception is thrown.
        FBKNewTrackerCmd bleCmd = FBKNewTrackerCmd.values()[cmdCode];
        if (bleCmd == FBKNewTrackerCmd.NTrackerCmdSetTime) {
            Date date;
            date = (Date)parameter;
            m_sendCommand.insertQueueData(m_commandList.setUtc(date));
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdSetUserInfo) {
            FBKParaUserInfo userInfo;
            userInfo = (FBKParaUserInfo)parameter;
            m_sendCommand.insertQueueData(m_commandList.setUserInfo(userInfo));
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdSetSleepInfo) {
            FBKParaSleep sleepInfo;
            sleepInfo = (FBKParaSleep)parameter;
            m_sendCommand.insertQueueData(m_commandList.setSleepInfo(sleepInfo));
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdSetWaterInfo) {
            FBKParaSitWater waterInfo;
            waterInfo = (FBKParaSitWater)parameter;
            // The water settings frame is queued first; the switch field is then updated, so the
            // combined frame built next carries the new water state with the stored sit state.
            m_sendCommand.insertQueueData(m_commandList.setWaterInfo(waterInfo));
            m_waterSwitch = waterInfo.isSwitchStatus();
            //set water sit switch
            m_sendCommand.insertQueueData(m_commandList.setWaterAndSitSwitch(m_sitSwitch, m_waterSwitch));
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdSetSitInfo) {
            FBKParaSitWater sitInfo;
            sitInfo = (FBKParaSitWater)parameter;
            // Mirrors the water case: settings frame, then the stored sit switch, then one
            // combined frame with both switches.
            m_sendCommand.insertQueueData(m_commandList.setSitInfo(sitInfo));
            m_sitSwitch = sitInfo.isSwitchStatus();
            //set water sit switch
            m_sendCommand.insertQueueData(m_commandList.setWaterAndSitSwitch(m_sitSwitch, m_waterSwitch));
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdSetNoticeInfo) {
            FBKParaNotice noticeInfo;
            noticeInfo = (FBKParaNotice)parameter;
            m_sendCommand.insertQueueData(m_commandList.setNoticeInfo(noticeInfo));
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdSetAlarmInfo) {
            List alarmInfoList;
            alarmInfoList = (List)parameter;
            // Alarm settings can take several frames; each returned frame is queued in list order.
            List<byte[]> list = m_commandList.setAlarmInfo(alarmInfoList);
            for (int i = 0; i < list.size(); i++) {
                m_sendCommand.insertQueueData(list.get(i));
            }
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdSetBikeInfo) {
            // The parameter must be a Double; an Integer here throws ClassCastException.
            double wheelSize = (Double)parameter;
            m_sendCommand.insertQueueData(m_commandList.setBikeWhellDiameter(wheelSize));
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdSetHRMax) {
            int max = (Integer)parameter;
            m_sendCommand.insertQueueData(m_commandList.setHeartRateMax(max));
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdSetANTInfo) {
            int level = (Integer)parameter;
            m_sendCommand.insertQueueData(m_commandList.setANTLevel(level));
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdOpenRealTImeSteps) {
            // The open commands take a Boolean: true switches the feature on and false switches it
            // off.
            boolean open = (Boolean) parameter;
            m_sendCommand.insertQueueData(m_commandList.openRealTimeSteps(open));
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdOpenTakePhoto) {
            boolean open = (Boolean) parameter;
            m_sendCommand.insertQueueData(m_commandList.openTakePhoto(open));
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdOpenHRMode) {
            boolean open = (Boolean) parameter;
            m_sendCommand.insertQueueData(m_commandList.openHeartRateMode(open));
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdOpenANCSMode) {
            boolean open = (Boolean) parameter;
            m_sendCommand.insertQueueData(m_commandList.openANCSMode(open));
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdGetDeviceSupport) {
            // The get commands take no parameter and each queues a single request frame.
            m_sendCommand.insertQueueData(m_commandList.getDeviceSupport());
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdGetBeforeUtc) {
            m_sendCommand.insertQueueData(m_commandList.getBeforeUtc());
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdGetTotalRecord) {
            m_sendCommand.insertQueueData(m_commandList.getTotalRecord());
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdGetStepRecord) {
            m_sendCommand.insertQueueData(m_commandList.getStepRecord());
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdGetSleepRecord) {
            m_sendCommand.insertQueueData(m_commandList.getSleepRecord());
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdGetHRRecord) {
            m_sendCommand.insertQueueData(m_commandList.getHeartRateRecord());
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdGetBikeRecord) {
            m_sendCommand.insertQueueData(m_commandList.getBikeRecord());
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdGetTrainRecord) {
            m_sendCommand.insertQueueData(m_commandList.getTrainRecord());
        } else if (bleCmd == FBKNewTrackerCmd.NTrackerCmdGetEverydayRecord) {
            m_sendCommand.insertQueueData(m_commandList.getEverydayRecord());
        }
    }

    @Override
    public void bleErrorReconnect() {
        super.bleErrorReconnect();
        // After the base reconnect handling, the parser is told about the BLE error.
        m_analytical.receiveBleError();
    }
}
