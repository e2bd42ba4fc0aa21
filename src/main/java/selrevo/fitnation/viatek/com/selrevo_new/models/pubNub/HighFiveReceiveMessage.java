/*
 * Holds an incoming high-five payload that Gson maps from the JSON keys userFrom, userFromFName,
 * userFromNickname and icon. Each getter replaces a missing value with a default, so callers never
 * get null from it: 0 for the sender id and an empty string for the three text fields.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.pubNub;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HighFiveReceiveMessage {


    @SerializedName("userFrom")
    @Expose
    private Integer userFrom;
    @SerializedName("userFromFName")
    @Expose
    private String userFromFName;
    @SerializedName("userFromNickname")
    @Expose
    private String userFromNickname;
    @SerializedName("icon")
    @Expose
    private String icon;


    public Integer getUserFrom() {
        // A message with no userFrom, or with null there, reads back as 0 instead of null, so
        // unboxing the result cannot throw.
        return userFrom != null ? userFrom : 0;
    }

    public void setUserFrom(Integer userFrom) {
        this.userFrom = userFrom;
    }

    public String getUserFromFName() {
        return userFromFName == null ? "" : userFromFName;
    }

    public void setUserFromFName(String userFromFName) {
        this.userFromFName = userFromFName;
    }

    public String getUserFromNickname() {
        return userFromNickname == null ? "" : userFromNickname;
    }

    public void setUserFromNickname(String userFromNickname) {
        this.userFromNickname = userFromNickname;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
