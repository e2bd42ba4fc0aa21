/*
 * Gives an app a command-and-callback interface to a KTBBQ Bluetooth device by wrapping one
 * FBKManagerController set to the BleKTBBQ device type. Each public request method builds a
 * FBKKTBBQCmdValue, or passes an empty string for commands with no arguments, and hands it to
 * receiveApiCmd with the ordinal of its FBKKTBBQCmdEnum command. The controller reports back
 * through m_managerControllerCallBack, which turns a result ordinal into a FBKKTBBQResultEnum and
 * calls the matching typed method on the app's FBKApiKTBBQCallBack. The inherited isConnected flag
 * is the only state the listener updates, so requests rely on the constructor having created the
 * controller first.
 */
package com.belnolix.fitblekit.API.KTBBQ;

import android.content.Context;

import com.belnolix.fitblekit.API.Base.FBKApiBsaeMethod;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceStatus;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceType;
import com.belnolix.fitblekit.Manager.FBKManagerController;
import com.belnolix.fitblekit.Manager.FBKManagerControllerCallBack;
import com.belnolix.fitblekit.Protocol.KTBBQ.Analytical.FBKKTBBQResultEnum;
import com.belnolix.fitblekit.Protocol.KTBBQ.Command.FBKKTBBQCmdEnum;
import com.belnolix.fitblekit.Protocol.KTBBQ.Parameter.FBKKTBBQCmdValue;
import com.belnolix.fitblekit.Protocol.KTBBQ.Parameter.FBKKTBBQResultValue;

/**
 @interface FBKApiKTBBQ
 */

public class FBKApiKTBBQ extends FBKApiBsaeMethod {

    /**
     * Receives every forwarded event; it is dereferenced without a null check, so a null callback
     * throws NullPointerException on the first status, error or result event.
     */
    protected FBKApiKTBBQCallBack m_apiKTBBQCallBack;

    public FBKApiKTBBQ(Context context, FBKApiKTBBQCallBack apiKTBBQCallBack) {
        // Instance field initializers run before the constructor body, so
        // m_managerControllerCallBack is already non-null when it is handed to the controller
        // here.
        m_managerController = new FBKManagerController(context, m_managerControllerCallBack);
        m_managerController.setDeviceType(FBKBleDeviceType.BleKTBBQ);

        m_apiKTBBQCallBack = apiKTBBQCallBack;
    }

    /**
     bluetooth manager controller callbacks
     */
    protected FBKManagerControllerCallBack m_managerControllerCallBack = new FBKManagerControllerCallBack() {
        @Override
        public void bleConnectStatus(FBKBleDeviceStatus bleConnectStatus, FBKManagerController managerController) {

            // The flag is updated before the app is notified, so code inside the app's
            // bleConnectStatus already sees the new connection state.
            isConnected = isBleConnected(bleConnectStatus);
            m_apiKTBBQCallBack.bleConnectStatus(bleConnectStatus, FBKApiKTBBQ.this);
        }

        // Write outcomes are not forwarded; the app gets no notice of a failed write.
        @Override
        public void bleWriteDataResult(boolean success, FBKManagerController managerController) {

        }

        @Override
        public void bleConnectError(String errorMsg, FBKManagerController managerController) {

            m_apiKTBBQCallBack.bleConnectError(errorMsg, FBKApiKTBBQ.this);
        }


        /**
         analytical result handling

         @param data analytical result
         @param resultType analytical result enum ordinal
         @param managerController m_managerController object
         */
        @Override
        public void bleConnectResult(Object data, int resultType, FBKManagerController managerController) {

            // resultType must be a valid FBKKTBBQResultEnum ordinal, otherwise values() indexing
            // throws ArrayIndexOutOfBoundsException; reordering that enum changes which branch
            // each incoming result reaches.
            FBKKTBBQResultEnum resultEnum = FBKKTBBQResultEnum.values()[resultType];

            // The MAC and version checks are separate ifs outside the else-if chain below, and
            // they pass data through as a raw Object without a cast.
            if (resultEnum == FBKKTBBQResultEnum.BBQDeviceMac) {
                m_apiKTBBQCallBack.deviceMacAddress(data, FBKApiKTBBQ.this);
            }

            if (resultEnum == FBKKTBBQResultEnum.BBQDeviceVersion) {
                m_apiKTBBQCallBack.deviceVersion(data, FBKApiKTBBQ.this);
            }

            if (resultEnum == FBKKTBBQResultEnum.BBQRealData) {
                m_apiKTBBQCallBack.realTimeData(data, FBKApiKTBBQ.this);

            } else if (resultEnum == FBKKTBBQResultEnum.BBQTemAck) {
                // The cast throws ClassCastException if the controller delivers anything other
                // than a FBKKTBBQResultValue for this result type; the same holds for every cast
                // below.
                FBKKTBBQResultValue resultValue = (FBKKTBBQResultValue)data;
                m_apiKTBBQCallBack.setTemperatureResult(resultValue.isStatus(),resultValue.getChannelId(), resultValue.isMax(),FBKApiKTBBQ.this);

            } else if (resultEnum == FBKKTBBQResultEnum.BBQTimeAck) {
                FBKKTBBQResultValue resultValue = (FBKKTBBQResultValue)data;
                m_apiKTBBQCallBack.setTimeResult(resultValue.isStatus(),resultValue.getChannelId(),FBKApiKTBBQ.this);

            } else if (resultEnum == FBKKTBBQResultEnum.BBQUnitAck) {
                FBKKTBBQResultValue resultValue = (FBKKTBBQResultValue)data;
                m_apiKTBBQCallBack.setUnitResult(resultValue.isStatus(),resultValue.getChannelId(),FBKApiKTBBQ.this);

            } else if (resultEnum == FBKKTBBQResultEnum.BBQGetUnit) {
                FBKKTBBQResultValue resultValue = (FBKKTBBQResultValue)data;
                // getValue() is used as an FBKKTBBQUnits ordinal, matching the encoding in
                // setBBQUnit: 0 gives C, 1 gives F, and any other value throws
                // ArrayIndexOutOfBoundsException.
                FBKKTBBQUnits flag = FBKKTBBQUnits.values()[resultValue.getValue()];
                m_apiKTBBQCallBack.getUnitResult(flag,resultValue.getChannelId(),FBKApiKTBBQ.this);

            } else if (resultEnum == FBKKTBBQResultEnum.BBQGetTem) {
                FBKKTBBQResultValue resultValue = (FBKKTBBQResultValue)data;
                m_apiKTBBQCallBack.getTemperatureResult(resultValue.getValue(), resultValue.getChannelId(), resultValue.isMax(),FBKApiKTBBQ.this);

            } else if (resultEnum == FBKKTBBQResultEnum.BBQDeleteTem) {
                FBKKTBBQResultValue resultValue = (FBKKTBBQResultValue)data;
                m_apiKTBBQCallBack.deleteTemperatureResult(resultValue.isStatus(),resultValue.getChannelId(),resultValue.isMax(),FBKApiKTBBQ.this);

            } else if (resultEnum == FBKKTBBQResultEnum.BBQGetChannelTime) {

            } else if (resultEnum == FBKKTBBQResultEnum.BBQReadyAlarm) {
                FBKKTBBQResultValue resultValue = (FBKKTBBQResultValue)data;
                m_apiKTBBQCallBack.readyAlarmResult(resultValue.isStatus(), FBKApiKTBBQ.this);

            } else if (resultEnum == FBKKTBBQResultEnum.BBQSetAlarm) {
                FBKKTBBQResultValue resultValue = (FBKKTBBQResultValue)data;
                m_apiKTBBQCallBack.setAlarmResult(resultValue.isStatus(), FBKApiKTBBQ.this);

            } else if (resultEnum == FBKKTBBQResultEnum.BBQDeleteAlarm) {
                FBKKTBBQResultValue resultValue = (FBKKTBBQResultValue)data;
                m_apiKTBBQCallBack.deleteAlarmResult(resultValue.isStatus(), FBKApiKTBBQ.this);

            } else if(resultEnum == FBKKTBBQResultEnum.BBQGetAlarm) {
                FBKKTBBQResultValue resultValue = (FBKKTBBQResultValue)data;
                // Evaluates to true only when the alarm number is 0; for example, getAlarmNo()
                // returning 3 passes false to getAlarmResult.
                boolean isAlarmNoZero = (resultValue.getAlarmNo() == 0) ? true : false;
                m_apiKTBBQCallBack.getAlarmResult(resultValue.isStatus(),isAlarmNoZero,resultValue.getValue(), FBKApiKTBBQ.this);

            }
        }
    };

    /**
     device abnormality calibration value parameter

     @param selectedGroup group option
     @param selectedChild subset option
     @param defaultValue default value
     */
    public void editDefaultPara(int selectedGroup, int selectedChild, int defaultValue) {

        // Forwarded unchanged; the values are not validated here.
        m_managerController.editDefaultPara(selectedGroup, selectedChild, defaultValue);
    }

    /**
     get device MAC address
     */
    public void getMacAddress() {

        // Commands without arguments pass an empty string as the parameter; the controller
        // identifies the command only by its enum ordinal, so FBKKTBBQCmdEnum order must stay
        // stable.
        m_managerController.receiveApiCmd(FBKKTBBQCmdEnum.GetMacAddress.ordinal(),"");
    }

    /**
     get device version
     */
    public void getDeviceVersion() {

        m_managerController.receiveApiCmd(FBKKTBBQCmdEnum.GetVersion.ordinal(),"");
    }

    /**
     enter OTA mode
     */
    public void enterOTAMode() {

        m_managerController.receiveApiCmd(FBKKTBBQCmdEnum.EnterOTAMode.ordinal(),"");
    }

    /**
     set the temperature of the channel

     @param value value of temperature
     @param channelId channel ID
     @param isMax temperature type
     */
    public void setBBQTemperature(int value, int channelId, boolean isMax) {

        FBKKTBBQCmdValue kTBBQCmdValue = new FBKKTBBQCmdValue();
        kTBBQCmdValue.setValue(value);
        kTBBQCmdValue.setChannelId(channelId);
        // isMax is encoded as valueStatus 1 and otherwise 0; for example, setBBQTemperature(200,
        // 2, true) sends value 200, channel 2, status 1.
        if (isMax) {
            kTBBQCmdValue.setValueStatus(1);
        } else {
            kTBBQCmdValue.setValueStatus(0);
        }

        m_managerController.receiveApiCmd(FBKKTBBQCmdEnum.SetBBQTemperature.ordinal(),kTBBQCmdValue);
    }

    /**
     set the time of the channel

     @param value value of time
     @param channelId channel ID
     */
    public void setBBQTime(int value, int channelId) {

        FBKKTBBQCmdValue kTBBQCmdValue = new FBKKTBBQCmdValue();
        kTBBQCmdValue.setValue(value);
        kTBBQCmdValue.setChannelId(channelId);
        // Time requests have no max or min variant, so the status is fixed at 0.
        kTBBQCmdValue.setValueStatus(0);

        m_managerController.receiveApiCmd(FBKKTBBQCmdEnum.SetBBQTime.ordinal(),kTBBQCmdValue);
    }

    /**
     set temperature unit of channel

     @param flag temperature unit
     @param channelId channel ID
     */
    public void setBBQUnit(FBKKTBBQUnits flag, int channelId) {

        FBKKTBBQCmdValue kTBBQCmdValue = new FBKKTBBQCmdValue();
        // The unit is sent as its ordinal, C as 0 and F as 1. This is the same mapping the
        // BBQGetUnit branch uses to decode replies.
        kTBBQCmdValue.setValue(flag.ordinal());
        kTBBQCmdValue.setChannelId(channelId);
        kTBBQCmdValue.setValueStatus(0);

        m_managerController.receiveApiCmd(FBKKTBBQCmdEnum.SetBBQUnits.ordinal(),kTBBQCmdValue);
    }

    /**
     get temperature unit of channel

     @param channelId channel ID
     */
    public void getBBQUnit(int channelId) {

        FBKKTBBQCmdValue kTBBQCmdValue = new FBKKTBBQCmdValue();
        // A query carries a fixed value of 1 and status 0; the device's answer reaches the app
        // through the BBQGetUnit branch and getUnitResult.
        kTBBQCmdValue.setValue(1);
        kTBBQCmdValue.setChannelId(channelId);
        kTBBQCmdValue.setValueStatus(0);

        m_managerController.receiveApiCmd(FBKKTBBQCmdEnum.GetBBQUnits.ordinal(),kTBBQCmdValue);
    }

    /**
     get the temperature of the channel

     @param channelId channel ID
     @param isMax temperature type
     */
    public void getBBQTemperature(int channelId, boolean isMax) {

        FBKKTBBQCmdValue kTBBQCmdValue = new FBKKTBBQCmdValue();
        // Value is fixed at 1 as in the other queries, while isMax selects status 1 or 0; the
        // reply comes back through the BBQGetTem branch with its own isMax.
        kTBBQCmdValue.setValue(1);
        kTBBQCmdValue.setChannelId(channelId);
        if (isMax) {
            kTBBQCmdValue.setValueStatus(1);
        } else {
            kTBBQCmdValue.setValueStatus(0);
        }

        m_managerController.receiveApiCmd(FBKKTBBQCmdEnum.GetBBQTemperature.ordinal(),kTBBQCmdValue);
    }

    /**
     delete the temperature of the channel

     @param channelId channel ID
     @param isMax temperature type
     */
    public void deleteBBQTemperature(int channelId, boolean isMax) {

        FBKKTBBQCmdValue kTBBQCmdValue = new FBKKTBBQCmdValue();
        // Deletion also sends a fixed value of 1, and isMax selects which stored temperature of
        // the channel the command targets.
        kTBBQCmdValue.setValue(1);
        kTBBQCmdValue.setChannelId(channelId);
        if (isMax) {
            kTBBQCmdValue.setValueStatus(1);
        } else {
            kTBBQCmdValue.setValueStatus(0);
        }

        m_managerController.receiveApiCmd(FBKKTBBQCmdEnum.DeleteTemperature.ordinal(),kTBBQCmdValue);
    }

    /**
     ready to set alarm time
     */
    public void readyAlarm() {

        FBKKTBBQCmdValue kTBBQCmdValue = new FBKKTBBQCmdValue();
        kTBBQCmdValue.setValue(1);
        // Alarm commands take no channel argument, so channel 1 is hard-coded in each of the four
        // alarm methods.
        kTBBQCmdValue.setChannelId(1);
        kTBBQCmdValue.setValueStatus(0);

        m_managerController.receiveApiCmd(FBKKTBBQCmdEnum.ReadyAlarm.ordinal(),kTBBQCmdValue);
    }

    /**
     set alarm time

     @param time alarm time
     */
    public void setAlarmTime(int time) {

        FBKKTBBQCmdValue kTBBQCmdValue = new FBKKTBBQCmdValue();
        kTBBQCmdValue.setValue(time);
        kTBBQCmdValue.setChannelId(1);
        // Unlike the other alarm commands, which send status 0, setting the alarm time sends
        // status 1 together with the caller's time value.
        kTBBQCmdValue.setValueStatus(1);

        m_managerController.receiveApiCmd(FBKKTBBQCmdEnum.SetAlarmTime.ordinal(),kTBBQCmdValue);
    }

    /**
     delete alarm time
     */
    public void deleteAlarmTime() {

        FBKKTBBQCmdValue kTBBQCmdValue = new FBKKTBBQCmdValue();
        // Deleting sends value 0, whereas the ready and get alarm commands send 1.
        kTBBQCmdValue.setValue(0);
        kTBBQCmdValue.setChannelId(1);
        kTBBQCmdValue.setValueStatus(0);

        m_managerController.receiveApiCmd(FBKKTBBQCmdEnum.DeleteAlarmTime.ordinal(),kTBBQCmdValue);
    }

    /**
     get the alarm time
     */
    public void getAlarmTime() {

        FBKKTBBQCmdValue kTBBQCmdValue = new FBKKTBBQCmdValue();
        // The reply arrives through the BBQGetAlarm branch, which reports whether the returned
        // alarm number is 0 together with the returned value.
        kTBBQCmdValue.setValue(1);
        kTBBQCmdValue.setChannelId(1);
        kTBBQCmdValue.setValueStatus(0);

        m_managerController.receiveApiCmd(FBKKTBBQCmdEnum.GetAlarmTime.ordinal(),kTBBQCmdValue);
    }
}
