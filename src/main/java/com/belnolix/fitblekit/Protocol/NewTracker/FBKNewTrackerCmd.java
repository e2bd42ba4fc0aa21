/*
 * Tracker commands sent as ordinals and decoded with values()[code]; FBKProtocolNewScale also uses
 * NTrackerCmdSetTime's ordinal, 0, so reordering affects both.
 */
package com.belnolix.fitblekit.Protocol.NewTracker;

public enum FBKNewTrackerCmd {
    NTrackerCmdSetTime,            // 设置手表的时间
    NTrackerCmdSetUserInfo,            // 设置手表个人信息
    NTrackerCmdSetSleepInfo,           // 设置睡眠时间
    NTrackerCmdSetWaterInfo,           // 设置喝水信息
    NTrackerCmdSetSitInfo,             // 设置久坐信息
    NTrackerCmdSetNoticeInfo,          // 设置提醒信息
    NTrackerCmdSetAlarmInfo,           // 设置闹钟信息
    /**
     * In receiveApiCmd, bike, max heart rate and ANT settings take a Double, Integer and Integer
     * parameter.
     */
    NTrackerCmdSetBikeInfo,
    NTrackerCmdSetHRMax,
    NTrackerCmdSetANTInfo,

    NTrackerCmdOpenRealTImeSteps,      // 开启/关闭实时步数
    NTrackerCmdOpenTakePhoto,          // 开启/关闭拍照
    NTrackerCmdOpenHRMode,             // 开启/关闭心率模式
    NTrackerCmdOpenANCSMode,           // 开启/关闭ANCS

    NTrackerCmdGetDeviceSupport,       // 获取手表
    NTrackerCmdGetBeforeUtc,           // 获取上次关闭手表时的UTC
    NTrackerCmdGetTotalRecord,         // 获取摘要
    NTrackerCmdGetStepRecord,          // 获取详步
    NTrackerCmdGetSleepRecord,         // 获取睡眠数据
    NTrackerCmdGetHRRecord,            // 获取心率数据
    /**
     * Bike, train and everyday record requests take no parameter; each queues one request frame.
     */
    NTrackerCmdGetBikeRecord,
    NTrackerCmdGetTrainRecord,
    NTrackerCmdGetEverydayRecord,
}
