/*
 * Handles an incline notification from the treadmill. It reads the incline from byte 3, stores it
 * in the shared Workout and passes the received bytes to replyCmd, then queues an inclineChanged
 * callback through Command.post.
 */
package quaveza.santoble.handler.treadmill;

import appdevice.adble.utility.ADConverter;
import appdevice.adble.utility.ADData;
import appdevice.adble.utility.ADLog;

import quaveza.santoble.BLEPeripheral;
import quaveza.santoble.BLEPeripheralListener;
import quaveza.santoble.TreadmillPeripheralListener;
import quaveza.santoble.Workout;
import quaveza.santoble.handler.Command;

public class TRInclineChangedNotify extends TRCmdBase {
    @Override
    protected byte getActionCode() {
        return (byte)0xD2 ;
    }

    @Override
    public void handleReceivedData(final ADData data, final BLEPeripheral peripheral, final BLEPeripheralListener listener) {
        byte[] dataBytes ;

        dataBytes = data.bytes() ;
        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(dataBytes)) ;

        // An empty payload is dropped before any byte is indexed, so nothing is stored, replied to
        // or reported.
        if (data.getDataLength() == 0) {
            return ;
        }

        final int incline = toInteger(dataBytes[3]) ;

        // Save information.
        Workout.sharedInstance().setIncline(incline);

        replyCmd(peripheral, dataBytes);

        // Only a TreadmillPeripheralListener is told; any other listener gets no callback, though
        // Workout has already been updated above.
        if (listener != null && listener instanceof TreadmillPeripheralListener) {

            Command.post(new Runnable() {
                final TreadmillPeripheralListener trListener = (TreadmillPeripheralListener)listener ;

                @Override
                public void run() {

                    trListener.inclineChanged(incline);
                }
            }) ;
        }
    }
}
