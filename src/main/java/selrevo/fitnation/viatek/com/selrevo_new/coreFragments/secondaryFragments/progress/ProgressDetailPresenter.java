/*
 * Sends the progress screen's POST requests through BasePresenter.postBase, pairing a base address
 * and an endpoint with a bearer header built once from the stored user token. The caller supplies
 * the JSON body and a response code, and that code is passed through unchanged so the view can
 * tell the replies apart.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.progress;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

public class ProgressDetailPresenter extends BasePresenter<BaseView> {

    private String mHeader;
    private Context mContext;

    public ProgressDetailPresenter(Context context) {
        mContext = context;
        // The token is read only here, so this presenter keeps sending the value that was stored
        // when it was created.
        mHeader = "Bearer " + PrefsInteractor.getUserToken(context);
    }


    void postGetStats(String body, int responseCode) {
        String url = "https://api.fitness-app.example/v1/";
        String endpoint = "prevride/get";
        postBase(url, endpoint, body, mHeader, responseCode);
    }

    void postGetLeaderboard(String body, int responseCode) {
        String url = "https://api.fitness-app.example/v1/";
        String endpoint = "statboard/get";
        postBase(url, endpoint, body, mHeader, responseCode);
    }

    void postGetPubnubStats(String body, int responseCode) {
        String url = "https://leaderboard.fitness-app.example/api/progress/prevride/get";
        // The whole path is already in the url, so the endpoint is left empty.
        String endpoint = "";
        postBase(url, endpoint, body, mHeader, responseCode);
    }

    void postGetPubnubLeaderboard(String body, int responseCode) {
        String url = "https://leaderboard.fitness-app.example/api/progress/statsboard/get";
        String endpoint = "";
        postBase(url, endpoint, body, mHeader, responseCode);
    }

    void postGetNewBestTotal(String body, int responseCode) {
        // Uses the same base address as postGetNewPrevStats; only the endpoint differs.
        String url = "https://lbbeta1.temporal.fitness-app.example/api/";
        String endpoint = "getclass";
        postBase(url, endpoint, body, mHeader, responseCode);

    }

    void postGetNewPrevStats(String body, int responseCode) {
        String url = "https://lbbeta1.temporal.fitness-app.example/api/";
        String endpoint = "getpreviousclass";
        postBase(url, endpoint, body, mHeader, responseCode);
    }

}
