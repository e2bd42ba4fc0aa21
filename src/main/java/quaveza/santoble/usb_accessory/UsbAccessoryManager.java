/*
 * Singleton that getInstance returns as null until initialize creates it; it only records whether
 * the accessory is a rower.
 */
package quaveza.santoble.usb_accessory;

/**
 * The machine attached as a USB accessory. Only bikes and rowers are supported this way.
 */
public class UsbAccessoryManager {
    private static UsbAccessoryManager sInstance;

    private boolean mRowerMode;

    public static synchronized void initialize() {
        // A fresh instance starts with rower mode off, so calling initialize again clears an
        // earlier setAsRowerMode.
        sInstance = new UsbAccessoryManager();
    }

    public static synchronized boolean isInitialized() {
        return sInstance != null;
    }

    public static synchronized UsbAccessoryManager getInstance() {
        return sInstance;
    }

    public void setAsRowerMode() {
        mRowerMode = true;
    }
}
