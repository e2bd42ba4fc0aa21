/*
 * Immutable carrier of one boolean flag, set in the constructor and never changed.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.events;

public class StartWorkoutEvent {
    public final boolean startWorkout;

    public StartWorkoutEvent(boolean startWorkout) {
        this.startWorkout = startWorkout;
    }
}
