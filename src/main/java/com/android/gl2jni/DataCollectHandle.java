/*
 * Main-thread handler that turns DataCollect messages into ActionLog calls. COLLECT_INIT must be
 * handled first: DataCollectInit stores the server, account, role and channel fields on this
 * instance and initializes ActionLog. The login, create-role and custom-event cases then read
 * those stored fields instead of values from their own bundles. Messages that arrive before init
 * use the empty defaults, for example serverId 0. Unknown what values fall to the default case and
 * are ignored.
 */
package com.android.gl2jni;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.snail.mobilesdk.collect.action.ActionLog;

/*此类为数据收集入口类，所有数据收集的过程由此类完成,此类与界面无关*/
class DataCollectHandle extends Handler {
    static final String TAG = "appstore";
    private Activity mActivity;
    private Context mContext;
    static final int COLLECT_INIT = 1;
    static final int COLLECT_LOGIN = 2;
    static final int COLLECT_CREATEROLE = 3;
    static final int COLLECT_ACTIVITE = 4;
    static final int COLLECT_LOADRES = 5;
    static final int COLLECT_LOGINAGAIN = 6;
    static final int COLLECT_START = 7;
    static final int COLLECT_OFFLINE = 8;
    static final int COLLECT_LOGOUT = 9;
    static final int COLLECT_CUSTOMEVENT = 10;
    /**
     * Overwritten on each COLLECT_INIT and read by the later cases. A new handler instance starts
     * again from these defaults.
     */
    private int serverId = 0;
    private String serverIp = "";
    private String account = "";
    private String roleName = "";
    private String channelId = "";
    private String url = "";
    private String myFenBianLv = "";
    private String actionAddress = "";

    DataCollectHandle(Activity activity) {
        super(activity.getMainLooper());
        mActivity = activity;
        mContext = mActivity;
    }

    void DataCollectInit(Bundle bundle) {

        int gameId = bundle.getInt("gameId");
        url = bundle.getString("url");
        serverId = bundle.getInt("serverId");
        serverIp = bundle.getString("serverIp");
        account = bundle.getString("account");
        roleName = bundle.getString("roleName");
        channelId = bundle.getString("channelId");
        myFenBianLv = bundle.getString("myFenBianLv");
        actionAddress = bundle.getString("actionAddress");

        // An empty or null address from DataCollect falls back to a built-in default.
        if (TextUtils.isEmpty(actionAddress))
            actionAddress = "https://crashlogs.example/crashlogs";

        if (TextUtils.isEmpty(url))
            url = "http://sqm.example/actionimp.json";
        Log.w(TAG,"dataCollectionInit(" + gameId + "," + serverId + "," + serverIp + "," + account + "," + roleName + "," + channelId + "," + url + "," + myFenBianLv + ")");
        // channelId here is the manifest id that DataCollect put in the bundle, not the game's own
        // argument.
        ActionLog.init(gameId, channelId);
        Log.w(TAG,"DataCollectInit ActionLog.init");
        // Activation runs only for an init without a server. serverId 0 with serverIp "" calls
        // both activate and launch. serverId 0 with a non-empty ip, or any nonzero serverId, calls
        // neither.
        if (serverId == 0 && TextUtils.isEmpty(serverIp)) {
            Log.w(TAG,"DataCollectInit Call ActionLog.activate And launch");
            ActionLog.activate();
            ActionLog.launch();
        }
        else {
            Log.w(TAG,"DataCollectInit Call Nothing");
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case COLLECT_INIT: {
                DataCollectInit(msg.getData());
            }
            break;
            case COLLECT_LOGIN: {
                boolean isSuccess;
                int actTime;
                Bundle bundle = msg.getData();
                isSuccess = bundle.getBoolean("isSuccess");
                actTime = bundle.getInt("actTime");
                Log.w(TAG,"collectLogin(" + isSuccess + "," + actTime + ")");
                // Account, role and server come from the last init, not from this message. Before
                // any init they are the empty defaults.
                ActionLog.login(account, roleName, serverId, serverIp, isSuccess, actTime);
            }
            break;

            case COLLECT_CREATEROLE: {
                int actTime;
                Bundle bundle = msg.getData();
                actTime = bundle.getInt("actTime");
                Log.w(TAG,"collectCreateRole(" + actTime + ")");
                // Always reports success as true, whatever the game observed.
                ActionLog.createRole(roleName, actTime, true);
            }
            break;
            // No ActionLog call is made here; activation only happens in DataCollectInit.
            case COLLECT_ACTIVITE: {
                Log.w(TAG,"Message Call ActionLog.activate ,but is Invalid");
            }
            break;
            case COLLECT_LOADRES: {
                boolean isSuccess;
                Bundle bundle = msg.getData();
                isSuccess = bundle.getBoolean("isSuccess");
                Log.w(TAG,"collectLoadResource(" + isSuccess + ")");
                // Passes a fixed 1000 as the time; the message carries none.
                ActionLog.loadResource(isSuccess, 1000);
            }
            break;
            case COLLECT_LOGINAGAIN: {
                boolean isSuccess;
                Bundle bundle = msg.getData();
                isSuccess = bundle.getBoolean("isSuccess");
                Log.w(TAG,"collectLoginAgain(" + isSuccess + ")");
                // A repeat login is reported through the same ActionLog.login call, with a fixed
                // time of 10000.
                ActionLog.login(account, roleName, serverId, serverIp, isSuccess, 10000);
            }
            break;
            case COLLECT_START: {
                Log.w(TAG,"Message Call ActionLog.onStart");
                ActionLog.onStart();
            }
            break;
            case COLLECT_OFFLINE: {
                int actTime;
                int putTime;
                Bundle bundle = msg.getData();
                actTime = bundle.getInt("actTime");
                putTime = bundle.getInt("putTime");
                Log.w(TAG,"collectOffLine(" + actTime + "," + putTime + ")");
                // Only putTime reaches ActionLog. actTime is logged only, so offline and logout
                // end up as the same exit call.
                ActionLog.exit(putTime);
            }
            break;
            case COLLECT_LOGOUT: {
                int actTime;
                int putTime;
                Bundle bundle = msg.getData();
                actTime = bundle.getInt("actTime");
                putTime = bundle.getInt("putTime");
                Log.w(TAG,"collectLogout(" + actTime + "," + putTime + ")");
                ActionLog.exit(putTime);
            }
            break;
            case COLLECT_CUSTOMEVENT: {
                Bundle bundle = msg.getData();
                int eventID = bundle.getInt("eventID");
                int actTime = bundle.getInt("actTime");
                String content = bundle.getString("content");
                Log.w(TAG,"collectCustomEvent(" + eventID + "," + actTime + "," + content + ")");
                // serverId is sent as its decimal string, for example 12 becomes "12". The
                // trailing 0 and "" are fixed values, and content only appears in the log line
                // above.
                ActionLog.event(eventID, String.valueOf(serverId), serverIp, account, roleName, actTime, 0, "");
                break;
            }
            default:
                break;
        }
    }
}
