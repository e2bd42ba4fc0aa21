/*
 * Groups workouts under a category name as read by Gson. Getters turn a missing category into ""
 * and a missing list into a new empty list that is not stored.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkoutSections implements Serializable {


    @SerializedName("category")
    @Expose
    private String category;
    /**
     * The JSON key is "videos" while the Java name is workouts; a rename works only while the
     * annotation keeps "videos".
     */
    @SerializedName("videos")
    @Expose
    private List<MultiWorkoutObject> workouts = null;

    public String getCategory() {
        return category != null ? category : "";
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<MultiWorkoutObject> getWorkouts() {
        return workouts != null ? workouts : new ArrayList<>();
    }

    public void setWorkouts(List<MultiWorkoutObject> workouts) {
        this.workouts = workouts;
    }

}
