/*
 * Callbacks the presenter invokes on the product selection screen: the location-settings outcome
 * and a successfully added product.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.productSelection;

import com.google.android.gms.common.api.Status;

import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;

public interface ProductSelectionView extends BaseView{

    void permission(Status status, boolean result);

    void proceedAfterProduct(String product);

}
