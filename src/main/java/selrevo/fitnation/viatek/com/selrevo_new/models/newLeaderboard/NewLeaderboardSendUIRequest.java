/*
 * Carries a Gson-mapped JSON request with identity fields, a leaderboard type, an index, a ride id
 * and a nested filters object. Identity, source, timecode and lbType getters substitute -1, an
 * empty string or 0 when unset. getIndex, getRideId and every getter on Filters return the stored
 * value, which may be null. getFilters builds an empty Filters when none is set, but that object
 * is not stored in the request.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewLeaderboardSendUIRequest {

    @SerializedName("userId")
    @Expose
    private Integer userId;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("instanceUuid")
    @Expose
    private String instanceUuid;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("timecode")
    @Expose
    private Integer timecode;
    /**
     * index and rideId have no read default, so a caller that unboxes them to int when unset gets
     * a NullPointerException.
     */
    @SerializedName("index")
    @Expose
    private Integer index;
    @SerializedName("lbType")
    @Expose
    private String lbType;
    @SerializedName("rideId")
    @Expose
    private Integer rideId;
    @SerializedName("filters")
    @Expose
    private Filters filters;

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

    public String getInstanceUuid() {
        return instanceUuid != null ? instanceUuid : "";
    }

    public void setInstanceUuid(String instanceUuid) {
        this.instanceUuid = instanceUuid;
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

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getLbType() {
        return lbType != null ? lbType : "";
    }

    public void setLbType(String lbType) {
        this.lbType = lbType;
    }

    public Integer getRideId() {
        return rideId;
    }

    public void setRideId(Integer rideId) {
        this.rideId = rideId;
    }

    public Filters getFilters() {
        // When no filters were set, a new Filters with every field null is returned without being
        // stored. Each such call gives a separate object, and changes made to it reach neither the
        // field nor the JSON; attach filters with setFilters instead.
        return filters != null ? filters : new Filters();
    }

    public void setFilters(Filters filters) {
        this.filters = filters;
    }

    /**
     * Nested object written under the "filters" key. As a non-static inner class, creating one
     * outside this class needs an enclosing request instance, as in request.new Filters(). Its
     * accessors neither default nor validate values.
     */
    public class Filters {

        @SerializedName("friends")
        @Expose
        private Boolean friends;
        @SerializedName("gender")
        @Expose
        private String gender;
        /**
         * The age bounds are stored independently, with no check that ageMin is at most ageMax.
         */
        @SerializedName("ageMin")
        @Expose
        private Integer ageMin;
        @SerializedName("ageMax")
        @Expose
        private Integer ageMax;
        @SerializedName("hereNow")
        @Expose
        private Boolean hereNow;
        @SerializedName("selfOnly")
        @Expose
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
