/*
 * Value holder for one track: the constructor fixes name, album, artist, path and duration, and
 * album art is attached afterwards through setAlbumArt.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models;

/**
 * One music track on the device, as MusicManager reads it from the media store.
 */
public class Audio {
    private String name;
    private String album;
    private String artist;
    /**
     * File path of the track, kept exactly as passed to the constructor.
     */
    private String path;
    private String duration;
    /**
     * Not set by the constructor, so getAlbumArt returns null until setAlbumArt is called.
     */
    private String albumArt;

    public Audio(String name, String album, String artist, String path, String duration) {
        this.name = name;
        this.album = album;
        this.artist = artist;
        this.path = path;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getPath() {
        return path;
    }

    public String getAlbumArt() {
        return albumArt;
    }

    public void setAlbumArt(String albumArt) {
        this.albumArt = albumArt;
    }
}
