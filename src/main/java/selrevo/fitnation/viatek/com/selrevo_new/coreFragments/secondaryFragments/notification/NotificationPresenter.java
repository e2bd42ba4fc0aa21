/*
 * Sends the clear-notifications request for NotificationFragment. The constructor builds a Bearer
 * authorization header once from the stored user token. postClearNotifications passes the
 * endpoint, the "clear" path part, the JSON body, that header and the caller's request id to
 * postBase.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.notification;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

public class NotificationPresenter extends BasePresenter<BaseView> {
    private String mHeader;
    private Context mContext;

    public NotificationPresenter(Context context){
        mContext = context;
        // Computed only once, so a token stored after this presenter is created is not picked up.
        mHeader = "Bearer " + PrefsInteractor.getUserToken(context);
    }

    void postClearNotifications(String json, int id){
        postBase("https://api.workout-platform.example/v1/api/notifications/", "clear",json,mHeader,id);
    }
}
