/*
 * Hosts one bottom-navigation tab. newInstance stores a layout id and the id of the nav host
 * inside that layout as arguments, onCreate reads them back, and onCreateView inflates the layout.
 * Every other method reaches the tab's NavController through navController(), which finds the nav
 * host among the child fragments and returns null while the fragment is not added. On a detached
 * or not yet inflated tab, back presses, returning to root and opening a reminder's workout
 * therefore do nothing.
 */
package selrevo.fitnation.viatek.com.selrevo_new.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

/**
 * One page of CoreActivity's bottom navigation: a layout holding a nav host with the tab's own
 * graph, so each tab keeps its own back stack.
 */
public class BaseNavFragment extends Fragment {
    private static final String KEY_LAYOUT = "layout_key";
    private static final String KEY_NAV_HOST = "nav_host_key";

    private int mLayoutRes;
    private int mNavHostId;

    /**
     * Fragment arguments are kept by the framework across recreation, so the two ids survive a
     * restored fragment and onCreate can read them again.
     */
    public static BaseNavFragment newInstance(int layoutRes, int navHostId) {
        BaseNavFragment fragment = new BaseNavFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_LAYOUT, layoutRes);
        args.putInt(KEY_NAV_HOST, navHostId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLayoutRes = getArguments().getInt(KEY_LAYOUT);
        mNavHostId = getArguments().getInt(KEY_NAV_HOST);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(mLayoutRes, container, false);
    }

    /** Steps back inside this tab; false when the tab is already at its first screen. */
    public boolean onBackPressed() {
        NavController controller = navController();
        // The && chain short-circuits: popBackStack runs only when a current destination exists
        // and is not the graph's start, so the tab's first screen is never popped and false lets
        // the caller handle back itself.
        return controller != null && controller.getCurrentDestination() != null
                && controller.getCurrentDestination().getId() != controller.getGraph().getStartDestination()
                && controller.popBackStack();
    }

    /** Returns the tab to its first screen. */
    public void popToRoot() {
        NavController controller = navController();
        if (controller != null) {
            // inclusive is false, so the start destination stays on the stack and only the screens
            // above it are popped.
            controller.popBackStack(controller.getGraph().getStartDestination(), false);
        }
    }

    /**
     * Opens the live class of the tapped reminder (PrefsInteractor's notification workout) on the
     * workout screen of this tab; the reminder is used up by it.
     */
    public void goToWorkoutFromAnywhere() {
        NavController controller = navController();
        MultiWorkoutObject workout = new Gson().fromJson(PrefsInteractor.getNotificationWorkout(getContext()), MultiWorkoutObject.class);
        // The stored reminder is cleared before the checks below, so it is used at most once, even
        // when no controller is found and nothing opens.
        PrefsInteractor.setNotificationWorkout(getContext(), null);
        if (controller != null && workout != null) {
            Bundle args = new Bundle();
            // These keys are the argument names the workout destination reads: the class opens as
            // live, with an empty program id and not as freestyle.
            args.putSerializable("workoutItem", workout);
            args.putBoolean("isLive", true);
            args.putString("programId", "");
            args.putBoolean("isFreestyle", false);
            controller.navigate(R.id.workoutFragment, args);
        }
    }

    @Nullable
    private NavController navController() {
        // getChildFragmentManager throws while the fragment is not attached, so a detached tab
        // returns null before asking for it.
        if (!isAdded()) {
            return null;
        }
        NavHostFragment host = (NavHostFragment) getChildFragmentManager().findFragmentById(mNavHostId);
        return host != null ? host.getNavController() : null;
    }
}
