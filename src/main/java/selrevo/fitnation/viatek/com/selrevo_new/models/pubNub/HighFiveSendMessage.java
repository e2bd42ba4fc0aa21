/*
 * Models an outgoing high five as two Gson-mapped parts: a mainMessage that holds the target
 * channel and the sender, recipient and icon details, and a meta block with type, product, uuid,
 * source and a subtype that describes the ride. The nested classes are non-static inner classes,
 * so creating one with new needs an enclosing instance. When an object-valued field is null, its
 * getter returns a fresh object without storing it. A builder must therefore fill that object and
 * pass it back through the setter, and PubNubInteractor.getSendHighFiveMessage follows this get,
 * fill, set order.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.pubNub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HighFiveSendMessage {
    /**
     * Serialized under the JSON key mainMessage. It stays null until setMainMessage is called, so
     * under Gson's default null handling a newly constructed object serializes without this key.
     */
    @SerializedName("mainMessage")
    @Expose
    private MainMessage mainMessage;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public MainMessage getMainMessage() {
        // When mainMessage is null, this returns a new MainMessage without storing it. Changes to
        // that object are lost unless it is passed to setMainMessage, and repeated calls return
        // different objects.
        return mainMessage == null ? new MainMessage() : mainMessage;
    }

    public void setMainMessage(MainMessage mainMessage) {
        this.mainMessage = mainMessage;
    }

    public Meta getMeta() {
        // Follows the same rule as getMainMessage: a null meta gives a new Meta that is not kept,
        // so its type, product and uuid reach the JSON only after setMeta.
        return meta == null ? new Meta() : meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    /**
     * Wraps the channel name together with the high-five payload. As an inner class, new
     * MainMessage() needs an enclosing HighFiveSendMessage, which the outer getter supplies.
     */
    public class MainMessage {

        @SerializedName("channel")
        @Expose
        private String channel;
        @SerializedName("message")
        @Expose
        private Message message;

        /**
         * @return The channel
         */
        public String getChannel() {
            return channel == null ? "" : channel;
        }

        /**
         * @param channel The channel
         */
        public void setChannel(String channel) {
            this.channel = channel;
        }


        /**
         * @return The message
         */
        public Message getMessage() {
            // Returns a new, unstored Message when none is set, so setMessage must follow before
            // the filled Message appears under the message key.
            return message == null ? new Message() : message;
        }

        /**
         * @param message The message
         */
        public void setMessage(Message message) {
            this.message = message;
        }


        /**
         * Carries the sender and recipient ids, the icon, timecode and instance uuid, and the
         * sender's first name, last name and nickname.
         */
        public class Message {

            @SerializedName("userFrom")
            @Expose
            private Integer userFrom;
            @SerializedName("userTo")
            @Expose
            private Integer userTo;
            @SerializedName("icon")
            @Expose
            private String icon;
            @SerializedName("timecode")
            @Expose
            private Integer timecode;
            @SerializedName("instanceUuid")
            @Expose
            private String instanceUuid;
            @SerializedName("userFromFName")
            @Expose
            private String userFromFName;
            @SerializedName("userFromLName")
            @Expose
            private String userFromLName;
            @SerializedName("userFromNickname")
            @Expose
            private String userFromNickname;


            /**
             * @return The userFrom
             */
            public Integer getUserFrom() {
                // Unlike the outer getters, this getter and the other Message getters return the
                // raw field. An unset value therefore comes back as null, and unboxing an Integer
                // result can throw NullPointerException.
                return userFrom;
            }

            /**
             * @param userFrom The userFrom
             */
            public void setUserFrom(Integer userFrom) {
                this.userFrom = userFrom;
            }

            /**
             * @return The userTo
             */
            public Integer getUserTo() {
                return userTo;
            }

            /**
             * @param userTo The userTo
             */
            public void setUserTo(Integer userTo) {
                this.userTo = userTo;
            }

            /**
             * @return The icon
             */
            public String getIcon() {
                return icon;
            }

            /**
             * @param icon The icon
             */
            public void setIcon(String icon) {
                this.icon = icon;
            }

            /**
             * @return The timecode
             */
            public Integer getTimecode() {
                return timecode;
            }

            /**
             * @param timecode The timecode
             */
            public void setTimecode(Integer timecode) {
                this.timecode = timecode;
            }

            /**
             * @return The instanceUuid
             */
            public String getInstanceUuid() {
                return instanceUuid;
            }

            /**
             * @param instanceUuid The instanceUuid
             */
            public void setInstanceUuid(String instanceUuid) {
                this.instanceUuid = instanceUuid;
            }

            /**
             * @return The userFromFName
             */
            public String getUserFromFName() {
                return userFromFName;
            }

            /**
             * @param userFromFName The userFromFName
             */
            public void setUserFromFName(String userFromFName) {
                this.userFromFName = userFromFName;
            }

            /**
             * @return The userFromLName
             */
            public String getUserFromLName() {
                return userFromLName;
            }

            /**
             * @param userFromLName The userFromLName
             */
            public void setUserFromLName(String userFromLName) {
                this.userFromLName = userFromLName;
            }

            /**
             * @return The userFromNickname
             */
            public String getUserFromNickname() {
                return userFromNickname;
            }

            /**
             * @param userFromNickname The userFromNickname
             */
            public void setUserFromNickname(String userFromNickname) {
                this.userFromNickname = userFromNickname;
            }
        }

    }

    /**
     * Describes the message context, with type, product, uuid and source at the top level and ride
     * status, ride type, ride id and lbType grouped in Subtype.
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
         * Every new Meta starts with source set to connect, including the detached ones returned
         * by getMeta, so the key is filled even if no setter runs.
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
            // A null subtype gives a new, unstored Subtype, so callers set its fields and then
            // call setSubtype to keep them.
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
         * The Java field is named UUID but maps to the lowercase JSON key uuid, and a null value
         * reads back as an empty string.
         */
        public String getUUID() {
            return UUID == null ? "" : UUID;
        }

        public void setUUID(String UUID) {
            this.UUID = UUID;
        }

        public String getSource() {
            // Returned without a null guard, so after setSource(null) this returns null, unlike
            // the other Meta getters.
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * Ride details for the message. Each getter turns a null field into an empty string, so
         * reading never yields null.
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

}
