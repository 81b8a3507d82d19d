// Stand-in for the client of the maker's account-deletion and real-name server: answers in
// memory, synchronously, with JSON computed from what it was given.
package com.snail.role;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SnailRoleManager {
    public interface Callback {
        void onCallback(boolean isSuccess, String result, String error);
    }

    private record Request(String account, String serverId) {
    }

    private static final List<Request> sRequests = new ArrayList<>();

    public static void saveRole(Context context, String gameId, String type, String roleName,
            String account, String source, String serverId, String reason, String extendInfo,
            Callback callback) {
        synchronized (sRequests) {
            sRequests.add(new Request(account, serverId));
        }
        callback.onCallback(true, answer(1, "ok", null), "");
    }

    public static void queryRole(Context context, String gameId, String account, String serverId,
            Callback callback) {
        int count = 0;
        synchronized (sRequests) {
            for (Request request : sRequests) {
                if (Objects.equals(request.account(), account)
                        && Objects.equals(request.serverId(), serverId)) {
                    count++;
                }
            }
        }
        callback.onCallback(true, answer(1, "ok", count), "");
    }

    public static void checkAccountInfo(Context context, String identity, String account,
            String name, Callback callback) {
        String result = TextUtils.isEmpty(name) || TextUtils.isEmpty(identity)
                ? answer(0, "name and identity are required", null)
                : answer(1, "ok", null);
        callback.onCallback(true, result, "");
    }

    private static String answer(int msgcode, String message, Integer count) {
        try {
            JSONObject json = new JSONObject().put("msgcode", msgcode).put("message", message);
            if (count != null) {
                json.put("count", count.intValue());
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
