/*
 * Shows one workout's details and lets the user start it, see its rating and export its music
 * playlist to Spotify. onActivityCreated reads the workout and program id from the navigation
 * arguments and fills the layout. It then sends three presenter requests (friends, rating,
 * playlist); their answers come back through afterDownload, keyed by request code, and are applied
 * to views on the UI thread. The playlist adapter reports track selections through
 * updateTracksToAdd, and the music and login dialogs call onDialogClick and onDialogLogin, which
 * together create the Spotify playlist once a token exists. mCanUpdate is set in onResume and
 * cleared in onStop and onDetach, and it keeps rating results off the screen while the fragment is
 * stopped or detached.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workoutPreview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.PlaylistAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutPreviewBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.GenericLoadingDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.MusicStreamingDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.ThirdPartyWebDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.managers.SpotifyManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.MediaNetTrack;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view and as the callback target for the yes/no, playlist, music and
 * login interfaces, so every dialog and adapter result comes back through methods of this class.
 */
public class WorkoutPreviewFragment extends BaseFragment<BaseView, WorkoutPreviewPresenter> implements BaseView, YesNoDialog.DialogClickCallback, PlaylistAdapter.AddPlaylistCallback, MusicStreamingDialog.MusicDialogClickCallback, ThirdPartyWebDialog.LoginCallback {

    /**
     * Set in onAttach and cleared in onDetach; the rating update checks it for null before
     * touching views.
     */
    private Context mContext;
    private FragmentWorkoutPreviewBinding mBinding;
    private MultiWorkoutObject mWorkoutItem;
    private String mProgramId;
    /**
     * Used for both the first batch request and the repeated location request;
     * onRequestPermissionsResult does not read the code, so both results go through the same
     * logic.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1359;
    private boolean mForPermissions = false;
    /**
     * True between onResume and onStop; the rating result is applied only while it holds, and it
     * is checked again inside the UI runnable because it can change in the meantime.
     */
    private boolean mCanUpdate = true;
    /**
     * Allows checkAndRequestPermissions to send at most two requests per fragment instance.
     */
    private int mPermissionCheckCount = 0;
    /**
     * Counts the location explanation steps in onRequestPermissionsResult: 0 shows the
     * explanation, 1 shows the warning, and at 2 no further dialog appears.
     */
    private int askedLocationTimes = 0;
    private int askedStorageTimes = 0;
    private boolean locationExplanationInProgress = false;
    private boolean storageExplanationInProgress = false;
    private boolean locationGranted = false;
    private boolean doneCheckingLocation = false;
    private boolean storageGranted = false;
    private Handler permissionHandler = new Handler();

    /**
     * Replaced when the playlist request (code 291) succeeds; it starts empty, so the add-all
     * click does nothing until then.
     */
    private ArrayList<MediaNetTrack> mMediaNetPlaylist = new ArrayList<>();
    /**
     * Replaced wholesale by the adapter through updateTracksToAdd; an empty set means the whole
     * playlist is exported.
     */
    private Set<MediaNetTrack> mSongsToAdd = new HashSet<>();

    PlaylistAdapter playlistAdapter;

    MusicStreamingDialog musicStreamingDialog;

    GenericLoadingDialog loadingDialog;

    ThirdPartyWebDialog thirdPartyWebDialog;

    @Override
    public WorkoutPreviewPresenter createPresenter() {
        // Builds the presenter with the context stored by onAttach.
        return new WorkoutPreviewPresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before onActivityCreated, which reads every view through it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout_preview, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both the workout object and the program id come from the navigation arguments; the
        // program id is only passed on to the workout screen.
        WorkoutPreviewFragmentArgs args = WorkoutPreviewFragmentArgs.fromBundle(getArguments());
        mWorkoutItem = args.getWorkoutItem();
        mProgramId = args.getProgramId();
        mBinding.setWorkoutItem(mWorkoutItem);

        // Runs of 2-4 whitespace characters become line breaks
        String description;
        // For example "Warm up  Ride hard" becomes "Warm up\nRide hard"; a run of six spaces is
        // split as four plus two, giving an empty line between the parts.
        String workoutDescription[] = mWorkoutItem.getDesc().split("(\\s{2,4})");
        description = TextUtils.join("\n", workoutDescription);

        mBinding.workoutPreviewDescription.setText(description);
        mBinding.workoutPreviewDescription.setMovementMethod(new ScrollingMovementMethod());

        String workoutItemImg = mWorkoutItem.getPUrl();

        // Sizes are set before the image loads, so the image fills a box that already has its
        // final height.
        adjustSizes();

        if (!workoutItemImg.isEmpty()) {
            // Clears the placeholder tint so the loaded photo shows unaltered; with no URL the
            // tinted placeholder stays.
            mBinding.workoutPreviewImg.clearColorFilter();
            // skipMemoryCache keeps Glide from storing or reusing this image in its memory cache.
            Glide.with(mContext).load(workoutItemImg).skipMemoryCache(true).into(mBinding.workoutPreviewImg);
        }

        // The adapter gets this fragment as its callback so that selection changes reach
        // updateTracksToAdd.
        playlistAdapter = new PlaylistAdapter(getContext(), this);
        mBinding.playlistRecylerView.setAdapter(playlistAdapter);
        mBinding.playlistRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
        getPlaylist();

        getRating(mWorkoutItem.getId());

        // Check and request permissions
        checkAndRequestPermissions();

        mBinding.workoutPreviewPlayWorkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // promo marks a free workout; product picks which plan flags the switch below
                // checks.
                boolean promo = mWorkoutItem.getPromo();
                String product = mWorkoutItem.getProduct();
                boolean prod = false;

                // A switch on a String throws NullPointerException if getProduct returns null.
                switch(product) {
                    case "Connect Bike":
                        prod = EchelonUserInteractor.getInstance().getUser().getConnPlan() ? true : false;
                        break;
                    case "FitPass":
                        prod = EchelonUserInteractor.getInstance().getUser().getConnPlan() ||
                                EchelonUserInteractor.getInstance().getUser().getFlexPlan() ||
                                EchelonUserInteractor.getInstance().getUser().getSport() ||
                                EchelonUserInteractor.getInstance().getUser().getExtraMile() ||
                                EchelonUserInteractor.getInstance().getUser().getExtraMile() ||
                                EchelonUserInteractor.getInstance().getUser().getTscPlans() ||
                                EchelonUserInteractor.getInstance().getUser().getSamsPlans() ||
                                EchelonUserInteractor.getInstance().getUser().getHsnPlans() ||
                                EchelonUserInteractor.getInstance().getUser().getAcadPlans() ? true : false;
                        break;
                    case "Echelon Row":
                        prod = EchelonUserInteractor.getInstance().getUser().getConnPlan() ? true : false;
                        break;
                    case "Flex Bike":
                        prod = EchelonUserInteractor.getInstance().getUser().getFlexPlan() ? true : false;
                        break;
                    case "Echelon Stride":
                        prod = EchelonUserInteractor.getInstance().getUser().getConnPlan() ? true : false;
                        break;
                    case "Connect Sport":
                        prod = EchelonUserInteractor.getInstance().getUser().getSport() ||
                                EchelonUserInteractor.getInstance().getUser().getConnPlan() ? true : false;
                        break;
                    // Any product string not listed here is open to every user.
                    default:
                        prod = true;
                        break;
                }

                // Promo = is free and available for free users no matter what.
                // Prod = the user's plan covers this product

                if (!promo && !prod) {
                    // The workout is neither free nor covered by the user's plan, so an account
                    // dialog tagged "account" is shown instead of navigating.
                    YesNoDialog dialog = YesNoDialog.getInstance("Check Account", mContext.getResources().getString(R.string.featured_upgrade_toast), getString(R.string.fit_quest_okay), false, "", "account");
                    dialog.setClickCallback(WorkoutPreviewFragment.this);
                    if(getActivity() != null) {
                        getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "account").commitAllowingStateLoss();
                    }
                } else if (mWorkoutItem.getCat().equals("Nutrition") || mWorkoutItem.getCat().equals("Tutorials")) {
                    // Nutrition and tutorial items go straight to the video player and get no
                    // program id.
                    NavController navController = Navigation.findNavController(mBinding.getRoot());

                    // Navigates only while this screen is still the current destination; a quick
                    // second tap after navigation has started would otherwise run the action from
                    // the wrong destination.
                    if(navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.workoutPreviewFragment) {
                        navController.navigate(WorkoutPreviewFragmentDirections.workoutPreviewToVideoPlayer(mWorkoutItem));
                    }
                }
                else {
                    NavController navController = Navigation.findNavController(mBinding.getRoot());

                    if(navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.workoutPreviewFragment) {
                        // All other categories open the workout screen with both the workout and
                        // its program id.
                        navController.navigate(WorkoutPreviewFragmentDirections.workoutPreviewToWorkout(mWorkoutItem, mProgramId));
                    }
                }
            }
        });

        // The JSON body is built by string concatenation, so the user id is inserted without
        // escaping.
        String postData = "{ \"id\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\" }";
        // The answer to code 191 reaches the catch-all branch of afterDownload, which hands it to
        // updateUserFriends.
        presenter.postUpdateFriends(postData, 191);

        // A weight of exactly 0.0 is read as "not set"; the stats dialog shows at most once
        // because the flag is saved right after.
        if (EchelonUserInteractor.getInstance().getUser().getWeight() == 0.0 && !PrefsInteractor.getHasNotifiedWeight(mContext)) {
            mForPermissions = false;
            YesNoDialog dialog = YesNoDialog.getInstance(getString(R.string.stats), getString(R.string.improved_stats), getString(R.string.ok_button), false, "", "preview_stats");
            dialog.setClickCallback(this);
            if(getActivity() != null) {
                getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "preview_stats").commitAllowingStateLoss();
            }
            // Stored in preferences, so the prompt stays suppressed across launches, not just for
            // this fragment.
            PrefsInteractor.setHasNotifiedWeight(mContext, true);
        }

        mBinding.previewBackButton.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null) {
                    // Back goes through the activity's back handling, not the NavController
                    // directly.
                    getActivity().onBackPressed();
                }
            }
        });

        // Show playlist-specific dialog
        mBinding.addAllPlaylistView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until the playlist result has filled mMediaNetPlaylist.
                if (mMediaNetPlaylist.size() > 0) {
                    // While the label reads "Add All" (no selection or full selection), every
                    // track is selected before the dialog opens; otherwise the user's partial
                    // selection is kept.
                    if (mBinding.addSongsText.getText().toString().equalsIgnoreCase("Add All")) {
                        playlistAdapter.setAllToBeSelected();
                    }
                    // The dialog's choice comes back through onDialogClick(int).
                    musicStreamingDialog = MusicStreamingDialog.getInstance();
                    musicStreamingDialog.setClickCallback(WorkoutPreviewFragment.this);
                    if(getActivity() != null) {
                        getActivity().getSupportFragmentManager().beginTransaction().add(musicStreamingDialog, "music_dialog").commitAllowingStateLoss();
                    }
                }
            }
        });
    }

    private void getPlaylist() {
        // A playlist id of -1 means the workout has no playlist, so the music section is hidden
        // and no request is sent.
        if (mWorkoutItem.getPlaylistId() != -1) {
            // The answer arrives in afterDownload under request code 291.
            presenter.getMedianetPlaylist(String.valueOf(mWorkoutItem.getPlaylistId()),291);
        } else {
            mBinding.musicPreviewView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTracksToAdd(Set<MediaNetTrack> tracks) {
        // Keeps the set the adapter passed in rather than a copy, so later adapter changes to it
        // are seen here.
        mSongsToAdd = tracks;

        String addString;

        // With a 10-track playlist, 0 or 10 selected shows "Add All"; 3 selected shows the
        // preview_add string formatted with 3.
        if (mSongsToAdd.size() == mMediaNetPlaylist.size() || mSongsToAdd.size() == 0) {
            addString = "Add All";
        } else {
            addString = String.format(mContext.getResources().getString(R.string.preview_add), mSongsToAdd.size());
        }

        mBinding.addSongsText.setText(addString);
    }

    @Override
    public void onDialogLogin(boolean successful) {
        // Posted to the UI thread because it dismisses dialogs and shows a toast; nothing runs if
        // the fragment has no activity.
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (musicStreamingDialog != null) {
                    musicStreamingDialog.dismiss();
                    musicStreamingDialog = null;
                }

                if (loadingDialog != null) {
                    Log.i("LDLD", "loading dialog not null, try to dismiss");
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }

                String toastString;
                if (successful) {
                    // A successful login starts the Spotify export again, now taking the
                    // stored-token branch of onDialogClick.
                    onDialogClick(R.string.spotify);
                    toastString = "Logged in to Spotify";
                } else {
                    toastString = "Could not login to Spotify";
                }

                Toast.makeText(mContext, toastString, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDialogClick(int id) {
        // Only the Spotify choice is handled; any other id is ignored.
        if (id == R.string.spotify) {
            Log.i("LDLD", "onDialogClick received in workout preview for spotify");
            // Check for valid access token
            if (!PrefsInteractor.getSpotifyAccessToken(getContext(), EchelonUserInteractor.getInstance().getUser().getId()).isEmpty()) {
                // A stored token for the current user id counts as logged in; an empty token leads
                // to the web login in the else branch, which returns through onDialogLogin.
                loadingDialog = GenericLoadingDialog.getInstance();
                Log.i("LDLD", "loading dialog created");
                if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().getSupportFragmentManager().beginTransaction().add(loadingDialog,
                                "generic_loading_dialog").commitAllowingStateLoss();
                        Log.i("LDLD", "loading dialog added");
                    }
                });

                ArrayList<MediaNetTrack> songs = new ArrayList<>();

                // No selection means the whole playlist
                if(mSongsToAdd.size() == 0) {
                    // Uses the playlist list itself, not a copy.
                    songs = mMediaNetPlaylist;
                } else {
                    // The set has no order, so selected tracks reach the export in the HashSet's
                    // iteration order, not playlist order.
                    songs = new ArrayList<>(mSongsToAdd);
                }

                // The playlist is named after the workout and its description names the
                // instructor; the result arrives through the handler below.
                SpotifyManager.getInstance().createPostPlaylist(getContext(), mWorkoutItem.getName(),
                        "A Playlist created by your Echelon Fit instructor " + mWorkoutItem.getInst() + ".", songs, new SpotifyManager.ResultHandler<Boolean>() {
                            @Override
                            public void onSuccess(final Boolean data) {
                                // The callback can arrive after the fragment has left its
                                // activity; then the result is dropped without a toast.
                                final Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Dismiss Spinner dialog
                                        loadingDialog.dismiss();
                                        // Display result message
                                        String toastString;
                                        // A false result still arrives through onSuccess, so this
                                        // branch covers a completed call that did not add the
                                        // playlist.
                                        if (data) {
                                            toastString = "Playlist Added to Spotify";
                                        } else {
                                            toastString = "Could not add this Playlist to Spotify";
                                        }
                                        // Refreshes the rows after the export has finished.
                                        playlistAdapter.notifyDataSetChanged();
                                        Toast.makeText(activity, toastString, Toast.LENGTH_LONG).show();

                                    }
                                });
                            }

                            @Override
                            public void onFailure(Exception exception) {
                                final Activity activity = getActivity();
                                if (activity == null) {
                                    return;
                                }
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failure closes both dialogs and clears the fields, so
                                        // a later export starts with new dialog instances.
                                        if (musicStreamingDialog != null) {
                                            musicStreamingDialog.dismiss();
                                            musicStreamingDialog = null;

                                        }

                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                            loadingDialog = null;
                                        }

                                        Toast.makeText(activity, "Could not add this Playlist to Spotify", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
            } else {
                // Opens the web login for Spotify; its outcome comes back through onDialogLogin.
                thirdPartyWebDialog = new ThirdPartyWebDialog();
                thirdPartyWebDialog.setLoginCallback(this);
                thirdPartyWebDialog.webViewDialog(getContext(), "Spotify");
            }

        }
    }

    /**
     * Builds the list of permissions not yet granted and requests them in one call; the result
     * arrives in onRequestPermissionsResult.
     */
    private void checkAndRequestPermissions() {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.INTERNET);
        }

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.BLUETOOTH);
        }

        // Requests only when something is missing, an activity exists and fewer than two requests
        // have been sent from this instance.
        if (!permissions.isEmpty() && getActivity() != null && mPermissionCheckCount < 2) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            requestPermissions(params, REQUEST_ID_MULTIPLE_PERMISSIONS);
            mPermissionCheckCount++;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of fine location is recorded; results for the other permissions are not
        // read.
        if (grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED && permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    locationGranted = true;
                    doneCheckingLocation = true;
                }
            }
        }

        // First denial: show an explanation if the system allows a rationale; clicking it
        // re-requests through onDialogClick(boolean, String).
        if (!locationGranted && askedLocationTimes == 0) {
            // After a denial, false here means the system will not show the prompt again, so
            // checking ends.
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationExplanationInProgress = true;
                YesNoDialog dialog = YesNoDialog.getInstance("Location Permission", "Our products require a bluetooth connection, and Android requires location services to be turned on in order to access bluetooth.", getString(R.string.fit_quest_okay), false, "", "location_permission");
                dialog.setClickCallback(this);
                if(getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "location_permission").commitAllowingStateLoss();
                }
                // Moves to the warning step, reached when the re-request from the explanation
                // dialog returns.
                askedLocationTimes = 1;
            } else {
                doneCheckingLocation = true;
            }
        } else if (!locationGranted && askedLocationTimes == 1) {
            // Second denial: a stronger warning whose click requests once more; after that
            // askedLocationTimes is 2 and neither branch runs.
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                YesNoDialog dialog = YesNoDialog.getInstance("Warning - Location", "Bluetooth will not function without this permission, and you will be unable to connect to and receive stats from our products.", getString(R.string.fit_quest_okay), false, "", "location_permission");
                dialog.setClickCallback(this);
                if(getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "location_permission").commitAllowingStateLoss();
                }
                askedLocationTimes = 2;
            } else {
                doneCheckingLocation = true;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables result updates whenever the fragment returns to the foreground.
        mCanUpdate = true;
    }

    @Override
    public void onStop() {
        // Cleared before super.onStop so results that arrive during or after stopping are not
        // applied.
        mCanUpdate = false;
        super.onStop();
    }

    private void adjustSizes() {
        // The image takes 30% of the height in portrait and 40% in landscape.
        double imageRatio = 0.3;

        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            imageRatio = 0.4;
        }

        // The sizes come from DimensionManager rather than fixed layout values.
        int height = DimensionManager.getInstance().getPixelHeight();
        int titleHeight = DimensionManager.getInstance().getDPMultiple(40, true);
        int backSize = DimensionManager.getInstance().getDPMultiple(25, true);
        int buttonWidth = DimensionManager.getInstance().getDPMultiple(250, true);
        int buttonHeight = DimensionManager.getInstance().getDPMultiple(40, true);

        // The casts assume the image and title sit in a ConstraintLayout; a different parent
        // throws ClassCastException.
        ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) mBinding.workoutPreviewImg.getLayoutParams();
        // For a height of 2000 px this gives 600 px in portrait and 800 px in landscape.
        linearParams.height = (int) (height * imageRatio);
        linearParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.workoutPreviewImg.setLayoutParams(linearParams);

        linearParams = (ConstraintLayout.LayoutParams) mBinding.coreTitle.getLayoutParams();
        linearParams.height = titleHeight;
        linearParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.coreTitle.setLayoutParams(linearParams);

        // The back image and play button sit in LinearLayout parents, so their params use that
        // type.
        LinearLayout.LayoutParams bLinearParams = (LinearLayout.LayoutParams) mBinding.previewBackButton.backImage.getLayoutParams();
        bLinearParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        bLinearParams.width = backSize;
        mBinding.previewBackButton.backImage.setLayoutParams(bLinearParams);

        bLinearParams = (LinearLayout.LayoutParams) mBinding.workoutPreviewPlayWorkout.getLayoutParams();
        bLinearParams.height = buttonHeight;
        bLinearParams.width = buttonWidth;
        mBinding.workoutPreviewPlayWorkout.setLayoutParams(bLinearParams);

        // Adjust text sizes
        float titleSize = DimensionManager.getInstance().getSPMultiple(20, true);
        float textSize = DimensionManager.getInstance().getSPMultiple(16, true);
        float detailSize = DimensionManager.getInstance().getSPMultiple(14, true);

        // Sizes are applied with the SP unit, so the user's font scale still applies on top of
        // them.
        mBinding.previewBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        mBinding.coreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        mBinding.workoutPreviewDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.workoutPreviewName.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.workoutPreviewInstructor.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.workoutPreviewAvgRating.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.workoutPreviewAvgDescriptor.setTextSize(TypedValue.COMPLEX_UNIT_SP, detailSize);
        mBinding.workoutPreviewErating.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.workoutPreviewEratingDescriptor.setTextSize(TypedValue.COMPLEX_UNIT_SP, detailSize);
        mBinding.workoutPreviewPlayWorkout.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(14, true));
    }

    /**
     * Asks for the workout's average rating; the answer returns under request code 192.
     */
    private void getRating(String classId) {
        // The class id is inserted into the JSON by string concatenation, without escaping.
        String postData = "{\"class\" : \"" + classId + "\"}";
        presenter.postGetRating(postData, 192);
    }


    private void getPermissions() {
        // Marks that the open yes/no dialog is about permissions; the weight prompt sets the same
        // flag to false.
        mForPermissions = true;
        YesNoDialog dialog = YesNoDialog.getInstance(getString(R.string.permissions), getString(R.string.permissions_message_workout), getString(R.string.action_continue), false, "", "preview_permissions");
        dialog.setClickCallback(this);
        if(getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "preview_permissions").commitAllowingStateLoss();
        }
    }

    @Override
    public void onDialogClick(boolean agreed, String tag) {
        // Only the location_permission tag acts, and it re-requests fine location whichever button
        // was pressed; the result returns to onRequestPermissionsResult and moves
        // askedLocationTimes on.
        if (tag.equals("location_permission")) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }

    @Override
    public void afterDownload(Object result, int requestCode) {
        // Rating result: applied only while mCanUpdate is true; otherwise it is dropped.
        if (requestCode == 192) {
            if (mCanUpdate) {
                try {
                    JSONObject obj = new JSONObject((String) result);
                    // A missing "rating" object throws JSONException, which is only logged.
                    JSONObject submission = obj.getJSONObject("rating");

                    double avg = 0;
                    // A JSON null average becomes 0, which is later shown as "not rated".
                    if (!submission.isNull("avg")) {
                        avg = submission.getDouble("avg");
                    }

                    if(getActivity() != null && mContext != null) {
                        final double avgRating = avg;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Checked again because the fragment may have stopped or detached
                                // between parsing and this runnable.
                                if (mCanUpdate && mContext != null) {
                                    if (avgRating != 0) {
                                        // Locale.US keeps a dot as the decimal separator; 4.333
                                        // shows as "4.33".
                                        mBinding.workoutPreviewAvgRating.setText(String.format(Locale.US, "%.2f", avgRating));
                                    } else {
                                        mBinding.workoutPreviewAvgRating.setText(getString(R.string.not_rated));
                                    }
                                }
                            }
                        });
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else if (requestCode == 291) {
            try {
                JSONObject obj = new JSONObject((String) result);
                // Only a "success" status with a "data" array changes the playlist; any other
                // reply leaves the section as it is.
                if (obj.has("status") && obj.getString("status").equals("success")) {
                    if (obj.has("data")) {
                        // TypeToken keeps the generic List type so Gson builds MediaNetTrack
                        // objects rather than maps.
                        Type trackListType = new TypeToken<List<MediaNetTrack>>(){}.getType();
                        mMediaNetPlaylist = new Gson().fromJson(obj.getJSONArray("data").toString(), trackListType);
                        if(getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mMediaNetPlaylist != null && !mMediaNetPlaylist.isEmpty()) {
                                        mBinding.playlistSpacer.setVisibility(View.VISIBLE);
                                        mBinding.musicPreviewView.setVisibility(View.VISIBLE);
                                        // The adapter gets a copy of the list and the current
                                        // selection set.
                                        playlistAdapter.updateList(new ArrayList<>(mMediaNetPlaylist), mSongsToAdd);
                                        playlistAdapter.notifyDataSetChanged();
                                    } else {
                                        mBinding.playlistSpacer.setVisibility(View.GONE);
                                        mBinding.musicPreviewView.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                }

            } catch (JSONException e) {
                // A malformed reply hides the music section instead of leaving it half shown.
                e.printStackTrace();
                if(getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.playlistSpacer.setVisibility(View.GONE);
                            mBinding.musicPreviewView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        } else if (requestCode == 18) {
            // Request code 18 only logs the raw result.
            Log.i("SPOTIFY SUCCESS", result.toString());
        } else {
            // Any other request code, including 191 from the friends request, is passed to
            // updateUserFriends as a String.
            EchelonUserInteractor.getInstance().updateUserFriends((String) result);
        }
    }

    /**
     * Failed requests change nothing on screen; no branch runs for any request code.
     */
    @Override
    public void onError(Object result, int requestCode) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes sizes because the image ratio depends on orientation.
        adjustSizes();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Clears the context and stops updates before the base detach, so late results see a
        // detached fragment.
        mContext = null;
        mCanUpdate = false;
        super.onDetach();

        // Also clears the track list held by the shared SpotifyManager when this screen detaches.
        SpotifyManager.getInstance().foundTracks = null;
    }
}
