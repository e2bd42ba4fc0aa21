/*
 * Keeps one shared serial-port connection and passes its events on to registered listeners.
 * connect looks up the requested path among the ports the finder reports. It then builds a fresh
 * helper, wires its open and data callbacks, and opens the port. isConnected is set only by the
 * open-success callback and is cleared on each re-init and close, so connect is skipped and close
 * acts only while it is true. Listeners get numeric error codes: 1 port not found, 2 no
 * permission, 3 open failed, 0 any other open failure.
 */
package com.quaveza.serial_comm

import appdevice.adble.utility.ADConverter
import appdevice.adble.utility.ADLog
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import me.f1reking.serialportlib.SerialPortFinder
import me.f1reking.serialportlib.SerialPortHelper
import me.f1reking.serialportlib.entity.Device
import me.f1reking.serialportlib.listener.IOpenSerialPortListener
import me.f1reking.serialportlib.listener.ISerialPortDataListener
import me.f1reking.serialportlib.listener.Status

class SerialCommManager protected  constructor() {
    private val mSerialPortFinder = SerialPortFinder()
    private var mSerialPortManager = SerialPortHelper()
    /**
     * Copy-on-write list: each dispatch iterates a snapshot, so a listener may register or
     * unregister from inside a callback without disturbing the loop in progress.
     */
    private var mListeners = CopyOnWriteArrayList<SerialCommListener>()
    var isConnected = false
        private set

    companion object {
        /**
         * Created eagerly; since the constructor is protected, sharedManager is the access point.
         */
        private var _shared_spmanager_ = SerialCommManager()
        fun sharedManager(): SerialCommManager { return  _shared_spmanager_ }
        const val TAG = "SerialCommManager"
    }

    /**
     * Duplicates are ignored; returns this so registrations can be chained.
     */
    fun registerListener(listener: SerialCommListener): SerialCommManager {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener)
        }
        return this
    }

    fun unregisterListener(listener: SerialCommListener): SerialCommManager {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener)
        }
        return this
    }

    private fun findDevices(): List<Device>? {
        return mSerialPortFinder.devices
    }

    /**
     * Replaces the helper and resets isConnected, so each open starts disconnected with newly
     * attached callbacks.
     */
    private fun initSerialPortManager() {
        isConnected = false
        mSerialPortManager = SerialPortHelper()
        mSerialPortManager.setIOpenSerialPortListener(object : IOpenSerialPortListener {
            override fun onSuccess(device: File) {
                ADLog.i(TAG, "Serial Port Connected")
                isConnected = true
                mListeners.map { listener -> listener?.onConnected() }
            }

            override fun onFail(device: File, status: Status) {
                ADLog.i(TAG, "Serial Port Failed")
                // error codes: 2 = no read/write permission, 3 = open failed
                val errCode = if (status == Status.NO_READ_WRITE_PERMISSION) {
                    2
                } else if (status == Status.OPEN_FAIL) {
                    3
                } else {
                    0
                }
                mListeners.map { listener -> listener?.onError(errCode) }
            }
        })

        mSerialPortManager.setISerialPortDataListener(object : ISerialPortDataListener {
            override fun onDataReceived(bytes: ByteArray) {
                ADLog.i(TAG, "RCV %s", ADConverter.byteArrayToHexString(bytes))
                mListeners.map { listener -> listener?.onReceived(bytes) }
            }

            override fun onDataSend(bytes: ByteArray) {
                ADLog.i(TAG, "SND %s", ADConverter.byteArrayToHexString(bytes))
                mListeners.map { listener -> listener?.onSent(bytes) }
            }
        })
    }

    /**
     * The port path comes from the matched device; stop bits are fixed at 1.
     */
    private fun openSerialPort(device: Device, baudRate: Int): Boolean {
        initSerialPortManager()
        mSerialPortManager.setPort(device.file.absolutePath)
        mSerialPortManager.setBaudRate(baudRate)
        mSerialPortManager.setStopBits(1)
        return mSerialPortManager.open()
    }

    private fun closeSerialPort() {
        isConnected = false
        mSerialPortManager.close()
        mListeners.map { listener -> listener?.onClosed() }
    }

    fun connect(serialPort: String, baudRate: Int) {
        // A second connect, even to another port, does nothing until close runs.
        if (isConnected) { return }
        var found = false
        val devices = findDevices()
        if (devices != null) {
            // Exact string match on the absolute path; the first match is opened and the search
            // stops.
            for (device: Device in devices) {
                if (device.file.absolutePath == serialPort) {
                    openSerialPort(device, baudRate)
                    found = true
                    break
                }
            }
        }
        // Also reached when the finder returns null.
        if (!found) {
            ADLog.i(TAG, "Can't find Serial Port: $serialPort")
            // error code 1: requested port not found
            mListeners.map { listener -> listener?.onError(1) }
        }
    }

    fun connect(serialPort: String) {
        // Default baud rate is 38400.
        connect(serialPort, 38400)
    }

    fun close() {
        // Does nothing unless the open callback has fired, so onClosed is not sent for a port that
        // never connected.
        if (isConnected) {
            closeSerialPort()
        }
    }

    fun sendBytes(bytes: ByteArray) {
        // Writes through whichever helper was built last, with no isConnected check.
        mSerialPortManager.sendBytes(bytes)
    }
}
