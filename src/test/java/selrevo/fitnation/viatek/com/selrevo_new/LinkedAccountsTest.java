/*
 * Drives the More tab's account-linking rows end to end under Robolectric. more() logs Alex in and
 * opens More. link() taps a row, fetches the sign-in URL the way a browser would without following
 * its 302, and routes the redirect back to whichever activity the manifest says takes it. The
 * tests then wait on PrefsInteractor's stored tokens, the rows' connection labels and
 * WorkManager's unique refresh work, which is named by service plus rider id. The upload tests
 * link services, ride freestyle, accept the upload question and read what ProviderStandIn recorded
 * for each provider.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import backendstandin.BackendStandIn;
import backendstandin.ProviderStandIn;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

/** Linking Fitbit, Strava, Under Armour and Spotify from the More tab. */
@RunWith(AppTestRunner.class)
public class LinkedAccountsTest {
    /**
     * Rider id that preference keys and unique work names end with; PreviewTest reads it too.
     */
    static final String ALEX = "5f1a00000000000000000001";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.prepare();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /**
     * Shared with MusicTest and PreviewTest: logs in as Alex on family tile 0 and returns the
     * activity with More shown.
     */
    static CoreActivity more() {
        CoreActivity activity = Screens.coreAs("alex@example.com", "alexpass1", 3, 0);
        Screens.openTab(activity, R.id.moreFragment, R.id.nav_host_more);
        return activity;
    }

    /**
     * Taps the row, then does what the browser does with the page it opened: loads it (the
     * provider's sign-in page signs in at once) and hands its redirect to the app that takes it,
     * which opens on the More tab.
     */
    static CoreActivity link(CoreActivity activity, int row) throws Exception {
        Screens.click(activity, row);
        // The row must start an outside VIEW intent for the sign-in page rather than navigate
        // inside the app.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        HttpURLConnection browser = (HttpURLConnection) new URL(page.getData().toString()).openConnection();
        // Redirects are not followed, so the 302's Location header can be read and turned into an
        // intent for the app's own scheme.
        browser.setInstanceFollowRedirects(false);
        assertEquals(302, browser.getResponseCode());
        // CATEGORY_BROWSABLE is how a browser hands a link to apps, so only activities that
        // declare browsable filters resolve it.
        Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(browser.getHeaderField("Location")))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // the browser reads the page to its end: a connection left part-read is cleaned up later on a
        // JDK thread, which can fail there on the test's TLS provider and reach the app's crash handler
        try (java.io.InputStream body = browser.getInputStream()) {
            body.readAllBytes();
        }
        // Resolving through the package manager checks that the manifest claims the redirect URI;
        // a null result fails the assertion below with that URI.
        ResolveInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(redirect, 0);
        assertNotNull("no activity takes " + redirect.getData(), app);
        redirect.setClassName(app.activityInfo.packageName, app.activityInfo.name);
        // The redirect starts a new CoreActivity, so callers must go on with the returned
        // activity, not the one they passed in.
        CoreActivity back = Screens.core(redirect);
        Screens.openTab(back, R.id.moreFragment, R.id.nav_host_more);
        return back;
    }

    private static String text(CoreActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Unique work is named prefix plus rider id, e.g. "fitbit_refresh" + ALEX. Returns null when
     * no such work was ever enqueued, which the refused-code test relies on.
     */
    private WorkInfo.State refresh(String work) throws Exception {
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(work + ALEX).get();
        return infos.isEmpty() ? null : infos.get(0).getState();
    }

    @Test
    public void eachServiceIsLinkedFromItsRowWithItsTokensKeptAndRefreshed() throws Exception {
        CoreActivity activity = more();
        assertEquals("Not Connected", text(activity, R.id.btn_fitbit_connection));
        // Each row holds the button id, the provider name ProviderStandIn issues tokens under, and
        // the getter for that service's stored access token.
        Object[][] services = {
                {R.id.btn_fitbit_more, "fitbit", (BiFunction<Application, String, String>) PrefsInteractor::getFitbitAccessToken},
                {R.id.btn_strava_more, "strava", (BiFunction<Application, String, String>) PrefsInteractor::getStravaAccessToken},
                {R.id.btn_ua_more, "underarmour", (BiFunction<Application, String, String>) PrefsInteractor::getUnderArmourAccessToken},
                {R.id.btn_spotify_more, "spotify", (BiFunction<Application, String, String>) PrefsInteractor::getSpotifyAccessToken},
        };
        for (Object[] service : services) {
            @SuppressWarnings("unchecked")
            BiFunction<Application, String, String> token = (BiFunction<Application, String, String>) service[2];
            // Each link replaces activity with the screen the redirect opened, so the next row is
            // tapped on the newest screen.
            activity = link(activity, (int) service[0]);
            // The code is traded for a token off the main thread; waiting for a non-empty token
            // avoids reading before the trade is stored.
            Screens.waitUntil(() -> !token.apply(app, ALEX).isEmpty());
            assertEquals(ProviderStandIn.accessToken((String) service[1]), token.apply(app, ALEX));
        }
        // Copied into a final local because the lambda below cannot capture a reassigned variable.
        CoreActivity last = activity;
        // Waits on the last-linked row's label before the earlier rows are read without waiting.
        Screens.waitUntil(() -> text(last, R.id.btn_spotify_connection).equals("Connected"));
        assertEquals("Connected", text(last, R.id.btn_fitbit_connection));
        assertEquals("Connected", text(last, R.id.btn_strava_connection));
        assertEquals("fitbit-user", PrefsInteractor.getFitbitUserId(app, ALEX));
        assertEquals("underarmour-user", PrefsInteractor.getUnderArmourUserId(app, ALEX));
        assertEquals(3600, PrefsInteractor.getUATokenExpireTime(app, ALEX));
        assertEquals("spotify-user", PrefsInteractor.getSpotifyUserId(app, ALEX));
        // Linking any service leaves its refresh worker enqueued under that service's work name.
        assertEquals(WorkInfo.State.ENQUEUED, refresh("fitbit_refresh"));
        assertEquals(WorkInfo.State.ENQUEUED, refresh("strava_refresh"));
        assertEquals(WorkInfo.State.ENQUEUED, refresh("under_armour_refresh"));
        assertEquals(WorkInfo.State.ENQUEUED, refresh("spotify_refresh"));
    }

    @Test
    public void aCodeTheServiceRefusesLinksNothing() throws Exception {
        CoreActivity activity = more();
        Screens.click(activity, R.id.btn_fitbit_more);
        // The state is copied from the real sign-in URL, so only the code differs from a genuine
        // redirect.
        String state = shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("state");
        // the sign-in's redirect, with a code the service never issued (or has already traded)
        CoreActivity back = Screens.core(new Intent(Intent.ACTION_VIEW, Uri.parse("app-oauth://oauth.fitapp.example/oauth/fitbit?code=forged&state=" + state))
                .setClass(app, CoreActivity.class));
        Screens.openTab(back, R.id.moreFragment, R.id.nav_host_more);
        // A count of one shows the app did try to trade the code; the refusal still has to travel
        // back, hence the pause below.
        Screens.waitUntil(() -> ProviderStandIn.exchanges() == 1);
        Thread.sleep(300); // the refusal reaches the app
        // Runs the main-thread work the refusal posted before the token, label and work are
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(PrefsInteractor.getFitbitAccessToken(app, ALEX).isEmpty());
        assertEquals("Not Connected", text(back, R.id.btn_fitbit_connection));
        // Null means no refresh work was ever enqueued for Fitbit.
        assertEquals(null, refresh("fitbit_refresh"));
    }

    /** The uploads the services have, by service. */
    private static Map<String, JsonObject> uploads() {
        // Keyed by provider, so a later upload from the same provider would replace an earlier
        // one.
        Map<String, JsonObject> uploads = new HashMap<>();
        for (JsonObject upload : ProviderStandIn.uploads()) uploads.put(upload.get("provider").getAsString(), upload);
        return uploads;
    }

    /** Rides freestyle from the More tab and ends the ride with the workout screen's back button. */
    private static void rideFreestyle(CoreActivity activity) {
        Screens.click(activity, R.id.btn_freestyle_ride_more);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.workoutFragment);
        // R.id.include is the workout screen's back button; tapping it ends the ride and raises
        // the upload question.
        Screens.click(activity, R.id.include);
    }

    /** After a freestyle ride the rider is asked, and the ride goes to each linked service. */
    @Test
    public void aFreestyleRideIsUploadedToTheLinkedServices() throws Exception {
        // Links Fitbit, Strava and Under Armour in that order, each call getting the activity the
        // previous one returned.
        CoreActivity activity = link(link(link(more(), R.id.btn_fitbit_more), R.id.btn_strava_more), R.id.btn_ua_more);
        CoreActivity linked = activity;
        // Under Armour was linked last, so its token being stored means all three links are done
        // before the ride.
        Screens.waitUntil(() -> !PrefsInteractor.getUnderArmourAccessToken(app, ALEX).isEmpty());
        rideFreestyle(linked);
        Dialog ask = Screens.dialog(linked, "workout_freestyle");
        assertEquals("Upload workout", ((TextView) ask.findViewById(R.id.request_title)).getText().toString());
        // The linked services are named in the order they were linked.
        assertTrue(((TextView) ask.findViewById(R.id.request_text)).getText().toString().endsWith("Fitbit,  Strava,  Under Armour?"));
        assertTrue(ask.findViewById(R.id.add_yes).performClick());
        // One upload is expected per linked service.
        Screens.waitUntil(() -> uploads().size() == 3);
        Map<String, JsonObject> uploads = uploads();
        assertEquals("/1/user/fitbit-user/activities.json", uploads.get("fitbit").get("path").getAsString());
        assertEquals("Freestyle", uploads.get("fitbit").get("activityName").getAsString());
        assertEquals("Ride", uploads.get("strava").get("type").getAsString());
        // The Under Armour upload carries its items as a JSON string; it is parsed to reach the
        // first item's exercise.
        JsonObject diary = JsonParser.parseString(uploads.get("underarmour").get("items").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        List<JsonObject> rides = BackendStandIn.rides(ALEX);
        // The exercise id must equal the newest ride BackendStandIn holds for Alex, tying the
        // upload to the ride just saved.
        assertEquals(rides.get(rides.size() - 1).get("_id").getAsString(), diary.getAsJsonObject("exercise").get("id").getAsString());
    }

    /** A token past its time is refreshed first, and the ride goes up with the new one. */
    @Test
    public void aStaleTokenIsRefreshedBeforeTheUpload() throws Exception {
        CoreActivity linked = link(link(more(), R.id.btn_fitbit_more), R.id.btn_strava_more);
        Screens.waitUntil(() -> !PrefsInteractor.getStravaAccessToken(app, ALEX).isEmpty());
        // Kept so both the uploaded and the stored Fitbit token can be shown to differ from it.
        String stale = PrefsInteractor.getFitbitAccessToken(app, ALEX);
        // the Fitbit token was had nine hours ago (it lasts eight)
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putLong("fitbit_refresh_time" + ALEX, System.currentTimeMillis() / 1000 - 9 * 3600).commit();
        rideFreestyle(linked);
        Dialog ask = Screens.dialog(linked, "workout_freestyle");
        assertTrue(ask.findViewById(R.id.add_yes).performClick());
        Screens.waitUntil(() -> uploads().size() == 2);
        // Strava's token was fresh, so it goes up unchanged.
        assertEquals(PrefsInteractor.getStravaAccessToken(app, ALEX), uploads().get("strava").get("token").getAsString());
        // A different uploaded token shows the refresh ran before the upload.
        assertNotEquals(stale, uploads().get("fitbit").get("token").getAsString());
        // The refreshed token was also stored in place of the stale one.
        assertNotEquals(stale, PrefsInteractor.getFitbitAccessToken(app, ALEX));
    }
}
