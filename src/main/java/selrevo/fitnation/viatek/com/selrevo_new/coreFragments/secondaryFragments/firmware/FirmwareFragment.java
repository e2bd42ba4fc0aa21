/*
 * Drives a firmware update for a connected bike from a single button whose action depends on four
 * flags. On start it checks internet, location and Bluetooth permissions. Once they are in place
 * it subscribes to the event bus, reads the current connection state and enables the button. When
 * the connection reports initialized, a handler polls every 100 ms for device info, then shows the
 * versions and hands them to FirmwarePresenter. The button then opens a scan dialog, asks the
 * presenter to check for an update, or starts the install. The presenter reports back through
 * updateUpdateText, dfuProgressChanged and dfuCompleted.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.firmware;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.CorePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.BikeListAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentFirmwareBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.ConnectionStatusEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.InitializedEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.RefreshScanEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FirmwareFragment extends BaseFragment<FirmwareView, FirmwarePresenter> implements FirmwareView, BikeListAdapter.BikeListAdapterListener, YesNoDialog.DialogClickCallback {
    private FragmentFirmwareBinding mBinding;
    /**
     * canClickOnButton locks the button while versions are being fetched or permissions are
     * pending. hasCheckedForUpdate and isUpdateNeeded are set by the presenter and pick the next
     * tap's action. Nothing in this class resets locationGranted once it is true.
     */
    private boolean isConnectedToBike=false, canClickOnButton=false, hasCheckedForUpdate=false, isUpdateNeeded=false, locationGranted;
    private Dialog bikeListDialog, installingDialog;
    private BikeListAdapter bikeListAdapter;
    private ProgressBar installProgress;
    private TextView installPercentageText;
    /**
     * One request code is used both for the initial request and for the repeat location request
     * from the dialog.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1359;
    private Context mContext;
    /**
     * Guards manageInfo so versions are applied only once per initialization. manageInitialized
     * clears it each time.
     */
    private boolean hasUpdatedInfo =false;
    /**
     * Runs the device-info polling. onStop and a lost initialization both remove all of its
     * pending runs.
     */
    private Handler mHandler = new Handler();
    /**
     * Counts location explanation dialogs shown: 0 means none, 1 means the first explanation, 2
     * means the warning. No dialog follows once it reaches 2.
     */
    private int askedLocationTimes = 0;


    @Override
    public FirmwarePresenter createPresenter() {
        return new FirmwarePresenter(getContext());
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_firmware, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adjustSizes();
        mBinding.checkForUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing while locked. When not connected, a tap opens the bike list.
                // When connected and not yet checked, it asks the presenter to check. When checked
                // and an update is needed, it installs. When checked and no update is needed, the
                // tap does nothing.
                if(canClickOnButton) {
                    if (isConnectedToBike) {
                        if (hasCheckedForUpdate) {
                            if (isUpdateNeeded) {
                                installDialog();
                            }
                        } else {
                            // The result arrives later through updateUpdateText, which sets the
                            // two flags read above.
                            presenter.newCheckForUpdate(hasCheckedForUpdate, isUpdateNeeded);
                        }
                    } else {
                        bikeListDialog();
                    }
                }
            }
        });

        mBinding.firmwareBackButton.back
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(getActivity()!=null){
                            getActivity()
                                    .onBackPressed();
                        }

                    }
                });
    }

    /**
     * Collects every permission not yet granted. If any are missing, setup waits for
     * onRequestPermissionsResult. Otherwise setup runs at once: subscribe, apply the current
     * initialization state, read the connection status and unlock the button.
     */
    private void checkAndRequestPermissions() {
        List<String> permissionsNeeded = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.INTERNET);
        }
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(Manifest.permission.BLUETOOTH);
        }


        if (!permissionsNeeded.isEmpty() && getActivity()!=null) {
            requestPermissions(permissionsNeeded.toArray(new String[permissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
        }else{
            EventBus.getDefault()
                    .register(this);
            manageInitialized(CorePresenter.getConnectionInitialized());
            // A connection status of 1 means connected, the same test onConnectionStatusEvent
            // uses.
            isConnectedToBike=CorePresenter.getConnectionStatus()==1;
            canClickOnButton=true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a granted fine-location entry sets locationGranted. Other permissions, granted or
        // not, do not affect whether setup runs.
        if (grantResults.length > 0) {
            for(int i=0; i<grantResults.length; i++) {
                if(grantResults[i]== PackageManager.PERMISSION_GRANTED && permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                    locationGranted = true;
                }
            }
        }
        // On the first denial with a rationale available, an explanation dialog opens, and its
        // click re-requests location through onDialogClick. If that request is denied too, the
        // counter is 1 and the stronger warning opens. When the system offers no rationale,
        // nothing is shown and the counter stays put.
        if (!locationGranted && askedLocationTimes == 0) {
            if(shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")){
                YesNoDialog yesNoDialog = YesNoDialog.getInstance("Location Permission", "Our products require a bluetooth connection, and Android requires location services to be turned on in order to access bluetooth.", getString(R.string.fit_quest_okay), false, "", "location_permission");
                yesNoDialog.setClickCallback(this);
                if(getActivity()!=null) {
                    getActivity().getSupportFragmentManager().beginTransaction().add(yesNoDialog, "location_permission").commitAllowingStateLoss();
                }
                askedLocationTimes = 1;
            }
        } else if(!locationGranted && askedLocationTimes == 1) {
            if(shouldShowRequestPermissionRationale("android.permission.ACCESS_FINE_LOCATION")){
                YesNoDialog yesNoDialog = YesNoDialog.getInstance("Warning - Location", "Bluetooth will not function without this permission, and you will be unable to connect to and receive stats from our products.", getString(R.string.fit_quest_okay), false, "", "location_permission");
                yesNoDialog.setClickCallback(this);
                if(getActivity()!=null) {
                    getActivity().getSupportFragmentManager().beginTransaction().add(yesNoDialog, "location_permission").commitAllowingStateLoss();
                }
                askedLocationTimes = 2;
            }
        }else if(locationGranted){
            EventBus.getDefault()
                    .register(this);
            manageInitialized(CorePresenter.getConnectionInitialized());
            isConnectedToBike=CorePresenter.getConnectionStatus()==1;
            canClickOnButton=true;
        }
    }

    private void adjustSizes() {
        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) mBinding.coreTitle.getLayoutParams();
        titleParams.height=DimensionManager.getInstance().getDPMultiple(40,true);
        titleParams.width=ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.coreTitle.setLayoutParams(titleParams);

        LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) mBinding.firmwareBackButton.backImage.getLayoutParams();
        arrowParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
        arrowParams.width=DimensionManager.getInstance().getDPMultiple(25,true);
        mBinding.firmwareBackButton.backImage.setLayoutParams(arrowParams);

        float horizontalSPSize=DimensionManager.getInstance().getSPMultiple(20, true);
        // The false flag gives the vertical multiple, used for the body texts and the button. The
        // title and back label use the horizontal one.
        float verticalSPSize=DimensionManager.getInstance().getSPMultiple(20, false);
        mBinding.firmwareBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, horizontalSPSize);
        mBinding.coreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, horizontalSPSize);
        mBinding.firmwareText2.setTextSize(TypedValue.COMPLEX_UNIT_SP, verticalSPSize);
        mBinding.firmwareText.setTextSize(TypedValue.COMPLEX_UNIT_SP, verticalSPSize);
            mBinding.checkForUpdateButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(14, false));
    }

    @Override
    public void onPause() {
       // Pairs with registerDFU in onResume, so DFU callbacks arrive only while the fragment is
       // resumed.
       presenter.unregisterDFU();
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start because onStop unsubscribes from the bus. The permission check and
        // setup are repeated each time the screen becomes visible.
        checkAndRequestPermissions();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops device-info polling and event delivery while the screen is not visible.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault()
                .unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.registerDFU();
    }

    @Override
    public void afterDownload(Object data, int what) {

    }

    @Override
    public void onError(Object errorMessage, int what) {

    }

    /**
     * Each call builds a new dialog and adapter. Posting RefreshScanEvent(true) asks for a fresh
     * scan, and the adapter is marked as still scanning before it loads the peripheral list. The
     * dialog closes from its back row or when updateBikeStatus runs.
     */
    private void bikeListDialog(){
        bikeListDialog = new Dialog(mContext,R.style.NewDialog);
        bikeListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bikeListDialog.setContentView(R.layout.dialog_bike_list);
        RecyclerView bikeListRV = (RecyclerView) bikeListDialog.findViewById(R.id.bike_list_rv);
        bikeListAdapter = new BikeListAdapter(this);
        bikeListRV.setLayoutManager(new LinearLayoutManager(mContext));
        bikeListRV.setAdapter(bikeListAdapter);
        EventBus.getDefault()
                .post(new RefreshScanEvent(true));
        bikeListAdapter.setStillScanning(true);
        bikeListAdapter.setPeripheralList();
        LinearLayout back = (LinearLayout) bikeListDialog.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bikeListDialog.dismiss();
            }
        });
        bikeListDialog.show();
    }

    /**
     * The progress bar and percentage text are stored in fields because dfuProgressChanged writes
     * to them. The update starts before the dialog is shown.
     */
    private void installDialog(){
        installingDialog = new Dialog(mContext,R.style.NewDialog);
        installingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        installingDialog.setContentView(R.layout.dialog_progress_bar);
        installProgress = (ProgressBar) installingDialog.findViewById(R.id.progress_progress_bar);
        installPercentageText = (TextView) installingDialog.findViewById(R.id.progress_text);
        TextView description= installingDialog.findViewById(R.id.progress_description);
        description.setText(getString(R.string.installing));
        presenter.updateFirmware();
        installingDialog.show();
    }

    private void installationCompleteDialog(){

        // onDialogClick has no case for the "firmware" tag, so a click on this dialog triggers
        // nothing in this class.
        YesNoDialog yesNoDialog = YesNoDialog.getInstance(getString(R.string.title_successful), getString(R.string.firmware_update_success), getString(R.string.ok_button), false, "", "firmware");
        yesNoDialog.setClickCallback(this);
        if(getActivity()!=null) {
            getActivity().getSupportFragmentManager().beginTransaction().add(yesNoDialog, "firmware").commitAllowingStateLoss();
        }

    }

    @Override
    public void onDialogClick(boolean yes, String tag) {
        // Only the location tag acts, by requesting fine location again. The result returns to
        // onRequestPermissionsResult with askedLocationTimes already advanced.
        switch (tag){
            case "location_permission":
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ID_MULTIPLE_PERMISSIONS);
                break;

        }
    }

    @Subscribe
    public void onInitializedEvent(final InitializedEvent event) {
        // The subscriber has no thread mode, so it may run off the main thread. The view work is
        // moved onto the UI thread, and the event is dropped if the fragment is detached.
        if(getActivity()!=null){
            getActivity()
                    .runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            manageInitialized(event.initialized);
                        }
                    });
        }
    }

    private void manageInitialized(boolean initialized){
        // True locks the button, clears hasUpdatedInfo and starts polling. False stops polling and
        // shows the connect text but leaves isConnectedToBike unchanged.
        if(initialized) {
            isConnectedToBike = true;
            canClickOnButton = false;
            hasUpdatedInfo = false;
            mBinding.firmwareText2.setText(getString(R.string.getting_fw_hw));
            // The array is fetched once, and each poll re-reads this same array, so polling ends
            // only if its entries are filled in place. Index 1 is hardware and index 2 is
            // firmware. For example, {a, "", "1.2"} keeps polling every 100 ms, as does a null
            // array, until the handler is cleared.
            final String[] deviceInfo = CorePresenter.getDeviceInfo();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (deviceInfo == null || deviceInfo.length != 3 || deviceInfo[0] == null || deviceInfo[1] == null || deviceInfo[2] == null) {
                        mHandler.postDelayed(this, 100);
                    } else {
                        if (deviceInfo[1].isEmpty() || deviceInfo[2].isEmpty()) {
                            mHandler.postDelayed(this, 100);
                        } else {
                            manageInfo(deviceInfo[1], deviceInfo[2]);
                        }
                    }
                }
            });
        }else{
            // Clears every pending callback, including a poll still in progress.
            mHandler.removeCallbacksAndMessages(null);
            mBinding.checkForUpdateButton.setText(getString(R.string.connect_to_bike));
        }
    }

    private void manageInfo(String hardwareVersion, String firmwareVersion){
        // Runs once per initialization; repeated calls before the next one do not refresh the
        // text or resend versions to the presenter.
        if(!hasUpdatedInfo){
            hasUpdatedInfo=true;
            // The format receives firmware first and hardware second, the reverse of manageInfo's
            // parameter order.
            mBinding.firmwareText.setText(String.format(getString(R.string.fw_hw_versions), firmwareVersion, hardwareVersion));
            mBinding.firmwareText.setVisibility(View.VISIBLE);
            mBinding.firmwareText2.setText("");
            presenter.updateVersions(firmwareVersion, hardwareVersion);
            mBinding.checkForUpdateButton.setText(getString(R.string.action_check_update));
            isConnectedToBike=true;
            hasCheckedForUpdate=false;
            isUpdateNeeded=false;
            canClickOnButton=true;
    }
    }

    @Override
    public void dfuProgressChanged(int progress) {
        // Requires installDialog to have run, since it sets these fields. A progress of 42 shows
        // "42%".
        installProgress.setProgress(progress);
        installPercentageText.setText(progress+"%");
    }

    @Override
    public void dfuCompleted() {
        // Returns the screen to the disconnected state, so the next tap opens the scan dialog.
        installingDialog.dismiss();
        installationCompleteDialog();
        isConnectedToBike=false;
        hasCheckedForUpdate=false;
        isUpdateNeeded=false;
        canClickOnButton=true;
        mBinding.checkForUpdateButton.setText(getString(R.string.connect_to_bike));
        mBinding.firmwareText2.setText(getString(R.string.no_bike));
        mBinding.firmwareText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void updateUpdateText(String text, String buttonText, boolean hasCheckedForUpdate, boolean isUpdateNeeded) {
        mBinding.firmwareText2.setText(text);
        mBinding.checkForUpdateButton.setText(buttonText);
        // These values pick the next tap's action. Checked with an update needed installs; checked
        // with no update needed does nothing.
        this.hasCheckedForUpdate=hasCheckedForUpdate;
        this.isUpdateNeeded=isUpdateNeeded;
    }

    @Override
    public void updateBikeStatus() {
        // The button stays locked until manageInfo unlocks it once versions arrive.
        canClickOnButton=false;
        if (bikeListDialog!=null){
            bikeListDialog.dismiss();
        }
        mBinding.firmwareText2.setText(getString(R.string.getting_fw_hw));
    }

    @Override
    public void retryScan() {
        // Posts the same restart-scan event that opening the bike list posts.
        EventBus.getDefault()
                .post(new RefreshScanEvent(true));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustSizes();
    }

    @Subscribe
    public void onConnectionStatusEvent(ConnectionStatusEvent event){
        // Only updates the flag and touches no view, so it can run on whatever thread posted the
        // event.
        isConnectedToBike=event.connectionStatus==1;
    }

}
