/*
 * Bike computer API commands. receiveApiCmd selects one by its ordinal, so the order of constants
 * matters.
 */
package com.belnolix.fitblekit.Protocol.BikeComputer;

public enum FBKBikeComputerCmd {
    BikeComputerCmdSetTime,
    BikeComputerCmdGetFitList,
    BikeComputerCmdGetFitFile,
    BikeComputerCmdDeleteFit,
    BikeComputerCmdDeleteFitHis,
    BikeComputerCmdDeleteFitAll,
    BikeComputerCmdSetZone,
}
