/*
 * Registers the HDMI switch device, starts the game through Game.start and prints the view tree of
 * its window. Each view gets one line: its simple class name, its size, whether it is shown or
 * hidden, and whether it has focus.
 */
package engine;

import android.view.View;
import android.view.ViewGroup;

import com.android.gl2jni.GL2JNIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start example: starts the game as a user would and prints what is on screen. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        // Registering before the start puts the service in place before any code of the game can
        // look it up.
        HdmiSwitchDevice.register();
        GL2JNIActivity game = Game.start().get();
        System.out.println("screen of " + game.getClass().getName() + ":");
        print(game.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.isShown() ? " shown" : " hidden") + (view.hasFocus() ? " focused" : ""));
        if (view instanceof ViewGroup) {
            // Children are printed depth first, each level indented two more spaces than its
            // parent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
