package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.BikeListAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.LeaderBoardAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.RatingDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.HeartRateMonitorCombined;
import selrevo.fitnation.viatek.com.selrevo_new.models.leaderboardUser.LeaderboardUser;
import java.util.ArrayList;

public class WorkoutFragment extends BaseFragment<WorkoutView, WorkoutPresenter> implements WorkoutView, View.OnClickListener, RatingDialog.RatingCallback, LeaderBoardAdapter.LeaderboardHeightListener,
        HeartRateMonitorCombined.HeartRateUpdateListener, YesNoDialog.DialogClickCallback, BikeListAdapter.BikeListAdapterListener{

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The handler may not be set yet when the configuration changes; sizes are then left
        // alone.
        if (mSizeHandler != null)
            mSizeHandler.post(new Runnable() {
                @Override
                public void run() {
                    adjustSizes();
                    initializeAnimations();
                }
            });
    }

    FragmentWorkoutBinding mBinding;

    private boolean mLeaderboardUpdating = false;
    private int mMaxPage;
    private int mCurrentPage;
    private int mMaxPageAppended;
    private int mMinPageAppended;
    private int mScrollBackToMark;
    private boolean mGoUp;
    private boolean mScrollAppendActive;
    private Handler mSizeHandler;

    @Override
    public void updateBikeStatus() {

    }

    private ArrayList<LeaderboardUser> leaderBoardList;

    @Override
    public void userClickedForHiFive(int bikeLocalId, String bikeName, int position, int heartbeat) {

    }

    // Loads the previous or next leaderboard page when scrolling stops at the top or bottom of the list.
    private class CustomScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            int mCurrentFirstVisible = ((LinearLayoutManager) mBinding.leaderView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            int mCurrentLastCompletelyVisible = ((LinearLayoutManager) mBinding.leaderView.getLayoutManager()).findLastCompletelyVisibleItemPosition();

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    mScrollAppendActive = false;

                    // A page request is still in flight; starting another would move the appended
                    // page bounds twice for one load.
                    if (mLeaderboardUpdating) {
                        return;
                    }

                    // NO_POSITION (-1) comes back when no row is completely visible, for example
                    // on an empty list, so no page decision is made.
                    if (mCurrentFirstVisible == RecyclerView.NO_POSITION || mCurrentLastCompletelyVisible == RecyclerView.NO_POSITION) {
                        return;
                    }

                    // Remembered before either branch so a load can restore the position the user
                    // stopped at.
                    mScrollBackToMark = mCurrentFirstVisible;

                    if (mCurrentFirstVisible == 0) {
                        // Pages are numbered from 1, so page 1 is the lowest that can be
                        // prepended; at the top of page 1 nothing loads.
                        if (mMinPageAppended > 1) {
                            mMinPageAppended--;
                            mCurrentPage = mMinPageAppended;
                            mGoUp = true;
                            // After a page of 10 rows is prepended at the top, the row that was
                            // first moves to position 10, so scrolling back to 9 leaves the
                            // previous top just below the new rows.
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
                    checkForPinCard();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    mScrollAppendActive = true;
                    break;
            }
        }

    }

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
