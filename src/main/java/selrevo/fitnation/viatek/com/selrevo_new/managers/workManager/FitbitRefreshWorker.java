/*
 * A WorkManager job keyed by an app user id. It reads that user's Fitbit refresh token from
 * PrefsInteractor and blocks on the refresh request. It then writes the new access and refresh
 * tokens and records the refresh time. Missing input fails permanently, a null token or a runtime
 * error is retried, and an empty stored token ends as success without any request.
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
 * Periodic Fitbit token refresh for the user in "user": trades the stored refresh token for a new
 * pair and stores both with the refresh time. A user without a linked account is left alone.
 */
public class FitbitRefreshWorker extends Worker {

    public FitbitRefreshWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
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
            String refresh = PrefsInteractor.getFitbitRefreshToken(context, user);
            // Empty means no linked account; returning success instead of retry stops repeated
            // attempts for a user with nothing to refresh.
            if (refresh.isEmpty()) {
                return Result.success();
            }
            AccessToken token = APICall.getInstance().refreshFitbitToken("YOUR_FITBIT_CLIENT_ID", "YOUR_FITBIT_CLIENT_SECRET", refresh).blockingGet();
            if (token == null) {
                return Result.retry();
            }
            PrefsInteractor.setFitbitAccessToken(context, token.getAccessToken(), user);
            // Both tokens are replaced, so the refresh token sent above is no longer stored and
            // the next run sends the new one.
            PrefsInteractor.setFitbitRefreshToken(context, token.getRefreshToken(), user);
            PrefsInteractor.setLastFitbitRefresh(context, user);
            return Result.success();
        } catch (RuntimeException e) {
            // Any runtime error, including those blockingGet rethrows, counts as temporary.
            return Result.retry();
        }
    }
}
