/*
 * Immutable carrier of one boolean flag, set in the constructor and never changed.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.events;

public class StopWorkoutEvent {
    public final boolean stopWorkout;

    public StopWorkoutEvent(boolean stopWorkout) {
        this.stopWorkout = stopWorkout;
    }
}
