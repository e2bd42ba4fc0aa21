/*
 * Shows the signed-in user's pending friend entries in a list and lets each one be withdrawn
 * through a dialog. Every onResume posts the user's id through FriendsPendingPresenter.
 * afterDownload parses the JSON reply into mAdapterFriends and pushes it to FriendsAdapter on the
 * UI thread. showDialog, the callback handed to the adapter, wires a remove button to
 * removeRequest, which posts the removal, drops the row locally at once and later toasts the
 * server's status. mAdapterFriends is shared by the download and removal paths, and its indices
 * must line up with the adapter's positions.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.friends;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.FriendsAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.DialogFriendsRequestPendingBinding;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.SharedFriendsLayoutBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.constants.ApiConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsPendingFragment extends BaseFragment<BaseView, FriendsPendingPresenter> implements BaseView, FriendsAdapter.ClickCallbacks
{
	private Context mContext;
	private SharedFriendsLayoutBinding mBinding;
	private FriendsAdapter mFriendsAdapter;

	/**
	 * Last list parsed from the server, and null until the first afterDownload; removeRequest
	 * indexes it by the position passed to showDialog.
	 */
	private ArrayList<EchelonUser> mAdapterFriends;


	@Override
	public FriendsPendingPresenter createPresenter()
	{
		// mContext is set only in onAttach, so a presenter built before attachment receives a null
		// context.
		return new FriendsPendingPresenter(mContext);
	}


	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		mContext = context;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mBinding = DataBindingUtil.inflate(inflater, R.layout.shared_friends_layout, container, false);
		return mBinding.getRoot();
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// The empty-state flag starts off and is set from the real list size once afterDownload
		// runs.
		mBinding.setIsEmpty(false);
		mBinding.friendsTabTitle.setText(getString(R.string.request_pending));
		mBinding.friendsTabHint.setText(getString(R.string.no_requests));

		mBinding.listRV.setLayoutManager(new LinearLayoutManager(getContext()));
		// showDialog acts only when its callback equals "pending", the same tag given here.
		mFriendsAdapter = new FriendsAdapter(mContext, "pending", this);
		mBinding.listRV.setAdapter(mFriendsAdapter);

		adjustSizes();
	}


	@Override
	public void onResume()
	{
		// The body is built by string concatenation, so the id goes in as a JSON string value,
		// e.g. id 42 gives { "id":"42" }.
		String body = "{ \"id\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\" }";
		// Runs on every resume, so returning to the fragment reloads the list; the reply comes
		// back to afterDownload under PENDING_FRIENDS.
		presenter.postGetPending(body, ApiConstants.API_CALLS.PENDING_FRIENDS);

		super.onResume();
	}


	private void adjustSizes()
	{
		// The cast requires the icon's parent to be a ConstraintLayout; the same sizing runs again
		// from onConfigurationChanged.
		ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) mBinding.friendsIcon.getLayoutParams();
		param.height = DimensionManager.getInstance().getDPMultiple(30, true);
		param.width = DimensionManager.getInstance().getDPMultiple(35, true);

		mBinding.friendsIcon.setLayoutParams(param);

		mBinding.friendsTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(27, true));
		mBinding.friendsTabHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(17, true));
	}


	@Override
	public void showDialog(String title, String text, String option1, String option2, String callback, int id)
	{
		// Any other callback tag is ignored, so this dialog opens only for the pending list.
		if (callback.equals("pending")) {
			final Dialog dialog = new Dialog(mContext, R.style.NewDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			DialogFriendsRequestPendingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_friends_request_pending, null, false);
			dialog.setContentView(binding.getRoot());

			binding.requestText.setText(text);
			// The first option is hidden, leaving only remove and cancel.
			binding.requestOption1.setVisibility(View.GONE);
			binding.requestOption2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// id is the position captured when the dialog opened, and removeRequest uses
					// it as an index into mAdapterFriends.
					removeRequest(id);
					dialog.dismiss();
				}
			});
			binding.cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});

			dialog.show();
		}
	}


	@Override
	public void afterDownload(final Object result, int requestCode)
	{
		// Every other request code falls to the else branch and is read as a removal reply.
		if (requestCode == ApiConstants.API_CALLS.PENDING_FRIENDS) {
			Gson gson = new Gson();
			Type type = new TypeToken<ArrayList<EchelonUser>>(){}.getType();
			// Parsing runs on the calling thread; only the view updates below are posted to the UI
			// thread.
			mAdapterFriends = gson.fromJson((String) result, type);

			// Gson returns null for empty input, so an empty list stands in and the empty-state
			// hint shows.
			if (mAdapterFriends == null)
				mAdapterFriends = new ArrayList<>();

			// With no attached activity the UI update is skipped, although mAdapterFriends has
			// already been replaced.
			if (getActivity() != null)
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mFriendsAdapter.updateList(mAdapterFriends);
					mBinding.setIsEmpty(mAdapterFriends.isEmpty());
				}
			});
		}

		else {
			try {
				// A reply without a "status" key throws JSONException, which is only logged, so no
				// toast appears.
				final String status = new JSONObject((String) result).getString("status");
				if (getActivity() != null)
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						switch (status) {
							case "OK":
								Toast.makeText(mContext, getString(R.string.status_removed), Toast.LENGTH_SHORT).show();
								break;
							// Any status other than "OK" gets the error toast.
							default:
								Toast.makeText(mContext, getString(R.string.status_remove_error), Toast.LENGTH_SHORT).show();
								break;
						}
					}
				});
			}
			catch (JSONException ex) {
			    ex.printStackTrace();
			}
		}
	}


    @Override
    public void onError(Object error,int requestCode) {}


	private void removeRequest(int id)
	{
		// The row is read before it is removed, so its id goes into the body as "rid" and the
		// current user's id as "uid".
		String body = "{ \"rid\":\"" + mAdapterFriends.get(id).getId() + "\"," +
						" \"uid\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\" }";
		presenter.postFriendRemove(body, ApiConstants.API_CALLS.REMOVE_FRIEND);
		// The row is dropped locally right after posting, without waiting for the reply; if the
		// server reports an error, the row stays hidden until the next onResume reloads the list.
		mAdapterFriends.remove(id);
		mFriendsAdapter.updateList(mAdapterFriends);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		// Sizes are reapplied after the configuration change and the adapter rebinds its rows.
		adjustSizes();
		mFriendsAdapter.notifyDataSetChanged();
	}
}
