package selrevo.fitnation.viatek.com.selrevo_new.helpers.dfu;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic DFU service wired to this app's activity and logging settings.
 */
public class DfuService extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        // Activity opened when the DFU notification is tapped
        return DFUActivity.class;
    }

    @Override
    protected boolean isDebug() {
        // Verbose DFU logging disabled
        return false;
    }
}
