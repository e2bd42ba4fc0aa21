/*
 * Base class for handlers that echo raw bytes back to the device. The reply goes over the
 * treadmill peripheral when a BLE peripheral is present, and over the serial port when none is.
 */
package quaveza.santoble.handler.treadmill;

import quaveza.santoble.BLEPeripheral;
import quaveza.santoble.TreadmillPeripheral;
import quaveza.santoble.handler.Command;
import quaveza.santoble.uart.SerialPortManager;

public class TRCmdBase extends Command {
    /**
     * Null data sends nothing. A non-null peripheral that yields no treadmill view also sends
     * nothing and does not fall back to the serial port.
     */
    protected void replyCmd(BLEPeripheral blePeripheral, byte[] rawBytes) {
        if (rawBytes == null)
            return;

        if (blePeripheral != null) {
            TreadmillPeripheral treadmillPeripheral = blePeripheral.getAsTreadmillPeripheral();
            if (treadmillPeripheral != null) {
                treadmillPeripheral.replyNotify(this, rawBytes);
            }
        } else {
            // The serial path is used only when there is no BLE peripheral and the serial manager
            // has been initialized.
            if (SerialPortManager.isInitialized()) {
                SerialPortManager.sharedManager().replyNotify(rawBytes);
            }
        }
    }
}
