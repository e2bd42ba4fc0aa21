/*
 * A WorkManager job keyed by an app user id that renews the Under Armour tokens. It reads the
 * stored refresh token and the Under Armour user id and blocks on the refresh request. It then
 * saves the token lifetime, both tokens and the refresh time. A user without a stored token ends
 * as success without a request. Missing input fails for good, and a null token or a runtime error
 * is retried.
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
 * Periodic Under Armour token refresh for the user in "user": trades the stored refresh token for a new
 * pair and stores both with the refresh time. A user without a linked account is left alone.
 */
public class UnderArmourRefreshWorker extends Worker {

    public UnderArmourRefreshWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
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
            String refresh = PrefsInteractor.getUnderArmourRefreshToken(context, user);
            if (refresh.isEmpty()) {
                // Empty means no linked account; success avoids retries for a user with nothing to
                // refresh.
                return Result.success();
            }
            AccessToken token = APICall.getInstance().refreshUnderArmourToken("YOUR_UNDER_ARMOUR_CLIENT_ID", "YOUR_UNDER_ARMOUR_CLIENT_SECRET", refresh,
                    PrefsInteractor.getUnderArmourUserId(context, user)).blockingGet();
            if (token == null) {
                return Result.retry();
            }
            // The returned lifetime is saved together with the tokens; note that this setter takes
            // the user before the value, unlike the token setters below.
            PrefsInteractor.setUATokenExpireTime(context, user, token.getExpiresIn());
            PrefsInteractor.setUnderArmourAccessToken(context, token.getAccessToken(), user);
            PrefsInteractor.setUnderArmourRefreshToken(context, token.getRefreshToken(), user);
            PrefsInteractor.setLastUnderArmourRefresh(context, user);
            return Result.success();
        } catch (RuntimeException e) {
            // Runtime errors, including those blockingGet rethrows, are treated as temporary.
            return Result.retry();
        }
    }
}
