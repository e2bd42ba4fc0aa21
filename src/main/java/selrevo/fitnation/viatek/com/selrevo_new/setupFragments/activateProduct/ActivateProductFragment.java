/*
 * Screen for activating a purchased product. onActivityCreated reads the product argument, picks
 * which number field to show, fills the store spinner and wires the date picker and submit button.
 * submit builds a JSON body and hands it to the presenter with request id 171 or 172.
 * afterDownload takes the reply, which may arrive off the UI thread, switches to the UI thread and
 * re-enables the form; on acceptance it stores the purchase date on the current user, navigates to
 * core and finishes the activity. onError reuses afterDownload with an empty reply, so every
 * failure ends as a refusal.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.activateProduct;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentActivateProductBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.DatePickerFragment;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

/**
 * Activation of a purchased bike: the user gives the activation number (Connect Bike) or the serial
 * number (Flex family), the store and the purchase date, and the backend checks the purchase. Only
 * an accepted purchase is recorded on the user and leads on to core; a refusal is shown.
 */
public class ActivateProductFragment extends BaseFragment<BaseView, ActivateProductPresenter>
        implements BaseView, DatePickerFragment.DateCallback {

    private FragmentActivateProductBinding mBinding;
    /**
     * Set in onAttach and handed to the presenter by createPresenter, which reads the user token
     * from it.
     */
    private Context mContext;
    private String mProduct;
    /**
     * True only when the product argument equals the Connect product string in any letter case; it
     * picks the activation-number field over the serial field and request id 171 over 172.
     */
    private boolean mIsConnect;

    @Override
    public ActivateProductPresenter createPresenter() {
        return new ActivateProductPresenter(mContext);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_activate_product, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // fromBundle throws IllegalArgumentException when the product argument is missing or null,
        // so the screen cannot start without one.
        mProduct = ActivateProductFragmentArgs.fromBundle(getArguments()).getProduct();
        mIsConnect = mProduct.equalsIgnoreCase("Connect Bike");

        mBinding.activateHeader.setText(getString(R.string.activate_header, mProduct));
        // Exactly one of the two inputs is shown, because the two binding flags are each other's
        // negation.
        mBinding.setShowActivation(mIsConnect);
        mBinding.setShowSerial(!mIsConnect);

        // Store names come from the stores array resource; submit sends the selected item as text.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(mContext,
                R.array.stores, R.layout.spinner_style_2);
        adapter.setDropDownViewResource(R.layout.spinner_style);
        mBinding.purchasedFrom.setAdapter(adapter);

        mBinding.datePurchased.setOnClickListener(v -> {
            // The picker is seeded with the current time as Date.toString text; its choice comes
            // back through dateReturnString, which writes it into the date field.
            DatePickerFragment picker = DatePickerFragment.getInstance(new Date().toString());
            picker.setDateCallback(this);
            picker.show(requireActivity().getFragmentManager(), "date_purchased");
        });

        mBinding.btnSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        // Every field is read at tap time, so empty inputs are sent as empty strings and the date
        // goes out exactly as the picker wrote it.
        JSONObject body = new JSONObject();
        try {
            // Needs a current user on EchelonUserInteractor; its id ties the purchase to that
            // account.
            body.put("id", EchelonUserInteractor.getInstance().getUser().getId());
            body.put("product", mProduct);
            if (mIsConnect) {
                body.put("acode", mBinding.activationNumber.getText().toString().trim());
            } else {
                body.put("serial", mBinding.serialNumber.getText().toString().trim());
            }
            // String.valueOf turns a null selection into the text "null" instead of throwing.
            body.put("purchasedFrom", String.valueOf(mBinding.purchasedFrom.getSelectedItem()));
            body.put("purchasedDate", mBinding.datePurchased.getText().toString());
        } catch (JSONException e) {
            return;
        }
        hideKeyboard(mBinding.getRoot());
        // The loading view and the disabled button block a second submit until afterDownload
        // enables the button again.
        mBinding.activationLoading.setVisibility(View.VISIBLE);
        mBinding.btnSubmit.setEnabled(false);
        // The request id goes out with the call and comes back in afterDownload, where 171 decides
        // which purchase date the user gets.
        presenter.postPurchase(body.toString(), mIsConnect ? 171 : 172);
    }

    /** The backend answers {"status":"S"} when it accepts the purchase; anything else is a refusal. */
    @Override
    public void afterDownload(Object data, int requestID) {
        boolean accepted;
        try {
            // A reply that is not JSON, including the empty string passed by onError, throws
            // JSONException and counts as a refusal; JSON without a status gives "" from optString
            // and fails the check too.
            accepted = new JSONObject((String) data).optString("status").equals("S");
        } catch (JSONException e) {
            accepted = false;
        }
        // Copied into a final local because accepted is assigned in two places and the lambda
        // below can only capture an effectively final value.
        final boolean activated = accepted;
        // A fragment that is already detached has no activity to post to, so the reply is dropped.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            mBinding.activationLoading.setVisibility(View.GONE);
            // The form is enabled again before the branch, so after a refusal the user can correct
            // the fields and resubmit.
            mBinding.btnSubmit.setEnabled(true);
            if (!activated) {
                showAlert(getString(R.string.activation_refused), getString(R.string.activation_title), getString(R.string.ok_button));
                return;
            }
            EchelonUser user = EchelonUserInteractor.getInstance().getUser();
            String date = mBinding.datePurchased.getText().toString();
            // Any id other than 171, including one passed through onError, records the date
            // through setFlexPurchasedDate.
            if (requestID == 171) {
                user.setConnectPurchasedDate(date);
            } else {
                user.setFlexPurchasedDate(date);
            }
            NavController controller = Navigation.findNavController(mBinding.getRoot());
            // The destination check stops a late reply from navigating once this screen is no
            // longer current, where navigate would throw for an action the destination does not
            // own.
            if (controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() == R.id.activateProductFragment) {
                controller.navigate(ActivateProductFragmentDirections.activateToCore());
            }
            // The hosting activity is finished after the navigation step, whether or not
            // navigation ran.
            getActivity().finish();
        });
    }

    @Override
    public void onError(Object data, int requestID) {
        // A transport failure takes the same path as a refusal, including hiding the loading view
        // and enabling the button.
        afterDownload("", requestID);
    }

    @Override
    public void dateReturnString(String dateString) {
        mBinding.datePurchased.setText(dateString);
    }

    @Override
    public void dateReturnAsDate(Date date) {
    }
}
