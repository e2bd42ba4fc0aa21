/*
 * Mux stats stand-in (the Mux SDK is not served): the SDK's error log the in-source
 * SentryReporter writes to, here android.util.Log.
 */
package com.mux.stats.sdk.sentry;

import android.util.Log;

public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
