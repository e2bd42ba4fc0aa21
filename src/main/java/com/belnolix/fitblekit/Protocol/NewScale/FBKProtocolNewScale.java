/*
 * Connects a scale over BLE to the app. It uses the same three helpers as the other protocols:
 * FBKCommandList encodes frames, FBKSendCommand queues and writes them through the base callback,
 * and FBKAnalytical parses notifications from the common characteristic. Parsed results come back
 * through m_analyticalCallBack. There, a version report queues a clock sync, send-success and ack
 * results feed the send queue, and every other result is passed to the app with no sync-status
 * calls.
 */
package com.belnolix.fitblekit.Protocol.NewScale;

import android.bluetooth.BluetoothGattCharacteristic;

import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleUuids;
import com.belnolix.fitblekit.Protocol.Base.FBKProtocolBase;
import com.belnolix.fitblekit.Protocol.Base.FBKProtocolBaseCallBack;
import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKAnalytical;
import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKAnalyticalCallBack;
import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;
import com.belnolix.fitblekit.Protocol.Common.Command.FBKCommandList;
import com.belnolix.fitblekit.Protocol.Common.Command.FBKSendCmdCallBack;
import com.belnolix.fitblekit.Protocol.Common.Command.FBKSendCommand;
import com.belnolix.fitblekit.Protocol.NewTracker.FBKNewTrackerCmd;

import java.util.Date;
import java.util.UUID;

public class FBKProtocolNewScale extends FBKProtocolBase {
    private static final String TAG = "FBKProtocolNewScale";

    private FBKCommandList m_commandList;      // 获取指令经过封装后的数据
    private FBKSendCommand m_sendCommand;         // 处理写数据队列
    private FBKAnalytical  m_analytical;          // 数据解析

    /**
     * 数据回调
     */
    private FBKSendCmdCallBack m_sendCmdCallBack = new FBKSendCmdCallBack() {
        @Override
        public void writeBleData(byte[] data, FBKSendCommand sendCommand) {
            m_protocolBaseCallBack.writeBleData(data,FBKProtocolNewScale.this);
        }
    };
    private FBKAnalyticalCallBack m_analyticalCallBack = new FBKAnalyticalCallBack() {
        @Override
        public void bleAnalyticalData(Object data, FBKResultType type, FBKAnalytical analytical) {
            // A version report sets protocol version 1 for any reported value and queues the
            // phone's current time.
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
                // The device confirmed a command, so its number goes back to the send queue.
                int cmd = (int)data;
                m_sendCommand.sendCmdSuseed(cmd);
            }else if (type == FBKResultType.ResultAck) {
                // Builds the ack frame for the requested command number and sends it on the
                // queue's ack path.
                int cmd = (int)data;
                byte[] ackCmd = m_commandList.getAckCmd(cmd);
                m_sendCommand.sendAckCommand(ackCmd);
            }else {
                m_protocolBaseCallBack.analyticalBleData(data, type.ordinal(), FBKProtocolNewScale.this);
            }
        }
    };

    /**
     * The base callback is set first because the helper callbacks created next call it.
     */
    public FBKProtocolNewScale(FBKProtocolBaseCallBack callBack) {
        super();
        m_protocolBaseCallBack = callBack;
        m_commandList = new FBKCommandList();
        m_sendCommand = new FBKSendCommand(m_sendCmdCallBack);
        m_analytical = new FBKAnalytical(m_analyticalCallBack);
    }

    @Override
    public void receiveBleData(BluetoothGattCharacteristic characteristic) {
        super.receiveBleData(characteristic);
        UUID uuidNotify = UUID.fromString(FBKBleUuids.UUID_COMMON_NOTIFY);
        // Only the common notify characteristic is parsed; other characteristics get only the
        // base-class handling.
        if (characteristic.getUuid().equals(uuidNotify)) {
            m_analytical.receiveBleData(characteristic.getValue());
        }
    }

    @Override
    public void receiveApiCmd(int cmdCode, Object parameter) {
        super.receiveApiCmd(cmdCode, parameter);
        // cmdCode must be a valid FBKNewScaleCmd ordinal, or the array index throws.
        FBKNewScaleCmd bleCmd = FBKNewScaleCmd.values()[cmdCode];
        if (bleCmd == FBKNewScaleCmd.NScaleCmdSetTime) {
            Date date;
            date = (Date)parameter;
            m_sendCommand.insertQueueData(m_commandList.setUtc(date));
        } else if (bleCmd == FBKNewScaleCmd.NScaleCmdSetType) {
            int scaleType;
            // The parameter must be a non-null Integer; a null throws on unboxing, and another
            // type throws ClassCastException.
            scaleType = (int)parameter;
            // A type change sends the type as the first setScaleInfo argument and 0 as the second.
            m_sendCommand.insertQueueData(m_commandList.setScaleInfo(scaleType, 0));
        } else if (bleCmd == FBKNewScaleCmd.NScaleCmdSetUnit) {
            int scaleUnit;
            scaleUnit = (int)parameter;
            // A unit change reuses setScaleInfo with a fixed first argument of 8 and the unit as
            // the second argument.
            m_sendCommand.insertQueueData(m_commandList.setScaleInfo(8, scaleUnit));
        }
    }

    @Override
    public void bleErrorReconnect() {
        super.bleErrorReconnect();
        m_analytical.receiveBleError();
    }
}
