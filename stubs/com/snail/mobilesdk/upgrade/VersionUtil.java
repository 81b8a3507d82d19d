// Stand-in for the maker's SDK update check: the update server is not rebuilt, so this only
// logs the url it would ask.
package com.snail.mobilesdk.upgrade;

import android.app.Activity;
import android.util.Log;

public class VersionUtil {
    public static void checkNewVersion(Activity activity, String url) {
        Log.i("VersionUtil", "checkNewVersion(" + url + ")");
    }
}
