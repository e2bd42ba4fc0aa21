/*
 * Shows a dialog with three buttons. Each button dismisses the dialog and reports one outcome to a
 * single callback. getInstance stores the class type and a flag in the fragment arguments, and
 * onCreateDialog reads them back into fields before wiring the buttons. Every listener calls
 * mCallback with no null check, so setCheckEquipmentCallback must be called before any button is
 * pressed.
 */
package selrevo.fitnation.viatek.com.selrevo_new.dialogFragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.DialogCheckEquipmentBinding;

public class CheckEquipmentDialog extends DialogFragment {
    /**
     * hasEquipment is true only from the add button, and classType is -1 only from the close
     * button.
     */
    public interface CheckEquipmentCallback {
        void onProceedClick(boolean hasEquipment, int classType, boolean fromBind);
    }
    private CheckEquipmentCallback mCallback;
    private boolean mFromBind;
    private int mClassType;

    /**
     * The fromDashboard argument is stored under the "fromBind" key and comes back to the callback
     * as fromBind.
     */
    public static CheckEquipmentDialog getInstance(int classType, boolean fromDashboard) {
        CheckEquipmentDialog ced = new CheckEquipmentDialog();
        Bundle args = new Bundle();
        args.putBoolean("fromBind", fromDashboard);
        args.putInt("classType", classType);
        ced.setArguments(args);
        return ced;
    }

    public void setCheckEquipmentCallback(CheckEquipmentCallback callback) {
        mCallback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // These fields are filled from the arguments because the arguments bundle is the only
        // state set before the dialog is built.
        mClassType = getArguments().getInt("classType");
        mFromBind = getArguments().getBoolean("fromBind");

        final Dialog dialog = new Dialog(getActivity(), R.style.NewDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DialogCheckEquipmentBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(getActivity()),
                        R.layout.dialog_check_equipment, null, false);

        dialog.setContentView(binding.getRoot());


        // Add button: reports that equipment is present, along with the stored class type.
        binding.dialogCheckAddButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        mCallback.onProceedClick(true, mClassType, mFromBind);
                    }
                }
        );

        // Preview button: reports no equipment but still passes the stored class type, so the
        // receiver can tell which class was picked.
        binding.dialogCheckPreviewButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        mCallback.onProceedClick(false, mClassType, mFromBind);
                    }
                }
        );

        // Close button: passes -1 as the class type. This separates a plain close from a preview,
        // even though hasEquipment is false in both cases.
        binding.dialogCheckCloseButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        mCallback.onProceedClick(false, -1, mFromBind);
                    }
                }
        );

        return dialog;
    }
}
