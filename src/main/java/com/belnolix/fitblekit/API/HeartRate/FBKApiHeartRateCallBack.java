/*
 * Receives live heart-rate results and heart-rate record results as plain objects, together with
 * the API instance that produced them.
 */
package com.belnolix.fitblekit.API.HeartRate;

import com.belnolix.fitblekit.API.Base.FBKApiBsaeCallBack;

/**
 * 类名：FBKApiHeartRateCallBack <p>
 * 描述：心率接口回调 <p>
 */
public interface FBKApiHeartRateCallBack extends FBKApiBsaeCallBack {
    void realTimeHeartRate(Object result, FBKApiHeartRate fbkApi);
    void heartRateRecord(Object result, FBKApiHeartRate fbkApi);
}
