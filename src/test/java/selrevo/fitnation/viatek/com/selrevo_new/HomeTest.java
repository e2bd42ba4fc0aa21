/*
 * Covers the Home tab after login. This includes the day's live classes with their join buttons,
 * the four class-type buttons, and the favorites and featured sections. It also covers scheduling
 * and removing a class with its reminder alarm, the upgrade and equipment dialogs, the sport home
 * for a rider without the plan, and restoring CoreActivity from saved state. Each test logs in
 * through home, waits for the lists, taps views, then checks the screen and what BackendStandIn
 * recorded for Alex, polling wherever a request is asynchronous.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;

import backendstandin.BackendStandIn;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

/** The Home tab (CoreActivity's first page) as a rider reaches it: log in, choose the rider, Home. */
@RunWith(AppTestRunner.class)
public class HomeTest {
    private static final String ALEX = "5f1a00000000000000000001";
    /**
     * Class ids as BackendStandIn.scheduled and BackendStandIn.favorites return them, in the order
     * the backend keeps.
     */
    private static final String MORNING_RIDE = "5f3c00000000000000000001";
    private static final String HILL_CLIMB = "5f3c00000000000000000002";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.prepare();
        // The scheduled-class ids live in CorePresenter as long as the process; a new app start
        // begins with none.
        CorePresenter.getmAlreadyScheduled().clear();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** Logs the rider in, chooses the family's first tile and opens CoreActivity on Home. */
    private static CoreActivity home(String email, String password, int tiles) {
        return Screens.coreAs(email, password, tiles, 0);
    }

    private static CoreActivity alexHome() {
        // Alex's family shows three rider tiles.
        return home("alex@example.com", "alexpass1", 3);
    }

    @Test
    public void theTabsStillOpenWhenTheScreenIsRestoredFromItsSavedState() {
        CoreActivity activity = alexHome();
        // Leaving Home for More before recreate puts a non-Home tab into the saved state; opening
        // Progress on the restored activity shows the tabs still navigate.
        Screens.openTab(activity, R.id.moreFragment, R.id.nav_host_more);
        CoreActivity restored = Screens.recreate(activity);
        Screens.openTab(restored, R.id.progressFragment, R.id.nav_host_progress);
    }

    /** The title of one of the four class-type buttons above the live classes. */
    private static String buttonTitle(CoreActivity activity, int index) {
        // Each button is a ViewGroup whose child at index 1 is its title TextView; index picks
        // among helper_included's children, 0 to 3.
        return ((TextView) button(activity, index).getChildAt(1)).getText().toString();
    }

    private static ViewGroup button(CoreActivity activity, int index) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.helper_included)).getChildAt(index);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String liveText(CoreActivity activity, int position, int id) {
        return Screens.itemText(activity, R.id.featured_live_recycler, position, id);
    }

    @Test
    public void homeShowsTheDaysLiveClassesAndTheButtons() {
        CoreActivity activity = alexHome();
        assertEquals("Echelon Connect", ((TextView) activity.findViewById(R.id.featured_core_title)).getText().toString());
        // Polled because the three live classes arrive with the backend reply.
        Screens.list(activity, R.id.featured_live_recycler, 3);
        assertEquals("MORNING RIDE", liveText(activity, 0, R.id.card_featured_live_class_name));
        assertEquals("JO", liveText(activity, 0, R.id.card_featured_live_inst));
        assertEquals(app.getString(R.string.tag_live), liveText(activity, 0, R.id.card_featured_live_tag));
        assertEquals(app.getString(R.string.live_count_me_in), liveText(activity, 0, R.id.card_featured_live_join));
        // Hill Climb is on Alex's schedule already.
        assertEquals("YOU'RE IN", liveText(activity, 1, R.id.card_featured_live_join));
        assertEquals("EXTRA MILE CLIMB", liveText(activity, 2, R.id.card_featured_live_class_name));
        assertEquals(Arrays.asList("Cycle", "Strength", "Row", "Stretch"),
                Arrays.asList(buttonTitle(activity, 0), buttonTitle(activity, 1), buttonTitle(activity, 2), buttonTitle(activity, 3)));
    }

    @Test
    public void aClassOutsideThePlanAsksToCheckTheAccount() {
        CoreActivity activity = alexHome();
        Screens.list(activity, R.id.featured_live_recycler, 3);
        // Joining the third class brings up the Check Account dialog instead of scheduling, so the
        // scheduled list keeps only Hill Climb.
        Screens.tap(activity, R.id.featured_live_recycler, 2, R.id.card_featured_live_join);
        Dialog dialog = Screens.dialog(activity, "account");
        assertEquals("Check Account", text(dialog, R.id.request_title));
        assertEquals(app.getString(R.string.featured_upgrade_toast), text(dialog, R.id.request_text));
        assertEquals(Collections.singletonList(HILL_CLIMB), BackendStandIn.scheduled(ALEX));
    }

    @Test
    public void countMeInSetsTheClassesReminderAndRemovingTheClassCancelsIt() {
        CoreActivity activity = alexHome();
        Screens.list(activity, R.id.featured_live_recycler, 3);
        // Count Me In on the first class schedules it and navigates to allSetFragment.
        Screens.tap(activity, R.id.featured_live_recycler, 0, R.id.card_featured_live_join);
        Screens.waitForTab(activity, R.id.nav_host_featured, R.id.allSetFragment);
        // The new class is appended after the one already scheduled.
        assertEquals(Arrays.asList(HILL_CLIMB, MORNING_RIDE), BackendStandIn.scheduled(ALEX));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The reminder is set 120000 ms, two minutes, before the class's start time.
        assertEquals(Instant.parse("2030-01-01T08:00:00Z").toEpochMilli() - 120000, alarm.triggerAtTime);
        // The upcoming_class action is what the removal check below uses to tell this reminder
        // from any other alarm.
        assertEquals("upcoming_class", shadowOf(alarm.operation).getSavedIntent().getAction());

        // Back returns to featuredFragment, whose list is awaited again before the same button,
        // now marking the class as joined, is tapped to remove it.
        activity.onBackPressed();
        Screens.waitForTab(activity, R.id.nav_host_featured, R.id.featuredFragment);
        Screens.list(activity, R.id.featured_live_recycler, 3);
        Screens.tap(activity, R.id.featured_live_recycler, 0, R.id.card_featured_live_join);
        Screens.waitUntil(() -> BackendStandIn.scheduled(ALEX).equals(Collections.singletonList(HILL_CLIMB)));
        // Removal must cancel the reminder: no scheduled alarm with action upcoming_class may
        // remain, while other alarms are ignored.
        Screens.waitUntil(() -> alarms.getScheduledAlarms().stream()
                .noneMatch(a -> "upcoming_class".equals(shadowOf(a.operation).getSavedIntent().getAction())));
    }

    @Test
    public void tappingAScheduledClassRemovesIt() {
        CoreActivity activity = alexHome();
        Screens.list(activity, R.id.featured_live_recycler, 3);
        // Row 1 is the already scheduled Hill Climb, so the tap removes it; the toast is checked
        // at once, while the backend call is polled.
        Screens.tap(activity, R.id.featured_live_recycler, 1, R.id.card_featured_live_join);
        assertEquals("Workout Removed.", ShadowToast.getTextOfLatestToast());
        Screens.waitUntil(() -> BackendStandIn.scheduled(ALEX).isEmpty());
        // After removal the button shows the Count Me In text again.
        assertEquals(app.getString(R.string.live_count_me_in), liveText(activity, 1, R.id.card_featured_live_join));
    }

    @Test
    public void aCategoryButtonReloadsTheLiveClassesOfThatCategory() {
        CoreActivity activity = alexHome();
        Screens.list(activity, R.id.featured_live_recycler, 3);
        // Button 1 is Strength; the live list reloads with that category's single class.
        assertTrue(button(activity, 1).performClick());
        Screens.list(activity, R.id.featured_live_recycler, 1);
        assertEquals("CORE STRENGTH", liveText(activity, 0, R.id.card_featured_live_class_name));
    }

    @Test
    public void aProductNotOnTheAccountAsksForEquipmentAndCanBePreviewed() {
        CoreActivity activity = alexHome();
        Screens.list(activity, R.id.featured_live_recycler, 3);
        // Button 2 is Row, not on Alex's account, so the show_equipment dialog appears; its
        // preview switches the saved API product while the bike type stays as it was.
        assertTrue(button(activity, 2).performClick());
        Dialog dialog = Screens.dialog(activity, "show_equipment");
        assertTrue(dialog.findViewById(R.id.dialog_check_preview_button).performClick());
        // placeholder_text becoming visible marks the preview's screen.
        Screens.waitUntil(() -> activity.findViewById(R.id.placeholder_text).getVisibility() == View.VISIBLE);
        assertEquals("Echelon Row", PrefsInteractor.getApiProduct(app));
        assertEquals("Connect Bike", PrefsInteractor.getBikeType(app));
    }

    @Test
    public void homeListsFavoritesAndFeaturedSectionsAndTogglesAFavorite() {
        CoreActivity activity = alexHome();
        Screens.list(activity, R.id.featured_recycler, 4);
        assertEquals("Favorites", Screens.itemText(activity, R.id.featured_recycler, 2, R.id.section_name));
        assertEquals("Popular Rides", Screens.itemText(activity, R.id.featured_recycler, 3, R.id.section_name));

        // The nested rides list is laid out by hand at 1000 by 400 so its first view holder
        // exists.
        View popular = Screens.item(activity, R.id.featured_recycler, 3);
        androidx.recyclerview.widget.RecyclerView rides = popular.findViewById(R.id.featured_items);
        rides.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rides.layout(0, 0, 1000, 400);
        View hillClimb = rides.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Hill Climb", ((TextView) hillClimb.findViewById(R.id.workoutName)).getText().toString());
        assertTrue(hillClimb.findViewById(R.id.favorite).performClick());
        // Waits for the second favorite; Hill Climb is appended after Morning Ride, which Alex
        // already has.
        Screens.waitUntil(() -> BackendStandIn.favorites(ALEX).size() == 2);
        assertEquals(Arrays.asList(MORNING_RIDE, HILL_CLIMB), BackendStandIn.favorites(ALEX));
    }

    @Test
    public void aSportRiderWithoutTheConnectPlanGetsTheSportHome() {
        // Casey's family shows two tiles; without the plan, Home's host opens
        // sportFeaturedFragment instead of featuredFragment.
        CoreActivity activity = home("casey@example.com", "caseypass4", 2);
        Screens.waitForTab(activity, R.id.nav_host_featured, R.id.sportFeaturedFragment);
        Screens.list(activity, R.id.sport_main_recycler, 1);
        assertEquals("Sport Picks", Screens.itemText(activity, R.id.sport_main_recycler, 0, R.id.section_name));
        // The count is formatted as a number followed by Classes with no singular form, so one
        // class reads 1 Classes.
        assertEquals("1 Classes", ((TextView) activity.findViewById(R.id.text_class_count)).getText().toString());
        // the four-tab menu: no Schedule tab
        assertEquals(4, ((com.google.android.material.bottomnavigation.BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getMenu().size());
    }
}
