package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import backendstandin.BackendStandIn;
import billingstandin.BillingStandIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.constants.Constants;

/**
 * Drives the app's screens in tests: starting SetupActivity, typing, and waiting for replies that
 * come back from the backend stand-in on other threads.
 */
final class Screens {
    private static final List<ActivityController<SetupActivity>> LAUNCHED = new ArrayList<>();

    private Screens() {
    }

    /**
     * The state a returning user's app starts in: onboarding done, the backend stand-in freshly
     * seeded, and the store's billing service bound to a stand-in that answers unpaid.
     */
    static BillingStandIn prepare() {
        Application app = RuntimeEnvironment.getApplication();
        BackendStandIn.start();
        PrefsInteractor.setFirstAppOpen(app, false);
        // A device that has logged in before: the first log-in's device report reads every
        // Build.VERSION_CODES field as an int, and Robolectric adds a field of its own there.
        PrefsInteractor.setHasLanded(app, true);
        // What the manifest's WorkManagerInitializer does when the app starts on a device; Robolectric
        // creates content providers only when they are asked for. The test database is in memory.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder().build(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true));
        BillingStandIn billing = new BillingStandIn(app);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(BillingStandIn.bindIntent(), BillingStandIn.COMPONENT, billing);
        return billing;
    }

    static SetupActivity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), SetupActivity.class));
    }

    static SetupActivity launch(Intent intent) {
        ActivityController<SetupActivity> controller = Robolectric.buildActivity(SetupActivity.class, intent).setup();
        LAUNCHED.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /**
     * Stops the activities the test launched, so that what their screens started (Bluetooth among
     * it, which lives as long as the process) ends with the test.
     */
    static void closeAll() {
        for (ActivityController<SetupActivity> controller : LAUNCHED) {
            controller.pause().stop().destroy();
        }
        LAUNCHED.clear();
    }

    static int destination(SetupActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.setup_nav_host);
        return host.getNavController().getCurrentDestination().getId();
    }

    /** Waits until the setup graph shows the destination and its screen's view is in place. */
    static void waitForScreen(SetupActivity activity, int destinationId) {
        waitUntil(() -> {
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.setup_nav_host);
            NavDestination destination = host.getNavController().getCurrentDestination();
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            return destination.getId() == destinationId && shown != null && shown.isResumed()
                    && ((FragmentNavigator.Destination) destination).getClassName().equals(shown.getClass().getName());
        });
    }

    static void type(SetupActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(SetupActivity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Logs in through the landing and log-in screens. */
    static SetupActivity logIn(String email, String password) {
        SetupActivity activity = launch();
        click(activity, R.id.login_button);
        type(activity, R.id.username_login, email);
        type(activity, R.id.password_login, password);
        click(activity, R.id.login_button);
        return activity;
    }

    /** Opens a setup screen the way the profile and the More tab do, for the signed-in user. */
    static SetupActivity open(int destination) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), SetupActivity.class)
                .putExtra(Constants.RESTART_DESTINATION, destination)
                .putExtra(Constants.FROM_PROFILE, true));
    }

    /** Waits until the list shows that many items. */
    static RecyclerView list(SetupActivity activity, int id, int items) {
        waitUntil(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount() == items);
        return activity.findViewById(id);
    }

    /** Taps the view viewId (0: the whole item) of the list item at position. */
    static void tap(SetupActivity activity, int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        assertTrue((viewId == 0 ? item : item.findViewById(viewId)).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the alert the screen shows, closes it and returns its message. */
    static String alertMessage() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
