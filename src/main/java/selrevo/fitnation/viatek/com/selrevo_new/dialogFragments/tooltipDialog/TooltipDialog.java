/*
 * Inflates the tooltip layout and makes its close button dismiss the dialog. The close listener is
 * called from onDismiss, so it hears of every dismissal, not only one from the button.
 */
package selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.tooltipDialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentTooltipBinding;

/**
 * The tooltip shown over Home (layout fragment_tooltip, with a landscape variant); its close button
 * dismisses it and it tells its listener when it closes. (Home only re-adds it after a rotation
 * while one is showing; what opens it first is not in the app's files.)
 */
public class TooltipDialog extends DialogFragment {
    public interface TooltipCloseListener {
        void onTooltipClose();
    }

    /**
     * This is a plain field and is not kept in the saved state. A recreated instance reports
     * nothing until setTooltipCloseListener is called again.
     */
    private TooltipCloseListener mListener;

    public static TooltipDialog getInstance() {
        return new TooltipDialog();
    }

    public void setTooltipCloseListener(TooltipCloseListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentTooltipBinding binding = FragmentTooltipBinding.inflate(inflater, container, false);
        binding.tooltipClose.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super.onDismiss runs first, so the fragment's own dismissal finishes before the listener
        // is told. A null listener is skipped.
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onTooltipClose();
        }
    }
}
