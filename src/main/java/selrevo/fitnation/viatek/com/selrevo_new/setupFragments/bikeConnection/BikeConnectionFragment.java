/*
 * Runs the equipment connection step: it shows bikes through BikeListAdapter, gets the location,
 * Bluetooth and internet permissions a scan needs, and leaves the screen once a connection is
 * reported. Permission results either post a RefreshScanEvent to start scanning or show at most
 * two explanation dialogs, and a click on either dialog asks for location again. While started,
 * the fragment is registered on EventBus, and the presenter supplies its own scanning
 * CorePresenter when the host is not CoreActivity. A ConnectionStatusEvent with status 1 leads to
 * advanceToCore, which takes the core route or the more route based on the fromMore argument.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.bikeConnection;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import quaveza.santoble.BLEPeripheral;

import selrevo.fitnation.viatek.com.selrevo_new.CoreActivity;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.BikeListAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentBikeConnectionBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.ConnectionStatusEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.RefreshScanEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BikeConnectionFragment extends BaseFragment<BikeConnectionView, BikeConnectionPresenter> implements BikeConnectionView, YesNoDialog.DialogClickCallback, BikeListAdapter.BikeListAdapterListener {

    /**
     * Request code used both for the first batch request and for the location-only request from
     * the dialogs; onRequestPermissionsResult does not branch on it.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1359;
    private FragmentBikeConnectionBinding mBinding;
    private Context mContext;
    private BikeListAdapter bikeAdapter;
    /**
     * Counts the explanation dialogs shown: 0 means none, 1 means after the rationale and 2 means
     * after the warning. At 2 no further dialog appears.
     */
    private int askedLocationTimes = 0;
    /**
     * Becomes true on the first granted location result and is never reset, so later results
     * cannot turn it back off.
     */
    private boolean locationGranted = false;
    /**
     * Read from the fromMore argument. In advanceToCore it decides whether a connection returns to
     * the more destination or goes on with setup.
     */
    private boolean mFromMore;
    /**
     * Passed unchanged to the core route as its firstUse argument.
     */
    private boolean firstUse;

    @NonNull
    @Override
    public BikeConnectionPresenter createPresenter() {
        return new BikeConnectionPresenter(mContext);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_bike_connection, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both flags are unboxed from the arguments, so this screen must be reached with fromMore
        // and firstUse set. A missing key throws NullPointerException.
        firstUse = BikeConnectionFragmentArgs.fromBundle(getArguments()).getFirstUse();

        mFromMore = BikeConnectionFragmentArgs.fromBundle(getArguments()).getFromMore();

        mBinding.bikeList.setLayoutManager(new LinearLayoutManager(mContext));
        bikeAdapter = new BikeListAdapter(this);
        mBinding.bikeList.setAdapter(bikeAdapter);

        mBinding.skipConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController controller = Navigation.findNavController(mBinding.getRoot());

                // Navigating only while this fragment is the current destination stops a second
                // tap, arriving after the first navigation, from firing the action from a
                // destination that does not own it, which would throw.
                if(controller.getCurrentDestination() != null) {
                    if (controller.getCurrentDestination().getId() == R.id.bikeConnectionFragment) {
                        NavDirections directions = BikeConnectionFragmentDirections.connectionToMore();
                            controller.navigate(directions);
                    }
                }
            }
        });

        adjustSizes();

        // Set here because onActivityCreated runs before onStart, so startBluetooth already knows
        // whether CoreActivity supplies the Bluetooth presenter.
        presenter.setIsCore(getActivity() instanceof CoreActivity);

        checkAndRequestPermissions();

        bikeAdapter.setStillScanning(true);
        bikeAdapter.setPeripheralList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unregister in onStop. EventBus throws if the same subscriber registers
        // twice, so moving one call without the other breaks a restart.
        EventBus.getDefault().register(this);
        presenter.startBluetooth();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
        // Drops the screen's own CorePresenter, if there is one, so its scanning and event
        // handling stop while the screen is stopped.
        presenter.stopBluetooth();
    }

    /**
     * Collects only the permissions not yet granted. If none remain, or the fragment is detached,
     * it posts RefreshScanEvent at once instead of asking, so a user with every permission scans
     * without a system prompt.
     */
    private void checkAndRequestPermissions(){
        List<String> permissions = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.INTERNET);
        }

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED){
            permissions.add(Manifest.permission.BLUETOOTH);
        }

        if (!permissions.isEmpty() && getActivity() != null) {
            requestPermissions(permissions.toArray(new String[permissions.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
        }else{
            EventBus.getDefault().post(new RefreshScanEvent(true));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only ACCESS_FINE_LOCATION counts here; a grant of INTERNET or BLUETOOTH alone does not
        // start a scan.
        if (grantResults.length > 0) {
            for (int x = 0; x<grantResults.length; x++) {
                if(grantResults[x] == PackageManager.PERMISSION_GRANTED) {
                    if(permissions[x].equals(Manifest.permission.ACCESS_FINE_LOCATION))
                        locationGranted = true;
                }
            }
        }

        // First denial: if Android still allows a rationale, the explanation dialog is shown and
        // the stage moves to 1. If it does not, for example after the user chose not to be asked
        // again, nothing is shown and the counter stays 0.
        if (!locationGranted && askedLocationTimes == 0) {
            if (this.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                YesNoDialog dialog = YesNoDialog.getInstance("Location Permission",
                        "Our products require a bluetooth connection, and Android requires location services to be turned on in order to access bluetooth.",
                        getString(R.string.fit_quest_okay), false, "","location_permission");

                dialog.setClickCallback(this);

                if(getActivity() != null) {
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // commitAllowingStateLoss lets the dialog be added even if this callback
                    // arrives after the activity saved its state, at the cost of the dialog not
                    // being restored.
                    transaction.add(dialog, "location_permission").commitAllowingStateLoss();
                }
                askedLocationTimes = 1;
            }
        }else if(!locationGranted && askedLocationTimes == 1){
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                YesNoDialog dialog = YesNoDialog.getInstance("Warning - Location",
                        "Bluetooth will not function without this permission, and you will be unable to connect to and receive stats from our products.",
                        getString(R.string.fit_quest_okay), false, "","location_permission");

                dialog.setClickCallback(this);

                if(getActivity() != null) {
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.add(dialog, "location_permission").commitAllowingStateLoss();
                }
                askedLocationTimes = 2;
            }
        }else if(locationGranted){
            // A location grant in any round starts the scan.
            EventBus.getDefault().post(new RefreshScanEvent(true));
        }
    }

    /**
     * Goes on with setup: it navigates to the core destination carrying firstUse, then finishes
     * the host activity if the fragment is still attached.
     */
    private void checkForSubscription() {
        EchelonUserInteractor.getInstance().getUser();

        BikeConnectionFragmentDirections.ConnectionToCore directions =
                BikeConnectionFragmentDirections.connectionToCore();

        directions.setFirstUse(firstUse);

        NavController controller = Navigation.findNavController(mBinding.getRoot());
        if(controller.getCurrentDestination() != null) {
            if (controller.getCurrentDestination().getId() == R.id.bikeConnectionFragment) {
                controller.navigate(directions);
            }
        }

        if(getActivity() != null)
        getActivity().finish();
    }

    private void adjustSizes(){
        mBinding.skipConnection.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(14, true));
        mBinding.textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple( 15, true));
    }

    /**
     * EventBus delivers on the posting thread by default, which may not be the main thread, so the
     * Toast and navigation in advanceToCore are posted to the UI thread.
     */
    @Subscribe
    public void onConnectionStatusEvent(final ConnectionStatusEvent event){
        // status 1: equipment connected
        if(event.connectionStatus == 1 && getActivity() != null) {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
					advanceToCore();
                }
            });
        }
    }

    @Override
    public void onDialogClick(boolean confirmed, String tag) {
        // The confirmed flag is ignored: any click on either location dialog asks for location
        // only. That result comes back to onRequestPermissionsResult and moves the dialog stage
        // on.
        if(tag.equals("location_permission")){
            String[] permArray = new String[1];
            permArray[0] = Manifest.permission.ACCESS_FINE_LOCATION;
            requestPermissions(permArray, REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }

    @Override
    public void updateBikes(ArrayList<BLEPeripheral> equipmentList, boolean scanning) {

    }

    @Override
    public void retryScan() {
        // Asks for a new scan over EventBus; the running CorePresenter is the one that answers
        // RefreshScanEvent.
        EventBus.getDefault().post(new RefreshScanEvent(true));
    }

    @Override
    public void afterDownload(Object args, int downloadRefresh) {

    }

    @Override
    public void onError(Object errorMessage, int refreshId) {

    }

    @Override
    public void updateBikeStatus() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void advanceToCore() {
		Toast.makeText(mContext, "Equipment Connected", Toast.LENGTH_LONG).show();

        // Setup goes on to the core screens; a connection made from a core tab returns to it.
        if (!mFromMore) {
            checkForSubscription();
            return;
        }

        // A connection made from the more flow returns there, behind the same current-destination
        // check as the skip button.
        NavController controller = Navigation.findNavController(mBinding.getRoot());

        if(controller.getCurrentDestination() != null) {
            if (controller.getCurrentDestination().getId() == R.id.bikeConnectionFragment) {
                NavDirections directions = BikeConnectionFragmentDirections.connectionToMore();
                controller.navigate(directions);
            }
        }
    }
}
