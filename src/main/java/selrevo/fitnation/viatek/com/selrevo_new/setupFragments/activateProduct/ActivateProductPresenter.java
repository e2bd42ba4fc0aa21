/*
 * Posts a purchase JSON body to the user purchase endpoint, with the stored user token as a bearer
 * header; the caller's request id is passed on to postBase unchanged.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.activateProduct;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

/**
 * Sends the purchase details of a product to the backend, which checks them before the product is
 * activated for the user.
 */
public class ActivateProductPresenter extends BasePresenter<BaseView> {

    private String mHeader;

    public ActivateProductPresenter(Context context) {
        // The token is read once here, so a token saved later is not seen by this presenter.
        mHeader = "Bearer " + PrefsInteractor.getUserToken(context);
    }

    /** 171 (ADD_C_PURCHASE) for a Connect Bike, 172 (ADD_F_PURCHASE) for the Flex family. */
    void postPurchase(String jsonBody, int requestID) {
        postBase("https://api.fitness.example/v1/api/user/", "purchase", jsonBody, mHeader, requestID);
    }
}
