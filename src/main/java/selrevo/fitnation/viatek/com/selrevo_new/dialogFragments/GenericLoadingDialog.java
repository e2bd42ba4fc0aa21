/*
 * Builds a plain AlertDialog around a loading layout and exposes its text view, so the host can
 * change the message while the dialog is up.
 */
package selrevo.fitnation.viatek.com.selrevo_new.dialogFragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public class GenericLoadingDialog extends DialogFragment {
    /**
     * This is null until onCreateDialog runs, which happens only once the fragment is shown. Set
     * its text after showing the dialog.
     */
    public TextView loadingText;

    public static GenericLoadingDialog getInstance(){
        return new GenericLoadingDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_generic_loading, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();

        loadingText = dialogView.findViewById(R.id.loadingText);

        return dialog;
    }
}
