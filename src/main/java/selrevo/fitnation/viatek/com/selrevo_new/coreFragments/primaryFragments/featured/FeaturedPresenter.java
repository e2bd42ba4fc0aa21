/*
 * Issues the featured screen's network requests and schedules its periodic background refreshes.
 * Each request method fixes a base URL, plus a path for POST requests, and passes these with the
 * caller's value, the shared bearer header and the caller's request code to the inherited getBase
 * or postBase. manageDownload, overridden from the base presenter, forwards a response and its
 * request code to the attached view. Three scheduling methods each enqueue one unique periodic
 * WorkManager job for one worker class, named by the caller's key.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.primaryFragments.featured;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.managers.workManager.FeaturedLiveWorker;
import selrevo.fitnation.viatek.com.selrevo_new.managers.workManager.ProgramsWorker;
import selrevo.fitnation.viatek.com.selrevo_new.managers.workManager.SectionsWorker;

import java.util.concurrent.TimeUnit;

public class FeaturedPresenter extends BasePresenter<BaseView> {

    /**
     * Kept for WorkManager.getInstance in the scheduling methods.
     */
    private Context mContext;
    private String mHeader;

    private static final String FEATURED_LIVE_WORK = "featured_live_work";
    private static final String PROGRAMS_WORK = "programs_work";
    private static final String SECTIONS_WORK = "sections_work";

    public FeaturedPresenter(Context context){
        this.mContext = context;
        // The token is read from preferences once, here, so a token saved after this presenter was
        // created is not sent until a new presenter is built.
        mHeader = "Bearer " + PrefsInteractor.getUserToken(context);
    }


    /**
     * GET helpers pass, in order, the base URL, the caller's value, the shared header and the
     * caller's code to getBase.
     */
    void getLiveClasses(String classType, int code){
        getBase(
                "https://api.workout-service.example/v1/live/day/",
                classType,
                mHeader,
                code);
    }

    void getJoinLive(String programKey, int code){
        getBase(
                "https://api.workout-service.example/v1/live/",
                programKey,
                mHeader,
                code);
    }

    void getButtons(String authKey, int code){
        getBase(
                "https://api.workout-service.example/v1/configuration/buttons",
                authKey,
                mHeader,
                code);
    }


    void getFeatured(String date, int code){
        getBase(
                "https://api.workout-service.example/v1/",
                date,
                mHeader,
                code
        );
    }

    /**
     * POST helpers pass a fixed path segment and the caller's request body string alongside the
     * base URL, header and code.
     */
    void postAddWorkout(String request, int code){
        postBase(
                "https://api.workout-service.example/v1/api/",
                "workout/add",
                request,
                mHeader,
                code
        );
    }


    void postGetPrograms(String request, int code) {
        postBase(
                "https://api.workout-service.example/v1/programs/",
                "get",
                request,
                mHeader,
                code
        );
    }

    void postGetFavorites(String request, int code) {
      postBase(
              "https://api.workout-service.example/v1/api/favorites/",
              "list",
              request,
              mHeader,
              code
      );
    }

    void postToggleFavorite(String request, int code){
        postBase(
                "https://api.workout-service.example/v1/api/favorites/",
                "toggle",
                request,
                mHeader,
                code
        );
    }

    void postGetNotifications(String request, int code){
        postBase(
                "https://api.workout-service.example/v1/api/notifications/",
                "list",
                request,
                mHeader,
                code
        );
    }

    /**
     * Targets a separate leaderboard host but still sends the same bearer header.
     */
    void postLeaveRide(String request, int code){
        postBase(
                "https://leaderboard.workout-service.example/",
                "leave",
                request,
                mHeader,
                code
        );
    }

    void postRemoveWorkout(String request, int code){
        postBase(
                "https://api.workout-service.example/v1/api/workout/",
                "remove",
                request,
                mHeader,
                code
        );
    }

    @Override
    protected void manageDownload(String response, String errorMessage, int requestCode) {
        ifViewAttached(view -> view.afterDownload(response,requestCode));
    }

    /**
     * Schedules FeaturedLiveWorker every 12 hours. A run waits until the device has a network
     * connection and the battery is not low. The key is both the worker's input under
     * classtype_live and the unique work name.
     */
    void startFeaturedLiveWorker(String paramKey){
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build();

        Data inputData = new Data.Builder()
                .putString("classtype_live",paramKey)
                .build();

        PeriodicWorkRequest workRequest =
                new PeriodicWorkRequest.Builder(FeaturedLiveWorker.class,
                        12, TimeUnit.HOURS)
                        .setConstraints(constraints)
                        .setInputData(inputData)
                        .build();

        // REPLACE cancels any existing work with the same unique name and enqueues this request,
        // so calling again with one key restarts the schedule instead of adding a job. The name is
        // the key itself in all three start methods, so one key passed to two of them leaves only
        // the later job.
        WorkManager.getInstance(mContext)
                .enqueueUniquePeriodicWork(
                        paramKey,
                        ExistingPeriodicWorkPolicy.REPLACE,
                        workRequest);
    }

    /**
     * Same setup for ProgramsWorker, but every 6 hours and with the key under classtype_programs.
     */
    void startProgramsWorker(String paramKey) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build();

        Data inputData = new Data.Builder()
                .putString("classtype_programs",paramKey)
                .build();

        PeriodicWorkRequest workRequest =
                new PeriodicWorkRequest.Builder(ProgramsWorker.class,
                        6, TimeUnit.HOURS)
                        .setConstraints(constraints)
                        .setInputData(inputData)
                        .build();

        WorkManager.getInstance(mContext)
                .enqueueUniquePeriodicWork(
                        paramKey,
                        ExistingPeriodicWorkPolicy.REPLACE,
                        workRequest);

    }

    /**
     * Same setup for SectionsWorker, every 6 hours, with the key under classtype_sections.
     */
    void startFeaturedSectionWorker(String paramKey){
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(true)
                .build();

        Data inputData = new Data.Builder()
                .putString("classtype_sections",paramKey)
                .build();

        PeriodicWorkRequest workRequest =
                new PeriodicWorkRequest.Builder(SectionsWorker.class,
                        6, TimeUnit.HOURS)
                        .setConstraints(constraints)
                        .setInputData(inputData)
                        .build();

        WorkManager.getInstance(mContext)
                .enqueueUniquePeriodicWork(
                        paramKey,
                        ExistingPeriodicWorkPolicy.REPLACE,
                        workRequest);
    }


    @Override
    protected int dpToPx(int dp, Context context) {
        return super.dpToPx(dp, context);
    }
}
