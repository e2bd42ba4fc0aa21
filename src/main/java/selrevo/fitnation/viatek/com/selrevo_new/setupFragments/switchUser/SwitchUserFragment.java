/*
 * Shows the signed-in account's family members as a tappable grid and, once a member is picked,
 * runs a chain of network requests that decides where the app goes next. Each request goes through
 * the presenter with an integer tag, and afterDownload or onError routes the reply by that tag:
 * 111 loads the family list, 112 reports that the chosen member has loaded, and 141 returns that
 * member's products. The product reply stores a bike type in preferences and then opens product
 * selection, activation, or the core screen, finishing the activity on the last path. The
 * mIsRunning and mMembersRetryPending flags decide whether the permission dialog appears and
 * whether a failed family load is retried on resume.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.switchUser;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.SwitchUserAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentSwitchUserBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.managers.APICall;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchUserFragment extends BaseFragment<SwitchUserView, SwitchUserPresenter> implements SwitchUserView, SwitchUserAdapter.LoadingListener,
        YesNoDialog.DialogClickCallback {

    private FragmentSwitchUserBinding mBinding;
    /**
     * Family list parsed from the tag 111 reply. It is null until that reply arrives, and the span
     * lookups in getSpanCount read it.
     */
    private ArrayList<EchelonUser> mFamilyList;
    private SwitchUserAdapter switchUserAdapter;
    /**
     * Read from the navigation arguments and handed to the adapter.
     */
    private boolean mNotFromProfile;
    private long startTime;
    private GridLayoutManager mGridLayoutManager;
    /**
     * This field and the two after it keep the last permission() result, so onDialogClick can act
     * on it after the user confirms.
     */
    private Status mStatus;
    private boolean mIsLocation;
    private boolean mIsBluetooth;
    private String mTarget;
    /**
     * True from onResume until onPause. permission() shows its dialog only while this is true.
     */
    private boolean mIsRunning;
    /**
     * Set by a failed family request and consumed by onResume. It is volatile because onError
     * posts its UI work with runOnUiThread, so onError may run off the UI thread.
     */
    private volatile boolean mMembersRetryPending;
    /**
     * Saved in onAttach. createPresenter reads it, so a presenter built before attach would
     * receive null.
     */
    private Context mContext;

    @Override
    public SwitchUserPresenter createPresenter() {
        return new SwitchUserPresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_switch_user, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getNotFromProfile unboxes the stored value, so the navigation arguments must include
        // notFromProfile.
        SwitchUserFragmentArgs args = SwitchUserFragmentArgs.fromBundle(getArguments());
        mNotFromProfile = args.getNotFromProfile();

        // Starts with one span. getSpanCount switches the grid to six spans once the family list
        // has arrived.
        mGridLayoutManager = new GridLayoutManager(mContext, 1);

        mBinding.switchUserRV.setHasFixedSize(true);
        mBinding.switchUserRV.setNestedScrollingEnabled(false);
        mBinding.switchUserRV.setLayoutManager(mGridLayoutManager);
        switchUserAdapter = new SwitchUserAdapter(mContext, mNotFromProfile, this);
        mBinding.switchUserRV.setAdapter(switchUserAdapter);


        // Sends the family request under tag 111. afterDownload fills the adapter from its reply.
        getMembers();

        adjustSizes();
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsRunning = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsRunning = true;
        // The flag is cleared before the retry so that a new failure can set it again.
        if (mMembersRetryPending) {
            mMembersRetryPending = false;
            getMembers();
        }
    }

    /**
     * Called by the adapter as its LoadingListener. It shows or hides the spinner and the loading
     * message together.
     */
    @Override
    public void isLoadingUser(boolean isLoading) {
        if(isLoading){
            mBinding.switchUserLoading.setVisibility(View.VISIBLE);
            mBinding.loadingMessage.setVisibility(View.VISIBLE);
        } else{
            mBinding.switchUserLoading.setVisibility(View.GONE);
            mBinding.loadingMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Sets six spans and a per-position width, so a width of 2 gives three tiles per row, 3 gives
     * two tiles and 6 gives one full-row tile.
     */
    private void getSpanCount(){
        int maxColumns = calculateNoOfColumns((int)(130 * DimensionManager.getInstance().getSizeMultiple()));
        int spans = Math.max(maxColumns, 1);
        if(mFamilyList != null && !mFamilyList.isEmpty()) {
            spans = Math.min(5, mFamilyList.size() + 1);
        }
        if (mContext.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            mGridLayoutManager.setSpanCount(6);
            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With fewer than four members, the first three positions share a row. Two
                    // members give max(6/3, 2) = 2 each, one member gives 6/2 = 3, and later
                    // positions take a whole row.
                    if(mFamilyList.size() < 4){
                        if(position < 3) {
                            return Math.max((6 / (mFamilyList.size() + 1)), 2);
                        } else{
                            return 6;
                        }
                    } else {
                        // With four or more members, the first row holds three tiles of width 2
                        // and every later row holds two tiles of width 3.
                        if(position < 3){
                            return 2;
                        }else{
                            return 3;
                        }
                    }
                }
            });

        } else {
            mGridLayoutManager.setSpanCount(6);

            mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In portrait, tiles are half width. With an even member count, the position
                    // equal to that count is even, so for four members position 4 is left unpaired
                    // and spans the full row.
                    if(mFamilyList.size() % 2 == 0){
                        if(position % 2 == 0 && position == mFamilyList.size()) {
                            return 6;
                        }else {
                            return 3;
                        }
                    } else {
                        // With an odd member count, only position 4 spans the full row.
                        if(position == 4){
                            return 6;
                        } else {
                            return 3;
                        }
                    }
                }
            });
        }
    }

    private void getMembers() {
        // Builds the family endpoint path from the current user's parent id.
        String url = "family/" + EchelonUserInteractor.getInstance().getUser().getParent();
        presenter.getMembers(url, 111);
    }


    private void adjustSizes(){

        // Scales a 100 dp picture, a 40 dp name height and 14 sp text through DimensionManager.
        // onConfigurationChanged runs this again.
        int largeDimen = DimensionManager.getInstance().getDPMultiple(100, true);
        float largeTextSize = DimensionManager.getInstance().getSPMultiple(14, true);

        // The picture and initials views are cast to FrameLayout params and the name view to
        // LinearLayout params. Each cast has to match the view's actual parent layout, or it
        // throws a ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.includedSwitchUser.findViewById(R.id.profile_picture_switch_user).getLayoutParams();
        params.height = largeDimen;
        params.width = largeDimen;
        mBinding.includedSwitchUser.findViewById(R.id.profile_picture_switch_user).setLayoutParams(params);

        params = (FrameLayout.LayoutParams) mBinding.includedSwitchUser.findViewById(R.id.initials_switch_user).getLayoutParams();
        params.height = largeDimen;
        params.width = largeDimen;
        mBinding.includedSwitchUser.findViewById(R.id.initials_switch_user).setLayoutParams(params);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.includedSwitchUser.findViewById(R.id.switch_user_name).getLayoutParams();
        layoutParams.height = DimensionManager.getInstance().getDPMultiple(40, true);
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mBinding.includedSwitchUser.findViewById(R.id.switch_user_name).setLayoutParams(layoutParams);

        ((TextView)mBinding.includedSwitchUser.findViewById(R.id.switch_user_name)).setTextSize(TypedValue.COMPLEX_UNIT_SP, largeTextSize);

        mBinding.loadingMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, largeTextSize);

    }

    @Override
    public void afterDownload(Object response, int tag) {
        switch (tag){
            case 111:
                // Parses the tag 111 reply, a JSON array string, into members with Gson. The
                // TypeToken keeps the List element type for parsing.
                Gson gson = new Gson();
                Type listType = new TypeToken<List<EchelonUser>>() {}.getType();
                mFamilyList = gson.fromJson((String)response, listType);
                // Ids are saved as a set in preferences, so any duplicates collapse into one
                // entry.
                Set<String> set = new HashSet<>();
                for(EchelonUser user : mFamilyList){
                    set.add(user.getId());
                }
                PrefsInteractor.setFamilyIds(mContext, set);
                // If the fragment is detached, getActivity() is null and the grid is not
                // refreshed, but the ids above have already been saved.
                if(getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Span sizes are set before the adapter refresh, so the new list is
                            // laid out with lookups that match its size.
                            getSpanCount();
                            switchUserAdapter.updateUsers(mFamilyList);
                            switchUserAdapter.notifyDataSetChanged();
                            mBinding.switchUserLoading.setVisibility(View.GONE);
                        }
                    });
                }
                break;
            case 112:
                // Tag 112 means the chosen member has loaded, so the product request follows.
                checkForProduct();
                break;
            case 141:
                try {
                    // Saves the product names as a JSON array of strings. The array is empty when
                    // the reply yields no list.
                    ArrayList<JSONObject> productList = APICall.getInstance().getJSONObjectList((String) response);
                    List<String> products = new ArrayList<>();
                    if(productList != null) {
                        for (JSONObject product : productList) {
                            products.add(product.getString("name"));
                        }
                    }
                    PrefsInteractor.setProductList(mContext, new Gson().toJson(products));
                    if(productList != null && !productList.isEmpty()){
                        // Only the first product's name decides the bike type.
                        String type = productList.get(0).getString("name");

                        // With no bike type saved yet, any of the three listed names sets its own
                        // flag and saves the shared "Flex Bike" type, and any other name is saved
                        // as the type directly. When a type is already saved, only those three
                        // names change it.
                        if(PrefsInteractor.getBikeType(mContext).isEmpty()){
                            if(type.equalsIgnoreCase("Slim Cycle") || type.equalsIgnoreCase("Fit Quest Pro") || type.equalsIgnoreCase("Flex Express")) {
                                PrefsInteractor.setFitQuestPro(mContext, type.equalsIgnoreCase("Fit Quest Pro"));
                                PrefsInteractor.setSlimCycle(mContext, type.equalsIgnoreCase("Slim Cycle"));
                                PrefsInteractor.setFlexExpress(mContext, type.equalsIgnoreCase("Flex Express"));
                                PrefsInteractor.setBikeType(mContext, "Flex Bike");


                            } else {
                                PrefsInteractor.setBikeType(mContext, type);

                            }
                        } else {
                            if(type.equalsIgnoreCase("Slim Cycle") || type.equalsIgnoreCase("Fit Quest Pro") || type.equalsIgnoreCase("Flex Express")) {
                                PrefsInteractor.setFitQuestPro(mContext, type.equalsIgnoreCase("Fit Quest Pro"));
                                PrefsInteractor.setSlimCycle(mContext, type.equalsIgnoreCase("Slim Cycle"));
                                PrefsInteractor.setFlexExpress(mContext, type.equalsIgnoreCase("Flex Express"));
                                PrefsInteractor.setBikeType(mContext, "Flex Bike");
                            }
                        }
                        checkForActivation();

                    } else {
                        // With no products, the user goes to product selection. The destination
                        // check keeps the action from running when this fragment is no longer
                        // current.
                        NavController controller = Navigation.findNavController(mBinding.getRoot());
                        if(controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() == R.id.switchUserFragment){
                            controller.navigate(SwitchUserFragmentDirections.switchToProductSelection());
                        }
                    }
                } catch (JSONException ignored) {

                }
                break;
        }
    }

    private void checkForProduct() {
        // Sends the current user's id as a one-field JSON body. The reply arrives under tag 141.
        String product_body = "{\"id\": \"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"}";

        presenter.postGetProducts(product_body, 141);
    }

    private void checkForActivation(){
        EchelonUser user = EchelonUserInteractor.getInstance().getUser();
        String type = PrefsInteractor.getBikeType(mContext);
        // Only these four bike types can require activation. Every other type goes straight to
        // checkForSubscription.
        if(type.equalsIgnoreCase("Connect Bike") || type.equalsIgnoreCase("Flex Bike") || type.equalsIgnoreCase("Slim Cycle") || type.equalsIgnoreCase("Fit Quest Pro")) {
            // When all three purchase dates are empty, the user goes to activation with the saved
            // bike type. If any date is present, activation is skipped.
            if (user.getPurchasedDate().isEmpty() && user.getFlexPurchasedDate().isEmpty() && user.getConnectPurchasedDate().isEmpty()) {
                NavController controller = Navigation.findNavController(mBinding.getRoot());
                if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() == R.id.switchUserFragment) {
                    controller.navigate(SwitchUserFragmentDirections.switchToActivate(PrefsInteractor.getBikeType(mContext)));
                }
            } else {
                checkForSubscription();
            }
        } else {
            checkForSubscription();
        }
    }

    private void checkForSubscription(){
        // Opens the core screen, then calls onDestroy and finishes the host activity, so this
        // setup flow is left.
        NavController controller = Navigation.findNavController(mBinding.getRoot());
        if(controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() == R.id.switchUserFragment){
            controller.navigate(SwitchUserFragmentDirections.switchToCore());
        }
        onDestroy();
        if(getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onError(Object error, int tag) {
        switch (tag){
            case 111:
                // A failed family request stops the spinner and is retried the next time the screen
                // resumes; other failed tags are ignored.
                mMembersRetryPending = true;
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> mBinding.switchUserLoading.setVisibility(View.GONE));
                break;
        }
    }

    @Override
    public void permission(Status status, boolean locationServices) {
        // Reads the current Bluetooth state from the system adapter on every call.
        BluetoothManager btBluetoothManager = (BluetoothManager)mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter btBluetoothAdapter = btBluetoothManager.getAdapter();
        boolean bluetooth = btBluetoothAdapter.isEnabled();
        mIsBluetooth = bluetooth;
        mIsLocation = locationServices;
        mStatus = status;

        // The dialog appears only while the fragment is resumed. It is added with
        // commitAllowingStateLoss, so the commit does not throw if state has already been saved.
        if(mIsRunning) {
            if (!bluetooth || !locationServices) {
                String title;
                // The title names whatever is off. Bluetooth off with location on gives the
                // Bluetooth title, Bluetooth on means location is the one off, and otherwise both
                // are named.
                if (!bluetooth && locationServices) {
                    title = "BLUETOOTH";
                } else if (bluetooth) {
                    title = "LOCATION SERVICES";
                } else {
                    title = "BLUETOOTH and LOCATION SERVICES";
                }
                String message = String.format(getString(R.string.permissions_message), title);
                // "switch_permissions" is used both as the dialog's callback tag and as its
                // fragment tag.
                YesNoDialog dialog = YesNoDialog.getInstance(getString(R.string.permissions),
                        message, getString(R.string.action_continue),
                        false, "", "switch_permissions");
                dialog.setClickCallback(this);
                if(getActivity() != null){
                    getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "switch_permissions").commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void newMemberClicked() {
        // Opens signup from the new-member tile, guarded by the same destination check as the
        // other navigation calls.
        NavController controller = Navigation.findNavController(mBinding.getRoot());
        if(controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() == R.id.switchUserFragment){
            controller.navigate(SwitchUserFragmentDirections.switchToSignup());
        }
    }

    @Override
    public void loadSpecificUser(String id, String name, String initials, String picture) {
        // Requests the chosen member under tag 112, hides the grid and heading, and shows that
        // member alone while the chain runs.
        startTime = System.currentTimeMillis();
        presenter.getSingleUser(id, 112);
        mBinding.switchUserRV.setVisibility(View.INVISIBLE);
        mBinding.whoIsRiding.setVisibility(View.GONE);
        mBinding.includedSwitchUser.setVisibility(View.VISIBLE);
        ((TextView)mBinding.includedSwitchUser.findViewById(R.id.switch_user_name)).setText(name);

        // With an empty picture URL, the initials appear on a grey-tinted background. Otherwise
        // Glide loads the picture and the initials are hidden.
        if(picture.isEmpty()){
            ((TextView)mBinding.includedSwitchUser.findViewById(R.id.initials_switch_user)).setText(initials);
            mBinding.includedSwitchUser.findViewById(R.id.initials_switch_user).setVisibility(View.VISIBLE);
            mBinding.includedSwitchUser.findViewById(R.id.initials_switch_user).getBackground()
                    .setColorFilter(new PorterDuffColorFilter(Color.argb(255, 125, 125, 125), PorterDuff.Mode.MULTIPLY));
            mBinding.includedSwitchUser.findViewById(R.id.profile_picture_switch_user).setVisibility(View.INVISIBLE);
        } else {
            mBinding.includedSwitchUser.findViewById(R.id.initials_switch_user).setVisibility(View.INVISIBLE);
            Glide.with(mContext).load(picture).fitCenter().into((ImageView) mBinding.includedSwitchUser.findViewById(R.id.profile_picture_switch_user));
        }
    }

    @Override
    public void onDialogClick(boolean position, String tag) {
        // After confirmation, each service that permission() found off gets its own prompt.
        // Location uses the Status resolution with request code 1223, and Bluetooth uses the
        // system enable intent, so both prompts can launch.
        if(position) {
            if (!mIsLocation) {
                try {
                    mStatus.startResolutionForResult(
                            (Activity) mContext,
                            1223);
                } catch (IntentSender.SendIntentException e) {

                    e.printStackTrace();
                }
            }

            if (!mIsBluetooth) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can alter orientation and size multiples, so span widths and view
        // sizes are recomputed and the adapter redraws its items.
        getSpanCount();
        adjustSizes();
        switchUserAdapter.notifyDataSetChanged();
    }


}
