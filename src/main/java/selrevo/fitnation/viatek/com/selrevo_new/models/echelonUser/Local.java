/*
 * Gson maps the JSON key "email" onto the field, and the class exposes it for reading only, with
 * no setter.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser;

import com.google.gson.annotations.SerializedName;

/**
 * The "local" block of a user: the e-mail the account signs in with.
 */
public class Local {

    @SerializedName("email")
    private String email;

    public String getEmail() {
        return email;
    }
}
