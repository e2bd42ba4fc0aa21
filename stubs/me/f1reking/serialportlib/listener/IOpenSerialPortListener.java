/*
 * Serial-port library stand-in (me.f1reking.serialportlib is served by no registry): told whether
 * a port opened.
 */
package me.f1reking.serialportlib.listener;

import java.io.File;

public interface IOpenSerialPortListener {

    void onSuccess(File device);

    void onFail(File device, Status status);
}
