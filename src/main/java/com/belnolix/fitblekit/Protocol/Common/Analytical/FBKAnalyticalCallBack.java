/*
 * Callback through which a parser hands back decoded data tagged with an FBKResultType.
 */
package com.belnolix.fitblekit.Protocol.Common.Analytical;

public interface FBKAnalyticalCallBack {

    void bleAnalyticalData(Object data, FBKResultType type, FBKAnalytical analytical);

}
