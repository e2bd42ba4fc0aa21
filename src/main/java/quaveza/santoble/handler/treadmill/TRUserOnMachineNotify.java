/*
 * Handles a notification carrying one status byte at offset 3. It passes the bytes to replyCmd,
 * then queues userOnMachine with that status for a treadmill listener via Command.post; Workout is
 * not touched.
 */
package quaveza.santoble.handler.treadmill;

import appdevice.adble.utility.ADConverter;
import appdevice.adble.utility.ADData;
import appdevice.adble.utility.ADLog;

import quaveza.santoble.BLEPeripheral;
import quaveza.santoble.BLEPeripheralListener;
import quaveza.santoble.TreadmillPeripheralListener;
import quaveza.santoble.handler.Command;

public class TRUserOnMachineNotify extends TRCmdBase {
    @Override
    protected byte getActionCode() {
        return (byte)0xD5 ;
    }

    @Override
    public void handleReceivedData(final ADData data, final BLEPeripheral peripheral, final BLEPeripheralListener listener) {
        byte[] dataBytes ;

        dataBytes = data.bytes() ;
        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(dataBytes)) ;

        // An empty payload ends here with no reply and no callback.
        if (data.getDataLength() == 0) {
            return ;
        }

        final int status = toInteger(dataBytes[3]) ;

        replyCmd(peripheral, dataBytes);

        // Listeners that are not a TreadmillPeripheralListener receive nothing, because the cast
        // to that type is needed to reach userOnMachine.
        if (listener != null && listener instanceof TreadmillPeripheralListener) {
            Command.post(new Runnable() {
                final TreadmillPeripheralListener trListener = (TreadmillPeripheralListener)listener ;

                @Override
                public void run() {

                    trListener.userOnMachine(status);
                }
            }) ;
        }
    }
}
