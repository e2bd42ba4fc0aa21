/*
 * A WorkManager job that keeps one app user's Spotify access token current. It reads the stored
 * refresh token and blocks on the refresh call. It then writes back the new access token, the
 * refresh token when one is returned, and the token's lifetime. Missing input fails for good; a
 * null token or a runtime error is retried, and a user with no stored refresh token ends as
 * success without a request.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers.workManager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import selrevo.fitnation.viatek.com.selrevo_new.managers.APICall;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit.AccessToken;

/**
 * Periodic Spotify token refresh for the user in "user": trades the stored refresh token for a new
 * access token and stores it with its lifetime. A user without a linked account is left alone.
 */
public class SpotifyRefreshWorker extends Worker {

    public SpotifyRefreshWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String user = getInputData().getString("user");
        Context context = getApplicationContext();
        if (user == null) {
            return Result.failure();
        }
        try {
            String refresh = PrefsInteractor.getSpotifyRefreshToken(context, user);
            // Empty means no linked account; success stops retries for a user with nothing to
            // refresh.
            if (refresh.isEmpty()) {
                return Result.success();
            }
            AccessToken token = APICall.getInstance().getSpotifyRefreshToken("SPOTIFY_CLIENT_ID", "SPOTIFY_CLIENT_SECRET", refresh).blockingGet();
            if (token == null) {
                return Result.retry();
            }
            PrefsInteractor.setSpotifyAccessToken(context, token.getAccessToken(), user);
            // Spotify sends a new refresh token only sometimes; the stored one stays otherwise.
            if (token.getRefreshToken() != null && !token.getRefreshToken().isEmpty()) {
                PrefsInteractor.setSpotifyRefreshToken(context, token.getRefreshToken(), user);
            }
            // The lifetime is stored as the reply gives it, the same way keepToken stores it when
            // the account is linked.
            PrefsInteractor.setSpotifyExpiresIn(context, token.getExpiresIn(), user);
            return Result.success();
        } catch (RuntimeException e) {
            // Runtime errors, including those blockingGet rethrows, count as temporary, so
            // WorkManager runs the job again later.
            return Result.retry();
        }
    }
}
