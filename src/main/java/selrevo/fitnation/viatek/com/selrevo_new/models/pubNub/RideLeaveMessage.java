/*
 * Models a message that Gson maps to and from JSON: a top-level user id, a Meta block of routing
 * labels with a nested Subtype, and a Message block of ride totals. Every getter except getSource
 * and Message.getInstanceUuid turns a null value into a default: an empty string, 0, false, -1, or
 * a fresh nested object. Callers can therefore walk meta.subtype or message fields without null
 * checks. Those fresh objects are never stored back, so a message being built must have setMeta
 * and setMessage called first, or edits made through the getters are lost.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.pubNub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Each getter that builds a default creates a new object on every call, so two calls on a message
 * with a null meta return different objects.
 */
public class RideLeaveMessage {

    @Expose
    @SerializedName("meta")
    private Meta meta;

    @Expose
    @SerializedName("message")
    private Message message;

    @Expose
    @SerializedName("userId")
    private Integer userId;

    /**
     * When meta is null, returns a detached Meta whose source is already "connect" and whose other
     * getters read as empty strings.
     */
    public Meta getMeta() {
        if(meta == null)
            return new Meta();

        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public Message getMessage() {
        if(message == null)
            return new Message();

        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    /**
     * A null user id reads as 0, so an absent id and an id of 0 look the same to callers.
     */
    public Integer getUserId() {
        return userId != null ? userId : 0;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Non-static inner class, so code outside this class has to create it as outerInstance.new
     * Meta(). Every instance made with new starts with source set to "connect".
     */
    public class Meta {

        @Expose
        @SerializedName("type")
        private String type;

        @Expose
        @SerializedName("subtype")
        private Subtype subtype;

        @Expose
        @SerializedName("product")
        private String product;

        /**
         * The JSON key "uuid" maps to the field UUID.
         */
        @Expose
        @SerializedName("uuid")
        private String UUID;

        /**
         * Preset by the field initializer. getSource does not substitute a default, so a null
         * passed to setSource is returned as null.
         */
        @Expose
        @SerializedName("source")
        private String source = "connect";

        public String getType() {
            return type != null ? type : "";
        }

        public void setType(String type) {
            this.type = type;
        }


        /**
         * A null subtype yields a new Subtype whose four getters all return "", and that Subtype
         * is not kept.
         */
        public Subtype getSubtype() {
            if(subtype == null)
                return new Subtype();

            return subtype;
        }

        public void setSubtype(Subtype subtype) {
            this.subtype = subtype;
        }

        public String getProduct() {
            return product != null ? product : "";
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getUUID() {
            return UUID != null ? UUID : "";
        }

        public void setUUID(String UUID) {
            this.UUID = UUID;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * Four string labels. Each getter returns "" for null, so comparisons against a label
         * never need a null check.
         */
        public class Subtype {

            @Expose
            @SerializedName("status")
            private String status;

            @Expose
            @SerializedName("rideType")
            private String rideType;

            @Expose
            @SerializedName("rideId")
            private String rideId;

            @Expose
            @SerializedName("lbType")
            private String lbType;

            public String getStatus() {
                return status != null ? status : "";
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getRideType() {
                return rideType != null ? rideType : "";
            }

            public void setRideType(String rideType) {
                this.rideType = rideType;
            }

            public String getRideId() {
                return rideId != null ? rideId : "";
            }

            public void setRideId(String rideId) {
                this.rideId = rideId;
            }

            public String getLbType() {
                return lbType != null ? lbType : "";
            }

            public void setLbType(String lbType) {
                this.lbType = lbType;
            }

        }
    }

    /**
     * Ride totals. Integer and Double getters default to 0, the flag to false and the timecode to
     * -1. getInstanceUuid alone passes null through.
     */
    public class Message {

        @Expose
        @SerializedName("sender")
        private String sender;

        @Expose
        @SerializedName("distanceType")
        private String distanceType;

        @Expose
        @SerializedName("isEightyPercent")
        private Boolean isEightyPercent;

        @Expose
        @SerializedName("totalRpmSpm")
        private Integer totalRpmSpm;

        @Expose
        @SerializedName("avgResistance")
        private Integer avgResistance;

        /**
         * The JSON key "totalDistance" is stored in the field distance and is read and written
         * through getDistance and setDistance.
         */
        @Expose
        @SerializedName("totalDistance")
        private Double distance;

        @Expose
        @SerializedName("totalHRPoints")
        private Double totalHRPoints;

        @Expose
        @SerializedName("totalCalories")
        private Double totalCalories;

        @Expose
        @SerializedName("totalOutput")
        private Integer totalOutput;

        @Expose
        @SerializedName("cadence")
        private Integer cadence;

        @Expose
        @SerializedName("incline")
        private Integer incline;

        @Expose
        @SerializedName("timecode")
        private Integer timecode;

        @Expose
        @SerializedName("instanceUuid")
        private String instanceUuid;

        public String getSender() {
            return sender != null ? sender : "";
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        /**
         * The ternary mixes Double and int, so the result is unboxed to double and boxed again. A
         * null field takes the else branch before any unboxing, so it yields 0.0 instead of
         * throwing.
         */
        public Double getDistance() {
            return distance != null ? distance : 0;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        public String getDistanceType() {
            return distanceType != null ? distanceType : "";
        }

        public void setDistanceType(String distanceType) {
            this.distanceType = distanceType;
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

        /**
         * Returns false when the flag is absent, so absent and an explicit false read alike.
         */
        public Boolean getEightyPercent() {
            return isEightyPercent != null ? isEightyPercent : false;
        }

        public void setEightyPercent(Boolean eightyPercent) {
            isEightyPercent = eightyPercent;
        }

        public Double getTotalHRPoints() {
            return totalHRPoints != null ? totalHRPoints : 0;
        }

        public void setTotalHRPoints(Double totalHRPoints) {
            this.totalHRPoints = totalHRPoints;
        }

        public Integer getAvgResistance() {
            return avgResistance != null ? avgResistance : 0;
        }

        public void setAvgResistance(Integer avgResistance) {
            this.avgResistance = avgResistance;
        }

        public Integer getTotalOutput() {
            return totalOutput != null ? totalOutput : 0;
        }

        public void setTotalOutput(Integer totalOutput) {
            this.totalOutput = totalOutput;
        }

        /**
         * Unlike the other getters in Message, this one returns null when the value is absent.
         */
        public String getInstanceUuid() {
            return instanceUuid;
        }

        public void setInstanceUuid(String instanceUuid) {
            this.instanceUuid = instanceUuid;
        }

        /**
         * Using -1 for a null timecode keeps absence distinct from a real timecode of 0.
         */
        public Integer getTimecode() {
            return timecode != null ? timecode : -1;
        }

        public void setTimecode(Integer timecode) {
            this.timecode = timecode;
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

    }
}
