/*
 * Builds the More screen from the current rider and stored preferences, routes row taps to other
 * destinations, and links third-party services through a browser sign-in. signIn stores a random
 * state and opens the provider's page. When the redirect returns, onResume reads it from
 * PrefsInteractor and hands it to exchangeCode, which checks the state and asks MorePresenter for
 * tokens under ids 11, 12, 16 or 18. afterDownload stores the tokens for the current rider under
 * the same ids, then rebinds on the UI thread. A row shows as connected once its stored access
 * token is non-empty.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.primaryFragments.more;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.UUID;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.SetupActivity;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentMoreBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.SpotifyManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.constants.Constants;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.notifications.NotificationInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit.AccessToken;

/**
 * More tab: the account, equipment, help and connected-app rows. The rows the binding does not
 * route itself go through MoreFragmentDirections or back to SetupActivity.
 */
public class MoreFragment extends BaseFragment<BaseView, MorePresenter> implements BaseView, View.OnClickListener {

    /** The provider's sign-in page redirects here (a scheme CoreActivity takes) + the service's name. */
    private static final String REDIRECT = "app-oauth://oauth.fitapp.example/oauth/";

    /** Where the state of the sign-in this screen opened is kept until its redirect comes back. */
    private static final String OAUTH_PREFS = "more_oauth";
    /**
     * The state is one-shot: signIn writes it and exchangeCode removes it before comparing.
     */
    private static final String OAUTH_STATE_KEY = "oauth_state";

    private FragmentMoreBinding mBinding;
    /**
     * Set in onAttach; used for preferences, resources, dialogs and the presenter.
     */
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
        // Listeners are set once per created view, while onResume rebinds the data on every return
        // to the screen.
        setupListeners();
        showVersion();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on every resume picks up a connection or profile change made while the screen
        // was away.
        bindUser();
        showNotifications();

        // Home sends riders here when a class needs equipment they have not added yet.
        if (PrefsInteractor.getIsMoreForProduct(mContext)) {
            // The flag is cleared before navigating, so the equipment screen opens once per
            // request rather than on every later resume.
            PrefsInteractor.setIsMoreForProduct(mContext, false);
            navigate(MoreFragmentDirections.moreToEquipment("more"));
        }

        // Back from a provider's sign-in page: CoreActivity kept the redirect.
        if (PrefsInteractor.getOAuthIntentAvailable(mContext)) {
            // Cleared first, so a redirect is exchanged only once, even when exchangeCode ignores
            // it.
            PrefsInteractor.setOAuthIntentAvailable(mContext, false);
            exchangeCode(Uri.parse(PrefsInteractor.getOauthUri(mContext)));
        }
    }

    /** Trades the code of a sign-in redirect for the service's tokens; a refused sign-in has none. */
    private void exchangeCode(Uri redirect) {
        // For a redirect whose path ends in /oauth/strava and which carries code and state
        // parameters, service is "strava"; a redirect without a code stops at the check below.
        String code = redirect.getQueryParameter("code");
        String service = redirect.getLastPathSegment();
        SharedPreferences prefs = mContext.getSharedPreferences(OAUTH_PREFS, Context.MODE_PRIVATE);
        String expectedState = prefs.getString(OAUTH_STATE_KEY, null);
        // The stored state is removed whatever the outcome, so a repeated redirect finds null and
        // is dropped.
        prefs.edit().remove(OAUTH_STATE_KEY).apply();
        // Continues only when code and service exist and the returned state equals the one signIn
        // stored; every other redirect is ignored.
        if (code == null || service == null || expectedState == null
                || !expectedState.equals(redirect.getQueryParameter("state")))
            return;
        // A service name that matches no case requests nothing; the trailing number is the id
        // afterDownload switches on.
        switch (service) {
            case "fitbit":
                // The redirect_uri sent here is rebuilt as REDIRECT plus the service name, the
                // same value signIn sent.
                getPresenter().getFitBitToken("authorization_code", "YOUR_FITBIT_CLIENT_ID", REDIRECT + service, code, 11);
                break;
            case "strava":
                getPresenter().getStravaToken("YOUR_STRAVA_CLIENT_ID", "YOUR_STRAVA_CLIENT_SECRET", code, 12);
                break;
            case "underarmour":
                getPresenter().getUnderArmourToken("authorization_code", code, REDIRECT + service, 16);
                break;
            case "spotify":
                getPresenter().getSpotifyToken(code, REDIRECT + service, "YOUR_SPOTIFY_CLIENT_ID", "", 18);
                break;
        }
    }

    /** Opens the service's sign-in page in the browser; it redirects back into CoreActivity. */
    private void signIn(String page, String clientId, String service) {
        // Each sign-in gets a fresh random state; a second sign-in overwrites the first, so only
        // the latest redirect passes the check.
        String state = UUID.randomUUID().toString();
        mContext.getSharedPreferences(OAUTH_PREFS, Context.MODE_PRIVATE).edit()
                .putString(OAUTH_STATE_KEY, state).apply();
        // appendQueryParameter encodes each value; redirect_uri ends with the service name, so
        // exchangeCode can tell which provider answered.
        Uri uri = Uri.parse(page).buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", clientId)
                .appendQueryParameter("redirect_uri", REDIRECT + service)
                .appendQueryParameter("state", state)
                .build();
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void bindUser() {
        // The rider's id keys every stored token, so each rider on the device has separate
        // connections.
        String id = EchelonUserInteractor.getInstance().getUser().getId();
        mBinding.setUser(EchelonUserInteractor.getInstance().getUser());
        mBinding.setBikeType(PrefsInteractor.getBikeType(mContext));
        // A service counts as connected when its stored access token is non-empty.
        mBinding.setStravaActive(!PrefsInteractor.getStravaAccessToken(mContext, id).isEmpty());
        mBinding.setFitbitActive(!PrefsInteractor.getFitbitAccessToken(mContext, id).isEmpty());
        mBinding.setUaActive(!PrefsInteractor.getUnderArmourAccessToken(mContext, id).isEmpty());
        mBinding.setSpotifyActive(!PrefsInteractor.getSpotifyAccessToken(mContext, id).isEmpty());
        // Applies the new values at once rather than on the next frame, so the rows are right when
        // the screen draws.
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
        mBinding.btnFitbitMore.setOnClickListener(this);
        mBinding.btnStravaMore.setOnClickListener(this);
        mBinding.btnUaMore.setOnClickListener(this);
        mBinding.btnSpotifyMore.setOnClickListener(this);
    }

    private void showVersion() {
        try {
            // versionName comes from the installed package; if the package lookup fails, the
            // version line is left empty.
            String version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            mBinding.moreVersionMore.setText(getString(R.string.more_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            mBinding.moreVersionMore.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Each row id picks one destination; ids not listed are ignored.
        switch (v.getId()) {
            case R.id.more_account_header:
                navigate(MoreFragmentDirections.moreToProfile());
                break;
            case R.id.btn_select_equipment_more:
                navigate(MoreFragmentDirections.moreToEquipment("more"));
                break;
            case R.id.btn_switch_user_more:
                // Switch user and manage subscriptions both start SetupActivity at a given
                // destination with FROM_PROFILE set, on top of the current task.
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
                // Freestyle ride opens the workout screen with a new, empty MultiWorkoutObject and
                // an empty string.
                navigate(MoreFragmentDirections.moreToWorkout(true, "", new MultiWorkoutObject()));
                break;
            case R.id.btn_contact_us_more:
                // The four web rows share one destination and differ only in the url argument.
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
            case R.id.btn_fitbit_more:
                // Each connect row starts a browser sign-in; the service name must match a case in
                // exchangeCode, or the returned code is ignored.
                signIn("https://www.fitbit.com/oauth2/authorize", "YOUR_FITBIT_CLIENT_ID", "fitbit");
                break;
            case R.id.btn_strava_more:
                signIn("https://www.strava.com/oauth/mobile/authorize", "YOUR_STRAVA_CLIENT_ID", "strava");
                break;
            case R.id.btn_ua_more:
                signIn("https://www.myfitnesspal.com/oauth2/authorize", "YOUR_UNDER_ARMOUR_CLIENT_ID", "underarmour");
                break;
            case R.id.btn_spotify_more:
                signIn("https://accounts.spotify.com/authorize", "YOUR_SPOTIFY_CLIENT_ID", "spotify");
                break;
        }
    }

    /**
     * Forgets the rider this device starts with and opens the landing screen in a new task.
     */
    private void signOut() {
        // Clears the stored previous rider, the subscription-seen flag and the in-memory user
        // before leaving.
        PrefsInteractor.setPreviousUser(mContext, "");
        PrefsInteractor.setHasSeenSubscription(mContext, false);
        EchelonUserInteractor.getInstance().resetUser();

        Intent intent = new Intent(getActivity(), SetupActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so back cannot return to
        // the signed-in screens; finish() ends this one as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /** Navigates only while this screen is shown, so a second tap does nothing. */
    private void navigate(NavDirections directions) {
        NavController navController = Navigation.findNavController(mBinding.getRoot());
        // Navigating with an action the current destination does not have throws, and a second tap
        // comes after the first has already moved away from moreFragment.
        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.moreFragment)
            navController.navigate(directions);
    }

    private void showNotifications() {
        // The badge counts whatever NotificationInteractor holds at resume time.
        int count = NotificationInteractor.getInstance().getNotifications().size();

        if (count > 0) {
            Drawable changingBackground = mBinding.moreNotificationIndicator.getBackground();
            // The MULTIPLY filter tints the badge's background drawable red and keeps its shape;
            // with no notifications the badge is hidden but keeps its space.
            changingBackground.setColorFilter(new PorterDuffColorFilter(Color.argb(255, 255, 0, 0), PorterDuff.Mode.MULTIPLY));
            mBinding.moreNotificationIndicator.setVisibility(View.VISIBLE);
            mBinding.moreNotificationIndicator.setText(String.valueOf(count));
        } else
            mBinding.moreNotificationIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onError(Object result, int identifier) {

    }

    /**
     * A service's new tokens (on a background thread): they are kept for this rider with the time
     * they were had, its periodic refresh starts, and the row shows it connected.
     */
    @Override
    public void afterDownload(Object result, int identifier) {
        // result is cast straight to AccessToken; the ids are the ones exchangeCode sent.
        AccessToken token = (AccessToken) result;
        // Tokens are stored under the rider who is current when the reply arrives.
        String id = EchelonUserInteractor.getInstance().getUser().getId();
        switch (identifier) {
            case 11:
                PrefsInteractor.setFitbitAccessToken(mContext, token.getAccessToken(), id);
                PrefsInteractor.setFitbitRefreshToken(mContext, token.getRefreshToken(), id);
                PrefsInteractor.setFitbitUserId(mContext, token.getUserId(), id);
                PrefsInteractor.setLastFitbitRefresh(mContext, id);
                // The number given to each periodic refresh is passed to the presenter as it is;
                // the underarmour case also stores the token's expiry time.
                getPresenter().startPeriodicFitbitRefresh(425);
                break;
            case 12:
                PrefsInteractor.setStravaAccessToken(mContext, token.getAccessToken(), id);
                PrefsInteractor.setStravaRefreshToken(mContext, token.getRefreshToken(), id);
                PrefsInteractor.setLastStravaRefresh(mContext, id);
                getPresenter().startPeriodicStravaRefresh(305);
                break;
            case 16:
                PrefsInteractor.setUnderArmourAccessToken(mContext, token.getAccessToken(), id);
                PrefsInteractor.setUnderArmourRefreshToken(mContext, token.getRefreshToken(), id);
                PrefsInteractor.setUnderArmourUserId(mContext, token.getUserId(), id);
                PrefsInteractor.setUATokenExpireTime(mContext, id, token.getExpiresIn());
                PrefsInteractor.setLastUnderArmourRefresh(mContext, id);
                getPresenter().startPeriodicUnderArmourRefresh(425);
                break;
            case 18:
                // The Spotify token is kept through SpotifyManager, and its refresh starts only
                // when that succeeded, using the token's own expiry.
                SpotifyManager.keepToken(mContext, token, success -> {
                    if (success)
                        getPresenter().startPeriodicSpotifyRefresh(token.getExpiresIn());
                    showLinks();
                });
                // Returns here so showLinks runs once, from the callback, and not also below
                // before the token is kept.
                return;
        }
        showLinks();
    }

    private void showLinks() {
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> {
                if (mBinding != null && isAdded())
                    bindUser();
            });
    }
}
