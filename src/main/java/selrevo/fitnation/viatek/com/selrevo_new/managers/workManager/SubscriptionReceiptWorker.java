/*
 * A WorkManager job that forwards purchase receipts. It builds a JSON body from three input-data
 * strings read under the Constants.Receipt keys, then posts it and waits for the reply. The inputs
 * are not checked first: JSONObject.put with a null value removes that key, so a missing input
 * only leaves its field out of the body.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers.workManager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.json.JSONException;
import org.json.JSONObject;

import selrevo.fitnation.viatek.com.selrevo_new.managers.APICall;
import selrevo.fitnation.viatek.com.selrevo_new.models.constants.Constants;

/**
 * Sends the store's subscription receipts of one user to the receipt service: the user id, whether
 * they are the active ("new") or past ("old") purchases, and the purchase data as the store gave
 * it. A reply with no body is a failure; a network error is retried.
 */
public class SubscriptionReceiptWorker extends Worker {

    public SubscriptionReceiptWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            JSONObject body = new JSONObject();
            body.put("uid", getInputData().getString(Constants.Receipt.RECEIPT_WORK_ID));
            body.put("type", getInputData().getString(Constants.Receipt.RECEIPT_WORK_TYPE));
            body.put("receipts", getInputData().getString(Constants.Receipt.RECEIPT_WORK_DATA));
            String response = APICall.getInstance().doPostSubscriptionReceipt(body.toString()).blockingGet();
            // An empty reply is a permanent failure instead of a retry, so the same receipts are
            // not sent again.
            return response.isEmpty() ? Result.failure() : Result.success();
        } catch (JSONException e) {
            // Only building the body can throw JSONException, and the same input would fail the
            // same way again.
            return Result.failure();
        } catch (RuntimeException e) {
            // Network errors that blockingGet rethrows as runtime exceptions lead to a retry.
            return Result.retry();
        }
    }
}
