/*
 * Builds the navigation requests that leave the progress list: one opens a progress detail and one
 * opens a workout preview. Each request class keeps its arguments in a map keyed by argument name
 * and rejects null required arguments in its constructor and setters. Its getArguments turns that
 * map into a Bundle, which the navigation library pairs with the action id from getActionId.
 * Callers get instances only from the two static factory methods, may change values with the
 * chainable setters, and then pass the object to NavController.navigate.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.progress;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.workoutProgress.WorkoutProgressObject;

import java.io.Serializable;
import java.util.HashMap;

public class ProgressListFragmentDirections {
  private ProgressListFragmentDirections() {
  }

  /**
   * workoutProgress is required, and a null value throws IllegalArgumentException from the
   * constructor; isClassic is a primitive, so it always has a value.
   */
  @NonNull
  public static ProgressListToDetail progressListToDetail(
      @NonNull WorkoutProgressObject workoutProgress, boolean isClassic) {
    return new ProgressListToDetail(workoutProgress, isClassic);
  }

  /**
   * Navigation request to the progress detail. Equality and hashing depend on the argument values
   * and the action id, so two requests holding equal values compare equal.
   */
  public static class ProgressListToDetail implements NavDirections {
    /**
     * Holds each argument under the same key that getArguments writes into the Bundle. The
     * constructor fills both keys, so the containsKey checks below always succeed for instances
     * built here.
     */
    private final HashMap arguments = new HashMap();

    private ProgressListToDetail(@NonNull WorkoutProgressObject workoutProgress, boolean isClassic) {
      if (workoutProgress == null) {
        throw new IllegalArgumentException("Argument \"workoutProgress\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutProgress", workoutProgress);
      // The flag is autoboxed to Boolean here and unboxed again by the casts in getArguments and
      // getIsClassic.
      this.arguments.put("isClassic", isClassic);
    }

    @NonNull
    public ProgressListToDetail setWorkoutProgress(@NonNull WorkoutProgressObject workoutProgress) {
      if (workoutProgress == null) {
        throw new IllegalArgumentException("Argument \"workoutProgress\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutProgress", workoutProgress);
      return this;
    }

    @NonNull
    public ProgressListToDetail setIsClassic(boolean isClassic) {
      this.arguments.put("isClassic", isClassic);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on every call, so values changed through the setters after an
      // earlier call show up in the next one.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("workoutProgress")) {
        WorkoutProgressObject workoutProgress = (WorkoutProgressObject) arguments.get("workoutProgress");
        // The declared class, not the instance, decides how the object is stored. Parcelable is
        // tried first, then Serializable, and a type that implements neither throws
        // UnsupportedOperationException when the Bundle is built. A null value takes the
        // Parcelable branch, because putParcelable accepts null.
        if (Parcelable.class.isAssignableFrom(WorkoutProgressObject.class) || workoutProgress == null) {
          __outBundle.putParcelable("workoutProgress", Parcelable.class.cast(workoutProgress));
        } else if (Serializable.class.isAssignableFrom(WorkoutProgressObject.class)) {
          __outBundle.putSerializable("workoutProgress", Serializable.class.cast(workoutProgress));
        } else {
          throw new UnsupportedOperationException(WorkoutProgressObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isClassic")) {
        boolean isClassic = (boolean) arguments.get("isClassic");
        __outBundle.putBoolean("isClassic", isClassic);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public WorkoutProgressObject getWorkoutProgress() {
      return (WorkoutProgressObject) arguments.get("workoutProgress");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsClassic() {
      return (boolean) arguments.get("isClassic");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ProgressListToDetail that = (ProgressListToDetail) object;
      // Key presence is compared first, so a missing argument never equals a present one; the
      // values are then compared with a null-safe equals.
      if (arguments.containsKey("workoutProgress") != that.arguments.containsKey("workoutProgress")) {
        return false;
      }
      if (getWorkoutProgress() != null ? !getWorkoutProgress().equals(that.getWorkoutProgress()) : that.getWorkoutProgress() != null) {
        return false;
      }
      if (arguments.containsKey("isClassic") != that.arguments.containsKey("isClassic")) {
        return false;
      }
      if (getIsClassic() != that.getIsClassic()) {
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
      // Folds the fields with the multiplier 31, in the same order that equals compares them. With
      // progress hash h, isClassic true and action id a, the result is 31*(31*(31+h)+1)+a, and int
      // overflow wraps.
      result = 31 * result + (getWorkoutProgress() != null ? getWorkoutProgress().hashCode() : 0);
      result = 31 * result + (getIsClassic() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Produces ProgressListToDetail(actionId=<id>){workoutProgress=<object>, isClassic=<flag>},
      // using each value's own toString.
      return "ProgressListToDetail(actionId=" + getActionId() + "){"
          + "workoutProgress=" + getWorkoutProgress()
          + ", isClassic=" + getIsClassic()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the action in the navigation graph; NavController looks it up from the
      // current destination.
      return R.id.progress_list_to_detail;
    }
  }

  /**
   * Both arguments are required, and a null value for either one throws IllegalArgumentException.
   */
  @NonNull
  public static ProgressListToToWorkoutPreview progressListToToWorkoutPreview(
      @NonNull MultiWorkoutObject workoutItem, @NonNull String programId) {
    return new ProgressListToToWorkoutPreview(workoutItem, programId);
  }

  /**
   * Navigation request from the progress list to the workout preview. It carries a workout item
   * and a program id, and both are required.
   */
  public static class ProgressListToToWorkoutPreview implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ProgressListToToWorkoutPreview(@NonNull MultiWorkoutObject workoutItem,
        @NonNull String programId) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      // workoutItem is stored before programId is checked. A null programId still makes the
      // constructor throw, so no instance holding only one argument is returned.
      this.arguments.put("workoutItem", workoutItem);
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programId", programId);
    }

    @NonNull
    public ProgressListToToWorkoutPreview setWorkoutItem(@NonNull MultiWorkoutObject workoutItem) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
      return this;
    }

    @NonNull
    public ProgressListToToWorkoutPreview setProgramId(@NonNull String programId) {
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
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("workoutItem")) {
        MultiWorkoutObject workoutItem = (MultiWorkoutObject) arguments.get("workoutItem");
        // The same storage rule as for workoutProgress applies: the declared type
        // MultiWorkoutObject chooses between putParcelable and putSerializable, and a type that
        // implements neither throws.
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
      ProgressListToToWorkoutPreview that = (ProgressListToToWorkoutPreview) object;
      if (arguments.containsKey("workoutItem") != that.arguments.containsKey("workoutItem")) {
        return false;
      }
      // The program ids are compared by content through String.equals, so two requests built from
      // equal but distinct strings are equal.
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
      // Uses the same 31-based fold as the detail request, over workoutItem, programId and the
      // action id.
      result = 31 * result + (getWorkoutItem() != null ? getWorkoutItem().hashCode() : 0);
      result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ProgressListToToWorkoutPreview(actionId=" + getActionId() + "){"
          + "workoutItem=" + getWorkoutItem()
          + ", programId=" + getProgramId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Action id that takes NavController to the workout preview.
      return R.id.progress_list_to_to_workout_preview;
    }
  }
}
