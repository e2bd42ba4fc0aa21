/*
 * Turns bike computer API commands into byte frames and turns device notifications into results.
 * For a command, FBKCommandList builds the frame and FBKSendCommand queues it. The frame then
 * leaves through m_sendCmdCallBack to the base callback's writeBleData. Notify bytes go to
 * FBKAnalytical, whose results come back through m_analyticalCallBack. That callback either drives
 * the send queue (success and ack results), answers a device-version result by queueing a time
 * command, or forwards data and sync status to the listener. The parser callback writes
 * protocolVersion on the same command list that builds every later frame.
 */
package com.belnolix.fitblekit.Protocol.BikeComputer;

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

public class FBKProtocolBikeComputer extends FBKProtocolBase {

    private static final String TAG = FBKProtocolBikeComputer.class.getSimpleName();

    private FBKAnalytical m_analytical;
    private FBKCommandList m_commandList;
    private FBKSendCommand m_sendCommand;

    /**
     * The two callback fields are instance initializers, which Java runs before this body. They
     * are therefore already non-null when handed to FBKSendCommand and FBKAnalytical.
     */
    public FBKProtocolBikeComputer(FBKProtocolBaseCallBack protocolBaseCallBack) {

        this.m_protocolBaseCallBack = protocolBaseCallBack;
        m_commandList = new FBKCommandList();
        m_sendCommand = new FBKSendCommand(m_sendCmdCallBack);
        m_analytical = new FBKAnalytical(m_analyticalCallBack);

    }

    @Override
    public void receiveBleData(BluetoothGattCharacteristic characteristic) {
        // The base class reports power and version characteristics first. Only the notify
        // characteristic reaches the parser.
        super.receiveBleData(characteristic);

        //向解析类 输入 响应数据
        if (characteristic.getUuid().equals(UUID.fromString(FBKBleUuids.UUID_COMMON_NOTIFY))) {
            m_analytical.receiveBleData(characteristic.getValue());
        }

    }

    @Override
    public void receiveApiCmd(int cmd, Object object) {
        super.receiveApiCmd(cmd, object);

        // cmd is an ordinal of FBKBikeComputerCmd, and a value outside 0..6 throws
        // ArrayIndexOutOfBoundsException. object must match the command: a Date for SetTime, a
        // String for the fit file and delete commands, an Integer for SetZone. GetFitList ignores
        // object. A wrong type throws ClassCastException, and null for SetZone throws on unboxing.
        FBKBikeComputerCmd bikeComputerCmd = FBKBikeComputerCmd.values()[cmd];

        //向命令类 输入 api指令
        if (bikeComputerCmd == FBKBikeComputerCmd.BikeComputerCmdSetTime) {
            Date date = (Date)object;
            m_sendCommand.insertQueueData(m_commandList.setUtc(date));

        } else if (bikeComputerCmd == FBKBikeComputerCmd.BikeComputerCmdGetFitList) {
            m_sendCommand.insertQueueData(m_commandList.getFitNameList());
        } else if(bikeComputerCmd == FBKBikeComputerCmd.BikeComputerCmdGetFitFile) {
            m_sendCommand.insertQueueData(m_commandList.getFitFile((String)object));
        }  else if(bikeComputerCmd == FBKBikeComputerCmd.BikeComputerCmdDeleteFit) {
            // The three delete commands differ only in the mode passed to deleteFitFile: 1, 2 or
            // 3.
            m_sendCommand.insertQueueData(m_commandList.deleteFitFile((String)object, 1));
        }  else if(bikeComputerCmd == FBKBikeComputerCmd.BikeComputerCmdDeleteFitHis) {
            m_sendCommand.insertQueueData(m_commandList.deleteFitFile((String)object, 2));
        }  else if(bikeComputerCmd == FBKBikeComputerCmd.BikeComputerCmdDeleteFitAll) {
            m_sendCommand.insertQueueData(m_commandList.deleteFitFile((String)object, 3));
        } else if(bikeComputerCmd == FBKBikeComputerCmd.BikeComputerCmdSetZone) {
            m_sendCommand.insertQueueData(m_commandList.setFitTimeZone((int)object));
        }

    }

    @Override
    public void bleErrorReconnect() {
        super.bleErrorReconnect();
        // Passes the link error on to the parser, since the base hook does nothing.
        m_analytical.receiveBleError();
    }

    /**
     * Relays each frame the send queue emits to the base callback, naming this protocol rather
     * than the queue as sender.
     */
    private FBKSendCmdCallBack m_sendCmdCallBack = new FBKSendCmdCallBack() {

        @Override
        public void writeBleData(byte[] datas, FBKSendCommand protocolSendCmd) {
            m_protocolBaseCallBack.writeBleData(datas, FBKProtocolBikeComputer.this);

        }

    };

    private FBKAnalyticalCallBack m_analyticalCallBack = new FBKAnalyticalCallBack() {

        @Override
        public void bleAnalyticalData(Object object, FBKResultType resultType, FBKAnalytical bleDataAnalytical) {

            // Sets protocolVersion to 1. It then passes the ordinal of NTrackerCmdSetTime and the
            // current time to receiveApiCmd, which reads that ordinal as an index into
            // FBKBikeComputerCmd. Each (int) cast in this method unboxes an Integer, and any other
            // type throws ClassCastException.
            if (resultType == FBKResultType.ResultDeviceVersion) {

                int deviceVersion = (int) object;

                if (deviceVersion != 1) {
                }

                m_commandList.protocolVersion = 1;//通讯版本1

                int cmd = FBKNewTrackerCmd.NTrackerCmdSetTime.ordinal();
                long date = System.currentTimeMillis();
                receiveApiCmd(cmd, new Date(date));

            } else if (resultType == FBKResultType.ResultSendSuseed) {

                // Success and ack results feed the send queue rather than the listener. The
                // success value goes to sendCmdSuseed, and an ack value becomes a frame through
                // getAckCmd before sendAckCommand sends it.
                int suseed = (int) object;
                m_sendCommand.sendCmdSuseed(suseed);

            } else if (resultType == FBKResultType.ResultAck) {
                int ack = (int) object;
                m_sendCommand.sendAckCommand(m_commandList.getAckCmd(ack));

            } else if (resultType == FBKResultType.ResultRecordData) {
                // BleSyncOver is reported before the record data itself, so the listener learns
                // the sync ended before it receives the data.
                m_protocolBaseCallBack.synchronizationStatus(FBKBleDeviceStatus.BleSyncOver, FBKProtocolBikeComputer.this);

                m_protocolBaseCallBack.analyticalBleData(object, resultType.ordinal(), FBKProtocolBikeComputer.this);

            } else if (resultType == FBKResultType.ResultSyncing) {
                // Syncing only updates status, and no data is forwarded.
                m_protocolBaseCallBack.synchronizationStatus(FBKBleDeviceStatus.Blesynchronizing, FBKProtocolBikeComputer.this);

            }else {

                // Every other result type is forwarded with its ordinal.
                m_protocolBaseCallBack.analyticalBleData(object, resultType.ordinal(), FBKProtocolBikeComputer.this);
            }

        }

    };

}
