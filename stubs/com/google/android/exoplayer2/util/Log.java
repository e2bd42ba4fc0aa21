/*
 * ExoPlayer stand-in: the player library's logging helper, for the app's callers of
 * com.google.android.exoplayer2.util.Log. The ExoPlayer release the app was written against is not
 * served at a matching API, so this holds only the members the app calls, writing to
 * android.util.Log as the library does.
 */
package com.google.android.exoplayer2.util;

public final class Log {
    private Log() {
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}
