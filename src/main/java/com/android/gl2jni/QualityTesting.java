/*
 * Static entry points for UI inspection. The native methods report control properties, frame rate
 * and scale, while setControlIdArray and onOpenForm forward to one shared broadcast manager. That
 * manager is created on first use from GL2JNIActivity.activity, so the activity must be set by
 * then for any broadcast to be sent.
 */
package com.android.gl2jni;

import android.util.Log;

public class QualityTesting {
	public static final String TAG = "QualityTesting";
	
	/**
	 * 获取游戏界面的控件信息
	 */
	public static native void getUIList(String[] controlNameArray);
	
	/**
	 * 根据控件名获取控件name
	 */
	public static native String getName(String controlName);
	
	/**
	 * 根据控件名获取控件text
	 */
	public static native String getText(String controlName);
	
	/**
	 * 根据控件名获取控件的显示文本
	 */
	public static native String getShowText(String controlName);
	
	/**
	 * 根据控件名获取控件离屏幕左边的距离
	 */
	public static native int getAbsLeft(String controlName);
	
	/**
	 * 根据控件名获取控件离屏幕上边的距离
	 */
	public static native int getAbsTop(String controlName);
	
	/**
	 * 根据控件名获取控件的宽度
	 */
	public static native int getWidth(String controlName);
	
	/**
	 * 根据控件名获取控件的高度
	 */
	public static native int getHeight(String controlName);
	
	/**
	 * 获取游戏当前帧率
	 */
	public static native float getFPS();
	
	/**
	 * 获取游戏当前分辨率缩放比
	 */
	public static native float getScaleRatio();
	
	public static void setControlIdArray(String[] controlNameArray)
	{
		// controlNameArray must be non-null, because its length is read for the log before
		// anything else.
		Log.d(TAG, " >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> idArray size: " + controlNameArray.length);
		lazyInit();
		_qualityBroadcastManager.onPutGameUIList(controlNameArray);
	}
	
	public static void onOpenForm() {
		lazyInit();
		_qualityBroadcastManager.onOpenForm();
	}
	
	/**
	 * Throws if it is ever constructed, so the class is used only through its static members.
	 */
	private QualityTesting() {
		throw new AssertionError();
	}
	
	public static QualityBroadcastManager _qualityBroadcastManager = null;
	private static void lazyInit() {
		if(_qualityBroadcastManager == null)
			_qualityBroadcastManager = new QualityBroadcastManager(GL2JNIActivity.activity);
	}
	
}
