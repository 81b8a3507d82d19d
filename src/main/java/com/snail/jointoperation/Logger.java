/*
 * Writes debug and error messages to the Android log under one fixed tag, optionally with a stack
 * trace.
 */
package com.snail.jointoperation;

import android.util.Log;

public class Logger {
    private static final String TAG = "SnailJointOperation";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg, Throwable tr) {
        Log.d(TAG, msg, tr);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
