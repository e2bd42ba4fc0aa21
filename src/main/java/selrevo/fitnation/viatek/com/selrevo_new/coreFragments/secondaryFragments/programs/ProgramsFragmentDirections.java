/*
 * Describes the navigation action from the programs screen to the workout preview. It carries a
 * MultiWorkoutObject under "workoutItem" and a program id String under "programId".
 * ProgramsFragment.showWorkoutDetails obtains it from programsToWorkoutPreview and passes it to
 * NavController.navigate, which reads getActionId and getArguments. The constructor and both
 * setters throw IllegalArgumentException on null, so both entries are present in every instance
 * that gets built.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.programs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.io.Serializable;
import java.util.HashMap;

public class ProgramsFragmentDirections {
  /**
   * The constructor is private and nothing else is declared here, so the static factory is the
   * only entry point.
   */
  private ProgramsFragmentDirections() {
  }

  @NonNull
  public static ProgramsToWorkoutPreview programsToWorkoutPreview(@NonNull MultiWorkoutObject workoutItem,
      @NonNull String programId) {
    return new ProgramsToWorkoutPreview(workoutItem, programId);
  }

  public static class ProgramsToWorkoutPreview implements NavDirections {
    /**
     * A raw map keyed by argument name, holding "workoutItem" and "programId".
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ProgramsToWorkoutPreview(@NonNull MultiWorkoutObject workoutItem,
        @NonNull String programId) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      // workoutItem is stored before programId is checked, but a null programId still throws, so
      // no half-filled instance escapes.
      this.arguments.put("workoutItem", workoutItem);
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programId", programId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ProgramsToWorkoutPreview setWorkoutItem(@NonNull MultiWorkoutObject workoutItem) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ProgramsToWorkoutPreview setProgramId(@NonNull String programId) {
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programId", programId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes made to it do not reach the stored
      // arguments.
      Bundle __result = new Bundle();
      if (arguments.containsKey("workoutItem")) {
        MultiWorkoutObject workoutItem = (MultiWorkoutObject) arguments.get("workoutItem");
        // A null value goes to putParcelable. Otherwise Parcelable takes precedence over
        // Serializable.
        if (Parcelable.class.isAssignableFrom(MultiWorkoutObject.class) || workoutItem == null) {
          __result.putParcelable("workoutItem", (Parcelable) Parcelable.class.cast(workoutItem));
        } else if (Serializable.class.isAssignableFrom(MultiWorkoutObject.class)) {
          __result.putSerializable("workoutItem", (Serializable) Serializable.class.cast(workoutItem));
        } else {
          throw new UnsupportedOperationException(MultiWorkoutObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("programId")) {
        String programId = (String) arguments.get("programId");
        // The program id goes in as a plain String.
        __result.putString("programId", programId);
      }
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

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ProgramsToWorkoutPreview that = (ProgramsToWorkoutPreview) object;
      if (arguments.containsKey("workoutItem") != that.arguments.containsKey("workoutItem")) {
        return false;
      }
      if (getWorkoutItem() != null ? !getWorkoutItem().equals(that.getWorkoutItem()) : that.getWorkoutItem() != null) {
        return false;
      }
      if (arguments.containsKey("programId") != that.arguments.containsKey("programId")) {
        return false;
      }
      if (getProgramId() != null ? !getProgramId().equals(that.getProgramId()) : that.getProgramId() != null) {
        return false;
      }
      // Two instances with equal arguments are still unequal if their action ids differ.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getWorkoutItem() != null ? getWorkoutItem().hashCode() : 0);
      result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
      // With a workout hash of 2, a program id hash of 3 and an action id of 5: 31 + 2 = 33, then
      // 31 × 33 + 3 = 1026, then 31 × 1026 + 5 = 31811. Larger values wrap around silently in int.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ProgramsToWorkoutPreview(actionId=" + getActionId() + "){"
          + "workoutItem=" + getWorkoutItem()
          + ", programId=" + getProgramId()
          + "}";
    }

    @Override
    public int getActionId() {
      // This is the resource id of the action. NavController resolves it from the current
      // destination.
      return R.id.programs_to_workout_preview;
    }
  }
}
