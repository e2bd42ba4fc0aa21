/*
 * Opens the heart-rate panel: it passes animateBYxy the negative of the monitor view's width, the
 * opposite sign of HideHeartRateRunnable, and fades the button to 0, both with 700 where the hide
 * uses 0.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;

class ShowHeartRateRunnable implements Runnable
{
    final WorkoutFragment workoutFragment;

    ShowHeartRateRunnable(WorkoutFragment workoutFragment)
    {
        this.workoutFragment = workoutFragment;
    }

    @Override
    public void run()
    {
        // The callback sets readyToToggleHeartRate, which a waiting HideHeartRateRunnable polls
        // for.
        workoutFragment.animateBYxy(workoutFragment.mBinding.LLHeartRate, 700, -(float) workoutFragment.mBinding.hrMonitorView.getWidth(),
                0f, workoutFragment.mAccDec, () -> workoutFragment.readyToToggleHeartRate = true);
        workoutFragment.animateAlpha(workoutFragment.mBinding.hrBtn, 700, 0f,workoutFragment.mAcc, null);
    }
}
