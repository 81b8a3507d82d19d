/*
 * Thin wrappers that write info and error messages to the Android log under the caller's tag.
 */
package com.tortetro.anysdklib.util;

import android.util.Log;

public class LogTool {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
