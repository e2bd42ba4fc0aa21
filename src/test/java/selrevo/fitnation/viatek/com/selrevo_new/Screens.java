/*
 * Builds the app's activities under Robolectric, drives them by view id, and polls with waitUntil
 * until a condition holds or 20 s pass. Each poll runs the main looper and then sleeps 20 ms.
 * prepare sets process-wide state (backend, preferences, WorkManager, billing binding) and must
 * come before launch or coreAs. Every controller built is kept in LAUNCHED or CORE so that
 * closeAll can tear it down after each test. The shared clockHeld flag decides whether waiting
 * advances the looper clock. Higher steps such as coreAs chain logIn, waitForScreen, list, tap and
 * core.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import backendstandin.BackendStandIn;
import com.google.gson.JsonObject;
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
    /**
     * Every SetupActivity controller built through launch, kept until closeAll drives it to
     * destroy; without this list the activities would outlive the test.
     */
    private static final List<ActivityController<SetupActivity>> LAUNCHED = new ArrayList<>();
    /**
     * CoreActivity controllers from core(Intent), torn down by closeAll and searched by turn and
     * recreate to find the controller behind a given activity instance.
     */
    private static final List<ActivityController<CoreActivity>> CORE = new ArrayList<>();
    /**
     * Held once CoreActivity runs: waiting then runs only what is due, so a test looks at the Home
     * tab as CoreActivity first shows it, before it adds its other tabs (1.5 s after it starts).
     * openTab and letClockRun let the clock run.
     */
    private static boolean clockHeld;

    /** Lets the clock run with the waits from now on, as it does on a device. */
    static void letClockRun() {
        // Only affects later waitUntil calls; nothing is advanced here.
        clockHeld = false;
    }

    private Screens() {
    }

    /**
     * The state a returning user's app starts in: onboarding done, the backend stand-in freshly
     * seeded, and the store's billing service bound to a stand-in that answers unpaid.
     */
    static BillingStandIn prepare() {
        Application app = RuntimeEnvironment.getApplication();
        BackendStandIn.start();
        // Reset because the flag is static, and an earlier test's core call may have left it held.
        clockHeld = false;
        // False here means the launch skips onboarding; SetupActivityTest, which does not call
        // prepare, sees onboarding first.
        PrefsInteractor.setFirstAppOpen(app, false);
        // What the manifest's WorkManagerInitializer does when the app starts on a device; Robolectric
        // creates content providers only when they are asked for. The test database is in memory.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, new Configuration.Builder().build(),
                new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true));
        BillingStandIn billing = new BillingStandIn(app);
        // From now on any bindService for BillingStandIn.bindIntent() connects to this instance,
        // which is returned to the caller.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(BillingStandIn.bindIntent(), BillingStandIn.COMPONENT, billing);
        return billing;
    }

    static SetupActivity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), SetupActivity.class));
    }

    static SetupActivity launch(Intent intent) {
        // setup() runs create, start, resume and the first layout; the idle afterwards runs what
        // those steps posted to the main looper before the activity is handed back.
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
            // Same order the system uses, so pause and stop callbacks run before destroy.
            controller.pause().stop().destroy();
        }
        // Cleared so that the next test's closeAll does not try to destroy these activities again.
        LAUNCHED.clear();
        for (ActivityController<CoreActivity> controller : CORE) {
            controller.pause().stop().destroy();
        }
        CORE.clear();
    }

    /** Starts the CoreActivity the screen asked for (the app's own intent) and waits for its first page. */
    /** Logs in, picks the family member at tile (of tiles) and returns the CoreActivity it opens. */
    static CoreActivity coreAs(String email, String password, int tiles, int tile) {
        // For example, coreAs(email, password, 3, 0) waits for exactly three tiles, so a wrong
        // family count fails here rather than on a tap at a missing position, then taps the first
        // tile's card.
        SetupActivity setup = logIn(email, password);
        waitForScreen(setup, R.id.switchUserFragment);
        list(setup, R.id.switchUserRV, tiles);
        tap(setup, R.id.switchUserRV, tile, R.id.switchUserCV);
        return core(setup);
    }

    static CoreActivity core(SetupActivity from) {
        // The tap only records the startActivity call under Robolectric; this waits for the
        // record, and the activity is then built by hand from its intent.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CoreActivity.class.getName(), intent.getComponent().getClassName());
        return core(intent);
    }

    /** Starts CoreActivity with the intent (the app's own, or one a browser sends) and waits for its first page. */
    static CoreActivity core(Intent intent) {
        ActivityController<CoreActivity> controller = Robolectric.buildActivity(CoreActivity.class, intent).setup();
        CORE.add(controller);
        // Held after setup so that the waits which follow run only due tasks, and the tabs added
        // 1.5 s later stay absent until openTab or letClockRun.
        clockHeld = true;
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    /** Turns the device (qualifiers such as "+land"), as CoreActivity's window sees it, and lets it settle. */
    static void turn(CoreActivity activity, String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        // If no controller holds this activity, only the qualifiers change and no configuration is
        // delivered.
        for (ActivityController<CoreActivity> controller : CORE) if (controller.get() == activity) controller.configurationChange();
        ShadowLooper.idleMainLooper();
    }

    /** Makes CoreActivity anew from its saved state, as when the system had ended the app, and returns the new one. */
    static CoreActivity recreate(CoreActivity activity) {
        for (ActivityController<CoreActivity> controller : CORE) if (controller.get() == activity) {
            // After recreate the controller holds a new activity, so the caller must use the
            // returned instance and not the old reference.
            controller.recreate();
            ShadowLooper.idleMainLooper();
            return controller.get();
        }
        // Reached only for an activity not built by core(Intent).
        throw new AssertionError("not started here");
    }

    static int destination(SetupActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.setup_nav_host);
        // A missing nav host or current destination throws instead of returning an id.
        return host.getNavController().getCurrentDestination().getId();
    }

    /** Waits until the setup graph shows the destination and its screen's view is in place. */
    static void waitForScreen(SetupActivity activity, int destinationId) {
        waitUntil(() -> {
            NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.setup_nav_host);
            NavDestination destination = host.getNavController().getCurrentDestination();
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            // The class check keeps a fragment that is still being replaced from counting after
            // the destination id has already changed, and isResumed ensures its view exists.
            return destination.getId() == destinationId && shown != null && shown.isResumed()
                    && ((FragmentNavigator.Destination) destination).getClassName().equals(shown.getClass().getName());
        });
    }

    /**
     * Sets the text directly with no idle, so text watchers run at once but nothing posted runs
     * until the next click or wait.
     */
    static void type(SetupActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        // performClick returns false when no click listener ran, so the assert catches taps on
        // inert views.
        assertTrue(activity.findViewById(id).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Logs in through the landing and log-in screens. */
    static SetupActivity logIn(String email, String password) {
        SetupActivity activity = launch();
        // On landing this id opens the log-in screen, where the same id is the submit button; the
        // fields below are typed only because this click's idle completed the navigation.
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
    static RecyclerView list(Activity activity, int id, int items) {
        // The null check comes first because the list's screen may not be inflated yet; once the
        // view exists its adapter is assumed to be set.
        waitUntil(() -> activity.findViewById(id) != null && ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount() == items);
        return activity.findViewById(id);
    }

    /** Taps the view viewId (0: the whole item) of the list item at position. */
    static void tap(Activity activity, int listId, int position, int viewId) {
        View item = item(activity, listId, position);
        // With viewId 0 the item's root is clicked; any other id must exist in the item layout, or
        // this throws.
        assertTrue((viewId == 0 ? item : item.findViewById(viewId)).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** The destination shown in one of CoreActivity's tabs (by its nav host id). */
    static int tab(CoreActivity activity, int navHostId) {
        return tabHost(activity, navHostId).getNavController().getCurrentDestination().getId();
    }

    /**
     * Lets CoreActivity's clock run, so that it adds its other tabs 1.5 s after it started, then
     * taps the bottom navigation's item (the tab's first destination) and waits for its screen.
     */
    static void openTab(CoreActivity activity, int itemId, int navHostId) {
        // The 1500 ms idle runs CoreActivity's delayed tab creation, without which the bottom
        // navigation item has no tab to open; itemId doubles as the destination waited for.
        clockHeld = false;
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        click(activity, itemId);
        waitForTab(activity, navHostId, itemId);
    }

    private static NavHostFragment tabHost(CoreActivity activity, int navHostId) {
        // Each tab keeps its nav host inside its own page fragment, so every added page's child
        // manager is searched; pages not added are skipped.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            Fragment host = page.isAdded() ? page.getChildFragmentManager().findFragmentById(navHostId) : null;
            if (host instanceof NavHostFragment) return (NavHostFragment) host;
        }
        throw new AssertionError("no tab with that nav host");
    }

    /** Waits until the tab shows the destination and its screen's view is in place. */
    static void waitForTab(CoreActivity activity, int navHostId, int destinationId) {
        waitUntil(() -> {
            NavHostFragment host = tabHost(activity, navHostId);
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            // Unlike waitForScreen, no class-name check is made, only the id and a resumed primary
            // fragment.
            return host.getNavController().getCurrentDestination().getId() == destinationId && shown != null && shown.isResumed();
        });
    }

    /** Waits for the dialog fragment added under the tag and returns its dialog. */
    static Dialog dialog(FragmentActivity activity, String tag) {
        waitUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // Waits for the dialog to be created and showing, not just for the fragment to be
            // added under the tag.
            return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing();
        });
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Lays the list out and returns the view of its item at position. */
    static View item(Activity activity, int listId, int position) {
        return item((RecyclerView) activity.findViewById(listId), position);
    }

    /** Lays the list out and returns the view of its item at position. */
    static View item(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1000 x 2000 px makes a view holder for position even
        // in a list never drawn; if the item still does not fit, findViewHolderForAdapterPosition
        // gives null and this throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the view id in the list's item at position. */
    static String itemText(Activity activity, int listId, int position, int id) {
        return ((TextView) item(activity, listId, position).findViewById(id)).getText().toString();
    }

    /** Waits for the alert the screen shows, closes it and returns its message. */
    static String alertMessage() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reads the platform alert's message view, so a custom dialog without android.R.id.message
        // throws here.
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Dismissed so the next alertMessage waits for a newer dialog rather than finding this one
        // still showing.
        dialog.dismiss();
        return message;
    }

    /** The rider's rides of the class (key "lid" live, "oid" on demand), as the backend stand-in holds them. */
    static List<JsonObject> ridesOf(String user, String key, String classId) {
        List<JsonObject> list = new ArrayList<>();
        // Every ride needs the key, or get(key) is null and this throws; the freestyle test shows
        // both keys present, empty when unused.
        for (JsonObject ride : BackendStandIn.rides(user)) if (ride.get(key).getAsString().equals(classId)) list.add(ride);
        return list;
    }

    /** Runs the main looper until the condition holds, for 20 s at most. */
    static void waitUntil(BooleanSupplier condition) {
        // The timeout is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // A held clock runs only tasks already due; otherwise each pass advances the looper 20
            // ms, so for example 100 passes move the clock 2 s.
            if (clockHeld) {
                ShadowLooper.idleMainLooper();
            } else {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            try {
                // The sleep gives background threads, such as those carrying backend replies, time
                // to post before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
