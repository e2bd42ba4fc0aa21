/*
 * Both constructors and bytes() copy the array, so outside code never shares mBytes. Each append
 * replaces the array with a longer copy.
 */
package appdevice.adble.utility;

import java.util.Arrays;

/**
 * A growing byte buffer. It holds either the payload of a request while it is built, or a whole
 * frame: header, action code, payload length, payload, checksum.
 */
public class ADData {
    private byte[] mBytes;

    public ADData() {
        mBytes = new byte[0];
    }

    public ADData(byte[] bytes) {
        mBytes = bytes != null ? bytes.clone() : new byte[0];
    }

    public byte[] bytes() {
        return mBytes.clone();
    }

    public int length() {
        return mBytes.length;
    }

    /**
     * Length of a frame's payload: everything but the header, action code, length and checksum
     * bytes.
     */
    public int getDataLength() {
        // Four bytes are framing, so a 10-byte frame gives 6 and anything under 4 bytes gives 0.
        return Math.max(0, mBytes.length - 4);
    }

    public ADData appendByte(byte value) {
        // Every append copies the whole buffer into a new array one byte longer.
        mBytes = Arrays.copyOf(mBytes, mBytes.length + 1);
        mBytes[mBytes.length - 1] = value;
        return this;
    }

    public ADData appendBytes(byte[] values) {
        int start = mBytes.length;
        // values must not be null, since values.length throws NullPointerException.
        mBytes = Arrays.copyOf(mBytes, start + values.length);
        System.arraycopy(values, 0, mBytes, start, values.length);
        return this;
    }
}
