/*
 * Runs the home screen that lists live classes, preset programs, favorites and featured workout
 * sections, and sends taps from that list on to other screens. Each onResume reads the stored bike
 * type and starts a chain of presenter requests tagged with integer ids. afterDownload decodes
 * each JSON reply with Gson, sometimes starts the next request (live classes then buttons,
 * favorites then featured then notifications), and posts adapter updates to the main thread. The
 * adapter calls back through FeaturedMasterCallback to navigate, toggle favorites, add or remove
 * scheduled classes and join a live ride. Joining goes through checkAndRequestPermissions and
 * onRequestPermissionsResult before the join URL is fetched and the workout screen opens. Dialog
 * answers come back through onDialogClick by tag, which also resumes or closes out a class saved
 * in preferences.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.primaryFragments.featured;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pubnub.api.PubNub;

import selrevo.fitnation.viatek.com.selrevo_new.CoreActivity;
import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.SetupActivity;
import selrevo.fitnation.viatek.com.selrevo_new.adapters.FeaturedRecyclerViewAdapter;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseFragment;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentFeaturedBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.CheckEquipmentDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.tooltipDialog.TooltipDialog;
import selrevo.fitnation.viatek.com.selrevo_new.helpers.UpcomingClassReceiver;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.managers.localDatabase.LocalRepository;
import selrevo.fitnation.viatek.com.selrevo_new.models.ClassPersistenceObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.FeaturedButton;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.Programs;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.WorkoutSections;
import selrevo.fitnation.viatek.com.selrevo_new.models.notifications.EchelonNotification;
import selrevo.fitnation.viatek.com.selrevo_new.models.notifications.NotificationInteractor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

 /**
  * Serves as the view for FeaturedPresenter and as the listener for the adapter and three dialog
  * types. Every dialog it opens gets this fragment as its callback, so their answers all land in
  * the methods below.
  */
 public class FeaturedFragment extends BaseFragment<BaseView, FeaturedPresenter> implements BaseView, FeaturedRecyclerViewAdapter.FeaturedMasterCallback,
    YesNoDialog.DialogClickCallback, CheckEquipmentDialog.CheckEquipmentCallback,  TooltipDialog.TooltipCloseListener {


    private FragmentFeaturedBinding mBinding;
    private FeaturedRecyclerViewAdapter mAdapter;

    private Context mContext;
    private LocalRepository mRepository;
    /**
     * Holds the saved-class preference split on five semicolons. Index 0 is compared with the user
     * id, and onDialogClick parses index 1 as ClassPersistenceObject and index 2 as
     * MultiWorkoutObject. It is set only just before the resume dialog can be shown.
     */
    private String[] mPersistenceData;
    private @Nullable SimpleCache mSimpleCache;
    private @Nullable PubNub mPubnub;
    /**
     * Collects favorites and featured sections in arrival order. This class only ever appends to
     * it.
     */
    private ArrayList<WorkoutSections> mFeaturedSections = new ArrayList<>();
    /**
     * Keeps the sorted reply to request 22 until the buttons reply (28) arrives, so that both
     * reach setLive together.
     */
    private ArrayList<MultiWorkoutObject> mLiveClasses;
    private ArrayList<Programs> mProgramsList;
    private List<FeaturedButton> mButtons = new ArrayList<>();

    /**
     * Holds the class picked in liveJoinRide. Its id builds the join URL once the permission round
     * ends.
     */
    private MultiWorkoutObject mLiveJoinClass;
    /**
     * Parsed from reply 25. Both that reply's handler and actuallyJoinRide navigate to it.
     */
    private MultiWorkoutObject mCurrentLiveWorkout;
    /**
     * Kept while request 21 is in flight, so that a success status can pass the same class to the
     * all-set screen.
     */
    private MultiWorkoutObject mWorkoutToAdd;
    /**
     * Holds the filter set by refreshLiveClassesOnly. An empty value makes updateLiveClasses use
     * the default product query, and liveRefreshClasses resets it to empty.
     */
    private String mCategoryType = "";
    /**
     * mBikeType is the normalized product name that every product-based request and the adapter
     * read.
     */
    private String mApiBikeType, mPrivateChannel, mBikeType;
    /**
     * Checked in onConfigurationChanged to re-add the tooltip. onTooltipClose clears it.
     */
    private boolean mTooltipBeingShown = false;
    /**
     * Makes sure the resume prompt is offered at most once per fragment instance, even though
     * onResume runs many times.
     */
    private boolean mHasAskedForResume = false;
    /**
     * Stores the button number passed to showEquipmentDialog. onProceedClick uses it to restore
     * the class type and then sets it back to null.
     */
    private Integer mOldDialogClassType = null;
    /**
     * Counts permission requests made from checkAndRequestPermissions. From the third join attempt
     * on, the join goes ahead without asking.
     */
    private int mPermissionCheckCount = 0;
    /**
     * askedLocationTimes moves from 0 to 1 to 2 as the two location explanation dialogs are shown
     * in onRequestPermissionsResult.
     */
    private int askedLocationTimes = 0, askedStorageTimes = 0;
    /**
     * These flags last for the fragment's whole life. Once doneCheckingLocation becomes true,
     * every later permission result also fetches the join URL.
     */
    private boolean locationExplanationInProgress = false, storageExplanationInProgress = false, mHasRefreshedForOrientation = false, locationGranted = false, storageGranted = false,
        doneCheckingLocation = false, doneCheckingStorage = false;

    private Handler permissionHandler = new Handler();

    /**
     * Both permission request sites use this code. onRequestPermissionsResult never checks
     * requestCode.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1359;



    @Override
    public FeaturedPresenter createPresenter() {
        // Passes mContext, which stays null until onAttach has run.
        return new FeaturedPresenter(mContext);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository needs the context stored in onAttach, which always runs before onCreate.
        mRepository = new LocalRepository(mContext   );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_featured, container, false);
        return mBinding.getRoot();    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Sends users without a connected plan whose stored bike type is "connect sport" to the
        // sport screen.
        if (!EchelonUserInteractor.getInstance().getUser().getConnPlan()  && PrefsInteractor.getBikeType(mContext).equalsIgnoreCase("connect sport")) {
            NavController navController = Navigation.findNavController(mBinding.getRoot());
            // Navigates only while this fragment is the current destination. The action is defined
            // from featuredFragment, and navigate throws when the action is not reachable from the
            // current destination. The same guard appears before every navigate below.
            if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.featuredFragment) {
                navController.navigate(FeaturedFragmentDirections.featuredToSport());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty user id means no signed-in user, so setup is launched and this activity
        // finished. The rest of onResume still runs after finish().
        if (EchelonUserInteractor.getInstance().getUser().getId().isEmpty() && getActivity() != null) {
            CoreActivity activity = (CoreActivity) getActivity();
            activity.startActivity(new Intent(activity, SetupActivity.class));
            activity.finish();
        }

        // Offers to resume only when a class was saved, no notification workout is pending, and
        // the prompt has not yet been shown from this instance.
        if (PrefsInteractor.getPersistentWorkout(mContext) != null && PrefsInteractor.getNotificationWorkout(mContext) == null && !mHasAskedForResume) {
            mHasAskedForResume = true;
            mPersistenceData = PrefsInteractor.getPersistentWorkout(mContext).split(";;;;;");

            // Only the user whose id was saved first in the string is asked. For anyone else the
            // saved data stays in preferences untouched.
            if (mPersistenceData[0].equals(EchelonUserInteractor.getInstance().getUser().getId())) {
                YesNoDialog dialog = YesNoDialog.getInstance("Class Saved",
                        "It looks like you left a class in progress. Would you like to try to resume it?",
                        getString(R.string.fit_quest_okay), true, "No thanks", "resume_class");
                dialog.setClickCallback(this);
                if (getActivity() != null) {
                    // commitAllowingStateLoss lets the dialog be added even after the activity's
                    // state has been saved, instead of throwing.
                    getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "resume_class").commitAllowingStateLoss();
                }
            }
        }

        // The order matters: setBikeType must run first because the recycler, header and every
        // request below read mBikeType.
        mHasRefreshedForOrientation = false;
        setBikeType();
        initializeRecyclers();
        adjustSizes();
        updateLiveClasses();
        initializeHeader();
        getPrograms();
        getFavoriteWorkouts();
        showNotifications();
    }

    /**
     * Picks the bike type with a priority order: the API product preference first, then the stored
     * bike type if that is empty, then maps "connect sport" to "Connect Bike". For example, an
     * empty API product with bike type "connect sport" gives "Connect Bike", which is also written
     * back as the API product so later calls take the first branch.
     */
    private void setBikeType() {

        mBikeType = PrefsInteractor.getApiProduct(mContext);

        if (mBikeType.isEmpty()) {
            mBikeType =  PrefsInteractor.getBikeType(mContext);
        }

        mBikeType =  mBikeType.equalsIgnoreCase("connect sport")
                ?  "Connect Bike"
                :  mBikeType;

        if (PrefsInteractor.getApiProduct(mContext).isEmpty()) {
            PrefsInteractor.setApiProduct(mContext, mBikeType);
        }
    }

    private void initializeHeader() {

        // The header starts from the stored bike type, not from mBikeType, so it can differ from
        // the product used for requests.
        String coreTitle =  PrefsInteractor.getBikeType(mContext);

        // For "Flex Bike", the first true flag in order (Fit Quest Pro, Slim Cycle, Flex Express)
        // picks the title. Any other value except "Connect Bike" is shown as stored.
        if ( PrefsInteractor.getFitQuestPro(mContext) && coreTitle.equalsIgnoreCase("Flex Bike")) {
            coreTitle = "Fit Quest Pro";
        } else if ( PrefsInteractor.getSlimCycle(mContext) && coreTitle.equalsIgnoreCase("Flex Bike")) {
            coreTitle = "Slim Cycle";
        } else if ( PrefsInteractor.getFlexExpress(mContext) && coreTitle.equalsIgnoreCase("Flex Bike")) {
            coreTitle = "Flex Express";
        } else if (coreTitle.equalsIgnoreCase("Connect Bike")) {
            coreTitle = "Echelon Connect";
        }

        mBinding.featuredCoreTitle.setText(coreTitle);
    }

    private void initializeRecyclers() {
        mBinding.featuredRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // setHasFixedSize tells RecyclerView that content changes never alter the recycler's own
        // size, so it can skip a full relayout on adapter updates.
        mBinding.featuredRecycler.setHasFixedSize(true);
        // A new adapter is built on every onResume, so it gets the current mBikeType. Any earlier
        // adapter is replaced together with the rows it held.
        mAdapter = new FeaturedRecyclerViewAdapter(mContext, mBikeType, this);
        mBinding.featuredRecycler.setAdapter(mAdapter);
    }

    /**
     * Scales the header band, the notification button and badge, and the title text through
     * DimensionManager, using base values 40, 30, 26, 18 and 20 sp. onConfigurationChanged calls
     * it again so sizes follow rotation.
     */
    private void adjustSizes() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.featuredHeaderBackground.getLayoutParams();
        layoutParams.height = DimensionManager.getInstance().getDPMultiple(40, true);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mBinding.featuredHeaderBackground.setLayoutParams(layoutParams);

        ConstraintLayout.LayoutParams notificationParams = (ConstraintLayout.LayoutParams) mBinding.featuredBtnNotification.getLayoutParams();
        notificationParams.height = DimensionManager.getInstance().getDPMultiple(30, true);
        notificationParams.width = DimensionManager.getInstance().getDPMultiple(26, true);
        mBinding.featuredBtnNotification.setLayoutParams(notificationParams);


        ConstraintLayout.LayoutParams notificationInd = (ConstraintLayout.LayoutParams) mBinding.featuredNotificationIndicator.getLayoutParams();
        notificationInd.height = DimensionManager.getInstance().getDPMultiple(18, true);
        notificationInd.width = DimensionManager.getInstance().getDPMultiple(18, true);
        mBinding.featuredNotificationIndicator.setLayoutParams(notificationInd);

        mBinding.featuredCoreTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, DimensionManager.getInstance().getSPMultiple(20, true));

    }

    /**
     * Requests live classes (reply id 22). The category filter is used when set; otherwise the
     * query is "cycling?prod=" plus mBikeType, for example "cycling?prod=Row" for a bike type of
     * "Row".
     */
    private void updateLiveClasses() {
        String queryType = mCategoryType;

        if (queryType.isEmpty()) {
            queryType = "cycling?prod=" + mBikeType;
        }

        presenter.getLiveClasses(queryType, 22);
    }

    /**
     * Shows a red count badge when there are stored notifications and hides the badge when there
     * are none. Nothing is shown when the fragment has no activity.
     */
    private void showNotifications() {
        // The count is read on the calling thread. Only the view changes are moved to the UI
        // thread, because this method is also reached from afterDownload.
        final int size = NotificationInteractor.getInstance().getNotifications().size();

        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (size > 0) {
                    Drawable background = mBinding.featuredNotificationIndicator.getBackground();
                    int colorAlpha = Color.argb(255, 255, 0, 0);
                    // MULTIPLY with opaque red tints the badge's existing background drawable red.
                    background.setColorFilter(new PorterDuffColorFilter(colorAlpha, PorterDuff.Mode.MULTIPLY));
                    mBinding.featuredNotificationIndicator.setVisibility(View.VISIBLE);
                    mBinding.featuredNotificationIndicator.setText(String.valueOf(size));
                } else {
                    mBinding.featuredNotificationIndicator.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    /**
     * Only the favorites reply (24) reaches this method, so featured sections are always requested
     * after favorites have been handled.
     */
    private void getFeaturedWorkouts() {
        String url = "featured/" +  mBikeType;
        presenter.getFeatured(url, 26);
    }

    private void getFavoriteWorkouts() {
        // The request bodies here and below are built by string concatenation, so the id goes into
        // the JSON exactly as it is.
        String postData = "{\"id\": \"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"}";
        presenter.postGetFavorites(postData, 24);
    }

    private void getPrograms() {
        String postData = "{\"product\": \"" +  mBikeType + "\"}";
        presenter.postGetPrograms(postData, 23);
    }

    /**
     * Handles every presenter reply by request id. Each case parses the String payload with Gson
     * or JSONObject, and view or adapter work is posted to the main thread with runOnUiThread or a
     * main-looper Handler. Some cases start the next request, which forms the chains 22→28 and
     * 24→26→113.
     */
    @Override
    public void afterDownload(Object data, int id) {
        final Gson gson = new Gson();
        Type type;

        switch (id) {
            case 22: //obtained live classes, now get buttons
                type = new TypeToken<List<MultiWorkoutObject>>() {}.getType();
                mLiveClasses = gson.fromJson((String) data, type);

                if (!mLiveClasses.isEmpty()) {
                    // Sorting uses MultiWorkoutObject's own compareTo.
                    Collections.sort(mLiveClasses);
                }

                // Adds "?non_connected=true" to the buttons query only when the bike type is none
                // of the four connected values and FitPass is off. Otherwise the suffix is empty.
                String insertValue =  !mBikeType.equalsIgnoreCase("connect sport") &&
                        !mBikeType.equalsIgnoreCase("connect bike") &&
                        !mBikeType.equalsIgnoreCase("echelon row") &&
                        !mBikeType.equalsIgnoreCase("echelon stride") &&
                        !PrefsInteractor.getIsFitPass(mContext)
                        ? "?non_connected=true"
                        : "";


                // Live classes are not given to the adapter here. The buttons reply (28) sends
                // both lists together.
                presenter.getButtons(insertValue, 28);
                break;


            case 23: //get pre-configured workouts based on the bike type
                type = new TypeToken<List<Programs>>(){}.getType();
                mProgramsList = gson.fromJson((String) data, type);

                if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setPrograms(mProgramsList);
                    }
                });

                break;


            case 24: //get derived featured workouts based on favorites
                type = new TypeToken<List<MultiWorkoutObject>>(){}.getType();
                ArrayList<MultiWorkoutObject> favorites = gson.fromJson((String) data, type);

                // A null or empty reply adds no section, but the featured request below still goes
                // out.
                if (favorites != null && !favorites.isEmpty()) {
                    ArrayList<MultiWorkoutObject> filteredList = new ArrayList<>();

                    for (MultiWorkoutObject swo : favorites) {
                        // Keeps favorites whose product matches the current bike type or
                        // "FitPass", ignoring case.
                        if (swo.getProduct().equalsIgnoreCase( mBikeType) || swo.getProduct().equalsIgnoreCase( "FitPass")) {
                            filteredList.add(swo);
                        }
                    }

                    if (!filteredList.isEmpty()) {
                        // Reverses the server order before the list is shown as the "Favorites"
                        // section.
                        Collections.reverse(filteredList);
                        final WorkoutSections favoriteSection = new WorkoutSections();
                        favoriteSection.setCategory("Favorites");
                        favoriteSection.setWorkouts(filteredList);
                        mFeaturedSections.add(favoriteSection);

                        if (getActivity() != null)
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.addFeatured(favoriteSection);
                            }
                        });
                    }
                }

                // Called whatever the favorites result was, which keeps the 24→26→113 chain going.
                getFeaturedWorkouts();

                break;


            case 25: //get url for live class for workout
                String url = (String) data;

                // An empty reply means there is no joinable URL, so nothing happens and the user
                // stays here.
                if (!url.isEmpty()) {
                     mCurrentLiveWorkout = gson.fromJson(url, MultiWorkoutObject.class);

                    if ( mCurrentLiveWorkout != null) {
                        if (getActivity() != null) {

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    NavController navController = Navigation.findNavController(mBinding.getRoot());
                                    if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.featuredFragment) {
                                        // The extra arguments mark the workout as live, with an
                                        // empty program id and freestyle set to false, the same
                                        // values actuallyJoinRide passes.
                                        navController.navigate(FeaturedFragmentDirections.featuredToWorkout( mCurrentLiveWorkout, true, "", false));
                                    }
                                }
                            });
                        }
                    }
                }
                break;


            case 26: //get featured workouts
                type = new TypeToken<List<WorkoutSections>>(){}.getType();
                final ArrayList<WorkoutSections> featuredList = gson.fromJson((String) data, type);

                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Each section goes both into mFeaturedSections and into the adapter,
                            // after any Favorites section added earlier.
                            for (WorkoutSections section : featuredList) {
                                mFeaturedSections.add(section);
                                mAdapter.addFeatured(section);
                            }
                        }
                    });
                }

                // The notifications request goes out one second after the featured reply, which
                // arrives off the main thread, so the delay runs on the main looper.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getNotifications();
                    }
                }, 1000);

                break;


            case 271: //subscribe to private channel
                try {
                    JSONObject object = new JSONObject((String)data);

                    // Subscribes, with presence, to mPrivateChannel unless the reply has status
                    // "fail". A missing status counts as success. It is skipped while mPubnub is
                    // null.
                    if ((!object.has("status") || !object.getString("status").equals("fail")) && mPubnub != null) {
                        mPubnub.subscribe()
                                .channels(Arrays.asList( mPrivateChannel))
                                .withPresence()
                                .execute();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 28: //buttons
                Log.i("CTCT", "buttons returned: " + (String)data);
                type = new TypeToken<List<FeaturedButton>>(){}.getType();
                // If the reply is not valid JSON or has no "data" array, tempButtonList stays
                // null, and that null is what setLive receives.
                List<FeaturedButton> tempButtonList = null;
                try {
                    JSONObject object = new JSONObject((String)data);

                    tempButtonList = gson.fromJson(object.getJSONArray("data").toString(), type);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mButtons = tempButtonList;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setLive(mLiveClasses, mButtons);
                    }
                });

                break;

            case 113: //store notifications
                type = new TypeToken<List<EchelonNotification>>(){}.getType();
                // Stores the parsed list in NotificationInteractor so that showNotifications can
                // read its size for the badge.
                NotificationInteractor.getInstance().setNotifications((ArrayList<EchelonNotification>) gson.fromJson((String) data, type));
                showNotifications();
                break;

            case 21: //result of adding a workout
                try {
                    JSONObject object = new JSONObject((String) data);
                    // getString throws JSONException when "status" is missing, so such a reply
                    // only prints a stack trace.
                    final String status = object.getString("status");

                    if (getActivity() != null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // "S" opens the all-set screen for mWorkoutToAdd. "N", "F" and "A"
                            // each show their own error toast. Any other status does nothing.
                            switch(status) {
                                case "S":
                                    NavController navController = Navigation.findNavController(mBinding.getRoot());
                                    if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.featuredFragment) {
                                        navController.navigate(FeaturedFragmentDirections.featuredToAllset(mWorkoutToAdd));
                                    }
                                    break;

                                case "N":
                                    Toast.makeText(getContext(), getString(R.string.add_error_n), Toast.LENGTH_SHORT).show();
                                    break;

                                case "F":
                                    Toast.makeText(getContext(), getString(R.string.add_error_f), Toast.LENGTH_SHORT).show();
                                    break;

                                case "A":
                                    Toast.makeText(getContext(), getString(R.string.add_error_a), Toast.LENGTH_SHORT).show();
                                    break;
                            }

                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void getNotifications() {
        // Sends the user id and androidFinish set to "true". The reply (113) refreshes the badge.
        String postData = "{\"id\" : \"" + EchelonUserInteractor.getInstance().getUser().getId() + "\", \"androidFinish\":\"true\" }";
        presenter.postGetNotifications(postData, 113);
    }

    @Override
    public void onError(Object data, int id) {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustSizes();
        if (mAdapter != null) {
            mAdapter.updateDimensions();
            mAdapter.notifyDataSetChanged();
        }

        // If a tooltip was showing, the one found by the "tooltip" tag is dismissed and the dialog
        // from getInstance is added again under that tag, so the flag stays true.
        if (mTooltipBeingShown) {
            TooltipDialog dialog = TooltipDialog.getInstance();

            if (getActivity() != null) {
                TooltipDialog tooltipDialog = (TooltipDialog)getActivity().getSupportFragmentManager().findFragmentByTag("tooltip");

                if (tooltipDialog != null) {
                    tooltipDialog.dismiss();
                }

                dialog.setTooltipCloseListener(this);
                getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "tooltip").commitAllowingStateLoss();
                mTooltipBeingShown = true;
            }
        }
    }

    @Override
    public void programsSwitchToPrograms(Programs object) {
        NavController navController = Navigation.findNavController(mBinding.getRoot());
        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.featuredFragment) {
            navController.navigate(FeaturedFragmentDirections.featuredToPrograms(object));
        }
    }

    @Override
    public void featuredShowWorkoutDetails(MultiWorkoutObject object, String origin) {
        // A null workout is ignored rather than navigated to.
        if (object != null) {
            NavController navController = Navigation.findNavController(mBinding.getRoot());
            if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.featuredFragment) {
                navController.navigate(FeaturedFragmentDirections.featuredToWorkoutPreview(object, origin));
            }
        }
    }

    @Override
    public void featuredToggleFavorite(String workoutId) {
        // Reply id 27 has no case in afterDownload, so the toggle's result is not acted on here.
        presenter.postToggleFavorite(workoutId, 27);
    }

    @Override
    public void liveJoinRide(MultiWorkoutObject object) {
        // The class is saved for after the permission round, which may take dialogs and system
        // prompts before the join URL is fetched.
        mLiveJoinClass = object;
        checkAndRequestPermissions();
    }

    @Override
    public void liveAddWorkout(MultiWorkoutObject object) {
        mWorkoutToAdd = object;
        // Request 21's reply decides whether the all-set screen opens or an error toast appears.
        String postData = "{\"user\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\", \"class\":\"" + object.getId() + "\"}";
        presenter.postAddWorkout(postData, 21);
    }

    @Override
    public void liveRemoveWorkout(MultiWorkoutObject object) {
        // The toast shows right away, without waiting for reply 44. The local schedule row and the
        // alarm are removed on a new background thread so the database work stays off the UI
        // thread.
        LocalRepository repository = new LocalRepository(mContext);
        final MultiWorkoutObject liveClass = object;
        String postData = "{\"class\":\"" + object.getId() + "\", \"user\":\"" + EchelonUserInteractor.getInstance().getUser().getId() + "\"}";
        presenter.postRemoveWorkout(postData, 44);
        Toast.makeText(getContext(), "Workout Removed.", Toast.LENGTH_SHORT).show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                repository.deleteSingleScheduleClass(liveClass.getId());
                cancelAlarm(liveClass);
            }
        }).start();
    }

    /**
     * Cancels the upcoming-class alarm. The PendingIntent has to match the one used when
     * scheduling: same receiver, action "upcoming_class", data and request code.
     */
    private void cancelAlarm(MultiWorkoutObject workoutObject) {
        AlarmManager alarmMgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(mContext.getApplicationContext(), UpcomingClassReceiver.class);
        alarmIntent.setAction("upcoming_class");
        alarmIntent.setData(Uri.fromParts("workout", workoutObject.getId(), null));

        // request code is 1 plus the sum of the numeric values of the id's characters, as
        // AllSetFragment counts it when it sets the alarm
        char[] chars = workoutObject.getId().toCharArray();
        int intId = 1;

        for (char c : chars) {
            // Character.getNumericValue gives 0–9 for digits and 10–35 for letters. For example,
            // "a1" gives 1 + 10 + 1 = 12. Different ids can share a sum and therefore the same
            // request code.
            intId += Character.getNumericValue(c);
        }

        // With flags 0, getBroadcast returns the existing matching PendingIntent or creates an
        // equal one, and cancel removes any alarm registered with an equal intent.
        PendingIntent alarmPendingIntent = PendingIntent.getBroadcast(mContext.getApplicationContext(), intId, alarmIntent, 0);

        if (alarmMgr != null) {
            alarmMgr.cancel(alarmPendingIntent);
        }
    }

    @Override
    public void liveRefreshClasses(String category) {
        // Switching category clears any filter and applies the new product, with "connect sport"
        // mapped the same way as in setBikeType.
        mCategoryType = "";
        mBikeType = category;
                mBikeType = mBikeType.equalsIgnoreCase("connect sport")
                ?  "Connect Bike"
                :  mBikeType;

        // FitPass mode is on when either the new category or the stored bike type is "FitPass",
        // ignoring case. This affects the buttons query in case 22.
        PrefsInteractor.setIsFitPass(mContext,  (mBikeType.equalsIgnoreCase("FitPass")
                || PrefsInteractor.getBikeType(mContext).equalsIgnoreCase("FitPass")));
        // Reloads live classes, programs and favorites (and through favorites the featured
        // sections) for the new product. The recycler and adapter are not rebuilt here.
        updateLiveClasses();
        getPrograms();
        getFavoriteWorkouts();
        initializeHeader();
    }

    @Override
    public void actuallyJoinRide() {
        // The video cache is released before leaving for the workout screen when one is held.
        if (mSimpleCache != null) {
            mSimpleCache.release();
        }

        NavController navController = Navigation.findNavController(mBinding.getRoot());
        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.featuredFragment) {
            // Uses mCurrentLiveWorkout, which only reply 25 sets, so this relies on that reply
            // having arrived.
            navController.navigate(FeaturedFragmentDirections.featuredToWorkout( mCurrentLiveWorkout, true, "", false));
        }
    }


    @Override
    public void featuredLiveLockJoin() {
        // Tagged "account", a tag onDialogClick has no branch for, so either answer just closes
        // the dialog.
        YesNoDialog dialog = YesNoDialog.getInstance("Check Account", mContext.getResources().getString(R.string.featured_upgrade_toast),
                getString(R.string.fit_quest_okay), false, "", "account");
        dialog.setClickCallback(this);
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "account").commitAllowingStateLoss();
        }
    }

    @Override
    public void onProceedClick(boolean isMoreForProduct, int buttonNumber, boolean hasResistance) {
        // The "more for product" path sets its preference flag and hands off to CoreActivity, but
        // only when the host is a CoreActivity.
        if (isMoreForProduct) {
            if (getActivity() != null && getActivity() instanceof CoreActivity) {

                PrefsInteractor.setIsMoreForProduct(mContext,true);
                ((CoreActivity) getActivity()).goToMoreForProduct();
            }
        } else {
            // A button number of -1 with a saved type means the equipment check was turned down,
            // so the live row's class type is restored. Otherwise the original button click goes
            // ahead.
            if (buttonNumber == -1 && mOldDialogClassType != null) {
                // The live row must sit at adapter position 0 and be laid out.
                // findViewHolderForAdapterPosition returns null otherwise.
                FeaturedRecyclerViewAdapter.LiveViewHolder holder = ((FeaturedRecyclerViewAdapter.LiveViewHolder)mBinding.featuredRecycler.findViewHolderForAdapterPosition(0));
                holder.resetClassType(mOldDialogClassType);
                mOldDialogClassType = null;
            } else {
                FeaturedRecyclerViewAdapter.LiveViewHolder holder = ((FeaturedRecyclerViewAdapter.LiveViewHolder)mBinding.featuredRecycler.findViewHolderForAdapterPosition(0));
                holder.proceedWithClick(buttonNumber, true, false);
            }
        }
    }

    @Override
    public void refreshLiveClassesOnly(String filterName) {
        // Only the live class list reloads, through updateLiveClasses with the filter as its
        // query. Programs, favorites and featured sections are left as they are.
        mCategoryType = filterName;
        updateLiveClasses();
    }


    @Override
    public void showEquipmentDialog(int message, boolean twoLines, int buttonNumber) {
        // Saved so that onProceedClick can undo the class type change if the user backs out of the
        // equipment check.
        mOldDialogClassType = buttonNumber;
        CheckEquipmentDialog dialog = CheckEquipmentDialog.getInstance(message, twoLines);
        dialog.setCheckEquipmentCallback(this);
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "show_equipment").commitAllowingStateLoss();
        }

    }

    @Override
    public void onDialogClick(boolean isPositive, String tag) {

        // Handles the resume prompt. Both saved JSON parts must parse; if either is null, the
        // saved class is cleared and nothing else happens.
        if (tag.equals("resume_class")) {
            final Gson gson = new Gson();
            ClassPersistenceObject resumeClass = gson.fromJson(mPersistenceData[1], ClassPersistenceObject.class);
            final MultiWorkoutObject resumeWorkout = gson.fromJson(mPersistenceData[2], MultiWorkoutObject.class);

            if (resumeWorkout == null || resumeClass == null) {
                PrefsInteractor.setPersistentWorkout(mContext, null);
                return;
            }

            // Yes resumes by reopening the workout screen with the saved live, program and
            // freestyle values.
            if (isPositive) {
                NavController navController = Navigation.findNavController(mBinding.getRoot());
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.featuredFragment) {
                    navController.navigate(FeaturedFragmentDirections.featuredToWorkout(resumeWorkout, resumeClass.getmIsLive(), resumeClass.getmProgramId(), resumeClass.getmIsFreestyle()));
                }
            } else {
                // No clears the saved class and reports the ride as left (request 5) with its last
                // stats.
                PrefsInteractor.setPersistentWorkout(mContext, null);
                double distance;
                String unit;

                if (PrefsInteractor.getMetric(mContext)) {
                    distance = resumeClass.getDistance();
                    unit = "kilometers";
                } else {
                    // Converts kilometres to miles when metric is off. For example, 16.09 becomes
                    // 10.0.
                    distance = resumeClass.getDistance() / 1.609;
                    unit = "miles";
                }

                JSONObject data = null;

                try {
                    data = new JSONObject(resumeClass.getmDataString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The ride counts as finished when elapsed×1000 is at least duration/2.22. For
                // example, a duration of 2,220,000 gives a threshold of 1,000,000, so an elapsed
                // value of 1000 counts as finished and 999 does not.
                boolean finished = (resumeClass.getElapsed().intValue() * 1000) >= (resumeClass.getmDuration().intValue() / 2.22);

                // lastOp uses integer division, so 2500 becomes 2. heartRate divides by 60.0, so
                // 7200 becomes 120.0. If the data string failed to parse, data is null and is
                // written as the JSON literal null.
                String postData = "{\"ride\":\"" + resumeClass.getmRideId() + "\", \"data\": " + data +
                        ",  \"finished\": " + finished + ",  \"cals\": " + resumeClass.getMyCalories() +
                        ",  \"cadence\": " + resumeClass.getCadence().intValue() + ",  \"distance\": " + distance + ",  \"unit\": \"" + unit +
                        "\",  \"lastOp\": " + resumeClass.getWattsv().intValue() / 1000 + ",  \"heartRate\": " + (resumeClass.getHrpoints() / 60.0) + ",  \"resis\": "
                        + resumeClass.getResistance();

                // Only the "Echelon Stride" product gets an incline field, filled with the same
                // resistance value, before the object is closed.
                if (resumeWorkout.getProduct().equalsIgnoreCase("Echelon Stride")) {
                    postData += ", \"incline\": " + resumeClass.getResistance() + "}";
                } else {
                    postData += "}";
                }

                presenter.postLeaveRide(postData,  5);
            }
        } else if (tag.equals("location_permission")) {
            // Asks for fine location again whichever button was pressed. The result comes back
            // through onRequestPermissionsResult.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }

    /**
     * Gathers the missing permissions, asks for them while fewer than two requests have been made,
     * and otherwise fetches the join URL for mLiveJoinClass (reply 25). For example, with location
     * denied, the first two join attempts prompt and the third joins straight away.
     */
    private void checkAndRequestPermissions() {
        int internet = ContextCompat.checkSelfPermission(mContext, Manifest.permission.INTERNET);
        // The check reads the coarse location permission, while the request below asks for the
        // fine one.
        int location = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION);
        int bluetooth = ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (internet != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.INTERNET);
        }
        if (location != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (bluetooth != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.BLUETOOTH);
        }

        // After a request goes out, the join waits for onRequestPermissionsResult.
        if (!listPermissionsNeeded.isEmpty() && getActivity() != null && mPermissionCheckCount < 2) {
            requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            ++mPermissionCheckCount;
        } else {
            String url = "url/" + mLiveJoinClass.getId();
            presenter.getJoinLive(url, 25);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a granted fine location result is recorded. Internet and Bluetooth results do not
        // change any flag.
        if (grantResults.length > 0) {
            for (int index = 0; index<grantResults.length; index++) {
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    switch (permissions[index]) {
                        case Manifest.permission.ACCESS_FINE_LOCATION:
                            locationGranted = true;
                            doneCheckingLocation = true;
                            break;
                    }
                }
            }
        }

        // First refusal: if Android says to show a rationale, an explanation dialog opens whose
        // answer asks again. Otherwise the check ends and the join goes ahead.
        if (!locationGranted && askedLocationTimes == 0) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                locationExplanationInProgress = true;
                YesNoDialog dialog = YesNoDialog.getInstance("Location Permission", "Our products require a bluetooth connection, and Android requires location " +
                        "services to be turned on in order to access bluetooth.", getString(R.string.fit_quest_okay), false, "", "location_permission");
                dialog.setClickCallback(this);
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "location_permission").commitAllowingStateLoss();
                }
                askedLocationTimes = 1;

            } else {
                doneCheckingLocation = true;
            }
        } else if (!locationGranted && askedLocationTimes == 1) {

            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                YesNoDialog dialog = YesNoDialog.getInstance("Warning - Location", "Bluetooth will not function without this permission, and you will be unable to connect to and receive stats from our products.",
                        getString(R.string.fit_quest_okay), false, "", "location_permission");
                dialog.setClickCallback(this);

                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction().add(dialog, "location_permission").commitAllowingStateLoss();
                }

                askedLocationTimes = 2;
            } else {
                doneCheckingLocation = true;
            }
        } else {
            locationExplanationInProgress = false;
            doneCheckingLocation = true;
        }

        // The join is fetched whenever the check is done, even without location, so permissions
        // never block joining for good.
        if (doneCheckingLocation) {
            String url = "url/" + mLiveJoinClass.getId();
            presenter.getJoinLive(url, 25);
        }
    }

    @Override
    public void onTooltipClose() {
        // Cleared here so that a later configuration change does not re-add a tooltip the user
        // already closed.
        mTooltipBeingShown = false;
    }
}
