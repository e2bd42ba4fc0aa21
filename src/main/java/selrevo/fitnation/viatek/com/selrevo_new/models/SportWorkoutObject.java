/*
 * Groups a category label with its list of multi-workout entries, filled by Gson from the
 * "category" and "multiWorkoutObject" keys or through the constructor. Both getters replace a
 * missing value with a default.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.util.ArrayList;

public class SportWorkoutObject {

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("multiWorkoutObject")
    @Expose
    private ArrayList<MultiWorkoutObject> multiWorkoutObject;

    public SportWorkoutObject(String category, ArrayList<MultiWorkoutObject> multiWorkoutObject) {
        this.category = category;
        this.multiWorkoutObject = multiWorkoutObject;
    }

    public String getCategory() {
        // A null category, for example when the key is absent from the parsed JSON, is reported as
        // "NEW Classes".
        return (category == null ? "NEW Classes" : category);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ArrayList<MultiWorkoutObject> getMultiWorkoutObject() {
        // A null list yields a new empty list on each call, and that list is never stored, so
        // anything added to it is lost.
        return (multiWorkoutObject == null ? new ArrayList<>() : multiWorkoutObject);
    }

    public void setMultiWorkoutObject(ArrayList<MultiWorkoutObject> multiWorkoutObject) {
        this.multiWorkoutObject = multiWorkoutObject;
    }
}
