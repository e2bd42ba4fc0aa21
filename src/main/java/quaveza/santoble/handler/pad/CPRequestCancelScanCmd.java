/*
 * Sends a control-pad scan request (action 0x82) with payload byte 2, which CPRequestScanCmd
 * shares with payload 1.
 */
package quaveza.santoble.handler.pad;

import appdevice.adble.utility.ADData;

import quaveza.santoble.handler.Command;

public class CPRequestCancelScanCmd extends Command {
    /**
     * This static field is shared by every instance and is not final.
     */
    static int act = 2;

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
