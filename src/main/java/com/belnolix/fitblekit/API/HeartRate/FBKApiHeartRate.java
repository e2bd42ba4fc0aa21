/*
 * Exposes a heart-rate device through a manager controller set to the heart-rate device type.
 * Caller requests become command ordinals passed to receiveApiCmd, and the controller's callbacks
 * are mapped onto the caller's heart-rate callback. Battery and version results are cast before
 * forwarding; live heart-rate and record results pass through as plain objects, and other result
 * types are dropped. A connection status change updates the inherited isConnected flag before the
 * caller is told.
 */
package com.belnolix.fitblekit.API.HeartRate;

import android.content.Context;

import com.belnolix.fitblekit.API.Base.FBKApiBsaeMethod;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceStatus;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceType;
import com.belnolix.fitblekit.Manager.FBKManagerController;
import com.belnolix.fitblekit.Manager.FBKManagerControllerCallBack;
import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;
import com.belnolix.fitblekit.Protocol.OldTracker.FBKOldTrackerCmd;

/**
 * 类名：FBKApiHeartRate <p>
 * 描述：心率接口类 <p>
 */
public class FBKApiHeartRate extends FBKApiBsaeMethod {
    private static final String TAG = "FBKApiHeartRate";
    protected FBKApiHeartRateCallBack m_apiHeartRateCallBack;

    public FBKApiHeartRate(Context context, FBKApiHeartRateCallBack apiHeartRateCallBack) {
        // m_managerControllerCallBack is assigned by its initializer before this body runs, so it
        // is already set when passed here.
        m_managerController = new FBKManagerController(context, m_managerControllerCallBack);
        m_managerController.setDeviceType(FBKBleDeviceType.BleHeartRate);
        this.m_apiHeartRateCallBack = apiHeartRateCallBack;
    }

    /**
     * 方法名：getHeartRateRecord <p>
     * 功 能：获取心率记录 <p>
     */
    public void getHeartRateRecord() {
        // The command is sent as its FBKOldTrackerCmd ordinal with an empty string argument.
        int cmd = FBKOldTrackerCmd.OldTrackerCmdGetTotalRecord.ordinal();
        m_managerController.receiveApiCmd(cmd, "");
    }

    /**
     * 方法名：resetDeviceName <p>
     * 功 能：重置蓝牙设备名称 <p>
     */
    public void resetDeviceName(String name) {
        int cmd = FBKOldTrackerCmd.OldTrackerCmdResetName.ordinal();
        // The new name travels as the command's string argument.
        m_managerController.receiveApiCmd(cmd, name);
    }

    /**
     * 功能：蓝牙控制类回调
     */
    protected FBKManagerControllerCallBack m_managerControllerCallBack = new FBKManagerControllerCallBack() {
        @Override
        public void bleWriteDataResult(boolean result, FBKManagerController controller) {

        }

        @Override
        public void bleConnectError(String error, FBKManagerController controller) {
            m_apiHeartRateCallBack.bleConnectError(error, FBKApiHeartRate.this);
        }

        @Override
        public void bleConnectStatus(FBKBleDeviceStatus status, FBKManagerController controller) {
            isConnected = isBleConnected(status);
            m_apiHeartRateCallBack.bleConnectStatus(status, FBKApiHeartRate.this);
        }

        @Override
        public void bleConnectResult(Object result, int type, FBKManagerController controller) {
            // An out-of-range type ordinal throws ArrayIndexOutOfBoundsException.
            FBKResultType resultType = FBKResultType.values()[type];
            if (resultType == FBKResultType.ResultPower) {
                m_apiHeartRateCallBack.batteryPower((Integer) result, FBKApiHeartRate.this);
            } else if ( resultType == FBKResultType.ResultFirmVersion) {
                m_apiHeartRateCallBack.firmwareVersion((String) result, FBKApiHeartRate.this);
            } else if (resultType == FBKResultType.ResultHardVersion) {
                m_apiHeartRateCallBack.hardwareVersion((String) result, FBKApiHeartRate.this);
            } else if (resultType == FBKResultType.ResultSoftVersion) {
                m_apiHeartRateCallBack.softwareVersion((String) result, FBKApiHeartRate.this);
            } else if (resultType == FBKResultType.ResultRealTimeHR) {
                // Live and record results reach the caller uncast, so the receiver must know their
                // concrete type.
                m_apiHeartRateCallBack.realTimeHeartRate(result, FBKApiHeartRate.this);
            } else if (resultType == FBKResultType.ResultRecordData) {
                m_apiHeartRateCallBack.heartRateRecord(result, FBKApiHeartRate.this);
            }
        }
    };
}
