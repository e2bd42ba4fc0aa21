/*
 * Names the thermometer's frame types. FBKProtocolKTBBQ drops frames whose first byte is not below
 * the count of 14 constants here, so the order sets each type's code.
 */
package com.belnolix.fitblekit.Protocol.KTBBQ.Analytical;

/**
 * Thermometer results; the ordinal is the first byte of each frame the thermometer sends and the
 * result type FBKApiKTBBQ receives.
 */
public enum FBKKTBBQResultEnum {
    BBQDeviceMac,
    BBQDeviceVersion,
    BBQRealData,
    BBQTemAck,
    BBQTimeAck,
    BBQUnitAck,
    BBQGetUnit,
    BBQGetTem,
    BBQDeleteTem,
    BBQGetChannelTime,
    BBQReadyAlarm,
    BBQSetAlarm,
    BBQDeleteAlarm,
    BBQGetAlarm
}
