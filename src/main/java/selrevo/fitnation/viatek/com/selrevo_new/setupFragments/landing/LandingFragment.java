/*
 * Routes the app away from the landing screen once it knows whether this is the first open and
 * whether a previous user can be loaded. On a first open it goes straight to onboarding; otherwise
 * it asks LandingPresenter to fetch the stored user, and the presenter's callbacks pick the next
 * step: afterDownload moves to the core screen when a notification workout is stored and to the
 * switch screen when not, while onError reveals the login button. Every navigation first checks
 * that the landing fragment is still the current destination, and mGoOnResume lets onResume repeat
 * the success navigation. The YesNoDialog callback turns an answer to a permission explanation
 * dialog into a runtime permission request.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.landing;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentLandingBinding;
import selrevo.fitnation.viatek.com.selrevo_new.dialogFragments.YesNoDialog;
import selrevo.fitnation.viatek.com.selrevo_new.managers.DimensionManager;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

/**
 * Mosby binds the presenter to this fragment as its BaseView, so the presenter's ifViewAttached
 * callbacks arrive in afterDownload and onError.
 */
public class LandingFragment extends MvpFragment<BaseView, LandingPresenter> implements BaseView, YesNoDialog.DialogClickCallback {

    private Context mContext;
    private Handler mAnimationHandler;

    private int animationFrameCount = 0;
    private int askedLocationTimes = 0;
    private int askedStorageTimes = 0;

    private FragmentLandingBinding mBinding;

    /**
     * Set by afterDownload and cleared by onResume after it navigates; onActivityCreated also
     * clears it before a fetch, so a resume that comes before the user has loaded does not
     * navigate.
     */
    private boolean mGoOnResume;

    private static final String TAG = "Landing";
    private boolean locationExplanationInProgress = false;
    private boolean storageExplanationInProgress = false;
    private boolean locationGranted = false;
    private boolean storageGranted = false;

    private Handler permissionHandler = new Handler();

    @Override
    public LandingPresenter createPresenter(){
        // Uses mContext, so onAttach must have run first; the presenter reads the stored token
        // through it when it is constructed.
        return new LandingPresenter(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_landing, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        mContext = context;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        // Adjust buttons size
        mAnimationHandler = new Handler();
        // Needs mBinding, which onCreateView has already set.
        adjustSizes();

        // First launch goes to onboarding, otherwise the previous user is loaded
        if (PrefsInteractor.getFirstAppOpen(mContext)){
            NavController navController = Navigation.findNavController(mBinding.getRoot());
            // Navigating with an action that is not defined on the current destination throws, so
            // the move runs only while the landing fragment is still shown.
            if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.landingFragment){
                navController.navigate(LandingFragmentDirections.landingToOnboarding());
            }
        } else {
            mGoOnResume = false;
            getUserAndProduct();
        }
    }

    private void getUserAndProduct(){
        String user = PrefsInteractor.getPreviousUser(mContext);
        // An empty stored name means there is no previous user: the binding's prevUser variable is
        // set false and the login button is shown without any request.
        if (!user.isEmpty()){
            String url = "user/"+user;
            // The path becomes user/<name> under the presenter's base address; the id 161 comes
            // back unchanged in afterDownload or onError.
            presenter.getUser(url, 161);
        } else {
            mBinding.setPrevUser(false);
            mBinding.loginButton.setVisibility(View.VISIBLE);
        }
    }


    private void adjustSizes(){

        // Both buttons get the same 250 by 48 size and 18 sp text, each value passed through
        // DimensionManager's scaling with the same true flag.
        int width = DimensionManager.getInstance().getDPMultiple(250, true);
        int height = DimensionManager.getInstance().getDPMultiple(48, true);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.loginButton.getLayoutParams();
        params.height = height;
        params.width = width;
        mBinding.loginButton.setLayoutParams(params);

        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) mBinding.signupButton.getLayoutParams();
        params1.height = height;
        params1.width = width;
        mBinding.signupButton.setLayoutParams(params1);

        float textSize = DimensionManager.getInstance().getSPMultiple(18, true);
        mBinding.loginButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mBinding.signupButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * Shared by both permission requests in onDialogClick.
     */
    private final static int REQUEST_ID_MULTIPLE_PERMISSIONS = 1359;

    @Override
    public void afterDownload(Object object, int id){
        // Raised before posting, so if the runnable is skipped because the activity is gone, the
        // next onResume still navigates.
        mGoOnResume = true;

        if (getActivity() != null)
        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run(){
                // A stored notification workout sends the user to the core screen, otherwise to
                // the switch screen; neither direction sets an argument, so the destination gets
                // an empty bundle.
                if (PrefsInteractor.getNotificationWorkout(mContext) != null){
                    NavController navController = NavHostFragment.findNavController(LandingFragment.this);
                    if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.landingFragment){
                        navController.navigate(LandingFragmentDirections.landingToCore());
                    }
                } else {
                    NavController navController = NavHostFragment.findNavController(LandingFragment.this);
                    if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.landingFragment){
                        navController.navigate(LandingFragmentDirections.landingToSwitch());
                    }
                }
            }
        });

    }

    /**
     * The previous user could not be loaded, so the login button is offered as when there is none.
     * May be called off the main thread.
     */
    @Override
    public void onError(Object object, int id){
        if (getActivity() != null)
        getActivity().runOnUiThread(() -> mBinding.loginButton.setVisibility(View.VISIBLE));
    }


    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onResume(){
        super.onResume();

        // Repeats afterDownload's choice of destination; the landing-destination check makes this
        // a no-op when the runnable already navigated, and clearing the flag stops later resumes
        // from trying again.
        if (mGoOnResume){
            if (PrefsInteractor.getNotificationWorkout(mContext) != null){
                NavController navController = Navigation.findNavController(mBinding.getRoot());
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.landingFragment){
                    navController.navigate(LandingFragmentDirections.landingToCore());
                }
            } else {
                NavController navController = Navigation.findNavController(mBinding.getRoot());
                if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.landingFragment){
                    navController.navigate(LandingFragmentDirections.landingToSwitch());
                }
            }
            mGoOnResume = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        // Re-applies the scaled sizes when the configuration changes without the fragment being
        // recreated.
        adjustSizes();
    }

    @Override
    public void onDialogClick(boolean yesClicked, String callbackTag){
        // Either answer leads to a system request under the same request code, so results are told
        // apart by the permissions they list; a null tag would throw here.
        if (callbackTag.equals("location_permission")){
            requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else if (callbackTag.equals("storage_permission")){
            storageExplanationInProgress = false;
            requestPermissions(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_ID_MULTIPLE_PERMISSIONS);
        }
    }
}
