/*
 * Process-wide store of machine state that handlers write as frames arrive and the app reads.
 * Device identity and limits persist across sessions, while resetWorkout zeroes the session fields
 * between workouts. All access goes through sharedInstance. The setters do no range checks and
 * store whatever value the frame carried.
 */
package quaveza.santoble;

/**
 * What the connected machine last reported: its device info and limits, and the state of the
 * current workout session.
 */
public class Workout {
    /** Protocol unit of a machine that counts in kilometres; any other value counts in miles. */
    public static final int PROTOCOL_UNIT_METRIC = 0;

    /**
     * Created lazily on the first sharedInstance call and never replaced, so every caller shares
     * one object.
     */
    private static Workout sInstance;

    private int mModelID;
    /**
     * setHwVer and setFwVer assign fresh arrays rather than writing into these, so the initial
     * zeros last only until the first device-info report.
     */
    private int[] mHwVer = new int[2];
    private int[] mFwVer = new int[3];
    private int mProtocolUnit = PROTOCOL_UNIT_METRIC;
    private int mMaxFanSpeed;
    private int mMaxIncline;
    private int mMinIncline;
    private double mMaxSpeed;
    private double mMinSpeed;
    private int mCountdownSeconds;

    // Session values, cleared by resetWorkout().
    private int mResistanceLevel;
    private int mIncline;
    private double mSpeed;
    private int mTimestamp;
    private int mPreviousCount;

    /**
     * Only creation is synchronized, so two threads calling first at once cannot make two
     * instances; the setters and getters take no lock.
     */
    public static synchronized Workout sharedInstance() {
        if (sInstance == null)
            sInstance = new Workout();
        return sInstance;
    }

    public void setModelID(int modelID) {
        mModelID = modelID;
    }

    public void setHwVer(int major, int minor) {
        mHwVer = new int[]{major, minor};
    }

    public void setFwVer(int major, int minor, int build) {
        mFwVer = new int[]{major, minor, build};
    }

    public void setProtocolUnit(int protocolUnit) {
        mProtocolUnit = protocolUnit;
    }

    public boolean isProtocolUnitMetric() {
        return mProtocolUnit == PROTOCOL_UNIT_METRIC;
    }

    public void setMaxFanSpeed(int maxFanSpeed) {
        mMaxFanSpeed = maxFanSpeed;
    }

    public void setResistanceLevel(int resistanceLevel) {
        mResistanceLevel = resistanceLevel;
    }

    public void setIncline(int incline) {
        mIncline = incline;
    }

    /**
     * Takes the maximum before the minimum; passing them the other way round stores an inverted
     * range.
     */
    public void setInclineRange(int maxIncline, int minIncline) {
        mMaxIncline = maxIncline;
        mMinIncline = minIncline;
    }

    public void setSpeedRange(double maxSpeed, double minSpeed) {
        mMaxSpeed = maxSpeed;
        mMinSpeed = minSpeed;
    }

    public void setCountdownSeconds(int countdownSeconds) {
        mCountdownSeconds = countdownSeconds;
    }

    public double getSpeed() {
        return mSpeed;
    }

    public void setSpeed(double speed) {
        mSpeed = speed;
    }

    public void setTimestamp(int timestamp) {
        mTimestamp = timestamp;
    }

    public int getPreviousCount() {
        return mPreviousCount;
    }

    void setPreviousCount(int previousCount) {
        mPreviousCount = previousCount;
    }

    /**
     * Rower power from the stroke rate: it grows with the cube of the rate, 0.0125 W per stroke
     * per minute cubed (20 spm gives 100 W).
     */
    public double getWatt(int spm) {
        // 0.0125 * spm is already a double before the next multiplication, so the cube never
        // overflows int; for example, 30 spm gives 0.0125 * 27000 = 337.5 W.
        return 0.0125 * spm * spm * spm;
    }

    /** Clears the session values; device info and limits are kept. */
    public void resetWorkout() {
        mResistanceLevel = 0;
        mIncline = 0;
        mSpeed = 0;
        mTimestamp = 0;
        mPreviousCount = 0;
    }
}
