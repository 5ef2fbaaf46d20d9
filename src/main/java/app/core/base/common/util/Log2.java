/*
 * Writes error messages to logcat under the fixed tag "Log2".
 */
package app.core.base.common.util;

import android.util.Log;

public final class Log2 {
    public static final String TAG = "Log2";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
