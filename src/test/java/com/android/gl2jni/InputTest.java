/*
 * Feeds synthetic joystick events and soft-keyboard edits into the running game, then compares
 * what reaches the engine, as recorded in Engine.calls. stick builds a one-pointer joystick
 * MotionEvent, and move dispatches it as ACTION_MOVE through the activity's own generic-motion
 * handling. Besides the engine calls, the tests inspect the static m_Axix and m_Joystick state for
 * device slots and held D-pad keys. They also follow focus between the MyEdit box and the
 * GL2JNIView.
 */
package com.android.gl2jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import engine.Engine;
import engine.Game;
import engine.GameTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.Arrays;

public class InputTest extends GameTest {
    /** A joystick event of device with the given axis, value pairs. */
    private static MotionEvent stick(int device, int action, float... axisValues) {
        // axisValues are read as axis, value pairs: index i holds the axis id as a float and i + 1
        // holds its value. So (AXIS_X, 0.5f, AXIS_Y, 2f) sets X to 0.5 and Y to 2, and an odd
        // count throws at i + 1.
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        for (int i = 0; i < axisValues.length; i += 2) {
            coords.setAxisValue((int) axisValues[i], axisValues[i + 1]);
        }
        return MotionEvent.obtain(0, 0, action, 1, new MotionEvent.PointerProperties[] {properties},
                new MotionEvent.PointerCoords[] {coords}, 0, 0, 1, 1, device, 0, InputDevice.SOURCE_JOYSTICK, 0);
    }

    private ShadowInputMethodManager ime() {
        return shadowOf((InputMethodManager) game.getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    private void move(int device, float... axisValues) {
        game.dispatchGenericMotionEvent(stick(device, MotionEvent.ACTION_MOVE, axisValues));
    }

    @Test
    public void stickMovesOfAStepReachTheEngine() {
        Engine.calls.clear();
        // Only changes of a step are expected. The first event reports X 0.5 but not Y at 2 or Z
        // at 0.0001. X 0.5001 is not reported and the hover event is not forwarded. X 0.5003 and
        // RZ (axis 14) are reported, and device 6 is tracked apart from device 5.
        move(5, MotionEvent.AXIS_X, 0.5f, MotionEvent.AXIS_Y, 2f, MotionEvent.AXIS_Z, 0.0001f);
        move(5, MotionEvent.AXIS_X, 0.5001f);
        game.dispatchGenericMotionEvent(stick(5, MotionEvent.ACTION_HOVER_MOVE, MotionEvent.AXIS_X, -1f));
        move(5, MotionEvent.AXIS_X, 0.5003f, MotionEvent.AXIS_RZ, 0.001f);
        move(6, MotionEvent.AXIS_X, 0.5003f);
        assertEquals(Arrays.asList("axis(5, 0, 0.5)", "axis(5, 0, 0.5003)", "axis(5, 14, 0.001)", "axis(6, 0, 0.5003)"), Engine.calls);
        // With X still at 0.5003, device 5 counts as holding right, so a right key-down is refused
        // and a left one is allowed.
        assertFalse(GL2JNIActivity.m_Axix.AllowKeyDown(5, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(GL2JNIActivity.m_Axix.AllowKeyDown(5, KeyEvent.KEYCODE_DPAD_LEFT));
    }

    @Test
    public void backgroundJoystickMapsTriggersAndHoldsTheDPad() {
        // isBg is static, so it is set before Game.start() builds a new game and cleared in
        // finally to keep it out of other tests.
        GL2JNIActivity.isBg = true;
        try {
            game = Game.start().get();
            Engine.calls.clear();
            // Brake and gas come out as axes 17 and 18, the values of AXIS_LTRIGGER and
            // AXIS_RTRIGGER. Gas at 0.001 is not reported, and the unchanged X and brake of the
            // second event are not sent again.
            move(3, MotionEvent.AXIS_X, 0.5f, MotionEvent.AXIS_BRAKE, 0.3f, MotionEvent.AXIS_GAS, 0.001f);
            move(3, MotionEvent.AXIS_X, 0.5f, MotionEvent.AXIS_BRAKE, 0.3f, MotionEvent.AXIS_GAS, 0.7f);
            assertEquals(Arrays.asList("axis(3, 0, 0.5)", "axis(3, 17, 0.3)", "axis(3, 18, 0.7)"), Engine.calls);
            // Held D-pad state is kept per device: device 3 holds right and device 4 does not.
            // Moving X back to 0 releases right, and Y at -0.5 holds up.
            JoystickDPadKey keys = GL2JNIActivity.m_Joystick.m_DPadKey;
            assertFalse(keys.AllowKeyDown(3, KeyEvent.KEYCODE_DPAD_RIGHT));
            assertTrue(keys.AllowKeyDown(3, KeyEvent.KEYCODE_DPAD_LEFT));
            assertTrue(keys.AllowKeyDown(4, KeyEvent.KEYCODE_DPAD_RIGHT));
            move(3, MotionEvent.AXIS_X, 0f, MotionEvent.AXIS_Y, -0.5f);
            assertTrue(keys.AllowKeyDown(3, KeyEvent.KEYCODE_DPAD_RIGHT));
            assertFalse(keys.AllowKeyDown(3, KeyEvent.KEYCODE_DPAD_UP));
            Engine.calls.clear();
            move(4, MotionEvent.AXIS_Y, -0.5f);
            assertEquals(Arrays.asList("axis(4, 1, -0.5)"), Engine.calls);
        } finally {
            GL2JNIActivity.isBg = false;
        }
    }

    @Test
    public void deviceSlotsFillUpAndTraceToTheEngine() {
        // Adding ids 1 to 11 leaves 11 without a slot (-1). After 4 is removed, 11 sits at index
        // 3, and the ShowDev trace 1 2 3 11 5 ... 10 shows it in the slot that 4 had.
        EventAxis axes = GL2JNIActivity.m_Axix;
        for (int id = 1; id <= 11; id++) {
            axes.AddDev(id);
        }
        assertEquals(-1, axes.GetDevIndex(11));
        axes.DelDev(4);
        assertEquals(3, axes.GetDevIndex(11));
        // A fresh JoystickMgr takes two devices and refuses a third. After 5 leaves, 7 is accepted
        // with serial 1 while 6 keeps serial 2, as the serial.id pairs of ShowAllDev show.
        JoystickMgr joysticks = new JoystickMgr();
        assertTrue(joysticks.AddDev(5) && joysticks.AddDev(6));
        assertFalse(joysticks.AddDev(7));
        joysticks.DelDev(5);
        assertFalse(joysticks.FindDev(5));
        assertTrue(joysticks.AddDev(7));
        assertEquals(1, joysticks.GetSerial(7));
        assertEquals(2, joysticks.GetSerial(6));
        Engine.calls.clear();
        axes.ShowDev();
        joysticks.ShowAllDev();
        assertEquals(Arrays.asList("javatrace(5, EventAxis::ShowDev(): 123115678910)",
                "javatrace(5, JAVA_JoystickMgr::ShowAllDev(): 1.7;2.6;)"), Engine.calls);
    }

    @Test
    public void typingInTheBoxReachesTheEngine() {
        MyEdit edit = (MyEdit) game.framelayout.getChildAt(0);
        GL2JNIView view = (GL2JNIView) game.framelayout.getChildAt(1);
        GL2JNIView.openIMEKeyboard("ab");
        Game.idle(0);
        assertTrue(edit.hasFocus() && ime().isSoftInputVisible());
        assertEquals("ab", edit.getText().toString());
        Engine.calls.clear();
        // Starting from "ab", appending c sends inserttext(c) and deleting bc sends two
        // backspaces. Inserting x at the front sends one backspace for the a after it and then
        // retypes xa.
        edit.append("c");
        edit.getText().delete(1, 3);
        edit.getText().insert(0, "x");
        assertEquals(Arrays.asList("inserttext(c)", "backspace()", "backspace()", "backspace()", "inserttext(xa)"), Engine.calls);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(view.hasFocus());
        edit.requestFocus();
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(view.hasFocus());
        GL2JNIView.openIMEKeyboard("");
        GL2JNIView.closeIMEKeyboard();
        Game.idle(0);
        assertTrue(view.hasFocus() && !ime().isSoftInputVisible());
    }

    @Implements(InputMethodManager.class)
    public static class FullScreenIme extends ShadowInputMethodManager {
        @Implementation
        protected boolean isFullscreenMode() {
            return true;
        }
    }

    @Test
    @Config(shadows = FullScreenIme.class)
    public void theFullScreenEditorReplacesTheOriginText() {
        MyEdit edit = (MyEdit) game.framelayout.getChildAt(0);
        GL2JNIView.openIMEKeyboard("ab");
        Game.idle(0);
        Engine.calls.clear();
        // In fullscreen mode the original ab is erased with two backspaces. On DONE, the whole new
        // text is sent with a trailing newline.
        edit.setText("xyz");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(Arrays.asList("backspace()", "backspace()", "inserttext(xyz\n)"), Engine.calls);
    }
}
