/*
 * Factory for the activation screen's only navigation action, activate_to_core, which carries no
 * arguments.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.activateProduct;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;

/**
 * Navigation actions leaving the activation screen.
 */
public class ActivateProductFragmentDirections {
  private ActivateProductFragmentDirections() {
  }

  @NonNull
  public static NavDirections activateToCore() {
    // Returns a new object on each call, holding just the action id.
    return new ActionOnlyNavDirections(R.id.activate_to_core);
  }
}
