// Stand-in for the maker's SDK app helper: answers from the running application's package.
package com.snail.mobilesdk.helper;

import android.app.ActivityThread;
import android.app.Application;
import android.content.pm.PackageManager;

public class AppInfo {
    /** The package's versionName, "" when it can't be found. */
    public static String getAppVersion() {
        Application app = ActivityThread.currentApplication();
        try {
            String version = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The id of the named resource of this package, 0 when there is none. */
    public static int getResId(String name, String type) {
        Application app = ActivityThread.currentApplication();
        return app.getResources().getIdentifier(name, type, app.getPackageName());
    }
}
