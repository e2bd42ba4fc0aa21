/*
 * Serial-port library stand-in (me.f1reking.serialportlib is served by no registry): told of the
 * bytes read from and written to an open port.
 */
package me.f1reking.serialportlib.listener;

public interface ISerialPortDataListener {

    void onDataReceived(byte[] bytes);

    void onDataSend(byte[] bytes);
}
