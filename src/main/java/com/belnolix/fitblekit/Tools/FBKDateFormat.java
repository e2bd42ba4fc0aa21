/*
 * Gives the phone's UTC offset in seconds, daylight saving included; UTC+8, for example, gives
 * 28800.
 */
package com.belnolix.fitblekit.Tools;

import java.util.TimeZone;

public class FBKDateFormat {

    /** The phone's current offset from UTC in seconds; devices count time in local seconds. */
    public static int getNowTimeZoneSeconds() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }
}
