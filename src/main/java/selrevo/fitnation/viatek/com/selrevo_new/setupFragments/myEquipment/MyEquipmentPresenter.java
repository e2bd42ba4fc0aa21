/*
 * Sends the equipment list and delete requests for the equipment screen, both with a bearer header
 * built once from the stored user token. The list request goes through postBase. The delete
 * request is an RxJava chain whose subscription goes into a CompositeDisposable created in
 * attachView and disposed in detachView. A delete reply reaches view.afterDownload only while a
 * view is attached.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.myEquipment;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.APICall;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class MyEquipmentPresenter extends BasePresenter<BaseView> {

    private Context mContext;
    private CompositeDisposable disposable;
    private String mHeader;

    public MyEquipmentPresenter(Context context) {
        mContext = context;
        // Read once at construction, so a token stored later is not picked up by this instance.
        mHeader = "Bearer " + PrefsInteractor.getUserToken(mContext);
    }

    @Override
    protected int dpToPx(int dp, Context mContext) {
        return super.dpToPx(dp, mContext);
    }

    void postMyEquipment(String params, final int action) {
        // The list request uses the base class helper, so its threading and delivery are decided
        // there.
        postBase("https://api.fitness.example/v1/api/user/product/", "list", params, mHeader, action);
    }

    void deleteEquipment(String params, final int action) {
        // Work runs on the io scheduler and the result is observed on the single-thread scheduler,
        // so afterDownload is called off the main thread.
        disposable.add(APICall.getInstance().doDeleteRequest("https://api.fitness.example/v1/", "equipment",
                params, mHeader)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(result -> {
                    ifViewAttached(view -> {
                        view.afterDownload(result, action);
                    });
                }, throwable -> {

                }));
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // A new container on each attach, because a disposed CompositeDisposable disposes anything
        // added to it afterward.
        disposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        super.detachView();
        // Disposing cancels a pending delete, so no reply reaches the view after it is detached.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
