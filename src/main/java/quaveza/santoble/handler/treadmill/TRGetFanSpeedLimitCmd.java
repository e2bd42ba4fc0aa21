/*
 * Reads the maximum fan speed level (action 0xA7) from payload index 3 and stores it in the shared
 * Workout. When the listener is a TreadmillPeripheralListener, the value is also posted to it.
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

public class TRGetFanSpeedLimitCmd extends Command {
    @Override
    protected byte getActionCode() {
        return (byte) 0xA7;
    }

    @Override
    public void handleReceivedData(final ADData data, BLEPeripheral blePeripheral, BLEPeripheralListener listener) {
        byte[] rawBytes = data.bytes();

        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(rawBytes));

        if (data.getDataLength() == 0)
            return;

        int i = 3;

        final int max_fan_speed_level = this.toInteger(rawBytes[i++]);
        // Workout is updated whether or not a treadmill listener is present, so its value stays
        // current even when no callback is made.
        Workout.sharedInstance().setMaxFanSpeed(max_fan_speed_level);

        // Other listener types do not get the callback.
        if (listener != null && listener instanceof TreadmillPeripheralListener) {
            final TreadmillPeripheralListener trListener = (TreadmillPeripheralListener) listener;

            post(new Runnable() {
                @Override
                public void run() {
                    trListener.onGetFanSpeedLimitResponse(max_fan_speed_level);
                }
            });
        }
    }
}
