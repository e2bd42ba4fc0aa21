package selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.tooltipDialog;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * The tooltip shown over Home; it tells its listener when it closes. (Home only re-adds it after a
 * rotation while one is showing; what opens it first is not in the app's files.)
 */
public class TooltipDialog extends DialogFragment {
    public interface TooltipCloseListener {
        void onTooltipClose();
    }

    private TooltipCloseListener mListener;

    public static TooltipDialog getInstance() {
        return new TooltipDialog();
    }

    public void setTooltipCloseListener(TooltipCloseListener listener) {
        mListener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onTooltipClose();
        }
    }
}
