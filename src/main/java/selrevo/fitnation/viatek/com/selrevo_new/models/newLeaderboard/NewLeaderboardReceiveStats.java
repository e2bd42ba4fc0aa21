/*
 * Holds a stats reply read from JSON by Gson: status, token, instance identifier, timecode, the
 * rider total and the user's rank. Each getter replaces a missing value with a default, so every
 * field can be read without a null check.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewLeaderboardReceiveStats {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("instanceUuid")
    @Expose
    private String instanceUuid;
    @SerializedName("timecode")
    @Expose
    private Integer timecode;
    @SerializedName("totalRiders")
    @Expose
    private Integer totalRiders;
    @SerializedName("userRank")
    @Expose
    private Integer userRank;

    public String getStatus() {
        return status != null ? status : "";
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToken() {
        return token != null ? token : "";
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getInstanceUuid() {
        return instanceUuid != null ? instanceUuid : "";
    }

    public void setInstanceUuid(String instanceUuid) {
        this.instanceUuid = instanceUuid;
    }

    public Integer getTimecode() {
        return timecode != null ? timecode : 0;
    }

    public void setTimecode(Integer timecode) {
        this.timecode = timecode;
    }

    /**
     * A missing total reads as 1 while a missing rank reads as 0, so a rank of 0 can stand for an
     * absent field.
     */
    public Integer getTotalRiders() {
        return totalRiders != null ? totalRiders : 1;
    }

    public void setTotalRiders(Integer totalRiders) {
        this.totalRiders = totalRiders;
    }

    public Integer getUserRank() {
        return userRank != null ? userRank : 0;
    }

    public void setUserRank(Integer userRank) {
        this.userRank = userRank;
    }

}
