/*
 * Sends the friend search and friend-request calls for the search screen. The bearer header is
 * built once from the stored token, and both methods post a JSON body to the same friends base
 * with the request code the fragment uses to tell replies apart.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.friends;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

public class FriendsSearchPresenter extends BasePresenter<BaseView> {

    private Context mContext;
    private String mHeader;

    public FriendsSearchPresenter(Context context) {
        this.mContext = context;
        // The token is read only once, so a token stored later is not used by this instance.
        mHeader = "Bearer " + PrefsInteractor.getUserToken(mContext);
    }

    void postSearchFriends(String body, int requestCode) {
        postBase("https://api.service.example/v1/api/friends/", "find", body, mHeader, requestCode);
    }

    void postAddFriend(String body, int requestCode) {
        postBase("https://api.service.example/v1/api/friends/", "request", body, mHeader, requestCode);
    }
}
