/*
 * Builds the time-sync request with ten payload bytes. First come the UTC year (offset from 2000),
 * month, day, hour, minute and second of datetime. Then come the year, month and day of validDate,
 * followed by a fixed 0x01.
 */
package quaveza.santoble.handler.treadmill;

import appdevice.adble.utility.ADData;

import quaveza.santoble.handler.Command;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TRSyncTimeCmd extends Command {

    Date datetime ;
    Date validDate ;

    public TRSyncTimeCmd(Date datetime, Date validDate) {
        super() ;

        this.datetime = datetime ;
        this.validDate = validDate ;
    }

    @Override
    protected byte getActionCode() {
        return (byte)0x92 ;
    }

    @Override
    public ADData compactRequestData() {
        Calendar cal = Calendar.getInstance() ;

        // The zone is set before setTime, so every field read below is in UTC rather than in the
        // default zone.
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));

        cal.setTime(datetime);

        // The year goes out as an offset from 2000 cast to a byte, so only the low eight bits of
        // that offset are kept.
        commandData.appendByte((byte) (cal.get(Calendar.YEAR) - 2000));
        // Calendar months count from zero, so one is added to send 1 to 12.
        commandData.appendByte((byte) (cal.get(Calendar.MONTH) + 1));
        commandData.appendByte((byte) (cal.get(Calendar.DAY_OF_MONTH)));
        commandData.appendByte((byte) (cal.get(Calendar.HOUR_OF_DAY)));
        commandData.appendByte((byte) (cal.get(Calendar.MINUTE)));
        commandData.appendByte((byte) (cal.get(Calendar.SECOND)));


        // valid date
        cal.setTime(validDate);

        commandData.appendByte((byte) (cal.get(Calendar.YEAR) - 2000));
        commandData.appendByte((byte) (cal.get(Calendar.MONTH) + 1));
        commandData.appendByte((byte) (cal.get(Calendar.DAY_OF_MONTH)));

        // Constant value.
        commandData.appendByte((byte) 0x01);

        return super.compactRequestData() ;
    }
}
