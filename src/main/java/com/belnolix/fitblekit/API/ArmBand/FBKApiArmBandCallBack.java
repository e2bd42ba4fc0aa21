package com.belnolix.fitblekit.API.ArmBand;

import com.belnolix.fitblekit.API.Base.FBKApiBsaeCallBack;

/**
 * 类名:FBKApiArmBandCallBack
 * 用途:OLE臂带开放回调接口
 */
public interface FBKApiArmBandCallBack extends FBKApiBsaeCallBack {

   //实时心率回调
    void realTimeHeartRate(Object object,FBKApiArmBand armband);

    //实时计步频率回调
    void realTimeStepFrequency(Object object,FBKApiArmBand armband);

    //OLE臂带记录
    void armBandRecord(Object object,FBKApiArmBand armband);

    //OLE臂带体温
    void armBandTemperature(Object object,FBKApiArmBand armband);

    //OLE臂带SPO2
    void armBandSPO2(Object object,FBKApiArmBand armband);

    //HRV 结果数据
    void HRVResultData(Object object,FBKApiArmBand armband);

    //SetShock
    void setShockStatus(boolean isSuccess,FBKApiArmBand armband);

    //GetShock
    void getShockStatus(Object object,FBKApiArmBand armband);

    //CloseShock
    void closeShockStatus(boolean isSuccess,FBKApiArmBand armband);

    //MaxInterval
    void setMaxIntervalStatus(boolean isSuccess,FBKApiArmBand armband);

    //LightSwitch
    void setLightSwitchStatus(boolean isSuccess,FBKApiArmBand armband);

    //MacAddress
    void deviceMacAddress(Object object,FBKApiArmBand armband);

    //Total Version
    void totalVersion(Object object,FBKApiArmBand armband);

}
