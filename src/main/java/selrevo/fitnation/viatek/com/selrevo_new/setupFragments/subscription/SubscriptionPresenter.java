/*
 * Records plans on the backend and queues receipt processing for purchases. The bearer header is
 * built once from the stored token in the constructor, so a token saved later is not seen by this
 * instance. postSubscription passes that header to postBase. createReceiptWorkRequests packs the
 * user id, the type new and the raw purchase JSON into input data. It enqueues this under one
 * unique name with APPEND, so each receipt runs after the previous one instead of replacing it.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.subscription;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.managers.workManager.SubscriptionReceiptWorker;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

public class SubscriptionPresenter extends BasePresenter<BaseView> {

    private String mHeader;
    private Context mContext;

    public SubscriptionPresenter(Context context) {
        super();
        mContext = context;
        mHeader = "Bearer " + PrefsInteractor.getUserToken(context);
    }

    void postSubscription(String jsonBody, int type) {
        postBase("https://api.fitness.example/v1/api/addplan/", "", jsonBody, mHeader, type);
    }

    void createReceiptWorkRequests(String data, Context context) {
        Data inputData = new Data.Builder()
                .putString("receipt_work_id", EchelonUserInteractor.getInstance().getUser().getId())
                .putString("receipt_work_type", "new")
                .putString("receipt_work_data", data)
                .build();

        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(SubscriptionReceiptWorker.class)
                .setInputData(inputData)
                .build();

        WorkManager.getInstance(context).enqueueUniqueWork("new_subscription_receipt", ExistingWorkPolicy.APPEND, oneTimeWorkRequest);
    }
}
