package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.gson.Gson;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.BikeListAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.LeaderBoardAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.RatingDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.HeartRateMonitorCombined;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.Audio;
import selrevo.fitnation.viatek.com.selrevo_new.models.MediaNetTrack;
import selrevo.fitnation.viatek.com.selrevo_new.models.leaderboardUser.LeaderboardUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObjectInteractor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import org.json.JSONObject;

public class WorkoutFragment extends BaseFragment<WorkoutView, WorkoutPresenter> implements WorkoutView, View.OnClickListener, RatingDialog.RatingCallback, LeaderBoardAdapter.LeaderboardHeightListener, HeartRateMonitorCombined.HeartRateUpdateListener, YesNoDialog.DialogClickCallback, BikeListAdapter.BikeListAdapterListener {

    /**
     * Unicode code points for the emoji sent as reactions.
     */
    private static final int EMOJI_CLAP = 128079;
    private static final int EMOJI_SMILE = 128578;
    private static final int EMOJI_WAVE = 9995;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1359;

    private int mCount;
    private Handler mainThread;
    private Context mContext;

    FragmentWorkoutBinding mBinding;
    private boolean mAppInBackground = false;
    private boolean mSavingStarted = false;
    private boolean mCanUpdateLiveStats = false;
    private boolean mVolumeOpen = false;

    private ArrayList<LeaderboardUser> leaderBoardList;
    private ArrayList<Audio> currentMusicList;
    private MultiWorkoutObject mWorkoutItem;
    private String mProgramId;
    private boolean mIsLive;
    private boolean mIsFreestyle;
    private boolean mWorkoutStarted = false;
    private boolean mExpiredLive = false;
    private Date mWorkoutStartDate;

    //resistance/output/cadence arrays and local lists
    private int[] resistanceLoc;
    private int[] outputLoc;
    private int[] cadenceLoc;

    private ArrayList<LeaderboardUser> currentLeaderBoard;
    private LeaderBoardAdapter leaderBoardAdapter;
    private BikeListAdapter bikeAdapter;

    //midsection variables
    private TextView mResistanceValueView;
    private TextView mOutputValueView,mTotalOutputValueView,mCadenceValueView, mSpeedValueView, mDistanceValueView, mCaloriesValueView;
    private TextView mCadAvgView;
    private TextView mCadMaxView;
    private TextView mOpAvgView;
    private TextView mOpMaxView;
    private TextView mRAvgView;
    private TextView mRMaxView;
    private String mSpeedType;
    private String mDistanceType, mCadenceType;

    private boolean mEndStatsLocked = false;

    //exoplayer variables
    private DefaultTrackSelector defaultTrackSelector;
    private SimpleExoPlayer exoPlayer;
    private MuxStatsExoPlayer mMuxExoPlayer;
    private boolean startRide;
    private boolean isRun;
    private boolean rideEnded;
    private boolean mExoNotEnded;
    private int resistance;
    private int output;
    private CustomerPlayerData customerPlayerData = new CustomerPlayerData();
    private CustomerVideoData customerVideoData = new CustomerVideoData();

    private double currentWatts;
    private String currentSongPath = "";
    private int currentSongPosition = 0;

    private int currentPositionInSong = 0;
    private int currentWorkoutTimer = 0;
    private boolean mHasMusicPermission;
    private boolean mHasBluetoothPermission;
    private boolean mStoppedForMusic = false;
    private boolean mIsFromNotification = false;
    private int askedStorageTimes = 0;
    private int currentResistance;

    private double cad;
    private double cadence;
    private double maxcad;
    private int resis;
    private int maxres;
    private double wattsv;
    private double maxw;
    private double distance;
    private double calculatedCalories;
    private int length;
    private int mDuration;
    private boolean isHalfway;


    //strava and fitbit variables
    private static final int STRAVA_EXPIRE_TIME = 21600;
    private static final int FITBIT_EXPIRE_TIME = 28800;

    //heart rate monitor variables


    private HeartRateMonitorCombined heartRateMonitor;
    private int heartRate;
    private Handler mHRHandler = new Handler();
    private Handler mHeartHandler = new Handler();
    private String mHRColorZone = "0";
    /**
     * Holds one of CADENCE_BIG (0), RESISTANCE_BIG (1) or OUTPUT_BIG (2); starts as OUTPUT_BIG.
     */
    private int currentBigStat = 2;
    private static final int RESISTANCE_BIG = 1;
    private static final int OUTPUT_BIG = 2;
    private static final int CADENCE_BIG = 0;
    private double myCalories;

    private static final int RESET_TO_USER_COUNT = 3;
    /**
     * Starts equal to RESET_TO_USER_COUNT (3).
     */
    private int resetToUserCounter = 3;
    private double mUserOutput, mUserHeartRate;
    private int mUserRank;
    private double hrPoints;

    private boolean hasEndedRide;
    private boolean classStarted;
    private CountDownTimer mClassTime;
    private CountDownTimer mMusicTimer;
    private int calories;
    private int elapsed;
    private String mUserImage;
    private String mUserBackground;


    private boolean storageGranted = false;
    private int mShouldStretchInitial;
    private int mCenterIndex;
    private int mCenterUser;
    private int mRiderCount;
    private int mCurrentPage;
    private int mMaxPage;
    private boolean mFirstLeaderBoardLoad;
    private boolean mLeaderboardUpdating = false;
    private boolean mNotScrolling;
    /**
     * -1 means no timestamp has been recorded yet.
     */
    private int mLastTimeStamp = -1;
    /**
     * Starts as an empty JSON object.
     */
    private StringBuilder mDataString = new StringBuilder("{}");
    private int mMainContainerHeight;
    private int mMainStatsHeight;
    private int mTimerHeight;
    private int mWorkoutMessageHeight;
    private int mConnButtonHeight;
    private int mTopItemOffset;
    AccelerateInterpolator mAcc;
    AccelerateDecelerateInterpolator mAccDec;
    DecelerateInterpolator mDec;
    private boolean mAnimationsInitialized = false;
    private int mBufferCounter;
    private boolean mMusicStarted;
    private int mMinPageAppended;
    private int mMaxPageAppended;
    private int mCurrentFirstPositionVisible;
    private boolean mScrollAppendActive;
    private MediaPlayer mediaPlayer;
    private boolean doneCheckingStorage = false;
    private int mScrollBackToMark;
    private boolean mTimerCollapsed;
    private boolean mMainstatsCollapsed;
    private Handler mSizeHandler;
    private Handler mViewHandler;
    private boolean mIsMultiWindow = false;
    private long mediaNetStartupSeekTime;
    private DataSource.Factory mediaNetDataSourceFactory;
    private SimpleExoPlayer mediaNetExoPlayer;
    private List<MediaNetTrack> mMediaNetPlaylist = new ArrayList<>();
    private boolean mFirstMediaNetTrackDownload;
    private String mMusicType = "";
    private String mMusicSearchValue = "";
    private int mCurrentMediaNetIndex;
    private Long mTimeRemaining;
    Handler mAnimationHandler = new Handler();
    private boolean mCanUpdateRide;
    private boolean mAlreadySetBike;
    private boolean mAlreadySetTreadmill;
    private boolean mAlreadySetRower;
    private boolean mHideVolume = false;
    private ThreadGroup mApiGroup = new ThreadGroup("api");
    private int tempTrackCall = 0;
    private int tempTrackReturn = 0;
    private HandlerThread mApiHandlerThread = new HandlerThread("api");
    private Handler mApiHandler;
    private int mMediaNetFailRetryCount;
    private int mRefreshAttempts;
    private String mCurrentMediaNetUrl;
    private double mCurrentSpeed;
    boolean readyToToggleHeartRate;
    private boolean readyToToggleVolume;
    private boolean readyToToggleWorkoutStats;
    private boolean mHRMConnected;
    boolean mHrOpen;
    boolean readyToToggleTimeDetails;
    boolean mTimerDetailsOpen;
    private boolean mPlayWhenReady;
    private int mPlaybackState;
    private long mPauseTime;
    private boolean mIsTreadmill;
    private boolean mIsRower;
    private boolean mListenForTrackEnd;
    private boolean mIsConnectBike;
    int mBikeDetailToggleState;
    private boolean mIsSport;
    private int mHeartRateCount;
    private int mTotalHeartRate;
    private boolean mIsFromResume;
    private boolean mIsFromRefresh;
    private boolean mPinCardWait;
    private boolean readyToToggleMusic;
    private Set<String> mHi5ListSent;
    private boolean mIsEmile;
    private boolean readyToToggleConn;
    private boolean mDisconnectOpen;
    private String mCurrentBoardType;
    private boolean readyToToggleTimer;
    private boolean readyToToggleMainLayout;
    private double mSavedDistance;
    private double mSavedCalories;
    private boolean mCompletionShown;
    private boolean mShowingReceivedHighFive;
    private String mRideId;
    private JSONObject mRideData;
    private boolean mFirstStartLive;
    private boolean mIsFlexBike;
    private boolean mConnButtonAnimating;
    private boolean bHasUserRated = false;
    private boolean mGoUp;
    private boolean mSidePanelUp;
    private boolean mHRBetweenConnectionAndStats;
    private boolean readyToToggleLeaderBoard;
    private boolean mApplyTopOffset;
    private boolean mFriendsToggled;


    @Override
    public WorkoutPresenter createPresenter() {
        return new WorkoutPresenter(mContext);
    }


    private Player.EventListener exoPlayerEventListener = new Player.EventListener() {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            mPlaybackState = playbackState;
            // While buffering, the class timer is cancelled and the separate music player is
            // paused so elapsed workout time and music stay in step with the video; both are
            // resumed on the next STATE_READY.
            if (playbackState == Player.STATE_BUFFERING) {
                isRun = false;
                // Counts buffering events; any value above zero makes the next READY state restart
                // the countdown timer.
                mBufferCounter++;
                lowerResolution();
                if (mClassTime != null) {
                    mClassTime.cancel();
                }
                if (mediaNetExoPlayer != null) {
                    mediaNetExoPlayer.setPlayWhenReady(false);
                }

                // Listener callbacks may not run on the UI thread, so view changes are posted
                // through mainThread.
                mainThread.post(() -> mBinding.videoLoading.setVisibility(View.VISIBLE));
            }
            if (playbackState == Player.STATE_READY) {
                isRun = true;
                mainThread.post(() -> mBinding.videoLoading.setVisibility(View.GONE));

                // The first STATE_READY (startRide still false) starts the class countdown and the
                // start poll; later READY states restart the countdown only after buffering has
                // happened or when mIsFromRefresh is set, so a plain resume does not reset it.
                if (!startRide) {
                    setCountDownTimer();
                    // poll every second until the live class has started
                    final android.os.Handler startHandler = new android.os.Handler();
                    startHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!classStarted) {
                                checkIfLiveClassHasStarted();
                                startHandler.postDelayed(this, 1000);
                            }
                        }
                    });
                    mCount = 0;
                } else if (mBufferCounter > 0 || mIsFromRefresh) {
                    setCountDownTimer();
                }

                // Resumes music only if it was paused, mirroring the pause done in the buffering
                // branch.
                if (mediaNetExoPlayer != null && !mediaNetExoPlayer.getPlayWhenReady()) {
                    mediaNetExoPlayer.setPlayWhenReady(true);
                }


                // Set after the branch above so the start-poll setup runs at most once per player
                // session.
                startRide = true;

            } else if (playbackState == Player.STATE_ENDED) {
                //ride ended
                if(mExoNotEnded){
                    mExoNotEnded = false;
                } else {
                    // No completion dialog when the workout was stopped from the notification;
                    // checkIfHalfWay still runs in that case.
                    if(!PrefsInteractor.getWorkoutStoppedByNotification(mContext)) {
                        // mCompletionShown makes the dialog appear at most once even if
                        // STATE_ENDED is reported again.
                        if (!mCompletionShown) {
                            mCompletionShown = true;
                            showCompletionDialog();
                        }
                    }
                    checkIfHalfWay();
                }

            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Only source errors (failure to load the stream) open the error dialog; other error
            // types are ignored here.
            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                exoSourceErrorDialog();
            }
        }
    };


    /**
     * Freestyle video loops: on end it seeks to 0 and plays again, so this listener never reports
     * completion.
     */
    private Player.EventListener freestyleExoplayerListener = new Player.EventListener() {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == Player.STATE_ENDED) {
                exoPlayer.seekTo(0);
                exoPlayer.setPlayWhenReady(true);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (error.type == ExoPlaybackException.TYPE_SOURCE) {

            }
        }
    };

    /**
     * The music player's states and errors are not acted on here; its play/pause is driven from
     * exoPlayerEventListener.
     */
    private Player.EventListener medianetEventListener = new Player.EventListener() {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (error.type == ExoPlaybackException.TYPE_SOURCE) {

            }

        }
    };




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is set here, before createPresenter and the Prefs lookups in onActivityCreated
        // use it.
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_workout, container, false);
        return mBinding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A workout stored by a notification takes priority over navigation arguments and is
        // always treated as a live, non-freestyle class with an empty program id.
        if(PrefsInteractor.getNotificationWorkout(mContext) != null) {
           mWorkoutItem = new Gson().fromJson(PrefsInteractor.getNotificationWorkout(mContext), MultiWorkoutObject.class);
           mIsFreestyle = false;
           mIsLive = true;
           mProgramId = "";
           // Both branches require mWorkoutItem to be non-null; its date and id are dereferenced
           // right away.
           mWorkoutStartDate = MultiWorkoutObjectInteractor.formatDateString(mWorkoutItem.getDate());
           mIsFromNotification = true;
           // Cleared after reading so the same notification workout is not reopened the next time
           // this fragment is created.
           PrefsInteractor.setNotificationWorkout(mContext, null);
        } else {
            WorkoutFragmentArgs args = WorkoutFragmentArgs.fromBundle(getArguments());
            mIsFreestyle = args.getIsFreestyle();
            mProgramId = args.getProgramId();
            mWorkoutItem = args.getWorkoutItem();
            mIsLive = args.getIsLive();
            mWorkoutStartDate = MultiWorkoutObjectInteractor.formatDateString(mWorkoutItem.getDate());

        }

        // Bound to the main looper explicitly, unlike the other handlers, which take the looper of
        // the creating thread.
        mainThread = new Handler(Looper.getMainLooper());
        mSizeHandler = new Handler();
        mBinding.leaderView.setLayoutManager(new LinearLayoutManager(mContext));
        // Fixed size lets RecyclerView skip re-measuring the leaderboard list when items change.
        mBinding.leaderView.setHasFixedSize(true);
        leaderBoardAdapter = new LeaderBoardAdapter(mContext, this, mWorkoutItem.getId());
        mBinding.leaderView.setAdapter(leaderBoardAdapter);
        mBinding.leaderView.addOnScrollListener(new CustomScrollListener());
        mBinding.woBikeList.setLayoutManager(new LinearLayoutManager(mContext));
        bikeAdapter = new BikeListAdapter(this);
        mBinding.woBikeList.setAdapter(bikeAdapter);
        // The HandlerThread is a field created with the fragment; a Thread can only be started
        // once, so the isAlive check keeps a second onActivityCreated on the same instance from
        // starting it again.
        if(!mApiHandlerThread.isAlive()) {
            mApiHandlerThread.start();
        }
        // getLooper blocks until the started thread has its looper, so mApiHandler posts to the
        // "api" background thread.
        mApiHandler = new Handler(mApiHandlerThread.getLooper());

    }
}
