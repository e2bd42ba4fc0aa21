/*
 * Lists the hub configuration commands in wire order. FBKProtocolHubConfig turns the index it
 * receives into the command byte 0x40 plus the constant's ordinal, so HubConfigCmdLogin is 0x40
 * and HubConfigCmdSystemStatus is 0x57.
 */
package com.belnolix.fitblekit.Protocol.HubConfig;

/**
 * Hub configuration commands, sent by ordinal; on the wire each is the code 0x40 + ordinal, and
 * the hub answers a query under the same code.
 */
public enum FBKHubConfigCmd {
    /**
     * Reordering or inserting constants shifts every later command byte, since the ordinal is the
     * code.
     */
    HubConfigCmdLogin,
    HubConfigCmdGetPassword,
    HubConfigCmdSetPassword,
    HubConfigCmdGetWifiMode,
    HubConfigCmdSetWifiMode,
    HubConfigCmdGetWifiSTA,
    HubConfigCmdSetWifiSTA,
    HubConfigCmdGetWifiSocket,
    HubConfigCmdSetWifiSocket,
    HubConfigCmdGetNetWorkMode,
    HubConfigCmdSetNetWorkMode,
    HubConfigCmdGetRemark,
    HubConfigCmdSetRemark,
    HubConfigCmdGetIpKey,
    HubConfigCmdScanWifi,
    HubConfigCmdRestart,
    HubConfigCmdReset,
    HubConfigCmdGetWifiStatus,
    HubConfigCmdGet4GAPN,
    HubConfigCmdSet4GAPN,
    HubConfigCmdDataType,
    HubConfigCmdScanSwitch,
    HubConfigCmdScanInfo,
    HubConfigCmdSystemStatus
}
