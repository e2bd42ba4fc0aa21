/*
 * Collects a one-to-five star rating through five check boxes and hands it to a callback as a
 * string when the user confirms. The rating starts at three. Each star tap checks every box up to
 * and including the tapped one and clears the rest, so the boxes always show a filled run from the
 * first star. Cancel dismisses without reporting anything.
 */
package selrevo.fitnation.viatek.com.selrevo_new.dialogFragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public class RatingDialog extends DialogFragment {
    public interface RatingCallback {
        /**
         * rate is a digit string from "1" to "5", and addToEchelon is always true from this
         * dialog.
         */
        void addRating(String rate, boolean addToEchelon);
    }

    private RatingCallback callback;
    /**
     * Holds the last chosen star count as text, and is reset to "3" each time the dialog is built.
     */
    private String mRating;

    public static RatingDialog getInstance() {
        RatingDialog dialog = new RatingDialog();

        Bundle args = new Bundle();
        dialog.setArguments(args);

        return dialog;
    }

    public void setRatingCallback(RatingCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_rate_your_ride, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        final AlertDialog dialog = builder.create();

        // getWindow can return null, so the background is set only when a window exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.white_transparent)));
        }

        mRating = "3";
        // Run before any tap so that the first three boxes already appear checked, matching
        // mRating.
        updateStars(3, dialogView);

        // A CheckBox toggles itself before its click listener runs, and updateStars then overrides
        // that state. So tapping the current top star leaves it checked instead of clearing it.
        dialogView.findViewById(R.id.cbRateStar1).setOnClickListener(v -> updateStars(1, dialogView));
        dialogView.findViewById(R.id.cbRateStar2).setOnClickListener(v -> updateStars(2, dialogView));
        dialogView.findViewById(R.id.cbRateStar3).setOnClickListener(v -> updateStars(3, dialogView));
        dialogView.findViewById(R.id.cbRateStar4).setOnClickListener(v -> updateStars(4, dialogView));
        dialogView.findViewById(R.id.cbRateStar5).setOnClickListener(v -> updateStars(5, dialogView));

        dialogView.findViewById(R.id.btnDialogRateOk).setOnClickListener(v -> {
            // The callback is called without a null check, so it must be set before OK is tapped.
            // The rating is reported before the dialog is dismissed.
            callback.addRating(mRating, true);
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.btnDialogRateCancel).setOnClickListener(v -> {
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Example: starNum 2 sets mRating to "2", checks boxes 1 and 2 (array indices 0 and 1) and
     * unchecks boxes 3 to 5.
     */
    private void updateStars(int starNum, View view) {
        mRating = starNum + ""; // to string

        CheckBox[] boxs = {
                view.findViewById(R.id.cbRateStar1),
                view.findViewById(R.id.cbRateStar2),
                view.findViewById(R.id.cbRateStar3),
                view.findViewById(R.id.cbRateStar4),
                view.findViewById(R.id.cbRateStar5)
        };
        for (int i=1; i <= 5; i++) {
            if (starNum >= i) {
                boxs[i-1].setChecked(true);
            } else {
                boxs[i-1].setChecked(false);
            }
        }
    }
}
