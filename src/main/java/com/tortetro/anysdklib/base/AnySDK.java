/*
 * Static entry points the game calls for channel operations. Each forwards straight to the sub
 * instance that AnySDKActivityDelegate.onCreate creates, so none may be called before that runs.
 * Login, logout, switchAccount and exitGame pass fresh empty parameter objects, while the others
 * pass the caller's arguments through unchanged. call and enterUserCenter reach features that the
 * base class only logs as absent unless the channel overrides them.
 */
package com.tortetro.anysdklib.base;

import com.tortetro.anysdklib.callback.CreateOrderCallback;
import com.tortetro.anysdklib.callback.LoginCallback;
import com.tortetro.anysdklib.callback.LogoutCallback;
import com.tortetro.anysdklib.callback.PayCallback;
import com.tortetro.anysdklib.params.CreateOrderParam;
import com.tortetro.anysdklib.params.CreateRoleParam;
import com.tortetro.anysdklib.params.ExitGameParam;
import com.tortetro.anysdklib.params.LoginParam;
import com.tortetro.anysdklib.params.LogoutParam;
import com.tortetro.anysdklib.params.PayParam;
import com.tortetro.anysdklib.params.RoleLevelUpParam;
import com.tortetro.anysdklib.params.SubmitLoginInfoParam;
import com.tortetro.anysdklib.params.SwitchAccountParam;

import java.util.HashMap;
import java.util.Map;

/**
 * Static face over the channel's sub class, which AnySDKActivityDelegate makes.
 */
public class AnySDK {
    /** Listeners by message code, for the channel to call. */
    public static final Map<Integer, AnySDKListener> listeners = new HashMap<Integer, AnySDKListener>();

    /**
     * A second listener for the same code replaces the first; the int code is boxed to an Integer
     * key.
     */
    public static void registerListener(int code, AnySDKListener listener) {
        listeners.put(code, listener);
    }

    public static void login(LoginCallback cb) {
        // The outcome comes back only through cb, never as a return value.
        AnySDKActivityDelegate.sub.login(new LoginParam(), cb);
    }

    public static void logout(LogoutCallback cb) {
        AnySDKActivityDelegate.sub.logout(new LogoutParam(), cb);
    }

    public static void createOrder(CreateOrderParam createOrderParam, CreateOrderCallback cb) {
        AnySDKActivityDelegate.sub.createOrder(createOrderParam, cb);
    }

    public static void pay(PayParam payParam, PayCallback cb) {
        AnySDKActivityDelegate.sub.pay(payParam, cb);
    }

    public static void switchAccount() {
        AnySDKActivityDelegate.sub.switchAccount(new SwitchAccountParam());
    }

    public static void exitGame() {
        AnySDKActivityDelegate.sub.exitGame(new ExitGameParam());
    }

    public static void submitLoginInfo(SubmitLoginInfoParam submitLoginInfoParam) {
        AnySDKActivityDelegate.sub.submitLoginInfo(submitLoginInfoParam);
    }

    public static void createRole(CreateRoleParam createRoleParam) {
        AnySDKActivityDelegate.sub.createRole(createRoleParam);
    }

    public static void roleLevelUp(RoleLevelUpParam roleLevelUpParam) {
        AnySDKActivityDelegate.sub.roleLevelUp(roleLevelUpParam);
    }

    public static void call(String name, Object param) {
        AnySDKActivityDelegate.sub.call(name, param);
    }

    public static void enterUserCenter() {
        AnySDKActivityDelegate.sub.enterUserCenter();
    }
}
