package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.BikeListAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.LeaderBoardAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.RatingDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.HeartRateMonitorCombined;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;

/**
 * Layout-sizing logic: applies scaled text sizes and layout parameters to the bound views,
 * computes the stat column positions and records view heights once they are laid out.
 */
public class WorkoutFragment extends BaseFragment<WorkoutView, WorkoutPresenter> implements WorkoutView,
        View.OnClickListener, RatingDialog.RatingCallback, LeaderBoardAdapter.LeaderboardHeightListener,
        HeartRateMonitorCombined.HeartRateUpdateListener, YesNoDialog.DialogClickCallback,
        BikeListAdapter.BikeListAdapterListener {
    FragmentWorkoutBinding mBinding;
    private int mConnButtonHeight, mMainStatsHeight, mMainContainerHeight, mWorkoutMessageHeight, mTimerHeight;
    private int[] cadenceLoc, resistanceLoc, outputLoc;

    /**
     * Scales every sized view to the device through DimensionManager, then registers one-shot
     * layout listeners that record view heights and stat column positions. Each cast below assumes
     * the view's current parent layout type, so moving a view into a different container in the
     * XML throws ClassCastException here. Each modified LayoutParams is passed back through
     * setLayoutParams so the view requests a new layout; changing the fields alone would not
     * resize it until some other layout happened.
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
        // With COMPLEX_UNIT_SP the value is in sp, so the user's system font scale still applies
        // on top of the DimensionManager scaling.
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
        // backImage sits in a LinearLayout inside the included toolbar, so its params are cast to
        // the LinearLayout type, unlike the ConstraintLayout params above. Its width is fixed and
        // its height wraps the image.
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
            // popoutStatsWidth is also the width of hrMonitorView, so the timer popup and the
            // heart-rate popup line up.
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
            // musicTextSize (24 sp scaled) is also applied to the initials and leaderStat text in
            // both self cards.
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
            // The leaderboard fills its parent's height but has a fixed scaled width.
            LinearLayout.LayoutParams leaderboardParams = (LinearLayout.LayoutParams) mBinding.leaderBoard.getLayoutParams();
            leaderboardParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            leaderboardParams.width = DimensionManager.getInstance().getDPMultiple(265, true);
            mBinding.leaderBoard.setLayoutParams(leaderboardParams);

            // LBHide is a square whose side is leaderBoardMargin.
            ConstraintLayout.LayoutParams closeLbParams = (ConstraintLayout.LayoutParams) mBinding.LBHide.getLayoutParams();
            closeLbParams.height = leaderBoardMargin;
            closeLbParams.width = leaderBoardMargin;
            mBinding.LBHide.setLayoutParams(closeLbParams);

            LinearLayout.LayoutParams leaderTabParams = (LinearLayout.LayoutParams) mBinding.leaderboardTabsLayout.getLayoutParams();
            leaderTabParams.height = statsButtonSize;
            leaderTabParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            mBinding.leaderboardTabsLayout.setLayoutParams(leaderTabParams);

            // The width reuses topButtonHeight, not a leaderboard-specific size.
            LinearLayout.LayoutParams ridersSelfParams = (LinearLayout.LayoutParams) mBinding.leaderButton.getLayoutParams();
            ridersSelfParams.height = leaderBoardButtonSize;
            ridersSelfParams.width = topButtonHeight;
            mBinding.leaderButton.setLayoutParams(ridersSelfParams);

            // topIncludedSelf and bottomIncludedSelf include the same card layout, so the same ids
            // exist in both. Each lookup is scoped to its own include to size the right copy. If
            // an id is missing from the card, findViewById returns null and the chained call
            // throws.
            LinearLayout.LayoutParams selfMiniParams = (LinearLayout.LayoutParams) mBinding.topIncludedSelf.findViewById(R.id.leader_card_hi5_icon).getLayoutParams();
            selfMiniParams.height = leaderboardHi5Size;
            selfMiniParams.width = leaderboardHi5Size;
            mBinding.topIncludedSelf.findViewById(R.id.leader_card_hi5_icon).setLayoutParams(selfMiniParams);
            selfMiniParams = (LinearLayout.LayoutParams) mBinding.bottomIncludedSelf.findViewById(R.id.leader_card_hi5_icon).getLayoutParams();
            selfMiniParams.height = leaderboardHi5Size;
            selfMiniParams.width = leaderboardHi5Size;
            mBinding.bottomIncludedSelf.findViewById(R.id.leader_card_hi5_icon).setLayoutParams(selfMiniParams);

            // leaderProfile and initials are sized identically in both cards, so the initials text
            // sits over the same square as the profile image.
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
            // The leaderboard heading uses the top-bar text size (topTextResize), not
            // leaderboardTextSize.
            mBinding.leaderboardMainText.setTextSize(TypedValue.COMPLEX_UNIT_SP, topTextResize);
            // All five header labels share hRZoneResize (13 sp scaled).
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
            // Fixed widths keep both timer texts from changing width as the digits change. Their
            // height still wraps the text.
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

        // The "Big" variants have their own field set (statAlt*). Their main value uses the
        // largest size, 40 sp scaled.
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
        // A view has no final size until layout, so the computed values are taken in a
        // global-layout callback. It also runs after the parameter changes above, so they are
        // reflected.
        mBinding.cadenceContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing itself first makes the listener run only once. Otherwise it would
                // recompute on every later layout pass.
                mBinding.cadenceContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Subtracts a 128-unit block scaled by the scaled density from the full pixel
                // width, then splits the rest into three equal steps with integer division.
                // Example: scaled density 2.0 gives 256; a width of 1080 leaves 824, and 824 / 3 =
                // 274 after truncation. That puts cadence at 0, resistance at 274 and output at
                // 548.
                int usableContainerHeight = (int) (DimensionManager.getInstance().getScaledDensity() * 128.0);
                int remainingSpace = (DimensionManager.getInstance().getPixelWidth() - usableContainerHeight) / 3;
                cadenceLoc[0] = 0;
                resistanceLoc[0] = cadenceLoc[0] + remainingSpace;
                outputLoc[0] = resistanceLoc[0] + remainingSpace;
                // mMainStatsHeight is read in the cadenceContainer callback, not from a listener
                // on mainStatsLayout itself. It is 0 until that callback has run.
                mMainStatsHeight = mBinding.mainStatsLayout.getHeight();
            }
        });
        // The height fields below are each filled once on the first layout pass after this method.
        // Code that reads them earlier gets 0, and they do not update if the view is later
        // resized.
        mBinding.mainStatsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.mainStatsContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mMainContainerHeight = mBinding.mainStatsContainer.getHeight();
            }
        });

        // mTimerHeight includes the fixed timer text widths and text sizes set above, because it
        // is measured after they are applied.
        mBinding.statsTimerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.statsTimerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mTimerHeight = mBinding.statsTimerLayout.getHeight();
            }
        });

        // mConnButtonHeight normally equals topButtonHeight, but it is read from the laid-out view
        // so it matches the pixels actually drawn.
        mBinding.connButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.connButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mConnButtonHeight = mBinding.connButton.getHeight();
            }
        });

        // As above, the height is recorded once and then this listener is removed.
        mBinding.workoutMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mBinding.workoutMessage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mWorkoutMessageHeight = mBinding.workoutMessage.getHeight();
            }
        });
    }
}
