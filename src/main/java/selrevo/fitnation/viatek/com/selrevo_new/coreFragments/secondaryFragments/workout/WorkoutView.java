package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout;

import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;

/**
 * The workout screen as its presenter sees it: replies and errors arrive through BaseView.
 */
public interface WorkoutView extends BaseView {
}
