/*
 * Presenter for the on-demand screen that sends authenticated requests for workout filters, search
 * results and favorites. It builds the bearer header once, from the stored user token, when the
 * presenter is created. GET results and errors are passed to the attached view together with the
 * caller's intent code, so one view callback can tell the requests apart. POST requests go through
 * the inherited postBase.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.primaryFragments.onDemand;

import android.content.Context;

import com.google.android.exoplayer2.util.Log;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.APICall;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;

public class OnDemandPresenter extends BasePresenter<BaseView> {

    private Context mContext;
    private String mHeader;
    /**
     * Subscriptions are added to this composite, which is taken from APICall at construction.
     * Nothing in this class disposes them.
     */
    private CompositeDisposable disposable = APICall.getInstance().getDisposable();


    public OnDemandPresenter(Context context) {
        mContext = context;
        // The token is read only once, so a token stored after construction is not picked up by
        // this presenter.
        mHeader = "Bearer " + PrefsInteractor.getUserToken(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    void getFilterList(HashMap<String, String> request, int intent){
        // Network work runs on the io scheduler. Both callbacks run on RxJava's single background
        // thread, not the Android main thread, so the view has to switch threads before it touches
        // the UI.
        disposable.add(APICall.getInstance()
                .doGetWithParams("https://api.fitapp.example/v1/ondemand/", "", request, mHeader)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(
                        response -> ifViewAttached(activityBaseView -> activityBaseView.afterDownload(response, intent)),
                        throwable -> {
                            ifViewAttached(activityBaseView -> activityBaseView.onError(throwable, intent));
                            Log.i("HGHG", intent + ": " + throwable.getMessage() + ", " + Arrays.toString(throwable.getStackTrace()));
                        }
                )
        );
    }

    /**
     * Same flow as getFilterList; the only difference is the "search" path under the same base.
     */
    void getSearchList(HashMap<String, String> request, int intent) {
        disposable.add(APICall.getInstance()
                .doGetWithParams("https://api.fitapp.example/v1/ondemand/", "search", request, mHeader)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(
                        response -> ifViewAttached(activityBaseView -> activityBaseView.afterDownload(response, intent)),
                        throwable -> {
                            ifViewAttached(activityBaseView -> activityBaseView.onError(throwable, intent));
                            Log.i("HGHG", intent + ": " + throwable.getMessage() + ", " + Arrays.toString(throwable.getStackTrace()));
                        }
                )
        );
    }

    /**
     * Both favorites calls share one base and differ only in path. The request code is passed
     * through unchanged for the result callback.
     */
    void postToggleFavorite(String body, int requestCode) {
        postBase("https://api.fitapp.example/v1/api/favorites/", "toggle", body, mHeader, requestCode);
    }

    void postGetFavorites(String body, int requestCode) {
        postBase("https://api.fitapp.example/v1/api/favorites/", "list", body, mHeader, requestCode);
    }

}
