/*
 * Defines the navigation actions that leave the bike connection screen, each pairing a fixed
 * action id from R.id with the arguments Bundle the destination receives. connectionToMore carries
 * no arguments. ConnectionToCore and ConnectionToSubscription each keep one optional boolean in a
 * map and write it into the Bundle only when it was set. The fragment sets firstUse on the core
 * action before navigating, and it uses the more action both for skipping and for returning after
 * a connection.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.bikeConnection;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;

import java.util.HashMap;

public class BikeConnectionFragmentDirections {
  private BikeConnectionFragmentDirections() {
  }

  @NonNull
  public static ConnectionToCore connectionToCore() {
    return new ConnectionToCore();
  }

  @NonNull
  public static ConnectionToSubscription connectionToSubscription() {
    return new ConnectionToSubscription();
  }

  @NonNull
  public static NavDirections connectionToMore() {
    // ActionOnlyNavDirections supplies an empty arguments Bundle.
    return new ActionOnlyNavDirections(R.id.connection_to_more);
  }

  public static class ConnectionToCore implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ConnectionToCore() {
    }

    @NonNull
    public ConnectionToCore setFirstUse(boolean firstUse) {
      this.arguments.put("firstUse", firstUse);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset firstUse is left out of the Bundle rather than written as false.
      if (arguments.containsKey("firstUse")) {
        boolean firstUse = (boolean) arguments.get("firstUse");
        __result.putBoolean("firstUse", firstUse);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.connection_to_core;
    }

    @SuppressWarnings("unchecked")
    public boolean getFirstUse() {
      // Throws NullPointerException if setFirstUse was never called, since the cast unboxes null;
      // checkForSubscription always sets it before navigating.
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
      ConnectionToCore that = (ConnectionToCore) object;
      if (arguments.containsKey("firstUse") != that.arguments.containsKey("firstUse")) {
        return false;
      }
      if (getFirstUse() != that.getFirstUse()) {
        return false;
      }
      // The action id is compared too, although within one class it is fixed.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFirstUse() ? 1 : 0);
      // Example: firstUse true gives 31*(31*1+1)+id, that is 992 plus the action id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ConnectionToCore(actionId=" + getActionId() + "){"
          + "firstUse=" + getFirstUse()
          + "}";
    }
  }

  public static class ConnectionToSubscription implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ConnectionToSubscription() {
    }

    @NonNull
    public ConnectionToSubscription setIsOnBack(boolean isOnBack) {
      // Stored as a boxed Boolean under the same key that getArguments writes.
      this.arguments.put("isOnBack", isOnBack);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Same rule as ConnectionToCore: an unset isOnBack is left out of the Bundle.
      if (arguments.containsKey("isOnBack")) {
        boolean isOnBack = (boolean) arguments.get("isOnBack");
        __result.putBoolean("isOnBack", isOnBack);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.connection_to_subscription;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOnBack() {
      // An unset isOnBack unboxes null and throws.
      return (boolean) arguments.get("isOnBack");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ConnectionToSubscription that = (ConnectionToSubscription) object;
      if (arguments.containsKey("isOnBack") != that.arguments.containsKey("isOnBack")) {
        return false;
      }
      if (getIsOnBack() != that.getIsOnBack()) {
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
      result = 31 * result + (getIsOnBack() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ConnectionToSubscription(actionId=" + getActionId() + "){"
          + "isOnBack=" + getIsOnBack()
          + "}";
    }
  }
}
