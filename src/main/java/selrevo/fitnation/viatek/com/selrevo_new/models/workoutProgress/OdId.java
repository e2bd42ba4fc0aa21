/*
 * Maps a five-field JSON object for Gson, with every field as a string; being Serializable lets it
 * travel with WorkoutProgressObject through Java serialization. The getters swap null for an empty
 * string, so an absent field and an empty one look the same.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.workoutProgress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OdId implements Serializable {

    /**
     * id is filled from the JSON key "_id"; len stays a string, so any numeric use needs parsing
     * by the caller.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("len")
    @Expose
    private String len;
    @SerializedName("pUrl")
    @Expose
    private String pUrl;
    /**
     * inst stands where LiveId has iid; the two types share _id, len, pUrl and name.
     */
    @SerializedName("inst")
    @Expose
    private String inst;
    @SerializedName("name")
    @Expose
    private String name;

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

    public String getPUrl() {
        if (pUrl == null) {
            return "";
        }

        return pUrl;
    }

    public void setPUrl(String pUrl) {
        this.pUrl = pUrl;
    }

    public String getInst() {
        if (inst == null) {
            return "";
        }

        return inst;
    }

    public void setInst(String inst) {
        this.inst = inst;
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
}
