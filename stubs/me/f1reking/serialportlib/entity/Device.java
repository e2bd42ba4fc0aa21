/*
 * Serial-port library stand-in (me.f1reking.serialportlib is served by no registry): a serial
 * device: its driver's name, the driver's device root and the device file.
 */
package me.f1reking.serialportlib.entity;

import java.io.File;

public class Device {

    private final String name;
    private final String root;
    private final File file;

    public Device(String name, String root, File file) {
        this.name = name;
        this.root = root;
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
