/*
 * Handles a speed notification. It reads a two-byte value from bytes 3 and 4, converts it to km/h,
 * stores it in Workout and passes the bytes to replyCmd, then queues speedChanged for a treadmill
 * listener via Command.post.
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

public class TRSpeedChangedNotify extends TRCmdBase {
    @Override
    protected byte getActionCode() {
        return (byte)0xD3 ;
    }

    @Override
    public void handleReceivedData(final ADData data, final BLEPeripheral peripheral, final BLEPeripheralListener listener) {
        byte[] dataBytes ;

        dataBytes = data.bytes() ;
        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(dataBytes)) ;

        // An empty payload ends here, so Workout keeps its old speed and no callback is sent.
        if (data.getDataLength() == 0) {
            return ;
        }

        int speed = toInteger(dataBytes[3], dataBytes[4]) ;

        // In non-metric mode the raw value is scaled by 1.609344 before the division below; for
        // example 3107 becomes 5000 (3107 × 1.609344 = 5000.2, truncated), which gives 5.0 km/h.
        if (Workout.sharedInstance().isProtocolUnitMetric() == false) {
            speed = (int)(speed * 1.609344) ;
        }

        final double speed_in_kmh = speed / 1000.0 ;

        // Save information.
        Workout.sharedInstance().setSpeed(speed_in_kmh);

        replyCmd(peripheral, dataBytes);

        // Listeners that are not a TreadmillPeripheralListener receive nothing.
        if (listener != null && listener instanceof TreadmillPeripheralListener) {

            Command.post(new Runnable() {
                final TreadmillPeripheralListener trListener = (TreadmillPeripheralListener)listener ;

                @Override
                public void run() {

                    trListener.speedChanged(speed_in_kmh);
                }
            }) ;
        }
    }
}
