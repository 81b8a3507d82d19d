/*
 * Static entry point the game calls to report lifecycle, login and custom events. Each method
 * packs its arguments into a Bundle and posts a Message either to DataCollectHandle for action
 * data or to ADHandler for ad data; both run on the main looper. setActivity must run before any
 * collect* call, because the collect* methods return silently while mHandler is null. ActiveAd
 * gates every ad method in the same way through mADHandler. The ad methods keep the last account,
 * game id and strFenbianlv in a shared AdInfo, so onPause and onResume can resend them. All state
 * is static, so there is one set per process.
 */
package com.android.gl2jni;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/*本类为数据收集总类，包含与客户端进行交互的接口*/
public class DataCollect {
	public static Context mContext;
	public static Handler mADHandler;
	public static Handler mHandler;
	public static Activity mActivity;
	/**
	 * Copied into the init bundle at the moment dataCollectionInit runs. DataCollectHandle
	 * substitutes a default address when this is empty.
	 */
	public static String actionAddress = "";
	private final static String TAG = "appstore";

	/**
	 * Zero means not yet started. setActivity only fills it while it is still zero, so creating
	 * the activity again keeps the first start time.
	 */
	private static long smStartGameTime = 0;// 开始游戏时候的当前毫秒时间，一个很大的数字
	private static long smPauseSecondsTime = 0;// 暂停时距开始游戏所经历的毫秒数

	private static String mChannelId = "0";// 游戏渠道号，正常使用联运SNAIL_CHANNEL_ID
	private static String smADMediaChannelId = "0";// 媒体渠道号MEDIA_ID
	private static AdInfo mAdInfomation = new AdInfo();// 账号，游戏ID和分币率
	/**
	 * Makes onResume send ad event 2 only on the first resume in the process that finds an ad
	 * handler.
	 */
	private static boolean sm_IsFirst = true;

	public static void onCreate() {
	}

	/* 设置Activity */
	public static void setActivity(Activity activity) {
		Log.w(TAG, "DataCollect.setActivity");
		mActivity = activity;
		// Each call replaces the handler. The new DataCollectHandle starts with empty init fields
		// until dataCollectionInit is called again.
		mHandler = new DataCollectHandle(activity);

		if (smStartGameTime == 0)
			smStartGameTime = System.currentTimeMillis();
		// getChannelID reads mActivity, so this call must stay after the assignment above.
		mChannelId = getChannelID();
	}

	/* 获取开始游戏到现在所经历的毫秒数 */
	private static long GetCurrMillisTimeToStartGame() {
		// For example, a start of 1,000,000 ms and a current time of 1,045,000 ms give 45,000. If
		// setActivity never ran, the start is 0 and this returns the raw epoch milliseconds.
		return (System.currentTimeMillis() - smStartGameTime);
	}

	/* 激活广告数据收集 */
	public static void ActiveAd(Activity activity) {
		int nMediaID = getADMediaID(activity);
		String strMediaChannelId = String.valueOf(nMediaID);

		Log.w(TAG, "Active AD collect and Media channel id is "
				+ strMediaChannelId + " nMediaID=" + nMediaID);

		// A negative id means the package lookup failed or the manifest has no meta-data. No ad
		// handler is created, so every Ad* method and the ad part of onPause and onResume return
		// early.
		if (nMediaID >= 0) {
			mADHandler = new ADHandler(activity, strMediaChannelId);
			smADMediaChannelId = strMediaChannelId;
		}
	}

	/* 获取广告渠道号 */
	public static String getADMediaChannelId() {
		return smADMediaChannelId;
	}

	/* 从Manifest获取广告渠道号 */
	public static int getADMediaID(Activity activity) {
		// -1 is returned when the package lookup throws or there is no meta-data.
		int nMediaID = -1;

		try {
			ApplicationInfo appInfo = activity
					.getPackageManager()
					.getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			// Bundle.getInt returns 0 for an absent key, so a manifest without media_id still
			// yields 0 and passes the >= 0 check in ActiveAd. A manifest without any meta-data
			// keeps -1.
			if (appInfo.metaData != null)
				nMediaID = appInfo.metaData.getInt("media_id");
		} catch (PackageManager.NameNotFoundException e) {
		}

		return nMediaID;
	}
	
	/* 从Manifest获取游戏渠道号 */
	public static String getChannelID() {
		String strChannelID = "0";
		
		try {
			ApplicationInfo appInfo = mActivity
					.getPackageManager()
					.getApplicationInfo(mActivity.getPackageName(),
							PackageManager.GET_META_DATA);
			// Bundle.getString returns null for an absent key, which replaces the "0" default.
			// A manifest without any meta-data keeps "0".
			if (appInfo.metaData != null)
				strChannelID = appInfo.metaData.getString("SNAIL_CHANNEL_ID");
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		return strChannelID;
	}

	/**
	 * 初始化数据收集模块 gameId 游戏ID serverId 区服ID 经常为0 serverIp 游戏服务器IP，经常为""
	 * account 账号 经常为"" roleName 角色ID 经常为"" channelId 渠道号 经常为"" url
	 * 收集收据所向的网址，经常为""
	 * */
	public static void dataCollectionInit(int gameId, int serverId,
			String serverIp, String account, String roleName, String channelId,
			String url, String myFenBianLv) {
		// Dropped silently, with no log, when setActivity has not run yet.
		if (mHandler == null)
			return;
		Log.w(TAG, "dataCollectionInit mchannelId= " + mChannelId
				+ " channelId=" + channelId);
		Message msg = Message.obtain();
		msg.what = DataCollectHandle.COLLECT_INIT;
		Bundle bundle = new Bundle();
		bundle.putInt("gameId", gameId);
		bundle.putInt("serverId", serverId);
		bundle.putString("serverIp", serverIp);
		bundle.putString("account", account);
		bundle.putString("roleName", roleName);
		// Sends the manifest channel id from setActivity, not the channelId parameter; the
		// parameter only appears in the log above.
		bundle.putString("channelId", mChannelId);
		bundle.putString("url", url);
		bundle.putString("myFenBianLv", myFenBianLv);
		bundle.putString("actionAddress", actionAddress);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	/**
	 * 收集用户登录数据 isSuccess 是否成功 true为成功，false为失败 actTime 请求登录时经历的毫秒数
	 * **/
	public static void collectLogin(boolean isSuccess, int actTime) {

		if (mHandler == null)
			return;

		Message msg = Message.obtain();
		msg.what = DataCollectHandle.COLLECT_LOGIN;
		Bundle bundle = new Bundle();
		bundle.putInt("actTime", actTime);
		bundle.putBoolean("isSuccess", isSuccess);
		msg.setData(bundle);
		mHandler.sendMessage(msg);

	}

	/* 程序推到后台调用 */
	public static void onPause() {
		// Recorded before the ad check, so the pause time is kept even when ads are inactive.
		smPauseSecondsTime = GetCurrMillisTimeToStartGame();
		Log.w(TAG, "DataCollect.onPause");
		if (mADHandler == null)
			return;

		Message msg = Message.obtain();
		msg.what = ADHandler.AD_PAUSE;
		Bundle bundle = new Bundle();
		bundle.putString("strChannelId", mChannelId);
		bundle.putString("strAccount", mAdInfomation.mStrAccount);
		bundle.putString("strGameId", mAdInfomation.mStrGameId);
		bundle.putString("strFenbianlv", mAdInfomation.mStrFenbianlv);
		msg.setData(bundle);
		mADHandler.sendMessage(msg);

	}

	/* 程序推到前台调用 */
	public static void onResume() {
		Log.w(TAG, "DataCollect.onResume");
		if (mADHandler == null)
			return;

		if (sm_IsFirst) {
			// This AdEvent overwrites the stored account and game id with "". Because it runs
			// before the AD_RESUME message below is built, that first resume bundle carries empty
			// values.
			AdEvent(2, smADMediaChannelId, "", "");
			sm_IsFirst = false;
		}

		Message msg = Message.obtain();
		msg.what = ADHandler.AD_RESUME;
		Bundle bundle = new Bundle();
		bundle.putString("strChannelId", mChannelId);
		bundle.putString("strAccount", mAdInfomation.mStrAccount);
		bundle.putString("strGameId", mAdInfomation.mStrGameId);
		bundle.putString("strFenbianlv", mAdInfomation.mStrFenbianlv);
		msg.setData(bundle);
		mADHandler.sendMessage(msg);

	}

	/**
	 * 收集角色创建成功的数据
	 * 
	 * actTime 创建角色所经历从初始化到返回的毫秒数
	 * **/
	public static void collectCreateRole(int actTime) {
		if (mHandler == null)
			return;

		Message msg = Message.obtain();
		msg.what = DataCollectHandle.COLLECT_CREATEROLE;
		Bundle bundle = new Bundle();
		bundle.putInt("actTime", actTime);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	/**
	 * 激活操作，处理时只记录日志
	 * **/
	public static void collectActivation() {
		if (mHandler == null)
			return;

		// Empty message; DataCollectHandle only logs it and makes no ActionLog call.
		mHandler.sendEmptyMessage(DataCollectHandle.COLLECT_ACTIVITE);
	}

	/**
	 * 资源加载 收集人物加载数据 isSuccess 是否成功 true成功，false失败
	 * **/
	public static void collectLoadResource(boolean isSuccess) {
		if (mHandler == null)
			return;

		Message msg = Message.obtain();
		msg.what = DataCollectHandle.COLLECT_LOADRES;
		Bundle bundle = new Bundle();
		bundle.putBoolean("isSuccess", isSuccess);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	/**
	 * 收集用户再次登录数据 isSuccess 是否成功 true为成功，false为失败
	 * **/
	public static void collectLoginAgain(boolean isSuccess) {
		if (mHandler == null)
			return;

		Message msg = Message.obtain();
		msg.what = DataCollectHandle.COLLECT_LOGINAGAIN;
		Bundle bundle = new Bundle();
		bundle.putBoolean("isSuccess", isSuccess);
		msg.setData(bundle);
		mHandler.sendMessage(msg);

	}

	/**
	 * 游戏开始运行时调用
	 **/
	public static void collectStart() {
		if (mHandler == null)
			return;

		mHandler.sendEmptyMessage(DataCollectHandle.COLLECT_START);
	}

	/**
	 * 用户掉线 收集掉线数据 actTime 掉线前操作时间 putTime 在线时间
	 **/
	public static void collectOffLine(int actTime, int putTime) {
		if (mHandler == null)
			return;

		Message msg = Message.obtain();
		msg.what = DataCollectHandle.COLLECT_OFFLINE;
		Bundle bundle = new Bundle();
		bundle.putInt("actTime", actTime);
		bundle.putInt("putTime", putTime);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	/**
	 * 用户登出 收集登出数据 actTime 登出前操作时间 putTime 在线时间
	 * **/
	public static void collectLogout(int actTime, int putTime) {
		if (mHandler == null)
			return;

		Message msg = Message.obtain();
		msg.what = DataCollectHandle.COLLECT_LOGOUT;
		Bundle bundle = new Bundle();
		bundle.putInt("actTime", actTime);
		bundle.putInt("putTime", putTime);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	/**
	 * Forwards a custom event. The handler passes eventID and actTime on to ActionLog, but content
	 * only reaches its log line.
	 */
	public static void collectCustomEvent(int eventID, int actTime,
			String content) {
		if (mHandler == null)
			return;

		Message msg = Message.obtain();
		msg.what = DataCollectHandle.COLLECT_CUSTOMEVENT;
		Bundle bundle = new Bundle();
		bundle.putInt("eventID", eventID);
		bundle.putInt("actTime", actTime);
		bundle.putString("content", content);
		msg.setData(bundle);
		mHandler.sendMessage(msg);
	}

	/**
	 * Camp事件暂停
	 **/
	public static void AdPause(String strChannelId, String strAccount,
			String strGameId, String strFenbianlv) {
		// Also returns before storing anything, so the values in mAdInfomation only change while
		// the ad handler exists.
		if (mADHandler == null)
			return;
		Log.w(TAG, "DataCollect::AdPause(" + strChannelId + "," + strAccount
				+ "," + strGameId + ")");
		Message msg = Message.obtain();
		msg.what = ADHandler.AD_PAUSE;
		Bundle bundle = new Bundle();
		bundle.putString("strChannelId", strChannelId);
		bundle.putString("strAccount", strAccount);
		bundle.putString("strGameId", strGameId);
		bundle.putString("strFenbianlv", strFenbianlv);
		msg.setData(bundle);
		mADHandler.sendMessage(msg);
		// The stored values are what onPause and onResume resend to ADHandler later.
		mAdInfomation.mStrAccount = strAccount;
		mAdInfomation.mStrGameId = strGameId;
		mAdInfomation.mStrFenbianlv = strFenbianlv;
	}

	/**
	 * Camp事件继续
	 **/
	public static void AdResume(String strChannelId, String strAccount,
			String strGameId, String strFenbianlv) {
		if (mADHandler == null)
			return;
		Log.w(TAG, "DataCollect::AdResume(" + strChannelId + "," + strAccount
				+ "," + strGameId + ")");
		Message msg = Message.obtain();
		msg.what = ADHandler.AD_RESUME;
		Bundle bundle = new Bundle();
		bundle.putString("strChannelId", strChannelId);
		bundle.putString("strAccount", strAccount);
		bundle.putString("strGameId", strGameId);
		bundle.putString("strFenbianlv", strFenbianlv);
		msg.setData(bundle);
		mADHandler.sendMessage(msg);
		mAdInfomation.mStrAccount = strAccount;
		mAdInfomation.mStrGameId = strGameId;
		mAdInfomation.mStrFenbianlv = strFenbianlv;

	}

	/**
	 * Camp事件
	 **/
	public static void AdEvent(int event, String strChannelId, String strAccount, String strGameId) {
		if (mADHandler == null)
			return;
		Log.w(TAG, "DataCollect::AdEvent(" + event + "," + strChannelId + "," + strAccount + "," + strGameId + ")");
		Message msg = Message.obtain();
		msg.what = ADHandler.AD_EVENT;
		Bundle bundle = new Bundle();
		bundle.putInt("event", event);
		bundle.putString("strChannelId", strChannelId);
		bundle.putString("strAccount", strAccount);
		bundle.putString("strGameId", strGameId);
		// Takes strFenbianlv from the last AdPause or AdResume call, and this method never changes
		// it.
		bundle.putString("strFenbianlv", mAdInfomation.mStrFenbianlv);
		msg.setData(bundle);
		mADHandler.sendMessage(msg);
		// Only account and game id are updated here; strFenbianlv keeps its earlier value.
		mAdInfomation.mStrAccount = strAccount;
		mAdInfomation.mStrGameId = strGameId;
	}
}
