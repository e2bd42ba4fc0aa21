/*
 * Builds a Date from a three-byte year, month and day response (action 0x90) and posts it to the
 * listener. The time is fixed at 23:59:59 UTC, the last second of that day.
 */
package quaveza.santoble.handler.treadmill;

import appdevice.adble.utility.ADConverter;
import appdevice.adble.utility.ADData;
import appdevice.adble.utility.ADLog;

import quaveza.santoble.BLEPeripheral;
import quaveza.santoble.BLEPeripheralListener;
import quaveza.santoble.handler.Command;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TRGetFTMPValidDateCmd extends Command {
    @Override
    protected byte getActionCode() {
        return (byte) 0x90;
    }

    @Override
    public void handleReceivedData(final ADData data, BLEPeripheral blePeripheral, BLEPeripheralListener listener) {
        byte[] rawBytes = data.bytes();

        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(rawBytes));

        if(data.getDataLength() == 0)
            return;

        int i = 3;

        // Calendar.getInstance starts from the current moment, and the fields set below replace
        // its time of day and date.
        Calendar calendar = Calendar.getInstance();
        // The zone is switched to UTC before any field is set, so the hour, minute and second are
        // read as UTC.
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);

        // Each byte is masked to 0 to 255 and passed to Calendar unchanged.
        calendar.set(Calendar.YEAR, rawBytes[i++] & 0x00FF);
        calendar.set(Calendar.MONTH, rawBytes[i++] & 0x00FF);
        calendar.set(Calendar.DAY_OF_MONTH, rawBytes[i++] & 0x00FF);

        // Calendar resolves the set fields here, when getTime is called.
        final Date date = calendar.getTime();

        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onGetFTMPValidDateResponse(date);
                }
            });
        }
    }
}
