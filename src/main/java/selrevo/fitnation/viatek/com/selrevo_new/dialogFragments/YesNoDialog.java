/*
 * Shows a generic yes/no dialog built from fragment arguments: an HTML title, plain body text,
 * button labels, an optional no button, and a tag echoed back on each click. getInstance writes
 * the arguments and onCreateDialog reads them, applying only non-empty strings so the layout's own
 * texts remain otherwise. Each button dismisses the dialog before reporting its choice and the
 * tag. Unlike StyledDialog, only the callback passed to setClickCallback is used; there is no
 * lookup of a parent fragment or activity.
 */
package selrevo.fitnation.viatek.com.selrevo_new.dialogFragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.DialogGenericYesNoBinding;

public class YesNoDialog extends DialogFragment {
    public interface DialogClickCallback{
        void onDialogClick(boolean isYes, String dialogTag);
    }

    /**
     * These bundle keys are shared by getInstance and onCreateDialog and must match on both sides.
     */
    private static final String DIALOG_TAG = "dialog_tag";
    private static final String TITLE = "title";
    private static final String TEXT = "text";
    private static final String YES_TEXT = "yes_text";
    private static final String SHOW_NO = "show_no";
    private static final String NO_TEXT = "no_text";

    /**
     * This field is not stored in the arguments, so it is null after the framework recreates the
     * fragment, until setClickCallback is called again.
     */
    private DialogClickCallback callback;

    /**
     * When showNo is false the no button is hidden, and noText has no effect.
     */
    public static YesNoDialog getInstance(String title, String text, String yesText, boolean showNo, String noText, String tag){
        YesNoDialog ynd = new YesNoDialog();

        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(TEXT, text);
        args.putString(YES_TEXT, yesText);
        args.putString(NO_TEXT, noText);
        args.putString(DIALOG_TAG, tag);
        args.putBoolean(SHOW_NO, showNo);

        ynd.setArguments(args);

        return ynd;
    }

    public void setClickCallback(DialogClickCallback clickCallback){
        callback = clickCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Defaulting to "" means an absent argument leaves the layout's text in place.
        String title = getArguments().getString(TITLE, "");
        String text = getArguments().getString(TEXT, "");
        String yesText = getArguments().getString(YES_TEXT, "");
        final String noText = getArguments().getString(NO_TEXT, "");
        final String dialogTag = getArguments().getString(DIALOG_TAG, "");
        final boolean showNo = getArguments().getBoolean(SHOW_NO, false);

        final Dialog dialog = new Dialog(getActivity(), R.style.NewDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DialogGenericYesNoBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(getActivity()),
                        R.layout.dialog_generic_yes_no, null, false);

        dialog.setContentView(binding.getRoot());

        // Html.fromHtml is applied only to the title, so markup in the body or the button labels
        // shows literally.
        if(!title.isEmpty())
            binding.requestTitle.setText(Html.fromHtml(title));
        if(!text.isEmpty())
            binding.requestText.setText(text);
        if(!yesText.isEmpty())
            binding.addYes.setText(yesText);

        if(showNo){
            if(!noText.isEmpty())
                binding.addNo.setText(noText);

            binding.addNo.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Both the No and Yes paths check callback for null, so a missing
                            // callback only dismisses the dialog.
                            if(callback != null)
                                callback.onDialogClick(false, dialogTag);
                        }
                    }
            );
        }else{
            // The divider is hidden along with the no button, leaving only the yes button visible.
            binding.yesNoDiv.setVisibility(View.GONE);
            binding.addNo.setVisibility(View.GONE);
        }

        binding.addYes.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if(callback != null)
                            callback.onDialogClick(true, dialogTag);
                    }
                }
        );

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
