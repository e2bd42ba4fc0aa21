/*
 * Sends the leaderboard preference, nickname, metrics and image calls, all carrying the bearer
 * header built at construction. JSON bodies go through postBase, multipart uploads from a Uri go
 * through postMPBase, and getSingleUser uses getBase. Replies pass through manageDownload, which
 * keeps the reply for request code 283 as the current user and forwards all other codes to the
 * base handling.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.leaderboardPreferences;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import java.util.HashMap;

public class LeaderboardPreferencesPresenter extends BasePresenter<BaseView> {

    private Context mContext;
    private String mHeader;



     public LeaderboardPreferencesPresenter(Context context){
        this.mContext = context;
        // The token is read once here, so later calls on this instance reuse it.
        mHeader = "Bearer " + PrefsInteractor.getUserToken(mContext);
    }

    void postUpdatePrefs(String body, int requestCode){
         postBase("https://api.service.example/v1/","user/leaderboard/preferences",body,mHeader,requestCode);
    }

    void postUpdateComment(String body, int requestCode) {
        postBase("https://api.service.example/v1/", "user/leaderboard/preferences/old/city", body, mHeader, requestCode);
    }

    void postMPImage(HashMap<String, String> headerParams, Uri uri, int requestCode) {
        postMPBase("https://api.service.example/v1/", "user/image", headerParams, uri, mHeader, requestCode);
    }

    void getSingleUser(String id, int requestCode) {
        // The id alone forms the path below the base.
        getBase("https://api.service.example/v1/", id, mHeader, requestCode);
    }

    void postMP(String endpoint, HashMap<String, String> headerParams, Uri uri, int requestCode) {
        // Unlike the other uploads, the endpoint here comes from the caller and sits under the
        // api/ path.
        postMPBase("https://api.service.example/v1/api/", endpoint, headerParams, uri, mHeader, requestCode);
    }

    void postUpdateNickname(String body, int requestCode) {
        postBase("https://api.service.example/v1/", "user/nickname", body, mHeader, requestCode);
    }

    void postUpdateMetrics(String body, int requestCode) {
        postBase("https://api.service.example/v1/", "user/metrics", body, mHeader, requestCode);
    }

    @Override
    protected void manageDownload(String body, String url, int requestCode) {
        // Only the user read back (283) is a user; the update replies go to the screen.
        if (requestCode != 283) {
            super.manageDownload(body, url, requestCode);
            return;
        }
        Gson gson = new Gson();
        EchelonUser user = gson.fromJson(body,EchelonUser.class);
        // The parsed user replaces the one held by the shared interactor that other screens read
        // from.
        EchelonUserInteractor.getInstance().setUser(user);
    }

}
