package selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit;

/**
 * Response type for addWorkout. No field of the reply is read.
 */
public class FitbitWorkout {
}
