/*
 * Static factories for the switch-user screen's navigation actions. Three plain actions are built
 * as ActionOnlyNavDirections, and switchToActivate returns a SwitchToActivate holding the product.
 * That object puts the product into a Bundle under the key "product", the key
 * ActivateProductFragmentArgs.fromBundle reads, so the two must stay in step.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.switchUser;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;

import java.util.HashMap;

/**
 * Static factories for each navigation action leaving the switch-user screen. Only the activation
 * action carries an argument, the product to activate.
 */
public class SwitchUserFragmentDirections {
  private SwitchUserFragmentDirections() {
  }

  @NonNull
  public static NavDirections switchToProductSelection() {
    return new ActionOnlyNavDirections(R.id.switch_to_product_selection);
  }

  @NonNull
  public static SwitchToActivate switchToActivate(@NonNull String product) {
    return new SwitchToActivate(product);
  }

  @NonNull
  public static NavDirections switchToCore() {
    return new ActionOnlyNavDirections(R.id.switch_to_core);
  }

  @NonNull
  public static NavDirections switchToSignup() {
    return new ActionOnlyNavDirections(R.id.switch_to_signup);
  }

  /**
   * Keeps the product in a map so that getArguments can copy it into a new Bundle on each call;
   * two instances are equal only with the same product and action id.
   */
  public static class SwitchToActivate implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private SwitchToActivate(@NonNull String product) {
      // Rejects null despite the annotation, since Java callers are not forced to honour @NonNull.
      if (product == null) {
        throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("product", product);
    }

    @Override
    public int getActionId() {
      return R.id.switch_to_activate;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is always present because the private constructor puts it, so the bundle always
      // carries the product.
      if (arguments.containsKey("product")) {
        String product = (String) arguments.get("product");
        __result.putString("product", product);
      }
      return __result;
    }

    @NonNull
    public String getProduct() {
      return (String) arguments.get("product");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      SwitchToActivate that = (SwitchToActivate) object;
      // Compares key presence first, then the product values, then the action id; hashCode mixes
      // the same product and id, so equal objects hash alike.
      if (arguments.containsKey("product") != that.arguments.containsKey("product")) {
        return false;
      }
      if (getProduct() != null ? !getProduct().equals(that.getProduct()) : that.getProduct() != null) {
        return false;
      }
      return getActionId() == that.getActionId();
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With result starting at 1, a product whose hash is h gives 31 * (31 + h) plus the action
      // id.
      result = 31 * result + (getProduct() != null ? getProduct().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "SwitchToActivate(actionId=" + getActionId() + "){"
          + "product=" + getProduct()
          + "}";
    }
  }
}
