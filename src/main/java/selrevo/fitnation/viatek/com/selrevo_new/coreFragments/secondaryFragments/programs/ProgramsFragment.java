/*
 * Shows one workout program. onActivityCreated takes the Programs object from the navigation
 * arguments, fills a grid of its classes through WorkoutClassesAdapter and scales the header
 * through DimensionManager. Each onResume posts a progress request through the presenter.
 * afterDownload parses the JSON reply into ProgramStats, marks the finished classes on the
 * program's own class objects and then updates the adapter, the completion figures and the
 * completed badge. The adapter calls back here to open a workout preview or to toggle a favorite.
 * mProgramData must be set before setupRecyclerView runs, because getSpanCount reads its class
 * count into mVideosSize, which onResume and afterDownload later display.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.programs;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.WorkoutClassesAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProgramsBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.ProgramStats;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.Programs;

import java.util.ArrayList;
import java.util.List;

public class ProgramsFragment extends BaseFragment<BaseView,ProgramsPresenter> implements BaseView, WorkoutClassesAdapter.WorkoutCallback {

    /**
     * Set in onAttach and used for the presenter, the adapter and the layout manager, so it is
     * null before the fragment attaches.
     */
    private Context mContext;
    private WorkoutClassesAdapter mProgramsAdapter;
    private FragmentProgramsBinding mBinding;
    /**
     * The same class objects in this program are changed in afterDownload to flag completion and
     * are then handed back to the adapter.
     */
    private Programs mProgramData;
    private GridLayoutManager mManager;
    /**
     * Number of classes in the program, refreshed by getSpanCount. It is shown as the class count
     * and as the denominator of the completion text.
     */
    private int mVideosSize;
    /**
     * Kept in a field so the runnable posted from afterDownload can read the latest reply.
     */
    private ProgramStats mStats;

    @Override
    public ProgramsPresenter createPresenter() {
        // The presenter builds its authorization header from this context when it is constructed,
        // so mContext must already be set by onAttach.
        return new ProgramsPresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the returned root to the container.
        // The binding is the only route to the views afterwards.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_programs,container,false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // fromBundle throws IllegalArgumentException if the arguments lack a non-null "programs"
        // entry.
        mProgramData =  ProgramsFragmentArgs.fromBundle(getArguments()).getPrograms();
        setupRecyclerView();
        mBinding.programsBackButton.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null){
                    getActivity().onBackPressed();
                }
            }
        });
        // Runs after the views are bound, because it rewrites their layout params and text sizes.
        adjustSizes();
    }

    @Override
    public void onResume() {
        // The request goes out on every resume, so the progress is fetched again each time the
        // screen returns to the foreground. The reply arrives later in afterDownload.
        getUserProgramStats();
        mBinding.setProgram(mProgramData);
        // mVideosSize was filled by getSpanCount during onActivityCreated, which runs before the
        // first onResume.
        mBinding.programsClasses.setText(String.valueOf(mVideosSize));
        mBinding.programsWeeks.setText(String.valueOf(mProgramData.getWeeks()));

        super.onResume();
    }

    private void setupRecyclerView() {
        // This fragment is passed as the WorkoutCallback, so item actions come back through
        // showWorkoutDetails and updateFavorite.
        mProgramsAdapter = new WorkoutClassesAdapter(mContext, "programs", this);
        // Starts with a single column. getSpanCount replaces this once the class count is known.
        mManager = new GridLayoutManager(mContext,1);
        mBinding.programsWorkoutsRv.setAdapter(mProgramsAdapter);
        mBinding.programsWorkoutsRv.setLayoutManager(mManager);
        getSpanCount();
    }

    private void getSpanCount(){
        // The target column width is 300 scaled by the device size multiple, and
        // calculateNoOfColumns turns that width into a column count.
        int averageSpanPossible = (int) (300 * DimensionManager.getInstance().getSizeMultiple());
        int newSize = calculateNoOfColumns(averageSpanPossible);
        newSize = Math.max(newSize, 1);

        mVideosSize = mProgramData.getClasses().size();
        // The columns are kept between 1 and the class count: room for 4 columns with 3 classes
        // gives 3. With 0 classes the span is left alone, because GridLayoutManager rejects a span
        // count below 1.
        if (mVideosSize > 0){
            mManager.setSpanCount(Math.min(newSize, mVideosSize));
        }
    }

    private void adjustSizes(){
        // These casts assume coreTitle's parent is a ConstraintLayout and the back image's parent
        // is a LinearLayout. A different parent in the layout would throw ClassCastException.
        ConstraintLayout.LayoutParams clp = (ConstraintLayout.LayoutParams) mBinding.coreTitle.getLayoutParams();
        clp.height = DimensionManager.getInstance().getDPMultiple(40, true);
        clp.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.coreTitle.setLayoutParams(clp);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBinding.programsBackButton.backImage.getLayoutParams();
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.width = DimensionManager.getInstance().getDPMultiple(25, true);
        mBinding.programsBackButton.backImage.setLayoutParams(lp);

        // There are three text tiers: 20 for titles, 18 for values and descriptions, and 14 for
        // headers. They are applied as sp below.
        float bigText = DimensionManager.getInstance().getSPMultiple(20,true);
        float bodyText = DimensionManager.getInstance().getSPMultiple(18,false);
        float smallText = DimensionManager.getInstance().getSPMultiple(14,false);

        mBinding.programsBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, bigText);
        mBinding.coreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,bigText);
        mBinding.programsClasses.setTextSize(TypedValue.COMPLEX_UNIT_SP,bodyText);
        mBinding.programsClassesHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP,smallText);
        mBinding.programsWeeks.setTextSize(TypedValue.COMPLEX_UNIT_SP,bodyText);
        mBinding.programsWeeksHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP,smallText);
        mBinding.programsCompletion.setTextSize(TypedValue.COMPLEX_UNIT_SP,bodyText);
        mBinding.programsCompletionHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP,smallText);
        mBinding.programsDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP,bodyText);
    }

    private void getUserProgramStats(){
        // The body carries the program id and the current user's id, so a logged-in user is
        // required.
        String requestBody = "{" +
                "\"pid\": \"" +  mProgramData.getId() + "\"," +
                "\"uid\": \"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"" +
                "}";
        // 31: request code for the user's program progress
        presenter.postGetStats(requestBody, 31);
    }

    @Override
    public void onError(Object message, int successCode) {

    }

    @Override
    public void afterDownload(Object returnedData, int resultCode) {
        if (resultCode == 31){
            // The reply is expected to be a JSON String. Any other type fails the cast.
            mStats = new Gson().fromJson((String)returnedData, ProgramStats.class);
            final List<String> completedClasses = mStats.getClasses();
            // Flags are only ever set to true here and never cleared, so a class marked once stays
            // marked on this program object.
            for (MultiWorkoutObject workoutObject : mProgramData.getClasses()){
                if (completedClasses.contains(workoutObject.getId())){
                    workoutObject.setCompletedRide(true);
                }
            }

            // afterDownload may arrive off the main thread, so view and adapter updates are posted
            // to the UI thread, unless the fragment has detached.
            if (getActivity() != null)
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mProgramsAdapter.updateProgramId(mStats.getId());
                    mBinding.programsCompletedProgram.setVisibility(mStats.getComplete()? View.VISIBLE : View.GONE);
                    // The count comes from the server's completed list, not from the matched
                    // classes. For example, 3 completed out of 8 classes shows "3 / 8".
                    mBinding.programsCompletion.setText(completedClasses.size() + " / " + mVideosSize);
                    // The cast requires getClasses to return an ArrayList at runtime.
                    mProgramsAdapter.updateVideoList((ArrayList<MultiWorkoutObject>)mProgramData.getClasses());
                    mProgramsAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void updateFavorite(String favoriteRequestBody) {
        // 32: request code for toggling a favorite
        presenter.postToggleFavorite(favoriteRequestBody, 32);
    }

    @Override
    public void showWorkoutDetails(MultiWorkoutObject workout, String programId) {
        // An empty object replaces null, because the navigation action throws on a null workout.
        if (workout == null){
            workout = new MultiWorkoutObject();
        }

        NavController navController = Navigation.findNavController(mBinding.getRoot());
        // Navigates only while this fragment is the current destination. A second tap after the
        // first navigation would otherwise look up the action from the preview screen, where it
        // does not exist.
        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.programsFragment){
            ProgramsFragmentDirections.ProgramsToWorkoutPreview action = ProgramsFragmentDirections.programsToWorkoutPreview(workout, programId);
            navController.navigate(action);
        }
    }

    @Override
    public void getNextPage(int nextPageNumber) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The size and column rules are applied again for the new configuration, and
        // notifyDataSetChanged rebinds the items so they match.
        adjustSizes();
        getSpanCount();
        mProgramsAdapter.notifyDataSetChanged();
    }
}
