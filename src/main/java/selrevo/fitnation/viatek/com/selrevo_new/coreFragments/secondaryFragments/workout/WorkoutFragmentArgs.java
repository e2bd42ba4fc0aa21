/*
 * Holds the arguments the workout screen receives: a required workout item and program id, plus
 * optional isFreestyle and isLive flags. fromBundle reads and validates a navigation Bundle, and
 * toBundle writes the same keys back. Builder assembles or edits a set of arguments, and build
 * copies it into a new instance. All values live in a raw map keyed by argument name, so a flag
 * that was never set is absent rather than stored as false, and equals tells those two cases
 * apart.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.io.Serializable;
import java.util.HashMap;

public class WorkoutFragmentArgs implements NavArgs {
  /**
   * Filled only by fromBundle or by the constructor build calls; no method changes it afterwards.
   */
  private final HashMap arguments = new HashMap();

  private WorkoutFragmentArgs() {
  }

  private WorkoutFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later builder setters do not alter this instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static WorkoutFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WorkoutFragmentArgs __result = new WorkoutFragmentArgs();
    // Lets the Bundle unmarshal MultiWorkoutObject with this app's class loader instead of the
    // framework's.
    bundle.setClassLoader(WorkoutFragmentArgs.class.getClassLoader());
    // A missing key and a stored null both fail with IllegalArgumentException, since workoutItem
    // has no default.
    if (bundle.containsKey("workoutItem")) {
      if (Parcelable.class.isAssignableFrom(MultiWorkoutObject.class) ||
          Serializable.class.isAssignableFrom(MultiWorkoutObject.class)) {
        // bundle.get returns whichever form toBundle wrote, Parcelable or Serializable, and the
        // cast covers both.
        MultiWorkoutObject workoutItem = (MultiWorkoutObject) bundle.get("workoutItem");
        if (workoutItem == null) {
          throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("workoutItem", workoutItem);
      } else {
        throw new UnsupportedOperationException(MultiWorkoutObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"workoutItem\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isFreestyle")) {
      // Stored only when present, so the absent case stays distinct for equals and toBundle.
      boolean isFreestyle = bundle.getBoolean("isFreestyle");
      __result.arguments.put("isFreestyle", isFreestyle);
    }
    if (bundle.containsKey("programId")) {
      // getString returns null both for a null value and for a non-String value under this key,
      // and either case is rejected.
      String programId = bundle.getString("programId");
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("programId", programId);
    } else {
      throw new IllegalArgumentException("Required argument \"programId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isLive")) {
      boolean isLive = bundle.getBoolean("isLive");
      __result.arguments.put("isLive", isLive);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MultiWorkoutObject getWorkoutItem() {
    return (MultiWorkoutObject) arguments.get("workoutItem");
  }

  /**
   * If isFreestyle was never set, this returns false.
   */
  @SuppressWarnings("unchecked")
  public boolean getIsFreestyle() {
    return Boolean.TRUE.equals(arguments.get("isFreestyle"));
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getProgramId() {
    return (String) arguments.get("programId");
  }

  /**
   * Same as isFreestyle: a missing isLive returns false.
   */
  @SuppressWarnings("unchecked")
  public boolean getIsLive() {
    return Boolean.TRUE.equals(arguments.get("isLive"));
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("workoutItem")) {
      MultiWorkoutObject workoutItem = (MultiWorkoutObject) arguments.get("workoutItem");
      // A Parcelable class is written with putParcelable, otherwise a Serializable one with
      // putSerializable, and fromBundle reads either back with bundle.get.
      if (Parcelable.class.isAssignableFrom(MultiWorkoutObject.class) || workoutItem == null) {
        __result.putParcelable("workoutItem", (Parcelable) Parcelable.class.cast(workoutItem));
      } else if (Serializable.class.isAssignableFrom(MultiWorkoutObject.class)) {
        __result.putSerializable("workoutItem", (Serializable) Serializable.class.cast(workoutItem));
      } else {
        throw new UnsupportedOperationException(MultiWorkoutObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("isFreestyle")) {
      // The key check comes first because a missing entry would unbox null and throw
      // NullPointerException.
      boolean isFreestyle = (boolean) arguments.get("isFreestyle");
      __result.putBoolean("isFreestyle", isFreestyle);
    }
    if (arguments.containsKey("programId")) {
      String programId = (String) arguments.get("programId");
      __result.putString("programId", programId);
    }
    if (arguments.containsKey("isLive")) {
      boolean isLive = (boolean) arguments.get("isLive");
      __result.putBoolean("isLive", isLive);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }

    WorkoutFragmentArgs that = (WorkoutFragmentArgs) object;
    if (arguments.containsKey("workoutItem") != that.arguments.containsKey("workoutItem")) {
      return false;
    }
    if (getWorkoutItem() != null ? !getWorkoutItem().equals(that.getWorkoutItem()) : that.getWorkoutItem() != null) {
      return false;
    }
    // Presence is compared first, so args with isFreestyle explicitly false and args without the
    // key are unequal even though both getters return false.
    if (arguments.containsKey("isFreestyle") != that.arguments.containsKey("isFreestyle")) {
      return false;
    }
    // getIsFreestyle returns false if both args lack the key.
    if (getIsFreestyle() != that.getIsFreestyle()) {
      return false;
    }
    if (arguments.containsKey("programId") != that.arguments.containsKey("programId")) {
      return false;
    }
    if (getProgramId() != null ? !getProgramId().equals(that.getProgramId()) : that.getProgramId() != null) {
      return false;
    }
    if (arguments.containsKey("isLive") != that.arguments.containsKey("isLive")) {
      return false;
    }
    if (getIsLive() != that.getIsLive()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Flag presence is not hashed, so explicit false and a missing flag hash alike, which still
    // gives equal args equal hashes.
    int result = 1;
    result = 31 * result + (getWorkoutItem() != null ? getWorkoutItem().hashCode() : 0);
    // hashCode and toString call the boolean getters too, which give false for unset flags.
    result = 31 * result + (getIsFreestyle() ? 1 : 0);
    result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
    result = 31 * result + (getIsLive() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WorkoutFragmentArgs{"
        + "workoutItem=" + getWorkoutItem()
        + ", isFreestyle=" + getIsFreestyle()
        + ", programId=" + getProgramId()
        + ", isLive=" + getIsLive()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies an existing args object's entries so they can be changed and rebuilt without touching
     * the original.
     */
    public Builder(WorkoutFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Both required values are checked here, so every build from this constructor carries them.
     */
    public Builder(@NonNull MultiWorkoutObject workoutItem, @NonNull String programId) {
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
    public WorkoutFragmentArgs build() {
      // The constructor copies the map, so one Builder can produce several independent instances.
      WorkoutFragmentArgs result = new WorkoutFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setWorkoutItem(@NonNull MultiWorkoutObject workoutItem) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
      return this;
    }

    @NonNull
    public Builder setIsFreestyle(boolean isFreestyle) {
      this.arguments.put("isFreestyle", isFreestyle);
      return this;
    }

    @NonNull
    public Builder setProgramId(@NonNull String programId) {
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programId", programId);
      return this;
    }

    @NonNull
    public Builder setIsLive(boolean isLive) {
      this.arguments.put("isLive", isLive);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MultiWorkoutObject getWorkoutItem() {
      return (MultiWorkoutObject) arguments.get("workoutItem");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFreestyle() {
      // Precondition: setIsFreestyle was called or the copied args held the flag; a missing key
      // unboxes null and throws NullPointerException.
      return (boolean) arguments.get("isFreestyle");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProgramId() {
      return (String) arguments.get("programId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsLive() {
      // Same precondition with setIsLive: a missing key throws NullPointerException on unboxing.
      return (boolean) arguments.get("isLive");
    }
  }
}
