/*
 * Sends the schedule screen's server calls and hands every response back to the attached view.
 * Each request method passes a caller-built payload, the shared authorization header and the
 * caller's request code to postBase or getBase. The request code returns unchanged with the
 * response, which is how the view tells the replies apart.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.primaryFragments.schedule;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

public class SchedulePresenter extends BasePresenter<BaseView> {
    private Context mContext;
    private String mHeader;

    public SchedulePresenter(Context context) {
        mContext = context;
        // The header is built once from the token stored at construction time, so every later
        // request from this presenter sends that same value.
        mHeader = "Bearer " + PrefsInteractor.getUserToken(mContext);
    }

    void postGetSchedules(String payload, int requestCode) {
        postBase("https://api.vendor.example/v1/api/schedule/get", "", payload, mHeader, requestCode);
    }

    void postGetWorkoutIds(String payload, int requestCode) {
        // The list, add and remove calls share one base endpoint and differ only in the path
        // segment passed as the second argument.
        postBase("https://api.vendor.example/v1/api/workout/", "list", payload, mHeader, requestCode);
    }

    void postAddWorkout(String payload, int requestCode) {
        postBase("https://api.vendor.example/v1/api/workout/", "add", payload, mHeader, requestCode);
    }

    void postRemoveWorkout(String payload, int requestCode) {
        postBase("https://api.vendor.example/v1/api/workout/", "remove", payload, mHeader, requestCode);
    }

    void getJoinLive(String payload, int requestCode) {
        getBase("https://api.vendor.example/v1/live/", payload, mHeader, requestCode);
    }

    void getButtons(String payload, int requestCode) {
        getBase("https://api.vendor.example/v1/configuration/buttons", payload, mHeader, requestCode);
    }

    @Override
    protected void manageDownload(String response, String from, int requestCode) {
        // The origin argument is dropped; only the response text and the request code reach the
        // view, through ifViewAttached.
        ifViewAttached((view) -> view.afterDownload(response, requestCode));
    }

    @Override
    protected int dpToPx(int dp, Context context) {
        return super.dpToPx(dp, context);
    }
}
