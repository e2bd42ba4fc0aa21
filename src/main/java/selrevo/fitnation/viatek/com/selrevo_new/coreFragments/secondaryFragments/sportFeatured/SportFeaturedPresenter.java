/*
 * Requests the featured sports list and sends favorite toggles through the base presenter, with a
 * bearer header built from the stored user token. Responses arrive in manageDownload. It parses a
 * JSON array of category objects into SportWorkoutObject groups, counts their videos, and passes
 * both to the view if one is attached.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.sportFeatured;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.SportWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SportFeaturedPresenter extends BasePresenter<SportFeaturedView>{

    private Context mContext;
    private String mHeader;


    public SportFeaturedPresenter(Context context) {
        mContext = context;
        mHeader = "Bearer " + PrefsInteractor.getUserToken(mContext);
    }

    void getSportFeatures(){
        getBase("https://api.fitness.example/v1/featured/", "Connect Sport", mHeader, 251);
    }

    void postToggleFavorite(String favoritesBody, int requestId) {
        postBase("https://api.fitness.example/v1/api/favorites/", "toggle", favoritesBody, mHeader, requestId);
    }

    /**
     * requestId is not checked, so every response that reaches this method is parsed as the
     * featured array. A body that is not a JSON array ends in the catch, and the view gets
     * nothing.
     */
    @Override
    protected void manageDownload(String download, String requestUrl, int requestId) {
        super.manageDownload(download, requestUrl, requestId);

        ArrayList<SportWorkoutObject> workouts = new ArrayList<>();
        Gson gson = new Gson();
        // TypeToken keeps the generic element type, so Gson builds MultiWorkoutObject items.
        Type listType = new TypeToken<ArrayList<MultiWorkoutObject>>(){}.getType();

        try {
            JSONArray jsonArray = new JSONArray(download);
            int totalVideos = 0;
            for(int i = 0; i < jsonArray.length(); i++){
                // An element that is not an object throws JSONException, and the whole result is
                // dropped, not just that entry.
                JSONObject classObject = jsonArray.getJSONObject(i);
                String classCategory = "";
                ArrayList<MultiWorkoutObject> classVideos = new ArrayList<>();

                if(classObject.has("category")){
                    classCategory = classObject.getString("category");
                }

                if(classObject.has("videos")){
                    JSONArray classVideoArray = classObject.getJSONArray("videos");
                    classVideos = gson.fromJson(classVideoArray.toString(), listType);
                }

                // Only groups with a non-empty category and at least one video are kept. For
                // [{"category":"Yoga","videos":[a,b]},{"videos":[c]}], one group is sent and the
                // total is 2.
                if(!classCategory.isEmpty() && !classVideos.isEmpty()){
                    workouts.add(new SportWorkoutObject(classCategory, classVideos));
                    totalVideos += classVideos.size();
                }

            }

            int finalTotalVideos = totalVideos;
            ifViewAttached(view -> view.sendVideos(finalTotalVideos, workouts));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
