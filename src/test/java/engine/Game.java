package engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.gl2jni.GL2JNIActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The host's part of the start: launches the app as the launcher would, under Robolectric. */
public class Game {
    /** Builds the manifest's launcher activity, lets the splash stop and builds the activity it started. */
    public static ActivityController<GL2JNIActivity> start() {
        Engine.calls.clear();
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = build(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        idle(1000);
        return build(shadowOf(splash).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> build(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            idle(0);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper's work that is due within ms. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
