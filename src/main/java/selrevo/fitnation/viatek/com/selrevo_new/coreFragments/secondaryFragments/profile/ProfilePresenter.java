/*
 * Runs the profile screen's network requests and upcoming-date filter for ProfileFragment. Each
 * request carries a bearer header built once from the stored user token. The workout fetch chains
 * two requests into one result, which reaches the attached view under a caller-chosen id; favorite
 * and delete requests go through postBase. attachView creates the disposable container that
 * detachView clears, so the fetch has to start between those two calls.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.profile;

import android.content.Context;

import com.google.android.exoplayer2.util.Log;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.DateUtils;
import selrevo.fitnation.viatek.com.selrevo_new.managers.APICall;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.workoutProgress.WorkoutProgressObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class ProfilePresenter extends BasePresenter<BaseView> {
    private Context mContext;
    private String mHeader;

    private static final String FITBIT_REFRESH_WORK = "fitbit_refresh";
    private static final String STRAVA_REFRESH_WORK = "strava_refresh";
    private CompositeDisposable disposable;

    ProfilePresenter(Context context) {
        mContext = context;
        // The token is read once here, so a token saved later is not seen by this presenter.
        mHeader = "Bearer " + PrefsInteractor.getUserToken(mContext);
    }

    /**
     * The workout id is posted as the raw body text.
     */
    void postToggleFavorite(String favBody, int id) {
        String base = "https://api.cycle-studio.example/v1/api/favorites/";
        String endpoint = "toggle";
        postBase(base, endpoint, favBody, mHeader, id);
    }

    void postDeleteWorkouts(String id, int deleteWorkoutId) {
        String base = "https://api.cycle-studio.example/v1/";
        String endpoint = "delete/workouts";
        postBase(base, endpoint, id, mHeader, deleteWorkoutId);
    }

    @SuppressWarnings("unchecked")
    void postGetWorkouts(String progressBody, String classProgressBody, final int programCallId) {
        String base = "https://api.cycle-studio.example/v1/api/workout/";
        String endpoint = "list";
        // concatWith starts the classes request only after the workout list completes, and toList
        // emits both responses as one list in that order. An error in either request skips
        // afterDownload and reaches onError with the same id.
        disposable.add(APICall.getInstance()
                .doPostRequest(base, endpoint, progressBody, mHeader)
                .concatWith(APICall.getInstance().doPostRequest("https://api.cycle-studio.example/v1/", "newclasses/get", classProgressBody, mHeader))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(
                        s -> ifViewAttached(view -> view.afterDownload(s, programCallId)),
                        e -> {
                            ifViewAttached(view -> view.onError(e, programCallId));
                            Log.i("HGHG", programCallId + ": " + e.getMessage() + ", " + Arrays.toString(e.getStackTrace()));
                        }

                ));
    }

    ArrayList<WorkoutProgressObject> getUpcomingWorkouts(ArrayList<WorkoutProgressObject> workoutList) {
        ArrayList<WorkoutProgressObject> upcomingList = new ArrayList<>();
        for (WorkoutProgressObject progressObject : workoutList) {
            // Uses date, falling back to createdAt when date is empty. An entry counts as upcoming
            // only if it is strictly after the current time, so a class tomorrow is kept and one
            // earlier today is not.
            String date = progressObject.getDate().isEmpty() ? progressObject.getCreatedAt() : progressObject.getDate();
            Date objDate = DateUtils.getDateFromApiString(date);
            Date today = Calendar.getInstance().getTime();

            if (objDate.after(today))
                upcomingList.add(progressObject);
        }
        return upcomingList;
    }

    @Override
    protected int dpToPx(int dp, Context context) {
        return super.dpToPx(dp, context);
    }



    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // A new container is made on each attach, because a disposed CompositeDisposable
        // immediately disposes anything added to it.
        disposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Disposing cancels any fetch still running, so its result never reaches a detached view.
        if (!disposable.isDisposed())
            disposable.dispose();
    }
}
