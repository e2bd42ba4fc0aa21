/*
 * Builds the navigation action from the tutorial screen to the workout preview, carrying a
 * required workout item and program id. The factory method and the setters reject null with
 * IllegalArgumentException and store both values in a map. getArguments turns that map into the
 * Bundle the destination receives when NavController.navigate consumes the action. Equality and
 * hashing cover both values and the fixed action id, so two actions built from equal arguments
 * compare equal.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.tutorial;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.io.Serializable;
import java.util.HashMap;

public class TutorialFragmentDirections
{
  /**
   * Private so the class serves only as a holder for the static factory.
   */
  private TutorialFragmentDirections() {
  }

  @NonNull
  public static TutorialToWorkoutPreview tutorialToWorkoutPreview(@NonNull MultiWorkoutObject workoutItem,
      @NonNull String programId) {
    return new TutorialToWorkoutPreview(workoutItem, programId);
  }

  public static class TutorialToWorkoutPreview implements NavDirections {
    /**
     * Raw map keyed by argument name; the getters and getArguments read values back with casts.
     */
    private final HashMap arguments = new HashMap();

    private TutorialToWorkoutPreview(@NonNull MultiWorkoutObject workoutItem,
        @NonNull String programId) {
      // workoutItem is stored before programId is checked, but a throw discards the half-built
      // object anyway.
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programId", programId);
    }

    @NonNull
    public TutorialToWorkoutPreview setWorkoutItem(@NonNull MultiWorkoutObject workoutItem) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
      return this;
    }

    @NonNull
    public TutorialToWorkoutPreview setProgramId(@NonNull String programId) {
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
      Bundle __result = new Bundle();
      if (arguments.containsKey("workoutItem")) {
        MultiWorkoutObject workoutItem = (MultiWorkoutObject) arguments.get("workoutItem");
        // The class checks pick the Bundle call: a Parcelable class (or a null item) goes in
        // through putParcelable, otherwise a Serializable one through putSerializable. If
        // MultiWorkoutObject is neither, the failure only surfaces here, when the Bundle is built,
        // not when the action is created.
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
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      TutorialToWorkoutPreview that = (TutorialToWorkoutPreview) object;
      // Key presence is compared before values, then workoutItem and programId with null-aware
      // equals, and last the action id, which is the same constant for every instance of this
      // class.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Combines, with the usual multiplier 31, the same three parts that equals compares, so
      // equal actions give equal hashes.
      result = 31 * result + (getWorkoutItem() != null ? getWorkoutItem().hashCode() : 0);
      result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "TutorialToWorkoutPreview(actionId=" + getActionId() + "){"
          + "workoutItem=" + getWorkoutItem()
          + ", programId=" + getProgramId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the action in the navigation graph; navigate looks the destination up by
      // it.
      return R.id.tutorial_to_workout_preview;
    }
  }
}
