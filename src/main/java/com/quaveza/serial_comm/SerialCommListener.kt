/*
 * Declares callbacks for serial link events, each with an empty default body.
 */
package com.quaveza.serial_comm

interface SerialCommListener {
    fun onConnected() { }
    fun onClosed() { }
    fun onError(errCode: Int) { }
    fun onReceived(bytes: ByteArray) { }
    fun onSent(bytes: ByteArray) { }
    fun logcat(log: String) { }
}
