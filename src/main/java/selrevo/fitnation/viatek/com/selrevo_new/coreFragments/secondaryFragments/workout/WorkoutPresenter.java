/*
 * Routes each workout-screen call to the shared GET or POST helpers with the right base path,
 * sub-path and bearer header. Calls to partner services instead go to APICall's Single requests,
 * run through subscribe. The presenter also schedules periodic token-refresh workers in
 * WorkManager under a name unique to service and user. attachView keeps the screen in mScreen as
 * well, so partner replies still reach it after it detaches, while partner errors reach it only
 * while attached. The header is built once from the stored token, so every call uses the token
 * present at construction.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.managers.APICall;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.managers.workManager.FitbitRefreshWorker;
import selrevo.fitnation.viatek.com.selrevo_new.managers.workManager.StravaRefreshWorker;
import selrevo.fitnation.viatek.com.selrevo_new.managers.workManager.UnderArmourRefreshWorker;
import selrevo.fitnation.viatek.com.selrevo_new.models.constants.ApiConstants;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import org.json.JSONArray;

import java.util.concurrent.TimeUnit;

/**
 * Makes the workout screen's calls: the live stream url, the instructor playlist, the ride join,
 * update and leave, the leaderboard, ratings, program progress, partner points and the uploads to
 * Fitbit, Strava and Under Armour with their token refreshes. Replies go to the view's
 * afterDownload with the request id they were started with, failures to onError.
 */
public class WorkoutPresenter extends BasePresenter<WorkoutView> {

    /**
     * Client ids and secrets, sent with each refresh token to that service's token refresh call.
     */
    private static final String FITBIT_CLIENT_ID = "YOUR_FITBIT_CLIENT_ID";
    private static final String FITBIT_CLIENT_SECRET = "YOUR_FITBIT_CLIENT_SECRET";
    private static final String STRAVA_CLIENT_ID = "YOUR_STRAVA_CLIENT_ID";
    private static final String STRAVA_CLIENT_SECRET = "YOUR_STRAVA_CLIENT_SECRET";
    private static final String UNDER_ARMOUR_CLIENT_ID = "YOUR_UNDER_ARMOUR_CLIENT_ID";
    private static final String UNDER_ARMOUR_CLIENT_SECRET = "YOUR_UNDER_ARMOUR_CLIENT_SECRET";

    private String mHeader;
    private Context mContext;
    /** The screen the partner replies go to; kept after it detaches. */
    private WorkoutView mScreen;

    public WorkoutPresenter(Context context) {
        this.mContext = context;
        mHeader = "Bearer " + PrefsInteractor.getUserToken(context);
    }

    void getLiveUrl(String path, int requestId) {
        getBase(ApiConstants.API_PATHS.LIVE_API_BASE, path, mHeader, requestId);
    }

    void getMedianetPlaylist(String id, int requestId) {
        getBase(ApiConstants.API_PATHS.MEDIANET_PLAYLIST, id, mHeader, requestId);
    }

    void postGetMedianetStream(String json, int requestId) {
        postBase(ApiConstants.API_PATHS.MEDIANET_STREAM, "", json, mHeader, requestId);
    }

    void postJoinRide(String json, int requestId) {
        // Join and leave share the join/leave base and differ only in the sub-path.
        postBase(ApiConstants.API_PATHS.JOIN_LEAVE_API_BASE, "join", json, mHeader, requestId);
    }

    void postUpdateRide(String json, int requestId) {
        postBase(ApiConstants.API_PATHS.UPDATE_RIDE_API_BASE, "update", json, mHeader, requestId);
    }

    void postLeaveRide(String json, int requestId) {
        postBase(ApiConstants.API_PATHS.JOIN_LEAVE_API_BASE, "leave", json, mHeader, requestId);
    }

    void postGetLeaderboard(String json, int requestId) {
        postBase(ApiConstants.API_PATHS.RIDE_LEADERBOARD_API_BASE, "", json, mHeader, requestId);
    }

    void postSubmitProgress(String json, int requestId) {
        postBase(ApiConstants.API_PATHS.PROGRAMS_API_BASE, "progress/add", json, mHeader, requestId);
    }

    void postRatingExists(String json, int requestId) {
        // Checking and adding a rating share the general API base, under "rating/exists" and
        // "rating/add".
        postBase(ApiConstants.API_PATHS.API_BASE, "rating/exists", json, mHeader, requestId);
    }

    void postRatingAdd(String json, int requestId) {
        postBase(ApiConstants.API_PATHS.API_BASE, "rating/add", json, mHeader, requestId);
    }

    void postHumana(FormBody body, int requestId) {
        // Sent with the user's own token from the user model instead of the bearer header.
        subscribe(APICall.getInstance().doPostHumana(ApiConstants.API_PATHS.HUMANA_BASE, body,
                EchelonUserInteractor.getInstance().getUser().getCustomerHumanaToken()), requestId);
    }

    void postAddFitbit(String name, String accessToken, String fitbitUserId, int calories, int durationSeconds, double distance) {
        // Every upload passes the same fixed id, 0x7fff or 32767, rather than a caller's id, so
        // all upload replies arrive under one code.
        subscribe(APICall.getInstance().addActivityToFitbit(name, calories, durationSeconds, distance, accessToken, fitbitUserId), 0x7fff);
    }

    void postRefreshFibit(String refreshToken, int requestId) {
        subscribe(APICall.getInstance().refreshFitbitToken(FITBIT_CLIENT_ID, FITBIT_CLIENT_SECRET, refreshToken), requestId);
    }

    void postAddStrava(String name, String accessToken, int calories, int durationSeconds, double distance, String activityType) {
        subscribe(APICall.getInstance().addActivityToStrava(name, calories, durationSeconds, distance, accessToken, activityType), 0x7fff);
    }

    void postRefreshStrava(String refreshToken, int requestId) {
        subscribe(APICall.getInstance().refreshStravaToken(STRAVA_CLIENT_ID, STRAVA_CLIENT_SECRET, refreshToken), requestId);
    }

    void postAddUnderArmour(JSONArray items, String clientId, String userId, String accessToken) {
        // Takes its client id from the caller, not from UNDER_ARMOUR_CLIENT_ID, which only the
        // refresh uses.
        subscribe(APICall.getInstance().addActivityToUnderArmour(items, clientId, userId, accessToken), 0x7fff);
    }

    void postRefreshUnderArmour(String refreshToken, int requestId, String userId) {
        // Unlike the other refreshes, this one also sends the user id.
        subscribe(APICall.getInstance().refreshUnderArmourToken(UNDER_ARMOUR_CLIENT_ID, UNDER_ARMOUR_CLIENT_SECRET, refreshToken, userId), requestId);
    }

    void startPeriodicFitbitRefresh(int delayMinutes) {
        // Fitbit and Under Armour refresh every 425 minutes (7 h 5 min) and Strava every 305
        // minutes (5 h 5 min).
        startPeriodic(FitbitRefreshWorker.class, "fitbit_refresh", 425, delayMinutes);
    }

    void startPeriodicStravaRefresh(int delayMinutes) {
        startPeriodic(StravaRefreshWorker.class, "strava_refresh", 305, delayMinutes);
    }

    void startPeriodicUnderArmourRefresh(int delayMinutes) {
        startPeriodic(UnderArmourRefreshWorker.class, "under_armour_refresh", 425, delayMinutes);
    }

    /**
     * Same unique work (name + user id, REPLACE) the More screen starts when a service is linked.
     */
    private void startPeriodic(Class<? extends ListenableWorker> worker, String name, int periodMinutes, int delayMinutes) {
        // The user id both names the work and goes into the worker's input data under "user".
        String user = EchelonUserInteractor.getInstance().getUser().getId();
        // The period is in minutes, and only the first run is held back by delayMinutes.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(worker, periodMinutes, TimeUnit.MINUTES)
                .setInitialDelay(delayMinutes, TimeUnit.MINUTES)
                .setInputData(new Data.Builder().putString("user", user).build())
                .build();
        // For user 42 and Fitbit the name is "fitbit_refresh42"; REPLACE cancels any schedule
        // already under that name, so calling this again restarts the timing rather than adding a
        // second worker.
        WorkManager.getInstance(mContext).enqueueUniquePeriodicWork(name + user, ExistingPeriodicWorkPolicy.REPLACE, request);
    }

    @Override
    public void attachView(WorkoutView view) {
        super.attachView(view);
        // Kept after detach; subscribe's success path calls it directly rather than through
        // ifViewAttached.
        mScreen = view;
    }

    /**
     * Runs a partner call on a background thread; its reply (a token for the refreshes) goes to the
     * screen under requestId, also once the ride has ended and the screen has left (the uploads
     * run then, and a refreshed token is followed by its upload). The upload replies carry an id
     * the view does not handle.
     */
    private void subscribe(Single<?> request, int requestId) {
        // The subscription goes into APICall's shared disposable, not one this presenter owns.
        // With no observeOn, afterDownload runs on an io scheduler thread, so the screen must move
        // any view work to the UI thread itself.
        APICall.getInstance().getDisposable().add(request
                .subscribeOn(Schedulers.io())
                .subscribe(response -> mScreen.afterDownload(response, requestId),
                        error -> ifViewAttached(view -> view.onError(error.getMessage(), requestId))));
    }
}
