/*
 * Holds the optional boolean isOnBack argument in a map and converts it to and from a Bundle.
 * fromBundle copies the value only when the key is present, and toBundle writes it only when it is
 * set. Builder produces new instances from a copy of its map. getIsOnBack unboxes the stored
 * object, so the key must be present.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.subscription;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SubscriptionFragmentArgs implements NavArgs {
  /**
   * Untyped map keyed by argument name; isOnBack is the only key used.
   */
  private final HashMap arguments = new HashMap();

  private SubscriptionFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SubscriptionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static SubscriptionFragmentArgs fromBundle(Bundle bundle) {
    SubscriptionFragmentArgs __result = new SubscriptionFragmentArgs();
    // The bundle's class loader is set before any value is read.
    bundle.setClassLoader(SubscriptionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("isOnBack")) {
      boolean isOnBack;
      isOnBack = bundle.getBoolean("isOnBack");
      __result.arguments.put("isOnBack", isOnBack);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsOnBack() {
    return (boolean) arguments.get("isOnBack");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isOnBack")) {
      boolean isOnBack = (boolean) arguments.get("isOnBack");
      __result.putBoolean("isOnBack", isOnBack);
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
    SubscriptionFragmentArgs that = (SubscriptionFragmentArgs) object;
    // Key presence is compared first, so a set and an unset argument are never equal.
    if (arguments.containsKey("isOnBack") != that.arguments.containsKey("isOnBack")) {
      return false;
    }
    if (getIsOnBack() != that.getIsOnBack()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: true gives 31*1+1 = 32, false gives 31.
    result = 31 * result + (getIsOnBack() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SubscriptionFragmentArgs{"
        + "isOnBack=" + getIsOnBack()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(SubscriptionFragmentArgs original) {
      // Copying the map means later setter calls on the builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public SubscriptionFragmentArgs build() {
      // The private constructor copies the map again, so changes to the builder after build do not
      // reach the result.
      SubscriptionFragmentArgs result = new SubscriptionFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setIsOnBack(boolean isOnBack) {
      this.arguments.put("isOnBack", isOnBack);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOnBack() {
      return (boolean) arguments.get("isOnBack");
    }
  }
}
