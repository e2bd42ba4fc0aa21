package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import selrevo.fitnation.viatek.com.selrevo_new.CoreActivity;
import selrevo.fitnation.viatek.com.selrevo_new.CorePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.BikeListAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.LeaderBoardAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.AfterRideScreenBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.RatingDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.DateUtils;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.HeartRateMonitorCombined;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.ui.BlurTransform;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.MusicManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.Audio;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.StopWorkoutEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutFragment extends BaseFragment<WorkoutView, WorkoutPresenter> implements WorkoutView,
        View.OnClickListener, RatingDialog.RatingCallback, LeaderBoardAdapter.LeaderboardHeightListener,
        HeartRateMonitorCombined.HeartRateUpdateListener, YesNoDialog.DialogClickCallback,
        BikeListAdapter.BikeListAdapterListener {

    private int elapsed;

    private double wattsv;
    private double myCalories;

    private Date mWorkoutStartDate;
    private String mRideId;

    private boolean bHasUserRated;
    private int currentSongPosition = 0;

    private MediaPlayer mediaPlayer;
    private int currentPositionInSong = 0;
    private double cadence;
    private int resistance;
    private MultiWorkoutObject mWorkoutItem;
    private double currentWatts;
    private double calculatedCalories;
    private double distance;
    private Context mContext;
    private int mUserRank;
    private int mRiderCount;
    private boolean isHalfway;
    private boolean mIsFromRefresh;
    private boolean mIsLive;
    private boolean mMusicStarted;
    private String currentSongPath = "";
    private boolean mIsFreestyle;
    private boolean mHasMusicPermission;
    private ArrayList<Audio> currentMusicList;
    private boolean mIsRower;
    private boolean mIsTreadmill;

    private void calculateCalories() {
        // Zero weight means no calories are accumulated at all; this runs once per tick, so the
        // total is a sum of per-second increments.
        if (EchelonUserInteractor.getInstance().getUser().getWeight() != 0) {
            double usedWeight = EchelonUserInteractor.getInstance().getUser().getWeight();
            // MET value chosen by the current output in watts
            double metValue;
            // The ladder relies on order: each later, lower threshold overwrites the earlier
            // value, so only the last matching band wins. Reordering these checks changes every
            // result.
            if (!mIsRower && !mIsTreadmill) {
                metValue = 0;
                if (currentWatts >= 250.00)
                    metValue = 15.00;
                if (currentWatts < 250.00)
                    metValue = 12.50;
                if (currentWatts < 200.00)
                    metValue = 10.50;
                if (currentWatts < 150.00)
                    metValue = 7.00;
                if (currentWatts < 100.00)
                    metValue = 5.50;
                if (currentWatts < 50.00)
                    metValue = 3.00;
                if (currentWatts < 1.00)
                    metValue = 0;
            } else {
                // Rower and treadmill use their own, mostly higher, MET table over the same watt
                // bands.
                metValue = 0;
                if (currentWatts >= 250.00)
                    metValue = 15.00;
                if (currentWatts < 250.00)
                    metValue = 13.00;
                if (currentWatts < 200.00)
                    metValue = 12.00;
                if (currentWatts < 150.00)
                    metValue = 8.50;
                if (currentWatts < 100.00)
                    metValue = 7.00;
                if (currentWatts < 50.00)
                    metValue = 3.50;
                if (currentWatts < 1.00)
                    metValue = 0;
            }
            // weight in pounds converted to kilograms, then spread over one hour of seconds
            double caloriesPerSecond = metValue * 0.4535937 * usedWeight;
            // A zero MET (idle under 1 W, or weight set but output too low) skips the division and
            // adds nothing, so coasting never raises the calorie total.
            if (caloriesPerSecond != 0) {
                caloriesPerSecond /= 3600;
            } else {
                caloriesPerSecond = 0;
            }
            calculatedCalories += caloriesPerSecond;
        }
    }

    private void showCompletionDialog() {
        if (mContext == null) {
            return;
        }
        final Dialog completionDialog = new Dialog(mContext, R.style.NewDialog);
        completionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final AfterRideScreenBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()), R.layout.after_ride_screen, null, false);
        completionDialog.setContentView(binding.getRoot());
        if (completionDialog.getWindow() == null) {
            return;
        }
        completionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Glide
                .with(mContext)
                .load(mWorkoutItem.getPUrl())
                .transform(new BlurTransform(mContext))
                .into(binding.afterRideBackgroundImage);

        // "#.#" shows at most one decimal and drops a trailing zero, e.g. 80.0 shows as "80".
        DecimalFormat format = new DecimalFormat("#.#");
        String instructorName = mIsLive ? mWorkoutItem.getIid() : mWorkoutItem.getInst();

        binding.afterRideClassName.setText(instructorName + "'s " + mWorkoutItem.getName());
        // wattsv is divided by 1000 and truncated, so output is shown as whole thousands of the
        // stored unit.
        int outputValue = (int) (wattsv / 1000);
        binding.afterRideOutputValue.setText(String.valueOf(outputValue));
        binding.afterRideCaloriesValue.setText(String.valueOf((int) myCalories));
        binding.afterRideResistanceValue.setText(String.valueOf(resistance));
        binding.afterRideCadenceValue.setText(format.format(cadence));
        double distanceValue = distance;
        // Distance is stored in kilometers; dividing by 1.609 gives miles, e.g. 16.09 km shows as
        // "10.0".
        if (!PrefsInteractor.getMetric(mContext)) {
            distanceValue /= 1.609;
            binding.afterRideDistanceUnit.setText("MI");
        } else {
            binding.afterRideDistanceUnit.setText("KM");
        }
        binding.afterRideDistanceValue.setText(String.format(Locale.US, "%.1f", distanceValue));


        Typeface fontLight = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Light.otf");
        Typeface fontBold = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Bold.otf");
        binding.afterRidePlace.setTypeface(fontBold);
        binding.afterRideYouFinished.setTypeface(fontLight);
        binding.afterRideGreatWorkout.setTypeface(fontLight);
        binding.afterRideYouPlaced.setTypeface(fontLight);
        binding.afterRideHowYouDid.setTypeface(fontLight);
        binding.afterRideClassName.setTypeface(fontLight);
        binding.afterRideOutputTitle.setTypeface(fontLight);
        binding.afterRideOutputValue.setTypeface(fontLight);
        binding.afterRideCaloriesTitle.setTypeface(fontLight);
        binding.afterRideCaloriesValue.setTypeface(fontLight);
        binding.afterRideResistanceTitle.setTypeface(fontLight);
        binding.afterRideResistanceValue.setTypeface(fontLight);
        binding.afterRideCadenceTitle.setTypeface(fontLight);
        binding.afterRideCadenceValue.setTypeface(fontLight);
        binding.afterRideDistanceTitle.setTypeface(fontLight);
        binding.afterRideDistanceValue.setTypeface(fontLight);

        float fontSize = DimensionManager.getInstance().getSPMultiple(24, false);
        float fontSizeMedium = DimensionManager.getInstance().getSPMultiple(20, false);
        float fontSizeLarge = DimensionManager.getInstance().getSPMultiple(28, false);
        binding.afterRideGreatWorkout.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        binding.afterRideYouFinished.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        binding.afterRidePlace.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        binding.afterRideYouPlaced.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeMedium);
        binding.afterRideHowYouDid.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeMedium);
        binding.afterRideClassName.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeMedium);
        binding.afterRideOutputValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeLarge);
        binding.afterRideOutputTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeMedium);
        binding.afterRideCaloriesValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeLarge);
        binding.afterRideCaloriesTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeMedium);
        binding.afterRideResistanceValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeLarge);
        binding.afterRideResistanceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeMedium);
        binding.afterRideCadenceValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeLarge);
        binding.afterRideCadenceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeMedium);
        binding.afterRideDistanceValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeLarge);
        binding.afterRideDistanceTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeMedium);

        float mSmallTextSize = DimensionManager.getInstance().getSPMultiple(12, false);
        float mMediumTextSize = DimensionManager.getInstance().getSPMultiple(16, false);
        binding.afterRideAchievementsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mSmallTextSize);
        binding.afterRideDone.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMediumTextSize);
        String suffix;
        // mUserRank is zero-based. 4 through 20 always take "th" so 11, 12 and 13 avoid
        // "st/nd/rd"; above 20 the last digit decides, e.g. 22 gives "22nd", 111 would give
        // "111st".
        int ordinal = mUserRank + 1;
        if (ordinal >= 4 && ordinal <= 20)
            suffix = "th";
        else
            switch (ordinal % 10) {
                case 1:
                    suffix = "st";
                    break;
                case 2:
                    suffix = "nd";
                    break;
                case 3:
                    suffix = "rd";
                    break;
                default:
                    suffix = "th";
                    break;
            }

        binding.afterRidePlace.setText(ordinal + suffix + " Place");
        binding.afterRideYouPlaced.setText(String.format(mContext.getString(R.string.after_you_placed), ordinal, mRiderCount));

        // Cancel and Done restore orientation and the bottom navigation before leaving, because
        // both casts assume mContext is the CoreActivity.
        completionDialog.setOnCancelListener(di -> {
            ((CoreActivity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            ((CoreActivity) mContext).findViewById(R.id.bottom_nav_border).setVisibility(View.VISIBLE);
            ((CoreActivity) mContext).findViewById(R.id.bottom_navigation).setVisibility(View.VISIBLE);
            completionDialog.dismiss();
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });

        binding.afterRideDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((CoreActivity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                ((CoreActivity) mContext).findViewById(R.id.bottom_nav_border).setVisibility(View.VISIBLE);
                ((CoreActivity) mContext).findViewById(R.id.bottom_navigation).setVisibility(View.VISIBLE);
                completionDialog.dismiss();
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        completionDialog.show();

        // The rating prompt opens on top of the summary when the user has not rated yet or the
        // halfway flag is set.
        if (!bHasUserRated || isHalfway) {
            buildRateDialog();
        }
    }

    /**
     * Reads the stashed stats string "start:distance:calories:duration"; anything without exactly
     * four fields is ignored. Each service either posts the workout, or, when its token is stale
     * and this is not already a retry after a refresh, asks the presenter to refresh the token
     * with a service-specific request code.
     */
    private void addFitbitAndStrava(boolean metFitbit, boolean metStrava, boolean metUA, boolean fromRefresh) {
        String tempStats = PrefsInteractor.getTempFSStats(mContext);
        String[] stats = tempStats.split(":");
        // A non-numeric field here throws NumberFormatException, which is not caught.
        if (stats.length == 4) {
            String timeStart = stats[0];
            double distTemp = Double.valueOf(stats[1]);
            double calsTemp = Double.valueOf(stats[2]);
            int durationTemp = Integer.parseInt(stats[3]);
            if (metFitbit) {
                presenter.postAddFitbit(
                        mIsFreestyle ? "Freestyle" : mWorkoutItem.getName(),
                        PrefsInteractor.getFitbitAccessToken(
                                mContext, EchelonUserInteractor.getInstance().getUser().getId()),
                        PrefsInteractor.getFitbitUserId(mContext, EchelonUserInteractor.getInstance().getUser().getId()),
                        (int) calsTemp,
                        durationTemp,
                        distTemp);
                // Clearing the stash after a Fitbit post means a later Strava post in the same
                // call still uses the already-parsed locals, but a retry after refresh will find
                // nothing to send.
                PrefsInteractor.setTempFSSTats(mContext, "");
            } else {
                // fromRefresh stops a refresh-then-retry loop: after one refresh attempt, a
                // still-stale token is simply skipped.
                if (!fromRefresh && !PrefsInteractor.getFitbitAccessToken(
                        mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty()) {
                    presenter.postRefreshFibit(
                            PrefsInteractor.getFitbitRefreshToken(
                                    mContext, EchelonUserInteractor.getInstance().getUser().getId()), 8);
                }
            }
            if (metStrava) {
                presenter.postAddStrava(
                        mIsFreestyle ? "Freestyle" : mWorkoutItem.getName(),
                        PrefsInteractor.getStravaAccessToken(
                                mContext, EchelonUserInteractor.getInstance().getUser().getId()),
                        (int) calsTemp,
                        durationTemp,
                        distTemp,
                        timeStart);
                PrefsInteractor.setTempFSSTats(mContext, "");
            } else {
                if (!fromRefresh && !PrefsInteractor.getStravaAccessToken(
                        mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty()) {
                    presenter.postRefreshStrava(
                            PrefsInteractor.getStravaRefreshToken(
                                    mContext, EchelonUserInteractor.getInstance().getUser().getId()), 7);
                }
            }

            if (metUA) {
                JSONObject wolkerOut = new JSONObject();
                Date currentDate = new Date();
                String localDateStrHead;
                DateFormat dfLocal = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                localDateStrHead = dfLocal.format(currentDate);
                try {
                    wolkerOut.put("type", "exercise");
                    wolkerOut.put("date", localDateStrHead);

                    String startTime = DateUtils.getApiStringFromDate(mWorkoutStartDate);
                    wolkerOut.put("start_time", startTime);
                    // Duration is the elapsed counter as stored, and calories come from the live
                    // total, not from the stashed stats used for the other services.
                    wolkerOut.put("duration", elapsed);

                    JSONObject energy = new JSONObject();
                    energy.put("unit", "calories");
                    energy.put("value", myCalories);

                    wolkerOut.put("energy", energy);

                    JSONObject exercise = new JSONObject();
                    exercise.put("id", mRideId);
                    exercise.put("description", mWorkoutItem.getName());

                    wolkerOut.put("exercise", exercise);

                    JSONObject distanceOut = new JSONObject();

                    // Rower distance goes as meters only when the rower-meters preference is on;
                    // otherwise rower distance is always labeled kilometers, regardless of the
                    // metric setting.
                    String distUnit = "kilometers";
                    if (PrefsInteractor.getBikeType(mContext).equalsIgnoreCase("Echelon Row")) {
                        if (PrefsInteractor.getRowerMeters(mContext)) {
                            distUnit = "meters";
                        }
                    } else if (!PrefsInteractor.getMetric(mContext)) {
                        distUnit = "miles";
                    }

                    distanceOut.put("unit", distUnit);
                    // The same distance value is sent whatever unit label was chosen above; no
                    // conversion happens here.
                    distanceOut.put("value", distance);

                    wolkerOut.put("distance", distanceOut);

                    JSONArray arrayToSend = new JSONArray();
                    arrayToSend.put(wolkerOut);

                    presenter.postAddUnderArmour(
                            arrayToSend,
                            "echelon",
                            PrefsInteractor.getUnderArmourUserId(
                                    mContext, EchelonUserInteractor.getInstance().getUser().getId()),
                            PrefsInteractor.getUnderArmourAccessToken(
                                    mContext, EchelonUserInteractor.getInstance().getUser().getId()));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (!fromRefresh && !PrefsInteractor.getUnderArmourAccessToken(
                        mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty()) {
                    presenter.postRefreshUnderArmour(
                            PrefsInteractor.getUnderArmourRefreshToken(
                                    mContext, EchelonUserInteractor.getInstance().getUser().getId()),
                            17,
                            PrefsInteractor.getUnderArmourUserId(mContext, EchelonUserInteractor.getInstance().getUser().getId()));
                }
            }
        }
    }

    /**
     * Builds "…Fitbit, Strava, Under Armour?" style text; at least one flag must be true,
     * otherwise the trailing-two-character trim cuts into the base string.
     */
    private void freestyleAddToStravaAndFitbit(boolean bAddFitbit, boolean bAddStrava, boolean bAddUA) {
        String uploadStr = mContext.getString(R.string.workout_fitbit_strava);
        StringBuilder completeStr = new StringBuilder(uploadStr);

        if (bAddFitbit) {
            completeStr.append(" Fitbit, ");
        }
        if (bAddStrava) {
            completeStr.append(" Strava, ");
        }
        if (bAddUA) {
            completeStr.append(" Under Armour, ");
        }

        // Drops the final ", " left by the last appended service name before adding the question
        // mark.
        completeStr.delete(completeStr.length() - 2, completeStr.length());
        completeStr.append("?");
        YesNoDialog dialog = YesNoDialog.getInstance(
                mContext.getString(R.string.upload_workout),
                completeStr.toString(),
                mContext.getString(R.string.yes),
                true,
                "", "workout_freestyle");

        dialog.setClickCallback(this);
        if (getActivity() != null) {
            // State loss is allowed so the prompt can still be added if the activity has already
            // saved its state.
            getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "workout_freestyle").commitAllowingStateLoss();
        }
    }

    @Override
    public void onDialogClick(boolean confirmed, String tag) {

        switch (tag) {
            case "expired_class":
                if (confirmed) {
                    EventBus.getDefault().post(new StopWorkoutEvent(true));
                    CorePresenter.clearPersistentWorkout();
                    PrefsInteractor.setWorkoutStoppedByBack(mContext, true);
                    PrefsInteractor.setPersistentWorkout(mContext, null);
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
                break;
            case "storage_permission":
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1359);
                break;
            case "video_refresh":
                // Retries every 500 ms until the network is back, then reloads either the live
                // stream URL or the recorded video at the elapsed position in milliseconds.
                if (confirmed) {
                    mIsFromRefresh = true;
                    final Handler refreshHandler = new Handler();
                    refreshHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (CoreActivity.getNetworkAvailable()) {
                                if (mIsLive) {
                                    String url = "url/" + mWorkoutItem.getId();
                                    presenter.getLiveUrl(url, 0);
                                } else {
                                    // elapsed is in seconds; e.g. 95 s resumes playback at 95000
                                    // ms.
                                    initializeExoPlayer(elapsed * 1000);
                                }
                            } else {
                                refreshHandler.postDelayed(this, 500);
                            }
                        }
                    });
                } else {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
                break;
            case "workout_freestyle":
                if (confirmed) {
                    // A token counts as usable only if it was refreshed within 28800 s (8 h);
                    // Strava below uses 21600 s (6 h). Otherwise addFitbitAndStrava will request a
                    // refresh instead of posting.
                    boolean bUseFitbit = !PrefsInteractor.getFitbitAccessToken(mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty() &&
                            ((System.currentTimeMillis() / 1000) - PrefsInteractor.getLastFitbitRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId()) < 28800);
                    boolean bUseStrava = !PrefsInteractor.getStravaAccessToken(mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty() &&
                            ((System.currentTimeMillis() / 1000) - PrefsInteractor.getLastStravaRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId()) < 21600);
                    boolean bUseUA = !PrefsInteractor.getUnderArmourAccessToken(mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty() &&
                            ((System.currentTimeMillis() / 1000) - PrefsInteractor.getLastUnderAmourRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId()) < 28800);
                    addFitbitAndStrava(bUseFitbit, bUseStrava, bUseUA, false);
                } else {
                    // Declining the upload discards the stashed stats so they are not offered
                    // again.
                    PrefsInteractor.setTempFSSTats(mContext, "");
                }
        }


    }

    private void startMusic() {
        // Guards against starting twice; mMusicStarted stays true afterwards, so later calls do
        // nothing.
        if (!mHasMusicPermission || mMusicStarted) {
            return;
        }

        mMusicStarted = true;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer = null;
        }

        // If the saved path is not in the list, the previous position is kept.
        for (int i = 0; i < currentMusicList.size(); i++) {
            if (currentMusicList.get(i).getPath().equals(currentSongPath)) {
                currentSongPosition = i;
                break;
            }
        }
        MusicManager.getInstance(mContext).setCurrentSongPosition(currentSongPosition);


        mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(currentSongPath);
            mediaPlayer.prepare();

            // Resumes from the saved offset in milliseconds; prepare() is synchronous so the seek
            // follows a ready player.
            mediaPlayer.seekTo(currentPositionInSong);
            mediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Registered even if preparing failed, so completion handling is always attached to the
        // new player.
        checkIfSongComplete();

    }

    private void checkIfSongComplete() {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                currentSongPosition++;

                // Wraps past the last song back to the first; an empty list would divide by zero
                // here.
                currentSongPosition = currentSongPosition % (currentMusicList.size());

                playNextSong();
            }
        });
    }

}
