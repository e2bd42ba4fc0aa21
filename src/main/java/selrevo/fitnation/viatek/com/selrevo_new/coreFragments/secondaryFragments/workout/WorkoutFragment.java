/*
 * Runs the workout screen for a class or a freestyle session. It plays the class video through
 * ExoPlayer with a Mux analytics wrapper, plays streamed class music on a second player or local
 * songs through MediaPlayer, and shows live equipment stats that arrive as EventBus events.
 * onActivityCreated picks the workout from a notification stash or the navigation args; onStart
 * then restores a persisted ride, closes an old one, or joins a new ride. A CountDownTimer held in
 * mClassTime drives each second: it updates the timer views, sends ride updates and periodic
 * leaderboard requests, and adds heart-rate points and calories. Requests are built on
 * mApiHandler's background thread and sent through the presenter, whose replies come back to
 * afterDownload or onError keyed by integer request codes; onStop either mutes and releases
 * players for a temporary stop or ends the ride, leaves it and may upload it to connected fitness
 * services.
 */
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
import android.Manifest;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.DefaultHlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import okhttp3.FormBody;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import selrevo.fitnation.viatek.com.selrevo_new.CoreActivity;
import selrevo.fitnation.viatek.com.selrevo_new.CorePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.AfterRideScreenBinding;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeFullBinding;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.DateUtils;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.ui.BlurTransform;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.LeaderBoardManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.MusicManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.ClassPersistenceObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.BikeStatsEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.ConnectionStatusEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.InclineChangedEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.InitializedEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.RefreshScanEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.ResistanceEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.RowerStatsEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.SpeedChangedEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.StartWorkoutEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.StopWorkoutEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.TreadmillStatsEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.stravaFitbit.AccessToken;

/**
 * Workout screen. It drives the leaderboard, heart-rate panel, stats layouts, local and streamed
 * music, and device selection. Per-equipment titles (bike, rower, treadmill) are set once each,
 * guarded by the mAlreadySet flags.
 * <p>
 * A workout screen that drives a class timer in three modes: live pre-start, main countdown, and
 * live overtime.
 * <p>
 * Layout-sizing logic: applies scaled text sizes and layout parameters to the bound views,
 * computes the stat column positions and records view heights once they are laid out.
 */
public class WorkoutFragment extends BaseFragment<WorkoutView, WorkoutPresenter> implements WorkoutView, View.OnClickListener, RatingDialog.RatingCallback, LeaderBoardAdapter.LeaderboardHeightListener, HeartRateMonitorCombined.HeartRateUpdateListener, YesNoDialog.DialogClickCallback, BikeListAdapter.BikeListAdapterListener {

    private static final int EMOJI_CLAP = 128079;
    private static final int EMOJI_SMILE = 128578;
    private static final int EMOJI_WAVE = 9995;
    /**
     * Request code handed to requestPermissions for the two storage permissions;
     * onRequestPermissionsResult acts on any grant result it receives without comparing this code.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1359;

    /**
     * Sample count from the latest equipment event. The averages on screen divide a running sum by
     * it through Math.max(mCount, 1), so a count of zero shows the raw sum instead of dividing by
     * zero. resetWorkoutStats sets it back to 0 when the live pre-start countdown ends.
     */
    private int mCount;
    /**
     * Handler on the main looper, created in onActivityCreated. EventBus handlers, player
     * callbacks and timer ticks send their view changes through it, so it has to exist before the
     * first event or tick arrives.
     */
    private Handler mainThread;
    private Context mContext;

    /**
     * Data-binding object for fragment_workout, inflated in onCreateView. Nearly every view access
     * goes through it, so any method that touches views assumes onCreateView has already run.
     */
    FragmentWorkoutBinding mBinding;
    /**
     * Set in onStop when the screen leaves without the ride ending and without a music-selection
     * stop. onStart then takes the short path: it re-registers on EventBus, restores the muted
     * volumes and rebuilds the freestyle video, instead of running startupSequence again.
     */
    private boolean mAppInBackground = false;
    /**
     * Makes CorePresenter.startSaving run only once, on the first tick of the main countdown;
     * every later tick skips the call.
     */
    private boolean mSavingStarted = false;
    /**
     * Gate for live classes: while it is false, all three equipment stats handlers return at once.
     * It becomes true when a new ride is joined in onStart, or when the live-url reply (request
     * code 25) arrives.
     */
    private boolean mCanUpdateLiveStats = false;
    private boolean mVolumeOpen = false;

    /**
     * Leaderboard rows as returned by the server. A request-code-9 reply replaces it with a single
     * page; a request-code-10 reply inserts a page at the front when scrolling up or appends it
     * when scrolling down. Its size also bounds the positions that checkForPinCard and the scroll
     * listener read.
     */
    private ArrayList<LeaderboardUser> leaderBoardList;
    private ArrayList<Audio> currentMusicList;
    private MultiWorkoutObject mWorkoutItem;
    /**
     * Program the class belongs to, taken from the navigation args or the persisted ride. When it
     * is non-empty and the ride reached halfway, the ending onStop calls submitProgramClass.
     */
    private String mProgramId;
    /**
     * Live-class flag. It selects the livestream URL over the on-demand URL, the live or ondemand
     * key in leaderboard bodies, lid versus oid in joinRide, and the wall-clock timing used by
     * setCountDownTimer.
     */
    private boolean mIsLive;
    private boolean mIsFreestyle;
    private boolean mWorkoutStarted = false;
    /**
     * Set when a resumed live class is already past its end. leaveRide then reports the saved
     * calories and distance and reparses mDataString rather than using the current live values.
     */
    private boolean mExpiredLive = false;
    /**
     * Scheduled start of the class, parsed from the workout item's date. setCountDownTimer
     * subtracts the current time from it to get the pre-start delay, getInitialMediaNetTrack uses
     * it to find how far into the playlist a live class is, and the Under Armour upload sends it
     * as the start time.
     */
    private Date mWorkoutStartDate;

    //resistance/output/cadence arrays and local lists
    private int[] resistanceLoc;
    /**
     * Screen x positions of the three stat slots; only index 0 is used. adjustSizes creates these
     * arrays and fills them after the first layout, and defineStatLayoutPointers animates
     * containers to them, so a stat swap relies on both having happened.
     */
    private int[] outputLoc;
    private int[] cadenceLoc;

    /**
     * Copy of leaderBoardList handed to the adapter. updateLeaderBoardList clears and refills it
     * right before each refresh, so the adapter is never given the list that a reply is still
     * building.
     */
    private ArrayList<LeaderboardUser> currentLeaderBoard;
    private LeaderBoardAdapter leaderBoardAdapter;
    private BikeListAdapter bikeAdapter;

    //midsection variables
    private TextView mResistanceValueView;
    /**
     * Views that receive each live value. They start pointing at the views chosen in
     * initializeIncludes and are re-pointed by defineStatLayoutPointers and setLeftAndMiddle
     * whenever another stat becomes the big one, so the stats handlers always write into the copy
     * that is visible.
     */
    private TextView mOutputValueView,mTotalOutputValueView,mCadenceValueView, mSpeedValueView, mDistanceValueView, mCaloriesValueView;
    private TextView mCadAvgView;
    private TextView mCadMaxView;
    private TextView mOpAvgView;
    private TextView mOpMaxView;
    private TextView mRAvgView;
    private TextView mRMaxView;
    /**
     * Title strings for the speed, distance and cadence columns. initializeNumberValues sets them
     * from the metric preference; setupRowerValues, setupBikeValues and setupTreadmillValues
     * overwrite them once the device type is known.
     */
    private String mSpeedType;
    private String mDistanceType, mCadenceType;

    /**
     * Set by the ending onStop. All three stats handlers then return at once, so the totals that
     * leaveRide sends and the completion dialog shows can no longer change.
     */
    private boolean mEndStatsLocked = false;

    //exoplayer variables
    private DefaultTrackSelector defaultTrackSelector;
    /**
     * Class video player, or the muted looping video in freestyle. onStop,
     * shutdownMediaConnections and exoSourceErrorDialog release it and set it to null, so every
     * use first checks it for null.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * Mux analytics wrapper around exoPlayer, built in initializeMux; every place that releases
     * exoPlayer releases this as well and sets it to null.
     */
    private MuxStatsExoPlayer mMuxExoPlayer;
    /**
     * False until the class video first reports STATE_READY. That first READY starts the countdown
     * and the start poll; after it, a READY only restarts the countdown following buffering or a
     * refresh. Stats totals are copied only while it is true.
     */
    private boolean startRide;
    /**
     * False while the class video buffers or the workout is paused. The stats handlers copy
     * running totals only while it is true, and the main countdown sends ride updates and
     * leaderboard refreshes only while it is true.
     */
    private boolean isRun;
    /**
     * While true, the stats handlers skip their view updates.
     */
    private boolean rideEnded;
    /**
     * When true, the next STATE_ENDED from the class video is swallowed once: the flag is cleared
     * and neither the completion dialog nor the halfway check runs.
     */
    private boolean mExoNotEnded;
    private int resistance;
    private int output;
    private CustomerPlayerData customerPlayerData = new CustomerPlayerData();
    private CustomerVideoData customerVideoData = new CustomerVideoData();

    /**
     * Instantaneous watts from the latest event. Unlike the totals, the bike handler takes it even
     * when the ride is not running. calculateCalories picks its MET value from it, and a
     * disconnect sets it to 0 so no further calories accrue.
     */
    private double currentWatts;
    /**
     * Path of the local song that is playing or should be resumed. An empty path, or an empty
     * currentMusicList, means startMusic is not called at all.
     */
    private String currentSongPath = "";
    /**
     * Index of the current song in currentMusicList. Moving to the next song wraps with modulo:
     * with 5 songs, index 4 becomes (4 + 1) % 5 = 0.
     */
    private int currentSongPosition = 0;

    /**
     * Offset in milliseconds that startMusic seeks to before playing; playNextSong resets it to 0
     * for each new song.
     */
    private int currentPositionInSong = 0;
    /**
     * Ride timestamp in whole seconds. The main countdown sets it to the seconds left, so it falls
     * toward 0; the overtime countdown keeps decrementing it below 0. updateRide sends it as ts,
     * and updateRideData uses it to key data entries.
     */
    private int currentWorkoutTimer = 0;
    /**
     * True when READ_EXTERNAL_STORAGE is granted; every local-music path checks it first and does
     * nothing, or clears music state, without it.
     */
    private boolean mHasMusicPermission;
    /**
     * True when ACCESS_FINE_LOCATION is granted. Equipment event registration, the heart-rate
     * monitor, the device scan button and the start-workout event all require it.
     */
    private boolean mHasBluetoothPermission;
    private boolean mStoppedForMusic = false;
    /**
     * True when the workout came from the notification stash. It makes onStart skip the
     * persisted-ride restore, and it is cleared once the live-url reply has replayed the
     * connection status.
     */
    private boolean mIsFromNotification = false;
    /**
     * How many storage rationale dialogs have been shown: 0 before any, 1 after the explanation, 2
     * after the warning; after that a denial simply ends the checking.
     */
    private int askedStorageTimes = 0;
    /**
     * Latest resistance or incline level shown as the big resistance value; a ResistanceEvent
     * level of 0 is shown as 1.
     */
    private int currentResistance;

    /**
     * Running sum of cadence samples (for a treadmill, of speed samples); the shown average is cad
     * / max(mCount, 1). For example cad 2400 over 30 samples shows 80.
     */
    private double cad;
    /**
     * Latest cadence value reported by the equipment; leaveRide sends it as cadence, the
     * completion dialog shows it, and the customer form post sends it as steps.
     */
    private double cadence;
    /**
     * Highest cadence seen, or for a treadmill the highest speed; onSpeedChangedEvent raises it
     * whenever a faster sample arrives.
     */
    private double maxcad;
    /**
     * Running sum of resistance samples, so the average is resis / max(mCount, 1) truncated by
     * integer division: 50 over 12 samples shows 4. It starts at 1, not 0, matching the 1 shown on
     * screen.
     */
    private int resis;
    /**
     * Highest resistance or incline seen; it starts at 1, and the incline and resistance events
     * raise it directly.
     */
    private int maxres;
    /**
     * Running sum of watt samples. Divided by mCount it gives average output; divided by 1000 and
     * truncated it is the total output shown on screen and sent as lastOp and score, so 153,400
     * shows as 153.
     */
    private double wattsv;
    /**
     * Highest watts reported by the equipment, shown as the output max.
     */
    private double maxw;
    /**
     * Distance in kilometres: imperial views divide it by 1.609, and the rower meters view
     * multiplies it by 1000.
     */
    private double distance;
    /**
     * Sum of the per-tick calorie estimates made by calculateCalories; it is persisted with the
     * ride and restored on resume.
     */
    private double calculatedCalories;
    /**
     * Playback position saved when local music is paused, so the next play resumes from the same
     * point.
     */
    private int length;
    /**
     * Class length whose unit depends on the mode. initializeNumberValues stores seconds from the
     * item's length; setCountDownTimer multiplies it by 1000 on the first live call, replaces it
     * with the player duration in milliseconds for on-demand, and sets 7,200,000 ms for freestyle.
     */
    private int mDuration;
    /**
     * Whether enough of the class was done to count as finished. checkIfHalfWay sets it, or
     * tieUpOldRide from the persisted elapsed time; leaveRide sends it as finished and forces it
     * true for freestyle, and it gates program submission and class uploads.
     */
    private boolean isHalfway;


    //strava and fitbit variables
    private static final int STRAVA_EXPIRE_TIME = 21600;
    private static final int FITBIT_EXPIRE_TIME = 28800;

    //heart rate monitor variables


    private HeartRateMonitorCombined heartRateMonitor;
    /**
     * Latest heart-rate reading passed to updateHeartRateInfo.
     */
    private int heartRate;
    /**
     * Runs the delayed switch of the loading text to the retrying message 30 seconds after a
     * monitor reports a connection.
     */
    private Handler mHRHandler = new Handler();
    private Handler mHeartHandler = new Handler();
    /**
     * Zone of the latest heart-rate reading as a string; updateHrPoints turns it into points on
     * each tick. It starts at 0, which earns no points.
     */
    private String mHRColorZone = "0";
    /**
     * Which stat sits in the big slot. It starts as output, matching the view pointers set in
     * initializeIncludes, and defineStatLayoutPointers replaces it last, after all animations are
     * queued.
     */
    private int currentBigStat = OUTPUT_BIG;
    /**
     * Identifiers for the three stats used by statLayoutListener and defineStatLayoutPointers;
     * only their being distinct matters.
     */
    private static final int RESISTANCE_BIG = 1;
    private static final int OUTPUT_BIG = 2;
    private static final int CADENCE_BIG = 0;
    /**
     * Calories as reported by the equipment; shown on screen, stashed for fitness uploads, saved
     * on disconnect and sent by leaveRide.
     */
    private double myCalories;

    /**
     * Ticks between automatic leaderboard refreshes. Each tick checks resetToUserCounter for 0 and
     * then decrements it, so starting from 3 the first refresh happens on the fourth tick and then
     * one on every third tick.
     */
    private static final int RESET_TO_USER_COUNT = 3;
    private int resetToUserCounter = RESET_TO_USER_COUNT;
    /**
     * The user's own output and heart rate from the last leaderboard reply; shown on the pinned
     * self card and passed to the adapter.
     */
    private double mUserOutput, mUserHeartRate;
    /**
     * The user's zero-based rank from the leaderboard reply; the pinned cards and the completion
     * dialog show it plus 1, and autoScrollToMark uses it modulo 10.
     */
    private int mUserRank;
    /**
     * Heart-rate points added once per tick by updateHrPoints; it is divided by 60 before being
     * sent in ride bodies or written into the ride data.
     */
    private double hrPoints;

    /**
     * Set by the first ending onStop; a second ending onStop then only clears the stop flags and
     * unregisters, instead of leaving the ride and uploading again.
     */
    private boolean hasEndedRide;
    /**
     * Stats totals are copied only while true. checkIfLiveClassHasStarted, the freestyle start,
     * restored rides and the live-url reply set it.
     */
    private boolean classStarted;
    /**
     * The single countdown currently driving the screen. Pausing, buffering, source errors and
     * teardown cancel it and set it to null; startCountdownTimer assigns each new one.
     */
    private CountDownTimer mClassTime;
    /**
     * Three-hour ticker started by checkToReadyNextStream that watches for the end of the current
     * streamed track; it is replaced on every new track and cancelled in shutdownMediaConnections.
     */
    private CountDownTimer mMusicTimer;
    private int calories;
    /**
     * Seconds counted by timer ticks. It is persisted with the ride, used as the resume seek
     * position (elapsed * 1000 ms), compared with half the length for live classes, and sent as
     * the duration in uploads.
     */
    private int elapsed;
    private String mUserImage;
    private String mUserBackground;


    private boolean storageGranted = false;
    /**
     * Leaderboard stretch state. 1 means the first displayed list stretches the board by the
     * stats-container height and moves to 2; showStats then shrinks it back and sets 0. A
     * connection that arrives while it is still 1 sets 0, so that stretch never happens.
     */
    private int mShouldStretchInitial;
    private int mCenterIndex;
    private int mCenterUser;
    private int mRiderCount;
    /**
     * Page to request; -1 sends no page parameter, which asks for the user's own page. Scrolling
     * sets it to the page being inserted, and filter changes, long presses on the pinned card and
     * request errors reset it to -1.
     */
    private int mCurrentPage;
    /**
     * Number of 10-row pages, ceil(count / 10): 47 riders give 5 pages. Scrolling down stops
     * requesting once the highest appended page reaches it.
     */
    private int mMaxPage;
    private boolean mFirstLeaderBoardLoad;
    /**
     * True while a leaderboard request is outstanding. updateLeaderboard drops new calls until the
     * reply or onError clears it, so at most one request is in flight.
     */
    private boolean mLeaderboardUpdating = false;
    private boolean mNotScrolling;
    /**
     * Countdown timestamp up to which ride data has been written; -1 until the first tick sets it.
     * Because the countdown falls, updateRideData writes every second between this value and the
     * current one.
     */
    private int mLastTimeStamp = -1;
    /**
     * Ride data as hand-built JSON text, starting as {}. updateDataString removes the closing
     * brace, appends two keys and closes it again, then reparses the text into mRideData.
     */
    private StringBuilder mDataString = new StringBuilder("{}");
    /**
     * View heights read once after the first layout by listeners registered in adjustSizes. They
     * stay 0 until then, and the toggles that move views by these amounts wait for them to be
     * non-zero or use 0.
     */
    private int mMainContainerHeight;
    private int mMainStatsHeight;
    private int mTimerHeight;
    private int mWorkoutMessageHeight;
    private int mConnButtonHeight;
    /**
     * Pixel offset of the first visible row, passed to scrollToPositionWithOffset so a reload
     * keeps the list where the user left it.
     */
    private int mTopItemOffset;
    /**
     * Interpolators created in initializeAnimations and shared by all panel animations.
     */
    AccelerateInterpolator mAcc;
    AccelerateDecelerateInterpolator mAccDec;
    DecelerateInterpolator mDec;
    /**
     * Whether initializeAnimations has applied its one-time offsets. musicBtnClick resets it, so
     * the offsets are applied again when the screen comes back from the music chooser.
     */
    private boolean mAnimationsInitialized = false;
    /**
     * Count of buffering transitions of the class video. lowerResolution caps the video size at
     * the third and from the fifth, and any non-zero count makes the next READY restart the
     * countdown from the elapsed time.
     */
    private int mBufferCounter;
    /**
     * Keeps startMusic from starting a second local player; shutdownMediaConnections clears it
     * when the player is stopped.
     */
    private boolean mMusicStarted;
    /**
     * Lowest and highest page numbers currently in leaderBoardList. A full reload sets both to the
     * returned page, and scrolling widens the range by one page at a time.
     */
    private int mMinPageAppended;
    private int mMaxPageAppended;
    private int mCurrentFirstPositionVisible;
    /**
     * True while the user drags the leaderboard. Automatic refreshes are skipped then, because a
     * request-code-9 reload would scroll the list back to the user's row.
     */
    private boolean mScrollAppendActive;
    /**
     * Player for local songs in freestyle; replaced, not reused, for each song.
     */
    private MediaPlayer mediaPlayer;
    private boolean doneCheckingStorage = false;
    /**
     * Row position that autoScrollToMark scrolls to after a reload.
     */
    private int mScrollBackToMark;
    private boolean mTimerCollapsed;
    private boolean mMainstatsCollapsed;
    /**
     * Handler used to post adjustSizes and initializeAnimations after the current work, both at
     * startup and on configuration changes.
     */
    private Handler mSizeHandler;
    private Handler mViewHandler;
    private boolean mIsMultiWindow = false;
    /**
     * Milliseconds into the current streamed track to seek to when it is prepared; reset to 0 for
     * every track after the first.
     */
    private long mediaNetStartupSeekTime;
    private DataSource.Factory mediaNetDataSourceFactory;
    /**
     * Second player for streamed class music. It starts at volume 0 and the volume slider fades it
     * against the video.
     */
    private SimpleExoPlayer mediaNetExoPlayer;
    /**
     * Streamed-music tracks, replaced by the request-code-291 reply; an empty list hides the
     * volume control.
     */
    private List<MediaNetTrack> mMediaNetPlaylist = new ArrayList<>();
    /**
     * True until the first stream location arrives. Only that first reply starts playback; later
     * replies just store the location, and the player picks it up when the current track ends.
     */
    private boolean mFirstMediaNetTrackDownload;
    private String mMusicType = "";
    private String mMusicSearchValue = "";
    /**
     * Index of the current streamed track. It only grows and is taken modulo the playlist size
     * whenever a track is requested.
     */
    private int mCurrentMediaNetIndex;
    /**
     * Countdown state: negative milliseconds until start during the live pre-start, positive
     * milliseconds left during the main countdown, and null before the first tick or once the main
     * countdown has finished. pausePlayWorkout branches on these three cases when resuming.
     */
    private Long mTimeRemaining;
    /**
     * Handler for the animation retry loops; each loop re-posts itself every 100 or 500 ms until
     * the ready flags let its animation start.
     */
    Handler mAnimationHandler = new Handler();
    private boolean mCanUpdateRide;
    private boolean mAlreadySetBike;
    private boolean mAlreadySetTreadmill;
    private boolean mAlreadySetRower;
    /**
     * Set when independent music volume is unavailable; volumeSliderClick then does nothing.
     */
    private boolean mHideVolume = false;
    private ThreadGroup mApiGroup = new ThreadGroup("api");
    /**
     * Counters of leaderboard requests made and replies received.
     */
    private int tempTrackCall = 0;
    private int tempTrackReturn = 0;
    /**
     * Background thread whose handler, mApiHandler, builds and sends all ride, leaderboard and
     * program requests. Runnables run in posting order, which tieUpOldRide relies on to reset
     * totals only after the leave has been built.
     */
    private HandlerThread mApiHandlerThread = new HandlerThread("api");
    private Handler mApiHandler;
    /**
     * Number of track-stream errors skipped over; after 3, or on an error before the first
     * location arrived, the volume control is hidden.
     */
    private int mMediaNetFailRetryCount;
    private int mRefreshAttempts;
    /**
     * Latest stream location from a request-code-292 reply; playNextTrackWhenReady always prepares
     * this URL.
     */
    private String mCurrentMediaNetUrl;
    /**
     * Treadmill speed in km/h from the latest SpeedChangedEvent; shown in both the speed and the
     * cadence columns.
     */
    private double mCurrentSpeed;
    /**
     * Ready flags: each is cleared while an animation moves its panel and set again by that
     * animation's end action, so two animations never move the same panel at once.
     */
    boolean readyToToggleHeartRate;
    private boolean readyToToggleVolume;
    private boolean readyToToggleWorkoutStats;
    private boolean mHRMConnected;
    /**
     * Whether the heart-rate panel is open; initializeAnimations reapplies the panel offset when
     * it is.
     */
    boolean mHrOpen;
    boolean readyToToggleTimeDetails;
    boolean mTimerDetailsOpen;
    private boolean mPlayWhenReady;
    /**
     * Last playback state of the class video; pausePlayWorkout pauses only while it is READY.
     */
    private int mPlaybackState;
    /**
     * Wall-clock milliseconds when the countdown was paused. On resume it is replaced by the
     * paused duration, which live countdowns then subtract.
     */
    private long mPauseTime;
    private boolean mIsTreadmill;
    private boolean mIsRower;
    /**
     * Armed when a streamed track becomes ready. The music ticker requests the next track only
     * while it is set and clears it, so the request is made once per track.
     */
    private boolean mListenForTrackEnd;
    private boolean mIsConnectBike;
    /**
     * Time-details panel state: 0 closed, 1 remaining time (elapsed in freestyle), 2 clock, 3
     * elapsed, 4 rower pace per 500, 5 rower average pace. timerDetailsClick advances it, and
     * timer ticks and rower events fill in the text for the current state.
     */
    int mBikeDetailToggleState;
    private boolean mIsSport;
    /**
     * Sum and count of heart-rate readings; their quotient is the average heart rate sent in the
     * customer form post.
     */
    private int mHeartRateCount;
    private int mTotalHeartRate;
    /**
     * Marks a ride restored from storage; getInitialMediaNetTrack then offsets the playlist by the
     * time already ridden. A disconnect also sets it.
     */
    private boolean mIsFromResume;
    /**
     * Set after the user confirms a video refresh; the next READY then restarts the countdown from
     * the elapsed time.
     */
    private boolean mIsFromRefresh;
    private boolean mPinCardWait;
    private boolean readyToToggleMusic;
    private Set<String> mHi5ListSent;
    /**
     * Flag from the workout item or its product type. While set, initializeBooleans does not
     * register for equipment events, and the binding hides equipment parts.
     */
    private boolean mIsEmile;
    private boolean readyToToggleConn;
    private boolean mDisconnectOpen;
    /**
     * Leaderboard kind chosen by the tabs. Only hr changes behaviour here: it adds the heart-rate
     * flag to requests and makes the pinned card show heart rate.
     */
    private String mCurrentBoardType;
    private boolean readyToToggleTimer;
    private boolean readyToToggleMainLayout;
    /**
     * Calories and distance saved at the last disconnect or restore; leaveRide reports them for an
     * expired live class.
     */
    private double mSavedDistance;
    private double mSavedCalories;
    /**
     * Ensures the completion dialog is shown once; while set, the stats handlers ignore events.
     */
    private boolean mCompletionShown;
    private boolean mShowingReceivedHighFive;
    /**
     * Server id of the ride, set from the join reply (request code 3). updateRide does nothing
     * until it is set.
     */
    private String mRideId;
    /**
     * Parsed form of mDataString, sent as data in update and leave bodies.
     */
    private JSONObject mRideData;
    /**
     * Ensures setCountDownTimer converts mDuration from seconds to milliseconds only once for a
     * live class; restored rides clear it.
     */
    private boolean mFirstStartLive;
    private boolean mIsFlexBike;
    private boolean mConnButtonAnimating;
    /**
     * Whether the user already rated this class, from the rating-exists reply or the rating dialog
     * callback.
     */
    private boolean bHasUserRated = false;
    private boolean mGoUp;
    /**
     * Whether the side panels are shifted up; animateSidePanel sets it from the sign of the
     * distance.
     */
    private boolean mSidePanelUp;
    private boolean mHRBetweenConnectionAndStats;
    private boolean readyToToggleLeaderBoard;
    /**
     * Set after a page append; the next full reload then keeps the first visible row's top offset
     * instead of using 0.
     */
    private boolean mApplyTopOffset;
    /**
     * Friends filter state; toggled by the friends tab and sent as friends in leaderboard
     * requests.
     */
    private boolean mFriendsToggled;


    @Override
    public WorkoutPresenter createPresenter() {
        return new WorkoutPresenter(mContext);
    }


    /**
     * Listener for the class video. Buffering stops the countdown and music and may lower
     * resolution; READY restarts them; ENDED shows the completion dialog; source errors offer a
     * refresh.
     */
    private Player.EventListener exoPlayerEventListener = new Player.EventListener() {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Recorded for pausePlayWorkout, which pauses only in READY.
            mPlaybackState = playbackState;
            // On buffering the countdown is cancelled so the class clock does not run ahead of the
            // video, and streamed music is paused; the READY branch below restarts both.
            if (playbackState == Player.STATE_BUFFERING) {
                isRun = false;
                mBufferCounter++;
                lowerResolution();
                if (mClassTime != null) {
                    mClassTime.cancel();
                }
                if (mediaNetExoPlayer != null) {
                    mediaNetExoPlayer.setPlayWhenReady(false);
                }

                // View changes are sent through mainThread.
                mainThread.post(() -> mBinding.videoLoading.setVisibility(View.VISIBLE));
            }
            if (playbackState == Player.STATE_READY) {
                isRun = true;
                mainThread.post(() -> mBinding.videoLoading.setVisibility(View.GONE));

                // First READY: start the countdown and a poll that repeats every second until
                // classStarted. checkIfLiveClassHasStarted sets it at once, so the poll stops on
                // its second run.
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

                // Resumes the streamed music paused during buffering.
                if (mediaNetExoPlayer != null && !mediaNetExoPlayer.getPlayWhenReady()) {
                    mediaNetExoPlayer.setPlayWhenReady(true);
                }


                // From now on a READY is treated as a resume, not the first start.
                startRide = true;

            } else if (playbackState == Player.STATE_ENDED) {
                //ride ended
                if(mExoNotEnded){
                    mExoNotEnded = false;
                } else {
                    // The completion dialog is skipped when the workout was stopped from a
                    // notification, and shown at most once across this path and onStop.
                    if(!PrefsInteractor.getWorkoutStoppedByNotification(mContext)) {
                        if (!mCompletionShown) {
                            mCompletionShown = true;
                            showCompletionDialog();
                        }
                    }
                    // Halfway is computed at the end so it uses the final player position.
                    checkIfHalfWay();
                }

            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Only source errors are handled: the player is released and a refresh dialog offered;
            // other error types are ignored.
            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                exoSourceErrorDialog();
            }
        }
    };


    /**
     * Freestyle video listener: on end it seeks to 0 and plays again, so the video loops for the
     * whole session.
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
     * Listener for the streamed-music player with empty callbacks; track-end handling is in the
     * listener added in playNextTrackWhenReady.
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
        // Stored for the presenter, preferences and resources; many methods use it before any view
        // exists.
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

        // A workout stashed by a notification takes precedence over the navigation args. It is
        // treated as a live, non-freestyle class with no program, and the stash is cleared so it
        // is used once.
        if(PrefsInteractor.getNotificationWorkout(mContext) != null) {
           mWorkoutItem = new Gson().fromJson(PrefsInteractor.getNotificationWorkout(mContext), MultiWorkoutObject.class);
           mIsFreestyle = false;
           mIsLive = true;
           mProgramId = "";
           mWorkoutStartDate = MultiWorkoutObjectInteractor.formatDateString(mWorkoutItem.getDate());
           mIsFromNotification = true;
           PrefsInteractor.setNotificationWorkout(mContext, null);
        } else {
            // Otherwise the navigation arguments supply the workout and its mode.
            WorkoutFragmentArgs args = WorkoutFragmentArgs.fromBundle(getArguments());
            mIsFreestyle = args.getIsFreestyle();
            mProgramId = args.getProgramId();
            mWorkoutItem = args.getWorkoutItem();
            mIsLive = args.getIsLive();
            mWorkoutStartDate = MultiWorkoutObjectInteractor.formatDateString(mWorkoutItem.getDate());

        }

        // Created here, so mainThread and mSizeHandler are null before onActivityCreated runs.
        mainThread = new Handler(Looper.getMainLooper());
        mSizeHandler = new Handler();
        mBinding.leaderView.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.leaderView.setHasFixedSize(true);
        // The adapter gets the workout id and this fragment as its height listener.
        leaderBoardAdapter = new LeaderBoardAdapter(mContext, this, mWorkoutItem.getId());
        mBinding.leaderView.setAdapter(leaderBoardAdapter);
        // Pages the leaderboard when scrolling stops at either end.
        mBinding.leaderView.addOnScrollListener(new CustomScrollListener());
        mBinding.woBikeList.setLayoutManager(new LinearLayoutManager(mContext));
        bikeAdapter = new BikeListAdapter(this);
        mBinding.woBikeList.setAdapter(bikeAdapter);
        // Starting an already-started thread throws IllegalThreadStateException; the check skips
        // the start while the thread is still running, as when onActivityCreated runs again on
        // this instance. mApiHandler is then rebuilt on the same looper.
        if(!mApiHandlerThread.isAlive()) {
            mApiHandlerThread.start();
        }
        mApiHandler = new Handler(mApiHandlerThread.getLooper());

    }

    @Override
    public void onStart() {
        super.onStart();
        // Returning from background: onStop unregistered from EventBus, so registration is redone
        // here, and volumes muted by onStop are restored.
        if (mAppInBackground)
        {
			EventBus.getDefault().register(this);
            mAppInBackground = false;
            // Without background audio, onStop muted both players. The video returns to full
            // volume, music to 0, and the slider moves to 50; if it was not already at 50, its
            // listener then sets both players to 0.5.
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
            // onStop released the freestyle video when the screen went to background, so it is
            // rebuilt.
            if (mIsFreestyle)
            {
                initializeFreestyleVideo();
            }
        }
        else
        {
            // Fresh start: set up views and flags, then restore a persisted ride, close an old
            // one, or join a new ride.
            startupSequence();
            //Check if user is coming in from resuming a ride
            if(PrefsInteractor.getPersistentWorkout(mContext) != null && !mIsFromNotification){
                if(new Gson().fromJson(PrefsInteractor.getPersistentWorkout(mContext).split(";;;;;")[2], MultiWorkoutObject.class) != null){
                    // A persisted ride for a different workout is closed out by tieUpOldRide,
                    // which then starts this one.
                    if(!new Gson().fromJson(PrefsInteractor.getPersistentWorkout(mContext).split(";;;;;")[2], MultiWorkoutObject.class).getId().equals(mWorkoutItem.getId())){
                        tieUpOldRide();
                    } else {
                        // Same workout and same user: the ride is restored from segment 1.
                        if(PrefsInteractor.getPersistentWorkout(mContext).split(";;;;;")[0].equals(EchelonUserInteractor.getInstance().getUser().getId())) {

                            // Freestyle music is read from MusicManager here; the freestyle branch
                            // below replaces it with the persisted values.
                            if (mIsFreestyle && mHasMusicPermission)
                            {
                                currentSongPath = MusicManager.getInstance(mContext).getCurrentSongPath();
                                currentSongPosition = MusicManager.getInstance(mContext).getCurrentSongPosition();
                                currentPositionInSong = MusicManager.getInstance(mContext).getCurrentPositionInSong();
                                mMusicType = MusicManager.getInstance(mContext).getmMusicType();
                                mMusicSearchValue = MusicManager.getInstance(mContext).getmMusicSearchValue();
                            }

                            // Restored counters continue where the persisted ride left off;
                            // startRide, classStarted and isRun are set so stats are accepted at
                            // once without a pre-start.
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
                            mDataString = new StringBuilder(classPersistenceObject.getmDataString());
                            mWorkoutStartDate = MultiWorkoutObjectInteractor.formatDateString(mWorkoutItem.getDate());
                            mIsEmile = mWorkoutItem.getEmile();
                            elapsed = classPersistenceObject.getElapsed();
                            maxres = classPersistenceObject.getMaxRes();
                            mCurrentSpeed = classPersistenceObject.getCurrentSpeed();
                            startRide = true;
                            classStarted = true;
                            isRun = true;

                            // The restored maximum is shown now; averages refresh on the next
                            // event.
                            mRMaxView.setText(String.format(Locale.getDefault(),"%d", maxres));
                            if(mIsLive){
                                // A live class counts as ended when the milliseconds since its
                                // scheduled start exceed the restored mDuration; the dialog's OK
                                // then leaves the screen.
                                if(new Date().getTime() - mDuration > mWorkoutStartDate.getTime()){
                                    //Class is expired
                                    mExpiredLive = true;
                                    YesNoDialog expiredDialog = YesNoDialog.getInstance("Class Ended", "This class has ended. Try a new one.", getString(R.string.fit_quest_okay), false, "", "expired_class");
                                    expiredDialog.setClickCallback(this);
                                    if(getActivity() != null) {
                                        getActivity().getSupportFragmentManager().beginTransaction().add(expiredDialog, "expired_class").commitAllowingStateLoss();
                                    }
                                } else {
                                    // Request the live class url
                                    String url = "url/" + mWorkoutItem.getId();
                                    // The reply (request code 25) enables live stats, starts the
                                    // countdown if the video already played, and builds the
                                    // player.
                                    presenter.getLiveUrl(url, 25);
                                }
                            } else if (mIsFreestyle)
                            {
                                // The countdown restarts from the saved remaining time only when
                                // the stop was not for music selection.
                                if (!PrefsInteractor.getStoppedByMusic(mContext))
                                {
                                    startCountdownTimer(mTimeRemaining, 0L);
                                }
                                isRun = true;
                                // The persisted music type picks the song list: all songs when
                                // there is no search value, otherwise the artist or album list
                                // matching it.
                                if (mHasMusicPermission)
                                {
                                    currentSongPath = classPersistenceObject.getCurrentSongPath();
                                    currentMusicList = new ArrayList<>();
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
                                // Music starts only with both a song path and a list to continue
                                // through.
                                if (!currentSongPath.isEmpty() && !currentMusicList.isEmpty())
                                {
                                    startMusic();
                                }
                                // After a music-selection stop the saved resistance is shown
                                // again, with 0 shown as 1.
                                if (PrefsInteractor.getStoppedByMusic(mContext))
                                {
                                    currentResistance = classPersistenceObject.getCurrentResistance();
                                    if (currentResistance == 0)
                                    {
                                        currentResistance = 1;
                                    }
                                    mResistanceValueView.setText(String.format(Locale.getDefault(),"%d", currentResistance));
                                }
                                initializeFreestyleVideo();
                            } else {
                                // On-demand: the video seeks to the elapsed time in milliseconds
                                // and the countdown resumes from the saved remaining time.
                                initializeExoPlayer(elapsed * 1000);
                                startCountdownTimer(mTimeRemaining, 0L);
                                callRatingExists();
                            }
                            // The music-stop marker is consumed here so the next stop starts
                            // clean.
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
                                // Freestyle has no pre-start: the ride runs at once and the user
                                // is invited to pick music.
                                YesNoDialog musicSelectionDialog = YesNoDialog.getInstance("Music Selection", "For the best freestyle experience, select any music you'd like to play before starting workout.", getString(R.string.fit_quest_okay), false, "", "music_selection");
                                musicSelectionDialog.setClickCallback(this);
                                if(getActivity() != null) {
                                    getActivity().getSupportFragmentManager().beginTransaction().add(musicSelectionDialog, "music_selection").commitAllowingStateLoss();
                                }
                                // For freestyle, setCountDownTimer starts a fixed two-hour
                                // countdown.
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
                    // A stash whose workout segment parses to null is discarded so it is not read
                    // again.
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
                // No persisted ride: the same three start paths follow: freestyle, live opened
                // from a notification, or the class player.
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

    /**
     * Reads the equipment type, then initialises in an order that matters: initializeNumberValues
     * sets the titles that initializeIncludes writes into the layouts, and initializeBooleans
     * registers for events and may replay the connection status, which touches views bound just
     * before.
     */
    private void startupSequence()
    {
        // Type strings are matched case-insensitively; a type that matches none leaves every
        // equipment flag false.
        String bikeType = PrefsInteractor.getBikeType(mContext);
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

        // Sizing is posted so it runs after the current work; measured heights arrive later
        // through the global-layout listeners it installs.
        mSizeHandler.post(new Runnable() {
            @Override
            public void run() {
                adjustSizes();
                initializeAnimations();
            }
        });
        // The workout screen is locked to sensor landscape and the bottom navigation hidden;
        // onStop or the completion dialog restores both.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            getActivity().findViewById(R.id.bottom_nav_border).setVisibility(View.GONE);
            getActivity().findViewById(R.id.bottom_navigation).setVisibility(View.GONE);
        }
        // Rower and treadmill titles are applied now; bike titles are applied when the first bike
        // event arrives.
        if (mIsRower){
            setupRowerValues();
        } else if (mIsTreadmill) {
            setupTreadmillValues();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
        if (!PrefsInteractor.getWorkoutStoppedByBack(mContext) && !PrefsInteractor.getWorkoutStoppedByNotification(mContext)) {
            // Leaving for music selection is not counted as backgrounding, so onStart runs the
            // full startup again on return.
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
            // The video is released when leaving for music, or when a freestyle screen goes to
            // background; it is rebuilt on return.
            if ((PrefsInteractor.getStoppedByMusic(mContext) || (mAppInBackground && mIsFreestyle)) && exoPlayer != null)
            {
                if (mIsFreestyle)
                {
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
            // Ending path: the equipment is told to stop and the persisted ride is cleared.
            EventBus.getDefault().post(new StopWorkoutEvent(true));

            //Handle class ended conditions if the user was in a ride
            CorePresenter.clearPersistentWorkout();
            // Halfway is computed before shutdownMediaConnections, because it reads the player
            // position and the player is released there.
            checkIfHalfWay();

            shutdownMediaConnections();
            // A second ending onStop does not leave the ride again; it only clears the flags.
            if (hasEndedRide) {
                PrefsInteractor.setWorkoutStoppedByBack(mContext, false);
                PrefsInteractor.setWorkoutStoppedByNotification(mContext, false);
                EventBus.getDefault().unregister(this);
                super.onStop();
                return;
            }
            // Stats are locked before leaving so the values sent cannot change.
            hasEndedRide = true;
            mEndStatsLocked = true;

            // Posted to the API thread; it reads the totals when it runs.
            leaveRide();

            //Send the workout stats to the connected fitness services
            if(mIsConnectBike || mIsRower || mIsSport || mIsTreadmill){
                // A service counts as connected when it has a token and its last refresh is within
                // the expiry window. A Fitbit refresh 7 hours ago is 25,200 s, under 28,800, so it
                // counts; Strava at the same age exceeds 21,600 and does not.
                boolean isFitBitConnected = false;
                boolean isStravaConnected = false;
                boolean isUnderArmourConnected = false;
                if (!PrefsInteractor.getFitbitAccessToken(mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty()) {
                    if ((System.currentTimeMillis() / 1000) - PrefsInteractor.getLastFitbitRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId()) < FITBIT_EXPIRE_TIME) {
                        isFitBitConnected = true;
                    }
                }
                if (!PrefsInteractor.getStravaAccessToken(mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty()) {
                    if ((System.currentTimeMillis() / 1000) - PrefsInteractor.getLastStravaRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId()) < STRAVA_EXPIRE_TIME) {
                        isStravaConnected = true;
                    }
                }
                if (!PrefsInteractor.getUnderArmourAccessToken(mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty()) {
                    if ((System.currentTimeMillis() / 1000) - PrefsInteractor.getLastUnderAmourRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId()) < PrefsInteractor.getUATokenExpireTime(mContext, EchelonUserInteractor.getInstance().getUser().getId())) {
                        isUnderArmourConnected = true;
                    }
                }
                // Freestyle uploads ask first: stats are stashed as
                // activity:distance:calories:elapsed, for example Ride:12.4:310.0:1800, and the
                // dialog's yes passes them to addFitbitAndStrava.
                if(mIsFreestyle){
                    if(isFitBitConnected || isStravaConnected || isUnderArmourConnected) {
                        String activtyString = mIsTreadmill ? "Run" : mIsRower ? "Rowing" : "Ride";
                        String stravaFitBitStats = activtyString + ":" + distance + ":" + myCalories + ":" + elapsed;
                        PrefsInteractor.setTempFSSTats(mContext, stravaFitBitStats);
                        freestyleAddToStravaAndFitbit(isFitBitConnected, isStravaConnected, isUnderArmourConnected);
                    }
                } else {
                    // Classes show the completion dialog unless stopped by a notification or
                    // already shown.
                    if(!PrefsInteractor.getWorkoutStoppedByNotification(mContext) && !mCompletionShown){
                        mCompletionShown = true;
                        showCompletionDialog();
                    }
                    if(isHalfway && (mProgramId != null && !mProgramId.isEmpty())){
                        submitProgramClass();
                    }

                    // Class uploads happen without asking, and only for a ride that reached
                    // halfway.
                    if(isHalfway){
                        String activtyString = mIsTreadmill ? "Run" : mIsRower ? "Rowing" : "Ride";
                        String stravaFitBitStats = activtyString + ":" + distance + ":" + myCalories + ":" + elapsed;
                        PrefsInteractor.setTempFSSTats(mContext, stravaFitBitStats);
                        addFitbitAndStrava(isFitBitConnected, isStravaConnected, isUnderArmourConnected, false);
                    }
                }
            }

            // With no completion dialog open, orientation and navigation are restored here;
            // otherwise the dialog's buttons restore them.
            if(!PrefsInteractor.getWorkoutStoppedByNotification(mContext) && !mCompletionShown && getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                getActivity().findViewById(R.id.bottom_nav_border).setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.bottom_navigation).setVisibility(View.VISIBLE);
            }
        }
        // Both stop flags are cleared and EventBus unregistered on every stop, so onStart has to
        // register again.
        PrefsInteractor.setWorkoutStoppedByBack(mContext, false);
        PrefsInteractor.setWorkoutStoppedByNotification(mContext, false);
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    // Restores the stats of the persisted ride so leaveRide() reports them, then starts a fresh ride.
    private void tieUpOldRide() {
        String rideLibrary = PrefsInteractor.getPersistentWorkout(mContext);
        // The stored workout is split on ";;;;;" and only segment 1 is read, so a stored string
        // with fewer than two segments throws here before anything is restored.
        String[] rides = rideLibrary.split(";;;;;");
        Gson gson = new Gson();
        // Segment 1 holds the saved stats with the id of the ride being closed.
        ClassPersistenceObject classPersistenceObject = gson.fromJson(rides[1], ClassPersistenceObject.class);
        mRideId = classPersistenceObject.getmRideId();
        mDataString = new StringBuilder(classPersistenceObject.getmDataString());
        // If the saved data is not valid JSON, mRideData keeps its previous value.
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
        // Halfway uses the same 2.22 divisor as checkIfHalfWay: elapsed 900 with duration 1800
        // gives 1800 / 2.22 ≈ 810.8, so the ride counts as finished.
        isHalfway = classPersistenceObject.getElapsed() >= (double) (classPersistenceObject.getmDuration()) / 2.22;
        // leaveRide() must run after the restore above and before the reset below, so that it
        // reports the persisted ride's numbers and not the new ride's: the leave is built on the
        // API handler, so the reset is queued there after it.
        leaveRide();
        mApiHandler.post(() -> {
            cadence = 0.0;
            wattsv = 0.0;
            hrPoints = 0.0;
            resistance = 0;
            myCalories = 0.0;
            distance = 0.0;
            isHalfway = false;
            mDataString = new StringBuilder("{}");
            mRideData = null;
        });
        // The new ride starts from scratch; its join is posted to the API thread after the leave
        // and the reset.
        mIsFromResume = false;
        joinRide();
        if (mIsFreestyle) {
            startRide = true;
            classStarted = true;
            isRun = true;
            YesNoDialog yesNoDialog = YesNoDialog.getInstance("Music Selection",
                    "For the best freestyle experience, select any music you'd like to play before starting workout.",
                     getString(R.string.fit_quest_okay), false, "",
                    "music_selection");
            yesNoDialog.setClickCallback(this);
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(yesNoDialog, "music_selection")
                        .commitAllowingStateLoss();
            }
            setCountDownTimer();
        } else {
            // Non-freestyle starts the class player from the beginning and asks whether the class
            // was rated.
            initializeExoPlayer( 0L);
            callRatingExists();
        }
    }

    /**
     * Stops every media source and timer. The local song position is read before stop and saved
     * for freestyle so a later resume can continue the song.
     */
    private void shutdownMediaConnections() {
        int musicPosition = 0;
        if (mediaPlayer != null) {
            musicPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
            mMusicStarted = false;

        }
        // With storage permission the music state goes to MusicManager: freestyle keeps the
        // current song for resume, otherwise it is cleared; a back-button exit clears all of it.
        if (mHasMusicPermission) {
            if (mIsFreestyle && !currentSongPath.isEmpty() && !currentMusicList.isEmpty()) {
                MusicManager.getInstance(mContext).setCurrentSongPath(currentSongPath);
                MusicManager.getInstance(mContext).setCurrentSongList(currentMusicList);
                MusicManager.getInstance(mContext).setCurrentSongPosition(currentSongPosition);
                MusicManager.getInstance(mContext).setCurrentPositionInSong(musicPosition);
            } else {
                MusicManager.getInstance(mContext).setCurrentSongPath("");
                MusicManager.getInstance(mContext).setCurrentSongList(null);
            }
            if (PrefsInteractor.getWorkoutStoppedByBack(mContext)) {
                MusicManager.getInstance(mContext).setCurrentSongPath("");
                MusicManager.getInstance(mContext).setCurrentSongList(null);
                MusicManager.getInstance(mContext).setCurrentSongPosition(null);
                MusicManager.getInstance(mContext).setCurrentPositionInSong(null);
            }
        }
        // The listener matching the mode is removed before release, so no further callbacks reach
        // this fragment.
        if (exoPlayer != null) {
            if (mIsFreestyle) {
                exoPlayer.removeListener(freestyleExoplayerListener);
            } else {
                exoPlayer.removeListener(exoPlayerEventListener);
            }
            exoPlayer.stop();
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.release();
            exoPlayer = null;
            if (mMuxExoPlayer != null) {
                mMuxExoPlayer.release();
                mMuxExoPlayer = null;
            }

        }
        // The streamed-music player is paused, stopped and released.
        if (mediaNetExoPlayer != null) {
            mediaNetExoPlayer.setPlayWhenReady(false);
            mediaNetExoPlayer.stop();
            mediaNetExoPlayer.release();
            mediaNetExoPlayer.removeListener(null);
            mediaNetExoPlayer = null;
        }
        // Both countdowns are cancelled and cleared so no tick runs after teardown.
        if (mClassTime != null) {
            mClassTime.cancel();
            mClassTime = null;
        }
        if (mMusicTimer != null) {
            mMusicTimer.cancel();
            mMusicTimer = null;
        }
        if (mBinding.freestyleAdView.isPlaying()) {
            mBinding.freestyleAdView.stopPlayback();
        }
        // Heart-rate monitoring is stopped only when it could have been started, which needs the
        // location permission.
        if(heartRateMonitor != null && mHasBluetoothPermission)
            heartRateMonitor.stopHeartRateMonitoring();
    }

    /**
     * Passes the workout and equipment flags to the layout's binding variables, which the layout
     * uses to show or hide sections.
     */
    private void initializeBindings() {
        mBinding.setWorkoutItem(mWorkoutItem);
        mBinding.setFragment(this);
        mBinding.setIsConnectBike(mIsConnectBike);
        mBinding.setIsFreestyle(mIsFreestyle);
        mBinding.setIsEmile(mIsEmile);
        mBinding.setIsFlexBike(mIsFlexBike);
        mBinding.setIsSport(mIsSport);
        mBinding.setIsTreadmill(mIsTreadmill);
        mViewHandler = new Handler();
    }

    /**
     * Resets every counter and total for a new ride. Resistance values start at 1 to match the 1
     * shown by initializeIncludes; paging fields start at -1, meaning no page; mDuration starts in
     * seconds from the item's length.
     */
    private void initializeNumberValues() {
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
        mCenterIndex = -1;
        mCenterUser = -1;
        mMaxPage = -1;
        mCurrentPage = -1;
        mDuration = MultiWorkoutObjectInteractor.getDurationSeconds(mWorkoutItem.getLen());
        if (mIsTreadmill) {
            mCadenceType = mContext.getString(R.string.workout_cadence_treadmill);
        } else if (mIsRower) {
            mCadenceType = mContext.getString(R.string.workout_cadence_rower);
        } else {
            mCadenceType = mContext.getString(R.string.workout_cadence);
        }
        // Bike titles follow the metric preference; rower and treadmill titles are overwritten
        // later by their setup methods.
        if (PrefsInteractor.getMetric(mContext)) {
            mDistanceType = mContext.getString(R.string.workout_distance_metric);
            mSpeedType = mContext.getString(R.string.workout_speed_metric);
        } else {
            mDistanceType = mContext.getString(R.string.workout_distance_imperial);
            mSpeedType = mContext.getString(R.string.workout_speed_imperial);
        }
        // The heart-rate panel starts at 0 % of maximum and zone 1 until a reading arrives.
        mBinding.hrMaxText.setText(String.format(mContext.getString(R.string.hr_max), String.valueOf(0)) + "%");
        mBinding.hrZoneText.setText(String.format(mContext.getString(R.string.hr_zone), "1"));
        // For this product type the leaderboard starts on the heart-rate board, with its tab bar
        // highlighted.
        if(mWorkoutItem.getProduct().equalsIgnoreCase("FitPass")) {
            mCurrentBoardType = "hr";
            mBinding.LBHRZoneBar.setBackgroundColor(ContextCompat.getColor(mContext, R.color.reds));
        } else {
            mCurrentBoardType = "echelon";
        }
    }

    /**
     * Resets flags for a new ride: ready flags start true so the first toggles can run, state
     * flags start false. It also checks permissions and, with location permission, starts event
     * handling and heart-rate monitoring.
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
        // Local music needs read access to storage.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mHasMusicPermission = false;
        } else {
            mHasMusicPermission = true;
        }
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mHasBluetoothPermission = false;
            mBinding.setIsBluetoothBlocked(true);
        } else {
            mHasBluetoothPermission = true;
            mBinding.setIsBluetoothBlocked(false);
            // Equipment events are registered only for connected-equipment types and not for the
            // flagged workouts. A link that is already up is replayed so the UI shows connected
            // without waiting for a new status event.
            if (!mIsEmile && (mIsConnectBike || mIsRower || mIsSport || mIsTreadmill)) {
                EventBus.getDefault().register(this);
                if (CorePresenter.getConnectionStatus() == 1) {
                    manageConnectionResponse(CorePresenter.getConnectionStatus(), CorePresenter.getConnectionType());
                }
            }
            initializeHeartRateMonitor();
        }
    }

    /**
     * Fills titles and starting values and points the value fields at their views. Output starts
     * as the big stat, so its pointers go into the big layout; distance and speed go in the
     * cadence layout's extras, calories and total output in the resistance layout's.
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

    private void initializeLists() {
        currentLeaderBoard = new ArrayList<>();
        currentMusicList = new ArrayList<>();
        leaderBoardList = new ArrayList<>();
        mHi5ListSent = new HashSet<>();
    }

    /**
     * Routes taps to onClick; long presses on the pinned self cards scroll back to the user, and
     * long presses on a stat make it the big one.
     */
    private void initializeOnClickListeners() {
        mBinding.LBHide.setOnClickListener(this);
        mBinding.leaderButton.setOnClickListener(this);
        mBinding.LBFriends.setOnClickListener(this);
        mBinding.LLHrZone.setOnClickListener(this);
        mBinding.LLVs.setOnClickListener(this);
        mBinding.LLEchelon.setOnClickListener(this);
        mBinding.hrBtn.setOnClickListener(this);
        mBinding.hrMonitorView.setOnClickListener(this);
        mBinding.statsButtonContainer.setOnClickListener(this);
        mBinding.timerButtonContainer.setOnClickListener(this);
        mBinding.nextSong.setOnClickListener(this);
        mBinding.previousSong.setOnClickListener(this);
        mBinding.musicBtn.setOnClickListener(this);
        mBinding.connButton.setOnClickListener(this);
        mBinding.cancelBtn.setOnClickListener(this);
        mBinding.playPause.setOnClickListener(this);
        mBinding.frameLayout.setOnClickListener(this);
        mBinding.include.back.setOnClickListener(this);
        mBinding.timerBtn.setOnClickListener(this);
        mBinding.timerPopup.setOnClickListener(this);
        mBinding.volumeSliderButton.setOnClickListener(this);
        mBinding.bigSliderCloseButton.setOnClickListener(this);
        mBinding.bigSliderResetLayout.setOnClickListener(this);

        mBinding.topIncludedSelf.setOnLongClickListener(scrollToMeClick());
        mBinding.bottomIncludedSelf.setOnLongClickListener(scrollToMeClick());

        mBinding.cadenceLayout.statFullLayoutRoot.setOnLongClickListener(statLayoutListener(CADENCE_BIG));
        mBinding.resistanceLayout.statFullLayoutRoot.setOnLongClickListener(statLayoutListener(RESISTANCE_BIG));
        mBinding.outputLayout.statFullLayoutRoot.setOnLongClickListener(statLayoutListener(OUTPUT_BIG));

        // The slider crossfades the two players: progress p sets the video to (100 - p) / 100 and
        // the music to p / 100, so 30 gives video 0.7 and music 0.3, and 50 gives 0.5 each.
        mBinding.bigVolumeSliderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (exoPlayer != null)
                    exoPlayer.setVolume((float) (100 - progress)/100);

                if (mediaNetExoPlayer != null)
                    mediaNetExoPlayer.setVolume((float) progress/100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //do nothing
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //do nothing
            }
        });
    }

    /**
     * Applies rower titles once. The meters preference picks the m and mps labels, otherwise the
     * metric strings; the metric preference is then forced on.
     */
    private void setupRowerValues() {
        if (!mAlreadySetRower) {
            mAlreadySetRower = true;

            mCadenceType = mContext.getString(R.string.workout_cadence_rower);
            if (PrefsInteractor.getRowerMeters(mContext)) {
                mDistanceType = "DISTANCE (m)";
                mSpeedType = "SPEED (mps)";
            } else {
                mDistanceType = mContext.getString(R.string.workout_distance_metric);
                mSpeedType = mContext.getString(R.string.workout_speed_metric);
            }
            mBinding.cadenceLayout.statExtraOneTitle.setText(mDistanceType);
            mBinding.cadenceLayout.statExtraTwoTitle.setText(mSpeedType);
            mBinding.cadenceLayout.statBigTitle.setText(mCadenceType);
            mBinding.cadenceLayoutBig.statAltBigTitle.setText(mCadenceType);
            mBinding.setIsRower(mIsRower);
            PrefsInteractor.setMetric(mContext, true);
        }

    }

    /**
     * Applies bike titles once and clears the other two set flags, so a later rower or treadmill
     * event can apply its titles again.
     */
    private void setupBikeValues() {
        if (!mAlreadySetBike) {
            mAlreadySetBike = true;

            mCadenceType = mContext.getString(R.string.workout_cadence);
            mAlreadySetTreadmill = false;
            mAlreadySetRower = false;
            if (PrefsInteractor.getMetric(mContext)) {
                mDistanceType = mContext.getString(R.string.workout_distance_metric);
                mSpeedType = mContext.getString(R.string.workout_speed_metric);
            } else {
                mDistanceType = mContext.getString(R.string.workout_distance_imperial);
                mSpeedType = mContext.getString(R.string.workout_speed_imperial);
            }
            mBinding.cadenceLayout.statExtraOneTitle.setText(mDistanceType);
            mBinding.cadenceLayout.statExtraTwoTitle.setText(mSpeedType);
            mBinding.cadenceLayout.statBigTitle.setText(mCadenceType);
            mBinding.cadenceLayoutBig.statAltBigTitle.setText(mCadenceType);
            // A bike that is neither the connect bike nor the sport type is shown with the
            // connect-bike layout.
            if (!mIsConnectBike && !mIsSport)
                mIsConnectBike = true;

            mBinding.setIsConnectBike(mIsConnectBike);
            mBinding.setIsSport(mIsSport);
        }
    }

    /**
     * Applies treadmill titles once, with km and kph or mi and mph chosen by the metric
     * preference; the views are updated on the UI thread.
     */
    private void setupTreadmillValues() {
        if (!mAlreadySetTreadmill) {
            mAlreadySetTreadmill = true;

            mCadenceType = mContext.getString(R.string.workout_cadence_treadmill);
            if (PrefsInteractor.getMetric(mContext)) {
                mDistanceType = "DISTANCE (km)";
                mSpeedType = "SPEED (kph)";
            } else {
                mDistanceType = "DISTANCE (mi)";
                mSpeedType = "SPEED (mph)";
            }

            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBinding.cadenceLayout.statExtraOneTitle.setText(mDistanceType);
                        mBinding.cadenceLayout.statExtraTwoTitle.setText(mSpeedType);
                        mBinding.cadenceLayout.statBigTitle.setText(mCadenceType);
                        mBinding.cadenceLayoutBig.statAltBigTitle.setText(mCadenceType);
                        mBinding.resistanceLayout.statBigTitle.setText(mContext.getString(R.string.workout_resistance_treadmill));
                        mBinding.resistanceLayoutBig.statAltBigTitle.setText(mContext.getString(R.string.workout_resistance_treadmill));

                        mBinding.setIsTreadmill(mIsTreadmill);
                    }
                });
            }
        }
    }

    /**
     * Returns true to consume the long press, so no click follows it.
     */
    private View.OnLongClickListener statLayoutListener(final int layoutType) {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                defineStatLayoutPointers(layoutType);
                return true;
            }
        };
    }

    /**
     * Dispatches taps by view id; several ids share a handler, such as the leaderboard button and
     * its hide control.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leaderButton:
            case R.id.LB_hide:
                lbToggleClick();
                break;
            case R.id.LB_friends:
                lbFriendsClick();
                break;
            case R.id.LL_hr_zone:
            case R.id.LL_vs:
            case R.id.LL_echelon:
                lbMiscClicks(v.getId());
                break;
            case R.id.hrBtn:
            case R.id.hrMonitorView:
                heartToggleClick();
                break;
            case R.id.playPause:
                pausePlayClicks(R.id.playPause);
                break;
            case R.id.frameLayout:
                pausePlayClicks(R.id.workoutVideo);
                break;
            case R.id.stats_button_container:
                statsClick();
                break;
            case R.id.timer_button_container:
                timerToggleClick();
                break;
            case R.id.nextSong:
                changeSongClick("next");
                break;
            case R.id.previousSong:
                changeSongClick("previous");
                break;
            case R.id.musicBtn:
                musicBtnClick();
                break;
            case R.id.include:
                if (getActivity() != null) {
                    // Marking the back stop and clearing the persisted ride before leaving makes
                    // onStop take the ending path.
                    PrefsInteractor.setWorkoutStoppedByBack(mContext, true);
                    PrefsInteractor.setPersistentWorkout(mContext, null);
                    getActivity().onBackPressed();
                }
                break;
            case R.id.cancelBtn:
                cancelBikeClick();
                break;
            case R.id.timerBtn:
            case R.id.timerPopup:
                timerDetailsClick();
                break;
            case R.id.volume_slider_button:
                volumeSliderClick();
                break;
            case R.id.big_slider_close_button:
                mBinding.bigVolumeSliderView.setVisibility(View.GONE);
                break;
            case R.id.big_slider_reset_layout:
                mBinding.bigVolumeSliderSeekBar.setProgress(50);
                break;
            case R.id.connButton:
                // The device list needs location permission; it opens, a new scan is requested and
                // the list shows as still scanning.
                if (mHasBluetoothPermission) {
                    EventBus.getDefault().post(new RefreshScanEvent(true));
                    mBinding.deviceSelectView.setVisibility(View.VISIBLE);
                    bikeAdapter.setStillScanning(true);

                    bikeAdapter.setPeripheralList();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the friends filter, colours its tab, resets to the user's own page and reloads with
     * request code 9.
     */
    private void lbFriendsClick() {
        mFriendsToggled = !mFriendsToggled;
        mCurrentPage = -1;
        LeaderBoardManager.getInstance().setFriends(mFriendsToggled);
        mBinding.LBFriendsBar.setBackgroundColor(ContextCompat.getColor(mContext, mFriendsToggled ? R.color.reds : R.color.darker_grey));
        updateLeaderboard(9);
    }

    /**
     * Selects one of three boards: the chosen tab bar turns red, the others grey, exactly one
     * manager flag is set, and the user's own page is reloaded.
     */
    private void lbMiscClicks(int caller) {

        switch (caller) {
            case R.id.LL_echelon:
                mCurrentBoardType = "echelon";
                break;
            case R.id.LL_hr_zone:
                mCurrentBoardType = "hr";
                break;
            case R.id.LL_vs:
                mCurrentBoardType = "vs";
                break;
        }
        mBinding.LBHRZoneBar.setBackgroundColor(caller == R.id.LL_hr_zone ? ContextCompat.getColor(mContext, R.color.reds) : ContextCompat.getColor(mContext, R.color.darker_grey));
        mBinding.LBVSBar.setBackgroundColor(caller == R.id.LL_vs ? ContextCompat.getColor(mContext, R.color.reds) : ContextCompat.getColor(mContext, R.color.darker_grey));
        mBinding.LBEchelonBar.setBackgroundColor(caller == R.id.LL_echelon ? ContextCompat.getColor(mContext, R.color.reds) : ContextCompat.getColor(mContext, R.color.darker_grey));

        LeaderBoardManager.getInstance().setHrZone(caller == R.id.LL_hr_zone);
        LeaderBoardManager.getInstance().setVs(caller == R.id.LL_vs);
        LeaderBoardManager.getInstance().setEchelon(caller == R.id.LL_echelon);
        mCurrentPage = -1;
        updateLeaderboard(9);
    }

    /**
     * Needs a non-empty currentMusicList. Next wraps with modulo and previous wraps from 0 to the
     * last index: with 5 songs, previous from 0 gives 4. The old player is stopped before a new
     * one plays the chosen path.
     */
    private void changeSongClick(String clickType) {
        if (mHasMusicPermission) {
            if (clickType.equals("next")) {
                currentSongPosition++;
                currentSongPosition = currentSongPosition % currentMusicList.size();
            } else {
                if (currentSongPosition > 0)
                    currentSongPosition--;
                else
                    currentSongPosition = currentMusicList.size() - 1;
            }
            currentSongPath = currentMusicList.get(currentSongPosition).getPath();

            MusicManager.getInstance(mContext).setCurrentSongPosition(currentSongPosition);
            MusicManager.getInstance(mContext).setCurrentSongPath(currentSongPath);

            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer = null;
            }

            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(currentSongPath);
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }

            mediaPlayer.start();
            mBinding.playPause.setBackgroundResource(R.drawable.pause_button);
            checkIfSongComplete();
        }
    }

    /**
     * Slides the leaderboard by its width: from translation 0 to the left, otherwise back. The
     * leader button shows while the board is off to the left, and the ready flag blocks taps
     * during the 700 ms slide.
     */
    private void lbToggleClick(){

        if (readyToToggleLeaderBoard) {
            readyToToggleLeaderBoard = false;
            //animateBYxy leaderboard off to the left
            if (mBinding.leaderBoardLL.getTranslationX() == 0) {
                animateBYxy(mBinding.leaderBoardLL, 700, (float) -mBinding.leaderBoard.getWidth(), 0f, mAccDec, () -> {
                    readyToToggleLeaderBoard = true;
                    mBinding.leaderButton.setVisibility(View.VISIBLE);
                });
            } else { //animateBYxy leaderboard on to the right
                animateBYxy(mBinding.leaderBoardLL, 700, (float) mBinding.leaderBoard.getWidth(), 0f, mAccDec, () -> {
                    readyToToggleLeaderBoard = true;
                    mBinding.leaderButton.setVisibility(View.INVISIBLE);
                });
            }
        }
    }

    /**
     * Opens the music chooser when storage is granted. The music-stop marker keeps onStop from
     * treating this as backgrounding, and clearing mAnimationsInitialized makes the panel offsets
     * reapply on return. Navigation happens only from this fragment's destination, so a repeated
     * tap does not navigate twice; without permission both storage permissions are requested.
     */
    private void musicBtnClick() {
        if (mHasMusicPermission) {
            mAnimationsInitialized = false;
            PrefsInteractor.setStoppedByMusic(mContext, true);
            NavController navController = Navigation.findNavController(mBinding.getRoot());
            if (navController.getCurrentDestination() != null) {
                if (navController.getCurrentDestination().getId() == R.id.workoutFragment) {
                    navController.navigate(WorkoutFragmentDirections.workoutToMusicChoose());
                }
            }
        } else
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_ID_MULTIPLE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a write-storage grant sets storageGranted.
        if (grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    String grantedPermission = permissions[i];

                    switch (grantedPermission) {
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            storageGranted = true;
                            doneCheckingStorage = true;
                            break;
                    }
                }
            }
        }

        // A first denial shows an explanation whose OK asks again, a second shows a warning; after
        // that, or when the system offers no rationale, checking stops.
        if (!storageGranted && askedStorageTimes == 0) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                YesNoDialog dialog = YesNoDialog.getInstance("Storage Permission", "Our app uses your phone's storage to select music for freestyle workouts  and change profile pictures. Images, music, and other sensitive data is not accessed unless you choose to do so.", getString(R.string.fit_quest_okay),
                        false, "", "storage_permission");
                dialog.setClickCallback(this);
                if (getActivity() != null)
                    getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "storage_permission").commitAllowingStateLoss();
                askedStorageTimes = 1;


            } else {
                doneCheckingStorage = true;
            }
        } else if (!storageGranted && askedStorageTimes == 1) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                YesNoDialog dialog = YesNoDialog.getInstance("Warning - Storage", "Without this permission you will be unable to select your freestyle music or change your profile picture.", getString(R.string.fit_quest_okay),
                        false, "", "storage_permission");
                dialog.setClickCallback(this);
                if (getActivity() != null)
                    getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "storage_permission").commitAllowingStateLoss();
                askedStorageTimes = 2;
            } else {
                doneCheckingStorage = true;
            }
        }

        // Once storage is granted, music permission is enabled and the music button action runs
        // again.
        if (doneCheckingStorage && storageGranted) {
            mHasMusicPermission = true;
            musicBtnClick();
        }
    }

    /**
     * Needs location permission and no running heart-rate animation; a translation of 0 is read as
     * the panel being shown.
     */
    private void heartToggleClick(){
        if (readyToToggleHeartRate && mHasBluetoothPermission) {
            readyToToggleHeartRate = false;
            int mDuration = 700;

            if (mBinding.LLHeartRate.getTranslationX() == 0) {
                //the panel is showing, so slide it away and bring the button back.
                //hide the button instantly before fading it in
                animateAlpha(mBinding.hrBtn, 0, 0f, mAcc, null);
                mBinding.hrBtn.setVisibility(View.VISIBLE);
                animateBYxy(mBinding.LLHeartRate, mDuration, (float) mBinding.hrMonitorView.getWidth(), 0f, mAccDec, () -> readyToToggleHeartRate = true);
                //animateAlpha to visible
                animateAlpha(mBinding.hrBtn, mDuration, 1f, mDec, null);
                mHrOpen = false;
            } else {
                //the panel is hidden, so refresh the monitor and slide the panel in.
                if (!mHRMConnected) {
                    // Before opening, a monitor that is not connected is refreshed, or created if
                    // none exists.
                    if (heartRateMonitor != null) {
                        heartRateMonitor.hrmRefresh();
                    } else {
                        heartRateMonitor = new HeartRateMonitorCombined(mContext, this);
                    }
                }
                animateBYxy(mBinding.LLHeartRate, mDuration, -(float) mBinding.hrMonitorView.getWidth(), 0f, mAccDec, () -> readyToToggleHeartRate = true);
                //animateAlpha Out
                animateAlpha(mBinding.hrBtn, mDuration, 0f, mAcc, null);
                mHrOpen = true;
            }
        }
    }

    /**
     * Shows or hides the big volume slider, unless independent volume is unavailable.
     */
    private void volumeSliderClick() {
        if (!mHideVolume) {
            if (mBinding.bigVolumeSliderView.getVisibility() == View.GONE)
                mBinding.bigVolumeSliderView.setVisibility(View.VISIBLE);
            else
                mBinding.bigVolumeSliderView.setVisibility(View.GONE);
        }
    }

    /**
     * Steps the time-details panel through its states. A freestyle bike cycles 0, 1, 2 and back to
     * 0; a class on a rower cycles 0 through 5. Opening and closing slide the panel by the popup
     * width; the middle states only change the title, and ticks fill in the text.
     */
    private void timerDetailsClick() {
        if (readyToToggleTimeDetails) {
            readyToToggleTimeDetails = false;
            switch (mBikeDetailToggleState) {
                case 0:
                    animateBYxy(mBinding.LLWorkoutTime, 700, (float) -mBinding.timerPopup.getWidth(), null,
                            mAccDec, () -> readyToToggleTimeDetails = true);
                    animateAlpha(mBinding.timerBtn, 700, 0f, mAcc, null);
                    if(mIsFreestyle) {
                        mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_time_elapsed));
                    } else{
                        mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_time_remaining));
                    }
                    mBikeDetailToggleState = 1;
                    mTimerDetailsOpen = true;
                    break;
                case 1:
                    Date currentTime = new Date();
                    // The clock is shown as HH:mm in the default locale; ticks keep it current
                    // while state 2 is shown.
                    String currentTimeString = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(currentTime);
                    mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_current_time));
                    mBinding.textRideDetails.setText(currentTimeString);
                    mBikeDetailToggleState = 2;
                    readyToToggleTimeDetails = true;
                    mTimerDetailsOpen = true;
                    break;
                case 2:
                    if (mIsFreestyle) {
                        if (mIsRower) {
                            mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_rower_pace));
                            mBikeDetailToggleState = 4;
                            readyToToggleTimeDetails = true;
                            mTimerDetailsOpen = true;
                        }else {
                            animateAlpha(mBinding.timerBtn, 0, 0f, mAcc, null);
                            mBinding.timerBtn.setVisibility(View.VISIBLE);
                            animateBYxy(mBinding.LLWorkoutTime, 700, (float) mBinding.timerPopup.getWidth(), 0f, mAccDec
                                    , () -> readyToToggleTimeDetails = true);
                            animateAlpha(mBinding.timerBtn, 700, 1f, mDec, null);
                            mBikeDetailToggleState = 0;
                            mTimerDetailsOpen = false;
                        }
                    } else {
                        mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_time_elapsed));
                        mBikeDetailToggleState = 3;
                        readyToToggleTimeDetails = true;
                        mTimerDetailsOpen = true;
                    }
                    break;
                case 3:
                    if (mIsRower) {
                        mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_rower_pace));
                        mBikeDetailToggleState = 4;
                        readyToToggleTimeDetails = true;
                        mTimerDetailsOpen = true;
                    } else {
                        animateAlpha(mBinding.timerBtn, 0, 0f, mAcc, null);
                        mBinding.timerBtn.setVisibility(View.VISIBLE);
                        animateBYxy(mBinding.LLWorkoutTime, 700, (float) mBinding.timerPopup.getWidth(), 0f, mAccDec
                                , () -> readyToToggleTimeDetails = true);
                        animateAlpha(mBinding.timerBtn, 700, 1f, mDec, null);
                        mBikeDetailToggleState = 0;
                        mTimerDetailsOpen = false;
                    }
                    break;
                case 4:
                    mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_rower_avg));
                    mBikeDetailToggleState = 5;
                    readyToToggleTimeDetails = true;
                    mTimerDetailsOpen = true;
                    break;
                case 5:
                    animateAlpha(mBinding.timerBtn, 0, 0f, mAcc, null);
                    mBinding.timerBtn.setVisibility(View.VISIBLE);
                    animateBYxy(mBinding.LLWorkoutTime, 700, (float) mBinding.timerPopup.getWidth(), 0f, mAccDec
                            , () -> readyToToggleTimeDetails = true);
                    animateAlpha(mBinding.timerBtn, 700, 1f, mDec, null);
                    mBikeDetailToggleState = 0;
                    mTimerDetailsOpen = false;
                    break;
            }
        }

    }

    private void cancelBikeClick() {
        mBinding.deviceSelectView.setVisibility(View.GONE);
    }

    /**
     * Long press on a pinned self card: forget the current page and any pending request, reload
     * the user's own page and hide both pinned cards.
     */
    private View.OnLongClickListener scrollToMeClick() {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mCurrentPage = -1;
                mLeaderboardUpdating = false;
                mScrollAppendActive = false;
                updateLeaderboard(9);
                mBinding.topIncludedSelf.setVisibility(View.INVISIBLE);
                mBinding.bottomIncludedSelf.setVisibility(View.INVISIBLE);
                return true;
            }
        };
    }

    /**
     * A tap on the video area toggles the overlay; the play/pause button pauses the class or the
     * local music.
     */
    private void pausePlayClicks(int viewId) {
        if (viewId == R.id.workoutVideo) {
            if (mIsFreestyle) {
                toggleFreestyle();
            } else {
                toggleWorkout();
            }
        } else {
            if (mIsFreestyle) {
                pausePlayMusic();
            } else {
                pausePlayWorkout();
            }
        }
    }

    /**
     * Shows or hides the play button and workout message, retrying every 100 ms until the message
     * height is known and no other panel animates. The message slides by its height, and side
     * panels follow unless already up or the disconnect button is showing.
     */
    private void toggleWorkout() {
        mAnimationHandler.post(new Runnable() {
            @Override
            public void run() {
                if (readyToToggleMainLayout && mWorkoutMessageHeight != 0
                        && !mConnButtonAnimating && readyToToggleTimeDetails && readyToToggleHeartRate
                        && readyToToggleMusic) {
                    readyToToggleMainLayout = false;
                    if (mBinding.playPause.getVisibility() == View.GONE) {
                        mBinding.playPause.setVisibility(View.VISIBLE);
                        mBinding.workoutMessage.setVisibility(View.VISIBLE);
                        animateAlpha(mBinding.playPause, 0, 0f, mAccDec, () -> animateAlpha(mBinding.playPause, 300, 1f, mAccDec, null));
                        animateBYxy(mBinding.workoutMessage, 300, 0f, (float) mWorkoutMessageHeight, mAccDec, () -> readyToToggleMainLayout = true);
                        if (mSidePanelUp) {
                            animateSidePanel(mWorkoutMessageHeight, 300);
                        }
                    } else {
                        animateAlpha(mBinding.playPause, 300, 0f, mAccDec, () -> mBinding.playPause.setVisibility(View.GONE));
                        animateBYxy(mBinding.workoutMessage, 300, 0f, (float) -mWorkoutMessageHeight, mAccDec, () -> {
                            readyToToggleMainLayout = true;
                            mBinding.workoutMessage.setVisibility(View.INVISIBLE);
                        });
                        if (!mSidePanelUp && !mDisconnectOpen) {
                            animateSidePanel(-mWorkoutMessageHeight, 300);
                        }
                    }
                } else {
                    mAnimationHandler.postDelayed(this, 100);
                }
            }
        });

    }

    /**
     * Freestyle overlay toggle. The message counts as hidden when its translation equals minus its
     * height; song controls are shown only when a song list exists.
     */
    private void toggleFreestyle() {
        if (readyToToggleMainLayout) {
            readyToToggleMainLayout = false;
            if (mBinding.workoutMessage.getTranslationY() == -mBinding.workoutMessage.getHeight()) {
                if(currentMusicList.size() != 0) {
                    mBinding.playPause.setVisibility(View.VISIBLE);
                    mBinding.nextSong.setVisibility(View.VISIBLE);
                    mBinding.previousSong.setVisibility(View.VISIBLE);
                    mBinding.workoutMessage.setVisibility(View.VISIBLE);
                    animateAlpha(mBinding.playPause, 0, 0f, mAccDec, () -> animateAlpha(mBinding.playPause, 300, 1f, mAccDec, null));
                    animateAlpha(mBinding.nextSong, 0, 0f, mAccDec, () -> animateAlpha(mBinding.nextSong, 300, 1f, mAccDec, null));
                    animateAlpha(mBinding.previousSong, 0, 0f, mAccDec, () -> animateAlpha(mBinding.previousSong, 300, 1f, mAccDec, null));
                }
                animateBYxy(mBinding.workoutMessage, 300, 0f, (float) mBinding.workoutMessage.getHeight(), mAccDec, () -> readyToToggleMainLayout = true);
            } else {
                if(currentMusicList.size() != 0) {
                    animateAlpha(mBinding.playPause, 300, 0f, mAccDec, () -> mBinding.playPause.setVisibility(View.GONE));
                    animateAlpha(mBinding.nextSong, 300, 0f, mAccDec, () -> mBinding.nextSong.setVisibility(View.GONE));
                    animateAlpha(mBinding.previousSong, 300, 0f, mAccDec, () -> mBinding.previousSong.setVisibility(View.GONE));
                }
                animateBYxy(mBinding.workoutMessage, 300, 0f, (float) -mBinding.workoutMessage.getHeight(), mAccDec, () -> {
                    readyToToggleMainLayout = true;
                    mBinding.workoutMessage.setVisibility(View.INVISIBLE);
                });
            }
        }
    }

    /**
     * Pauses only a playing, READY video: music stops, the countdown is cancelled and the pause
     * time recorded. Resume restarts the countdown according to mTimeRemaining.
     */
    private void pausePlayWorkout() {
        if (exoPlayer != null && exoPlayer.getPlayWhenReady() && mPlaybackState == Player.STATE_READY) {
            exoPlayer.setPlayWhenReady(false);
            if (mediaNetExoPlayer != null && mediaNetExoPlayer.getPlayWhenReady()) {
                mediaNetExoPlayer.setPlayWhenReady(false);
            }
            mBinding.playPause.setBackgroundResource(R.drawable.play_button);
            if (mClassTime != null) {
                mClassTime.cancel();
                mClassTime = null;
                mPauseTime = System.currentTimeMillis();
            }
            isRun = false;

            CorePresenter.setmIsPaused(true);
        } else {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(true);
            }
            if (mediaNetExoPlayer != null) {
                mediaNetExoPlayer.setPlayWhenReady(true);
            }
            mBinding.playPause.setBackgroundResource(R.drawable.pause_button);
            // Null means the main countdown already ended, so the overtime countdown starts.
            if (mTimeRemaining == null) {
                startCountdownTimer(mDuration, null);
            } else if (mTimeRemaining < 0) {
                mPauseTime = System.currentTimeMillis() - mPauseTime;
                if (mPauseTime > Math.abs(mTimeRemaining)) {
                    resetWorkoutStats();
                    mPauseTime -= Math.abs(mTimeRemaining);
                    startCountdownTimer(mDuration, 0L);
                } else {
                    startCountdownTimer(mDuration, -mTimeRemaining - mPauseTime);
                }
            } else {
                // Main countdown: it restarts from the remaining time, and for live classes
                // startCountdownTimer subtracts the paused duration: 600,000 ms left and 30,000
                // paused give 570,000.
                mPauseTime = System.currentTimeMillis() - mPauseTime;
                startCountdownTimer(mTimeRemaining, 0L);
            }
            isRun = true;
            CorePresenter.setmIsPaused(false);
        }
    }

    /**
     * Pauses and resumes the local song, storing the position in length and seeking back to it on
     * play.
     */
    private void pausePlayMusic() {
        if(mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                length = mediaPlayer.getCurrentPosition();
                mBinding.playPause.setBackgroundResource(R.drawable.play_button);
            } else {
                mediaPlayer.seekTo(length);
                mediaPlayer.start();
                mBinding.playPause.setBackgroundResource(R.drawable.pause_button);
            }
        }
    }

    /**
     * Applies initial panel offsets with zero-length animations: the workout message moves up by
     * its height and the music button right by its spacer width. The heart-rate and time panels
     * are shifted again on first use or when they were open; each step waits for its ready flag,
     * retrying every 100 ms.
     */
    private void initializeAnimations(){
        if(!mAnimationsInitialized) {
            mAcc = new AccelerateInterpolator();
            mDec = new DecelerateInterpolator();
            mAccDec = new AccelerateDecelerateInterpolator();
            mAnimationHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (readyToToggleMainLayout) {
                        readyToToggleMainLayout = false;
                        animateBYxy(mBinding.workoutMessage, 0, 0f, (float) -mBinding.workoutMessage.getHeight(), mAccDec, () -> readyToToggleMainLayout = true);
                    } else {
                        mAnimationHandler.postDelayed(this, 100);
                    }
                }
            });
            mAnimationHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (readyToToggleMusic) {
                        readyToToggleMusic = false;
                        animateBYxy(mBinding.musicBtnLayout, 0, (float) mBinding.musicBtnSpacer.getWidth(), 0f, mAccDec, () -> readyToToggleMusic = true);
                    } else {
                        mAnimationHandler.postDelayed(this, 100);
                    }
                }
            });
        }

        // Posted to hrBtn so the offset runs after it is laid out and uses a measured width.
        if(!mAnimationsInitialized || mHrOpen ){
            mBinding.hrBtn.post(() -> {
                mBinding.hrBtn.setVisibility(View.VISIBLE);
                mAnimationHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(readyToToggleHeartRate) {
                            readyToToggleHeartRate = false;
                            animateBYxy(mBinding.LLHeartRate, 0, (float) -mBinding.hrMonitorView.getWidth(), null, mAccDec
                                    , () -> readyToToggleHeartRate = true);
                            animateAlpha(mBinding.hrBtn, 0, 0f, mAccDec, null);
                        }else {
                            mAnimationHandler.postDelayed(this, 100);
                        }
                    }
                });
            });
        }


        // The time panel is moved by its popup width and its state reset to 0, closed.
        if(!mAnimationsInitialized || mTimerDetailsOpen ){
            mBinding.timerBtn.post(() -> {
                mAnimationHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(readyToToggleTimeDetails) {
                            readyToToggleTimeDetails = false;
                            animateBYxy(mBinding.LLWorkoutTime, 0, (float) mBinding.timerPopup.getWidth(), null, mAccDec
                                    , () -> readyToToggleTimeDetails = true);
                            animateAlpha(mBinding.timerBtn, 0, 0f, mAccDec, null);
                            mBikeDetailToggleState = 0;
                        }else {
                            mAnimationHandler.postDelayed(this, 100);
                        }
                    }
                });
            });
        }
        // Set last, so a rerun after music selection only reapplies the offsets of open panels.
        mAnimationsInitialized = true;
    }

    /**
     * Only when the freestyle-video preference is on: a muted video from the app's raw resources,
     * looped by freestyleExoplayerListener.
     */
    private void initializeFreestyleVideo() {
        if (PrefsInteractor.getFreestyleVideo(mContext)) {
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(
                    getContext(), Util.getUserAgent(getContext(), "Echelon Fit"));
            Uri rawVideoUri = RawResourceDataSource.buildRawResourceUri(R.raw.new_freestyle_ads);
            ExtractorMediaSource videoSource =
                    new ExtractorMediaSource.Factory(dataSourceFactory)
                            .createMediaSource(rawVideoUri);
            exoPlayer = ExoPlayerFactory.newSimpleInstance(getContext());
            mBinding.workoutVideo.setPlayer(exoPlayer);
            exoPlayer.setVolume(0);
            exoPlayer.addListener(freestyleExoplayerListener);
            exoPlayer.prepare(videoSource);
            exoPlayer.seekTo(0);
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * Wraps exoPlayer with Mux playback analytics, so it must run after exoPlayer is created. The
     * video title is the workout name and the viewer ids combine the user's email and id.
     */
    private void initializeMux() {
        customerPlayerData.setEnvironmentKey("YOUR_MUX_ENVIRONMENT_KEY");

        customerVideoData.setVideoTitle(mWorkoutItem.getName());

        customerPlayerData.setSubPropertyId(EchelonUserInteractor.getInstance().getUser().getLocal().getEmail() + EchelonUserInteractor.getInstance().getUser().getId());
        customerPlayerData.setViewerUserId(EchelonUserInteractor.getInstance().getUser().getLocal().getEmail() + EchelonUserInteractor.getInstance().getUser().getId());

        mMuxExoPlayer = new MuxStatsExoPlayer(mContext, exoPlayer, "workout-player", customerPlayerData,customerVideoData);
        Point mPoint = new Point();

        // The screen size is reported to the analytics wrapper along with the video surface.
        getActivity().getWindowManager().getDefaultDisplay().getSize(mPoint);
        mMuxExoPlayer.setScreenSize(mPoint.x, mPoint.y);
        mMuxExoPlayer.setPlayerView(mBinding.workoutVideo.getVideoSurfaceView());
    }

    /**
     * Builds the class video player. Video size is capped at the screen size, or at 854x480 when
     * the model prefix matches an entry in the list. Tracks adapt within that cap, the HLS source
     * allows non-IDR keyframes and chunkless preparation, and a non-zero start position is sought
     * before play; classes then request the music playlist.
     */
    private void initializeExoPlayer(long startPosition) {

        //set max video size based on tablet capabilities and devices
        final Display display = getActivity().getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        int tabletMaxWidth = size.x;
        int tabletMaxHeight = size.y;
        // Models of 4 characters or fewer give an empty prefix, which matches no entry.
        String modelPrefix = Build.MODEL.length() > 4 ? Build.MODEL.substring(0, 4) : "";
        ArrayList<String> tablets = new ArrayList<>();
        tablets.add("ECHTABLET");
        tablets.add("k960");
        tablets.add("LG-V520");
        tablets.add("Lenovo TB-X605F");
        tablets.add("Lenovo TB-X304L");
        tablets.add("Lenovo TB-X304N");
        tablets.add("TB-X304N");
        tablets.add("Lenovo TB-X304X");

        for (String tabletIdentifier : tablets) {
            if (modelPrefix.equalsIgnoreCase(tabletIdentifier)) {
                //low res
                tabletMaxWidth = 854;
                tabletMaxHeight = 480;
                break;
            }

        }

        // 2. Create the player
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory();

        defaultTrackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        defaultTrackSelector.setParameters(
                defaultTrackSelector.getParameters().buildUpon().setMaxVideoSize(tabletMaxWidth, tabletMaxHeight).build()
        );

        exoPlayer = ExoPlayerFactory.newSimpleInstance(mContext,   defaultTrackSelector);

        mBinding.workoutVideo.setPlayer(exoPlayer);

        initializeMux();

        Uri uri;
        // Live classes play the livestream URL, others the on-demand video URL.
        if (mIsLive) {
            uri = Uri.parse(mWorkoutItem.getLivestream().getUrl());
        } else {
            uri = Uri.parse(mWorkoutItem.getVUrl());
        }

        //initialize extractor
        HlsExtractorFactory extractorFactory = new DefaultHlsExtractorFactory(
                DefaultTsPayloadReaderFactory.FLAG_ALLOW_NON_IDR_KEYFRAMES);

        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "Acme Cycle"));
        MediaSource videoSource =
                new HlsMediaSource.Factory(dataSourceFactory)
                .setExtractorFactory(extractorFactory)
                .setAllowChunklessPreparation(true)
                .createMediaSource(uri);

        // Prepare the player with the source.
        exoPlayer.prepare(videoSource);

        // A zero start position plays from the beginning without a seek.
        if(startPosition != 0) {
            exoPlayer.seekTo(startPosition);
        }

        exoPlayer.setPlayWhenReady(true);

        //add event listener
        exoPlayer.addListener(exoPlayerEventListener);


        exoPlayer.setVolume(1.0f);


        // Freestyle has no streamed music, so the volume slider is hidden.
        if (!mIsFreestyle) {
            startMediaNet();
        } else {
            mHideVolume = true;
            mBinding.volumeSliderButton.setVisibility(View.GONE);
        }

    }

    /**
     * A playlist id of -1 means no separate music, so the volume control is hidden; otherwise the
     * playlist is requested with code 291.
     */
    private void startMediaNet() {
        if (mWorkoutItem.getPlaylistId() != -1) {
            presenter.getMedianetPlaylist(String.valueOf(mWorkoutItem.getPlaylistId()), 291);
        } else {
            mHideVolume = true;
            Toast.makeText(mContext, "Independent volume control is unavailable for this workout", Toast.LENGTH_LONG).show();
            mBinding.volumeSliderButton.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the track and offset matching how far into the class the user is, then requests that
     * track's stream.
     */
    private void getInitialMediaNetTrack() {
        long currentPlaylistTime = 0;
        mediaNetStartupSeekTime = 0;

        if (mIsLive) {
            //takes workout start date and time vs current date and time and figures out how far into the playlist we are
            Date now = Calendar.getInstance().getTime();
            currentPlaylistTime = now.getTime();
            Calendar startTime = Calendar.getInstance();
            startTime.setTime(mWorkoutStartDate);
            startTime.add(Calendar.MINUTE, -2);//account for the 2 min buffer before the class actually starts
            currentPlaylistTime -= startTime.getTime().getTime();

        } else if (mIsFromResume) {
            // A restored ride is offset by the time already ridden, mDuration minus
            // mTimeRemaining.
            currentPlaylistTime = mDuration - mTimeRemaining;
        }

        // Walks the playlist subtracting m:ss lengths until the offset falls inside a track. An
        // offset of 250,000 ms with tracks 3:00 and 4:00 leaves 70,000 after the first, which fits
        // the second, so index 1 starts at 70,000. With 3 s or less left the next track starts at
        // 0; the walk wraps and stops after 1000 steps, and durations not in two parts are
        // skipped.
        if (currentPlaylistTime > 0) {
            for (int i = 0; currentPlaylistTime > 0  && i < 1000; i++) {
                MediaNetTrack currentTrack = mMediaNetPlaylist.get(i % mMediaNetPlaylist.size());
                String[] trackDuration = currentTrack.getDuration().split(":");

                if (trackDuration.length == 2) {
                    long trackLength = (Integer.parseInt(trackDuration[0]) * 60000) + (Integer.parseInt(trackDuration[1]) * 1000);
                    if (trackLength >= currentPlaylistTime) {
                        if (trackLength - currentPlaylistTime <= 3000) {
                            i++; //if there is less than 3 seconds left in this track, go to the next one and start at beginning
                            mediaNetStartupSeekTime = 0;
                        } else {
                            mediaNetStartupSeekTime = currentPlaylistTime;
                        }
                        mCurrentMediaNetIndex = i % mMediaNetPlaylist.size();
                        break;
                    } else {
                        currentPlaylistTime -= trackLength;
                    }
                }
            }
        }

        // With no positive offset the current index, 0 at first, is used from its start.
        getMediaNetTrack(mCurrentMediaNetIndex % mMediaNetPlaylist.size());

    }

    /**
     * Requests the stream location for one track with code 292. An empty playlist or an
     * out-of-range index hides the volume control instead.
     */
    private void getMediaNetTrack(int index) {
        if (mMediaNetPlaylist == null || mMediaNetPlaylist.isEmpty() || index < 0 || index >= mMediaNetPlaylist.size()) {
            mHideVolume = true;
            Toast.makeText(mContext, "Independent volume control is unavailable for this workout", Toast.LENGTH_LONG).show();
            mBinding.volumeSliderButton.setVisibility(View.GONE);
        } else {
            JSONObject trackStreamInfo = new JSONObject();
            try {
                trackStreamInfo.put("userId", EchelonUserInteractor.getInstance().getUser().getSqlId());
                trackStreamInfo.put("trackId", mMediaNetPlaylist.get(index).getTrackid());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            presenter.postGetMedianetStream(trackStreamInfo.toString(), 292);
        }

    }

    /**
     * Creates the music player on first use, with a listener that plays the stored next location
     * when a track ends and re-arms end watching when one is ready. It then prepares
     * mCurrentMediaNetUrl, seeks to the startup offset and plays.
     */
    private void playNextTrackWhenReady() {

        if (mediaNetExoPlayer == null) {
            mediaNetExoPlayer = ExoPlayerFactory.newSimpleInstance(mContext);
            mediaNetExoPlayer.addListener(medianetEventListener);
            mediaNetExoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if (playbackState == Player.STATE_ENDED) {
                        mediaNetStartupSeekTime = 0;
                        playNextTrackWhenReady();
                    }
                    if (playbackState == Player.STATE_READY) {
                        mListenForTrackEnd = true;
                    }
                }
            });
            // Music starts silent; the volume slider sets its level.
            mediaNetExoPlayer.setVolume(0);
        }

        if (mediaNetDataSourceFactory == null) {
            mediaNetDataSourceFactory =
                    new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "Acme Cycle"));
        }

        MediaSource audioSource =
                new HlsMediaSource.Factory(mediaNetDataSourceFactory).createMediaSource(Uri.parse(mCurrentMediaNetUrl));

        mediaNetExoPlayer.prepare(audioSource);
        mediaNetExoPlayer.seekTo(mediaNetStartupSeekTime);
        mediaNetExoPlayer.setPlayWhenReady(true);

        checkToReadyNextStream();

    }

    /**
     * After 1.5 s, replaces the track-end ticker with a three-hour (10,800,000 ms) ticker firing
     * every second. Within 10 s of the track's end it advances the index and requests the next
     * stream once; that reply only stores the location, and the ENDED listener plays it.
     */
    private void checkToReadyNextStream() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mListenForTrackEnd = true;
                if (mMusicTimer != null) {
                    mMusicTimer.cancel();
                    mMusicTimer = null;
                }

                mMusicTimer = new CountDownTimer(10800000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (!mListenForTrackEnd) {
                            return;
                        } else {
                            if (Math.abs(mediaNetExoPlayer.getDuration()) - mediaNetExoPlayer.getCurrentPosition() < 10000) {
                                if (mListenForTrackEnd) {
                                    mListenForTrackEnd = false;
                                    mCurrentMediaNetIndex++;
                                    mediaNetStartupSeekTime = 0;
                                    getMediaNetTrack(mCurrentMediaNetIndex % mMediaNetPlaylist.size());
                                }
                            }
                        }

                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            }
        }, 1500);
    }

    /**
     * Shows the now-playing card with cover, name and artist: it fades in over 1 s, starts fading
     * out over 1 s at 6 s, and is then removed from layout.
     */
    void displayCurrentTrack(MediaNetTrack currentTrack) {
        ConstraintLayout notification = mBinding.nowPlayingNotification;

        ImageView albumcover = mBinding.albumCoverView;
        albumcover.setClipToOutline(true);
        Glide.with(mContext).load(currentTrack.getAlbumCoverArt()).skipMemoryCache(true).into(albumcover);
        mBinding.songName.setText(currentTrack.getTrackName());
        mBinding.artistName.setText("By: " + currentTrack.getArtistName());

        animateAlpha(notification, 0, 0f, new LinearInterpolator(), null);

        notification.setVisibility(View.VISIBLE);
        animateAlpha(notification, 1000, 1.0f, new LinearInterpolator(), null);

        notification.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateAlpha(notification, 1000, 0f, new LinearInterpolator(), new Runnable() {
                    @Override
                    public void run() {
                        notification.setVisibility(View.GONE);
                    }
                });
            }
        }, 6000);
    }

    @Subscribe
    public void onConnectionStatusEvent(ConnectionStatusEvent ev) {
        manageConnectionResponse(ev.connectionStatus, ev.connectionType);
    }

    /**
     * Asks the equipment to start once it reports initialised and no workout has started; an
     * uninitialised report clears mWorkoutStarted so a later initialisation starts it again. The
     * first stats event sets mWorkoutStarted.
     */
    @Subscribe
    public void onInitializedEvent(InitializedEvent ev) {
        if(ev.initialized && !mWorkoutStarted && mHasBluetoothPermission) {
            EventBus.getDefault().post(new StartWorkoutEvent(true));
        }
        if(!ev.initialized) {
            mWorkoutStarted = false;
        }
    }

    /**
     * Applies a connection status on the UI thread. Status 1 is connected: type 1 marks a rower,
     * type 2 a treadmill, anything else a bike with the regular timer layout; the stats panel
     * appears and the equipment starts if ready. Status 0 is disconnected: calories and distance
     * are saved, watts set to 0 so calories stop, and the connect button returns.
     */
    private void manageConnectionResponse(final int status, final int type) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(status == 1) { //connected
                        mBinding.deviceSelectView.setVisibility(View.GONE);
                        mIsRower = type == 1;
                        mIsTreadmill = type == 2;
                        if(!mIsRower && !mIsTreadmill) {
                            mBinding.statsTimerLayout.setOnLongClickListener(null);
                            mBinding.regularTimerLayout.setVisibility(View.VISIBLE);
                        }
                        toggleConnToggle("connected");
                        // A connection before the first leaderboard display cancels the pending
                        // stretch (0); one after it keeps 2 so showStats shrinks the board back.
                        mShouldStretchInitial = mShouldStretchInitial == 2 ? 2 : 0;

                        showStats();
                        if (CorePresenter.getConnectionInitialized() && !mWorkoutStarted) {
                            if(mHasBluetoothPermission) {
                                EventBus.getDefault().post(new StartWorkoutEvent(true));
                            }
                        }

                    } else if (status == 0){ //disconnected
                        mIsFromResume = true;
                        mSavedCalories = myCalories;
                        mSavedDistance = distance;
                        currentWatts = 0;
                        toggleConnToggle("disconnected");

                    }
                }
            });
        }
    }

    /**
     * Clears the running sums when the pre-start countdown ends or a pause runs past the start, so
     * warm-up effort is not counted; resistance restarts at 1.
     */
    private void resetWorkoutStats() {
        mCount = 0;
        cad = 0;
        wattsv = 0;
        resis = 1;
    }

    /**
     * Bike stats. Events are dropped for a live class not yet started, after completion, or after
     * the end lock. Watts and count are always taken, totals only while the ride runs. Views are
     * updated through mainThread, since EventBus delivers on the posting thread by default.
     */
    @Subscribe
    public void onBikeStatsEvent(BikeStatsEvent ev) {
        if((mIsLive && !mCanUpdateLiveStats) || mCompletionShown || mEndStatsLocked) {
            return;
        }
        if(!mWorkoutStarted) {
            mWorkoutStarted = true;
        }

        DecimalFormat df = new DecimalFormat("0");
        df.setRoundingMode(RoundingMode.DOWN);
        DecimalFormat df1 = new DecimalFormat("0.0");

        currentWatts = ev.currentWatts;
        mCount = ev.count;

        if (startRide && classStarted && isRun && !mCompletionShown && !mEndStatsLocked) {
            wattsv = ev.wattsv;
            maxw = ev.maxw;
            cad = ev.cad;
            maxcad = ev.maxcad;
            myCalories = ev.myCalories;
            resis = ev.resis;
            currentResistance = ev.currentResistance;
            resistance = ev.resistance;
            maxres = ev.maxres;
            cadence = ev.cadence;
            output = ev.output;
            distance = ev.distance;
        }
        if(!rideEnded) {
            mainThread.post(() -> {
                    setupBikeValues();

                // Averages are truncated sums over the count; with no samples the divisor is 1.
                mRAvgView.setText(String.format(Locale.getDefault(), "%d", resis / Math.max(mCount, 1)));
                mResistanceValueView.setText(String.format(Locale.getDefault(), "%d", currentResistance));
                mRMaxView.setText(String.format(Locale.getDefault(), "%d", maxres));

                mOutputValueView.setText(df.format(currentWatts));
                mOpAvgView.setText(df.format(wattsv / Math.max(mCount, 1)));
                mOpMaxView.setText(df.format(maxw));

                // Total output is wattsv / 1000 truncated: 153,400 shows 153. The number string is
                // passed as the format, so it prints unchanged.
                mTotalOutputValueView.setText(String.format(Integer.toString((int)(wattsv/1000)), Locale.US));

                // From here the same format object rounds half up for the cadence average.
                df.setRoundingMode(RoundingMode.HALF_UP);
                mCadenceValueView.setText(String.format(Integer.toString(ev.rpm), Locale.US));
                mCadMaxView.setText(String.format(Integer.toString((int)maxcad), Locale.US));
                mCadAvgView.setText(df.format(cad / Math.max(mCount, 1)));

                mCaloriesValueView.setText(String.valueOf((int)myCalories));

                // Distance and speed arrive in km and km/h; imperial divides by 1.609, so 16.09 km
                // shows 10.0.
                if(PrefsInteractor.getMetric(mContext)) {
                    mDistanceValueView.setText(df1.format(distance));
                    mSpeedValueView.setText(df1.format((ev.speed)));
                } else {
                    mDistanceValueView.setText(df1.format(distance/1.609));
                    mSpeedValueView.setText(df1.format((ev.speed/1.609)));
                }
            });
        }

    }

    /**
     * Rower stats, with the same gates as the bike handler. The count is taken only while the ride
     * runs, and nothing is shown until it is non-zero. Distance is assigned on the main thread,
     * where the views and the pace panel are updated.
     */
    @Subscribe
    public void onRowerStatsEvent(RowerStatsEvent event) {
        if (mIsLive && !mCanUpdateLiveStats) return;
        if (mCompletionShown || mEndStatsLocked) return;

        if (!mWorkoutStarted) mWorkoutStarted = true;

        int elapsedTime = event.time;
        int spm = event.spm;
        double speed = event.speed;
        double rowDistance = event.distance;
        int t500 = event.time500;
        currentWatts = event.currentWatts;
        mIsRower = true;
        if (startRide && classStarted && isRun && !mCompletionShown && !mEndStatsLocked) {
            mCount = event.count;
            wattsv = event.wattsv;
            maxw = event.maxw;
            cad = event.cad;
            maxcad = event.maxcad;
            myCalories = event.myCalories;
            currentResistance = event.currentResistance;
            resis = event.resis;
            resistance = event.resistance;
            maxres = event.maxres;
            cadence = event.cadence;
            output = event.output;
        }
        if (mCount == 0) return;

        DecimalFormat mMiles = new DecimalFormat("0");
        mMiles.setRoundingMode(RoundingMode.DOWN);

        DecimalFormat mMilesDistanceFormat = new DecimalFormat("0.00");

        mainThread.post(() -> {
            distance = event.distance;
            if (!rideEnded) {
                mainThread.post(() -> {
                    setupRowerValues();
                    mRAvgView.setText(String.format(Locale.getDefault(), "%d", (resis  / Math.max(mCount, 1))));
                    mResistanceValueView.setText(String.format(Locale.getDefault(), "%d", currentResistance));
                    mRMaxView.setText(String.format(Locale.getDefault(), "%d", maxres));
                    mOutputValueView.setText(mMiles.format(currentWatts));
                    mOpAvgView.setText(mMiles.format(wattsv / Math.max(mCount, 1)));
                    mOpMaxView.setText(mMiles.format(maxw));
                    mTotalOutputValueView.setText(String.format(Integer.toString((int) (wattsv / 1000)), Locale.US));
                    mMiles.setRoundingMode(RoundingMode.HALF_UP);
                    mCadenceValueView.setText(String.format(Integer.toString(spm), Locale.US));
                    mCadMaxView.setText(String.format(Integer.toString((int)maxcad), Locale.US));
                    mCadAvgView.setText(mMiles.format(cad / Math.max(mCount, 1)));
                    mCaloriesValueView.setText(String.valueOf((int) myCalories));
                    // With the meters preference distance is multiplied by 1000 and speed
                    // converted from km/h to m/s: 18 km/h gives 18 * 1000 / 3600 = 5.00.
                    if (PrefsInteractor.getRowerMeters(mContext)) {
                        mDistanceValueView.setText(mMilesDistanceFormat.format(distance * 1000));
                        mSpeedValueView.setText(mMilesDistanceFormat.format(((speed * 1000) / 3600)));
                    } else {
                        mDistanceValueView.setText(mMilesDistanceFormat.format(distance));
                        mSpeedValueView.setText(mMilesDistanceFormat.format(speed));
                    }
                });
            }

            // Ride details panel: pace per 500 or average pace
            if (mBikeDetailToggleState == 4) {
                // Pace per 500 is given in seconds and shown as mm:ss: 125 gives 02:05. It shows
                // 00:00 before any distance or with no strokes.
                int minutes = t500 / 60;
                int seconds = t500 % 60;
                String time = (minutes > 9 ? minutes : "0" + minutes) + ":" + (seconds > 9 ? seconds : "0" + seconds);
                mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_rower_pace));
                if (distance < 0.005 || spm == 0) {
                    mBinding.textRideDetails.setText("00:00");
                } else {
                    mBinding.textRideDetails.setText(time);
                }
            } else if (mBikeDetailToggleState == 5) {
                // Average pace is elapsedTime / (2 * rowDistance), capped at 3600: 600 with
                // distance 1.5 gives 600 / 3 = 200, shown as 03:20.
                double msec = elapsedTime / (2 * rowDistance);
                msec = Math.min(msec, 3600);
                int minutes = (int) (msec / 60);
                int seconds = (int) (msec % 60);
                String time = (minutes > 9 ? minutes : "0" + minutes) + ":" + (seconds > 9 ? seconds : "0" + seconds);
                mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_rower_avg));
                if (distance < 0.005) {
                    mBinding.textRideDetails.setText("00:00");
                } else {
                    mBinding.textRideDetails.setText(time);
                }
            }
        });
    }

    /**
     * Treadmill stats, with the same gates. Speed comes from SpeedChangedEvent and is shown in
     * both the speed and cadence columns; imperial divides speed, average and max by 1.609.
     * Without a separate monitor the treadmill's heart rate feeds the panel.
     */
    @Subscribe
    public void onTreadmillStatsEvent(TreadmillStatsEvent event) {
        if (mIsLive && !mCanUpdateLiveStats) return;
        if (mCompletionShown || mEndStatsLocked) return;

        if (!mWorkoutStarted) mWorkoutStarted = true;

        int hr = event.hr;

        mIsTreadmill = true;
        if (startRide && classStarted && isRun && !mCompletionShown && !mEndStatsLocked) {
            mCount = event.count;
            currentResistance = event.currentResistance;
            currentWatts = event.currentWatts;
            wattsv = event.wattsv;
            maxw = event.maxw;
            myCalories = event.myCalories;
            resis = event.resis;
            resistance = event.resistance;
            cad = event.cad;
            maxcad = event.maxcad;
            maxres = event.maxres;
            cadence = event.cadence;
            output = event.output;
        }
        if (mCount == 0) return;


        DecimalFormat mMiles = new DecimalFormat("0");
        mMiles.setRoundingMode(RoundingMode.DOWN);
        DecimalFormat mMilesDistanceFormat = new DecimalFormat("0.0");


        mainThread.post(() -> {
            distance = event.distance;
            if (!rideEnded) {
                mainThread.post(() -> {
                    setupTreadmillValues();
                    mRAvgView.setText(String.format(Locale.getDefault(), "%d", (resis  / Math.max(mCount, 1))));
                    mResistanceValueView.setText(String.format(Locale.getDefault(), "%d", currentResistance));
                    mRMaxView.setText(String.format(Locale.getDefault(), "%d", maxres));
                    mOutputValueView.setText(mMiles.format(currentWatts));
                    mOpAvgView.setText(mMiles.format(wattsv / Math.max(mCount, 1)));
                    mOpMaxView.setText(mMiles.format(maxw));
                    mTotalOutputValueView.setText(String.format(Integer.toString((int) (wattsv / 1000)), Locale.US));
                    mMiles.setRoundingMode(RoundingMode.HALF_UP);
                    mCaloriesValueView.setText(String.valueOf((int) myCalories));
                    double sp, av, mx;
                    if (PrefsInteractor.getMetric(mContext)) {
                        sp = mCurrentSpeed;
                        av = cad;
                        mx = maxcad;
                        mDistanceValueView.setText(mMilesDistanceFormat.format(distance));
                    } else {
                        sp = mCurrentSpeed / 1.609;
                        av = cad / 1.609;
                        mx = maxcad / 1.609;
                        mDistanceValueView.setText(mMilesDistanceFormat.format(distance/1.609));
                    }

                    mSpeedValueView.setText(mMilesDistanceFormat.format(sp));
                    mCadenceValueView.setText(mMilesDistanceFormat.format(sp));
                    mCadMaxView.setText(mMilesDistanceFormat.format(mx));
                    mCadAvgView.setText(mMilesDistanceFormat.format(av / Math.max(mCount, 1)));
                    if (!mHRMConnected) {
                        // Needs heartRateMonitor, which exists only with location permission. The
                        // percent of max truncates: 150 of 190 gives 78.
                        int maxHeartRate = heartRateMonitor.getMaxHeartRate();
                        int zone = (int) ((double) hr / maxHeartRate * 100);
                        String hrZone = heartRateMonitor.getZone(maxHeartRate, hr);
                        updateHeartRateInfo(hr, zone, hrZone);
                    }
                });
            }
        });
    }

    /**
     * Incline becomes the current level and raises the max; an incline of 0 is shown as 0.
     */
    @Subscribe
    public void onInclineChangedEvent(InclineChangedEvent event) {
        int incline = event.incline;
        currentResistance = incline;
        if (incline > maxres) maxres = incline;
    }

    /**
     * Each speed sample is added to the cad sum that gives the average, and raises the max.
     */
    @Subscribe
    public void onSpeedChangedEvent(SpeedChangedEvent event) {
        double speedInKmh = event.speedInKmh;
        mCurrentSpeed = speedInKmh;
        cad += speedInKmh;
        if (speedInKmh > maxcad) maxcad = speedInKmh;
    }

    /**
     * Level 0 is shown as 1; the max uses the raw level.
     */
    @Subscribe
    public void onResistanceEvent(ResistanceEvent event) {
        int level = event.resistance;
        currentResistance = level == 0 ? 1 : level;
        if (level > maxres) maxres = level;
    }

    /**
     * Collapses or expands the timer row. Collapsing moves the timer, the stats background and, if
     * not collapsed, the stats layout down by the timer height, then stretches the leaderboard by
     * that height; expanding returns the timer to translation 0 and moves the others back up.
     */
    private void timerToggleClick() {
        if (!readyToToggleWorkoutStats) return;
        readyToToggleWorkoutStats = false;

        int timerViewHeight;

        if (!mTimerCollapsed) {
            timerViewHeight = mTimerHeight;
            animateBYxy(mBinding.statsTimerLayout, 500, null, (float) timerViewHeight,
                    mAcc, () -> {
                        readyToToggleWorkoutStats = true;
                        mTimerCollapsed = true;
                        animateStretch(mBinding.leaderBoardLL, 500, timerViewHeight);
                    });
            animateBYxy(mBinding.mainStatsBackground, 500, null, (float) timerViewHeight,
                    mAcc, null);
            if (!mMainstatsCollapsed) {
                animateBYxy(mBinding.mainStatsLayout, 500, null, (float) timerViewHeight,
                        mAcc, () -> readyToToggleWorkoutStats = true);
            }
        } else {
            timerViewHeight = -mTimerHeight;
            animateXY(mBinding.statsTimerLayout, 500, null, 0f,
                    mAcc, () -> {
                        readyToToggleWorkoutStats = true;
                        mTimerCollapsed = false;
                        animateStretch(mBinding.leaderBoardLL, 500, timerViewHeight);
                    });
            animateBYxy(mBinding.mainStatsBackground, 500, null, (float) timerViewHeight,
                    mAcc, null);
            if (!mMainstatsCollapsed) {
                animateBYxy(mBinding.mainStatsLayout, 500, null, (float) timerViewHeight,
                        mAcc, () -> readyToToggleWorkoutStats = true);
            }
        }
    }

    /**
     * Collapses or expands the main stats by both flags. Collapsing moves the stats down by the
     * container height (timer open) or the stats height (timer collapsed) and stretches the
     * leaderboard by the stats height; expanding returns the stats to the timer height or 0 and
     * shrinks the board. The arrow turns 180 degrees each way.
     */
    private void statsClick() {
        if (!readyToToggleWorkoutStats) return;
        readyToToggleWorkoutStats = false;
        int statsViewHeight, containerHeight;
        if (!mMainstatsCollapsed && !mTimerCollapsed) {
            statsViewHeight = mMainStatsHeight;
            containerHeight = mMainContainerHeight;
            animateRotation(mBinding.openCloseStats, 500, -180, mAcc, null);
            animateBYxy(mBinding.mainStatsLayout, 500, null, (float) containerHeight,
                    mAcc, () -> {
                        readyToToggleWorkoutStats = true;
                        mMainstatsCollapsed = true;
                        animateStretch(mBinding.leaderBoardLL, 500, statsViewHeight);
                    });
            animateBYxy(mBinding.mainStatsBackground, 500, null, (float) statsViewHeight,
                    mAcc, null);
        } else if (mTimerCollapsed && !mMainstatsCollapsed) {
            statsViewHeight = mMainStatsHeight;
            containerHeight = mMainStatsHeight;
            animateRotation(mBinding.openCloseStats, 500, -180, mAcc, null);
            animateBYxy(mBinding.mainStatsLayout, 500, null, (float) containerHeight,
                    mAcc, () -> {
                        readyToToggleWorkoutStats = true;
                        mMainstatsCollapsed = true;
                        animateStretch(mBinding.leaderBoardLL, 500, statsViewHeight);
                    });
            animateBYxy(mBinding.mainStatsBackground, 500, null, (float) statsViewHeight,
                    mAcc, null);
        } else if (mTimerCollapsed && mMainstatsCollapsed) {
            statsViewHeight = -mMainStatsHeight;
            containerHeight = mTimerHeight;
            animateRotation(mBinding.openCloseStats, 500, 180, mAcc, null);
            animateXY(mBinding.mainStatsLayout, 500, null, (float) containerHeight,
                    mAcc, () -> {
                        readyToToggleWorkoutStats = true;
                        mMainstatsCollapsed = false;
                        animateStretch(mBinding.leaderBoardLL, 500, statsViewHeight);
                    });

            animateBYxy(mBinding.mainStatsBackground, 500, null, (float) statsViewHeight,
                    mAcc, null);
        } else {
            statsViewHeight = -mMainStatsHeight;
            containerHeight = 0;
            animateRotation(mBinding.openCloseStats, 500, 180, mAcc, null);
            animateXY(mBinding.mainStatsLayout, 500, null, (float) containerHeight,
                    mAcc, () -> {
                        readyToToggleWorkoutStats = true;
                        mMainstatsCollapsed = false;
                        animateStretch(mBinding.leaderBoardLL, 500, statsViewHeight);
                    });
        }
    }

    /**
     * Needs the slot positions from adjustSizes. The selected stat's screen x is compared with the
     * middle slot to tell whether it came from the left or middle slot, and the previous big stat
     * moves into that slot before the value pointers are re-aimed.
     */
    private void defineStatLayoutPointers(int newStat) {

        // currentBigStat = what is currently big
        // newStat = what was just selected

        // No action needed if the selected stat was already selected
        if (newStat == currentBigStat) {
            return;
        }

        // define the views for animating
        switch (newStat) {
            // cadence
            case CADENCE_BIG: {
                int[] animateFromLoc = new int[2];
                mBinding.cadenceContainer.getLocationOnScreen(animateFromLoc);
                // finally - the new stat is 'in-place' and viewable.
                final Runnable outputAnimationEnd = new Runnable() {
                    @Override
                    public void run() {
                        mBinding.cadenceLayoutBig.statLayoutBig.setVisibility(View.VISIBLE);
                        mBinding.cadenceLayout.statFullLayoutRoot.setVisibility(View.GONE);
                        animateAlpha(mBinding.cadenceContainer, 200, 1.0f, new LinearInterpolator(), null);
                    }
                };

                animateAlpha(mBinding.cadenceContainer, 200, 0.2f, new LinearInterpolator(), null);
                // first - move the selected stat into the big position
                animateX(mBinding.cadenceContainer, 500, (float) outputLoc[0], new LinearInterpolator(), outputAnimationEnd);

                // second - move the previous big stat back into the position of the selected small stat
                if (currentBigStat == OUTPUT_BIG) {
                    final Runnable previousStatAnimationEnd = new Runnable() {
                        @Override
                        public void run() {
                            mBinding.outputLayout.statFullLayoutRoot.setVisibility(View.VISIBLE);
                            mBinding.outputLayoutBig.statLayoutBig.setVisibility(View.GONE);
                            animateAlpha(mBinding.outputContainer, 200, 1.0f, new LinearInterpolator(), null);
                        }
                    };
                    animateAlpha(mBinding.outputContainer, 200, 0.2f, new LinearInterpolator(), null);
                    if (animateFromLoc[0] < resistanceLoc[0]) {
                        // the selected stat came from the left small position
                        animateX(mBinding.outputContainer, 500, (float) cadenceLoc[0], new LinearInterpolator(), previousStatAnimationEnd);
                        setLeftAndMiddle(mBinding.outputLayout, mBinding.resistanceLayout);
                    } else {
                        // the selected stat came from the right small position,
                        // so its left dividers are hidden
                        animateX(mBinding.outputContainer, 500, (float) resistanceLoc[0], new LinearInterpolator(), previousStatAnimationEnd);
                        mBinding.cadenceLayout.statLeftDivBottom.setVisibility(View.INVISIBLE);
                        mBinding.cadenceLayout.statLeftDivTop.setVisibility(View.INVISIBLE);
                        setLeftAndMiddle(mBinding.resistanceLayout, mBinding.outputLayout);
                    }
                } else {
                    final Runnable previousStatAnimationEnd = new Runnable() {
                        @Override
                        public void run() {
                            mBinding.resistanceLayoutBig.statLayoutBig.setVisibility(View.GONE);
                            mBinding.resistanceLayout.statFullLayoutRoot.setVisibility(View.VISIBLE);
                            animateAlpha(mBinding.resistanceContainer, 200, 1.0f, new LinearInterpolator(), null);
                        }
                    };
                    animateAlpha(mBinding.resistanceContainer, 200, 0.2f, new LinearInterpolator(), null);
                    if (animateFromLoc[0] < resistanceLoc[0]) {
                        // the selected stat came from the left small position
                        animateX(mBinding.resistanceContainer, 500, (float) cadenceLoc[0], new LinearInterpolator(), previousStatAnimationEnd);
                        setLeftAndMiddle(mBinding.resistanceLayout, mBinding.outputLayout);
                    } else {
                        // the selected stat came from the right small position,
                        // so its left dividers are hidden
                        animateX(mBinding.resistanceContainer, 500, (float) resistanceLoc[0], new LinearInterpolator(), previousStatAnimationEnd);
                        mBinding.cadenceLayout.statLeftDivBottom.setVisibility(View.INVISIBLE);
                        mBinding.cadenceLayout.statLeftDivTop.setVisibility(View.INVISIBLE);
                        setLeftAndMiddle(mBinding.outputLayout, mBinding.resistanceLayout);
                    }
                }

                // third - initialize the view pointers of the stats
                mOutputValueView = mBinding.outputLayout.statBigValue;
                mOpMaxView = mBinding.outputLayout.statMaxValue;
                mOpAvgView = mBinding.outputLayout.statAvgValue;
                mResistanceValueView = mBinding.resistanceLayout.statBigValue;
                mRMaxView = mBinding.resistanceLayout.statMaxValue;
                mRAvgView = mBinding.resistanceLayout.statAvgValue;
                mCadenceValueView = mBinding.cadenceLayoutBig.statAltBigValue;
                mCadMaxView = mBinding.cadenceLayoutBig.statAltMaxValue;
                mCadAvgView = mBinding.cadenceLayoutBig.statAltAvgValue;

            }
            break;
            // resistance
            case RESISTANCE_BIG: {
                int[] animateFromLoc = new int[2];
                mBinding.resistanceContainer.getLocationOnScreen(animateFromLoc);
                // finally - the new stat is 'in-place' and viewable.
                final Runnable outputAnimationEnd = new Runnable() {
                    @Override
                    public void run() {
                        mBinding.resistanceLayoutBig.statLayoutBig.setVisibility(View.VISIBLE);
                        mBinding.resistanceLayout.statFullLayoutRoot.setVisibility(View.GONE);
                        animateAlpha(mBinding.resistanceContainer, 200, 1.0f, new LinearInterpolator(), null);
                    }
                };

                animateAlpha(mBinding.resistanceContainer, 200, 0.2f, new LinearInterpolator(), null);
                // first - move the selected stat into the big position
                animateX(mBinding.resistanceContainer, 500, (float) outputLoc[0], new LinearInterpolator(), outputAnimationEnd);

                // second - move the previous big stat back into the position of the selected small stat
                if (currentBigStat == OUTPUT_BIG) {
                    final Runnable previousStatAnimationEnd = new Runnable() {
                        @Override
                        public void run() {
                            mBinding.outputLayout.statFullLayoutRoot.setVisibility(View.VISIBLE);
                            mBinding.outputLayoutBig.statLayoutBig.setVisibility(View.GONE);
                            animateAlpha(mBinding.outputContainer, 200, 1.0f, new LinearInterpolator(), null);
                        }
                    };
                    animateAlpha(mBinding.outputContainer, 200, 0.2f, new LinearInterpolator(), null);
                    if (animateFromLoc[0] < resistanceLoc[0]) {
                        // the selected stat came from the left small position
                        animateX(mBinding.outputContainer, 500, (float) cadenceLoc[0], new LinearInterpolator(), previousStatAnimationEnd);
                        setLeftAndMiddle(mBinding.outputLayout, mBinding.cadenceLayout);
                    } else {
                        // the selected stat came from the right small position,
                        // so its left dividers are hidden
                        animateX(mBinding.outputContainer, 500, (float) resistanceLoc[0], new LinearInterpolator(), previousStatAnimationEnd);
                        mBinding.resistanceLayout.statLeftDivBottom.setVisibility(View.INVISIBLE);
                        mBinding.resistanceLayout.statLeftDivTop.setVisibility(View.INVISIBLE);
                        setLeftAndMiddle(mBinding.cadenceLayout, mBinding.outputLayout);
                    }
                } else {
                    final Runnable previousStatAnimationEnd = new Runnable() {
                        @Override
                        public void run() {
                            mBinding.cadenceLayoutBig.statLayoutBig.setVisibility(View.GONE);
                            mBinding.cadenceLayout.statFullLayoutRoot.setVisibility(View.VISIBLE);
                            animateAlpha(mBinding.cadenceContainer, 200, 1.0f, new LinearInterpolator(), null);
                        }
                    };
                    animateAlpha(mBinding.cadenceContainer, 200, 0.2f, new LinearInterpolator(), null);
                    if (animateFromLoc[0] < resistanceLoc[0]) {
                        // the selected stat came from the left small position
                        animateX(mBinding.cadenceContainer, 500, (float) cadenceLoc[0], new LinearInterpolator(), previousStatAnimationEnd);
                        setLeftAndMiddle(mBinding.cadenceLayout, mBinding.outputLayout);
                    } else {
                        // the selected stat came from the right small position,
                        // so its left dividers are hidden
                        animateX(mBinding.cadenceContainer, 500, (float) resistanceLoc[0], new LinearInterpolator(), previousStatAnimationEnd);
                        mBinding.resistanceLayout.statLeftDivBottom.setVisibility(View.INVISIBLE);
                        mBinding.resistanceLayout.statLeftDivTop.setVisibility(View.INVISIBLE);
                        setLeftAndMiddle(mBinding.outputLayout, mBinding.cadenceLayout);
                    }
                }

                // third - initialize the view pointers of the stats
                mOutputValueView = mBinding.outputLayout.statBigValue;
                mOpMaxView = mBinding.outputLayout.statMaxValue;
                mOpAvgView = mBinding.outputLayout.statAvgValue;
                mResistanceValueView = mBinding.resistanceLayoutBig.statAltBigValue;
                mRMaxView = mBinding.resistanceLayoutBig.statAltMaxValue;
                mRAvgView = mBinding.resistanceLayoutBig.statAltAvgValue;
                mCadenceValueView = mBinding.cadenceLayout.statBigValue;
                mCadMaxView = mBinding.cadenceLayout.statMaxValue;
                mCadAvgView = mBinding.cadenceLayout.statAvgValue;

            }
            break;
            // output
            case OUTPUT_BIG: {
                int[] animateFromLoc = new int[2];
                mBinding.outputContainer.getLocationOnScreen(animateFromLoc);

                // finally - the new stat is 'in-place' and viewable.
                final Runnable outputAnimationEnd = new Runnable() {
                    @Override
                    public void run() {
                        mBinding.outputLayoutBig.statLayoutBig.setVisibility(View.VISIBLE);
                        mBinding.outputLayout.statFullLayoutRoot.setVisibility(View.GONE);
                        animateAlpha(mBinding.outputContainer, 200, 1.0f, new LinearInterpolator(), null);
                    }
                };

                animateAlpha(mBinding.outputContainer, 200, 0.2f, new LinearInterpolator(), null);
                // first - move the selected stat into the big position
                animateX(mBinding.outputContainer, 500, (float) outputLoc[0], new LinearInterpolator(), outputAnimationEnd);

                // second - move the previous big stat back into the position of the selected small stat
                if (currentBigStat == CADENCE_BIG) {
                    final Runnable previousStatAnimationEnd = new Runnable() {
                        @Override
                        public void run() {
                            mBinding.cadenceLayout.statFullLayoutRoot.setVisibility(View.VISIBLE);
                            mBinding.cadenceLayoutBig.statLayoutBig.setVisibility(View.GONE);
                            animateAlpha(mBinding.cadenceContainer, 200, 1.0f, new LinearInterpolator(), null);
                        }
                    };
                    animateAlpha(mBinding.cadenceContainer, 200, 0.2f, new LinearInterpolator(), null);
                    if (animateFromLoc[0] < resistanceLoc[0]) {
                        // the selected stat came from the left small position
                        animateX(mBinding.cadenceContainer, 500, (float) cadenceLoc[0], new LinearInterpolator(), previousStatAnimationEnd);
                        setLeftAndMiddle(mBinding.cadenceLayout, mBinding.resistanceLayout);
                    } else {
                        // the selected stat came from the right small position,
                        // so its left dividers are hidden
                        animateX(mBinding.cadenceContainer, 500, (float) resistanceLoc[0], new LinearInterpolator(), previousStatAnimationEnd);
                        mBinding.outputLayout.statLeftDivBottom.setVisibility(View.INVISIBLE);
                        mBinding.outputLayout.statLeftDivTop.setVisibility(View.INVISIBLE);
                        setLeftAndMiddle(mBinding.resistanceLayout, mBinding.cadenceLayout);
                    }
                } else {
                    final Runnable previousStatAnimationEnd = new Runnable() {
                        @Override
                        public void run() {
                            mBinding.resistanceLayoutBig.statLayoutBig.setVisibility(View.GONE);
                            mBinding.resistanceLayout.statFullLayoutRoot.setVisibility(View.VISIBLE);
                            animateAlpha(mBinding.resistanceContainer, 200, 1.0f, new LinearInterpolator(), null);
                        }
                    };
                    animateAlpha(mBinding.resistanceContainer, 200, 0.2f, new LinearInterpolator(), null);
                    if (animateFromLoc[0] < resistanceLoc[0]) {
                        // the selected stat came from the left small position
                        animateX(mBinding.resistanceContainer, 500, (float) cadenceLoc[0], new LinearInterpolator(), previousStatAnimationEnd);
                        setLeftAndMiddle(mBinding.resistanceLayout, mBinding.cadenceLayout);
                    } else {
                        // the selected stat came from the right small position,
                        // so its left dividers are hidden
                        animateX(mBinding.resistanceContainer, 500, (float) resistanceLoc[0], new LinearInterpolator(), previousStatAnimationEnd);
                        mBinding.outputLayout.statLeftDivBottom.setVisibility(View.INVISIBLE);
                        mBinding.outputLayout.statLeftDivTop.setVisibility(View.INVISIBLE);
                        setLeftAndMiddle(mBinding.cadenceLayout, mBinding.resistanceLayout);
                    }
                }

                // third - initialize the view pointers of the stats
                mOutputValueView = mBinding.outputLayoutBig.statAltBigValue;
                mOpMaxView = mBinding.outputLayoutBig.statAltMaxValue;
                mOpAvgView = mBinding.outputLayoutBig.statAltAvgValue;
                mResistanceValueView = mBinding.resistanceLayout.statBigValue;
                mRMaxView = mBinding.resistanceLayout.statMaxValue;
                mRAvgView = mBinding.resistanceLayout.statAvgValue;
                mCadenceValueView = mBinding.cadenceLayout.statBigValue;
                mCadMaxView = mBinding.cadenceLayout.statMaxValue;
                mCadAvgView = mBinding.cadenceLayout.statAvgValue;
            }
            break;
        }

        // LAST STEP!
        currentBigStat = newStat;

    }

    /**
     * Moves the distance and speed fields into the first layout's extras and calories and total
     * output into the second's, setting their titles and showing the second layout's left
     * dividers.
     */
    private void setLeftAndMiddle(WorkoutStatSectionTypeFullBinding activeStat, WorkoutStatSectionTypeFullBinding statLeft) {

        mDistanceValueView = activeStat.statExtraOneValue;
        activeStat.statExtraOneTitle.setText(mDistanceType);

        mSpeedValueView = activeStat.statExtraTwoValue;
        activeStat.statExtraTwoTitle.setText(mSpeedType);

        mCaloriesValueView = statLeft.statExtraOneValue;
        statLeft.statExtraOneTitle.setText(mContext.getString(R.string.workout_calories));

        mTotalOutputValueView = statLeft.statExtraTwoValue;
        statLeft.statExtraTwoTitle.setText(mContext.getString(R.string.workout_total_output));
        statLeft.statLeftDivTop.setVisibility(View.VISIBLE);
        statLeft.statLeftDivBottom.setVisibility(View.VISIBLE);

    }

    /**
     * Creates the monitor with this fragment as its listener; readings arrive in
     * updateHeartRateInfo.
     */
    private void initializeHeartRateMonitor() {
        heartRateMonitor = new HeartRateMonitorCombined(mContext, WorkoutFragment.this);
    }

    /**
     * Receives each reading: the sum and count feed the average, and the panel is updated on the
     * main thread. A reading of 0 shows the spinner instead of a number.
     */
    @Override
    public void updateHeartRateInfo(int hr, int hrPctMax, String zone) {
        mHRBetweenConnectionAndStats = false;
        heartRate = hr;
        mTotalHeartRate += hr;
        mHeartRateCount++;

        mainThread.post(() -> {
            mBinding.hrAltLoadingView.setVisibility(View.GONE);
            mBinding.hrTitleText.setVisibility(View.VISIBLE);
            mBinding.hrValueText.setVisibility(View.VISIBLE);
            mBinding.hrHeartImage.setVisibility(View.VISIBLE);
            mBinding.hrZoneText.setVisibility(View.VISIBLE);
            mBinding.hrZoneMaxDivider.setVisibility(View.VISIBLE);
            mBinding.hrSwatchLayout.setVisibility(View.VISIBLE);
            mBinding.hrMaxText.setVisibility(View.VISIBLE);

            mBinding.hrMaxText.setText(String.format(mContext.getString(R.string.hr_max), String.valueOf(hrPctMax)) + "%");
            mBinding.hrZoneText.setText(String.format(mContext.getString(R.string.hr_zone), zone));

            int heartColor;

            if (hr == 0) {
                mBinding.hrValueText.setVisibility(View.INVISIBLE);
                mBinding.spinKit.setVisibility(View.VISIBLE);
            } else {
                mBinding.hrValueText.setVisibility(View.VISIBLE);
                mBinding.spinKit.setVisibility(View.GONE);

                mBinding.hrValueText.setText(String.valueOf(hr));
            }

            // The zone picks the heart colour; zones 0, 1, 9, empty and any unlisted value use
            // blue.
            switch (zone) {
                case "9":
                case "1":
                case "0":
                case "":
                default:

                    heartColor = ContextCompat.getColor(mContext, R.color.hrBlue);
                    break;
                case "2":

                    heartColor = ContextCompat.getColor(mContext, R.color.hrGreen);
                    break;
                case "3":

                    heartColor = ContextCompat.getColor(mContext, R.color.hrYellow);
                    break;
                case "4":

                    heartColor = ContextCompat.getColor(mContext, R.color.hrOrange);
                    break;
                case "5":

                    heartColor = ContextCompat.getColor(mContext, R.color.hrRed);
                    break;

            }
            mBinding.hrHeartImage.setColorFilter(heartColor, PorterDuff.Mode.SRC_IN);

            // Swatches up to the zone are lit: zone 3 lights green and yellow and dims orange and
            // red to 0.30. The zone must parse as an integer here.
            mBinding.hrSwatchGreen.setAlpha(Integer.parseInt(zone) >= 2 ? 1.0f : 0.30f);
            mBinding.hrSwatchYellow.setAlpha(Integer.parseInt(zone) >= 3 ? 1.0f : 0.30f);
            mBinding.hrSwatchOrange.setAlpha(Integer.parseInt(zone) >= 4 ? 1.0f : 0.30f);
            mBinding.hrSwatchRed.setAlpha(Integer.parseInt(zone) >= 5 ? 1.0f : 0.30f);

            mHRColorZone = zone;
        });
    }

    /**
     * On connection with the panel closed, the monitor view shows and, if the panel is offset, it
     * is marked open and ShowHeartRateRunnable runs 3 s later. A connection also shows a
     * connecting message until the first reading hides it; after 30 s the hidden text becomes a
     * retrying message.
     */
    @Override
    public void isHeartRateMonitorConnected(boolean hrmConencted) {
        mHRMConnected = hrmConencted;

        if (hrmConencted && !mHrOpen) {
            mainThread.post(() -> {
                mBinding.hrMonitorView.setVisibility(View.VISIBLE);
                mBinding.hrBtn.setImageResource(R.drawable.heart_outline);
                if (mBinding.LLHeartRate.getTranslationX() != 0) {
                    readyToToggleHeartRate = false;
                    mHrOpen = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new ShowHeartRateRunnable(WorkoutFragment.this).run();
                        }
                    }, 3000);
                }
            });
        } else {
            mainThread.post(() -> {
                mBinding.hrBtn.setImageResource(R.drawable.disconnected_heart);

            });
        }
        if (hrmConencted) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    mHRBetweenConnectionAndStats = true;
                    mBinding.hrTitleText.setVisibility(View.INVISIBLE);
                    mBinding.hrValueText.setVisibility(View.INVISIBLE);
                    mBinding.hrHeartImage.setVisibility(View.INVISIBLE);
                    mBinding.hrZoneText.setVisibility(View.INVISIBLE);
                    mBinding.hrZoneMaxDivider.setVisibility(View.INVISIBLE);
                    mBinding.hrSwatchLayout.setVisibility(View.INVISIBLE);
                    mBinding.hrMaxText.setVisibility(View.INVISIBLE);

                    mBinding.hrAltLoadingView.setVisibility(View.VISIBLE);
                    String string = "Connecting to heart rate...";
                    mBinding.hrAltLoadingView.setText(string);
                    mHRHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mHRBetweenConnectionAndStats = false;
                            String string = "HR monitor not responding...retrying";
                            mBinding.hrAltLoadingView.setText(string);
                        }
                    }, 30000);

                }
            });
        }
    }

    /**
     * Joins a ride on the API thread: live classes send the id as lid, on-demand as oid, freestyle
     * neither. The reply (code 3) sets mRideId; an error repeats the join.
     */
    private void joinRide() {
        mApiHandler.post(new Runnable() {
            @Override
            public void run() {
                String lid = "", oid = "";
                if (!mIsFreestyle) {
                    if (mIsLive) {
                        lid = mWorkoutItem.getId();
                    } else {
                        oid = mWorkoutItem.getId();
                    }
                }

                String body = "{ " +
                        "\"uid\":\"" + EchelonUserInteractor.getInstance().getUser().getId() +
                        "\", \"lid\":\"" + lid + "\", \"oid\":\"" + oid + "\" }";

                presenter.postJoinRide(body, 3);
            }
        });
    }

    /**
     * Once a ride id exists, fills any missed seconds and then sends data, ts, lastOp and
     * heartRate (hrPoints / 60) on the API thread with code 4; an error repeats the update.
     */
    private void updateRide() {
        if (mRideId == null) {
            return;
        }
        mApiHandler.post(new Runnable() {
            @Override
            public void run() {

                //this checks if we missed some
                updateRideData();

                String body = "{\"ride\":\"" + mRideId + "\", \"data\": " + mRideData + ", \"ts\": " + currentWorkoutTimer + ", \"lastOp\": " + (int) (wattsv / 1000) + ", \"heartRate\": " + (hrPoints / 60.0) + "}";
                presenter.postUpdateRide(body, 4);
            }
        });
    }

    private void updateRideData() {
        //ride data check for missing timestamps
        for (int i = mLastTimeStamp; i > currentWorkoutTimer; i--) {
            updateDataString(i);
        }
        // Example: last 120 and now 117 writes 120, 119 and 118; 117 is written by the next call.
        mLastTimeStamp = currentWorkoutTimer;
    }

    //update the leaderboard
    private void updateLeaderboard(final int calledFrom) {
        // Builds the request on the API thread and drops it while one is pending. ts is the
        // countdown second plus 2, and the friends and heart-rate flags are added when active.
        mApiHandler.post(new Runnable() {
            @Override
            public void run() {

                if (mLeaderboardUpdating) {
                    return;
                }

                tempTrackCall++;

                String type = mIsLive ? "live" : "ondemand";
                int ts = currentWorkoutTimer + 2;

                String body = "{\"user\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\", \"" + type + "\": \"" + mWorkoutItem.getId() + "\", \"ts\": \"" + ts + "\", ";

                if (mFriendsToggled) {
                    body += "\"friends\": \"true\", ";
                }

                if (mCurrentBoardType.equals("hr")) {
                    body += "\"heartrate\": \"true\", ";
                }

                // A page append (code 10) is sent only with a real page; a full reload (code 9)
                // omits the page when it is -1, asking for the user's own page.
                if (calledFrom == 10) {
                    if (mCurrentPage != -1) {
                        body += "\"page\": \"" + mCurrentPage + "\", \"ride\": \"" + mRideId + "\"}";
                        mLeaderboardUpdating = true;
                        presenter.postGetLeaderboard(body, calledFrom);
                    }
                } else {
                    //a page of -1 sends no page param
                    if (mCurrentPage == -1) {
                        body += "\"ride\": \"" + mRideId + "\"}";
                    } else {
                        body += "\"page\": \"" + mCurrentPage + "\", \"ride\": \"" + mRideId + "\"}";
                    }
                    mLeaderboardUpdating = true;
                    presenter.postGetLeaderboard(body, calledFrom);
                }
            }
        });
    }

    /**
     * Leaves the ride on the API thread: distance is converted to miles unless metric, freestyle
     * always counts as finished, and a treadmill also sends its resistance as incline. The reply
     * code is 5, an error repeats the leave, and a customer form post follows.
     */
    private void leaveRide() {
        mApiHandler.post(new Runnable() {
            @Override
            public void run() {

                if (mExpiredLive) {
                    myCalories = mSavedCalories;
                    distance = mSavedDistance;

                    try {
                        mRideData = new JSONObject(mDataString.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                double finalDistance;
                String unit;
                if (PrefsInteractor.getMetric(mContext)) {
                    finalDistance = distance;
                    unit = "kilometers";
                } else {
                    finalDistance = distance / 1.609;
                    unit = "miles";
                }

                if (mIsFreestyle) {
                    isHalfway = true;
                }

                String body = "{\"ride\":\"" + mRideId + "\", \"data\":" + mRideData +
                        ", \"finished\":" + isHalfway + ", \"cals\":" + myCalories +
                        ", \"cadence\":" + cadence + ", \"distance\":" + finalDistance + ", \"unit\":\"" + unit +
                        "\", \"lastOp\":" + (int) (wattsv / 1000) + ", \"heartRate\":" + (hrPoints / 60.0) +
                        ", \"resis\":" + resistance;

                if (mIsTreadmill) {
                    body += ", \"incline\": " + resistance + "}";
                } else {
                    body += "}";
                }

                presenter.postLeaveRide(body, 5);

                makeHumanaCall();
            }
        });
    }

    /**
     * Only for users whose customer flag is set: posts a form with the MD5 of the email as token,
     * a timestamp, an equipment id by type, output, calories, weight, cadence, distance, average
     * heart rate, elapsed seconds and watts, with code 301.
     */
    private void makeHumanaCall() {
        if (EchelonUserInteractor.getInstance().getUser().getCustomerIsHumana()) {

            String email = getMd5Hash(EchelonUserInteractor.getInstance().getUser().getLocal().getEmail());
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            String equipmentId;

            if (mIsConnectBike || mIsFlexBike || mIsSport) {
                equipmentId = "24";
            } else if (mIsTreadmill) {
                equipmentId = "9";
            } else if (mIsRower) {
                equipmentId = "25";
            } else {
                equipmentId = "30";
            }

            String description = mWorkoutItem.getName() + " - " + mWorkoutItem.getInst();

            FormBody formBody = new FormBody.Builder()
                    .addEncoded("token", email == null ? "" : email)
                    .addEncoded("timestamp", time)
                    .addEncoded("equipmentid", equipmentId)
                    .addEncoded("locationid", String.valueOf(9999))
                    .addEncoded("score", String.valueOf((int) ((wattsv / 1000))))
                    .addEncoded("desc", description)
                    .addEncoded("calories", String.valueOf(calories))
                    .addEncoded("weight", String.valueOf(EchelonUserInteractor.getInstance().getUser().getWeight()))
                    .addEncoded("steps", String.valueOf(cadence))
                    .addEncoded("distance", String.valueOf(distance))
                    .addEncoded("heart", String.valueOf(mTotalHeartRate / Math.max(mHeartRateCount, 1)))
                    .addEncoded("duration", String.valueOf(elapsed))
                    .addEncoded("watts", String.valueOf(wattsv))
                    .build();

            presenter.postHumana(formBody, 301);
        }
    }

    /**
     * Lowercase hex MD5. (0xFF & b) | 0x100 always has three hex digits and characters 1 to 2 keep
     * the zero-padded byte: 0x0a gives 10a, kept as 0a; -1 gives 1ff, kept as ff. Returns null if
     * MD5 is unavailable, which the caller sends as empty.
     */
    private String getMd5Hash(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(in.getBytes(StandardCharsets.UTF_8));
            byte[] messageDigest = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte b : messageDigest) {
                hexString.append(Integer.toHexString(0xFF & b | 0x100).substring(1, 3));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Records the class as done in its program, with code 6.
     */
    private void submitProgramClass() {
        mApiHandler.post(new Runnable() {
            @Override
            public void run() {
                String body = "{\"pid\": \"" + mProgramId + "\",\"cid\": \"" + mWorkoutItem.getId() + "\"}";
                presenter.postSubmitProgress(body, 6);
            }
        });
    }

    /**
     * Equipment users start on the main board, others on the heart-rate board; versus and friends
     * start off.
     */
    private void resetLeaderBoardFilters() {
        LeaderBoardManager.getInstance().setEchelon((mIsConnectBike || mIsRower || mIsSport || mIsTreadmill));
        LeaderBoardManager.getInstance().setHrZone(!(mIsConnectBike || mIsRower || mIsSport || mIsTreadmill));
        LeaderBoardManager.getInstance().setVs(false);
        LeaderBoardManager.getInstance().setFriends(false);
    }

    private void updateLeaderBoardList() {
        currentLeaderBoard.clear();
        currentLeaderBoard.addAll(leaderBoardList);
        updateRecyclerView();
    }

    /**
     * Adds points each tick by zone: 1 adds 5, 2 adds 10, 3 adds 15, 4 adds 20, while 0, 5 and
     * other values add nothing. A minute in zone 2 adds 600, sent as 10 after dividing by 60.
     */
    private void updateHrPoints() {
        switch (mHRColorZone) {
            case "0":
                hrPoints += 0.0f;
                break;
            case "1":
                hrPoints += 5.0f;
                break;
            case "2":
                hrPoints += 10.0f;
                break;
            case "3":
                hrPoints += 15.0f;
                break;
            case "4":
                hrPoints += 20.0f;
                break;
            case "5":
                hrPoints += 0.0f;
                break;
        }

    }

    /**
     * Appends two entries for a second: hr plus the second, holding hrPoints / 60, and the second
     * alone, holding total output. From {} with hrPoints 30 and wattsv 153,400 at second 120 it
     * builds {"hr120":0.5, "120":153}; later calls add a comma first.
     */
    private void updateDataString(final int timeStamp) {
        String hrKey = "hr" + timeStamp;
        final String outputKey = Integer.toString(timeStamp);

        if (mDataString.lastIndexOf("}") != -1) {
            mDataString.deleteCharAt(mDataString.lastIndexOf("}"));
        }

        if (mDataString.length() > 1) {
            mDataString.append(", ");
        }

        mDataString.append("\"")
                .append(hrKey).append("\":").append(hrPoints / 60.0).append(", \"")
                .append(outputKey).append("\":").append((int) (wattsv / 1000)).append("}");

        try {
            mRideData = new JSONObject(mDataString.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pushes the list to the adapter on the main thread, scrolls to the mark and, on the first
     * display, stretches the leaderboard by the stats-container height.
     */
    private void updateRecyclerView() {
        mainThread.post(() -> {
            leaderBoardAdapter.updateList(currentLeaderBoard, (int) mUserOutput, mUserHeartRate, mIsLive);
            leaderBoardAdapter.notifyDataSetChanged();

            autoScrollToMark();

            if (mShouldStretchInitial == 1) {
                animateStretch(mBinding.leaderBoardLL, 0, mMainContainerHeight);
                mShouldStretchInitial = 2;
            }
        });
    }

    @Override
    public void retryScan() {
        EventBus.getDefault().post(new RefreshScanEvent(true));
    }

    /**
     * After the next layout, compares the user's rank with the ranks of the first and last visible
     * rows: a better rank pins the self card at the top, a worse one at the bottom, otherwise both
     * hide. The listener removes itself so it runs once.
     */
    private void checkForPinCard() {
        mBinding.leaderView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.leaderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int firstPosition = ((LinearLayoutManager) mBinding.leaderView.getLayoutManager()).findFirstVisibleItemPosition();
                int lastPosition = ((LinearLayoutManager) mBinding.leaderView.getLayoutManager()).findLastVisibleItemPosition();

                if (firstPosition == -1 || lastPosition == -1 || getActivity() == null
                        || leaderBoardList == null || leaderBoardList.isEmpty()
                            || firstPosition >= leaderBoardList.size()
                            || lastPosition >= leaderBoardList.size()) {
                    return;
                }

                int rankOfUserAtTopOfList = leaderBoardList.get(firstPosition).getRank();

                if (mUserRank < rankOfUserAtTopOfList) {
                    setPinnedDetails(mBinding.topIncludedSelf, mBinding.topIncludedSelf.getVisibility() == View.VISIBLE);
                    mBinding.topIncludedSelf.setVisibility(View.VISIBLE);
                    TextView positionText = mBinding.topIncludedSelf.findViewById(R.id.positionText);
                    positionText.setTextColor(mContext.getResources().getColor(R.color.white));
                    mBinding.bottomIncludedSelf.setVisibility(View.INVISIBLE);
                } else if (mUserRank > leaderBoardList.get(lastPosition).getRank()) {
                    setPinnedDetails(mBinding.bottomIncludedSelf, mBinding.bottomIncludedSelf.getVisibility() == View.VISIBLE);
                    mBinding.topIncludedSelf.setVisibility(View.INVISIBLE);
                    mBinding.bottomIncludedSelf.setVisibility(View.VISIBLE);
                    TextView positionText = mBinding.bottomIncludedSelf.findViewById(R.id.positionText);
                    positionText.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    mBinding.topIncludedSelf.setVisibility(View.INVISIBLE);
                    mBinding.bottomIncludedSelf.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Fills a pinned self card: rank plus 1, the nickname or first name with last initial (the
     * last name must be non-empty), gender initial and city, and heart rate or output by board
     * type with - for 0. The picture loads only when the card was not already showing.
     */
    private void setPinnedDetails(View includedSelf, boolean alreadyVisible) {
        EchelonUser user = EchelonUserInteractor.getInstance().getUser();
        LinearLayout pinnedLeaderCard = includedSelf.findViewById(R.id.LL_leader_card);
        pinnedLeaderCard.setBackground(ContextCompat.getDrawable(mContext, R.drawable.workout_pinned_user_background));

        //rank
        TextView positionText = includedSelf.findViewById(R.id.positionText);
        positionText.setText(String.valueOf(mUserRank + 1));

        //name
        TextView leaderName = includedSelf.findViewById(R.id.leaderName);
        leaderName.setText(user.getNickName().isEmpty() ?
                user.getFirstName() + " " + user.getLastName().substring(0, 1) + "."
                : user.getNickName());

        //info
        TextView info = includedSelf.findViewById(R.id.leaderInfo);
        String infoText = "";
        if (!user.getGender().isEmpty() && !user.getCity().isEmpty()) {
            String genderInitial = user.getGender().substring(0, 1).toUpperCase();
            infoText = genderInitial + " - " + user.getCity();
        } else if (!user.getCity().isEmpty()) {
            infoText =  user.getCity();
        }
        info.setText(infoText);

        //stat
        if (mCurrentBoardType.equals("hr")) {
            TextView leaderStat = includedSelf.findViewById(R.id.leaderStat);
            leaderStat.setText(mUserHeartRate != 0 ? String.valueOf(mUserHeartRate) : "-");
        } else {
            TextView leaderStat = includedSelf.findViewById(R.id.leaderStat);
            leaderStat.setText(mUserOutput != 0 ? String.valueOf((int) mUserOutput) : "-");
        }

        //image
        if (!alreadyVisible) {
            if (!user.getPUrl().isEmpty()) {
                includedSelf.findViewById(R.id.initials).setVisibility(View.INVISIBLE);
                Glide.with(mContext)
                        .load(user.getPUrl())
                        .skipMemoryCache(true)
                        .fitCenter()
                        .circleCrop()
                        .into((ImageView) includedSelf.findViewById(R.id.leaderProfile));
            } else {
                includedSelf.findViewById(R.id.initials).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Caps video size after repeated buffering: at the third event 960x544, from the fifth
     * 854x480; counts 1, 2 and 4 leave the cap as it is.
     */
    private void lowerResolution() {
        if (mBufferCounter >= 5) {
            DefaultTrackSelector.Parameters parameters = defaultTrackSelector.getParameters()
                    .buildUpon()
                    .setMaxVideoSize(854, 480)
                    .build();
            defaultTrackSelector.setParameters(parameters);
        } else if (mBufferCounter == 3) {
            DefaultTrackSelector.Parameters parameters = defaultTrackSelector.getParameters()
                    .buildUpon()
                    .setMaxVideoSize(960, 544)
                    .build();
            defaultTrackSelector.setParameters(parameters);
        }
    }

    private void checkIfLiveClassHasStarted() {
        classStarted = true;
    }

    /**
     * For the user's own page the mark is the user's row within its 10-row page: rank 47 gives row
     * 7 with no offset. The pin check runs after the resulting scroll.
     */
    private void autoScrollToMark() {

        if (mCurrentPage == -1) {
            mScrollBackToMark = mUserRank % 10;
            mTopItemOffset = 0;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.leaderView.getLayoutManager();
        if (layoutManager != null) {
            mBinding.leaderView.getViewTreeObserver()
                    .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            mBinding.leaderView.getViewTreeObserver()
                                    .removeOnScrollChangedListener(this);
                            checkForPinCard();

                        }
                    });
            layoutManager.scrollToPositionWithOffset(mScrollBackToMark, mTopItemOffset);
        }
    }

    /**
     * On-demand compares the player position with the player duration / 2.22; live compares
     * elapsed milliseconds with mDuration / 2.22. For 2,700,000 ms the threshold is 1,216,216, so
     * a position of 1,300,000 counts.
     */
    private void checkIfHalfWay() {
        if ((exoPlayer != null && exoPlayer.getDuration() != -1) || (exoPlayer != null && mDuration != 0)) {
            int currentDuration = (int) exoPlayer.getCurrentPosition();
            int halfOfmDuration = (int) (mDuration / 2.22);
            int halfOfExoplayerDuration = (int) (exoPlayer.getDuration() / 2.22);

            if (!mIsLive) {
                isHalfway = currentDuration >= halfOfExoplayerDuration;
            } else {
                isHalfway = (elapsed * 1000) >= halfOfmDuration;
            }

            exoPlayer.getCurrentTimeline();
        }
    }

    /**
     * Sets mDuration and the start delay for the mode. Live: delay is start time minus now,
     * negative once started, and mDuration is converted to milliseconds on the first call.
     * Freestyle: two hours. On-demand: the player duration, with a delay of minus elapsed after
     * buffering or a refresh.
     */
    private void setCountDownTimer() {
        Long workoutDelay = new Long(0);
        if (mIsLive) {
            Calendar calendar = Calendar.getInstance();
            long timeC = calendar.getTime().getTime();

            calendar.setTime(mWorkoutStartDate);
            long time = calendar.getTime().getTime();
            Long millisBuffer = time - timeC;

            workoutDelay = workoutDelay + millisBuffer;
            if (mFirstStartLive) {
                mDuration = mDuration * 1000;
                mFirstStartLive = false;
            }
        } else if (mIsFreestyle) {
            mDuration = 7200000;
        } else {
            if (mBufferCounter > 0 || mIsFromRefresh) {
                workoutDelay = Long.valueOf(-elapsed * 1000);
            }
            mDuration = (int) exoPlayer.getDuration();
        }

        startCountdownTimer(mDuration, workoutDelay);
    }

    /**
     * Three modes. A null delay is overtime after a live class ends; a live positive delay is the
     * pre-start countdown; otherwise the main countdown runs for duration plus delay, less the
     * paused time for live classes: 5 minutes after a live start with mDuration 2,700,000 it runs
     * 2,400,000.
     */
    private void startCountdownTimer(long duration, Long workoutDelay) {
        if (workoutDelay == null) {
            mClassTime = new CountDownTimer(mDuration, 1000) {
                public void onTick(long millisUntilFinished) {

                    // Overtime shows 00:00 remaining and a plus-prefixed time.
                    String timeRemainingString = String.format(Locale.getDefault(), "%02d:%02d", 0, 0);
                    mBinding.workoutTimeRemaining.setText(timeRemainingString);

                    //If countdown goes over 0, add more time to elapsed time
                    elapsed++;
                    // The overtime value adds the class length to the time over: with mDuration
                    // 2,700,000 and 2,699,000 left it is 2701 s, shown as +45:01.
                    long secondsTotalOver = ((mDuration + (mDuration - millisUntilFinished)) / 1000);
                    long secondsOver = secondsTotalOver % 60;
                    long minutesOver = secondsTotalOver / 60;
                    String timeOverString = String.format(Locale.getDefault(), "%02d:%02d", minutesOver, secondsOver);
                    mBinding.workoutTimeElapsed.setText("+" + timeOverString);
                    mBinding.workoutTimeElapsed.setTextColor(mContext.getColor(R.color.ar_yellow));


                    switch (mBikeDetailToggleState) {
                        case 1:

                            if (mIsFreestyle) {
                                mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_time_elapsed));
                                mBinding.textRideDetails.setText(timeOverString);
                            } else {
                                mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_time_remaining));
                                mBinding.textRideDetails.setText(timeRemainingString);
                            }
                            mBinding.textRideDetails.setTextColor(mContext.getColor(R.color.white));
                            break;
                        case 2:
                            Date currentTime = new Date();
                            String date = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(currentTime);
                            mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_current_time));
                            mBinding.textRideDetails.setText(date);
                            break;
                        case 3:
                            mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_time_elapsed));
                            mBinding.textRideDetails.setText("+" + timeOverString);
                            mBinding.textRideDetails.setTextColor(mContext.getColor(R.color.ar_yellow));
                            break;
                        case 4:
                            if (distance == 0) {
                                mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_rower_pace));
                                mBinding.textRideDetails.setText("00:00");
                                mBinding.textRideDetails.setTextColor(mContext.getColor(R.color.white));
                            }
                            break;
                        case 5:
                            if (distance == 0) {
                                mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_rower_avg));
                                mBinding.textRideDetails.setText("00:00");
                            }
                            break;
                    }
                    mTimeRemaining = null;

                    // Timestamps continue below zero in overtime, and ride updates, leaderboard
                    // refreshes, points and calories continue on every tick.
                    currentWorkoutTimer--;
                    if (mLastTimeStamp == -1) {
                        mLastTimeStamp = currentWorkoutTimer;
                    }

                    if (resetToUserCounter == 0) {
                        if (!mScrollAppendActive) {
                            updateLeaderboard(9);
                        }
                        resetToUserCounter = RESET_TO_USER_COUNT;
                    }

                    updateRide();

                    resetToUserCounter--;

                    updateHrPoints();

                    calculateCalories();
                }

                public void onFinish() {

                }
            }.start();
        } else if (mIsLive && workoutDelay > 0) {
            // Pre-start: the bar fills as the delay elapses, and mTimeRemaining holds minus the
            // time until start.
            mBinding.timerProgressBar.setMax(workoutDelay.intValue());
            mClassTime = new CountDownTimer(workoutDelay, 1000) {
                public void onTick(long millisUntilFinished) {
                    long secondsUntilStart = (millisUntilFinished / 1000) % 60;
                    long minutesUntilStart = (millisUntilFinished / 1000) / 60;
                    String timeUntilStart = String.format(Locale.getDefault(), "%02d:%02d", minutesUntilStart, secondsUntilStart);

                    long millisElapsed = workoutDelay - millisUntilFinished;
                    long secondsElapsedLong = (millisElapsed / 1000) % 60;
                    long minutesElapsedLong = (millisElapsed / 1000) / 60;
                    String timeElapsed = String.format(Locale.getDefault(), "%02d:%02d", minutesElapsedLong, secondsElapsedLong);

                    if (resetToUserCounter == 0) {
                        if (!mScrollAppendActive) {
                            updateLeaderboard(9);
                        }
                        resetToUserCounter = RESET_TO_USER_COUNT;
                    }
                    resetToUserCounter--;

                    mTimeRemaining = -millisUntilFinished;

                    mBinding.workoutTimeRemaining.setText(timeUntilStart);
                    mBinding.workoutTimeElapsed.setText(timeElapsed);
                    mBinding.timerProgressBar.setProgress((int) millisElapsed);

                    switch (mBikeDetailToggleState) {
                        case 1:
                            mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_time_until));
                            mBinding.textRideDetails.setText(timeUntilStart);
                            break;
                        case 2:
                            Date currentTime = new Date();
                            String date = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(currentTime);
                            mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_current_time));
                            mBinding.textRideDetails.setText(date);
                            break;
                        case 3:
                            mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_time_elapsed));
                            mBinding.textRideDetails.setText(timeElapsed);
                            break;
                        case 4:
                            if (distance == 0) {
                                mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_rower_pace));
                                mBinding.textRideDetails.setText("00:00");
                                mBinding.textRideDetails.setTextColor(mContext.getColor(R.color.white));
                            }
                            break;
                        case 5:
                            if (distance == 0) {
                                mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_rower_avg));
                                mBinding.textRideDetails.setText("00:00");
                            }
                            break;
                    }
                    calculateCalories();
                }

                // At the start the main countdown begins with no delay and the pre-start sums are
                // cleared.
                public void onFinish() {
                    startCountdownTimer(mDuration, 0L);
                    resetWorkoutStats();
                }
            }.start();
        } else {
            mBinding.timerProgressBar.setMax(mDuration);
            // Main countdown.
            mClassTime = new CountDownTimer(duration + workoutDelay - (mIsLive ? mPauseTime : 0), 1000) {
                public void onTick(long millisUntilFinished) {
                    long secondsRemaining = (millisUntilFinished / 1000) % 60;
                    long minutesRemaining = (millisUntilFinished / 1000) / 60;
                    String timeRemainingString = String.format(Locale.getDefault(), "%02d:%02d", minutesRemaining, secondsRemaining);

                    // Elapsed is measured from mDuration: 2,700,000 minus 2,100,000 left is
                    // 600,000, shown as 10:00.
                    long millisElapsed = mDuration - millisUntilFinished;
                    long secondsElapsedLong = (millisElapsed / 1000) % 60;
                    long minutesElapsedLong = (millisElapsed / 1000) / 60;
                    String timeElapsedString = String.format(Locale.getDefault(), "%02d:%02d", minutesElapsedLong, secondsElapsedLong);

                    // The timestamp is whole seconds left: 2,100,999 ms gives 2100.
                    currentWorkoutTimer = (int) (millisUntilFinished / 1000);

                    if (mLastTimeStamp == -1) {
                        mLastTimeStamp = currentWorkoutTimer;
                    }

                    elapsed++;
                    mTimeRemaining = millisUntilFinished;

                    // Persisting starts on the first main tick with the ride id and music state.
                    if (!mSavingStarted) {
                        CorePresenter.startSaving(mIsLive, mIsFreestyle, mRideId, mDuration, mWorkoutItem, mTimeRemaining, currentSongPath, currentSongPosition, currentPositionInSong, mMusicType, mMusicSearchValue);
                        mSavingStarted = true;
                    }

                    mainThread.post(() -> {
                        // Freestyle shows elapsed time, a full bar and the infinity symbol;
                        // classes refresh the leaderboard and the ride only while running.
                        if (mIsFreestyle) {
                            if (isRun) {
                                mBinding.workoutTimeElapsed.setText(timeElapsedString);
                                mBinding.timerProgressBar.setProgress(7200000);
                                mBinding.workoutTimeRemaining.setText(DecimalFormatSymbols.getInstance().getInfinity());

                                updateHrPoints();
                            }
                        } else {
                            if (isRun) {
                                if (resetToUserCounter == 0) {
                                    if (!mScrollAppendActive) {
                                        updateLeaderboard(9);
                                    }
                                    resetToUserCounter = RESET_TO_USER_COUNT;
                                }

                                updateRide();

                                resetToUserCounter--;

                                updateHrPoints();
                            }

                            mBinding.workoutTimeRemaining.setText(timeRemainingString);
                            mBinding.workoutTimeElapsed.setText(timeElapsedString);
                            mBinding.timerProgressBar.setProgress((int) millisElapsed);
                        }


                        switch (mBikeDetailToggleState) {
                            case 1:
                                if (mIsFreestyle) {
                                    mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_time_elapsed));
                                    mBinding.textRideDetails.setText(timeElapsedString);
                                } else {
                                    mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_time_remaining));
                                    mBinding.textRideDetails.setText(timeRemainingString);
                                }
                                break;
                            case 2:
                                Date currentTime = new Date();
                                String date = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(currentTime);
                                mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_current_time));
                                mBinding.textRideDetails.setText(date);
                                break;
                            case 3:
                                mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_time_elapsed));
                                mBinding.textRideDetails.setText(timeElapsedString);
                                break;
                            case 4:
                                if (distance == 0) {
                                    mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_rower_pace));
                                    mBinding.textRideDetails.setText("00:00");
                                    mBinding.textRideDetails.setTextColor(mContext.getColor(R.color.white));
                                }
                                break;
                            case 5:
                                if (distance == 0) {
                                    mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_rower_avg));
                                    mBinding.textRideDetails.setText("00:00");
                                }
                                break;
                        }
                        calculateCalories();
                    });
                }

                // At the end it shows 00:00 and the full length; live classes continue into
                // overtime, on-demand classes wait for the video to end.
                public void onFinish() {
                    mainThread.post(() -> {
                        String timeRemainingString = String.format(Locale.getDefault(), "%02d:%02d", 0, 0);
                        mBinding.workoutTimeRemaining.setText(timeRemainingString);

                        long secondsElapsed = (mDuration / 1000) % 60;
                        long minutesElapsed = (mDuration / 1000) / 60;
                        String timeElapsedString = String.format(Locale.getDefault(), "%02d:%02d", minutesElapsed, secondsElapsed);
                        mBinding.workoutTimeElapsed.setText(timeElapsedString);

                        mTimeRemaining = null;
                        if (mIsLive) {
                            startCountdownTimer(mDuration, null);

                        }
                    });
                }
            }.start();
        }
    }

    /**
     * Adds one second of calories, only when the user has a weight. MET comes from current watts,
     * with a separate table for rower and treadmill; each threshold overrides the one before, so
     * 120 W gives 7.00 on a bike and 8.50 on a rower.
     */
    private void calculateCalories() {
        if (EchelonUserInteractor.getInstance().getUser().getWeight() != 0) {
            double usedWeight = EchelonUserInteractor.getInstance().getUser().getWeight();
            // MET value chosen by the current output in watts
            double metValue;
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
            if (caloriesPerSecond != 0) {
                caloriesPerSecond /= 3600;
            } else {
                caloriesPerSecond = 0;
            }
            // Example: MET 7 and weight 180 give 7 * 0.4535937 * 180 = 571.5, divided by 3600 is
            // about 0.159 per tick.
            calculatedCalories += caloriesPerSecond;
        }
    }

    /**
     * Builds the full-screen completion dialog from the final totals over the blurred class image.
     * Done or cancel restores orientation and navigation, dismisses and leaves the screen. A
     * rating dialog follows unless the user already rated and the ride was under halfway.
     */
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

        DecimalFormat format = new DecimalFormat("#.#");
        // Live classes name the instructor through getIid, on-demand through getInst.
        String instructorName = mIsLive ? mWorkoutItem.getIid() : mWorkoutItem.getInst();

        binding.afterRideClassName.setText(instructorName + "'s " + mWorkoutItem.getName());
        int outputValue = (int) (wattsv / 1000);
        binding.afterRideOutputValue.setText(String.valueOf(outputValue));
        binding.afterRideCaloriesValue.setText(String.valueOf((int) myCalories));
        binding.afterRideResistanceValue.setText(String.valueOf(resistance));
        binding.afterRideCadenceValue.setText(format.format(cadence));
        double distanceValue = distance;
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
        // Ordinal suffix: 4 to 20 take th, otherwise the last digit picks st, nd or rd: 1st, 12th,
        // 22nd.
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

        if (!bHasUserRated || isHalfway) {
            buildRateDialog();
        }
    }

    /**
     * Uploads the stashed stats to each connected service; the stash must split into four
     * colon-separated parts. A service with a token but an expired window gets a refresh request
     * (codes 8, 7, 17), whose reply stores new tokens and calls back with fromRefresh true for
     * that service alone, so each refreshes at most once per upload.
     */
    private void addFitbitAndStrava(boolean metFitbit, boolean metStrava, boolean metUA, boolean fromRefresh) {
        String tempStats = PrefsInteractor.getTempFSStats(mContext);
        String[] stats = tempStats.split(":");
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
                // The stash is kept, so a service retried after its token refresh still finds
                // the ride to send.
            } else {
                if (!fromRefresh && !PrefsInteractor.getFitbitAccessToken(
                        mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty()) {
                    presenter.postRefreshFibit(
                            PrefsInteractor.getFitbitRefreshToken(
                                    mContext, EchelonUserInteractor.getInstance().getUser().getId()), 8);
                }
            }
            if (metStrava) {
                // The stash's first field is passed as the last argument.
                presenter.postAddStrava(
                        mIsFreestyle ? "Freestyle" : mWorkoutItem.getName(),
                        PrefsInteractor.getStravaAccessToken(
                                mContext, EchelonUserInteractor.getInstance().getUser().getId()),
                        (int) calsTemp,
                        durationTemp,
                        distTemp,
                        timeStart);
            } else {
                if (!fromRefresh && !PrefsInteractor.getStravaAccessToken(
                        mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty()) {
                    presenter.postRefreshStrava(
                            PrefsInteractor.getStravaRefreshToken(
                                    mContext, EchelonUserInteractor.getInstance().getUser().getId()), 7);
                }
            }

            // The Under Armour entry is built from live fields, not the stash: date, start time,
            // elapsed seconds, calories, ride id and name, and distance in its labelled unit.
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

                    String distUnit = "kilometers";
                    if (PrefsInteractor.getBikeType(mContext).equalsIgnoreCase("Echelon Row")) {
                        if (PrefsInteractor.getRowerMeters(mContext)) {
                            distUnit = "meters";
                        }
                    } else if (!PrefsInteractor.getMetric(mContext)) {
                        distUnit = "miles";
                    }

                    distanceOut.put("unit", distUnit);
                    // Distance is held in kilometers, so it is converted to the unit it is labeled with.
                    distanceOut.put("value", distUnit.equals("miles") ? distance / 1.609
                            : distUnit.equals("meters") ? distance * 1000 : distance);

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
     * Asks before uploading a freestyle ride. Each connected service adds its name followed by a
     * comma and space, then the last two characters are removed and a question mark added, so
     * Fitbit alone ends the text with Fitbit?.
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
            getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "workout_freestyle").commitAllowingStateLoss();
        }
    }

    /**
     * Dialog results, by tag.
     */
    @Override
    public void onDialogClick(boolean confirmed, String tag) {

        switch (tag) {
            case "expired_class":
                // The expired dialog's OK ends the workout as a back exit, so onStop takes the
                // ending path.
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
                // The storage dialog asks again whatever the answer.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_ID_MULTIPLE_PERMISSIONS);
                break;
            case "video_refresh":
                // Refresh waits for the network, checking every 500 ms; live classes fetch the URL
                // again (code 0), on-demand rebuilds the player at the elapsed time. Declining
                // leaves the screen.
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
                // A yes rechecks token freshness and uploads; a no clears the stash.
                if (confirmed) {
                    boolean bUseFitbit = !PrefsInteractor.getFitbitAccessToken(mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty() &&
                            ((System.currentTimeMillis() / 1000) - PrefsInteractor.getLastFitbitRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId()) < FITBIT_EXPIRE_TIME);
                    boolean bUseStrava = !PrefsInteractor.getStravaAccessToken(mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty() &&
                            ((System.currentTimeMillis() / 1000) - PrefsInteractor.getLastStravaRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId()) < STRAVA_EXPIRE_TIME);
                    boolean bUseUA = !PrefsInteractor.getUnderArmourAccessToken(mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty() &&
                            ((System.currentTimeMillis() / 1000) - PrefsInteractor.getLastUnderAmourRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId()) < 28800);
                    addFitbitAndStrava(bUseFitbit, bUseStrava, bUseUA, false);
                } else {
                    PrefsInteractor.setTempFSSTats(mContext, "");
                }
        }


    }

    /**
     * Starts the saved song once: its index is looked up by path, then the player seeks to the
     * saved offset. If the path is not in the list, the old index stays.
     */
    private void startMusic() {
        if (!mHasMusicPermission || mMusicStarted) {
            return;
        }

        mMusicStarted = true;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer = null;
        }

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

            mediaPlayer.seekTo(currentPositionInSong);
            mediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
        }
        checkIfSongComplete();

    }

    /**
     * When a song finishes, the index wraps to the next song and it plays.
     */
    private void checkIfSongComplete() {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                currentSongPosition++;

                currentSongPosition = currentSongPosition % (currentMusicList.size());

                playNextSong();
            }
        });
    }

  /**
   * MARK:  Music Methods
   */
  private void playNextSong() {
    if (mHasMusicPermission) {
      this.currentSongPath = this.currentMusicList.get(currentSongPosition).getPath();
      this.currentPositionInSong = 0;
      MusicManager.getInstance(mContext).setCurrentSongPosition(currentSongPosition);
      MusicManager.getInstance(mContext).setCurrentSongPath(currentSongPath);
      MusicManager.getInstance(mContext).setCurrentPositionInSong(currentPositionInSong);
      mediaPlayer = new MediaPlayer();
      try {
        mediaPlayer.setDataSource(currentSongPath);
        mediaPlayer.prepare();
        mediaPlayer.start();
      } catch (IOException e) {
        e.printStackTrace();
      }
      CorePresenter.setNewMusicForPersistence(currentSongPath, currentSongPosition, currentPositionInSong, mMusicType, mMusicSearchValue);
      checkIfSongComplete();
    }
  }

  /**
   * MARK: Class Ratings
   */
  private void buildRateDialog() {
    RatingDialog rateWorkout = RatingDialog.getInstance();
    rateWorkout.setRatingCallback(this);
    if (getActivity() != null) {
      getActivity().getSupportFragmentManager().beginTransaction().add(rateWorkout, "rating").commitAllowingStateLoss();
    }
  }

  @Override
  public void addRating(String rating, boolean addRating) {
    callAddRating(rating);
    bHasUserRated = addRating;
  }

  /**
   * Asks whether this user has rated this class; the reply (code 1) sets bHasUserRated.
   */
  private void callRatingExists() {
    String ratingExsistsJson = "{ \"user\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\", \"class\":\"" + mWorkoutItem.getId() + "\" }";
    presenter.postRatingExists(ratingExsistsJson, 1);
  }

  private void callAddRating(String rating) {
    String ratingJson = "{ \"user\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\", \"class\":\"" + mWorkoutItem.getId() + "\", \"rating\":\"" + rating + "\", \"live\":\"" + mIsLive + "\" }";
    presenter.postRatingAdd(ratingJson, 2);
  }

  /**
   * MARK: Exo Timer Methods
   */
  private void exoSourceErrorDialog() {
    if (mClassTime != null) {
      mClassTime.cancel();
      mClassTime = null;
    }
    if (exoPlayer != null) {
      exoPlayer.removeListener(exoPlayerEventListener);
      exoPlayer.stop();
      exoPlayer.setPlayWhenReady(false);
      exoPlayer.release();
      exoPlayer = null;
      if (mMuxExoPlayer != null) {
        mMuxExoPlayer.release();
        mMuxExoPlayer = null;
      }
    }
    YesNoDialog error = YesNoDialog.getInstance(mContext.getString(R.string.video_stream_header), mContext.getString(R.string.video_stream_refresh_message), mContext.getString(R.string.video_stream_refresh_option), true, mContext.getString(R.string.video_stream_exit_option), "video_refresh");
    error.setClickCallback(this);
    if (getActivity() != null) {
      getActivity().getSupportFragmentManager().beginTransaction().add(error, "video_refresh").commitAllowingStateLoss();
    }
  }

  /**
   * MARK:  Bike Methods
   */
  private void toggleConnToggle(String isConnected) {
    switch (isConnected) {
      case "connected":
        if (mDisconnectOpen) {
          mDisconnectOpen = false;
          mBinding.connButton.setText(mContext.getResources().getString(R.string.bike_connected));
          mBinding.connButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.greens));
          mainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
              if (mConnButtonHeight != 0 && !mConnButtonAnimating && readyToToggleTimeDetails && readyToToggleHeartRate && readyToToggleMusic) {
                mConnButtonAnimating = true;
                animateBYxy(mBinding.connButton, 1000, 0f, (float) -mConnButtonHeight, mAccDec, () -> mConnButtonAnimating = false);
                if (!mSidePanelUp) { animateSidePanel(-mConnButtonHeight, 1000); }
              } else { mainThread.postDelayed(this, 500); }
            }
          }, 2000);
        }
        break;
      case "disconnected":
        if (!mDisconnectOpen) {
          mDisconnectOpen = true;
          mBinding.connButton.setText(mContext.getResources().getString(R.string.bike_disconnected));
          mBinding.connButton.setBackgroundColor(ContextCompat.getColor(mContext, R.color.disconnectedButton));
          mainThread.post(new Runnable() {
            @Override
            public void run() {
              if (mConnButtonHeight != 0 && !mConnButtonAnimating && readyToToggleTimeDetails && readyToToggleHeartRate && readyToToggleMusic) {
                mConnButtonAnimating = true;
                mBinding.connButton.getHeight();
                animateBYxy(mBinding.connButton, 1000, 0f, (float) mConnButtonHeight, mAccDec, () -> mConnButtonAnimating = false);
                if (mSidePanelUp) { animateSidePanel(mConnButtonHeight, 1000); }
              } else { mainThread.postDelayed(this, 500); }
            }
          });
        }
        break;
    }
  }

  /**
   * MARK: Animation Methods
   */
  private void animateSidePanel(float distance, int duration) {
    mAnimationHandler.post(
      new Runnable() {
        @Override
        public void run() {
          if (mBinding.LLHeartRate.getHeight() != 0 && readyToToggleHeartRate) {
            readyToToggleHeartRate = false;
            mSidePanelUp = distance < 0.0f;
            animateBYxy(mBinding.LLHeartRate, duration, 0f, distance, mAccDec, () -> readyToToggleHeartRate = true);
          } else {
            mAnimationHandler.postDelayed(this, 500);
          }
        }
      });
    mAnimationHandler.post(
      new Runnable() {
        @Override
        public void run() {
          if (mBinding.LLWorkoutTime.getHeight() != 0 && readyToToggleTimeDetails) {
            readyToToggleTimeDetails = false;
            mSidePanelUp = distance < 0.0f;
            animateBYxy(mBinding.LLWorkoutTime, duration, 0f, distance, mAccDec, () -> readyToToggleTimeDetails = true);
          } else {
            mAnimationHandler.postDelayed(this, 500);
          }
        }
      });
    mAnimationHandler.post(
      new Runnable() {
        @Override
        public void run() {
          if (mBinding.musicBtnLayout.getHeight() != 0 && readyToToggleMusic) {
            readyToToggleMusic = false;
            mSidePanelUp = distance < 0.0f;
            animateBYxy(mBinding.musicBtnLayout, duration, 0f, distance, mAccDec, () -> readyToToggleMusic = true);
          } else {
            mAnimationHandler.postDelayed(this, 500);
          }
        }
      });
    mAnimationHandler.post(
      new Runnable() {
        @Override
        public void run() {
          if (mBinding.volumeSliderButton.getHeight() != 0 && readyToToggleVolume) {
            readyToToggleVolume = false;
            mSidePanelUp = distance < 0.0f;
            animateBYxy(mBinding.volumeSliderButton, duration, 0f, distance, mAccDec, () -> readyToToggleVolume = true);
          } else {
            mAnimationHandler.postDelayed(this, 500);
          }
        }
      });
  }

  /**
   * Shows the stats panel by sliding it up by its height. If it is not already pushed down by its
   * height, it first jumps down, then slides. A pending initial leaderboard stretch is undone.
   */
  private void showStats() {
    if (mBinding.mainStatsContainer.getTranslationY() != mBinding.mainStatsContainer.getHeight()) {
      animateBYxy(mBinding.mainStatsContainer, 0, null, (float) mBinding.mainStatsContainer.getHeight(), null, () -> {
        mBinding.mainStatsContainer.setVisibility(View.VISIBLE);
        mBinding.mainStatsBackground.setVisibility(View.VISIBLE);
        animateBYxy(mBinding.mainStatsContainer, 500, null, (float) -mBinding.mainStatsContainer.getHeight(), null, () -> {
          mBinding.openCloseStats.setVisibility(View.VISIBLE);
          mBinding.openCloseTimer.setVisibility(View.VISIBLE);
        });
      });
    } else {
      mBinding.mainStatsContainer.setVisibility(View.VISIBLE);
      mBinding.mainStatsBackground.setVisibility(View.VISIBLE);
      animateBYxy(mBinding.mainStatsContainer, 500, null, (float) -mBinding.mainStatsContainer.getHeight(), null, () -> {
        mBinding.openCloseStats.setVisibility(View.VISIBLE);
        mBinding.openCloseTimer.setVisibility(View.VISIBLE);
      });
    }
    if (mShouldStretchInitial == 2) {
      animateStretch(mBinding.leaderBoardLL, 500, -mMainContainerHeight);
      mShouldStretchInitial = 0;
    }

  }

  /**
   * Replies from the presenter, dispatched on the request code used when the call was made.
   */
  @Override
  public void afterDownload(Object response, int requestCode) {

    switch (requestCode) {
      // Join reply: store the ride id. For classes, the first update is sent before the video
      // starts, or later only when equipment is connected.
      case 3:
        try {
          JSONObject temp = new JSONObject((String) response);
          mRideId = temp.getString("_id");
        } catch (JSONException e) {
          e.printStackTrace();
        }
        if (!mIsFreestyle) {
          mainThread.post(() -> {
            if (!startRide) {
              PrefsInteractor.setIsLive(mContext, false);
              mainThread.post(() -> updateRide());
            } else {
              if (CorePresenter.getConnectionStatus() == 1) {
                PrefsInteractor.setIsLive(mContext, false);
                mainThread.post(() -> updateRide());
              }
            }
          });
        }
        break;
      // Rating reply: S submitted, E already rated, F failed; any other status shows nothing.
      case 2: {
        try {
          JSONObject jsonObject = new JSONObject((String) response);
          final String status = jsonObject.getString("status");

          if (getActivity() != null)
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              switch (status) {
                case "S":
                  Toast.makeText(mContext, "Rating submitted", Toast.LENGTH_SHORT).show();
                  break;
                case "E":
                  Toast.makeText(mContext, "You have already rated this workout", Toast.LENGTH_SHORT).show();
                  break;
                case "F":
                  Toast.makeText(mContext, "An error occurred trying to Rate the workout", Toast.LENGTH_SHORT).show();
                  break;
              }
            }
          });

        } catch (Exception e) {
          // an unreadable rating response is ignored
        }
        break;
      }

      case 1:
        try {
          final JSONObject jsonObject2 = new JSONObject((String) response);
          // An unreadable reply leaves the rated flag unchanged.
          bHasUserRated = jsonObject2.getBoolean("hasRated");
        } catch (Exception e) {
          // the rated flag stays unchanged
        }
        break;


      // Refreshed live workout: rebuild the player on the UI thread.
      case 0:
        mWorkoutItem = new Gson().fromJson((String) response, MultiWorkoutObject.class);
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            initializeExoPlayer(0L);
          }
        });
        break;


      // Live URL reply: enable live stats, start the countdown if the video already played, start
      // the player, replay the connection for a notification launch and check the rating.
      case 25:
        mWorkoutItem = new Gson().fromJson((String) response, MultiWorkoutObject.class);
        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            mCanUpdateLiveStats = true;
            if (startRide) {
              setCountDownTimer();
            }
            classStarted = true;
            isRun = true;
            initializeExoPlayer(0L);
            if (mIsLive && mIsFromNotification) {
              if (CorePresenter.getConnectionStatus() == 1) {
                manageConnectionResponse(CorePresenter.getConnectionStatus(), CorePresenter.getConnectionType());
              }
              mIsFromNotification = false;
            }
            callRatingExists();
          }
        });
        break;


      // Playlist reply: store the tracks and find the starting one, or hide the volume control if
      // the list is empty or unreadable.
      case 291: {
        try {
          List<MediaNetTrack> mediaNetTracks;
          JSONObject jsonObject = new JSONObject((String) response);
          if (jsonObject.has("status") && (jsonObject.getString("status").equals("success"))) {
            if (jsonObject.has("data")) {
              Type type = new TypeToken<List<MediaNetTrack>>() {
              }.getType();
              mediaNetTracks = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), type);
              mMediaNetPlaylist = mediaNetTracks;
              if (mediaNetTracks == null || mediaNetTracks.isEmpty()) {
                mHideVolume = true;
                if (getActivity() != null) {
                  getActivity().runOnUiThread(() -> {
                    Toast.makeText(mContext, "Independent volume control is unavailable for this workout", Toast.LENGTH_LONG).show();
                    mBinding.volumeSliderButton.setVisibility(View.GONE);
                  });
                }
              } else {
                getInitialMediaNetTrack();
              }
            }
          }
        } catch (JSONException e) {
          mHideVolume = true;
          e.printStackTrace();
          if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
              Toast.makeText(mContext, "Independent volume control is unavailable for this workout", Toast.LENGTH_LONG).show();
              mBinding.volumeSliderButton.setVisibility(View.GONE);
            });
          }
        }
      }
      break;


      // Stream reply. An error after the first location skips to the next track, up to 3 times; an
      // error before it, or a fourth, hides the volume control. A location is stored, and played
      // at once only for the first track.
      case 292: {
        try {
          JSONObject jsonObject, body;

          jsonObject = new JSONObject((String) response);

          if (!jsonObject.isNull("status") && jsonObject.getString("status").equalsIgnoreCase("error")) {
            if (!mFirstMediaNetTrackDownload && mMediaNetFailRetryCount < 3) {
              ++mMediaNetFailRetryCount;
              mCurrentMediaNetIndex++;
              mediaNetStartupSeekTime = 0; // reset seek time...
              getMediaNetTrack(mCurrentMediaNetIndex % mMediaNetPlaylist.size());
            } else {
              if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                  Toast.makeText(mContext, "Independent volume control is unavailable for this workout", Toast.LENGTH_LONG).show();
                  mBinding.volumeSliderButton.setVisibility(View.GONE);
                });
              }
            }
            return;
          }

          if (!jsonObject.isNull("out")) {
            body = jsonObject.getJSONObject("out");
            if (!body.isNull("location")) {
              mCurrentMediaNetUrl = body.getString("location");
              if (mFirstMediaNetTrackDownload) {
                mFirstMediaNetTrackDownload = false;
                playNextTrackWhenReady();
              }
            }
          }

        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      break;


      // Token refresh replies store the new tokens and refresh time, restart the periodic refresh,
      // and retry only that service's upload.
      case 8: {
        AccessToken accessToken = ((AccessToken) response);
        PrefsInteractor.setLastFitbitRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId());
        PrefsInteractor.setFitbitRefreshToken(mContext, accessToken.getRefreshToken(), EchelonUserInteractor.getInstance().getUser().getId());
        PrefsInteractor.setFitbitAccessToken(mContext, accessToken.getAccessToken(), EchelonUserInteractor.getInstance().getUser().getId());
        presenter.startPeriodicFitbitRefresh(0);
        addFitbitAndStrava(true, false, false, true);
      }
      break;


      case 7: {
        AccessToken accessToken = ((AccessToken) response);
        PrefsInteractor.setLastStravaRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId());
        PrefsInteractor.setStravaAccessToken(mContext, accessToken.getAccessToken(), EchelonUserInteractor.getInstance().getUser().getId());
        PrefsInteractor.setStravaRefreshToken(mContext, accessToken.getRefreshToken(), EchelonUserInteractor.getInstance().getUser().getId());
        presenter.startPeriodicStravaRefresh(0);
        addFitbitAndStrava(false, true, false, true);
      }
      break;


      case 17: {
        AccessToken accessToken = ((AccessToken) response);
        PrefsInteractor.setUATokenExpireTime(mContext, EchelonUserInteractor.getInstance().getUser().getId(), accessToken.getExpiresIn());
        PrefsInteractor.setLastUnderArmourRefresh(mContext, EchelonUserInteractor.getInstance().getUser().getId());
        PrefsInteractor.setUnderArmourAccessToken(mContext, accessToken.getAccessToken(), EchelonUserInteractor.getInstance().getUser().getId());
        PrefsInteractor.setUnderArmourRefreshToken(mContext, accessToken.getRefreshToken(), EchelonUserInteractor.getInstance().getUser().getId());
        presenter.startPeriodicUnderArmourRefresh(0);
        addFitbitAndStrava(false, false, true, true);
      }
      break;


      // Full reload: replace the list, store count and rank, reset the page range to the returned
      // page and set the page count (47 riders give 5). An empty list, or no activity, clears the
      // pending flag and stops.
      case 9: {
        ++tempTrackReturn;
        Gson gson = new Gson();
        Type type = new TypeToken<List<LeaderboardUser>>() {
        }.getType();

        try {
          JSONObject jsonObject = new JSONObject((String) response);

          // the first page replaces the whole list
          leaderBoardList = gson.fromJson(jsonObject.getJSONArray("riders").toString(), type);
          mRiderCount = jsonObject.getInt("count");
          mUserRank = jsonObject.getInt("user_rank");

          if (mCurrentBoardType.equals("hr")) {
            mUserOutput = jsonObject.getDouble("user_output");
          } else {
            mUserOutput = jsonObject.getDouble("user_output");
          }
          mMaxPageAppended = mMinPageAppended = jsonObject.getInt("page");
          mMaxPage = (int) (Math.ceil(mRiderCount / 10.0));

          if (leaderBoardList == null || leaderBoardList.isEmpty() || getActivity() == null) {
            mLeaderboardUpdating = false;
            break;
          }

          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (mBinding.topIncludedSelf.getVisibility() == View.VISIBLE) {
                setPinnedDetails(mBinding.topIncludedSelf, true);
              } else if (mBinding.bottomIncludedSelf.getVisibility() == View.VISIBLE) {
                setPinnedDetails(mBinding.bottomIncludedSelf, true);
              }
              mBinding.leaderBoardLoading.setVisibility(View.GONE);
              mBinding.ridersLabel.setText(String.format(Locale.getDefault(), "%d Riders", mRiderCount));
              // After an append the first visible row's top offset is kept; otherwise the offset
              // is 0.
              if (mApplyTopOffset) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.leaderView.getLayoutManager();
                if (layoutManager != null) {
                  View firstVisible = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition());
                  if (firstVisible != null) {
                    mTopItemOffset = firstVisible.getTop();
                  }
                }
                mApplyTopOffset = false;
              } else {
                mTopItemOffset = 0;
              }
              // Keeps the mark inside a 10-row page.
              mScrollBackToMark = mScrollBackToMark % 10;
              updateLeaderBoardList();
              mLeaderboardUpdating = false;
            }
          });

        } catch (JSONException e) {
          mLeaderboardUpdating = false;
        }

        break;
      }


      // Page append: the page goes in at the front when scrolling up and at the end when scrolling
      // down.
      case 10: {
        ++tempTrackReturn;
        Gson gson = new Gson();
        Type type = new TypeToken<List<LeaderboardUser>>() {
        }.getType();

        try {
          JSONObject jsonObject = new JSONObject((String) response);

          int insertIndex = 0;

          if (leaderBoardList == null) {
            leaderBoardList = new ArrayList<>();
          }

          if (!mGoUp) {
            insertIndex = leaderBoardList.size();
          }

          leaderBoardList.addAll(insertIndex, gson.<List<LeaderboardUser>>fromJson(jsonObject.getJSONArray("riders").toString(), type));
          mRiderCount = jsonObject.getInt("count");
          mUserRank = jsonObject.getInt("user_rank");

          if (mCurrentBoardType.equals("hr")) {
            mUserOutput = jsonObject.getDouble("user_output");
          } else {
            mUserOutput = jsonObject.getDouble("user_output");
          }
          mMaxPage = (int) (Math.ceil(mRiderCount / 10.0));

          // The list was created above, so this only stops when both the old list and the new page
          // are empty, or the screen is gone; the updating flag then stays set.
          if (leaderBoardList == null || leaderBoardList.isEmpty() || getActivity() == null) {
            break;
          }

          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              mBinding.leaderBoardLoading.setVisibility(View.GONE);
              mBinding.ridersLabel.setText(String.format(Locale.getDefault(), "%d Riders", mRiderCount));
              updateLeaderBoardList();
              mLeaderboardUpdating = false;
              mApplyTopOffset = true;
              mScrollAppendActive = false;
            }
          });

        } catch (JSONException e) {
          e.printStackTrace();
        }

        break;
      }

      default:
        break;
    }
  }

  /**
   * Join, update and leave errors repeat the same request at once; leaderboard errors reset to the
   * user's own page and clear the pending flag.
   */
  @Override
  public void onError(Object response, int requestCode) {
    switch (requestCode) {
      case 3:
        joinRide();
        break;
      case 4:
        updateRide();
        break;
      case 5:
        leaveRide();
        break;
      case 9:
      case 10:
        mCurrentPage = -1;
        mLeaderboardUpdating = false;
        break;
      default:
        break;
    }
  }

  /**
   * Fades to an alpha; null keeps the current alpha, a duration of 0 applies it at once, and the
   * end action may be null.
   */
  final void animateAlpha(View view, Integer millis, Float to, Interpolator interpolator, Runnable finish) {
    view.animate()
        .alpha(to != null ? to : view.getAlpha())
        .setDuration(millis)
        .setInterpolator(interpolator)
        .withEndAction(finish)
        .start();
  }

  /**
   * Animates to absolute translations; a null target uses the view's top or left as the
   * translation value.
   */
  private void animateXY(View view, Integer millis, Float tox, Float toy, Interpolator interpolator, Runnable finish) {
    view.animate()
        .setDuration(millis)
        .translationY(toy != null ? toy : view.getTop())
        .translationX(tox != null ? tox : view.getLeft())
        .setInterpolator(interpolator)
        .withEndAction(finish)
        .start();
  }

  /**
   * Animates by relative translations; null means no movement on that axis.
   */
  final void animateBYxy(View view, Integer millis, Float byx, Float byy, Interpolator interpolator, Runnable finish) {
    view.animate()
        .setDuration(millis)
        .translationXBy(byx != null ? byx : 0)
        .translationYBy(byy != null ? byy : 0)
        .setInterpolator(interpolator)
        .withEndAction(finish)
        .start();
  }

  private void animateRotation(View view, Integer millis, int byR, Interpolator interpolator,
                               Runnable finish) {
    view.animate()
        .setDuration((int) (millis))
        .rotationBy(byR)
        .setInterpolator(interpolator)
        .withEndAction(finish)
        .start();
  }

  /**
   * Animates the view's x to an absolute position.
   */
  private void animateX(View view, Integer millis, Float tox, Interpolator interpolator, Runnable finish) {
    view.animate()
        .setDuration(millis)
        .x(tox)
        .setInterpolator(interpolator)
        .withEndAction(finish)
        .start();
  }

  private void animateY(View view, Integer millis, Float toy, Interpolator interpolator, Runnable finish) {
    view.animate()
        .setDuration(millis)
        .y(toy)
        .setInterpolator(interpolator)
        .withEndAction(finish)
        .start();
  }

  /**
   * Grows the view's height by stretch (negative shrinks), animating the bounds change, and shifts
   * it by half the stretch. The start height is read from leaderBoardLL, which every caller
   * passes: 600 with 120 gives 720, shifted by 60.
   */
  private void animateStretch(View view, Integer millis, int stretch) {
    View wrapper = mBinding.leaderBoardLL;
    int startHeight = wrapper.getHeight();

    Transition transition = new ChangeBounds();
    transition.setDuration(millis);
    transition.setInterpolator(mAcc);
    TransitionManager.beginDelayedTransition((ViewGroup) view, transition);

    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
    params.height = startHeight + stretch;
    params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
    view.setLayoutParams(params);
    animateBYxy(view, millis, 0f, ((float) stretch) / 2, mAcc, null);
  }

    /**
     * Scales sizes and text through DimensionManager, then registers one-shot layout listeners
     * that record slot positions and view heights; toggles and stretches depend on these values.
     */
    private void adjustSizes() {
        //device list popup
        int popupResize = DimensionManager.getInstance().getDPMultiple(300, false);
        int popupMargin = DimensionManager.getInstance().getDPMultiple(100, true);
        ConstraintLayout.LayoutParams popupParams = (ConstraintLayout.LayoutParams) mBinding.deviceSelectView.getLayoutParams();
        popupParams.height = popupResize;
        popupParams.width = popupResize;
        popupParams.setMargins(0, popupMargin, 0, popupMargin);
        mBinding.deviceSelectView.setLayoutParams(popupParams);
        float popTextResize = DimensionManager.getInstance().getSPMultiple(14, true);
        mBinding.cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, popTextResize);
        mBinding.textView15.setTextSize(TypedValue.COMPLEX_UNIT_SP, popTextResize);

        //top buttons
        int topButtonHeight = DimensionManager.getInstance().getDPMultiple(50, true);
        ConstraintLayout.LayoutParams buttonParams = (ConstraintLayout.LayoutParams) mBinding.connButton.getLayoutParams();
        buttonParams.height = topButtonHeight;
        buttonParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.connButton.setLayoutParams(buttonParams);
        ConstraintLayout.LayoutParams imageParams = (ConstraintLayout.LayoutParams) mBinding.workoutMessage.getLayoutParams();
        imageParams.height = topButtonHeight;
        imageParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.workoutMessage.setLayoutParams(imageParams);
        LinearLayout.LayoutParams connParams = (LinearLayout.LayoutParams) mBinding.include.backImage.getLayoutParams();
        connParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        connParams.width = DimensionManager.getInstance().getDPMultiple(25, true);
        mBinding.include.backImage.setLayoutParams(connParams);
        //button text scale
        float topTextResize = DimensionManager.getInstance().getSPMultiple(20, true);
        mBinding.connButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, topTextResize);
        mBinding.workoutTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, topTextResize);
        mBinding.include.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, topTextResize);

        //main stats adjust
            //size adjusts
            int statsButtonSize = DimensionManager.getInstance().getDPMultiple(35, true);
            int popoutStatsHeight = DimensionManager.getInstance().getDPMultiple(64, true);
            int popoutStatsWidth = DimensionManager.getInstance().getDPMultiple(175, true);
            LinearLayout.LayoutParams statsBtnParams = (LinearLayout.LayoutParams) mBinding.timerBtn.getLayoutParams();
            statsBtnParams.height = statsButtonSize;
            statsBtnParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            mBinding.timerBtn.setLayoutParams(statsBtnParams);
            LinearLayout.LayoutParams statsPopParams = (LinearLayout.LayoutParams) mBinding.timerPopup.getLayoutParams();
            statsPopParams.height = popoutStatsHeight;
            statsPopParams.width = popoutStatsWidth;
            mBinding.timerPopup.setLayoutParams(statsPopParams);

            //popout text
            float popoutLabelSize = DimensionManager.getInstance().getSPMultiple(12, true);
            float popoutTextSize = DimensionManager.getInstance().getSPMultiple(24, true);
            mBinding.textRideDetailsTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, popoutLabelSize);
            mBinding.textRideDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, popoutTextSize);

        //hr monitor adjust
            //size adjusts
            int hrPopoutRows = DimensionManager.getInstance().getDPMultiple(80, true);
            DimensionManager.getInstance().getDPMultiple(150, true);
            LinearLayout.LayoutParams hrBtnParams = (LinearLayout.LayoutParams) mBinding.hrBtn.getLayoutParams();
            hrBtnParams.height = statsButtonSize;
            hrBtnParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            mBinding.hrBtn.setLayoutParams(hrBtnParams);
            LinearLayout.LayoutParams hrPopoutParams = (LinearLayout.LayoutParams) mBinding.hrMonitorView.getLayoutParams();
            hrPopoutParams.height = hrPopoutRows;
            hrPopoutParams.width = popoutStatsWidth;
            mBinding.hrMonitorView.setLayoutParams(hrPopoutParams);

        //music adjust
            //button scale
            DimensionManager.getInstance().getDPMultiple(16, true);
            LinearLayout.LayoutParams musicParams = (LinearLayout.LayoutParams) mBinding.musicBtn.getLayoutParams();
            musicParams.height = statsButtonSize;
            musicParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            mBinding.musicBtn.setLayoutParams(musicParams);
            float musicTextSize = DimensionManager.getInstance().getSPMultiple(24, true);

            //music text scale
            mBinding.selectMusicText.setTextSize(TypedValue.COMPLEX_UNIT_SP, musicTextSize);

        //leaderboard scale
            //size adjusts
            int leaderBoardMargin = DimensionManager.getInstance().getDPMultiple(32, true);
            int leaderBoardProfileSize = DimensionManager.getInstance().getDPMultiple(48, true);
            int leaderBoardButtonSize = DimensionManager.getInstance().getDPMultiple(60, true);
            int leaderboardHi5Size = DimensionManager.getInstance().getDPMultiple(12, true);
            float hRZoneResize = DimensionManager.getInstance().getSPMultiple(13, true);
            LinearLayout.LayoutParams leaderboardParams = (LinearLayout.LayoutParams) mBinding.leaderBoard.getLayoutParams();
            leaderboardParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            leaderboardParams.width = DimensionManager.getInstance().getDPMultiple(265, true);
            mBinding.leaderBoard.setLayoutParams(leaderboardParams);

            ConstraintLayout.LayoutParams closeLbParams = (ConstraintLayout.LayoutParams) mBinding.LBHide.getLayoutParams();
            closeLbParams.height = leaderBoardMargin;
            closeLbParams.width = leaderBoardMargin;
            mBinding.LBHide.setLayoutParams(closeLbParams);

            LinearLayout.LayoutParams leaderTabParams = (LinearLayout.LayoutParams) mBinding.leaderboardTabsLayout.getLayoutParams();
            leaderTabParams.height = statsButtonSize;
            leaderTabParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            mBinding.leaderboardTabsLayout.setLayoutParams(leaderTabParams);

            LinearLayout.LayoutParams ridersSelfParams = (LinearLayout.LayoutParams) mBinding.leaderButton.getLayoutParams();
            ridersSelfParams.height = leaderBoardButtonSize;
            ridersSelfParams.width = topButtonHeight;
            mBinding.leaderButton.setLayoutParams(ridersSelfParams);

            LinearLayout.LayoutParams selfMiniParams = (LinearLayout.LayoutParams) mBinding.topIncludedSelf.findViewById(R.id.leader_card_hi5_icon).getLayoutParams();
            selfMiniParams.height = leaderboardHi5Size;
            selfMiniParams.width = leaderboardHi5Size;
            mBinding.topIncludedSelf.findViewById(R.id.leader_card_hi5_icon).setLayoutParams(selfMiniParams);
            selfMiniParams = (LinearLayout.LayoutParams) mBinding.bottomIncludedSelf.findViewById(R.id.leader_card_hi5_icon).getLayoutParams();
            selfMiniParams.height = leaderboardHi5Size;
            selfMiniParams.width = leaderboardHi5Size;
            mBinding.bottomIncludedSelf.findViewById(R.id.leader_card_hi5_icon).setLayoutParams(selfMiniParams);

            FrameLayout.LayoutParams leaderIconParams = (FrameLayout.LayoutParams) mBinding.topIncludedSelf.findViewById(R.id.leaderProfile).getLayoutParams();
            leaderIconParams.height = leaderBoardProfileSize;
            leaderIconParams.width = leaderBoardProfileSize;
            mBinding.topIncludedSelf.findViewById(R.id.leaderProfile).setLayoutParams(leaderIconParams);
            leaderIconParams = (FrameLayout.LayoutParams) mBinding.topIncludedSelf.findViewById(R.id.initials).getLayoutParams();
            leaderIconParams.height = leaderBoardProfileSize;
            leaderIconParams.width = leaderBoardProfileSize;
            mBinding.topIncludedSelf.findViewById(R.id.initials).setLayoutParams(leaderIconParams);
            leaderIconParams = (FrameLayout.LayoutParams) mBinding.bottomIncludedSelf.findViewById(R.id.leaderProfile).getLayoutParams();
            leaderIconParams.height = leaderBoardProfileSize;
            leaderIconParams.width = leaderBoardProfileSize;
            mBinding.bottomIncludedSelf.findViewById(R.id.leaderProfile).setLayoutParams(leaderIconParams);
            leaderIconParams = (FrameLayout.LayoutParams) mBinding.bottomIncludedSelf.findViewById(R.id.initials).getLayoutParams();
            leaderIconParams.height = leaderBoardProfileSize;
            leaderIconParams.width = leaderBoardProfileSize;
            mBinding.bottomIncludedSelf.findViewById(R.id.initials).setLayoutParams(leaderIconParams);

            //text scale
            float leaderboardTextSize = DimensionManager.getInstance().getSPMultiple(18, true);
            float leaderboardSelfName = DimensionManager.getInstance().getSPMultiple(16, true);
            float leaderboardSelfFriends = DimensionManager.getInstance().getSPMultiple(12, true);
            mBinding.leaderboardMainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, topTextResize);
            mBinding.LBFriends.setTextSize(TypedValue.COMPLEX_UNIT_SP, hRZoneResize);
            mBinding.LBHRZone.setTextSize(TypedValue.COMPLEX_UNIT_SP, hRZoneResize);
            mBinding.LBVS.setTextSize(TypedValue.COMPLEX_UNIT_SP, hRZoneResize);
            mBinding.LBEchelon.setTextSize(TypedValue.COMPLEX_UNIT_SP, hRZoneResize);
            mBinding.ridersLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, hRZoneResize);
            ((TextView) mBinding.topIncludedSelf.findViewById(R.id.initials)).setTextSize(TypedValue.COMPLEX_UNIT_SP, musicTextSize);
            ((TextView) mBinding.bottomIncludedSelf.findViewById(R.id.initials)).setTextSize(TypedValue.COMPLEX_UNIT_SP, musicTextSize);
            ((TextView) mBinding.topIncludedSelf.findViewById(R.id.leaderName)).setTextSize(TypedValue.COMPLEX_UNIT_SP, leaderboardSelfName);
            ((TextView) mBinding.bottomIncludedSelf.findViewById(R.id.leaderName)).setTextSize(TypedValue.COMPLEX_UNIT_SP, leaderboardSelfName);
            ((TextView) mBinding.topIncludedSelf.findViewById(R.id.positionText)).setTextSize(TypedValue.COMPLEX_UNIT_SP, leaderboardTextSize);
            ((TextView) mBinding.bottomIncludedSelf.findViewById(R.id.positionText)).setTextSize(TypedValue.COMPLEX_UNIT_SP, leaderboardTextSize);
            ((TextView) mBinding.topIncludedSelf.findViewById(R.id.leaderInfo)).setTextSize(TypedValue.COMPLEX_UNIT_SP, leaderboardSelfFriends);
            ((TextView) mBinding.bottomIncludedSelf.findViewById(R.id.leaderInfo)).setTextSize(TypedValue.COMPLEX_UNIT_SP, leaderboardSelfFriends);
            ((TextView) mBinding.topIncludedSelf.findViewById(R.id.leaderStat)).setTextSize(TypedValue.COMPLEX_UNIT_SP, musicTextSize);
            ((TextView) mBinding.bottomIncludedSelf.findViewById(R.id.leaderStat)).setTextSize(TypedValue.COMPLEX_UNIT_SP, musicTextSize);

        //timer scale
            LinearLayout.LayoutParams elapsedParams = (LinearLayout.LayoutParams) mBinding.workoutTimeElapsed.getLayoutParams();
            elapsedParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            elapsedParams.width = hrPopoutRows;
            mBinding.workoutTimeElapsed.setLayoutParams(elapsedParams);
            LinearLayout.LayoutParams timeParams = (LinearLayout.LayoutParams) mBinding.workoutTimeRemaining.getLayoutParams();
            timeParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            timeParams.width = hrPopoutRows;
            mBinding.workoutTimeRemaining.setLayoutParams(timeParams);

            mBinding.workoutTimeElapsed.setTextSize(TypedValue.COMPLEX_UNIT_SP, leaderboardTextSize);
            mBinding.workoutTimeRemaining.setTextSize(TypedValue.COMPLEX_UNIT_SP, leaderboardTextSize);

        //open/close timer and stats button scale
        int timerCloseSize = DimensionManager.getInstance().getDPMultiple(24, true);
        FrameLayout.LayoutParams openCloseStatsParams = (FrameLayout.LayoutParams) mBinding.openCloseStats.getLayoutParams();
        openCloseStatsParams.height = timerCloseSize;
        openCloseStatsParams.width = timerCloseSize;
        mBinding.openCloseStats.setLayoutParams(openCloseStatsParams);
        FrameLayout.LayoutParams openCloseTimerParams = (FrameLayout.LayoutParams) mBinding.openCloseTimer.getLayoutParams();
        openCloseTimerParams.height = timerCloseSize;
        openCloseTimerParams.width = timerCloseSize;
        mBinding.openCloseTimer.setLayoutParams(openCloseTimerParams);

        //stats screen stat text scale
        float statsTextSmall = DimensionManager.getInstance().getSPMultiple(8, false);
        float statsTextSmallPlus = DimensionManager.getInstance().getSPMultiple(10, false);
        float statsTextMed = DimensionManager.getInstance().getSPMultiple(12, false);
        float statsTextMedPlus = DimensionManager.getInstance().getSPMultiple(14, false);
        float statsTextLarge = DimensionManager.getInstance().getSPMultiple(16, false);
        DimensionManager.getInstance().getSPMultiple(18, false);
        float statsTextMajor = DimensionManager.getInstance().getSPMultiple(24, false);
        float statsTextMajorPlus = DimensionManager.getInstance().getSPMultiple(40, false);

        //cadence scale
        mBinding.cadenceLayout.statAvgValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMed);
        mBinding.cadenceLayout.statAvgTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);
        mBinding.cadenceLayout.statBigValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMajor);
        mBinding.cadenceLayout.statBigTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmallPlus);
        mBinding.cadenceLayout.statMaxValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMed);
        mBinding.cadenceLayout.statMaxTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);
        mBinding.cadenceLayout.statExtraOneValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextLarge);
        mBinding.cadenceLayout.statExtraOneTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);
        mBinding.cadenceLayout.statExtraTwoValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextLarge);
        mBinding.cadenceLayout.statExtraTwoTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);

        mBinding.cadenceLayoutBig.statAltBigTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmallPlus);
        mBinding.cadenceLayoutBig.statAltBigValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMajorPlus);
        mBinding.cadenceLayoutBig.statAltAvgValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMedPlus);
        mBinding.cadenceLayoutBig.statAltAvgTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);
        mBinding.cadenceLayoutBig.statAltMaxValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMedPlus);
        mBinding.cadenceLayoutBig.statAltMaxTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);

        //resistance scale
        mBinding.resistanceLayout.statAvgValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMed);
        mBinding.resistanceLayout.statAvgTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);
        mBinding.resistanceLayout.statBigValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMajor);
        mBinding.resistanceLayout.statBigTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmallPlus);
        mBinding.resistanceLayout.statMaxValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMed);
        mBinding.resistanceLayout.statMaxTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);
        mBinding.resistanceLayout.statExtraOneValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextLarge);
        mBinding.resistanceLayout.statExtraOneTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);
        mBinding.resistanceLayout.statExtraTwoValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextLarge);
        mBinding.resistanceLayout.statExtraTwoTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);

        mBinding.resistanceLayoutBig.statAltBigTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmallPlus);
        mBinding.resistanceLayoutBig.statAltBigValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMajorPlus);
        mBinding.resistanceLayoutBig.statAltAvgValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMedPlus);
        mBinding.resistanceLayoutBig.statAltAvgTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);
        mBinding.resistanceLayoutBig.statAltMaxValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMedPlus);
        mBinding.resistanceLayoutBig.statAltMaxTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);

        //output scale
        mBinding.outputLayout.statAvgValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMed);
        mBinding.outputLayout.statAvgTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);
        mBinding.outputLayout.statBigValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMajor);
        mBinding.outputLayout.statBigTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmallPlus);
        mBinding.outputLayout.statMaxValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMed);
        mBinding.outputLayout.statMaxTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);
        mBinding.outputLayout.statExtraOneValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextLarge);
        mBinding.outputLayout.statExtraOneTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);
        mBinding.outputLayout.statExtraTwoValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextLarge);
        mBinding.outputLayout.statExtraTwoTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);

        mBinding.outputLayoutBig.statAltBigTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmallPlus);
        mBinding.outputLayoutBig.statAltBigValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMajorPlus);
        mBinding.outputLayoutBig.statAltAvgValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMedPlus);
        mBinding.outputLayoutBig.statAltAvgTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);
        mBinding.outputLayoutBig.statAltMaxValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextMedPlus);
        mBinding.outputLayoutBig.statAltMaxTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, statsTextSmall);

        //stats position
        cadenceLoc = new int[2];
        resistanceLoc = new int[2];
        outputLoc = new int[2];
        mBinding.cadenceContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.cadenceContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Slot positions: the container is 128 scaled units wide and the rest of the width
                // is split in thirds. A 1920 px width with density 2 gives (1920 - 256) / 3 = 554,
                // so the slots sit at 0, 554 and 1108.
                int statContainerWidth = (int) (DimensionManager.getInstance().getScaledDensity() * 128.0);
                int remainingSpace = (DimensionManager.getInstance().getPixelWidth() - statContainerWidth) / 3;
                cadenceLoc[0] = 0;
                resistanceLoc[0] = cadenceLoc[0] + remainingSpace;
                outputLoc[0] = resistanceLoc[0] + remainingSpace;
                mMainStatsHeight = mBinding.mainStatsLayout.getHeight();
            }
        });
        mBinding.mainStatsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.mainStatsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mMainContainerHeight = mBinding.mainStatsContainer.getHeight();
            }
        });

        mBinding.statsTimerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.statsTimerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mTimerHeight = mBinding.statsTimerLayout.getHeight();
            }
        });

        mBinding.connButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.connButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mConnButtonHeight = mBinding.connButton.getHeight();
            }
        });

        mBinding.workoutMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.workoutMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mWorkoutMessageHeight = mBinding.workoutMessage.getHeight();
            }
        });
    }

    /**
     * After a configuration change, sizes and panel offsets are applied again once the current
     * work finishes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSizeHandler != null)
            mSizeHandler.post(new Runnable() {
                @Override
                public void run() {
                    adjustSizes();
                    initializeAnimations();
                }
            });
    }

    @Override
    public void updateBikeStatus() {

    }

    @Override
    public void userClickedForHiFive(int bikeLocalId, String bikeName, int position, int heartbeat) {

    }

    // Loads the previous or next leaderboard page when scrolling stops at the top or bottom of the list.
    private class CustomScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Positions of the first and last fully visible rows; either is NO_POSITION when no
            // row is fully visible.
            int mCurrentFirstVisible = ((LinearLayoutManager) mBinding.leaderView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            int mCurrentLastCompletelyVisible = ((LinearLayoutManager) mBinding.leaderView.getLayoutManager()).findLastCompletelyVisibleItemPosition();

            switch (newState) {
                // When scrolling stops, new pages load only if no request is pending and both
                // positions are known.
                case RecyclerView.SCROLL_STATE_IDLE:
                    mScrollAppendActive = false;

                    if (mLeaderboardUpdating) {
                        return;
                    }

                    if (mCurrentFirstVisible == RecyclerView.NO_POSITION || mCurrentLastCompletelyVisible == RecyclerView.NO_POSITION) {
                        return;
                    }

                    mScrollBackToMark = mCurrentFirstVisible;

                    // At the top the previous page is inserted above, and the mark becomes its
                    // last row, 9, just above the old first row.
                    if (mCurrentFirstVisible == 0) {
                        if (mMinPageAppended > 1) {
                            mMinPageAppended--;
                            mCurrentPage = mMinPageAppended;
                            mGoUp = true;
                            mScrollBackToMark = 9;
                            updateLeaderboard(10);
                        }
                    } else if (mCurrentLastCompletelyVisible >= leaderBoardList.size() - 1) {
                        if (mMaxPageAppended < mMaxPage) {
                            mMaxPageAppended++;
                            mCurrentPage = mMaxPageAppended;
                            mGoUp = false;
                            mScrollBackToMark = mScrollBackToMark + 1;
                            updateLeaderboard(10);
                        }
                    }
                    // The pinned self card is rechecked after every stop.
                    checkForPinCard();
                    break;
                // While dragging, automatic refreshes are held off.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    mScrollAppendActive = true;
                    break;
            }
        }

    }

    /**
     * LinearLayoutManager that turns off predictive item animations.
     */
    private class stableLinearLayoutManager extends LinearLayoutManager {
        public stableLinearLayoutManager(Context c) {
            super(c);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }
}
