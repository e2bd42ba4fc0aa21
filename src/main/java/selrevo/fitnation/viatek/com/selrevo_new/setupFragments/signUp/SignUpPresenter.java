/*
 * Sends sign-up requests through the inherited post helpers, giving each call one fixed API base
 * URL and a bearer header value built from the stored user token.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.signUp;

import android.content.Context;
import android.net.Uri;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

import java.util.HashMap;

public class SignUpPresenter extends BasePresenter<BaseView> {
    private Context mContext;
    private String mHeader;

    public SignUpPresenter(Context context) {
        this.mContext = context;
        // Built once here, so the header keeps the token that was stored when the presenter was
        // created.
        this.mHeader = "Bearer " + PrefsInteractor.getUserToken(this.mContext);
    }

    void postNewMember(String str, String str2, int i) {
        postBase("https://api.fitness-app.example/v1/api/", str, str2, this.mHeader, i);
    }

    void postMP(String str, HashMap<String, String> hashMap, Uri uri, int i) {
        postMPBase("https://api.fitness-app.example/v1/api/", str, hashMap, uri, this.mHeader, i);
    }
}
