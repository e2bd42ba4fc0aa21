/*
 * Holds one track record read from JSON by Gson, with numeric ids and order, text names, a
 * duration kept as text, a cover-art string, and Isrc and Upc codes. Numeric getters replace null
 * with -1 and most String getters replace it with an empty string. getIsrc and getUpc return the
 * stored value unchanged, so only those two can return null.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields start null under the implicit no-argument constructor until JSON or setters fill them.
 */
public class MediaNetTrack {

    @SerializedName("pid")
    @Expose
    private Integer pid;

    @SerializedName("trackorder")
    @Expose
    private Integer trackorder;

    @SerializedName("trackid")
    @Expose
    private Integer trackid;

    /**
     * Several keys differ from the field names in case (Duration, TrackName, ArtistName, Isrc,
     * Upc), so JSON must use the form shown in each annotation.
     */
    @SerializedName("Duration")
    @Expose
    private String duration;

    @SerializedName("TrackName")
    @Expose
    private String trackName;

    @SerializedName("artistid")
    @Expose
    private Integer artistid;

    @SerializedName("ArtistName")
    @Expose
    private String artistName;

    @SerializedName("labelid")
    @Expose
    private Integer labelid;

    @SerializedName("Label-Name")
    @Expose
    private String labelName;

    @SerializedName("labelownerid")
    @Expose
    private Integer labelownerid;

    @SerializedName("Label-Owner-Name")
    @Expose
    private String labelOwnerName;

    @SerializedName("albumCoverArt")
    @Expose
    private String albumCoverArt;

    @SerializedName("Isrc")
    @Expose
    private String Isrc;

    @SerializedName("Upc")
    @Expose
    private String Upc;

    public Integer getPid() {
        // -1 rather than 0 marks a missing id, so a real id of 0 stays distinguishable from an
        // absent one.
        return pid != null ? pid : -1;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public Integer getTrackorder() {
        return trackorder != null ? trackorder : -1;
    }

    public void setTrackorder(Integer trackorder) {
        this.trackorder = trackorder;
    }

    public Integer getTrackid() {
        return trackid != null ? trackid : -1;
    }

    public void setTrackid(Integer trackid) {
        this.trackid = trackid;
    }

    public String getDuration() {
        // Duration stays as the raw JSON text with no parsing to a number, and a missing value
        // reads as an empty string.
        return duration != null ? duration : "";
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTrackName() {
        return trackName != null ? trackName : "";
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public Integer getArtistid() {
        return artistid != null ? artistid : -1;
    }

    public void setArtistid(Integer artistid) {
        this.artistid = artistid;
    }

    public String getArtistName() {
        return artistName != null ? artistName : "";
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public Integer getLabelid() {
        return labelid != null ? labelid : -1;
    }

    public void setLabelid(Integer labelid) {
        this.labelid = labelid;
    }

    public String getLabelName() {
        return labelName != null ? labelName : "";
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public Integer getLabelownerid() {
        return labelownerid != null ? labelownerid : -1;
    }

    public void setLabelownerid(Integer labelownerid) {
        this.labelownerid = labelownerid;
    }

    public String getLabelOwnerName() {
        return labelOwnerName != null ? labelOwnerName : "";
    }

    public void setLabelOwnerName(String labelOwnerName) {
        this.labelOwnerName = labelOwnerName;
    }

    public String getAlbumCoverArt() {
        return albumCoverArt != null ? albumCoverArt : "";
    }

    public void setAlbumCoverArt(String albumCoverArt) {
        this.albumCoverArt = albumCoverArt;
    }

    public String getIsrc() {
        // No default is applied here, so callers receive null when the Isrc key was absent or set
        // to null; getUpc behaves the same way.
        return Isrc;
    }

    public void setIsrc(String isrc) {
        Isrc = isrc;
    }

    public String getUpc() {
        return Upc;
    }

    public void setUpc(String upc) {
        Upc = upc;
    }
}
