/*
 * Lets the user search for other users, shows the matches in a list and sends a friend request for
 * a chosen match. A search action on the keyboard builds a JSON body and passes it to the
 * presenter. The reply comes back through afterDownload, where the request code decides the
 * branch: search results are parsed by Gson into the list shared with the adapter, and any other
 * reply is read as a friend-request status and shown as a toast. A tapped row opens a YesNoDialog
 * through showDialog, which stores the row position, and a positive answer in onDialogClick reads
 * that position back from the same list to build the request.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.friends;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.FriendsAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentFriendsSearchBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.constants.ApiConstants;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FriendsSearchFragment extends BaseFragment<BaseView, FriendsSearchPresenter> implements BaseView,
        FriendsAdapter.ClickCallbacks, YesNoDialog.DialogClickCallback {

    /**
     * Set in onAttach and passed to the presenter by createPresenter, so it must be set before the
     * presenter is created.
     */
    private Context mContext;
    private FragmentFriendsSearchBinding mBinding;
    /**
     * Holds the last search result and is shared with the adapter and the dialog callback; it is
     * replaced by each search reply and by the cancel button, and a null result from Gson is
     * treated as empty when the list is shown.
     */
    private ArrayList<EchelonUser> mAdapterFriends;
    private FriendsAdapter mFriendsAdapter;
    /**
     * Row position taken from showDialog and read again in onDialogClick, so it is only meaningful
     * while a dialog is open.
     */
    private int mDialogPosition;

    @Override
    public FriendsSearchPresenter createPresenter() {
        return new FriendsSearchPresenter(mContext);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned root is attached by the fragment manager, not
        // by this inflate call.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_friends_search, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupUI must run before setupListeners because the listeners use mFriendsAdapter, which
        // setupUI creates.
        setupUI();
        setupListeners();
        adjustSizes();
    }

    private void setupUI() {
        // Texts for the empty state, which the layout shows when isEmpty is true.
        mBinding.friendsSharedIncludedLayout.friendsTabTitle.setText(getString(R.string.no_results));
        mBinding.friendsSharedIncludedLayout.friendsTabHint.setText(getString(R.string.try_new_search));
        mBinding.friendsSharedIncludedLayout.listRV.setLayoutManager(new LinearLayoutManager(mContext));
        // This fragment is the adapter's click callback, so row taps arrive in showDialog.
        mFriendsAdapter = new FriendsAdapter(mContext, "search", this);
        mBinding.friendsSharedIncludedLayout.listRV.setAdapter(mFriendsAdapter);
        // Starts as not empty so the no-results message is hidden before the first search.
        mBinding.setIsEmpty(false);
    }

    /**
     * Recomputes view sizes from DimensionManager's scaled values; it runs at setup and again
     * after each configuration change. Each cast depends on the type of the view's parent in the
     * layout, so moving a view into another parent type breaks the cast.
     */
    private void adjustSizes() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.coreTitle.getLayoutParams();
        params.height = DimensionManager.getInstance().getDPMultiple(40, true);
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.coreTitle.setLayoutParams(params);

        LinearLayout.LayoutParams lpal = (LinearLayout.LayoutParams) mBinding.friendsSearchBackButton.backImage.getLayoutParams();
        lpal.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        lpal.width = DimensionManager.getInstance().getDPMultiple(25, true);
        mBinding.friendsSearchBackButton.backImage.setLayoutParams(lpal);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBinding.friendsSearchIcon.getLayoutParams();
        lp.height = DimensionManager.getInstance().getDPMultiple(16, true);
        lp.width = DimensionManager.getInstance().getDPMultiple(16, true);
        mBinding.friendsSearchIcon.setLayoutParams(lp);

        LinearLayout.LayoutParams lpc = (LinearLayout.LayoutParams) mBinding.cancelFriendSerach.getLayoutParams();
        lpc.height = DimensionManager.getInstance().getDPMultiple(20, true);
        lpc.width = DimensionManager.getInstance().getDPMultiple(20, true);
        mBinding.cancelFriendSerach.setLayoutParams(lpc);

        // The back label and the title share one size so they stay matched.
        float titleTextSize = DimensionManager.getInstance().getSPMultiple(20, true);
        mBinding.friendsSearchBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        mBinding.coreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        mBinding.friendsSearch.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(14, true));
    }

    private void setupListeners() {
        mBinding.cancelFriendSerach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.friendsSearch.setText("");
                // A new empty list replaces the shared one, so the adapter and the dialog callback
                // both see no results.
                mAdapterFriends = new ArrayList<>();
                mFriendsAdapter.updateList(mAdapterFriends);
                mBinding.setIsEmpty(true);
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        mBinding.friendsSearchBackButton.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        mBinding.friendsSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves them
                // to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchTerm = mBinding.friendsSearch.getText().toString();
                    performSearch(searchTerm);
                    hideKeyboard(v);
                    // Hides the empty state while the loading indicator shows; afterDownload hides
                    // the indicator and sets the real empty state.
                    mBinding.setIsEmpty(false);
                    mBinding.friendsSharedIncludedLayout.friendsLoading.setVisibility(View.VISIBLE);
                    return true;
                }
                return false;
            }
        });
    }

    private void performSearch(String searchTerm) {
        // quote() escapes the user input so it stays a single JSON string value
        String sendValue = "{ \"search\":" + JSONObject.quote(searchTerm) + " }";
        presenter.postSearchFriends(sendValue, ApiConstants.API_CALLS.SEARCH_FRIENDS);
    }

    @Override
    public void afterDownload(Object o, int requestCode) {
        Gson gson = new Gson();
        if (requestCode == ApiConstants.API_CALLS.SEARCH_FRIENDS) {
            Type type = new TypeToken<ArrayList<EchelonUser>>() {
            }.getType();
            // The list is stored before the UI update is posted, so it is set even when the
            // activity is gone and the view is not refreshed.
            mAdapterFriends = gson.fromJson((String) o, type);
            if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null or empty result shows the no-results texts.
                    mBinding.setIsEmpty(mAdapterFriends == null || mAdapterFriends.isEmpty());
                    mBinding.friendsSharedIncludedLayout.friendsLoading.setVisibility(View.INVISIBLE);
                    mFriendsAdapter.updateList(mAdapterFriends);
                }
            });
        } else {
            try {
                // A body that is not JSON or has no "status" key throws JSONException, which is
                // caught below, so no toast is shown.
                final String status = new JSONObject((String) o).getString("status");
                if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Status strings outside the three cases show nothing.
                        switch (status) {
                            case "OK":
                                Toast.makeText(mContext, getString(R.string.status_request_sent), Toast.LENGTH_SHORT).show();
                                break;
                            case "already connected":
                                Toast.makeText(mContext, getString(R.string.status_already_connected), Toast.LENGTH_SHORT).show();
                                break;
                            case "error creating friend requests":
                                Toast.makeText(mContext, getString(R.string.status_error), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Object o, int requestCode) {

    }

    @Override
    public void showDialog(String image, String title, String subtitle, String accept, String decline, int position) {
        if (decline.equalsIgnoreCase("search")) {
            mDialogPosition = position;
            YesNoDialog dialog = YesNoDialog.getInstance(image, title, accept, true, "", "friends_search");
            dialog.setClickCallback(this);
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .add(dialog, "friends_search").commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onDialogClick(boolean action, String tag) {
        if (action) {
            String sendValue = "{ \"rid\":\"" + mAdapterFriends.get(mDialogPosition).getId() + "\", \"uid\":\"" +
                    EchelonUserInteractor.getInstance().getUser().getId() + "\" }";
            presenter.postAddFriend(sendValue, ApiConstants.API_CALLS.ADD_FRIEND);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustSizes();
        mFriendsAdapter.notifyDataSetChanged();
    }
}
