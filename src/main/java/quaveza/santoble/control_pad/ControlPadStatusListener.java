/*
 * Receiver for control pad events: battery level, connection-check reply, key presses, scan status
 * and the pad's device info, each passed as raw ints or version strings.
 */
package quaveza.santoble.control_pad;

public interface ControlPadStatusListener {
    void controlPadBatteryLevelChangedNotify(int level);

    void controlPadCheckConnectionStatusResponse(int status);

    void controlPadKeyPressedNotify(int key, int status);

    void controlPadScanStatusNotify(int scanStatus, int scanType);

    void controlPadDeviceInfoNotify(int deviceId, String hwVersion, String fwVersion);
}
