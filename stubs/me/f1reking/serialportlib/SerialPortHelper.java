/*
 * Serial-port library stand-in (me.f1reking.serialportlib is served by no registry; the library
 * opens the port through its own native code): opens the port's device file with plain streams.
 * Baud rate and stop bits are kept but cannot be applied to a plain file. open() reports to the
 * open listener (no read/write permission, or the open failed, or success); while open, a reader
 * thread reports the bytes that arrive, and sendBytes writes and reports what it sent. A plain
 * file reads back what was written to it, as a looped-back port would.
 */
package me.f1reking.serialportlib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import me.f1reking.serialportlib.listener.IOpenSerialPortListener;
import me.f1reking.serialportlib.listener.ISerialPortDataListener;
import me.f1reking.serialportlib.listener.Status;

public class SerialPortHelper {

    private String port;
    private int baudRate;
    private int stopBits;
    private IOpenSerialPortListener openListener;
    private ISerialPortDataListener dataListener;
    private FileInputStream input;
    private FileOutputStream output;
    private Thread reader;
    private volatile boolean open;

    public void setPort(String port) {
        this.port = port;
    }

    /**
     * The baud rate here and the stop bits below are only stored, and no line of this stub reads
     * them, whereas the library hands them to its native code to configure the port when it opens
     * it.
     */
    public void setBaudRate(int baudRate) {
        this.baudRate = baudRate;
    }

    public void setStopBits(int stopBits) {
        this.stopBits = stopBits;
    }

    public void setIOpenSerialPortListener(IOpenSerialPortListener listener) {
        openListener = listener;
    }

    public void setISerialPortDataListener(ISerialPortDataListener listener) {
        dataListener = listener;
    }

    public boolean open() {
        File device = new File(port);
        if (!device.canRead() || !device.canWrite()) {
            if (openListener != null) {
                openListener.onFail(device, Status.NO_READ_WRITE_PERMISSION);
            }
            return false;
        }
        try {
            input = new FileInputStream(device);
            output = new FileOutputStream(device, true);
        } catch (IOException e) {
            closeStreams();
            if (openListener != null) {
                openListener.onFail(device, Status.OPEN_FAIL);
            }
            return false;
        }
        open = true;
        if (openListener != null) {
            openListener.onSuccess(device);
        }
        final FileInputStream in = input;
        reader = new Thread(() -> readLoop(in), "SerialPortHelper-reader");
        reader.setDaemon(true);
        reader.start();
        return true;
    }

    public void close() {
        open = false;
        if (reader != null) {
            reader.interrupt();
            reader = null;
        }
        closeStreams();
    }

    public boolean sendBytes(byte[] bytes) {
        if (!open) {
            return false;
        }
        try {
            output.write(bytes);
            output.flush();
        } catch (IOException e) {
            return false;
        }
        if (dataListener != null) {
            dataListener.onDataSend(bytes);
        }
        return true;
    }

    private void readLoop(FileInputStream in) {
        byte[] buffer = new byte[64];
        while (open) {
            int size;
            try {
                size = in.read(buffer);
            } catch (IOException e) {
                return;
            }
            if (size > 0) {
                if (dataListener != null) {
                    dataListener.onDataReceived(Arrays.copyOf(buffer, size));
                }
            } else {
                // A plain file has no more bytes yet: wait for more, as a port read would.
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private void closeStreams() {
        try {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (IOException e) {
            // already closed
        }
        input = null;
        output = null;
    }
}
