/*
 * Holds the url and id of a workout's livestream, nested inside MultiWorkoutObject and read by
 * Gson; both getters return an empty string when a value is absent, as does the empty Livestream
 * from getLivestream.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Livestream implements Serializable {

    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * No args constructor for use in serialization
     * 
     */
    public Livestream() {
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
