/*
 * Presenter for the workout preview screen. It sends rating, friends-list and playlist requests
 * through the base presenter, each tagged with a caller-chosen request id, and passes finished
 * downloads on to the attached view.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.workoutPreview;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

public class WorkoutPreviewPresenter extends BasePresenter<BaseView> {

    private String mHeader;
    private Context mContext;

    public WorkoutPreviewPresenter(Context context) {
        this.mContext = context;
        // The bearer header is built once, from the token stored at construction time, so a token
        // saved later is not picked up by this instance.
        mHeader = "Bearer " + PrefsInteractor.getUserToken(context);
    }

    void postGetRating(String json, int requestId) {
        postBase("https://api.workout.example/v1/api/", "rating/get", json, mHeader, requestId);
    }

    void postUpdateFriends(String json, int requestId) {
        postBase("https://api.workout.example/v1/api/friends/", "list", json, mHeader, requestId);
    }

    void getMedianetPlaylist(String id, int requestId){
        getBase("https://media.workout.example/api/playlists/get/", id, mHeader, requestId);
    }

    @Override
    protected void manageDownload(String path, String fileName, int id) {

        ifViewAttached(view -> view.afterDownload(path, id));
    }
}
