/*
 * Lists the arm-band API commands. FBKProtocolArmBand.receiveApiCmd turns an int into a constant
 * by its position in values(), so reordering or inserting constants changes which command each
 * number sends.
 */
package com.belnolix.fitblekit.Protocol.ArmBand;

public enum FBKArmBandCmd {
    ArmBandCmdSetTime,
    ArmBandCmdOpenRealTImeSteps,
    ArmBandCmdMaxHR,
    ArmBandCmdEnterHRVMode,
    ArmBandCmdEnterSPO2Mode,
    ArmBandCmdEnterTemMode,
    ArmBandCmdSetHrvTime,
    ArmBandCmdGetDeviceSupport,
    ArmBandCmdGetTotalRecord,
    ArmBandCmdGetStepRecord,
    ArmBandCmdGetHRRecord,

    ArmBandCmdSetShock,//震动
    ArmBandCmdGetShock,//震动
    ArmBandCmdCloseShock,//震动
    ArmBandCmdMaxInterval,//检测间隔
    ArmBandCmdLightSwitch,//灯光开关
    ArmBandCmdGetMacAddress,//获取MAC
    ArmBandCmdGetVersion,//获取版本号
    ArmBandCmdEnterOTA,//进入OTA模式

}
