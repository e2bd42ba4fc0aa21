/*
 * Shows the current user's registered equipment in a list, lets the user delete an entry after a
 * yes/no confirmation, and routes to other screens. onActivityCreated reads the isFrom argument,
 * builds the list, and asks the presenter for the equipment list with action code 141.
 * afterDownload treats a 141 reply as the list and fills the adapter; any other reply comes after
 * a delete and triggers a fresh list request. deleteProduct stores the chosen item in
 * mProductToDelete and shows a dialog, and onDialogClick sends the delete request with action code
 * 142. proceedToNext chooses a navigation target from its argument and from mIsFrom.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.myEquipment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import selrevo.fitnation.viatek.com.selrevo_new.CoreActivity;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.MyEquipmentAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentMyEquipmentBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.managers.APICall;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyEquipmentFragment extends BaseFragment<BaseView, MyEquipmentPresenter> implements BaseView,
        MyEquipmentAdapter.ClickCallback, YesNoDialog.DialogClickCallback {

    private FragmentMyEquipmentBinding mBinding;
    /**
     * Set in onAttach; createPresenter passes it to the presenter, and it also builds the layout
     * manager, adapter and divider.
     */
    private Context mContext;
    /**
     * Value of the isFrom argument; proceedToNext treats "more" as a return by back press and
     * anything else as the setup flow.
     */
    private String mIsFrom;
    private MyEquipmentAdapter mAdapter;
    /**
     * Holds the item between deleteProduct and the dialog answer; a second deleteProduct before
     * the answer replaces it.
     */
    private JSONObject mProductToDelete;

    public MyEquipmentFragment() {
        // Required empty public constructor
    }

    @Override
    public MyEquipmentPresenter createPresenter() {
        return new MyEquipmentPresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_equipment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsFrom = MyEquipmentFragmentArgs.fromBundle(getArguments()).getIsFrom();

        // Hides the empty-state view until the first list reply sets it from the real list size.
        mBinding.setIsEmpty(false);
        mBinding.myEquipBackButton.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        // With an empty user id the screen sends the user to landing; the current-destination
        // check keeps navigate from running when the controller has already left this screen.
        if (EchelonUserInteractor.getInstance().getUser().getId().isEmpty()) {
            NavController controller = Navigation.findNavController(mBinding.getRoot());
            if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId()
                    == R.id.myEquipmentFragment) {
                controller.navigate(MyEquipmentFragmentDirections.equipmentToLanding());
            }
        }

        mBinding.myEquipmentList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // 80 dp converted to pixels and passed as both size arguments of the adapter; the last
        // argument is true only when the host activity is a CoreActivity.
        int size = presenter.dpToPx(80, mContext);
        mAdapter = new MyEquipmentAdapter(mContext, this, size, size, getActivity() instanceof CoreActivity);
        mBinding.myEquipmentList.setAdapter(mAdapter);
        DividerItemDecoration itemDecor = new DividerItemDecoration(mContext, RecyclerView.VERTICAL);
        itemDecor.setDrawable(getResources().getDrawable(R.drawable.divider));
        mBinding.myEquipmentList.addItemDecoration(itemDecor);

        //POST to server to get the list of equipment registered for the user.
        String userParam = "{\"id\": \"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"}";
        // Body is built by concatenation, so a user id of abc gives {"id": "abc"}; action 141 is
        // the code afterDownload checks to treat the reply as the list.
        presenter.postMyEquipment(userParam, 141);

        // Uses the same destination check as the landing redirect, so a fast double tap cannot
        // navigate twice from a screen that is no longer current.
        mBinding.addEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController controller = Navigation.findNavController(mBinding.getRoot());
                if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId()
                        == R.id.myEquipmentFragment) {
                    controller.navigate(MyEquipmentFragmentDirections.equipmentToSelection());
                }
            }
        });

        // Runs after the bindings exist; onConfigurationChanged runs it again so the sizes follow
        // a rotation or other configuration change.
        adjustSizes();
    }

    /**
     * Sets the title height from DimensionManager's value for 40 and the back image width from its
     * value for 25. The back text and title share the value for 20, and the descriptive text gets
     * the value for 14.
     */
    private void adjustSizes() {
        ConstraintLayout.LayoutParams titleParams =
                (ConstraintLayout.LayoutParams) mBinding.coreTitle.getLayoutParams();
        titleParams.height = DimensionManager.getInstance().getDPMultiple(40, true);
        titleParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.coreTitle.setLayoutParams(titleParams);

        LinearLayout.LayoutParams imageParams =
                (LinearLayout.LayoutParams) mBinding.myEquipBackButton.backImage.getLayoutParams();
        imageParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        imageParams.width = DimensionManager.getInstance().getDPMultiple(25, true);
        mBinding.myEquipBackButton.backImage.setLayoutParams(imageParams);
        float textSize = DimensionManager.getInstance().getSPMultiple(20, true);
        mBinding.myEquipBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.coreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textSize = DimensionManager.getInstance().getSPMultiple(14, true);
        mBinding.descriptiveText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    @Override
    public void afterDownload(Object result, int action) {
        // Parsed before the action check, so both branches expect the reply as a String.
        final ArrayList prodList = APICall.getInstance().getJSONObjectList((String) result);
        if (action == 141) {
            // A reply that arrives after detach has no activity to post to, so it is dropped.
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            // Adapter and binding changes are posted to the UI thread because replies can arrive
            // on another thread; the presenter observes delete replies on a single-thread
            // scheduler.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdapter.updateMyEquipment(prodList);
                    mAdapter.notifyDataSetChanged();
                    mBinding.myEquipmentLoading.setVisibility(View.INVISIBLE);
                    // An empty list turns on the empty state and a non-empty one turns it off,
                    // after the loading view is hidden.
                    mBinding.setIsEmpty(prodList.isEmpty());
                }
            });
        } else {
            // Any action other than 141, which here is the delete reply 142, reloads the list so
            // the removed item disappears.
            Log.i("DPDP", "deleted product result: " + result);
            //Update the list.
            //POST to server to get the list of equipment registered for the user.
            String userParam = "{\"id\": \"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"}";
            presenter.postMyEquipment(userParam, 141);
        }
    }

    @Override
    public void onError(Object error, int action) {
        // Hides the loading view for any failed action and leaves the list as it was.
        Activity activity = getActivity();
        if (activity != null)
            activity.runOnUiThread(() -> mBinding.myEquipmentLoading.setVisibility(View.INVISIBLE));
    }

    @Override
    public void proceedToNext(String where) {
        // "core" with mIsFrom "more" returns by back press. "core" otherwise moves to the core
        // destination and finishes the activity. Any other value moves to the connection
        // destination.
        if (where.equals("core")) {
            if (mIsFrom.equals("more")) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            } else {
                //SetUP flow.
                NavController controller = Navigation.findNavController(mBinding.getRoot());
                if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId()
                        == R.id.myEquipmentFragment) {
                    // Navigates with no arguments set, so the bundle passed on is empty.
                    controller.navigate(MyEquipmentFragmentDirections.equipmentToCore());
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        } else {
            NavController controller = Navigation.findNavController(mBinding.getRoot());
            if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId()
                    == R.id.myEquipmentFragment) {
                controller.navigate(MyEquipmentFragmentDirections.equipmentToConnection());
            }
        }
    }

    @Override
    public void deleteProduct(JSONObject item) {
        mProductToDelete = item;
        //Show confirmation dialog.
        YesNoDialog dialog = YesNoDialog.getInstance("Delete Product",
                "Are you sure you want to delete the selected product?", "Yes", true,
                "Cancel", "delete_product");
        dialog.setClickCallback(this);
        if (getActivity() != null) {
            getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .add(dialog, "delete_product")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustSizes();
    }

    @Override
    public void onDialogClick(boolean positive, String tag) {
        // Only a positive answer to the delete_product dialog acts; cancel leaves mProductToDelete
        // set but unused.
        if (tag.equals("delete_product")) {
            if (positive) {
                //Initiate delete request.
                if (mProductToDelete.has("entry")) {
                    try {
                        // The entry goes in as a bare number, so entry 17 gives {"id": 17}; if
                        // getInt cannot read it as an int, the JSONException is printed and no
                        // request is sent.
                        String body = "{\"id\": " + mProductToDelete.getInt("entry") + "}";
                        presenter.deleteEquipment(body, 142);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

}
