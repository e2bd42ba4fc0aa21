/*
 * Shows the featured sports classes as a vertical list grouped by category, with a class count
 * above it. When the activity is created, the fragment sets up the list adapter and asks its
 * presenter for the featured data. The presenter answers through sendVideos, which fills the
 * adapter and the count. Taps in the list come back through the adapter callback and either open a
 * workout preview or pass a favorite toggle on to the presenter.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.sportFeatured;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.SportMainAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentSportFeaturedBinding;
import selrevo.fitnation.viatek.com.selrevo_new.models.SportWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.util.ArrayList;
import java.util.Locale;

public class SportFeaturedFragment extends BaseFragment<SportFeaturedView, SportFeaturedPresenter>
        implements SportFeaturedView, SportMainAdapter.SportFeaturedCallback {

    /**
     * Set in onAttach and read by createPresenter, so the presenter gets a non-null context only
     * if it is created after attach.
     */
    private Context mContext;
    private FragmentSportFeaturedBinding mBinding;

    private SportMainAdapter mMainAdapter;

    @Override
    public SportFeaturedPresenter createPresenter() {
        return new SportFeaturedPresenter(mContext);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sport_featured, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before the request starts, because sendVideos writes into
        // mMainAdapter when the response arrives.
        setupRecyclers();
        presenter.getSportFeatures();
        adjustSizes();
    }

    private void setupRecyclers(){
        mBinding.sportMainRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mBinding.sportMainRecycler.setHasFixedSize(true);
        mMainAdapter = new SportMainAdapter(this);
        mBinding.sportMainRecycler.setAdapter(mMainAdapter);
    }

    @Override
    public void afterDownload(Object object, int requestId) {

    }

    @Override
    public void onError(Object object, int requestId) {

    }

    @Override
    public void sendVideos(int totalCount, ArrayList<SportWorkoutObject> arrayList) {
        // The presenter may deliver results off the main thread, so the view updates are posted to
        // the UI thread. Nothing is posted once the fragment has detached.
        if (getActivity() != null)
        getActivity().runOnUiThread((new Runnable() {
            public void run() {
                mMainAdapter.setSportWorkouts(arrayList);
                // totalCount is the number of videos across all categories, so 12 videos in three
                // groups shows "12 Classes". The number is formatted in the device locale.
                mBinding.textClassCount.setText(String.format(Locale.getDefault(), "%d Classes", totalCount));
            }
        }));
    }

    @Override
    public void featuredShowWorkoutDetails(MultiWorkoutObject workoutItem, String programId) {
        // The directions class rejects a null workout item, so an empty one is passed instead. A
        // null programId would still throw IllegalArgumentException there.
        if (workoutItem == null)
            workoutItem = new MultiWorkoutObject();
        NavController controller = Navigation.findNavController(mBinding.getRoot());
        // Navigates only while this fragment is the current destination. A repeated tap after
        // navigation has started sees another destination and is ignored, so NavController is
        // never asked for an action it cannot find from there.
        if(controller.getCurrentDestination() != null
                && controller.getCurrentDestination().getId() == R.id.sportFeaturedFragment){
            NavDirections action = SportFeaturedFragmentDirections.sportToWorkoutPreview(workoutItem,programId);
            controller.navigate(action);
        }
    }

    @Override
    public void featuredToggleFavorite(String toggleBody) {
        // The request id is passed through unchanged with the toggle body.
        presenter.postToggleFavorite(toggleBody, 27);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustSizes();
    }

    private void adjustSizes() {

    }

}
