/*
 * Holds the fragment's single navigation argument, the String isFrom, and converts it to and from
 * a Bundle. fromBundle copies isFrom into a private map when the key is present and rejects a
 * present but null value. getIsFrom reads it back, and toBundle writes it out only if the map has
 * it. Builder fills a separate map and copies it into a new instance on build.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.myEquipment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class MyEquipmentFragmentArgs implements NavArgs {
  /**
   * Keyed by argument name; the only key used is "isFrom".
   */
  private final HashMap arguments = new HashMap();

  private MyEquipmentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MyEquipmentFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MyEquipmentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MyEquipmentFragmentArgs __result = new MyEquipmentFragmentArgs();
    // The class loader is set before any value is read from the bundle.
    bundle.setClassLoader(MyEquipmentFragmentArgs.class.getClassLoader());
    // A bundle without the key is accepted and leaves the map empty, so getIsFrom then returns
    // null.
    if (bundle.containsKey("isFrom")) {
      String isFrom;
      isFrom = bundle.getString("isFrom");
      if (isFrom == null) {
        throw new IllegalArgumentException("Argument \"isFrom\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("isFrom", isFrom);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getIsFrom() {
    return (String) arguments.get("isFrom");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("isFrom")) {
      String isFrom = (String) arguments.get("isFrom");
      __result.putString("isFrom", isFrom);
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
    MyEquipmentFragmentArgs that = (MyEquipmentFragmentArgs) object;
    // Two instances differ when only one has the key, even before the values are compared.
    if (arguments.containsKey("isFrom") != that.arguments.containsKey("isFrom")) {
      return false;
    }
    if (getIsFrom() != null ? !getIsFrom().equals(that.getIsFrom()) : that.getIsFrom() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and mixes in the value's hash, or 0 when it is absent, so equal instances get
    // equal hashes.
    result = 31 * result + (getIsFrom() != null ? getIsFrom().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MyEquipmentFragmentArgs{"
        + "isFrom=" + getIsFrom()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of the other instance's map, so later setters do not change that
     * instance.
     */
    public Builder(MyEquipmentFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public MyEquipmentFragmentArgs build() {
      MyEquipmentFragmentArgs result = new MyEquipmentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsFrom(@NonNull String isFrom) {
      if (isFrom == null) {
        throw new IllegalArgumentException("Argument \"isFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("isFrom", isFrom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getIsFrom() {
      return (String) arguments.get("isFrom");
    }
  }
}
