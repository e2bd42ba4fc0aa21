/*
 * Sends the programs screen's POST requests through BasePresenter.postBase. Each call pairs a base
 * URL and path with the caller's JSON body, a bearer authorization header and a request code that
 * the view checks in afterDownload.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.programs;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

public class ProgramsPresenter extends BasePresenter<BaseView> {
    private Context mContext;
    /**
     * Built once, in the constructor, from the stored user token, so a token saved later is not
     * seen by this instance.
     */
    private String mHeader;

    public ProgramsPresenter(Context context){
        mContext = context;
        mHeader = "Bearer " + PrefsInteractor.getUserToken(context);
    }


    void postGetStats(String body, int code){
        // The code is passed through unchanged, so ProgramsFragment can match the reply against
        // 31.
        postBase("https://api.workouts.example/v1/programs/", "progress/get", body, mHeader, code);
    }
    void postToggleFavorite(String body, int code) {
        postBase("https://api.workouts.example/v1/api/favorites/", "toggle", body, mHeader, code);
    }
}
