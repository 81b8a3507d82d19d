/*
 * Plain holder of three public strings, each initialised empty and accessed directly.
 */
package com.android.gl2jni;

/* 广告数据：账号，游戏ID和分辨率 */
public class AdInfo {
	public String mStrAccount = "";
	public String mStrGameId = "";
	public String mStrFenbianlv = "";
}
