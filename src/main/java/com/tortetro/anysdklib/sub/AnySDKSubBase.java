/*
 * Template for a channel integration: each public operation calls its protected abstract hook. A
 * channel implements the hooks, while AnySDK and the delegate call only the public side.
 * setActivity fills the activity field before the delegate runs onCreate and init. Lifecycle
 * methods default to doing nothing, so a channel overrides only those it needs. call and
 * enterUserCenter default to logging that the feature is absent.
 */
package com.tortetro.anysdklib.sub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tortetro.anysdklib.callback.CreateOrderCallback;
import com.tortetro.anysdklib.callback.InitCallback;
import com.tortetro.anysdklib.callback.LoginCallback;
import com.tortetro.anysdklib.callback.LogoutCallback;
import com.tortetro.anysdklib.callback.PayCallback;
import com.tortetro.anysdklib.params.CreateOrderParam;
import com.tortetro.anysdklib.params.CreateRoleParam;
import com.tortetro.anysdklib.params.ExitGameParam;
import com.tortetro.anysdklib.params.InitParam;
import com.tortetro.anysdklib.params.LoginParam;
import com.tortetro.anysdklib.params.LogoutParam;
import com.tortetro.anysdklib.params.PayParam;
import com.tortetro.anysdklib.params.RoleLevelUpParam;
import com.tortetro.anysdklib.params.SubmitLoginInfoParam;
import com.tortetro.anysdklib.params.SwitchAccountParam;
import com.tortetro.anysdklib.util.LogTool;

/**
 * Base of the channel's sub class. The channel implements the flows; AnySDK and
 * AnySDKActivityDelegate reach them through the public methods below.
 */
public abstract class AnySDKSubBase {
    private static final String TAG = "AnySDKSubBase";

    /**
     * Static and shared by all instances. AnySDKUtil reads it for the package manager and app
     * info, so it must be set before those helpers run.
     */
    public static Context appContext;

    /**
     * Null until setActivity runs; AnySDKActivityDelegate sets it right after constructing the
     * sub.
     */
    protected Activity activity;

    /**
     * Receives the init callback that reports later channel account logouts.
     */
    protected abstract void onInit(InitParam initParam, InitCallback cb);

    protected abstract void onLogin(LoginParam loginParam, LoginCallback cb);

    protected abstract void onCreateOrder(CreateOrderParam createOrderParam, CreateOrderCallback cb);

    protected abstract void onPay(PayParam payParam, PayCallback cb);

    protected abstract void onLogout(LogoutParam logoutParam, LogoutCallback cb);

    protected abstract void onSwitchAccount(SwitchAccountParam s);

    protected abstract void onExitGame(ExitGameParam e);

    protected abstract void onSubmitLoginInfo(SubmitLoginInfoParam submitLoginInfoParam);

    protected abstract void onCreateRole(CreateRoleParam createRoleParam);

    protected abstract void onRoleLevelUp(RoleLevelUpParam roleLevelUpParam);

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Callbacks go to the hook unchanged, and results reach the caller only through them.
     */
    public void init(InitParam initParam, InitCallback cb) {
        onInit(initParam, cb);
    }

    public void login(LoginParam loginParam, LoginCallback cb) {
        onLogin(loginParam, cb);
    }

    public void createOrder(CreateOrderParam createOrderParam, CreateOrderCallback cb) {
        onCreateOrder(createOrderParam, cb);
    }

    public void pay(PayParam payParam, PayCallback cb) {
        onPay(payParam, cb);
    }

    public void logout(LogoutParam logoutParam, LogoutCallback cb) {
        onLogout(logoutParam, cb);
    }

    public void switchAccount(SwitchAccountParam s) {
        onSwitchAccount(s);
    }

    public void exitGame(ExitGameParam e) {
        onExitGame(e);
    }

    public void submitLoginInfo(SubmitLoginInfoParam submitLoginInfoParam) {
        onSubmitLoginInfo(submitLoginInfoParam);
    }

    public void createRole(CreateRoleParam createRoleParam) {
        onCreateRole(createRoleParam);
    }

    public void roleLevelUp(RoleLevelUpParam roleLevelUpParam) {
        onRoleLevelUp(roleLevelUpParam);
    }

    // 渠道没有实现的功能
    public void call(String name, Object param) {
        // The name is logged and param is ignored; for example, call("share", x) logs "call share:
        // this channel has no such function".
        LogTool.i(TAG, "call " + name + ": this channel has no such function");
    }

    public void enterUserCenter() {
        LogTool.i(TAG, "enterUserCenter: this channel has no such function");
    }

    /**
     * The delegate forwards every activity event here whether or not the channel overrides it, so
     * these empty defaults make unhandled events harmless.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
