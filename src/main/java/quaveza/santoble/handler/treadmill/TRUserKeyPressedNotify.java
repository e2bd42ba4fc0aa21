/*
 * Handles a key-press notification. It reads a key code from byte 3 and a value from byte 4 and
 * passes the bytes to replyCmd, then queues userKeyPressed with both values for a treadmill
 * listener via Command.post. Unlike the speed and incline notifications, nothing is saved to
 * Workout.
 */
package quaveza.santoble.handler.treadmill;

import appdevice.adble.utility.ADConverter;
import appdevice.adble.utility.ADData;
import appdevice.adble.utility.ADLog;

import quaveza.santoble.BLEPeripheral;
import quaveza.santoble.BLEPeripheralListener;
import quaveza.santoble.TreadmillPeripheralListener;
import quaveza.santoble.handler.Command;

public class TRUserKeyPressedNotify extends TRCmdBase {
    @Override
    protected byte getActionCode() {
        return (byte)0xD5 ;
    }

    @Override
    public void handleReceivedData(final ADData data, final BLEPeripheral peripheral, final BLEPeripheralListener listener) {
        byte[] dataBytes ;

        dataBytes = data.bytes() ;
        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(dataBytes)) ;

        if (data.getDataLength() == 0) {
            return ;
        }

        final int key = toInteger(dataBytes[3]) ;
        final int value = toInteger(dataBytes[4]) ;

        replyCmd(peripheral, dataBytes);

        if (listener != null && listener instanceof TreadmillPeripheralListener) {
            // The listener is reached only through the Runnable handed to Command.post, not
            // directly from this method; the cast is held in a field of that Runnable.
            Command.post(new Runnable() {
                final TreadmillPeripheralListener trListener = (TreadmillPeripheralListener)listener ;

                @Override
                public void run() {

                    trListener.userKeyPressed(key, value);
                }
            }) ;
        }
    }
}
