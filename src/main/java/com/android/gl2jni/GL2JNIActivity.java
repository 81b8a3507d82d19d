/*
 * Hosts the native GL game: onCreate notifies the SDK delegate, runs init, then starts FMOD. init
 * fixes the window to immersive landscape and chooses the setup directory. It refreshes asset
 * files when the packaged version.ini differs from the stored copy and loads the native libraries
 * from the dll folder there. Only if the copy succeeded does it build the view tree and the input
 * handler. Lifecycle callbacks go to AnySDKActivityDelegate and the GL view, and generic motion
 * events go to JoystickEvent or EventAxis according to isBg; the static getters read the static
 * activity, so they need init to have run first.
 */
package com.android.gl2jni;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.snail.jointoperation.IniReader;
import com.snail.jointoperation.SnailJointOperationSDK;
import com.snail.jointoperation.SnailJonitOperationJni;
import com.snail.mobilesdk.helper.DeviceInfo;
import com.tortetro.anysdklib.base.AnySDK;
import com.tortetro.anysdklib.base.AnySDKActivityDelegate;
import com.tortetro.anysdklib.util.LogTool;
import com.soLibraryManager.FileUtils;
import com.soLibraryManager.LibraryManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import org.fmod.FMOD;

public class GL2JNIActivity extends Activity {
	public static ActivityManager avtivMgr = null;

	/**
	 * Only one of m_Joystick and m_Axix is created in init, chosen by isBg; onGenericMotionEvent
	 * reads the same flag, so it has to keep its value after init.
	 */
	public static JoystickEvent m_Joystick = null;

	public static EventAxis m_Axix = null;

	public static boolean isBg;

	/**
	 * Needs mView, which exists only after init reaches the view setup.
	 */
	public void setPause(boolean isPause) {
		mView.setPause(isPause);
	}

	/**
	 * Stays null when no language.ini could be read, and getValue then returns the supplied
	 * defaults.
	 */
	public static IniReader iniLanguage = null;

	protected String smStrChannelName = "";

	/**
	 * Directory for config and resource files; after init sets it, it always ends with a slash.
	 */
	public String smStrSetUpPath = "";

	public String smStrConfigPath = "";

	private boolean bUsbDeviceDetached;

	public FrameLayout framelayout;

	static GL2JNIActivity mInstance = null;

	public static String getValue(String section, String key, String defaultStr) {
		if (iniLanguage == null) {
			return defaultStr;
		} else {
			return iniLanguage.getValue(section, key, defaultStr);
		}
	}

	protected void init() {
		com.snail.mobilesdk.collect.DataCollect.init("", false);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}

		// Must be set before getSDPath, which reads this static field.
		activity = this;
		SnailJointOperationSDK.setActivity(this);
		// For example, with an empty channel name and an external files directory /x, this becomes
		// /x/TorteTro/taiji/.
		this.smStrConfigPath = getSDPath() + "/TorteTro/taiji"
				+ this.smStrChannelName + "/";

		// 用于存放配置文件和资源文件
		smStrSetUpPath = SnailJointOperationSDK.getDiskFileDir(this);
		// Falls back to the config path when the SDK gives no disk directory; otherwise it adds
		// the trailing slash that the file names below are appended to.
		if (smStrSetUpPath == null || smStrSetUpPath.equals("")) {
			smStrSetUpPath = smStrConfigPath;
		} else {
			smStrSetUpPath += "/";
		}

		// 释放语言文件及资源列表中的文件
		boolean bCopyFilesSucc = releaseAssetsFilesToSDCard();

		// The libraries are loaded from the dll folder filled by the copy step, and this happens
		// even when that step failed.
		LibraryManager.loadFromSdCard(this, smStrSetUpPath
				+ "dll/libfmod.so", "libfmod.so", "fmod");
		LibraryManager.loadFromSdCard(this, smStrSetUpPath
				+ "dll/libfmodstudio.so", "libfmodstudio.so",
				"fmodstudio");
		LibraryManager.loadFromSdCard(this, smStrSetUpPath
				+ "dll/libuuid_shared.so", "libuuid_shared.so",
				"uuid_shared");
		LibraryManager.loadFromSdCard(this, smStrSetUpPath
				+ "dll/libapp.so", "libapp.so", "app");

		// mSoVersion is set only when the stored version matched; otherwise it is empty here.
		SnailJointOperationSDK.initExceptionHandler(this, "taiji_android_"
				+ this.smStrChannelName, mSoVersion);

		// On copy failure init stops here, so no view, input handler or activity manager is
		// created and lifecycle methods find mView null.
		if (!bCopyFilesSucc)
			return;

		try {
			// releaseAssetsFilesToSDCard may already have loaded this file; if rereading it
			// throws, the previous value stays.
			iniLanguage = new IniReader(this, smStrSetUpPath + "language.ini",
					false);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			// Falls back to the packaged copy only when no reader exists yet; if that fails too,
			// getValue uses the defaults.
			if (iniLanguage == null) {
				iniLanguage = new IniReader(this, "language.ini", true);
			}
		} catch (IOException e) {
		}

		// Its result is not used: a low-memory dialog may appear, but init carries on.
		freeMemoryJudge();
		framelayout = new FrameLayout(this);

		mView = new GL2JNIView(getApplication());

		GL2JNILib.setasset(getAssets());

		ViewGroup.LayoutParams framelayout_params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		ViewGroup.LayoutParams edittext_layout_params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		framelayout.setLayoutParams(framelayout_params);
		MyEdit edittext_chatbox = new MyEdit(this);
		edittext_chatbox.setLayoutParams(edittext_layout_params);
		// The edit box is added before mView, so the GL view is drawn over it, and mView keeps a
		// reference to it.
		framelayout.addView(edittext_chatbox);
		mView.SetEditText(edittext_chatbox);
		framelayout.addView(mView);
		setContentView(framelayout);
		mView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						int heightDiff = mView.getRootView().getHeight()
								- mView.getHeight();
						// A root-to-view height difference over 100 pixels is only logged.
						if (heightDiff > 100)
							Log.d("GL2JNIActivity", "xxxxxxxxxxxxxx");
					}
				});
		// Reapplies the immersive flags whenever the view's focus changes.
		mView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
					getWindow().getDecorView().setSystemUiVisibility(
							View.SYSTEM_UI_FLAG_LAYOUT_STABLE
									| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
									| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
									| View.SYSTEM_UI_FLAG_FULLSCREEN);
				}
			}

		});
		if (GL2JNIActivity.isBg) {
			m_Joystick = new JoystickEvent();
		} else {
			m_Axix = new EventAxis();
		}

		avtivMgr = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

		DataCollect.setActivity(this);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Hides the system bars again whenever the window regains focus on API levels above 18.
		if (hasFocus && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			Log.d("Home hide", "onWindowFocusChanged:home hide");
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
	}

	Accelerometer m_Accel;
	Gravity m_Gravity;
	Orientation m_Orientation;
	MagneticField m_MagneticField;
	Gyroscope m_Scope;
	RotationVector m_RotationVector;
	LineAcceleration m_LineAccel;
	private SensorManager m_sensorManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AnySDKActivityDelegate.onCreate(savedInstanceState);

		init();

		// Runs after init has loaded libfmod from the setup directory.
		FMOD.init(this);
	}

	float[] valuesGravity = { 0, 0, 0 };

	public static GL2JNIActivity activity;

	@Override
	protected void onPause() {
		LogTool.i(TAG, "onPause");

		super.onPause();
		AnySDKActivityDelegate.onPause();
		// mView is null when init returned early, hence the check.
		if (mView != null) {
			mView.onPause();
		}
	}

	@Override
	protected void onStop() {
		LogTool.i(TAG, "onStop");

		super.onStop();
		AnySDKActivityDelegate.onStop();

		if (mView != null) {
			mView.onStop();
		}
	}

	@Override
	protected void onResume() {
		LogTool.i(TAG, "onResume");

		super.onResume();
		AnySDKActivityDelegate.onResume();

		if (mView != null) {
			mView.onResume();
		}
	}

	public static final String TAG = "GL2JNIActivity";

	private boolean stopCheckJoystickThread;

	private String[] joystickInfo = new String[] { "", "" };

	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		AnySDKActivityDelegate.onNewIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		AnySDKActivityDelegate.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		LogTool.i(TAG, "onStart");
		super.onStart();
		AnySDKActivityDelegate.onStart();
	}

	@Override
	protected void onRestart() {
		LogTool.i(TAG, "onRestart");
		super.onRestart();
		AnySDKActivityDelegate.onRestart();
	}

	public static int N_ACTIVITY_ID = 9999;

	@Override
	protected void onDestroy() {
		LogTool.i(TAG, "onDestroy");
		FMOD.close();
		super.onDestroy();
		AnySDKActivityDelegate.onDestroy();

		// FMOD is closed and the delegates are notified first, then the whole process is killed,
		// ending native code with it.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	protected GL2JNIView mView;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AnySDKActivityDelegate.onConfigurationChanged(newConfig);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogTool.i(TAG, "onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);
		AnySDKActivityDelegate.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		AnySDKActivityDelegate.onRequestPermissionsResult(requestCode,
				permissions, grantResults);
	}

	@Override
	public void onBackPressed() {
		// Does not call super, so the activity itself is not finished here.
		AnySDK.exitGame();
		SnailJonitOperationJni.onBackPressed();
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		// The handler is called first, then the default handling still runs and its result is
		// returned.
		if (isBg) {
			m_Joystick.CheckChange(event);
		} else {
			m_Axix.CheckChange(event);
		}

		return super.onGenericMotionEvent(event);
	}

	public static String getSDPath() {
		// Requires the static activity; when no external files directory is available, a path
		// built from the internal files directory is returned instead.
		File sdDir = activity.getExternalFilesDir(null);
		if (sdDir != null) {
			return sdDir.getAbsolutePath();
		}

		return activity.getFilesDir().getAbsolutePath() + "snailfiles";
	}

	public static String getPackagePath() {
		return activity.getPackageResourcePath();
	}

	public static String getSetUpPath() {
		return activity.smStrSetUpPath;
	}

	public static void Finish() {

		// Ends the process directly, without the activity lifecycle running.
		System.exit(0);
	}

	public static String getDocName() {
		return activity.smStrChannelName;
	}

	public static String getConfigPath() {
		return activity.smStrConfigPath;
	}

	public static void closeScreenKeepOn() {
	}

	public static void openScreenKeepOn() {
	}

	// ============NoSDcardBegin============
	public void onNoSDCardSpace() {
		// A non-cancelable dialog whose only button finishes the activity; its text comes from the
		// language file or the built-in defaults.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final String NO_SPACE_TIPS = getValue("tips", "enoughSpace",
				"SD卡空间不足或没有权限!");// 提示信息
		String str_BtnOk = getValue("tips", "btnOK", "确定");// "确定"
		builder.setCancelable(false);
		builder.setMessage(NO_SPACE_TIPS)
				.setCancelable(false)
				.setPositiveButton((str_BtnOk),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								GL2JNIActivity.this.finish();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public void noFreeMemory() {
		String str_enoughFreeMemory = getValue("tips",
				"enoughFreeMemory", "没有足够的剩余内存！");// 没有足够的剩余内存！
		String str_BtnOk = getValue("tips", "btnOK", "确定");// "确定"
		// The same kind of dialog, but its button only dismisses it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage(str_enoughFreeMemory)
				.setCancelable(false)
				.setPositiveButton((str_BtnOk),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	// 检测总内存是否满足
	private boolean freeMemoryJudge() {
		try {
			String strPath = activity.smStrSetUpPath;

			// Total memory divided by 1024 is compared with FreeMemory.value from config.ini in
			// the setup directory, defaulting to 100. Any failure, such as a missing file or a
			// non-numeric value, is printed and counted as enough memory.
			long totalMemSize = DeviceInfo.getTotalMemorySize() / 1024;
			IniReader iniConfig = new IniReader(this, strPath + "config.ini",
					false);
			String value = iniConfig.getValue("FreeMemory", "value", "100");
			Long needMemSize = Long.valueOf(value);
			if (totalMemSize < needMemSize) {
				noFreeMemory();
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	// ===============End=================

	private String mSoVersion = "";

	// 判断安装包中version文件和sdcard上version文件是否一致; 一致返回true; 不一致, 删除so并重新拷贝资源文件, 空间不足时返回false;
	private boolean releaseAssetsFilesToSDCard() {
		Log.d("fm", " ============ start copy");
		try {
			// A matching stored version skips all copying and keeps so.version0 for the crash
			// handler. A mismatch or missing file deletes the libraries from both the private libs
			// directory and the setup dll folder, then copies files again.
			String strPath = activity.smStrSetUpPath;
			File sdcardVersion = new File(strPath + "version.ini");
			if (sdcardVersion.exists()) {
				IniReader iniSd = new IniReader(this, strPath + "version.ini",
						false);
				IniReader iniAsset = new IniReader(this, "version.ini", true);
				String strSdVersion = iniSd.getValue("app", "version");
				String strAssetVersion = iniAsset.getValue("app", "version");
				// The comparison only tests equality, so any difference, whether older or newer,
				// leads to a full recopy.
				int nCompare = strAssetVersion.compareTo(strSdVersion);
				if (nCompare == 0) {
					mSoVersion = iniSd.getValue("so", "version0");
					return true;
				}
			}
			// 版本不一致直接删除so文件
			deleteSo("libfmod.so");
			deleteSo("libfmodstudio.so");
			deleteSo("libuuid_shared.so");
			deleteSo("libapp.so");
			FileUtils.deleteFile(smStrSetUpPath + "dll/libfmod.so");
			FileUtils.deleteFile(smStrSetUpPath + "dll/libfmodstudio.so");
			FileUtils.deleteFile(smStrSetUpPath + "dll/libuuid_shared.so");
			FileUtils.deleteFile(smStrSetUpPath + "dll/libapp.so");
			// 重新拷贝语言文件
			copyFileFromAssest(strPath + "language.ini", "language.ini");
			try {
				iniLanguage = new IniReader(this, strPath + "language.ini",
						false);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			// The required space comes from ResourceSize.value in the packaged config.ini,
			// defaulting to 130, and is compared with the remaining storage space divided by 1024
			// twice.
			IniReader iniAsset = new IniReader(this, "config.ini", true);
			String restInfo = iniAsset.getValue("ResourceSize", "value", "130");
			long restSize = DeviceInfo.getRestSDCardSpace() / 1024
					/ 1024;
			if (restSize < Long.valueOf(restInfo)) {
				if (sdcardVersion.exists()) {
					// Removing the stored version.ini makes the next launch retry the whole copy.
					sdcardVersion.delete();
				}
				onNoSDCardSpace();
				return false;
			}
			File resFile = new File(strPath + "ResFileList.dat");
			if (resFile.exists()) {
				resFile.delete();
			}
			// ResFileList.dat lists one asset path per line, and each is copied to the same
			// relative path under the setup directory; blank lines are skipped.
			copyFileFromAssest(strPath + "ResFileList.dat", "ResFileList.dat");
			File file = new File(strPath + "ResFileList.dat");
			FileReader fr = new FileReader(file);
			BufferedReader br = new BufferedReader(fr);
			String s = null;
			while ((s = br.readLine()) != null) {
				if (s.length() <= 0) {
					continue;
				}
				copyFileFromAssest(strPath + s, s);
			}
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
			// 检查或拷贝失败: 删除version文件以便下次重新拷贝, 提示后返回false
			new File(activity.smStrSetUpPath + "version.ini").delete();
			onNoSDCardSpace();
			return false;
		}
		return true;
	}

	/**
	 * A name with a dot after its first character is treated as a file, anything else as a
	 * directory made with mkdirs; for example, res/ui.png is copied and res/ui is created.
	 * createNewFile needs the parent directory to exist, so the list must name directories before
	 * the files inside them.
	 */
	private void copyFileFromAssest(String filePath, String assetPath) throws IOException {
		try {
			File file = new File(filePath);
			if (file.getName().lastIndexOf(".") > 0) {
				if (!file.exists()) {
					file.createNewFile();
				}
				FileOutputStream fileOutputStream = new FileOutputStream(file);
				// With an empty asset path the target file is still created or truncated, but
				// nothing is written to it.
				if (TextUtils.isEmpty(assetPath) == false) {
					InputStream is = getAssets().open(assetPath);
					byte[] buffer = new byte[1024];

					int total = is.read(buffer);
					// Copies in 1 KB chunks until read returns no more bytes.
					while (total > 0) {
						fileOutputStream.write(buffer, 0, total);
						total = is.read(buffer);
					}
					fileOutputStream.flush();
					is.close();
					fileOutputStream.close();
				}

			} else {
				if (!file.exists()) {
					file.mkdirs();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Rethrown so that the caller's catch deletes version.ini and reports failure.
			throw e;
		}
	}

	private void deleteSo(String path) {
		// Removes a library file from the app-private libs directory if it is there.
		File dirF = activity.getDir("libs", Context.MODE_PRIVATE);
		File file = new File(dirF, path);
		if (file.exists()) {
			file.delete();
		}
	}
}
