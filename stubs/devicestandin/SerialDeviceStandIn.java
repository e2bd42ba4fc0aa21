/*
 * Unlike a device on a real serial line, the pseudo-terminal in raw mode passes bytes through at
 * once, whatever baud rate or stop bits the port end is set to, so the timing and framing of a
 * real link are not imitated.
 */
package devicestandin;

import com.sun.jna.Library;
import com.sun.jna.Native;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Stand-in for a device on a serial port, for runs where no serial device exists. It opens a
 * pseudo-terminal pair (libc, reached through JNA) in raw mode: the port end is the serial port a
 * caller opens, as ttyS0 in a folder of its own (port()); the stand-in holds the other end, where
 * read() gets the bytes sent to the port and write() sends the device's answer. It writes a driver
 * list in /proc/tty/drivers' form that names that folder's ttyS as a serial driver and points the
 * serial-port stand-in's SerialPortFinder at it (serialportlib.drivers), so the port is listed
 * among the serial devices; close() ends both.
 */
public final class SerialDeviceStandIn implements Closeable {
    private static final int O_RDWR = 02, O_NOCTTY = 0400, O_NONBLOCK = 04000;

    private interface LibC extends Library {
        LibC C = Native.load("c", LibC.class);

        int posix_openpt(int flags);
        int grantpt(int fd);
        int unlockpt(int fd);
        String ptsname(int fd);
        int tcgetattr(int fd, byte[] termios);
        void cfmakeraw(byte[] termios);
        int tcsetattr(int fd, int when, byte[] termios);
        long read(int fd, byte[] buffer, long size);
        long write(int fd, byte[] buffer, long size);
        int close(int fd);
    }

    private final int master;
    private final Path folder;

    public SerialDeviceStandIn() throws IOException {
        master = LibC.C.posix_openpt(O_RDWR | O_NOCTTY | O_NONBLOCK);
        byte[] termios = new byte[64];
        if (master < 0 || LibC.C.grantpt(master) != 0 || LibC.C.unlockpt(master) != 0
                || LibC.C.tcgetattr(master, termios) != 0) {
            throw new IOException("no pseudo-terminal");
        }
        LibC.C.cfmakeraw(termios);
        LibC.C.tcsetattr(master, 0, termios);
        folder = Files.createTempDirectory("serial-standin");
        Files.createSymbolicLink(folder.resolve("ttyS0"), Paths.get(LibC.C.ptsname(master)));
        Path drivers = folder.resolve("drivers");
        Files.write(drivers, String.format("%-20s %s 4 64 serial%n", "serial_standin", folder.resolve("ttyS"))
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty("serialportlib.drivers", drivers.toString());
    }

    /** The port's path, as callers open it. */
    public String port() {
        return folder.resolve("ttyS0").toString();
    }

    /** The next count bytes sent to the port, or fewer if they have not all come within timeoutMs. */
    public byte[] read(int count, long timeoutMs) throws InterruptedException {
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        byte[] buffer = new byte[count];
        long end = System.currentTimeMillis() + timeoutMs;
        while (got.size() < count && System.currentTimeMillis() < end) {
            long size = LibC.C.read(master, buffer, count - got.size());
            if (size > 0) {
                got.write(buffer, 0, (int) size);
            } else {
                Thread.sleep(20);
            }
        }
        return got.toByteArray();
    }

    /** Sends bytes from the device to the port. */
    public void write(byte[] bytes) throws IOException {
        if (LibC.C.write(master, bytes, bytes.length) != bytes.length) {
            throw new IOException("not sent: " + Arrays.toString(bytes));
        }
    }

    @Override
    public void close() throws IOException {
        System.clearProperty("serialportlib.drivers");
        LibC.C.close(master);
        for (String name : new String[]{"ttyS0", "drivers"}) {
            Files.deleteIfExists(folder.resolve(name));
        }
        Files.delete(folder);
    }
}
