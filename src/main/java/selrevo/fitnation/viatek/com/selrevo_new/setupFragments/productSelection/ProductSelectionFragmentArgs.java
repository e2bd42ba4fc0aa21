/*
 * Holds the single optional boolean navigation argument fromMore for the product selection screen,
 * moving it between a Bundle and a map. fromBundle copies the key only when present, and toBundle
 * writes it back the same way. Builder assembles an instance from scratch or from an existing one.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.productSelection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ProductSelectionFragmentArgs implements NavArgs {
  /**
   * Keys are present only when set, and equals treats an absent key differently from false.
   */
  private final HashMap arguments = new HashMap();
  private ProductSelectionFragmentArgs() {
  }
  @SuppressWarnings("unchecked")
  private ProductSelectionFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ProductSelectionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ProductSelectionFragmentArgs __result = new ProductSelectionFragmentArgs();
    // Setting the class loader before reading lets the bundle unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(ProductSelectionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("fromMore")) {
      boolean fromMore;
      fromMore = bundle.getBoolean("fromMore");
      __result.arguments.put("fromMore", fromMore);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getFromMore() {
    // Unboxes the stored value, so the key has to be present; equals, hashCode and toString go
    // through here too.
    return (boolean) arguments.get("fromMore");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("fromMore")) {
      boolean fromMore = (boolean) arguments.get("fromMore");
      __result.putBoolean("fromMore", fromMore);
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
    ProductSelectionFragmentArgs that = (ProductSelectionFragmentArgs) object;
    if (arguments.containsKey("fromMore") != that.arguments.containsKey("fromMore")) {
      return false;
    }
    if (getFromMore() != that.getFromMore()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: fromMore true gives 31 * 1 + 1 = 32, false gives 31.
    result = 31 * result + (getFromMore() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProductSelectionFragmentArgs{"
        + "fromMore=" + getFromMore()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ProductSelectionFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public ProductSelectionFragmentArgs build() {
      // The constructor copies the map with putAll, so later setter calls on this Builder leave
      // the built instance unchanged.
      ProductSelectionFragmentArgs result = new ProductSelectionFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setFromMore(boolean fromMore) {
      this.arguments.put("fromMore", fromMore);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromMore() {
      return (boolean) arguments.get("fromMore");
    }
  }
}
