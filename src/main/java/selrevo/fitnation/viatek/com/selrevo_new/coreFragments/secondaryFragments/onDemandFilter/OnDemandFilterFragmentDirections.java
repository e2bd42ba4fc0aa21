/*
 * Supplies the NavDirections that lead from the filter screen to the on-demand screen: an
 * ActionOnlyNavDirections holding only the action id, with no arguments. OnDemandFilterFragment's
 * show button uses it.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.onDemandFilter;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public class OnDemandFilterFragmentDirections {
    private OnDemandFilterFragmentDirections() { }

    @NonNull
    public static NavDirections filterToOndemand() {
        return new ActionOnlyNavDirections(R.id.filter_to_ondemand);
    }
}
