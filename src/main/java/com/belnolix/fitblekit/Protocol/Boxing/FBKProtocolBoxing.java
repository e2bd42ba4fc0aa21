/*
 * Turns boxing API commands into byte frames and notify data into results. FBKCommandList builds
 * each frame, and FBKSendCommand queues it and emits it through m_sendCmdCallBack to the base
 * callback. Notify bytes go to FBKAnalytical, whose results return through m_analyticalCallBack.
 * That callback either drives the send queue, queues a time command after a device-version result,
 * or forwards data and sync status to the listener.
 */
package com.belnolix.fitblekit.Protocol.Boxing;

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
import com.belnolix.fitblekit.Protocol.NewTracker.FBKNewTrackerCmd;

import java.util.Date;
import java.util.UUID;

public class FBKProtocolBoxing extends FBKProtocolBase {

    private static final String TAG = FBKProtocolBoxing.class.getSimpleName();

    private FBKAnalytical m_analytical;
    private FBKCommandList m_commandList;
    private FBKSendCommand m_sendCommand;

    /**
     * The callback fields are instance initializers that Java runs before this body, so they are
     * non-null when passed to the queue and parser.
     */
    public FBKProtocolBoxing(FBKProtocolBaseCallBack protocolBaseCallBack) {

        this.m_protocolBaseCallBack = protocolBaseCallBack;
        m_commandList = new FBKCommandList();
        m_sendCommand = new FBKSendCommand(m_sendCmdCallBack);
        m_analytical = new FBKAnalytical(m_analyticalCallBack);

    }

    @Override
    public void receiveBleData(BluetoothGattCharacteristic characteristic) {
        // Common characteristics are handled by the base class first. Only notify data reaches the
        // parser.
        super.receiveBleData(characteristic);

        //向解析类 输入 响应数据
        if (characteristic.getUuid().equals(UUID.fromString(FBKBleUuids.UUID_COMMON_NOTIFY))) {
            m_analytical.receiveBleData(characteristic.getValue());
        }

    }

    @Override
    public void receiveApiCmd(int cmd, Object object) {
        super.receiveApiCmd(cmd, object);

        // cmd must be 0 or 1, the ordinals of FBKBoxingCmd, or values() indexing throws. SetTime
        // needs a Date in object, and GetTotalRecord ignores it.
        FBKBoxingCmd boxingCmd = FBKBoxingCmd.values()[cmd];

        //向命令类 输入 api指令
        if (boxingCmd == FBKBoxingCmd.BoxingCmdSetTime) {
            Date date = (Date)object;
            m_sendCommand.insertQueueData(m_commandList.setUtc(date));

        } else if (boxingCmd == FBKBoxingCmd.BoxingCmdGetTotalRecord) {
            m_sendCommand.insertQueueData(m_commandList.getTotalRecord());
        }

    }

    @Override
    public void bleErrorReconnect() {
        super.bleErrorReconnect();
        // The parser is told of the link error, since the base hook is empty.
        m_analytical.receiveBleError();
    }

    /**
     * Forwards queued frames to the base callback with this protocol as sender.
     */
    private FBKSendCmdCallBack m_sendCmdCallBack = new FBKSendCmdCallBack() {

        @Override
        public void writeBleData(byte[] datas, FBKSendCommand protocolSendCmd) {
            m_protocolBaseCallBack.writeBleData(datas, FBKProtocolBoxing.this);

        }

    };

    private FBKAnalyticalCallBack m_analyticalCallBack = new FBKAnalyticalCallBack() {

        @Override
        public void bleAnalyticalData(Object object, FBKResultType resultType, FBKAnalytical bleDataAnalytical) {

            // Sets protocolVersion to 1. It then sends the ordinal of NTrackerCmdSetTime with the
            // current time through receiveApiCmd, which indexes FBKBoxingCmd with it.
            if (resultType == FBKResultType.ResultDeviceVersion) {

                int deviceVersion = (int) object;

                if (deviceVersion != 1) {
                }

                m_commandList.protocolVersion = 1;//通讯版本1

                int cmd = FBKNewTrackerCmd.NTrackerCmdSetTime.ordinal();
                long date = System.currentTimeMillis();
                receiveApiCmd(cmd, new Date(date));

            } else if (resultType == FBKResultType.ResultSendSuseed) {

                // The success value goes back to the send queue instead of the listener.
                int suseed = (int) object;
                m_sendCommand.sendCmdSuseed(suseed);

            } else if (resultType == FBKResultType.ResultAck) {
                // An ack value is turned into a frame by getAckCmd and passed to sendAckCommand.
                int ack = (int) object;
                m_sendCommand.sendAckCommand(m_commandList.getAckCmd(ack));

            } else if (resultType == FBKResultType.ResultRecordData) {
                // Sync completion is reported before the record data is delivered.
                m_protocolBaseCallBack.synchronizationStatus(FBKBleDeviceStatus.BleSyncOver, FBKProtocolBoxing.this);

                m_protocolBaseCallBack.analyticalBleData(object, resultType.ordinal(), FBKProtocolBoxing.this);

            } else if (resultType == FBKResultType.ResultSyncing) {
                // Only the status changes here, and nothing is forwarded.
                m_protocolBaseCallBack.synchronizationStatus(FBKBleDeviceStatus.Blesynchronizing, FBKProtocolBoxing.this);

            }else {

                // All remaining result types pass through unchanged, tagged with their ordinal.
                m_protocolBaseCallBack.analyticalBleData(object, resultType.ordinal(), FBKProtocolBoxing.this);
            }

        }

    };

}
