/*
 * Builds the navigation actions that leave the equipment screen: connection, selection, core and
 * landing. The first three return their own NavDirections classes, which keep optional boolean
 * arguments in a private map. getArguments copies into a Bundle only the keys that a setter has
 * put there. Landing uses ActionOnlyNavDirections, which carries an action id and no arguments.
 * The setters return the same object, so calls can be chained before the object is passed to
 * NavController.navigate.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.myEquipment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;

import java.util.HashMap;

@SuppressWarnings("unused")
public class MyEquipmentFragmentDirections {
  private MyEquipmentFragmentDirections() {
  }

  @NonNull
  public static EquipmentToConnection equipmentToConnection() {
    return new EquipmentToConnection();
  }

  @NonNull
  public static EquipmentToSelection equipmentToSelection() {
    return new EquipmentToSelection();
  }

  @NonNull
  public static EquipmentToCore equipmentToCore() {
    return new EquipmentToCore();
  }

  /**
   * Unlike the other three factories, this returns the library's action-only type instead of a
   * dedicated class with setters.
   */
  public static NavDirections equipmentToLanding() {
    return new ActionOnlyNavDirections(R.id.equipment_to_landing);
  }

  public static class EquipmentToConnection implements NavDirections {
    /**
     * Holds only the arguments whose setters were called, keyed by "fromMore" and "firstUse"; a
     * key never set is left out of the bundle.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private EquipmentToConnection() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public EquipmentToConnection setFromMore(boolean fromMore) {
      // The boolean is boxed into the map, and a later call replaces the earlier value.
      this.arguments.put("fromMore", fromMore);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public EquipmentToConnection setFirstUse(boolean firstUse) {
      this.arguments.put("firstUse", firstUse);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      // The navigation graph action id that NavController resolves to the connection destination.
      return R.id.equipment_to_connection;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each key is written only if present, so an object with no setters called yields an empty
      // Bundle.
      if (arguments.containsKey("fromMore")) {
        boolean fromMore = (Boolean) arguments.get("fromMore");
        __result.putBoolean("fromMore", fromMore);
      }
      if (arguments.containsKey("firstUse")) {
        boolean firstUse = (Boolean) arguments.get("firstUse");
        __result.putBoolean("firstUse", firstUse);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromMore() {
      // Call only after setFromMore; with the key absent, unboxing the missing value throws a
      // NullPointerException.
      return (Boolean) arguments.get("fromMore");
    }

    @SuppressWarnings("unchecked")
    public boolean getFirstUse() {
      // Same precondition as getFromMore: call only after setFirstUse.
      return (Boolean) arguments.get("firstUse");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      EquipmentToConnection that = (EquipmentToConnection) object;
      // Equality first requires both objects to have the same keys set, then the same values, then
      // the same action id.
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
      // Mixes each flag as 1 or 0, then the action id, with the usual multiply-by-31 step.
      result = 31 * result + (getFromMore() ? 1 : 0);
      result = 31 * result + (getFirstUse() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "EquipmentToConnection(actionId=" + getActionId() + "){"
          + "fromMore=" + getFromMore()
          + ", firstUse=" + getFirstUse()
          + "}";
    }
  }

  /**
   * Same pattern as the connection action, with only the fromMore argument and the selection
   * action id.
   */
  public static class EquipmentToSelection implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private EquipmentToSelection() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public EquipmentToSelection setFromMore(boolean fromMore) {
      this.arguments.put("fromMore", fromMore);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.equipment_to_selection;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Writes fromMore only if setFromMore was called; otherwise the bundle is empty.
      if (arguments.containsKey("fromMore")) {
        boolean fromMore = (Boolean) arguments.get("fromMore");
        __result.putBoolean("fromMore", fromMore);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromMore() {
      // Call only after setFromMore, since unboxing an absent value throws.
      return (Boolean) arguments.get("fromMore");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      EquipmentToSelection that = (EquipmentToSelection) object;
      if (arguments.containsKey("fromMore") != that.arguments.containsKey("fromMore")) {
        return false;
      }
      if (getFromMore() != that.getFromMore()) {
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
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "EquipmentToSelection(actionId=" + getActionId() + "){"
          + "fromMore=" + getFromMore()
          + "}";
    }
  }

  /**
   * Same pattern again, with only the firstUse argument and the core action id.
   */
  public static class EquipmentToCore implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private EquipmentToCore() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public EquipmentToCore setFirstUse(boolean firstUse) {
      this.arguments.put("firstUse", firstUse);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.equipment_to_core;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Writes firstUse only if setFirstUse was called, so equipmentToCore() used as is carries an
      // empty bundle.
      if (arguments.containsKey("firstUse")) {
        boolean firstUse = (Boolean) arguments.get("firstUse");
        __result.putBoolean("firstUse", firstUse);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getFirstUse() {
      // Call only after setFirstUse, since unboxing an absent value throws.
      return (Boolean) arguments.get("firstUse");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      EquipmentToCore that = (EquipmentToCore) object;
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
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "EquipmentToCore(actionId=" + getActionId() + "){"
          + "firstUse=" + getFirstUse()
          + "}";
    }
  }
}
