/*
 * Registers the delegate's lifecycle callbacks as the application starts, so the delegate sees
 * each activity as it is created.
 */
package com.tortetro.anysdksub;

import android.app.Application;

import com.tortetro.anysdklib.base.AnySDKActivityDelegate;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(AnySDKActivityDelegate.activityCallbacks);
    }
}
