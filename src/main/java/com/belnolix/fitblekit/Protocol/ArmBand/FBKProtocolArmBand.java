/*
 * Adapts the arm-band device to the shared protocol base: API commands come in through
 * receiveApiCmd and device notifications through receiveBleData. Common commands are built by
 * FBKCommandList and queued in FBKSendCommand, which writes through m_sendCmdCallBack.
 * Arm-band-only commands are built by FBKArmBandCmdList and written straight to the WRITE0A
 * characteristic. Notifications are routed by characteristic UUID: the common channel goes to
 * FBKAnalytical, whose results come back through m_analyticalCallBack, while heart-rate and
 * notify09 packets are decoded here. Every result reaches the caller through
 * m_protocolBaseCallBack as an object plus an FBKResultType ordinal.
 */
package com.belnolix.fitblekit.Protocol.ArmBand;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FBKProtocolArmBand extends FBKProtocolBase {
    private static final String TAG = "FBKProtocolArmBand";

    /**
     * Builds the 0xA2/0xB2 frames for the eight arm-band-only commands; its output bypasses the
     * send queue.
     */
    private FBKArmBandCmdList m_armBandList;
    /**
     * Builds common frames and holds protocolVersion, which the version result sets.
     */
    private FBKCommandList m_commandList;
    private FBKSendCommand m_sendCommand;
    private FBKAnalytical m_analytical;
    private int m_realHeartRate;

    /**
     * Forwards queued frames to the base callback, reporting this protocol as the source instead
     * of the sendCommand argument.
     */
    private FBKSendCmdCallBack m_sendCmdCallBack = new FBKSendCmdCallBack() {
        @Override
        public void writeBleData(byte[] bytes, FBKSendCommand sendCommand) {
            m_protocolBaseCallBack.writeBleData(bytes, FBKProtocolArmBand.this);
        }
    };

    /**
     * Receives parsed results from m_analytical. Some results drive the sender or the device; the
     * rest are passed up.
     */
    private FBKAnalyticalCallBack m_analyticalCallBack = new FBKAnalyticalCallBack() {
        @Override
        public void bleAnalyticalData(Object object, FBKResultType resultType, FBKAnalytical command) {
            if (resultType == FBKResultType.ResultDeviceVersion) {
                int num = (int)object;
                if (num == 1) {
                    //老的协议
                    m_commandList.protocolVersion = 1;
                } else {
                    //新的协议
                    m_commandList.protocolVersion = 1;
                }

                //协议解析完成之后，立即发送一个设置设备时间
                int cmd = FBKNewTrackerCmd.NTrackerCmdSetTime.ordinal();

                // Uses the current wall-clock time. The command id is FBKNewTrackerCmd's set-time
                // ordinal, which receiveApiCmd below decodes as a position in FBKArmBandCmd.
                long num_1 = System.currentTimeMillis();
                Date utc_1 = new Date(num_1);

                receiveApiCmd(cmd, utc_1);

            } else if (resultType == FBKResultType.ResultSendSuseed) {
                int cmd = (int)object;
                m_sendCommand.sendCmdSuseed(cmd);
            } else if (resultType == FBKResultType.ResultAck) {
                // For an ack request, FBKCommandList builds the reply frame and it is sent through
                // sendAckCommand rather than insertQueueData.
                int cmd = (int)object;
                byte[] commandString = m_commandList.getAckCmd(cmd);
                m_sendCommand.sendAckCommand(commandString);
            } else if (resultType == FBKResultType.ResultRecordData) {
                //数据完成，同步结束
                m_protocolBaseCallBack.synchronizationStatus(FBKBleDeviceStatus.BleSyncOver, FBKProtocolArmBand.this);
                // The sync-over status is reported before the record data itself, so a listener
                // sees the status first.
                m_protocolBaseCallBack.analyticalBleData(object, resultType.ordinal(), FBKProtocolArmBand.this);

            }else if (resultType == FBKResultType.ResultSyncing) {
                //正在同步
                m_protocolBaseCallBack.synchronizationStatus(FBKBleDeviceStatus.Blesynchronizing, FBKProtocolArmBand.this);

            } else {
                // Any other result type is passed up unchanged, with its ordinal as the type code;
                // the syncing case above sends only a status and no data.
                m_protocolBaseCallBack.analyticalBleData(object, resultType.ordinal(), FBKProtocolArmBand.this);
            }
        }
    };

    /**
     * Sets the inherited callback before creating the sender and parser, because both report back
     * through callbacks that use it.
     */
    public FBKProtocolArmBand(FBKProtocolBaseCallBack protocolCallBack) {
        super();
        m_protocolBaseCallBack = protocolCallBack;

        m_armBandList = new FBKArmBandCmdList();
        m_commandList = new FBKCommandList();
        m_sendCommand = new FBKSendCommand(m_sendCmdCallBack);
        m_analytical = new FBKAnalytical(m_analyticalCallBack);

        m_realHeartRate = 0;
    }

    //接收到设备返回的蓝牙数据
    @Override
    public void receiveBleData(BluetoothGattCharacteristic characteristic) {
        // Base handling runs first. A characteristic whose UUID matches none of the three below is
        // then ignored.
        super.receiveBleData(characteristic);

        if (characteristic.getUuid().equals(UUID.fromString(FBKBleUuids.UUID_COMMON_NOTIFY))) {
            // Common-channel bytes are handed to FBKAnalytical unparsed; its results arrive later
            // through m_analyticalCallBack.
            byte[] data = characteristic.getValue();
            m_analytical.receiveBleData(data);
        } else if (characteristic.getUuid().equals(UUID.fromString(FBKBleUuids.UUID_HEARTRATE_NOTIFY))) {
            // Heart-rate packet layout read here: byte 0 is reported as dataLength, byte 1 is the
            // heart rate, and any further bytes are 16-bit little-endian interval values. At least
            // two bytes are needed or the reads below throw.
            byte[] data = characteristic.getValue();

            Map result = new HashMap<String, Object>();

            int dataLen = data[0]&0xff;
            int heartRate = data[1]&0xff;
            m_realHeartRate = heartRate;

            // createTime is formatted in the JVM's default time zone; timeStamps is whole seconds
            // since the epoch.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long timeStamps = System.currentTimeMillis()/1000;
            Date curDate = new Date();
            String dataString = formatter.format(curDate);

            List<String> intervalData = new ArrayList<String>();
            // Intervals are read only when the packet is longer than two bytes and has even
            // length, so an odd-length packet yields none and i+1 stays in bounds. Example: bytes
            // 0x20 and 0x03 at positions 2 and 3 give 0x0320 = 800.
            if (data.length > 2 && (data.length % 2 == 0)) {
                for (int i=2; i<data.length; i++) {
                    if (i%2 == 0) {
                        int valueLeft = (int) (data[i]&0xff);
                        int valueRight = (int) (data[i + 1]&0xff);
                        int valueSum = ((valueRight << 8)) + valueLeft;
                        intervalData.add(String.valueOf(valueSum));
                    }
                }
            }

            // When there are no intervals the interval key is left out rather than set to an empty
            // list. All other values are strings, with HRV fixed at "0".
            if (intervalData.size() > 0) {
                result.put("interval", intervalData);
            }

            result.put("HRV", String.valueOf(0));
            result.put("timeStamps", String.valueOf(timeStamps));
            result.put("createTime", dataString);
            result.put("dataLength", String.valueOf(dataLen));
            result.put("heartRate", String.valueOf(heartRate));

            m_protocolBaseCallBack.analyticalBleData(result, FBKResultType.ResultRealTimeHR.ordinal(), this);
        } else if (characteristic.getUuid().equals(UUID.fromString(FBKBleUuids.UUID_COMMON_NOTIFY09))) {
            byte[] data = characteristic.getValue();

            // Only packets with header 0xD2 (210) are handled. Byte 2 is matched against the
            // command codes used by FBKArmBandCmdList, and any other header or code produces no
            // callback.
            int headCmd = data[0]&0xff;
            if (headCmd == 210) {
                int cmd = data[2]&0xff;
                // Set, close, interval and light replies carry no payload; each reports the
                // integer 1 under its own result type.
                if (cmd == 9) {
                    //设置震动
                    m_protocolBaseCallBack.analyticalBleData(1, FBKResultType.ResultSetShock.ordinal(), this);
                } else if (cmd == 10) {
                    //获取震动
                    Map result = new HashMap<String, Object>();
                    // Byte 3 is reported as switchMark and byte 4 as shockNumber, both unsigned
                    // and as strings.
                    int switchNum = data[3]&0xff;
                    int shockNum = data[4]&0xff;

                    result.put("switchMark", String.valueOf(switchNum));
                    result.put("shockNumber", String.valueOf(shockNum));
                    m_protocolBaseCallBack.analyticalBleData(result, FBKResultType.ResultGetShock.ordinal(), this);
                } else if (cmd == 11) {
                    //取消震动
                    m_protocolBaseCallBack.analyticalBleData(1, FBKResultType.ResultCloseShock.ordinal(), this);
                } else if (cmd == 12) {
                    //设置检测间隔
                    m_protocolBaseCallBack.analyticalBleData(1, FBKResultType.ResultMaxInterval.ordinal(), this);
                } else if (cmd == 13) {
                    //灯光开关
                    m_protocolBaseCallBack.analyticalBleData(1, FBKResultType.ResultLightSwitch.ordinal(), this);
                } else if (cmd == 128) {
                    //获取MAC地址，OTA地址为最后一字节加一
                    if (data.length > 10) {
                        // The six bytes at positions 4 to 9 become lowercase two-digit hex with no
                        // separators. The OTA address adds one to the last byte only, wrapping
                        // 0xff to 0x00 with no carry. Example: 11 22 33 44 55 ff gives
                        // 1122334455ff and 112233445500. Packets of 11 bytes or fewer are dropped.
                        String address = "";
                        String addressChange = "";

                        for (int i=4; i<10; i++) {
                            int sum = data[i]&0xff;
                            String sumString = Integer.toHexString(sum&0xFF);
                            if(sumString.length() == 1) {
                                sumString = "0" + sumString;
                            }

                            address += sumString;

                            if (i == 9) {
                                if (sum == 255) {
                                    sum = 0;
                                } else {
                                    sum += 1;
                                }

                                String sumStringChange = Integer.toHexString(sum&0xFF);
                                if(sumStringChange.length() == 1) {
                                    sumStringChange = "0" + sumStringChange;
                                }
                                addressChange += sumStringChange;
                            } else {
                                addressChange += sumString;
                            }
                        }
                        Map result = new HashMap<String, Object>();
                        result.put("macString", address);
                        result.put("OTAMacString", addressChange);

                        m_protocolBaseCallBack.analyticalBleData(result, FBKResultType.ResultMacAddress.ordinal(), this);
                    }
                } else if (cmd == 129) {
                    //获取版本号
                    if (data.length > 12) {
                        Map result = new HashMap<String, Object>();

                        // Three triples start at position 4: hardware from bytes 4–6, firmware
                        // from 7–9 and software from 10–12. Each byte is masked to 0..255 and the
                        // triple is written as V plus the three numbers joined by dots, so bytes 1
                        // 2 30 give V1.2.30. Packets shorter than 13 bytes produce no result.
                        for (int k=0; k<3; k++) {
                            int offset = 4;
                            int hw = data[k*3+offset];
                            int hd = data[k*3+offset+1];
                            int hf = data[k*3+offset+2];

                            int version_1 = hw&0xff;
                            int version_2 = hd&0xff;
                            int version_3 = hf&0xff;

                            String versionString = ("V" + String.valueOf(version_1) + "." + String.valueOf(version_2) + "." + String.valueOf(version_3));
                            if (k == 0) {
                                result.put("hardwareVersion", versionString);
                            } else if (k == 1) {
                                result.put("firmwareVersion", versionString);
                            } else if (k == 2) {
                                result.put("softwareVersion", versionString);
                            }
                        }
                        m_protocolBaseCallBack.analyticalBleData(result, FBKResultType.ResultAllVersion.ordinal(), this);
                    }
                }
            }

        }

    }

    //接收到上层的API命令
    @Override
    public void receiveApiCmd(int cmd, Object object) {
        super.receiveApiCmd(cmd, object);
        // The int is a position in FBKArmBandCmd.values() and must be 0 to 18; anything else
        // throws ArrayIndexOutOfBoundsException. The object must match the cast in its branch
        // (Date, Boolean or Integer), and a null for a boolean or int branch throws on unboxing.
        FBKArmBandCmd resultCmd = FBKArmBandCmd.values()[cmd];
        if (resultCmd == FBKArmBandCmd.ArmBandCmdSetTime) {
            // The first eleven commands go through FBKCommandList and the send queue, whose writes
            // reach the device through m_sendCmdCallBack.
            Date time = (Date)object;

            byte[] sb = m_commandList.setUtc(time);
            m_sendCommand.insertQueueData(sb);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdOpenRealTImeSteps) {
            boolean open = (boolean)object;

            byte[] sb = m_commandList.openRealTimeSteps(open);
            m_sendCommand.insertQueueData(sb);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdMaxHR) {
            int hr = (int)object;

            byte[] sb = m_commandList.setHeartRateMax(hr);
            m_sendCommand.insertQueueData(sb);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdEnterHRVMode) {
            boolean enter = (boolean)object;

            byte[] sb = m_commandList.enterHRVMode(enter);
            m_sendCommand.insertQueueData(sb);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdEnterSPO2Mode) {
            boolean enter = (boolean)object;

            byte[] sb = m_commandList.enterSPO2ModeCmd(enter);
            m_sendCommand.insertQueueData(sb);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdEnterTemMode) {
            boolean enter = (boolean)object;

            byte[] sb = m_commandList.enterTemperatureModeCmd(enter);
            m_sendCommand.insertQueueData(sb);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdSetHrvTime) {
            int time = (int)object;

            byte[] sb = m_commandList.setHrvTimeCmd(time);
            m_sendCommand.insertQueueData(sb);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdGetDeviceSupport) {
            byte[] sb = m_commandList.getDeviceSupport();
            m_sendCommand.insertQueueData(sb);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdGetTotalRecord) {
            byte[] sb = m_commandList.getTotalRecord();
            m_sendCommand.insertQueueData(sb);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdGetStepRecord) {
            byte[] sb = m_commandList.getStepRecord();
            m_sendCommand.insertQueueData(sb);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdGetHRRecord) {
            byte[] sb = m_commandList.getHeartRateRecord();
            m_sendCommand.insertQueueData(sb);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdSetShock) {
            // From here on, frames are written directly to the WRITE0A characteristic without
            // queuing; their replies are decoded in the notify09 branch of receiveBleData.
            int num = (int)object;
            byte[] data = m_armBandList.setShock(num);
            m_protocolBaseCallBack.writeCmdData(data, FBKBleUuids.UUID_COMMON_WRITE0A, this);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdGetShock) {
            byte[] data = m_armBandList.getShock();
            m_protocolBaseCallBack.writeCmdData(data, FBKBleUuids.UUID_COMMON_WRITE0A, this);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdCloseShock) {
            byte[] data = m_armBandList.closeShock();
            m_protocolBaseCallBack.writeCmdData(data, FBKBleUuids.UUID_COMMON_WRITE0A, this);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdMaxInterval) {
            int num = (int)object;
            byte[] data = m_armBandList.setMaxInterval(num);
            m_protocolBaseCallBack.writeCmdData(data, FBKBleUuids.UUID_COMMON_WRITE0A, this);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdLightSwitch) {
            boolean on = (boolean)object;
            byte[] data = m_armBandList.setLightSwitch(on);
            m_protocolBaseCallBack.writeCmdData(data, FBKBleUuids.UUID_COMMON_WRITE0A, this);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdGetMacAddress) {
            byte[] data = m_armBandList.getMacAddressData();
            m_protocolBaseCallBack.writeCmdData(data, FBKBleUuids.UUID_COMMON_WRITE0A, this);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdGetVersion) {
            byte[] data = m_armBandList.getVersion();
            m_protocolBaseCallBack.writeCmdData(data, FBKBleUuids.UUID_COMMON_WRITE0A, this);
        } else if (resultCmd == FBKArmBandCmd.ArmBandCmdEnterOTA) {
            byte[] data = m_armBandList.enterOTAMode();
            m_protocolBaseCallBack.writeCmdData(data, FBKBleUuids.UUID_COMMON_WRITE0A, this);
        }
    }

    //蓝牙重连
    @Override
    public void bleErrorReconnect() {
        // Base reconnect handling runs first, then the parser is told about the error.
        super.bleErrorReconnect();

        m_analytical.receiveBleError();
    }
}
