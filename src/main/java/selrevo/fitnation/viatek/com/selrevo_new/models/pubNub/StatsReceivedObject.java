/*
 * Holds a stats update that Gson decodes: the user's own entry, a list of entries, a rider count,
 * the user's rank, a timecode, a token, and a Resistance block with a value, an availability flag
 * and a stream timecode. Getters fill null fields with "", 0, false, an empty list or a fresh
 * object; getToken is the only one that can return null. Defaults are never written back, so
 * changes made to a defaulted list or object do not reach this instance.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.pubNub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StatsReceivedObject {

    @Expose
    @SerializedName("instanceUuid")
    private String instanceUuid;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Holds the user's own entry, separate from the entries in data.
     */
    @Expose
    @SerializedName("userData")
    private PubNubLeaderboardUser userData;

    @Expose
    @SerializedName("data")
    private List<PubNubLeaderboardUser> data;

    @Expose
    @SerializedName("totalRiders")
    private Integer totalRiders;

    @Expose
    @SerializedName("userRank")
    private Integer userRank;

    @Expose
    @SerializedName("timecode")
    private Integer timecode;

    @Expose
    @SerializedName("instResistance")
    private Resistance instResistance;

    @Expose
    @SerializedName("token")
    private String token;

    public String getStatus() {
        return status != null ? status : "";
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInstanceUuid() {
        return instanceUuid != null ? instanceUuid : "";
    }

    public void setInstanceUuid(String instanceUuid) {
        this.instanceUuid = instanceUuid;
    }

    public PubNubLeaderboardUser getUserData() {
        if(userData == null)
            return new PubNubLeaderboardUser();

        return userData;
    }

    public void setUserData(PubNubLeaderboardUser userData) {
        this.userData = userData;
    }

    /**
     * A null list gives a new empty ArrayList on each call, so adding to it does not change this
     * object.
     */
    public List<PubNubLeaderboardUser> getData() {
        if(data == null)
            return new ArrayList<PubNubLeaderboardUser>();

        return data;
    }

    public void setData(List<PubNubLeaderboardUser> data) {
        this.data = data;
    }

    /**
     * Clamps the count to at least 1. For example, null gives 1, 0 gives 1, -2 gives 1 and 25
     * gives 25.
     */
    public Integer getTotalRiders() {
        return totalRiders != null ? Math.max(totalRiders, 1) : 1;
    }

    public void setTotalRiders(Integer totalRiders) {
        this.totalRiders = totalRiders;
    }

    /**
     * 0 for a null timecode, unlike the -1 RideLeaveMessage.Message uses.
     */
    public Integer getTimecode() {
        return timecode != null ? timecode : 0;
    }

    public void setTimecode(Integer timecode) {
        this.timecode = timecode;
    }

    public Resistance getInstResistance() {
        if(instResistance == null)
            return new Resistance();

        return instResistance;
    }

    public void setInstResistance(Resistance instResistance) {
        this.instResistance = instResistance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 0 for a null rank.
     */
    public Integer getUserRank() {
        return userRank != null ? userRank : 0;
    }

    public void setUserRank(Integer userRank) {
        this.userRank = userRank;
    }

    /**
     * Inner class tied to an outer instance, so it is created outside as outerInstance.new
     * Resistance(). resistance and streamTimecode default to 0 and isAvailable to false.
     */
    public class Resistance {

        @Expose
        @SerializedName("resistance")
        private Integer resistance;

        @Expose
        @SerializedName("isAvailable")
        private Boolean isAvailable;

        @Expose
        @SerializedName("streamTimecode")
        private Integer streamTimecode;

        public Boolean getAvailable() {
            return isAvailable != null ? isAvailable : false;
        }

        public void setAvailable(Boolean available) {
            isAvailable = available;
        }

        public Integer getResistance() {
            return resistance != null ? resistance : 0;
        }

        public void setResistance(Integer resistance) {
            this.resistance = resistance;
        }

        public Integer getStreamTimecode() {
            return streamTimecode != null ? streamTimecode : 0;
        }

        public void setStreamTimecode(Integer streamTimecode) {
            this.streamTimecode = streamTimecode;
        }
    }

}
