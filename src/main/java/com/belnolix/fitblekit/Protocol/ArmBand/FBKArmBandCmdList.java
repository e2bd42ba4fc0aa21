/*
 * Builds the arm-band's fixed-format command frames: a header byte, a length byte equal to the
 * frame size, a command code, an optional one-byte argument and a trailing checksum. Each method
 * first sets the checksum slot to zero, then sums all bytes and stores that sum in the slot.
 */
package com.belnolix.fitblekit.Protocol.ArmBand;

public class FBKArmBandCmdList {
    private static final String TAG = "FBKArmBandCmdList";

    /**
     * The argument is cast to byte, so only its low 8 bits are sent: setShock(300) sends 44. For
     * setShock(3) the checksum is 0xb2+5+9+3 = 195, stored as 0xC3.
     */
    public byte[] setShock (int num) {
        byte[] thisCmd = new byte[5];
        thisCmd[0] = (byte) 0xb2;
        thisCmd[1] = (byte) 5;
        thisCmd[2] = (byte) 9;
        thisCmd[3] = (byte) num;
        thisCmd[4] = (byte) 0;

        // Java bytes are signed, so 0xb2 adds -78 and the sum may be negative. sum%256 keeps that
        // sign, but the byte cast still leaves the same low 8 bits that an unsigned sum would
        // give.
        int sum = 0;
        for (int i=0; i<5; i++) {
            sum += thisCmd[i];
        }
        thisCmd[4] = (byte) (sum%256);

        return thisCmd;
    }

    public byte[] getShock () {
        byte[] thisCmd = new byte[4];
        thisCmd[0] = (byte) 0xb2;
        thisCmd[1] = (byte) 4;
        thisCmd[2] = (byte) 0x0a;
        thisCmd[3] = (byte) 0;

        int sum = 0;
        for (int i=0; i<4; i++) {
            sum += thisCmd[i];
        }
        thisCmd[3] = (byte) (sum%256);

        return thisCmd;
    }

    public byte[] closeShock () {
        byte[] thisCmd = new byte[4];
        thisCmd[0] = (byte) 0xb2;
        thisCmd[1] = (byte) 4;
        thisCmd[2] = (byte) 0x0b;
        thisCmd[3] = (byte) 0;

        int sum = 0;
        for (int i=0; i<4; i++) {
            sum += thisCmd[i];
        }
        thisCmd[3] = (byte) (sum%256);

        return thisCmd;
    }

    public byte[] setMaxInterval (int num) {
        byte[] thisCmd = new byte[5];
        thisCmd[0] = (byte) 0xb2;
        thisCmd[1] = (byte) 5;
        thisCmd[2] = (byte) 12;
        thisCmd[3] = (byte) num;
        thisCmd[4] = (byte) 0;

        int sum = 0;
        for (int i=0; i<5; i++) {
            sum += thisCmd[i];
        }
        thisCmd[4] = (byte) (sum%256);

        return thisCmd;
    }

    /**
     * Off sends argument 0 and on sends 1; the checksum for on is 0xb2+5+13+1 = 197.
     */
    public byte[] setLightSwitch (boolean on) {
        byte[] thisCmd = new byte[5];
        thisCmd[0] = (byte) 0xb2;
        thisCmd[1] = (byte) 5;
        thisCmd[2] = (byte) 13;
        thisCmd[3] = (byte) 0;
        thisCmd[4] = (byte) 0;

        if (on) {
            thisCmd[3] = (byte) 1;
        }

        int sum = 0;
        for (int i=0; i<5; i++) {
            sum += thisCmd[i];
        }
        thisCmd[4] = (byte) (sum%256);

        return thisCmd;
    }

    /**
     * The reply that FBKProtocolArmBand parses for this request carries 128 in its command byte.
     * The checksum here is 162+4+128 = 294, whose low byte is 38.
     */
    public byte[] getMacAddressData () {
        byte[] thisCmd = new byte[4];
        thisCmd[0] = (byte) 0xa2;
        thisCmd[1] = (byte) 4;
        thisCmd[2] = (byte) 0x80;
        thisCmd[3] = (byte) 0;

        int sum = 0;
        for (int i=0; i<4; i++) {
            sum += thisCmd[i];
        }
        thisCmd[3] = (byte) (sum%256);

        return thisCmd;
    }

    public byte[] getVersion () {
        byte[] thisCmd = new byte[4];
        thisCmd[0] = (byte) 0xa2;
        thisCmd[1] = (byte) 4;
        thisCmd[2] = (byte) 0x81;
        thisCmd[3] = (byte) 0;

        int sum = 0;
        for (int i=0; i<4; i++) {
            sum += thisCmd[i];
        }
        thisCmd[3] = (byte) (sum%256);

        return thisCmd;
    }

    public byte[] enterOTAMode () {
        byte[] thisCmd = new byte[4];
        thisCmd[0] = (byte) 0xa2;
        thisCmd[1] = (byte) 4;
        thisCmd[2] = (byte) 0x01;
        thisCmd[3] = (byte) 0;

        int sum = 0;
        for (int i=0; i<4; i++) {
            sum += thisCmd[i];
        }
        thisCmd[3] = (byte) (sum%256);

        return thisCmd;
    }
}
