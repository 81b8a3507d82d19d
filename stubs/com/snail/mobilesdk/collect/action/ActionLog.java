// Stand-in for the maker's analytics SDK: the action-log service is not rebuilt, so each call
// logs one line, the call with its arguments.
package com.snail.mobilesdk.collect.action;

import android.text.TextUtils;
import android.util.Log;

public class ActionLog {
    private static final String TAG = "ActionLog";

    public static void init(int gameId, String channelId) {
        log("init", gameId, channelId);
    }

    public static void activate() {
        log("activate");
    }

    public static void launch() {
        log("launch");
    }

    public static void login(String account, String roleName, int serverId, String serverIp,
            boolean success, int actTime) {
        log("login", account, roleName, serverId, serverIp, success, actTime);
    }

    public static void createRole(String roleName, int actTime, boolean success) {
        log("createRole", roleName, actTime, success);
    }

    public static void loadResource(boolean success, int actTime) {
        log("loadResource", success, actTime);
    }

    public static void onStart() {
        log("onStart");
    }

    public static void exit(int putTime) {
        log("exit", putTime);
    }

    public static void event(int eventId, String serverId, String serverIp, String account,
            String roleName, int actTime, int value, String extra) {
        log("event", eventId, serverId, serverIp, account, roleName, actTime, value, extra);
    }

    public static void enterGame() {
        log("enterGame");
    }

    private static void log(String name, Object... args) {
        Log.i(TAG, name + "(" + TextUtils.join(", ", args) + ")");
    }
}
