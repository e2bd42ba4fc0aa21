/*
 * Receives the computed cadence per minute, and speed with per-sample distance, each with the API
 * instance that produced it.
 */
package com.belnolix.fitblekit.API.Cadence;

import com.belnolix.fitblekit.API.Base.FBKApiBsaeCallBack;

/**
 * 类名：FBKApiCadenceCallBack <p>
 * 描述：踏频接口回调 <p>
 */
public interface FBKApiCadenceCallBack extends FBKApiBsaeCallBack {
    void getCadence(double cadence, FBKApiCadence fbkApi);
    void getSpeed(double speed, double distance, FBKApiCadence fbkApi);
}
