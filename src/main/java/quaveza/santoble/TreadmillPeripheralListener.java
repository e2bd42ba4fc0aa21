/*
 * Adds treadmill key, speed, incline, limit and fan events to the machine callbacks, plus a third
 * workoutStatusChanged overload with distance, calories and heart rate. A treadmill listener still
 * receives every BLEPeripheralListener callback.
 */
package quaveza.santoble;

/**
 * Callbacks that only a treadmill sends.
 */
public interface TreadmillPeripheralListener extends BLEPeripheralListener {
    void userKeyPressed(int userKeyCode, int userKeyAction);

    void onGetSpeedResponse(double maxSpeed);

    void onGetInclineResponse(int grade);

    void onGetLimitsResponse(int minGrade, int maxGrade, double minSpeed, double maxSpeed, int type);

    /** Treadmill workout status. */
    void workoutStatusChanged(int elapsedTime, double currentDistance, int currentCalories, int currentHeartRate);

    void inclineChanged(int level);

    void speedChanged(double speed);

    /**
     * The fan and user-on-machine callbacks have empty defaults, so a listener overrides them only
     * when it uses them.
     */
    default void onGetFanSpeedLevelResponse(int level) {
    }

    default void onGetFanSpeedLimitResponse(int maxLevel) {
    }

    default void userOnMachine(int status) {
    }
}
