/*
 * Wraps a BLEPeripheral so that a treadmill handler can send a received notify frame straight
 * back, after logging it as hex under the handler's class name.
 */
package quaveza.santoble;

import appdevice.adble.utility.ADConverter;
import appdevice.adble.utility.ADLog;

import quaveza.santoble.handler.Command;

/**
 * The treadmill view of a peripheral: a treadmill wants each notify frame echoed back.
 */
public class TreadmillPeripheral {
    private final BLEPeripheral mPeripheral;

    /**
     * The constructor is package-private, so only code in quaveza.santoble creates one.
     */
    TreadmillPeripheral(BLEPeripheral peripheral) {
        mPeripheral = peripheral;
    }

    public void replyNotify(Command cmd, byte[] rawBytes) {
        ADLog.i(cmd.getClass().getName(), "replyNotify %s", ADConverter.byteArrayToHexString(rawBytes));
        mPeripheral.writeBytes(rawBytes);
    }
}
