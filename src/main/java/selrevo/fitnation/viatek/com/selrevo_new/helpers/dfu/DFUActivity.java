/*
 * A pass-through activity that starts the app's launch intent only when it is the root of its
 * task, then closes itself at once.
 */
package selrevo.fitnation.viatek.com.selrevo_new.helpers.dfu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opened by a tap on DfuService's notification: brings the app forward (its firmware screen shows
 * the install) and closes.
 */
public class DFUActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When other app screens already sit below it in the task, finishing alone reveals them,
        // so nothing is launched.
        if (isTaskRoot()) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // getLaunchIntentForPackage can return null, and then nothing is started.
            if (launch != null) startActivity(launch);
        }
        finish();
    }
}
