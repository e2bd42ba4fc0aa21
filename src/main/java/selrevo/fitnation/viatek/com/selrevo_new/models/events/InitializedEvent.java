/*
 * Immutable carrier of one boolean flag, set in the constructor and never changed.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.events;

public class InitializedEvent {
    public final boolean initialized;

    public InitializedEvent(boolean initialized) {
        this.initialized = initialized;
    }
}
