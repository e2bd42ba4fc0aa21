/*
 * Builds the navigation actions that lead away from the featured screen, each pairing a fixed
 * action id with the arguments its destination expects. A caller picks a static factory, may
 * adjust arguments through chained setters, and gets a NavDirections whose getActionId and
 * getArguments describe the move. Each action that carries arguments keeps them in its own private
 * map keyed by argument name. getArguments copies only the keys present in that map into a fresh
 * Bundle. Actions without arguments are plain ActionOnlyNavDirections, whose Bundle is empty.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.primaryFragments.featured;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.models.WorkoutScheduleObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.Programs;

import java.io.Serializable;
import java.util.HashMap;

public class FeaturedFragmentDirections {
  /**
   * The private constructor keeps the holder from being instantiated, so only its static factories
   * are used.
   */
  private FeaturedFragmentDirections() {
  }

  /**
   * All four arguments are stored at creation, with the booleans boxed, so a Workout action built
   * here has every key present and its boolean getters always find a value.
   */
  @NonNull
  public static FeaturedToWorkout featuredToWorkout(@NonNull MultiWorkoutObject workoutItem,
      boolean isLive, @NonNull String programId, boolean isFreestyle) {
    return new FeaturedToWorkout(workoutItem,isLive,programId,isFreestyle);
  }

  /**
   * Both arguments are required. A null workoutItem throws before programId is even checked.
   */
  @NonNull
  public static FeaturedToWorkoutPreview featuredToWorkoutPreview(
      @NonNull MultiWorkoutObject workoutItem, @NonNull String programId) {
    return new FeaturedToWorkoutPreview(workoutItem,programId);
  }

  /**
   * Only workoutItem is stored at creation. workoutScheduleObject stays out of the map, and so out
   * of the Bundle, until setWorkoutScheduleObject is called.
   */
  @NonNull
  public static FeaturedToAllset featuredToAllset(@NonNull MultiWorkoutObject workoutItem) {
    return new FeaturedToAllset(workoutItem);
  }

  @NonNull
  public static FeaturedToPrograms featuredToPrograms(@NonNull Programs programs) {
    return new FeaturedToPrograms(programs);
  }

  /**
   * Carries no arguments: only the action id matters, and the Bundle it reports is empty.
   */
  @NonNull
  public static NavDirections featuredToNotification() {
    return new ActionOnlyNavDirections(R.id.featured_to_notification);
  }

  @NonNull
  public static NavDirections featuredToSport() {
    return new ActionOnlyNavDirections(R.id.featured_to_sport);
  }

  /**
   * Starts with an empty argument map, so fromMore exists only after setFromMore is called.
   */
  @NonNull
  public static FeaturedToSelection featuredToSelection() {
    return new FeaturedToSelection();
  }

  public static class FeaturedToWorkout implements NavDirections {
    /**
     * Raw map from argument name to value. Whether a key is present decides whether getArguments
     * writes that argument and is one of the things equals compares.
     */
    private final HashMap arguments = new HashMap();

    private FeaturedToWorkout(@NonNull MultiWorkoutObject workoutItem, boolean isLive,
        @NonNull String programId, boolean isFreestyle) {
      // Checks and puts run in order: a null workoutItem throws before anything is stored, and a
      // null programId throws after workoutItem and isLive are already in the map of an object
      // that is then never returned.
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
      this.arguments.put("isLive", isLive);
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programId", programId);
      this.arguments.put("isFreestyle", isFreestyle);
    }

    @NonNull
    public FeaturedToWorkout setWorkoutItem(@NonNull MultiWorkoutObject workoutItem) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
      return this;
    }

    @NonNull
    public FeaturedToWorkout setIsLive(boolean isLive) {
      this.arguments.put("isLive", isLive);
      return this;
    }

    @NonNull
    public FeaturedToWorkout setProgramId(@NonNull String programId) {
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programId", programId);
      return this;
    }

    @NonNull
    public FeaturedToWorkout setIsFreestyle(boolean isFreestyle) {
      this.arguments.put("isFreestyle", isFreestyle);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Each present key is written to a newly created Bundle, so the map itself never leaves the
      // object and each call returns a separate Bundle.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("workoutItem")) {
        MultiWorkoutObject workoutItem = (MultiWorkoutObject) arguments.get("workoutItem");
        // The Bundle method is chosen at run time from the declared type: a Parcelable type uses
        // putParcelable, otherwise a Serializable type uses putSerializable, and a type that is
        // neither throws UnsupportedOperationException. A null value also takes the putParcelable
        // branch and stores null under the key.
        if (Parcelable.class.isAssignableFrom(MultiWorkoutObject.class) || workoutItem == null) {
          __outBundle.putParcelable("workoutItem", (Parcelable) Parcelable.class.cast(workoutItem));
        } else if (Serializable.class.isAssignableFrom(MultiWorkoutObject.class)) {
          __outBundle.putSerializable("workoutItem", (Serializable) Serializable.class.cast(workoutItem));
        } else {
          throw new UnsupportedOperationException(MultiWorkoutObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isLive")) {
        // Casting the map's Object to boolean unboxes the stored Boolean.
        boolean isLive = (boolean) arguments.get("isLive");
        __outBundle.putBoolean("isLive", isLive);
      }
      if (arguments.containsKey("programId")) {
        String programId = (String) arguments.get("programId");
        __outBundle.putString("programId", programId);
      }
      if (arguments.containsKey("isFreestyle")) {
        boolean isFreestyle = (boolean) arguments.get("isFreestyle");
        __outBundle.putBoolean("isFreestyle", isFreestyle);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MultiWorkoutObject getWorkoutItem() {
      // Returns the stored reference itself, so callers see the same object that was passed in.
      return (MultiWorkoutObject) arguments.get("workoutItem");
    }

    public boolean getIsLive() {
      return (boolean) arguments.get("isLive");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProgramId() {
      return (String) arguments.get("programId");
    }

    public boolean getIsFreestyle() {
      return (boolean) arguments.get("isFreestyle");
    }

    @Override
    public int getActionId() {
      // The action id is fixed for this class and does not depend on the arguments.
      return R.id.featured_to_workout;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      FeaturedToWorkout that = (FeaturedToWorkout) object;
      if (arguments.containsKey("workoutItem") != that.arguments.containsKey("workoutItem")) {
        return false;
      }
      // Null-tolerant comparison: two nulls match, but a null never matches a value.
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
      result = 31 * result + (getWorkoutItem() != null ? getWorkoutItem().hashCode() : 0);
      result = 31 * result + (getIsLive() ? 1 : 0);
      result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
      result = 31 * result + (getIsFreestyle() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Built from the getters, so it shows each argument's own toString and the numeric action
      // id.
      return "FeaturedToWorkout(actionId=" + getActionId() + "){"
          + "workoutItem=" + getWorkoutItem()
          + ", isLive=" + getIsLive()
          + ", programId=" + getProgramId()
          + ", isFreestyle=" + getIsFreestyle()
          + "}";
    }
  }

  /**
   * Same map-backed pattern as FeaturedToWorkout, but with only workoutItem and programId, both
   * required.
   */
  public static class FeaturedToWorkoutPreview implements NavDirections {
    private final HashMap arguments = new HashMap();

    private FeaturedToWorkoutPreview(@NonNull MultiWorkoutObject workoutItem,
        @NonNull String programId) {
      // A null workoutItem throws before anything is stored. A null programId throws after
      // workoutItem is stored, in an object that is then never returned.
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
    public FeaturedToWorkoutPreview setWorkoutItem(@NonNull MultiWorkoutObject workoutItem) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
      return this;
    }

    @NonNull
    public FeaturedToWorkoutPreview setProgramId(@NonNull String programId) {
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
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("workoutItem")) {
        MultiWorkoutObject workoutItem = (MultiWorkoutObject) arguments.get("workoutItem");
        // Same run-time choice between putParcelable and putSerializable, with a null value going
        // to putParcelable.
        if (Parcelable.class.isAssignableFrom(MultiWorkoutObject.class) || workoutItem == null) {
          __outBundle.putParcelable("workoutItem", (Parcelable) Parcelable.class.cast(workoutItem));
        } else if (Serializable.class.isAssignableFrom(MultiWorkoutObject.class)) {
          __outBundle.putSerializable("workoutItem", (Serializable) Serializable.class.cast(workoutItem));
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
    public int getActionId() {
      // Fixed id for this action, compared in equals and mixed last into hashCode.
      return R.id.featured_to_workout_preview;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      FeaturedToWorkoutPreview that = (FeaturedToWorkoutPreview) object;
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
      result = 31 * result + (getWorkoutItem() != null ? getWorkoutItem().hashCode() : 0);
      result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "FeaturedToWorkoutPreview(actionId=" + getActionId() + "){"
          + "workoutItem=" + getWorkoutItem()
          + ", programId=" + getProgramId()
          + "}";
    }
  }

  /**
   * Carries the workoutItem given to the factory plus an optional workoutScheduleObject that can
   * be added later.
   */
  public static class FeaturedToAllset implements NavDirections {
    private final HashMap arguments = new HashMap();

    private FeaturedToAllset(@NonNull MultiWorkoutObject workoutItem) {
      this.arguments.put("workoutItem", workoutItem);
    }

    @NonNull
    public FeaturedToAllset setWorkoutItem(@NonNull MultiWorkoutObject workoutItem) {
      this.arguments.put("workoutItem", workoutItem);
      return this;
    }

    @NonNull
    public FeaturedToAllset setWorkoutScheduleObject(
        @NonNull WorkoutScheduleObject workoutScheduleObject) {
      // Adding this key makes getArguments write a workoutScheduleObject entry. Until then the
      // Bundle holds only workoutItem.
      this.arguments.put("workoutScheduleObject", workoutScheduleObject);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("workoutItem")) {
        MultiWorkoutObject workoutItem = (MultiWorkoutObject) arguments.get("workoutItem");
        if (Parcelable.class.isAssignableFrom(MultiWorkoutObject.class) || workoutItem == null) {
          __outBundle.putParcelable("workoutItem", (Parcelable) Parcelable.class.cast(workoutItem));
        } else if (Serializable.class.isAssignableFrom(MultiWorkoutObject.class)) {
          __outBundle.putSerializable("workoutItem", (Serializable) Serializable.class.cast(workoutItem));
        } else {
          throw new UnsupportedOperationException(MultiWorkoutObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("workoutScheduleObject")) {
        WorkoutScheduleObject workoutScheduleObject = (WorkoutScheduleObject) arguments.get("workoutScheduleObject");
        // WorkoutScheduleObject goes through the same Parcelable-then-Serializable test, with a
        // null value going to putParcelable.
        if (Parcelable.class.isAssignableFrom(WorkoutScheduleObject.class) || workoutScheduleObject == null) {
          __outBundle.putParcelable("workoutScheduleObject", (Parcelable) Parcelable.class.cast(workoutScheduleObject));
        } else if (Serializable.class.isAssignableFrom(WorkoutScheduleObject.class)) {
          __outBundle.putSerializable("workoutScheduleObject", (Serializable) Serializable.class.cast(workoutScheduleObject));
        } else {
          throw new UnsupportedOperationException(WorkoutScheduleObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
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
    public WorkoutScheduleObject getWorkoutScheduleObject() {
      return (WorkoutScheduleObject) arguments.get("workoutScheduleObject");
    }

    @Override
    public int getActionId() {
      return R.id.featured_to_allset;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      FeaturedToAllset that = (FeaturedToAllset) object;
      if (arguments.containsKey("workoutItem") != that.arguments.containsKey("workoutItem")) {
        return false;
      }
      if (getWorkoutItem() != null ? !getWorkoutItem().equals(that.getWorkoutItem()) : that.getWorkoutItem() != null) {
        return false;
      }
      if (arguments.containsKey("workoutScheduleObject") != that.arguments.containsKey("workoutScheduleObject")) {
        return false;
      }
      if (getWorkoutScheduleObject() != null ? !getWorkoutScheduleObject().equals(that.getWorkoutScheduleObject()) : that.getWorkoutScheduleObject() != null) {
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
      result = 31 * result + (getWorkoutItem() != null ? getWorkoutItem().hashCode() : 0);
      result = 31 * result + (getWorkoutScheduleObject() != null ? getWorkoutScheduleObject().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "FeaturedToAllset(actionId=" + getActionId() + "){"
          + "workoutItem=" + getWorkoutItem()
          + ", workoutScheduleObject=" + getWorkoutScheduleObject()
          + "}";
    }
  }

  /**
   * Holds a single required Programs argument in the same map-backed form.
   */
  public static class FeaturedToPrograms implements NavDirections {
    private final HashMap arguments = new HashMap();

    private FeaturedToPrograms(@NonNull Programs programs) {
      // A null programs throws before the map is touched, so a built instance always has the key.
      if (programs == null) {
        throw new IllegalArgumentException("Argument \"programs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programs", programs);
    }

    @NonNull
    public FeaturedToPrograms setPrograms(@NonNull Programs programs) {
      if (programs == null) {
        throw new IllegalArgumentException("Argument \"programs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programs", programs);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The programs key is always present after construction, so this branch is always taken.
      if (arguments.containsKey("programs")) {
        Programs programs = (Programs) arguments.get("programs");
        if (Parcelable.class.isAssignableFrom(Programs.class) || programs == null) {
          __outBundle.putParcelable("programs", (Parcelable) Parcelable.class.cast(programs));
        } else if (Serializable.class.isAssignableFrom(Programs.class)) {
          __outBundle.putSerializable("programs", (Serializable) Serializable.class.cast(programs));
        } else {
          throw new UnsupportedOperationException(Programs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Programs getPrograms() {
      return (Programs) arguments.get("programs");
    }

    @Override
    public int getActionId() {
      return R.id.featured_to_programs;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      FeaturedToPrograms that = (FeaturedToPrograms) object;
      if (arguments.containsKey("programs") != that.arguments.containsKey("programs")) {
        return false;
      }
      if (getPrograms() != null ? !getPrograms().equals(that.getPrograms()) : that.getPrograms() != null) {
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
      result = 31 * result + (getPrograms() != null ? getPrograms().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "FeaturedToPrograms(actionId=" + getActionId() + "){"
          + "programs=" + getPrograms()
          + "}";
    }
  }

  /**
   * Holds one optional boolean. A fresh instance from the factory gives an empty Bundle until
   * setFromMore is called.
   */
  public static class FeaturedToSelection implements NavDirections {
    private final HashMap arguments = new HashMap();

    private FeaturedToSelection() {
    }

    @NonNull
    public FeaturedToSelection setFromMore(boolean fromMore) {
      this.arguments.put("fromMore", fromMore);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The key is written only once setFromMore has stored it, so a destination reading fromMore
      // sees nothing when it was never set.
      if (arguments.containsKey("fromMore")) {
        boolean fromMore = (boolean) arguments.get("fromMore");
        __outBundle.putBoolean("fromMore", fromMore);
      }
      return __outBundle;
    }

    public boolean getFromMore() {
      return (boolean) arguments.get("fromMore");
    }

    @Override
    public int getActionId() {
      return R.id.featured_to_selection;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      FeaturedToSelection that = (FeaturedToSelection) object;
      // Compares whether fromMore was set on each side before comparing the values.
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
      result = 31 * result + (getFromMore() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "FeaturedToSelection(actionId=" + getActionId() + "){"
          + "fromMore=" + getFromMore()
          + "}";
    }
  }
}
