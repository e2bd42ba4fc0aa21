/*
 * A WorkManager job keyed by an app user id that renews the Strava tokens. It reads the stored
 * refresh token, blocks on the refresh request, then saves the new access and refresh tokens and
 * records the refresh time. A user without a stored token ends as success without a request.
 * Missing input fails for good, and a null token or a runtime error is retried.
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
 * Periodic Strava token refresh for the user in "user": trades the stored refresh token for a new
 * pair and stores both with the refresh time. A user without a linked account is left alone.
 */
public class StravaRefreshWorker extends Worker {

    public StravaRefreshWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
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
            String refresh = PrefsInteractor.getStravaRefreshToken(context, user);
            // Empty means no linked account, so there is nothing to renew and no reason to retry.
            if (refresh.isEmpty()) {
                return Result.success();
            }
            AccessToken token = APICall.getInstance().refreshStravaToken("YOUR_STRAVA_CLIENT_ID", "YOUR_STRAVA_CLIENT_SECRET", refresh).blockingGet();
            if (token == null) {
                return Result.retry();
            }
            PrefsInteractor.setStravaAccessToken(context, token.getAccessToken(), user);
            // The refresh token is always overwritten with the returned one, so the token sent
            // above is not kept.
            PrefsInteractor.setStravaRefreshToken(context, token.getRefreshToken(), user);
            PrefsInteractor.setLastStravaRefresh(context, user);
            return Result.success();
        } catch (RuntimeException e) {
            // Any runtime error, including one rethrown by blockingGet, is treated as temporary.
            return Result.retry();
        }
    }
}
