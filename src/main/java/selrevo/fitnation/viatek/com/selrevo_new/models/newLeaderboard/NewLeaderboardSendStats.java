/*
 * Carries a Gson-mapped JSON payload of live readings. Alongside the same identity fields it has
 * score, heart-rate values (hr as a double, bpm as an int), intensity, cadence, watts, current and
 * average resistance, and incline. Each field is annotated with @SerializedName and @Expose, so
 * Gson uses the given key. Getters return -1 for missing ids, an empty string for text and 0 for
 * most numbers, while both resistance values read as 1 when unset. These defaults apply only when
 * reading through the getters; a null field is still omitted from Gson's output by default.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewLeaderboardSendStats {

    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("rideId")
    @Expose
    private Integer rideId;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("timecode")
    @Expose
    private Integer timecode;
    @SerializedName("instanceUuid")
    @Expose
    private String instanceUuid;

    /**
     * hr and watts are doubles; score, intensity, bpm, cadence, both resistances and incline are
     * whole numbers.
     */
    @SerializedName("score")
    @Expose
    private Integer score;
    @SerializedName("hr")
    @Expose
    private Double hr;
    @SerializedName("intensity")
    @Expose
    private Integer intensity;
    @SerializedName("bpm")
    @Expose
    private Integer bpm;
    @SerializedName("cadence")
    @Expose
    private Integer cadence;
    @SerializedName("watts")
    @Expose
    private Double watts;
    @SerializedName("resistance")
    @Expose
    private Integer resistance;
    /**
     * The key is all lower case. Gson matches keys case-sensitively, so this is a different name
     * from the "avgResistance" key in NewLeaderboardSendLeave.
     */
    @SerializedName("avgresistance")
    @Expose
    private Integer avgresistance;
    @SerializedName("incline")
    @Expose
    private Integer incline;

    public Integer getUserId() {
        return userId != null ? userId : -1;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token != null ? token : "";
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getRideId() {
        return rideId != null ? rideId : -1;
    }

    public void setRideId(Integer rideId) {
        this.rideId = rideId;
    }

    public String getSource() {
        return source != null ? source : "";
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getTimecode() {
        return timecode != null ? timecode : 0;
    }

    public void setTimecode(Integer timecode) {
        this.timecode = timecode;
    }

    public String getInstanceUuid() {
        return instanceUuid != null ? instanceUuid : "";
    }

    public void setInstanceUuid(String instanceUuid) {
        this.instanceUuid = instanceUuid;
    }

    public Integer getScore() {
        return score != null ? score : 0;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Double getHr() {
        // Double and int 0 are promoted to double, so an unset hr reads as 0.0; getWatts works the
        // same way.
        return hr != null ? hr : 0;
    }

    public void setHr(Double hr) {
        this.hr = hr;
    }

    public Integer getIntensity() {
        return intensity != null ? intensity : 0;
    }

    public void setIntensity(Integer intensity) {
        this.intensity = intensity;
    }

    public Integer getBpm() {
        return bpm != null ? bpm : 0;
    }

    public void setBpm(Integer bpm) {
        this.bpm = bpm;
    }

    public Integer getCadence() {
        return cadence != null ? cadence : 0;
    }

    public void setCadence(Integer cadence) {
        this.cadence = cadence;
    }

    public Double getWatts() {
        return watts != null ? watts : 0;
    }

    public void setWatts(Double watts) {
        this.watts = watts;
    }

    public Integer getResistance() {
        // Unlike the other numeric getters, an unset resistance reads as 1, not 0, and
        // getAvgresistance does likewise. Code that sums or averages these values will count 1 for
        // each missing reading.
        return resistance != null ? resistance : 1;
    }

    public void setResistance(Integer resistance) {
        this.resistance = resistance;
    }

    public Integer getAvgresistance() {
        return avgresistance != null ? avgresistance : 1;
    }

    public void setAvgresistance(Integer avgresistance) {
        this.avgresistance = avgresistance;
    }

    public Integer getIncline() {
        return incline != null ? incline : 0;
    }

    public void setIncline(Integer incline) {
        this.incline = incline;
    }

}
