package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.BikeListAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.LeaderBoardAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.RatingDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.HeartRateMonitorCombined;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.InclineChangedEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.ResistanceEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.RowerStatsEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.SpeedChangedEvent;
import selrevo.fitnation.viatek.com.selrevo_new.models.events.TreadmillStatsEvent;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;
import org.greenrobot.eventbus.Subscribe;

public class WorkoutFragment extends BaseFragment<WorkoutView, WorkoutPresenter>  implements WorkoutView,
        View.OnClickListener, RatingDialog.RatingCallback, LeaderBoardAdapter.LeaderboardHeightListener,
        HeartRateMonitorCombined.HeartRateUpdateListener, YesNoDialog.DialogClickCallback,
        BikeListAdapter.BikeListAdapterListener
{
    FragmentWorkoutBinding mBinding;

    private Context mContext;
    private Handler mainThread;
    int mBikeDetailToggleState;
    private HeartRateMonitorCombined heartRateMonitor;

    private int mMainContainerHeight = 0;
    private int mMainStatsHeight = 0;
    private int mTimerHeight = 0;

    AccelerateInterpolator mAcc;

    private boolean mMainstatsCollapsed = false;
    private boolean mTimerCollapsed = false;
    private boolean readyToToggleWorkoutStats;

    private boolean isRun;
    private boolean startRide;
    private boolean classStarted;
    private boolean rideEnded;

    private double wattsv, cadence;
    private int output, resistance;
    private int mCount;
    private double mCurrentSpeed;
    private double maxw, distance, myCalories;
    private double currentWatts;
    private int currentResistance;
    private int resis, maxres;
    private double cad;

    private TextView mOutputValueView;
    private TextView mTotalOutputValueView;
    private TextView mResistanceValueView;
    private TextView mCadenceValueView;
    private TextView mOpAvgView;
    private TextView mRAvgView;
    private TextView mOpMaxView;
    private TextView mRMaxView;
    private TextView mCaloriesValueView;
    private TextView mDistanceValueView;
    private TextView mSpeedValueView;
    private TextView mCadMaxView;
    private TextView mCadAvgView;

    private boolean mIsLive;
    private boolean mCanUpdateLiveStats = false;
    private boolean mIsRower;
    private boolean mIsTreadmill;
    private boolean mCompletionShown;
    private boolean mWorkoutStarted = false;
    private boolean mEndStatsLocked = false;
    private boolean mHRMConnected;


    @Subscribe
    public void onRowerStatsEvent(RowerStatsEvent event) {
        // In a live class, stats are ignored until live updates are allowed. After the completion
        // screen or the end-of-stats lock, no event changes the display.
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
        // Cumulative totals and maxima are copied only while a run is actually going and stats are
        // not yet locked. Otherwise the last accepted values stay on screen.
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
        // Nothing is drawn until a counted sample has arrived, so the panels never show averages
        // over zero samples.
        if (mCount == 0) return;

        DecimalFormat mMiles = new DecimalFormat("0");
        mMiles.setRoundingMode(RoundingMode.DOWN);

        DecimalFormat mMilesDistanceFormat = new DecimalFormat("0.00");

        // Field writes and view updates are posted to the main-thread handler, because the event
        // may arrive on a background thread. The inner post queues the view refresh after the
        // distance assignment.
        mainThread.post(() -> {
            distance = event.distance;
            if (!rideEnded) {
                mainThread.post(() -> {
                    setupRowerValues();
                    // Running totals are divided by the sample count to give averages. The
                    // Math.max guard keeps the divisor at least 1, though mCount is already
                    // non-zero here.
                    mRAvgView.setText(String.format(Locale.getDefault(), "%d", (resis  / Math.max(mCount, 1))));
                    mResistanceValueView.setText(String.format(Locale.getDefault(), "%d", currentResistance));
                    mRMaxView.setText(String.format(Locale.getDefault(), "%d", maxres));
                    mOutputValueView.setText(mMiles.format(currentWatts));
                    mOpAvgView.setText(mMiles.format(wattsv / Math.max(mCount, 1)));
                    mOpMaxView.setText(mMiles.format(maxw));
                    mTotalOutputValueView.setText(String.format(Integer.toString((int) (wattsv / 1000)), Locale.US));
                    // Later formats by this instance round half-up, while the output values above
                    // were rounded down. Because the format is created per event, the change never
                    // carries over to the next event.
                    mMiles.setRoundingMode(RoundingMode.HALF_UP);
                    mCadenceValueView.setText(String.format(Integer.toString(spm), Locale.US));
                    mCadMaxView.setText(String.format(Integer.toString((int)maxcad), Locale.US));
                    mCadAvgView.setText(mMiles.format(cad / Math.max(mCount, 1)));
                    mCaloriesValueView.setText(String.valueOf((int) myCalories));
                    if (PrefsInteractor.getRowerMeters(mContext)) {
                        // With the meters preference, distance is multiplied by 1000 and speed is
                        // turned from per-hour into per-second (speed × 1000 / 3600), so 18.0
                        // shows as 5.00.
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
                // Splits t500 seconds into mm:ss; 125 gives 02:05. Values under 10 get a leading
                // zero by string concatenation.
                int minutes = t500 / 60;
                int seconds = t500 % 60;
                String time = (minutes > 9 ? minutes : "0" + minutes) + ":" + (seconds > 9 ? seconds : "0" + seconds);
                mBinding.textRideDetailsTitle.setText(mContext.getString(R.string.workout_rower_pace));
                // With almost no distance or a stroke rate of zero the raw 500 time means nothing,
                // so a zero pace is shown instead.
                if (distance < 0.005 || spm == 0) {
                    mBinding.textRideDetails.setText("00:00");
                } else {
                    mBinding.textRideDetails.setText(time);
                }
            } else if (mBikeDetailToggleState == 5) {
                // Average pace per 500 units: elapsed seconds over (2 × distance). With distance
                // 1.0 and 300 s elapsed this gives 150 s, shown as 02:30. When rowDistance is 0
                // the division yields Infinity (or NaN at 0 s), so the clamp below and the
                // distance check decide what is shown.
                double msec = elapsedTime / (2 * rowDistance);
                // Caps the pace at 3600 s so a tiny distance can never show more than 60:00.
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
                        // Kilometer values are divided by 1.609 for imperial display: 16.09 km/h
                        // shows as 10.0. Speed, average, max and distance all use the same factor.
                        sp = mCurrentSpeed / 1.609;
                        av = cad / 1.609;
                        mx = maxcad / 1.609;
                        mDistanceValueView.setText(mMilesDistanceFormat.format(distance/1.609));
                    }

                    mSpeedValueView.setText(mMilesDistanceFormat.format(sp));
                    mCadenceValueView.setText(mMilesDistanceFormat.format(sp));
                    mCadMaxView.setText(mMilesDistanceFormat.format(mx));
                    // The speed sum (cad) is divided by the sample count to give the average speed
                    // shown in the cadence-average slot.
                    mCadAvgView.setText(mMilesDistanceFormat.format(av / Math.max(mCount, 1)));
                    // When no heart-rate monitor is connected, the heart rate reported by the
                    // treadmill drives the zone display. The zone is the percentage of max heart
                    // rate: 150 of 190 gives 78.
                    if (!mHRMConnected) {
                        int maxHeartRate = heartRateMonitor.getMaxHeartRate();
                        int zone = (int) ((double) hr / maxHeartRate * 100);
                        String hrZone = heartRateMonitor.getZone(maxHeartRate, hr);
                        updateHeartRateInfo(hr, zone, hrZone);
                    }
                });
            }
        });
    }

    @Subscribe
    public void onInclineChangedEvent(InclineChangedEvent event) {
        int incline = event.incline;
        // On the treadmill, incline takes the place of resistance. It updates the current and max
        // values shown in the resistance slots.
        currentResistance = incline;
        if (incline > maxres) maxres = incline;
    }

    private double maxcad;

    @Subscribe
    public void onSpeedChangedEvent(SpeedChangedEvent event) {
        double speedInKmh = event.speedInKmh;
        mCurrentSpeed = speedInKmh;
        // cad keeps a running sum of reported speeds for averaging. Each event adds to it, so
        // duplicate events raise the average.
        cad += speedInKmh;
        if (speedInKmh > maxcad) maxcad = speedInKmh;
    }


    @Subscribe
    public void onResistanceEvent(ResistanceEvent event) {
        int level = event.resistance;
        // A reported level of 0 is shown as 1. The maximum is still compared against the raw
        // level.
        currentResistance = level == 0 ? 1 : level;
        if (level > maxres) maxres = level;
    }


    /**
     * Slides the timer panel out or back in. readyToToggleWorkoutStats blocks new taps until an
     * animation's end callback runs, so overlapping animations can't leave the heights out of
     * step.
     */
    private void timerToggleClick() {
        if (!readyToToggleWorkoutStats) return;
        readyToToggleWorkoutStats = false;

        int timerViewHeight;

        if (!mTimerCollapsed) {
            timerViewHeight = mTimerHeight;
            // Once the timer slide ends, the leaderboard is stretched by the timer height, and
            // later shrunk by the same amount, so its size returns to where it started.
            animateBYxy(mBinding.statsTimerLayout, 500, null, (float) timerViewHeight,
                    mAcc, () -> {
                        readyToToggleWorkoutStats = true;
                        mTimerCollapsed = true;
                        animateStretch(mBinding.leaderBoardLL, 500, timerViewHeight);
                    });
            animateBYxy(mBinding.mainStatsBackground, 500, null, (float) timerViewHeight,
                    mAcc, null);
            // The main stats panel moves with the timer only while it is expanded. Its callback
            // also re-enables toggling.
            if (!mMainstatsCollapsed) {
                animateBYxy(mBinding.mainStatsLayout, 500, null, (float) timerViewHeight,
                        mAcc, () -> readyToToggleWorkoutStats = true);
            }
        } else {
            // A negative height reverses the earlier stretch of the leaderboard and moves the
            // background back.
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
     * Collapses or expands the main stats panel in one of four cases, set by the collapsed states
     * of the timer and the stats. The distance each view slides depends on whether the timer is
     * already hidden.
     */
    private void statsClick() {
        if (!readyToToggleWorkoutStats) return;
        readyToToggleWorkoutStats = false;
        int statsViewHeight, containerHeight;
        // When both panels are open, the stats slide down by the full container height. When the
        // timer is already collapsed, they slide only by their own height.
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
            // Expanding with the timer hidden leaves the stats at the timer height, which keeps
            // them in line with the collapsed timer.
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
            // Expanding while the timer is open returns the stats to offset 0. Unlike the other
            // cases, the background is not moved here.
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

}
