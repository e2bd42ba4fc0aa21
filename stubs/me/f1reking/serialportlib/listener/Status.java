/*
 * Serial-port library stand-in (me.f1reking.serialportlib is served by no registry): why a port
 * failed to open.
 */
package me.f1reking.serialportlib.listener;

public enum Status {
    NO_READ_WRITE_PERMISSION,
    OPEN_FAIL
}
