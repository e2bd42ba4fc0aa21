/*
 * Holds the reply to a leaderboard view request as read by Gson. It has the same status, token,
 * instance, timecode and rider total fields as the stats reply, plus the user's own entry and a
 * list of entries under the JSON key "data". Getters fill in defaults for anything missing,
 * including an empty list, so the reply can be walked without null checks.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selrevo.fitnation.viatek.com.selrevo_new.models.pubNub.PubNubLeaderboardUser;

import java.util.ArrayList;
import java.util.List;

public class NewLeaderboardReceiveUIRequest {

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
    @SerializedName("userData")
    @Expose
    private PubNubLeaderboardUser userData;
    /**
     * Rows of the requested view; the field stays null when the key is absent.
     */
    @SerializedName("data")
    @Expose
    private List<PubNubLeaderboardUser> data;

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
     * Defaults to 1, as in the other reply classes.
     */
    public Integer getTotalRiders() {
        return totalRiders != null ? totalRiders : 1;
    }

    public void setTotalRiders(Integer totalRiders) {
        this.totalRiders = totalRiders;
    }

    public PubNubLeaderboardUser getUserData() {
        return userData != null ? userData : new PubNubLeaderboardUser();
    }

    public void setUserData(PubNubLeaderboardUser userData) {
        this.userData = userData;
    }

    /**
     * An absent list yields a new empty list on each call that is not kept, so entries added to it
     * are dropped; use setData to store rows.
     */
    public List<PubNubLeaderboardUser> getData() {
        return data != null ? data : new ArrayList<>();
    }

    public void setData(List<PubNubLeaderboardUser> data) {
        this.data = data;
    }

}
