/*
 * Reads the current treadmill speed (action 0xA6) as a two-byte raw value and converts it to km/h.
 * The conversion follows Workout's protocol unit. The result is stored in Workout and posted to a
 * treadmill listener.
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

public class TRGetSpeedCmd extends Command
{
    @Override
    protected byte getActionCode() {
        return (byte) 0xA6;
    }

    @Override
    public void handleReceivedData(final ADData data, BLEPeripheral blePeripheral, BLEPeripheralListener listener)
    {
        byte[] rawBytes = data.bytes();
        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(rawBytes));

        if(data.getDataLength() == 0)
            return;

        int i = 3;

        // The two-argument toInteger combines indices 3 and 4.
        int speedRaw = this.toInteger(rawBytes[i++], rawBytes[i++]);
        // The metric flag comes from the protocol unit stored by TRGetDeviceInfoCmd.
        if (!Workout.sharedInstance().isProtocolUnitMetric())
            speedRaw = (int)(speedRaw * 1.609344);

        // Dividing by 1000 gives km/h, so 8046 becomes 8.046.
        final double speed_in_kmh = (double)speedRaw / 1000;

        // Workout is updated before the listener type is checked, so it changes even if no
        // callback is made.
        Workout.sharedInstance().setSpeed(speed_in_kmh);

        // Only a TreadmillPeripheralListener receives the speed.
        if(listener != null && listener instanceof TreadmillPeripheralListener)
        {
            final TreadmillPeripheralListener trListener = (TreadmillPeripheralListener)listener;

            post(new Runnable() {
                @Override
                public void run() {
                    trListener.onGetSpeedResponse(speed_in_kmh);
                }
            });
        }
    }
}
