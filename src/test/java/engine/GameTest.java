package engine;

import com.android.gl2jni.GL2JNIActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/** Base of the tests: each starts the game through its launcher. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<GL2JNIActivity> controller;
    protected GL2JNIActivity game;

    @Before
    public void startGame() {
        controller = Game.start();
        game = controller.get();
    }

    /** What was logged under tag, one message a line. */
    protected static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /** A file of the setup path, written with text where text is given. */
    protected static File setupFile(String name, String text) throws IOException {
        File file = new File(GL2JNIActivity.getSetUpPath(), name);
        if (text != null) {
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(text);
            }
        }
        return file;
    }
}
