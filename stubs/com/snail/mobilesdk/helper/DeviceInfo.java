// Stand-in for the maker's SDK device helper: reads the device's values from the system
// (memory from /proc/meminfo, free space of external storage, the active network) and keeps
// one random id for the install.
package com.snail.mobilesdk.helper;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.UUID;

public class DeviceInfo {
    private static final String PREFS = "mobilesdk_device";
    private static final String KEY_UUID = "uuid";

    /** Total memory in kB, 0 when it can't be read. */
    public static long getTotalMemorySize() {
        return readMemInfo("MemTotal:");
    }

    /** Available memory in kB, 0 when it can't be read. */
    public static long getAvailableMemorySize() {
        return readMemInfo("MemAvailable:");
    }

    /** Free bytes of the app's external storage, 0 when there is none. */
    public static long getRestSDCardSpace() {
        File dir = ActivityThread.currentApplication().getExternalFilesDir(null);
        return dir == null ? 0 : dir.getFreeSpace();
    }

    /** The active network's type number as text, "-1" when there is none. */
    @SuppressWarnings("deprecation")
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) ActivityThread.currentApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "-1" : String.valueOf(info.getType());
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /** A random id made on first use and kept for the install. */
    public static synchronized String getUUID() {
        Application app = ActivityThread.currentApplication();
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_UUID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, id).apply();
        }
        return id;
    }

    private static long readMemInfo(String key) {
        try (BufferedReader in = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith(key)) {
                    // e.g. "MemTotal:       16303412 kB"
                    return Long.parseLong(line.substring(key.length()).trim().split("\\s+")[0]);
                }
            }
        } catch (IOException | NumberFormatException e) {
            // falls through to 0
        }
        return 0;
    }
}
