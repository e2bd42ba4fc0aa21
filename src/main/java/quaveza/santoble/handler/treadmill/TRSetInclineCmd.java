/*
 * Builds the set-incline request: the incline given to the constructor is appended as a single
 * byte to commandData, and the base class then packs it under 0xB1.
 */
package quaveza.santoble.handler.treadmill;

import appdevice.adble.utility.ADData;

import quaveza.santoble.handler.Command;

public class TRSetInclineCmd extends Command {

    int mIncline = 0 ;

    public TRSetInclineCmd(int incline) {
        super() ;

        mIncline = incline ;
    }

    @Override
    protected byte getActionCode() {
        return (byte)0xB1 ;
    }

    @Override
    public ADData compactRequestData() {

        commandData.appendByte(toByte(mIncline));

        return super.compactRequestData() ;
    }
}
