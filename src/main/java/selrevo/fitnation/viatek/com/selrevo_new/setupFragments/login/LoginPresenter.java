/*
 * Serves the login screen's network calls and uploads subscription purchases. postAuth and
 * postDevice pass the auth header, path, JSON and request code to the base presenter, which
 * answers under that code. sendOldPurchases binds the in-app billing service. Once connected,
 * executeSend reads the active and past subscription purchases and queues one upload job for each
 * set. detachView unbinds the service when the bind succeeded and a connection is live.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.managers.workManager.SubscriptionReceiptWorker;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

public class LoginPresenter extends BasePresenter<BaseView> {
    private Context mContext;
    private IInAppBillingService mService;
    private ServiceConnection mConnection;
    private String mHeader;
    /**
     * Set only after bindService reports success, so detachView never unbinds a connection that
     * was not bound.
     */
    private boolean mShouldUnbind = false;

    LoginPresenter(Context context) {
        mContext = context;
        // The token is read once, when the presenter is built, before the login saves a new one.
        mHeader = "Bearer " + PrefsInteractor.getUserToken(mContext);
    }

    void postAuth(String auth, String url, int code) {
        postAuthBase("https://api.workout-service.example/v1/", auth, url, code);
    }

    void postDevice(String json, int code) {
        // Sent after login, so it carries the token the login just saved.
        postBase("https://api.workout-service.example/v1/appversion/add", "", json, "Bearer " + PrefsInteractor.getUserToken(mContext), code);
    }

    void sendOldPurchases(Context context) {
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
                // The upload starts from this callback because mService stays null until the bind
                // completes.
                executeSend();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }
        };

        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");

        // BIND_AUTO_CREATE starts the service if needed; a false return leaves mShouldUnbind
        // false, and since no connection follows, no upload happens.
        if (mContext.bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE)) {
            mShouldUnbind = true;
        }
    }

    private void executeSend() {
        Bundle activePurchases = null;
        Bundle oldPurchases = null;

        try {
            // A RemoteException from the first call also skips the history call, as both share one
            // try; any Bundle left null is skipped below.
            activePurchases = mService.getPurchases(3, mContext.getPackageName(), "subs", null);

            Bundle extraOldPurchaseParams = new Bundle();

            oldPurchases = mService.getPurchaseHistory(7, mContext.getPackageName(), "subs", null, extraOldPurchaseParams);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        if (activePurchases != null) {
            // The purchase data list is serialized by Gson as a JSON array of strings, and a
            // missing list becomes the text null.
            createReceiptWorkRequests(gson.toJson(activePurchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST")), "new");
        }
        if (oldPurchases != null) {
            createReceiptWorkRequests(gson.toJson(oldPurchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST")), "old");
        }
    }

    private void createReceiptWorkRequests(String receipts, String type) {
        // Each job carries the current user's id, the type tag new or old, and the receipt JSON.
        Data sendReceiptData = new Data.Builder()
                .putString("receipt_work_id", EchelonUserInteractor.getInstance().getUser().getId())
                .putString("receipt_work_type", type)
                .putString("receipt_work_data", receipts)
                .build();

        OneTimeWorkRequest sendReceiptRequest = new OneTimeWorkRequest.Builder(SubscriptionReceiptWorker.class)
                .setInputData(sendReceiptData)
                .build();
        // Every upload uses one unique work name with APPEND, so each request runs after those
        // already queued; the active set is queued before the past set.
        WorkManager.getInstance(mContext).enqueueUniqueWork("new_subscription_receipt", ExistingWorkPolicy.APPEND, sendReceiptRequest);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
    }

    @Override
    public void detachView() {
        super.detachView();

        // All four checks must pass; clearing mConnection after unbinding keeps a second detach
        // from unbinding again.
        if (mService != null && mConnection != null && mContext != null && mShouldUnbind) {
            mContext.unbindService(mConnection);
            mConnection = null;
        }
    }
}
