/*
 * Lazily created singleton that holds the single ControlPadStatusListener and a flag recording
 * that the machine's pad support was confirmed.
 */
package quaveza.santoble.control_pad;

/**
 * The control pad paired to the machine. Its frames come through the machine's connection and
 * its events go to the one listener held here.
 */
public class ControlPadManager {
    private static ControlPadManager sInstance;

    /**
     * Null until setListener is called; a later call replaces the earlier listener, so only the
     * most recent one receives pad events.
     */
    private ControlPadStatusListener mListener;
    private boolean mNoSupportCheck;

    public static synchronized ControlPadManager getInstance() {
        if (sInstance == null)
            sInstance = new ControlPadManager();
        return sInstance;
    }

    public ControlPadStatusListener getListener() {
        return mListener;
    }

    public void setListener(ControlPadStatusListener listener) {
        mListener = listener;
    }

    /** The machine answered the connection check, so it supports a pad and needs no further check. */
    public void flagNoSupoortCheck() {
        // Once set, this class never clears the flag.
        mNoSupportCheck = true;
    }
}
