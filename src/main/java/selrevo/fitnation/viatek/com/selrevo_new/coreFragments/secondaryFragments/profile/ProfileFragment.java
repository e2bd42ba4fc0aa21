/*
 * Shows the signed-in user's profile: photo, capitalized name, city and state, bike model, Fitbit
 * and Strava link state, and a grid of workouts. onActivityCreated runs setup in a fixed order,
 * then asks the presenter for workouts under call id 13. The merged result comes back through
 * afterDownload off the main thread; it is sorted into currentWorkoutList, an upcoming subset is
 * split off, and both are posted to the UI thread with a column count. The adapter calls back
 * through updateWorkoutList to remove, favorite or delete items, and the two count labels switch
 * the adapter between the full and upcoming lists.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.SetupActivity;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.WorkoutListAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentProfileBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUser;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.workoutProgress.WorkoutProgressObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProfileFragment extends BaseFragment<BaseView, ProfilePresenter> implements BaseView, View.OnClickListener,
        WorkoutListAdapter.updateWorkoutList {
    private FragmentProfileBinding mBinding;
    private Context mContext;
    /**
     * currentWorkoutList holds every fetched workout in sorted order, and
     * currentUpcomingWorkoutList is only ever reassigned from it by setUpcomingWorkouts. Both are
     * created in initializeValues, so they are null before onActivityCreated.
     */
    private ArrayList<WorkoutProgressObject> currentWorkoutList, currentUpcomingWorkoutList;
    private WorkoutListAdapter workoutListAdapter;
    /**
     * Kept as a field so getSpanCount can change the column count after data arrives or the
     * configuration changes.
     */
    private GridLayoutManager gridLayoutManager;

    private static final int FITBIT_EXPIRE_TIME = 8 * 3600;
    private static final int STRAVA_EXPIRE_TIME = 6 * 3600;

    @Override
    public ProfilePresenter createPresenter() {
        // Passes the context saved in onAttach; the presenter reads the user token from it once,
        // at construction.
        return new ProfilePresenter(mContext);
    }

    @Override
    public void afterDownload(Object o, int id) {
        // Only call id 13, the workout fetch, is handled; responses for favorite toggles (14) and
        // deletes (15) cause no change here.
        if (id == 13) {
            Gson gson = new Gson();
            // The presenter concatenates two responses with toList, so the payload is a list of
            // lists; each inner list is flattened into currentWorkoutList. A refused request's
            // empty response reads as null and adds nothing.
            Type type = new TypeToken<List<ArrayList<WorkoutProgressObject>>>() {}.getType();

            int total;
            // Entries are appended, not replacing what is there, so the list has to start empty
            // for each fetch; initializeValues provides that.
            List<ArrayList<WorkoutProgressObject>> fullList = gson.fromJson(o.toString(), type);
            for (total = 0; total < fullList.size(); total++)
                if (fullList.get(total) != null)
                    currentWorkoutList.addAll(fullList.get(total));

            // Ordering comes from WorkoutProgressObject's own compareTo. Sorting before
            // setUpcomingWorkouts keeps the upcoming subset in the same order, because the
            // presenter filters in list order.
            Collections.sort(currentWorkoutList);
            setUpcomingWorkouts();

            // The presenter observes results on RxJava's single scheduler rather than the main
            // thread, so views are touched only inside runOnUiThread. If the fragment has no
            // activity, the data stays in the lists but nothing is shown.
            Activity activity = getActivity();
            if (activity == null)
                return;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The span count is set before notifyDataSetChanged so the new rows lay out
                    // with the right number of columns.
                    getSpanCount();
                    workoutListAdapter.updateWorkouts(currentWorkoutList);
                    workoutListAdapter.notifyDataSetChanged();
                    mBinding.profileLoading.setVisibility(View.GONE);
                }
            });
        }
    }


    @Override
    public void onError(Object o, int id) {
        // Only a failed workout fetch is reported; the spinner is hidden so the screen does not
        // stay in its loading state, and a short toast shows the error string.
        Activity activity = getActivity();
        if (id == 13 && activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBinding.profileLoading.setVisibility(View.GONE);
                    Toast.makeText(mContext, R.string.status_error, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used by the presenter, preference reads and Glide throughout this class, so it must be
        // set before any of them run.
        mContext = context;

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mBinding gives typed access to every view in fragment_profile, and every later method
        // uses it, so they must run after this.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        PrefsInteractor.getOAuthIntentAvailable(mContext);
        // Order matters: initializeValues creates the lists and setupRecycler creates the adapter
        // and grid manager before populateWorkouts starts the request whose callback uses all of
        // them.
        initializeValues();
        setUserInfo();
        setListeners();
        setupRecycler();
        populateWorkouts();
        adjustSizes();
    }

    public void onResume() {
        super.onResume();
        tryTokenValues();
    }

    /**
     * Unlike initializeValues, this sets both the grey and the colored icon, so a token removed
     * since the last resume turns its icon grey again. A token counts as present when the string
     * stored for the current user id is non-empty.
     */
    @SuppressWarnings("ConstantConditions")
    private void tryTokenValues() {
        mBinding.btnFitbit.setBackgroundResource(PrefsInteractor.getFitbitAccessToken(mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty() ? R.mipmap.fitbit_app_icon : R.mipmap.fitbit_app_icon_color);
        mBinding.btnStrava.setBackgroundResource(PrefsInteractor.getStravaAccessToken(mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty() ? R.mipmap.strava_app_icon : R.mipmap.strava_app_icon_colored);
    }

    private void initializeValues() {

        currentWorkoutList = new ArrayList<>();
        currentUpcomingWorkoutList = new ArrayList<>();
        // Only switches to the colored icons; the grey state is left to the layout and to
        // tryTokenValues.
        if (!PrefsInteractor.getFitbitAccessToken(mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty())
            mBinding.btnFitbit.setBackgroundResource(R.mipmap.fitbit_app_icon_color);
        if (!PrefsInteractor.getStravaAccessToken(mContext, EchelonUserInteractor.getInstance().getUser().getId()).isEmpty())
            mBinding.btnStrava.setBackgroundResource(R.mipmap.strava_app_icon_colored);
    }

    private void setupRecycler() {
        // Starts with one column; getSpanCount widens it once workouts arrive.
        gridLayoutManager = new GridLayoutManager(mContext, 1);
        workoutListAdapter = new WorkoutListAdapter(mContext, this);
        mBinding.workoutListRV.setLayoutManager(gridLayoutManager);
        mBinding.workoutListRV.setAdapter(workoutListAdapter);

        mBinding.workoutListRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // GridLayoutManager extends LinearLayoutManager, so the cast holds. The counts,
                // dividers and product labels show only when item 0 is fully visible, meaning the
                // list is at its top; any other position, including -1 when no item is fully
                // visible, hides them.
                if (((LinearLayoutManager) mBinding.workoutListRV.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0) {
                    mBinding.profileUpcomingCount.setVisibility(View.VISIBLE);
                    mBinding.profileWorkoutsCount.setVisibility(View.VISIBLE);
                    mBinding.upcomingWorkoutCount.setVisibility(View.VISIBLE);
                    mBinding.workoutCount.setVisibility(View.VISIBLE);
                    mBinding.profileCenterDivider.setVisibility(View.VISIBLE);
                    mBinding.profileFifthDivider.setVisibility(View.VISIBLE);
                    mBinding.profileFourthDivider.setVisibility(View.VISIBLE);
                    mBinding.ProfileBikeType.setVisibility(View.VISIBLE);
                    mBinding.tvProfileProduct.setVisibility(View.VISIBLE);
                } else {
                    mBinding.profileUpcomingCount.setVisibility(View.GONE);
                    mBinding.profileWorkoutsCount.setVisibility(View.GONE);
                    mBinding.upcomingWorkoutCount.setVisibility(View.GONE);
                    mBinding.workoutCount.setVisibility(View.GONE);
                    mBinding.profileCenterDivider.setVisibility(View.GONE);
                    mBinding.profileFifthDivider.setVisibility(View.GONE);
                    mBinding.profileFourthDivider.setVisibility(View.GONE);
                    mBinding.ProfileBikeType.setVisibility(View.GONE);
                    mBinding.tvProfileProduct.setVisibility(View.GONE);
                }
            }
        });
    }

    private void adjustSizes() {
        int btnSize, btnSizeRect, btnHeight, btnWidth;

        // Base sizes in dp are scaled through DimensionManager. btnSize is the icon height;
        // btnSizeRect is the wider width used by Friends and Edit Bike; btnHeight is the width of
        // Switch and both sides of Edit Profile.
        DimensionManager dimensionManager = DimensionManager.getInstance();

        //---------------------------------------------------------------------------- BUTTONS -----
        btnSize = dimensionManager.getDPMultiple(27, false);
        btnHeight = dimensionManager.getDPMultiple(30, false);
        btnSizeRect = dimensionManager.getDPMultiple(35, false);
        int btnSizeMultiple = dimensionManager.getDPMultiple(80, true);

        //------STANDARD------
        ConstraintLayout.LayoutParams btnParams;
        //-- Friends --
        btnParams = (ConstraintLayout.LayoutParams) mBinding.btnFriends.getLayoutParams();
        // Each view's params are read, edited and set back; calling setLayoutParams is what makes
        // the view lay out again at the new size.
        btnParams.height = btnSize;
        btnParams.width = btnSizeRect;
        mBinding.btnFriends.setLayoutParams(btnParams);

        //-- Fitbit --
        btnParams = (ConstraintLayout.LayoutParams) mBinding.btnFitbit.getLayoutParams();
        btnParams.height = btnSize;
        btnParams.width = btnSize;
        mBinding.btnFitbit.setLayoutParams(btnParams);

        //-- Strava --
        btnParams = (ConstraintLayout.LayoutParams) mBinding.btnStrava.getLayoutParams();
        btnParams.height = btnSize;
        btnParams.width = btnSize;
        mBinding.btnStrava.setLayoutParams(btnParams);

        //-- Equip --
        btnParams = (ConstraintLayout.LayoutParams) mBinding.btnEditBike.getLayoutParams();
        btnParams.height = btnSize;
        btnParams.width = btnSizeRect;
        mBinding.btnEditBike.setLayoutParams(btnParams);

        //-- Switch --
        btnParams = (ConstraintLayout.LayoutParams) mBinding.btnSwitchFamilyMember.getLayoutParams();
        btnParams.height = btnSize;
        btnParams.width = btnHeight;
        mBinding.btnSwitchFamilyMember.setLayoutParams(btnParams);

        //------NON-STANDARD------
        //-- Profile Img --
        btnParams = (ConstraintLayout.LayoutParams) mBinding.profImg.getLayoutParams();
        btnParams.height = btnSizeMultiple;
        btnParams.width = btnSizeMultiple;
        mBinding.profImg.setLayoutParams(btnParams);

        //-- Edit Profile --
        btnParams = (ConstraintLayout.LayoutParams) mBinding.btnEditProfile.getLayoutParams();
        btnParams.height = btnHeight;
        btnParams.width = btnHeight;
        mBinding.btnEditProfile.setLayoutParams(btnParams);

        //-- Title --
        btnParams = (ConstraintLayout.LayoutParams) mBinding.coreTitle.getLayoutParams();
        btnParams.height = dimensionManager.getDPMultiple(40, true);
        // MATCH_PARENT is the same -1 constant on every LayoutParams class, so the LinearLayout
        // constant is valid on ConstraintLayout params.
        btnParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mBinding.coreTitle.setLayoutParams(btnParams);

        //-- Back --
        LinearLayout.LayoutParams btnParamsLL = (LinearLayout.LayoutParams) mBinding.profileBackButton.backImage.getLayoutParams();
        btnParamsLL.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        btnParamsLL.width = dimensionManager.getDPMultiple(25, true);
        mBinding.profileBackButton.backImage.setLayoutParams(btnParamsLL);


        //----------------------------------------------------------------------------- Text -----
        float textSizeTitle, textSizeMid, textSizeRegular;

        // The scaled values are sp, so each setTextSize call passes COMPLEX_UNIT_SP to keep them
        // from being read in another unit.
        textSizeTitle = dimensionManager.getSPMultiple(20, true);
        textSizeMid = dimensionManager.getSPMultiple(18, true);
        textSizeRegular = dimensionManager.getSPMultiple(19, true);

        //-- Back --
        mBinding.profileBackButton.backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeTitle);

        //-- Title --
        mBinding.coreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeTitle);

        //--User Name --
        mBinding.profileUserName.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeTitle);

        //-- Locations --
        mBinding.profileUserCity.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeMid);
        mBinding.ProfileBikeType.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeMid);
        mBinding.tvProfileProduct.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeMid);

        //-- Work out Counts --
        mBinding.workoutCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeRegular);
        mBinding.profileWorkoutsCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeRegular);
        mBinding.upcomingWorkoutCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeRegular);
        mBinding.profileUpcomingCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeRegular);
    }

    private void setListeners() {
        // Every listed view shares this fragment as its listener, and onClick dispatches on the
        // view id.
        mBinding.btnStrava.setOnClickListener(this);
        mBinding.btnFitbit.setOnClickListener(this);
        mBinding.btnFriends.setOnClickListener(this);
        mBinding.btnSwitchFamilyMember.setOnClickListener(this);
        mBinding.btnEditBike.setOnClickListener(this);
        mBinding.btnEditProfile.setOnClickListener(this);
        mBinding.upcomingWorkoutCount.setOnClickListener(this);
        mBinding.workoutCount.setOnClickListener(this);
        mBinding.profileBackButton.back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_friends:
                // Navigating only while the current destination is this profile avoids the
                // IllegalArgumentException that navigate throws when the action is not reachable,
                // for example when a quick second tap comes after the first has already moved to
                // friends.
                NavController controller = Navigation.findNavController(mBinding.getRoot());
                if (controller.getCurrentDestination() != null) {
                    if (controller.getCurrentDestination().getId() == R.id.profileFragment) {
                        controller.navigate(ProfileFragmentDirections.profileToFriends());
                    }
                }

                break;
            case R.id.btn_switch_family_member:
                if (getActivity() != null) {
                    // Switching user, editing equipment and editing profile all open
                    // SetupActivity, passing the target destination id under restart_destination
                    // and from_profile set to true.
                    Intent intentSwitch = new Intent(getActivity(), SetupActivity.class);
                    intentSwitch.putExtra("restart_destination", R.id.switchUserFragment);
                    intentSwitch.putExtra("from_profile", true);
                    startActivity(intentSwitch);
                }
                break;
            case R.id.btn_edit_bike:
                if (getActivity() != null) {
                    Intent intentEquip = new Intent(getActivity(), SetupActivity.class);
                    intentEquip.putExtra("restart_destination", R.id.myEquipmentFragment);
                    intentEquip.putExtra("from_profile", true);
                    startActivity(intentEquip);
                }
                break;
            case R.id.btn_editProfile:
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), SetupActivity.class);
                    intent.putExtra("restart_destination", R.id.signUpFragment);
                    intent.putExtra("from_profile", true);
                    startActivity(intent);
                }
                break;

            case R.id.upcomingWorkoutCount:
                // The count labels act as filters: they hand the adapter a list already held here
                // without making a new request.
                workoutListAdapter.updateWorkouts(currentUpcomingWorkoutList);
                workoutListAdapter.notifyDataSetChanged();
                break;
            case R.id.workoutCount:
                workoutListAdapter.updateWorkouts(currentWorkoutList);
                workoutListAdapter.notifyDataSetChanged();
                break;
            case R.id.profile_back_button:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    private void populateWorkouts() {
        // Bodies are built by string concatenation around the user id; for example, id abc gives
        // {"id" : "abc"} for the workout list and {"uid" : "abc"} for classes. The 13 is the id
        // that afterDownload and onError match on.
        String progressBody = "{\"id\" : \"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"}";
        String classProgressBody = "{\"uid\" : \"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"}";
        presenter.postGetWorkouts(progressBody, classProgressBody, 13);
    }

    private void setUserInfo() {
        EchelonUser echelonUser = EchelonUserInteractor.getInstance().getUser();

        // Glide loads the photo at 160 dp square and skips the memory cache, so a changed photo at
        // the same URL is not served from memory. An empty URL falls back to the user2 drawable.
        if (!echelonUser.getPUrl().isEmpty()) {
            Glide.with(mContext)
                    .load(echelonUser.getPUrl())
                    .fitCenter()
                    .override(presenter.dpToPx(160, mContext), presenter.dpToPx(160, mContext))
                    .skipMemoryCache(true)
                    .into(mBinding.profImg);
        } else {
            mBinding.profImg.setImageDrawable(getResources().getDrawable(R.mipmap.user2));
        }

        // The name shows only when both parts are non-empty. Each part gets its first character
        // upper-cased and the rest left as is, so "abc" becomes "Abc".
        if (!echelonUser.getFirstName().isEmpty() && !echelonUser.getLastName().isEmpty()) {
            String firstName = echelonUser.getFirstName().substring(0, 1).toUpperCase() + echelonUser.getFirstName().substring(1);
            String lastName = echelonUser.getLastName().substring(0, 1).toUpperCase() + echelonUser.getLastName().substring(1);

            String fullName = firstName + " " + lastName;
            mBinding.profileUserName.setText(fullName);
        }
        if (!PrefsInteractor.getBikeType(mContext).isEmpty()) {
            String bikeType = PrefsInteractor.getBikeType(mContext);
            // A stored Flex Bike type is renamed by the first true flag among getFitQuestPro,
            // getSlimCycle and getFlexExpress. Connect Bike is renamed whatever the flags, and any
            // other type is shown as stored. Matching ignores case, and the label gets a leading
            // space.
            if (PrefsInteractor.getFitQuestPro(mContext) && bikeType.equalsIgnoreCase("Flex Bike")) {
                bikeType = "Fit Quest Pro";
            } else if (PrefsInteractor.getSlimCycle(mContext) && bikeType.equalsIgnoreCase("Flex Bike")) {
                bikeType = "Slim Cycle";
            } else if (PrefsInteractor.getFlexExpress(mContext) && bikeType.equalsIgnoreCase("Flex Bike")) {
                bikeType = "Flex Express";
            } else if (bikeType.equalsIgnoreCase("Connect Bike")) {
                bikeType = "Echelon Connect";
            }
            mBinding.tvProfileProduct.setText(" " + bikeType);
        }

        String city;
        String state;

        if (!echelonUser.getCity().isEmpty())
            city = echelonUser.getCity().substring(0, 1).toUpperCase() + echelonUser.getCity().substring(1);
        else
            city = "";
        if (!echelonUser.getState().isEmpty())

            state = echelonUser.getState().substring(0, 1).toUpperCase() + echelonUser.getState().substring(1);
        else
            state = "";

        // The line stays empty whenever the city is empty, even if a state is set; otherwise both
        // parts are capitalized like the names, so "abc" and "xy" give "Abc, Xy".
        String cityState = "";
        if (!echelonUser.getCity().isEmpty())
            cityState = city + ", " + state;


        mBinding.profileUserCity.setText(cityState);
    }

    @Override
    public void updateList(WorkoutProgressObject object) {
        // The adapter calls this to drop an item; removal matches by WorkoutProgressObject.equals,
        // then the upcoming subset and both counts are recomputed.
        currentWorkoutList.remove(object);
        setUpcomingWorkouts();
    }

    @Override
    public void toggleFavorite(String workout_id) {
        // The response arrives with id 14, which afterDownload and onError both ignore.
        presenter.postToggleFavorite(workout_id, 14);
    }

    @Override
    public void deleteFromWorkouts(String id) {
        // The response arrives with id 15, which afterDownload and onError both ignore.
        presenter.postDeleteWorkouts(id, 15);
    }

    private void setUpcomingWorkouts() {
        // Rebuilds the upcoming subset from the full list, so this must run after every change to
        // currentWorkoutList. The labels are posted to the UI thread because afterDownload calls
        // this from the presenter's background thread.
        currentUpcomingWorkoutList = presenter.getUpcomingWorkouts(currentWorkoutList);

        Activity activity = getActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.profileWorkoutsCount.setText(String.valueOf(currentWorkoutList.size()));
                mBinding.profileUpcomingCount.setText(String.valueOf(currentUpcomingWorkoutList.size()));
            }
        });
    }

    private void getSpanCount() {

        // Columns are estimated for a base width of 300 scaled by the size multiple, floored at 1,
        // then capped by the number of workouts. With room for 3 columns and 2 workouts the grid
        // uses 2; with no workouts it uses 1, so setSpanCount never gets 0, which
        // GridLayoutManager rejects.
        int span = calculateNoOfColumns((int) (DimensionManager.getInstance().getSizeMultiple() * 300.0));
        span = Math.max(span, 1);

        int workoutCount = currentWorkoutList.size();

        if (workoutCount <= 0)
            workoutCount = 1;
        else
            workoutCount = Math.min(workoutCount, span);

        gridLayoutManager.setSpanCount(workoutCount);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sizes are taken from DimensionManager again and the column count is recalculated; the
        // adapter then rebinds so the items pick up the new layout.
        adjustSizes();
        getSpanCount();
        workoutListAdapter.notifyDataSetChanged();
    }

}
