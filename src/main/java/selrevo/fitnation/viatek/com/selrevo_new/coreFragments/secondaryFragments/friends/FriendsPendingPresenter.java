/*
 * Sends the pending-list and removal calls for FriendsPendingFragment, each a POST through
 * postBase to the same friends base with its own path suffix and the caller's request code, which
 * the fragment's afterDownload checks.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.friends;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

public class FriendsPendingPresenter extends BasePresenter<BaseView>
{
	private Context mContext;
	private String mHeader;


	public FriendsPendingPresenter(Context context)
	{
		mContext = context;
		// The bearer header is built once from the stored token, so a token saved after
		// construction is not picked up.
		mHeader = "Bearer " + PrefsInteractor.getUserToken(mContext);
	}


	void postGetPending(String body, int requestCode)
	{
		postBase("https://api.service.example/v1/api/friends/", "get/pending", body, mHeader, requestCode);
	}


    void postFriendRemove(String body, int requestCode)
	{
		postBase("https://api.service.example/v1/api/friends/", "remove", body, mHeader, requestCode);
	}
}
