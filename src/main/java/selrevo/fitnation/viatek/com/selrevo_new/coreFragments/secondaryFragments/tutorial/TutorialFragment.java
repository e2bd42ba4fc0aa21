/*
 * Fetches and shows the tutorial workouts in a grid. Once the activity exists, it sets up the
 * RecyclerView, asks the presenter for videos with request code 201, and scales the header and
 * back button through DimensionManager. The reply arrives in afterDownload, which parses the JSON
 * list into mVideos and, on the UI thread, recomputes the column count and hands the list to the
 * adapter. A tapped card goes to showWorkoutDetails, which navigates to the workout preview.
 * Favorite toggles go to the presenter with code 202, and afterDownload ignores their replies.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.tutorial;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.WorkoutClassesAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentTutorialBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TutorialFragment extends BaseFragment<BaseView, TutorialPresenter>
        implements BaseView, WorkoutClassesAdapter.WorkoutCallback
{
    private FragmentTutorialBinding mBinding;
    private WorkoutClassesAdapter mTutorialsAdapter;
    private GridLayoutManager mGridLayoutManager;
    private Context mContext;
    /**
     * Holds the list parsed in afterDownload and is null until then; getSpanCount treats null or
     * empty as one column.
     */
    private ArrayList<MultiWorkoutObject> mVideos;

    @Override
    public TutorialPresenter createPresenter()
    {
        // mContext is set in onAttach and is still null if this runs before it.
        return new TutorialPresenter(mContext);
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutorial, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Starts with one column; getSpanCount widens it once the videos arrive.
        mGridLayoutManager = new GridLayoutManager(mContext, 1);
        mTutorialsAdapter = new WorkoutClassesAdapter(mContext, "tutorial", this);

        mBinding.tutorialRV.setLayoutManager(mGridLayoutManager);
        mBinding.tutorialRV.setAdapter(mTutorialsAdapter);

        // Runs after the adapter is attached, so mTutorialsAdapter is already set when
        // afterDownload hands it the list.
        updateTutorialVideos();

        mBinding.tutorialBackButton.back.setOnClickListener(view -> {
            if (getActivity() != null)
            {
                getActivity().onBackPressed();
            }
        });

        adjustSizes();
    }

    private void adjustSizes()
    {
        ConstraintLayout.LayoutParams headerParams;
        LinearLayout.LayoutParams layoutParams;
        float size;

        headerParams = (ConstraintLayout.LayoutParams)mBinding.coreTitle.getLayoutParams();
        headerParams.height = DimensionManager.getInstance().getDPMultiple(40, true);
        headerParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.coreTitle.setLayoutParams(headerParams);

        layoutParams = (LinearLayout.LayoutParams)mBinding.tutorialBackButton.backImage.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = DimensionManager.getInstance().getDPMultiple(25, true);
        mBinding.tutorialBackButton.backImage.setLayoutParams(layoutParams);

        // One scaled size serves both texts, and COMPLEX_UNIT_SP makes setTextSize read it as sp
        // rather than pixels.
        size = DimensionManager.getInstance().getSPMultiple(20, true);
        mBinding.tutorialBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        mBinding.coreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    private void updateTutorialVideos()
    {
        mBinding.tutorialLoading.setVisibility(View.VISIBLE);
        // The code 201 is what afterDownload checks to recognise this reply.
        presenter.postGetVideos("{\"cat\":\"Tutorials\"}", 201);
    }

    private void getSpanCount()
    {
        // Example: if calculateNoOfColumns gives 3 for the scaled card width and there are 2
        // videos, the span is min(2, 3) = 2. With no videos it is 1, and a result of 0 columns is
        // raised to 1 by Math.max.
        int card_width = (int) (300.0 * DimensionManager.getInstance().getSizeMultiple());
        int maxColumns = calculateNoOfColumns(card_width);
        int spanCount = Math.max(maxColumns, 1); // number of columns
        spanCount = mVideos != null && mVideos.size() > 0 ? Math.min(mVideos.size(), spanCount) : 1;
        mGridLayoutManager.setSpanCount(spanCount);
    }

    @Override
    public void afterDownload(Object data, int code)
    {
        // Only the video list reply is handled; the favorite toggle sent with 202 causes no UI
        // change here.
        if (code == 201)
        {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<MultiWorkoutObject>>(){}.getType();

            // data must be a JSON array string; the TypeToken keeps the element type so Gson
            // builds MultiWorkoutObject items rather than maps.
            mVideos = gson.fromJson((String) data, listType);
            // When the fragment is detached, the parsed list is still kept but no view is touched.
            if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable()
            {
                public void run()
                {
                    // The span is set before the list reaches the adapter, so the grid lays out
                    // with the new column count.
                    getSpanCount();
                    mTutorialsAdapter.updateVideoList(mVideos);
                    mBinding.tutorialLoading.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void getNextPage(int i) {}

    @Override
    public void onError(Object o, int i) {}

    @Override
    public void updateFavorite(String addString)
    {
        presenter.postUpdateFavorite(addString, 202);
    }

    @Override
    public void showWorkoutDetails(MultiWorkoutObject workoutItem, String programId)
    {
        // The generated directions reject a null workoutItem with IllegalArgumentException, so an
        // empty object is sent instead. A null programId would still throw there.
        if (workoutItem == null) {
            workoutItem = new MultiWorkoutObject();
        }

        NavController navController = Navigation.findNavController(mBinding.getRoot());
        if (navController.getCurrentDestination() != null)
        {
            // Navigating only from the tutorial destination stops a second tap, arriving after the
            // controller has moved on, from calling navigate with an action the new destination
            // may not have, which NavController rejects with an exception.
            if (navController.getCurrentDestination().getId() == R.id.tutorialFragment)
            {
                navController.navigate(TutorialFragmentDirections.tutorialToWorkoutPreview(workoutItem, programId));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        adjustSizes();
        // Sizes and span are recomputed for the new screen width, then the adapter is told to
        // rebind every card.
        getSpanCount();
        mTutorialsAdapter.notifyDataSetChanged();
    }
}
