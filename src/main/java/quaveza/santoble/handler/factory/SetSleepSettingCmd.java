/*
 * Builds a request with action code 0x70 whose one-byte payload is the value given to the
 * constructor. The payload is appended before the superclass assembles the frame.
 */
package quaveza.santoble.handler.factory;

import appdevice.adble.utility.ADData;

import quaveza.santoble.handler.Command;

public class SetSleepSettingCmd extends Command {
    int mResistanceLevel = 0;

    public SetSleepSettingCmd(int resistanceLevel) {
        mResistanceLevel = resistanceLevel;
    }

    @Override
    public ADData compactRequestData() {
        // The value is cast to byte, which keeps only its low 8 bits, so 300 is sent as 44.
        commandData.appendByte((byte) this.mResistanceLevel);
        // The superclass builds the final frame from commandData, so the payload has to be
        // appended before this call.
        return super.compactRequestData();
    }

    @Override
    protected byte getActionCode() {
        return 0x70;
    }

}
