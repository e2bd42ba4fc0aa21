/*
 * Carries the fields of a join message, filled by NewLeaderboardInteractor.buildJoinMessage and
 * named for JSON through @SerializedName. Getters report -1 for a missing user or ride id and ""
 * for a missing string. Gson reads the fields directly when serializing, so these defaults reach
 * only Java callers; a null field is never turned into -1 or "" in the JSON.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewLeaderboardSendJoin {

    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("rideId")
    @Expose
    private Integer rideId;
    @SerializedName("product")
    @Expose
    private String product;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("device")
    @Expose
    private String device;
    @SerializedName("osVersion")
    @Expose
    private String osVersion;
    @SerializedName("appVersion")
    @Expose
    private String appVersion;

    /**
     * -1 marks a missing id, so it stays apart from any id of 0 or above.
     */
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

    /**
     * Same -1 default as userId, for a ride id that was never set.
     */
    public Integer getRideId() {
        return rideId != null ? rideId : -1;
    }

    public void setRideId(Integer rideId) {
        this.rideId = rideId;
    }

    public String getProduct() {
        return product != null ? product : "";
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getSource() {
        return source != null ? source : "";
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDevice() {
        return device != null ? device : "";
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getOsVersion() {
        return osVersion != null ? osVersion : "";
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getAppVersion() {
        return appVersion != null ? appVersion : "";
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

}
