/*
 * Reads the current fan speed level (action 0xA8) from payload index 3. The level is posted to the
 * listener only when that listener is a TreadmillPeripheralListener. Nothing is stored in Workout.
 */
package quaveza.santoble.handler.treadmill;

import appdevice.adble.utility.ADConverter;
import appdevice.adble.utility.ADData;
import appdevice.adble.utility.ADLog;

import quaveza.santoble.BLEPeripheral;
import quaveza.santoble.BLEPeripheralListener;
import quaveza.santoble.TreadmillPeripheralListener;
import quaveza.santoble.handler.Command;

public class TRGetFanSpeedLevelCmd extends Command {
    @Override
    protected byte getActionCode() {
        return (byte) 0xA8;
    }

    @Override
    public void handleReceivedData(final ADData data, BLEPeripheral blePeripheral, BLEPeripheralListener listener) {
        byte[] rawBytes = data.bytes();

        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(rawBytes));

        if (data.getDataLength() == 0)
            return;

        int i = 3;

        final int fan_speed_level = this.toInteger(rawBytes[i++]);
        // Listeners of any other type receive nothing, even when they are non-null.
        if (listener != null && listener instanceof TreadmillPeripheralListener) {
            final TreadmillPeripheralListener trListener = (TreadmillPeripheralListener) listener;

            post(new Runnable() {
                @Override
                public void run() {
                    trListener.onGetFanSpeedLevelResponse(fan_speed_level);
                }
            });
        }
    }
}
