package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Drives the app's screens in tests: starting SetupActivity, typing, and waiting for replies that
 * come back from the backend stand-in on other threads.
 */
final class Screens {
    private Screens() {
    }

    static SetupActivity launch(Intent intent) {
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static int destination(SetupActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.setup_nav_host);
        return host.getNavController().getCurrentDestination().getId();
    }

    static void type(SetupActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(SetupActivity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
