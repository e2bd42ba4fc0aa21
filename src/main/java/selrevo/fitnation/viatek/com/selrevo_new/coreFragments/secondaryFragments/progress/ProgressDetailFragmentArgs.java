/*
 * Carries the two navigation arguments of the progress detail screen, a WorkoutProgressObject and
 * an isClassic flag, in a string-keyed map. fromBundle reads and checks them from a Bundle,
 * toBundle writes them back, and the nested Builder makes either a new set or a modified copy of
 * an existing one. Every public way to get an instance either fills both keys or throws, so the
 * getters cast without checking. equals, hashCode and toString read the same two keys, so two
 * instances holding equal values compare equal.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.progress;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import selrevo.fitnation.viatek.com.selrevo_new.models.workoutProgress.WorkoutProgressObject;

import java.io.Serializable;
import java.util.HashMap;

public class ProgressDetailFragmentArgs implements NavArgs {
  /**
   * Keys are the argument names; values are the WorkoutProgressObject and a boxed Boolean.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty; only fromBundle uses it, and it fills both keys before returning.
   */
  private ProgressDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ProgressDetailFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later changes to a Builder's map do not reach this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ProgressDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ProgressDetailFragmentArgs __result = new ProgressDetailFragmentArgs();
    // Sets the class loader so the bundled object can be rebuilt from its parcelled or serialized
    // form using this app's classes.
    bundle.setClassLoader(ProgressDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("workoutProgress")) {
      // The type check is made before any value is read; a type that is neither Parcelable nor
      // Serializable ends in UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(WorkoutProgressObject.class) || Serializable.class.isAssignableFrom(WorkoutProgressObject.class)) {
        WorkoutProgressObject workoutProgress = (WorkoutProgressObject) bundle.get("workoutProgress");
        // A key that is present but holds null is rejected like a missing key, which keeps the
        // non-null promise of getWorkoutProgress.
        if (workoutProgress == null) {
          throw new IllegalArgumentException("Argument \"workoutProgress\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("workoutProgress", workoutProgress);
      } else {
        throw new UnsupportedOperationException(WorkoutProgressObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"workoutProgress\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isClassic")) {
      // A present key yields its stored boolean; a missing key is treated as an error below rather
      // than defaulting to false.
      boolean isClassic = bundle.getBoolean("isClassic");
      __result.arguments.put("isClassic", isClassic);
    } else {
      throw new IllegalArgumentException("Required argument \"isClassic\" is missing and does not have an android:defaultValue");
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
    // Unboxing needs the key to be present, and every public construction path stores it.
    return (boolean) arguments.get("isClassic");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("workoutProgress")) {
      WorkoutProgressObject workoutProgress = (WorkoutProgressObject) arguments.get("workoutProgress");
      // Parcelable is checked first, so a type implementing both interfaces is written with
      // putParcelable; the Serializable branch is used only otherwise.
      if (Parcelable.class.isAssignableFrom(WorkoutProgressObject.class) || workoutProgress == null) {
        __result.putParcelable("workoutProgress", Parcelable.class.cast(workoutProgress));
      } else if (Serializable.class.isAssignableFrom(WorkoutProgressObject.class)) {
        __result.putSerializable("workoutProgress", Serializable.class.cast(workoutProgress));
      } else {
        throw new UnsupportedOperationException(WorkoutProgressObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("isClassic")) {
      boolean isClassic = (boolean) arguments.get("isClassic");
      __result.putBoolean("isClassic", isClassic);
    }
    return __result;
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
    ProgressDetailFragmentArgs that = (ProgressDetailFragmentArgs) object;
    // Presence of each key is compared before its value, so an instance lacking a key never equals
    // one that holds it.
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
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Folds the two values as 31*(31 + h) + b, that is 961 + 31*h + b, where h is the progress
    // object's hash and b is 1 for classic; for h = 10 and classic this gives 1272.
    result = 31 * result + (getWorkoutProgress() != null ? getWorkoutProgress().hashCode() : 0);
    result = 31 * result + (getIsClassic() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProgressDetailFragmentArgs{"
        + "workoutProgress=" + getWorkoutProgress()
        + ", isClassic=" + getIsClassic()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ProgressDetailFragmentArgs original) {
      // Starts from a copy of an existing instance's arguments, so a single value can be changed
      // with a setter before build.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull WorkoutProgressObject workoutProgress, boolean isClassic) {
      if (workoutProgress == null) {
        throw new IllegalArgumentException("Argument \"workoutProgress\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutProgress", workoutProgress);
      this.arguments.put("isClassic", isClassic);
    }

    @NonNull
    public ProgressDetailFragmentArgs build() {
      // The new instance copies this map, so the Builder can be reused or changed after build
      // without altering the result.
      ProgressDetailFragmentArgs result = new ProgressDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setWorkoutProgress(@NonNull WorkoutProgressObject workoutProgress) {
      if (workoutProgress == null) {
        throw new IllegalArgumentException("Argument \"workoutProgress\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutProgress", workoutProgress);
      return this;
    }

    @NonNull
    public Builder setIsClassic(boolean isClassic) {
      this.arguments.put("isClassic", isClassic);
      return this;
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
  }
}
