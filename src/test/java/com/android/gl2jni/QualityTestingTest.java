/*
 * Checks the broadcast side of QualityTesting. A control id list goes out as a PUTUILIST broadcast
 * of parcelable controls, and onOpenForm sends its own broadcast. GETUILIST broadcasts sent to the
 * game reach the engine with their names split on commas.
 */
package com.android.gl2jni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;

import engine.Engine;
import engine.Game;
import engine.GameTest;
import engine.ShadowQualityTesting;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QualityTestingTest extends GameTest {
    private List<Intent> broadcasts() {
        return shadowOf(game.getApplication()).getBroadcastIntents();
    }

    @Test
    public void theControlListIsBroadcastAndRequestsReachTheEngine() {
        // The manager field is static, so it is cleared to keep an instance from an earlier test
        // out of this one.
        QualityTesting._qualityBroadcastManager = null;
        // Values are given only for a; the expected list shows b sent with empty strings and zero
        // ints.
        ShadowQualityTesting.controls.put("a", new Object[] {"btnStart", "start", "开始", 10, 20, 100, 40});
        QualityTesting.setControlIdArray(new String[] {"a", "b"});
        Intent put = broadcasts().get(broadcasts().size() - 1);
        assertEquals(QualityBroadcastManager.BROADCAST_NAME_PUTUILIST, put.getAction());
        List<String> controls = new ArrayList<String>();
        for (QualityGameControl control : put.<QualityGameControl>getParcelableArrayListExtra("uilist")) {
            controls.add(values(control));
        }
        assertEquals(Arrays.asList("a btnStart start 开始 10 20 100 40", "b    0 0 0 0"), controls);
        QualityTesting.onOpenForm();
        assertEquals(QualityBroadcastManager.BROADCAST_NAME_ONOPENFORM, broadcasts().get(broadcasts().size() - 1).getAction());
        Engine.calls.clear();
        game.sendBroadcast(new Intent(QualityBroadcastManager.BROADCAST_NAME_GETUILIST).putExtra("ControlNameList", "a,b"));
        // Without a ControlNameList extra, the engine gets an empty list.
        game.sendBroadcast(new Intent(QualityBroadcastManager.BROADCAST_NAME_GETUILIST));
        Game.idle(0);
        assertEquals(Arrays.asList("getUIList([a, b])", "getUIList([])"), Engine.calls);
    }

    /** The values a control carries, read back through its CREATOR. */
    private static String values(QualityGameControl control) {
        // Writes the control, rebuilds it through CREATOR, then writes the copy over the same
        // parcel from position 0. The four strings and four ints read back are therefore what
        // survived the round trip, in that order.
        Parcel parcel = Parcel.obtain();
        control.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        QualityGameControl copy = QualityGameControl.CREATOR.createFromParcel(parcel);
        parcel.setDataPosition(0);
        copy.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel.readString() + " " + parcel.readString() + " " + parcel.readString() + " " + parcel.readString()
                + " " + parcel.readInt() + " " + parcel.readInt() + " " + parcel.readInt() + " " + parcel.readInt();
    }
}
