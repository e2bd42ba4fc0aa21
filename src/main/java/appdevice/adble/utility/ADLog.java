/*
 * Formats the message with String.format, then logs it at info level.
 */
package appdevice.adble.utility;

import android.util.Log;

public class ADLog {
    public static void i(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
