/*
 * Handles both directions of the frame format. To build a request, a subclass appends its payload
 * to commandData and overrides getActionCode, and compactRequestData then wraps that payload into
 * a sendable frame. To read a received frame, a subclass overrides handleReceivedData, decodes
 * fields with the toInteger helpers, and reports to the listener through post so that callbacks
 * run on the main thread.
 */
package quaveza.santoble.handler;

import android.os.Handler;
import android.os.Looper;

import appdevice.adble.utility.ADData;

import quaveza.santoble.BLEPeripheral;
import quaveza.santoble.BLEPeripheralListener;

/**
 * Base of every request and every handler of a received frame.
 *
 * A frame is: header 0xFF, action code, payload length, payload (multi-byte fields big-endian),
 * checksum. The checksum is the low 8 bits of the sum of all bytes before it.
 */
public class Command {
    public static final byte HEADER = (byte) 0xFF;

    protected ADData commandData;

    public Command() {
        commandData = new ADData();
    }

    protected byte getActionCode() {
        return 0x00;
    }

    /**
     * The whole request frame, around the payload that subclasses appended to commandData.
     */
    public ADData compactRequestData() {
        byte[] payload = commandData.bytes();

        ADData frame = new ADData();
        frame.appendByte(HEADER).appendByte(getActionCode()).appendByte(toByte(payload.length)).appendBytes(payload);
        // The checksum is computed before it is appended, so frame.length() covers only the header
        // through the payload. For the base action 0x00 with no payload, the frame is FF 00 00 and
        // the checksum is 0xFF, giving FF 00 00 FF.
        frame.appendByte(checksum(frame.bytes(), frame.length()));

        return frame;
    }

    public void handleReceivedData(ADData data, BLEPeripheral blePeripheral, BLEPeripheralListener listener) {
    }

    /** Runs the listener callbacks on the main thread. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static byte checksum(byte[] bytes, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++)
            sum += bytes[i] & 0xFF;
        return (byte) sum;
    }

    protected int toInteger(byte b) {
        return b & 0xFF;
    }

    protected int toInteger(byte high, byte low) {
        // Big-endian: 0x01 followed by 0x2C gives 300.
        return (toInteger(high) << 8) | toInteger(low);
    }

    protected int toInteger(byte b3, byte b2, byte b1, byte b0) {
        // When b3 is 0x80 or above, the result is a negative int.
        return (toInteger(b3) << 24) | (toInteger(b2) << 16) | (toInteger(b1) << 8) | toInteger(b0);
    }

    protected byte toByte(int value) {
        return (byte) (value & 0xFF);
    }
}
