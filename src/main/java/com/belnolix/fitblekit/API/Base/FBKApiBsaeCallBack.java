/*
 * Callbacks shared by every device API: link errors, status changes, battery level and the three
 * version strings. Each one passes back the API object that raised it, so one listener can serve
 * several devices.
 */
package com.belnolix.fitblekit.API.Base;

import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceStatus;

/**
 * 类名：FBKApiBsaeCallBack <p>
 * 描述：各设备接口共用的回调（连接与设备信息） <p>
 */
public interface FBKApiBsaeCallBack {
    void bleConnectError(String error, FBKApiBsaeMethod apiBsaeMethod);

    void bleConnectStatus(FBKBleDeviceStatus connectStatus, FBKApiBsaeMethod apiBsaeMethod);

    void batteryPower(int power, FBKApiBsaeMethod apiBsaeMethod);

    void firmwareVersion(String version, FBKApiBsaeMethod apiBsaeMethod);

    void hardwareVersion(String version, FBKApiBsaeMethod apiBsaeMethod);

    void softwareVersion(String version, FBKApiBsaeMethod apiBsaeMethod);
}
