/*
 * Links the UI inspection hooks to other apps through system broadcasts. On construction a
 * receiver is registered for the get-UI-list action; it splits the comma-separated ControlNameList
 * extra and passes the names to native code. onPutGameUIList and onOpenForm send the control list
 * and a form-opened notice back out. Each send is skipped when no context was given.
 */
package com.android.gl2jni;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.ArrayList;

// 广播信息管理类
public class QualityBroadcastManager {
	public static final String BROADCAST_NAME_GETUILIST = "com.snailgames.getuilist";
	public static final String BROADCAST_NAME_PUTUILIST = "com.snailgames.putuilist";
	public static final String BROADCAST_NAME_ONOPENFORM = "com.snailgames.thegameopenui";
	public static final String TAG = "QualityBroadcastManager";
	
	/**
	 * The receiver is static, so every instance registers this same object.
	 */
	private static BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(TAG, " >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> BroadcastReceiver: ");
			String controlNameList = intent.getStringExtra("ControlNameList");
			if(controlNameList != null && !controlNameList.isEmpty())
			{
				// A missing or empty extra becomes an empty array rather than an array holding one
				// empty name.
				String[] controls = controlNameList.split(",");
				QualityTesting.getUIList(controls);
			}
			else
			{
				QualityTesting.getUIList(new String[0]);
			}
		}
	};
	
	public void onPutGameUIList(String[] controlNameArray) {
		// Each name is wrapped in a QualityGameControl, and the list is sent as the parcelable
		// extra "uilist".
		ArrayList<QualityGameControl> list = new ArrayList<QualityGameControl>();
		for (int i = 0; i < controlNameArray.length; i++) {
			list.add(new QualityGameControl(controlNameArray[i]));
		}
		Intent intent = new Intent(BROADCAST_NAME_PUTUILIST);  
		intent.putParcelableArrayListExtra("uilist", list);
		if(_context != null)
			_context.sendBroadcast(intent); 
	}

	public void onOpenForm() {
		Intent intent = new Intent(BROADCAST_NAME_ONOPENFORM);  
		if(_context != null)
			_context.sendBroadcast(intent); 
	}
	
	private Context _context = null;
	public QualityBroadcastManager(Context context)
	{
		_context = context;
		// Registration needs the context, so it runs only after the context is stored.
		registerBroadcastReceiver(mBroadcastReceiver);
	}
	
	public void registerBroadcastReceiver(BroadcastReceiver receiver) {
		if(_context != null)
		{
			IntentFilter myIntentFilter = new IntentFilter();  
			myIntentFilter.addAction(BROADCAST_NAME_GETUILIST);  
			_context.registerReceiver(receiver, myIntentFilter);
		}
	}
}
