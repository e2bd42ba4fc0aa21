/*
 * Boxing API commands, selected in receiveApiCmd by ordinal.
 */
package com.belnolix.fitblekit.Protocol.Boxing;

public enum FBKBoxingCmd {
    BoxingCmdSetTime,
    BoxingCmdGetTotalRecord,
}
