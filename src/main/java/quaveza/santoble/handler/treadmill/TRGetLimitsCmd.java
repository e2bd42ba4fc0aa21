/*
 * Decodes the treadmill limits response (action 0xA3) into maximum and minimum incline, maximum
 * and minimum speed, and countdown seconds. Speeds are converted to km/h using the protocol unit
 * that TRGetDeviceInfoCmd stored in Workout. All values are saved in Workout before being posted
 * to a treadmill listener.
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

public class TRGetLimitsCmd extends Command {
    @Override
    protected byte getActionCode() {
        return (byte) 0xA3;
    }

    @Override
    public void handleReceivedData(final ADData data, BLEPeripheral blePeripheral, BLEPeripheralListener listener) {
        byte[] rawBytes = data.bytes();

        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(rawBytes));

        if(data.getDataLength() == 0)
            return;

        int i = 3;

        final int max_incline = this.toInteger(rawBytes[i++]);
        final int min_incline = this.toInteger(rawBytes[i++]);
        // Each speed is two bytes combined by the two-argument toInteger, which advances the index
        // by two.
        int maxSpeedRaw = this.toInteger(rawBytes[i++], rawBytes[i++]);
        int minSpeedRaw = this.toInteger(rawBytes[i++], rawBytes[i++]);
        // This depends on the protocol unit set by the device-info response. If that response has
        // not arrived yet, the flag Workout holds at that point decides the conversion.
        if (!Workout.sharedInstance().isProtocolUnitMetric())
        {
            // A non-metric raw value is scaled by 1.609344 and truncated before division. Raw 6000
            // becomes 9656, which is 9.656 km/h.
            maxSpeedRaw = (int)(maxSpeedRaw * 1.609344);
            minSpeedRaw = (int)(minSpeedRaw * 1.609344);
        }
        // Metric raw values are thousandths of a km/h, so 12000 gives 12.0.
        final double max_speed_in_kmh = (double)maxSpeedRaw / 1000;
        final double min_speed_in_kmh = (double)minSpeedRaw / 1000;

        // The countdown is the single byte after the two speed fields, at index 9.
        final int countdown_seconds = this.toInteger(rawBytes[i++]);

        Workout.sharedInstance().setInclineRange(max_incline, min_incline);
        Workout.sharedInstance().setSpeedRange(max_speed_in_kmh, min_speed_in_kmh);
        Workout.sharedInstance().setCountdownSeconds(countdown_seconds);

        if(listener != null && listener instanceof TreadmillPeripheralListener)
        {
            final TreadmillPeripheralListener trListener = (TreadmillPeripheralListener)listener;

            post(new Runnable() {
                @Override
                public void run() {
                    trListener.onGetLimitsResponse(max_incline, min_incline, max_speed_in_kmh, min_speed_in_kmh, countdown_seconds);
                }
            });
        }

    }
}
