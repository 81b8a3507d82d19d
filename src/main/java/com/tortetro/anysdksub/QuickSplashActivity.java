/*
 * Splash screen on a white background that, when the QuickSDK splash ends, launches the activity
 * class named by its own QUICK_ACTIVITY meta-data and then finishes itself.
 * getActivityMetaDataValue reads that value from the manifest entry of the given activity and
 * returns it as a string.
 */
package com.tortetro.anysdksub;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;

import com.quicksdk.QuickSdkSplashActivity;

public class QuickSplashActivity extends QuickSdkSplashActivity {

    private static final String TAG = "AnySDKSub_quick";

    @Override
    public int getBackgroundColor() {
        // 返回白色
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        // The value comes from this splash activity's own manifest entry; an unknown or missing
        // class name makes forName throw, which is rethrown unchecked and stops the launch.
        String qkActivity = getActivityMetaDataValue(this,"QUICK_ACTIVITY");
        Log.i(TAG, "QUICK_ACTIVITY：" + qkActivity);
        Class activityClass = null;
        try {
            activityClass = Class.forName(qkActivity);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
        Intent intent = new Intent(QuickSplashActivity.this, activityClass);
        startActivity(intent); // 启动 QUICK_ACTIVITY 指定的 Activity
        // Finishing removes the splash from the back stack, so Back does not return to it.
        this.finish(); // 关闭 QuickSplashActivity
    }

    // 读取当前Activity的meta-data，缺失时返回空字符串
    public static String getActivityMetaDataValue(Context ctx , String key) {
        // The ComponentName is built from ctx's runtime class, so ctx must be an activity declared
        // in the manifest; otherwise getActivityInfo throws NameNotFoundException, which is
        // rethrown unchecked.
        ComponentName cn = new ComponentName(ctx, ctx.getClass());

        PackageManager packageMgr = ctx.getPackageManager();
        Object value;
        Log.i(TAG,"ctx = " + ctx + ", ctx.getClass() = " + ctx.getClass());
        try {
            ActivityInfo activityInfo = packageMgr.getActivityInfo(cn, PackageManager.GET_META_DATA);
            if (activityInfo == null) {
                Log.i(TAG,"activityInfo == null");
            }
            if (activityInfo.metaData == null) {
                Log.i(TAG, "activityInfo.metaData == null");
            }
            if (activityInfo == null || activityInfo.metaData == null) {
                value = null;
            } else {
                // Values that are not strings are returned through toString, so an integer 5
                // becomes "5".
                value = activityInfo.metaData.get(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        if (value == null) {
            Log.i(TAG,"value == null");
            value = new String();
        }
        return value.toString();
    }

}
