/*
 * Sends email-preference updates to a remote preferences endpoint, authorized with a bearer header
 * built once at construction. postEmailPref passes the preference type, JSON body, header and
 * request code on to BasePresenter.postBase.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.email;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

public class EmailPresenter extends BasePresenter<BaseView> {
    private String mHeader;
    private Context mContext;

    public EmailPresenter(Context context){
        mContext=context;
        // The token is read only here, so a token stored after this presenter is built is not
        // used.
        mHeader="Bearer "+ PrefsInteractor.getUserToken(mContext);
    }

    void postEmailPref(String emailType, String message, int what){
        postBase("https://api.bike-app.example/v1/preferences/", emailType, message, mHeader, what);
    }

}
