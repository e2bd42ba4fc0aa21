/*
 * Gson target for an OAuth token reply: each field is filled from the snake_case JSON key named on
 * it, and a field missing from a reply keeps its Java default.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token reply shared by the Fitbit, Strava, Under Armour and Spotify token exchanges.
 */
public class AccessToken {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    /**
     * Read from expires_in as a whole number; it stays 0 when the reply lacks the key.
     */
    @SerializedName("expires_in")
    private int expiresIn;

    /** The provider's id of the signed-in account (Fitbit and Under Armour send it). */
    @SerializedName("user_id")
    private String userId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getUserId() {
        return userId;
    }
}
