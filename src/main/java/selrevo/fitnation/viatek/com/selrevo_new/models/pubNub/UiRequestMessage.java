/*
 * Builds a request for Gson to serialize. It holds a user id, a Message with instance uuid, index,
 * timecode, token and Filters, and a Meta whose type is preset to "leaderboard", source to
 * "connect" and Subtype status to "ui". Only getMessage, getMeta, getUserId, getFilters,
 * getSubtype and the Subtype getters substitute defaults; every other getter returns the stored
 * value, null included. To build one, create each nested object with outerInstance.new, set it on
 * its parent, then fill its fields. Objects returned by a defaulting getter are detached from the
 * request.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.pubNub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UiRequestMessage {

    @Expose
    @SerializedName("message")
    private Message message;

    @Expose
    @SerializedName("meta")
    private Meta meta;

    @Expose
    @SerializedName("userId")
    private Integer userId;

    /**
     * A null message yields a new, unattached Message, so setters called on it do not change this
     * request.
     */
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
     * Every getter here except getFilters returns the raw field, so unboxing getIndex() into an
     * int throws NullPointerException when index is null.
     */
    public class Message {

        @Expose
        @SerializedName("instanceUuid")
        private String instanceUuid;

        @Expose
        @SerializedName("index")
        private Integer index;

        /**
         * Declared as a String, so it serializes as a JSON string and not a number.
         */
        @Expose
        @SerializedName("timecode")
        private String timecode;

        @Expose
        @SerializedName("filters")
        private Filters filters;

        @Expose
        @SerializedName("token")
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getInstanceUuid() {
            return instanceUuid;
        }

        public void setInstanceUuid(String instanceUuid) {
            this.instanceUuid = instanceUuid;
        }

        public String getTimecode() {
            return timecode;
        }

        public void setTimecode(String timecode) {
            this.timecode = timecode;
        }

        public Integer getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        /**
         * Each call on a null field returns a new Filters that is not stored.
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
         * Six optional filters, all null until set. With Gson's default settings, null fields are
         * left out of the output, so unset filters do not appear in the JSON.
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

    public class Meta {

        @Expose
        @SerializedName("uuid")
        private String UUID;

        /**
         * Preset so every Meta made with new is already typed "leaderboard". setType replaces it,
         * and getType returns whatever is stored, null included.
         */
        @Expose
        @SerializedName("type")
        private String type = "leaderboard";

        @Expose
        @SerializedName("subtype")
        private Subtype subtype;

        @Expose
        @SerializedName("product")
        private String product;

        /**
         * Preset to "connect". getSource returns the stored value unchanged.
         */
        @Expose
        @SerializedName("source")
        private String source = "connect";

        public String getUUID() {
            return UUID;
        }

        public void setUUID(String UUID) {
            this.UUID = UUID;
        }

        public String getProduct() {
            return product;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * A null subtype yields a detached Subtype whose status is "ui".
         */
        public Subtype getSubtype() {
            if(subtype == null) {
                return new Subtype();
            }
            return subtype;
        }

        public void setSubtype(Subtype subtype) {
            this.subtype = subtype;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Inner class, created outside as outerInstance.new Subtype(). Its getters turn null into
         * "".
         */
        public class Subtype {

            /**
             * Preset to "ui". After setStatus(null), getStatus reads "" while the field serializes
             * as absent.
             */
            @Expose
            @SerializedName("status")
            private String status ="ui";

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
