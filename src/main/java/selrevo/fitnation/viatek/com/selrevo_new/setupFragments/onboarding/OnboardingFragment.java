/*
 * Inflates the onboarding layout and wires its start button; the fragment keeps no state of its
 * own.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.databinding.FragmentOnboardingBinding;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;

/**
 * First-run introduction, reached from landing on a fresh install. Starting marks the first open
 * as done and returns to landing, which then carries on with the previous user or the log-in.
 */
public class OnboardingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentOnboardingBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_onboarding, container, false);
        binding.startButton.setOnClickListener(v -> {
            // The flag is written before popping, so it is already stored when the screen below
            // resumes, and it stays stored across restarts.
            PrefsInteractor.setFirstAppOpen(requireContext(), false);
            // popBackStack returns to the destination below onboarding instead of navigating
            // forward, so no new copy of that screen is created.
            NavHostFragment.findNavController(this).popBackStack();
        });
        return binding.getRoot();
    }
}
