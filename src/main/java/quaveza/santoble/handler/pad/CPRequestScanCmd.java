/*
 * Sends a control-pad scan request (action 0x82) with payload byte 1. CPRequestCancelScanCmd uses
 * the same code with 2.
 */
package quaveza.santoble.handler.pad;

import appdevice.adble.utility.ADData;

import quaveza.santoble.handler.Command;

public class CPRequestScanCmd extends Command {
    /**
     * This static field is shared by every instance and is not final.
     */
    static int act = 1;

    @Override
    public ADData compactRequestData() {
        commandData.appendByte(toByte(act));

        return super.compactRequestData();
    }

    @Override
    protected byte getActionCode() {
        return (byte) 0x82;
    }
}
