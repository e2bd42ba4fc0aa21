/*
 * Holds one leaderboard entry read by Gson from JSON, with its user nested as a User object. Each
 * getter returns a default instead of null when its field is absent: an empty string for ids, -1
 * for rank, 0.0 for output and heart rate, -1.0 for the two ts values, and a fresh User.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.leaderboardUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeaderboardUser implements Serializable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("ride")
    @Expose
    private String ride;
    @SerializedName("rank")
    @Expose
    private Integer rank;
    @SerializedName("user")
    @Expose
    private User user;
    @SerializedName("output")
    @Expose
    private Double output;
    @SerializedName("heartRate")
    @Expose
    private Double heartRate;
    @SerializedName("tsOp")
    @Expose
    private Double tsOp;
    @SerializedName("tsHr")
    @Expose
    private Double tsHr;

    /**
     * No args constructor for use in serialization
     * 
     */
    public LeaderboardUser() {
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRide() {
        return ride == null ? "" : ride;
    }

    public void setRide(String ride) {
        this.ride = ride;
    }

    /**
     * A missing rank reads as -1 rather than null, so unboxing the result never throws.
     */
    public Integer getRank() {
        return rank != null ? rank : -1;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    /**
     * When no user was parsed, each call builds a new empty User that is not stored, so setters
     * called on it are lost and its getters report their own defaults.
     */
    public User getUser() {
        return user == null ? new User() : user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * An absent output and a real 0.0 both read as 0.0 through this getter.
     */
    public Double getOutput() {
        return output != null ? output : 0.0;
    }

    public void setOutput(Double output) {
        this.output = output;
    }

    public Double getHeartRate() {
        // Reports heartRate only, never tsHr; 0.0 is returned when heartRate is null.
        return heartRate != null ? heartRate : 0.0;
    }

    public void setHeartRate(Double heartRate) {
        this.heartRate = heartRate;
    }

    public Double getTsOp() {
        return tsOp != null ? tsOp : -1.0;
    }

    public void setTsOp(Double tsOp) {
        this.tsOp = tsOp;
    }

    public Double getTsHr() {
        // -1.0 marks an absent value here; getHeartRate does not read tsHr.
        return tsHr != null ? tsHr : -1.0;
    }

    public void setTsHr(Double tsHr) {
        this.tsHr = tsHr;
    }

}
