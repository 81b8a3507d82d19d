/*
 * Checks the HDMI switch path three ways: the SDK's 3D calls reach a registered device, the AIDL
 * proxy carries each call through a binder to the device, and HdmiSwitch answers defaults when no
 * service is registered. Mode changes are found by the device's logged setHdmiVideoMode lines, and
 * awaitModes waits for them rather than expecting them at once.
 */
package talvora.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.snail.jointoperation.SnailJointOperationSDK;

import engine.Engine;
import engine.GameTest;
import engine.HdmiSwitchDevice;

import org.junit.Test;

import talvora.hardware.hdmiswitch.HdmiSwitch;

import java.util.ArrayList;
import java.util.List;

public class HdmiSwitchTest extends GameTest {
    /**
     * Polls every 20 ms up to 300 times, about six seconds, then asserts the exact count, so too
     * many calls fail the test as well as too few.
     */
    private static void awaitModes(int count) throws InterruptedException {
        for (int i = 0; i < 300 && modes() < count; i++) {
            Thread.sleep(20);
        }
        assertEquals(count, modes());
    }

    private static int modes() {
        int count = 0;
        // The synchronized list is copied before it is iterated, because iterating it directly
        // while another thread adds would need the list's own lock.
        for (String call : new ArrayList<String>(Engine.calls)) {
            count += call.startsWith("device: setHdmiVideoMode") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void threeDModesReachTheDevice() throws InterruptedException {
        HdmiSwitchDevice device = HdmiSwitchDevice.register();
        // Drops what the start in startGame logged, so the counts and index 3 below refer only to
        // this test's calls.
        Engine.calls.clear();
        SnailJointOperationSDK.start3DMode();
        awaitModes(1);
        assertEquals(HdmiSwitch.HDMI_VIDEO_3D_SS, device.videoMode);
        assertEquals(1, SnailJointOperationSDK.get3DMode());
        SnailJointOperationSDK.start3DMode2();
        awaitModes(2);
        assertEquals(HdmiSwitch.HDMI_VIDEO_3D_TB, device.videoMode);
        SnailJointOperationSDK.end3DMode();
        // end3DMode must add two more mode calls. Index 3 of all calls since the clear must be the
        // device's mode 0, so no other engine call may be logged ahead of it.
        awaitModes(4);
        assertEquals("device: setHdmiVideoMode(0)", Engine.calls.get(3));
        assertEquals(0, SnailJointOperationSDK.get3DMode());
        List<String> broadcasts = new ArrayList<String>();
        for (Intent intent : shadowOf(game.getApplication()).getBroadcastIntents()) {
            broadcasts.add(intent.getAction());
        }
        // Only the presence of the screen-off and screen-on broadcasts is checked, not their
        // order.
        assertTrue(broadcasts.contains("intent.action.hardware.setscreenoff") && broadcasts.contains("intent.action.hardware.setscreenon"));
    }

    @Test
    public void theProxyAnswersAsTheLocalService() throws RemoteException {
        final HdmiSwitchDevice device = new HdmiSwitchDevice();
        // A plain Binder has no local interface attached, so asInterface returns a proxy that
        // sends each call through Parcels to the device's onTransact, not the device itself.
        IHdmiSwitchService proxy = IHdmiSwitchService.Stub.asInterface(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return device.onTransact(code, data, reply, flags);
            }
        });
        assertTrue(proxy != device);
        assertEquals(0, proxy.setHdmiInPort(2));
        assertEquals(2, proxy.getHdmiInPort());
        proxy.enableByPassMode();
        assertEquals(1, proxy.getByPassMode());
        proxy.disableByPassMode();
        assertEquals(0, proxy.getByPassMode());
        assertEquals(0, proxy.setHdmiVideoMode(HdmiSwitch.HDMI_VIDEO_3D_FP));
        assertEquals(HdmiSwitch.HDMI_VIDEO_3D_FP, proxy.getHdmiVideoMode());
        // Reading the field confirms that the call sent through Parcels changed the device's own
        // state.
        assertEquals(2, device.port);
    }

    @Test
    public void withoutTheServiceEveryCallAnswersItsDefault() {
        // This test registers no device, and the assertions fix what HdmiSwitch must answer then:
        // true from the setters, -1 from the port and bypass getters, and the 2D mode.
        HdmiSwitch hdmi = new HdmiSwitch(game);
        assertTrue(hdmi.setHdmiInPort(1) && hdmi.setHdmiVideoMode(HdmiSwitch.HDMI_VIDEO_3D_SS, false));
        assertEquals(-1, hdmi.getHdmiInPort());
        assertEquals(-1, hdmi.getByPassMode());
        assertEquals(HdmiSwitch.HDMI_VIDEO_2D, hdmi.getHdmiVideoMode());
        assertEquals(0, SnailJointOperationSDK.get3DMode());
    }
}
