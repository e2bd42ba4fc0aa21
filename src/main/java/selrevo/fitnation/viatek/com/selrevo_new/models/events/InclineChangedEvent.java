/*
 * Immutable carrier of one int incline value, fixed at construction.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.events;

public class InclineChangedEvent {
    public final int incline;

    public InclineChangedEvent(int incline) {
        this.incline = incline;
    }
}
