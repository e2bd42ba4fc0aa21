package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.gson.Gson;
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer;
import selrevo.fitnation.viatek.com.selrevo_new.CorePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.BikeListAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.LeaderBoardAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.RatingDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.HeartRateMonitorCombined;
import selrevo.fitnation.viatek.com.selrevo_new.managers.MusicManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.Audio;
import selrevo.fitnation.viatek.com.selrevo_new.models.ClassPersistenceObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.leaderboardUser.LeaderboardUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObjectInteractor;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutFragment extends BaseFragment<WorkoutView, WorkoutPresenter> implements WorkoutView,
        View.OnClickListener, RatingDialog.RatingCallback, LeaderBoardAdapter.LeaderboardHeightListener,
        HeartRateMonitorCombined.HeartRateUpdateListener, YesNoDialog.DialogClickCallback,
        BikeListAdapter.BikeListAdapterListener {

    private int mUserRank;
    private int calories;
    private double distance;
    private StringBuilder mDataString = new StringBuilder("{}");
    private JSONObject mRideData;
    private double cadence;
    private double wattsv;
    private double hrPoints;
    private boolean mExoNotEnded;
    private boolean mFriendsToggled;
    private double myCalories;
    private int resistance;
    private int currentResistance;
    private double mUserHeartRate;
    private boolean mPlayWhenReady;
    private boolean hasEndedRide;
    private double mUserOutput;
    private double calculatedCalories;
    private int maxres;
    private boolean mShowingReceivedHighFive;
    private boolean mHasMusicPermission;
    int mBikeDetailToggleState;
    private boolean mAlreadySetBike;
    private boolean mCompletionShown;
    private boolean mAlreadySetRower;
    private TextView mOpMaxView;
    private TextView mRAvgView;
    private TextView mRMaxView;
    private TextView mCadAvgView;
    private TextView mOpAvgView;
    private TextView mCadMaxView;
    private TextView mResistanceValueView;
    private TextView mOutputValueView;
    private TextView mCadenceValueView;
    private TextView mTotalOutputValueView;
    private double maxcad;
    private int mMainStatsHeight;
    private boolean mMusicStarted;
    private int mMediaNetFailRetryCount;
    private boolean mSidePanelUp;
    private int mTotalHeartRate;
    private double cad;
    private boolean mFirstMediaNetTrackDownload;
    private boolean mIsFromRefresh;
    private boolean mDisconnectOpen;
    private int mCurrentFirstPositionVisible;
    private CountDownTimer mMusicTimer;
    private boolean mHasBluetoothPermission;
    private HeartRateMonitorCombined heartRateMonitor;
    private boolean mHRMConnected;
    private TextView mCaloriesValueView;
    private double maxw;
    private TextView mDistanceValueView;
    private TextView mSpeedValueView;
    private int mShouldStretchInitial;
    private int resis;
    private boolean readyToToggleConn;
    private Context mContext;
    private boolean classStarted;
    private boolean startRide;
    private MultiWorkoutObject mWorkoutItem;
    private String mCadenceType;
    private boolean mNotScrolling;
    private int mCount;
    private boolean mGoUp;
    private boolean mPinCardWait;
    private int mTimerHeight;
    private long mPauseTime;
    private boolean mFirstStartLive;
    private int mDuration;
    private boolean mApplyTopOffset;
    private boolean readyToToggleTimer;
    boolean readyToToggleHeartRate;
    boolean readyToToggleTimeDetails;
    private boolean readyToToggleMusic;
    private int elapsed;
    private String mDistanceType;
    private int output;
    private boolean readyToToggleWorkoutStats;
    private int mCenterIndex;
    private int mCenterUser;
    private boolean mHRBetweenConnectionAndStats;
    private int heartRate;
    private ArrayList<LeaderboardUser> leaderBoardList;
    private ArrayList<LeaderboardUser> currentLeaderBoard;
    private int mMaxPage;
    private int mCurrentPage;
    private Handler mViewHandler;
    private boolean bHasUserRated;
    private int mHeartRateCount;
    private boolean mIsConnectBike;
    private double mCurrentSpeed;
    private boolean mFirstLeaderBoardLoad;
    private boolean mIsFreestyle;
    private boolean mIsEmile;
    private boolean mIsFlexBike;
    private boolean mIsSport;
    private boolean mIsTreadmill;
    private boolean mIsRower;
    private boolean readyToToggleMainLayout;
    private boolean readyToToggleLeaderBoard;
    private String mSpeedType;
    private int mTopItemOffset;
    private int mCurrentMediaNetIndex;
    private boolean mCanUpdateRide;
    private int mRefreshAttempts;
    private SimpleExoPlayer exoPlayer;
    private SimpleExoPlayer mediaNetExoPlayer;
    private int currentWorkoutTimer;
    private boolean mMainstatsCollapsed;
    private boolean readyToToggleVolume;
    private boolean isHalfway;
    private boolean isRun;
    private int mBufferCounter;
    private int mPlaybackState;
    private CountDownTimer mClassTime;
    private boolean mConnButtonAnimating;
    FragmentWorkoutBinding mBinding;
    private boolean rideEnded;
    private ArrayList<Audio> currentMusicList;
    private boolean mTimerCollapsed;
    private int mMainContainerHeight;
    private Set<String> mHi5ListSent;
    private String mCurrentBoardType;
    private MediaPlayer mediaPlayer;
    private String currentSongPath = "";
    private int currentSongPosition = 0;
    private MuxStatsExoPlayer mMuxExoPlayer;
    private int mRiderCount;
    private boolean mIsFromResume;
    private String mRideId;

    // Restores the stats of the persisted ride so leaveRide() reports them, then starts a fresh ride.
    private void tieUpOldRide() {
        String rideLibrary = PrefsInteractor.getPersistentWorkout(mContext);
        // The stored workout is split on ";;;;;" and only segments 1 and 2 are read, so a stored
        // string with fewer than three segments throws here before anything is restored.
        String[] rides = rideLibrary.split(";;;;;");
        Gson gson = new Gson();
        // Segment 1 holds the saved stats and segment 2 holds the workout. Only the workout's id
        // is taken from segment 2, so the ride being closed keeps its own id.
        ClassPersistenceObject classPersistenceObject = gson.fromJson(rides[1], ClassPersistenceObject.class);
        MultiWorkoutObject tempWorkoutObject = gson.fromJson(rides[2], MultiWorkoutObject.class);
        mRideId = tempWorkoutObject.getId();
        mDataString = new StringBuilder(classPersistenceObject.getmDataString());
        // If the saved data string is not valid JSON, mRideData keeps whatever it held before. The
        // stats below are still restored.
        try {
            mRideData = new JSONObject(mDataString.toString());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        cadence = classPersistenceObject.getCadence();
        wattsv = classPersistenceObject.getWattsv();
        hrPoints = classPersistenceObject.getHrpoints();
        resistance = classPersistenceObject.getResistance();
        myCalories = classPersistenceObject.getMyCalories();
        distance = classPersistenceObject.getDistance();
        // Marks the old ride as halfway once elapsed reaches duration / 2.22. For example, with a
        // duration of 1800 the threshold is about 810.8, so an elapsed value of 811 counts and 810
        // does not.
        isHalfway = classPersistenceObject.getElapsed() >= (double) (classPersistenceObject.getmDuration()) / 2.22;
        // leaveRide() must run after the restore above and before the reset below, so that it
        // reports the persisted ride's numbers and not the new ride's.
        leaveRide();
        // Clears every restored stat so the ride joined next starts from zero. If this reset were
        // skipped, the old totals would carry into the new ride.
        cadence = 0.0;
        wattsv = 0.0;
        hrPoints = 0.0;
        resistance = 0;
        myCalories = 0.0;
        distance = 0.0;
        isHalfway = false;
        mDataString = new StringBuilder("{}");
        mRideData = null;
        // The ride joined below is a fresh one, not a resume.
        mIsFromResume = false;
        joinRide();
        // A freestyle ride has no class video. It is marked as started and running at once, and
        // its own countdown is started in place of the player.
        if (mIsFreestyle) {
            startRide = true;
            classStarted = true;
            isRun = true;
            YesNoDialog yesNoDialog = YesNoDialog.getInstance("Music Selection",
                    "For the best freestyle experience, select any music you'd like to play before starting workout.",
                     getString(R.string.fit_quest_okay), false, "",
                    "music_selection");
            yesNoDialog.setClickCallback(this);
            // commitAllowingStateLoss lets the dialog be added even after the activity has saved
            // its state. The null check skips the dialog when the fragment is detached, but the
            // timer below still starts.
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(yesNoDialog, "music_selection")
                        .commitAllowingStateLoss();
            }
            setCountDownTimer();
        } else {
            // A class ride plays its video from position 0 and does not resume where the old ride
            // stopped.
            initializeExoPlayer( 0L);
            callRatingExists();
        }
    }


    /**
     * Stops all playback, timers and heart-rate monitoring. Each resource is nulled after release,
     * so calling this a second time skips the parts already shut down.
     */
    private void shutdownMediaConnections() {
        // The music position must be read before stop(). It stays 0 when there is no media player.
        int musicPosition = 0;
        if (mediaPlayer != null) {
            musicPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
            mMusicStarted = false;

        }
        // Song state is handed to MusicManager only when storage permission was granted. Without
        // it, MusicManager is left untouched.
        if (mHasMusicPermission) {
            // Freestyle music state is kept only when there is a current song and a non-empty
            // list. In every other case the stored path and list are cleared. currentMusicList
            // must already be non-null here, which initializeLists ensures.
            if (mIsFreestyle && !currentSongPath.isEmpty() && !currentMusicList.isEmpty()) {
                MusicManager.getInstance(mContext).setCurrentSongPath(currentSongPath);
                MusicManager.getInstance(mContext).setCurrentSongList(currentMusicList);
                MusicManager.getInstance(mContext).setCurrentSongPosition(currentSongPosition);
                MusicManager.getInstance(mContext).setCurrentPositionInSong(musicPosition);
            } else {
                MusicManager.getInstance(mContext).setCurrentSongPath("");
                MusicManager.getInstance(mContext).setCurrentSongList(null);
            }
            // This runs after the branch above, so a workout stopped with back always clears all
            // four song values, even ones just saved.
            if (PrefsInteractor.getWorkoutStoppedByBack(mContext)) {
                MusicManager.getInstance(mContext).setCurrentSongPath("");
                MusicManager.getInstance(mContext).setCurrentSongList(null);
                MusicManager.getInstance(mContext).setCurrentSongPosition(null);
                MusicManager.getInstance(mContext).setCurrentPositionInSong(null);
            }
        }
        if (exoPlayer != null) {
            // Removes the listener that matches the ride type, since freestyle and class rides use
            // different ExoPlayer listeners.
            if (mIsFreestyle) {
                exoPlayer.removeListener(freestyleExoplayerListener);
            } else {
                exoPlayer.removeListener(exoPlayerEventListener);
            }
            exoPlayer.stop();
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.release();
            exoPlayer = null;
            // The Mux stats wrapper is released together with the main player and only inside this
            // branch, so it is never released on its own.
            if (mMuxExoPlayer != null) {
                mMuxExoPlayer.release();
                mMuxExoPlayer = null;
            }

        }
        if (mediaNetExoPlayer != null) {
            mediaNetExoPlayer.setPlayWhenReady(false);
            mediaNetExoPlayer.stop();
            mediaNetExoPlayer.release();
            mediaNetExoPlayer.removeListener(null);
            mediaNetExoPlayer = null;
        }
        if (mClassTime != null) {
            mClassTime.cancel();
            mClassTime = null;
        }
        if (mMusicTimer != null) {
            mMusicTimer.cancel();
            mMusicTimer = null;
        }
        // The freestyle ad view is stopped only while it is playing.
        if (mBinding.freestyleAdView.isPlaying()) {
            mBinding.freestyleAdView.stopPlayback();
        }
        // Heart-rate monitoring is stopped only with location permission, which matches
        // initializeBooleans: the monitor is only initialized when that permission is granted.
        if(heartRateMonitor != null && mHasBluetoothPermission)
            heartRateMonitor.stopHeartRateMonitoring();
    }

    private void initializeBindings() {
        mBinding.setWorkoutItem(mWorkoutItem);
        mBinding.setFragment(this);
        mBinding.setIsConnectBike(mIsConnectBike);
        mBinding.setIsFreestyle(mIsFreestyle);
        mBinding.setIsEmile(mIsEmile);
        mBinding.setIsFlexBike(mIsFlexBike);
        mBinding.setIsSport(mIsSport);
        mBinding.setIsTreadmill(mIsTreadmill);
        // The view handler is created here, so anything posting to mViewHandler must run after
        // this method.
        mViewHandler = new Handler();
    }

    /**
     * Resets all counters and stats for a new ride. mWorkoutItem and the equipment flags must be
     * set before this runs, because the duration and the labels depend on them.
     */
    private void initializeNumberValues() {
        // Resistance values start at 1, not 0, matching the "1" shown in the resistance views by
        // initializeIncludes.
        maxres = 1;
        resistance = 1;
        currentResistance = 1;
        mShouldStretchInitial = 1;
        resis = 1;
        mMediaNetFailRetryCount = 0;
        mCurrentMediaNetIndex = 0;
        mRefreshAttempts = 0;
        mBufferCounter = 0;
        mPlaybackState = 0;
        mTotalHeartRate = 0;
        mHeartRateCount = 0;
        heartRate = 0;
        elapsed = 0;
        output = 0;
        calories = 0;
        currentWorkoutTimer = 0;
        mCount = 0;
        mPauseTime = 0L;
        distance = 0;
        calculatedCalories = 0;
        myCalories = 0;
        hrPoints = 0;
        wattsv = 0.0;
        maxw = 0;
        mBikeDetailToggleState = 0;
        mTopItemOffset = 0;
        mCurrentFirstPositionVisible = 0;
        mRiderCount = 0;
        mUserRank = 0;
        mMainStatsHeight = 0;
        mMainContainerHeight = 0;
        mTimerHeight = 0;
        cadence = 0.0;
        cad = 0.0;
        mCurrentSpeed = 0.0;
        maxcad = 0;
        mUserHeartRate = 0;
        mUserOutput = 0;
        // -1 means no center index, no center user and no page has been set yet.
        mCenterIndex = -1;
        mCenterUser = -1;
        mMaxPage = -1;
        mCurrentPage = -1;
        mDuration = MultiWorkoutObjectInteractor.getDurationSeconds(mWorkoutItem.getLen());
        // The cadence label follows the equipment: treadmill first, then rower, then the default.
        // A device flagged as both uses the treadmill label.
        if (mIsTreadmill) {
            mCadenceType = mContext.getString(R.string.workout_cadence_treadmill);
        } else if (mIsRower) {
            mCadenceType = mContext.getString(R.string.workout_cadence_rower);
        } else {
            mCadenceType = mContext.getString(R.string.workout_cadence);
        }
        // Distance and speed labels follow the user's metric preference as it stands when the ride
        // starts.
        if (PrefsInteractor.getMetric(mContext)) {
            mDistanceType = mContext.getString(R.string.workout_distance_metric);
            mSpeedType = mContext.getString(R.string.workout_speed_metric);
        } else {
            mDistanceType = mContext.getString(R.string.workout_distance_imperial);
            mSpeedType = mContext.getString(R.string.workout_speed_imperial);
        }
        // The heart-rate text starts at 0% of max and zone 1.
        mBinding.hrMaxText.setText(String.format(mContext.getString(R.string.hr_max), String.valueOf(0)) + "%");
        mBinding.hrZoneText.setText(String.format(mContext.getString(R.string.hr_zone), "1"));
        // FitPass workouts use the "hr" leaderboard with its red zone bar, and every other product
        // uses "echelon". getProduct() must not be null here.
        if(mWorkoutItem.getProduct().equalsIgnoreCase("FitPass")) {
            mCurrentBoardType = "hr";
            mBinding.LBHRZoneBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.reds));
        } else {
            mCurrentBoardType = "echelon";
        }
    }

    /**
     * Resets every flag for a new ride. The equipment flags (mIsEmile, mIsConnectBike, etc.) must
     * be set before this runs, because the Bluetooth setup below reads them.
     */
    private void initializeBooleans() {
        mSidePanelUp = false;
        mTimerCollapsed = false;
        mMainstatsCollapsed = false;
        mConnButtonAnimating = false;
        mAlreadySetBike = false;
        mMusicStarted = false;
        mHRBetweenConnectionAndStats = false;
        mShowingReceivedHighFive = false;
        mPinCardWait = false;
        mHRMConnected = false;
        mIsFromResume = false;
        mExoNotEnded = false;
        mIsFromRefresh = false;
        mCompletionShown = false;
        mFriendsToggled = false;
        mApplyTopOffset = false;
        mGoUp = false;
        mAlreadySetRower = false;
        bHasUserRated = false;
        hasEndedRide = false;
        mPlayWhenReady = false;
        rideEnded = false;
        classStarted = false;
        startRide = false;
        // The readyToToggle flags start true, which lets the first toggle of each panel go ahead.
        readyToToggleConn = true;
        readyToToggleMusic = true;
        readyToToggleVolume = true;
        mFirstMediaNetTrackDownload = true;
        mDisconnectOpen = true;
        mNotScrolling = true;
        mCanUpdateRide = true;
        mFirstStartLive = true;
        mFirstLeaderBoardLoad = true;
        readyToToggleTimeDetails = true;
        isRun = true;
        readyToToggleWorkoutStats = true;
        readyToToggleTimer = true;
        readyToToggleLeaderBoard = true;
        readyToToggleMainLayout = true;
        readyToToggleHeartRate = true;
        // Song state in shutdownMediaConnections is saved only when this storage permission was
        // granted.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mHasMusicPermission = false;
        } else {
            mHasMusicPermission = true;
        }
        // Location permission gates all Bluetooth work. Without it the fragment shows the blocked
        // state and never registers for events or starts the heart-rate monitor.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mHasBluetoothPermission = false;
            mBinding.setIsBluetoothBlocked(true);
        } else {
            mHasBluetoothPermission = true;
            mBinding.setIsBluetoothBlocked(false);
            // Only connectable equipment that is not Emile listens for connection events.
            if (!mIsEmile && (mIsConnectBike || mIsRower || mIsSport || mIsTreadmill)) {
                EventBus.getDefault().register(this);
                // A connection already made before registration would not be delivered as a new
                // event, so a current status of 1 is handled right away.
                if (CorePresenter.getConnectionStatus() == 1) {
                    manageConnectionResponse(CorePresenter.getConnectionStatus(), CorePresenter.getConnectionType());
                }
            }
            initializeHeartRateMonitor();
        }
    }

    /**
     * Must run after initializeNumberValues, because it reads mCadenceType, mDistanceType and
     * mSpeedType, which are set there.
     */
    private void initializeIncludes() {
        mBinding.cadenceLayout.statBigTitle.setText(mCadenceType);
        mBinding.resistanceLayout.statBigTitle.setText(mContext.getString(R.string.workout_resistance));
        mBinding.outputLayout.statBigTitle.setText(mContext.getString(R.string.workout_output));
        mBinding.outputLayout.statMaxTitle.setText(mContext.getString(R.string.workout_best));
        mBinding.cadenceLayoutBig.statAltBigTitle.setText(mCadenceType);
        mBinding.cadenceLayoutBig.statAltMaxTitle.setText(mContext.getString(R.string.workout_max));
        mBinding.resistanceLayoutBig.statAltBigTitle.setText(mContext.getString(R.string.workout_resistance));
        mBinding.resistanceLayoutBig.statAltMaxTitle.setText(mContext.getString(R.string.workout_max));
        mBinding.resistanceLayout.statAvgValue.setText("1");
        mBinding.resistanceLayout.statMaxValue.setText("1");
        mBinding.resistanceLayout.statBigValue.setText("1");
        mBinding.resistanceLayoutBig.statAltAvgValue.setText("1");
        mBinding.resistanceLayoutBig.statAltMaxValue.setText("1");
        mBinding.resistanceLayoutBig.statAltBigValue.setText("1");
        // Caches the stat TextViews so later updates skip the binding lookups. Output values come
        // from the big layout, while resistance and cadence come from the small layouts.
        mOutputValueView = mBinding.outputLayoutBig.statAltBigValue;
        mOpMaxView = mBinding.outputLayoutBig.statAltMaxValue;
        mOpAvgView = mBinding.outputLayoutBig.statAltAvgValue;
        mResistanceValueView = mBinding.resistanceLayout.statBigValue;
        mRMaxView = mBinding.resistanceLayout.statMaxValue;
        mRAvgView = mBinding.resistanceLayout.statAvgValue;
        mBinding.resistanceLayout.statLeftDivTop.setVisibility(View.VISIBLE);
        mBinding.resistanceLayout.statLeftDivBottom.setVisibility(View.VISIBLE);
        mCadenceValueView = mBinding.cadenceLayout.statBigValue;
        mCadMaxView = mBinding.cadenceLayout.statMaxValue;
        mCadAvgView = mBinding.cadenceLayout.statAvgValue;
        mDistanceValueView = mBinding.cadenceLayout.statExtraOneValue;
        mBinding.cadenceLayout.statExtraOneTitle.setText(mDistanceType);
        mDistanceValueView.setText("0.0");
        mSpeedValueView = mBinding.cadenceLayout.statExtraTwoValue;
        mBinding.cadenceLayout.statExtraTwoTitle.setText(mSpeedType);
        mSpeedValueView.setText("0.0");
        mCaloriesValueView = mBinding.resistanceLayout.statExtraOneValue;
        mBinding.resistanceLayout.statExtraOneTitle.setText(mContext.getString(R.string.workout_calories));
        mTotalOutputValueView = mBinding.resistanceLayout.statExtraTwoValue;
        mBinding.resistanceLayout.statExtraTwoTitle.setText(mContext.getString(R.string.workout_total_output));
    }

    /**
     * Sent high-fives are kept in a set, so sending to the same user twice records them once.
     */
    private void initializeLists() {
        currentLeaderBoard = new ArrayList<>();
        currentMusicList = new ArrayList<>();
        leaderBoardList = new ArrayList<>();
        mHi5ListSent = new HashSet<>();
    }

}
