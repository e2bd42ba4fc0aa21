/*
 * Supplies the navigation actions that leave the sign-up screen: one action toward landing with no
 * arguments, and two actions toward the switch and product screens that each carry one optional
 * boolean argument. Each action that takes an argument stores it in a private map, reports a fixed
 * action id, and builds a fresh Bundle on every getArguments call that holds the argument only if
 * its setter was called. Callers get an action from a static factory and may chain the setter
 * before using the result as a NavDirections value.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.signUp;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;

import java.util.HashMap;

public class SignUpFragmentDirections {
    private SignUpFragmentDirections() {
    }

    public static NavDirections signupToLanding() {
        // This action takes no arguments, so only the destination id is wrapped.
        return new ActionOnlyNavDirections(R.id.signup_to_landing);
    }

    public static SignupToSwitch signupToSwitch() {
        return new SignupToSwitch();
    }

    public static SignupToProduct signupToProduct() {
        return new SignupToProduct();
    }

    public static class SignupToSwitch implements NavDirections {
        private final HashMap arguments;

        private SignupToSwitch() {
            this.arguments = new HashMap();
        }

        public SignupToSwitch setNotFromProfile(boolean z) {
            // Returns this so that the setter can be chained directly onto signupToSwitch().
            this.arguments.put("notFromProfile", Boolean.valueOf(z));
            return this;
        }

        public int getActionId() {
            return R.id.signup_to_switch;
        }

        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // When the setter was never called, the key is left out and the Bundle is empty.
            if (this.arguments.containsKey("notFromProfile")) {
                bundle.putBoolean("notFromProfile", (Boolean) this.arguments.get("notFromProfile"));
            }
            return bundle;
        }

        public boolean getNotFromProfile() {
            // Unboxes the stored value, so setNotFromProfile must have been called first;
            // otherwise the null result throws NullPointerException.
            return (Boolean) this.arguments.get("notFromProfile");
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            SignupToSwitch signupToSwitch = (SignupToSwitch) obj;
            // Two actions are equal only when they agree on whether the flag is set, on its value
            // and on the action id.
            if (this.arguments.containsKey("notFromProfile") == signupToSwitch.arguments.containsKey("notFromProfile") && getNotFromProfile() == signupToSwitch.getNotFromProfile() && getActionId() == signupToSwitch.getActionId()) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // Mixes the flag with the action id; with notFromProfile false this is (0 + 31) * 31 =
            // 961 plus the id of signup_to_switch.
            return (((getNotFromProfile() ? 1 : 0) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "SignupToSwitch(actionId=" + getActionId() + "){notFromProfile=" + getNotFromProfile() + "}";
        }
    }

    public static class SignupToProduct implements NavDirections {
        private final HashMap arguments;

        private SignupToProduct() {
            this.arguments = new HashMap();
        }

        public SignupToProduct setFromMore(boolean z) {
            this.arguments.put("fromMore", Boolean.valueOf(z));
            return this;
        }

        public int getActionId() {
            return R.id.signup_to_product;
        }

        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // As with SignupToSwitch, fromMore is written only if setFromMore was called.
            if (this.arguments.containsKey("fromMore")) {
                bundle.putBoolean("fromMore", (Boolean) this.arguments.get("fromMore"));
            }
            return bundle;
        }

        public boolean getFromMore() {
            return (Boolean) this.arguments.get("fromMore");
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            SignupToProduct signupToProduct = (SignupToProduct) obj;
            if (this.arguments.containsKey("fromMore") == signupToProduct.arguments.containsKey("fromMore") && getFromMore() == signupToProduct.getFromMore() && getActionId() == signupToProduct.getActionId()) {
                return true;
            }
            return false;
        }

        public int hashCode() {
            // With fromMore true this is (1 + 31) * 31 = 992 plus the id of signup_to_product.
            return (((getFromMore() ? 1 : 0) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "SignupToProduct(actionId=" + getActionId() + "){fromMore=" + getFromMore() + "}";
        }
    }
}
