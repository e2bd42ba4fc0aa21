/*
 * Retrofit interface with two form-encoded POSTs to the relative path api/token, both returning
 * Call<AccessToken>: one exchanges an authorization code, the other a refresh token.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers;

import selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit.AccessToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SpotifyClient {
    /**
     * The caller supplies the Authorization header and grant_type; code and redirect_uri go as
     * form fields.
     */
    @FormUrlEncoded
    @POST("api/token")
    Call<AccessToken> getAccessToken(@Header("Authorization") String clientdata,
                                           @Field("grant_type") String token,
                                           @Field("redirect_uri") String uri,
                                           @Field("code") String code);

    /**
     * Sends only grant_type and refresh_token, plus the header.
     */
    @FormUrlEncoded
    @POST("api/token")
    Call<AccessToken> getRefreshToken(@Header("Authorization") String clientData,
                                       @Field("grant_type") String token,
                                       @Field("refresh_token") String refreshToken);


}
