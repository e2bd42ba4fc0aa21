/*
 * Scale commands, passed as ordinals and decoded by values() index.
 */
package com.belnolix.fitblekit.Protocol.NewScale;

public enum FBKNewScaleCmd {
    NScaleCmdSetTime,          // 设置手表的时间
    NScaleCmdSetType,
    NScaleCmdSetUnit
}
