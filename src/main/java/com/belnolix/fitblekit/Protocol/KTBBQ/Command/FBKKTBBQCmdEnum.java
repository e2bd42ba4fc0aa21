/*
 * Names the thermometer's 13 commands. FBKProtocolKTBBQ sends the ordinal as the first byte, so
 * GetMacAddress is 0 and GetAlarmTime is 12.
 */
package com.belnolix.fitblekit.Protocol.KTBBQ.Command;

/**
 * Thermometer commands; the ordinal is the command code on the wire.
 */
public enum FBKKTBBQCmdEnum {
    GetMacAddress,
    GetVersion,
    EnterOTAMode,
    SetBBQTemperature,
    SetBBQTime,
    SetBBQUnits,
    GetBBQUnits,
    GetBBQTemperature,
    DeleteTemperature,
    ReadyAlarm,
    SetAlarmTime,
    DeleteAlarmTime,
    GetAlarmTime
}
