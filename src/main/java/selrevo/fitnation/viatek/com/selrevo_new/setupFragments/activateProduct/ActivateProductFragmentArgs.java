/*
 * Reads the activation screen's argument bundle into a map. fromBundle is the only way to get an
 * instance, because the constructor is private, and it checks the product before storing it.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.activateProduct;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the activation screen's navigation arguments: the required product to activate.
 */
public class ActivateProductFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ActivateProductFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivateProductFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ActivateProductFragmentArgs __result = new ActivateProductFragmentArgs();
    // The class loader is set before reading so the bundle can unparcel values with this app's
    // classes.
    bundle.setClassLoader(ActivateProductFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("product")) {
      String product;
      product = bundle.getString("product");
      // A missing key and a null value are both rejected with IllegalArgumentException, so
      // getProduct never returns null on an instance built here.
      if (product == null) {
        throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("product", product);
    } else {
      throw new IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getProduct() {
    return (String) arguments.get("product");
  }
}
