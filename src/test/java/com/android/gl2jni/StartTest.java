/*
 * Checks what starting the game sets up: the two views, the files placed in the setup folder, ini
 * values and the SDK log lines. It also checks how Game.start reacts to the contents of
 * version.ini and config.ini. setupFile is passed null where a test only needs the File.
 */
package com.android.gl2jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.snail.jointoperation.IniReader;

import engine.Engine;
import engine.Game;
import engine.GameTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;

public class StartTest extends GameTest {
    /**
     * The text stored under tips/enoughFreeMemory, compared both by direct lookup and in the
     * low-memory dialog.
     */
    private static final String NO_MEMORY = "设备剩余内存不足，请关闭其他应用后重试。";

    @Test
    public void theLauncherStartsTheGameSetUp() throws IOException {
        assertTrue(game.framelayout.getChildAt(0) instanceof MyEdit && game.framelayout.getChildAt(0).isShown());
        assertTrue(game.framelayout.getChildAt(1) instanceof GL2JNIView && game.framelayout.getChildAt(1).isShown());
        assertTrue(game.framelayout.getChildAt(1).isFocused());
        assertTrue(setupFile("dll", null).isDirectory());
        assertTrue(setupFile("config.ini", null).isFile() && setupFile("version.ini", null).isFile());
        assertEquals(NO_MEMORY, GL2JNIActivity.getValue("tips", "enoughFreeMemory", ""));
        assertEquals("http://127.0.0.1:8080/crashlogs", DataCollect.actionAddress);
        assertTrue(Engine.calls.contains("setasset(assets)"));
        assertTrue(logs("FMOD").contains("init"));
        assertTrue(logs("AnySDKSub_quick").contains("onInit Success"));
        assertEquals("Sdk.onCreate\nSdk.onStart\nSdk.onResume\n", logs("QuickSDK"));
    }

    @Test
    public void assetsAreCopiedAgainOnlyForAnotherVersion() throws IOException {
        File config = setupFile("config.ini", null);
        // While version.ini is unchanged, a restart does not copy config.ini back; writing another
        // version makes it copy again.
        config.delete();
        Game.start();
        assertFalse(config.exists());
        setupFile("version.ini", "[app]\nversion=0.9\n");
        Game.start();
        assertTrue(config.exists());
    }

    @Test
    public void aFailedVersionCheckIsShownAndTheNextStartCopiesAgain() throws IOException {
        File config = setupFile("config.ini", null);
        config.delete();
        // An empty version.ini makes the check fail with the storage dialog, and the next start
        // copies again.
        setupFile("version.ini", "");
        Game.start();
        assertEquals("存储空间不足或没有读写权限，请清理后重试。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        Game.start();
        assertTrue(config.exists());
    }

    @Test
    public void tooLittleMemoryShowsTheLanguageFileText() throws IOException {
        // A free-memory requirement large enough that the start shows the dialog. Its button
        // carries the same text that language.ini holds under tips/btnOK.
        setupFile("config.ini", "[FreeMemory]\nvalue=999999999\n");
        Game.start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(NO_MEMORY, shadowOf(dialog).getMessage());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
    }

    @Test
    public void iniReaderReadsSectionsWithDefaults() throws IOException {
        // Spaces around = are trimmed and a missing key gives null. A missing section falls back
        // to the given default, true reads from assets, and a missing file throws IOException in
        // both modes.
        IniReader ini = new IniReader(game, setupFile("a.ini", "[a]\nk = v\n[b]\nk=w\n").getPath(), false);
        assertEquals("v", ini.getValue("a", "k"));
        assertEquals("w", ini.getValue("b", "k"));
        assertNull(ini.getValue("a", "x"));
        assertEquals("d", ini.getValue("c", "k", "d"));
        assertEquals("确定", new IniReader(game, "language.ini", true).getValue("tips", "btnOK"));
        for (boolean fromAssets : new boolean[] {false, true}) {
            try {
                new IniReader(game, "missing.ini", fromAssets);
                fail();
            } catch (IOException expected) {
            }
        }
    }
}
