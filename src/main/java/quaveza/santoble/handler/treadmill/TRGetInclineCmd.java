/*
 * Reads the incline level (action 0xA5) from payload index 3 and records it as the Workout's
 * resistance level. It posts the level to the listener only when that listener is a
 * TreadmillPeripheralListener.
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

public class TRGetInclineCmd extends Command
{
    @Override
    protected byte getActionCode() {
        return (byte) 0xA5;
    }

    @Override
    public void handleReceivedData(final ADData data, BLEPeripheral blePeripheral, BLEPeripheralListener listener)
    {
        byte[] rawBytes = data.bytes();
        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(rawBytes));

        if(data.getDataLength() == 0)
            return;

        int i = 3;

        final int level = this.toInteger(rawBytes[i++]);

        // The incline is stored through setResistanceLevel, so Workout holds this value under its
        // resistance level. This happens before the listener check and regardless of its outcome.
        Workout.sharedInstance().setResistanceLevel(level);

        // A non-treadmill listener is skipped, but the Workout update above still applies.
        if(listener != null && listener instanceof TreadmillPeripheralListener)
        {
            final TreadmillPeripheralListener trListener = (TreadmillPeripheralListener)listener;

            post(new Runnable() {
                @Override
                public void run() {
                    trListener.onGetInclineResponse(level);
                }
            });
        }
    }
}
