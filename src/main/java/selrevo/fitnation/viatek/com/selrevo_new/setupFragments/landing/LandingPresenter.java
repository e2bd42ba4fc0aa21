package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.landing;

import android.content.Context;

import com.google.gson.Gson;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the previous user and stores it in EchelonUserInteractor before telling the view the
 * download finished.
 */
class LandingPresenter extends BasePresenter<BaseView> {

    private Context mContext;
    private String mHeader;
    /**
     * Two retries are allowed on server timeouts and null bodies together: counter values 2 and 1
     * refetch, 0 and below tell the view.
     */
    private int timeoutCounter = 2;

    public LandingPresenter(Context context){
        this.mContext = context;
        // The token is read once here, so a token changed later is not seen by this presenter.
        mHeader = "Bearer " + PrefsInteractor.getUserToken(mContext);
    }

    void getUser(String url, int id){
        getBase("https://api.vendor.example/v1/", url, mHeader, id);
    }


    @Override
    protected void manageDownload(String jsonString, String url, int id){
        JSONObject jsonObject;
        // A null body is retried straight away, within the same count as the timeout retry.
        if (jsonString == null){
            if (timeoutCounter > 0){
                getBase("https://api.vendor.example/v1/", url, mHeader, id);
            } else {
                ifViewAttached(view -> view.onError(null, id));
            }
            timeoutCounter--;
        } else {
            try {
                jsonObject = new JSONObject(jsonString);
                // Success is a body with no errorMessage, or one where it is JSON null.
                if (jsonObject.isNull("errorMessage")){
                    Gson gson = new Gson();
                    EchelonUser eUser = gson.fromJson(jsonString, EchelonUser.class);
                    EchelonUserInteractor.getInstance().setUser(eUser);
                    ifViewAttached(view -> view.afterDownload(null, id));
                } else {
                    String errorMessage = jsonObject.getString("errorMessage");
                    // Retry a limited number of times when the server reports a timeout
                    if (errorMessage.contains("Task timed out")){
                        if (timeoutCounter > 0){
                            getBase("https://api.vendor.example/v1/", url, mHeader, id);
                        } else {
                            ifViewAttached(view -> view.onError(errorMessage, id));
                        }
                        timeoutCounter--;
                    } else {
                        ifViewAttached(view -> view.onError(errorMessage, id));
                    }
                }
            } catch (JSONException e){
                e.printStackTrace();
                // An empty body, as APICall reports a failed request, or one that is not JSON.
                ifViewAttached(view -> view.onError(jsonString, id));
            }
        }
    }
}
