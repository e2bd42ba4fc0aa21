/*
 * Maps a small JSON object of five string fields for Gson; @Expose matters only when Gson is built
 * to exclude unannotated fields. Each getter turns a missing value into an empty string, so
 * callers never see null but cannot tell an absent field from an empty one.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.workoutProgress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveId implements Serializable {
    /**
     * The JSON key "_id" is read into id; len is kept as text, not a number.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("len")
    @Expose
    private String len;
    @SerializedName("iid")
    @Expose
    private String iid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pUrl")
    @Expose
    private String pUrl;

    public String getId() {
        if (id == null) {
            return "";
        }

        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLen() {
        if (len == null) {
            return "";
        }

        return len;
    }

    public void setLen(String len) {
        this.len = len;
    }

    public String getIid() {
        if (iid == null) {
            return "";
        }

        return iid;
    }

    public void setIid(String iid) {
        this.iid = iid;
    }

    public String getName() {
        if (name == null) {
            return "";
        }

        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPUrl() {
        if (pUrl == null) {
            return "";
        }

        return pUrl;
    }

    public void setPUrl(String pUrl) {
        this.pUrl = pUrl;
    }
}
