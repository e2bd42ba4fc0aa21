/*
 * Scans the device media store once, when the single instance is built, into a list of music
 * tracks sorted by title plus sorted lists of distinct artist and album names. It also keeps
 * playback state (current song list, path, index in that list, position within the song) and a
 * type tag and search value that record which listing was last requested. Only the Context given
 * to the first getInstance call is used for the scan; later calls ignore theirs. Getters for
 * playback state return an empty string, empty list or 0 when the field is null.
 */
package selrevo.fitnation.viatek.com.selrevo_new.managers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import selrevo.fitnation.viatek.com.selrevo_new.models.Audio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * This class is used to manage list of music on the device, keep info about current songs and playlists
 * Have getter/setters to interact with all fields
 */
public class MusicManager {
    /**
     * Volatile, and set under double-checked locking in getInstance.
     */
    private static volatile MusicManager MUSICINSTANCE;

    private ArrayList<Audio> musicList;
    private ArrayList<Audio> currentSongList;
    private ArrayList<String> artistList, albumList;
    private String currentSongPath, mMusicType, mMusicSearchValue;
    /**
     * Boxed and null until set; their getters turn null into 0.
     */
    private Integer currentSongPosition, currentPositionInSong;

    /**
     * The scan runs here, so the first getInstance call queries the media store on the calling
     * thread.
     */
    private MusicManager(Context context) {
        getAllAudioFromDevice(context);
    }

    public static MusicManager getInstance(Context context) {
        if (MUSICINSTANCE == null) {
            synchronized (MusicManager.class) {
                if (MUSICINSTANCE == null) {
                    MUSICINSTANCE = new MusicManager(context);
                }
            }
        }
        return MUSICINSTANCE;
    }

    /**
     * Matches artist names ignoring case and returns a new list holding the same Audio objects;
     * also records "tracks_artist" and the artist as the last listing.
     */
    public ArrayList<Audio> getMusicArtistList(String artist) {
        ArrayList<Audio> tmpList = new ArrayList<>();
        for (Audio audio : musicList) {
            if (audio.getArtist().equalsIgnoreCase(artist))
                tmpList.add(audio);
        }

        mMusicType = "tracks_artist";
        mMusicSearchValue = artist;
        return tmpList;
    }

    /**
     * Same as the artist lookup but on album names, recording "tracks_album".
     */
    public ArrayList<Audio> getMusicAlbumList(String album) {
        ArrayList<Audio> tmpList = new ArrayList<>();
        for (Audio audio : musicList) {
            if (audio.getAlbum().equalsIgnoreCase(album))
                tmpList.add(audio);
        }

        mMusicType = "tracks_album";
        mMusicSearchValue = album;
        return tmpList;
    }

    /**
     * A non-empty music list makes this return at once; an empty one leads to a fresh query.
     */
    private void getAllAudioFromDevice(Context context) {
        if (musicList == null) {
            musicList = new ArrayList<>();
        } else if (!musicList.isEmpty()) {
            return;
        }

        if (artistList == null)
            artistList = new ArrayList<>();
        if (albumList == null)
            albumList = new ArrayList<>();

        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.IS_MUSIC, MediaStore.Audio.Media.DURATION,};
        // No selection is given, so every audio row is read; column indexes 0 to 5 follow the
        // projection order.
        Cursor c = context.getContentResolver().query(uri, projection, null, null, null);

        if (c != null) {
            while (c.moveToNext()) {
                String path = "";
                String title = "";
                String album = "";
                String artist = "";
                String isMusic = "";
                String duration = "";
                // Null columns are left as empty strings.
                if (c.getString(0) != null) {
                    path = c.getString(0);
                }
                if (c.getString(1) != null) {
                    title = c.getString(1);
                }
                if (c.getString(2) != null) {
                    album = c.getString(2);
                }
                if (c.getString(3) != null) {
                    artist = c.getString(3);
                }
                if (c.getString(4) != null) {
                    isMusic = c.getString(4);
                }
                if (c.getString(5) != null){
                    duration = c.getString(5);
                }

                // The media store's "<unknown>" artist marker is shown as "Unknown".
                if (artist.equals("<unknown>")) {
                    artist = "Unknown";
                }

                // Rows whose IS_MUSIC value is not the string "1", including null ones, are
                // skipped.
                if (isMusic.equals("1")) {
                    musicList.add(new Audio(title, album, artist, path, duration));
                }
            }
            c.close();
        }

        // Now lets load all the album arts
        Uri albumUri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
        String[] projectionAlbum = {MediaStore.Audio.Albums.ALBUM, MediaStore.Audio.Albums.ARTIST, MediaStore.Audio.Albums.ALBUM_ART};
        Cursor a = context.getContentResolver().query(albumUri, projectionAlbum, null, null, null);


        if (a != null) {
            String albumName = "";
            String artistName = "";
            String albumArt = "";
            while (a.moveToNext()) {
                albumName = a.getString(0);
                artistName = a.getString(1);
                albumArt = a.getString(2);

                // Now i have to match the album in musicList and them set their albumart field
                for (Audio audio : musicList) {
                    // Matching uses the album name alone, case-sensitive, so tracks in albums
                    // sharing one name take the art of the last matching album row read.
                    if (audio.getAlbum().equals(albumName)) {
                        audio.setAlbumArt(albumArt);
                    }
                }
            }
            a.close();
        }

        // Sort list in alphabetical order
        Collections.sort(musicList, (a1, a2) -> a1.getName().toLowerCase().compareTo(a2.getName().toLowerCase()));

        // Built after the sort, from the final music list.
        getListOfArtists();
        getListOfAlbums();
    }

    /**
     * Duplicates are dropped with a HashSet and the rest sorted ignoring case; the set is
     * case-sensitive, so "abba" and "Abba" both stay. Names are appended to the existing list.
     */
    private void getListOfArtists() {
        if (musicList.isEmpty())
            return;

        List<String> filterList = new ArrayList<>();

        for (Audio audio : musicList) {
            filterList.add(audio.getArtist());
        }

        HashSet<String> artistSet = new HashSet<>(filterList);
        artistList.addAll(artistSet);

        Collections.sort(artistList, String.CASE_INSENSITIVE_ORDER);

    }

    /**
     * Same as the artist list, for album names.
     */
    private void getListOfAlbums() {
        if (musicList.isEmpty())
            return;

        List<String> filterList = new ArrayList<>();

        for (Audio audio : musicList) {
            filterList.add(audio.getAlbum());
        }

        HashSet<String> albumSet = new HashSet<>(filterList);
        albumList.addAll(albumSet);

        Collections.sort(albumList, String.CASE_INSENSITIVE_ORDER);
    }

    /**
     * Returns the stored list itself and records "Tracks" with an empty search value.
     */
    public ArrayList<Audio> getMusicList() {
        mMusicType = "Tracks";
        mMusicSearchValue = "";
        return musicList;
    }

    /**
     * Replacing the list does not rebuild the artist or album lists.
     */
    public void setMusicList(ArrayList<Audio> musicList) {
        this.musicList = musicList;
    }

    public ArrayList<String> getArtistList() {
        return artistList;
    }

    public void setArtistList(ArrayList<String> artistList) {
        this.artistList = artistList;
    }

    public ArrayList<String> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(ArrayList<String> albumList) {
        this.albumList = albumList;
    }

    public String getCurrentSongPath() {
        if(currentSongPath == null){
            return  "";
        }
        return currentSongPath;
    }

    public void setCurrentSongPath(String currentSong) {
        Log.i("MMMM", "MusicManager, setCurrentSongPath: " + currentSong);
        this.currentSongPath = currentSong;
    }

    public Integer getCurrentSongPosition() {
        if(currentSongPosition != null) {
            return currentSongPosition;
        }else return 0;
    }

    public void setCurrentSongPosition(Integer currentSongPosition) {
        this.currentSongPosition = currentSongPosition;
    }

    /**
     * The empty list returned when unset is not stored, so adding to it changes nothing here.
     */
    public ArrayList<Audio> getCurrentSongList() {
        if(currentSongList == null){
            return new ArrayList<>();
        }else return currentSongList;
    }

    public void setCurrentSongList(ArrayList<Audio> currentSongList) {
        this.currentSongList = currentSongList;
    }

    public Integer getCurrentPositionInSong() {
        if(currentPositionInSong != null)
            return currentPositionInSong;
        else return 0;
    }

    public void setCurrentPositionInSong(Integer currentPositionInSong) {
        this.currentPositionInSong = currentPositionInSong;
    }

    /**
     * Returns the last listing tag, or "" before any listing was requested.
     */
    public String getmMusicType() {
        if(mMusicType == null){
            return "";
        }else return mMusicType;
    }

    public void setmMusicType(String mMusicType) {
        this.mMusicType = mMusicType;
    }

    public String getmMusicSearchValue() {
        if(mMusicSearchValue == null){
            return "";
        }else return mMusicSearchValue;
    }

    public void setmMusicSearchValue(String mMusicSearchValue) {
        this.mMusicSearchValue = mMusicSearchValue;
    }


}
