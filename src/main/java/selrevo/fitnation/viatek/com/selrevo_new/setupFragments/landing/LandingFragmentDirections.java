/*
 * Builds the NavDirections for the five actions that lead out of the landing destination. Login
 * and onboarding carry no arguments and use ActionOnlyNavDirections; core, switch and signup
 * return small builder classes whose setters store optional boolean arguments in a HashMap keyed
 * by argument name, returning this for chaining. getArguments copies only the keys that were set
 * into a new Bundle, and the getters, equals, hashCode and toString read the stored values back.
 * The shown LandingFragment uses onboarding, core and switch without calling any setter.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.landing;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;

import java.util.HashMap;

public class LandingFragmentDirections {
  /**
   * Cannot be instantiated; every direction comes from the static factories.
   */
  private LandingFragmentDirections() {
  }

  public static NavDirections landingToLogin() {
    return new ActionOnlyNavDirections(R.id.landing_to_login);
  }

  public static NavDirections landingToOnboarding() {
    return new ActionOnlyNavDirections(R.id.landing_to_onboarding);
  }

  public static LandingToCore landingToCore() {
    return new LandingToCore();
  }

  public static LandingToSwitch landingToSwitch() {
    return new LandingToSwitch();
  }

  public static LandingToSignup landingToSignup() {
    return new LandingToSignup();
  }

  public static class LandingToSignup implements NavDirections {
    /**
     * A key is present only after its setter has run, which is how getArguments tells an unset
     * argument from false; the map belongs to one instance, so each factory call starts empty.
     */
    private final HashMap arguments = new HashMap();

    private LandingToSignup() {
    }

    public LandingToSignup setIsEdit(boolean isEdit) {
      this.arguments.put("isEdit", isEdit);
      return this;
    }

    public LandingToSignup setIsNewMember(boolean isNewMember) {
      this.arguments.put("isNewMember", isNewMember);
      return this;
    }

    @Override
    public int getActionId() {
      return R.id.landing_to_signup;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Example: after setIsEdit(true) alone, the Bundle holds isEdit=true and no isNewMember key,
      // so the receiver sees that argument as absent rather than false.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isEdit")) {
        boolean isEdit = (boolean) arguments.get("isEdit");
        __result.putBoolean("isEdit", isEdit);
      }
      if (arguments.containsKey("isNewMember")) {
        boolean isNewMember = (boolean) arguments.get("isNewMember");
        __result.putBoolean("isNewMember", isNewMember);
      }
      return __result;
    }

    /**
     * Unboxes the stored value, so it throws NullPointerException when setIsEdit was never called;
     * the same holds for getIsNewMember.
     */
    public boolean getIsEdit() {
      return (boolean) arguments.get("isEdit");
    }

    public boolean getIsNewMember() {
      return (boolean) arguments.get("isNewMember");
    }

    /**
     * Like hashCode and toString, this reads both getters, so both arguments must be set before
     * instances are compared, hashed or printed.
     */
    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      LandingToSignup that = (LandingToSignup) object;
      // Key presence is compared first, so an instance with the argument set never equals one
      // without it.
      if (arguments.containsKey("isEdit") != that.arguments.containsKey("isEdit")) {
        return false;
      }
      if (getIsEdit() != that.getIsEdit()) {
        return false;
      }
      if (arguments.containsKey("isNewMember") != that.arguments.containsKey("isNewMember")) {
        return false;
      }
      if (getIsNewMember() != that.getIsNewMember()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Example with isEdit true and isNewMember false: 31*1+1 = 32, then 31*32+0 = 992, then
      // 31*992 plus the action id gives 30752 plus that id.
      int result = 1;
      result = 31 * result + (getIsEdit() ? 1 : 0);
      result = 31 * result + (getIsNewMember() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "LandingToSignup(actionId=" + getActionId() + "){"
          + "isEdit=" + getIsEdit()
          + ", isNewMember=" + getIsNewMember()
          + "}";
    }
  }

  /**
   * Direction to the switch screen with one optional flag, notFromProfile; LandingFragment
   * navigates with it unset, so its bundle is empty.
   */
  public static class LandingToSwitch implements NavDirections {
    private final HashMap arguments = new HashMap();

    private LandingToSwitch() {
    }

    public LandingToSwitch setNotFromProfile(boolean notFromProfile) {
      this.arguments.put("notFromProfile", notFromProfile);
      return this;
    }

    @Override
    public int getActionId() {
      return R.id.landing_to_switch;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("notFromProfile")) {
        boolean notFromProfile = (boolean) arguments.get("notFromProfile");
        __result.putBoolean("notFromProfile", notFromProfile);
      }
      return __result;
    }

    /**
     * Throws NullPointerException when setNotFromProfile was never called, and equals, hashCode
     * and toString call it too.
     */
    public boolean getNotFromProfile() {
      return (boolean) arguments.get("notFromProfile");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      LandingToSwitch that = (LandingToSwitch) object;
      if (arguments.containsKey("notFromProfile") != that.arguments.containsKey("notFromProfile")) {
        return false;
      }
      if (getNotFromProfile() != that.getNotFromProfile()) {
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
      // Example with notFromProfile true: 31*1+1 = 32, then 31*32 plus the action id gives 992
      // plus that id.
      result = 31 * result + (getNotFromProfile() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "LandingToSwitch(actionId=" + getActionId() + "){"
          + "notFromProfile=" + getNotFromProfile()
          + "}";
    }
  }

  /**
   * Direction to the core screen carrying the optional firstUse flag; LandingFragment leaves it
   * unset.
   */
  public static class LandingToCore implements NavDirections {
    private final HashMap arguments = new HashMap();

    private LandingToCore() {
    }

    public LandingToCore setFirstUse(boolean firstUse) {
      this.arguments.put("firstUse", firstUse);
      return this;
    }

    @Override
    public int getActionId() {
      return R.id.landing_to_core;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Only a set firstUse reaches the Bundle; getFirstUse, equals, hashCode and toString unbox
      // the stored value and throw NullPointerException when it was never set.
      if (arguments.containsKey("firstUse")) {
        boolean firstUse = (boolean) arguments.get("firstUse");
        __result.putBoolean("firstUse", firstUse);
      }
      return __result;
    }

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
      LandingToCore that = (LandingToCore) object;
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
      return "LandingToCore(actionId=" + getActionId() + "){"
          + "firstUse=" + getFirstUse()
          + "}";
    }
  }
}
