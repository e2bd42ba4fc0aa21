/*
 * Reaches CoreActivity's Progress and More tabs as a rider would: Screens.coreAs logs in and picks
 * a tile, then Screens.openTab selects the bottom-navigation item. Progress tests mostly go
 * through alexProgress, which waits for the progress spinner to hide before totals are read. More
 * tests click a row and wait for its destination inside the nav_host_more graph. Some tests cut
 * off or refuse endpoints through BackendStandIn, before or after opening a screen, and check that
 * the screens still stop waiting and show the error toast. PlatformWebView replaces the usual
 * WebView shadow for the shop test only.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import backendstandin.BackendStandIn;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.constants.Constants;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

/** The Progress and More tabs as a rider reaches them: log in, choose the rider, tap the tab. */
@RunWith(AppTestRunner.class)
public class ProgressMoreTest {
    /**
     * The id of the rider at tile 0 for this login, used to read that rider's rides and user
     * record from BackendStandIn.
     */
    private static final String ALEX = "5f1a00000000000000000001";

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** Logs in, chooses the family's tile and opens the tab by its bottom-navigation item. */
    private static CoreActivity tab(String email, String password, int tiles, int tile, int itemId, int navHostId) {
        // tiles is the tile count the rider list must reach before tile is tapped; itemId is the
        // bottom-navigation item, and navHostId is the host holding that tab's graph.
        CoreActivity activity = Screens.coreAs(email, password, tiles, tile);
        Screens.openTab(activity, itemId, navHostId);
        return activity;
    }

    private static CoreActivity alexProgress() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.progressFragment, R.id.nav_host_progress);
        // The spinner becoming GONE marks that the workouts have loaded; later reads of totals
        // depend on it.
        Screens.waitUntil(() -> activity.findViewById(R.id.progress_waiting).getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Reads the text of a TextView found by id; the cast fails for any other view type.
     */
    private static String text(CoreActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void progressShowsTheWeekAndTheMonthOfTheRidersWorkouts() {
        CoreActivity activity = alexProgress();
        // two rides in all: a freestyle ride 31 minutes ago (30 minutes, 250 kcal) and one in 2020
        assertEquals("2", text(activity, R.id.progress_total_workouts));
        // Only the ride from 31 minutes ago falls in the last seven days, so the weekly count is 1
        // while the total counts both rides.
        assertEquals("1", text(activity, R.id.progress_number_of_workouts));
        // The 30-minute ride is shown as hours, minutes and seconds: 00:30:00.
        assertEquals("00:30:00", text(activity, R.id.progress_total_duration));
        assertEquals("250", text(activity, R.id.progress_total_calories));
        assertEquals("1 workouts completed in the last 7 days", text(activity, R.id.progress_progress_text));
        Screens.list(activity, R.id.progressWorkoutListRV, 1);
        assertEquals("Freestyle", Screens.itemText(activity, R.id.progressWorkoutListRV, 0, R.id.workout_name));
        assertEquals("You", Screens.itemText(activity, R.id.progressWorkoutListRV, 0, R.id.workout_instructor));
        // The unfinished-ride tag is hidden for this ride.
        assertEquals(View.GONE, Screens.item(activity, R.id.progressWorkoutListRV, 0).findViewById(R.id.card_progress_dnf_tag).getVisibility());

        // The toggle switches the goal from the week to the month; the monthly count itself is not
        // checked, only the wording.
        Screens.click(activity, R.id.progress_calendar_toggle);
        assertEquals("Monthly Goal", text(activity, R.id.progress_goal_sub_header));
        assertTrue(text(activity, R.id.progress_progress_text).endsWith(" workouts completed in the last month"));
    }

    @Test
    public void theCalendarShowsAndOpensOnThisWeek() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.progressFragment, R.id.nav_host_progress);
        // Waiting for the weekly count instead of the spinner still ensures the data has arrived
        // before the calendar's laid-out height is checked.
        Screens.waitUntil(() -> "1".equals(text(activity, R.id.progress_number_of_workouts)));
        assertTrue(activity.findViewById(R.id.calendarView).getHeight() > 0);
    }

    @Test
    public void viewAllListsTheWorkoutsOfThePeriod() {
        CoreActivity activity = alexProgress();
        Screens.click(activity, R.id.progress_view_all_workouts);
        Screens.waitForTab(activity, R.id.nav_host_progress, R.id.progressListFragment);
        Screens.list(activity, R.id.workout_list_RV, 1);
        assertEquals("Freestyle", Screens.itemText(activity, R.id.workout_list_RV, 0, R.id.workout_name));
        // The period label must start with a capitalised three-letter month and a two-digit day,
        // and end with a four-digit year.
        assertTrue(text(activity, R.id.workout_date_period).matches("[A-Z][a-z]{2} \\d{2}.* \\d{4}"));
    }

    @Test
    public void aWorkoutsDetailShowsItsStatsAndRank() {
        CoreActivity activity = alexProgress();
        Screens.list(activity, R.id.progressWorkoutListRV, 1);
        // Tapping the row's click_grabber child opens the workout detail inside the Progress host.
        Screens.tap(activity, R.id.progressWorkoutListRV, 0, R.id.click_grabber);
        Screens.waitForTab(activity, R.id.nav_host_progress, R.id.progressDetailFragment);
        assertEquals("Freestyle", text(activity, R.id.workout_stat_name));
        assertEquals("00:30:00", text(activity, R.id.workout_my_duration));
        assertEquals("250", text(activity, R.id.workout_calories));
        // a freestyle ride ranks alone; the rider's best output on it is the ride's own
        Screens.waitUntil(() -> text(activity, R.id.workout_rank).equals("1/1") && text(activity, R.id.workout_personal_best).equals("150"));
    }

    @Test
    public void progressShowsTheBadgesEarned() {
        CoreActivity activity = alexProgress();
        // one finished ride: the first-ride badge
        Screens.list(activity, R.id.progress_badge_recycler, 1);
        assertEquals("First Ride", Screens.itemText(activity, R.id.progress_badge_recycler, 0, R.id.badge_name));
    }

    @Test
    public void deletingAWorkoutRemovesItFromTheHistory() {
        CoreActivity activity = alexProgress();
        Screens.list(activity, R.id.progressWorkoutListRV, 1);
        // The row's more button opens a popup menu; the test calls its listener directly with the
        // delete item, and a true result means the click was handled.
        Screens.tap(activity, R.id.progressWorkoutListRV, 0, R.id.more);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.progress_more_delete)));
        ShadowLooper.idleMainLooper();
        // The list empties on screen, and the backend keeps only ALEX's other ride, checked by its
        // id.
        Screens.list(activity, R.id.progressWorkoutListRV, 0);
        Screens.waitUntil(() -> BackendStandIn.rides(ALEX).size() == 1);
        assertEquals("5f7b00000000000000000001", BackendStandIn.rides(ALEX).get(0).get("_id").getAsString());
    }

    @Test
    public void aRiderWithoutAPlanSeesNoProgress() {
        // Sam, Alex's child, has no plan of his own
        CoreActivity activity = tab("sam@example.com", "sampass2", 3, 1, R.id.progressFragment, R.id.nav_host_progress);
        // The rider at tile 1 has no plan, so the no-subscription view shows and the spinner is
        // never hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_subscription_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progress_waiting).getVisibility());
    }

    @Test
    public void progressAndProfileSayWhenTheirWorkoutsCannotBeHad() {
        // Both class endpoints are cut off before login, so the Progress tab and then the profile
        // each fall back to the error toast.
        BackendStandIn.cutOff("/v1/newclasses/sorted/get");
        BackendStandIn.cutOff("/v1/newclasses/get");
        String failed = RuntimeEnvironment.getApplication().getString(R.string.status_error);
        CoreActivity activity = alexProgress();
        Screens.waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        // Clearing the first toast makes the last wait need a new error from the profile.
        ShadowToast.reset();
        // the bottom navigation takes no new tab for a second after a tap
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Opening More through its bottom-navigation item, then the account header, leads to the
        // profile within the More host.
        Screens.openTab(activity, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.more_account_header);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.profileFragment);
        // The profile's loading view must hide even though its workouts could not be fetched.
        Screens.waitUntil(() -> activity.findViewById(R.id.profile_loading).getVisibility() == View.GONE);
        Screens.waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theProfileStopsWaitingWhenTheServerRefusesItsWorkouts() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.moreFragment, R.id.nav_host_more);
        // The refusals are set after the tab opens but before the profile asks for its workouts,
        // and the profile must still stop loading.
        BackendStandIn.refuse("/v1/api/workout/list");
        BackendStandIn.refuse("/v1/newclasses/get");
        Screens.click(activity, R.id.more_account_header);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.profileFragment);
        Screens.waitUntil(() -> activity.findViewById(R.id.profile_loading).getVisibility() == View.GONE);
    }

    @Test
    public void theProfileShowsTheRiderAndAllTheirWorkouts() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.more_account_header);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.profileFragment);
        assertEquals("Alex Parker", text(activity, R.id.profile_user_name));
        assertEquals("Springfield, IL", text(activity, R.id.profile_user_city));
        // the scheduled Hill Climb (upcoming) and the two rides
        Screens.list(activity, R.id.workoutListRV, 3);
        assertEquals("3", text(activity, R.id.profile_workouts_count));
        assertEquals("1", text(activity, R.id.profile_upcoming_count));
        assertEquals("Hill Climb", Screens.itemText(activity, R.id.workoutListRV, 0, R.id.workoutName));
    }

    @Test
    public void leaderboardPreferencesSaveTheNameAndLocation() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.btn_leaderboard_prefs_more);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.leaderboardPreferencesFragment);
        // The nickname field starts with the rider's saved nickname.
        assertEquals("alexp", text(activity, R.id.edit_nickname));
        ((TextView) activity.findViewById(R.id.edit_nickname)).setText("hillqueen");
        ((TextView) activity.findViewById(R.id.edit_comment)).setText("Chicago");
        // a weight that is no number keeps the rider's weight
        ((TextView) activity.findViewById(R.id.edit_weight)).setText(".");
        // The saved nickname and city must both reach the backend user record for ALEX.
        Screens.click(activity, R.id.btn_update_preferences);
        // the name and the location are two requests
        Screens.waitUntil(() -> "Chicago".equals(BackendStandIn.user(ALEX).get("city").getAsString())
                && "hillqueen".equals(BackendStandIn.user(ALEX).get("nickName").getAsString()));
        // the app reads the rider back once every update has answered
        Screens.waitUntil(() -> "Chicago".equals(EchelonUserInteractor.getInstance().getUser().getCity()));
        // Reading the rider back keeps the same user id in the singleton.
        assertEquals(ALEX, EchelonUserInteractor.getInstance().getUser().getId());
    }

    @Test
    public void emailPreferencesShowAndSaveTheRidersChoices() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.btn_email_preferences_more);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.emailFragment);
        // The after-ride email switch starts on and the community switch starts off, as saved for
        // this rider.
        assertTrue(((Switch) activity.findViewById(R.id.email_after_ride)).isChecked());
        assertEquals(false, ((Switch) activity.findViewById(R.id.email_community)).isChecked());
        // a plan: the freestyle video switch is offered
        assertEquals(View.VISIBLE, activity.findViewById(R.id.switch_freestyle_ads).getVisibility());
        Screens.click(activity, R.id.email_community);
        // Turning community mail on saves it to the backend user and to the singleton user.
        Screens.waitUntil(() -> BackendStandIn.user(ALEX).get("communityMail").getAsBoolean());
        assertTrue(EchelonUserInteractor.getInstance().getUser().getCommunityMail());
    }

    @Test
    public void backLeavesTheScreenThenReturnsToThePreviousTab() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.moreFragment, R.id.nav_host_more);
        // the bottom navigation takes no new tab for a second after a tap
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.click(activity, R.id.btn_email_preferences_more);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.emailFragment);
        // The first back pops the email screen to More; the second leaves the More tab for the
        // featured tab, while the More host keeps moreFragment on top.
        activity.onBackPressed();
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.moreFragment);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.featuredFragment, ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).getSelectedItemId());
        assertEquals(R.id.moreFragment, Screens.tab(activity, R.id.nav_host_more));
    }

    @Test
    public void theBellsOfMoreAndProgressOpenTheNotifications() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.more_btn_notification);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.notificationFragment);
        // Each tab's bell opens the notifications inside that tab's own host, so both hosts can
        // show them at once.
        Screens.openTab(activity, R.id.progressFragment, R.id.nav_host_progress);
        Screens.click(activity, R.id.progress_btn_notification);
        Screens.waitForTab(activity, R.id.nav_host_progress, R.id.notificationFragment);
    }

    @Test
    public void withoutAPlanEmailPreferencesOfferNoFreestyleVideoSwitch() {
        CoreActivity activity = tab("sam@example.com", "sampass2", 3, 1, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.btn_email_preferences_more);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.emailFragment);
        // Without a plan the freestyle video switch is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.switch_freestyle_ads).getVisibility());
    }

    @Test
    public void settingsSwitchTheUnitsToMetric() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.btn_settings_more);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.settingsFragment);
        assertEquals("Imperial", text(activity, R.id.unit_type));
        // The measurement row opens a dialog with imperial checked. Checking metric alone updates
        // the label and the saved preference and closes the dialog.
        Screens.click(activity, R.id.measurement_click_container);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((RadioButton) dialog.findViewById(R.id.imperial_measurement_type)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.metric_measurement_type)).setChecked(true);
        assertEquals("Metric", text(activity, R.id.unit_type));
        assertTrue(PrefsInteractor.getMetric(activity));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void tutorialVideosListTheTutorials() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.btn_tutorial_videos_more);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.tutorialFragment);
        Screens.list(activity, R.id.tutorialRV, 2);
        assertEquals("Getting Started", Screens.itemText(activity, R.id.tutorialRV, 0, R.id.workoutName));
        assertEquals("Pairing Your Bike", Screens.itemText(activity, R.id.tutorialRV, 1, R.id.workoutName));
    }

    /** A WebView shadow that, as the platform's WebView does, restores nothing from no state. */
    @Implements(WebView.class)
    public static class PlatformWebView extends ShadowWebView {
        @Implementation
        @Override
        protected WebBackForwardList restoreState(Bundle inState) {
            return inState == null ? null : super.restoreState(inState);
        }
    }

    @Test
    @Config(shadows = PlatformWebView.class)
    public void theShopRowOpensTheShopPage() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.btn_shop_more);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.webFragment);
        assertEquals("Shop", text(activity, R.id.webView_header));
        // The web screen is titled Shop and loads Constants.SHOP_URL.
        assertEquals(Constants.SHOP_URL, shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theWarrantyRowOpensTheWarranty() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.btn_warranty_more);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.warrantyFragment);
        // The warranty screen shows the text of the warranty_text string resource.
        assertEquals(activity.getString(R.string.warranty_text), text(activity, R.id.warranty_text));
    }

    @Test
    public void selectEquipmentListsTheRidersEquipment() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.btn_select_equipment_more);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.myEquipmentFragment);
        // The equipment list holds exactly one row for this rider.
        Screens.list(activity, R.id.my_equipment_list, 1);
    }

    @Test
    public void addingEquipmentGoesThroughProductSelectionToTheConnection() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.btn_select_equipment_more);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.myEquipmentFragment);
        // Adding equipment goes through product selection inside the More host. Picking position 0
        // leads to the bike connection, all without leaving the More tab.
        Screens.click(activity, R.id.add_equipment);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.productSelectionFragment);
        Screens.list(activity, R.id.prodList, 3);
        Screens.tap(activity, R.id.prodList, 0, 0);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.bikeConnectionFragment);
    }

    @Test
    public void manageSubscriptionsOpensTheSubscriptionInSetup() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.btn_manage_subscriptions_more);
        // The row starts a new activity; the test launches SetupActivity with that same intent and
        // expects it to land on the subscriptions screen.
        SetupActivity setup = Screens.launch(shadowOf(activity).getNextStartedActivity());
        Screens.waitForScreen(setup, R.id.subscriptionFragment);
    }

    @Test
    public void switchUserOpensTheRiderChoiceInSetup() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.btn_switch_user_more);
        // The intent names SetupActivity, asks it to restart at the rider choice and marks it as
        // coming from the profile. The default of 0 for the destination would fail the check if
        // the extra were missing.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.id.switchUserFragment, next.getIntExtra(Constants.RESTART_DESTINATION, 0));
        assertTrue(next.getBooleanExtra(Constants.FROM_PROFILE, false));
    }

    @Test
    public void moreShowsTheRowsForTheRidersBike() {
        CoreActivity activity = tab("alex@example.com", "alexpass1", 3, 0, R.id.moreFragment, R.id.nav_host_more);
        // a Connect Bike: freestyle and firmware rows; no app linked yet
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.btn_freestyle_ride_more).getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.btn_firmware_more).getParent()).getVisibility());
        assertEquals(Arrays.asList("Not Connected", "Not Connected", "Not Connected"),
                Arrays.asList(text(activity, R.id.btn_strava_connection), text(activity, R.id.btn_fitbit_connection), text(activity, R.id.btn_spotify_connection)));
        assertEquals("Version 2.0.81", text(activity, R.id.more_version_more));
    }
}
