/*
 * Connects a kettlebell over BLE to the app through three helpers made in the constructor. Bytes
 * from the common notify characteristic go into FBKAnalytical, and its parsed results return
 * through m_analyticalCallBack. App commands reach receiveApiCmd as ordinals, are encoded by
 * FBKCommandList, and are queued in FBKSendCommand, which writes each frame out through
 * m_sendCmdCallBack to the base callback. A device version report starts a clock sync.
 * Send-success and ack results go back to the send queue, and record and syncing results also
 * raise sync status on the base callback.
 */
package com.belnolix.fitblekit.Protocol.KettleBell;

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

import java.util.Date;
import java.util.UUID;

public class FBKProtocolKettleBell extends FBKProtocolBase {
    private static final String TAG = "FBKProtocolKettleBell";

    private FBKCommandList m_commandList;      // 获取指令经过封装后的数据
    private FBKSendCommand m_sendCommand;         // 处理写数据队列
    private FBKAnalytical  m_analytical;          // 数据解析

    /**
     * 数据回调
     */
    private FBKSendCmdCallBack m_sendCmdCallBack = new FBKSendCmdCallBack() {
        @Override
        public void writeBleData(byte[] data, FBKSendCommand sendCommand) {
            m_protocolBaseCallBack.writeBleData(data,FBKProtocolKettleBell.this);
        }
    };
    /**
     * Routes each parsed result by type: some results go back into the command side, and the
     * others go up to the app.
     */
    private FBKAnalyticalCallBack m_analyticalCallBack = new FBKAnalyticalCallBack() {
        @Override
        public void bleAnalyticalData(Object data, FBKResultType type, FBKAnalytical analytical) {
            // A version report sets the command list to protocol version 1 for any reported value,
            // then queues the phone's current time through receiveApiCmd as a SetTime command.
            if (type == FBKResultType.ResultDeviceVersion) {
                int version = (int)data;
                if (version == 1) {
                    version = 1;
                }
                m_commandList.protocolVersion = 1;
                // 同步手表时间
                int cmd = FBKKettleBellCmd.KettleBellCmdSetTime.ordinal();
                long curTime = System.currentTimeMillis();
                Date date = new Date(curTime);
                receiveApiCmd(cmd, date);

            }else if (type == FBKResultType.ResultSendSuseed) {
                // The device confirmed a command, so its number is handed back to the send queue.
                int cmd = (int)data;
                m_sendCommand.sendCmdSuseed(cmd);
            }else if (type == FBKResultType.ResultAck) {
                // The device asked for an acknowledgement, so the ack frame for that command
                // number is built and sent through the queue's ack path.
                int cmd = (int)data;
                byte[] ackCmd = m_commandList.getAckCmd(cmd);
                m_sendCommand.sendAckCommand(ackCmd);
            }else if (type == FBKResultType.ResultRecordData) {
                // Sync-over is reported before the record data, so listeners learn the sync ended
                // before they get the records.
                m_protocolBaseCallBack.synchronizationStatus(FBKBleDeviceStatus.BleSyncOver, FBKProtocolKettleBell.this);
                m_protocolBaseCallBack.analyticalBleData(data, type.ordinal(), FBKProtocolKettleBell.this);
            }else if (type == FBKResultType.ResultSyncing) {
                m_protocolBaseCallBack.synchronizationStatus(FBKBleDeviceStatus.Blesynchronizing, FBKProtocolKettleBell.this);
            } else {
                // Any other result is passed up unchanged, with the enum ordinal as its integer
                // type code.
                m_protocolBaseCallBack.analyticalBleData(data, type.ordinal(), FBKProtocolKettleBell.this);
            }
        }
    };

    /**
     * The base callback is stored before the helpers are built because both helper callbacks call
     * it.
     */
    public FBKProtocolKettleBell(FBKProtocolBaseCallBack callBack) {
        super();
        m_protocolBaseCallBack = callBack;
        m_commandList = new FBKCommandList();
        m_sendCommand = new FBKSendCommand(m_sendCmdCallBack);
        m_analytical = new FBKAnalytical(m_analyticalCallBack);
    }

    @Override
    public void receiveBleData(BluetoothGattCharacteristic characteristic) {
        super.receiveBleData(characteristic);
        // Only the common notify characteristic is parsed here; other characteristics get only the
        // base-class handling.
        UUID uuidNotify = UUID.fromString(FBKBleUuids.UUID_COMMON_NOTIFY);
        if (characteristic.getUuid().equals(uuidNotify)) {
            m_analytical.receiveBleData(characteristic.getValue());
            return;
        }
    }

    @Override
    public void receiveApiCmd(int cmdCode, Object parameter) {
        super.receiveApiCmd(cmdCode, parameter);
        // cmdCode must be a valid FBKKettleBellCmd ordinal, or values() indexing throws; SetTime
        // needs a Date parameter, or the cast throws ClassCastException.
        FBKKettleBellCmd bleCmd = FBKKettleBellCmd.values()[cmdCode];
        if (bleCmd == FBKKettleBellCmd.KettleBellCmdSetTime) {
            Date date;
            date = (Date)parameter;
            m_sendCommand.insertQueueData(m_commandList.setUtc(date));
        } else if (bleCmd == FBKKettleBellCmd.KettleBellCmdGetTotalRecord) {
            m_sendCommand.insertQueueData(m_commandList.getTotalRecord());
        }
    }

    @Override
    public void bleErrorReconnect() {
        super.bleErrorReconnect();
        // After the base reconnect handling, the parser is told about the BLE error.
        m_analytical.receiveBleError();
    }
}
