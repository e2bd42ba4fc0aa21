/*
 * Immutable carrier of one speed value, held as a double in km/h per its name, fixed at
 * construction.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.events;

public class SpeedChangedEvent {
    public final double speedInKmh;

    public SpeedChangedEvent(double speedInKmh) {
        this.speedInKmh = speedInKmh;
    }
}
