/*
 * Replaces GL2JNILib's static methods under Robolectric, so each call from the app is recorded
 * through Engine.call as its name and arguments instead of reaching the engine. Nothing is drawn
 * or returned.
 */
package engine;

import android.content.res.AssetManager;

import com.android.gl2jni.GL2JNILib;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The engine's side of GL2JNILib. */
@Implements(GL2JNILib.class)
public class ShadowGL2JNILib {
    @Implementation
    protected static void setasset(AssetManager assetManager) {
        // The AssetManager itself is dropped and the fixed word "assets" is logged, so the line
        // does not carry an object's identity and reads the same on every run.
        Engine.call("setasset", "assets");
    }

    @Implementation
    protected static void init(int width, int height) {
        Engine.call("init", width, height);
    }

    @Implementation
    protected static void step() {
        Engine.call("step");
    }

    @Implementation
    protected static void axis(int deviceId, int axis, float value) {
        // Arguments are appended with their toString, so a call with device 3, axis 0 and value
        // 0.5f logs as axis(3, 0, 0.5).
        Engine.call("axis", deviceId, axis, value);
    }

    @Implementation
    protected static void javatrace(int level, String text) {
        Engine.call("javatrace", level, text);
    }

    @Implementation
    protected static void inserttext(String text) {
        Engine.call("inserttext", text);
    }

    @Implementation
    protected static void backspace() {
        Engine.call("backspace");
    }
}
