/*
 * Builds the navigation requests that leave the schedule screen: static factories return an action
 * object whose id picks the destination and whose arguments travel to it. Each class with
 * arguments keeps them in a private string-keyed map, and its fluent setters change that map.
 * getArguments turns the map into a Bundle, copying only keys that were actually put, so an
 * optional value never set is absent from the Bundle rather than defaulted. equals and hashCode
 * work from the same map plus the action id, so a direction can be compared by value.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.primaryFragments.schedule;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.models.WorkoutScheduleObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.io.Serializable;
import java.util.HashMap;

public class ScheduleFragmentDirections {
  /**
   * The private constructor means directions are obtained only through the static factory methods
   * below.
   */
  private ScheduleFragmentDirections() {
  }

  /**
   * Only the three required arguments are filled in; isFreestyle stays out of the map until
   * setIsFreestyle is called on the result.
   */
  @NonNull
  public static ScheduleToWorkout scheduleToWorkout(@NonNull MultiWorkoutObject workoutItem,
      boolean isLive, @NonNull String programId) {
    return new ScheduleToWorkout(workoutItem, isLive, programId);
  }

  /**
   * workoutItem is optional for this action, so it is not a parameter here and is added only
   * through setWorkoutItem.
   */
  @NonNull
  public static ScheduleToAllset scheduleToAllset(@NonNull WorkoutScheduleObject workoutScheduleObject) {
    return new ScheduleToAllset(workoutScheduleObject);
  }

  /**
   * This action carries no arguments, so a plain ActionOnlyNavDirections with the action id is
   * enough and no dedicated class is needed.
   */
  @NonNull
  public static NavDirections scheduleToNotification() {
    return new ActionOnlyNavDirections(R.id.schedule_to_notification);
  }

  /**
   * Starts with an empty map; fromMore is added only by setFromMore.
   */
  @NonNull
  public static ScheduleToSelection scheduleToSelection() {
    return new ScheduleToSelection();
  }

  public static class ScheduleToWorkout implements NavDirections {
    /**
     * Raw map from argument name to value, where the name is also the Bundle key; booleans are
     * stored boxed, and whether a key is present is what separates set from unset.
     */
    private final HashMap arguments = new HashMap();

    private ScheduleToWorkout(@NonNull MultiWorkoutObject workoutItem, boolean isLive,
        @NonNull String programId) {
      // Null checks throw before the object is returned, so a constructed instance always holds
      // non-null workoutItem and programId even though isLive is stored between the two checks.
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      arguments.put("workoutItem", workoutItem);
      arguments.put("isLive", isLive);
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      arguments.put("programId", programId);
    }

    /**
     * Each setter overwrites the map entry and returns this, so calls can be chained onto the
     * factory result.
     */
    @NonNull
    public ScheduleToWorkout setWorkoutItem(@NonNull MultiWorkoutObject workoutItem) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
      return this;
    }

    @NonNull
    public ScheduleToWorkout setIsLive(boolean isLive) {
      this.arguments.put("isLive", isLive);
      return this;
    }

    @NonNull
    public ScheduleToWorkout setProgramId(@NonNull String programId) {
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programId", programId);
      return this;
    }

    @NonNull
    public ScheduleToWorkout setIsFreestyle(boolean isFreestyle) {
      this.arguments.put("isFreestyle", isFreestyle);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Copies each present key into a new Bundle; for example, a direction from scheduleToWorkout
      // without setIsFreestyle yields workoutItem, isLive and programId but no isFreestyle key.
      Bundle __result = new Bundle();
      if (arguments.containsKey("workoutItem")) {
        MultiWorkoutObject workoutItem = (MultiWorkoutObject) arguments.get("workoutItem");
        // The test is on the declared class, not the stored object, and a null value takes the
        // Parcelable branch, so the key is still written with a null value; a class that is
        // neither Parcelable nor Serializable fails here, when the Bundle is built, not when the
        // argument is set.
        if (Parcelable.class.isAssignableFrom(MultiWorkoutObject.class) || workoutItem == null) {
          __result.putParcelable("workoutItem", Parcelable.class.cast(workoutItem));
        } else if (Serializable.class.isAssignableFrom(MultiWorkoutObject.class)) {
          __result.putSerializable("workoutItem", Serializable.class.cast(workoutItem));
        } else {
          throw new UnsupportedOperationException(MultiWorkoutObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isLive")) {
        boolean isLive = (boolean) arguments.get("isLive");
        __result.putBoolean("isLive", isLive);
      }
      if (arguments.containsKey("programId")) {
        String programId = (String) arguments.get("programId");
        __result.putString("programId", programId);
      }
      if (arguments.containsKey("isFreestyle")) {
        boolean isFreestyle = (boolean) arguments.get("isFreestyle");
        __result.putBoolean("isFreestyle", isFreestyle);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MultiWorkoutObject getWorkoutItem() {
      return (MultiWorkoutObject) arguments.get("workoutItem");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsLive() {
      return (boolean) arguments.get("isLive");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProgramId() {
      return (String) arguments.get("programId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFreestyle() {
      return (boolean) arguments.get("isFreestyle");
    }

    /**
     * Compares, for each argument, first whether both maps contain the key and then its value, and
     * finally the action id; for example, one instance with isFreestyle set to false and one that
     * never had it set are unequal because the presence check fails first.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ScheduleToWorkout that = (ScheduleToWorkout) object;
      if (arguments.containsKey("workoutItem") != that.arguments.containsKey("workoutItem")) {
        return false;
      }
      if (getWorkoutItem() != null ? !getWorkoutItem().equals(that.getWorkoutItem()) : that.getWorkoutItem() != null) {
        return false;
      }
      if (arguments.containsKey("isLive") != that.arguments.containsKey("isLive")) {
        return false;
      }
      if (getIsLive() != that.getIsLive()) {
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
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds each argument in with the usual multiply-by-31 scheme, counting null as 0 and
      // booleans as 1 or 0, and adds the action id last.
      result = 31 * result + (getWorkoutItem() != null ? getWorkoutItem().hashCode() : 0);
      result = 31 * result + (getIsLive() ? 1 : 0);
      result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
      result = 31 * result + (getIsFreestyle() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ScheduleToWorkout(actionId=" + getActionId() + "){workoutItem=" + getWorkoutItem() + ", isLive=" + getIsLive() + ", programId=" + getProgramId() + ", isFreestyle=" + getIsFreestyle() + "}";
    }

    /**
     * The id is fixed per class and names the navigation action in the app's resources that this
     * object triggers.
     */
    @Override
    public int getActionId() {
      return R.id.schedule_to_workout;
    }
  }

  /**
   * Direction to the destination reached by the schedule_to_allset action, carrying a required
   * schedule object and an optional workout item.
   */
  public static class ScheduleToAllset implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ScheduleToAllset(@NonNull WorkoutScheduleObject workoutScheduleObject) {
      arguments.put("workoutScheduleObject", workoutScheduleObject);
    }

    @NonNull
    public ScheduleToAllset setWorkoutScheduleObject(
        @NonNull WorkoutScheduleObject workoutScheduleObject) {
      this.arguments.put("workoutScheduleObject", workoutScheduleObject);
      return this;
    }

    /**
     * Accepts null: the key is then present with a null value, which getArguments writes as a null
     * Parcelable, so the destination sees the key.
     */
    @NonNull
    public ScheduleToAllset setWorkoutItem(@Nullable MultiWorkoutObject workoutItem) {
      this.arguments.put("workoutItem", workoutItem);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("workoutScheduleObject")) {
        WorkoutScheduleObject workoutScheduleObject = (WorkoutScheduleObject) arguments.get("workoutScheduleObject");
        // Same declared-class test as in ScheduleToWorkout: a null value goes through
        // putParcelable and an unsupported class throws UnsupportedOperationException here.
        if (Parcelable.class.isAssignableFrom(WorkoutScheduleObject.class) || workoutScheduleObject == null) {
          __result.putParcelable("workoutScheduleObject", Parcelable.class.cast(workoutScheduleObject));
        } else if (Serializable.class.isAssignableFrom(WorkoutScheduleObject.class)) {
          __result.putSerializable("workoutScheduleObject", Serializable.class.cast(workoutScheduleObject));
        } else {
          throw new UnsupportedOperationException(WorkoutScheduleObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("workoutItem")) {
        MultiWorkoutObject workoutItem = (MultiWorkoutObject) arguments.get("workoutItem");
        if (Parcelable.class.isAssignableFrom(MultiWorkoutObject.class) || workoutItem == null) {
          __result.putParcelable("workoutItem", Parcelable.class.cast(workoutItem));
        } else if (Serializable.class.isAssignableFrom(MultiWorkoutObject.class)) {
          __result.putSerializable("workoutItem", Serializable.class.cast(workoutItem));
        } else {
          throw new UnsupportedOperationException(MultiWorkoutObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public WorkoutScheduleObject getWorkoutScheduleObject() {
      return (WorkoutScheduleObject) arguments.get("workoutScheduleObject");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public MultiWorkoutObject getWorkoutItem() {
      return (MultiWorkoutObject) arguments.get("workoutItem");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ScheduleToAllset that = (ScheduleToAllset) object;
      if (arguments.containsKey("workoutScheduleObject") != that.arguments.containsKey("workoutScheduleObject")) {
        return false;
      }
      if (getWorkoutScheduleObject() != null ? !getWorkoutScheduleObject().equals(that.getWorkoutScheduleObject()) : that.getWorkoutScheduleObject() != null) {
        return false;
      }
      // Presence is checked separately from value, so a workoutItem set to null and one never set
      // compare unequal even though both getters return null.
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

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getWorkoutScheduleObject() != null ? getWorkoutScheduleObject().hashCode() : 0);
      // Those two cases still hash alike, since a null value and a missing key both give 0; this
      // stays consistent with equals, which only requires equal objects to share a hash.
      result = 31 * result + (getWorkoutItem() != null ? getWorkoutItem().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ScheduleToAllset(actionId=" + getActionId() + "){workoutScheduleObject=" + getWorkoutScheduleObject() + ", workoutItem=" + getWorkoutItem() + "}";
    }

    @Override
    public int getActionId() {
      return R.id.schedule_to_allset;
    }
  }

  /**
   * Direction to the destination reached by the schedule_to_selection action, with one optional
   * boolean argument.
   */
  public static class ScheduleToSelection implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ScheduleToSelection() {
    }

    @NonNull
    public ScheduleToSelection setFromMore(boolean fromMore) {
      this.arguments.put("fromMore", fromMore);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // fromMore reaches the Bundle only when setFromMore has been called; otherwise the Bundle is
      // empty.
      if (arguments.containsKey("fromMore")) {
        boolean fromMore = (boolean) arguments.get("fromMore");
        __result.putBoolean("fromMore", fromMore);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromMore() {
      return (boolean) arguments.get("fromMore");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ScheduleToSelection that = (ScheduleToSelection) object;
      if (arguments.containsKey("fromMore") != that.arguments.containsKey("fromMore")) {
        return false;
      }
      if (getFromMore() != that.getFromMore()) {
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
      // Worked example: with fromMore true, result becomes 31 × 1 + 1 = 32, then 31 × 32 +
      // actionId = 992 + actionId.
      result = 31 * result + (getFromMore() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ScheduleToSelection(actionId=" + getActionId() + "){fromMore=" + getFromMore() + "}";
    }

    @Override
    public int getActionId() {
      return R.id.schedule_to_selection;
    }
  }
}
