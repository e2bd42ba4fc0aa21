/*
 * Callback through which the featured sports presenter hands the parsed category groups and the
 * total video count to the screen.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.sportFeatured;

import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.models.SportWorkoutObject;

import java.util.ArrayList;

public interface SportFeaturedView extends BaseView {

    void sendVideos(int totalCount, ArrayList<SportWorkoutObject> arrayList);
}
