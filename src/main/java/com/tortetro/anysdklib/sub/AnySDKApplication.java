/*
 * Application subclass that, once its base context is attached, stores itself in
 * AnySDKSubBase.appContext for other code to read.
 */
package com.tortetro.anysdklib.sub;

import android.content.Context;

import com.tortetro.anysdksub.MyApplication;

public class AnySDKApplication extends MyApplication {
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        AnySDKSubBase.appContext = this;
    }
}
