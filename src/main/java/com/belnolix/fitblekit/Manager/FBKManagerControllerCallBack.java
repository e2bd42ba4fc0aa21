/*
 * Callbacks from FBKManagerController to its owner: errors, link and sync statuses, parsed
 * protocol results and each write's outcome. Each passes the controller itself, so one listener
 * can tell several devices apart.
 */
package com.belnolix.fitblekit.Manager;

import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceStatus;

public interface FBKManagerControllerCallBack {
    void bleConnectError(String error, FBKManagerController managerController);

    void bleConnectStatus(FBKBleDeviceStatus status, FBKManagerController managerController);

    /** resultType is the protocol's result ordinal (FBKResultType, or FBKKTBBQResultEnum for KTBBQ). */
    void bleConnectResult(Object result, int resultType, FBKManagerController managerController);

    void bleWriteDataResult(boolean isSuccess, FBKManagerController managerController);
}
