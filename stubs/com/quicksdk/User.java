// Stand-in for the channel SDK: guest sign-in, sign-out and role reports.
package com.quicksdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;

import java.util.UUID;

public class User {

    private static final User INSTANCE = new User();

    private static final String PREFS = "quicksdk_standin";
    private static final String KEY_UID = "guest_uid";

    private User() {
    }

    public static User getInstance() {
        return INSTANCE;
    }

    // Signs in as a guest: the uid is made once and kept for the install, the token is new each time.
    public void login(Activity activity) {
        // No sign-in screen is shown and the notifier only ever gets onSuccess, whereas the real
        // SDK shows its own sign-in and can answer onCancel or onFailed.
        final UserInfo userInfo = new UserInfo(guestUid(activity), UUID.randomUUID().toString());
        QuickSDK.answer(() -> {
            LoginNotifier notifier = QuickSDK.getInstance().loginNotifier;
            if (notifier != null) {
                notifier.onSuccess(userInfo);
            }
        });
    }

    public void logout(Activity activity) {
        QuickSDK.answer(() -> {
            LogoutNotifier notifier = QuickSDK.getInstance().logoutNotifier;
            if (notifier != null) {
                notifier.onSuccess();
            }
        });
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
        Log.i("QuickSDK", "User.setGameRoleInfo(" + role + ", " + isCreateRole + ")");
    }

    private static String guestUid(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        String uid = prefs.getString(KEY_UID, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UID, uid).apply();
        }
        return uid;
    }
}
