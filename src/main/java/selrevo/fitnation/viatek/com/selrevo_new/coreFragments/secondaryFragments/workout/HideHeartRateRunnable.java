/*
 * Hides the heart-rate panel and fades its button in, but only while readyToToggleHeartRate is
 * set; otherwise it polls every 100 ms until the flag is set again.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;

import android.view.View;

class HideHeartRateRunnable implements Runnable
{
    final WorkoutFragment workoutFragment;

    HideHeartRateRunnable(WorkoutFragment workoutFragment)
    {
        this.workoutFragment = workoutFragment;
    }

    @Override
    public void run()
    {
        if (workoutFragment.readyToToggleHeartRate)
        {
            // Cleared before animating so overlapping toggles wait; the animateBYxy callback sets
            // it back and marks the panel closed.
            workoutFragment.readyToToggleHeartRate = false;
            workoutFragment.animateBYxy(workoutFragment.mBinding.LLHeartRate, 0, (float) workoutFragment.mBinding.hrMonitorView.getWidth(),
                    0f, workoutFragment.mAccDec, () ->
                    {
                        workoutFragment.readyToToggleHeartRate = true;
                        workoutFragment.mBinding.hrMonitorView.setVisibility(View.VISIBLE);
                        workoutFragment.mHrOpen = false;
                    });
            workoutFragment.animateAlpha(workoutFragment.mBinding.hrBtn, 0,1f,workoutFragment.mDec, null);
        }
        else
        {
            workoutFragment.mAnimationHandler.postDelayed(this, 100L);
        }
    }
}
