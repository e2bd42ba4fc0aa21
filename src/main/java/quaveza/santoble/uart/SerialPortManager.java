/*
 * Holds the one output stream set by initialize and writes notify frames back over it.
 * sharedManager returns null until initialize has run, so callers check isInitialized first.
 */
package quaveza.santoble.uart;

import java.io.IOException;
import java.io.OutputStream;

import appdevice.adble.utility.ADConverter;
import appdevice.adble.utility.ADLog;

/**
 * The machine over a serial port instead of BLE: replies go to the port's output stream.
 */
public class SerialPortManager {
    private static SerialPortManager sInstance;

    private final OutputStream mOutput;

    private SerialPortManager(OutputStream output) {
        mOutput = output;
    }

    public static synchronized void initialize(OutputStream output) {
        // Replaces any earlier manager, so replies go to the stream passed in last.
        sInstance = new SerialPortManager(output);
    }

    public static synchronized boolean isInitialized() {
        return sInstance != null;
    }

    public static synchronized SerialPortManager sharedManager() {
        return sInstance;
    }

    public void replyNotify(byte[] rawBytes) {
        ADLog.i(getClass().getName(), "replyNotify %s", ADConverter.byteArrayToHexString(rawBytes));
        try {
            mOutput.write(rawBytes);
            mOutput.flush();
        } catch (IOException e) {
            ADLog.i(getClass().getName(), "replyNotify failed %s", e.getMessage());
        }
    }
}
