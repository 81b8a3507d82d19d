/*
 * Bridges game code to the AnySDK channel library and to device, crash-reporting and role-service
 * helpers, using static methods that share one Activity held in mActivity. setActivity has to run
 * first, because login, payment, order creation, web pages and most device queries go through that
 * field. Results return through SnailJonitOperationJni calls, many of them from AnySDK callbacks
 * that run on the UI thread. Two watchers each start a private Looper thread, plus a second thread
 * that waits until the Looper's Handler field is set. One watcher rechecks installed and running
 * packages against block-lists from config.ini; the other polls free memory against a configured
 * threshold.
 */
package com.snail.jointoperation;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.android.gl2jni.DataCollect;
import com.android.gl2jni.GL2JNIActivity;
import com.snail.mobilesdk.collect.GameScene;
import com.snail.mobilesdk.collect.action.ActionLog;
import com.snail.mobilesdk.collect.crash.CatcherInfo;
import com.snail.mobilesdk.collect.crash.CrashLog;
import com.snail.mobilesdk.helper.AppInfo;
import com.snail.mobilesdk.helper.DeviceInfo;
import com.snail.mobilesdk.platform.MobileSDKUtil;
import com.snail.mobilesdk.upgrade.VersionUtil;
import com.snail.role.SnailRoleManager;
import com.tortetro.anysdklib.base.AnySDK;
import com.tortetro.anysdklib.base.AnySDKListener;
import com.tortetro.anysdklib.callback.CreateOrderCallback;
import com.tortetro.anysdklib.callback.LoginCallback;
import com.tortetro.anysdklib.callback.LogoutCallback;
import com.tortetro.anysdklib.callback.PayCallback;
import com.tortetro.anysdklib.params.AnySDKCallbackParam;
import com.tortetro.anysdklib.params.CreateOrderCallbackParam;
import com.tortetro.anysdklib.params.CreateOrderParam;
import com.tortetro.anysdklib.params.CreateRoleParam;
import com.tortetro.anysdklib.params.FailedOrCancelParam;
import com.tortetro.anysdklib.params.LoginSuccessParam;
import com.tortetro.anysdklib.params.LogoutSuccessParam;
import com.tortetro.anysdklib.params.PayParam;
import com.tortetro.anysdklib.params.PaySuccessParam;
import com.tortetro.anysdklib.params.RoleLevelUpParam;
import com.tortetro.anysdklib.params.SubmitLoginInfoParam;
import com.tortetro.anysdklib.util.LogTool;
import com.snailgames.googlebreakpad.GoogleBreakpad;

import talvora.hardware.hdmiswitch.HdmiSwitch;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method and field here is static, so all callers in the process share mActivity, isCreate,
 * the illegal-app flags and both watcher Handlers.
 */
public class SnailJointOperationSDK {
	/**
	 * Only setActivity assigns this field. Many methods use it without a null check and throw
	 * NullPointerException if setActivity has not run. init, getRunningNowPackages,
	 * getFreeMemorySize, startCheckIllegalApp and startMemoryWatcher test it for null first.
	 */
	static Activity mActivity = null;
	public static String TAG = "AnySDK";

    /**
     * Type codes passed to alertToExit: 1 when a blocked package is found installed, 2 when one is
     * found running.
     */
    public final static int INSTALL_ILLEGAL_APP = 1;
    public final static int RUNNING_ILLEGAL_APP = 2;
    /**
     * Operation codes; defaultHandleMessage compares Message.what with REQ_INIT. The values are
     * not contiguous: they run to 26, then jump to 38 and to 200, so they cannot be treated as a
     * dense range.
     */
    public final static int REQ_APPSETTING = 0;
    public final static int REQ_INIT = 1;
    public final static int REQ_LOGIN = 2;
    public final static int REQ_LOGOUT = 3;
    public final static int REQ_PAYPRODUCT = 4;
    public final static int REQ_ENTERUSERCENTER = 5;
    public final static int REQ_ENTERBBS = 6;
    public final static int REQ_EXITSDK = 7;
    public final static int REQ_CREATEORDERNO = 8;
    public final static int REQ_ROLELEVELUP = 9;
    public final static int REQ_ROLESUBMITTASK = 10;
    public final static int REQ_COSTSUBMIT = 11;
    public final static int REQ_REFRESHRANK = 12;
    public final static int REQ_FRIENDNUM = 13;
    public final static int REQ_ONPAUSE = 14;
    public final static int REQ_ONRESUME = 15;
    public final static int REQ_SUBMITLOGINROLEINFO = 16;
    public final static int REQ_VERCHECK = 17;
    public final static int REQ_CREATEROLE = 18;
    public final static int REQ_ACCOUNTREG = 19;
    public final static int REQ_BINDPHONENUM = 20;
    public final static int REQ_LOGINOFFICIAL = 21;
    public final static int REQ_GAMELOGINRES = 22;
    public final static int REQ_SWITCHACCOUNT = 23;
    public final static int REQ_YYBOPENURL = 24;
    public final static int REQ_LOGINRESULT = 25;
    public final static int REQ_SHOWPREVENTADDICTIONVIEW = 26;
    public final static int REQ_SHOWVIDEOAD = 38;

    public final static int REQ_ONDESTROY = 200;

    /**
     * These values equal Android's ActivityInfo orientation constants: landscape 0, portrait 1,
     * sensor 4, sensor landscape 6.
     */
    public final static int SNAIL_SCREEN_ORIENTATION_LANDSCAPE = 0;
    public final static int SNAIL_SCREEN_ORIENTATION_PORTRAIT = 1;
    public final static int SNAIL_SCREEN_ORIENTATION_AUTO = 4;
    public final static int SNAIL_SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 6;

    /**
     * Register type codes for accountReg's nRegisterType. Because this is a non-static inner
     * class, its compile-time constants can be read through the class name, but constructing it
     * needs an enclosing instance.
     */
    public class AccountRegType {
        public static final int REGIST_CMD_ONEKEY = 1;
        public static final int REGIST_CMD_COMMONREGISTER = 1001;
        public static final int REGIST_CMD_MOBILEREGISTER = 1002;
    }

    /**
     * Reads the SNAIL_CHANNEL_NAME entry of the manifest meta-data through getMetaData. That
     * method returns "" on any miss, so this never returns null, and the equals and switch calls
     * on its result below cannot throw for a null receiver.
     */
    public static String ChannelName() {
        return getMetaData("SNAIL_CHANNEL_NAME");
    }

    /**
     * Stores the Activity that every later call in this class uses; nothing here clears it.
     */
    public static void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Only logs a warning; both request arguments are ignored.
     */
    public static void appSetting(int requestType, int requestCode) {
        Log.w(TAG, "SnailJointOperationSDK::appSetting");
    }

    /**
     * Game identifier passed to CatcherInfo in initExceptionHandler and to each SnailRoleManager
     * request in the account-deletion methods.
     */
    public final static String GAMEID = "159";

    /**
     * Without an Activity it logs and returns, and no OnInit callback is sent. Otherwise it
     * reports OnInit(0) at once, tags crash reports with channelID, and registers the channel
     * listeners only when ChannelName matches one channel's string. The orientation and auth
     * arguments are not read.
     */
    public static void init(String orientation, String authGameID, String authKey, String authSign, String channelID) {
        if (mActivity == null) {
            Log.e("SDK", "Activity Context need!!!");
            return;
        }

        // Sent synchronously, before the crash-catcher channel ID is set and before any channel
        // listener is registered.
        SnailJonitOperationJni.OnInit(0);

        CatcherInfo.getInstance().setChannelID(channelID);
        // The channel ID is stored twice: once as CatcherInfo's channel ID and once as the extra
        // catcher parameter channelId.
        CatcherInfo.getInstance().addCatcherParam("channelId", channelID);

        // The constant sits on the left of equals, so an empty channel name simply skips
        // registration.
        if ("huawei_android".equals(SnailJointOperationSDK.ChannelName())) {
            AnySDKHuaweiRegisterListener();
        }
    }

    //huawei
    static int isAdult =  HuaWeiMsgCodeDefine.HUAWEI_ISADULT_FALSE;
    /**
     * Registers five AnySDK listeners, keyed by message codes from the channel's code definitions:
     * product delivery, consume success, consume failure, an online-time check and a refused
     * order. Each listener turns its callback parameters into a SnailJonitOperationJni call.
     */
    public static void AnySDKHuaweiRegisterListener() {
		LogTool.i(TAG, "AnySDKHuaweiRegisterListener start");
        AnySDK.registerListener(HuaWeiMsgCodeDefine.HUAWEI_MSG_CODE_DELIVER, new AnySDKListener() {
            @Override
            public void onCallback(final AnySDKCallbackParam param) {
                // The delivery handler moves to the UI thread before reading parameters.
                // accountFlag must be present, because unboxing a missing (null) Integer throws
                // NullPointerException inside this Runnable.
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        int accountFlag= (Integer) param.param("accountFlag");
                        String serialId = (String) param.param("serialId");
                        String purchaseToken = (String) param.param("purchaseToken");
                        String productId = (String) param.param("productId");

                        LogTool.i(TAG, "HUAWEI_MSG_CODE_DELIVER serialId=" + serialId + ",purchaseToken=" + purchaseToken + ",productId=" + productId + ",accountFlag=" + accountFlag);
                        // Delivery is reported twice: once here at once, and once more from
                        // OnHuaWeiProductDeliverMsg 6000 ms later. The receiving side therefore
                        // sees the same serialId, purchaseToken and productId twice.
                        SnailJonitOperationJni.OnHuaWeiProductDeliver(accountFlag, serialId, purchaseToken, productId);
                        OnHuaWeiProductDeliverMsg(accountFlag, serialId, purchaseToken, productId);
                    }
                });
            }
        });

        // The consume outcome goes back keyed by purchaseToken, as 1 for success and 0 for
        // failure. On failure, returnCode is only written to the log.
        AnySDK.registerListener(HuaWeiMsgCodeDefine.HUAWEI_MSG_CODE_CONSUME_POINT_SUCCESS, new AnySDKListener() {
            @Override
            public void onCallback(AnySDKCallbackParam param) {
                String purchaseToken = (String) param.param("purchaseToken");
                LogTool.i(TAG, "HUAWEI_MSG_CODE_CONSUME_POINT_SUCCESS purchaseToken=" + purchaseToken);
                SnailJonitOperationJni.OnHuaWeiConsumeResult(1, purchaseToken);
            }
        });

        AnySDK.registerListener(HuaWeiMsgCodeDefine.HUAWEI_MSG_CODE_CONSUME_POINT_FAILED, new AnySDKListener() {
            @Override
            public void onCallback(AnySDKCallbackParam param) {
                String purchaseToken = (String) param.param("purchaseToken");
                int returnCode = (Integer) param.param("returnCode");
                LogTool.i(TAG, "HUAWEI_MSG_CODE_CONSUME_POINT_FAILED purchaseToken=" + purchaseToken + ",returnCode=" + returnCode);
                SnailJonitOperationJni.OnHuaWeiConsumeResult(0, purchaseToken);
            }
        });

        // The online-time check runs logout and then calls OnSDKLogOut. logout also clears
        // isCreate on the UI thread, so the next submitLoginRoleInfo reports an existing role
        // unless collectCreateRole runs again.
        AnySDK.registerListener(HuaWeiMsgCodeDefine.HUAWEI_MSG_CODE_ONLINE_TIME_CHECK, new AnySDKListener() {
            @Override
            public void onCallback(AnySDKCallbackParam param) {
                logout();
                SnailJonitOperationJni.OnSDKLogOut();
            }
        });

        // Raised by the channel when an account flagged as not adult tries to create an order. The
        // only reaction is the OnHuaWeiCannotCreatOrder call, with no arguments.
        AnySDK.registerListener(HuaWeiMsgCodeDefine.HUAWEI_MSG_CODE_CANT_CREATE_ORDER_BY_ADULT_FALSE, new AnySDKListener() {
            @Override
            public void onCallback(AnySDKCallbackParam param) { 
            	LogTool.i(TAG, "HUAWEI_MSG_CODE_CANT_CREATE_ORDER_BY_ADULT_FALSE");
                SnailJonitOperationJni.OnHuaWeiCannotCreatOrder();
            }
        });
        LogTool.i(TAG, "AnySDKHuaweiRegisterListener end");
    }
    
    /**
     * new Handler() binds to the calling thread's Looper. The delivery listener calls this from
     * the UI thread, which has a Looper, but a caller on a thread without one gets a
     * RuntimeException from the Handler constructor.
     */
    public static void OnHuaWeiProductDeliverMsg(final int accountFlag, final String serialId, final String purchaseToken, final String productId ){
    	
    	new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				LogTool.i(TAG, "OnHuaWeiProductDeliverMsg serialId=" + serialId + ",purchaseToken=" + purchaseToken + ",productId=" + productId + ",accountFlag=" + accountFlag);
				SnailJonitOperationJni.OnHuaWeiProductDeliver(accountFlag, serialId, purchaseToken, productId);
			}
		}, 6000);
    }
    
    private static Handler mHandler = null;

    /**
     * Set by alertToExit when a hit is found during a run with isGameStart false. From then on,
     * every startIllegalAppWatcher call skips scanning and reports INSTALL_ILLEGAL_APP straight
     * away.
     */
    private static boolean mHaveIllegalApp = false;
    /**
     * Set once a watcher starts with isGameStart true, and never reset. After that, a check chain
     * started with isGameStart false stops rescheduling after its next clean pass.
     */
    private static boolean mIsRunningGame = false;
    private static int debugmodel = 0;
    /**
     * Handler of the illegal-app watcher's Looper thread. It is volatile so the waiting thread
     * sees the assignment made on the Looper thread. copyToClip also posts here, so clipboard
     * writes do nothing until a watcher has started.
     */
    private static volatile Handler loopHandler;
    /**
     * Handler of the memory watcher's Looper thread; it is volatile for the same cross-thread
     * handoff as loopHandler.
     */
    private static volatile Handler checkMemoryloopHandler;
    private static String LOCATION_PUSH = "com.tortetro.panda.LocationPushService";
    private static String JavaErrorUrl = "http://crashlogs.mobilegame.example/crashlogs/api/comm/sys";
    private static String NativeErrorUrl = "http://crashlogs.mobilegame.example/crashlogs/api/comm/cpp";

    /**
     * Only logs a warning. No registration request is made and no result callback is sent.
     */
    public static void accountReg(int nRegisterType, String userName, String strPassword, String strPhoneNumber, String strMail, String strValidateCode, String strNickName, String strExtraInfo, String strExtraInfo2) {
        Log.w(TAG, "SnailJointOperationSDK::accountReg");
    }

    /**
     * True from collectCreateRole until the next logout; submitLoginRoleInfo sends it as
     * IS_CREATE_ROLE.
     */
    private static boolean isCreate = false;

    /**
     * Order matters: submitLoginRoleInfo reads the flag while it builds its parameters, so calling
     * this after that submit does not affect that report.
     */
    public static void collectCreateRole() {
    	 LogTool.i(TAG, "before collectCreateRole isCreate = " + isCreate);
	      //设置新建角色登录游戏，创建角色标志值设置为true
	      isCreate = true;
	      LogTool.i(TAG, "after collectCreateRole isCreate = " + isCreate);
    }

    /**
     * authID is not passed on. The AnySDK login runs on the UI thread, and only success is
     * reported back: OnLoginEx receives the fixed first argument 2 plus the user ID, token and
     * login string. Failure and cancel are only logged, so the caller gets no callback for them.
     */
    public static void login(String authID) {
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                LogTool.i(TAG, "before login");
                AnySDK.login(new LoginCallback() {
                    public void onLoginSuccess(LoginSuccessParam para) {
                    	LogTool.i(TAG, "login success");
                    	SnailJonitOperationJni.OnLoginEx(2, para.userId(), para.token(), para.loginString());
                    }

                    public void onLoginFail(FailedOrCancelParam para) {
                    	LogTool.i(TAG, "login failed");
                    }

                    public void onLoginCancel(FailedOrCancelParam para) {
                    	LogTool.i(TAG, "login cancel");
                    }
                });
                LogTool.i(TAG, "after login");
            }
        });
    }

    /**
     * Neither logout outcome reaches SnailJonitOperationJni. isCreate is cleared right after the
     * logout request is issued, without waiting for the callback.
     */
    public static void logout() {
         mActivity.runOnUiThread(new Runnable() {
             public void run() {
            	 LogTool.i(TAG, "before logout");
            	 AnySDK.logout(new LogoutCallback() {
                     public void onLogoutSuccess(LogoutSuccessParam para) {
                    	 LogTool.i(TAG, "logout success");
                     }
                     public void onLogoutFailed(FailedOrCancelParam para) {
                    	 LogTool.i(TAG, "logout failed");
                     }
                 });
            	 LogTool.i(TAG, "after logout");
            	 //设置角色注销标志值为false
            	 isCreate = false;
             }
         });
    }

    /**
     * strGameID and strChannelID appear only in the log. The order carries server, account,
     * product ID and product name. Its result is routed by channel name to one of four
     * SnailJonitOperationJni entry points.
     */
    public static void createOrderNo(String strGameID, final String strServerID, final String strAccountID, String strChannelID, final String strProductId, final String strProductName) {
         LogTool.i(TAG, "strGameID:" + strGameID + "|strServerID:" + strServerID + "|strAccountID:" + strAccountID + "|strChannelID:" + strChannelID + "|strProductId:" + strProductId + "|strProductName:" + strProductName);
         mActivity.runOnUiThread(new Runnable() {
             public void run() {
                 LogTool.i(TAG, "before createOrder");

                 AnySDK.createOrder(new CreateOrderParam().
                         serverId(strServerID).
                         accountId(strAccountID).
                         param("strProductId", strProductId).
                         param("PRODUCT_NAME", strProductName),
                         new CreateOrderCallback() {
                    public void onCreateOrder(CreateOrderCallbackParam para) {
                         LogTool.i(TAG, "createOrder success");
                         // Routing by channel name: four channels send OnCreateOrderNoResEx with
                         // codes 1, 4, 5 or 7; two send OnCreateOrderNoResExt with code 3 or 8
                         // plus extra text; one unpacks six JSON fields for a longer entry point.
                         // Any other name, including "", falls through to OnCreateOrderNoRes.
                         String channelName = ChannelName();
                         LogTool.i(TAG, "ChannelName = " + channelName);
                             if (channelName.equals("vivo_android")) {
                                 LogTool.i(TAG, "vivo_android target");
                                 SnailJonitOperationJni.OnCreateOrderNoResEx(para.orderNumber(), 1);
                             } else if (channelName.equals("uc_android")) {
                                 SnailJonitOperationJni.OnCreateOrderNoResEx(para.orderNumber(), 4);
                             } else if (channelName.equals("jiudu_android")) {
                                 SnailJonitOperationJni.OnCreateOrderNoResEx(para.orderNumber(), 5);
                             } else if (channelName.equals("mz_android")) {
                                 // The extra JSON must hold uid, createtime and appid. A missing
                                 // key makes getString throw JSONException, which is only logged,
                                 // so no order result is sent for this channel in that case.
                                 try {
                                     String extraStr = para.extra();
                                     JSONObject json = new JSONObject(extraStr);
                                     String uid = json.getString("uid");
                                     String createtime = json.getString("createtime");
                                     String appid = json.getString("appid");
                                     LogTool.i(TAG, "mz_android  ===  uid =  " + uid + "createtime =  " + createtime + "AppId =  " + appid);
                                     // Joined as appid#uid#createtime; for example appid A1, uid
                                     // 42 and createtime 1700 give "A1#42#1700".
                                     String extString = appid + "#" + uid + "#" + createtime;
                                     SnailJonitOperationJni.OnCreateOrderNoResExt(para.orderNumber(), 3, extString);
                                 } catch (Exception e) {
                                     LogTool.e(TAG, e.getMessage(), e);
                                 }
                             } else if (channelName.equals("ttyuyin_android")) {
                                 SnailJonitOperationJni.OnCreateOrderNoResEx(para.orderNumber(), 7);
                             }
                             else if (channelName.equals("djoy_android")) {
                                 SnailJonitOperationJni.OnCreateOrderNoResExt(para.orderNumber(), 8, para.extra());
                             } else if (channelName.equals("yinyongbao_android")) {
                                 LogTool.i(TAG, "createOrder success  ===");
                                 try {
                                     String extraStr = para.extra();
                                     JSONObject json = new JSONObject(extraStr);
                                     // All six keys must be present, or JSONException skips the
                                     // callback in the same way as the branch above. The log masks
                                     // openkey and pfkey as ***, but the values passed on are
                                     // unmasked.
                                     String open_id = json.getString("openid");
                                     String userKey = json.getString("openkey");
                                     String appId = json.getString("appid");
                                     String pf = json.getString("pf");
                                     String pfUserKey = json.getString("pfkey");
                                     String plat = json.getString("platform");
                                     LogTool.i(TAG, "getUserJson  ===  open_id =  " + open_id + "userKey =  ***" + "AppId =  " + appId + "pf =  " + pf + "pf_key =  ***" + "plat =  " + plat);
                                     SnailJonitOperationJni.OnCreateOrderNoResTencentEx(para.orderNumber(), open_id, userKey, userKey, appId, pf, pfUserKey, plat);
                                 } catch (Exception e) {
                                     LogTool.e(TAG, e.getMessage(), e);
                                 }
                             }else {
                                 LogTool.i(TAG, "Normal target");
                                 SnailJonitOperationJni.OnCreateOrderNoRes(para.orderNumber());
                             }
                         }

                         // An order failure is only logged; no callback reaches
                         // SnailJonitOperationJni.
                         public void onCreateOrderFailed(FailedOrCancelParam para) {
                        	 LogTool.i(TAG, "createOrder failed");
                         }

                     });
                 LogTool.i(TAG, "after createOrder");
             }
         });
    }

    /**
     * Builds a PayParam on the UI thread and reports the AnySDK result through OnPay: 0 for
     * success, 1 for failure, 2 for cancel. By default strExtraInfo fills both channelOrder and
     * extra, and strExtraInfo2 fills signature; the switch below remaps these for some channels.
     */
    public static void payProduct(final String account, final String serial, final String productId, final String productName, final String price, final String desc, String strBackURL, String strFontURL, String strToken, final String strExtraInfo, final String strExtraInfo2) {
        LogTool.i(TAG, "account:" + account+"|serial:" + serial + "|productId:" + productId + "|productName:" + productName+"|price:" + price + "|desc:" + desc + "|strBackURL:" + strBackURL+ "|strFontURL:" + strFontURL + "|strToken:***" + "|strExtraInfo:" + strExtraInfo + "|strExtraInfo2:" + strExtraInfo2);
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                LogTool.i(TAG, "before pay");
                // The price is parsed, formatted to two decimals with US symbols so the separator
                // is a dot whatever the device locale, then parsed again. For example "9.999"
                // becomes "10.00" and then 10.0, and "6" becomes 6.0. A non-numeric price throws
                // NumberFormatException inside this Runnable, before AnySDK.pay is called.
                PayParam payParam = new PayParam().
                        userId(account).
                        orderNumber(serial).
                        productId(productId).
                        productName(productName).
                        price(Float.parseFloat(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Float.parseFloat(price)))).
                        desc(desc).
                        backURL(strBackURL).
                        frontURL(strFontURL).
                        token(strToken).
                        channelOrder(strExtraInfo).
                        signature(strExtraInfo2).
                        extra(strExtraInfo);

                // Per-channel remapping. The first case splits strExtraInfo2 at commas
                // ("sig,prod7" gives signature sig and productId prod7), so that text needs at
                // least one comma; it also sends strExtraInfo as createTime. Another case swaps
                // strExtraInfo into signature and strExtraInfo2 into extra. One uses serial as the
                // channel order, and one signs with strExtraInfo. Other names keep the defaults.
                switch (ChannelName()){
                    case "mz_android":
                        String[] strSplit = strExtraInfo2.split(",");
                        payParam.signature(strSplit[0]);
                        payParam.productId(strSplit[1]);
                        payParam.param("createTime", strExtraInfo);
                        break;
                    case "uc_android":
                        payParam.signature(strExtraInfo);
                        payParam.extra(strExtraInfo2);
                        break;
                    case "yinyongbao_android":
                        payParam.channelOrder(serial);
                        break;
                    case "djoy_android":
                        payParam.signature(strExtraInfo);
                        break;
                }

                AnySDK.pay(payParam, new PayCallback() {
                    @Override
                    public void onPaySuccess(PaySuccessParam param) {
                        LogTool.i(TAG, "pay success");
                        SnailJonitOperationJni.OnPay(0);
                    }

                    @Override
                    public void onPayFailed(FailedOrCancelParam param) {
                        LogTool.i(TAG, "pay failed");
                        SnailJonitOperationJni.OnPay(1);
                    }

                    @Override
                    public void onPayCancel(FailedOrCancelParam param) {
                        LogTool.i(TAG, "pay cancel");
                        SnailJonitOperationJni.OnPay(2);
                    }
                });
                LogTool.i(TAG, "after pay");
            }
        });
    }

    /**
     * split takes a regular expression, so the dollar signs are escaped to match literally; for
     * example "a$tjxm$b" splits into "a" and "b". Null or empty input skips the split, and the
     * warning is logged in every case.
     */
    public static void ReveiveServerCharge(String strChargeSDkInfo) {
        if (!TextUtils.isEmpty(strChargeSDkInfo)) {
            String tjxm = "\\$tjxm\\$";
            String[] vals = strChargeSDkInfo.split(tjxm);
            int nLen = vals.length;
        }
        Log.w(TAG, "SnailJointOperationSDK::ReveiveServerCharge");
    }

    /**
     * Unlike login and pay, this calls AnySDK directly on the caller's thread, without
     * runOnUiThread; exitSDK, the role reports and switchAccount do the same.
     */
    public static void enterUserCenter() {
        LogTool.i(TAG, "before enterUserCenter");
        AnySDK.enterUserCenter();
        LogTool.i(TAG, "after enterUserCenter");
    }

    public static void enterBBS() {
        Log.w(TAG, "SnailJointOperationSDK::enterBBS");
    }

    /**
     * Asks AnySDK to exit the game; no result is reported back through SnailJonitOperationJni.
     */
    public static void exitSDK() {
        LogTool.i(TAG, "before exit");
        AnySDK.exitGame();
        LogTool.i(TAG, "after exit");
    }

    /**
     * Reads the first line of /proc/meminfo, which the kernel writes as "MemTotal: <n> kB". It
     * splits on runs of whitespace and integer-divides the kB count by 1024; for example 3882056
     * kB gives 3791 MB. Any failure, such as an unreadable file, an empty file or a non-numeric
     * field, leaves the result at -1.
     */
    public static int getTotalMemory() {
        int memTotalSize = -1;

        try {
            String meminfo = "/proc/meminfo";
            FileReader fr = new FileReader(meminfo);
            BufferedReader bufr = new BufferedReader(fr, 8192);
            String memTotal = bufr.readLine();
            String[] splits = memTotal.split("\\s+");
            memTotalSize = Integer.parseInt(splits[1]) / 1024;
            bufr.close();
        } catch (Exception ex) {
        }

        return memTotalSize;
    }

    /**
     * The level is sent as a string, for example 12 becomes "12".
     */
    public static void roleLevelUp(int nRoleLevel, String strServerID, String strServerName, String strExtraInfo) {
         LogTool.i(TAG, "nRoleLevel:" + nRoleLevel + "|strServerID:" + strServerID + "|strServerName:" + strServerName+"|strExtraInfo:" + strExtraInfo);
         LogTool.i(TAG, "before roleLevelUp");
         AnySDK.roleLevelUp(
                 new RoleLevelUpParam().
                         roleLevel(String.valueOf(nRoleLevel)).
                         serverId(strServerID).
                         serverName(strServerName).
                         extra(strExtraInfo));
         LogTool.i(TAG, "after roleLevelUp");
    }

    /**
     * Sent as a generic AnySDK.call named onRoleSubmitTask, not as a typed parameter class. The
     * receiver reads the values by these exact key names.
     */
    public static void roleFinishTask(int nTaskID, String strTaskName, String strServerID, String strServerName) {
         LogTool.i(TAG, "before roleFinishTask");
         AnySDK.call("onRoleSubmitTask", new AnySDKCallbackParam()
                 .param("taskID",nTaskID)
                 .param("taskName", strTaskName)
                 .param("serverID", strServerID)
                 .param("serverName", strServerName));
         LogTool.i(TAG, "after roleFinishTask");
    }

    /**
     * Generic call onRoleCost with keys cost, serverID and serverName; the cost goes as a boxed
     * int.
     */
    public static void roleCost(int nCost, String strServerID, String strServerName) {
         LogTool.i(TAG, "before roleCost");
         AnySDKCallbackParam anySDKCallbackParam=new AnySDKCallbackParam();
         anySDKCallbackParam.param("cost",nCost);
         anySDKCallbackParam.param("serverID",strServerID);
         anySDKCallbackParam.param("serverName",strServerName);
         AnySDK.call("onRoleCost",anySDKCallbackParam);
         LogTool.i(TAG, "after roleCost");
    }

    /**
     * Generic call onRoleRank with keys rank, serverID and serverName.
     */
    public static void refreshRank(int nRank, String strServerID, String strServerName) {
         LogTool.i(TAG, "before refreshRank");
         AnySDKCallbackParam anySDKCallbackParam=new AnySDKCallbackParam();
         anySDKCallbackParam.param("rank",nRank);
         anySDKCallbackParam.param("serverID",strServerID);
         anySDKCallbackParam.param("serverName",strServerName);
         AnySDK.call("onRoleRank",anySDKCallbackParam);
         LogTool.i(TAG, "after refreshRank");
    }

    /**
     * Generic call onFriendNum; the friend count travels under the key friends, not the
     * parameter's name.
     */
    public static void addFriend(int nFriendNum, String strServerID, String strServerName) {
         LogTool.i(TAG, "before addFriend");
         AnySDK.call("onFriendNum", new AnySDKCallbackParam()
                 .param("friends", nFriendNum)
                 .param("serverID", strServerID)
                 .param("serverName", strServerName));
         LogTool.i(TAG, "after addFriend");
    }

    /**
     * Reports the logged-in role to AnySDK, then records the account ID and role name in
     * CatcherInfo and logs enterGame through ActionLog. strAccount and strRoleType are only
     * logged, and the AnySDK call runs on the caller's thread.
     */
    public static void submitLoginRoleInfo(int nRoleLevel, String strRoleName, String strRoleType, String strServerID, String strServerName,
                                           String strAccount, String strAccountId, String strRoleUid, String strCreateTime, String strExtraInfo) {
        LogTool.i(TAG, "nRoleLevel:" + nRoleLevel + "|strRoleName:" + strRoleName + "|strRoleType:" + strRoleType + "|strServerID:" + strServerID + "|strServerName:" + strServerName+"|strAccount:" + strAccount + "|strAccountId:" + strAccountId + "|strRoleUid:" + strRoleUid + "|strCreateTime: " + strCreateTime + "|strExtraInfo:" + strExtraInfo);

        LogTool.i(TAG, "before submitLoginRoleInfo");
        String strHttpUrl = "";
        String strServerPort = "";
        // Only roles at level 8 or higher read the push address and port from the pushAddress
        // section of config.ini, with built-in defaults for missing keys. An IOException opening
        // the file is printed, and both strings stay empty.
        if(nRoleLevel > 7) {
            IniReader iniReader = null;
            try {
                iniReader = new IniReader(mActivity, GL2JNIActivity.getSetUpPath() + "config.ini", false);
                strHttpUrl = iniReader.getValue("pushAddress", "value", "203.0.113.3");
                strServerPort = iniReader.getValue("pushAddress", "port", "8081");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        SubmitLoginInfoParam submitLoginInfoParam = new SubmitLoginInfoParam()
                .roleLevel(String.valueOf(nRoleLevel))
                .roleName(strRoleName)
                .roleId(strRoleUid)
                .serverId(strServerID)
                .serverName(strServerName)
                .accountId(strAccountId)
                .extra(strExtraInfo);

        //设置是否是创建角色登陆游戏的状态
        //true为注册角色成功，第一次登录游戏,false为老玩家登录游戏
        submitLoginInfoParam.param("IS_CREATE_ROLE",isCreate);
        submitLoginInfoParam.param("CREATE_ROLE_TIME",strCreateTime);
        AnySDK.submitLoginInfo(submitLoginInfoParam);
        LogTool.i(TAG, "after submitLoginRoleInfo");

        // Set after the AnySDK submit, so later crash reports carry the real account ID and role
        // name instead of the "init" placeholders from initExceptionHandler.
        CatcherInfo.getInstance().setAccount(strAccountId);
        CatcherInfo.getInstance().setRoleName(strRoleName);
        ActionLog.enterGame();
    }

    /**
     * No callback is registered, so the result of the switch is not reported through
     * SnailJonitOperationJni.
     */
    public static void switchAccount() {
         LogTool.i(TAG, "before switchAccount");
         AnySDK.switchAccount();
         LogTool.i(TAG, "after switchAccount");
    }

    /**
     * This does not set isCreate. collectCreateRole must be called separately for the next
     * submitLoginRoleInfo to flag the role as newly created.
     */
    public static void createRole(String strRoleId, String strRoleName, String strServerID, String strServerName, String strExtraInfo) {
        LogTool.i(TAG, "strRoleId:" + strRoleId +"strRoleName:" + strRoleName + "|strServerID:" + strServerID + "|strServerName:" + strServerName + "|strExtraInfo:" + strExtraInfo);
        LogTool.i(TAG, "before createRole");
        AnySDK.createRole(
                new CreateRoleParam().
                        roleId(strRoleId).
                        roleName(strRoleName).
                        serverId(strServerID).
                        serverName(strServerName).
                        extra(strExtraInfo));
        LogTool.i(TAG, "after createRole");
    }

    public static void uploadPackageSysUpdateLog(final int nLogSize, final String strLogName, final String strDescription, String strLogTime) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });
        thread.start();
    }
    /**
     * Builds a product tag by prefixing taiji_android_ to GL2JNIActivity.getDocName(), then logs
     * it with the app version. strServerID is logged under the label type, and nothing is uploaded
     * here.
     */
    public static void uploadPackageSysLog(final int nLogSize, final String strLogName, final String strDescription, String strLogTime, String strExtraInfo, final String strServerID) {
    	String product = "taiji_android_" + GL2JNIActivity.getDocName();
    	String version = getGameVersion();  	
    	Log.d(TAG,"uploadPackageSysLog:size=" + nLogSize + ",path=" + strLogName + ",channel=" + product + ",version=" + version + ",type=" + strServerID );
    }

    /**
     * Only REQ_INIT gets a response, OnInit(0); any other Message.what is ignored.
     */
    public static void defaultHandleMessage(Message msg) {
        if (msg.what == REQ_INIT) {
            SnailJonitOperationJni.OnInit(0);
        }
    }

    /**
     * A null or empty URL skips the check, so VersionUtil never receives an empty address.
     */
    public static void versionCheck(String strURL) {
        if (!TextUtils.isEmpty(strURL)) {
            VersionUtil.checkNewVersion(mActivity, strURL);
        }
    }

    public static String getDeviceType() {
        return DeviceInfo.getDeviceName();
    }

    public static String getUUID() {
        return DeviceInfo.getUUID();
    }

    public static String getDeviceVersion() {
        return DeviceInfo.getOSVersion();
    }

    /**
     * Returns the display labels of installed apps that have a running process and are user apps
     * or updated system apps, joined by commas in display-name order, for example "Maps,Notes". It
     * returns "" when there is no Activity.
     */
    public static String getRunningNowPackages() {
        StringBuffer sb = new StringBuffer();
        if(mActivity == null) {
           return sb.toString();
        }
        ActivityManager activityManager = (ActivityManager)mActivity.getSystemService(Context.ACTIVITY_SERVICE);

        List<String> pkgs = new ArrayList<String>();
        PackageManager packageManager = mActivity.getPackageManager();

        // GET_UNINSTALLED_PACKAGES also lists packages removed with their data kept. Those have no
        // running process, so the running-process filter below drops them.
        List<ApplicationInfo> appList = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

        Collections.sort(appList, new ApplicationInfo.DisplayNameComparator(packageManager));

        Map<String, ActivityManager.RunningAppProcessInfo> procInfos = new HashMap<String, ActivityManager.RunningAppProcessInfo>();

        // Each package loaded in a running process is mapped to that process, so a process hosting
        // several packages adds every one of them. Only key membership is used later, so which
        // process wins for a shared package does not matter.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {

            for (String pkg : appProcess.pkgList) {
                procInfos.put(pkg, appProcess);
            }
        }

        for (ApplicationInfo applicationInfo : appList) {
            if(procInfos.containsKey(applicationInfo.packageName)) {
                // Keeps apps without FLAG_SYSTEM and system apps with FLAG_UPDATED_SYSTEM_APP;
                // stock system apps are left out.
                if ((applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 || (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    pkgs.add(applicationInfo.packageName);
                }
            }
        }

        for (String pkg : pkgs) {
            try {
                ApplicationInfo ai = packageManager.getApplicationInfo(pkg, PackageManager.GET_META_DATA);
                String desc = packageManager.getApplicationLabel(ai).toString();

                // A comma goes before every label except the first, so the list has no leading or
                // trailing separator.
                if(sb.length() <= 0) {
                    sb.append(desc);
                } else {
                    sb.append("," + desc);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Divides DeviceInfo's available-memory figure by 1024. checkMemorySize applies the same
     * division before comparing with the FreeMemory warn value, so both use the same unit.
     */
    public static String getFreeMemorySize() {
        if(mActivity == null) {
            return "";
        }
        long memoryAvailable = DeviceInfo.getAvailableMemorySize();
        return String.valueOf(memoryAvailable / 1024);
    }

    /**
     * A new random UUID on every call; a caller that needs one ID per session must keep the first
     * result.
     */
    public static String getLifeCycleID() {
        return UUID.randomUUID().toString();
    }

    public static String getGameVersion() {
        return AppInfo.getAppVersion();
    }

    public static String getPackageName() {
        return mActivity.getPackageName();
    }

    /**
     * Returns getClientPushId's result, which is always ""; no hardware address is read.
     */
    public static String getMacAddress() {
        return getClientPushId(mActivity);
    }

    /**
     * True when any listed name exactly equals an installed package name. A null list, or any
     * exception while listing packages, gives false.
     */
    public static boolean isInstalledIllegalApp(Context context, String[] installedIllegalApp)
    {
        boolean ret = false;

        try {
            if(installedIllegalApp != null) {
                List<String> appList = getAppPackageList(context);
                for (String packageName : installedIllegalApp) {
                    if (appList.contains(packageName)) {
                        ret = true;
                        break;
                    }
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        return ret;
    }

    /**
     * Matches exact names against running app processes and the processes of up to 100 running
     * services. A service in a process named pkg:remote therefore does not match an entry pkg. A
     * null list, or any exception, gives false.
     */
    public static boolean isRunningIllegalApp(Context context, String[] runningIllegalApp)
    {
        boolean ret = false;
        try {
            // 获得当前运行的进程信息
            List<String> runningList = new ArrayList<String>();

            ActivityManager aManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = aManager.getRunningAppProcesses();
            if(processes != null) {
                for (int i = 0; i < processes.size(); i++) {
                    runningList.add(processes.get(i).processName);
                }
            }

            // At most 100 running services are returned, so services beyond that cap are not
            // checked.
            List<ActivityManager.RunningServiceInfo> pcsService = aManager.getRunningServices(100);
            if(pcsService != null) {
                for (int i = 0; i < pcsService.size(); i++) {
                    runningList.add(pcsService.get(i).process);
                }
            }

            if(runningIllegalApp != null) {
                for (String processName : runningIllegalApp) {
                    if (runningList.contains(processName)) {
                        ret = true;
                        break;
                    }
                }
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }

        return ret;
    }

    /**
     * Flags 0 asks only for basic PackageInfo, which is enough to read packageName.
     */
    private static List<String> getAppPackageList(Context ctx) {
        List<String> ret = new ArrayList<String>();
        PackageManager pm = ctx.getPackageManager();
        List<PackageInfo> pinfo = pm .getInstalledPackages(0);
        if(pinfo != null && pinfo.size() > 0){
            for (PackageInfo packageInfo : pinfo) {
                ret.add(packageInfo.packageName);

            }
        }
        return ret;
    }

    /**
     * If an earlier run already flagged a package, this skips scanning and reports
     * INSTALL_ILLEGAL_APP at once, even when the earlier hit was a running app. Otherwise it
     * starts a Looper thread for loopHandler and a second thread that schedules the first check
     * with no delay. Each call starts two new threads, and loopHandler ends up pointing to the
     * newest Looper.
     */
    public static void startIllegalAppWatcher(final Activity activity, final String[] illegalInstallApp, final String[] illegalRunningApp, final boolean isGameStart) {
        if(mHaveIllegalApp) {
            alertToExit(activity, INSTALL_ILLEGAL_APP, isGameStart);
            return;
        }

        if(isGameStart) {
            mIsRunningGame = true;
        }

        new Thread(new Runnable()
        {
            public void run()
            {
                // Looper.prepare must run before the Handler is created on this thread, so the
                // Handler binds to this thread's queue. Looper.loop then blocks for the thread's
                // lifetime; nothing in this class quits it.
                Looper.prepare();
                loopHandler = new Handler();
                Looper.loop();
            }
        }).start();

        new Thread(new Runnable() {
            public void run()
            {
                // Sleeps in 100 ms steps until the looper thread has reached Looper.prepare and
                // assigned loopHandler, so checkIllegalApp can post to it.
                try {
                    do {
                        Thread.sleep(100);
                    } while (loopHandler == null);
                    checkIllegalApp(activity, 0, illegalInstallApp, illegalRunningApp, isGameStart);
                } catch(InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Runs on loopHandler's thread, so loopHandler must already be set or postDelayed throws. An
     * installed hit takes priority over a running hit, and either hit ends the chain. A clean pass
     * reschedules after 10000 ms, subject to the rule below. An exception reports onIllegalOprite
     * and ends the chain.
     */
    public static void checkIllegalApp(final Activity activity, int delay, final String[] illegalInstallApp, final String[] illegalRunningApp, final boolean isGameStart) {
        loopHandler.postDelayed(new Runnable() {
            public void run() {
                try{
                    if (isInstalledIllegalApp(activity, illegalInstallApp)) {
                        Log.d(TAG, "find install illegal app");
                        alertToExit(activity, INSTALL_ILLEGAL_APP, isGameStart);
                    } else if (isRunningIllegalApp(activity, illegalRunningApp)) {
                        Log.d(TAG, "find running illegal app");
                        alertToExit(activity, RUNNING_ILLEGAL_APP, isGameStart);
                    } else if (!(mIsRunningGame && !isGameStart))//del the recursion in game running
                    {
                        // Reschedule rule: with isGameStart true the chain always continues; with
                        // isGameStart false it continues only while mIsRunningGame is false.
                        checkIllegalApp(activity, 10000, illegalInstallApp, illegalRunningApp, isGameStart);
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "checkIllegalApp error!", ex);
                    SnailJonitOperationJni.onIllegalOprite();
                }
            }
        }, delay);
    }

    /**
     * With isGameStart true, the hit is reported to SnailJonitOperationJni according to its type.
     * With false, it is only stored in mHaveIllegalApp for the next startIllegalAppWatcher call.
     * No dialog is shown and nothing exits here.
     */
    public static void alertToExit(Activity activity, int type, boolean isGameStart) {
        if (isGameStart){
            if (type == RUNNING_ILLEGAL_APP){
               SnailJonitOperationJni.onRunningIllegaLApp();
            }else if(type == INSTALL_ILLEGAL_APP){
               SnailJonitOperationJni.onInstallIllegaLApp();
            }
        }else{
            mHaveIllegalApp = true;
        }

    }

    /**
     * Returns "" when the reader is null or getValue throws.
     */
    private static String getConfigStringValue(IniReader reader, String section, String name)
    {
        String ret = "";
        try {
            if (reader != null)
                ret = reader.getValue(section, name);
        }
        catch (Exception ex) {
            Log.e(TAG, "getConfigIntValue error!", ex);
        }

        return ret;
    }
    /**
     * Returns 0 for a null reader, a missing key or a non-numeric value, so 0 means both "off" and
     * "unset". For example isON=abc reads as 0 and disables that list.
     */
    private static int getConfigIntValue(IniReader reader, String section, String name)
    {
        int ret = 0;
        try {
            if (reader != null)
                ret = Integer.parseInt(reader.getValue(section, name));
        }
        catch (Exception ex) {
            Log.e(TAG, "getConfigIntValue error!", ex);
        }

        return ret;
    }

    /**
     * Loads config.ini from the setup path, builds the installed and running block-lists, and
     * starts the watcher in game-start mode. A list stays null when its isON is not 1, and the
     * check methods treat a null list as no match.
     */
    public static void startCheckIllegalApp()
    {
        if(mActivity != null) {
            try {
                Log.d(TAG, ">>>>>>>>>>>> startCheckIllegalApp");
                final IniReader iniReader = new IniReader(mActivity, GL2JNIActivity.getSetUpPath() + "config.ini", false);
                int installCount = 0;
                int runningCount = 0;
                String[] illegalInstallApp = null;
                String[] illegalRunningApp = null;

                int nEnable = getConfigIntValue(iniReader, "InstalledIllegalApp", "isON");
                if(nEnable == 1) {
                	// Reads keys value0 up to value(count-1); with count=2 the list holds value0
                	// and value1. A missing key becomes "", which matches no package name.
                	installCount = getConfigIntValue(iniReader, "InstalledIllegalApp", "count");
                	illegalInstallApp = new String[installCount];
                	for (int i = 0; i < installCount; i++) {
                		String val = getConfigStringValue(iniReader, "InstalledIllegalApp", "value" + i);
                		illegalInstallApp[i] = val;
                	}
                }

                nEnable = getConfigIntValue(iniReader, "RunningIllegalApp", "isON");
                if(nEnable == 1) {
                	// Unlike the installed list, count is read as text here, and the list is built
                	// only when that text is non-empty and not the literal null.
                	String runningCountStr  = getConfigStringValue(iniReader, "RunningIllegalApp", "count");
                    if (!TextUtils.isEmpty(runningCountStr) && !"null".equals(runningCountStr)) {
                        runningCount = Integer.parseInt(runningCountStr);
                        illegalRunningApp = new String[runningCount];
                        for (int j = 0; j < runningCount; j++) {
                            String val = getConfigStringValue(iniReader, "RunningIllegalApp", "value" + j);
                            illegalRunningApp[j] = val;
                        }
                    }
                }
                // Game-start mode makes hits go through SnailJonitOperationJni instead of
                // mHaveIllegalApp, and keeps clean passes repeating every 10 s.
                startIllegalAppWatcher(mActivity, illegalInstallApp, illegalRunningApp, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Does nothing without an Activity. Otherwise it starts a Looper thread for
     * checkMemoryloopHandler and a thread that waits for it, reads warnvalue from the FreeMemory
     * section of config.ini, and starts polling with no initial delay.
     */
    public static void startMemoryWatcher()
    {
        if(mActivity != null) {
            new Thread(new Runnable()
            {
                public void run()
                {
                    // Same Looper setup as the illegal-app watcher: prepare, create the Handler
                    // bound to this thread, then loop for the thread's lifetime.
                    Looper.prepare();
                    checkMemoryloopHandler = new Handler();
                    Looper.loop();
                }
            }).start();

            new Thread(new Runnable()
            {
                public void run()
                {
                    // Same 100 ms steps as the illegal-app watcher, so checkMemoryloopHandler is
                    // set before checkMemorySize tests it.
                    try {
                        do {
                            Thread.sleep(100);
                        } while (checkMemoryloopHandler == null);
                        IniReader iniReader = new IniReader(mActivity, GL2JNIActivity.getSetUpPath() + "config.ini",false);
                        int warnValue = getConfigIntValue(iniReader, "FreeMemory", "warnvalue");
                        // A warnvalue of 0 counts as unset, because getConfigIntValue returns 0 on
                        // any failure, so the threshold falls back to 20. For example, a
                        // config.ini with no FreeMemory section gives a threshold of 20.
                        checkMemorySize(0, (warnValue==0)?20:warnValue);
                    } catch(Exception ex) {
                        ex.printStackTrace();
                    }

                }
            }).start();
        }
    }

    /**
     * Does nothing before the memory Looper exists. Each pass divides DeviceInfo's available
     * memory by 1024 and compares it with warnValue. Below the threshold it calls
     * onNotEnoughMemorySize once and stops polling; otherwise it checks again after 30000 ms. With
     * warnValue 20, a reading of 19 fires the callback and 20 keeps polling; an exception logs and
     * also ends the chain.
     */
    public static void checkMemorySize(int delay, final long warnValue) {
        if(checkMemoryloopHandler != null) {
            checkMemoryloopHandler.postDelayed(new Runnable() {
                public void run() {
                    try{
                        long memoryAvailable = DeviceInfo.getAvailableMemorySize() / 1024;
                        if (memoryAvailable < warnValue) {
                            Log.d(TAG, "MemorySize is not enough");
                            SnailJonitOperationJni.onNotEnoughMemorySize();
                        } else {
                            checkMemorySize(30000, warnValue);
                        }
                    } catch(Exception ex) {
                        Log.e(TAG, "checkMemorySize error!", ex);
                    }
                }
            }, delay);
        }
    }

    /**
     * Ignores ctx and returns ""; getMacAddress depends on this.
     */
    public static String getClientPushId(Context ctx){
        return "";
    }

    /**
     * The Activity is finished only when exitMessage is null or empty. A non-empty message leaves
     * the app running, and nothing is shown.
     */
    public static void exitApp(String exitMessage) {
        if(TextUtils.isEmpty(exitMessage)) {
            mActivity.finish();
        }

        return;
    }

    /**
     * Logs its arguments; ntime 0 returns early, and other values reach the end without scheduling
     * anything.
     */
    public static void startANotify(int ntime, String strName, String strContext) {
        try{
            Logger.d("ntime:" +ntime + ", strName:" + strName +", strContext:" + strContext);
            if (ntime == 0){
                return;
            }
        }
        catch(Exception e) {
            Logger.e("startANotify", e);
        }
    }
    /**
     * Parses ntime with the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone, then
     * looks up the string resource gl2jni_activity. Text in any other shape throws ParseException,
     * which is logged through Logger.
     */
    public static void startANotifyWithDay(String ntime, String strName, String strContext) {
        try{
            Logger.d("ntime:" +ntime + ", strName:" + strName +", strContext:" + strContext);
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar dateStart = Calendar.getInstance();
            dateStart.setTime(format.parse(ntime));
            AppInfo.getResId("gl2jni_activity", "string");
        }
        catch(Exception e) {
            Logger.e("startANotifyWithDay", e);
        }
    }

    /**
     * Returns the app-specific external files path when storage is mounted or not removable.
     * Otherwise it returns null, and it also returns null when getExternalFilesDir gives null and
     * the resulting exception is caught, so callers must check for null.
     */
    public static String getDiskFileDir(Context context) {
        String cachePath = null;
        try {
            if (Environment.MEDIA_MOUNTED.equals(
                    Environment.getExternalStorageState()) ||
                    !Environment.isExternalStorageRemovable()) {
                cachePath = context.getExternalFilesDir(null).getPath();
            }
        } catch(Throwable ex) {

        }

        return cachePath;
    }

    /**
     * Switches HDMI output to side-by-side 3D. The three mode setters pass the same true and 2000
     * arguments, and the last argument is true only in end3DMode.
     */
    public static void start3DMode() {
        HdmiSwitch hsw = new HdmiSwitch(mActivity);
        hsw.setHdmiVideoMode(HdmiSwitch.HDMI_VIDEO_3D_SS, true, 2000, false);
    }

    /**
     * Same as start3DMode, but with the top-bottom 3D layout.
     */
    public static void start3DMode2() {
        HdmiSwitch hsw = new HdmiSwitch(mActivity);
        hsw.setHdmiVideoMode(HdmiSwitch.HDMI_VIDEO_3D_TB, true, 2000, false);
    }

    /**
     * Returns HDMI output to 2D; this is the only mode call whose last argument is true.
     */
    public static void end3DMode() {
        HdmiSwitch hsw = new HdmiSwitch(mActivity);
        hsw.setHdmiVideoMode(HdmiSwitch.HDMI_VIDEO_2D, true, 2000, true);
    }

    /**
     * Returns 0 only for HDMI_VIDEO_2D, so either 3D layout, or any other mode value, reads as 1.
     */
    public static int get3DMode()
    {
        int ret = 0;
        HdmiSwitch hsw = new HdmiSwitch(mActivity);
        int mode = hsw.getHdmiVideoMode();
        if(mode != HdmiSwitch.HDMI_VIDEO_2D) ret = 1;
        return ret;
    }

    /**
     * Makes the same showWebPage call as showWebView. MobileSDKUtil.setActivity runs before each
     * page so the page attaches to the current Activity. The numbers and the close-button resource
     * name are passed through unchanged.
     */
    public static void OpenURL(String strURL) {
        LogTool.i(TAG, "strURL:" + strURL);
        MobileSDKUtil.setActivity(mActivity);
        MobileSDKUtil.showWebPage(strURL, 0, 0, 0, 1, 1, "webview_dialog_close", 72, 72);
    }

    public static void showWebView(String strURL) {
        LogTool.i(TAG, "showWebView strURL:" + strURL);
        MobileSDKUtil.setActivity(mActivity);
        MobileSDKUtil.showWebPage(strURL, 0, 0, 0, 1, 1, "webview_dialog_close", 72, 72);
    }


    public static String getDevicetoken(){
        return "";
    }

    public static void onDestroy() {

    }

    /**
     * Ignores null or empty text. The clipboard write is posted to loopHandler, so it happens only
     * after startIllegalAppWatcher has created that Looper; before then the call does nothing.
     */
    public static void copyToClip(final String msg){
        if(TextUtils.isEmpty(msg)) {
            Logger.d("copyToClip msg is empty!");
            return;
        }

        if(loopHandler != null) {
            loopHandler.post(new Runnable() {
                public void run() {
                    ClipboardManager cmb = (ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("text", msg));
                }
            });
        }
    }

    /**
     * Relaunches this package's launch Activity with FLAG_ACTIVITY_CLEAR_TOP, which removes
     * activities above an existing instance. getLaunchIntentForPackage returns null when the
     * package has no launcher entry, and then addFlags throws NullPointerException.
     */
    public static void restartGame() {
        final Intent intent = mActivity.getBaseContext().getPackageManager().getLaunchIntentForPackage(mActivity.getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mActivity.startActivity(intent);
    }
    public static void uploadTraceLog(String tracePath, String traceLabel, int traceLevel, String traceMsg){
    }
    public static String returnPackageName() {
        return mActivity.getApplication().getPackageName();
    }

    public static void loginOfficial(String username, String password) {

    }

    public static void OnGameLoginRes(int status, String loginName, String strExtend) {
    }

    public static void showPreventAddictionView(int isFirst, String userName) {

    }

    public static void ShowVideoAd(final String successcall) {
    }

    public static void loginGmeRoleInfo() {

    }

    public static void upDateJavaException(){

    }

    public static void onResume(){

    }

    public static void onPause() {

    }

    /**
     * Appends "/" to the APK file path, so the result ends in something like base.apk/ rather than
     * naming a directory.
     */
    public static String getPackagePath(){
    	String path=mActivity.getPackageResourcePath()+"/";
    	Log.d(TAG, " >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> JAVA getPackagePath = "+path);
		
    	return path;
    }

    /**
     * If setActivity has not run, the two-argument form catches the resulting NullPointerException
     * and returns "".
     */
    public static String getMetaData(String key) {
        return getMetaData(mActivity, key);
    }
    /**
     * Only String and Integer values are returned; for example Integer 5 becomes "5". Booleans,
     * floats, a missing key, or a manifest with no meta-data bundle (a null bundle throws inside
     * the try) all give "". Every lookup is logged with its key and value at warn level.
     */
    public static String getMetaData(Activity activity, String key) {
        String msg = "";
        Object msgObject = "";
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            msgObject = appInfo.metaData.get(key);
            if(msgObject instanceof String)
            {
                msg = (String)msgObject;
            }
            else if(msgObject instanceof Integer)
            {
                msg = msgObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.w(TAG, "SnailJointOperationSDK::getMetaData(key = " + key + ", value = " + msg + ")");
        return msg;
    }

    /**
     * Parses DeviceInfo's network type as an int; the result is -1 when that text is not numeric
     * or the lookup throws.
     */
    public static int getNetWorkType() {
        int ntype = -1;
        try{
        	ntype = Integer.parseInt(DeviceInfo.getNetworkType());
        } catch(Exception e){
        	e.printStackTrace();
        }
        return ntype;
	}

    /**
     * Fills CatcherInfo with GAMEID, the channel name and placeholder role, account and channel
     * values, resolves the crash-upload and data-collect URLs, then starts CrashLog's catcher.
     * init later replaces the channel ID, and submitLoginRoleInfo replaces the account and role
     * name.
     */
    public static void initExceptionHandler(GL2JNIActivity activity,String channelName, String soVersion)
    {
    	CatcherInfo curCatcherInfo = CatcherInfo.getInstance();
        curCatcherInfo.setGameId(GAMEID);
        curCatcherInfo.setChannelName(channelName);
        curCatcherInfo.setRoleName("init");//角色名
        curCatcherInfo.setAccount("init");//账号
        curCatcherInfo.setChannelID("0");//渠道
        String strBreakpadUrl = "https://crashlogs.example/crashlogs/api/comm/cpp";
        String strCollectUrl = "https://crashlogs.example/crashlogs";
        // URL lookup order: first config.ini under the setup path, then a second config.ini opened
        // with the last flag true, and finally the built-in defaults. The second file is read only
        // when the crash-upload URL came back empty; an empty collect URL alone does not trigger
        // it.
        try {
            IniReader iniReader = new IniReader(activity, GL2JNIActivity.getSetUpPath() + "config.ini",false);
            strBreakpadUrl = iniReader.getValue("BreakPad", "BreakPadURL", strBreakpadUrl);
            strCollectUrl = iniReader.getValue("CollectionURLs", "dataCollectInitURL", strCollectUrl);

        } catch (IOException e) {
            Logger.d("initExceptionHandler", e);
        }

        try {
            if(TextUtils.isEmpty(strBreakpadUrl)){
                IniReader iniReader = new IniReader(activity,"config.ini",true);
                strBreakpadUrl = iniReader.getValue("BreakPad", "BreakPadURL", strBreakpadUrl);
                strCollectUrl = iniReader.getValue("CollectionURLs", "dataCollectInitURL", strCollectUrl);
            }
        } catch (IOException e) {
            Logger.d("initExceptionHandler", e);
        }
        DataCollect.actionAddress = strCollectUrl;
        GameScene.setSceneId("1");
        // When external storage is unavailable, getExternalFilesDir returns null and string
        // concatenation turns the path into "null/trace.log".
        curCatcherInfo.setGameFilePath(activity.getExternalFilesDir("") + "/trace.log");
        // soVersion is attached to breakpad uploads before the catcher starts, so crash reports
        // sent after this point carry it.
        GoogleBreakpad.addUploadParameter("soVersion",soVersion);
        CrashLog.initExceptionCatcher(activity, curCatcherInfo,false);
    }

    /**
     * An empty token returns without calling AnySDK; a null token throws NullPointerException at
     * isEmpty. The outcome arrives later through the consume success or failure listener
     * registered in init.
     */
    public static void onConsumeHuaWeiPoint(String purchaseToken) {
        LogTool.i(TAG, "ConsumeHuaWeiPoint, purchaseToken:" + purchaseToken);
        if (purchaseToken.isEmpty()){
        	return;
        }
        AnySDK.call("ConsumeHuaWeiPoint", purchaseToken);
    }

    /**
     * Submits a role-deletion request through SnailRoleManager.saveRole, with GAMEID and the fixed
     * arguments "1" and "2". It answers through OnCallbackSubmitDeleteAccount: 1 with an empty
     * message on success; 0 otherwise, with the server message, a fixed text for unparseable JSON,
     * or a fixed text for a failed request.
     */
    public static void onSubmitDeleteAccount(String account, String strAccount,String strServerID,String reason,String strExtendInfo){					
        LogTool.i(TAG, "onSubmitDeleteAccount, roleName:" + account + "account: "+strAccount +"serverId: " +strServerID+"realName: "+reason+"identity: "+strExtendInfo );
        SnailRoleManager.saveRole(mActivity, GAMEID, "1", account, strAccount, "2", strServerID, reason, strExtendInfo , new SnailRoleManager.Callback() {
            @Override
            public void onCallback(boolean isSuccess, String result, String error) {

                boolean isSuc = false;
                JSONObject jobj = null;
                String errorMsg = "";
                // isSuccess false means the request itself failed. Otherwise result must be JSON
                // with an int msgcode and a string message, and only msgcode 1 counts as success.
                // message is read before msgcode is checked, so a missing message throws
                // JSONException even when msgcode is 1.
                if (isSuccess) {
                    try {
                        jobj = new JSONObject(result);

                        int msgCode = jobj.getInt("msgcode");
                        errorMsg = jobj.getString("message");
                        if (msgCode != 1) {
                            LogTool.i(TAG, "submitDeleteAccountOrder Failed: " + errorMsg);
                            isSuc = false;
                        } else {
                            LogTool.i(TAG, "submit order OK");
                            isSuc = true;
                            errorMsg = "";
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorMsg = "其他异常";
                        isSuc = false;
                        LogTool.i(TAG, "submitDeleteAccountOrder Failed: " + errorMsg);
                    }
                } else {
                    LogTool.i(TAG, "submitDeleteAccountOrder Failed: " + "请求未成功");
                    errorMsg = "请求未成功";
                }

                SnailJonitOperationJni.OnCallbackSubmitDeleteAccount(isSuc ? 1 : 0, errorMsg);

            }
        });
    }
    /**
     * Uses the same response rules as onSubmitDeleteAccount, and also reads count only when
     * msgcode is 1; every failure path reports count 0. For example
     * {"msgcode":1,"message":"ok","count":2} yields (1, 2, ""), while a success response without
     * count yields (0, 0, fixed text).
     */
    public static void QueryDeleteAccount(String strAccount,String strServerID){
        LogTool.i(TAG, "QueryDeleteAccount,account: "+strAccount +"serverId: " +strServerID );
        SnailRoleManager.queryRole(mActivity, GAMEID, strAccount, strServerID, new SnailRoleManager.Callback() {
            @Override
            public void onCallback(boolean isSuccess, String result, String error) {

                boolean isSuc = false;
                JSONObject jobj = null;
                String errorMsg = "";
                int count = 0;
                if (isSuccess) {
                    try {
                        jobj = new JSONObject(result);

                        int msgCode = jobj.getInt("msgcode");
                        errorMsg = jobj.getString("message");
                        if (msgCode !=1) {
                            count = 0;
                            LogTool.i(TAG, "queryDeleteAccountOrder Failed: " + errorMsg);
                            isSuc = false;
                        } else {
                            errorMsg = "";
                            count = jobj.getInt("count");
                            LogTool.i(TAG, "query order OK");
                            isSuc = true;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorMsg = "其他异常";
                        count = 0;
                        isSuc = false;
                        LogTool.i(TAG, "queryDeleteAccountOrder Failed: " + errorMsg);
                    }
                } else {
                    count = 0;
                    LogTool.i(TAG, "queryDeleteAccountOrder Failed: " + "请求未成功");
                    errorMsg = "请求未成功";
                }

                SnailJonitOperationJni.CallbackQueryDeleteAccount(isSuc ? 1 : 0, count, errorMsg);

            }
        });
        //请求成功后错误信息为空传给sdk;
    }
    /**
     * Passes identity, account and name to SnailRoleManager.checkAccountInfo in that order. It
     * reports 1 or 0 plus a message through CallbackCheckAccountInfo, using the same msgcode rules
     * as the deletion requests.
     */
    public static void CheckAccountInfo(String strAccount,String strName,String identity){
        LogTool.i(TAG, "CheckAccountInfo, account: "+strAccount +"realName: " +strName+"identity: "+identity );
        SnailRoleManager.checkAccountInfo(mActivity, identity, strAccount, strName, new SnailRoleManager.Callback() {
            @Override
            public void onCallback(boolean isSuccess, String result, String error) {

                boolean isSuc = false;
                JSONObject jobj = null;
                String errorMsg = "";
                if (isSuccess) {
                    try {
                        jobj = new JSONObject(result);

                        int msgCode = jobj.getInt("msgcode");
                        errorMsg = jobj.getString("message");

                        if (msgCode !=1) {
                            LogTool.i(TAG, "checkAccount Failed: " + errorMsg);
                            isSuc = false;
                        } else {
                            errorMsg = "";
                            LogTool.i(TAG, "check account OK");
                            isSuc = true;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        errorMsg = "其他异常";
                        isSuc = false;
                        LogTool.i(TAG, "checkAccount Failed: " + errorMsg);
                    }
                } else {
                    LogTool.i(TAG, "checkAccount Failed: " + "请求未成功");
                    errorMsg = "请求未成功";
                }

                SnailJonitOperationJni.CallbackCheckAccountInfo(isSuc ? 1 : 0, errorMsg);

            }
        });
    }
}
