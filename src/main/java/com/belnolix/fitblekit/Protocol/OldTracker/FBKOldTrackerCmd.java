package com.belnolix.fitblekit.Protocol.OldTracker;

/**
 * @class  FBKOldTrackerCmd
 * @brief  老版本手环API
 */
public enum  FBKOldTrackerCmd {
    /**
     * Ordinal order is the API source index; receiveApiCmd maps by values()[source], so never
     * reorder or insert entries in the middle.
     */
    OldTrackerCmdSetUserInfo,               ///< 设置用户信息
    OldTrackerCmdSetSleepInfo,              ///< 设置睡眠信息
    OldTrackerCmdSetBikeInfo,               ///< 设置周长信息
    OldTrackerCmdGetTotalRecord,            ///< 同步总记录，包括睡眠，骑行和运动模式
    OldTrackerCmdResetName,                 ///< 重新命名设备名称
}
