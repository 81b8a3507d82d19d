/*
 * Robolectric tests of DataCollect's reporting on the GameTest fixture. Each test drives
 * DataCollect calls, lets queued work run with Game.idle(0), and compares the lines logged under a
 * tag with the expected text in call order. One test instead checks what the crash catcher records
 * when a thread dies from an uncaught exception.
 */
package com.android.gl2jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.snail.mobilesdk.collect.crash.CatcherInfo;
import com.snailgames.googlebreakpad.GoogleBreakpad;

import engine.Game;
import engine.GameTest;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

public class DataCollectTest extends GameTest {
    @Test
    public void playReportsReachTheActionLogWithTheInitsAccount() {
        // The account and role name given here reappear in the later login and custom-event lines.
        DataCollect.dataCollectionInit(159, 0, "", "acc", "Ann", "ignored", "", "");
        DataCollect.collectLogin(true, 5);
        // The expected line shows false and 10000, though no number is passed here.
        DataCollect.collectLoginAgain(false);
        DataCollect.collectCreateRole(7);
        DataCollect.collectLoadResource(true);
        DataCollect.collectActivation();
        DataCollect.collectStart();
        // Offline and logout both report as exit lines carrying the second argument, 60 and then
        // 70.
        DataCollect.collectOffLine(1, 60);
        DataCollect.collectLogout(1, 70);
        DataCollect.collectCustomEvent(5, 9, "c");
        // A second init is logged again with the same two values as the first.
        DataCollect.dataCollectionInit(159, 3, "", "acc", "Ann", "", "", "");
        // Reports are queued, so nothing appears in the log until this runs the pending work.
        Game.idle(0);
        assertEquals("init(159, quick159)\nactivate()\nlaunch()\nlogin(acc, Ann, 0, , true, 5)\nlogin(acc, Ann, 0, , false, 10000)\n"
                + "createRole(Ann, 7, true)\nloadResource(true, 1000)\nonStart()\nexit(60)\nexit(70)\n"
                + "event(5, 0, , acc, Ann, 9, 0, )\ninit(159, quick159)\n", logs("ActionLog"));
    }

    @Test
    public void callsBeforeSetActivityAreDropped() {
        // With no handler, neither init nor start produces a line.
        DataCollect.mHandler = null;
        DataCollect.dataCollectionInit(159, 0, "", "acc", "Ann", "", "", "");
        DataCollect.collectStart();
        Game.idle(0);
        assertEquals("", logs("ActionLog"));
    }

    @Test
    public void adTrackingStartsWithActiveAdAndSkipsEvent3() {
        DataCollect.mADHandler = null;
        // Before ActiveAd runs, ad calls log nothing.
        DataCollect.AdPause("c", "acc", "1", "f");
        Game.idle(0);
        assertEquals("", logs("AdsLog"));
        // Resets the private static sm_IsFirst to true through reflection before ActiveAd runs.
        ReflectionHelpers.setStaticField(DataCollect.class, "sm_IsFirst", true);
        DataCollect.ActiveAd(game);
        DataCollect.AdPause("c", "acc", "1", "f");
        DataCollect.AdResume("c", "bob", "1", "f");
        DataCollect.onPause();
        DataCollect.onResume();
        DataCollect.onResume();
        // Event 3 adds no expected line, while event 4 does.
        DataCollect.AdEvent(3, "7", "acc", "1");
        DataCollect.AdEvent(4, "7", "acc", "1");
        Game.idle(0);
        assertEquals("onStop(7, acc, 159)\nonStart(7, bob, 159)\nonStop(7, bob, 159)\nevent(2, 7, , 159)\n"
                + "onStart(7, , 159)\nonStart(7, , 159)\nevent(4, 7, acc, 159)\n", logs("AdsLog"));
    }

    @Test
    public void aManifestWithoutMetaDataGivesNoAdsAndTheDefaultChannel() {
        // Clears the installed app's meta-data through the Robolectric package manager shadow.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = null;
        DataCollect.mADHandler = null;
        DataCollect.setActivity(game);
        DataCollect.ActiveAd(game);
        assertNull(DataCollect.mADHandler);
        // With no meta-data, no ad handler is created and the channel id falls back to "0".
        assertEquals("0", DataCollect.getChannelID());
    }

    @Test
    public void anUncaughtExceptionIsWrittenWithTheCatchersValues() throws Exception {
        Game.start();
        // Game.start is expected to have filled the crash upload parameters and the catcher's
        // info.
        assertEquals("1.0.0", ReflectionHelpers.<Map<String, String>>getStaticField(GoogleBreakpad.class, "sUploadParameters").get("soVersion"));
        assertTrue(CatcherInfo.getInstance().toString().startsWith("gameId=159\nchannelName=taiji_android_\nroleName=init\naccount=init\n"));
        // The exception escapes run on a fresh thread, so the default uncaught-exception handler
        // receives it. join waits until the thread has ended, so trace.log is in place before it
        // is read.
        Thread thread = new Thread(new Runnable() {
            public void run() {
                throw new IllegalStateException("boom");
            }
        });
        thread.start();
        thread.join();
        String trace = new String(Files.readAllBytes(new File(game.getExternalFilesDir(""), "trace.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(trace.contains("IllegalStateException: boom") && trace.contains("account=init"));
    }
}
