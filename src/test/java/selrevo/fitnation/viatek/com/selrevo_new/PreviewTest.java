/*
 * Reaches the class preview from Home, a program, On-demand, Progress and More's tutorials, and
 * follows its play and music buttons. shown() waits until the nav host's primary fragment is the
 * class its current destination names, so bindings come from the new screen and not the one being
 * replaced; preview() then takes that screen's data binding. Home's sections are nested lists
 * rebound as requests answer, so nested() looks them up again on every read. The Spotify tests
 * either reuse LinkedAccountsTest.link or drive the sign-in through the web dialog's
 * WebViewClient, then check the playlist ProviderStandIn recorded.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

import backendstandin.ProviderStandIn;
import com.google.gson.JsonObject;

import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentVideoPlayerBinding;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutBinding;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentWorkoutPreviewBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

/** The class preview as a rider reaches it from each tab, and what its play button opens. */
@RunWith(AppTestRunner.class)
public class PreviewTest {
    /**
     * Rider ids and a class id compared against stored friends and rides.
     */
    private static final String CASEY = "5f1a00000000000000000004";
    private static final String ALEX = "5f1a00000000000000000001";
    private static final String TEMPO_INTERVALS = "5f3c00000000000000000007";

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** The screen the tab shows, once it is the destination's own screen and resumed. */
    private static Fragment shown(CoreActivity activity, int navHostId, int destinationId) {
        Screens.waitForTab(activity, navHostId, destinationId);
        // The controller can name the new destination before the fragment manager makes it
        // primary; comparing the fragment's class name with the destination's waits out that gap.
        Screens.waitUntil(() -> screen(activity, navHostId).getClass().getName().equals(((FragmentNavigator.Destination)
                ((NavHostFragment) screen(activity, navHostId).getParentFragment()).getNavController().getCurrentDestination()).getClassName()));
        return screen(activity, navHostId);
    }

    private static Fragment screen(CoreActivity activity, int navHostId) {
        // Looks through the activity's fragments for the one holding this nav host; fragments not
        // added are skipped, as their child fragment manager is not available.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            Fragment host = page.isAdded() ? page.getChildFragmentManager().findFragmentById(navHostId) : null;
            // The nav host's primary navigation fragment is the screen on top of its stack.
            if (host != null) return host.getChildFragmentManager().getPrimaryNavigationFragment();
        }
        // Reached only when no added fragment holds this nav host id.
        throw new AssertionError("no such tab");
    }

    static FragmentWorkoutPreviewBinding preview(CoreActivity activity, int navHostId) {
        // The preview is inflated with data binding, so its binding is recovered from its root
        // view.
        return DataBindingUtil.getBinding(shown(activity, navHostId, R.id.workoutPreviewFragment).requireView());
    }

    /** The nested list nestedId of Home's section at section, looked up afresh: Home rebinds its sections as its requests answer. */
    private static RecyclerView nested(CoreActivity activity, int section, int nestedId) {
        // e.g. section 3 with featured_items is Home's featured classes.
        return Screens.item(activity, R.id.featured_recycler, section).findViewById(nestedId);
    }

    /** Taps the class at position in a nested list (a Home section's or a program's classes) of Home's section. */
    static void tapNested(CoreActivity activity, int section, int nestedId, int position) {
        // Waits until the nested adapter has more than position items; both lookups are fresh
        // because the section may be rebound between them.
        Screens.waitUntil(() -> nested(activity, section, nestedId).getAdapter() != null && nested(activity, section, nestedId).getAdapter().getItemCount() > position);
        RecyclerView list = nested(activity, section, nestedId);
        // An exact 1000 × 400 layout binds the row so its holder can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
        assertTrue(list.findViewHolderForAdapterPosition(position).itemView.performClick());
        // Runs the navigation the click posted.
        ShadowLooper.idleMainLooper();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** A featured class on Home opens its preview with its details, rating, playlist and the rider's friends. */
    @Test
    public void aFeaturedClassShowsItsPreview() {
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        // Home shows four sections; section 3's first featured class is Hill Climb.
        Screens.list(activity, R.id.featured_recycler, 4);
        tapNested(activity, 3, R.id.featured_items, 0);
        FragmentWorkoutPreviewBinding preview = preview(activity, R.id.nav_host_featured);
        assertEquals("Hill Climb", text(preview.workoutPreviewName));
        assertEquals("Kim", text(preview.workoutPreviewInstructor));
        assertEquals("8", text(preview.workoutPreviewErating));
        assertEquals("Warm up\nThree long climbs\nCool down", text(preview.workoutPreviewDescription));
        // two riders rated it 4 and 5; the rider's friend list comes from the server
        Screens.waitUntil(() -> text(preview.workoutPreviewAvgRating).equals("4.50"));
        Screens.waitUntil(() -> EchelonUserInteractor.getInstance().getUser().getFriends().equals(Collections.singletonList(CASEY)));

        Screens.list(activity, R.id.playlist_recyler_view, 2);
        assertEquals(View.VISIBLE, preview.musicPreviewView.getVisibility());
        assertEquals("Song: Uphill", Screens.itemText(activity, R.id.playlist_recyler_view, 0, R.id.song_name));
        assertEquals("Artist: Low Cadence", Screens.itemText(activity, R.id.playlist_recyler_view, 1, R.id.artist_name));
        // picking a track counts it; picking it again goes back to the whole playlist
        Screens.tap(activity, R.id.playlist_recyler_view, 0, 0);
        // The button counts the picked tracks.
        assertEquals("Add 1", text(preview.addSongsText));
        Screens.tap(activity, R.id.playlist_recyler_view, 0, 0);
        assertEquals("Add All", text(preview.addSongsText));
        // Add All picks every track, and each row shows it picked
        assertTrue(preview.addAllPlaylistView.performClick());
        // Each getDrawable call gives a new Drawable, so backgrounds are compared by constant
        // state, which is shared by drawables from the same resource.
        Drawable.ConstantState picked = activity.getDrawable(R.drawable.circle_selected).getConstantState();
        for (int i = 0; i < 2; i++) {
            assertEquals(picked, Screens.item(activity, R.id.playlist_recyler_view, i).findViewById(R.id.select_circle).getBackground().getConstantState());
        }
    }

    /** A program's class opens its preview. */
    @Test
    public void aProgramsClassOpensItsPreview() {
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        Screens.list(activity, R.id.featured_recycler, 4);
        // Section 1 holds programs; its first program opens the programs screen.
        tapNested(activity, 1, R.id.featured_programs_rv, 0);
        Screens.waitForTab(activity, R.id.nav_host_featured, R.id.programsFragment);
        Screens.list(activity, R.id.programs_workouts_rv, 2);
        // The program's second class is Hill Climb.
        Screens.tap(activity, R.id.programs_workouts_rv, 1, 0);
        assertEquals("Hill Climb", text(preview(activity, R.id.nav_host_featured).workoutPreviewName));
    }

    /** The family member at tile opens the On-demand tab's first class (Tempo Intervals, a Connect Bike class). */
    private static CoreActivity onDemandPreview(int tile) {
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, tile);
        Screens.openTab(activity, R.id.onDemandFragment, R.id.nav_host_ondemand);
        Screens.list(activity, R.id.od_videos, 2);
        // Tile 0 is Alex and tile 1 Sam; both open the list's first class.
        Screens.tap(activity, R.id.od_videos, 0, 0);
        return activity;
    }

    /** An On-demand class opens its preview, and play opens the workout screen for it. */
    @Test
    public void anOnDemandClassPlaysFromItsPreview() {
        CoreActivity activity = onDemandPreview(0);
        FragmentWorkoutPreviewBinding preview = preview(activity, R.id.nav_host_ondemand);
        assertEquals("Tempo Intervals", text(preview.workoutPreviewName));
        // a class without a playlist shows no music
        assertEquals(View.GONE, preview.musicPreviewView.getVisibility());

        assertTrue(preview.workoutPreviewPlayWorkout.performClick());
        // Read through shown() so the binding is the workout screen's, not the preview's being
        // replaced.
        FragmentWorkoutBinding workout = DataBindingUtil.getBinding(shown(activity, R.id.nav_host_ondemand, R.id.workoutFragment).requireView());
        assertEquals("Tempo Intervals", text(workout.workoutTitleText));
        // The class runs for its video's 45 minutes on a ride of the class, left on back
        Screens.waitUntil(() -> text(workout.workoutTimeRemaining).startsWith("44:"));
        // Starting the class saves exactly one ride of Tempo Intervals for Alex.
        Screens.waitUntil(() -> Screens.ridesOf(ALEX, "oid", TEMPO_INTERVALS).size() == 1);
        // On demand the board gives each rider's output at this point of the class (no machine: 0, shown "-")
        Screens.waitUntil(() -> workout.leaderView.getAdapter() != null && workout.leaderView.getAdapter().getItemCount() == 1);
        assertEquals("-", Screens.itemText(activity, R.id.leaderView, 0, R.id.leaderStat));
        // The workout screen's back button ends the ride.
        assertTrue(workout.include.getRoot().performClick());
        // The ride gains calories once its end has been saved.
        Screens.waitUntil(() -> Screens.ridesOf(ALEX, "oid", TEMPO_INTERVALS).get(0).has("calories"));
        // back on the preview, its rating is read again (no rider has rated this class)
        FragmentWorkoutPreviewBinding back = preview(activity, R.id.nav_host_ondemand);
        Screens.waitUntil(() -> text(back.workoutPreviewAvgRating).equals("Not rated"));
    }

    /** The plan check: a rider without the class's plan (Sam, no Connect plan) is asked to check the account and stays on the preview. */
    @Test
    public void playWithoutThePlanAsksToCheckTheAccount() {
        CoreActivity activity = onDemandPreview(1);
        // Play is tapped on Sam's preview of a plan class.
        assertTrue(preview(activity, R.id.nav_host_ondemand).workoutPreviewPlayWorkout.performClick());
        Dialog dialog = Screens.dialog(activity, "account");
        assertEquals("Check Account", text(dialog.findViewById(R.id.request_title)));
        // The tab stays on the preview behind the dialog.
        assertEquals(R.id.workoutPreviewFragment, Screens.tab(activity, R.id.nav_host_ondemand));
    }

    /** The picture of a past on-demand ride in Progress opens that class's preview. */
    @Test
    public void aPastRideInProgressOpensItsClassPreview() {
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        Screens.openTab(activity, R.id.progressFragment, R.id.nav_host_progress);
        // Progress hides its waiting view once its data is in; the calendar is moved only after
        // that.
        Screens.waitUntil(() -> activity.findViewById(R.id.progress_waiting).getVisibility() == View.GONE);
        // the week of the ride on 1 May 2020, the rider's first swipe
        MaterialCalendarView calendar = activity.findViewById(R.id.calendarView);
        // Moves the calendar without animation; idling the looper lets the week's rides load.
        calendar.setCurrentDate(CalendarDay.from(2020, 4, 1), false);
        ShadowLooper.idleMainLooper();
        Screens.list(activity, R.id.progressWorkoutListRV, 1);
        assertEquals("Flex Cruise", Screens.itemText(activity, R.id.progressWorkoutListRV, 0, R.id.workout_name));
        // Tapping the ride's picture, not its name, is what opens the preview.
        Screens.tap(activity, R.id.progressWorkoutListRV, 0, R.id.workout_image);
        assertEquals("Flex Cruise", text(preview(activity, R.id.nav_host_progress).workoutPreviewName));
    }

    /** J5 and G3: a tutorial's preview plays its video in the video player, full screen. */
    @Test
    public void aTutorialPlaysInTheVideoPlayer() {
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        Screens.openTab(activity, R.id.moreFragment, R.id.nav_host_more);
        Screens.click(activity, R.id.btn_tutorial_videos_more);
        Screens.list(activity, R.id.tutorialRV, 2);
        Screens.tap(activity, R.id.tutorialRV, 0, 0);
        assertTrue(preview(activity, R.id.nav_host_more).workoutPreviewPlayWorkout.performClick());
        // The tutorial plays in the video player screen, not the workout screen.
        FragmentVideoPlayerBinding player = DataBindingUtil.getBinding(shown(activity, R.id.nav_host_more, R.id.videoPlayerFragment).requireView());
        assertEquals("Getting Started", text(player.txtVideoTitle));
        // playWhenReady true shows playback was requested on open.
        assertTrue(((SimpleExoPlayer) player.videoPlayer.getPlayer()).getPlayWhenReady());
        // Full screen hides the bottom navigation.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_navigation).getVisibility());
    }

    /** Opens Hill Climb's preview on Home (its playlist: Uphill by The Gears, Summit by Low Cadence) and taps Spotify in its music dialog. */
    private static void exportToSpotify(CoreActivity activity) {
        Screens.openTab(activity, R.id.featuredFragment, R.id.nav_host_featured);
        Screens.list(activity, R.id.featured_recycler, 4);
        tapNested(activity, 3, R.id.featured_items, 0);
        FragmentWorkoutPreviewBinding preview = preview(activity, R.id.nav_host_featured);
        Screens.list(activity, R.id.playlist_recyler_view, 2);
        // Add All picks both tracks and opens the music dialog.
        assertTrue(preview.addAllPlaylistView.performClick());
        // The dialog's Spotify option starts the export.
        assertTrue(Screens.dialog(activity, "music_dialog").findViewById(R.id.spotifyView).performClick());
        ShadowLooper.idleMainLooper();
    }

    /** The playlist made in Spotify: Hill Climb with Uphill, the one track Spotify's catalogue has by that artist; the list says which were added. */
    private static void assertExported(CoreActivity activity) {
        Screens.waitUntil(() -> ShadowToast.showedToast("Playlist Added to Spotify"));
        List<JsonObject> made = ProviderStandIn.playlists("spotify-user");
        assertEquals(1, made.size());
        assertEquals("Hill Climb", made.get(0).get("name").getAsString());
        assertEquals("[\"spotify:track:0uphill0gears0000000001\"]", made.get(0).get("tracks").toString());
        // Row 0, Uphill, was found and added; row 1, Summit, was not.
        assertEquals("Added", Screens.itemText(activity, R.id.playlist_recyler_view, 0, R.id.notAddedText));
        assertEquals("Not Added", Screens.itemText(activity, R.id.playlist_recyler_view, 1, R.id.notAddedText));
    }

    /** With Spotify linked from More, the preview's music button copies the class playlist into the rider's Spotify account. */
    @Test
    public void aLinkedRiderExportsTheClassPlaylistToSpotify() throws Exception {
        CoreActivity activity = LinkedAccountsTest.link(LinkedAccountsTest.more(), R.id.btn_spotify_more);
        // Waits until linking has stored the Spotify user id whose playlists assertExported reads.
        Screens.waitUntil(() -> PrefsInteractor.getSpotifyUserId(RuntimeEnvironment.getApplication(), LinkedAccountsTest.ALEX).equals("spotify-user"));
        exportToSpotify(activity);
        assertExported(activity);
    }

    /** G15 not linked: Spotify's sign-in page opens in the web dialog; its redirect's code is traded and the export follows. */
    @Test
    public void anUnlinkedRiderSignsInToSpotifyAndTheExportFollows() throws Exception {
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        exportToSpotify(activity);
        // With no link, the Spotify option loads the sign-in page in the latest dialog's WebView.
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        String signIn = shadowOf(page).getLastLoadedUrl();
        assertTrue(signIn.startsWith("https://accounts.spotify.com/authorize?"));
        // what the WebView does: loads the page (it signs in at once) and follows its redirect to the app's scheme
        HttpURLConnection browser = (HttpURLConnection) new URL(signIn.replace(" ", "%20")).openConnection();
        browser.setInstanceFollowRedirects(false);
        assertEquals(302, browser.getResponseCode());
        String redirect = browser.getHeaderField("Location");
        // the browser reads the page to its end: a connection left part-read is cleaned up later on a
        // JDK thread, which can fail there on the test's TLS provider and reach the app's crash handler
        try (java.io.InputStream body = browser.getInputStream()) {
            body.readAllBytes();
        }
        // Instead of loading the redirect, its URL is fed to the dialog's WebViewClient callbacks,
        // as a WebView reaching the app's scheme would; the client takes the code from there.
        shadowOf(page).getWebViewClient().onPageStarted(page, redirect, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, redirect);
        Screens.waitUntil(() -> ShadowToast.showedToast("Logged in to Spotify"));
        // The traded token is stored under Alex, the same as linking from More stores it.
        assertEquals(ProviderStandIn.accessToken("spotify"), PrefsInteractor.getSpotifyAccessToken(RuntimeEnvironment.getApplication(), LinkedAccountsTest.ALEX));
        assertExported(activity);
    }
}
