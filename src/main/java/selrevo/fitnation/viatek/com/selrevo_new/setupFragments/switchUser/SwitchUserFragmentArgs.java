/*
 * Converts the single boolean navigation argument notFromProfile between a Bundle and a typed
 * object. Values live in a raw HashMap keyed by argument name. fromBundle and the Builder fill the
 * map, toBundle writes it back, and a key missing from the bundle stays missing from the map.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.switchUser;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SwitchUserFragmentArgs implements NavArgs {
  /**
   * Holds only the keys that were actually supplied, so whether the argument is present is tracked
   * separately from its value.
   */
  private final HashMap arguments = new HashMap();

  private SwitchUserFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SwitchUserFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SwitchUserFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SwitchUserFragmentArgs __result = new SwitchUserFragmentArgs();
    // Sets the bundle's class loader to this class's loader before any value is read.
    bundle.setClassLoader(SwitchUserFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("notFromProfile")) {
      boolean notFromProfile;
      notFromProfile = (boolean)bundle.getBoolean("notFromProfile");
      __result.arguments.put("notFromProfile", notFromProfile);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getNotFromProfile() {
    // Unboxes the stored value, so the key must already be present.
    return (boolean) arguments.get("notFromProfile");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("notFromProfile")) {
      boolean notFromProfile = (boolean) arguments.get("notFromProfile");
      __result.putBoolean("notFromProfile", notFromProfile);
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
    SwitchUserFragmentArgs that = (SwitchUserFragmentArgs) object;
    // Two instances are equal only when both have the key or both lack it, and their values match.
    if (arguments.containsKey("notFromProfile") != that.arguments.containsKey("notFromProfile")) {
      return false;
    }
    if (getNotFromProfile() != that.getNotFromProfile()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash depends only on the value: true gives 31 + 1 = 32, and false gives 31.
    result = 31 * result + (getNotFromProfile() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SwitchUserFragmentArgs{"
        + "notFromProfile=" + getNotFromProfile()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(SwitchUserFragmentArgs original) {
      // Copies the other instance's map, so later setter calls on this Builder leave that instance
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public SwitchUserFragmentArgs build() {
      SwitchUserFragmentArgs result = new SwitchUserFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setNotFromProfile(boolean notFromProfile) {
      this.arguments.put("notFromProfile", notFromProfile);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getNotFromProfile() {
      return (boolean) arguments.get("notFromProfile");
    }
  }
}
