/*
 * Provides the two navigation actions from the subscription screen. One goes to core and may carry
 * a firstUse boolean; the other goes to landing and carries no arguments. The core action keeps
 * firstUse in a map, writes it into the Bundle only when set, and includes the action id in equals
 * and hashCode.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.subscription;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;

import java.util.HashMap;

public class SubscriptionFragmentDirections {
  private SubscriptionFragmentDirections() {
  }

  @NonNull
  public static SubscriptionToCore subscriptionToCore() {
    return new SubscriptionToCore();
  }

  @NonNull
  public static NavDirections subscriptionToLanding() {
    // ActionOnlyNavDirections supplies an empty argument bundle for this action.
    return new ActionOnlyNavDirections(R.id.subscription_to_landing);
  }

  public static class SubscriptionToCore implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private SubscriptionToCore() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SubscriptionToCore setFirstUse(boolean firstUse) {
      this.arguments.put("firstUse", firstUse);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset firstUse is left out of the bundle rather than written as false.
      if (arguments.containsKey("firstUse")) {
        boolean firstUse = (boolean) arguments.get("firstUse");
        __result.putBoolean("firstUse", firstUse);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.subscription_to_core;
    }

    @SuppressWarnings("unchecked")
    public boolean getFirstUse() {
      // Unboxes the stored value, so setFirstUse must have been called first.
      return (boolean) arguments.get("firstUse");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      SubscriptionToCore that = (SubscriptionToCore) object;
      if (arguments.containsKey("firstUse") != that.arguments.containsKey("firstUse")) {
        return false;
      }
      if (getFirstUse() != that.getFirstUse()) {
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
      result = 31 * result + (getFirstUse() ? 1 : 0);
      // Example: firstUse true gives 31*(31*1+1) + actionId = 992 + actionId.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "SubscriptionToCore(actionId=" + getActionId() + "){"
          + "firstUse=" + getFirstUse()
          + "}";
    }
  }
}
