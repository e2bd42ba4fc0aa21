/*
 * Lets the user choose on-demand class filters and shows how many classes match before they are
 * applied. onActivityCreated reads the shared EchelonFilters from EchelonFilterInteractor into
 * mFilters. It then builds five grid lists that all share that object, and it asks
 * OnDemandFilterPresenter for the option lists, which fillFilters loads into the grids, and for a
 * match count. Each change that an adapter reports through filtersChanged replaces mFilters and
 * sends a new count request; afterDownload turns the reply into the show button's label.
 * setFilters on EchelonFilterInteractor is called only in the show and clear branches of onClick.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.onDemandFilter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import selrevo.fitnation.viatek.com.selrevo_new.adapters.OnDemandClassFilterAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentOnDemandFilterBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonFilters.EchelonFilterInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonFilters.EchelonFilters;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for every header and button and as the FiltersCallback of all five
 * adapters.
 */
public class OnDemandFilterFragment extends BaseFragment<OnDemandFilterView, OnDemandFilterPresenter>
        implements OnDemandFilterView, View.OnClickListener, OnDemandClassFilterAdapter.FiltersCallback {

    private Context mContext;
    private FragmentOnDemandFilterBinding mBinding;
    /**
     * Working filters, passed by reference to all five adapters. The clear action replaces this
     * object with a new one and gives the new one to each adapter.
     */
    private EchelonFilters mFilters;

    /**
     * One adapter per filter group. Each is built with its group key, the shared filters and this
     * fragment as its callback.
     */
    private OnDemandClassFilterAdapter levelAdapter;
    private OnDemandClassFilterAdapter lengthAdapter;
    private OnDemandClassFilterAdapter instructorAdapter;
    private OnDemandClassFilterAdapter genreAdapter;
    private OnDemandClassFilterAdapter typeAdapter;

//--------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------
//-------------------------------------------------------------------------------------------------------------------------------------------------------- ANDROID METHODS START --------------------------------------------------------------------------------------------------------------------------------------------------------
    @NonNull
    @Override
    public OnDemandFilterPresenter createPresenter() {
        // Created with the context kept in onAttach.
        return new OnDemandFilterPresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_demand_filter, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mFilters must be set before workoutNumber, which reads isFavorite from it, and before
        // setupRecyclers passes it to the adapters.
        mFilters = EchelonFilterInteractor.getInstance().getFilters();
        // Sends the first count request with the stored filters, so the show button gets a number
        // before the user changes anything.
        workoutNumber();
        setupRecyclers();
        setupClicks();
        // 221 is the request id for fetching the option lists. The adapters already exist at this
        // point, so fillFilters has grids to fill.
        presenter.getFilters(221);
        adjustSizes();
    }

//-------------------------------------------------------------------------------------------------------------------------------------------------------- ANDROID METHODS END --------------------------------------------------------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------



//--------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------
//-------------------------------------------------------------------------------------------------------------------------------------------------------- CORE LOGIC METHODS START --------------------------------------------------------------------------------------------------------------------------------------------------------
    private void setupRecyclers() {
        // The result of calculateNoOfColumns for a width scaled from 175 is clamped to at least 1,
        // because GridLayoutManager rejects a span below 1. For example, a result of 0 becomes 1
        // and a result of 3 stays 3; all five grids use this span.
        int span = Math.max(calculateNoOfColumns(DimensionManager.getInstance().getDPMultiple(175, true)),1);

        // With nested scrolling off, this grid does not take scroll gestures from the enclosing
        // scroll container; the same holds for the other four grids.
        mBinding.levelRV.setNestedScrollingEnabled(false);
        mBinding.levelRV.setLayoutManager(new GridLayoutManager(mContext, span));
        // The group key passed here selects which filter group the adapter serves. All five
        // adapters share mFilters and report back to this fragment.
        levelAdapter = new OnDemandClassFilterAdapter(mContext, "level", this, mFilters);
        mBinding.levelRV.setAdapter(levelAdapter);

        mBinding.lengthRV.setNestedScrollingEnabled(false);
        mBinding.lengthRV.setLayoutManager(new GridLayoutManager(mContext,span));
        lengthAdapter = new OnDemandClassFilterAdapter(mContext, "length", this, mFilters);
        mBinding.lengthRV.setAdapter(lengthAdapter);

        mBinding.instructorRV.setNestedScrollingEnabled(false);
        mBinding.instructorRV.setLayoutManager(new GridLayoutManager(mContext,span));
        instructorAdapter = new OnDemandClassFilterAdapter(mContext, "instructor", this, mFilters);
        mBinding.instructorRV.setAdapter(instructorAdapter);

        mBinding.typeRV.setNestedScrollingEnabled(false);
        mBinding.typeRV.setLayoutManager(new GridLayoutManager(mContext,span));
        typeAdapter = new OnDemandClassFilterAdapter(mContext, "type", this, mFilters);
        mBinding.typeRV.setAdapter(typeAdapter);

        mBinding.genreRV.setNestedScrollingEnabled(false);
        mBinding.genreRV.setLayoutManager(new GridLayoutManager(mContext,span));
        genreAdapter = new OnDemandClassFilterAdapter(mContext, "genre", this, mFilters);
        mBinding.genreRV.setAdapter(genreAdapter);
    }

    private void adjustSizes() {
        // The cast needs a ConstraintLayout parent. The height is scaled from 40, and width -1 is
        // MATCH_PARENT.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.classFilterHeader.getLayoutParams();
        params.height = DimensionManager.getInstance().getDPMultiple(40,true);
        params.width = -1;
        mBinding.classFilterHeader.setLayoutParams(params);

        LinearLayout.LayoutParams innerParams = (LinearLayout.LayoutParams) mBinding.filterBackButton.backImage.getLayoutParams();
        // -2 is WRAP_CONTENT for the arrow height; the width is scaled from 25, and the cast needs
        // a LinearLayout parent.
        innerParams.height = -2;
        innerParams.width = DimensionManager.getInstance().getDPMultiple(25,true);
        mBinding.filterBackButton.backImage.setLayoutParams(innerParams);

        // Base 20 is used for the back text, the header and the clear link; base 15 is used for
        // the five section titles.
        float textDimen = DimensionManager.getInstance().getSPMultiple(20,true);
        float headerDimen = DimensionManager.getInstance().getSPMultiple(15,true);

        mBinding.filterBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP,textDimen);
        mBinding.classFilterHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP,textDimen);
        mBinding.clearFilters.setTextSize(TypedValue.COMPLEX_UNIT_SP,textDimen);

        mBinding.ondemandFilterGenreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,headerDimen);
        mBinding.ondemandFilterTypeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,headerDimen);
        mBinding.ondemandFilterInstructorTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,headerDimen);
        mBinding.ondemandFilterLengthTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,headerDimen);
        mBinding.ondemandFilterLevelTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,headerDimen);
    }

    /**
     * All seven views are routed to onClick. No level header is registered here and onClick has no
     * case for one, so the level grid is never collapsed by a tap.
     */
    private void setupClicks() {
        mBinding.filterBackButton.back.setOnClickListener(this);
        mBinding.btnShowFilteredWorkouts.setOnClickListener(this);
        mBinding.clearFilters.setOnClickListener(this);
        mBinding.typeButtonLayout.setOnClickListener(this);
        mBinding.lengthButtonLayout.setOnClickListener(this);
        mBinding.genreButtonLayout.setOnClickListener(this);
        mBinding.instructorButtonLayout.setOnClickListener(this);
    }
//-------------------------------------------------------------------------------------------------------------------------------------------------------- CORE LOGIC METHODS END --------------------------------------------------------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------



//--------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------
//-------------------------------------------------------------------------------------------------------------------------------------------------------- WEB/API METHODS START --------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void afterDownload(@Nullable Object object, int id) {
        int size;
        // 222 is the id that workoutNumber gives the filtered list request; its reply is an object
        // with a total field. For example, {"total": 12} gives a size of 12.
        if(id == 222){
            try {
                JSONObject json = new JSONObject((String)object);
                size = json.getInt("total");

            } catch (JSONException e) {
                // A reply whose total cannot be read shows 0 classes rather than breaking the
                // callback.
                size = 0;
                e.printStackTrace();
            }
        }
        else{
            // Every other id lands here; from workoutNumber that is 223 for favorites. The reply
            // is read as a JSON array of MultiWorkoutObject and counted, so a three-element array
            // gives a size of 3.
            ArrayList<MultiWorkoutObject> temp = new Gson().fromJson((String)object, new TypeToken<ArrayList<MultiWorkoutObject>>(){}.getType());
            size = temp.size();
        }
        // Copied into a final local so the Runnable can capture it.
        final int finaltotalClasses = size;
        // getActivity() may be null when the reply arrives late, so the update is skipped then.
        Activity activity = getActivity();
        if (activity == null)
            return;
        // The label is changed on the UI thread; a size of 12 gives "Show 12 Classes".
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //GUI CODE FOR FILTERS
                mBinding.btnShowFilteredWorkouts.setText("Show " + finaltotalClasses + " Classes");
            }
        });
    }

    /**
     * Nothing happens on failure, so the button keeps the last count it showed.
     */
    @Override
    public void onError(@NonNull Object object, int id) {

    }

    /**
     * values is indexed by group: 0 level, 1 type, 2 length, 3 genre, 4 instructor. It must hold
     * at least five lists, or get throws.
     */
    @Override
    public void fillFilters(final ArrayList<ArrayList<String>> values) {
        Activity activity = getActivity();
        // When detached, the method returns here, so neither the lists nor the count are
        // refreshed.
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //GUI CODE FOR FILTERS
                typeAdapter.updateTagList(values.get(1));
                lengthAdapter.updateTagList(values.get(2));
                genreAdapter.updateTagList(values.get(3));
                instructorAdapter.updateTagList(values.get(4));
                levelAdapter.updateTagList(values.get(0));
            }
        });
        // Runs on the calling thread right after the UI update is posted, not after it has run,
        // and refreshes the count.
        workoutNumber();
    }
//-------------------------------------------------------------------------------------------------------------------------------------------------------- WEB/API METHODS END --------------------------------------------------------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------



//--------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------
//-------------------------------------------------------------------------------------------------------------------------------------------------------- UI METHODS START --------------------------------------------------------------------------------------------------------------------------------------------------------------
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_show_filtered_workouts:
                // Stores the working filters back for other screens before leaving.
                EchelonFilterInteractor.getInstance().setFilters(mFilters);
                NavController controller = Navigation.findNavController(mBinding.getRoot());
                // Navigates only while this fragment is still the current destination, so a second
                // tap after navigation has started does not look up the action from a destination
                // that may lack it.
                if(controller.getCurrentDestination() != null && controller.getCurrentDestination().getId() == R.id.onDemandFilterFragment )
                    controller.navigate(OnDemandFilterFragmentDirections.filterToOndemand());
                break;
            case R.id.clear_filters:
                // The adapters still hold the old object, so a fresh EchelonFilters is given to
                // each of them. It is stored right away, and the count is requested again.
                mFilters = new EchelonFilters();
                levelAdapter.updateFilters(mFilters);
                lengthAdapter.updateFilters(mFilters);
                instructorAdapter.updateFilters(mFilters);
                typeAdapter.updateFilters(mFilters);
                genreAdapter.updateFilters(mFilters);
                EchelonFilterInteractor.getInstance().setFilters(mFilters);
                workoutNumber();
                Toast.makeText(mContext, "Cleared", Toast.LENGTH_SHORT).show();
                break;
            case R.id.filter_back_button:
                if(getActivity() != null)
                    getActivity().onBackPressed();
                break;
            case R.id.genre_button_layout:
                // Each header toggles its grid between GONE and VISIBLE. The collapsed state uses
                // the plain rounded background with an expand-more icon; the expanded state uses
                // the selected background with an expand-less icon.
                if(mBinding.genreRV.getVisibility() == View.VISIBLE){
                    mBinding.genreRV.setVisibility(View.GONE);
                    mBinding.genreButtonLayout.setBackground(mContext.getDrawable(R.drawable.rounded_corners_for_filter));
                    mBinding.genreExpandButton.setImageDrawable(mContext.getDrawable(R.drawable.ic_expand_more));
                }
                else{
                    mBinding.genreRV.setVisibility(View.VISIBLE);
                    mBinding.genreButtonLayout.setBackground(mContext.getDrawable(R.drawable.rounded_corners_selected_filter));
                    mBinding.genreExpandButton.setImageDrawable(mContext.getDrawable(R.drawable.ic_expand_less));
                }
                break;
            case R.id.instructor_button_layout:
                if(mBinding.instructorRV.getVisibility() == View.VISIBLE){
                    mBinding.instructorRV.setVisibility(View.GONE);
                    mBinding.instructorButtonLayout.setBackground(mContext.getDrawable(R.drawable.rounded_corners_for_filter));
                    mBinding.instructorExpandButton.setImageDrawable(mContext.getDrawable(R.drawable.ic_expand_more));
                }
                else{
                    mBinding.instructorRV.setVisibility(View.VISIBLE);
                    mBinding.instructorButtonLayout.setBackground(mContext.getDrawable(R.drawable.rounded_corners_selected_filter));
                    mBinding.instructorExpandButton.setImageDrawable(mContext.getDrawable(R.drawable.ic_expand_less));
                }
                break;
            case R.id.length_button_layout:
                if(mBinding.lengthRV.getVisibility() == View.VISIBLE){
                    mBinding.lengthRV.setVisibility(View.GONE);
                    mBinding.lengthButtonLayout.setBackground(mContext.getDrawable(R.drawable.rounded_corners_for_filter));
                    mBinding.lengthExpandButton.setImageDrawable(mContext.getDrawable(R.drawable.ic_expand_more));
                }
                else{
                    mBinding.lengthRV.setVisibility(View.VISIBLE);
                    mBinding.lengthButtonLayout.setBackground(mContext.getDrawable(R.drawable.rounded_corners_selected_filter));
                    mBinding.lengthExpandButton.setImageDrawable(mContext.getDrawable(R.drawable.ic_expand_less));
                }
                break;
            case R.id.type_button_layout:
                if(mBinding.typeRV.getVisibility() == View.VISIBLE){
                    mBinding.typeRV.setVisibility(View.GONE);
                    mBinding.typeButtonLayout.setBackground(mContext.getDrawable(R.drawable.rounded_corners_for_filter));
                    mBinding.typeExpandButton.setImageDrawable(mContext.getDrawable(R.drawable.ic_expand_more));
                }
                else{
                    mBinding.typeRV.setVisibility(View.VISIBLE);
                    mBinding.typeButtonLayout.setBackground(mContext.getDrawable(R.drawable.rounded_corners_selected_filter));
                    mBinding.typeExpandButton.setImageDrawable(mContext.getDrawable(R.drawable.ic_expand_less));
                }
                break;
        }
    }

    private void workoutNumber() {
        // In favorites mode the body carries only the user id, sent with id 223, and afterDownload
        // counts the reply by list length. Otherwise the filters become request parameters sent
        // with id 222, and the reply's total is read.
        if (mFilters.isFavorite()){
            String json = "{\"id\": \""+ EchelonUserInteractor.getInstance().getUser().getId()+"\"}";
            presenter.postGetFavorites(json,223);
        }
        else {
            presenter.getFilterList(EchelonFilterInteractor.getInstance().getJSONFilterParams("1", mContext, mFilters), 222);
        }
    }

    @Override
    public void filtersChanged(EchelonFilters changes) {
        // Replaces the working filters with the adapter's version and counts again; nothing is
        // stored in EchelonFilterInteractor here.
        mFilters = changes;
        workoutNumber();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only text and header sizes are reapplied; the grid span chosen in setupRecyclers stays
        // as it was.
        adjustSizes();
    }
//-------------------------------------------------------------------------------------------------------------------------------------------------------- UI METHODS END --------------------------------------------------------------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------
//--------------------------------------------------------------------------------------------------------

}
