/*
 * Replaces the static callbacks of SnailJonitOperationJni under Robolectric. Each SDK result that
 * the app forwards to the engine is written to Engine.calls as the method name followed by its
 * arguments in declared order. Nothing is returned, so tests learn what the app reported only by
 * reading that list. For example, OnLoginEx with code 1 and the strings u, t and s logs as
 * OnLoginEx(1, u, t, s).
 */
package engine;

import com.snail.jointoperation.SnailJonitOperationJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The engine's side of the SDK callbacks. */
@Implements(SnailJonitOperationJni.class)
public class ShadowSnailJonitOperationJni {
    @Implementation
    protected static void OnInit(int code) {
        Engine.call("OnInit", code);
    }

    @Implementation
    protected static void OnLoginEx(int code, String userId, String token, String loginString) {
        // Null strings print as null, because Engine.call appends each argument as an Object.
        Engine.call("OnLoginEx", code, userId, token, loginString);
    }

    /**
     * Callbacks without arguments log as the bare name with empty parentheses, such as
     * OnSDKLogOut().
     */
    @Implementation
    protected static void OnSDKLogOut() {
        Engine.call("OnSDKLogOut");
    }

    @Implementation
    protected static void OnCreateOrderNoRes(String order) {
        Engine.call("OnCreateOrderNoRes", order);
    }

    @Implementation
    protected static void OnCreateOrderNoResEx(String order, int channel) {
        Engine.call("OnCreateOrderNoResEx", order, channel);
    }

    @Implementation
    protected static void OnCreateOrderNoResExt(String order, int channel, String extra) {
        Engine.call("OnCreateOrderNoResExt", order, channel, extra);
    }

    @Implementation
    protected static void OnCreateOrderNoResTencentEx(String order, String openId, String key1, String key2, String appId, String pf, String pfKey, String platform) {
        // All eight strings are kept in declared order, so a test that matches this line must list
        // them in the same order.
        Engine.call("OnCreateOrderNoResTencentEx", order, openId, key1, key2, appId, pf, pfKey, platform);
    }

    @Implementation
    protected static void OnPay(int code) {
        Engine.call("OnPay", code);
    }

    @Implementation
    protected static void OnHuaWeiProductDeliver(int accountFlag, String serialId, String purchaseToken, String productId) {
        // accountFlag is logged as a plain number, and the three strings follow it in order.
        Engine.call("OnHuaWeiProductDeliver", accountFlag, serialId, purchaseToken, productId);
    }

    @Implementation
    protected static void OnHuaWeiConsumeResult(int code, String purchaseToken) {
        Engine.call("OnHuaWeiConsumeResult", code, purchaseToken);
    }

    @Implementation
    protected static void OnHuaWeiCannotCreatOrder() {
        Engine.call("OnHuaWeiCannotCreatOrder");
    }

    @Implementation
    protected static void OnCallbackSubmitDeleteAccount(int code, String msg) {
        Engine.call("OnCallbackSubmitDeleteAccount", code, msg);
    }

    /**
     * This name and CallbackCheckAccountInfo have no On prefix, and the log uses each method name
     * exactly as spelled, so a test that matches on the name must use that spelling too.
     */
    @Implementation
    protected static void CallbackQueryDeleteAccount(int code, int count, String msg) {
        Engine.call("CallbackQueryDeleteAccount", code, count, msg);
    }

    @Implementation
    protected static void CallbackCheckAccountInfo(int code, String msg) {
        Engine.call("CallbackCheckAccountInfo", code, msg);
    }

    /**
     * The warning callbacks log only their names, which a test can match exactly, for example
     * onIllegalOprite().
     */
    @Implementation
    protected static void onIllegalOprite() {
        Engine.call("onIllegalOprite");
    }

    @Implementation
    protected static void onRunningIllegaLApp() {
        Engine.call("onRunningIllegaLApp");
    }

    @Implementation
    protected static void onInstallIllegaLApp() {
        Engine.call("onInstallIllegaLApp");
    }

    @Implementation
    protected static void onNotEnoughMemorySize() {
        Engine.call("onNotEnoughMemorySize");
    }

    @Implementation
    protected static void onBackPressed() {
        Engine.call("onBackPressed");
    }
}
