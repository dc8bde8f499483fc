package app.util;

import android.util.Log;

/**
 * Writes a debug message when debug logging is enabled for the tag.
 */

public class DebugLog {

    public static void log(String tag, String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            // A null message is logged as "No message" because Log.d rejects null text.
            if (message != null)
                Log.d(tag, message);
            else
                Log.d(tag, "No message");
        }
    }
}
