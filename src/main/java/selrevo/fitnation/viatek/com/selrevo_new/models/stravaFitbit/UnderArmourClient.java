/*
 * Declares the Under Armour calls for Retrofit: a token exchange, a token refresh, and posting
 * diary items. Each path starts with a slash, so Retrofit resolves it against the host root of the
 * base URL and drops any path segments the base URL carries.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UnderArmourClient {
    /**
     * The form is sent with a static Content-Type header.
     */
    @FormUrlEncoded
    @Headers({
            "Accept: application/json",
            "Content-Type: application/x-www-form-urlencoded"
    })
    @POST("/oauth2/token")
    Call<AccessToken> getAccessToken(@Field("grant_type") String grantType,
                                     @Field("code") String authCode,
                                     @Field("redirect_uri") String redirectUrl,
                                     @Field("client_id") String clientId,
                                     @Field("client_secret") String clientSecret);


    /**
     * Unlike the Strava and Fitbit refresh calls, this one also sends user_id alongside the client
     * credentials.
     */
    @FormUrlEncoded
    @Headers({
            "Accept: application/json",
            "Content-Type: application/x-www-form-urlencoded"
    })
    @POST("/oauth2/token")
    Call<AccessToken> refreshToken(@Field("grant_type") String grantType,
                                   @Field("refresh_token") String refreshToken,
                                    @Field("client_id") String clientId,
                                    @Field("client_secret") String clientSecret,
                                    @Field("user_id") String userId);

    /**
     * items is a single form field; unless a converter supplies otherwise, Retrofit turns it into
     * text with toString(), which for a JSONArray is its compact JSON. The client and user ids
     * travel as headers, not as form fields.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("/diary/")
    Call<UnderArmourWorkout> createDiaryEntry(@Header("Authorization") String authHeader,
                                              @Header("mfp-client-id") String clientId,
                                              @Header("mfp-user-id") String userId,
                                              @Field("items") JSONArray items);


}
