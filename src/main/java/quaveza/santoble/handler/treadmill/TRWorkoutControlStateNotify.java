/*
 * Handles a workout control state notification. It reads the state from byte 3 and passes the
 * bytes to replyCmd, then queues controlStateChanged via Command.post.
 */
package quaveza.santoble.handler.treadmill;

import appdevice.adble.utility.ADConverter;
import appdevice.adble.utility.ADData;
import appdevice.adble.utility.ADLog;

import quaveza.santoble.BLEPeripheral;
import quaveza.santoble.BLEPeripheralListener;
import quaveza.santoble.handler.Command;

public class TRWorkoutControlStateNotify extends TRCmdBase {

    @Override
    protected byte getActionCode() {
        return (byte)0xD0 ;
    }

    @Override
    public void handleReceivedData(final ADData data, final BLEPeripheral peripheral, final BLEPeripheralListener listener) {
        byte[] dataBytes ;

        dataBytes = data.bytes() ;
        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(dataBytes)) ;

        if (data.getDataLength() == 0) {
            return ;
        }

        final int state = toInteger(dataBytes[3]);

        replyCmd(peripheral, dataBytes);

        // Unlike the other treadmill notifications, any non-null BLEPeripheralListener is told,
        // since controlStateChanged is called on the base listener type without a cast. No Workout
        // field is updated.
        if (listener != null) {
            Command.post(new Runnable() {
                @Override
                public void run() {

                    listener.controlStateChanged(state);
                }
            }) ;
        }
    }
}
