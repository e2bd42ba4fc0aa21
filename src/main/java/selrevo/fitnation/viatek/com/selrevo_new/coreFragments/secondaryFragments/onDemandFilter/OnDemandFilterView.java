/*
 * View contract with one callback that receives the filter value lists the presenter builds.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.onDemandFilter;

import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;

import java.util.ArrayList;

public interface OnDemandFilterView extends BaseView {

    void fillFilters(ArrayList<ArrayList<String>> filterField);

}
