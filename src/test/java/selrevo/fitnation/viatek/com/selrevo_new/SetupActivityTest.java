/*
 * Launches SetupActivity without Screens.prepare, which would mark onboarding done, so the app
 * opens on onboarding. Tapping start clears the first-open flag and moves to the landing screen
 * with log-in and sign-up shown. tearDown closes what launch built.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

@RunWith(AppTestRunner.class)
public class SetupActivityTest {

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void freshInstallShowsOnboardingThenLanding() {
        SetupActivity activity = Screens.launch();
        assertEquals(R.id.onboardingFragment, Screens.destination(activity));

        Screens.click(activity, R.id.start_button);
        // The flag is written during the click's own idle, before the landing screen is waited
        // for.
        assertFalse(PrefsInteractor.getFirstAppOpen(activity));
        Screens.waitForScreen(activity, R.id.landingFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signup_button).getVisibility());
    }
}
