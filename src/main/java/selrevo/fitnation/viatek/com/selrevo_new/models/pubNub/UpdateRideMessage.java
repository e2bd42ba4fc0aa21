/*
 * Maps a ride update to and from JSON through Gson. It has an outer user id, a Message of live
 * readings plus Filters, and a Meta block with type, product, uuid and source and a Subtype of
 * status, rideType, rideId and lbType. Meta and Subtype getters return "" for null strings.
 * Message returns its readings raw, except cadence and incline, which default to 0. Nested objects
 * returned for null fields are new and unattached, so build a message by setting each nested
 * object on its parent before filling it.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.pubNub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateRideMessage {

    @Expose
    @SerializedName("message")
    private Message message;

    @Expose
    @SerializedName("meta")
    private Meta meta;

    /**
     * The outer key "userId" and the key "userID" inside Message are separate fields. Gson matches
     * names case-sensitively, so each JSON key fills only its own field.
     */
    @Expose
    @SerializedName("userId")
    private Integer userId;

    public Message getMessage() {
        if(message == null)
            return new Message();

        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public Meta getMeta() {
        if(meta == null)
            return new Meta();

        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * 0 for a null user id.
     */
    public Integer getUserId() {
        return userId != null ? userId : 0;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Most getters return boxed values unchanged, so unboxing getScore(), getResistance() or
     * getBpm() into a primitive throws NullPointerException when the field is null.
     */
    public class Message {

        @Expose
        @SerializedName("instanceUuid")
        private String instanceUuid;

        @Expose
        @SerializedName("index")
        private Integer index;

        @Expose
        @SerializedName("score")
        private Integer score;

        @Expose
        @SerializedName("userID")
        private Integer userID;

        @Expose
        @SerializedName("resistance")
        private Integer resistance;

        /**
         * The JSON key is all lowercase, "avgresistance", so a payload using another casing leaves
         * this field null.
         */
        @Expose
        @SerializedName("avgresistance")
        private Integer avgresistance;

        /**
         * watts and heartrate are Double, while the other readings are Integer.
         */
        @Expose
        @SerializedName("watts")
        private Double watts;

        @Expose
        @SerializedName("heartrate")
        private Double heartrate;

        /**
         * Stored as a String, so it serializes as a JSON string.
         */
        @Expose
        @SerializedName("timecode")
        private String timecode;

        /**
         * The key "rideid" is lowercase and is a separate field from Meta.Subtype's "rideId".
         */
        @Expose
        @SerializedName("rideid")
        private String rideid;

        @Expose
        @SerializedName("intensity")
        private Integer intensity;

        @Expose
        @SerializedName("bpm")
        private Integer bpm;

        @Expose
        @SerializedName("filters")
        private Filters filters;

        @Expose
        @SerializedName("incline")
        private Integer incline;

        @Expose
        @SerializedName("cadence")
        private Integer cadence;

        public String getInstanceUuid() {
            return instanceUuid;
        }

        public void setInstanceUuid(String instanceUuid) {
            this.instanceUuid = instanceUuid;
        }

        public Integer getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public Integer getScore() {
            return score;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public Integer getUserID() {
            return userID;
        }

        public void setUserID(Integer userID) {
            this.userID = userID;
        }

        public Integer getResistance() {
            return resistance;
        }

        public void setResistance(Integer resistance) {
            this.resistance = resistance;
        }

        public Integer getAvgresistance() {
            return avgresistance;
        }

        public void setAvgresistance(Integer avgresistance) {
            this.avgresistance = avgresistance;
        }

        public Double getWatts() {
            return watts;
        }

        public void setWatts(Double watts) {
            this.watts = watts;
        }

        public Double getHeartrate() {
            return heartrate;
        }

        public void setHeartrate(Double heartrate) {
            this.heartrate = heartrate;
        }

        public String getTimecode() {
            return timecode;
        }

        public void setTimecode(String timecode) {
            this.timecode = timecode;
        }

        public String getRideid() {
            return rideid;
        }

        public void setRideid(String rideid) {
            this.rideid = rideid;
        }

        public Integer getIntensity() {
            return intensity;
        }

        public void setIntensity(Integer intensity) {
            this.intensity = intensity;
        }

        public Integer getBpm() {
            return bpm;
        }

        public void setBpm(Integer bpm) {
            this.bpm = bpm;
        }

        /**
         * Returns 0 for a null cadence.
         */
        public Integer getCadence() {
            return cadence != null ? cadence : 0;
        }

        public void setCadence(Integer cadence) {
            this.cadence = cadence;
        }

        /**
         * A null filters field yields a fresh Filters that is not stored.
         */
        public Filters getFilters() {
            if(filters == null)
                return new Filters();

            return filters;
        }

        public void setFilters(Filters filters) {
            this.filters = filters;
        }

        /**
         * Returns 0 for a null incline.
         */
        public Integer getIncline() {
            return incline != null ? incline : 0;
        }

        public void setIncline(Integer incline) {
            this.incline = incline;
        }

        /**
         * Six filter fields whose getters return null when unset. With Gson's default settings,
         * those nulls are omitted when serializing.
         */
        public class Filters {

            @Expose
            @SerializedName("friends")
            private Boolean friends;
            @Expose
            @SerializedName("gender")
            private String gender;
            @Expose
            @SerializedName("ageMin")
            private Integer ageMin;
            @Expose
            @SerializedName("ageMax")
            private Integer ageMax;
            @Expose
            @SerializedName("hereNow")
            private Boolean hereNow;
            @Expose
            @SerializedName("selfOnly")
            private Boolean selfOnly;

            public Boolean getFriends() {
                return friends;
            }

            public void setFriends(Boolean friends) {
                this.friends = friends;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public Integer getAgeMin() {
                return ageMin;
            }

            public void setAgeMin(Integer ageMin) {
                this.ageMin = ageMin;
            }

            public Integer getAgeMax() {
                return ageMax;
            }

            public void setAgeMax(Integer ageMax) {
                this.ageMax = ageMax;
            }

            public Boolean getHereNow() {
                return hereNow;
            }

            public void setHereNow(Boolean hereNow) {
                this.hereNow = hereNow;
            }

            public Boolean getSelfOnly() {
                return selfOnly;
            }

            public void setSelfOnly(Boolean selfOnly) {
                this.selfOnly = selfOnly;
            }
        }
    }

    /**
     * Only source is preset ("connect"). type, product and UUID stay null until set but read as
     * "".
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
         * The JSON key "uuid" is held in the field UUID.
         */
        @Expose
        @SerializedName("uuid")
        private String UUID;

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
         * A null subtype yields a new Subtype that is not kept.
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

        /**
         * Returns the stored source without a default, so a null set here comes back as null.
         */
        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * Inner class, created outside as outerInstance.new Subtype(). All four labels read as ""
         * when null.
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
}
