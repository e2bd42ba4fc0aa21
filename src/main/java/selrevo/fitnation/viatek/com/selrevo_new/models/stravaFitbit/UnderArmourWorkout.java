/*
 * Declares no fields, so a decoded diary response carries no data.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit;

public class UnderArmourWorkout {
}
