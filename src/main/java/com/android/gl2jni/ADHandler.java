/*
 * Receives ad-tracking messages on the main thread and forwards them to AdsLog: pause calls
 * AdsLog.onStop, resume calls AdsLog.onStart, and event calls AdsLog.event. DataCollect fills each
 * message's Bundle using the string keys read here. Every AdsLog call gets the media channel id
 * given at construction and the fixed ADGAMEID. The bundle's channel id, game id and strFenbianlv
 * are only read for logging, or not used at all.
 */
package com.android.gl2jni;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.snail.mobilesdk.collect.ads.AdsLog;

/**
 * Bound to the activity's main looper, so handleMessage runs on the UI thread and handles messages
 * in the order they were sent.
 */
class ADHandler extends Handler{
	public static final String TAG = "appstore";
	
	/**
	 * Static, so it is shared across instances and each construction overwrites it.
	 */
	static Activity mActivity;
	
	private String mStrMediaChannelId;
	
	/**
	 * Passed to every AdsLog call and logged as strGameId, whatever game id the bundle carries.
	 */
	public static final int ADGAMEID = 159;
	
	public static final int AD_PAUSE = 0x1;
	public static final int AD_RESUME = 0x2;
	public static final int AD_EVENT = 0x3;
	
	ADHandler(Activity	activity, String MediaChannelId)
	{
		super(activity.getMainLooper());
		mActivity = activity;	
		mStrMediaChannelId = MediaChannelId;
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle bundle = msg.getData();
		switch (msg.what) {
		
		case ADHandler.AD_PAUSE:
		{
			String strChannelId = bundle.getString("strChannelId");
			String strAccount	= bundle.getString("strAccount");
			String strGameId = bundle.getString("strGameId");
			String strFenbianlv = bundle.getString("strFenbianlv");
			Log.w(TAG, "AD pause strChannelId = " + strChannelId + " StrMediaChannelId = " + mStrMediaChannelId + " strAccount = " + strAccount + " strGameId = " + ADGAMEID + " strFenbianlv = " + strFenbianlv);
			AdsLog.onStop(mStrMediaChannelId, strAccount, ADGAMEID);
		}
		break;
		case ADHandler.AD_RESUME:
		{
			String strChannelId = bundle.getString("strChannelId");
			String strAccount	= bundle.getString("strAccount");
			String strGameId = bundle.getString("strGameId");
			String strFenbianlv = bundle.getString("strFenbianlv");
			Log.w(TAG, "AD resume strChannelId = " + strChannelId + " StrMediaChannelId = " + mStrMediaChannelId + " strAccount = " + strAccount + " strGameId = " + ADGAMEID + " strFenbianlv = " + strFenbianlv);
			AdsLog.onStart(mStrMediaChannelId, strAccount, ADGAMEID);
			Log.w(TAG, "UserDefHttpUtil.resume finish!");
		}
		break;
		case ADHandler.AD_EVENT:
		{
			int event = bundle.getInt("event");
			
			// Event 3 is dropped with no log and no AdsLog call. Any other value is forwarded as
			// its decimal string. For example, the 2 that DataCollect.onResume sends once becomes
			// "2".
			if(event != 3){
				String strChannelId = bundle.getString("strChannelId");
				String strAccount	= bundle.getString("strAccount");
				String strGameId = bundle.getString("strGameId");
				String strFenbianlv = bundle.getString("strFenbianlv");
				
				Log.w(TAG, "AD event id = " + event + " strChannelId = " + strChannelId + " StrMediaChannelId = " + mStrMediaChannelId + " strAccount = " + strAccount + " strGameId = " + ADGAMEID);
				AdsLog.event(String.valueOf(event), mStrMediaChannelId, strAccount, ADGAMEID);

			}
		}
		break;
		}
	}	
}
