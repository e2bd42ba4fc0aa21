/*
 * Posts the request-list, confirm and deny calls for FriendsRequestFragment through postBase, all
 * to the same friends base with different path suffixes. Each passes on the caller's request code,
 * which the fragment matches in afterDownload.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.friends;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

public class FriendsRequestPresenter extends BasePresenter<BaseView>
{
	private Context mContext;
	private String mHeader;


	public FriendsRequestPresenter(Context context)
	{
		mContext = context;
		// The header text is fixed at construction from the stored token, so a later token change
		// needs a new presenter.
		mHeader = "Bearer " + PrefsInteractor.getUserToken(mContext);
	}


	void postGetRequests(String body, int requestCode)
	{
		postBase("https://api.service.example/v1/api/friends/", "get/requests", body, mHeader, requestCode);
	}


    void postConfirmRequest(String body, int requestCode)
	{
		// Confirm and deny take the same rid/uid body, built by the fragment; only the path
		// differs.
		postBase("https://api.service.example/v1/api/friends/", "confirm", body, mHeader, requestCode);
	}


    void postDenyRequest(String body, int requestCode)
	{
		postBase("https://api.service.example/v1/api/friends/", "deny", body, mHeader, requestCode);
	}
}
