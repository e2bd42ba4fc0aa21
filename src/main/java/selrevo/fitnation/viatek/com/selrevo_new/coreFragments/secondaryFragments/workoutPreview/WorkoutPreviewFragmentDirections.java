/*
 * Builds the navigation actions that leave the workout preview screen: one toward the workout
 * screen and one toward the video player. Each static factory takes the required arguments. The
 * returned action object stores them in a private map under fixed string keys, and optional flags
 * are added through chained setters. When getArguments is read, each stored entry is copied into a
 * Bundle under the same key, so only values actually stored reach the destination. getActionId
 * returns each action's resource id, which equals and hashCode also include.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workoutPreview;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The private constructor leaves the static factories as the only entry points.
 */
public class WorkoutPreviewFragmentDirections {
  private WorkoutPreviewFragmentDirections() {
  }

  /**
   * Both arguments are required here; isFreestyle and isLive stay unset until their setters are
   * called on the returned object.
   */
  @NonNull
  public static WorkoutPreviewToWorkout workoutPreviewToWorkout(
      @NonNull MultiWorkoutObject workoutItem, @NonNull String programId) {
    return new WorkoutPreviewToWorkout(workoutItem, programId);
  }

  /**
   * Only the workout item is carried, and this action has no optional arguments.
   */
  @NonNull
  public static WorkoutPreviewToVideoPlayer workoutPreviewToVideoPlayer(
      @NonNull MultiWorkoutObject workoutItem) {
    return new WorkoutPreviewToVideoPlayer(workoutItem);
  }

  public static class WorkoutPreviewToWorkout implements NavDirections {
    /**
     * Keyed by argument name. The same key strings are used by the constructor, setters, getters
     * and getArguments, so renaming one means renaming it in all of them. It is a raw HashMap, so
     * values come back as Object and each getter casts them.
     */
    private final HashMap arguments = new HashMap();

    private WorkoutPreviewToWorkout(@NonNull MultiWorkoutObject workoutItem,
        @NonNull String programId) {
      // The null checks run even though the parameters are annotated, because the annotation alone
      // does not stop a null at run time. A null item fails here before anything is stored.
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
    public WorkoutPreviewToWorkout setWorkoutItem(@NonNull MultiWorkoutObject workoutItem) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
      return this;
    }

    @NonNull
    public WorkoutPreviewToWorkout setProgramId(@NonNull String programId) {
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programId", programId);
      return this;
    }

    /**
     * Stored as a boxed Boolean. The key is absent until this is called, and until then
     * getArguments leaves it out of the Bundle.
     */
    @NonNull
    public WorkoutPreviewToWorkout setIsFreestyle(boolean isFreestyle) {
      this.arguments.put("isFreestyle", isFreestyle);
      return this;
    }

    @NonNull
    public WorkoutPreviewToWorkout setIsLive(boolean isLive) {
      this.arguments.put("isLive", isLive);
      return this;
    }

    /**
     * A fresh Bundle is built on every call, so setter calls made after an earlier read show up
     * the next time it is read.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("workoutItem")) {
        MultiWorkoutObject workoutItem = (MultiWorkoutObject) arguments.get("workoutItem");
        // The choice is made from the declared class MultiWorkoutObject, not from the runtime
        // object. If that class is Parcelable, the item goes in with putParcelable. Otherwise, if
        // it is Serializable, it goes in with putSerializable. If it is neither, the call throws
        // instead of silently dropping the argument.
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
      // Flags are written only when their key exists, so an unset flag is absent from the Bundle
      // rather than stored as false.
      if (arguments.containsKey("isFreestyle")) {
        boolean isFreestyle = (boolean) arguments.get("isFreestyle");
        __result.putBoolean("isFreestyle", isFreestyle);
      }
      if (arguments.containsKey("isLive")) {
        boolean isLive = (boolean) arguments.get("isLive");
        __result.putBoolean("isLive", isLive);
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

    /**
     * The cast unboxes the stored Boolean, so this expects setIsFreestyle to have been called
     * first; the same holds for getIsLive and setIsLive.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsFreestyle() {
      return (boolean) arguments.get("isFreestyle");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsLive() {
      return (boolean) arguments.get("isLive");
    }

    /**
     * Two actions are equal when they hold the same set of keys, equal values for each key and the
     * same action id. Presence is compared before value so that a missing entry and a stored one
     * are told apart.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      WorkoutPreviewToWorkout that = (WorkoutPreviewToWorkout) object;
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
      if (arguments.containsKey("isFreestyle") != that.arguments.containsKey("isFreestyle")) {
        return false;
      }
      if (getIsFreestyle() != that.getIsFreestyle()) {
        return false;
      }
      if (arguments.containsKey("isLive") != that.arguments.containsKey("isLive")) {
        return false;
      }
      if (getIsLive() != that.getIsLive()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Combines the item, the program id, the two flags (as 1 or 0) and the action id, in the same
     * order that equals checks them. For example, with both flags true, the third and fourth steps
     * each multiply the running value by 31 and add 1.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getWorkoutItem() != null ? getWorkoutItem().hashCode() : 0);
      result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
      result = 31 * result + (getIsFreestyle() ? 1 : 0);
      result = 31 * result + (getIsLive() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "WorkoutPreviewToWorkout(actionId=" + getActionId() + "){"
          + "workoutItem=" + getWorkoutItem()
          + ", programId=" + getProgramId()
          + ", isFreestyle=" + getIsFreestyle()
          + ", isLive=" + getIsLive()
          + "}";
    }

    /**
     * This is the resource id of the navigation action, and it is the same for every instance of
     * this class.
     */
    @Override
    public int getActionId() {
      return R.id.workout_preview_to_workout;
    }
  }

  public static class WorkoutPreviewToVideoPlayer implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Fails on a null item before storing it; the setter below does the same, so the map holds a
     * non-null workout item for the object's whole life.
     */
    private WorkoutPreviewToVideoPlayer(@NonNull MultiWorkoutObject workoutItem) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
    }

    @NonNull
    public WorkoutPreviewToVideoPlayer setWorkoutItem(@NonNull MultiWorkoutObject workoutItem) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
      return this;
    }

    /**
     * Makes the same Parcelable-then-Serializable choice as the workout action, based on the
     * declared MultiWorkoutObject class. With one required argument, the Bundle holds that single
     * key.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("workoutItem")) {
        MultiWorkoutObject workoutItem = (MultiWorkoutObject) arguments.get("workoutItem");
        if (Parcelable.class.isAssignableFrom(MultiWorkoutObject.class) || workoutItem == null) {
          __result.putParcelable("workoutItem", (Parcelable) Parcelable.class.cast(workoutItem));
        } else if (Serializable.class.isAssignableFrom(MultiWorkoutObject.class)) {
          __result.putSerializable("workoutItem", (Serializable) Serializable.class.cast(workoutItem));
        } else {
          throw new UnsupportedOperationException(MultiWorkoutObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MultiWorkoutObject getWorkoutItem() {
      return (MultiWorkoutObject) arguments.get("workoutItem");
    }

    /**
     * Compares key presence, then the item, then the action id.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      WorkoutPreviewToVideoPlayer that = (WorkoutPreviewToVideoPlayer) object;
      if (arguments.containsKey("workoutItem") != that.arguments.containsKey("workoutItem")) {
        return false;
      }
      if (getWorkoutItem() != null ? !getWorkoutItem().equals(that.getWorkoutItem()) : that.getWorkoutItem() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Mirrors the two things equals compares: the item hash, then the action id, with each step
     * multiplying the running value by 31.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getWorkoutItem() != null ? getWorkoutItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "WorkoutPreviewToVideoPlayer(actionId=" + getActionId() + "){"
          + "workoutItem=" + getWorkoutItem()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.workout_preview_to_video_player;
    }
  }
}
