/*
 * Reads the single sleep-setting byte from a response frame at payload index 3 and queues a
 * callback to the listener with its integer value. There is no length or null check, so a frame
 * needs at least four bytes.
 */
package quaveza.santoble.handler.factory;

import appdevice.adble.utility.ADConverter;
import appdevice.adble.utility.ADData;
import appdevice.adble.utility.ADLog;

import quaveza.santoble.BLEPeripheral;
import quaveza.santoble.BLEPeripheralListener;
import quaveza.santoble.handler.Command;

public class GetSleepSettingCmd extends Command
{
    @Override
    protected byte getActionCode() {
        return (byte) 0x60;
    }

    @Override
    public void handleReceivedData(final ADData data, BLEPeripheral blePeripheral, BLEPeripheralListener listener)
    {
        byte[] rawBytes = data.bytes();
        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(rawBytes));

        // Payload bytes start after a three-byte header.
        int i = 3;

        //TODO: byte4 bit0 ~ bit3 是否有作用?
        final int sleep = this.toInteger(rawBytes[i++]);

        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onGetSleepSettingResponse(sleep);
                }
            });
        }
    }
}
