/*
 * Checks that a track chosen from the device's own audio plays during a freestyle ride. Library
 * answers MediaStore queries from the TRACKS table. setUp registers it under MediaStore's
 * authority, grants storage permissions, gives every track a 180-second ShadowMediaPlayer entry
 * and records each player the app creates. The test goes More, freestyle ride, music chooser,
 * reads the pager's tabs, opens an artist, picks a track, and checks that the newest player is
 * started on that file.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import selrevo.fitnation.viatek.com.selrevo_new.managers.MusicManager;

/** My own music on a freestyle ride. */
@RunWith(AppTestRunner.class)
public class MusicTest {
    /** The device's audio: path, title, album, artist, is music. */
    private static final String[][] TRACKS = {
            {"/sdcard/Music/climb.mp3", "Climb", "Hills", "Ana", "1"},
            {"/sdcard/Music/sprint.mp3", "Sprint", "Flats", "Ben", "1"},
            {"/sdcard/Music/cooldown.mp3", "Cool Down", "Hills", "Ana", "1"},
            {"/sdcard/Notifications/ding.ogg", "Ding", "", "<unknown>", "0"},
    };

    /** MediaStore as the device's media provider answers it. */
    public static class Library extends ContentProvider {
        /**
         * Builds a cursor with exactly the requested projection, filling each column from the
         * track row; unknown columns get null and every track lasts 180000 ms.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the albums URI drops non-music rows; every other URI gets all four rows, the
            // ding included.
            boolean albums = uri.equals(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI);
            for (String[] track : TRACKS) {
                List<Object> row = new ArrayList<>();
                for (String column : projection) {
                    switch (column) {
                        case MediaStore.Audio.Media.DATA: row.add(track[0]); break;
                        case MediaStore.Audio.Media.TITLE: row.add(track[1]); break;
                        case MediaStore.Audio.Media.ALBUM: row.add(track[2]); break;
                        case MediaStore.Audio.Media.ARTIST: row.add(track[3]); break;
                        case MediaStore.Audio.Media.IS_MUSIC: row.add(track[4]); break;
                        case MediaStore.Audio.Media.DURATION: row.add("180000"); break;
                        default: row.add(null);
                    }
                }
                // e.g. ding.ogg has track[4] "0", so it is left out of the albums answer only.
                if (!albums || track[4].equals("1")) cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the framework the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Only query returns data; type, insert, delete and update answer null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Filled by the create listener in creation order, so the last entry is the newest player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Screens.prepare();
        // a fresh app process: the library is read anew
        Field instance = MusicManager.class.getDeclaredField("MUSICINSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        // Registering Library under MediaStore's authority routes the app's content resolver
        // queries to it.
        Robolectric.setupContentProvider(Library.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ShadowMediaPlayer cannot prepare a data source it has no info for; each path gets a
        // 180000 ms duration and no preparation delay.
        for (String[] track : TRACKS) ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track[0]), new ShadowMediaPlayer.MediaInfo(180000, 0));
        // Each new player's shadow is collected so the test can check what the app started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** The list in the music screen's tab (the pager makes its pages in order). */
    private static RecyclerView tab(CoreActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Switches without animation; the wait below covers the pager not having added that page
        // yet.
        pager.setCurrentItem(position, false);
        Screens.waitUntil(() -> pager.getChildCount() > position);
        // Child index is taken as page index, which holds because the pager adds its pages in
        // order.
        return pager.getChildAt(position).findViewById(R.id.musicListRV);
    }

    /** Lays the list out and returns the text of the view id in its item at position. */
    private static String text(RecyclerView list, int position, int id) {
        // An exact 1000 × 2000 measure and layout makes the RecyclerView bind its holders; without
        // it findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aTrackPickedByArtistPlaysOnTheFreestyleRide() {
        CoreActivity activity = LinkedAccountsTest.more();
        Screens.click(activity, R.id.btn_freestyle_ride_more);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.workoutFragment);
        Screens.click(activity, R.id.musicBtn);
        Screens.waitForTab(activity, R.id.nav_host_more, R.id.musicChooseFragment);

        // The tracks tab lists three, so the ding with IS_MUSIC "0" is not shown.
        assertEquals(3, tab(activity, 0).getAdapter().getItemCount());
        RecyclerView artists = tab(activity, 1);
        // Two artists, Ana and Ben; Ana has Climb and Cool Down, so her subheader counts 2.
        assertEquals(2, artists.getAdapter().getItemCount());
        assertEquals("Ana", text(artists, 0, R.id.music_header));
        assertEquals("2 tracks", text(artists, 0, R.id.music_subheader));
        // Tapping the artist row changes the same list in place; its rows are read again below.
        artists.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Ana's tracks, in title order; the second is picked
        assertEquals("Cool Down", text(artists, 1, R.id.music_header));
        // Picking the track is expected to return to the workout screen and start playback there.
        artists.findViewHolderForAdapterPosition(1).itemView.performClick();

        Screens.waitForTab(activity, R.id.nav_host_more, R.id.workoutFragment);
        // The player is created after navigation; waiting until the listener has seen one avoids
        // reading an empty list.
        Screens.waitUntil(() -> !players.isEmpty());
        // The newest player is the one made for the pick.
        ShadowMediaPlayer player = players.get(players.size() - 1);
        assertEquals(DataSource.toDataSource("/sdcard/Music/cooldown.mp3"), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }
}
