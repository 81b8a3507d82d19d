/*
 * Native methods, implemented in the engine, that Java code calls to report SDK outcomes. These
 * cover initialisation, login and logout, and order numbers in several channel-specific forms.
 * They also cover payment, delivery and consumption results, account deletion and checks, app and
 * memory warnings, and the back key. Each call crosses into native code, so the engine library
 * must already be loaded.
 */
package com.snail.jointoperation;

/* 引擎接收SDK结果的JNI回调 */
public class SnailJonitOperationJni {
    public static native void OnInit(int code);

    public static native void OnLoginEx(int code, String userId, String token, String loginString);

    /**
     * AnySDKActivityDelegate calls this when the channel reports that its account logged out.
     */
    public static native void OnSDKLogOut();

    public static native void OnCreateOrderNoRes(String order);

    public static native void OnCreateOrderNoResEx(String order, int channel);

    public static native void OnCreateOrderNoResExt(String order, int channel, String extra);

    public static native void OnCreateOrderNoResTencentEx(String order, String openId, String key1, String key2, String appId, String pf, String pfKey, String platform);

    public static native void OnPay(int code);

    public static native void OnHuaWeiProductDeliver(int accountFlag, String serialId, String purchaseToken, String productId);

    public static native void OnHuaWeiConsumeResult(int code, String purchaseToken);

    public static native void OnHuaWeiCannotCreatOrder();

    public static native void OnCallbackSubmitDeleteAccount(int code, String msg);

    public static native void CallbackQueryDeleteAccount(int code, int count, String msg);

    public static native void CallbackCheckAccountInfo(int code, String msg);

    public static native void onIllegalOprite();

    public static native void onRunningIllegaLApp();

    public static native void onInstallIllegaLApp();

    public static native void onNotEnoughMemorySize();

    public static native void onBackPressed();
}
