/*
 * Decodes a control-pad battery-level notification (action 0x8A) from payload index 3. It forwards
 * the level to the control-pad listener held by ControlPadManager, not to the BLE listener passed
 * in.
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

/**
 * Action code 0x8A routes battery notifications to this handler.
 */
public class CPBatteryLevelNotify extends Command {
    @Override
    protected byte getActionCode() {
        return (byte) 0x8A;
    }

    @Override
    public void handleReceivedData(final ADData data, BLEPeripheral blePeripheral, BLEPeripheralListener listener) {
        byte[] rawBytes = data.bytes();

        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(rawBytes));

        // Only an empty frame is rejected. Any non-empty frame is still indexed at position 3.
        if(data.getDataLength() == 0)
            return;

        int i = 3;
        final int batteryLevel = toInteger(rawBytes[i++]);

        // The listener is read when the frame arrives, so a frame that comes in before a listener
        // is registered is dropped.
        ControlPadStatusListener padListener = ControlPadManager.getInstance().getListener();

        if (padListener != null) {
            post(() -> padListener.controlPadBatteryLevelChangedNotify(batteryLevel));
        }
    }
}
