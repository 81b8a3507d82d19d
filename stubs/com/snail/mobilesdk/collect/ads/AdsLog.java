// Stand-in for the maker's ad-tracking SDK: the ad service is not rebuilt, so each call logs one
// line, the call with its arguments.
package com.snail.mobilesdk.collect.ads;

import android.text.TextUtils;
import android.util.Log;

public class AdsLog {
    private static final String TAG = "AdsLog";

    public static void onStart(String mediaChannelId, String account, int gameId) {
        log("onStart", mediaChannelId, account, gameId);
    }

    public static void onStop(String mediaChannelId, String account, int gameId) {
        log("onStop", mediaChannelId, account, gameId);
    }

    public static void event(String eventId, String mediaChannelId, String account, int gameId) {
        log("event", eventId, mediaChannelId, account, gameId);
    }

    private static void log(String name, Object... args) {
        Log.i(TAG, name + "(" + TextUtils.join(", ", args) + ")");
    }
}
