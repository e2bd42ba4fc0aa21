/*
 * Closes the workout-time details once readyToToggleTimeDetails allows it. It clears the flag,
 * makes the timer button visible and fades it in. It also gives animateBYxy a callback that
 * restores the flag, resets mBikeDetailToggleState to 0 and marks the details closed.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;

import android.view.View;

class HideTimerDetailsRunnable implements Runnable
{
    final WorkoutFragment workoutFragment;

    HideTimerDetailsRunnable(WorkoutFragment workoutFragment)
    {
        this.workoutFragment = workoutFragment;
    }

    @Override
    public void run()
    {
        if (workoutFragment.readyToToggleTimeDetails)
        {
            workoutFragment.readyToToggleTimeDetails = false;
            workoutFragment.mBinding.timerBtn.setVisibility(View.VISIBLE);
            workoutFragment.animateBYxy(workoutFragment.mBinding.LLWorkoutTime, 0, (float) workoutFragment.mBinding.timerPopup.getWidth(),
                    0f, workoutFragment.mAccDec, () ->
                    {
                        workoutFragment.readyToToggleTimeDetails = true;
                        workoutFragment.mBinding.timerPopup.setVisibility(View.VISIBLE);
                        workoutFragment.mBikeDetailToggleState = 0;
                        workoutFragment.mTimerDetailsOpen = false;
                    });
            workoutFragment.animateAlpha(workoutFragment.mBinding.timerBtn, 0,1f,workoutFragment.mDec, null);
        }
        else
        {
            // While the flag is unset, the runnable retries on the same handler after 100 ms until
            // the running animation's callback restores it.
            workoutFragment.mAnimationHandler.postDelayed(this, 100L);
        }
    }
}
