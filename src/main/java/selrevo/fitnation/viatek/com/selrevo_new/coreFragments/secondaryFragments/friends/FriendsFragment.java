/*
 * Shows the signed-in user's friends in a list and three child pages in a tab pager, and removes a
 * friend after a confirming dialog. onResume asks FriendsPresenter for the list. The reply comes
 * back through afterDownload, is parsed with Gson and is shown on the UI thread. A tap on a row
 * reaches showDialog, which saves the row index. A confirm in onDialogClick posts the removal, and
 * its reply shows a toast and reloads the list. The shown list, mAdapterFriends, and the saved
 * index are the state the dialog path relies on.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.friends;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.FriendsAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentFriendsBinding;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.SharedFriendsLayoutBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.models.constants.ApiConstants;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The friends screen (friendsFragment, from the profile and the More tab): my friends list, where a
 * tap offers to remove the friend, above the pages of the search, the requests I received and the
 * requests I sent.
 */
public class FriendsFragment extends BaseFragment<BaseView, FriendsPresenter> implements BaseView,
        FriendsAdapter.ClickCallbacks, YesNoDialog.DialogClickCallback {

    /**
     * Set in onAttach; createPresenter passes this field, so it holds a context only once onAttach
     * has run.
     */
    private Context mContext;
    private FragmentFriendsBinding mBinding;
    private FriendsAdapter mFriendsAdapter;
    /**
     * The list last shown in the adapter; onDialogClick looks the friend up in it by the saved row
     * index.
     */
    private ArrayList<EchelonUser> mAdapterFriends;
    /** Row index saved when the remove dialog opens, read in onDialogClick. */
    private int mDialogPosition;

    @Override
    public FriendsPresenter createPresenter() {
        return new FriendsPresenter(mContext);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_friends, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        SharedFriendsLayoutBinding list = mBinding.friendsSharedIncludedLayout;
        // Starts as not empty so the no-friends text stays hidden until the first reply decides.
        list.setIsEmpty(false);
        list.friendsTabTitle.setText(getString(R.string.friends_none));
        list.friendsTabHint.setText(getString(R.string.friends_none_hint));
        list.listRV.setLayoutManager(new LinearLayoutManager(mContext));
        // showDialog acts only when its type is "friends", the value this adapter is created with.
        mFriendsAdapter = new FriendsAdapter(mContext, "friends", this);
        list.listRV.setAdapter(mFriendsAdapter);

        mBinding.friendsBackButton.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });

        // All three pages stay created, so each loads its list when the screen resumes.
        mBinding.friendsPager.setOffscreenPageLimit(2);
        // Position 0 is the search page, 1 FriendsRequestFragment, and any other position
        // FriendsPendingFragment; a getCount of 3 keeps positions to 0..2.
        mBinding.friendsPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new FriendsSearchFragment();
                    case 1:
                        return new FriendsRequestFragment();
                    default:
                        return new FriendsPendingFragment();
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        // Called after the adapter is set, so the tabs are built from its three pages.
        mBinding.friendsTabs.setupWithViewPager(mBinding.friendsPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        listFriends();
    }

    private void listFriends() {
        // Sends the signed-in user's id as {"id": ...}; this runs on every resume, so returning
        // from another screen refreshes the list.
        String body = "{ \"id\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\" }";
        presenter.postGetFriends(body, ApiConstants.API_CALLS.LIST_FRIENDS);
    }

    @Override
    public void afterDownload(Object result, int requestCode) {
        // A reply that arrives after the fragment has left its activity is dropped.
        if (getActivity() == null)
            return;

        if (requestCode == ApiConstants.API_CALLS.LIST_FRIENDS) {
            Type type = new TypeToken<ArrayList<EchelonUser>>(){}.getType();
            ArrayList<EchelonUser> friends = new Gson().fromJson((String) result, type);
            // A null parse result becomes an empty list, so the no-friends text shows instead of
            // the adapter getting null.
            final ArrayList<EchelonUser> shown = friends == null ? new ArrayList<EchelonUser>() : friends;
            if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapterFriends = shown;
                    mFriendsAdapter.updateList(mAdapterFriends);
                    mBinding.friendsSharedIncludedLayout.setIsEmpty(mAdapterFriends.isEmpty());
                }
            });
        }
        else if (requestCode == ApiConstants.API_CALLS.DELETE_FRIEND) {
            try {
                // Any status other than "OK" gives the error toast; a body that is not JSON or has
                // no status goes to the catch, with no toast and no reload.
                final boolean removed = new JSONObject((String) result).getString("status").equals("OK");
                if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, getString(removed ? R.string.status_removed : R.string.status_remove_error), Toast.LENGTH_SHORT).show();
                        // The list is reloaded after either outcome so it matches the server.
                        listFriends();
                    }
                });
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Object error, int requestCode) {}

    @Override
    public void showDialog(String title, String message, String okLabel, String cancelLabel, String type, int position) {
        if (type.equals("friends") && getActivity() != null) {
            // Saved for onDialogClick, which runs later once the user answers.
            mDialogPosition = position;
            // Both the dialog's last argument and its fragment tag are "delete_friend", the tag
            // onDialogClick requires.
            YesNoDialog dialog = YesNoDialog.getInstance(title, message, getString(R.string.friends_remove), true, "", "delete_friend");
            dialog.setClickCallback(this);
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, where commit would throw.
            getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "delete_friend").commitAllowingStateLoss();
        }
    }

    @Override
    public void onDialogClick(boolean action, String tag) {
        if (action && tag.equals("delete_friend")) {
            // rid is the friend's id at the saved row, uid the signed-in user's id.
            String body = "{ \"rid\":\"" + mAdapterFriends.get(mDialogPosition).getId() + "\", \"uid\":\"" +
                    EchelonUserInteractor.getInstance().getUser().getId() + "\" }";
            presenter.postDeleteFriend(body, ApiConstants.API_CALLS.DELETE_FRIEND);
        }
    }
}
