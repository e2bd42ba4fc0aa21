/*
 * Immutable carrier of one int resistance value, fixed at construction.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.events;

public class ResistanceEvent {
    public final int resistance;

    public ResistanceEvent(int resistance) {
        this.resistance = resistance;
    }
}
