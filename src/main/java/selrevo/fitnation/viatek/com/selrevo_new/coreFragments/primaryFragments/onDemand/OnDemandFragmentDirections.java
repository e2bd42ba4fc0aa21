/*
 * Builds the navigation actions that leave the on-demand screen: two carry no arguments, and one
 * carries a workout item and a program id to the workout preview. Callers get an action from a
 * static factory, may adjust it through chained setters, and pass it to the navigation controller,
 * which reads getActionId and getArguments. Arguments are kept in a map keyed by their names.
 * getArguments copies them into a Bundle under the same key strings, which the receiving screen
 * has to read.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.primaryFragments.onDemand;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.io.Serializable;
import java.util.HashMap;

public class OnDemandFragmentDirections {
  private OnDemandFragmentDirections() {
  }

  public static NavDirections ondemandToFilter() {
    // ActionOnlyNavDirections pairs the action id with an empty argument Bundle, so the filter
    // screen receives nothing from here.
    return new ActionOnlyNavDirections(R.id.ondemand_to_filter);
  }

  public static OndemandToWorkoutPreview ondemandToWorkoutPreview(
      @NonNull MultiWorkoutObject workoutItem, @NonNull String programId) {
    // Both values are required: a null for either throws IllegalArgumentException in the
    // constructor, rather than failing later when navigation happens.
    return new OndemandToWorkoutPreview(workoutItem, programId);
  }

  public static NavDirections ondemandToNotification() {
    return new ActionOnlyNavDirections(R.id.ondemand_to_notification);
  }

  public static class OndemandToWorkoutPreview implements NavDirections {
    /**
     * Raw map from argument name to value. The constructor always stores both keys and no code
     * removes them, so every later containsKey check passes and the getters never return null.
     */
    private final HashMap arguments = new HashMap();

    private OndemandToWorkoutPreview(@NonNull MultiWorkoutObject workoutItem,
        @NonNull String programId) {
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
    public OndemandToWorkoutPreview setWorkoutItem(@NonNull MultiWorkoutObject workoutItem) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
      return this;
    }

    @NonNull
    public OndemandToWorkoutPreview setProgramId(@NonNull String programId) {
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
        // The test is on the declared class, not on the instance, so the same branch runs on every
        // call. Parcelable is preferred and Serializable is the fallback; a type that is neither
        // throws only when the Bundle is built.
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
      OndemandToWorkoutPreview that = (OndemandToWorkoutPreview) object;
      // Two actions are equal when both hold the same keys, equal workout items and program ids,
      // and the same action id. The item comparison relies on MultiWorkoutObject.equals.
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
      // Combines the fields with multiplier 31, in the same order as equals. With item hash h and
      // programId "a" (hash 97), result = ((31 + h) * 31 + 97) * 31 + actionId.
      result = 31 * result + (getWorkoutItem() != null ? getWorkoutItem().hashCode() : 0);
      result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OndemandToWorkoutPreview(actionId=" + getActionId() + "){"
          + "workoutItem=" + getWorkoutItem()
          + ", programId=" + getProgramId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action. It is part of both equals and hashCode, and the
      // navigation graph has to define an action with this id.
      return R.id.ondemand_to_workout_preview;
    }
  }
}
