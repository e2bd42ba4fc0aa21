/*
 * Presenter for the switch-user screen: three request methods send authenticated GET or POST
 * calls, and manageDownload sees each reply before passing it up to BasePresenter. The bearer
 * header is built once from the saved token at construction.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.switchUser;

import android.content.Context;

import com.google.gson.Gson;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

/**
 * Loads the family of the signed-in user, the member chosen to ride and that member's products.
 * The chosen member becomes the current user before the screen hears of the reply.
 */
public class SwitchUserPresenter extends BasePresenter<SwitchUserView> {

    private Context mContext;
    private String mHeader;

    public SwitchUserPresenter(Context context) {
        mContext = context;
        mHeader = "Bearer " + PrefsInteractor.getUserToken(mContext);
    }

    /**
     * getMembers and getSingleUser share one base and one header; only the caller's path and id
     * tell their replies apart.
     */
    void getMembers(String url, int id) {
        getBase("https://api.vendor.example/v1/", url, mHeader, id);
    }

    void getSingleUser(String url, int id) {
        getBase("https://api.vendor.example/v1/", url, mHeader, id);
    }

    void postGetProducts(String body, int id) {
        postBase("https://api.vendor.example/v1/api/user/product/", "list", body, mHeader, id);
    }

    @Override
    protected void manageDownload(String response, String url, int id) {
        // Only the reply with id 112 is parsed as an EchelonUser and stored as the current user,
        // and that happens before super.manageDownload runs, so whatever super passes the reply to
        // finds the new user already set.
        if (id == 112) {
            EchelonUserInteractor.getInstance().setUser(new Gson().fromJson(response, EchelonUser.class));
        }
        super.manageDownload(response, url, id);
    }
}
