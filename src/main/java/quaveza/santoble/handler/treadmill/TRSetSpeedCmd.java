/*
 * Builds the set-speed request, turning a speed value into a two-byte integer in thousandths,
 * divided by 1.609344 when the Workout protocol unit is not metric.
 */
package quaveza.santoble.handler.treadmill;

import appdevice.adble.utility.ADData;

import quaveza.santoble.Workout;
import quaveza.santoble.handler.Command;

public class TRSetSpeedCmd extends Command {

    double mSpeed = 0.f ;

    public TRSetSpeedCmd(double speed) {
        super() ;

        mSpeed = speed ;
    }

    @Override
    protected byte getActionCode() {
        return (byte)0xB2 ;
    }

    @Override
    public ADData compactRequestData() {
        int setSpeed = 0 ;

        setSpeed = (int)(mSpeed * 1000.0) ;

        // Trace: 5.0 gives 5000, then 5001 here; the non-metric branch turns 5001 into 3107 (5001
        // / 1.609344 = 3107.5, truncated).
        setSpeed ++ ;

        if (Workout.sharedInstance().isProtocolUnitMetric() == false) {
            setSpeed = (int) (setSpeed / 1.609344) ;
        }

        // Sent high byte first, then low byte.
        commandData.appendByte(toByte(setSpeed >> 8));
        commandData.appendByte(toByte(setSpeed));

        return super.compactRequestData() ;
    }
}
