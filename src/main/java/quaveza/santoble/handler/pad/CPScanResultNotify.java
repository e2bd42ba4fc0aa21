/*
 * Decodes a control-pad scan-result notification (action 0x88) into scan status, scan type, device
 * id, hardware and firmware version strings, and battery level. It reads eight payload bytes from
 * index 3. One queued callback delivers them to ControlPadManager's control-pad listener. Device
 * info and battery are added only for one status/type combination.
 */
package quaveza.santoble.handler.pad;

import appdevice.adble.utility.ADConverter;
import appdevice.adble.utility.ADData;
import appdevice.adble.utility.ADLog;

import quaveza.santoble.BLEPeripheral;
import quaveza.santoble.BLEPeripheralListener;
import quaveza.santoble.control_pad.ControlPadManager;
import quaveza.santoble.control_pad.ControlPadStatusListener;
import quaveza.santoble.handler.Command;

public class CPScanResultNotify extends Command {
    @Override
    protected byte getActionCode() {
        return (byte) 0x88;
    }

    @Override
    public void handleReceivedData(final ADData data, BLEPeripheral blePeripheral, BLEPeripheralListener listener) {
        byte[] rawBytes = data.bytes();

        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(rawBytes));

        // Frames whose reported length is under 8 are dropped before the eight payload reads.
        if(data.getDataLength() < 8)
            return;

        int i = 3;
        final int scanStatus = toInteger(rawBytes[i++]);
        final int scanType = toInteger(rawBytes[i++]);
        final int deviceId = toInteger(rawBytes[i++]);
        // The major number is printed as uppercase hex and the minor as lowercase hex, so bytes
        // 0x01,0x0A give "01.0a".
        final String hwVersion = String.format("%02X.%02x", toInteger(rawBytes[i++]), toInteger(rawBytes[i++]));
        final String fwVersion = String.format("%02X.%02x", toInteger(rawBytes[i++]), toInteger(rawBytes[i++]));
        final int batteryLevel = toInteger(rawBytes[i++]);

        ControlPadStatusListener padListener = ControlPadManager.getInstance().getListener();

        if (padListener != null) {
            // All notifications run inside one Runnable, so they reach the listener together and
            // in this order.
            Runnable runnable = () -> {
                padListener.controlPadScanStatusNotify(scanStatus, scanType);
                // Only status 2 with type 1 also reports device info and battery. Any other
                // combination sends the scan status alone, and the decoded fields are discarded.
                if (scanStatus == 2 && scanType == 1) {
                    padListener.controlPadDeviceInfoNotify(deviceId, hwVersion, fwVersion);
                    padListener.controlPadBatteryLevelChangedNotify(batteryLevel);
                }
            };

            post(runnable);
        }
    }
}
