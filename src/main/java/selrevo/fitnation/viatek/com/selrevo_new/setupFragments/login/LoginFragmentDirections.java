/*
 * Builds the navigation actions that leave the login destination. loginToForgotpass is a plain
 * action without arguments. LoginToSwitch carries an optional notFromProfile flag that is written
 * to the Bundle only if it was set. Its equals, hashCode and toString all read that flag through
 * getNotFromProfile.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.login;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;

import java.util.HashMap;

public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  @NonNull
  public static LoginToSwitch loginToSwitch() {
    return new LoginToSwitch();
  }

  @NonNull
  public static NavDirections loginToForgotpass() {
    return new ActionOnlyNavDirections(R.id.login_to_forgotpass);
  }

  /**
   * Created only through loginToSwitch; setNotFromProfile returns the same instance so calls can
   * be chained.
   */
  public static class LoginToSwitch implements NavDirections {
    /**
     * Raw map keyed by argument name; the boolean is boxed when stored and unboxed when read back.
     */
    private final HashMap arguments = new HashMap();

    private LoginToSwitch() {
    }

    @NonNull
    public LoginToSwitch setNotFromProfile(boolean notFromProfile) {
      this.arguments.put("notFromProfile", notFromProfile);
      return this;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key goes into the Bundle only when it was set, so an unset flag leaves the Bundle
      // empty.
      if (arguments.containsKey("notFromProfile")) {
        boolean notFromProfile = (boolean) arguments.get("notFromProfile");
        __result.putBoolean("notFromProfile", notFromProfile);
      }
      return __result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.login_to_switch;
    }

    @SuppressWarnings("unchecked")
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
      LoginToSwitch that = (LoginToSwitch) object;
      // Two instances differ when only one of them has the flag set.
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
      // Example: a true flag gives 31 * (31 + 1) = 992 plus the action id, while false gives 961
      // plus the action id.
      result = 31 * result + (getNotFromProfile() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "LoginToSwitch(actionId=" + getActionId() + "){"
          + "notFromProfile=" + getNotFromProfile()
          + "}";
    }
  }
}
