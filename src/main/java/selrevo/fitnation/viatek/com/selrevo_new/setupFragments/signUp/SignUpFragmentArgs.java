/*
 * Holds the two boolean navigation arguments for the sign-up screen, isEdit and isNewMember, in a
 * string-keyed map and converts them to and from an Android Bundle. fromBundle copies only the
 * keys present in the incoming Bundle, and toBundle writes back only the keys present in the map,
 * so an argument that is absent stays absent in both directions. The nested Builder keeps its own
 * map, which is copied from an existing instance when one is given, and build passes that map to a
 * new instance that copies it again, so later builder calls never change an object that was
 * already built.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.signUp;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SignUpFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private SignUpFragmentArgs() {
    }

    private SignUpFragmentArgs(HashMap hashMap) {
        // Copies the entries rather than keeping the caller's map, so the Builder can go on
        // changing its own map without affecting this instance.
        this.arguments.putAll(hashMap);
    }

    public static SignUpFragmentArgs fromBundle(Bundle bundle) {
        SignUpFragmentArgs signUpFragmentArgs = new SignUpFragmentArgs();
        // Sets the loader the Bundle uses for any unparceling before it is read.
        bundle.setClassLoader(SignUpFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("isEdit")) {
            signUpFragmentArgs.arguments.put("isEdit", bundle.getBoolean("isEdit"));
        }
        if (bundle.containsKey("isNewMember")) {
            signUpFragmentArgs.arguments.put("isNewMember", bundle.getBoolean("isNewMember"));
        }
        return signUpFragmentArgs;
    }

    public boolean getIsEdit() {
        // Unboxes the stored Boolean, so the key must have been set through fromBundle or the
        // Builder first; if it is missing, get returns null and the unboxing throws
        // NullPointerException.
        return (Boolean) this.arguments.get("isEdit");
    }

    public boolean getIsNewMember() {
        return (Boolean) this.arguments.get("isNewMember");
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("isEdit")) {
            bundle.putBoolean("isEdit", (Boolean) this.arguments.get("isEdit"));
        }
        if (this.arguments.containsKey("isNewMember")) {
            bundle.putBoolean("isNewMember", (Boolean) this.arguments.get("isNewMember"));
        }
        return bundle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SignUpFragmentArgs signUpFragmentArgs = (SignUpFragmentArgs) obj;
        if (this.arguments.containsKey("isEdit") != signUpFragmentArgs.arguments.containsKey("isEdit") || getIsEdit() != signUpFragmentArgs.getIsEdit() || this.arguments.containsKey("isNewMember") != signUpFragmentArgs.arguments.containsKey("isNewMember") || getIsNewMember() != signUpFragmentArgs.getIsNewMember()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the usual 31-multiplier mix over the two flags; for example, isEdit true and
        // isNewMember false gives (1 + 31) * 31 + 0 = 992.
        return (((getIsEdit() ? 1 : 0) + 31) * 31) + (getIsNewMember() ? 1 : 0);
    }

    public String toString() {
        return "SignUpFragmentArgs{isEdit=" + getIsEdit() + ", isNewMember=" + getIsNewMember() + "}";
    }

    public static class Builder {
        private final HashMap arguments;

        public Builder() {
            this.arguments = new HashMap();
        }

        public Builder(SignUpFragmentArgs signUpFragmentArgs) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            // Starts from a copy of the source's entries, so setters called on this builder leave
            // the source instance unchanged.
            hashMap.putAll(signUpFragmentArgs.arguments);
        }

        public SignUpFragmentArgs build() {
            return new SignUpFragmentArgs(this.arguments);
        }

        public Builder setIsEdit(boolean z) {
            this.arguments.put("isEdit", Boolean.valueOf(z));
            return this;
        }

        public Builder setIsNewMember(boolean z) {
            this.arguments.put("isNewMember", Boolean.valueOf(z));
            return this;
        }

        public boolean getIsEdit() {
            return (Boolean) this.arguments.get("isEdit");
        }

        public boolean getIsNewMember() {
            return (Boolean) this.arguments.get("isNewMember");
        }
    }
}
