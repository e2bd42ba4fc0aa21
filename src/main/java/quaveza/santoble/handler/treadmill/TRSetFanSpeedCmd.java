/*
 * Builds the set-fan-speed request: the level given to the constructor is appended as a single
 * byte to commandData, and the base class then packs that payload under action code 0xB3.
 */
package quaveza.santoble.handler.treadmill;

import appdevice.adble.utility.ADData;

import quaveza.santoble.handler.Command;

public class TRSetFanSpeedCmd extends Command {

    int mFanSpeedLevel = 0 ;

    public TRSetFanSpeedCmd(int fanSpeedLevel) {
        super() ;

        mFanSpeedLevel = fanSpeedLevel ;
    }

    @Override
    protected byte getActionCode() {
        return (byte)0xB3 ;
    }

    @Override
    public ADData compactRequestData() {

        commandData.appendByte(toByte(mFanSpeedLevel));

        return super.compactRequestData() ;
    }
}
