/*
 * Holds the three navigation arguments of the progress list screen: the workout list as a JSON
 * string, a time period label and an isClassic flag. fromBundle checks that all three are present
 * and that neither string is null, and throws IllegalArgumentException otherwise; toBundle writes
 * whatever keys are present back out. The nested Builder sets all three at once or copies an
 * existing instance so that single values can be changed before build. Every public way to make an
 * instance fills all three keys, so the getters cast without checks, and equals, hashCode and
 * toString read those same keys.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.progress;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ProgressListFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its String or boxed Boolean value.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills every key or throws.
   */
  private ProgressListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ProgressListFragmentArgs(HashMap argumentsMap) {
    // Copies the Builder's entries, so later setter calls on the Builder do not change this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ProgressListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ProgressListFragmentArgs __result = new ProgressListFragmentArgs();
    bundle.setClassLoader(ProgressListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("workoutProgressListString")) {
      String workoutProgressListString;
      // getString also returns null when the key holds a value of another type, so a wrongly typed
      // value fails the null check below instead of being loaded.
      workoutProgressListString = bundle.getString("workoutProgressListString");
      if (workoutProgressListString == null) {
        throw new IllegalArgumentException("Argument \"workoutProgressListString\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("workoutProgressListString", workoutProgressListString);
    } else {
      throw new IllegalArgumentException("Required argument \"workoutProgressListString\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("timePeriod")) {
      String timePeriod;
      timePeriod = bundle.getString("timePeriod");
      if (timePeriod == null) {
        throw new IllegalArgumentException("Argument \"timePeriod\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("timePeriod", timePeriod);
    } else {
      throw new IllegalArgumentException("Required argument \"timePeriod\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("isClassic")) {
      // getBoolean gives false for a value of another type; only a missing key is treated as an
      // error.
      boolean isClassic = bundle.getBoolean("isClassic");
      __result.arguments.put("isClassic", isClassic);
    } else {
      throw new IllegalArgumentException("Required argument \"isClassic\" is missing and does not have an android:defaultValue");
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
    // Unboxing needs the key to be present, and every public construction path stores it.
    return (boolean) arguments.get("isClassic");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if present, so a round trip through fromBundle rebuilds an equal
    // instance.
    if (arguments.containsKey("workoutProgressListString")) {
      String workoutProgressListString = (String) arguments.get("workoutProgressListString");
      __result.putString("workoutProgressListString", workoutProgressListString);
    }
    if (arguments.containsKey("timePeriod")) {
      String timePeriod = (String) arguments.get("timePeriod");
      __result.putString("timePeriod", timePeriod);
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
    ProgressListFragmentArgs that = (ProgressListFragmentArgs) object;
    // A key present on one side and absent on the other makes the two unequal before any values
    // are compared.
    if (arguments.containsKey("workoutProgressListString") != that.arguments.containsKey("workoutProgressListString")) {
      return false;
    }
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
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Folds the values as 29791 + 961*h1 + 31*h2 + b; for list "a" (hash 97), period "b" (hash 98)
    // and classic true this gives 29791 + 93217 + 3038 + 1 = 126047, and large hashes wrap around
    // in int arithmetic.
    result = 31 * result + (getWorkoutProgressListString() != null ? getWorkoutProgressListString().hashCode() : 0);
    result = 31 * result + (getTimePeriod() != null ? getTimePeriod().hashCode() : 0);
    result = 31 * result + (getIsClassic() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProgressListFragmentArgs{"
        + "workoutProgressListString=" + getWorkoutProgressListString()
        + ", timePeriod=" + getTimePeriod()
        + ", isClassic=" + getIsClassic()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(ProgressListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String workoutProgressListString, @NonNull String timePeriod,
        boolean isClassic) {
      // The list string is checked and stored before the period is checked, but any throw here
      // means the Builder never reaches the caller.
      if (workoutProgressListString == null) {
        throw new IllegalArgumentException("Argument \"workoutProgressListString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutProgressListString", workoutProgressListString);
      if (timePeriod == null) {
        throw new IllegalArgumentException("Argument \"timePeriod\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timePeriod", timePeriod);
      this.arguments.put("isClassic", isClassic);
    }

    @NonNull
    public ProgressListFragmentArgs build() {
      // The returned instance gets its own copy of the map, so the Builder can be reused to make
      // further variants.
      ProgressListFragmentArgs result = new ProgressListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setWorkoutProgressListString(@NonNull String workoutProgressListString) {
      if (workoutProgressListString == null) {
        throw new IllegalArgumentException("Argument \"workoutProgressListString\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutProgressListString", workoutProgressListString);
      return this;
    }

    @NonNull
    public Builder setTimePeriod(@NonNull String timePeriod) {
      if (timePeriod == null) {
        throw new IllegalArgumentException("Argument \"timePeriod\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("timePeriod", timePeriod);
      return this;
    }

    @NonNull
    public Builder setIsClassic(boolean isClassic) {
      this.arguments.put("isClassic", isClassic);
      return this;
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
  }
}
