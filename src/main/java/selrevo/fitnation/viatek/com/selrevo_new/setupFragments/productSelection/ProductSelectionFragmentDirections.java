/*
 * Supplies the navigation actions that lead away from product selection, one class per action,
 * each created by a static factory method. Every action keeps its optional arguments in a map,
 * copies the ones that were set into a Bundle when asked, and reports its action id from the
 * navigation graph. equals and hashCode combine argument presence, values and the action id. Two
 * actions therefore match only when they lead the same way with the same arguments.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.productSelection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;

import java.util.HashMap;

public class ProductSelectionFragmentDirections {
  private ProductSelectionFragmentDirections() {
  }

  /**
   * Each factory returns a fresh action per call, so arguments set on one action do not carry into
   * the next.
   */
  @NonNull
  public static ProductToActivate productToActivate() {
    return new ProductToActivate();
  }

  @NonNull
  public static ProductToConnection productToConnection() {
    return new ProductToConnection();
  }

  @NonNull
  public static ProductToEquipment productToEquipment() {
    return new ProductToEquipment();
  }

  @NonNull
  public static ProductToCore productToCore() {
    return new ProductToCore();
  }

  @NonNull
  public static ProductToSubscription productToSubscription() {
    return new ProductToSubscription();
  }

  /**
   * Action to the activation screen, carrying the product name chosen in the fragment.
   */
  public static class ProductToActivate implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ProductToActivate() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ProductToActivate setProduct(@NonNull String product) {
      // The check enforces @NonNull at run time, because the annotation alone does not stop null
      // being passed.
      if (product == null) {
          throw new IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("product", product);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Only keys that were set are written, so an action built without setProduct gives an empty
      // Bundle.
      if (arguments.containsKey("product")) {
        String product = (String) arguments.get("product");
        __result.putString("product", product);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Id of this action in the navigation graph; NavController resolves it from the current
      // destination.
      return R.id.product_to_activate;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProduct() {
      // Returns null when setProduct was never called.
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
      ProductToActivate that = (ProductToActivate) object;
      if (arguments.containsKey("product") != that.arguments.containsKey("product")) {
        return false;
      }
      // Null-safe comparison: two actions that both lack a product are equal on this point.
      if (getProduct() != null ? !getProduct().equals(that.getProduct()) : that.getProduct() != null) {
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
      // Example: no product gives 31 * 1 + 0 = 31, then 31 * 31 + actionId = 961 + actionId.
      result = 31 * result + (getProduct() != null ? getProduct().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ProductToActivate(actionId=" + getActionId() + "){"
          + "product=" + getProduct()
          + "}";
    }
  }

  /**
   * Action to the connection screen with two optional booleans; the fragment navigates with it
   * without setting either.
   */
  public static class ProductToConnection implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ProductToConnection() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ProductToConnection setFromMore(boolean fromMore) {
      this.arguments.put("fromMore", fromMore);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ProductToConnection setFirstUse(boolean firstUse) {
      this.arguments.put("firstUse", firstUse);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("fromMore")) {
        // Each boolean is written only when set, so the target sees a missing key rather than
        // false.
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
    public int getActionId() {
      return R.id.product_to_connection;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromMore() {
      // Unboxes the stored value, so fromMore must have been set first. The same holds for
      // getFirstUse, and equals, hashCode and toString call both.
      return (boolean) arguments.get("fromMore");
    }

    @SuppressWarnings("unchecked")
    public boolean getFirstUse() {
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
      ProductToConnection that = (ProductToConnection) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getFromMore() ? 1 : 0);
      // Example: fromMore true and firstUse false give 31 * 1 + 1 = 32, then 31 * 32 + 0 = 992,
      // then 31 * 992 + actionId = 30752 + actionId.
      result = 31 * result + (getFirstUse() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ProductToConnection(actionId=" + getActionId() + "){"
          + "fromMore=" + getFromMore()
          + ", firstUse=" + getFirstUse()
          + "}";
    }
  }

  /**
   * Action to the equipment screen with an optional non-null string isFrom.
   */
  public static class ProductToEquipment implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ProductToEquipment() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ProductToEquipment setIsFrom(@NonNull String isFrom) {
      // Same run-time check as setProduct: a null isFrom throws IllegalArgumentException instead
      // of being stored.
      if (isFrom == null) {
          throw new IllegalArgumentException("Argument \"isFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("isFrom", isFrom);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isFrom")) {
        String isFrom = (String) arguments.get("isFrom");
        __result.putString("isFrom", isFrom);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.product_to_equipment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getIsFrom() {
      // Null when setIsFrom was not called; equals and hashCode handle that case with their null
      // checks.
      return (String) arguments.get("isFrom");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ProductToEquipment that = (ProductToEquipment) object;
      if (arguments.containsKey("isFrom") != that.arguments.containsKey("isFrom")) {
        return false;
      }
      if (getIsFrom() != null ? !getIsFrom().equals(that.getIsFrom()) : that.getIsFrom() != null) {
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
      result = 31 * result + (getIsFrom() != null ? getIsFrom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ProductToEquipment(actionId=" + getActionId() + "){"
          + "isFrom=" + getIsFrom()
          + "}";
    }
  }

  /**
   * Action to the core screen, with an optional firstUse flag that the fragment leaves unset.
   */
  public static class ProductToCore implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ProductToCore() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ProductToCore setFirstUse(boolean firstUse) {
      this.arguments.put("firstUse", firstUse);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("firstUse")) {
        boolean firstUse = (boolean) arguments.get("firstUse");
        __result.putBoolean("firstUse", firstUse);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.product_to_core;
    }

    @SuppressWarnings("unchecked")
    public boolean getFirstUse() {
      // Unboxes the stored flag, so firstUse has to be set before this, hashCode or toString is
      // called.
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
      ProductToCore that = (ProductToCore) object;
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
      // Example: firstUse true gives 31 * 1 + 1 = 32, then 31 * 32 + actionId = 992 + actionId.
      result = 31 * result + (getFirstUse() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ProductToCore(actionId=" + getActionId() + "){"
          + "firstUse=" + getFirstUse()
          + "}";
    }
  }

  /**
   * Action to the subscription screen, with an optional isOnBack flag.
   */
  public static class ProductToSubscription implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ProductToSubscription() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ProductToSubscription setIsOnBack(boolean isOnBack) {
      this.arguments.put("isOnBack", isOnBack);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isOnBack")) {
        boolean isOnBack = (boolean) arguments.get("isOnBack");
        // Written only when set, like the other actions' arguments.
        __result.putBoolean("isOnBack", isOnBack);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.product_to_subscription;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsOnBack() {
      // Unboxes the stored flag, so isOnBack must be set before this is called.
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
      ProductToSubscription that = (ProductToSubscription) object;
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
      // Same 31-based combination: isOnBack false gives 31, then 31 * 31 + actionId = 961 +
      // actionId.
      result = 31 * result + (getIsOnBack() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ProductToSubscription(actionId=" + getActionId() + "){"
          + "isOnBack=" + getIsOnBack()
          + "}";
    }
  }
}
