/*
 * Turns hub configuration requests into byte commands and routes the hub's notified bytes back up.
 * receiveApiCmd serialises the parameter object by its runtime type, puts the command byte and
 * length in front and queues the result in FBKSendCommand, which writes it through the base
 * callback. Bytes from the common notify characteristic go to FBKAnalytical. Its send-success and
 * ack results go back to the sender and the command list, and every other result goes up to the
 * base callback with its result type ordinal.
 */
package com.belnolix.fitblekit.Protocol.HubConfig;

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
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaHubScan;
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaHubSocket;
import com.belnolix.fitblekit.Protocol.Common.Parameter.FBKParaWiFiSTA;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * Hub configuration over the common protocol: a command is its code (0x40 + FBKHubConfigCmd
 * ordinal), the length of its parameter and the parameter; strings go as UTF-8 and are preceded by
 * their length where several follow one another, in the order the hub's answers use.
 */
public class FBKProtocolHubConfig extends FBKProtocolBase {
    /**
     * Command byte of HubConfigCmdLogin; the other commands follow it by ordinal.
     */
    private static final int HUB_BASE = 0x40;

    /**
     * Used only to find the ack command for an ack result the parser reports.
     */
    private final FBKCommandList m_commandList = new FBKCommandList();
    private final FBKSendCommand m_sendCommand;
    private final FBKAnalytical m_analytical;

    public FBKProtocolHubConfig(FBKProtocolBaseCallBack protocolBaseCallBack) {
        m_protocolBaseCallBack = protocolBaseCallBack;
        m_sendCommand = new FBKSendCommand(new FBKSendCmdCallBack() {
            @Override
            public void writeBleData(byte[] sendData, FBKSendCommand fbkSendCommand) {
                // Reports this protocol, not the sending helper, as the writer.
                m_protocolBaseCallBack.writeBleData(sendData, FBKProtocolHubConfig.this);
            }
        });
        m_analytical = new FBKAnalytical(new FBKAnalyticalCallBack() {
            @Override
            public void bleAnalyticalData(Object data, FBKResultType type, FBKAnalytical analytical) {
                // The parser's send-success and ack results stay inside this class to drive the
                // send queue; only other results reach the caller.
                if (type == FBKResultType.ResultSendSuseed) {
                    m_sendCommand.sendCmdSuseed((int) data);
                } else if (type == FBKResultType.ResultAck) {
                    m_sendCommand.sendAckCommand(m_commandList.getAckCmd((int) data));
                } else {
                    m_protocolBaseCallBack.analyticalBleData(data, type.ordinal(), FBKProtocolHubConfig.this);
                }
            }
        });
    }

    @Override
    public void receiveBleData(BluetoothGattCharacteristic characteristic) {
        // The base handling runs for every characteristic; only frames from the common notify
        // characteristic are parsed.
        super.receiveBleData(characteristic);
        if (characteristic.getUuid().equals(UUID.fromString(FBKBleUuids.UUID_COMMON_NOTIFY))) {
            m_analytical.receiveBleData(characteristic.getValue());
        }
    }

    @Override
    public void receiveApiCmd(int cmd, Object object) {
        super.receiveApiCmd(cmd, object);
        // Each case appends to this buffer. ByteArrayOutputStream.write(int) keeps only the low 8
        // bits, so every numeric field is one byte; a type of 258, for example, is sent as 2.
        ByteArrayOutputStream parameter = new ByteArrayOutputStream();
        // A plain string is the whole parameter, so it gets no length prefix.
        if (object instanceof String) {
            byte[] text = ((String) object).getBytes(StandardCharsets.UTF_8);
            parameter.write(text, 0, text.length);
        } else if (object instanceof Integer) {
            parameter.write((Integer) object);
        } else if (object instanceof Map) {
            Map password = (Map) object;
            parameter.write((Integer) password.get("type"));
            text(parameter, (String) password.get("password"));
        } else if (object instanceof FBKParaWiFiSTA) {
            FBKParaWiFiSTA wifi = (FBKParaWiFiSTA) object;
            text(parameter, wifi.getWifiSsid());
            parameter.write(wifi.getWifiEncryption());
            parameter.write(wifi.getWifiAlgorithm());
            text(parameter, wifi.getWifiPassword());
        } else if (object instanceof FBKParaHubSocket) {
            FBKParaHubSocket socket = (FBKParaHubSocket) object;
            parameter.write(socket.getSocketNo());
            parameter.write(socket.getSocketProtocol());
            parameter.write(socket.getSocketCs());
            text(parameter, socket.getSocketIp());
            text(parameter, socket.getSocketPort());
        } else if (object instanceof FBKParaHubScan) {
            FBKParaHubScan scan = (FBKParaHubScan) object;
            text(parameter, scan.getScanName());
            text(parameter, scan.getScanUuid());
            parameter.write(scan.getScanRssi());
        }
        // Any other object, including null, leaves the parameter empty, so the command is just the
        // code and a zero length.
        byte[] bytes = parameter.toByteArray();
        byte[] command = new byte[bytes.length + 2];
        // values()[cmd] throws for an index outside the enum; otherwise its ordinal equals cmd, so
        // cmd 5 (HubConfigCmdGetWifiSTA) gives 0x45.
        command[0] = (byte) (HUB_BASE + FBKHubConfigCmd.values()[cmd].ordinal());
        command[1] = (byte) bytes.length;
        System.arraycopy(bytes, 0, command, 2, bytes.length);
        // Goes into FBKSendCommand's queue; the bytes reach the radio through the writeBleData
        // callback set up in the constructor.
        m_sendCommand.insertQueueData(command);
    }

    /**
     * Writes one length byte, then the UTF-8 bytes, so "abc" becomes 3, 'a', 'b', 'c'; null is
     * written as length 0 with nothing after it.
     */
    private static void text(ByteArrayOutputStream out, String text) {
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    @Override
    public void bleErrorReconnect() {
        super.bleErrorReconnect();
        m_analytical.receiveBleError();
    }
}
