/*
 * Sends the tutorial screen's requests through postBase: one fetches videos with the action "get",
 * the other toggles a favorite. Each passes along the caller's request code, which lets the view
 * tell the replies apart.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.tutorial;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

public class TutorialPresenter extends BasePresenter<BaseView>
{
    private String header;
    @SuppressWarnings("unused")
    private Context mContext;

    public TutorialPresenter(Context context)
    {
        mContext = context;
        // The bearer header is built once here, so a token stored later is not picked up by this
        // presenter.
        header = "Bearer " + PrefsInteractor.getUserToken(mContext);
    }

    void postGetVideos(String postBody, int code)
    {
        String url = "https://api.fitness-service.example/v1/api/ondemand/";
        postBase(url, "get", postBody, header, code);
    }

    void postUpdateFavorite(String favoritesBody, int code)
    {
        String url = "https://api.fitness-service.example/v1/api/favorites/";
        postBase(url, "toggle", favoritesBody, header, code);
    }
}
