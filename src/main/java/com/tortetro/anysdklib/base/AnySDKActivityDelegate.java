/*
 * Builds the channel's sub at onCreate and forwards the activity lifecycle to it. The
 * application-level callback records the most recently created activity. onCreate then constructs
 * a new AnySDKSub, gives it that activity, runs its onCreate and initialises it. A channel account
 * logout is mapped to the engine's OnSDKLogOut. Every other forwarding method uses sub and so
 * needs onCreate to have run first; the last three forwarding methods do nothing.
 */
package com.tortetro.anysdklib.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.snail.jointoperation.SnailJonitOperationJni;
import com.tortetro.anysdklib.callback.InitCallback;
import com.tortetro.anysdklib.params.InitCallbackParam;
import com.tortetro.anysdklib.params.InitParam;
import com.tortetro.anysdklib.sub.AnySDKSubBase;
import com.tortetro.anysdksub.AnySDKSub;

/**
 * Hands the game activity's lifecycle to the channel's sub class. The application registers
 * {@link #activityCallbacks}, so the delegate knows the activity being created.
 */
public class AnySDKActivityDelegate {
    /**
     * Package-private so AnySDK can reach it; replaced by a new instance on each onCreate call.
     */
    static AnySDKSubBase sub;

    /**
     * Holds the most recently created activity in the process, whatever its class.
     */
    private static Activity createdActivity;

    public static final Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Android runs this inside the activity's super.onCreate, so the game activity must
            // call onCreate here after its own super.onCreate to hand over itself.
            createdActivity = activity;
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityResumed(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static void onCreate(Bundle savedInstanceState) {
        sub = new AnySDKSub();
        // Order matters: the sub gets its activity before its onCreate and init run.
        sub.setActivity(createdActivity);
        sub.onCreate(savedInstanceState);
        sub.init(new InitParam(), new InitCallback() {
            public void onChannelAccountLogout(InitCallbackParam param) {
                SnailJonitOperationJni.OnSDKLogOut();
            }
        });
    }

    public static void onStart() {
        sub.onStart();
    }

    public static void onRestart() {
        sub.onRestart();
    }

    public static void onPause() {
        sub.onPause();
    }

    public static void onResume() {
        sub.onResume();
    }

    public static void onStop() {
        sub.onStop();
    }

    public static void onDestroy() {
        sub.onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        sub.onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        sub.onActivityResult(requestCode, resultCode, data);
    }

    public static void onSaveInstanceState(Bundle outState) {
    }

    public static void onConfigurationChanged(Configuration newConfig) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
