/*
 * Fetches a live-class object for AllSetFragment through BasePresenter.getBase, sending a bearer
 * token read once from the stored user token when the presenter is built. manageDownload passes
 * the raw response and request code to the view, but only while a view is attached.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.allSet;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

public class AllSetPresenter extends BasePresenter<BaseView> {

    private Context mContext;
    private String mHeader;

    public AllSetPresenter(Context context) {
        mContext = context;
        mHeader = "Bearer " + PrefsInteractor.getUserToken(context);
    }

    void getLiveObject(String path, int requestCode) {
        getBase("https://api.fitness-app.example/v1/live/", path, mHeader, requestCode);
    }

    @Override
    protected void manageDownload(String response, String requestUrl, int requestCode) {
        ifViewAttached(view -> view.afterDownload(response, requestCode));
    }
}
