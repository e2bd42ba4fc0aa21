/*
 * Shows a horizontal, page-snapping list of products fetched from the server and routes the user
 * onward once one is chosen. On creation it asks the presenter for the product list and for a
 * location-settings check. The list reply fills the adapter on the UI thread. The settings reply
 * arrives in permission, which also reads the Bluetooth state and may show a yes/no dialog whose
 * confirmation starts the system fixes. A product choice goes through proceedToNext to the
 * presenter's add-product request, whose success calls proceedAfterProduct, where the fromMore
 * argument and the product name pick the navigation action.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.productSelection;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.google.android.gms.common.api.Status;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.ProductAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProductSelectionBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSelectionFragment extends BaseFragment<ProductSelectionView, ProductSelectionPresenter>
        implements ProductSelectionView, ProductAdapter.ClickCallback, YesNoDialog.DialogClickCallback {

    /**
     * Set in onCreateView and read by every later callback, so those callbacks assume the view has
     * been created.
     */
    private FragmentProductSelectionBinding mBinding;

    private Context mContext;
    private ProductAdapter productAdapter;
    /**
     * Read from the navigation arguments in onActivityCreated; true selects the connection or
     * equipment routes in proceedAfterProduct instead of activation or core.
     */
    private boolean fromMore;
    /**
     * Last results from permission, kept so onDialogClick knows which fixes to request once the
     * user confirms.
     */
    private boolean mIsLocation, mIsBluetooth;
    /**
     * Settings status from the location check; onDialogClick starts its resolution when location
     * is not satisfied.
     */
    private Status mStatus;

    /**
     * Uses the context stored in onAttach, so this has to run after attach; the presenter builds
     * its auth header from that context.
     */
    @Override
    public ProductSelectionPresenter createPresenter() {
        return new ProductSelectionPresenter(mContext);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false; the fragment framework adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_selection, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getFromMore unboxes the stored value, so this expects the caller to have supplied
        // fromMore.
        ProductSelectionFragmentArgs args = ProductSelectionFragmentArgs.fromBundle(getArguments());
        fromMore = args.getFromMore();

        mBinding.prodSelectionBackButton.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a tap that arrives while the fragment is detached.
                if(getActivity()!=null)
                    getActivity().onBackPressed();
            }
        });

        // Fires the product request before the list is set up; 131 is passed through as the
        // request ID, which afterDownload does not check.
        presenter.postGetProducts("get/products", "{ \"platform\":\"android\" }", 131);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mBinding.prodList.setLayoutManager(layoutManager);
        // PagerSnapHelper makes each fling settle on a single item, so the horizontal list moves
        // like pages.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mBinding.prodList);
        // Created empty; afterDownload fills it later through updateProducts.
        productAdapter = new ProductAdapter(mContext, this);

        mBinding.prodList.setAdapter(productAdapter);

        // Starts the asynchronous location-settings check; its outcome returns through permission.
        presenter.displayLocationSettingsRequest(mContext);

        // Sizes are applied in code and applied again in onConfigurationChanged.
        adjustSizes();
    }

    /**
     * Scales the title, back arrow and texts through DimensionManager, and applies the SP results
     * with COMPLEX_UNIT_SP so they are read as scaled pixels. The casts assume coreTitle sits in a
     * ConstraintLayout and backImage in a LinearLayout; any other parent throws
     * ClassCastException.
     */
    private void adjustSizes() {
        ConstraintLayout.LayoutParams coreParams = (ConstraintLayout.LayoutParams) mBinding.coreTitle.getLayoutParams();
        coreParams.height = DimensionManager.getInstance().getDPMultiple(40, true);
        // MATCH_PARENT is -1 in every LayoutParams class, so taking it from LinearLayout works for
        // the ConstraintLayout params too.
        coreParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mBinding.coreTitle.setLayoutParams(coreParams);

        LinearLayout.LayoutParams backImageParams = (LinearLayout.LayoutParams) mBinding.prodSelectionBackButton.backImage.getLayoutParams();
        backImageParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        backImageParams.width = DimensionManager.getInstance().getDPMultiple(25, true);
        mBinding.prodSelectionBackButton.backImage.setLayoutParams(backImageParams);

        // One size shared by the back text and the title keeps them matched.
        float textSize = DimensionManager.getInstance().getSPMultiple(20, true);
        mBinding.prodSelectionBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.coreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        mBinding.textView8.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(14, true));
    }

    /**
     * Parses the reply as a JSON array of product objects; the cast requires a String payload. A
     * JSONException stops parsing and keeps what was read before it. A malformed reply gives an
     * empty list, and an array whose third element is not an object keeps the first two. The list
     * then goes to the adapter on the UI thread and the loading indicator is hidden, even when
     * nothing was parsed.
     */
    @Override
    public void afterDownload(Object object, int requestID) {

        ArrayList<JSONObject> prods = new ArrayList<>();

        try {
            JSONArray products = new JSONArray((String) object);

            for (int i = 0; i < products.length(); i++) {

                prods.add(products.getJSONObject(i));
            }

        } catch (JSONException ignored) {
        }

        // A reply that arrives after detach has no activity to post to, so it is dropped.
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                productAdapter.updateProducts(prods);
                // Makes the list rebind all rows after the data swap.
                productAdapter.notifyDataSetChanged();

                mBinding.equipmentLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the loading indicator and shows a generic error toast. Neither the payload nor the
     * request ID is inspected, so product-list and add-product failures look the same.
     */
    @Override
    public void onError(Object object, int requestID) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBinding.equipmentLoading.setVisibility(View.GONE);
                    Toast.makeText(mContext, getString(R.string.status_error), Toast.LENGTH_SHORT).show();
                }
            });

    }

    /**
     * Called from the presenter's location check with result true when settings are satisfied and
     * false when a resolution is needed. Bluetooth is read at this moment, and both results plus
     * the status are stored for onDialogClick. The dialog appears only when something is off.
     */
    @Override
    public void permission(Status status, boolean result) {
        BluetoothManager mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mIsBluetooth = mBluetoothManager.getAdapter().isEnabled();

        mIsLocation = result;
        mStatus = status;

        if (!mIsBluetooth || !result) {
            String message;

            // Example: Bluetooth off and location fine gives the BLUETOOTH message, both off gives
            // the combined one, and only location off falls to LOCATION SERVICES.
            if (!mIsBluetooth && result)
                message = String.format(getString(R.string.permissions_message), "BLUETOOTH");
            else if (!mIsBluetooth)
                message = String.format(getString(R.string.permissions_message), "BLUETOOTH and LOCATION SERVICES");
            else
                message = String.format(getString(R.string.permissions_message), "LOCATION SERVICES");

            YesNoDialog yesNo = YesNoDialog.getInstance(getString(R.string.permissions), message, getString(R.string.action_continue), false, "", "selection_permissions");
            // The fragment is the dialog's callback, so the answer comes back through
            // onDialogClick.
            yesNo.setClickCallback(this);
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state, at the cost of it not being restored.
            if (getActivity() != null)
                getActivity().getSupportFragmentManager().beginTransaction().add(yesNo, "selection_permissions").commitAllowingStateLoss();
        }
    }

    /**
     * Called by the presenter after the add-product request succeeds. Names are matched ignoring
     * case, so "connect bike" counts as Connect Bike.
     */
    @Override
    public void proceedAfterProduct(String product) {

        // From the More route, Connect Bike or Echelon Row go to the connection screen and any
        // other product goes to equipment.
        if (fromMore) {
            if (product.equalsIgnoreCase("Connect Bike") || product.equalsIgnoreCase("Echelon Row")) {
                NavController navController = Navigation.findNavController(mBinding.getRoot());

                // Navigating only while this fragment is the current destination keeps a second
                // callback from firing the action from another screen, where the action id would
                // not be found and navigate would throw.
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.productSelectionFragment) {
                    navController.navigate(ProductSelectionFragmentDirections.productToConnection());
                }
            } else {
                NavController navController = Navigation.findNavController(mBinding.getRoot());

                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.productSelectionFragment) {
                    navController.navigate(ProductSelectionFragmentDirections.productToEquipment());
                }
            }
        } else {
            // Setup route: these four names go to activation carrying the product name, and
            // everything else, the Echelon names included, takes the core route in
            // checkForSubscription.
            if (product.equalsIgnoreCase("Connect Bike") || product.equalsIgnoreCase("Flex Bike")
                    || product.equalsIgnoreCase("Slim Cycle") || product.equalsIgnoreCase("Fit Quest Pro")) {

                ProductSelectionFragmentDirections.ProductToActivate action = ProductSelectionFragmentDirections.productToActivate();
                // setProduct rejects null; product is already non-null here, since the
                // equalsIgnoreCase calls above were made on it.
                action.setProduct(product);

                NavController navController = Navigation.findNavController(mBinding.getRoot());

                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.productSelectionFragment) {
                    navController.navigate(action);
                }
            }
            else if(product.equalsIgnoreCase("Echelon Row") || product.equalsIgnoreCase("Echelon Stride")) {
                checkForSubscription();
            }
            else {
                checkForSubscription();
            }
        }
    }

    /**
     * Navigates to the core destination when still on this fragment, then finishes the host
     * activity whenever one is attached.
     */
    private void checkForSubscription() {
        NavController navController = Navigation.findNavController(mBinding.getRoot());

        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.productSelectionFragment) {
            navController.navigate(ProductSelectionFragmentDirections.productToCore());
        }

        if (getActivity()!=null){
            getActivity().finish();
        }
    }

    /**
     * Passes the chosen product's request to the presenter. A non-empty response leads to
     * proceedAfterProduct with the same product name; an empty one or an error leads to onError.
     */
    @Override
    public void proceedToNext(String url, String method, String body, String product) {
        presenter.postAddProduct(url, method, body, product);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Reapplies the scaled sizes, since the screen dimensions can differ after the change.
        adjustSizes();
    }

    /**
     * Acts only on confirmation, and the tag is not checked. If both checks failed, both fixes
     * start, the location resolution first.
     */
    @Override
    public void onDialogClick(boolean confirmed, String tag) {
        if (confirmed) {

            if (!mIsLocation) {
                try {
                    // mStatus is set whenever the dialog exists, because only permission shows it.
                    // The cast relies on the attached context being an Activity, whose result
                    // handling receives request code 1223.
                    mStatus.startResolutionForResult((Activity) mContext, 1223);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }

            if (!mIsBluetooth) {

                // The system shows its own prompt to turn Bluetooth on; startActivity does not
                // wait for or read its result.
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(enableBtIntent);
            }
        }
    }
}
