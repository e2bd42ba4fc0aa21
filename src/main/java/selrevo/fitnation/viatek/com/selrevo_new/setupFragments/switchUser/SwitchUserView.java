package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.switchUser;

import com.google.android.gms.common.api.Status;

import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;

/**
 * Callbacks from SwitchUserPresenter to the screen.
 */
public interface SwitchUserView extends BaseView {

    /**
     * locationServices is true when location settings are met and false when a resolution is
     * needed.
     */
    void permission(Status status, boolean locationServices);
}
