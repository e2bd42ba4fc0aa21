package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.primaryFragments.more;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.SetupActivity;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentMoreBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.constants.Constants;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.notifications.NotificationInteractor;

/**
 * More tab: the account, equipment, help and connected-app rows. The rows the binding does not
 * route itself go through MoreFragmentDirections or back to SetupActivity.
 */
public class MoreFragment extends BaseFragment<BaseView, MorePresenter> implements BaseView, View.OnClickListener {

    private FragmentMoreBinding mBinding;
    private Context mContext;

    @Override
    public MorePresenter createPresenter() {
        return new MorePresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupListeners();
        showVersion();
    }

    @Override
    public void onResume() {
        super.onResume();
        bindUser();
        showNotifications();

        // Home sends riders here when a class needs equipment they have not added yet.
        if (PrefsInteractor.getIsMoreForProduct(mContext)) {
            PrefsInteractor.setIsMoreForProduct(mContext, false);
            navigate(MoreFragmentDirections.moreToEquipment("more"));
        }
    }

    private void bindUser() {
        String id = EchelonUserInteractor.getInstance().getUser().getId();
        mBinding.setUser(EchelonUserInteractor.getInstance().getUser());
        mBinding.setBikeType(PrefsInteractor.getBikeType(mContext));
        mBinding.setStravaActive(!PrefsInteractor.getStravaAccessToken(mContext, id).isEmpty());
        mBinding.setFitbitActive(!PrefsInteractor.getFitbitAccessToken(mContext, id).isEmpty());
        mBinding.setUaActive(!PrefsInteractor.getUnderArmourAccessToken(mContext, id).isEmpty());
        mBinding.setSpotifyActive(!PrefsInteractor.getSpotifyAccessToken(mContext, id).isEmpty());
        mBinding.executePendingBindings();
    }

    private void setupListeners() {
        mBinding.moreAccountHeader.setOnClickListener(this);
        mBinding.btnSelectEquipmentMore.setOnClickListener(this);
        mBinding.btnSwitchUserMore.setOnClickListener(this);
        mBinding.btnManageSubscriptionsMore.setOnClickListener(this);
        mBinding.btnSignOutMore.setOnClickListener(this);
        mBinding.btnFreestyleRideMore.setOnClickListener(this);
        mBinding.btnContactUsMore.setOnClickListener(this);
        mBinding.btnWarrantyMore.setOnClickListener(this);
        mBinding.btnAppFaqMore.setOnClickListener(this);
        mBinding.btnShopMore.setOnClickListener(this);
        mBinding.thirdPartyMore.setOnClickListener(this);
    }

    private void showVersion() {
        try {
            String version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            mBinding.moreVersionMore.setText(getString(R.string.more_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            mBinding.moreVersionMore.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_account_header:
                navigate(MoreFragmentDirections.moreToProfile());
                break;
            case R.id.btn_select_equipment_more:
                navigate(MoreFragmentDirections.moreToEquipment("more"));
                break;
            case R.id.btn_switch_user_more:
                Intent intentSwitch = new Intent(getActivity(), SetupActivity.class);
                intentSwitch.putExtra(Constants.RESTART_DESTINATION, R.id.switchUserFragment);
                intentSwitch.putExtra(Constants.FROM_PROFILE, true);
                startActivity(intentSwitch);
                break;
            case R.id.btn_manage_subscriptions_more:
                Intent intentSubscription = new Intent(getActivity(), SetupActivity.class);
                intentSubscription.putExtra(Constants.RESTART_DESTINATION, R.id.subscriptionFragment);
                intentSubscription.putExtra(Constants.FROM_PROFILE, true);
                startActivity(intentSubscription);
                break;
            case R.id.btn_sign_out_more:
                signOut();
                break;
            case R.id.btn_freestyle_ride_more:
                navigate(MoreFragmentDirections.moreToWorkout(true, "", new MultiWorkoutObject()));
                break;
            case R.id.btn_contact_us_more:
                navigate(MoreFragmentDirections.moreToWeb().setUrl(Constants.HELP_CHAT_URL));
                break;
            case R.id.btn_app_faq_more:
                navigate(MoreFragmentDirections.moreToWeb().setUrl(Constants.FAQ_URL));
                break;
            case R.id.btn_shop_more:
                navigate(MoreFragmentDirections.moreToWeb().setUrl(Constants.SHOP_URL));
                break;
            case R.id.third_party_more:
                navigate(MoreFragmentDirections.moreToWeb().setUrl(Constants.THIRD_PARTY_URL));
                break;
            case R.id.btn_warranty_more:
                navigate(MoreFragmentDirections.moreToWarranty());
                break;
        }
    }

    /**
     * Forgets the rider this device starts with and opens the landing screen in a new task.
     */
    private void signOut() {
        PrefsInteractor.setPreviousUser(mContext, "");
        PrefsInteractor.setHasSeenSubscription(mContext, false);
        EchelonUserInteractor.getInstance().resetUser();

        Intent intent = new Intent(getActivity(), SetupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /** Navigates only while this screen is shown, so a second tap does nothing. */
    private void navigate(NavDirections directions) {
        NavController navController = Navigation.findNavController(mBinding.getRoot());
        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.moreFragment)
            navController.navigate(directions);
    }

    private void showNotifications() {
        int count = NotificationInteractor.getInstance().getNotifications().size();

        if (count > 0) {
            Drawable changingBackground = mBinding.moreNotificationIndicator.getBackground();
            changingBackground.setColorFilter(new PorterDuffColorFilter(Color.argb(255, 255, 0, 0), PorterDuff.Mode.MULTIPLY));
            mBinding.moreNotificationIndicator.setVisibility(View.VISIBLE);
            mBinding.moreNotificationIndicator.setText(String.valueOf(count));
        } else
            mBinding.moreNotificationIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(Object result, int identifier) {

    }

    @Override
    public void afterDownload(Object result, int identifier) {

    }
}
