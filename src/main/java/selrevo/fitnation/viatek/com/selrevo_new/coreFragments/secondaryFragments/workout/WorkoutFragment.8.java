package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.BikeListAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.LeaderBoardAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutBinding;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.WorkoutStatSectionTypeFullBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.RatingDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.HeartRateMonitorCombined;

public class WorkoutFragment extends BaseFragment<WorkoutView, WorkoutPresenter> implements WorkoutView,
        View.OnClickListener, RatingDialog.RatingCallback, LeaderBoardAdapter.LeaderboardHeightListener,
        HeartRateMonitorCombined.HeartRateUpdateListener, YesNoDialog.DialogClickCallback, BikeListAdapter.BikeListAdapterListener {
    private Context mContext;
    private Handler mHRHandler = new Handler();
    // Big Stat Pointers
    private int[] outputLoc;
    private int[] resistanceLoc;
    private int[] cadenceLoc;
    /**
     * Starts at 2, matching a layout in which output is shown big first.
     */
    private int currentBigStat = 2; // 0 = cadence, 1 = resistance, 2 = output
    // Stat Value Pointers
    private TextView mCaloriesValueView;
    private TextView mDistanceValueView;
    private TextView mSpeedValueView;
    private TextView mResistanceValueView;
    private TextView mCadenceValueView;
    private TextView mCadAvgView;
    private TextView mCadMaxView;
    private TextView mRAvgView;
    private TextView mRMaxView;
    private TextView mOutputValueView;
    private TextView mOpMaxView;
    private TextView mOpAvgView;
    private TextView mTotalOutputValueView;
    private Handler mainThread;
    private String mSpeedType;
    private String mDistanceType;
    private HeartRateMonitorCombined heartRateMonitor;
    private boolean mHRMConnected = false;
    private String mHRColorZone = "0";
    private boolean mHRBetweenConnectionAndStats;
    private int mTotalHeartRate;
    private int mHeartRateCount;
    private int heartRate;

    FragmentWorkoutBinding mBinding;
    boolean readyToToggleHeartRate;
    boolean mHrOpen;

    /**
     * Swaps which stat (0 = cadence, 1 = resistance, 2 = output) occupies the big slot. The chosen
     * stat slides to outputLoc while the previous big stat slides to the small slot the chosen one
     * left. The value view pointers are then repointed so updates reach the visible layout.
     * outputLoc, resistanceLoc and cadenceLoc must already hold screen positions before this is
     * called. Selecting the stat that is already big does nothing.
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
            case 0: {
                int[] animateFromLoc = new int[2];
                // This takes the screen position before any animation starts. It is compared with
                // resistanceLoc, the middle small slot, to tell whether the chosen stat came from
                // the left slot or the right slot.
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

                // The alpha dips to 0.2 while the container moves. The end runnable restores it to
                // 1.0 after swapping to the big layout.
                animateAlpha(mBinding.cadenceContainer, 200, 0.2f, new LinearInterpolator(), null);
                // first - move the selected stat into the big position
                animateX(mBinding.cadenceContainer, 500, (float) outputLoc[0], new LinearInterpolator(), outputAnimationEnd);

                // second - move the previous big stat back into the position of the selected small stat
                if (currentBigStat == 2) {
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
                        // When the stat moves out of the right slot, the stat that becomes big
                        // hides its left dividers. setLeftAndMiddle then shows the dividers on the
                        // layout now on the left.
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
            case 1: {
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
                if (currentBigStat == 2) {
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
            case 2: {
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
                if (currentBigStat == 0) {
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
     * Points the distance and speed pointers at the first layout, and the calories and total
     * output pointers at the second, and retitles them. Only the second layout gets its left
     * dividers made visible, so the caller must hide any dividers that should go away.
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

    private void initializeHeartRateMonitor() {
        // Passes this fragment as the listener, so heart rate readings arrive through
        // updateHeartRateInfo and connection changes through isHeartRateMonitorConnected.
        heartRateMonitor = new HeartRateMonitorCombined(mContext, WorkoutFragment.this);
    }

    @Override
    public void updateHeartRateInfo(int hr, int hrPctMax, String zone) {
        // A reading has arrived, so the connection is no longer waiting between connect and first
        // stats. The 30 second timeout posted on connect may still clear this flag again and
        // replace the loading text.
        mHRBetweenConnectionAndStats = false;
        heartRate = hr;
        // These are a running sum and count, so an average is mTotalHeartRate / mHeartRateCount.
        // Readings of 0 are counted too and pull the average down. For example, readings 120, 0
        // and 130 give 250 / 3, which is 83.
        mTotalHeartRate += hr;
        mHeartRateCount++;

        // The counters above are updated on the calling thread, but every view change is posted to
        // mainThread. This lets the listener be called from a non-UI thread without touching views
        // there.
        mainThread.post(() -> {
            mBinding.hrAltLoadingView.setVisibility(View.GONE);
            mBinding.hrTitleText.setVisibility(View.VISIBLE);
            mBinding.hrValueText.setVisibility(View.VISIBLE);
            mBinding.hrHeartImage.setVisibility(View.VISIBLE);
            mBinding.hrZoneText.setVisibility(View.VISIBLE);
            mBinding.hrZoneMaxDivider.setVisibility(View.VISIBLE);
            mBinding.hrSwatchLayout.setVisibility(View.VISIBLE);
            mBinding.hrMaxText.setVisibility(View.VISIBLE);

            // The percentage sign is added after formatting, so the hr_max string must not contain
            // its own "%".
            mBinding.hrMaxText.setText(String.format(mContext.getString(R.string.hr_max), String.valueOf(hrPctMax)) + "%");
            mBinding.hrZoneText.setText(String.format(mContext.getString(R.string.hr_zone), zone));

            int heartColor;

            // A rate of 0 means no reading yet. The number is hidden but still takes space, and a
            // spinner is shown in its place.
            if (hr == 0) {
                mBinding.hrValueText.setVisibility(View.INVISIBLE);
                mBinding.spinKit.setVisibility(View.VISIBLE);
            } else {
                mBinding.hrValueText.setVisibility(View.VISIBLE);
                mBinding.spinKit.setVisibility(View.GONE);

                mBinding.hrValueText.setText(String.valueOf(hr));
            }

            // Zones "0", "1", "9", the empty string and any unlisted value all fall through to
            // blue. Only "2" to "5" pick a distinct colour, rising from green to red.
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

            // Integer.parseInt(zone) throws NumberFormatException for any zone that is not a plain
            // integer, including the empty string the colour switch above accepts. Each swatch is
            // fully opaque once the zone reaches its level and dimmed to 0.30 below it. For
            // example, zone "3" lights green and yellow and dims orange and red.
            mBinding.hrSwatchGreen.setAlpha(Integer.parseInt(zone) >= 2 ? 1.0f : 0.30f);
            mBinding.hrSwatchYellow.setAlpha(Integer.parseInt(zone) >= 3 ? 1.0f : 0.30f);
            mBinding.hrSwatchOrange.setAlpha(Integer.parseInt(zone) >= 4 ? 1.0f : 0.30f);
            mBinding.hrSwatchRed.setAlpha(Integer.parseInt(zone) >= 5 ? 1.0f : 0.30f);

            // The last zone is kept in mHRColorZone, which starts at "0" before any reading.
            mHRColorZone = zone;
        });
    }

    @Override
    public void isHeartRateMonitorConnected(boolean hrmConencted) {
        mHRMConnected = hrmConencted;

        // The panel is only opened automatically when it is not already open. mHrOpen is set
        // before the delayed toggle so that a repeated connect event does not schedule a second
        // toggle.
        if (hrmConencted && !mHrOpen) {
            mainThread.post(() -> {
                mBinding.hrMonitorView.setVisibility(View.VISIBLE);
                mBinding.hrBtn.setImageResource(R.drawable.heart_outline);
                // A translationX of 0 is taken to mean the heart rate panel is already in view, so
                // no toggle is needed. Any other value means it is slid away, and it is toggled in
                // after 3 seconds.
                if (mBinding.LLHeartRate.getTranslationX() != 0) {
                    readyToToggleHeartRate = false;
                    mHrOpen = true;
                    // This Handler is created inside a runnable that runs on mainThread, so it
                    // uses that looper. The toggle therefore runs on the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HeartRateToggle();
                        }
                    }, 3000);
                }
            });
        } else {
            // This branch also runs when connected while the panel is already open. In that case
            // the disconnected icon is shown even though hrmConencted is true.
            mainThread.post(() -> {
                mBinding.hrBtn.setImageResource(R.drawable.disconnected_heart);

            });
        }
        // On every connect event the stat views are hidden and the loading text is shown until
        // updateHeartRateInfo reveals them again.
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
                    // If no reading clears the loading view within 30 seconds, the text switches
                    // to a retry message. This runnable is never removed, so it fires even after
                    // readings have arrived and overwrites the text of the hidden loading view.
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

}
