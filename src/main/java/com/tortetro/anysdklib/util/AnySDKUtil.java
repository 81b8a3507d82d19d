/*
 * Reads application-level settings through AnySDKSubBase.appContext, which must be set before any
 * call. getMetaData fetches the manifest meta-data bundle and returns a value only when it has the
 * requested type. getChannelId is that lookup for one fixed key, and isDebugMode tests the
 * debuggable flag.
 */
package com.tortetro.anysdklib.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tortetro.anysdklib.sub.AnySDKSubBase;

public class AnySDKUtil {
    /**
     * The application's meta-data value under key as the given type; null where it is absent or
     * of another type.
     */
    public static <T> T getMetaData(String key, Class<T> type) {
        try {
            // Without GET_META_DATA the returned metaData bundle is null.
            Bundle metaData = AnySDKSubBase.appContext.getPackageManager().getApplicationInfo(
                    AnySDKSubBase.appContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // isInstance is false for null, so a missing key yields null. A numeric value
            // requested as String also yields null.
            return type.isInstance(value) ? type.cast(value) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static <T> T getChannelId(Class<T> type) {
        return getMetaData("SNAIL_CHANNEL_ID", type);
    }

    public static boolean isDebugMode() {
        return (AnySDKSubBase.appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
