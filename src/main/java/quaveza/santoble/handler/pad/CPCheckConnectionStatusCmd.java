/*
 * Handles the control pad's connection-status response (action 0x80). Before reading the payload
 * it signals ControlPadManager through flagNoSupoortCheck. It then posts the status byte at index
 * 3 to the manager's control-pad listener.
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

public class CPCheckConnectionStatusCmd extends Command {
    @Override
    protected byte getActionCode() {
        return (byte) 0x80;
    }

    @Override
    public void handleReceivedData(final ADData data, BLEPeripheral blePeripheral, BLEPeripheralListener listener) {
        byte[] rawBytes = data.bytes();

        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(rawBytes));

        if(data.getDataLength() == 0)
            return;

        int i = 3;

        // This runs for every non-empty response, before the status is read and whether or not a
        // listener is registered.
        ControlPadManager.getInstance().flagNoSupoortCheck();

        // The status is read from the first payload byte.
        final int status = toInteger(rawBytes[i++]);

        // The callback target comes from ControlPadManager, and the BLE listener argument is
        // ignored.
        ControlPadStatusListener padListener = ControlPadManager.getInstance().getListener();

        if (padListener != null) {
            post(() -> padListener.controlPadCheckConnectionStatusResponse(status));
        }

    }
}
