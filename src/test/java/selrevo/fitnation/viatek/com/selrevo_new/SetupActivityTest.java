package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    static NavController navController(SetupActivity activity) {
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.setup_nav_host)).getNavController();
    }

    @Test
    public void freshInstallShowsOnboardingThenLanding() {
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.onboardingFragment, navController(activity).getCurrentDestination().getId());

        assertTrue(activity.findViewById(R.id.start_button).performClick());
        ShadowLooper.idleMainLooper();

        assertFalse(PrefsInteractor.getFirstAppOpen(activity));
        assertEquals(R.id.landingFragment, navController(activity).getCurrentDestination().getId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signup_button).getVisibility());
    }
}
