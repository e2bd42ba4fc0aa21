/*
 * Exercises the On-demand and Schedule tabs as Alex, or family tile 1, reaches them through login.
 * Helpers open a tab with Screens.coreAs and Screens.openTab, then read list items by view id.
 * Filters, favorites and scheduling are checked both on screen and in what BackendStandIn recorded
 * for Alex. setUp clears CorePresenter's already-scheduled set and the process-wide filter
 * interactor, static state that would otherwise carry from one test into the next. Filter tests go
 * through openFilters and showClasses, which wait for the filter screen's counts to settle before
 * tapping.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import backendstandin.BackendStandIn;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonFilters.EchelonFilterInteractor;

/** The On-demand and Schedule tabs as a rider reaches them: log in, choose the rider, the tab. */
@RunWith(AppTestRunner.class)
public class OnDemandScheduleTest {
    /**
     * Alex's rider id and the class ids compared against BackendStandIn's favorites and schedule.
     */
    private static final String ALEX = "5f1a00000000000000000001";
    private static final String MORNING_RIDE = "5f3c00000000000000000001";
    private static final String HILL_CLIMB = "5f3c00000000000000000002";
    private static final String TEMPO_INTERVALS = "5f3c00000000000000000007";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.prepare();
        // The already-scheduled set is static on CorePresenter, so without this a class scheduled
        // in one test would show as scheduled in the next.
        CorePresenter.getmAlreadyScheduled().clear();
        // the on-demand filters live as long as the process; a new app start begins with none
        EchelonFilterInteractor.getInstance().resetFilters();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** Logs Alex in, chooses the family member's tile (0: Alex, 1: Sam) and opens the tab. */
    private static CoreActivity familyTab(int tile, int itemId, int navHostId) {
        // Every test logs in the same way; only the tile differs.
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, tile);
        Screens.openTab(activity, itemId, navHostId);
        return activity;
    }

    private static CoreActivity onDemand() {
        return familyTab(0, R.id.onDemandFragment, R.id.nav_host_ondemand);
    }

    private static CoreActivity schedule() {
        return familyTab(0, R.id.scheduleFragment, R.id.nav_host_schedule);
    }

    /**
     * Name of the on-demand list's class at position.
     */
    private static String classText(CoreActivity activity, int position) {
        return Screens.itemText(activity, R.id.od_videos, position, R.id.workoutName);
    }

    private static String rowText(CoreActivity activity, int position, int id) {
        return Screens.itemText(activity, R.id.list, position, id);
    }

    @Test
    public void onDemandListsTheBikesClasses() {
        CoreActivity activity = onDemand();
        // Waits until the list holds the bike's two classes.
        Screens.list(activity, R.id.od_videos, 2);
        // Lets pending layout run so the list has a real width.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.findViewById(R.id.od_videos).getWidth() > 0);
        assertEquals("Echelon Connect", ((TextView) activity.findViewById(R.id.demand_core_title)).getText().toString());
        assertEquals("Tempo Intervals", classText(activity, 0));
        assertEquals("45 min", Screens.itemText(activity, R.id.od_videos, 0, R.id.duration));
        // Tempo Intervals is flagged explicit, so its tag shows.
        assertEquals(View.VISIBLE, Screens.item(activity, R.id.od_videos, 0).findViewById(R.id.explicitTag).getVisibility());
        assertEquals("Beginner Climb", classText(activity, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.on_demand_empty).getVisibility());
    }

    @Test
    public void theTypeButtonsSwitchToScenicRidesAndFitPass() {
        CoreActivity activity = onDemand();
        Screens.list(activity, R.id.od_videos, 2);
        Screens.click(activity, R.id.scenic_rides_ondemand);
        // The list reloads after the click; the wait is on the first name, not a count, since the
        // scenic list may hold as many items.
        Screens.waitUntil(() -> "River Valley".equals(classText(activity, 0)));
        int red = ContextCompat.getColor(app, R.color.reds);
        // The chosen type button turns red and the others grey.
        assertEquals(red, ((TextView) activity.findViewById(R.id.scenic_rides_ondemand)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.grey), ((TextView) activity.findViewById(R.id.classes_ondemand)).getCurrentTextColor());

        Screens.click(activity, R.id.extra_miles_ondemand);
        Screens.waitUntil(() -> "FitPass Yoga".equals(classText(activity, 0)));
        // The FitPass list holds a single class.
        assertEquals(1, Screens.list(activity, R.id.od_videos, 1).getAdapter().getItemCount());
        assertEquals(red, ((TextView) activity.findViewById(R.id.extra_miles_ondemand)).getCurrentTextColor());
    }

    @Test
    public void searchFindsClassesByNameOrInstructor() {
        CoreActivity activity = onDemand();
        Screens.list(activity, R.id.od_videos, 2);
        Screens.click(activity, R.id.btn_search_toggle);
        SearchView search = activity.findViewById(R.id.search_barr);
        assertEquals(View.VISIBLE, search.getVisibility());
        // "kim" matches Beginner Climb by its instructor, not its name; submitting the query
        // applies it.
        search.setQuery("kim", true);
        Screens.list(activity, R.id.od_videos, 1);
        assertEquals("Beginner Climb", classText(activity, 0));

        search.setQuery("nobody", true);
        // A query matching nothing leaves the list empty.
        Screens.list(activity, R.id.od_videos, 0);
    }

    /** Opens the filter screen from the on-demand tab. */
    private static void openFilters(CoreActivity activity) {
        Screens.list(activity, R.id.od_videos, 2);
        Screens.click(activity, R.id.btn_onDemand_filter);
        Screens.waitForTab(activity, R.id.nav_host_ondemand, R.id.onDemandFilterFragment);
        // The screen counts the whole library when it opens and again once its tags are in; a
        // filter tapped while those counts are still on their way could be shown an older count.
        Screens.list(activity, R.id.levelRV, 2);
        Screens.waitUntil(() -> ((TextView) activity.findViewById(R.id.btn_show_filtered_workouts)).getText().length() > 0);
        // After the label first appears, another 300 ms pass so a late count reply lands before
        // any tap.
        long settled = System.currentTimeMillis() + 300;
        Screens.waitUntil(() -> System.currentTimeMillis() > settled);
    }

    /** Shows the filtered classes once the count is in, back on the on-demand tab. */
    private static void showClasses(CoreActivity activity, String count) {
        // Waits for the exact label, e.g. "Show 1 Classes" after one filter, so the tap does not
        // go through while the whole-library count is still shown.
        Screens.waitUntil(() -> count.equals(((TextView) activity.findViewById(R.id.btn_show_filtered_workouts)).getText().toString()));
        Screens.click(activity, R.id.btn_show_filtered_workouts);
        Screens.waitForTab(activity, R.id.nav_host_ondemand, R.id.onDemandFragment);
    }

    @Test
    public void aLevelFilterNarrowsTheLibrary() {
        CoreActivity activity = onDemand();
        openFilters(activity);
        assertEquals("Beginner", Screens.itemText(activity, R.id.levelRV, 0, R.id.btn_tag_filter_item));
        // Beginner is the first level tag, and one class carries it.
        Screens.tap(activity, R.id.levelRV, 0, R.id.btn_tag_filter_item);
        showClasses(activity, "Show 1 Classes");
        Screens.list(activity, R.id.od_videos, 1);
        assertEquals("Beginner Climb", classText(activity, 0));
    }

    @Test
    public void theFavoritesFilterShowsOnlyMyFavorites() {
        CoreActivity activity = onDemand();
        openFilters(activity);
        // The type tags are only listed once their section button is tapped.
        Screens.click(activity, R.id.type_button_layout);
        Screens.list(activity, R.id.typeRV, 3);
        // Favorites is the second type tag; before any change Alex's only favorite is Morning
        // Ride.
        assertEquals("Favorites", Screens.itemText(activity, R.id.typeRV, 1, R.id.btn_tag_filter_item));
        Screens.tap(activity, R.id.typeRV, 1, R.id.btn_tag_filter_item);
        showClasses(activity, "Show 1 Classes");
        Screens.list(activity, R.id.od_videos, 1);
        assertEquals("Morning Ride", classText(activity, 0));
    }

    @Test
    public void theStarTogglesAFavorite() {
        CoreActivity activity = onDemand();
        Screens.list(activity, R.id.od_videos, 2);
        // Starring Tempo Intervals appends it after Morning Ride; the second tap removes it,
        // leaving one.
        Screens.tap(activity, R.id.od_videos, 0, R.id.favorite);
        Screens.waitUntil(() -> BackendStandIn.favorites(ALEX).size() == 2);
        assertEquals(Arrays.asList(MORNING_RIDE, TEMPO_INTERVALS), BackendStandIn.favorites(ALEX));
        Screens.tap(activity, R.id.od_videos, 0, R.id.favorite);
        Screens.waitUntil(() -> BackendStandIn.favorites(ALEX).size() == 1);
    }

    @Test
    public void scheduleListsTheComingClassesAndTheButtons() {
        CoreActivity activity = schedule();
        Screens.list(activity, R.id.list, 3);
        assertEquals("Morning Ride", rowText(activity, 0, R.id.workoutName));
        assertEquals("JO", rowText(activity, 0, R.id.instructorName));
        // An unscheduled class keeps its check hidden but in layout; a scheduled one shows it.
        assertEquals(View.INVISIBLE, Screens.item(activity, R.id.list, 0).findViewById(R.id.schedCheckbox).getVisibility());
        // Hill Climb is on Alex's schedule already.
        assertEquals("Hill Climb", rowText(activity, 1, R.id.workoutName));
        assertEquals(View.VISIBLE, Screens.item(activity, R.id.list, 1).findViewById(R.id.schedCheckbox).getVisibility());
        assertEquals("Extra Mile Climb", rowText(activity, 2, R.id.workoutName));
        ViewGroup buttons = activity.findViewById(R.id.schedule_included_category);
        // The second category button's label is its second child.
        assertEquals("Strength", ((TextView) ((ViewGroup) buttons.getChildAt(1)).getChildAt(1)).getText().toString());
    }

    @Test
    public void addingAClassSchedulesItAndOpensAllSet() {
        CoreActivity activity = schedule();
        Screens.list(activity, R.id.list, 3);
        // Adding Morning Ride appends it after Hill Climb in Alex's schedule and moves the tab to
        // All Set.
        Screens.tap(activity, R.id.list, 0, R.id.checkbox_layout);
        Screens.waitForTab(activity, R.id.nav_host_schedule, R.id.allSetFragment);
        assertEquals(Arrays.asList(HILL_CLIMB, MORNING_RIDE), BackendStandIn.scheduled(ALEX));
    }

    @Test
    public void joinRideOpensTheRunningLiveClass() {
        BackendStandIn.startClass("5f3c00000000000000000004", 10);
        CoreActivity activity = schedule();
        Screens.list(activity, R.id.list, 3);
        // Extra Mile Climb began 10 minutes ago
        Screens.waitUntil(() -> Screens.item(activity, R.id.list, 0).findViewById(R.id.card_schedule_live_join).getVisibility() == View.VISIBLE);
        Screens.tap(activity, R.id.list, 0, R.id.card_schedule_live_join);
        Screens.waitForTab(activity, R.id.nav_host_schedule, R.id.workoutFragment);
    }

    @Test
    public void aRiderWithoutThePlanIsAskedToCheckTheAccount() {
        // Tile 1 is Sam, who lacks the plan, so tapping add raises the account dialog instead of
        // scheduling.
        CoreActivity activity = familyTab(1, R.id.scheduleFragment, R.id.nav_host_schedule);
        Screens.list(activity, R.id.list, 3);
        Screens.tap(activity, R.id.list, 0, R.id.checkbox_layout);
        Dialog dialog = Screens.dialog(activity, "account");
        assertEquals("Check Account", ((TextView) dialog.findViewById(R.id.request_title)).getText().toString());
        // Alex's schedule is untouched, still Hill Climb alone.
        assertEquals(Collections.singletonList(HILL_CLIMB), BackendStandIn.scheduled(ALEX));
    }

    @Test
    public void removingAScheduledClassUnmarksIt() {
        CoreActivity activity = schedule();
        Screens.list(activity, R.id.list, 3);
        // Hill Climb at row 1 is already scheduled, so the tap removes it: the toast shows at
        // once, while the schedule and the check follow the server call.
        Screens.tap(activity, R.id.list, 1, R.id.checkbox_layout);
        assertEquals("Workout Removed.", ShadowToast.getTextOfLatestToast());
        Screens.waitUntil(() -> BackendStandIn.scheduled(ALEX).isEmpty());
        Screens.waitUntil(() -> Screens.item(activity, R.id.list, 1).findViewById(R.id.schedCheckbox).getVisibility() == View.INVISIBLE);
    }

    @Test
    public void aCategoryButtonShowsThatCategorysClasses() {
        CoreActivity activity = schedule();
        Screens.list(activity, R.id.list, 3);
        ViewGroup buttons = activity.findViewById(R.id.schedule_included_category);
        // The second category button narrows the list to its one class.
        assertTrue(buttons.getChildAt(1).performClick());
        Screens.list(activity, R.id.list, 1);
        assertEquals("Core Strength", rowText(activity, 0, R.id.workoutName));
    }

    @Test
    public void aProductButtonForEquipmentNotOwnedOpensProductSelection() {
        CoreActivity activity = schedule();
        Screens.list(activity, R.id.list, 3);
        ViewGroup buttons = activity.findViewById(R.id.schedule_included_category);
        // This category leads to product selection instead of narrowing the list.
        assertTrue(buttons.getChildAt(2).performClick());
        Screens.waitForTab(activity, R.id.nav_host_schedule, R.id.productSelectionFragment);
    }
}
