// Stand-in for the channel SDK: init, exit and the activity lifecycle hooks.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;

public class Sdk {

    private static final Sdk INSTANCE = new Sdk();

    private Sdk() {
    }

    public static Sdk getInstance() {
        return INSTANCE;
    }

    /**
     * The product code and key are ignored, and init only ever answers onSuccess; the real SDK
     * checks them with its service and can answer onFailed.
     */
    public void init(Activity activity, String productCode, String productKey) {
        QuickSDK.answer(() -> {
            InitNotifier notifier = QuickSDK.getInstance().initNotifier;
            if (notifier != null) {
                notifier.onSuccess();
            }
        });
    }

    public void exit(Activity activity) {
        QuickSDK.answer(() -> {
            ExitNotifier notifier = QuickSDK.getInstance().exitNotifier;
            if (notifier != null) {
                notifier.onSuccess();
            }
        });
    }

    public void onCreate(Activity activity) {
        log("onCreate");
    }

    public void onStart(Activity activity) {
        log("onStart");
    }

    public void onRestart(Activity activity) {
        log("onRestart");
    }

    public void onPause(Activity activity) {
        log("onPause");
    }

    public void onResume(Activity activity) {
        log("onResume");
    }

    public void onStop(Activity activity) {
        log("onStop");
    }

    public void onDestroy(Activity activity) {
        log("onDestroy");
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult");
    }

    private static void log(String method) {
        Log.i("QuickSDK", "Sdk." + method);
    }
}
