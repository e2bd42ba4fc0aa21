package selrevo.fitnation.viatek.com.selrevo_new;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * The view CorePresenter is attached to (CoreActivity). The presenter reports to the screens
 * through EventBus, so the view declares nothing of its own.
 */
public interface CoreView extends MvpView {
}
