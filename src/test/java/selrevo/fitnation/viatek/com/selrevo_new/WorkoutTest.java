package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import backendstandin.BackendStandIn;
import devicestandin.HeartRateStrapStandIn;
import devicestandin.MachineStandIn;
import selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workout.WorkoutFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import quaveza.santoble.BLEManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.MainApp;

/** The workout screen as a rider reaches it from Home's tab. */
@RunWith(AppTestRunner.class)
public class WorkoutTest {
    private static final String ALEX = "5f1a00000000000000000001";
    private static final String MACHINE = "00:11:22:33:44:55";
    private static final String CLIMB_WEEK = "5f4d00000000000000000001";
    private static final String HILL_CLIMB_ID = "5f3c00000000000000000002";
    private static final String MORNING_RIDE_ID = "5f3c00000000000000000001";
    private static final String MORNING_RIDE = "{\"_id\":\"" + MORNING_RIDE_ID + "\",\"name\":\"Morning Ride\",\"inst\":\"Jo\","
            + "\"len\":\"0:30\",\"product\":\"Connect Bike\",\"cat\":\"Cycling\",\"date\":\"2030-01-01T08:00:00.000Z\",\"playlistId\":-1,"
            + "\"vUrl\":\"https://media.workout.example/classes/morning-ride.m3u8\"}";

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        CorePresenter.clearPersistentWorkout();
        MainApp.mPeripheralsDiscovered.clear();
    }

    /** The workout screen in Home's tab, null while it is not there. */
    private static Fragment shown(CoreActivity activity) {
        return shown(activity, R.id.nav_host_featured);
    }

    /** The workout screen in the tab of that nav host, null while it is not there. */
    private static Fragment shown(CoreActivity activity, int navHostId) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            Fragment host = page.isAdded() ? page.getChildFragmentManager().findFragmentById(navHostId) : null;
            if (host == null) continue;
            for (Fragment f : host.getChildFragmentManager().getFragments()) if (f instanceof WorkoutFragment) return f;
        }
        return null;
    }

    /**
     * Leaves Morning Ride saved as Alex's class in progress on ride 5f7b..02 (a live or on-demand
     * one, of the program or none, that many seconds in, with those calories).
     */
    private static void save(boolean live, String programId, int elapsed, int calories) {
        String saved = "{\"mRideId\":\"5f7b00000000000000000002\",\"mIsLive\":" + live + ",\"mIsFreeStyle\":false,\"mProgramId\":\"" + programId + "\","
                + "\"mDuration\":1800000,\"currentWorkoutTimer\":" + (1800 - elapsed) + ",\"cad\":0,\"maxcad\":0,\"resis\":0,\"resistance\":0,\"cadence\":0,"
                + "\"output\":0,\"mCount\":0,\"mTimeRemaining\":" + (1800 - elapsed) * 1000 + ",\"mPauseTime\":0,\"distance\":0,\"wattsv\":0,\"hrpoints\":0,"
                + "\"maxw\":0,\"myCalories\":" + calories + ",\"mDataString\":\"{}\",\"calculatedCalories\":0,\"elapsed\":" + elapsed + ",\"currentSongPath\":\"\","
                + "\"currentSongPosition\":0,\"currentPositionInSong\":0,\"musicType\":\"\",\"musicSearchValue\":\"\","
                + "\"currentResistance\":0,\"maxRes\":0,\"currentSpeed\":0,\"startTimestamp\":0}";
        PrefsInteractor.setPersistentWorkout(RuntimeEnvironment.getApplication(), ALEX + ";;;;;" + saved + ";;;;;" + MORNING_RIDE);
    }

    /** Saves Morning Ride as in progress, logs in and resumes it from Home's "Class Saved". */
    private static CoreActivity resume(boolean live, String programId, int elapsed) {
        return resume(live, programId, elapsed, "", "");
    }

    /** The same with one field of the saved class (its text from) saved as to. */
    private static CoreActivity resume(boolean live, String programId, int elapsed, String from, String to) {
        save(live, programId, elapsed, 0);
        String saved = PrefsInteractor.getPersistentWorkout(RuntimeEnvironment.getApplication());
        PrefsInteractor.setPersistentWorkout(RuntimeEnvironment.getApplication(), from.isEmpty() ? saved : saved.replace(from, to));
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        Dialog dialog = Screens.dialog(activity, "resume_class");
        assertEquals("Class Saved", ((TextView) dialog.findViewById(R.id.request_title)).getText().toString());
        assertTrue(dialog.findViewById(R.id.add_yes).performClick());
        Screens.waitForTab(activity, R.id.nav_host_featured, R.id.workoutFragment);
        Screens.waitUntil(() -> shown(activity) != null && shown(activity).isResumed());
        return activity;
    }

    /** A class left in progress is offered again on Home and resumes on the workout screen. */
    @Test
    public void aClassLeftInProgressResumesOnTheWorkoutScreen() {
        CoreActivity activity = resume(false, "", 600);
        FragmentWorkoutBinding workout = DataBindingUtil.getBinding(shown(activity).requireView());
        assertEquals("Morning Ride", workout.workoutTitleText.getText().toString());
        // the saved ten minutes carry on, and the saved ride goes on without a new join
        assertEquals("10:00", workout.workoutTimeElapsed.getText().toString());
        for (JsonObject ride : BackendStandIn.rides(ALEX)) assertNotEquals(MORNING_RIDE_ID, ride.get("oid").getAsString());
    }

    /**
     * Turning the device keeps the class running and drawn on the same screen, which opens with
     * its device list and volume slider closed.
     */
    @Test
    public void aClassKeepsRunningWhenTheDeviceTurns() {
        CoreActivity activity = resume(false, "", 600);
        Fragment shown = shown(activity);
        FragmentWorkoutBinding workout = DataBindingUtil.getBinding(shown.requireView());
        assertEquals(View.GONE, workout.deviceSelectView.getVisibility());
        assertEquals(View.GONE, workout.bigVolumeSliderView.getVisibility());
        Screens.turn(activity, "+land");
        assertSame(shown, shown(activity));
        assertEquals("Morning Ride", workout.workoutTitleText.getText().toString());
    }

    /** Opens the Schedule tab and taps JOIN RIDE on the class that has started; returns the workout screen's binding. */
    private static FragmentWorkoutBinding joinFromSchedule(CoreActivity activity) {
        Screens.openTab(activity, R.id.scheduleFragment, R.id.nav_host_schedule);
        Screens.list(activity, R.id.list, 3);
        Screens.waitUntil(() -> Screens.item(activity, R.id.list, 0).findViewById(R.id.card_schedule_live_join).getVisibility() == View.VISIBLE);
        Screens.tap(activity, R.id.list, 0, R.id.card_schedule_live_join);
        Screens.waitForTab(activity, R.id.nav_host_schedule, R.id.workoutFragment);
        Screens.waitUntil(() -> shown(activity, R.id.nav_host_schedule) != null && shown(activity, R.id.nav_host_schedule).isResumed());
        return DataBindingUtil.getBinding(shown(activity, R.id.nav_host_schedule).requireView());
    }

    /** The ride the rider joined last. */
    private static JsonObject newestRide(String user) {
        List<JsonObject> rides = BackendStandIn.rides(user);
        return rides.get(rides.size() - 1);
    }

    /**
     * JOIN RIDE on a live class plays its stream, joins the ride, sends updates,
     * shows the class's riders on the board and leaves on back.
     */
    @Test
    @Config(qualifiers = "w1280dp-h720dp-land-mdpi")
    public void aLiveClassJoinedFromTheScheduleRidesAndLeaves() {
        BackendStandIn.startClass(MORNING_RIDE_ID, 1);
        BackendStandIn.startRide("5f1a00000000000000000003", MORNING_RIDE_ID, 150);
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        FragmentWorkoutBinding workout = joinFromSchedule(activity);
        assertEquals("Morning Ride", workout.workoutTitleText.getText().toString());
        Screens.waitUntil(() -> Screens.ridesOf(ALEX, "lid", MORNING_RIDE_ID).size() == 1);
        Screens.waitUntil(() -> workout.ridersLabel.getText().toString().equals("2 Riders"));
        // on a landscape phone the board draws its rows, left of the stats
        Screens.waitUntil(() -> workout.leaderView.getChildCount() == 2);
        View row = workout.leaderView.getChildAt(0);
        int[] rowAt = new int[2], statsAt = new int[2];
        row.getLocationInWindow(rowAt);
        workout.mainStatsContainer.getLocationInWindow(statsAt);
        assertTrue(row.getWidth() > 200 && row.getHeight() > 0 && rowAt[0] + row.getWidth() <= statsAt[0]);
        assertEquals("patl", Screens.itemText(activity, R.id.leaderView, 0, R.id.leaderName));
        assertTrue(workout.include.getRoot().performClick());
        Dialog summary = summary();
        assertEquals("Jo's Morning Ride", ((TextView) summary.findViewById(R.id.after_ride_class_name)).getText().toString());
        assertEquals("Great workout!", ((TextView) summary.findViewById(R.id.after_ride_great_workout)).getText().toString());
        assertEquals("Output", ((TextView) summary.findViewById(R.id.after_ride_output_title)).getText().toString());
        Screens.waitUntil(() -> Screens.ridesOf(ALEX, "lid", MORNING_RIDE_ID).get(0).has("calories"));
        assertFalse(Screens.ridesOf(ALEX, "lid", MORNING_RIDE_ID).get(0).get("finished").getAsBoolean());
    }

    /** Drags the list down by a finger's slow move, as a rider pulls it to its top. */
    private static void dragDown(View list) {
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 2000, android.view.MotionEvent.ACTION_MOVE, 10, 100, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 4000, android.view.MotionEvent.ACTION_UP, 10, 100, 0));
    }

    /**
     * With twelve riders ahead the board opens on the rider's own page, pulling it to its top
     * brings the first page, the pinned card scrolls back to me, and the heart-rate and friends
     * boards rank and filter the riders.
     */
    @Test
    public void theLeaderboardPagesAndSwitchesBoards() {
        BackendStandIn.startClass(MORNING_RIDE_ID, 1);
        // riders 0-11 by output: samp, patl, caseym, Jordan, robinh, tquinn twice; their heart rates rise the other way
        for (int k = 0; k < 12; k++) BackendStandIn.startRide(String.format("5f1a%020x", 2 + k % 6), MORNING_RIDE_ID, 300 - k * 10, 100 + k * 5);
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        FragmentWorkoutBinding workout = joinFromSchedule(activity);
        Screens.waitUntil(() -> workout.ridersLabel.getText().toString().equals("13 Riders"));
        Screens.waitUntil(() -> workout.leaderView.getAdapter().getItemCount() == 3);
        assertEquals("robinh", Screens.itemText(activity, R.id.leaderView, 0, R.id.leaderName));
        assertEquals("11", Screens.itemText(activity, R.id.leaderView, 0, R.id.positionText));

        dragDown(workout.leaderView);
        Screens.waitUntil(() -> Screens.itemText(activity, R.id.leaderView, 0, R.id.leaderName).equals("samp"));
        // at the top of the board the rider's own row is out of sight below: it is pinned there
        workout.leaderView.requestLayout();
        dragDown(workout.leaderView);
        Screens.waitUntil(() -> workout.bottomIncludedSelf.getVisibility() == View.VISIBLE);
        assertTrue(workout.bottomIncludedSelf.performLongClick());
        Screens.waitUntil(() -> Screens.itemText(activity, R.id.leaderView, 0, R.id.leaderName).equals("robinh"));

        Screens.click(activity, R.id.LL_hr_zone);
        Screens.waitUntil(() -> Screens.itemText(activity, R.id.leaderView, 0, R.id.leaderName).equals("patl"));
        Screens.click(activity, R.id.LB_friends);
        Screens.waitUntil(() -> workout.ridersLabel.getText().toString().equals("3 Riders"));
        assertEquals("caseym", Screens.itemText(activity, R.id.leaderView, 0, R.id.leaderName));
    }

    /** The after-ride summary the workout screen shows when the class ends. */
    private static Dialog summary() {
        Screens.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.after_ride_done) != null));
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.after_ride_done) != null).findFirst().get();
    }

    /** A freestyle ride from More joins a ride of no class, runs its own clock and is left finished. */
    @Test
    public void aFreestyleRideFromMoreRunsAndIsLeftFinished() {
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        Screens.openTab(activity, R.id.moreFragment, R.id.nav_host_more);
        int before = BackendStandIn.rides(ALEX).size();
        Screens.click(activity, R.id.btn_freestyle_ride_more);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.workoutFragment);
        assertTrue(Screens.dialog(activity, "music_selection").isShowing());
        FragmentWorkoutBinding workout = DataBindingUtil.getBinding(shown(activity, R.id.nav_host_more).requireView());
        Screens.waitUntil(() -> BackendStandIn.rides(ALEX).size() == before + 1);
        JsonObject ride = newestRide(ALEX);
        assertEquals("", ride.get("lid").getAsString() + ride.get("oid").getAsString());
        Screens.waitUntil(() -> workout.workoutTimeElapsed.getText().toString().equals("00:02"));
        assertTrue(workout.include.getRoot().performClick());
        Screens.waitUntil(() -> newestRide(ALEX).has("calories"));
        assertTrue(newestRide(ALEX).get("finished").getAsBoolean());
    }

    /** Starts a freestyle ride from More, a machine of that model in reach (0: only a heart-rate strap), and opens the workout screen's device list. */
    private static CoreActivity deviceListMidRide(int model) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
        // the BLE manager lives as long as the process: start it afresh on this test's adapter
        BLEManager.getInstance().initialize(app);
        if (model != 0) new MachineStandIn(model, MACHINE, "Machine").advertise(app);
        else new HeartRateStrapStandIn("00:11:22:33:44:66", 150).advertise(app);
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        Screens.openTab(activity, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.btn_freestyle_ride_more);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.workoutFragment);
        Screens.click(activity, R.id.connButton);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.deviceSelectView).getVisibility());
        return activity;
    }

    /** Starts a freestyle ride from More and connects the machine of that model from the workout screen's device list. */
    private static FragmentWorkoutBinding connectMidRide(int model) {
        CoreActivity activity = deviceListMidRide(model);
        Screens.waitUntil(() -> Screens.itemText(activity, R.id.woBikeList, 0, R.id.bike_name).equals(MACHINE));
        Screens.tap(activity, R.id.woBikeList, 0, R.id.bike_name);
        return DataBindingUtil.getBinding(shown(activity, R.id.nav_host_more).requireView());
    }

    /** With no machine in reach (a strap is no machine) the list offers to scan again, which finds one come on since; cancel closes the list. */
    @Test
    public void scanningAgainFindsAMachineAndCancelClosesTheList() {
        CoreActivity activity = deviceListMidRide(0);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Screens.waitUntil(() -> Screens.itemText(activity, R.id.woBikeList, 0, R.id.bike_name).equals(activity.getString(R.string.scan_again)));
        new MachineStandIn(MachineStandIn.BIKE, MACHINE, "Machine").advertise(RuntimeEnvironment.getApplication());
        Screens.tap(activity, R.id.woBikeList, 0, R.id.bike_name);
        Screens.waitUntil(() -> Screens.itemText(activity, R.id.woBikeList, 0, R.id.bike_name).equals(MACHINE));
        Screens.click(activity, R.id.cancelBtn);
        assertEquals(View.GONE, activity.findViewById(R.id.deviceSelectView).getVisibility());
    }

    /**
     * A bike connected from the workout screen's device list in the middle of a ride
     * sends its stats to the output and cadence panels, and calories come from the rider's weight.
     */
    @Test
    public void aBikeConnectedMidRideFillsThePanels() {
        FragmentWorkoutBinding workout = connectMidRide(MachineStandIn.BIKE);
        Screens.waitUntil(() -> workout.outputLayoutBig.statAltBigValue.getText().toString().equals("120"));
        assertEquals("80", workout.cadenceLayout.statBigValue.getText().toString());
        assertEquals(View.GONE, workout.deviceSelectView.getVisibility());
        // a minute later: from Alex's 150 lb at 120 W (MET 7) about 8 kcal, where the machine counts 6
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        int kcal = Integer.parseInt(workout.resistanceLayout.statExtraOneValue.getText().toString());
        assertTrue(String.valueOf(kcal), kcal >= 7 && kcal <= 9);
    }

    /** A rower's frames show its strokes a minute under the rower's title. */
    @Test
    public void aRowersStrokesAMinuteFillTheCadencePanel() {
        FragmentWorkoutBinding workout = connectMidRide(MachineStandIn.ROWER);
        Screens.waitUntil(() -> workout.cadenceLayout.statBigValue.getText().toString().equals("24"));
        assertEquals(workout.getRoot().getContext().getString(R.string.workout_cadence_rower), workout.cadenceLayout.statBigTitle.getText().toString());
    }

    /** A treadmill's frames retitle its panels and fill its distance, and with no strap paired its own heart rate is shown. */
    @Test
    public void aTreadmillsStatsAndHeartRateFillThePanels() {
        FragmentWorkoutBinding workout = connectMidRide(MachineStandIn.TREADMILL);
        Screens.waitUntil(() -> workout.hrValueText.getText().toString().equals("110"));
        assertEquals("Speed", workout.cadenceLayout.statBigTitle.getText().toString());
        assertEquals("Incline", workout.resistanceLayout.statBigTitle.getText().toString());
        assertEquals("DISTANCE (mi)", workout.cadenceLayout.statExtraOneTitle.getText().toString());
        // a minute on the belt at 3 m/s: 180 m, shown in miles
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        Screens.waitUntil(() -> workout.cadenceLayout.statExtraOneValue.getText().toString().equals("0.1"));
    }

    /**
     * A program's class played from the program on Home and left past halfway shows
     * the summary, is rated and counts on the program's page.
     */
    @Test
    public void aProgramClassLeftPastHalfwayIsCredited() {
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        Screens.list(activity, R.id.featured_recycler, 4);
        PreviewTest.tapNested(activity, 1, R.id.featured_programs_rv, 0);
        Screens.waitForTab(activity, R.id.nav_host_featured, R.id.programsFragment);
        Screens.waitUntil(() -> HomeScreensTest.shows(activity, R.id.programs_completion, "0 / 2"));
        Screens.list(activity, R.id.programs_workouts_rv, 2);
        Screens.tap(activity, R.id.programs_workouts_rv, 0, 0);
        assertTrue(PreviewTest.preview(activity, R.id.nav_host_featured).workoutPreviewPlayWorkout.performClick());
        Screens.waitForTab(activity, R.id.nav_host_featured, R.id.workoutFragment);
        Screens.waitUntil(() -> shown(activity) != null && shown(activity).isResumed());
        FragmentWorkoutBinding workout = DataBindingUtil.getBinding(shown(activity).requireView());
        // fourteen minutes of its 30-minute video: past the 45% that counts as halfway
        Screens.waitUntil(() -> workout.workoutTimeRemaining.getText().toString().startsWith("29:"));
        ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES);
        assertTrue(workout.include.getRoot().performClick());
        Dialog summary = summary();
        assertEquals("1st Place", ((TextView) summary.findViewById(R.id.after_ride_place)).getText().toString());
        Dialog rating = Screens.dialog(activity, "rating");
        assertTrue(rating.findViewById(R.id.cbRateStar4).performClick());
        assertTrue(rating.findViewById(R.id.btnDialogRateOk).performClick());
        Screens.waitUntil(() -> "4".equals(BackendStandIn.rating(ALEX, MORNING_RIDE_ID)));
        Screens.waitUntil(() -> BackendStandIn.programClasses(ALEX, CLIMB_WEEK).size() == 1);
        assertTrue(summary.findViewById(R.id.after_ride_done).performClick());
        Screens.waitForTab(activity, R.id.nav_host_featured, R.id.workoutPreviewFragment);
        activity.onBackPressed();
        Screens.waitForTab(activity, R.id.nav_host_featured, R.id.programsFragment);
        Screens.waitUntil(() -> HomeScreensTest.shows(activity, R.id.programs_completion, "1 / 2"));
    }

    /** One left before halfway earns the program nothing. */
    @Test
    public void aProgramClassLeftBeforeHalfwayIsNotCredited() {
        BackendStandIn.startClass(MORNING_RIDE_ID, 20);
        CoreActivity activity = resume(true, CLIMB_WEEK + ":" + ALEX, 60);
        FragmentWorkoutBinding workout = DataBindingUtil.getBinding(shown(activity).requireView());
        // the rider stays a few seconds, time for the class's stream address to come
        long stay = System.currentTimeMillis() + 3000;
        Screens.waitUntil(() -> System.currentTimeMillis() > stay);
        assertTrue(workout.include.getRoot().performClick());
        summary();
        // the leave reports the resumed ride's calories (none), then the program stays as it was
        Screens.waitUntil(() -> BackendStandIn.rides(ALEX).get(1).get("calories").getAsDouble() == 0);
        assertTrue(BackendStandIn.programClasses(ALEX, CLIMB_WEEK).isEmpty());
    }

    /** An on-demand class played to the end of its video shows the summary by itself. */
    @Test
    public void aClassPlayedToItsEndShowsTheSummary() {
        resume(false, "", 1795);
        Screens.letClockRun();
        assertEquals("Jo's Morning Ride", ((TextView) summary().findViewById(R.id.after_ride_class_name)).getText().toString());
    }

    /** A rider who is the points partner's customer has the class sent to the partner on leaving. */
    @Test
    public void aPartnerCustomersClassEarnsPartnerPoints() {
        BackendStandIn.startClass(MORNING_RIDE_ID, 1);
        BackendStandIn.partnerCustomer(ALEX, "partner-key-1");
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        FragmentWorkoutBinding workout = joinFromSchedule(activity);
        Screens.waitUntil(() -> Screens.ridesOf(ALEX, "lid", MORNING_RIDE_ID).size() == 1);
        assertTrue(workout.include.getRoot().performClick());
        summary();
        Screens.waitUntil(() -> BackendStandIn.partnerActivities(ALEX).size() == 1);
        assertEquals("Morning Ride - Jo", BackendStandIn.partnerActivities(ALEX).get(0).get("desc"));
        // a Connect Bike class counts as a bike's
        assertEquals("24", BackendStandIn.partnerActivities(ALEX).get(0).get("equipmentid"));
    }

    /** Joining another class leaves the saved ride first, with its own id and stats, then joins anew. */
    @Test
    public void joiningAnotherClassLeavesTheSavedRideFirst() {
        save(false, "", 600, 123);
        BackendStandIn.startClass(HILL_CLIMB_ID, 1);
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        FragmentWorkoutBinding workout = joinFromSchedule(activity);
        assertEquals("Hill Climb", workout.workoutTitleText.getText().toString());
        Screens.waitUntil(() -> BackendStandIn.rides(ALEX).get(1).get("calories").getAsDouble() == 123);
        Screens.waitUntil(() -> Screens.ridesOf(ALEX, "lid", HILL_CLIMB_ID).size() == 1);
    }

    /** A saved live class whose time is over offers "Class Ended", whose OK leaves the workout screen. */
    @Test
    public void aSavedLiveClassThatHasEndedSaysSo() {
        CoreActivity activity = resume(true, "", 600, "2030-01-01T08:00:00.000Z", java.time.Instant.now().minusSeconds(3600).truncatedTo(java.time.temporal.ChronoUnit.SECONDS).toString().replace("Z", ".000Z"));
        Dialog ended = Screens.dialog(activity, "expired_class");
        assertEquals("Class Ended", ((TextView) ended.findViewById(R.id.request_title)).getText().toString());
        assertTrue(ended.findViewById(R.id.add_yes).performClick());
        Screens.waitForTab(activity, R.id.nav_host_featured, R.id.featuredFragment);
    }

    /** A heart-rate strap in reach is paired by the workout screen and its rate shown. */
    @Test
    public void aHeartRateStrapsRateIsShown() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
        BLEManager.getInstance().initialize(app);
        new HeartRateStrapStandIn("00:11:22:33:44:66", 150).advertise(app);
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        Screens.openTab(activity, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.btn_freestyle_ride_more);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.workoutFragment);
        FragmentWorkoutBinding workout = DataBindingUtil.getBinding(shown(activity, R.id.nav_host_more).requireView());
        Screens.waitUntil(() -> workout.hrValueText.getText().toString().equals("150"));
        // of Alex's maximum, 220 less her age (born 1985)
        int max = 220 - (java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1985);
        assertEquals("Max HR " + 150 * 100 / max + "%", workout.hrMaxText.getText().toString());
    }

    /** A class with an instructor playlist streams the track playing at its point, with its own volume control. */
    @Test
    public void theInstructorPlaylistStreamsTheTrackAtTheClassesPoint() {
        CoreActivity activity = resume(false, "", 600, "\"playlistId\":-1", "\"playlistId\":7");
        FragmentWorkoutBinding workout = DataBindingUtil.getBinding(shown(activity).requireView());
        // ten minutes in: past the 3:00 and 4:00 tracks, three minutes into the third
        Screens.waitUntil(() -> BackendStandIn.streamed().equals(java.util.Collections.singletonList("703")));
        assertEquals(View.VISIBLE, workout.volumeSliderButton.getVisibility());
        assertTrue(workout.volumeSliderButton.performClick());
        assertEquals(View.VISIBLE, workout.bigVolumeSliderView.getVisibility());
    }

    /** When the first track's stream cannot be had, the playlist's volume control goes. */
    @Test
    public void aFirstTrackWithoutAStreamHidesThePlaylistVolume() {
        CoreActivity activity = resume(false, "", 240, "\"playlistId\":-1", "\"playlistId\":7");
        FragmentWorkoutBinding workout = DataBindingUtil.getBinding(shown(activity).requireView());
        Screens.waitUntil(() -> BackendStandIn.streamed().equals(java.util.Collections.singletonList("702")));
        Screens.waitUntil(() -> workout.volumeSliderButton.getVisibility() == View.GONE);
    }

    /** Near a track's end the next is asked for; one without a stream is passed over, and the one after plays when the track ends. */
    @Test
    public void aNextTrackWithoutAStreamIsPassedOverForTheOneAfter() {
        // five seconds before the end of the 3:00 track; the 4:00 one has no stream
        resume(false, "", 175, "\"playlistId\":-1", "\"playlistId\":7");
        Screens.letClockRun();
        Screens.waitUntil(() -> BackendStandIn.streamed().equals(java.util.Arrays.asList("701", "702", "703")));
        Screens.waitUntil(() -> BackendStandIn.playlistsServed().contains("/tracks/703.m3u8"));
    }

    /** A live stream that cannot be loaded offers a refresh, which plays it once it is back. */
    @Test
    public void aLostLiveStreamPlaysAgainOnRefresh() {
        BackendStandIn.startClass(MORNING_RIDE_ID, 1);
        BackendStandIn.takeStreamsDown(true);
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        FragmentWorkoutBinding workout = joinFromSchedule(activity);
        Dialog refresh = Screens.dialog(activity, "video_refresh");
        BackendStandIn.takeStreamsDown(false);
        assertTrue(refresh.findViewById(R.id.add_yes).performClick());
        Screens.waitUntil(() -> BackendStandIn.playlistsServed().contains("/live/" + MORNING_RIDE_ID + ".m3u8"));
        Screens.waitUntil(() -> workout.videoLoading.getVisibility() == View.GONE);
    }

    /** When the join answers empty the class still plays and counts, with no ride to update or leave. */
    @Test
    public void aJoinAnsweredEmptyLeavesTheClassPlayingWithoutARide() {
        BackendStandIn.startClass(MORNING_RIDE_ID, 1);
        BackendStandIn.takeJoinsDown();
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        FragmentWorkoutBinding workout = joinFromSchedule(activity);
        String start = workout.workoutTimeElapsed.getText().toString();
        Screens.waitUntil(() -> !workout.workoutTimeElapsed.getText().toString().equals(start));
        assertTrue(workout.include.getRoot().performClick());
        summary();
        assertTrue(Screens.ridesOf(ALEX, "lid", MORNING_RIDE_ID).isEmpty());
    }
}
