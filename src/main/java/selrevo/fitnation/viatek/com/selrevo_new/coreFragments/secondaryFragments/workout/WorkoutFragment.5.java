package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;
import android.content.Context;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.util.Util;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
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
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.Audio;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class WorkoutFragment extends BaseFragment<WorkoutView, WorkoutPresenter>
        implements  WorkoutView, View.OnClickListener, RatingDialog.RatingCallback, LeaderBoardAdapter.LeaderboardHeightListener,
        HeartRateMonitorCombined.HeartRateUpdateListener, YesNoDialog.DialogClickCallback,
        BikeListAdapter.BikeListAdapterListener {

    //views
    FragmentWorkoutBinding mBinding;

    private Context mContext;

    //play controls
    private CountDownTimer mClassTime;
    private Long mTimeRemaining;
    private long mPauseTime;
    private boolean isRun;

    //leaderboard
    private int mCurrentPage, mWorkoutMessageHeight;
    private boolean mLeaderboardUpdating = false, mScrollAppendActive;

    //animations
    int mBikeDetailToggleState;
    private boolean mAnimationsInitialized, mConnButtonAnimating, mDisconnectOpen, mSidePanelUp;
    private boolean readyToToggleMainLayout, readyToToggleMusic;
    boolean readyToToggleTimeDetails, readyToToggleHeartRate;
    boolean mTimerDetailsOpen, mHrOpen;
    Handler mAnimationHandler = new Handler();

    //video
    private MediaPlayer mediaPlayer;
    private SimpleExoPlayer exoPlayer, mediaNetExoPlayer;
    private int mDuration, mPlaybackState, length;

    DecelerateInterpolator mDec;
    AccelerateInterpolator mAcc;
    AccelerateDecelerateInterpolator mAccDec;
    //mux video
    private MuxStatsExoPlayer mMuxExoPlayer;
    private CustomerPlayerData customerPlayerData = new CustomerPlayerData();
    private CustomerVideoData customerVideoData = new CustomerVideoData();

    private MultiWorkoutObject mWorkoutItem;

    private boolean mIsRower, mIsFreestyle;

    private ArrayList<Audio> currentMusicList;

    /**
     * Each click steps the timer panel through 0 slide-in, 1 clock, 2 elapsed or pace, 3 elapsed,
     * 4 pace, 5 average, and back to 0. Freestyle skips state 3, and non-rowers skip 4 and 5.
     * Clicks arriving while a slide animation runs are ignored, because readyToToggleTimeDetails
     * is cleared until that animation ends.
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
                    // The clock is formatted once, when the state is entered, and is not refreshed
                    // afterwards.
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
                            // The button is first made fully transparent with zero duration, then
                            // shown and faded in, so it never appears at full alpha before the
                            // fade.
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

    private View.OnLongClickListener scrollToMeClick() {
        return new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Page -1 together with cleared update flags makes the next updateLeaderboard(9)
                // call start over instead of appending to the current scroll.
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

    private void toggleWorkout() {
        mAnimationHandler.post(new Runnable() {
            @Override
            public void run() {
                // This waits until every other panel animation has finished and the message height
                // is known. Until then it retries every 100 ms, so a toggle request is deferred
                // rather than dropped.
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
                            // The side panel follows the message bar's offset, but only when it is
                            // up; when sliding the bar back up, it moves only if the panel is down
                            // and the disconnect view is closed.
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
     * Unlike toggleWorkout, this ignores the click when an animation is in progress instead of
     * retrying it.
     */
    private void toggleFreestyle() {
        if (readyToToggleMainLayout) {
            readyToToggleMainLayout = false;
            // The bar counts as hidden only when its translation exactly equals minus its height,
            // the position set by initializeAnimations and by the hide branch below.
            if (mBinding.workoutMessage.getTranslationY() == -mBinding.workoutMessage.getHeight()) {
                // Music controls are only shown or hidden when a song list is present; the message
                // bar still toggles when the list is empty.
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

    private void pausePlayWorkout() {
        // Pausing needs the video to be both ready and set to play; in every other case, including
        // a null player, the click resumes playback.
        if (exoPlayer != null && exoPlayer.getPlayWhenReady() && mPlaybackState == Player.STATE_READY) {
            exoPlayer.setPlayWhenReady(false);
            if (mediaNetExoPlayer != null && mediaNetExoPlayer.getPlayWhenReady()) {
                mediaNetExoPlayer.setPlayWhenReady(false);
            }
            mBinding.playPause.setBackgroundResource(R.drawable.play_button);
            if (mClassTime != null) {
                mClassTime.cancel();
                // Nulling the timer lets a later resume tell that it was cancelled; the pause
                // timestamp is only recorded when a timer was actually running.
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
            // A null remaining time means no countdown has run yet, so the full class duration is
            // started fresh.
            if (mTimeRemaining == null) {
                startCountdownTimer(mDuration, null);
            } else if (mTimeRemaining < 0) {
                mPauseTime = System.currentTimeMillis() - mPauseTime;
                // When the pause was longer than the offset, the stats are reset and the countdown
                // restarts from zero, carrying the leftover pause time. Example: remaining -5000
                // and a 8000 ms pause leave mPauseTime at 3000.
                if (mPauseTime > Math.abs(mTimeRemaining)) {
                    resetWorkoutStats();
                    mPauseTime -= Math.abs(mTimeRemaining);
                    startCountdownTimer(mDuration, 0L);
                } else {
                    // Otherwise the pause is subtracted from the offset. Example: remaining -5000
                    // and a 2000 ms pause start the timer with 3000.
                    startCountdownTimer(mDuration, -mTimeRemaining - mPauseTime);
                }
            } else {
                // mPauseTime switches from a wall-clock timestamp to the length of the pause here,
                // so it must only be read as a duration after this line.
                mPauseTime = System.currentTimeMillis() - mPauseTime;
                startCountdownTimer(mTimeRemaining, 0L);
            }
            isRun = true;
            CorePresenter.setmIsPaused(false);
        }
    }

    private void pausePlayMusic() {
        if(mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                // The pause position is stored so that resuming seeks back to it before starting
                // playback.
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
     * The zero-duration moves run on the handler and retry every 100 ms until each panel's ready
     * flag is set, then place the panels in their hidden positions. The heart-rate and timer
     * panels are hidden again on later calls when they were left open.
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

        if(!mAnimationsInitialized || mHrOpen ){
            // Posting to the button defers the work until the view has been laid out, so the popup
            // width used for the offset is no longer zero.
            mBinding.hrBtn.post(() -> {
                mBinding.hrBtn.setVisibility(View.VISIBLE);
                mAnimationHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(readyToToggleHeartRate) {
                            readyToToggleHeartRate = false;
                            animateBYxy(mBinding.heartRateLayout, 0, (float) -mBinding.heartRatePopup.getWidth(), null, mAccDec
                                    , () -> readyToToggleHeartRate = true);
                            animateAlpha(mBinding.hrBtn, 0, 0f, mAccDec, null);
                        }else {
                            mAnimationHandler.postDelayed(this, 100);
                        }
                    }
                });
            });
        }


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
                            // Hiding the timer panel also resets its cycle, so the next click
                            // slides it in from state 0.
                            mBikeDetailToggleState = 0;
                        }else {
                            mAnimationHandler.postDelayed(this, 100);
                        }
                    }
                });
            });
        }
        boolean mAnimationsSeeing = mAnimationsInitialized;
        mAnimationsInitialized = true;
    }

    private void initializeFreestyleVideo() {
        // The looping promo video runs only when the preference allows it; it is muted and starts
        // at position 0.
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

    private void initializeMux() {
        customerPlayerData.setEnvironmentKey("YOUR_MUX_ENVIRONMENT_KEY");

        // This reads mWorkoutItem and the current user, so both must be set before the call.
        customerVideoData.setVideoTitle(mWorkoutItem.getName());

        customerPlayerData.setSubPropertyId(EchelonUserInteractor.getInstance().getUser().getLocal().getEmail() + EchelonUserInteractor.getInstance().getUser().getId());
        customerPlayerData.setViewerUserId(EchelonUserInteractor.getInstance().getUser().getLocal().getEmail() + EchelonUserInteractor.getInstance().getUser().getId());

        // Mux attaches to the current exoPlayer, so that player has to be created before this is
        // called.
        mMuxExoPlayer = new MuxStatsExoPlayer(mContext, exoPlayer, "workout-player", customerPlayerData,customerVideoData);
        Point mPoint = new Point();

        // Mux is given the display size in pixels, read through the host activity, which therefore
        // must be attached.
        getActivity().getWindowManager().getDefaultDisplay().getSize(mPoint);
        mMuxExoPlayer.setScreenSize(mPoint.x, mPoint.y);
        mMuxExoPlayer.setPlayerView(mBinding.workoutVideo.getVideoSurfaceView());
    }
}
