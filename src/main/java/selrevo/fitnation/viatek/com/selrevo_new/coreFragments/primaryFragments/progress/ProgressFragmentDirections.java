/*
 * Builds the navigation actions that leave the progress screen: to a list, to a detail view, to a
 * workout preview, and, with no arguments, to notifications. Each action that carries arguments
 * keeps its values in a name-keyed map and checks object arguments for null at creation and in
 * setters. When the navigation controller asks for the arguments, the map becomes a Bundle under
 * the same names. The isClassic flag is a primitive, so it needs no null check. Equality and hash
 * codes cover every argument plus the action id.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.primaryFragments.progress;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.workoutProgress.WorkoutProgressObject;

import java.io.Serializable;
import java.util.HashMap;

public class ProgressFragmentDirections {
  private ProgressFragmentDirections() {
  }

  public static ProgressMainToList progressMainToList(
      @NonNull String workoutProgressListString, @NonNull String timePeriod, boolean isClassic) {
    // The whole workout progress list travels as a single String, not as objects.
    return new ProgressMainToList(workoutProgressListString, timePeriod, isClassic);
  }

  public static ProgressMainToDetail progressMainToDetail(
      @NonNull WorkoutProgressObject workoutProgress, boolean isClassic) {
    // Detail takes the WorkoutProgressObject itself, whereas the list action takes a String.
    // isClassic travels with both.
    return new ProgressMainToDetail(workoutProgress, isClassic);
  }

  public static ProgressMainToToWorkoutPreview progressMainToToWorkoutPreview(
      @NonNull MultiWorkoutObject workoutItem, @NonNull String programId) {
    // A null workoutItem or programId throws IllegalArgumentException here, before any navigation
    // happens.
    return new ProgressMainToToWorkoutPreview(workoutItem, programId);
  }

  public static NavDirections progressToNotification() {
    // No arguments: ActionOnlyNavDirections supplies an empty Bundle.
    return new ActionOnlyNavDirections(R.id.progress_to_notification);
  }

  public static class ProgressMainToDetail implements NavDirections {
    /**
     * Keys are workoutProgress and isClassic. The constructor always sets both and nothing removes
     * them, so every containsKey check below passes.
     */
    private final HashMap arguments = new HashMap();

    private ProgressMainToDetail(@NonNull WorkoutProgressObject workoutProgress,
        boolean isClassic) {
      if (workoutProgress == null) {
        throw new IllegalArgumentException("Argument \"workoutProgress\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutProgress", workoutProgress);
      // The boolean is autoboxed into the map. getIsClassic later unboxes it, and it never meets a
      // null because the constructor always stores a value.
      this.arguments.put("isClassic", isClassic);
    }

    @NonNull
    public ProgressMainToDetail setWorkoutProgress(@NonNull WorkoutProgressObject workoutProgress) {
      // Setters repeat the constructor's null check, so the non-null rule holds after any sequence
      // of calls.
      if (workoutProgress == null) {
        throw new IllegalArgumentException("Argument \"workoutProgress\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutProgress", workoutProgress);
      return this;
    }

    @NonNull
    public ProgressMainToDetail setIsClassic(boolean isClassic) {
      this.arguments.put("isClassic", isClassic);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("workoutProgress")) {
        WorkoutProgressObject workoutProgress = (WorkoutProgressObject) arguments.get("workoutProgress");
        // Chooses the Bundle form from the declared type WorkoutProgressObject: Parcelable if it
        // implements it, otherwise Serializable, otherwise an UnsupportedOperationException when
        // the Bundle is built. The type is fixed, so the same branch runs every time.
        if (Parcelable.class.isAssignableFrom(WorkoutProgressObject.class) || workoutProgress == null) {
          __result.putParcelable("workoutProgress", Parcelable.class.cast(workoutProgress));
        } else if (Serializable.class.isAssignableFrom(WorkoutProgressObject.class)) {
          __result.putSerializable("workoutProgress", Serializable.class.cast(workoutProgress));
        } else {
          throw new UnsupportedOperationException(WorkoutProgressObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isClassic")) {
        // The cast from Object to boolean unboxes the stored Boolean before putBoolean.
        boolean isClassic = (boolean) arguments.get("isClassic");
        __result.putBoolean("isClassic", isClassic);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ProgressMainToDetail that = (ProgressMainToDetail) object;
      if (arguments.containsKey("workoutProgress") != that.arguments.containsKey("workoutProgress")) {
        return false;
      }
      // Relies on WorkoutProgressObject.equals. If that type does not override it, two actions are
      // equal only when they carry the same instance.
      if (getWorkoutProgress() != null ? !getWorkoutProgress().equals(that.getWorkoutProgress()) : that.getWorkoutProgress() != null) {
        return false;
      }
      if (arguments.containsKey("isClassic") != that.arguments.containsKey("isClassic")) {
        return false;
      }
      // Primitive comparison. Both sides always hold the key, so the presence check above never
      // decides the outcome.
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
      result = 31 * result + (getWorkoutProgress() != null ? getWorkoutProgress().hashCode() : 0);
      // true adds 1 and false adds 0. With progress hash p and isClassic true, result = ((31 + p)
      // * 31 + 1) * 31 + actionId.
      result = 31 * result + (getIsClassic() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Includes the action id and each argument's own toString, so one log line shows which
      // action was built and with what values.
      return "ProgressMainToDetail(actionId=" + getActionId() + "){"
          + "workoutProgress=" + getWorkoutProgress()
          + ", isClassic=" + getIsClassic()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.progress_main_to_detail;
    }
  }

  public static class ProgressMainToList implements NavDirections {
    /**
     * Keys are workoutProgressListString, timePeriod and isClassic, all set by the constructor.
     */
    private final HashMap arguments = new HashMap();

    private ProgressMainToList(@NonNull String workoutProgressListString,
        @NonNull String timePeriod, boolean isClassic) {
      if (workoutProgressListString == null) {
        throw new IllegalArgumentException("Argument \"workoutProgressListString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutProgressListString", workoutProgressListString);
      // Each String is checked just before it is stored. A throw on timePeriod discards the object
      // along with the list string already stored.
      if (timePeriod == null) {
        throw new IllegalArgumentException("Argument \"timePeriod\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timePeriod", timePeriod);
      this.arguments.put("isClassic", isClassic);
    }

    @NonNull
    public ProgressMainToList setWorkoutProgressListString(
        @NonNull String workoutProgressListString) {
      if (workoutProgressListString == null) {
        throw new IllegalArgumentException("Argument \"workoutProgressListString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutProgressListString", workoutProgressListString);
      return this;
    }

    @NonNull
    public ProgressMainToList setTimePeriod(@NonNull String timePeriod) {
      if (timePeriod == null) {
        throw new IllegalArgumentException("Argument \"timePeriod\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timePeriod", timePeriod);
      return this;
    }

    @NonNull
    public ProgressMainToList setIsClassic(boolean isClassic) {
      this.arguments.put("isClassic", isClassic);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("workoutProgressListString")) {
        String workoutProgressListString = (String) arguments.get("workoutProgressListString");
        // String values go in with putString; they need no Parcelable or Serializable choice as
        // the object arguments do.
        __result.putString("workoutProgressListString", workoutProgressListString);
      }
      if (arguments.containsKey("timePeriod")) {
        String timePeriod = (String) arguments.get("timePeriod");
        __result.putString("timePeriod", timePeriod);
      }
      if (arguments.containsKey("isClassic")) {
        boolean isClassic = (boolean) arguments.get("isClassic");
        // Written as a primitive boolean, so the receiving side reads it with getBoolean.
        __result.putBoolean("isClassic", isClassic);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getWorkoutProgressListString() {
      return (String) arguments.get("workoutProgressListString");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTimePeriod() {
      return (String) arguments.get("timePeriod");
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
      ProgressMainToList that = (ProgressMainToList) object;
      if (arguments.containsKey("workoutProgressListString") != that.arguments.containsKey("workoutProgressListString")) {
        return false;
      }
      // Each String field is compared for presence first and then by equals, in the same order as
      // the hash code below.
      if (getWorkoutProgressListString() != null ? !getWorkoutProgressListString().equals(that.getWorkoutProgressListString()) : that.getWorkoutProgressListString() != null) {
        return false;
      }
      if (arguments.containsKey("timePeriod") != that.arguments.containsKey("timePeriod")) {
        return false;
      }
      if (getTimePeriod() != null ? !getTimePeriod().equals(that.getTimePeriod()) : that.getTimePeriod() != null) {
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
      // Example: list string "a" (hash 97), time period "b" (hash 98) and isClassic false give
      // 128, then 128 * 31 + 98 = 4066, then 4066 * 31 + 0 = 126046, and finally 126046 * 31 +
      // actionId = 3907426 + actionId.
      result = 31 * result + (getWorkoutProgressListString() != null ? getWorkoutProgressListString().hashCode() : 0);
      result = 31 * result + (getTimePeriod() != null ? getTimePeriod().hashCode() : 0);
      result = 31 * result + (getIsClassic() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ProgressMainToList(actionId=" + getActionId() + "){"
          + "workoutProgressListString=" + getWorkoutProgressListString()
          + ", timePeriod=" + getTimePeriod()
          + ", isClassic=" + getIsClassic()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.progress_main_to_list;
    }
  }

  public static class ProgressMainToToWorkoutPreview implements NavDirections {
    /**
     * Same arguments as the on-demand preview action, workoutItem and programId. Because equals
     * requires the exact same class, an instance of this class never equals one of that class.
     */
    private final HashMap arguments = new HashMap();

    private ProgressMainToToWorkoutPreview(@NonNull MultiWorkoutObject workoutItem,
        @NonNull String programId) {
      // Nulls are rejected here and in the setters, so getWorkoutItem and getProgramId never
      // return null for an object of this class.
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
    public ProgressMainToToWorkoutPreview setWorkoutItem(@NonNull MultiWorkoutObject workoutItem) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
      return this;
    }

    @NonNull
    public ProgressMainToToWorkoutPreview setProgramId(@NonNull String programId) {
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programId", programId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("workoutItem")) {
        MultiWorkoutObject workoutItem = (MultiWorkoutObject) arguments.get("workoutItem");
        // The workoutItem == null arm cannot be taken, because null is rejected on the way in. The
        // type test alone decides between putParcelable and putSerializable.
        if (Parcelable.class.isAssignableFrom(MultiWorkoutObject.class) || workoutItem == null) {
          __result.putParcelable("workoutItem", Parcelable.class.cast(workoutItem));
        } else if (Serializable.class.isAssignableFrom(MultiWorkoutObject.class)) {
          __result.putSerializable("workoutItem", Serializable.class.cast(workoutItem));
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
      ProgressMainToToWorkoutPreview that = (ProgressMainToToWorkoutPreview) object;
      if (arguments.containsKey("workoutItem") != that.arguments.containsKey("workoutItem")) {
        return false;
      }
      if (getWorkoutItem() != null ? !getWorkoutItem().equals(that.getWorkoutItem()) : that.getWorkoutItem() != null) {
        return false;
      }
      if (arguments.containsKey("programId") != that.arguments.containsKey("programId")) {
        return false;
      }
      // Program ids are compared with String.equals, so ids with the same characters match even
      // when they are different objects.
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
      // The action id comes last, as in the other classes. Objects that are equal therefore
      // produce equal hashes.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ProgressMainToToWorkoutPreview(actionId=" + getActionId() + "){"
          + "workoutItem=" + getWorkoutItem()
          + ", programId=" + getProgramId()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.progress_main_to_to_workout_preview;
    }
  }
}
