/*
 * Result kinds that tag each payload passed to FBKAnalyticalCallBack.bleAnalyticalData, covering
 * device replies, real-time readings, record and sync data, hub settings, and further device
 * replies.
 */
package com.belnolix.fitblekit.Protocol.Common.Analytical;

/**
 * ordinal() follows declaration order, so inserting a constant in the middle shifts the ordinal of
 * every constant after it.
 */
public enum FBKResultType {
    ResultSendSuseed,//发送数据成功
    ResultAck,
    ResultPower,
    ResultFirmVersion,
    ResultHardVersion,
    ResultSoftVersion,
    ResultFindPhone,
    ResultTakePhoto,
    ResultMusicStatus,
    ResultLastSyncTime,
    ResultDeviceVersion,

    /**
     *  Real time data.
     */
    ResultRealTimeHR,
    ResultRealTimeSteps,
    ResultRTStepFrequency,
    ResultRTTem,
    ResultRTSPO2,
    ResultHRVData,
    ResultRTFistInfo,
    ResultRTWeight,


    //Record data.
    ResultRecordData,


    ResultFitList,
    ResultFitData,
    ResultSyncing,
    /**
     * hub
     */
    ResultHubLoginStatus,
    ResultHubLoginPw,
    ResultlHubWifiWorkMode,
    ResultHubWifiSTA,
    ResultHubWifiSocket,
    ResultHubNetWorkMode,
    ResultHubRemark,
    ResultHubIpKey,
    ResultHubWifiList,
    ResultHubWifiStatus,
    ResultHub4GAPN,
    ResultHubSystemStatus,

    ResultSetShock,
    ResultGetShock,
    ResultCloseShock,
    ResultMaxInterval,
    ResultLightSwitch,
    ResultMacAddress,
    ResultAllVersion
}
