/*
 * Callbacks that the received-frame handlers invoke on a listener for a connected bike or rower.
 * The two workoutStatusChanged overloads take different parameter lists, so which one is called
 * tells a bike report from a rower report. Replies to requests arrive through the onGet…Response
 * methods, and unprompted changes arrive through the …Changed methods.
 */
package quaveza.santoble;

import java.util.Date;

/**
 * Callbacks of a connected machine. They arrive on the main thread.
 */
public interface BLEPeripheralListener {
    void peripheralInitialized();

    void onGetDeviceInfoResponse(int serialNo, String version, String type);

    /** Bike workout status. */
    void workoutStatusChanged(int elapsedTime, int resistanceLevel, int currentCadence, int currentPower, double maxSpeed,
                              double currentDistance, double calories, double watts);

    /** Rower workout status. */
    void workoutStatusChanged(int elapsedTime, int resistanceLevel, int currentStrokes, int currentCadence, int currentPower,
                              double maxSpeed, double currentDistance, int currentPace, double calories, double watts);

    void resistanceLevelChanged(int level);

    void onGetErrorLogResponse(byte[] errorLog);

    void onGetFTMPValidDateResponse(Date validDate);

    void onGetControlStateResponse(int controlFlag);

    void controlStateChanged(int controlFlag);

    void onAckResponse();

    void onGetResistanceLevelResponse(int level);

    void onGetResistanceLevelRangeResponse(int lowLevel, int highLevel);

    /**
     * This is the only method with a default body, so a listener that ignores sleep settings need
     * not override it.
     */
    default void onGetSleepSettingResponse(int sleep) {
    }
}
