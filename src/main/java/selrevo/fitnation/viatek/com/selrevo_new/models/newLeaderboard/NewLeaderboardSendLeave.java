/*
 * Carries a JSON payload mapped by Gson. It holds identity and session fields (user, token, ride,
 * product, source, timecode, instance UUID), a completion flag, ride totals and a few equipment
 * readings. Every field has @SerializedName and @Expose, so Gson writes it under the given key
 * even when the Gson instance excludes fields without @Expose. Setters store values as given.
 * Getters never return null: they give -1 for a missing id, an empty string for text, 0 for
 * numbers and false for the flag. These substitutes exist only on read, because Gson reads the
 * fields directly, so a field left null is left out of the JSON under Gson's default settings.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewLeaderboardSendLeave {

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
    @SerializedName("timecode")
    @Expose
    private Integer timecode;
    @SerializedName("instanceUuid")
    @Expose
    private String instanceUuid;
    /**
     * The JSON key keeps the "is" prefix, while the accessors below are named getEightyPercent and
     * setEightyPercent. Renaming the field or its accessors does not change the key.
     */
    @SerializedName("isEightyPercent")
    @Expose
    private Boolean isEightyPercent;

    /**
     * Totals: output and RPM/SPM are whole numbers, while HR points, calories and distance are
     * doubles. distanceType is stored as free text, with no check against the distance value.
     */
    @SerializedName("totalOutput")
    @Expose
    private Integer totalOutput;
    @SerializedName("totalHRPoints")
    @Expose
    private Double totalHRPoints;
    @SerializedName("totalRpmSpm")
    @Expose
    private Integer totalRpmSpm;
    @SerializedName("totalCalories")
    @Expose
    private Double totalCalories;
    @SerializedName("totalDistance")
    @Expose
    private Double totalDistance;
    @SerializedName("distanceType")
    @Expose
    private String distanceType;

    /**
     * Equipment readings, stored as whole numbers and defaulting to 0 when read unset.
     */
    @SerializedName("incline")
    @Expose
    private Integer incline;
    @SerializedName("cadence")
    @Expose
    private Integer cadence;
    @SerializedName("avgResistance")
    @Expose
    private Integer avgResistance;

    public Integer getUserId() {
        // An unset id reads as -1 rather than 0; getRideId does the same.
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

    public Boolean getEightyPercent() {
        // The Boolean and false operands unbox to boolean, so an unset flag reads as false and the
        // result is boxed again.
        return isEightyPercent != null ? isEightyPercent : false;
    }

    public void setEightyPercent(Boolean eightyPercent) {
        isEightyPercent = eightyPercent;
    }

    public Integer getTotalOutput() {
        return totalOutput != null ? totalOutput : 0;
    }

    public void setTotalOutput(Integer totalOutput) {
        this.totalOutput = totalOutput;
    }

    public Double getTotalHRPoints() {
        // The ternary mixes Double with the int 0, so both are promoted to double: an unset total
        // reads back as 0.0, then is boxed. The calorie and distance getters behave the same way.
        return totalHRPoints != null ? totalHRPoints : 0;
    }

    public void setTotalHRPoints(Double totalHRPoints) {
        this.totalHRPoints = totalHRPoints;
    }

    public Integer getTotalRpmSpm() {
        return totalRpmSpm != null ? totalRpmSpm : 0;
    }

    public void setTotalRpmSpm(Integer totalRpmSpm) {
        this.totalRpmSpm = totalRpmSpm;
    }

    public Double getTotalCalories() {
        return totalCalories != null ? totalCalories : 0;
    }

    public void setTotalCalories(Double totalCalories) {
        this.totalCalories = totalCalories;
    }

    public Double getTotalDistance() {
        return totalDistance != null ? totalDistance : 0;
    }

    public void setTotalDistance(Double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getDistanceType() {
        return distanceType != null ? distanceType : "";
    }

    public void setDistanceType(String distanceType) {
        this.distanceType = distanceType;
    }

    public Integer getIncline() {
        return incline != null ? incline : 0;
    }

    public void setIncline(Integer incline) {
        this.incline = incline;
    }

    public Integer getCadence() {
        return cadence != null ? cadence : 0;
    }

    public void setCadence(Integer cadence) {
        this.cadence = cadence;
    }

    public Integer getAvgResistance() {
        return avgResistance != null ? avgResistance : 0;
    }

    public void setAvgResistance(Integer avgResistance) {
        this.avgResistance = avgResistance;
    }

}
