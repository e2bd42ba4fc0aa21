/*
 * Models a ride-join message for Gson under three JSON keys: meta (type, product, uuid, source and
 * a ride subtype), message (sender, content, timecode, device, OS and app version) and userId.
 * Most getters never return null. Object-valued ones hand out a new, unstored instance when the
 * field is null, text ones return an empty string, the timecode getter returns "0" and the userId
 * getter returns 0. Because those defaults are detached, a builder such as
 * PubNubInteractor.getJoinMessage fills each part and writes it back through its setter.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.pubNub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Purpose : Model class for parsing Json of Join ride message
 */

public class RideJoinMessage {
    /**
     * Null until setMeta runs, so a new RideJoinMessage has neither meta nor message stored.
     */
    @SerializedName("meta")
    @Expose
    private Meta meta;
    @SerializedName("message")
    @Expose
    private Message message;

    /**
     * A top-level user id, serialized beside meta and message rather than inside either of them.
     */
    @SerializedName("userId")
    @Expose
    private Integer userId;



    /**
     * @return The meta
     */
    public Meta getMeta() {
        // A Meta created here is not assigned to the field, so changes to it are kept only if it
        // is passed to setMeta, and each call on an unset meta returns a different object.
        return meta == null ? new Meta() : meta;
    }

    /**
     * @param meta The meta
     */
    public void setMeta(Meta meta) {
        this.meta = meta;
    }


    public Message getMessage() {
        return message == null ? new Message() : message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }


    /**
     *
     * @return
     * The userId
     */
    public Integer getUserId() {
        // A missing userId reads as 0, so callers cannot tell an explicit 0 from an absent id.
        return userId != null ? userId : 0;
    }

    /**
     *
     * @param userId
     * The userId
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }


    /**
     * A non-static inner class, so the new Meta() inside getMeta is bound to this RideJoinMessage.
     */
    public class Meta {

        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("subtype")
        @Expose
        private Subtype subtype;
        @SerializedName("product")
        @Expose
        private String product;
        @SerializedName("uuid")
        @Expose
        private String UUID;
        /**
         * Every new Meta starts with source set to connect, so the key is filled even when no
         * setter is called. getSource has no null guard, so after setSource(null) it returns null.
         */
        @SerializedName("source")
        @Expose
        private String source = "connect";


        /**
         * @return The type
         */
        public String getType() {
            return type == null ? "" : type;
        }

        /**
         * @param type The type
         */
        public void setType(String type) {
            this.type = type;
        }

        /**
         * @return The subtype
         */
        public Subtype getSubtype() {
            // Returns a detached Subtype when none is set, so call setSubtype after filling it.
            return subtype == null ? new Subtype() : subtype;
        }

        /**
         * @param subtype The subtype
         */
        public void setSubtype(Subtype subtype) {
            this.subtype = subtype;
        }

        /**
         * @return The product
         */
        public String getProduct() {
            return product == null ? "" : product;
        }

        /**
         * @param product The product
         */
        public void setProduct(String product) {
            this.product = product;
        }


        /**
         * Reads the field mapped to the JSON key uuid, and a null value gives an empty string.
         */
        public String getUUID() {
            return UUID == null ? "" : UUID;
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
         * Holds ride status, type, id and lbType, and null fields read back as empty strings.
         */
        public class Subtype {
            @SerializedName("status")
            @Expose
            private String status;
            @SerializedName("rideType")
            @Expose
            private String rideType;
            @SerializedName("rideId")
            @Expose
            private String rideId;
            @SerializedName("lbType")
            @Expose
            private String lbType;


            /**
             * @return The status
             */
            public String getStatus() {
                return status == null ? "" : status;
            }

            /**
             * @param status The status
             */
            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * @return The rideType
             */
            public String getRideType() {
                return rideType == null ? "" : rideType;
            }

            /**
             * @param rideType The rideType
             */
            public void setRideType(String rideType) {
                this.rideType = rideType;
            }

            /**
             * @return The rideId
             */
            public String getRideId() {
                return rideId == null ? "" : rideId;
            }

            /**
             * @param rideId The rideId
             */
            public void setRideId(String rideId) {
                this.rideId = rideId;
            }

            /**
             * @return The lbType
             */
            public String getLbType() {
                return lbType == null ? "" : lbType;
            }

            /**
             * @param lbType The lbType
             */
            public void setLbType(String lbType) {
                this.lbType = lbType;
            }


        }
    }

    /**
     * The message body sent with the join. Its getters turn null into an empty string, except the
     * timecode getter.
     */
    public class Message {
        @SerializedName("sender")
        @Expose
        private String sender;
        @SerializedName("content")
        @Expose
        private String content;
        /**
         * Kept as a String here, unlike the Integer timecode in the high-five message.
         */
        @SerializedName("timecode")
        @Expose
        private String timecode;

        @SerializedName("osVersion")
        @Expose
        private String osVersion;

        @SerializedName("device")
        @Expose
        private String device;

        @SerializedName("appVersion")
        @Expose
        private String appVersion;

        /**
         * @return The sender
         */
        public String getSender() {
            return sender == null ? "" : sender;
        }

        /**
         * @param sender The sender
         */
        public void setSender(String sender) {
            this.sender = sender;
        }

        /**
         * @return The content
         */
        public String getContent() {
            return content == null ? "" : content;
        }

        /**
         * @param content The content
         */
        public void setContent(String content) {
            this.content = content;
        }

        /**
         * @return The timecode
         */
        public String getTimecode() {
            // Falls back to "0" rather than an empty string, so an unset timecode still reads as a
            // numeric-looking value.
            return timecode == null ? "0" : timecode;
        }

        /**
         * @param timecode The timecode
         */
        public void setTimecode(String timecode) {
            this.timecode = timecode;
        }

        /**
         * @return The osVersion
         */
        public String getOsVersion() {
            return osVersion == null ? "" : osVersion;
        }

        /**
         * @param osVersion The osVersion
         */
        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public String getAppVersion() {
            return appVersion == null ? "" : appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }


        /**
         * @return The device
         */
        public String getDevice() {
            return device == null ? "" : device;
        }

        /**
         * @param device The device
         */
        public void setDevice(String device) {
            this.device = device;
        }


    }

}
