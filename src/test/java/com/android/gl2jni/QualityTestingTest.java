package com.android.gl2jni;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;

import engine.Engine;
import engine.Game;
import engine.GameTest;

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
        QualityTesting._qualityBroadcastManager = null;
        QualityTesting.setControlIdArray(new String[] {"a", "b"});
        Intent put = broadcasts().get(broadcasts().size() - 1);
        assertEquals(QualityBroadcastManager.BROADCAST_NAME_PUTUILIST, put.getAction());
        List<String> names = new ArrayList<String>();
        for (QualityGameControl control : put.<QualityGameControl>getParcelableArrayListExtra("uilist")) {
            names.add(name(control));
        }
        assertEquals(Arrays.asList("a", "b"), names);
        QualityTesting.onOpenForm();
        assertEquals(QualityBroadcastManager.BROADCAST_NAME_ONOPENFORM, broadcasts().get(broadcasts().size() - 1).getAction());
        Engine.calls.clear();
        game.sendBroadcast(new Intent(QualityBroadcastManager.BROADCAST_NAME_GETUILIST).putExtra("ControlNameList", "a,b"));
        game.sendBroadcast(new Intent(QualityBroadcastManager.BROADCAST_NAME_GETUILIST));
        Game.idle(0);
        assertEquals(Arrays.asList("getUIList([a, b])", "getUIList([])"), Engine.calls);
    }

    /** The name a control carries, read back through its CREATOR. */
    private static String name(QualityGameControl control) {
        Parcel parcel = Parcel.obtain();
        control.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        QualityGameControl copy = QualityGameControl.CREATOR.createFromParcel(parcel);
        parcel.setDataPosition(0);
        copy.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel.readString();
    }
}
