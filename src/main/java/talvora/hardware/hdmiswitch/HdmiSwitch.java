/*
 * Wraps the HDMI switch Binder service, found by name in ServiceManager, so callers get plain
 * values instead of RemoteException. Failed calls are logged and turned into fallback results, and
 * when the service is not found every call skips the service and returns its fallback. Changing
 * the video mode can run on a background thread that holds a partial wake lock while it sets the
 * mode and blanks and restores the screen through broadcasts.
 */
package talvora.hardware.hdmiswitch;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import talvora.hardware.IHdmiSwitchService;

public final class HdmiSwitch
{
	public static final String TAG = "HDMISWITCH";
	public static final int HDMI_VIDEO_2D = 0;
	/**
	 * 2D is zero and each 3D mode is a separate single bit (1<<24, 1<<26, 1<<25); values go to the
	 * service unchanged.
	 */
	public static final int HDMI_VIDEO_3D_FP = 16777216;
	public static final int HDMI_VIDEO_3D_SS = 67108864;
	public static final int HDMI_VIDEO_3D_TB = 33554432;
	private static final String HDMISWITCH_SERVICE_BINDER_NAME = "talvora.hdmiswitch";
	private final Context mContext;
	private final IHdmiSwitchService mHdmiSwitchService;
	private final PowerManager mPowerManager;
	private final PowerManager.WakeLock mWakeLock;

	public HdmiSwitch(Context context)
	{
		mContext = context;
		// If no service is registered under this name, asInterface gets null and stores null, and
		// every method below checks for that.
		mHdmiSwitchService = IHdmiSwitchService.Stub.asInterface(ServiceManager.getService(HDMISWITCH_SERVICE_BINDER_NAME));
		mPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
		// The partial wake lock keeps the CPU running during the background thread's sleeps while
		// the screen is blanked.
		mWakeLock = mPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
	}

	/**
	 * Returns false only on RemoteException, and true when the service is absent; the service's
	 * int result is dropped.
	 */
	public boolean setHdmiInPort(int port)
	{
		boolean ret = true;
		if (mHdmiSwitchService != null)
		{
			try
			{
				mHdmiSwitchService.setHdmiInPort(port);
			}
			catch (RemoteException e)
			{
				Log.e(HdmiSwitch.TAG, Log.getStackTraceString(new Throwable()));
				ret = false;
			}
		}
		return ret;
	}
	
	public int getHdmiInPort()
	{
		// -1 means the service is absent or the call failed.
		int port = -1;
		if (mHdmiSwitchService != null)
		{
			try
			{
				port = mHdmiSwitchService.getHdmiInPort();
			}
			catch (RemoteException e)
			{
				Log.e(HdmiSwitch.TAG, Log.getStackTraceString(new Throwable()));
			}
		}
		return port;
	}

	public int getByPassMode()
	{
		int state = -1;
		if (mHdmiSwitchService != null)
		{
			try
			{
				state = mHdmiSwitchService.getByPassMode();
			}
			catch (RemoteException e)
			{
				Log.e(HdmiSwitch.TAG, Log.getStackTraceString(new Throwable()));
			}
		}
		return state;
	}

	public void enableByPassMode()
	{
		if (mHdmiSwitchService != null)
		{
			try
			{
				mHdmiSwitchService.enableByPassMode();
			}
			catch (RemoteException e)
			{
				Log.e(HdmiSwitch.TAG, Log.getStackTraceString(new Throwable()));
			}
		}
	}
	
	public void disableByPassMode()
	{
		if (mHdmiSwitchService != null)
		{
			try
			{
				mHdmiSwitchService.disableByPassMode();
			}
			catch (RemoteException e)
			{
				Log.e(HdmiSwitch.TAG, Log.getStackTraceString(new Throwable()));
			}
		}
	}

	public int getHdmiVideoMode()
	{
		int videoMode;
		// The 2D fallback makes a failed read look the same as a real 2D mode.
		videoMode = HDMI_VIDEO_2D;
		if (mHdmiSwitchService != null)
		{
			try
			{
				videoMode = mHdmiSwitchService.getHdmiVideoMode();
			}
			catch (RemoteException e)
			{
				Log.e(HdmiSwitch.TAG, Log.getStackTraceString(new Throwable()));
			}
		}
		return videoMode;
	}
	
	/**
	 * Returns true at once; the thread's outcome is not reported. The sleeps take 2 seconds in one
	 * pass and 6 seconds with twice.
	 */
	public boolean setHdmiVideoMode(final int mode, final boolean force, final int switchPort, final boolean twice)
	{
		Thread thread = new Thread(new Runnable()
		{
			public void run()
			{
				mWakeLock.acquire();
				/* 1.set hdmi video mode */
				setHdmiVideoMode(mode, force);
				/* 2.turn screen off(blank) */
				turnScreenOff();
				/* 3.delay 2 seconds for screen off */
				sleep(2000, "wait 2 seconds for screen off");
				/* 4.turn screen on */
				turnScreenOn();
				// In the second pass with force false, the mode set returns early if the first
				// pass took effect, but the screen is still blanked and restored.
				if(twice)
				{
					/* 5.delay 2 seconds for screen on */
					sleep(2000, "wait 2 seconds for screen on");
					/* 6.set hdmi video mode */
					setHdmiVideoMode(mode, force);
					/* 7.turn screen off(blank) */
					turnScreenOff();
					/* 8.delay 2 seconds for screen off */
					sleep(2000, "wait 2 seconds for screen off");
					/* 9.turn screen on */
					turnScreenOn();
				}
				mWakeLock.release();					
			}
		});
		thread.start();
		return true;
	}
	
	/**
	 * Skips the call and returns false when the current mode already equals mode and force is
	 * false, e.g. current 0 and mode 0 give false, while force true sets it again. A failed read
	 * falls back to 2D, so asking for 2D without force then also returns false.
	 */
	public boolean setHdmiVideoMode(int mode, boolean force)
	{
		if (mHdmiSwitchService != null)
		{
			if(getHdmiVideoMode() == mode && force == false)
				return false;
			try
			{
				mHdmiSwitchService.setHdmiVideoMode(mode);
			}
			catch (RemoteException e)
			{
				Log.e(HdmiSwitch.TAG, Log.getStackTraceString(new Throwable()));
				return false;
			}
		}
		return true;
	}
	
	public void turnScreenOff()
	{
		Log.d(HdmiSwitch.TAG, "Turn screen off");
		// sendBroadcast does not wait for any receiver, so the delays between blank and unblank
		// come only from the thread's sleeps.
		Intent intent = new Intent("intent.action.hardware.setscreenoff");
		mContext.sendBroadcast(intent);
	}
	
	public void turnScreenOn()
	{
		Log.d(HdmiSwitch.TAG, "Turn screen on");
		Intent intent = new Intent("intent.action.hardware.setscreenon");
		mContext.sendBroadcast(intent);
	}
	
	/**
	 * An interrupt is logged and ends the wait early, shortening the pause.
	 */
	private void sleep(long ms, String info)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch(InterruptedException e)
		{
			Log.d(HdmiSwitch.TAG, "error :" + e);
		}
	}

}
