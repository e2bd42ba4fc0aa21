/*
 * Wraps an arm-band BLE controller as a public API. Each command method turns an FBKArmBandCmd
 * into its ordinal and passes it, with one argument, to the controller. Device results come back
 * through an inner controller callback, which maps each result type to a method of the caller's
 * FBKApiArmBandCallBack. HRV results are assembled across calls: enterHRVMode(true) clears the
 * stored heart rate and RRI list and turns collection on. While it is on, real-time heart-rate
 * results feed both values, and the HRV data result adds them to its map and turns collection off.
 * Temperature results pass through FBKTemAlgorithm before delivery.
 */
package com.belnolix.fitblekit.API.ArmBand;

import android.content.Context;

import com.belnolix.fitblekit.API.Base.FBKApiBsaeMethod;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceStatus;
import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceType;
import com.belnolix.fitblekit.Manager.FBKManagerController;
import com.belnolix.fitblekit.Manager.FBKManagerControllerCallBack;
import com.belnolix.fitblekit.Protocol.ArmBand.FBKArmBandCmd;
import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;
import com.belnolix.fitblekit.Tools.FBKTemAlgorithm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 类名:FBKApiArmBand
 * 用途:OLE臂带开放接口
 */
public class FBKApiArmBand extends FBKApiBsaeMethod {

    private static final String TAG = "FBKApiArmBand";

    /**
     * Converts raw temperature result maps into the map that is handed to armBandTemperature.
     */
    private FBKTemAlgorithm m_temAlgorithm;

    //回调接口
    protected FBKApiArmBandCallBack m_apiArmBandCallBack;

    /**
     * RRI values collected from real-time heart-rate results during an HRV session, kept in
     * arrival order; only enterHRVMode(true) clears it.
     */
    private List<String> m_rriArray;

    /**
     * True between enterHRVMode(true) and either enterHRVMode(false) or the next HRV data result;
     * heart rate and RRIs are recorded only while it is true.
     */
    private boolean m_isStartHRV;

    /**
     * Latest heart rate seen during the HRV session; each real-time result overwrites it, so the
     * HRV result reports the last value rather than an average.
     */
    private int m_hrvHeartRate;

    //构造方法
    public FBKApiArmBand(Context context, FBKApiArmBandCallBack callBack)
    {
        m_temAlgorithm = new FBKTemAlgorithm();

        m_rriArray = new ArrayList<String>();

        m_isStartHRV = false;

        m_hrvHeartRate = 0;

        // The callback field's initializer runs before this constructor body, so
        // m_managerControllerCallBack is already set here. A null callBack argument is stored as
        // is, and any later result would throw when it is called.
        m_managerController = new FBKManagerController(context, m_managerControllerCallBack);
        m_managerController.setDeviceType(FBKBleDeviceType.BleArmBand);

        m_apiArmBandCallBack = callBack;
    }

    //设置UTC时间
    public void setUTC(Date utc)
    {
        // The command id sent is the enum's ordinal, so reordering FBKArmBandCmd changes which
        // command every method here sends.
        int index = FBKArmBandCmd.ArmBandCmdSetTime.ordinal();
        m_managerController.receiveApiCmd(index, utc);
    }

    //设置最大心率
    public void setMaxHr(int maxHr)
    {
        int index = FBKArmBandCmd.ArmBandCmdMaxHR.ordinal();
        m_managerController.receiveApiCmd(index, maxHr);
    }

    //获取所有记录
    public void getArmBandRecord()
    {
        int index = FBKArmBandCmd.ArmBandCmdGetTotalRecord.ordinal();
        // Commands without a parameter pass an empty string as the argument.
        m_managerController.receiveApiCmd(index, "");
    }

    //设置进入HRV模式
    public void enterHRVMode(boolean flag)
    {
        int index = FBKArmBandCmd.ArmBandCmdEnterHRVMode.ordinal();
        m_managerController.receiveApiCmd(index, flag);

        // Starting HRV resets the stored heart rate and RRI list, so results never mix two
        // sessions. Leaving HRV mode keeps the collected values and stops collection.
        if (flag) {
            m_hrvHeartRate = 0;
            m_rriArray.clear();
        }
        m_isStartHRV = flag;
    }

    //进入SPO2模式
    public void enterSPO2Mode(boolean flag)
    {
        int index = FBKArmBandCmd.ArmBandCmdEnterSPO2Mode.ordinal();
        m_managerController.receiveApiCmd(index, flag);
    }

    //进入Temperature模式
    public void enterTemperatureMode(boolean flag)
    {
        int index = FBKArmBandCmd.ArmBandCmdEnterTemMode.ordinal();
        m_managerController.receiveApiCmd(index, flag);
    }

    //设置HRV检测时长
    public void setHrvTime(int time)
    {
        int index = FBKArmBandCmd.ArmBandCmdSetHrvTime.ordinal();
        m_managerController.receiveApiCmd(index, time);
    }

    //SetShock
    public void setShock(int sliderValue)
    {
        int index = FBKArmBandCmd.ArmBandCmdSetShock.ordinal();
        m_managerController.receiveApiCmd(index, sliderValue);
    }

    //GetShock
    public void getShock()
    {
        int index = FBKArmBandCmd.ArmBandCmdGetShock.ordinal();
        m_managerController.receiveApiCmd(index, "");
    }

    //CloseShock
    public void closeShock()
    {
        int index = FBKArmBandCmd.ArmBandCmdCloseShock.ordinal();
        m_managerController.receiveApiCmd(index, "");
    }

    //MaxInterval
    public void setMaxInterval(int interval)
    {
        int index = FBKArmBandCmd.ArmBandCmdMaxInterval.ordinal();
        m_managerController.receiveApiCmd(index, interval);
    }

    //LightSwitch
    public void setLightSwitch(boolean flag)
    {
        int index = FBKArmBandCmd.ArmBandCmdLightSwitch.ordinal();
        m_managerController.receiveApiCmd(index, flag);
    }

    //GetMacAddress
    public void getDeviceMacAddress()
    {
        int index = FBKArmBandCmd.ArmBandCmdGetMacAddress.ordinal();
        m_managerController.receiveApiCmd(index, "");
    }

    //GetVersion
    public void getDeviceVersion()
    {
        int index = FBKArmBandCmd.ArmBandCmdGetVersion.ordinal();
        m_managerController.receiveApiCmd(index, "");
    }

    //EnterOTA
    public void enterOTAMode()
    {
        int index = FBKArmBandCmd.ArmBandCmdEnterOTA.ordinal();
        m_managerController.receiveApiCmd(index, "");
    }

    /// 回调Controller对象
    //蓝牙状态回调
    protected FBKManagerControllerCallBack m_managerControllerCallBack = new FBKManagerControllerCallBack() {
        @Override
        public void bleConnectError(String errorInfo,FBKManagerController managerController) {
            m_apiArmBandCallBack.bleConnectError(errorInfo,FBKApiArmBand.this);
        }

        @Override
        public void bleConnectStatus(FBKBleDeviceStatus currentStatus,FBKManagerController managerController) {
            // The inherited connection flag is updated before the caller is notified, so it
            // already reflects currentStatus inside that callback.
            isConnected = isBleConnected(currentStatus);
            m_apiArmBandCallBack.bleConnectStatus(currentStatus,FBKApiArmBand.this);
        }

        // Write results are not forwarded to the caller.
        @Override
        public void bleWriteDataResult(boolean isSuccess,FBKManagerController managerController) {
        }

        //功能回调
        @Override
        public void bleConnectResult(Object ResultObj,int resultType,FBKManagerController managerController) {
            // resultType must be a valid FBKResultType ordinal, or this throws
            // ArrayIndexOutOfBoundsException; result types not matched below are ignored.
            FBKResultType type = FBKResultType.values()[resultType];
            if(type == FBKResultType.ResultPower){
                m_apiArmBandCallBack.batteryPower((Integer) ResultObj,FBKApiArmBand.this);
            }else if(type == FBKResultType.ResultFirmVersion){
                m_apiArmBandCallBack.firmwareVersion((String) ResultObj,FBKApiArmBand.this);
            }else if(type == FBKResultType.ResultHardVersion){
                m_apiArmBandCallBack.hardwareVersion((String) ResultObj,FBKApiArmBand.this);
            }else if(type == FBKResultType.ResultSoftVersion){
                m_apiArmBandCallBack.softwareVersion((String) ResultObj,FBKApiArmBand.this);
            }else if(type == FBKResultType.ResultRealTimeHR){//HR&RRI
                Map objectMap = (Map) ResultObj;

                if (m_isStartHRV){
                    // Expects heartRate as a numeric String, and a missing or non-numeric value
                    // throws. For example, {heartRate:"72", interval:["830","845"]} sets
                    // m_hrvHeartRate to 72 and appends both RRIs.
                    m_hrvHeartRate = Integer.valueOf((String)objectMap.get("heartRate"));

                    List<String> rriArray = (List)objectMap.get("interval");
                    // A result without an interval entry still updates the heart rate but adds no
                    // RRIs.
                    if (rriArray != null){
                        for (int i = 0;i < rriArray.size();i++){
                            m_rriArray.add(rriArray.get(i));
                        }
                    }
                }

                // The unmodified result map goes to the caller whether or not HRV collection is
                // on.
                m_apiArmBandCallBack.realTimeHeartRate(ResultObj,FBKApiArmBand.this);
            }else if(type == FBKResultType.ResultRTStepFrequency){
                m_apiArmBandCallBack.realTimeStepFrequency(ResultObj,FBKApiArmBand.this);
            }else if(type == FBKResultType.ResultRecordData){
                m_apiArmBandCallBack.armBandRecord(ResultObj,FBKApiArmBand.this);
            }else if(type == FBKResultType.ResultRTTem){
                // The caller receives the map computed by FBKTemAlgorithm, not the raw result.
                Map<String, String> temJson = m_temAlgorithm.algorithmBodyTemperature((Map) ResultObj);

                m_apiArmBandCallBack.armBandTemperature(temJson,FBKApiArmBand.this);
            }else if(type == FBKResultType.ResultRTSPO2){
                m_apiArmBandCallBack.armBandSPO2(ResultObj,FBKApiArmBand.this);
            }else if(type == FBKResultType.ResultHRVData){
                Map objectMap = (Map) ResultObj;
                // The device's HRV map is enriched in place with the session heart rate as a
                // String and with the field list itself, not a copy, so the caller holds the same
                // list that the next enterHRVMode(true) clears. If no real-time result arrived
                // during the session, heartRate is "0" and the list is empty.
                objectMap.put("heartRate", String.valueOf(m_hrvHeartRate));
                objectMap.put("RRIInterval", m_rriArray);

                m_apiArmBandCallBack.HRVResultData(ResultObj,FBKApiArmBand.this);

                // Ends collection so that later real-time results do not add to a finished
                // session.
                m_isStartHRV = false;
            }else if(type == FBKResultType.ResultSetShock){
                // Success is reported as true whenever this result arrives; the set-shock,
                // close-shock, max-interval and light-switch results never report false here.
                m_apiArmBandCallBack.setShockStatus(true,FBKApiArmBand.this);
            }else if(type == FBKResultType.ResultGetShock){
                m_apiArmBandCallBack.getShockStatus(ResultObj,FBKApiArmBand.this);
            }else if(type == FBKResultType.ResultCloseShock){
                m_apiArmBandCallBack.closeShockStatus(true,FBKApiArmBand.this);
            }else if(type == FBKResultType.ResultMaxInterval){
                m_apiArmBandCallBack.setMaxIntervalStatus(true,FBKApiArmBand.this);
            }else if(type == FBKResultType.ResultLightSwitch){
                m_apiArmBandCallBack.setLightSwitchStatus(true,FBKApiArmBand.this);
            }else if(type == FBKResultType.ResultMacAddress){
                m_apiArmBandCallBack.deviceMacAddress(ResultObj,FBKApiArmBand.this);
            }else if(type == FBKResultType.ResultAllVersion){
                m_apiArmBandCallBack.totalVersion(ResultObj,FBKApiArmBand.this);
            }
        }
    };

}
