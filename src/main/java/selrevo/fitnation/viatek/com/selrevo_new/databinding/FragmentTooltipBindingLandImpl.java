/*
 * Passes straight to the portrait constructor, so the landscape root goes through the same id
 * table, three-slot array and LinearLayout cast.
 */
package selrevo.fitnation.viatek.com.selrevo_new.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the tooltip's landscape layout (layout-land/fragment_tooltip): its text beside the
 * close button. It holds the same views under the same ids as the portrait layout, so it binds them
 * as the portrait binding does.
 */
public class FragmentTooltipBindingLandImpl extends FragmentTooltipBindingImpl {

    public FragmentTooltipBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
