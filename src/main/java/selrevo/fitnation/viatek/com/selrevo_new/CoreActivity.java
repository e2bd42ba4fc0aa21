/*
 * Hosts the main screen, a bottom navigation bar kept in step with a ViewPager whose pages are
 * BaseNavFragment containers. The pages and menu come in two layouts: four pages (featured, on
 * demand, progress, more) for the sport bike type without a connected plan, otherwise five with
 * schedule at index 2. On a fresh start only the featured page exists, and the rest are added 1.5
 * s later. A back stack of page indices drives back navigation and survives state saves as JSON.
 * The activity also requests Bluetooth-related permissions before telling the presenter to start
 * Bluetooth, watches network and Wi-Fi strength with one-time warning dialogs, and shows a join
 * dialog for live-class broadcasts.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import selrevo.fitnation.viatek.com.selrevo_new.base.BaseNavFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.ActivityCoreBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.StyledDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.MusicManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.managers.localDatabase.LocalRepository;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CoreActivity extends MvpActivity<CoreView, CorePresenter> implements ViewPager.OnPageChangeListener,
        BottomNavigationView.OnNavigationItemReselectedListener, BottomNavigationView.OnNavigationItemSelectedListener,
        YesNoDialog.DialogClickCallback, StyledDialog.StyledClickCallback{

    private ActivityCoreBinding mBinding;

    /**
     * One container per pager page, in pager index order; NavAdapter reads this live list, so its
     * order must match the index mappings in onPageSelected and the navigation listeners.
     */
    private ArrayList<BaseNavFragment> fragments;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1359;
    /**
     * Page indices in visit order, with the current page last; setItem keeps each index in it at
     * most once.
     */
    private ArrayList<Integer> backstack;
    private static final String BACK_STACK = "back_stack";
    private NetworkChangeReceiver mReceiver;
    /**
     * Codes returned by getConnectivityStatus.
     */
    private static final int TYPE_WIFI = 1;
    private static final int TYPE_MOBILE = 2;
    private static final int TYPE_NOT_CONNECTED = 3;
    /**
     * Once true, the no-Wi-Fi and weak-signal dialogs are not shown again for this activity
     * instance; it also gates the "reacquired" dialog.
     */
    private boolean mWarnedForWifi = false;
    /**
     * Ensures the "reacquired" dialog is shown at most once.
     */
    private boolean mAffirmedWifi = false;
    /**
     * Runs the Wi-Fi quality poll every 10 s; replaced each time Wi-Fi is detected.
     */
    private Handler mWifiHandler;
    /**
     * Static, so the value is shared across instances and read through getNetworkAvailable; it
     * stays true until the network receiver sees no connection.
     */
    private static boolean mNetworkAvailable = true;
    private double mDensity;
    private double mSizeMultiple;
    private boolean isSport = false;
    private boolean mHasAskedForResume = false;
    private String[] mPersistenceData;
    /**
     * How many location rationale dialogs have been reached: 0 before any, 1 after the first, 2
     * after the stronger warning.
     */
    private int askedLocationTimes = 0;
    private boolean locationGranted = false;
    /**
     * Debounce flag for the bottom bar; set on a tap and cleared 1000 ms later by mButtonsHandler.
     */
    private boolean mButtonsLocked = false;
    private Handler mButtonsHandler = new Handler();

    @Override
    public CorePresenter createPresenter() {
        return new CorePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_core);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_core);
        // Must run before the two reads below so DimensionManager holds this display's metrics.
        calculateDimensions();
        mDensity = DimensionManager.getInstance().getScaledDensity();
        mSizeMultiple = DimensionManager.getInstance().getSizeMultiple();
        this.presenter.registerEvents();
        checkAndRequestPermissions();
        // Without a user id, the setup flow is started and this activity finishes.
        if(EchelonUserInteractor.getInstance().getUser().getId().isEmpty()){
            startActivity(new Intent(this, SetupActivity.class));
            this.finish();
        }
        isSport = PrefsInteractor.getBikeType(this).equalsIgnoreCase("Connect Sport");
        // The menu chosen here must match the fragment list built below: four items for sport
        // without a plan, five otherwise.
        if(isSport && !EchelonUserInteractor.getInstance().getUser().getConnPlan()){
            mBinding.bottomNavigation.inflateMenu(R.menu.navigation_sport);
        }else{
            mBinding.bottomNavigation.inflateMenu(R.menu.navigation);
        }

        // Restoring: the back stack comes from JSON, and fragments are fetched from the fragment
        // manager under keys "0" to "4", the keys onSaveInstanceState wrote. Keys that are absent
        // are skipped, so a four-page layout restores four fragments.
        if(savedInstanceState != null) {
            Gson gson = new Gson();
            Type backstackType = new TypeToken<ArrayList<Integer>>() {
            }.getType();
            backstack = gson.fromJson(savedInstanceState.getString(BACK_STACK), backstackType);

            fragments = new ArrayList<>();
            for(int j = 0; j < 5; j++) {
                BaseNavFragment fragment = (BaseNavFragment) getSupportFragmentManager().getFragment(savedInstanceState, String.valueOf(j));
                if(fragment != null)
                    fragments.add(fragment);
            }
            mBinding.bottomNavPager.addOnPageChangeListener(this);
            NavAdapter adapter = new NavAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mBinding.bottomNavPager.setAdapter(adapter);
            // Keeping every page offscreen-alive means each container keeps its child navigation
            // state when the user switches tabs.
            mBinding.bottomNavPager.setOffscreenPageLimit(fragments.size());
            mBinding.bottomNavigation.setOnNavigationItemSelectedListener(this);
            mBinding.bottomNavigation.setOnNavigationItemReselectedListener(this);
            if(PrefsInteractor.getNotificationWorkout(this) != null)
                joinLiveClassDialog();
        }else{
            //app is turning on for the first time, so set up basic fragments, then set up rest of them.
            enableDisableNav(false);
            // Data on the launch intent is kept in prefs as a pending OAuth URI; once all pages
            // exist, the More page is selected for it.
            Uri oauth = getIntent().getData();
            if(oauth != null){
                PrefsInteractor.setOAuthIntentAvailable(this, true);
                PrefsInteractor.setOAuthUri(this, oauth.toString());
            }
            backstack = new ArrayList<>();
            // Only the featured page exists at first; the back stack starts as [0].
            fragments = new ArrayList<>(Arrays.asList(BaseNavFragment.newInstance(R.layout.base_nav_featured, R.id.nav_host_featured)));
            mBinding.bottomNavPager.addOnPageChangeListener(this);
            NavAdapter adapter = new NavAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mBinding.bottomNavPager.setAdapter(adapter);
            if(backstack.isEmpty())
                backstack.add(0);

            // After 1500 ms the remaining pages are appended. notifyDataSetChanged then raises the
            // adapter count, and the navigation listeners are attached only after that.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isSport && !EchelonUserInteractor.getInstance().getUser().getConnPlan()){
                        fragments.addAll(Arrays.asList(BaseNavFragment.newInstance(R.layout.base_nav_ondemand, R.id.nav_host_ondemand),
                                BaseNavFragment.newInstance(R.layout.base_nav_progress, R.id.nav_host_progress),
                                BaseNavFragment.newInstance(R.layout.base_nav_more, R.id.nav_host_more)));
                    }else{
                        fragments.addAll(Arrays.asList(BaseNavFragment.newInstance(R.layout.base_nav_ondemand, R.id.nav_host_ondemand),
                                BaseNavFragment.newInstance(R.layout.base_nav_schedule, R.id.nav_host_schedule),
                                BaseNavFragment.newInstance(R.layout.base_nav_progress, R.id.nav_host_progress),
                                BaseNavFragment.newInstance(R.layout.base_nav_more, R.id.nav_host_more)));
                    }
                    adapter.notifyDataSetChanged();
                    mBinding.bottomNavPager.setOffscreenPageLimit(fragments.size());
                    mBinding.bottomNavigation.setOnNavigationItemSelectedListener(CoreActivity.this);
                    mBinding.bottomNavigation.setOnNavigationItemReselectedListener(CoreActivity.this);
                    enableDisableNav(true);
                    if(oauth != null)
                        setItem(isSport && !EchelonUserInteractor.getInstance().getUser().getConnPlan() ? 3 : 4);
                    if(PrefsInteractor.getNotificationWorkout(CoreActivity.this) != null)
                        joinLiveClassDialog();
                }
            }, 1500);

        }
    }

    /**
     * Collects the permissions not yet granted. If there are none, Bluetooth is initialised at
     * once; otherwise initialisation waits for onRequestPermissionsResult.
     */
    private void checkAndRequestPermissions() {
        List<String> permissions = new ArrayList<>();

        if(ContextCompat.checkSelfPermission(this,
                Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED){
            permissions.add(Manifest.permission.INTERNET);
        }
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.BLUETOOTH);
        }
        if (!permissions.isEmpty()) {
            requestPermissions(permissions.toArray(new String[permissions.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
        else {
            presenter.initializeBluetooth();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // locationGranted is set only when this result contains a granted fine-location entry, and
        // nothing here resets it.
        if(grantResults.length > 0){
            for(int i = 0; i < grantResults.length; i++){
                if(grantResults[i] == PackageManager.PERMISSION_GRANTED && permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                    locationGranted = true;
                }
            }
        }
        // First refusal: a rationale dialog is shown when the system allows one, and its click
        // re-requests through onDialogClick. A second refusal shows a stronger warning. After
        // that, askedLocationTimes is 2 and further refusals show nothing.
        if(!locationGranted && askedLocationTimes == 0){
            if(shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                //show the proper dialog, saying location needed for bluetooth. Then will ask again on dismiss
                YesNoDialog dialog = YesNoDialog.getInstance("Location Permission",
                        "Our products require a bluetooth connection, and Android requires location services to be turned on in order to access bluetooth.",
                        getString(R.string.fit_quest_okay), false, "", "location_permission");
                dialog.setClickCallback(this);
                getSupportFragmentManager().beginTransaction().add(dialog, "location_permission").commitAllowingStateLoss();
            }
            askedLocationTimes = 1;
        }else if(!locationGranted && askedLocationTimes == 1){
            //show stronger warning and ask again on dialog dismissal
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {

                //show the proper dialog, saying location needed for bluetooth. Then will ask again on confirm dialog
                YesNoDialog dialog = YesNoDialog.getInstance("Warning - Location",
                        "Bluetooth will not function without this permission, and you will be unable to connect to and receive stats from our products.",
                        getString(R.string.fit_quest_okay), false, "", "location_permission");
                dialog.setClickCallback(this);
                getSupportFragmentManager().beginTransaction().add(dialog, "location_permission").commitAllowingStateLoss();
            }
            askedLocationTimes = 2;
        } else if(locationGranted){
            presenter.initializeBluetooth();
        }
    }

    /**
     * Toggles every item of the bottom menu.
     */
    private void enableDisableNav(boolean enabled){
        for(int i = 0; i < mBinding.bottomNavigation.getMenu().size(); i++){
            mBinding.bottomNavigation.getMenu().getItem(i).setEnabled(enabled);
        }
    }

    @Override
    public void onBackPressed() {
        // The current container first tries to handle back itself, for example by popping its own
        // child navigation.
        if (!fragments.get(mBinding.bottomNavPager.getCurrentItem()).onBackPressed()) {
            // Container Activity must deal with exiting the app
            if (backstack.size() > 1) {
                // Example: back stack [0,2,4] becomes [0,2] and the pager moves to page 2. With a
                // single entry, the default back behaviour runs.
                backstack.remove(backstack.size() - 1);
                mBinding.bottomNavPager.setCurrentItem(backstack.get(backstack.size() - 1));
            } else
                super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, because the user can be cleared while the activity is in
        // the background.
        if(EchelonUserInteractor.getInstance().getUser().getId().isEmpty()){
            startActivity(new Intent(this, SetupActivity.class));
            this.finish();
        } else{
            // Registers the network receiver; onPause unregisters it and stops Wi-Fi polling, so
            // both are active only while the activity is resumed.
            checkInitialAndPersistentConnection();
        }
    }

    @Override
    protected void onPause() {
        if(mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if(mWifiHandler != null)
            mWifiHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onStart() {
        // The upcoming-class receiver is registered only between onStart and onStop.
        LocalBroadcastManager.getInstance(this).registerReceiver(CoreUpcomingClassReceiver,
                new IntentFilter("upcoming_class"));
        super.onStart();
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(CoreUpcomingClassReceiver);
        //check for background music
        if(PrefsInteractor.getStoppedByMusic(this)){
            PrefsInteractor.setStoppedByMusic(this, false);
            String songPath = "";
            String musicType = "";
            String musicSearch = "";
            int songPos = 0;
            int posInSong = 0;
            if(ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                songPath = MusicManager.getInstance(this).getCurrentSongPath();
                songPos = MusicManager.getInstance(this).getCurrentSongPosition();
                posInSong = MusicManager.getInstance(this).getCurrentPositionInSong();
                musicType = MusicManager.getInstance(this).getmMusicType();
                musicSearch = MusicManager.getInstance(this).getmMusicSearchValue();
            }
            CorePresenter.stopListeningForMusic(songPath, musicType, musicSearch, songPos, posInSong);
        }
        super.onStop();
    }

    @Override
    public void onPageSelected(int i) {
        Log.i("NINI", "page selected");
        int selected;
        // Maps the page index to its menu item, using the same four- or five-page layout as
        // onNavigationItemSelected.
        switch(i){
            case 0:
                selected = R.id.featuredFragment;
                break;
            case 1:
                selected = R.id.onDemandFragment;
                break;
            case 2:
                selected = isSport && !EchelonUserInteractor.getInstance().getUser().getConnPlan() ? R.id.progressFragment : R.id.scheduleFragment;
                break;
            case 3:
                selected = isSport && !EchelonUserInteractor.getInstance().getUser().getConnPlan() ? R.id.moreFragment : R.id.progressFragment;
                break;
            case 4:
                selected = R.id.moreFragment;
                break;
            default:
                selected = R.id.featuredFragment;
                break;
        }
        // setSelectedItemId invokes onNavigationItemSelected. That listener sees the pager already
        // on this index and does not call setItem, so the two listeners do not loop.
        if(mBinding.bottomNavigation.getSelectedItemId() != selected){
            mBinding.bottomNavigation.setSelectedItemId(selected);
        }
    }



    /**
     * Moves the pager and moves the index to the end of the back stack. Example: [0,3,1] with
     * index 3 becomes [0,1,3].
     */
    private void setItem(int index) {
        Log.i("NINI", "setItem");
        mBinding.bottomNavPager.setCurrentItem(index);
        // The Integer cast selects remove(Object), so the value is removed rather than the element
        // at that position.
        backstack.remove((Integer) index);
        backstack.add(index);
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem menuItem) {
        Log.i("NINI", "navigation item reselected");

        if(!mButtonsLocked){
            int index = 0;
            mButtonsLocked = true;
            mButtonsHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mButtonsLocked = false;
                }
            }, 1000);
            // Schedule appears only in the five-page menu, so its index is always 2; progress and
            // more shift down by one in the four-page layout.
            switch (menuItem.getItemId()) {
                case R.id.featuredFragment:
                    index = 0;
                    break;
                case R.id.onDemandFragment:
                    index = 1;
                    break;
                case R.id.scheduleFragment:
                    index = 2;
                    break;
                case R.id.progressFragment:
                    index = isSport && !EchelonUserInteractor.getInstance().getUser().getConnPlan() ? 2 : 3;
                    break;
                case R.id.moreFragment:
                    index = isSport && !EchelonUserInteractor.getInstance().getUser().getConnPlan() ? 3 : 4;
                    break;
            }
            fragments.get(index).popToRoot();
        }
    }

    // Bottom navigation
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Log.i("NINI", "navigation item selected");

        if(!mButtonsLocked){
            mButtonsLocked = true;
            mButtonsHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mButtonsLocked = false;
                }
            }, 1000);
            // Same item-to-index mapping as onNavigationItemReselected.
            int index = 0;
            switch (item.getItemId()) {
                case R.id.featuredFragment:
                    index = 0;
                    break;
                case R.id.onDemandFragment:
                    index = 1;
                    break;
                case R.id.scheduleFragment:
                    index = 2;
                    break;
                case R.id.progressFragment:
                    index = isSport && !EchelonUserInteractor.getInstance().getUser().getConnPlan() ? 2 : 3;
                    break;
                case R.id.moreFragment:
                    index = isSport && !EchelonUserInteractor.getInstance().getUser().getConnPlan() ? 3 : 4;
                    break;
            }
            if (mBinding.bottomNavPager.getCurrentItem() != index)
                setItem(index);
            // Returning false while locked rejects the selection, so the highlighted item does not
            // change.
            return true;
        }
        return false;

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Refreshes the shared DimensionManager with the new size and orientation.
        calculateDimensions();
        super.onConfigurationChanged(newConfig);


    }

    /**
     * Pushes height, width, dpi, landscape flag and scaled density into the DimensionManager
     * singleton that other screens read.
     */
    private void calculateDimensions(){
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DimensionManager.getInstance().setDimensions(metrics.heightPixels, metrics.widthPixels, metrics.densityDpi,
                this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE, metrics.scaledDensity);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Each fragment is stored under its index as a string, the keys onCreate reads back; the
        // Wi-Fi poll is stopped as well.
        if(fragments != null && !fragments.isEmpty()) {

            Gson gson = new Gson();
            String strObj = gson.toJson(backstack);
            outState.putString(BACK_STACK, strObj);

            for(int j = 0; j < fragments.size(); j++)
                getSupportFragmentManager().putFragment(outState, String.valueOf(j), fragments.get(j));
            if(mWifiHandler != null)
                mWifiHandler.removeCallbacksAndMessages(null);

        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Teardown for the presenter's registerEvents call in onCreate and its Bluetooth setup.
        this.presenter.unregisterBluetooth();
        this.presenter.unregisterEvents();
        super.onDestroy();
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
     */
    class NavAdapter extends FragmentPagerAdapter {

        NavAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are handled only by super.
        if(requestCode == 5138){
            //forward the result to the first child fragment of the primary navigation fragment
            Fragment fit = getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments().get(0);
            fit.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * When a live-class broadcast's scheduler id matches the stored previous user, the class is
     * saved as the pending notification workout and the join dialog is shown. In every case that
     * class is deleted from the local schedule on a background thread, keeping database work off
     * the main thread.
     */
    private BroadcastReceiver CoreUpcomingClassReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("upcoming_class")){
                Gson gson = new Gson();
                MultiWorkoutObject singleClass = gson.fromJson(intent.getStringExtra("workout"), MultiWorkoutObject.class);
                if(singleClass.getSchedulerId().equals(PrefsInteractor.getPreviousUser(context))) {
                    PrefsInteractor.setNotificationWorkout(CoreActivity.this, gson.toJson(singleClass));
                    joinLiveClassDialog();
                }
                final LocalRepository repository = new LocalRepository(context);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        repository.deleteSingleScheduleClass(singleClass.getId());
                    }
                }).start();
            }
        }
    };

    /**
     * Warns at most once when the connection is not Wi-Fi, then listens for connectivity and Wi-Fi
     * state changes.
     */
    private void checkInitialAndPersistentConnection(){
        if(getConnectivityStatus(this) != TYPE_WIFI && !mWarnedForWifi){
            YesNoDialog dialog = YesNoDialog.getInstance("No Wifi Detected",
                    "No wifi signal detected. App features may not work until you are reconnected", getString(R.string.fit_quest_okay),
                    false, "", "wifi");
            dialog.setClickCallback(this);
            getSupportFragmentManager().beginTransaction().add(dialog, "wifi").commitAllowingStateLoss();
            mWarnedForWifi = true;
        }

        mReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        registerReceiver(mReceiver, intentFilter);

    }

    private class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            // Mobile data still counts as available; only "not connected" clears the flag.
            int status = getConnectivityStatus(CoreActivity.this);
            if(status == TYPE_NOT_CONNECTED){
                mNetworkAvailable = false;
            }else{
                mNetworkAvailable = true;
            }
            // Mobile and no connection both trigger the one-time warning, because both differ from
            // Wi-Fi.
            if(status != TYPE_WIFI && !mWarnedForWifi){
                YesNoDialog dialog = YesNoDialog.getInstance("No Wifi Detected",
                        "No wifi signal detected. App features will not work until you are reconnected", getString(R.string.fit_quest_okay),
                        false, "", "wifi");
                dialog.setClickCallback(CoreActivity.this);
                getSupportFragmentManager().beginTransaction().add(dialog, "wifi").commitAllowingStateLoss();
                mWarnedForWifi = true;
            }
        }
    }

    /**
     * Besides classifying the active network, a Wi-Fi result restarts the quality poll: the old
     * handler's callbacks are cleared so the loops do not stack, the first check runs immediately,
     * and later checks run every 10 s.
     */
    private int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                if(mWifiHandler != null)
                    mWifiHandler.removeCallbacksAndMessages(null);
                mWifiHandler = new Handler();
                mWifiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        getWifiQuality();
                        mWifiHandler.postDelayed(this, 10000);

                    }
                });
                return TYPE_WIFI;
            }

            if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return TYPE_MOBILE;
        }
        return TYPE_NOT_CONNECTED;
    }

    private void getWifiQuality(){
        WifiManager wifi;
        wifi = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // RSSI is in dBm. Example: -75 is below -70 and counts as weak, while -60 counts as
        // reacquired.
        int level = wifi.getConnectionInfo().getRssi();
        if(level < -70){
            //low wifi level. Warn user
            if(!mWarnedForWifi) {
                YesNoDialog dialog = YesNoDialog.getInstance("Weak Wifi Signal",
                        "Weak wifi signal detected. Your app experience may be adversely affected.", getString(R.string.fit_quest_okay),
                        false, "", "wifi");
                dialog.setClickCallback(this);
                getSupportFragmentManager().beginTransaction().add(dialog, "wifi").commitAllowingStateLoss();
                mWarnedForWifi = true;
            }

        }else{
            //wifi reacquired. Tell user that it's back
            if(mWarnedForWifi && !mAffirmedWifi) {
                YesNoDialog warning = (YesNoDialog) getSupportFragmentManager().findFragmentByTag("wifi");
                if(warning != null)
                    warning.dismissAllowingStateLoss();
                YesNoDialog dialog = YesNoDialog.getInstance("Wifi Signal Acquired",
                        "Wifi signal reacquired. App will return to normal functionality.", getString(R.string.fit_quest_okay),
                        false, "", "wifi");
                dialog.setClickCallback(this);
                getSupportFragmentManager().beginTransaction().add(dialog, "wifi").commitAllowingStateLoss();
                mAffirmedWifi = true;
            }
        }
    }

    /**
     * Reads the pending class JSON from prefs; if it does not parse to a class, the pending value
     * is cleared instead of showing the dialog.
     */
    private void joinLiveClassDialog(){
        Gson gson = new Gson();
        MultiWorkoutObject latestClass = gson.fromJson(PrefsInteractor.getNotificationWorkout(this), MultiWorkoutObject.class);
        if(latestClass != null) {
            StyledDialog styledDialog = StyledDialog.getInstance("Live Class Starting",
                    String.format(getString(R.string.live_class_starts), latestClass.getName()),
                    getString(R.string.fit_quest_okay), true, "No thanks", "class_notification",
                    latestClass.getEncore());
            styledDialog.setStyledCallback(this);
            getSupportFragmentManager().beginTransaction().add(styledDialog, "class_notification").commitAllowingStateLoss();
        }else{
            PrefsInteractor.setNotificationWorkout(this, null);
        }
    }

    @Override
    public void onDialogClick(boolean confirmed, String tag) {
        // Either button on a location dialog asks for fine location again; "wifi" dialogs need no
        // action.
        if(tag.equals("location_permission")){
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ID_MULTIPLE_PERMISSIONS);
        }

    }

    @Override
    public void onStyledClick(boolean confirmed, String tag) {
        if(tag.equals("class_notification")){
            Log.i("SDSD", "class notification click received");
            // Confirming makes the current page's container open the workout; declining clears the
            // pending notification.
            if(confirmed){
                Log.i("SDSD", "go to notification class clicked");
                fragments.get(mBinding.bottomNavPager.getCurrentItem()).goToWorkoutFromAnywhere();
            }else{
                Log.i("SDSD", "ignore notification class clicked");
                PrefsInteractor.setNotificationWorkout(this, null);
            }
        }
        // Runs for every styled click, whatever the tag.
        PrefsInteractor.setPersistentWorkout(this, null);
    }

    public void goToMoreForProduct(){
        // Selects the More page, index 3 or 4 depending on the layout, and records it in the back
        // stack.
        setItem(isSport && !EchelonUserInteractor.getInstance().getUser().getConnPlan() ? 3 : 4);
    }

    public static boolean getNetworkAvailable(){
        return mNetworkAvailable;
    }


    public void turnOnCoreStats() {
        this.presenter.turnOnStats();
    }
}
