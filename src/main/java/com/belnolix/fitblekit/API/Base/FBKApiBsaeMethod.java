/*
 * Base of the device APIs: connect and disconnect pass straight to m_managerController, and its
 * callbacks report the outcome. Subclasses must assign m_managerController before either call,
 * because nothing in this class sets it.
 */
package com.belnolix.fitblekit.API.Base;

import android.bluetooth.BluetoothDevice;

import com.belnolix.fitblekit.Ble.FBKBleDevice.FBKBleDeviceStatus;
import com.belnolix.fitblekit.Manager.FBKManagerController;

/**
 * 类名：FBKApiBsaeMethod <p>
 * 描述：各设备接口的基类：连接、断开与连接状态 <p>
 */
public class FBKApiBsaeMethod {
    protected FBKManagerController m_managerController;
    /**
     * Starts false, and this class only reads it.
     */
    protected boolean isConnected = false;

    /**
     * 方法名：connectBluetooth <p>
     * 功 能：连接设备；结果经回调的 bleConnectStatus 返回 <p>
     */
    public void connectBluetooth(BluetoothDevice device) {
        m_managerController.connectBluetooth(device);
    }

    /**
     * 方法名：disconnectBle <p>
     * 功 能：断开设备 <p>
     */
    public void disconnectBle() {
        m_managerController.disconnectBle();
    }

    public boolean isConnected() {
        return isConnected;
    }

    /** Connected covers the link being up and the record sync states that run on it. */
    protected boolean isBleConnected(FBKBleDeviceStatus status) {
        return status == FBKBleDeviceStatus.BleConnected
                || status == FBKBleDeviceStatus.Blesynchronizing
                || status == FBKBleDeviceStatus.BleSyncOver;
    }
}
