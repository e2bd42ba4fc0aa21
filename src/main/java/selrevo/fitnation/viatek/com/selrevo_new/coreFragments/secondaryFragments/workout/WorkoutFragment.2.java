package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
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
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.StopWorkoutEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObjectInteractor;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class WorkoutFragment extends BaseFragment<WorkoutView, WorkoutPresenter> implements WorkoutView, View.OnClickListener,RatingDialog.RatingCallback, LeaderBoardAdapter.LeaderboardHeightListener, HeartRateMonitorCombined.HeartRateUpdateListener, YesNoDialog.DialogClickCallback, BikeListAdapter.BikeListAdapterListener
{
    private String currentSongPath = "";
    private String mMusicType = "";
    private ArrayList<Audio> currentMusicList;
    private int currentSongPosition = 0;
    private int currentPositionInSong = 0;
    private boolean mMusicStarted;
    private boolean mHasMusicPermission;
    private String mMusicSearchValue = "";

    private StringBuilder mDataString = new StringBuilder("{}");

    private double wattsv;

    private int currentWorkoutTimer;

    private Context mContext;

    //Flag for what type of machine they are using
    private boolean mIsRower;
    private boolean mIsSport;
    private boolean mIsConnectBike;
    private boolean mIsTreadmill;
    private boolean mIsFlexBike;

    private Date mWorkoutStartDate;

    private double hrPoints;

    private double calculatedCalories;
    private double myCalories;

    private double mSavedDistance;

    private boolean mIsFromResume;
    private boolean mIsEmile;
    private boolean startRide;
    private boolean mFirstStartLive;
    private boolean mCompletionShown;
    private boolean mCanUpdateLiveStats = false;
    private boolean mExpiredLive = false;
    private boolean isRun;

    //Player that streams the class
    private SimpleExoPlayer exoPlayer;
    private MuxStatsExoPlayer mMuxExoPlayer;

    private MultiWorkoutObject mWorkoutItem;
    private double mSavedCalories;
    private String mRideId;
    private String mProgramId;
    private Long mTimeRemaining;
    private boolean mIsLive;
    private boolean mIsFreestyle;
    private boolean mIsFromNotification = false;
    private long mPauseTime;
    private boolean mEndStatsLocked = false;
    private boolean isHalfway;
    private boolean classStarted;
    private boolean hasEndedRide;
    private boolean mAppInBackground = false;

    //Timer value from the Duration for the user
    private int mDuration;

    private SimpleExoPlayer mediaNetExoPlayer;
    private int mCount;

    private int maxres;
    private int elapsed;
    private double cadence;

    private int output;
    private int resistance;

    private double maxw;
    private double maxcad;


    private int resis;
    private int currentResistance;
    private double cad;
    private double distance;

    private TextView mRMaxView;
    private TextView mResistanceValueView;
    private double mCurrentSpeed;

    private Handler mSizeHandler;


    FragmentWorkoutBinding mBinding;


    @Override
    public void onStart() {
        super.onStart();
        // Returning from background only re-registers for events and restores audio; the full
        // startup sequence runs only on a first start.
        if (mAppInBackground)
        {
			EventBus.getDefault().register(this);
            mAppInBackground = false;
            // Without background audio the class player is brought back to full volume, the music
            // player is kept silent, and the slider is reset to its middle position, matching the
            // volumes muted in onStop.
            if (!PrefsInteractor.getBackgroundAudio(mContext))
            {
                if (exoPlayer != null)
                {
                    exoPlayer.setVolume(1);
                }
                if (mediaNetExoPlayer != null)
                {
                    mediaNetExoPlayer.setVolume(0);
                }
                mBinding.bigVolumeSliderSeekBar.setProgress(50);
            }
            if (mIsFreestyle)
            {
                // The freestyle video player is released in onStop when backgrounded, so it has to
                // be built again here.
                initializeFreestyleVideo();
            }
        }
        else
        {
            startupSequence();
            //Check if user is coming in from resuming a ride
            if(PrefsInteractor.getPersistentWorkout(mContext) != null && !mIsFromNotification){
                // The persisted workout string is three fields joined by ";;;;;": index 0 is the
                // user id, index 1 a ClassPersistenceObject as JSON, index 2 the
                // MultiWorkoutObject as JSON. A stored workout for a different class id is closed
                // out through tieUpOldRide instead of resumed.
                if(new Gson().fromJson(PrefsInteractor.getPersistentWorkout(mContext).split(";;;;;")[2], MultiWorkoutObject.class) != null){
                    if(!new Gson().fromJson(PrefsInteractor.getPersistentWorkout(mContext).split(";;;;;")[2], MultiWorkoutObject.class).getId().equals(mWorkoutItem.getId())){
                        tieUpOldRide();
                    } else {
                        // Resume only when the saved ride belongs to the signed-in user; for
                        // another user's saved ride the fragment joins this class fresh, and the
                        // stored string is left as it is.
                        if(PrefsInteractor.getPersistentWorkout(mContext).split(";;;;;")[0].equals(EchelonUserInteractor.getInstance().getUser().getId())) {

                            if (mIsFreestyle && mHasMusicPermission)
                            {
                                currentSongPath = MusicManager.getInstance(mContext).getCurrentSongPath();
                                currentSongPosition = MusicManager.getInstance(mContext).getCurrentSongPosition();
                                currentPositionInSong = MusicManager.getInstance(mContext).getCurrentPositionInSong();
                                mMusicType = MusicManager.getInstance(mContext).getmMusicType();
                                mMusicSearchValue = MusicManager.getInstance(mContext).getmMusicSearchValue();
                            }

                            // From here every counter, max value and saved total is restored from
                            // the persisted object, so the resumed ride continues its stats
                            // instead of starting again at zero.
                            mIsFromResume = true;
                            mFirstStartLive = false;
                            String[] persistentWorkoutSplitString = PrefsInteractor.getPersistentWorkout(mContext).split(";;;;;");
                            Gson gson = new Gson();
                            ClassPersistenceObject classPersistenceObject = gson.fromJson(persistentWorkoutSplitString[1], ClassPersistenceObject.class);
                            mWorkoutItem = gson.fromJson(persistentWorkoutSplitString[2], MultiWorkoutObject.class);
                            mDuration = classPersistenceObject.getmDuration();
                            currentWorkoutTimer = classPersistenceObject.getCurrentWorkoutTimer();
                            cad = classPersistenceObject.getCad();
                            maxcad = classPersistenceObject.getMaxcad();
                            resis = classPersistenceObject.getResis();
                            resistance = classPersistenceObject.getResistance();
                            cadence = classPersistenceObject.getCadence();
                            output = classPersistenceObject.getOutput();
                            mCount = classPersistenceObject.getmCount();
                            mTimeRemaining = classPersistenceObject.getmTimeRemaining();
                            // A resumed ride starts with no pause time carried over, even if the
                            // saved ride had been paused.
                            mPauseTime = 0;
                            mSavedDistance = classPersistenceObject.getDistance();
                            wattsv = classPersistenceObject.getWattsv();
                            hrPoints = classPersistenceObject.getHrpoints();
                            maxw = classPersistenceObject.getMaxw();
                            mSavedCalories = classPersistenceObject.getMyCalories();
                            mRideId = classPersistenceObject.getmRideId();
                            mProgramId = classPersistenceObject.getmProgramId();
                            mIsLive = classPersistenceObject.getmIsLive();
                            mIsFreestyle = classPersistenceObject.getmIsFreestyle();
                            calculatedCalories = classPersistenceObject.getCalculatedCalories();
                            // The data string is rebuilt from the saved copy so samples appended
                            // later extend the earlier ride's data rather than replacing it.
                            mDataString = new StringBuilder(classPersistenceObject.getmDataString());
                            // The start date comes from the workout item, not from now; the live
                            // expiry check below measures against it.
                            mWorkoutStartDate = MultiWorkoutObjectInteractor.formatDateString(mWorkoutItem.getDate());
                            mIsEmile = mWorkoutItem.getEmile();
                            elapsed = classPersistenceObject.getElapsed();
                            maxres = classPersistenceObject.getMaxRes();
                            mCurrentSpeed = classPersistenceObject.getCurrentSpeed();
                            startRide = true;
                            classStarted = true;
                            isRun = true;

                            mRMaxView.setText(String.format(Locale.getDefault(),"%d", maxres));
                            if(mIsLive){
                                // A live class counts as ended once now minus the class duration
                                // is past its scheduled start. Example: a 45 minute class
                                // (mDuration 2,700,000 ms) that started at 10:00 is expired at any
                                // time after 10:45.
                                if(new Date().getTime() - mDuration > mWorkoutStartDate.getTime()){
                                    //Class is expired
                                    mExpiredLive = true;
                                    YesNoDialog expiredDialog = YesNoDialog.getInstance("Class Ended", "This class has ended. Try a new one.", getString(R.string.fit_quest_okay), false, "", "expired_class");
                                    expiredDialog.setClickCallback(this);
                                    if(getActivity() != null) {
                                        // commitAllowingStateLoss lets the dialog be added even
                                        // when the activity state may already be saved, where a
                                        // plain commit would throw.
                                        getActivity().getSupportFragmentManager().beginTransaction().add(expiredDialog, "expired_class").commitAllowingStateLoss();
                                    }
                                } else {
                                    // Request the live class url
                                    String url = "url/" + mWorkoutItem.getId();
                                    presenter.getLiveUrl(url, 25);
                                }
                            } else if (mIsFreestyle)
                            {
                                // When the app was stopped by the music picker, the countdown is
                                // not restarted here; it is assumed to still be running from
                                // before the picker opened.
                                if (!PrefsInteractor.getStoppedByMusic(mContext))
                                {
                                    startCountdownTimer(mTimeRemaining, 0L);
                                }
                                isRun = true;
                                if (mHasMusicPermission)
                                {
                                    currentSongPath = classPersistenceObject.getCurrentSongPath();
                                    currentMusicList = new ArrayList<>();
                                    // An empty music type means no list is rebuilt, so
                                    // currentMusicList stays empty and music does not start below.
                                    if (!classPersistenceObject.getMusicType().isEmpty())
                                    {
                                        if (classPersistenceObject.getMusicSearchValue().isEmpty())
                                        {
                                            currentMusicList = MusicManager.getInstance(mContext).getMusicList();
                                        }
                                        else if (classPersistenceObject.getMusicType().equals("tracks_artist"))
                                        {
                                            currentMusicList = MusicManager.getInstance(mContext).getMusicArtistList(classPersistenceObject.getMusicSearchValue());
                                        }
                                        else if (classPersistenceObject.getMusicType().equals("tracks_album"))
                                        {
                                            currentMusicList = MusicManager.getInstance(mContext).getMusicAlbumList(classPersistenceObject.getMusicSearchValue());
                                        }
                                    }
                                    currentSongPosition = classPersistenceObject.getCurrentSongPosition();
                                    currentPositionInSong = classPersistenceObject.getCurrentPositionInSong();
                                }
                                else
                                {
                                    currentSongPath = "";
                                    currentMusicList = new ArrayList<>();
                                    currentSongPosition = 0;
                                }
                                // Music starts only when both a song path and a non-empty list are
                                // known.
                                if (!currentSongPath.isEmpty() && !currentMusicList.isEmpty())
                                {
                                    startMusic();
                                }
                                if (PrefsInteractor.getStoppedByMusic(mContext))
                                {
                                    currentResistance = classPersistenceObject.getCurrentResistance();
                                    // A saved resistance of 0 is shown as 1, so the display never
                                    // reads 0 after returning from the music picker.
                                    if (currentResistance == 0)
                                    {
                                        currentResistance = 1;
                                    }
                                    mResistanceValueView.setText(String.format(Locale.getDefault(),"%d", currentResistance));
                                }
                                initializeFreestyleVideo();
                            } else {
                                // elapsed is in seconds; the player expects milliseconds. Example:
                                // 90 seconds elapsed resumes playback at 90,000 ms.
                                initializeExoPlayer(elapsed * 1000);
                                startCountdownTimer(mTimeRemaining, 0L);
                                callRatingExists();
                            }
                            // The stopped-by-music flag is cleared once it has been used, so the
                            // next onStart does not treat a normal start as a return from the
                            // music picker.
                            PrefsInteractor.setStoppedByMusic(mContext, false);
                        } else {
                            mIsFromResume = false;
                            mCanUpdateLiveStats = true;

                            joinRide();
                            if (mIsFreestyle)
                            {
                                startRide = true;
                                classStarted = true;
                                isRun = true;
                                YesNoDialog musicSelectionDialog = YesNoDialog.getInstance("Music Selection", "For the best freestyle experience, select any music you'd like to play before starting workout.", getString(R.string.fit_quest_okay), false, "", "music_selection");
                                musicSelectionDialog.setClickCallback(this);
                                if(getActivity() != null) {
                                    getActivity().getSupportFragmentManager().beginTransaction().add(musicSelectionDialog, "music_selection").commitAllowingStateLoss();
                                }
                                setCountDownTimer();
                                initializeFreestyleVideo();
                            }
                            else
                            {
                                initializeExoPlayer(0);
                                callRatingExists();
                            }
                        }
                    }
                } else {
                    // A stored workout whose third field parses to null is discarded so later
                    // starts do not keep hitting it.
                    if(PrefsInteractor.getPersistentWorkout(mContext) != null && new Gson().fromJson(PrefsInteractor.getPersistentWorkout(mContext).split(";;;;;")[2], MultiWorkoutObject.class) == null){
                        PrefsInteractor.setPersistentWorkout(mContext, null);
                    }
                    mIsFromResume = false;
                    mCanUpdateLiveStats = true;

                    joinRide();

                    if (mIsFreestyle)
                    {
                        startRide = true;
                        classStarted = true;
                        isRun = true;
                        YesNoDialog musicSelectionDialog = YesNoDialog.getInstance("Music Selection", "For the best freestyle experience, select any music you'd like to play before starting workout.", getString(R.string.fit_quest_okay), false, "", "music_selection");
                        musicSelectionDialog.setClickCallback(this);
                        if (getActivity() != null)
                        {
                            getActivity().getSupportFragmentManager().beginTransaction().add(musicSelectionDialog, "music_selection").commitAllowingStateLoss();
                        }
                        setCountDownTimer();
                        initializeFreestyleVideo();
                    } else if (mIsLive && mIsFromNotification){
                        // Opening a live class from a notification drops any saved workout and
                        // marks it stopped by notification, so onStop ends that ride's bookkeeping
                        // instead of treating it as backgrounded.
                        if (PrefsInteractor.getPersistentWorkout(mContext) != null)
                        {
                            PrefsInteractor.setWorkoutStoppedByNotification(mContext, true);
                            PrefsInteractor.setPersistentWorkout(mContext, null);
                        }
                        // Request the live class url
                        String url = "url/" + mWorkoutItem.getId();
                        presenter.getLiveUrl(url, 25);
                    } else {
                        initializeExoPlayer(0);
                        callRatingExists();
                    }
                }
            } else {
                if(PrefsInteractor.getPersistentWorkout(mContext) != null && new Gson().fromJson(PrefsInteractor.getPersistentWorkout(mContext).split(";;;;;")[2], MultiWorkoutObject.class) == null){
                    PrefsInteractor.setPersistentWorkout(mContext, null);
                }
                mIsFromResume = false;
                mCanUpdateLiveStats = true;

                joinRide();
                if (mIsFreestyle)
                {
                    startRide = true;
                    classStarted = true;
                    isRun = true;
                    YesNoDialog musicSelectionDialog = YesNoDialog.getInstance("Music Selection", "For the best freestyle experience, select any music you'd like to play before starting workout.", getString(R.string.fit_quest_okay), false, "", "music_selection");
                    musicSelectionDialog.setClickCallback(this);
                    if(getActivity() != null) {
                        getActivity().getSupportFragmentManager().beginTransaction().add(musicSelectionDialog, "music_selection").commitAllowingStateLoss();
                    }
                    setCountDownTimer();
                    initializeFreestyleVideo();
                }
                else if (mIsLive && mIsFromNotification)
                {
                    if (PrefsInteractor.getPersistentWorkout(mContext) != null)
                    {
                        PrefsInteractor.setWorkoutStoppedByNotification(mContext, true);
                        PrefsInteractor.setPersistentWorkout(mContext, null);
                    }
                    // Request the live class url
                    String url = "url/" + mWorkoutItem.getId();
                    presenter.getLiveUrl(url, 25);
                }
                else
                {
                    initializeExoPlayer(0);
                    callRatingExists();
                }
            }
        }
    }

    private void startupSequence()
    {
        String bikeType = PrefsInteractor.getBikeType(mContext);
        // Machine type flags come from a stored name compared without regard to case; a name
        // matching none of them leaves every flag false, so the generic bike path is used.
        mIsRower = bikeType.equalsIgnoreCase("Echelon Row");
        mIsConnectBike = bikeType.equalsIgnoreCase("Connect Bike");
        mIsTreadmill = bikeType.equalsIgnoreCase("Echelon Stride");
        mIsFlexBike = bikeType.equalsIgnoreCase("Flex Bike");
        mIsSport = bikeType.equalsIgnoreCase("Connect Sport");
        mIsEmile = mWorkoutItem.getEmile() || mWorkoutItem.getProduct().equalsIgnoreCase("FitPass");
        initializeBindings();
        initializeOnClickListeners();
        initializeNumberValues();
        initializeIncludes();
        initializeBooleans();
        initializeLists();
        resetLeaderBoardFilters();

        // Sizing and animations are posted to run after the current layout pass, when view
        // dimensions are known.
        mSizeHandler.post(new Runnable() {
            @Override
            public void run() {
                adjustSizes();
                initializeAnimations();
            }
        });
        if (getActivity() != null) {
            // The workout screen is forced to landscape and the bottom navigation is hidden;
            // onStop restores both when the workout ends.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            getActivity().findViewById(R.id.bottom_nav_border).setVisibility(View.GONE);
            getActivity().findViewById(R.id.bottom_navigation).setVisibility(View.GONE);
        }
        if (mIsRower){
            setupRowerValues();
        } else if (mIsTreadmill) {
            setupTreadmillValues();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Music is read back from MusicManager only while it has not started yet, which covers
        // returning from the music picker.
        if (mIsFreestyle && !mMusicStarted)
        {
            isRun = true;
            if (mHasMusicPermission)
            {
                currentSongPath = MusicManager.getInstance(mContext).getCurrentSongPath();
                currentMusicList = MusicManager.getInstance(mContext).getCurrentSongList();
                currentSongPosition = MusicManager.getInstance(mContext).getCurrentSongPosition();
                currentPositionInSong = MusicManager.getInstance(mContext).getCurrentPositionInSong();
                mMusicType = MusicManager.getInstance(mContext).getmMusicType();
                mMusicSearchValue = MusicManager.getInstance(mContext).getmMusicSearchValue();
            }
            else
            {
                currentSongPath = "";
                currentMusicList = new ArrayList<>();
                currentSongPosition = 0;
                mMusicType = "";
                mMusicSearchValue = "";
            }
            if (!currentSongPath.isEmpty() && !currentMusicList.isEmpty())
            {
                startMusic();
            }
        }
    }

    @Override
    public void onStop() {
        // Leaving by back or by notification ends the workout; any other stop counts as going to
        // background unless the music picker caused it.
        if (!PrefsInteractor.getWorkoutStoppedByBack(mContext) && !PrefsInteractor.getWorkoutStoppedByNotification(mContext)) {
            mAppInBackground = !PrefsInteractor.getStoppedByMusic(mContext);
            if (mAppInBackground && !PrefsInteractor.getBackgroundAudio(mContext))
            {
                if (exoPlayer != null)
                {
                    exoPlayer.setVolume(0);
                }
                if (mediaNetExoPlayer != null)
                {
                    mediaNetExoPlayer.setVolume(0);
                }
            }
            // The class player is released when leaving for the music picker, or for a freestyle
            // workout going to background; a backgrounded class keeps its player so playback can
            // continue.
            if ((PrefsInteractor.getStoppedByMusic(mContext) || (mAppInBackground && mIsFreestyle)) && exoPlayer != null)
            {
                if (mIsFreestyle)
                {
                    // The listener removed must match the one added for the player type, otherwise
                    // callbacks would keep reaching this fragment after release.
                    exoPlayer.removeListener(freestyleExoplayerListener);
                }
                else
                {
                    exoPlayer.removeListener(exoPlayerEventListener);
                }
                exoPlayer.stop();
                exoPlayer.setPlayWhenReady(false);
                exoPlayer.release();
                exoPlayer = null;
                if (mMuxExoPlayer != null)
                {
                    mMuxExoPlayer.release();
                    mMuxExoPlayer = null;
                }
            }
        } else {
            // Ending a workout: other listeners are told to stop, the saved workout is cleared,
            // and the halfway state is evaluated before media is shut down.
            EventBus.getDefault().post(new StopWorkoutEvent(true));

            //Handle class ended conditions if the user was in a ride
            CorePresenter.clearPersistentWorkout();
            checkIfHalfWay();

            shutdownMediaConnections();
            // hasEndedRide ensures the leave, sync and completion steps run only once, even if
            // onStop is reached again.
            if (hasEndedRide) return;
            hasEndedRide = true;
            mEndStatsLocked = true;

            leaveRide();

            //Send the workout stats to the connected fitness services
            if(mIsConnectBike || mIsRower || mIsSport || mIsTreadmill){
                boolean isFitBitConnected = false;
                boolean isStravaConnected = false;
                boolean isUnderArmourConnected = false;
                if (!PrefsInteractor.getFitbitAccessToken(mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty()) {
                    // Tokens count as connected only if refreshed recently: Fitbit within 28,800 s
                    // (8 hours), Strava within 21,600 s (6 hours), and Under Armour within its own
                    // stored expiry time.
                    if ((System.currentTimeMillis() / 1000) - PrefsInteractor.getLastFitbitRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId()) < 28800) {
                        isFitBitConnected = true;
                    }
                }
                if (!PrefsInteractor.getStravaAccessToken(mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty()) {
                    if ((System.currentTimeMillis() / 1000) - PrefsInteractor.getLastStravaRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId()) < 21600) {
                        isStravaConnected = true;
                    }
                }
                if (!PrefsInteractor.getUnderArmourAccessToken(mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty()) {
                    if ((System.currentTimeMillis() / 1000) - PrefsInteractor.getLastUnderAmourRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId()) < PrefsInteractor.getUATokenExpireTime(mContext, EchelonUserInteractor.getInstance().getUser().getId())) {
                        isUnderArmourConnected = true;
                    }
                }
                if(mIsFreestyle){
                    if(isFitBitConnected || isStravaConnected || isUnderArmourConnected) {
                        String activtyString = mIsTreadmill ? "Run" : mIsRower ? "Rowing" : "Ride";
                        // Stats are stored as "activity:distance:calories:elapsed", for example
                        // "Ride:12.5:300.0:1800".
                        String stravaFitBitStats = activtyString + ":" + distance + ":" + myCalories + ":" + elapsed;
                        PrefsInteractor.setTempFSSTats(mContext, stravaFitBitStats);
                        freestyleAddToStravaAndFitbit(isFitBitConnected, isStravaConnected, isUnderArmourConnected);
                    }
                } else {
                    if(!PrefsInteractor.getWorkoutStoppedByNotification(mContext) && !mCompletionShown){
                        mCompletionShown = true;
                        showCompletionDialog();
                    }
                    // Program credit and fitness service upload happen only when the class reached
                    // its halfway point.
                    if(isHalfway && (mProgramId != null && !mProgramId.isEmpty())){
                        submitProgramClass();
                    }

                    if(isHalfway){
                        String activtyString = mIsTreadmill ? "Run" : mIsRower ? "Rowing" : "Ride";
                        String stravaFitBitStats = activtyString + ":" + distance + ":" + myCalories + ":" + elapsed;
                        PrefsInteractor.setTempFSSTats(mContext, stravaFitBitStats);
                        addFitbitAndStrava(isFitBitConnected, isStravaConnected, isUnderArmourConnected, false);
                    }
                }
            }

            // Navigation and orientation are restored here only when no completion dialog was
            // shown and the stop was not from a notification.
            if(!PrefsInteractor.getWorkoutStoppedByNotification(mContext) && !mCompletionShown && getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                getActivity().findViewById(R.id.bottom_nav_border).setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.bottom_navigation).setVisibility(View.VISIBLE);
            }
        }
        // Both stop flags are cleared on every stop so the next stop is judged fresh.
        PrefsInteractor.setWorkoutStoppedByBack(mContext, false);
        PrefsInteractor.setWorkoutStoppedByNotification(mContext, false);
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
}
