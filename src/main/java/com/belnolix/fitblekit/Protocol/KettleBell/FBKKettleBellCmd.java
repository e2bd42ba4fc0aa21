/*
 * Kettlebell commands, sent as ordinals and decoded by index, so order matters.
 */
package com.belnolix.fitblekit.Protocol.KettleBell;

public enum FBKKettleBellCmd {
    KettleBellCmdSetTime,       // 设置手表的时间
    KettleBellCmdGetTotalRecord,        // 获取摘要
}
