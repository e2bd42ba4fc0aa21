/*
 * Runs on each creation of the launcher. It stores a reminder's workout for the landing screen to
 * pick up, then inflates the setup graph. When the intent names a start destination it swaps that
 * in, and it hands the profile flags to that first screen as its arguments. Purchase results are
 * passed on to the first fragment in the graph's host.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.constants.Constants;

/**
 * The launcher: hosts the setup graph, which starts at the landing screen. Callers may name
 * another start screen in restart_destination (with from_profile when the profile asked for it),
 * and a tapped class reminder hands its workout in notification_extra.
 */
public class SetupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        // Landing reads the stored workout and goes straight to core when there is one.
        String notificationWorkout = getIntent().getStringExtra(Constants.NOTIFICATION_EXTRA);
        if (notificationWorkout != null) {
            // Saved before the graph is set, because setGraph creates the start screen that reads
            // it.
            PrefsInteractor.setNotificationWorkout(this, notificationWorkout);
        }

        // The graph is set here rather than in the layout, so that a caller's start screen is the
        // first one created. On a re-creation the controller brings back its own screens.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.setup_nav_host);
        // The host lives in the inflated layout, so setContentView must run before this lookup.
        NavController navController = host.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.navigation.setup_navigation);
        Bundle args = new Bundle();
        // getIntExtra returns 0 when the extra is absent, so 0 means the graph keeps its own start
        // screen.
        int restartDestination = getIntent().getIntExtra(Constants.RESTART_DESTINATION, 0);
        if (restartDestination != 0) {
            graph.setStartDestination(restartDestination);
            if (getIntent().getBooleanExtra(Constants.FROM_PROFILE, false)) {
                // Each profile destination reads its own key: sign-up edits the signed-in user,
                // switch user and my equipment know they were opened from the profile, and the
                // subscription screen steps back when it is done.
                args.putBoolean("isEdit", true);
                args.putBoolean("isOnBack", true);
                args.putBoolean("notFromProfile", false);
                args.putString("isFrom", "profile");
            }
        }
        // args stays an empty Bundle unless the profile flags apply, so in every other case the
        // start screen reads its own defaults.
        navController.setGraph(graph, args);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The store's purchase result (5138) goes to the screen shown, as CoreActivity passes it on.
        if (requestCode == 5138) {
            // Only the host's first child fragment receives the result; other request codes reach
            // only the superclass.
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.setup_nav_host).getChildFragmentManager().getFragments().get(0);
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }
}
