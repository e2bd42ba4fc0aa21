/*
 * Provides the action from the workout screen to music selection; it carries no arguments, so
 * ActionOnlyNavDirections with the action id alone is enough.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public class WorkoutFragmentDirections
{
  private WorkoutFragmentDirections() {
  }

  @NonNull
  public static NavDirections workoutToMusicChoose() {
    return new ActionOnlyNavDirections(R.id.workout_to_music_choose);
  }
}
