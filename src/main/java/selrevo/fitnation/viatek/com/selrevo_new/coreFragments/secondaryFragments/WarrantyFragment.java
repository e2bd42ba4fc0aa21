/*
 * Shows the static warranty screen by inflating its layout, with no state or listeners.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public class WarrantyFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to the container, which the fragment manager does itself.
        return inflater.inflate(R.layout.fragment_warranty, container, false);
    }
}
