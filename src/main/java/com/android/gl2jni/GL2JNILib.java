/*
 * Static native entry points into the engine for asset access, surface setup, per-frame stepping,
 * axis input, tracing and text editing; each call runs native code.
 */
package com.android.gl2jni;

import android.content.res.AssetManager;

/* 引擎(libapp.so)的JNI接口，由GL2JNIActivity.init加载 */
public class GL2JNILib {
	public static native void setasset(AssetManager assetManager);

	public static native void init(int width, int height);

	public static native void step();

	public static native void axis(int deviceId, int axis, float value);

	public static native void javatrace(int level, String text);

	public static native void inserttext(String text);

	public static native void backspace();
}
