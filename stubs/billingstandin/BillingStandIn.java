package billingstandin;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store's billing service, which cannot be had here. It answers unpaid: no
 * purchases, and a buy intent whose result carries no purchase (RESPONSE_CODE 1, user cancelled).
 * Only a test's own call to recordPurchase (on its instance) makes it report a purchase. Under Robolectric a test
 * registers it for the app's bindService with
 * {@code shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(BillingStandIn.bindIntent(),
 * BillingStandIn.COMPONENT, new BillingStandIn(app))}.
 */
public final class BillingStandIn extends IInAppBillingService.Stub {
    public static final ComponentName COMPONENT = new ComponentName("com.android.vending", "billingstandin.BillingStandIn");
    private final List<String> purchases = new ArrayList<>(); // INAPP_PURCHASE_DATA JSON strings of this instance

    private final Context context;

    public BillingStandIn(Context context) {
        this.context = context;
    }

    /** The intent the app binds the billing service with. */
    public static Intent bindIntent() {
        return new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
    }

    /** For a test only: records a subscription purchase of this sku, reported by this instance from then on. */
    public synchronized void recordPurchase(String packageName, String sku) {
        purchases.add("{\"packageName\":\"" + packageName + "\",\"productId\":\"" + sku
                + "\",\"purchaseTime\":" + System.currentTimeMillis() + ",\"purchaseState\":0,\"purchaseToken\":\"test-"
                + sku + "-" + purchases.size() + "\",\"autoRenewing\":true}");
    }

    private synchronized ArrayList<String> purchasesOf(String packageName, String sku) {
        ArrayList<String> out = new ArrayList<>();
        for (String p : purchases) {
            if (p.contains("\"packageName\":\"" + packageName + "\"") && (sku == null || p.contains("\"productId\":\"" + sku + "\""))) out.add(p);
        }
        return out;
    }

    /**
     * A buy intent whose result (the PendingIntent's intent, for the test to deliver) holds the
     * purchase only when the test recorded one for this sku; otherwise the user cancelled.
     */
    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent result = new Intent("billingstandin.BUY_RESULT").setPackage(packageName);
        ArrayList<String> bought = purchasesOf(packageName, sku);
        result.putExtra("RESPONSE_CODE", bought.isEmpty() ? 1 : 0);
        // The real service also puts an INAPP_DATA_SIGNATURE next to the purchase data in the buy
        // result, but this one never does.
        if (!bought.isEmpty()) result.putExtra("INAPP_PURCHASE_DATA", bought.get(bought.size() - 1));
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, result, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        // type and continuationToken are ignored, so subscriptions and in-app items come back
        // together in one page, whereas the real service returns only the type asked for.
        return owned(packageName);
    }

    @Override
    public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
        return owned(packageName);
    }

    private Bundle owned(String packageName) {
        ArrayList<String> data = purchasesOf(packageName, null);
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        for (String p : data) {
            skus.add(p.replaceAll(".*\"productId\":\"([^\"]*)\".*", "$1"));
            // The real service returns a signature for each purchase data string, while here every
            // signature is empty.
            signatures.add("");
        }
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return bundle;
    }
}
