package com.quaveza.eccentricmachine.utils;

import android.util.Log;

public class ADLog {
    public static void i(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
