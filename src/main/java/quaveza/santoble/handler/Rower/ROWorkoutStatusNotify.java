/*
 * Decodes a rower workout-status notification into timestamp, direction, stroke count, strokes per
 * minute, heart rate, pace, distance and calories, then derives speed, distance in km and power.
 * The shared Workout singleton supplies the watt value and previous count, and is reset when the
 * count goes backwards. The listener receives the results through a Runnable queued with post.
 */
package quaveza.santoble.handler.Rower;

import appdevice.adble.utility.ADConverter;
import appdevice.adble.utility.ADData;
import appdevice.adble.utility.ADLog;

import quaveza.santoble.BLEPeripheral;
import quaveza.santoble.BLEPeripheralListener;
import quaveza.santoble.Workout;
import quaveza.santoble.handler.Command;

/**
 * 0xFF, 0xD1, 0x00, 0x00, 0x00, 0x01, 0x0B, 0x15, 0x4E, 0x0A, 0x28, 0x11, 0x19, 0x02, 0x77, 0x02, 0x37, 0xCD
 */
public class ROWorkoutStatusNotify extends Command {
    @Override
    protected byte getActionCode() {
        return (byte) 0xD1;
    }

    @Override
    public void handleReceivedData(final ADData data, BLEPeripheral blePeripheral, BLEPeripheralListener listener) {
        final byte[] rawBytes = data.bytes();

        ADLog.i(getClass().getName(), "handleReceivedData %s", ADConverter.byteArrayToHexString(rawBytes));

        // The fields below end at index 19, so a frame shorter than 20 bytes is dropped before any
        // index could run past the array.
        if (rawBytes == null || rawBytes.length < 20)
            return;

        // Payload fields begin at index 3, and every field that follows is read big-endian.
        int i = 3;

        // Each byte is masked after shifting so the sign extension of Java's signed byte is
        // removed. Bytes 0x01,0x0B decode as 267.
        final int timestamp = (rawBytes[i++] << 8) & 0xFF00 | (rawBytes[i++] << 0) & 0x00FF;
        final int direction = (rawBytes[i++] << 0) & 0x000000FF;
        // A four-byte count whose top byte is 0x80 or higher comes out as a negative int.
        final int count = (rawBytes[i++] << 24) & 0xFF000000 |
                (rawBytes[i++] << 16) & 0x00FF0000 |
                (rawBytes[i++] << 8) & 0x0000FF00 |
                (rawBytes[i++] << 0) & 0x000000FF;
        final int spm = (rawBytes[i++] << 8) & 0xFF00 | (rawBytes[i++] << 0) & 0x00FF;
        final int hr = (rawBytes[i++] << 0) & 0x000000FF;
        final int time500 = (rawBytes[i++] << 8) & 0xFF00 | (rawBytes[i++] << 0) & 0x00FF;

        // The distance field is three bytes wide, up to 16777215.
        final int distance = (rawBytes[i++] << 16) & 0xFF0000 |
                (rawBytes[i++] << 8) & 0x00FF00 |
                (rawBytes[i++] << 0) & 0x0000FF;

        final int calories = (rawBytes[i++] << 8) & 0xFF00 | (rawBytes[i++] << 0) & 0x00FF;

        // time500 is the time in seconds per 500 m
        final double speed = time500 > 0 ? 3600.0 / time500 * 0.5 : 0;
        // Raw 2500 becomes 2.5.
        final double distance_in_km = distance / 1000.0;

        final double watt = Workout.sharedInstance().getWatt(spm);

        // A count lower than the one Workout last held is taken as the start of a new session, so
        // the shared state is cleared before the listener is notified.
        if(Workout.sharedInstance().getPreviousCount() > count)
            Workout.sharedInstance().resetWorkout();

        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.workoutStatusChanged(timestamp, direction, count, spm, hr, speed, distance_in_km, time500, calories, watt);
                }
            });
        }
    }
}
