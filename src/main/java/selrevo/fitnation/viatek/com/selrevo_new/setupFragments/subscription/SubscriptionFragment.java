/*
 * Shows the subscription plans for the saved bike type, records purchases that complete, and sends
 * the user on to the next screen. On setup it leaves for landing if the user has no id, builds a
 * ServiceConnection whose billing binder is handed to SubscriptionAdapter once connected, and
 * fills mPlans from resource string arrays. Which array is used depends on the bike type and the
 * user's plan flags. A successful purchase result is parsed for its productId, a receipt work
 * request is queued through the presenter, and a matching add method updates the in-memory user
 * and posts the plan. The presenter's afterDownload callback then navigates to landing. mPlans,
 * mAdapter and mService are shared across these steps.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.subscription;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.vending.billing.IInAppBillingService;

import selrevo.fitnation.viatek.com.selrevo_new.CoreActivity;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.SubscriptionAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentSubscriptionBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.Subscription;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionFragment extends BaseFragment<BaseView, SubscriptionPresenter> implements BaseView {

    /**
     * Rows rebuilt by createSubscriptionText; the same list instance is then handed to the
     * adapter.
     */
    private ArrayList<Subscription> mPlans;
    /**
     * Set in onAttach and used for the presenter, preferences and the adapter, so it must be set
     * before any of them runs.
     */
    private Context mContext;
    private SubscriptionAdapter mAdapter;
    private FragmentSubscriptionBinding mBinding;
    /**
     * Billing interface; null until onServiceConnected and null again after onServiceDisconnected.
     */
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;

    @Override
    public SubscriptionPresenter createPresenter() {
        // The presenter's constructor reads the user token through this context, so mContext must
        // already be set by onAttach when the presenter is created.
        return new SubscriptionPresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the binding is kept for all later view
        // access and navigation lookups.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscription, container, false);
        return mBinding.getRoot();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With an empty user id the screen navigates to landing, but setup below still runs
        // because there is no early return.
        if(EchelonUserInteractor.getInstance().getUser().getId().isEmpty()) {
            NavController controller = Navigation.findNavController(mBinding.getRoot());
            // The destination check stops navigate from running when the controller has already
            // left this fragment, for example when a second callback arrives.
            if(controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() == R.id.subscriptionFragment) {
                controller.navigate(SubscriptionFragmentDirections.subscriptionToLanding());
            }
        }

        // isOnBack decides what skip does: go back, or navigate to core and finish the activity.
        SubscriptionFragmentArgs args = SubscriptionFragmentArgs.fromBundle(getArguments());
        final boolean isOnBack = args.getIsOnBack();

        // The connection must exist before the adapter is built because it goes into the adapter's
        // constructor; mService is still null here and reaches the adapter later through
        // setService.
        createConnection();

        mBinding.subscriptionRV.setLayoutManager(new LinearLayoutManager(mContext));
        // mPlans must be non-null before createSubscriptionText, because addPlans appends to it.
        mPlans = new ArrayList<>();
        mAdapter = new SubscriptionAdapter(mContext, mServiceConn, mService);
        mBinding.subscriptionRV.setAdapter(mAdapter);

        createSubscriptionText();

        // The match ignores case; any other bike type gets the flex image and header.
        if(PrefsInteractor.getBikeType(mContext).equalsIgnoreCase("connect bike")) {
            mBinding.subscriptionImage.setImageResource(R.drawable.con_plans);
            mBinding.subscriptionHeaderText.setText(R.string.sams_and_academy_promo);
        } else {
            mBinding.subscriptionImage.setImageResource(R.drawable.flex_plans);
            mBinding.subscriptionHeaderText.setText(R.string.echelon_promo);
        }

        // The screen is marked as seen as soon as it is set up, whether or not a plan is bought.
        PrefsInteractor.setHasSeenSubscription(mContext, true);

        adjustSizes();

        mBinding.btnSkipSubscription.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onClick(View view) {
                if(isOnBack) {
                    getActivity().onBackPressed();
                } else {
                    // finish runs even when the destination check skips navigate, so the hosting
                    // activity closes in both cases.
                    NavController controller = Navigation.findNavController(mBinding.getRoot());
                    if(controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() == R.id.subscriptionFragment) {
                        controller.navigate(SubscriptionFragmentDirections.subscriptionToCore());
                    }
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * Passes the base values 146 (image height), 23 (header), 14 (skip, terms and privacy) and 9
     * (textView28) to DimensionManager and applies the results; onConfigurationChanged calls it
     * again.
     */
    private void adjustSizes() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.subscriptionImage.getLayoutParams();
        params.height = DimensionManager.getInstance().getDPMultiple(146, false);
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.subscriptionImage.setLayoutParams(params);

        float size = DimensionManager.getInstance().getSPMultiple(14, false);
        // The size for 14 is computed once and reused for the three smaller texts.
        mBinding.btnSkipSubscription.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        mBinding.subscriptionHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(23, false));
        mBinding.termsAndConditions.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        mBinding.btnPrivacyPolicy.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        mBinding.textView28.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(9, false));
    }

    private void createConnection() {
        // Only creates the callback object; this method does not bind to anything.
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clearing the field also makes onDestroy skip the unbind.
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name,
                                           IBinder service) {
                // Converts the binder to the billing interface and pushes it into the adapter,
                // which was constructed while mService was still null.
                mService = IInAppBillingService.Stub.asInterface(service);
                mAdapter.setService(mService);
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only results with request code 5138 are handled; all others go only to super.
        if (requestCode == 5138) {
            // The purchase JSON is read before the result code is checked; any result other than
            // RESULT_OK ends here.
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            if (resultCode == Activity.RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");

                    // The receipt work is queued before the switch, so it is queued for every
                    // parsed purchase, including a sku that no case matches.
                    presenter.createReceiptWorkRequests(purchaseData, mContext);

                    // Each sku calls one add method. Promo variants set the base plan flag and
                    // extra mile; plain ones set only the base flag; an unmatched sku posts
                    // nothing. Example: a sku routed to addConnectPromoPlan sets connPlan and
                    // extraMile to true and posts plan econn.
                    switch (sku) {
                        //Flex Plans
                        case "com.viatek.fitnation.flexyear":
                            addFlexPromoPlan();
                            break;
                        case "com.viatek.fitnation.flex":
                            addFlexPlan();
                            break;
                        case "echelon.flex.qvc.monthly":
                            addFlexPromoPlan();
                            break;
                        case "com.echelonfit.fqpro":
                            addFlexPromoPlan();
                            break;
                        case "com.viatek.fitnation.flexpromo":
                            addFlexPromoPlan();
                            break;
                        case "echelon.flex.qvc.yearly":
                            addFlexPromoPlan();
                            break;

                        //Connect Plans
                        case "com.viatek.fitnation.connect":
                            addConnectPlan();
                            break;
                        case "com.echelon.qvc.conn":
                            addConnectPlan();
                            break;
                        case "com.echelon.qvc.connbun":
                            addConnectPromoPlan();
                            break;

                        case "com.echelon.qvc.conny":
                            addConnectPromoPlan();
                            break;
                        case "com.echelonfit.tscmonth":
                            addConnectPlan();
                            break;
                        case "com.echelonfit.tscyr":
                            addConnectPromoPlan();
                            break;

                        case "com.echelonfit.acadyr":
                            addConnectPlan();
                            break;
                        case "com.echelonfit.samsyr":
                            addConnectPlan();
                            break;
                        case "com.echelonfit.samsyrem":
                            addConnectPromoPlan();
                            break;

                        case "com.echelonfit.acadyrem":
                            addConnectPromoPlan();
                            break;
                        case "com.viatek.fitnation.connectyear":
                            addConnectPromoPlan();
                            break;
                        case "com.viatek.fitnation.connectbundle":
                            addConnectPromoPlan();
                            break;

                        //Extra Stuff
                        case "com.viatek.fitnation.echelon.extramile":
                            addExtraMile();
                            break;
                        case "com.echelonfit.consport":
                            addSportPlan();
                            break;
                    }

                } catch (JSONException e) {
                    // If the JSON is malformed or has no productId, it is only logged: getString
                    // throws before the receipt step, so neither a receipt nor a plan is recorded.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only while a service is held; after onServiceDisconnected the unbind is skipped.
        if (mService != null) {
            mContext.unbindService(mServiceConn);
        }
    }

    /**
     * Picks exactly one plan catalog by testing the partner flags and bike type in a fixed order,
     * so the first matching branch wins. It marks the rows the user already owns in hasPlanArray,
     * fills mPlans through addPlans and passes the list to the adapter.
     */
    private void createSubscriptionText() {
        EchelonUser user = EchelonUserInteractor.getInstance().getUser();
        boolean connect = user.getConnPlan();
        boolean extraMile = user.getExtraMile();
        boolean flex = user.getFlexPlan();
        boolean qvc2 = user.getQvctwo();
        boolean tscPlans = user.getTscPlans();
        boolean tscActive = user.getTscActivated();

        String name = PrefsInteractor.getBikeType(mContext);

        boolean isConnect = name.equalsIgnoreCase("connect bike");
        boolean isFlex = name.equalsIgnoreCase("flex bike");
        boolean isRow = name.equalsIgnoreCase("Echelon Row");
        boolean isSport = name.equalsIgnoreCase("Connect Sport");

        // One owned flag per plan row; addPlans reads index i/3, so only the first four plans of
        // an array can be marked as owned.
        boolean[] hasPlanArray = new boolean[4];

        if (mPlans != null) {
            // Clearing first stops a repeat call from appending duplicate rows.
            mPlans.clear();
        }

        // In the partner connect branches index 0 is the combo row and index 1 the connect row,
        // and pos 0 marks the first row as selected.
        if(user.getAcadPlans() && isConnect) {
            if(connect) {
                if(extraMile) {
                    hasPlanArray[0] = true; //Combo
                }
                else {
                    hasPlanArray[1] = true; // Connect
                }
            }
            addPlans("academy", getResources().getStringArray(R.array.acad_connect), 0, hasPlanArray);
        } else if(user.getSamsPlans() && isConnect) {
            if(connect) {
                if(extraMile) {
                    hasPlanArray[0] = true; //Combo
                }
                else {
                    hasPlanArray[1] = true; // Connect
                }
            }
            addPlans("sams", getResources().getStringArray(R.array.sams_connect), 0, hasPlanArray);
        } else if(qvc2 && isConnect) {
            if(connect) {
                if(extraMile) {
                    hasPlanArray[0] = true; //Combo
                }
                else {
                    hasPlanArray[1] = true; // Connect
                }
            }
            addPlans("qvcConnect", getResources().getStringArray(R.array.qvc_connect), 0, hasPlanArray);
        } else if(qvc2 && isFlex) {

            if(flex) {
                if(extraMile) {
                    hasPlanArray[0] = true; //Combo
                }
                else {
                    hasPlanArray[1] = true; // Flex
                }
            }
            addPlans("qvcFlex", getResources().getStringArray(R.array.qvc_flex), 0, hasPlanArray);
        }
        else if(user.getHsnPlans() && isFlex && PrefsInteractor.getFitQuestPro(mContext)) {

            addPlans("hsn", getResources().getStringArray(R.array.hsn_flex_pro), -1, hasPlanArray);

        } else if(isFlex && PrefsInteractor.getSlimCycle(mContext)) {
            // In the standard branches index 3 is combo, 1 the base plan and 2 extra mile alone; a
            // user with neither flag has nothing marked.
            if(flex) {
                if(extraMile) {
                    hasPlanArray[3] = true; //Combo
                }
                else {
                    hasPlanArray[1] = true; // Flex
                }
            }
            else {
                if(extraMile) {
                    hasPlanArray[2] = true; // Extra Mile
                }
            }
            addPlans("flex", getResources().getStringArray(R.array.flex_slim), 1, hasPlanArray);
        } else if(tscPlans && tscActive && isConnect) {
            addPlans("tsc1", getResources().getStringArray(R.array.tsc_active_connect), -1, hasPlanArray);

        } else if(tscPlans && !tscActive && isConnect) {
            addPlans("tsc2", getResources().getStringArray(R.array.tsc_inactive_connect), -1, hasPlanArray);

        } else if(isFlex) {
            if(flex) {
                if(extraMile) {
                    hasPlanArray[3] = true; //Combo
                }
                else {
                    hasPlanArray[1] = true; // Flex
                }
            }
            else {
                if(extraMile) {
                    hasPlanArray[2] = true; // Extra Mile
                }
            }
            addPlans("flex", getResources().getStringArray(R.array.flex), 1, hasPlanArray);
        } else if(isConnect) {
            if(connect) {
                if(extraMile) {
                    hasPlanArray[3] = true; //Combo
                }
                else {
                    hasPlanArray[1] = true; // Connect
                }
            }
            else {
                if(extraMile) {
                    hasPlanArray[2] = true; // Extra Mile
                }
            }
            addPlans("connect", getResources().getStringArray(R.array.connect), 1, hasPlanArray);
        } else if(isRow) {
            // Row bikes use the connect plan flag and the connect key but read the rower array.
            if(connect) {
                if(extraMile) {
                    hasPlanArray[3] = true; //Combo
                }
                else {
                    hasPlanArray[1] = true; // Connect
                }
            }
            else {
                if(extraMile) {
                    hasPlanArray[2] = true; // Extra Mile
                }
            }
            addPlans("connect", getResources().getStringArray(R.array.rower), 1, hasPlanArray);

        } else if(isSport) {
            // Sport marks row 0 for users with academy plans, otherwise row 1 if a connect plan is
            // held; extra mile is not considered here.
            if(user.getAcadPlans()) {
                hasPlanArray[0] = true;
            } else if(connect) {
                hasPlanArray[1] = true;
            }
            addPlans("sport", getResources().getStringArray(R.array.sport), 1, hasPlanArray);
        }
            else {
            // Any unmatched bike type uses the empty array, which yields no rows.
            addPlans("others",  getResources().getStringArray(R.array.empty), -1, hasPlanArray);
        }

        mAdapter.setSubscriptions(mPlans);
    }

    // Each plan takes three consecutive entries of the string array
    private void addPlans(String key, String[] subscriptionArray, int pos, boolean[] hasPlanArray) {
        // The bound length-2 drops a trailing group of fewer than three strings, and pos is
        // compared with the string index i, not the row. Example: a 7-entry array gives two rows
        // from entries 0 to 2 and 3 to 5, and pos 0 selects the first.
        for(int i=0; i<subscriptionArray.length-2; i+=3) {
            mPlans.add(new Subscription(key, subscriptionArray[i], subscriptionArray[i+1], subscriptionArray[i+2],(pos == i), hasPlanArray[i/3]));
        }
    }

    /**
     * Each add method sets the in-memory user flags first and then posts a body with the plan name
     * and user id, passing type -1.
     */
    private void addFlexPlan() {
        EchelonUserInteractor.getInstance().getUser().setFlexPlan(true);
        String jsonBody = "{\"plan\" : \"flex\", \"uid\" : \"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"}";
        presenter.postSubscription(jsonBody, -1);
    }

    /**
     * The promo variant sets flex and extra mile together and posts eflex.
     */
    private void addFlexPromoPlan() {
        EchelonUserInteractor.getInstance().getUser().setFlexPlan(true);
        EchelonUserInteractor.getInstance().getUser().setExtraMile(true);
        String jsonBody = "{\"plan\" : \"eflex\", \"uid\" : \"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"}";
        presenter.postSubscription(jsonBody, -1);
    }

    /**
     * Sets only extra mile and leaves the base plan flags unchanged.
     */
    private void addExtraMile() {
        EchelonUserInteractor.getInstance().getUser().setExtraMile(true);
        String jsonBody = "{\"plan\": \"emile\", \"uid\" : \"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"}";
        presenter.postSubscription(jsonBody, -1);
    }

    private void addConnectPlan() {
        EchelonUserInteractor.getInstance().getUser().setConnPlan(true);
        String jsonBody = "{\"plan\": \"conn\", \"uid\" : \"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"}";
        presenter.postSubscription(jsonBody, -1);
    }

    private void addConnectPromoPlan() {
        EchelonUserInteractor.getInstance().getUser().setConnPlan(true);
        EchelonUserInteractor.getInstance().getUser().setExtraMile(true);
        String jsonBody = "{\"plan\": \"econn\", \"uid\" : \"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"}";
        presenter.postSubscription(jsonBody, -1);
    }

    private void addSportPlan() {
        // Sport sets its own flag only; connPlan and extraMile are unchanged.
        EchelonUserInteractor.getInstance().getUser().setSport(true);
        String jsonBody = "{\"plan\": \"sport\", \"uid\" : \"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"}";
        presenter.postSubscription(jsonBody, -1);
    }


    /**
     * Post failures are ignored; the user stays on this screen.
     */
    @Override
    public void onError(Object data, int type) {

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void afterDownload(Object data, int type) {
        // Navigation is posted to the UI thread; when no activity is attached, the result is
        // dropped.
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void run() {
                NavController controller = Navigation.findNavController(mBinding.getRoot());
                if(controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() == R.id.subscriptionFragment) {
                    controller.navigate(SubscriptionFragmentDirections.subscriptionToLanding());
                }
                // Only a CoreActivity host is finished, after the move to landing.
                if(getActivity() != null && getActivity() instanceof CoreActivity) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustSizes();
    }
}
