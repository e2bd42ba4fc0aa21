/*
 * Posts the friends list and friend removal to the same friends endpoint under "list" and
 * "remove", with the JSON body the fragment builds and a request code that FriendsFragment uses to
 * tell the replies apart.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.friends;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

/**
 * Sends the friends screen's calls: the friends list and removing a friend. Each call uses the
 * bearer header fixed at construction.
 */
public class FriendsPresenter extends BasePresenter<BaseView>
{
	private Context mContext;
	private String mHeader;


	public FriendsPresenter(Context context)
	{
		mContext = context;
		// Read once, so a token saved after this presenter is built is not used.
		mHeader = "Bearer " + PrefsInteractor.getUserToken(mContext);
	}


	void postGetFriends(String body, int requestCode)
	{
		postBase("https://api.service.example/v1/api/friends/", "list", body, mHeader, requestCode);
	}


	void postDeleteFriend(String body, int requestCode)
	{
		postBase("https://api.service.example/v1/api/friends/", "remove", body, mHeader, requestCode);
	}
}
