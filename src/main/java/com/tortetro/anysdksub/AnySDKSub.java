/*
 * Adapts the AnySDK base lifecycle to QuickSDK: each on* hook forwards a game request to the
 * QuickSDK Sdk, User or Payment singletons, while order creation goes to BillingService instead.
 * Results arrive later through notifiers that initQkNotifiers registers on QuickSDK. Those
 * notifiers read the callback fields stored by the latest onInit, onLogin and onPay, so those
 * hooks must run before the matching events fire. onLogout and onSwitchAccount swap in their own
 * notifiers, and onLogout restores the full default set afterwards. Role data from
 * onSubmitLoginInfo, onCreateRole and onRoleLevelUp is cached in fields and reused when building
 * GameRoleInfo for later reports and for payment. Activity lifecycle and result callbacks are
 * forwarded to Sdk after the base class handles them.
 */
package com.tortetro.anysdksub;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.createorder.BillingCallback;
import com.createorder.BillingCallbackResult;
import com.createorder.BillingService;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.tortetro.anysdklib.callback.CreateOrderCallback;
import com.tortetro.anysdklib.callback.InitCallback;
import com.tortetro.anysdklib.callback.LoginCallback;
import com.tortetro.anysdklib.callback.LogoutCallback;
import com.tortetro.anysdklib.callback.PayCallback;
import com.tortetro.anysdklib.params.CreateOrderCallbackParam;
import com.tortetro.anysdklib.params.CreateOrderParam;
import com.tortetro.anysdklib.params.CreateRoleParam;
import com.tortetro.anysdklib.params.ExitGameParam;
import com.tortetro.anysdklib.params.FailedOrCancelParam;
import com.tortetro.anysdklib.params.InitCallbackParam;
import com.tortetro.anysdklib.params.InitParam;
import com.tortetro.anysdklib.params.LoginParam;
import com.tortetro.anysdklib.params.LoginSuccessParam;
import com.tortetro.anysdklib.params.LogoutParam;
import com.tortetro.anysdklib.params.LogoutSuccessParam;
import com.tortetro.anysdklib.params.PayParam;
import com.tortetro.anysdklib.params.PaySuccessParam;
import com.tortetro.anysdklib.params.RoleLevelUpParam;
import com.tortetro.anysdklib.params.SubmitLoginInfoParam;
import com.tortetro.anysdklib.params.SwitchAccountParam;
import com.tortetro.anysdklib.sub.AnySDKSubBase;
import com.tortetro.anysdklib.util.AnySDKUtil;

/**
 * 渠道自行实现sdk init login createOrder pay flow
 */
public class AnySDKSub extends AnySDKSubBase {

    /**
     * Same tag as QuickSplashActivity, so one log filter shows both classes.
     */
    private static final String TAG = "AnySDKSub_quick";

    /**
     * Must be set by onLogin before QuickSDK reports a login result, because the login notifier
     * calls it without a null check.
     */
    private LoginCallback    loginCallback;
    /**
     * Set by onInit; it receives channel account logouts from the default logout and switch
     * notifiers and from the handler that onSwitchAccount installs.
     */
    private InitCallback     initCallback;
    /**
     * Set by onPay and read by the pay notifier, so results go to the callback of the most recent
     * onPay call.
     */
    private PayCallback      payCallback;

    @Override
    protected void onInit(InitParam initParam, InitCallback cb) {
        Log.i(TAG, "onInit");

        //保存回调
        initQkNotifiers();
        this.initCallback = cb;

        // A meta-data orientation of 0 selects landscape; any other value makes no setIsLandScape
        // call.
        int orientation = AnySDKUtil.getMetaData("SNAIL_ORIENTATION",Integer.class);
        if (orientation == 0) {
            QuickSDK.getInstance().setIsLandScape(true);
        }
        // Product code and key come from meta-data and go to Sdk.init with the host activity; the
        // init outcome only reaches the InitNotifier, which just logs it.
        String productCode = AnySDKUtil.getMetaData("SNAIL_PRODUCT_CODE", String.class);
        String productKey = AnySDKUtil.getMetaData("SNAIL_PRODUCT_KEY", String.class);
        Log.i(TAG, "ProductCode：" + productCode + " ," + "ProductKey：" + productKey);
        Sdk.getInstance().init(activity, productCode, productKey);
    }

    @Override
    protected void onLogin(LoginParam loginParam, LoginCallback cb) {
        Log.i(TAG, "onLogin");
        // Stored before the login call so the LoginNotifier can route success, failure or cancel
        // to this request's callback.
        this.loginCallback = cb;
        User.getInstance().login(activity);
    }

    /**
     * Fixed partner id, sent as the third argument of createThirdOrder on every order.
     */
    private final String PARTNER_ID = "802";

    @Override
    protected void onCreateOrder(CreateOrderParam createOrderParam, final CreateOrderCallback cb) {
        Log.i(TAG, "onCreateOrder");

        final String serverId = createOrderParam.serverId();
        final String accountId = createOrderParam.accountId();

        // In debug mode orders go to the billing sandbox; this code only ever sets the flag to
        // true.
        if (AnySDKUtil.isDebugMode()) {
            BillingService.setSandBox(true);
        }
        // The callback is keyed by action name, and onResult checks the action again, so a result
        // for any other action is ignored.
        BillingCallback callback = new BillingCallback();
        callback.addAction("action.create.order", new BillingCallbackResult() {
            @Override
            public void onResult(int code, String action, String[] data) {
                if ("action.create.order".equals(action)) { // 获取订单号,支付用
                    // A code of 1 means success, with the order number in data[0]; every other
                    // code, for example 0, becomes onCreateOrderFailed with the message
                    // "onCreateOrder Failed: 0".
                    if (code == 1) {
                        Log.i(TAG, "onCreateOrder orderNumber: " + data[0]);
                        CreateOrderCallbackParam param = new CreateOrderCallbackParam();
                        param.orderNumber(data[0]);
                        // The channel id is read as a String and returned alongside the order
                        // number.
                        param.channelId(AnySDKUtil.getChannelId(String.class));
                        cb.onCreateOrder(param);
                    } else {
                        Log.i(TAG, "onCreateOrder Failed: " + code);
                        FailedOrCancelParam param = new FailedOrCancelParam();
                        param.msg("onCreateOrder Failed: " + code);
                        cb.onCreateOrderFailed(param);
                    }
                }
            }
        });

        Log.i(TAG, "onCreateOrder strAccountID:" + accountId + "|PARTNER_ID:" + PARTNER_ID + "|strServerID:" + serverId);
        // Account and server come from the request, and the fifth argument is passed as null; the
        // outcome reaches cb only through the callback registered above.
        BillingService.createThirdOrder(activity , accountId, PARTNER_ID, serverId, null, callback);
    }

    /**
     * Role snapshot cached by onSubmitLoginInfo, onCreateRole and onRoleLevelUp and reused by
     * onPay and onRoleLevelUp; each field stays null until one of those hooks assigns it.
     */
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String vipLevel;
    private String roleLevel;

    @Override
    protected void onPay(PayParam payParam, PayCallback cb) {
        Log.i(TAG, "onPay");
        // Stored for the PayNotifier, which reports success, failure or cancel to it.
        this.payCallback = cb;

        // The role part of the payment comes from the cached snapshot, so onSubmitLoginInfo or
        // onCreateRole must run first or these fields are null; create time, balance and party
        // name are fixed values here.
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(serverId); //游戏区服ID
        gameRoleInfo.setServerName(serverName); //游戏区服名称
        gameRoleInfo.setGameRoleName(roleName); //游戏角色名字
        gameRoleInfo.setGameRoleID(roleId); //游戏角色ID
        gameRoleInfo.setRoleCreateTime("1473141432"); //创建角色的时间 10位时间戳
        gameRoleInfo.setGameUserLevel(roleLevel); //游戏角色等级
        gameRoleInfo.setVipLevel(vipLevel); //游戏角色VIP等级
        gameRoleInfo.setGameBalance("5000"); //角色现有金额
        gameRoleInfo.setPartyName("xx联盟"); //设置帮派名称

        // The order number becomes the CP order id; payParam.price() fills both the total amount
        // and the unit price, while amount() is the quantity.
        final String orderId = payParam.orderNumber();
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(orderId); //订单号
        orderInfo.setGoodsName(payParam.productName()); //商品名称
        orderInfo.setCount(payParam.amount()); //购买数量
        orderInfo.setAmount(payParam.price()); //支付金额
        orderInfo.setGoodsID(payParam.productId()); //商品ID
        orderInfo.setGoodsDesc(payParam.desc()); //商品描述
        orderInfo.setPrice(payParam.price()); //商品单价
        orderInfo.setExtrasParams(payParam.extra()); //扩展字段
        // Opens the channel payment; its result reaches payCallback later through the PayNotifier.
        Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
    }

    @Override
    protected void onLogout(LogoutParam logoutParam, final LogoutCallback cb) {
        Log.i(TAG, "onLogout");
        // Swaps in a logout notifier so this logout's result reaches cb instead of the default
        // handler that calls initCallback.
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "onLogout Success");
                // Restores all default notifiers, not only logout, so later channel logouts reach
                // initCallback again; this also replaces any switch notifier set by
                // onSwitchAccount.
                initQkNotifiers();
                cb.onLogoutSuccess(new LogoutSuccessParam());

            }

            @Override
            public void onFailed(String arg0, String arg1) {
                Log.i(TAG, "onLogout Failed: " + arg0);
                // On failure the defaults are restored too, but cb gets no call.
                initQkNotifiers();
            }
        });
        // The logout request is sent after the notifier swap, so its result lands in the handler
        // above.
        User.getInstance().logout(activity);
    }

    @Override
    protected void onSwitchAccount(SwitchAccountParam s) {
        Log.i(TAG, "onSwitchAccount");
        // Only registers a handler and starts no switch itself; this handler stays in place until
        // initQkNotifiers runs again, for example after the next logout completes.
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "onSwitchAccount Success");
                // Unlike the default switch handler, this one checks initCallback for null, so a
                // switch before onInit is only logged.
                if (initCallback != null) {
                    initCallback.onChannelAccountLogout(new InitCallbackParam().msg("onChannelAccountLogout"));
                }


            }

            @Override
            public void onFailed(String arg0, String arg1) {
                Log.i(TAG, "onSwitchAccount Failed: " + arg0);
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "onSwitchAccount Cancel");
            }
        });
    }

    @Override
    protected void onExitGame(ExitGameParam e) {
        Log.i(TAG, "onExitGame");

        // If the channel shows its own exit dialog, exit is requested at once; otherwise a local
        // dialog asks first, and Cancel just dismisses it. In both cases the ExitNotifier finishes
        // the activity on success.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);
        } else {
            new AlertDialog.Builder(activity).setMessage("Exit Game").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Sdk.getInstance().exit(activity);
                }
            }).setNegativeButton("Cancel", null).show();

        }

    }

    @Override
    protected void onSubmitLoginInfo(SubmitLoginInfoParam submitLoginInfoParam) {
        Log.i(TAG, "onSubmitLoginInfo");

        //时间戳是毫秒级的
        String loginTime = Long.toString(System.currentTimeMillis()).substring(0, 10);

        // Caches all six role fields for later onPay and onRoleLevelUp calls.
        serverId = submitLoginInfoParam.serverId();
        serverName = submitLoginInfoParam.serverName();
        roleId = submitLoginInfoParam.roleId();
        roleName = submitLoginInfoParam.roleName();
        vipLevel = submitLoginInfoParam.vipLevel();
        roleLevel = submitLoginInfoParam.roleLevel();

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(serverId); //游戏区服ID
        gameRoleInfo.setServerName(serverName); //游戏区服名称
        gameRoleInfo.setGameRoleName(roleName); //游戏角色名字
        gameRoleInfo.setGameRoleID(roleId); //游戏角色ID
        // Fields the game does not supply are sent as fixed values, and the login time also serves
        // as the role create time.
        gameRoleInfo.setGameBalance("1"); //角色现有金额
        gameRoleInfo.setVipLevel(vipLevel); //游戏角色VIP等级
        gameRoleInfo.setGameUserLevel(roleLevel); //游戏角色等级
        gameRoleInfo.setPartyName(""); //设置帮派名称
        // loginTime already has 10 characters, so this substring returns it unchanged.
        gameRoleInfo.setRoleCreateTime(loginTime.substring(0, 10)); //创建角色的时间 10位时间戳
        gameRoleInfo.setPartyId("1"); //帮派Id
        gameRoleInfo.setGameRoleGender("男"); //角色性别
        gameRoleInfo.setGameRolePower("1"); //角色战力
        gameRoleInfo.setPartyRoleId("1"); //角色帮派Id
        gameRoleInfo.setPartyRoleName(""); //角色在帮派中的名称
        gameRoleInfo.setProfessionId("1"); //角色职业Id
        gameRoleInfo.setProfession(""); //角色职业名称
        gameRoleInfo.setFriendlist(""); //角色好友列表
        // false marks this as a login report rather than a role creation.
        User.getInstance().setGameRoleInfo(activity, gameRoleInfo, false);//若是创建角色传true
    }

    @Override
    protected void onCreateRole(CreateRoleParam createRoleParam) {
        Log.i(TAG, "onCreateRole");

        //时间戳是毫秒级的
        String loginTime = Long.toString(System.currentTimeMillis()).substring(0, 10);

        // Only server and role identity are cached here; vipLevel and roleLevel keep earlier
        // values, while the report itself sends VIP "0" and level "1".
        serverId = createRoleParam.serverId();
        serverName = createRoleParam.serverName();
        roleId = createRoleParam.roleId();
        roleName = createRoleParam.roleName();

        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(serverId); //游戏区服ID
        gameRoleInfo.setServerName(serverName); //游戏区服名称
        gameRoleInfo.setGameRoleName(roleName); //游戏角色名字
        gameRoleInfo.setGameRoleID(roleId); //游戏角色ID
        gameRoleInfo.setGameBalance("1"); //角色现有金额
        gameRoleInfo.setVipLevel("0"); //游戏角色VIP等级
        gameRoleInfo.setGameUserLevel("1"); //游戏角色等级
        gameRoleInfo.setPartyName(""); //设置帮派名称
        gameRoleInfo.setRoleCreateTime(loginTime.substring(0, 10)); //创建角色的时间 10位时间戳
        gameRoleInfo.setPartyId("1"); //帮派Id
        gameRoleInfo.setGameRoleGender("男"); //角色性别
        gameRoleInfo.setGameRolePower("1"); //角色战力
        gameRoleInfo.setPartyRoleId("1"); //角色帮派Id
        gameRoleInfo.setPartyRoleName(""); //角色在帮派中的名称
        gameRoleInfo.setProfessionId("1"); //角色职业Id
        gameRoleInfo.setProfession(""); //角色职业名称
        gameRoleInfo.setFriendlist(""); //角色好友列表
        // true marks a newly created role.
        User.getInstance().setGameRoleInfo(activity, gameRoleInfo, true);//若是创建角色传true
    }

    @Override
    protected void onRoleLevelUp(RoleLevelUpParam roleLevelUpParam) {
        Log.i(TAG, "onRoleLevelUp");

        // Only the level changes; server, role and VIP come from the cache, so onSubmitLoginInfo
        // or onCreateRole must have run for them to be set.
        roleLevel = roleLevelUpParam.roleLevel();

        //时间戳是毫秒级的
        String loginTime = Long.toString(System.currentTimeMillis()).substring(0, 10);
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(serverId); //游戏区服ID
        gameRoleInfo.setServerName(serverName); //游戏区服名称
        gameRoleInfo.setGameRoleName(roleName); //游戏角色名字
        gameRoleInfo.setGameRoleID(roleId); //游戏角色ID
        gameRoleInfo.setGameBalance("1"); //角色现有金额
        gameRoleInfo.setVipLevel(vipLevel); //游戏角色VIP等级
        gameRoleInfo.setGameUserLevel(roleLevel); //游戏角色等级
        gameRoleInfo.setPartyName(""); //设置帮派名称
        // The current seconds value is sent as the create time, as in onSubmitLoginInfo.
        gameRoleInfo.setRoleCreateTime(loginTime); //创建角色的时间 10位时间戳
        gameRoleInfo.setPartyId("1"); //帮派Id
        gameRoleInfo.setGameRoleGender("男"); //角色性别
        gameRoleInfo.setGameRolePower("1"); //角色战力
        gameRoleInfo.setPartyRoleId("1"); //角色帮派Id
        gameRoleInfo.setPartyRoleName(""); //角色在帮派中的名称
        gameRoleInfo.setProfessionId("1"); //角色职业Id
        gameRoleInfo.setProfession(""); //角色职业名称
        gameRoleInfo.setFriendlist(""); //角色好友列表
        User.getInstance().setGameRoleInfo(activity, gameRoleInfo, false);//若是创建角色传true
    }

    /**
     * Each lifecycle hook below calls the base first and then forwards the same event to Sdk with
     * the host activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Log.i(TAG, "Quick onCreate");
        Sdk.getInstance().onCreate(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(activity);
    }

    /**
     * The new intent goes to Sdk after the base handles it; unlike the other hooks, no activity is
     * passed.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 在onNewIntent中调用QuickSDK的onNewIntent
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code, result code and data are forwarded unchanged, together with the host
        // activity.
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }



    /**
     * Called from onInit before Sdk init, and again once the game's own logout is answered, so
     * later logouts from the channel reach initCallback again. Login and pay results go to
     * whichever callbacks the latest onLogin and onPay stored. Logout and switch success both
     * reach initCallback as a channel account logout.
     */
    private void initQkNotifiers() {
        Log.i(TAG, "initQkNotifiers");

        // 初始化事件通知
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            // Init success and failure are only logged; nothing here calls initCallback.
            @Override
            public void onSuccess() {
                Log.i(TAG, "onInit Success");
            }

            @Override
            public void onFailed(String arg0, String arg1) {
                Log.i(TAG, "onInit Failed: " + arg0);
            }
        });

        // 登陆事件
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "onLogin Success");

                String userId = userInfo.getUID();
                String token = userInfo.getToken();
                // Joins a fixed prefix, the token and the user id: token "abc" and uid "42" give
                // "#quicksdk_gmidabc,42".
                String loginString = "#quicksdk_gmid" + token + "," + userId;

                Log.i(TAG, "userId = " + userId);
                loginCallback.onLoginSuccess(new LoginSuccessParam().userId(userId).loginString(loginString)
                        .token(token));
            }

            @Override
            public void onFailed(String arg0, String arg1) {
                Log.i(TAG, "onLogin Failed: " + arg0);
                // Failure and cancel pass empty params, so the channel's error strings only reach
                // the log.
                loginCallback.onLoginFail(new FailedOrCancelParam());
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "onLogin Cancel");
                loginCallback.onLoginCancel(new FailedOrCancelParam());
            }
        });


        // 注销事件
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "onLogout Success");
                // Default handler for a logout the channel reports outside onLogout; it requires
                // onInit to have set initCallback.
                initCallback.onChannelAccountLogout(new InitCallbackParam().msg("onChannelAccountLogout"));
            }

            @Override
            public void onFailed(String arg0, String arg1) {
                Log.i(TAG, "onLogout Failed: " + arg0);
            }
        });

        // 切换账号事件
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.i(TAG, "onSwitchAccount Success");
                // A completed switch is reported the same way as a logout, and the new UserInfo is
                // not passed on.
                initCallback.onChannelAccountLogout(new InitCallbackParam().msg("onChannelAccountLogout"));
            }

            @Override
            public void onFailed(String arg0, String arg1) {
                Log.i(TAG, "onSwitchAccount Failed: " + arg0);
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "onSwitchAccount Cancel");
            }
        });

        // 支付事件
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String arg0, String arg1, String arg2) {
                Log.i(TAG, "onPay Success");
                // The message labels arg0 as the QuickSDK order number and arg1 as the game order
                // number; arg2 is not used.
                payCallback.onPaySuccess(new PaySuccessParam().msg("quick订单号: " + arg0 + ", 游戏订单号: " + arg1));
            }

            @Override
            public void onFailed(String arg0, String arg1, String arg2) {
                Log.i(TAG, "onPay Failed");
                // Here arg0 is labeled the game order number and arg1 the error message; arg2 is
                // not used.
                payCallback.onPayFailed(new FailedOrCancelParam().msg("游戏订单号: " + arg0 + ", errmessage: " + arg1));
            }

            @Override
            public void onCancel(String arg0) {
                Log.i(TAG, "onPay Cancel");
                // A cancel carries only the game order number.
                payCallback.onPayCancel(new FailedOrCancelParam().msg("游戏订单号: " + arg0));
            }
        });


        // 退出游戏事件
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "onExitGame Success");
                // A successful exit finishes the host activity; no other code shown here finishes
                // it.
                activity.finish();
            }

            @Override
            public void onFailed(String arg0, String arg1) {
                Log.i(TAG, "onExitGame Failed: " + arg0);
            }
        });
    }

}
