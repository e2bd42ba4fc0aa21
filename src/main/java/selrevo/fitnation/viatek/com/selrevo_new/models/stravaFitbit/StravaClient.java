/*
 * Declares the Strava calls that Retrofit turns into form-encoded POSTs: a code-for-token
 * exchange, a token refresh, and manual activity creation. The two token calls authenticate with
 * client_id and client_secret in the body, while createActivity relies on an Authorization header
 * that the caller builds from the token.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface StravaClient {
    /**
     * Only this call carries the static Accept header asking for JSON.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("api/v3/oauth/token")
    Call<AccessToken> getAccessToken(@Field("client_id") String clientId,
                                     @Field("client_secret") String secret,
                                     @Field("code") String code,
                                     @Field("grant_type") String grantType);


    @FormUrlEncoded
    @POST("api/v3/oauth/token")
    Call<AccessToken> refreshToken(@Field("client_id") String clientId,
                                   @Field("client_secret") String secret,
                                   @Field("grant_type") String grantType,
                                   @Field("refresh_token") String refreshToken);


    /**
     * duration and calories are boxed, so Retrofit leaves a null one out of the form, while
     * distance is a primitive float and is always sent.
     */
    @FormUrlEncoded
    @POST("api/v3/activities")
    Call<StravaWorkout> createActivity(@Header("Authorization") String token,
                                       @Field("name") String name,
                                       @Field("type") String type,
                                       @Field("start_date_local") String dateTime,
                                       @Field("elapsed_time") Integer duration,
                                       @Field("calories") Integer calories,
                                       @Field("distance") float distance
                                       );

}
