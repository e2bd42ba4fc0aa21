/*
 * Reports packet acknowledgements and the final record batch from FBKOldAnalytical to its owner.
 */
package com.belnolix.fitblekit.Protocol.OldTracker.Analytical;

import com.belnolix.fitblekit.Protocol.Common.Analytical.FBKResultType;

public interface FBKOldAnalyticalCallBack {
    void bleAnalyticalResult(Object result,int success,FBKResultType resultType,FBKOldAnalytical analytical);
}
