/*
 * Builds the single navigation request from the featured sports screen to the workout preview. The
 * request class stores its two required arguments in a map and rejects null in its constructor and
 * setters. It converts the map into a Bundle for the navigation library, paired with the action
 * id. The featured fragment calls the static factory and hands the result to
 * NavController.navigate.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.sportFeatured;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.io.Serializable;
import java.util.HashMap;

public class SportFeaturedFragmentDirections {
  private SportFeaturedFragmentDirections() {
  }

  /**
   * Both arguments are required, and a null value for either one throws IllegalArgumentException.
   */
  @NonNull
  public static SportToWorkoutPreview sportToWorkoutPreview(@NonNull MultiWorkoutObject workoutItem,
      @NonNull String programId) {
    return new SportToWorkoutPreview(workoutItem, programId);
  }

  public static class SportToWorkoutPreview implements NavDirections {
    /**
     * Keyed by argument name; getArguments uses the same names as the Bundle keys.
     */
    private final HashMap arguments = new HashMap();

    private SportToWorkoutPreview(@NonNull MultiWorkoutObject workoutItem,
        @NonNull String programId) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      // workoutItem is put before programId is checked. A null programId still throws from the
      // constructor, so no instance with only one argument is returned.
      this.arguments.put("workoutItem", workoutItem);
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programId", programId);
    }

    @NonNull
    public SportToWorkoutPreview setWorkoutItem(@NonNull MultiWorkoutObject workoutItem) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
      return this;
    }

    @NonNull
    public SportToWorkoutPreview setProgramId(@NonNull String programId) {
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programId", programId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on each call, so setter changes made after an earlier call are
      // included.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("workoutItem")) {
        MultiWorkoutObject workoutItem = (MultiWorkoutObject) arguments.get("workoutItem");
        // The declared class decides how the item is stored: Parcelable first, then Serializable,
        // and otherwise UnsupportedOperationException. A null value would go to putParcelable,
        // which accepts it.
        if (Parcelable.class.isAssignableFrom(MultiWorkoutObject.class) || workoutItem == null) {
          __outBundle.putParcelable("workoutItem", Parcelable.class.cast(workoutItem));
        } else if (Serializable.class.isAssignableFrom(MultiWorkoutObject.class)) {
          __outBundle.putSerializable("workoutItem", Serializable.class.cast(workoutItem));
        } else {
          throw new UnsupportedOperationException(MultiWorkoutObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("programId")) {
        String programId = (String) arguments.get("programId");
        __outBundle.putString("programId", programId);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MultiWorkoutObject getWorkoutItem() {
      // Cast back from the raw map; the constructor and setter keep a non-null MultiWorkoutObject
      // under this key.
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
      SportToWorkoutPreview that = (SportToWorkoutPreview) object;
      // An argument must be present on both sides or on neither, and then equal by value; program
      // ids compare by string content.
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
      // With item hash h, id hash p and action id a, the result is 31*(31*(31+h)+p)+a, and int
      // overflow wraps.
      result = 31 * result + (getWorkoutItem() != null ? getWorkoutItem().hashCode() : 0);
      result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "SportToWorkoutPreview(actionId=" + getActionId() + "){"
          + "workoutItem=" + getWorkoutItem()
          + ", programId=" + getProgramId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Id of the action in the navigation graph. NavController resolves it from the current
      // destination, which is why the fragment checks that destination before navigating.
      return R.id.sport_to_workout_preview;
    }
  }
}
