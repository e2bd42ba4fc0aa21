/*
 * Rebuilds the class preview's arguments from a navigation Bundle and requires both the workout
 * object and the program id. fromBundle is the only way to get an instance, so both getters return
 * values it has checked.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workoutPreview;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.util.HashMap;

/**
 * Holds the class preview's navigation arguments: the class and the program it was opened from
 * ("" when none).
 */
public class WorkoutPreviewFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private WorkoutPreviewFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WorkoutPreviewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WorkoutPreviewFragmentArgs __result = new WorkoutPreviewFragmentArgs();
    // Set first so the bundle can unpack the MultiWorkoutObject with this app's class loader; the
    // default loader may not find its class.
    bundle.setClassLoader(WorkoutPreviewFragmentArgs.class.getClassLoader());
    MultiWorkoutObject workoutItem = (MultiWorkoutObject) bundle.get("workoutItem");
    if (workoutItem == null) {
      throw new IllegalArgumentException("Required argument \"workoutItem\" is missing or null.");
    }
    __result.arguments.put("workoutItem", workoutItem);
    // Unlike workoutItem, programId must be a String; a key that holds another type reads as null
    // here and is rejected.
    String programId = bundle.getString("programId");
    if (programId == null) {
      throw new IllegalArgumentException("Required argument \"programId\" is missing or null.");
    }
    __result.arguments.put("programId", programId);
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MultiWorkoutObject getWorkoutItem() {
    return (MultiWorkoutObject) arguments.get("workoutItem");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getProgramId() {
    return (String) arguments.get("programId");
  }
}
