/*
 * Contract the bike connection screen implements: advancing after a connection and receiving the
 * discovered equipment list.
 */
package selrevo.fitnation.viatek.com.selrevo_new.setupFragments.bikeConnection;

import quaveza.santoble.BLEPeripheral;

import selrevo.fitnation.viatek.com.selrevo_new.base.BaseView;

import java.util.ArrayList;

public interface BikeConnectionView extends BaseView{

    void advanceToCore();

    void updateBikes(ArrayList<BLEPeripheral> bikeList, boolean hideList);

}
