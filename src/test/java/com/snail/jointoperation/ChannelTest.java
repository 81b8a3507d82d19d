/*
 * Drives the static entry points of SnailJointOperationSDK and the QuickSDK notifiers. It checks
 * the engine calls, what the SDK layers log under their tags, and static state read by reflection.
 * The channel is chosen by the SNAIL_CHANNEL_NAME meta-data, which channel() rewrites before the
 * call under test; tests that leave it alone run on the default channel. calls() joins the engine
 * calls with newlines so a whole sequence compares as one string.
 */
package com.snail.jointoperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.quicksdk.QuickSDK;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.snail.mobilesdk.collect.crash.CatcherInfo;
import com.tortetro.anysdklib.base.AnySDK;
import com.tortetro.anysdklib.params.AnySDKCallbackParam;

import engine.Engine;
import engine.Game;
import engine.GameTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Locale;

public class ChannelTest extends GameTest {
    /**
     * Edits Robolectric's mutable package info in place, so later meta-data reads of this package
     * see the new channel name.
     */
    private void channel(String name) {
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName())
                .applicationInfo.metaData.putString("SNAIL_CHANNEL_NAME", name);
    }

    private static String calls() {
        return String.join("\n", Engine.calls);
    }

    /**
     * Reads a private notifier field of the QuickSDK singleton so a test can fire its callbacks
     * directly; T is inferred at the call site.
     */
    private static <T> T quick(String notifier) {
        return ReflectionHelpers.getField(QuickSDK.getInstance(), notifier);
    }

    @Test
    public void initTellsTheEngineAndRegistersHuaweiListenersOnHuawei() {
        AnySDK.listeners.clear();
        Engine.calls.clear();
        // On the default channel, init sends OnInit(0), passes channel id c7 to CatcherInfo and
        // registers no AnySDK listeners. Under huawei_android the same call registers five.
        SnailJointOperationSDK.init("0", "159", "key", "sign", "c7");
        assertEquals(Arrays.asList("OnInit(0)"), Engine.calls);
        assertTrue(CatcherInfo.getInstance().toString().contains("channelID=c7\n"));
        assertTrue(AnySDK.listeners.isEmpty());
        channel("huawei_android");
        SnailJointOperationSDK.init("0", "159", "key", "sign", "c7");
        assertEquals(5, AnySDK.listeners.size());
    }

    @Test
    public void huaweiMessagesReachTheEngine() {
        channel("huawei_android");
        SnailJointOperationSDK.init("0", "159", "key", "sign", "c7");
        Engine.calls.clear();
        // The params map in order to OnHuaWeiProductDeliver(accountFlag, serialId, purchaseToken,
        // productId).
        AnySDK.listeners.get(HuaWeiMsgCodeDefine.HUAWEI_MSG_CODE_DELIVER).onCallback(new AnySDKCallbackParam()
                .param("accountFlag", 1).param("serialId", "s").param("purchaseToken", "t").param("productId", "p"));
        assertEquals("OnHuaWeiProductDeliver(1, s, t, p)", calls());
        // The expected calls below hold the deliver call twice, so after Game.idle(6000) it is
        // sent once more without a new callback.
        Game.idle(6000);
        // One token serves four listeners: consume success gives result 1 and failure gives 0. The
        // online-time check gives a logout, and CANT_CREATE_ORDER_BY_ADULT_FALSE gives
        // OnHuaWeiCannotCreatOrder; returnCode appears in none of them.
        AnySDKCallbackParam token = new AnySDKCallbackParam().param("purchaseToken", "t").param("returnCode", 9);
        AnySDK.listeners.get(HuaWeiMsgCodeDefine.HUAWEI_MSG_CODE_CONSUME_POINT_SUCCESS).onCallback(token);
        AnySDK.listeners.get(HuaWeiMsgCodeDefine.HUAWEI_MSG_CODE_CONSUME_POINT_FAILED).onCallback(token);
        AnySDK.listeners.get(HuaWeiMsgCodeDefine.HUAWEI_MSG_CODE_ONLINE_TIME_CHECK).onCallback(token);
        AnySDK.listeners.get(HuaWeiMsgCodeDefine.HUAWEI_MSG_CODE_CANT_CREATE_ORDER_BY_ADULT_FALSE).onCallback(token);
        assertEquals("OnHuaWeiProductDeliver(1, s, t, p)\nOnHuaWeiProductDeliver(1, s, t, p)\nOnHuaWeiConsumeResult(1, t)\n"
                + "OnHuaWeiConsumeResult(0, t)\nOnSDKLogOut()\nOnHuaWeiCannotCreatOrder()", calls());
        Game.idle(0);
        assertTrue(logs("AnySDKSub_quick").contains("onLogout"));
    }

    @Test
    public void loginAnswersWithTheGuestUser() {
        Engine.calls.clear();
        SnailJointOperationSDK.login("");
        Game.idle(0);
        // Strips the OnLoginEx( ) wrapper and splits on ", ". The fourth value must be
        // #quicksdk_gmid, then the third value, a comma and the second, so with u and n as second
        // and third it reads #quicksdk_gmidn,u.
        String[] args = calls().replaceAll("^OnLoginEx\\((.*)\\)$", "$1").split(", ");
        assertEquals("2", args[0]);
        assertEquals("#quicksdk_gmid" + args[2] + "," + args[1], args[3]);
    }

    @Test
    public void logoutClearsTheCreatedRoleAndChannelLogoutsReachTheEngine() {
        Engine.calls.clear();
        // Both the logout notifier and the switch-account notifier report OnSDKLogOut.
        this.<LogoutNotifier>quick("logoutNotifier").onSuccess();
        this.<SwitchAccountNotifier>quick("switchAccountNotifier").onSuccess(null);
        assertEquals("OnSDKLogOut()\nOnSDKLogOut()", calls());
        // collectCreateRole sets the static isCreate flag, and logout clears it; the logout
        // notifier keeps forwarding afterwards.
        SnailJointOperationSDK.collectCreateRole();
        assertTrue(ReflectionHelpers.<Boolean>getStaticField(SnailJointOperationSDK.class, "isCreate"));
        SnailJointOperationSDK.logout();
        Game.idle(0);
        assertFalse(ReflectionHelpers.<Boolean>getStaticField(SnailJointOperationSDK.class, "isCreate"));
        assertTrue(logs("AnySDKSub_quick").contains("onLogout Success"));
        Engine.calls.clear();
        this.<LogoutNotifier>quick("logoutNotifier").onSuccess();
        assertEquals("OnSDKLogOut()", calls());
    }

    private void order(String account) {
        SnailJointOperationSDK.createOrderNo("159", "1", account, "c7", "p1", "Gold");
        Game.idle(0);
    }

    @Test
    public void ordersReachTheEngineByChannel() {
        // Five orders on four channels yield three calls, told apart by name and extra arguments.
        // The digits after acc- are replaced with N so the comparison does not depend on them.
        Engine.calls.clear();
        order("acc");
        channel("uc_android");
        order("acc");
        channel("djoy_android");
        order("acc");
        channel("mz_android");
        order("acc");
        order("");
        assertEquals("OnCreateOrderNoRes(802-1-acc-N)\nOnCreateOrderNoResEx(802-1-acc-N, 4)\n"
                + "OnCreateOrderNoResExt(802-1-acc-N, 8, null)", calls().replaceAll("acc-\\d+", "acc-N"));
    }

    private void pay() {
        SnailJointOperationSDK.payProduct("acc", "o1", "p1", "Gold", "6.5", "d", "", "", "tk", "x1", "s1,p9");
        Game.idle(0);
    }

    @Test
    public void paymentIsUnpaidWithTheChannelsOrderFields() {
        Engine.calls.clear();
        // The German locale uses a comma as decimal separator, and the log must still show 6.5.
        // The default locale is JVM-wide, so it is restored in finally.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            pay();
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals("OnPay(1)", calls());
        // The default channel takes goodsID from productId p1 and extrasParams from x1. mz_android
        // takes p9 from the last field s1,p9, and uc_android passes that field whole.
        assertTrue(logs("QuickSDK").contains("cpOrderID=o1, goodsName=Gold, count=1, amount=6.5, goodsID=p1, goodsDesc=d, price=6.5, extrasParams=x1"));
        channel("mz_android");
        pay();
        assertTrue(logs("QuickSDK").contains("goodsID=p9"));
        channel("uc_android");
        pay();
        assertTrue(logs("QuickSDK").contains("extrasParams=s1,p9"));
        // The pay call itself gave OnPay(1); success gives OnPay(0) and cancel gives OnPay(2).
        PayNotifier notifier = quick("payNotifier");
        notifier.onSuccess("q1", "o1", "");
        notifier.onCancel("o1");
        assertTrue(calls().endsWith("OnPay(0)\nOnPay(2)"));
    }

    @Test
    public void rolesReachTheChannel() {
        // Role reports end with a flag that is false for login and level-up and true for a created
        // role. Level-up reports the role created last, Bo with r2, at level 9.
        SnailJointOperationSDK.submitLoginRoleInfo(3, "Ann", "t", "s1", "S1", "acc", "acc9", "r1", "0", "");
        assertTrue(logs("QuickSDK").contains("gameRoleName=Ann, gameRoleID=r1") && logs("QuickSDK").endsWith(", false)\n"));
        assertTrue(CatcherInfo.getInstance().toString().contains("roleName=Ann\naccount=acc9\n"));
        SnailJointOperationSDK.createRole("r2", "Bo", "s1", "S1", "");
        assertTrue(logs("QuickSDK").endsWith(", true)\n"));
        SnailJointOperationSDK.roleLevelUp(9, "s1", "S1", "");
        String last = logs("QuickSDK").replaceAll("(?s).*\n(.+\n)$", "$1");
        assertTrue(last.contains("gameRoleName=Bo, gameRoleID=r2") && last.contains("gameUserLevel=9") && last.endsWith(", false)\n"));
    }

    @Test
    public void functionsTheChannelLacksAreOnlyLogged() {
        // Each call the channel lacks logs one line under AnySDKSubBase. onConsumeHuaWeiPoint with
        // an empty token logs nothing, so seven calls give six lines.
        SnailJointOperationSDK.roleFinishTask(1, "t", "s1", "S1");
        SnailJointOperationSDK.roleCost(1, "s1", "S1");
        SnailJointOperationSDK.refreshRank(1, "s1", "S1");
        SnailJointOperationSDK.addFriend(1, "s1", "S1");
        SnailJointOperationSDK.enterUserCenter();
        SnailJointOperationSDK.onConsumeHuaWeiPoint("t");
        SnailJointOperationSDK.onConsumeHuaWeiPoint("");
        assertEquals("call onRoleSubmitTask: this channel has no such function\ncall onRoleCost: this channel has no such function\n"
                + "call onRoleRank: this channel has no such function\ncall onFriendNum: this channel has no such function\n"
                + "enterUserCenter: this channel has no such function\ncall ConsumeHuaWeiPoint: this channel has no such function\n",
                logs("AnySDKSubBase"));
    }

    @Test
    public void backAsksToExitAndOkFinishesTheGame() {
        Engine.calls.clear();
        // The first round dismisses the dialog with the negative button and the game keeps
        // running; the second confirms and the game finishes. Each back press sends
        // onBackPressed() to the engine.
        for (int i = 0; i < 2; i++) {
            game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Exit Game", shadowOf(dialog).getMessage());
            dialog.getButton(i == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE).performClick();
            Game.idle(0);
            assertEquals(i == 1, game.isFinishing());
        }
        assertEquals("onBackPressed()\nonBackPressed()", calls());
    }

    @Test
    public void theLifecycleReachesTheChannel() {
        ShadowLog.clear();
        // The log is cleared so only lifecycle lines count. The expected order shows the restart
        // followed by onStart and onResume, and the direct onActivityResult call forwarded after
        // onNewIntent.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        game.onActivityResult(1, 0, null);
        controller.pause().stop().destroy();
        assertEquals("Sdk.onPause\nSdk.onStop\nSdk.onRestart\nSdk.onStart\nSdk.onResume\nSdk.onNewIntent\n"
                + "Sdk.onActivityResult\nSdk.onPause\nSdk.onStop\nSdk.onDestroy\n", logs("QuickSDK"));
    }
}
