/*
 * Handles a workout status notification. It decodes a timestamp from bytes 3–4, distance from 5–8,
 * calories from 9–10 and hr from byte 11, and stores only the timestamp in Workout. It then passes
 * the bytes to replyCmd and queues workoutStatusChanged with all four values for a treadmill
 * listener.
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

public class TRWorkoutStatusNotify extends TRCmdBase {
    @Override
    protected byte getActionCode() {
        return (byte)0xD1 ;
    }

    @Override
    public void handleReceivedData(final ADData data, final BLEPeripheral peripheral, final BLEPeripheralListener listener) {
        byte[] dataBytes ;

        dataBytes = data.bytes() ;
        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(dataBytes)) ;

        if (data.getDataLength() == 0) {
            return ;
        }

        final int timestamp = toInteger(dataBytes[3], dataBytes[4]) ;

        int distance = toInteger(dataBytes[5], dataBytes[6], dataBytes[7], dataBytes[8]) ;

        // In non-metric mode distance is scaled by 1.609344; for example 1000 becomes 1609, which
        // the division below turns into 1.609 km.
        if (Workout.sharedInstance().isProtocolUnitMetric() == false) {
            distance = (int)(distance * 1.609344) ;
        }

        final int calories = toInteger(dataBytes[9], dataBytes[10]) ;
        final int hr = toInteger(dataBytes[11]) ;

        // Distance, calories and hr go only to the listener; Workout keeps none of them.
        final double distance_in_km = distance / 1000.0 ;


        // Save information.
        Workout.sharedInstance().setTimestamp(timestamp) ;

        replyCmd(peripheral, dataBytes);

        // Listeners that are not a TreadmillPeripheralListener receive nothing, though the
        // timestamp has already been saved.
        if (listener != null && listener instanceof TreadmillPeripheralListener) {

            Command.post(new Runnable() {
                final TreadmillPeripheralListener trListener = (TreadmillPeripheralListener)listener ;

                @Override
                public void run() {

                    trListener.workoutStatusChanged(timestamp, distance_in_km, calories, hr);
                }
            }) ;
        }

    }
}
