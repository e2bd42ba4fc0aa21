/*
 * Callback that receives each outgoing byte packet together with the FBKSendCommand sending it.
 */
package com.belnolix.fitblekit.Protocol.Common.Command;

public interface FBKSendCmdCallBack {

    void writeBleData(byte[] sendData, FBKSendCommand fbkSendCommand);

}
