package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.exoplayer2.SimpleExoPlayer;
import selrevo.fitnation.viatek.com.selrevo_new.CorePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.BikeListAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.LeaderBoardAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.RatingDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.HeartRateMonitorCombined;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A workout screen that drives a class timer in three modes: live pre-start, main countdown, and
 * live overtime.
 */
public class WorkoutFragment extends BaseFragment<WorkoutView, WorkoutPresenter> implements WorkoutView, View.OnClickListener, RatingDialog.RatingCallback, LeaderBoardAdapter.LeaderboardHeightListener, HeartRateMonitorCombined.HeartRateUpdateListener, YesNoDialog.DialogClickCallback, BikeListAdapter.BikeListAdapterListener {

    FragmentWorkoutBinding mBinding;

    private double distance;
    private Context mContext;
    private Handler mainThread;
    private MultiWorkoutObject mWorkoutItem;
    private int mUserRank;
    private CountDownTimer mClassTime;
    private String mRideId;
    private Date mWorkoutStartDate;
    private int mDuration;

    private Long mTimeRemaining;
    private boolean mSavingStarted = false;
    private boolean mFirstStartLive;
    private boolean isRun;
    private boolean isHalfway;

    private int elapsed;

    private boolean mIsLive;
    private boolean mIsFreestyle;
    private boolean mScrollAppendActive;

    private int mScrollBackToMark;
    private int mTopItemOffset;

    private long mPauseTime;

    private int mBufferCounter;
    private boolean mIsFromRefresh;

    private int mCurrentPage;

    private String currentSongPath = "";
    private int currentSongPosition = 0;
    private int currentPositionInSong = 0;
    private String mMusicType = "";
    private String mMusicSearchValue = "";

    private int currentWorkoutTimer;
    private int resetToUserCounter = 3;
    private int mLastTimeStamp = -1;

    private SimpleExoPlayer exoPlayer;


    int mBikeDetailToggleState;

    private void autoScrollToMark() {

        // A page of -1 means the view returns to the user's own row. Its position is rank mod 10,
        // since each page of the leaderboard seems to hold 10 rows, and it uses no pixel offset.
        if (mCurrentPage == -1) {
            mScrollBackToMark = mUserRank % 10;
            mTopItemOffset = 0;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.leaderView.getLayoutManager();
        if (layoutManager != null) {
            // This one-shot listener removes itself on the first scroll change, so checkForPinCard
            // runs once after the programmatic scroll and not on every user scroll.
            mBinding.leaderView.getViewTreeObserver()
                    .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            mBinding.leaderView.getViewTreeObserver()
                                    .removeOnScrollChangedListener(this);
                            checkForPinCard();

                        }
                    });
            // The scroll is issued after the listener is registered, so that its scroll change
            // gets caught.
            layoutManager.scrollToPositionWithOffset(mScrollBackToMark, mTopItemOffset);
        }
    }

    private void checkIfHalfWay() {
        // The check runs whenever a player exists and either the player duration is not -1 or
        // mDuration is nonzero.
        if ((exoPlayer != null && exoPlayer.getDuration() != -1) || (exoPlayer != null && mDuration != 0)) {
            int currentDuration = (int) exoPlayer.getCurrentPosition();
            // The "halfway" mark actually sits at about 45% of the duration, because the code
            // divides by 2.22. For example, 1,800,000 ms / 2.22 gives a threshold of about 810,810
            // ms.
            int halfOfmDuration = (int) (mDuration / 2.22);
            int halfOfExoplayerDuration = (int) (exoPlayer.getDuration() / 2.22);

            // Video-on-demand compares the player's position against its own duration. Live
            // compares elapsed whole seconds against mDuration, which is in ms.
            if (!mIsLive) {
                isHalfway = currentDuration >= halfOfExoplayerDuration;
            } else {
                isHalfway = (elapsed * 1000) >= halfOfmDuration;
            }

            exoPlayer.getCurrentTimeline();
        }
    }

    /**
     * Works out the start offset and the duration in ms for the current class type, then starts
     * the matching timer.
     */
    private void setCountDownTimer() {
        Long workoutDelay = new Long(0);
        // Live: the delay is the class start time minus now, and it is negative once the class has
        // already begun.
        if (mIsLive) {
            Calendar calendar = Calendar.getInstance();
            long timeC = calendar.getTime().getTime();

            calendar.setTime(mWorkoutStartDate);
            long time = calendar.getTime().getTime();
            Long millisBuffer = time - timeC;

            workoutDelay = workoutDelay + millisBuffer;
            // mDuration arrives in seconds for live classes. It is converted to milliseconds only
            // once, so that re-entering this method does not multiply it again.
            if (mFirstStartLive) {
                mDuration = mDuration * 1000;
                mFirstStartLive = false;
            }
        } else if (mIsFreestyle) {
            // Freestyle has no fixed length and uses a 2-hour span (7,200,000 ms).
            mDuration = 7200000;
        } else {
            // When resuming after buffering or a refresh, the seconds already elapsed are
            // subtracted from the run, which keeps the timer lined up with the video position.
            if (mBufferCounter > 0 || mIsFromRefresh) {
                workoutDelay = Long.valueOf(-elapsed * 1000);
            }
            // getDuration() must return a real value here, because C.TIME_UNSET would make the
            // cast duration wrong.
            mDuration = (int) exoPlayer.getDuration();
        }

        startCountdownTimer(mDuration, workoutDelay);
    }

    /**
     * Picks one of the three timer modes. A null delay means overtime; a positive delay on a live
     * class means the wait before start; anything else means the main countdown. The new timer
     * replaces mClassTime.
     */
    private void startCountdownTimer(long duration, Long workoutDelay) {
        if (workoutDelay == null) {
            // Overtime mode (workoutDelay == null) is entered only from the live main timer's
            // onFinish. It runs for another mDuration and keeps counting past the scheduled end.
            mClassTime = new CountDownTimer(mDuration, 1000) {
                public void onTick(long millisUntilFinished) {

                    String timeRemainingString = String.format(Locale.getDefault(), "%02d:%02d", 0, 0);
                    mBinding.workoutTimeRemaining.setText(timeRemainingString);

                    //If countdown goes over 0, add more time to elapsed time
                    elapsed++;
                    // Overtime is shown as mDuration plus the time spent in this run. For example,
                    // with mDuration 1,800,000 and 1,740,000 ms left, 60,000 ms have passed, so
                    // 1,860,000 ms prints as "+31:00".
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
                    // In overtime there is no remaining time, which matches the state after a
                    // finish.
                    mTimeRemaining = null;

                    // The timer counts down one step per tick during overtime and can go negative.
                    currentWorkoutTimer--;
                    if (mLastTimeStamp == -1) {
                        mLastTimeStamp = currentWorkoutTimer;
                    }

                    // The leaderboard refreshes every third tick. The counter is reset to 3 and
                    // then decremented within the same tick, so the refresh lands on every third
                    // tick. It is skipped while the user is scrolling and appending rows.
                    if (resetToUserCounter == 0) {
                        if (!mScrollAppendActive) {
                            updateLeaderboard(9);
                        }
                        resetToUserCounter = 3;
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
                        resetToUserCounter = 3;
                    }
                    resetToUserCounter--;

                    // A negative remaining time marks the pre-start phase for any code that reads
                    // mTimeRemaining.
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

                public void onFinish() {
                    // Once the pre-start countdown ends, the real class timer starts with no extra
                    // delay. The stats gathered while waiting are then cleared.
                    startCountdownTimer(mDuration, 0L);
                    resetWorkoutStats();
                }
            }.start();
        } else {
            mBinding.timerProgressBar.setMax(mDuration);
            // Live rides shorten this run by mPauseTime. Non-live rides start with a workoutDelay
            // of zero or minus elapsed seconds in ms, so the run ends when the video would. For
            // example, a 1,800,000 ms duration with a delay of -600,000 ms runs for 1,200,000 ms.
            mClassTime = new CountDownTimer(duration + workoutDelay - (mIsLive ? mPauseTime : 0), 1000) {
                public void onTick(long millisUntilFinished) {
                    long secondsRemaining = (millisUntilFinished / 1000) % 60;
                    long minutesRemaining = (millisUntilFinished / 1000) / 60;
                    String timeRemainingString = String.format(Locale.getDefault(), "%02d:%02d", minutesRemaining, secondsRemaining);

                    long millisElapsed = mDuration - millisUntilFinished;
                    long secondsElapsedLong = (millisElapsed / 1000) % 60;
                    long minutesElapsedLong = (millisElapsed / 1000) / 60;
                    String timeElapsedString = String.format(Locale.getDefault(), "%02d:%02d", minutesElapsedLong, secondsElapsedLong);

                    currentWorkoutTimer = (int) (millisUntilFinished / 1000);

                    if (mLastTimeStamp == -1) {
                        mLastTimeStamp = currentWorkoutTimer;
                    }

                    elapsed++;
                    mTimeRemaining = millisUntilFinished;

                    // Saving starts once, on the first tick of the main timer. Any time a timer is
                    // restarted, this flag has to stay set, or a second save session would begin.
                    if (!mSavingStarted) {
                        CorePresenter.startSaving(mIsLive, mIsFreestyle, mRideId, mDuration, mWorkoutItem, mTimeRemaining, currentSongPath, currentSongPosition, currentPositionInSong, mMusicType, mMusicSearchValue);
                        mSavingStarted = true;
                    }

                    // Updates for onTick are posted through mainThread so that view work and the
                    // leaderboard, ride and heart-rate refreshes all run on that handler's thread.
                    mainThread.post(() -> {
                        if (mIsFreestyle) {
                            if (isRun) {
                                mBinding.workoutTimeElapsed.setText(timeElapsedString);
                                // In freestyle, the progress bar is pinned to its fixed 7,200,000
                                // ms span and the remaining time shows the infinity symbol.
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
                                    resetToUserCounter = 3;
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

                public void onFinish() {
                    mainThread.post(() -> {
                        String timeRemainingString = String.format(Locale.getDefault(), "%02d:%02d", 0, 0);
                        mBinding.workoutTimeRemaining.setText(timeRemainingString);

                        long secondsElapsed = (mDuration / 1000) % 60;
                        long minutesElapsed = (mDuration / 1000) / 60;
                        String timeElapsedString = String.format(Locale.getDefault(), "%02d:%02d", minutesElapsed, secondsElapsed);
                        mBinding.workoutTimeElapsed.setText(timeElapsedString);

                        mTimeRemaining = null;
                        // Only live classes go into overtime. For other classes, mTimeRemaining
                        // stays null after the finish.
                        if (mIsLive) {
                            startCountdownTimer(mDuration, null);

                        }
                    });
                }
            }.start();
        }
    }

}
