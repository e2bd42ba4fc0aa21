/*
 * Sends three workout requests through the base presenter: a full-workout fetch and two deletes.
 * Each request passes the given id as the third argument of postBase, together with a bearer
 * header and the caller's request id. The delete that takes a workout id goes to a different base
 * URL from the other two.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.progress;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

public class ProgressListPresenter extends BasePresenter<BaseView> {

    private String mHeader;
    private Context mContext;

    public ProgressListPresenter(Context context) {
        mContext = context;
        // Built once at construction, so a token stored later is not picked up by this instance.
        mHeader = "Bearer " + PrefsInteractor.getUserToken(context);
    }

    void postGetFullWorkout(String programId, int requestId){
        postBase("https://api.fitness.example/v1/", "videoinfo/get", programId, mHeader, requestId);
    }

    void postDeleteWorkout(String programId, int requestId){
        postBase("https://api.fitness.example/v1/", "delete/workouts", programId, mHeader, requestId);
    }

    void postDeleteNewWorkout(String workoutId, int requestId){
        postBase("https://leaderboard.fitness.example/api/", "progress/workout/delete", workoutId, mHeader, requestId);
    }

    @Override
    protected int dpToPx(int dp, Context context) {
        return super.dpToPx(dp, context);
    }

}
