/*
 * Holds the screen's two boolean navigation arguments, fromMore and firstUse, in a map keyed by
 * the same names the Bundle uses. fromBundle and toBundle copy only keys that are present, while
 * the getters unbox whatever is stored, so reading a flag that was never set throws
 * NullPointerException. Builder starts from an empty map or copies an existing instance's map, and
 * build() copies it again, so later Builder calls leave a built instance unchanged.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.bikeConnection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BikeConnectionFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to a boxed Boolean. A missing key is kept distinct from false through
   * toBundle and equals.
   */
  private final HashMap arguments = new HashMap();

  private BikeConnectionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private BikeConnectionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static BikeConnectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BikeConnectionFragmentArgs __result = new BikeConnectionFragmentArgs();
    bundle.setClassLoader(BikeConnectionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("fromMore")) {
      boolean fromMore = bundle.getBoolean("fromMore");
      __result.arguments.put("fromMore", fromMore);
    }
    if (bundle.containsKey("firstUse")) {
      boolean firstUse = bundle.getBoolean("firstUse");
      __result.arguments.put("firstUse", firstUse);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getFromMore() {
    // Unboxing cast: a missing key yields null and throws, so there is no default of false.
    return (boolean) arguments.get("fromMore");
  }

  @SuppressWarnings("unchecked")
  public boolean getFirstUse() {
    return (boolean) arguments.get("firstUse");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("fromMore")) {
      boolean fromMore = (boolean) arguments.get("fromMore");
      __result.putBoolean("fromMore", fromMore);
    }
    if (arguments.containsKey("firstUse")) {
      boolean firstUse = (boolean) arguments.get("firstUse");
      __result.putBoolean("firstUse", firstUse);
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
    BikeConnectionFragmentArgs that = (BikeConnectionFragmentArgs) object;
    // Key presence is compared first, then the values through the getters, so equals on two
    // instances that both lack a flag throws when it reaches that getter.
    if (arguments.containsKey("fromMore") != that.arguments.containsKey("fromMore")) {
      return false;
    }
    if (getFromMore() != that.getFromMore()) {
      return false;
    }
    if (arguments.containsKey("firstUse") != that.arguments.containsKey("firstUse")) {
      return false;
    }
    if (getFirstUse() != that.getFirstUse()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: fromMore true and firstUse false give 31*(31*1+1)+0 = 992.
    result = 31 * result + (getFromMore() ? 1 : 0);
    result = 31 * result + (getFirstUse() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BikeConnectionFragmentArgs{"
        + "fromMore=" + getFromMore()
        + ", firstUse=" + getFirstUse()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(BikeConnectionFragmentArgs original) {
      // Copies the original's entries into this builder's own map.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public BikeConnectionFragmentArgs build() {
      // The constructor copies the builder's map, so the result does not share it.
      BikeConnectionFragmentArgs result = new BikeConnectionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFromMore(boolean fromMore) {
      arguments.put("fromMore", fromMore);
      return this;
    }

    @NonNull
    public Builder setFirstUse(boolean firstUse) {
      arguments.put("firstUse", firstUse);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromMore() {
      return (boolean) arguments.get("fromMore");
    }

    @SuppressWarnings("unchecked")
    public boolean getFirstUse() {
      return (boolean) arguments.get("firstUse");
    }
  }
}
