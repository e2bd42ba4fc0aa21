/*
 * Decodes a control-pad key event (action 0x8B) into a key code at index 3 and a status at index
 * 4. Both values go to ControlPadManager's control-pad listener in one queued callback. It extends
 * TRCmdBase, but no reply is sent back to the device here.
 */
package quaveza.santoble.handler.pad;

import appdevice.adble.utility.ADConverter;
import appdevice.adble.utility.ADData;
import appdevice.adble.utility.ADLog;

import quaveza.santoble.BLEPeripheral;
import quaveza.santoble.BLEPeripheralListener;
import quaveza.santoble.control_pad.ControlPadManager;
import quaveza.santoble.control_pad.ControlPadStatusListener;
import quaveza.santoble.handler.treadmill.TRCmdBase;

public class CPPadKeyPressedNotify extends TRCmdBase {
    @Override
    protected byte getActionCode() {
        return (byte) 0x8B;
    }

    @Override
    public void handleReceivedData(final ADData data, BLEPeripheral blePeripheral, BLEPeripheralListener listener) {
        byte[] rawBytes = data.bytes();

        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(rawBytes));

        // Only a zero-length frame is rejected, and two payload bytes are read after that.
        if(data.getDataLength() == 0)
            return;

        int i = 3;

        // The key comes first and the status follows in the next byte.
        final int key = toInteger(rawBytes[i++]);
        final int status = toInteger(rawBytes[i++]);

        // The listener is looked up per event, so a null listener drops the key press.
        ControlPadStatusListener padListener = ControlPadManager.getInstance().getListener();

        if (padListener != null) {
            post(() -> padListener.controlPadKeyPressedNotify(key, status));
        }
    }
}
