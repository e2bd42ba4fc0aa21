/*
 * Declares three form-encoded Fitbit HTTP calls for Retrofit: trading an authorization code for an
 * AccessToken, refreshing that token, and logging an activity for a user. Each method only builds
 * a Call, which sends nothing until it is executed or enqueued, so a token call must complete
 * before addWorkout has a bearer value to send.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FitbitClient {
    /**
     * The authorization string goes out verbatim as the Authorization header, so the caller must
     * already include its scheme prefix.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Call<AccessToken> getAccessToken(@Header("Authorization") String authorization,
                                     @Field("grant_type") String grant,
                                     @Field("redirect_uri") String uri,
                                     @Field("code") String code);

    @FormUrlEncoded
    @POST("oauth2/token")
    Call<AccessToken> refreshToken(@Header("Authorization") String authorization,
                                   @Field("grant_type") String grant,
                                   @Field("refresh_token") String code);

    /**
     * userId replaces {user} in the path; calories and duration are primitives, so they are always
     * sent, even when zero.
     */
    @FormUrlEncoded
    @POST("1/user/{user}/activities.json")
    Call<FitbitWorkout> addWorkout(@Header("Authorization") String bearer,
                                   @Field("activityName") String name,
                                   @Field("manualCalories") int calories,
                                   @Field("startTime") String time,
                                   @Field("durationMillis") int duration,
                                   @Field("date") String date,
                                   @Field("distance") double distance,
                                   @Path("user") String userId);
}
