/*
 * Wraps each APICall request in one run step. The Single is subscribed on the IO scheduler and
 * added to APICall's shared disposable container. Its result goes to manageDownload, or on error
 * to the view's onError, with the same id. No observeOn is applied, so both callbacks run on an IO
 * thread and views must switch to the main thread themselves.
 */
package selrevo.fitnation.viatek.com.selrevo_new.base;

import android.content.Context;
import android.net.Uri;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import selrevo.fitnation.viatek.com.selrevo_new.managers.APICall;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Runs the backend requests of a screen through APICall on a background thread. Each reply goes to
 * manageDownload, which by default hands it to the view unchanged; a failed request reaches the
 * view's onError. The id given with a request comes back with its reply.
 */
public class BasePresenter<V extends BaseView> extends MvpBasePresenter<V> {

    protected void getBase(String base, String path, String header, int id) {
        run(APICall.getInstance().doGetRequest(base, path, header), path, id);
    }

    protected void postBase(String base, String path, String body, String header, int id) {
        run(APICall.getInstance().doPostRequest(base, path, body, header), path, id);
    }

    protected void postMPBase(String base, String path, HashMap<String, String> body, Uri fileUri, String header, int id) {
        run(APICall.getInstance().doPostRequestMP(base, path, body, fileUri, header), path, id);
    }

    /**
     * Sends the Basic credentials in auth to base + path.
     */
    protected void postAuthBase(String base, String auth, String path, int id) {
        run(APICall.getInstance().doPostRequestAuth(base, auth, path), path, id);
    }

    /**
     * Protected so subclasses can override it to parse the reply before the view sees it; the url
     * is passed along but unused here, and nothing is delivered to a detached view.
     */
    protected void manageDownload(String response, String url, int id) {
        ifViewAttached(view -> view.afterDownload(response, id));
    }

    protected int dpToPx(int dp, Context context) {
        // Scales by the display density and rounds, e.g. 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    private void run(Single<String> request, String url, int id) {
        // The message passed to onError is the Throwable's getMessage(), which may be null.
        APICall.getInstance().getDisposable().add(request
                .subscribeOn(Schedulers.io())
                .subscribe(response -> manageDownload(response, url, id),
                        error -> ifViewAttached(view -> view.onError(error.getMessage(), id))));
    }
}
