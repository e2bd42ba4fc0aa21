/*
 * Shows a paged grid of workout videos that the user can filter by type, favorites or a free-text
 * search. A list or search request goes out through the presenter, and its reply comes back in
 * afterDownload, sorted by request code. Each reply is parsed there and handed to processVideos on
 * the UI thread, which sizes the grid and replaces or extends the adapter's items. The adapter
 * asks for more items through getNextPage, which uses mFromSearch to repeat whichever request kind
 * last produced the list. Page number, search text, class type and the loading flag are shared by
 * all of these steps, so every entry point resets them before loading.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.primaryFragments.onDemand;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.SearchView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.WorkoutClassesAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentOnDemandBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonFilters.EchelonFilterInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.notifications.NotificationInteractor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own presenter view, as the adapter's callback for favorites, details and paging, and
 * as the click handler for the header buttons.
 */
public class OnDemandFragment extends BaseFragment<BaseView, OnDemandPresenter> implements BaseView, WorkoutClassesAdapter.WorkoutCallback, View.OnClickListener {

    private WorkoutClassesAdapter mWorkoutClassesAdapter;
    private MyGridManager mGridLayoutManager;
    private FragmentOnDemandBinding mBinding;
    private Context mContext;
    /**
     * Page numbers start at 1; page 1 means the list is replaced rather than appended.
     */
    private int mCurrentPage;
    /**
     * Set from the last reply: the server's "total" for list and search replies, or the list
     * length for favorites.
     */
    private int mTotalClasses;
    private int mMaxPage;
    /**
     * Empty means no search is active; resetOnTypeChange checks this to choose between reloading
     * directly and clearing the search box.
     */
    private String mCurrentSearchString;
    /**
     * True only after a search reply, so getNextPage keeps paging through search results instead
     * of the filtered list.
     */
    private boolean mFromSearch;
    /**
     * Set in onActivityCreated so the first onQueryTextChange after the view is built is skipped
     * and does not start a search.
     */
    private boolean instantiating;
    /**
     * One handler serves both the search debounce and the delayed keyboard hiding, so clearing it
     * for a new keystroke also cancels a pending hide.
     */
    private Handler mSearchHandler;
    /**
     * True from the moment a request is sent until processVideos or onError runs; the delayed
     * keyboard hide checks it.
     */
    private boolean mSomethingLoading;
    private ArrayList<MultiWorkoutObject> mCurrentClassesShown;
    /**
     * Holds " Classes", " Scenic" or " FitPass", with the leading space; changeSelectedFilterColor
     * compares these exact strings to highlight a button.
     */
    private String mClassType;

    @Override
    public OnDemandPresenter createPresenter() {
        // Uses the context stored in onAttach, so the presenter must be created after attachment.
        return new OnDemandPresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for presenter creation, preference reads, resources and color lookups throughout
        // the fragment.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_demand, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Copies the adapter's items into a field before the view goes away; the adapter is
        // rebuilt in onActivityCreated.
        mCurrentClassesShown = mWorkoutClassesAdapter.getDataSet();
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hideKeyboard(mBinding.getRoot());
        // Arms the one-shot skip of the first query-text change.
        instantiating = true;
        mBinding.setIsEmpty(false);
        // Starts with one column; getSpanCount changes it once the first batch arrives.
        mGridLayoutManager = new MyGridManager(getContext(), 1);
        mWorkoutClassesAdapter = new WorkoutClassesAdapter(mContext, "onDemand", this);
        mBinding.odVideos.setLayoutManager(mGridLayoutManager);
        mBinding.odVideos.setAdapter(mWorkoutClassesAdapter);
        setClickListeners();
        mSearchHandler = new Handler();
        mSomethingLoading = false;
        // Must run after the binding exists, since it rewrites layout params of views inside it.
        adjustSizes();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 of the filtered list and reinstalls the search listener.
        getClasses();

        // Works out the selected type from the stored filters, with scenic checked before emile,
        // so the button colors match filters that may have been changed elsewhere.
        if (EchelonFilterInteractor.getInstance().getFilters().isScenic()) mClassType = " Scenic";
        else if (EchelonFilterInteractor.getInstance().getFilters().isEmile()) mClassType = " FitPass";
        else mClassType = " Classes";

        changeSelectedFilterColor();
        showNotifications();
        initializeHeader();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideKeyboard(mBinding.getRoot());
    }

    /**
     * Resets paging and search state, loads the first filtered page, then attaches the search box
     * listener.
     */
    private void getClasses() {
        mClassType = " Classes";
        mCurrentPage = 1;
        mMaxPage = 1;
        mFromSearch = false;
        mCurrentSearchString = "";

        filterWorkouts();

        mBinding.searchBarr.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query restarts from page 1 and resets the adapter's page counter so
                // later paging starts over.
                mCurrentSearchString = query;
                mCurrentPage = 1;
                mWorkoutClassesAdapter.resetPageNumber();
                searchWorkouts();
                hideKeyboard(mBinding.getRoot());
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                if (instantiating)
                    instantiating = false;
                else {
                    // Debounce: each keystroke cancels the pending run and schedules a new one
                    // 2000 ms later, so only a pause in typing triggers a request.
                    mSearchHandler.removeCallbacksAndMessages(null);
                    mSearchHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mCurrentPage = 1;
                            mWorkoutClassesAdapter.resetPageNumber();
                            mCurrentSearchString = newText;
                            // Clearing the box goes back to the filtered list instead of searching
                            // for an empty string.
                            if (newText.isEmpty())
                                filterWorkouts();
                            else
                                searchWorkouts();
                        }
                    }, 2000);
                }
                return false;
            }
        });
    }

    /**
     * Turns the stored bike type into the header title. The first three branches apply only when
     * the stored type matches one base string, and the first preference flag that is set wins; any
     * other type is shown unchanged.
     */
    private void initializeHeader() {
        String bikeModel = PrefsInteractor.getBikeType(mContext);

        if (PrefsInteractor.getFitQuestPro(mContext) && bikeModel.equalsIgnoreCase("Flex Bike"))
            bikeModel = "Fit Quest Pro";
        else if (PrefsInteractor.getSlimCycle(mContext) && bikeModel.equalsIgnoreCase("Flex Bike"))
            bikeModel = "Slim Cycle";
        else if (PrefsInteractor.getFlexExpress(mContext) && bikeModel.equalsIgnoreCase("Flex Bike"))
            bikeModel = "Flex Express";
        else if (bikeModel.equalsIgnoreCase("Connect Bike"))
            bikeModel = "Echelon Connect";

        mBinding.demandCoreTitle.setText(bikeModel);
    }

    private void setClickListeners() {
        mBinding.btnOnDemandFilter.setOnClickListener(this);
        mBinding.classesOndemand.setOnClickListener(this);
        mBinding.scenicRidesOndemand.setOnClickListener(this);
        mBinding.extraMilesOndemand.setOnClickListener(this);
        mBinding.btnSearchToggle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The three type buttons share one path through resetOnTypeChange, whose two flags set
        // emile and scenic; both false selects plain classes.
        switch (v.getId()) {
            case R.id.btn_onDemand_filter:
                NavController navController = Navigation.findNavController(mBinding.getRoot());
                // Navigating with this fragment's action while another destination is current
                // would fail, so a repeated tap after leaving is ignored.
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.onDemandFragment)
                    navController.navigate(OnDemandFragmentDirections.ondemandToFilter());
                break;
            case R.id.btn_search_toggle:
                if (mBinding.searchBarr.getVisibility() == View.VISIBLE)
                    mBinding.searchBarr.setVisibility(View.GONE);
                else
                    mBinding.searchBarr.setVisibility(View.VISIBLE);
                break;
            case R.id.classes_ondemand:
                mClassType = " Classes";
                resetOnTypeChange(false, false);
                break;
            case R.id.scenic_rides_ondemand:
                mClassType = " Scenic";
                resetOnTypeChange(false, true);
                break;
            case R.id.extra_miles_ondemand:
                mClassType = " FitPass";
                resetOnTypeChange(true, false);
                break;
        }
    }

    /**
     * Scales text sizes and button and bar dimensions by the factors from DimensionManager. It
     * runs at creation and on every configuration change.
     */
    private void adjustSizes() {
        float textSize = DimensionManager.getInstance().getSPMultiple(16, true);
        mBinding.classesOndemand.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.scenicRidesOndemand.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.extraMilesOndemand.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        int height = DimensionManager.getInstance().getDPMultiple(35, true);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.searchBarr.getLayoutParams();
        params.height = height;
        mBinding.searchBarr.setLayoutParams(params);

        int smallHeight = DimensionManager.getInstance().getDPMultiple(18, true);
        params = (ConstraintLayout.LayoutParams) mBinding.demandHeaderBackground.getLayoutParams();
        params.height = DimensionManager.getInstance().getDPMultiple(40, true);
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        mBinding.demandHeaderBackground.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) mBinding.demandBtnNotification.getLayoutParams();
        params.height = DimensionManager.getInstance().getDPMultiple(30, true);
        params.width = DimensionManager.getInstance().getDPMultiple(26, true);
        mBinding.demandBtnNotification.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) mBinding.demandNotificationIndicator.getLayoutParams();
        params.height = smallHeight;
        params.width = smallHeight;
        mBinding.demandNotificationIndicator.setLayoutParams(params);

        int btnHeight = DimensionManager.getInstance().getDPMultiple(30, true);
        int smallHeight2 = DimensionManager.getInstance().getDPMultiple(24, true);

        params = (ConstraintLayout.LayoutParams) mBinding.btnOnDemandFilter.getLayoutParams();
        params.height = btnHeight;
        params.width = btnHeight;
        mBinding.btnOnDemandFilter.setLayoutParams(params);

        params = (ConstraintLayout.LayoutParams) mBinding.btnSearchToggle.getLayoutParams();
        params.height = smallHeight2;
        params.width = smallHeight2;
        mBinding.btnSearchToggle.setLayoutParams(params);

        // Finds the SearchView's inner text field through its platform resource id so its font can
        // be scaled like the rest of the header.
        int id = mContext.getResources().getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView searchTextView = mBinding.searchBarr.findViewById(id);
        searchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(14, true));

        mBinding.demandCoreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(20, true));
    }

    /**
     * Switches class type. Stored filters are reset and then only emile and scenic are set, so any
     * other filter the user chose is dropped.
     */
    private void resetOnTypeChange(boolean status, boolean scenic) {
        EchelonFilterInteractor.getInstance().resetFilters();
        EchelonFilterInteractor.getInstance().getFilters().setEmile(status);
        EchelonFilterInteractor.getInstance().getFilters().setScenic(scenic);
        mCurrentPage = 1;
        mWorkoutClassesAdapter.resetPageNumber();
        // With no search active it reloads at once. Otherwise clearing the query fires
        // onQueryTextChange with empty text, and the debounced runnable then reloads through
        // filterWorkouts.
        if (mCurrentSearchString.isEmpty())
            filterWorkouts();
        else
            mBinding.searchBarr.setQuery("", false);
        mBinding.searchBarr.clearFocus();
        hideKeyboard(mBinding.getRoot());
        changeSelectedFilterColor();
    }

    /**
     * Colors the selected type button red in both text and border and the others grey. It needs
     * each button's background to be a GradientDrawable, or the cast fails.
     */
    private void changeSelectedFilterColor(){
        int greyColor = ContextCompat.getColor(mContext, R.color.grey);
        int redColor = ContextCompat.getColor(mContext, R.color.reds);

        GradientDrawable bgShape1 = (GradientDrawable) mBinding.classesOndemand.getBackground();
        GradientDrawable bgShape2 = (GradientDrawable) mBinding.scenicRidesOndemand.getBackground();
        GradientDrawable bgShape3 = (GradientDrawable) mBinding.extraMilesOndemand.getBackground();
        // A 2 dp border in pixels, for example 2 * (320 / 160) = 4 px on a 320 dpi screen.
        int borderSize = (int) convertDpToPixel(2, mContext);

        mBinding.classesOndemand.setTextColor(mClassType.equalsIgnoreCase(" Classes") ? redColor : greyColor);
        mBinding.scenicRidesOndemand.setTextColor(mClassType.equalsIgnoreCase(" Scenic") ? redColor : greyColor);
        mBinding.extraMilesOndemand.setTextColor(mClassType.equalsIgnoreCase(" FitPass") ? redColor : greyColor);

        bgShape1.setStroke(borderSize, mClassType.equalsIgnoreCase(" Classes") ? redColor : greyColor);
        bgShape2.setStroke(borderSize, mClassType.equalsIgnoreCase(" Scenic") ? redColor : greyColor);
        bgShape3.setStroke(borderSize, mClassType.equalsIgnoreCase(" FitPass") ? redColor : greyColor);
    }

    private static float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi divided by 160 gives pixels per dp; for example 10 dp at 480 dpi is 10 * 3 =
        // 30 px.
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Loads mCurrentPage of either the favorites list (code 183) or the filtered list (code 182).
     * The reply is handled in afterDownload.
     */
    private void filterWorkouts() {
        // Only a fresh first page jumps back to the top; appended pages keep the scroll position.
        if (mCurrentPage == 1) mBinding.odVideos.scrollToPosition(0);

        mBinding.onDemandLoading.setVisibility(View.VISIBLE);
        mBinding.setIsEmpty(false);

        mSomethingLoading = true;
        if (EchelonFilterInteractor.getInstance().getFilters().isFavorite()) {
            // Builds a body like {"id": "<user id>"} by string concatenation; favorites are
            // fetched whole, not by page.
            String json = "{";
            json += "\"id\": " + "\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"";
            json += "}";
            presenter.postGetFavorites(json, 183);
        } else {
            presenter.getFilterList(EchelonFilterInteractor.getInstance().getJSONFilterParams(String.valueOf(mCurrentPage), mContext), 182);
        }
    }

    /**
     * Sends the current page, type flags, search text and product as parameters under code 184.
     */
    private void searchWorkouts() {
        if (mCurrentPage == 1) mBinding.odVideos.scrollToPosition(0);

        mBinding.onDemandLoading.setVisibility(View.VISIBLE);
        mBinding.setIsEmpty(false);

        String bike = PrefsInteractor.getBikeType(mContext);
        // One stored bike type is sent under a different product name when the user's
        // getConnPlan() is true.
        if (bike.equalsIgnoreCase("connect sport") && EchelonUserInteractor.getInstance().getUser().getConnPlan())
            bike = "Connect Bike";

        mSomethingLoading = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(mCurrentPage));
        params.put("scenic", String.valueOf(EchelonFilterInteractor.getInstance().getFilters().isScenic()));
        params.put("emile", String.valueOf(EchelonFilterInteractor.getInstance().getFilters().isEmile()));
        params.put("str", mCurrentSearchString);
        params.put("product", bike);
        presenter.getSearchList(params, 184);
    }

    /**
     * Span count is sized on the total after this batch. For page 1 the adapter's old items are
     * not counted, because updateVideoList replaces them.
     */
    private void processVideos(ArrayList<MultiWorkoutObject> workoutObjects) {
        int flowLength = (mCurrentPage == 1 ? 0 : mWorkoutClassesAdapter.getItemCount()) + workoutObjects.size();
        getSpanCount(flowLength);
        mBinding.onDemandLoading.setVisibility(View.INVISIBLE);

        if (mCurrentPage == 1) mWorkoutClassesAdapter.updateVideoList(workoutObjects);
        else mWorkoutClassesAdapter.appendToVideoList(workoutObjects);

        mSomethingLoading = false;

        mSearchHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mSomethingLoading)
                    hideKeyboard(mBinding.getRoot());
            }
        }, 1000);

        // Scrolling is turned back on here after getNextPage froze it during the page fetch.
        // onError does the same.
        mGridLayoutManager.setScrollAllowed(true);
    }

    /**
     * Grid manager whose vertical scrolling can be switched off while the next page is loading.
     */
    private class MyGridManager extends GridLayoutManager{
        private boolean scrollAllowed = true;

        public MyGridManager(Context context, int spanCount) {
            super(context, spanCount);
        }

        public void setScrollAllowed(boolean scrollAllowed) {
            this.scrollAllowed = scrollAllowed;
        }

        @Override
        public boolean canScrollVertically() {
            // Both this flag and the base manager must allow scrolling.
            return scrollAllowed && super.canScrollVertically();
        }
    }

    /**
     * Chooses the column count and list width for the given item count. Example: multiple 1.0 and
     * max1 4 with size 2 gives span 2 and width 2 * 350 = 700 dp, which is 1400 px at 320 dpi.
     * With size 10 it gives span 4 and full width.
     */
    private void getSpanCount(int size) {
        double multiple = DimensionManager.getInstance().getSizeMultiple();
        // Column count for a card width of 300 scaled by the size multiple, never less than 1.
        int max1 = Math.max(calculateNoOfColumns((int) (300 * multiple)), 1);
        if (size > 0) {
            mBinding.setIsEmpty(false);
            // With fewer items than fit in a row, the grid narrows to exactly those items instead
            // of leaving empty columns.
            if (max1 > size) {
                mGridLayoutManager.setSpanCount(size);
                int newWidth = (int) (size * 350 * multiple);
                newWidth = (int) convertDpToPixel(newWidth, mContext);
                mBinding.odVideos.getLayoutParams().width = newWidth;
            } else {
                mGridLayoutManager.setSpanCount(max1);
                mBinding.odVideos.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
            }

        } else {
            // No items: a single column and the empty state shown by the binding.
            mGridLayoutManager.setSpanCount(1);
            mBinding.setIsEmpty(true);
        }
    }

    private void showNotifications() {
        // Shows the count badge only when there is at least one notification.
        int setOfNotifs = NotificationInteractor.getInstance().getNotifications().size();
        if (setOfNotifs > 0) {
            Drawable background = mBinding.demandNotificationIndicator.getBackground();
            // MULTIPLY with opaque red tints the badge background red.
            background.setColorFilter(new PorterDuffColorFilter(Color.argb(255, 255, 0, 0), PorterDuff.Mode.MULTIPLY));
            mBinding.demandNotificationIndicator.setVisibility(View.VISIBLE);
            mBinding.demandNotificationIndicator.setText(String.valueOf(setOfNotifs));
        } else mBinding.demandNotificationIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void afterDownload(Object o, int requestedCode) {
        final ArrayList<MultiWorkoutObject> currentList;
        Gson gson = new Gson();
        Type type;
        switch (requestedCode) {
            case 182:
                type = new TypeToken<ArrayList<MultiWorkoutObject>>() {
                }.getType();
                try {
                    JSONObject object = new JSONObject((String) o);
                    mTotalClasses = object.getInt("total");
                    // Page count at 25 items per page, rounded up: a total of 60 gives ceil(2.4) =
                    // 3, and 0 gives 0.
                    mMaxPage = (int) Math.ceil(mTotalClasses / 25.0);
                    mFromSearch = false;
                    currentList = gson.fromJson(object.getJSONArray("items").toString(), type);

                    // A reply that arrives after the fragment is detached is dropped, because
                    // there is no activity to post to.
                    if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter gets the new page limit before the items, so it knows
                            // whether to request more.
                            mWorkoutClassesAdapter.setMaxPage(mMaxPage);
                            processVideos(currentList);
                        }
                    });
                } catch (JSONException e) {
                    // On a malformed body the exception is only printed, and the list and loading
                    // state are left as they were.
                    e.printStackTrace();
                }
                break;
            case 183:
                type = new TypeToken<List<MultiWorkoutObject>>() {
                }.getType();
                final ArrayList<MultiWorkoutObject> workouts = gson.fromJson((String) o, type);
                // Favorites are shown in reverse of the order received and as a single page, so
                // the adapter never requests a second page.
                Collections.reverse(workouts);
                mTotalClasses = workouts.size();
                mMaxPage = 1;
                mFromSearch = false;
                if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWorkoutClassesAdapter.setMaxPage(mMaxPage);
                        processVideos(workouts);
                    }
                });

                break;
            case 184:
                type = new TypeToken<ArrayList<MultiWorkoutObject>>() {
                }.getType();
                try {
                    JSONObject object = new JSONObject((String) o);
                    mTotalClasses = object.getInt("total");
                    mMaxPage = (int) Math.ceil(mTotalClasses / 25.0);
                    // Marks the list as coming from search, so getNextPage calls searchWorkouts
                    // for later pages.
                    mFromSearch = true;
                    currentList = gson.fromJson(object.getJSONArray("items").toString(), type);

                    if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mWorkoutClassesAdapter.setMaxPage(mMaxPage);
                            processVideos(currentList);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onError(Object o, int requestedCode) {
        // Undoes what a request set: hides the spinner, clears the loading flag and turns
        // scrolling back on.
        mBinding.onDemandLoading.setVisibility(View.INVISIBLE);
        mSomethingLoading = false;
        mGridLayoutManager.setScrollAllowed(true);
    }

    @Override
    public void updateFavorite(String json) {
        // Forwards the adapter's favorite toggle under code 181. afterDownload has no branch for
        // 181, so its reply leaves the list unchanged.
        presenter.postToggleFavorite(json, 181);
    }

    @Override
    public void showWorkoutDetails(MultiWorkoutObject mow, String moduleTitle) {
        // A null workout is ignored; otherwise the same destination check as the filter button
        // guards navigation.
        if (mow != null) {
            NavController navController = Navigation.findNavController(mBinding.getRoot());
            if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.onDemandFragment)
                navController.navigate(OnDemandFragmentDirections.ondemandToWorkoutPreview(mow, moduleTitle));
        }
    }

    @Override
    public void getNextPage(int page) {
        // Scrolling stays frozen until processVideos or onError turns it back on, so the user
        // cannot trigger overlapping page requests.
        mGridLayoutManager.setScrollAllowed(false);
        mBinding.onDemandLoading.setVisibility(View.VISIBLE);
        // Any page other than 1 makes processVideos append instead of replace.
        mCurrentPage = page;

        if (mFromSearch) searchWorkouts();
        else filterWorkouts();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustSizes();

        // Counts the adapter's current items, or 0 when there is no adapter or data set, so the
        // grid can be re-sized for the new screen width without reloading.
        int numberOfElements = 0;
        if (mWorkoutClassesAdapter != null && mWorkoutClassesAdapter.getDataSet() != null)
            numberOfElements = mWorkoutClassesAdapter.getDataSet().size();

        getSpanCount(numberOfElements);
        // Rebinds all items so their cells take the new span and dimensions.
        mWorkoutClassesAdapter.notifyDataSetChanged();
    }
}
