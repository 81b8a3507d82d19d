// Stand-in for the channel SDK: keeps the notifiers that Sdk, User and Payment answer.
package com.quicksdk;

import android.os.Handler;
import android.os.Looper;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

public class QuickSDK {

    private static final QuickSDK INSTANCE = new QuickSDK();

    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;
    private boolean isLandScape;

    private QuickSDK() {
    }

    public static QuickSDK getInstance() {
        return INSTANCE;
    }

    public void setInitNotifier(InitNotifier notifier) {
        this.initNotifier = notifier;
    }

    public void setLoginNotifier(LoginNotifier notifier) {
        this.loginNotifier = notifier;
    }

    public void setLogoutNotifier(LogoutNotifier notifier) {
        this.logoutNotifier = notifier;
    }

    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        this.switchAccountNotifier = notifier;
    }

    public void setPayNotifier(PayNotifier notifier) {
        this.payNotifier = notifier;
    }

    public void setExitNotifier(ExitNotifier notifier) {
        this.exitNotifier = notifier;
    }

    public void setIsLandScape(boolean isLandScape) {
        this.isLandScape = isLandScape;
    }

    // The stand-in has no exit dialog of its own.
    public boolean isShowExitDialog() {
        return false;
    }

    // Answers later on the main looper, as the real service does. The answer reads the notifier
    // when it runs, so a notifier set after the call still gets it.
    static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
