/*
 * Groups a key, a title and a list of Criterium records read from JSON by Gson. Its getters give
 * an empty string or an empty list in place of null.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.filterSection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterSection implements Serializable {

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("criteria")
    @Expose
    private List<Criterium> criteria = null;

    public String getKey() {
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * When criteria is null, each call returns a fresh ArrayList that is not stored, so items
     * added to it are lost; call setCriteria to keep them.
     */
    public List<Criterium> getCriteria() {
        return criteria == null ? new ArrayList<>() : criteria;
    }

    public void setCriteria(List<Criterium> criteria) {
        this.criteria = criteria;
    }

}
