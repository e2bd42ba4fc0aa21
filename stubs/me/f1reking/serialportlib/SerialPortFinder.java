/*
 * Serial-port library stand-in (me.f1reking.serialportlib is served by no registry): finds the
 * serial devices as the library does, from the serial drivers listed in /proc/tty/drivers and the
 * files beside each driver's device root (under /dev) that start with it. None are found where that
 * list is missing. The setting serialportlib.drivers names another list of that form (the serial
 * device stand-in's, stubs/devicestandin/SerialDeviceStandIn).
 */
package me.f1reking.serialportlib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.f1reking.serialportlib.entity.Device;

public class SerialPortFinder {

    private static final String DRIVERS = "/proc/tty/drivers";

    public List<Device> getDevices() {
        List<Device> devices = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(System.getProperty("serialportlib.drivers", DRIVERS)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // name (up to 21 characters), device root, major, minor range, type
                if (line.length() < 21) {
                    continue;
                }
                String name = line.substring(0, 21).trim();
                String[] fields = line.substring(21).trim().split(" +");
                if (fields.length < 4 || !fields[fields.length - 1].equals("serial")) {
                    continue;
                }
                String root = fields[0];
                File[] files = new File(root).getParentFile().listFiles();
                for (File file : files == null ? new File[0] : files) {
                    if (file.getAbsolutePath().startsWith(root)) {
                        devices.add(new Device(name, root, file));
                    }
                }
            }
        } catch (IOException e) {
            // no driver list: no devices
        }
        return devices;
    }
}
