/*
 * Runs the network and location-settings work for product selection and reports back to the
 * attached view. It holds a bearer header built once from the stored user token. It also holds a
 * CompositeDisposable that lives from attachView to detachView. The add-product request is tracked
 * in that disposable, so detaching cancels it. Location settings are checked through the Play
 * services settings API, and the outcome reaches the view's permission callback.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.productSelection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.managers.APICall;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

public class ProductSelectionPresenter extends BasePresenter<ProductSelectionView> {

    private Context mContext;
    private String mHeader;

    private CompositeDisposable disposable;

    public ProductSelectionPresenter(Context mContext) {
        this.mContext = mContext;

        // Built once here, so a token stored later is not picked up by this presenter.
        mHeader = "Bearer " + PrefsInteractor.getUserToken(mContext);
    }

    void postGetProducts(String url, String method, int requestID){
        // Delegates to postBase from the base presenter with the fixed API base address and the
        // auth header; requestID is passed along unchanged.
        postBase("https://api.fitness-backend.example/v1/api/", url, method, mHeader, requestID);
    }

    void postAddProduct(String url, String method, String body, String productName){
        // disposable exists only after attachView, so this has to be called while a view is
        // attached.
        disposable.add(APICall.getInstance().doPostRequest(url, method, body, mHeader)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(response -> {
                    Log.i("HGHG", "add product response: "+response);
                    // Skipped if the view has detached, so a late response does nothing. An empty
                    // response is how APICall reports a request the server refused.
                    if (response.isEmpty())
                        ifViewAttached(view -> view.onError(response, 0));
                    else
                        ifViewAttached(view -> view.proceedAfterProduct(productName));
                }, error -> {
                    Log.i("HGHG", "post add product: "+ error.getMessage()+", "+ Arrays.toString(error.getStackTrace()));
                    // Errors reach the view as their message, with request ID 0.
                    ifViewAttached(view -> view.onError(error.getMessage(), 0));
                }));
    }

    void displayLocationSettingsRequest(Context context) {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        // High accuracy with a 10000 ms interval and a 5000 ms fastest interval is the request the
        // device's settings are checked against.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        // setAlwaysShow(true) makes the resolution dialog appear without a "never" choice.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // Only SUCCESS and RESOLUTION_REQUIRED call the view; any other code ends here
                // with no callback.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied.
                        ifViewAttached(view -> view.permission(status, true));

                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way to fix the
                        // settings so we won't show the dialog.

                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        ifViewAttached(view -> view.permission(status, false));
                        break;
                }
            }
        });
    }

    @Override
    public void attachView(@NonNull ProductSelectionView view) {
        super.attachView(view);

        // A new composite is made on each attach, because a disposed CompositeDisposable
        // immediately disposes anything added to it afterwards.
        disposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        super.detachView();

        // Disposing cancels any pending add-product request, so no callback arrives after detach.
        if(!disposable.isDisposed())
            disposable.dispose();
    }
}
