/*
 * Builds a themed yes/no dialog whose texts, optional no button, tag and Encore badge all come
 * from arguments written by getInstance. onCreateDialog reads those arguments and fills in only
 * the non-empty strings, so the layout's own texts stay in place otherwise. When showNo is false,
 * it hides the no button together with its divider. Each button dismisses the dialog first, then
 * reports the choice and the tag to whatever getStyledCallback resolves at click time.
 */
package selrevo.fitnation.viatek.com.selrevo_new.dialogFragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.DialogStyledYesNoBinding;

public class StyledDialog extends DialogFragment {
    public interface StyledClickCallback{
        void onStyledClick(boolean isYes, String dialogTag);
    }

    /**
     * These bundle keys are shared by getInstance and onCreateDialog. Changing a key on one side
     * only makes that value fall back to its default.
     */
    private static final String DIALOG_TAG = "dialog_tag";
    private static final String TITLE = "title";
    private static final String TEXT = "text";
    private static final String YES_TEXT = "yes_text";
    private static final String SHOW_NO = "show_no";
    private static final String NO_TEXT = "no_text";
    private static final String IS_ENCORE = "is_encore";

    private StyledClickCallback callback;

    /**
     * The tag comes back unchanged with every click, which lets one callback tell several dialogs
     * apart.
     */
    public static StyledDialog getInstance(String title, String text, String yesText,
                                           boolean showNo, String noText, String tag, boolean isEncore){
        StyledDialog sd = new StyledDialog();

        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(TEXT, text);
        args.putString(YES_TEXT, yesText);
        args.putString(NO_TEXT, noText);
        args.putString(DIALOG_TAG, tag);
        args.putBoolean(SHOW_NO, showNo);
        args.putBoolean(IS_ENCORE, isEncore);

        sd.setArguments(args);

        return sd;
    }

    public void setStyledCallback(StyledClickCallback clickCallback){
        callback = clickCallback;
    }

    /**
     * The parent fragment is checked before the activity, so a nesting fragment takes priority. A
     * match is cached in callback; if no match is found, the lookup runs again on the next click.
     */
    private StyledClickCallback getStyledCallback(){
        if(callback == null){
            if(getParentFragment() instanceof StyledClickCallback)
                callback = (StyledClickCallback) getParentFragment();
            else if(getActivity() instanceof StyledClickCallback)
                callback = (StyledClickCallback) getActivity();
        }
        return callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Missing strings default to empty, and below that means the layout's text is kept.
        String title = getArguments().getString(TITLE, "");
        String text = getArguments().getString(TEXT, "");
        String yesText = getArguments().getString(YES_TEXT, "");
        final String noText = getArguments().getString(NO_TEXT, "");
        final String dialogTag = getArguments().getString(DIALOG_TAG, "");
        final boolean showNo = getArguments().getBoolean(SHOW_NO, false);
        final boolean isEncore = getArguments().getBoolean(IS_ENCORE, false);

        final Dialog dialog = new Dialog(getActivity(), R.style.NewDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clears the default window background so only the inflated layout is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DialogStyledYesNoBinding binding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(getActivity()),
                        R.layout.dialog_styled_yes_no, null, false);

        dialog.setContentView(binding.getRoot());

        // The badge is changed only when isEncore is true; otherwise it keeps what the layout
        // sets.
        if(isEncore){
            binding.typeTag.setText("Encore");
            binding.typeTag.setBackgroundColor(getActivity().getResources().getColor(R.color.encoreTag));
        }

        // Only the title is parsed as HTML. The body and button labels are set as plain text.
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
                            // When no callback was set, the host fragment or activity is used if it
                            // implements the interface; otherwise the click is not reported.
                            StyledClickCallback cb = getStyledCallback();
                            if(cb != null)
                                cb.onStyledClick(false, dialogTag);
                        }
                    }
            );
        }else{
            // The divider is hidden together with the no button, so no separator is left next to
            // the single yes button.
            binding.yesNoDiv.setVisibility(View.GONE);
            binding.addNo.setVisibility(View.GONE);
        }

        binding.addYes.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Uses the same lookup as the no path. If no callback is found, the tap
                        // only dismisses the dialog.
                        StyledClickCallback cb = getStyledCallback();
                        if(cb != null)
                            cb.onStyledClick(true, dialogTag);
                    }
                }
        );

        return dialog;
    }
}
