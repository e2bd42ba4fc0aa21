/*
 * Shows friend requests for the signed-in user and lets each one be confirmed or denied through a
 * dialog. Each onResume fetches the list through FriendsRequestPresenter. afterDownload dispatches
 * on the request code, either refilling FriendsAdapter or toasting the outcome of a confirm or
 * deny. Both actions post the row's id together with the user's id, then remove the row from
 * mAdapterFriends at once, which keeps that list aligned with the adapter positions. View changes
 * caused by replies are posted with runOnUiThread, because replies may arrive off the UI thread.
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

public class FriendsRequestFragment extends BaseFragment<BaseView, FriendsRequestPresenter> implements BaseView, FriendsAdapter.ClickCallbacks
{
	private Context mContext;
	private SharedFriendsLayoutBinding mBinding;
	private FriendsAdapter mFriendsAdapter;

	/**
	 * Filled only by a FRIEND_REQUESTS reply; confirmRequest and denyRequest index it by the
	 * position passed to showDialog.
	 */
	private ArrayList<EchelonUser> mAdapterFriends;


	@Override
	public FriendsRequestPresenter createPresenter()
	{
		// mContext comes from onAttach, so this is null if called before attachment.
		return new FriendsRequestPresenter(mContext);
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

		mBinding.setIsEmpty(false);
		mBinding.friendsTabTitle.setText("Requests");
		mBinding.friendsTabHint.setText("No request at the moment.");

		mBinding.listRV.setLayoutManager(new LinearLayoutManager(getContext()));
		// showDialog acts only when its callback equals "request", the tag given here.
		mFriendsAdapter = new FriendsAdapter(mContext, "request", this);
		mBinding.listRV.setAdapter(mFriendsAdapter);

		adjustSizes();
	}


	@Override
	public void onResume()
	{
		String body = "{ \"id\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\" }";
		// Runs on every resume, so the list reloads each time the fragment comes back.
		presenter.postGetRequests(body, ApiConstants.API_CALLS.FRIEND_REQUESTS);

		super.onResume();
	}


	private void adjustSizes()
	{
		// Same sizing as the pending list: the cast needs a ConstraintLayout parent, and this runs
		// again on a configuration change.
		ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) mBinding.friendsIcon.getLayoutParams();
		param.height = DimensionManager.getInstance().getDPMultiple(30, true);
		param.width = DimensionManager.getInstance().getDPMultiple(35, true);

		mBinding.friendsIcon.setLayoutParams(param);

		mBinding.friendsTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(27, true));
		mBinding.friendsTabHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(17, true));
	}


	@Override
	public void afterDownload(final Object result, int requestCode)
	{
		// Request codes other than the three cases below are ignored.
		switch (requestCode) {
			case ApiConstants.API_CALLS.FRIEND_REQUESTS:
				Gson gson = new Gson();
				Type type = new TypeToken<ArrayList<EchelonUser>>(){}.getType();
				// Gson yields null for empty input, and the check below swaps in an empty list so
				// the empty-state hint shows.
				mAdapterFriends = gson.fromJson((String) result, type);

				if (mAdapterFriends == null)
					mAdapterFriends = new ArrayList<>();

				// Skipped when detached, though mAdapterFriends has already been replaced.
				if (getActivity() != null)
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mFriendsAdapter.updateList(mAdapterFriends);
						mBinding.setIsEmpty(mAdapterFriends.isEmpty());
					}
				});

				break;

			case ApiConstants.API_CALLS.CONFIRM_FRIEND:
				try {
					// A missing "status" throws JSONException, which is only logged.
					final String status = new JSONObject((String) result).getString("status");
					if (getActivity() != null)
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Only these three exact strings produce a toast; any other status
							// shows nothing.
							switch (status) {
								case "OK":
									Toast.makeText(mContext, getString(R.string.status_confirmed), Toast.LENGTH_SHORT).show();
									break;
								case "error confirming friend requests":
									Toast.makeText(mContext, getString(R.string.status_confirm_error), Toast.LENGTH_SHORT).show();
									break;
								case "already connected":
									Toast.makeText(mContext, getString(R.string.status_already_connected), Toast.LENGTH_SHORT).show();
									break;
							}
						}
					});
				}
				catch (JSONException ex) {
				    ex.printStackTrace();
				}

				break;

			case ApiConstants.API_CALLS.DENY_FRIEND:
				try {
					final String status = new JSONObject((String) result).getString("status");
					if (getActivity() != null)
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Only "OK" and this one error string are matched; any other deny
							// status shows nothing.
							switch (status) {
								case "OK":
									Toast.makeText(mContext, getString(R.string.status_denied), Toast.LENGTH_SHORT).show();
									break;
								case "error denying friend request":
									Toast.makeText(mContext, getString(R.string.status_deny_error), Toast.LENGTH_SHORT).show();
									break;
							}
						}
					});
				}
				catch (JSONException ex) {
					ex.printStackTrace();
				}

				break;
		}
	}


    @Override
    public void onError(Object error,int requestCode) {}


	@Override
	public void showDialog(String title, String text, String option1, String option2, String callback, int id)
	{
		// Other tags are ignored, so the dialog opens only for this list.
		if (callback.equals("request")) {
			final Dialog dialog = new Dialog(mContext, R.style.NewDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			DialogFriendsRequestPendingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_friends_request_pending, null, false);
			dialog.setContentView(binding.getRoot());

			binding.requestTitle.setText(title);
			binding.requestText.setText(text);
			binding.requestOption1.setText(option1);
			binding.requestOption2.setText(option2);

			// Option1 confirms and option2 denies, and both use the position captured when the
			// dialog was built.
			binding.requestOption1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					confirmRequest(id);
					dialog.dismiss();
				}
			});
			binding.requestOption2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					denyRequest(id);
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


	private void confirmRequest(int id)
	{
		// The row is read before it is removed; for example, row id 7 and user id 3 give {
		// "rid":"7", "uid":"3" }.
		String body = "{ \"rid\":\"" + mAdapterFriends.get(id).getId() + "\"," +
						" \"uid\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\" }";
		presenter.postConfirmRequest(body, ApiConstants.API_CALLS.CONFIRM_FRIEND);
		// Removed locally without waiting for the reply, so a failed confirm still hides the row
		// until the next reload.
		mAdapterFriends.remove(id);
		mFriendsAdapter.updateList(mAdapterFriends);
	}


	private void denyRequest(int id)
	{
		String body = "{ \"rid\":\"" + mAdapterFriends.get(id).getId() + "\"," +
				" \"uid\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\" }";
		// Same body shape as confirmRequest, but posted under DENY_FRIEND so afterDownload picks
		// the deny messages.
		presenter.postDenyRequest(body, ApiConstants.API_CALLS.DENY_FRIEND);
		mAdapterFriends.remove(id);
		mFriendsAdapter.updateList(mAdapterFriends);
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		adjustSizes();
		// Rebinds the rows after the header sizes are reapplied for the new configuration.
		mFriendsAdapter.notifyDataSetChanged();
	}
}
