/*
 * Presenter for the progress screen. Each of its request methods sends an authenticated POST
 * through the inherited postBase, passing the caller's body and request code unchanged. The bearer
 * header is built once, from the stored user token, when the presenter is created. Requests go to
 * three different hosts, and each method fixes its own base and path.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.primaryFragments.progress;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

public class ProgressPresenter extends BasePresenter<BaseView> {

    private Context mContext;
    private String mHeader;


    public ProgressPresenter(Context context) {
        mContext = context;
        mHeader = "Bearer " + PrefsInteractor.getUserToken(context);
    }

    @Override
    protected int dpToPx(int dp, Context context) {
        return super.dpToPx(dp, context);
    }

    void postGetWorkoutProgress(String body, int requestCode){
        postBase("https://api.fitapp.example/v1/", "newclasses/sorted/get", body, mHeader, requestCode);
    }

    void postGetPubnubProgress(String body, int requestCode){
        // Uses the same host as the gettotals and delete calls, which is separate from the main
        // API host used by the workout methods.
        postBase("https://lbbeta1.temporal.fitapp.example/api/", "get", body, mHeader, requestCode);
    }

    void postGetFullWorkout(String body, int requestCode){
        postBase("https://api.fitapp.example/v1/", "videoinfo/get", body, mHeader, requestCode);
    }

    void postDeleteWorkout(String body, int requestCode){
        postBase("https://api.fitapp.example/v1/", "delete/workouts", body, mHeader, requestCode);
    }

    void postGetTotalWorkouts(String body, int requestCode){
        postBase("https://lbbeta1.temporal.fitapp.example/api/", "gettotals", body, mHeader, requestCode);
    }

    void postDeleteNewWorkout(String body, int requestCode){
        postBase("https://lbbeta1.temporal.fitapp.example/api/", "delete", body, mHeader, requestCode);
    }

    void postGetPubnubBadges(String body, int requestCode){
        // Unlike the other methods, the whole endpoint is in the base argument and the path is
        // empty.
        postBase("https://leaderboard.fitapp.example/api/progress/badges/get", "", body, mHeader, requestCode);
    }

}
