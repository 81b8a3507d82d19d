/*
 * Checks the watcher threads, device and app queries and small utilities of SnailJointOperationSDK
 * against Robolectric's package manager, activity manager, clipboard and dialogs. install and run
 * stage what the watchers and queries find, and setupFile writes the config.ini they read, with
 * CONFIG filling in two switches. The watchers report from their own threads, so await polls
 * Engine.calls rather than asserting at once.
 */
package com.snail.jointoperation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.gl2jni.GL2JNIActivity;
import com.tortetro.anysdksub.QuickSplashActivity;

import engine.Engine;
import engine.Game;
import engine.GameTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

public class ServicesTest extends GameTest {
    /**
     * The first %s is the installed-app isON switch, and the second is the running-app count.
     */
    private static final String CONFIG = "[InstalledIllegalApp]\nisON=%s\ncount=1\nvalue0=org.hack\n"
            + "[RunningIllegalApp]\nisON=1\ncount=%s\nvalue0=com.hack\n";

    /** Waits for the watchers' own threads to hand the engine what is expected. */
    private static void await(String... expected) throws InterruptedException {
        // Polls up to 100 times at 20 ms, about two seconds, then waits 200 ms more so a late
        // extra call also fails the comparison. With nothing expected, only that wait applies and
        // the list must stay empty.
        for (int i = 0; i < 100 && Engine.calls.size() < expected.length; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
        assertEquals(Arrays.asList(expected), Engine.calls);
    }

    /**
     * Installs a package whose label is what getRunningNowPackages is expected to return for it.
     */
    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(game.getPackageManager()).installPackage(info);
    }

    private void run(String processName) {
        // The process list is replaced by this single entry, with pid 1.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(processName, 1, new String[] {processName});
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void theWatcherLooksAgainUntilAListedAppIsInstalled() throws Exception {
        setupFile("config.ini", String.format(CONFIG, "1", "1"));
        Engine.calls.clear();
        // Nothing is reported while org.hack is missing; after it is installed and
        // Game.idle(10000) runs, the watcher reports it.
        SnailJointOperationSDK.startCheckIllegalApp();
        await();
        install("org.hack", "Hack");
        Game.idle(10000);
        await("onInstallIllegaLApp()");
    }

    @Test
    public void theConfigSwitchesLeaveListsOut() throws Exception {
        install("org.hack", "Hack");
        run("com.hack");
        // Each row gives the installed-app switch, the running-app count and the expected calls.
        // With the first check off, only the running app is reported, and a count of null or empty
        // reports nothing even though com.hack runs.
        for (String[] config : new String[][] {{"0", "1", "onRunningIllegaLApp()"}, {"0", "null"}, {"0", ""}}) {
            setupFile("config.ini", String.format(CONFIG, config[0], config[1]));
            Engine.calls.clear();
            SnailJointOperationSDK.startCheckIllegalApp();
            await(Arrays.copyOfRange(config, 2, config.length));
        }
    }

    @Test
    public void theMemoryWatcherWarnsOnceBelowTheWarnValue() throws Exception {
        setupFile("config.ini", "[FreeMemory]\nwarnvalue=999999999\n");
        Engine.calls.clear();
        SnailJointOperationSDK.startMemoryWatcher();
        await("onNotEnoughMemorySize()");
        // Calls are not cleared before the second await, so after Game.idle(30000) the list must
        // still hold a single warning.
        Game.idle(30000);
        await("onNotEnoughMemorySize()");
    }

    @Test
    public void deviceAndAppQueriesAnswerFromTheDevice() {
        install("org.tool", "Tool");
        run("org.tool");
        assertEquals("Tool", SnailJointOperationSDK.getRunningNowPackages());
        assertTrue(SnailJointOperationSDK.getTotalMemory() > 0 && Long.parseLong(SnailJointOperationSDK.getFreeMemorySize()) > 0);
        assertEquals(Build.MODEL, SnailJointOperationSDK.getDeviceType());
        // The UUID is the same on each call and the life-cycle id differs; a missing meta-data key
        // gives an empty string.
        assertEquals(SnailJointOperationSDK.getUUID(), SnailJointOperationSDK.getUUID());
        assertNotEquals(SnailJointOperationSDK.getLifeCycleID(), SnailJointOperationSDK.getLifeCycleID());
        assertEquals("1.0.0", SnailJointOperationSDK.getGameVersion());
        assertEquals("com.tortetro.taiji", SnailJointOperationSDK.returnPackageName());
        assertEquals("7", SnailJointOperationSDK.getMetaData("media_id"));
        assertEquals("quick159", SnailJointOperationSDK.getMetaData("SNAIL_CHANNEL_ID"));
        assertEquals("", SnailJointOperationSDK.getMetaData("missing"));
        assertEquals("quick_android", SnailJointOperationSDK.ChannelName());
        assertTrue(SnailJointOperationSDK.getNetWorkType() >= 0);
        assertEquals(GL2JNIActivity.getSDPath() + "/", GL2JNIActivity.getSetUpPath());
        assertEquals(GL2JNIActivity.getSDPath() + "/TorteTro/taiji/", GL2JNIActivity.getConfigPath());
        assertEquals(GL2JNIActivity.getPackagePath() + "/", SnailJointOperationSDK.getPackagePath());
    }

    @Test
    public void utilitiesActOnTheGame() throws Exception {
        SnailJointOperationSDK.startCheckIllegalApp();
        Thread.sleep(200);
        SnailJointOperationSDK.copyToClip("hi");
        // An empty text leaves the earlier clip in place.
        SnailJointOperationSDK.copyToClip("");
        Thread.sleep(300);
        assertEquals("hi", ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        // restartGame starts QuickSplashActivity with FLAG_ACTIVITY_CLEAR_TOP set.
        SnailJointOperationSDK.restartGame();
        Intent restart = shadowOf(game).getNextStartedActivity();
        assertEquals(QuickSplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The empty address and the given one log a single VersionUtil line between them.
        SnailJointOperationSDK.versionCheck("");
        SnailJointOperationSDK.versionCheck("http://127.0.0.1/v");
        assertEquals(1, logs("VersionUtil").split("\n").length);
        // A parsable date-time logs no startANotifyWithDay line, while text that does not parse
        // does.
        SnailJointOperationSDK.startANotifyWithDay("2026-12-17 08:00:00", "n", "c");
        assertFalse(logs("SnailJointOperation").contains("startANotifyWithDay\n"));
        SnailJointOperationSDK.startANotifyWithDay("tomorrow", "n", "c");
        assertTrue(logs("SnailJointOperation").contains("startANotifyWithDay\n"));
        Engine.calls.clear();
        // REQ_LOGIN sends nothing to the engine, and REQ_INIT sends OnInit(0).
        SnailJointOperationSDK.defaultHandleMessage(Message.obtain(null, SnailJointOperationSDK.REQ_LOGIN));
        SnailJointOperationSDK.defaultHandleMessage(Message.obtain(null, SnailJointOperationSDK.REQ_INIT));
        assertEquals(Arrays.asList("OnInit(0)"), Engine.calls);
        // A message leaves the game running; an empty one finishes it.
        SnailJointOperationSDK.exitApp("bye");
        assertFalse(game.isFinishing());
        SnailJointOperationSDK.exitApp("");
        assertTrue(game.isFinishing());
    }

    @Test
    public void aWebPageShowsInADialogThatItsButtonCloses() {
        SnailJointOperationSDK.OpenURL("http://127.0.0.1/notice");
        Game.idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The content's first child holds the WebView at index 0 and the closing button at index
        // 1.
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        root = (ViewGroup) root.getChildAt(0);
        assertEquals("http://127.0.0.1/notice", shadowOf((WebView) root.getChildAt(0)).getLastLoadedUrl());
        assertTrue(dialog.isShowing());
        root.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void accountDeletionAndRealNameCheckReachTheEngine() throws IOException {
        Engine.calls.clear();
        // Repeated submissions both succeed. The query reports status 2 for s1 and 0 for s2, and
        // the account check fails with a message when the name is empty.
        SnailJointOperationSDK.onSubmitDeleteAccount("Ann", "del", "s1", "why", "id1");
        SnailJointOperationSDK.onSubmitDeleteAccount("Ann", "del", "s1", "why", "id1");
        SnailJointOperationSDK.QueryDeleteAccount("del", "s1");
        SnailJointOperationSDK.QueryDeleteAccount("del", "s2");
        SnailJointOperationSDK.CheckAccountInfo("del", "Ann", "id1");
        SnailJointOperationSDK.CheckAccountInfo("del", "", "id1");
        assertEquals(Arrays.asList("OnCallbackSubmitDeleteAccount(1, )", "OnCallbackSubmitDeleteAccount(1, )",
                "CallbackQueryDeleteAccount(1, 2, )", "CallbackQueryDeleteAccount(1, 0, )", "CallbackCheckAccountInfo(1, )",
                "CallbackCheckAccountInfo(0, name and identity are required)"), Engine.calls);
    }
}
