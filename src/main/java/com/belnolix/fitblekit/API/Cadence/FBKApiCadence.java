/*
 * Wraps a manager controller set to the cadence device type and turns its callbacks into
 * cadence-specific events for the caller. Connection errors and status pass straight through. A
 * disconnect also wipes the speed and cadence baselines in m_cadenceData, so the next connection
 * starts fresh. Battery and version results are cast and forwarded. Every other result is treated
 * as a raw counter map, run through m_cadenceData, and reported as cadence or as speed plus
 * distance only when the computed values are not negative.
 */
package com.belnolix.fitblekit.API.Cadence;

import android.content.Context;

import com.belnolix.fitblekit.API.Base.FBKApiBsaeMethod;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceStatus;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceType;
import com.belnolix.fitblekit.Manager.FBKManagerController;
import com.belnolix.fitblekit.Manager.FBKManagerControllerCallBack;
import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;

import java.util.Map;

/**
 * 类名：FBKApiCadence <p>
 * 描述：踏频接口类 <p>
 */
public class FBKApiCadence extends FBKApiBsaeMethod {
    private static final String TAG = "FBKApiCadence";
    private FBKCadenceData m_cadenceData;
    protected FBKApiCadenceCallBack m_apiCadenceCallBack;
    private double whellDiameter;

    public FBKApiCadence(Context context, FBKApiCadenceCallBack apiCadenceCallBack) {
        // The callback field is assigned by its initializer before this constructor body runs, so
        // the controller receives a non-null listener.
        m_managerController = new FBKManagerController(context, m_managerControllerCallBack);
        m_managerController.setDeviceType(FBKBleDeviceType.BleCadence);
        this.m_apiCadenceCallBack = apiCadenceCallBack;
        m_cadenceData = new FBKCadenceData();
    }

    /**
     * 方法名：setWhellDiameter <p>
     * 功 能：设置轮径 <p>
     * 参 数：_whellDiameter : 轮径长度 <p>
     */
    public void setWhellDiameter(double _whellDiameter) {
        this.whellDiameter = _whellDiameter;
        // The calculator keeps its own copy of the diameter, and that copy is the one its speed
        // and distance math reads.
        m_cadenceData.setWhellDiameter(_whellDiameter);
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
            m_apiCadenceCallBack.bleConnectError(error, FBKApiCadence.this);
        }

        @Override
        public void bleConnectStatus(FBKBleDeviceStatus status, FBKManagerController controller) {
            isConnected = isBleConnected(status);
            if (!isConnected) {
                // With both baselines dropped, the first sample after reconnecting is only stored:
                // it yields -1 and so produces no callback.
                m_cadenceData.clearSpeedData();
                m_cadenceData.clearCadenceData();
            }
            m_apiCadenceCallBack.bleConnectStatus(status, FBKApiCadence.this);
        }

        @Override
        public void bleConnectResult(Object result, int type, FBKManagerController controller) {
            // type is an ordinal of FBKResultType, so a value outside its range throws
            // ArrayIndexOutOfBoundsException.
            FBKResultType resultType = FBKResultType.values()[type];
            if (resultType == FBKResultType.ResultPower) {
                m_apiCadenceCallBack.batteryPower((Integer) result, FBKApiCadence.this);
            } else if ( resultType == FBKResultType.ResultFirmVersion) {
                m_apiCadenceCallBack.firmwareVersion((String) result, FBKApiCadence.this);
            } else if (resultType == FBKResultType.ResultHardVersion) {
                m_apiCadenceCallBack.hardwareVersion((String) result, FBKApiCadence.this);
            } else if (resultType == FBKResultType.ResultSoftVersion) {
              m_apiCadenceCallBack.softwareVersion((String) result, FBKApiCadence.this);
            } else {
                // Any result type not matched above must carry a map of string counter fields; a
                // result that is not a Map throws ClassCastException here.
                Map<String, String> deviceValue = (Map<String, String>) result;
                Map<String, String> resultValue = m_cadenceData.calculationDeviceData(deviceValue);
                if (resultValue.get("cadence") != null) {
                    double cadenceValue = Double.valueOf(resultValue.get("cadence"));
                    // Negative values, such as the -1.0 returned while no baseline sample exists,
                    // are withheld from the caller.
                    if (cadenceValue >= 0)
                        m_apiCadenceCallBack.getCadence(cadenceValue, FBKApiCadence.this);
                }
                if (resultValue.get("speed") != null) {
                    double speedValue = Double.valueOf(resultValue.get("speed"));
                    // The calculator always puts a distance entry, so it is present whenever speed
                    // is.
                    double distanceValue = Double.valueOf(resultValue.get("distance"));
                    if (speedValue >= 0 && distanceValue >= 0)
                        m_apiCadenceCallBack.getSpeed(speedValue, distanceValue, FBKApiCadence.this);
                }
            }
        }
    };
}
