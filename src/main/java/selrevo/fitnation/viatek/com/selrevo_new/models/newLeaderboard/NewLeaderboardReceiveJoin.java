/*
 * Holds the reply to a join message as read by Gson: a status, the token and instance identifier,
 * the rider count and the user's leaderboard entry. Getters replace missing fields with defaults,
 * so callers need no null checks.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selrevo.fitnation.viatek.com.selrevo_new.models.pubNub.PubNubLeaderboardUser;

public class NewLeaderboardReceiveJoin {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("instanceUuid")
    @Expose
    private String instanceUuid;
    @SerializedName("totalRiders")
    @Expose
    private Integer totalRiders;
    @SerializedName("userData")
    @Expose
    private PubNubLeaderboardUser userData;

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

    /**
     * A missing count reads as 1 rather than 0.
     */
    public Integer getTotalRiders() {
        return totalRiders != null ? totalRiders : 1;
    }

    public void setTotalRiders(Integer totalRiders) {
        this.totalRiders = totalRiders;
    }

    /**
     * When userData is absent, each call makes a new empty PubNubLeaderboardUser and does not keep
     * it, so edits to it are lost and two calls return different objects.
     */
    public PubNubLeaderboardUser getUserData() {
        return userData != null ? userData : new PubNubLeaderboardUser();
    }

    public void setUserData(PubNubLeaderboardUser userData) {
        this.userData = userData;
    }

}
