/*
 * Fakes the HDMI switch device as an IHdmiSwitchService binder. register puts a fresh instance in
 * Robolectric's service manager under the name talvora.hdmiswitch, so code that looks that service
 * up gets this object. The public fields start at 0 and hold what the setters last stored, so
 * tests can read the device state directly.
 */
package engine;

import org.robolectric.shadows.ShadowServiceManager;

import talvora.hardware.IHdmiSwitchService;

/** Stand-in for the HDMI switch device: keeps its port, bypass mode and video mode. */
public class HdmiSwitchDevice extends IHdmiSwitchService.Stub {
    public int port;
    public int byPassMode;
    public int videoMode;

    /** Registers a new device as the talvora.hdmiswitch service. */
    public static HdmiSwitchDevice register() {
        HdmiSwitchDevice device = new HdmiSwitchDevice();
        ShadowServiceManager.addBinderService("talvora.hdmiswitch", IHdmiSwitchService.class, device);
        return device;
    }

    public int setHdmiInPort(int port) {
        this.port = port;
        return 0;
    }

    public int getHdmiInPort() {
        return port;
    }

    public int getByPassMode() {
        return byPassMode;
    }

    /**
     * Enable and disable store 1 and 0, which getByPassMode then reports.
     */
    public void enableByPassMode() {
        byPassMode = 1;
    }

    public void disableByPassMode() {
        byPassMode = 0;
    }

    public int getHdmiVideoMode() {
        return videoMode;
    }

    /**
     * This is the one method that logs to Engine.calls, under the prefix "device:", and
     * HdmiSwitchTest counts mode changes by that prefix; it always answers 0.
     */
    public int setHdmiVideoMode(int mode) {
        Engine.call("device: setHdmiVideoMode", mode);
        videoMode = mode;
        return 0;
    }
}
