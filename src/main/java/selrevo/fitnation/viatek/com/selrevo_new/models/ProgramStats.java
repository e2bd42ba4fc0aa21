/*
 * Holds one record read from JSON by Gson, with string ids, a completion flag, two string time
 * fields, an Integer v and two string lists. It also implements Serializable so that Java
 * serialization can store it. Getters replace null with an empty string, false, -1 or a new empty
 * list.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProgramStats  implements Serializable {
    /**
     * The _id and __v keys map onto id and v, so JSON must carry them under those underscored
     * names.
     */
    @SerializedName("_id")
    @Expose
    private String id;

    @SerializedName("program")
    @Expose
    private String program;

    @SerializedName("user")
    @Expose
    private String user;

    @SerializedName("classes")
    @Expose
    private List<String> classes = null;

    @SerializedName("complete")
    @Expose
    private Boolean complete;

    /**
     * createdAt and updatedAt stay as the raw JSON strings, and no date parsing happens here.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

    @SerializedName("__v")
    @Expose
    private Integer v;

    @SerializedName("dates")
    @Expose
    private List<String> dates = null;

    public List<String> getClasses() {
        // When classes is null, each call returns a fresh ArrayList, so adding to it changes
        // nothing stored. When set, the stored list itself is returned, and changes to it reach
        // this object.
        return classes != null ? classes : new ArrayList<>();
    }

    public void setClasses(List<String> classes) {
        this.classes = classes;
    }

    public List<String> getDates() {
        // Same as getClasses: a null dates yields a new empty list on every call.
        return dates != null ? dates : new ArrayList<>();
    }

    public void setDates(List<String>  dates) {
        this.dates = dates;
    }

    public Boolean getComplete() {
        return complete != null ? complete : false;
    }

    public void setComplete(Boolean complete) {
        this.complete = complete;
    }

    public String getId() {
        return id != null ? id : "";
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProgram() {
        return program != null ? program : "";
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getUser() {
        return user != null ? user : "";
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getCreatedAt() {
        return createdAt != null ? createdAt : "";
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt != null ? updatedAt : "";
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Integer getV() {
        // A missing v reads as -1.
        return v != null ? v : -1;
    }

    public void setV(Integer v) {
        this.v = v;
    }


}
