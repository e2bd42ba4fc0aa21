/*
 * Offers a music service choice through a single Spotify row, and changes its look depending on
 * whether a Spotify access token is stored for the current user. With a token, the description is
 * hidden and the labels switch to account selection; a tap then dismisses the dialog and passes
 * the service to the callback. Without a token, a tap keeps the dialog open, swaps the content for
 * a loading bar, and passes the service. In that case the dialog stays on screen until something
 * else dismisses it.
 */
package selrevo.fitnation.viatek.com.selrevo_new.dialogFragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

public class MusicStreamingDialog extends DialogFragment {
    public interface MusicDialogClickCallback {
        /**
         * musicService is a string resource id (R.string.spotify here), not display text.
         */
        void onDialogClick(int musicService);
    }
    private MusicDialogClickCallback callback;
    /**
     * Set once in onCreateDialog and read by the click listener to choose between the two click
     * behaviours.
     */
    private boolean isAccessToken = false;

    public static MusicStreamingDialog getInstance() {
        return new MusicStreamingDialog();
    }

    public void setClickCallback(MusicDialogClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_music_streaming, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        final AlertDialog musicDialog = builder.create();

        final ConstraintLayout description_dialog = (ConstraintLayout) dialogView.findViewById(R.id.playlistDescriptionView);
        final TextView accountTextView = (TextView) dialogView.findViewById(R.id.accountTextView);
        final TextView spotifyTextView = (TextView) dialogView.findViewById(R.id.spotifyTextView);
        final ConstraintLayout musicStreamsLayout = (ConstraintLayout) dialogView.findViewById(R.id.musicStreamsLayout);
        final LinearLayout loadingBar = (LinearLayout) dialogView.findViewById(R.id.loading);

        // The token lookup is keyed by the current user's id. Any non-empty token switches the
        // dialog into account-selection mode.
        String accessToken = PrefsInteractor.getSpotifyAccessToken(getContext(), EchelonUserInteractor.getInstance().getUser().getId());

        if (!accessToken.isEmpty()) {
            isAccessToken = true;
            description_dialog.setVisibility(View.GONE);
            accountTextView.setText("SELECT ACCOUNT");
            spotifyTextView.setText("Add to Spotify");
        }

        dialogView.findViewById(R.id.spotifyView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, taps do nothing at all, not even dismiss the dialog.
                if (callback != null) {
                    if (isAccessToken) {
                        musicDialog.dismiss();
                    } else {
                        // INVISIBLE keeps the hidden views' layout space, so the dialog keeps its
                        // size while the loading bar shows. The description, by contrast, is
                        // removed with GONE.
                        description_dialog.setVisibility(View.GONE);
                        accountTextView.setVisibility(View.INVISIBLE);
                        musicStreamsLayout.setVisibility(View.INVISIBLE);
                        loadingBar.setVisibility(View.VISIBLE);
                    }

                    Log.i("LDLD", "onDialogClick triggered for callback: "+callback);
                    callback.onDialogClick(R.string.spotify);
                }
            }
        });

        return musicDialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
