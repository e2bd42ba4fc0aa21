/*
 * Opens two screens stacked on Home's nav host, a program's detail and the notifications list, and
 * checks them against BackendStandIn's data. shown walks the activity's fragments to the page
 * hosting nav_host_featured and returns the view of that host's primary navigation fragment. text
 * and shows therefore always read whichever screen Home currently displays. setUp clears
 * CorePresenter's process-wide scheduled set, so each test starts like a fresh app.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import backendstandin.BackendStandIn;

import selrevo.fitnation.viatek.com.selrevo_new.models.notifications.NotificationInteractor;

/** The screens Home opens on top of itself: a training program and the notifications. */
@RunWith(AppTestRunner.class)
public class HomeScreensTest {
    private static final String ALEX = "5f1a00000000000000000001";

    @Before
    public void setUp() {
        Screens.prepare();
        CorePresenter.getmAlreadyScheduled().clear();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    private static CoreActivity alexHome() {
        return Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
    }

    /** The text of a view on the screen the Home tab shows. */
    private static String text(CoreActivity activity, int id) {
        return ((TextView) shown(activity).findViewById(id)).getText().toString();
    }

    /** Whether the shown screen has the view (the tab's transaction may still be pending) with the text. */
    static boolean shows(CoreActivity activity, int id, String text) {
        // Used as a waitUntil condition, where a missing view or different text only means not
        // yet.
        TextView view = shown(activity).findViewById(id);
        return view != null && view.getText().toString().equals(text);
    }

    private static View shown(CoreActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // Only added fragments have a usable child manager; the first page holding
            // nav_host_featured is the Home tab.
            Fragment host = page.isAdded() ? page.getChildFragmentManager().findFragmentById(R.id.nav_host_featured) : null;
            if (host != null) return host.getChildFragmentManager().getPrimaryNavigationFragment().getView();
        }
        // Reached when no added page hosts nav_host_featured, e.g. before CoreActivity has added
        // its Home page.
        throw new AssertionError("no Home tab");
    }

    @Test
    public void aProgramOnHomeOpensWithItsClassesAndProgress() {
        CoreActivity activity = alexHome();
        // Waits for Home's four sections; row 1 holds the programs carousel.
        Screens.list(activity, R.id.featured_recycler, 4);
        RecyclerView programs = Screens.item(activity, R.id.featured_recycler, 1).findViewById(R.id.featured_programs_rv);
        // The nested RecyclerView is not laid out by itself here, so it is measured and laid out
        // at 1000 by 400 pixels; otherwise findViewHolderForAdapterPosition(0) returns null.
        programs.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        programs.layout(0, 0, 1000, 400);
        assertTrue(programs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.program_cv).performClick());
        Screens.waitForTab(activity, R.id.nav_host_featured, R.id.programsFragment);
        // the progress reply: none of the two classes done, so no completed badge
        Screens.waitUntil(() -> shows(activity, R.id.programs_completion, "0 / 2"));
        assertEquals("Climb Week", text(activity, R.id.core_title));
        assertEquals("Two climbs in a week.", text(activity, R.id.programs_description));
        assertEquals("2", text(activity, R.id.programs_classes));
        assertEquals("1", text(activity, R.id.programs_weeks));
        // With 0 of 2 classes done, the completed-program badge stays GONE.
        assertEquals(View.GONE, shown(activity).findViewById(R.id.programs_completed_program).getVisibility());
        assertEquals(2, ((RecyclerView) shown(activity).findViewById(R.id.programs_workouts_rv)).getAdapter().getItemCount());
    }

    /**
     * Home's own fetch of the list never leaves (FeaturedFragment makes its 1 s Handler on the
     * reply's background thread, which has no looper), so the screen opens on an empty cache.
     */
    @Test
    public void theBellOpensTheNotificationsAndClearEmptiesThemOnTheServer() {
        CoreActivity activity = alexHome();
        Screens.list(activity, R.id.featured_recycler, 4);
        // Home asks for the notifications one second after the featured reply.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The 1.5 s idle above passes the one-second delay, so the request is sent; the cache is
        // then polled until the reply fills it with one notification.
        Screens.waitUntil(() -> NotificationInteractor.getInstance().getNotifications().size() == 1);
        Screens.click(activity, R.id.featured_btn_notification);
        Screens.waitForTab(activity, R.id.nav_host_featured, R.id.notificationFragment);
        Screens.list(activity, R.id.notificationRV, 1);

        // The server holds one notification before the clear, so the empty result below can only
        // come from the tap.
        assertEquals(Collections.singletonList("New program"), BackendStandIn.notifications(ALEX));
        assertTrue(shown(activity).findViewById(R.id.btnClear).performClick());
        // Both effects are polled together: the server list emptied and the empty-text view shown.
        Screens.waitUntil(() -> BackendStandIn.notifications(ALEX).isEmpty()
                && shown(activity).findViewById(R.id.notifcation_empty_text).getVisibility() == View.VISIBLE);
    }
}
