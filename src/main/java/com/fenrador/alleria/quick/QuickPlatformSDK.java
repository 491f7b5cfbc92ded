/*
 * Connects the game engine's platform interface to the QuickSDK channel SDK, Mi push and an HTTP
 * stats log. Game calls for init, login, pay, logout and string commands are posted to the
 * activity's UI thread and forwarded to QuickSDK. Results come back through the notifier fields
 * and are relayed to PlatformHelper through the activity's runOnGLThread. Volatile fields hold the
 * shared init and login state. A login success that arrives before init has finished is cached and
 * replayed by the first _QdopenLogin. The constructor's _Qdinit must run before anything else, and
 * _QdinitSDK must run before login, pay or logout so that the notifiers are registered.
 */
package com.fenrador.alleria.quick;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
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
import com.xiaomi.mipush.sdk.MiPushClient;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxHelper2;
import org.cocos2dx.lib.IQdSDKAbstract;
import org.cocos2dx.lib.IQdSDKQueryExitCallback;
import org.cocos2dx.lib.PlatformHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickPlatformSDK implements IQdSDKAbstract {

    /**
     * Activity given to _Qdinit. It is used to post work to the UI thread and is cast to
     * MyGameMainActivity for GL-thread callbacks and permission checks, so it must really be that
     * class.
     */
    private Activity mContext=null;

    private String mErrorMsg= "";
    /**
     * Filled once in _Qdinit with "appkey" and "channelId". It is read by sendAlleRiaLog and by
     * the "sdk.param.channelid" setting.
     */
    private HashMap<String, String> mSdkParamMap = new HashMap<String, String>();
    /**
     * Taken from the app meta value "app.jq.subDistId", with "0" when that value is empty, and
     * returned for "sdk.distId".
     */
    private String mSdkDistId = "0";
    /**
     * Numeric form of the hard channel id. It keeps its starting 0 when the id is not an integer,
     * as with the fallback "quick".
     */
    private int mSdkSubChannelId=0;
    private String mSdkSubChannelName="";

    /**
     * 0 means init never started, 2 means init is in progress, 1 means success and -1 means
     * failure. It is volatile because it is written on the UI thread and read by getters and
     * GL-thread runnables.
     */
    private volatile int mSdkInitState=0;
    /**
     * Holds a login success that arrived while init state was 0 or 2, so that the first
     * _QdopenLogin can replay it.
     */
    private volatile boolean mSdkInitLogined = false;
    private volatile String mSdkInitLoginUid = "";
    private volatile String mSdkInitLoginUName = "";
    private volatile String mSdkInitLoginToken = "";

    /**
     * Cleared by the first _QdopenLogin on both of its paths, so the cached early login can be
     * replayed at most once.
     */
    private volatile boolean mIsFirstLogin=true;
    /**
     * 0 means logged out, 2 means the SDK login UI was opened, 1 means success and -1 means
     * failure. The value is passed as-is to PlatformHelper.loginCallback.
     */
    private volatile int mLoginState=0;
    private volatile String mLoginUid = "";
    private volatile String mLoginUName = "";
    private volatile String mLoginToken = "";

    /**
     * Recorded by each _QdopenPay before any channel goods-id substitution. The pay success
     * payload reports this goods bid, so it always names the most recently opened order.
     */
    private String mLastPayGoodsBid = "";
    private String mLastPayGoodsName = "";
    private float mLastPayTotalPrice = 0;
    private String mLastPayCpOrderId = "";
    private volatile String mSdkAntiJson = "";
    /**
     * Set by realNameInfoResultSuccessCallback: 1 for an adult, 2 for a minor and 0 when not
     * verified. The settings getter returns it.
     */
    private volatile int mSdkAntiStatus =0;
    private volatile int mSdkRealNameRegStatus = 0;
    private volatile int mSdkRealNameAge = 0;

    public void print( String msg ) {
        Log.i(TAG, msg);
    }
    public void printE( String msg ) {
        Log.e(TAG, msg);
    }


    private static final String TAG = "[GameSDK]";
    /**
     * Calls _Qdinit straight away, so the context and channel config are in place before any
     * interface method can be used.
     */
    public QuickPlatformSDK ( Activity activity){
        _Qdinit( activity);

    }

    IQdSDKQueryExitCallback mExitViewCallback = null;

    /**
     * Base permissions. getNeedPermissionList extends this list for some package names.
     */
    public static final String[] mNeedPermissionList = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Copies the base list into a fresh array on every call. Fine location is appended only when
     * "qihoo" appears after the first character of the package name, because indexOf must be
     * greater than zero.
     */
    public static final String[] getNeedPermissionList() {
        List<String> mList = new ArrayList<String>();
        for (int i=0; i<mNeedPermissionList.length; i++) {
            mList.add(mNeedPermissionList[i]);
        }
        if (Cocos2dxHelper.getCocos2dxPackageName().indexOf("qihoo") > 0) {
            mList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        String[] ret = new String[mList.size()];
        mList.toArray(ret);
        return ret;
    }

    // 103: show toolbar, 104: hide toolbar
    public void showFloat(boolean isShow) {
        // Calls into Extend only when it reports the function as supported, so channels without a
        // toolbar make this a no-op in both directions.
        if (isShow) {
            if (Extend.getInstance().isFunctionSupported(103))
                Extend.getInstance().callFunction(mContext, 103);
        } else {
            if (Extend.getInstance().isFunctionSupported(104))
                Extend.getInstance().callFunction(mContext, 104);
        }
    }

    /**
     * Endpoint that sendAlleRiaLog POSTs its single "log" form field to.
     */
    public static final String HTTP_LOGS = "http://logs.gamestudio.example/GameStatsHttpLog/write.jsp?";
    /**
     * Static, so it is shared by all instances. The game sets it through the "game.cliIp" setting,
     * and it replaces the "$$IP$$" placeholder.
     */
    public static String mOutIp = "";
    /**
     * Builds one comma-separated line: a timestamp, the app key, the version, then one field per
     * param, with placeholders replaced and empty values written as a single space. For example,
     * params ["login", "$$UID$$", ""] with uid "u1" give "<time>,<key>,<ver>,login,u1, ". The line
     * is posted asynchronously.
     */
    public void sendAlleRiaLog(String[] params) {
        try {
            // No log is sent for an empty channel, "0" or "quick". "quick" is what _Qdinit stores
            // when no channel is configured.
            if (QuickSDKConfig.hardChannelId.equals("")
                    ||QuickSDKConfig.hardChannelId.equals("0")
                    ||QuickSDKConfig.hardChannelId.equals("quick")
            )
                return;
            // Uses the device's local time zone and a 24-hour clock.
            String current=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            String appKey = "yqxx";
            if (mSdkParamMap.containsKey("appkey")) {
                appKey = mSdkParamMap.get("appkey");
            }
            // A single space replaces empty values so that a reader splitting on commas still
            // finds every field in its position.
            if (appKey.equals("")) {
                appKey = " ";
            }
            String version = Cocos2dxHelper.getVersion();
            if (version.equals("")) {
                version = " ";
            }
            StringBuffer sb = new StringBuffer();
            sb.append(current);
            sb.append(","); sb.append(appKey);
            sb.append(","); sb.append(version);
            for (int i=0; i<params.length; i++) {
                sb.append(",");
                if (params[i].equals("")) {
                    sb.append(" ");
                } else if (params[i].equals("$$CH$$")) {
                    String tmp = " ";
                    if (mSdkParamMap.containsKey("channelId")) {
                        tmp = mSdkParamMap.get("channelId");
                    }
                    if (tmp.equals("")) {
                        tmp = " ";
                    }
                    sb.append(tmp);
                }  else if (params[i].equals("$$IP$$")) {
                    String tmp = mOutIp;
                    if (tmp.equals("")) {
                        tmp = " ";
                    }
                    sb.append(tmp);
                } else if (params[i].equals("$$UID$$")) {
                    String tmp = mLoginUid;
                    if (tmp.equals("")) {
                        tmp = " ";
                    }
                    sb.append(tmp);
                } else if (params[i].equals("$$DEVICE$$")) {
                    // Commas in the brand, device or model are turned into dots so they cannot add
                    // extra fields to the line.
                    String device =Build.BRAND + "_" + Build.DEVICE + "(" + Build.MODEL + ")";
                    device = device.replace(",",".");
                    if (device.equals("")) {
                        device = " ";
                    }
                    sb.append(device);
                } else if (params[i].equals("$$OS$$")) {
                    String OS = "android " + Build.VERSION.RELEASE;
                    if (OS.equals("")) {
                        OS = " ";
                    }
                    sb.append(OS);
                } else {
                    sb.append(params[i]);
                }
            }
            // Final so that the response handler can log the same line.
            final String log = sb.toString();
            RequestParams postData = new RequestParams();
            postData.put("log", log);
            AsyncHttpClient client = new AsyncHttpClient();
            print("sendAlleRiaLog ..." + log);
            // The outer try only covers building and starting the request. A network or HTTP
            // failure arrives later in onFailure and is only logged.
            client.post(QuickPlatformSDK.HTTP_LOGS,
                    postData,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                            print("sendAlleRiaLog OK:" + log);
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                            // Guards the message building so that a problem while logging a
                            // failure cannot escape the callback.
                            try {
                                print("sendAlleRiaLog FAIL:" + log
                                        + "||statusCode:" + statusCode
                                        + "||response:" + ((responseBody != null) ? new String(responseBody) : "")
                                        + ((error != null) ? "||error:" + error.toString() : ""));
                                if (error != null) {
                                    error.printStackTrace();
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "sendAlleRiaLog onFailure exception:" + e.toString());
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "sendAlleRiaLog exception:" + e.toString());
        }
    }

    @Override
    public void _Qdinit(Activity activity)  {
        mContext = activity;

        mSdkDistId = Cocos2dxHelper2.getAppMetaValue("app.jq.subDistId");
        if (mSdkDistId.equals("")) {
            mSdkDistId = "0";
        }

        String sdkMeta = Extend.getInstance().getExtrasConfig("hardChannelId");
        // The extras value is used unless it is empty or equals the literal
        // "quicksdk_hardChannelId". In those cases the channel becomes "quick".
        if (!sdkMeta.equals("quicksdk_hardChannelId") && !sdkMeta.equals("")) {
            QuickSDKConfig.hardChannelId = sdkMeta;
        } else {
            QuickSDKConfig.hardChannelId = "quick";
        }
        try {
            // Integer.valueOf throws for a non-numeric id such as "quick". The catch is empty, so
            // mSdkSubChannelId keeps its previous value.
            mSdkSubChannelId = Integer.valueOf(QuickSDKConfig.hardChannelId);
        } catch (Exception e) {

        }
        mSdkSubChannelName = QuickSDKConfig.hardChannelId;

        // The app key comes from QuickSDKConfig.hardAppKey, while the channel matches the resolved
        // hardChannelId above.
        mSdkParamMap.put("appkey",QuickSDKConfig.hardAppKey);
        mSdkParamMap.put("channelId",QuickSDKConfig.hardChannelId);
        print("QuickSDK Param: " + QuickSDKConfig.hardChannelId);
    }




    @Override
    public void _QdinitSDK () {
        mContext.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                print("start _QdinitSDK, " + mSdkInitState);
                if ((mSdkInitState == 0) || (mSdkInitState == -1)) {
                    // Set to 2 before doInitSdk, so a second call queued during init sees "in
                    // progress" and returns.
                    mSdkInitState=2;
                    doInitSdk();
                }
            }
        });
    }

    @Override
    public void _Qdlogin(String arg) {
    }



    /**
     * Registers every notifier before Sdk.init, so the init result and later login, pay, logout,
     * switch and exit events have listeners when they arrive.
     */
    private void doInitSdk () {
        QuickSDK.getInstance()
                .setInitNotifier(_sdk_init_notifier)
                .setLoginNotifier(_sdk_login_notifier)
                .setLogoutNotifier(_sdk_logout_notifier)
                .setSwitchAccountNotifier(_sdk_switch_notifier)
                .setPayNotifier(_sdk_pay_notifier)
                .setExitNotifier(_sdk_exit_notifier);
        Sdk.getInstance().init(mContext, QuickSDKConfig.appId, QuickSDKConfig.appKey);
    }

    @Override
    public String _QdInvoke(final String what, final String jsonInvokeArgs) {
        mContext.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                try {
                    // Asks the activity for the same permission list that the
                    // "app.needReqPermissions" setting checks.
                    if (what.equals("app.ReqPermissions")) {
                        MyGameMainActivity activity =(MyGameMainActivity)mContext;
                        activity.reqPermissions(getNeedPermissionList());
                    } else if (what.equals("sdk.regPushTopic")) {
                        JSONObject param = new JSONObject(jsonInvokeArgs);
                        String mTopic = param.optString("topic");
                        int idx = mTopic.indexOf("_");
                        if (idx > 0) {
                            String preTopic = mTopic.substring(0,idx+1);
                            List<String> mAllTopic = MiPushClient.getAllTopic(mContext.getApplicationContext());
                            for (String topic : mAllTopic) {
                                if ((topic.indexOf(preTopic) == 0) && (!topic.equals(mTopic))) {
                                    MiPushClient.unsubscribe(mContext.getApplicationContext(), topic, null);
                                }
                            }
                            // Subscribes only when something follows the underscore, so a bare
                            // prefix acts as "clear this group".
                            if (idx < mTopic.length()-1) {
                                Log.e(TAG, "Reg dtdgPush topic:" + mTopic);
                                MiPushClient.subscribe(mContext.getApplicationContext(), mTopic, null);
                            }
                        }

                    } else if (what.equals("sdk.clearPush")) {
                        MiPushClient.clearNotification(mContext.getApplicationContext());
                    } else if (what.equals("sdk.disablePush")) {
                        MiPushClient.disablePush(mContext.getApplicationContext());
                    } else if (what.equals("sdk.enablePush")) {
                        MiPushClient.enablePush(mContext.getApplicationContext());
                    } else if (what.equals("sdk.appExit")) {
                        // Finishes the activity and then ends the whole process.
                        mContext.finish();
                        System.exit(0);
                    } else if (what.equals("sdk.qqActivity")) {
                        JSONObject param = new JSONObject(jsonInvokeArgs);
                        String url = param.optString("url");
                        // The Intent has no action, only the parsed URL as data. A start failure
                        // is logged here and does not reach the outer catch.
                        final Intent intent = new Intent();
                        intent.setData(Uri.parse(url));
                        try {
                            mContext.startActivity(intent);
                        } catch(Exception e) {
                            Log.e(TAG, what + " exception:" + e.toString());
                        }
                    } else if (what.equals("sdk.copyToClipboard")) {
                        // Shows the copied text in a toast after the copy is posted.
                        // "sdk.copyToClipboard2" below does the same without the toast.
                        copyToClipboard(jsonInvokeArgs);
                        Toast.makeText(mContext, "复制成功(" + jsonInvokeArgs + ")", 1000).show();
                    } else if (what.equals("sdk.copyToClipboard2")) {
                        copyToClipboard(jsonInvokeArgs);
                    } else if (what.equals("sdk.queryExit")) {
                        // The outcome arrives through _sdk_exit_notifier, which sends
                        // "sdk.queryExitCallback" to the game.
                        Sdk.getInstance().exit(mContext);
                    }else if (what.equals("sdk.submitExt")) {
                        try {
                            JSONObject info = new JSONObject(jsonInvokeArgs);
                            int subType = info.optInt("sub_type", 0);
                            boolean isNewRole = info.optBoolean("isNewRole");
                            boolean isFirst = info.optBoolean("isFirst");
                            String userpname = info.optString("userpname");
                            String roleId = info.optString("roleId");
                            String roleName = info.optString("roleName");
                            String roleSid = info.optString("roleSid");
                            // The server id is followed by the role id padded to six digits, with
                            // optInt giving 0 for a missing key. For example, sid 3 and id 42 give
                            // "3000042", and id 1234567 gives "31234567" with no padding.
                            String gameRoleId = String.format("%d%06d", info.optInt("roleSid"), info.optInt("roleId"));
                            int gameUserRoleLev = info.optInt("roleLev");
                            int gameUserRoleVip = info.optInt("vipLev");
                            int gameUserRoleSex = info.optInt("roleSex");
                            String serverId = info.optString("serverId");
                            String serverName = info.optString("serverName");
                            String gameUserRoleCTime = info.optString("roleCTime");
                            int gameUserExtAction = info.optInt("action");
                            int gameUserExtBalance = info.optInt("gold");
                            String gameUserExtCareer = info.optString("career");
                            String gameUserExtCareerName = info.optString("careerName", "");
                            int gameUserExtLev = info.optInt("exp", 0);
                            int gameUserExtPower = info.optInt("power", 0);
                            GameRoleInfo gameRoleInfo = new GameRoleInfo();
                            gameRoleInfo.setServerID(roleSid);//用户所在服务器ID
                            gameRoleInfo.setServerName(serverName);//用户所在服务器名字
                            gameRoleInfo.setGameRoleName(roleName);//角色名字
                            gameRoleInfo.setGameRoleID(gameRoleId);//角色ID
                            gameRoleInfo.setGameUserLevel(String.valueOf(gameUserRoleLev));//角色等级
                            gameRoleInfo.setVipLevel("" + gameUserRoleVip);//vip等级
                            gameRoleInfo.setGameBalance("" + gameUserExtBalance);//游戏币余额
                            gameRoleInfo.setGameUserLevel("" + gameUserRoleLev);
                            gameRoleInfo.setPartyName("无");//帮派名字
                            gameRoleInfo.setRoleCreateTime(gameUserRoleCTime);//角色创建时间
                            gameRoleInfo.setPartyId("0");//帮派ID
                            // 0 maps to the first gender label and any other value maps to the
                            // second.
                            gameRoleInfo.setGameRoleGender(gameUserRoleSex == 0 ? "男" : "女");//角色性别
                            gameRoleInfo.setGameRolePower("" + gameUserExtPower);//角色战力
                            gameRoleInfo.setPartyRoleId("0");//帮派角色ID
                            gameRoleInfo.setPartyRoleName("无");//帮派角色名字
                            gameRoleInfo.setProfessionId(gameUserExtCareer);//角色职业ID
                            gameRoleInfo.setProfession(gameUserExtCareerName);//角色职业名称
                            gameRoleInfo.setFriendlist("无");//好友关系

                            User.getInstance().setGameRoleInfo(mContext, gameRoleInfo, subType == 1);
                            if(isFirst) {
                                List<String> account = new ArrayList<String>();
                                // The account is "demo_" plus the platform name, or
                                // "demo_<serverId>_<roleId>" when that name is empty. For example,
                                // "", "5" and "9" give "demo_5_9".
                                if (userpname.equals("")) {
                                    account.add("demo_" + serverId + "_" + roleId);
                                } else {
                                    account.add("demo_" + userpname);
                                }

                                // There are two topics, "<sid>_<roleName>" and
                                // "<sid>_Role<roleId>", and two aliases. RegisterPush drops any
                                // registration not in these lists, so an earlier role's topics are
                                // removed.
                                List<String> topic = new ArrayList<String>();
                                topic.add(roleSid + "_" + roleName);
                                topic.add(roleSid + "_Role" + roleId);
                                List<String> alias = new ArrayList<String>();
                                alias.add("channel_demo");
                                alias.add("server_" + roleSid);
                                RegisterPush(account, alias, topic);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, what + " exception:" + e.toString());
                        }
                    }  else if (what.equals("sdk.sendHDLog")) {
                        // getJSONArray and getString throw when "params" is missing or malformed.
                        // This local catch logs the error, and nothing is sent.
                        try {
                            JSONObject param = new JSONObject(jsonInvokeArgs);
                            JSONArray p = param.getJSONArray("params");
                            String[] e_params = new String[p.length()];
                            for (int i=0; i<p.length(); i++) {
                                e_params[i] = p.getString(i);
                            }
                            sendAlleRiaLog( e_params);
                        } catch (Exception e) {
                            Log.e(TAG, what + " exception:" + e.toString());
                        }

                    } else if (what.equals("sdk.sendBDAppLog")) {
                        try {
                            JSONObject param = new JSONObject(jsonInvokeArgs);
                            JSONArray p = param.getJSONArray("params");
                            String[] e_params = new String[p.length()];
                            for (int i=0; i<p.length(); i++) {
                                e_params[i] = p.getString(i);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, what + " exception:" + e.toString());
                        }
                    } else if (what.equals("sdk.showFloat")) {
                        showFloat(true);
                    } else if (what.equals("sdk.hideFloat")) {
                        showFloat(false);
                    } else if (what.equals("BDAppLog.dump")) {

                    } else if (what.equals("app.popPrivacy")) {
                        // If the user agrees, the game receives "app.popPrivacyFinish" with event
                        // 1. If the user declines, the process ends.
                        MyPrivacyUtil.startDialog(mContext,
                                QuickSDKConfig.privacyUrl,
                                QuickSDKConfig.protocolUrl,
                                new MyPrivacyUtil.ResultCallBack() {
                                    @Override
                                    public void callback(boolean result) {
                                        if (result) {
                                            commonGLCallback("app.popPrivacyFinish", 1, "{}");
                                        } else {
                                            mContext.finish();
                                            System.exit(0);
                                        }
                                    }
                                });
                    }

                } catch (Exception e) {


                        e.printStackTrace();

                }
            }
        });
        // Returns before the posted work runs, so callers never get a result here. Outcomes reach
        // the game only through callbacks.
        return "";
    }
    /**
     * Forwards a generic event to PlatformHelper.commonCallback on the GL thread. A failed cast of
     * mContext is caught and printed, and nothing is sent.
     */
    private void commonGLCallback( final String what, final int event, final String jsonArgs) {
        try {
            MyGameMainActivity activity = (MyGameMainActivity) mContext;
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    PlatformHelper.commonCallback(what, event, jsonArgs);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 初始化回调*/
    InitNotifier _sdk_init_notifier = new InitNotifier() {
        @Override
        public void onSuccess() {
            // Init success and failure both update mSdkInitState and tell the game through
            // initResultSuccessCallback or initResultFailCallback.
            initResultSuccessCallback();
        }

        @Override
        public void onFailed(String code, String message) {
            // Only the code is logged, and the message is dropped. The state becomes -1, which
            // lets _QdinitSDK retry.
            Log.i(TAG, "初始化失败:" + code);
            initResultFailCallback();
        }
    };

    /* 登陆回调*/
    LoginNotifier _sdk_login_notifier = new LoginNotifier() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            if (userInfo != null) {
                Log.i(TAG, "登陆成功" + "\n\r" + "UserID:  "
                        + userInfo.getUID() + "\n\r" + "UserName:  "
                        + userInfo.getUserName());
                // The game later receives the JSON built below as its "token", not the raw SDK
                // token. For example, token "t" on channel "quick" gives
                // {"verify_token":"t","channel":"quick"}.
                String sdkId = userInfo.getUID();
                String sdkName = userInfo.getUserName();
                String sdkToken = userInfo.getToken();
                String sdkExt = "";
                try {
                    JSONObject sdkInfo = new JSONObject();
                    sdkInfo.put("verify_token", sdkToken);
                    sdkInfo.put("channel", mSdkSubChannelName);
                    sdkExt = sdkInfo.toString();
                } catch (JSONException e) {
                }

                loginResultSuccessCallback(sdkName, sdkId, sdkExt);
            } else {
                // A success that carries no user info is handled as a failed login.
                Log.i(TAG, "登陆异常: userInfo为NULL!");
                loginResultFailCallback();
            }
        }

        @Override
        public void onCancel() {
            // Cancel is only logged. The game gets no callback, and mLoginState stays at the 2 set
            // by _QdopenLogin.
            Log.i(TAG, "取消登陆");
        }

        @Override
        public void onFailed(String code, String message) {
            Log.i(TAG, "登陆失败:" + code);
            loginResultFailCallback();
        }
    };

    /* 注销回调*/
    LogoutNotifier _sdk_logout_notifier = new LogoutNotifier() {
        @Override
        public void onSuccess() {
            Log.i(TAG, "注销成功");
            logoutResultCallback(true);
        }

        @Override
        public void onFailed(String code, String message) {
            Log.i(TAG, "注销失败:" + code);
            logoutResultCallback(false);
        }
    };

    /* 切换账号回调*/
    SwitchAccountNotifier _sdk_switch_notifier = new SwitchAccountNotifier() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            if (userInfo != null) {
                Log.i(TAG, "切换账号成功" + "\n\r" + "UserID:  "
                        + userInfo.getUID() + "\n\r" + "UserName:  "
                        + userInfo.getUserName());
                // A switch is sent to the game as a logout. The new account's details are only
                // logged. Failure and cancel below only log.
                logoutResultCallback(true);
            }
        }

        @Override
        public void onFailed(String code, String message) {
            Log.i(TAG, "切换账号失败:" + code);
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "取消切换账号");
        }
    };

    /* 支付回调 */
    PayNotifier _sdk_pay_notifier = new PayNotifier() {
        @Override
        public void onSuccess(String sdkOrderID, String cpOrderID,
                              String extrasParams) {
            Log.i(TAG, "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
            // The SDK and CP order ids are only logged. The payload uses mLastPayGoodsBid instead.
            payResultSuccessCallback();
        }

        @Override
        public void onCancel(String cpOrderID) {
            Log.i(TAG, "支付取消，cpOrderID:" + cpOrderID);
            // Passing true makes payResultFailCallback return before it notifies the game, so a
            // cancelled pay sends no callback.
            payResultFailCallback(true);
        }

        @Override
        public void onFailed(String cpOrderID, String message, String extrasParams) {
            Log.i(TAG, "支付失败:pay failed,cpOrderID:" + cpOrderID
                    + ",message:" + message);
            payResultFailCallback(false);
        }
    };


    /* 退出回调  */
    ExitNotifier _sdk_exit_notifier = new ExitNotifier() {
        @Override
        public void onSuccess() {
            // Sends "sdk.queryExitCallback" with event 0 and an empty JSON object. An exit failure
            // sends nothing.
            commonGLCallback("sdk.queryExitCallback", 0, "{}");
        }

        @Override
        public void onFailed(String code, String msg) {
        }
    };

    /**
     * Sets the state to 1 and posts both initSDKCallback and a "sdk.sdkInitBack" event carrying
     * {"status" : "1"}. A login cached before init is not flushed here. It waits for _QdopenLogin.
     */
    private void initResultSuccessCallback() {
        try {
            print("sdk do init success");
            mSdkInitState = 1;
            MyGameMainActivity activity =(MyGameMainActivity)mContext;
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // Reads the field when the runnable runs, not when it was posted, so a state
                    // change in between is what gets reported.
                    int ret = mSdkInitState;
                    PlatformHelper.initSDKCallback(ret);
                    PlatformHelper.commonCallback("sdk.sdkInitBack", ret, "{\"status\" : \"" + Integer.toString(ret) + "\"}");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void initResultFailCallback() {
        try {
            print("sdk do init fail");
            // -1 is reported as status "-1" and allows a later _QdinitSDK retry.
            mSdkInitState = -1;
            MyGameMainActivity activity =(MyGameMainActivity)mContext;
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    int ret = mSdkInitState;
                    PlatformHelper.initSDKCallback(ret);
                    PlatformHelper.commonCallback("sdk.sdkInitBack", ret, "{\"status\" : \"" + Integer.toString(ret) + "\"}");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int _QdgetSDKInitState () {
        return mSdkInitState;
    }

    @Override
    public String _QdgetPlatformId() {
        return "quick";
    }
    @Override
    public String _QdgetPlatformSetting(String key) {
        if (key.equals("sdk.isDebug")) {
            return QuickSDKConfig.debugMode ? "true" : "false";
        } else if (key.equals("sdk.subChannelId"))  {
            return String.valueOf(mSdkSubChannelId);
        } else if (key.equals("sdk.subChannel"))  {
            return mSdkSubChannelName;
        } else if ((key.equals("sdk.app_id")) || (key.equals("sdk.appId"))) {
            return QuickSDKConfig.appId;
        }  else if (key.equals("sdk.param.channelid"))  {
            // Returns "" when _Qdinit has not put a channel id in the map.
            if (mSdkParamMap.containsKey("channelId")) {
                return  mSdkParamMap.get("channelId");
            }
            return "";
        } else if (key.equals("sdk.sdkInitState"))  {
            return String.valueOf(mSdkInitState);
        } else if (key.equals("sdk.distId"))  {
            return mSdkDistId;
        } else if (key.equals("sdk.needInit")) {
            return "true";
        } else if (key.equals("sdk.needSubmitExt")) {
            return "true";
        } else if (key.equals("sdk.submitExtOnLev")) {
            return "true";
        } else if (key.equals("sdk.selfPlatLogin")) {
            return "false"; //quick支持登录
        } else if (key.equals("sdk.login_uid")) {
            return mLoginUid;
        } else if (key.equals("sdk.login_uname")) {
            return mLoginUName;
        } else if (key.equals("sdk.needSetUid")) {
            return "false";
        } else if (key.equals("sdk.regedPushTopic")) {
            String retStr = "";
            // Joins every registered topic with a trailing semicolon, for example "a;b;". With no
            // topics it returns "".
            List<String> mAllTopic = MiPushClient.getAllTopic(mContext.getApplicationContext());
            for (String mTopic : mAllTopic) {
                retStr += mTopic + ";";
            }
            return retStr;
        } else if (key.equals("sdk.package")) {
            try {
                return Cocos2dxHelper.getCocos2dxPackageName();
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else if(key.equals("sdk.queryLogout")) {
            return "true";
        } else if(key.equals("sdk.antiData")) {
            synchronized(this) {
                return mSdkAntiJson;
            }
        } else if(key.equals("sdk.antiStatus")) {
            synchronized(this) {
                return "" + mSdkAntiStatus;
            }
        } else if(key.equals("sdk.realNameRegStatus")) {
            synchronized(this) {
                return "" + mSdkRealNameRegStatus;
            }
        } else if(key.equals("sdk.isSupportRealName")) {
            return "false";
        } else if(key.equals("sdk.isRealName")) {
            // True only after realNameInfoResultSuccessCallback has recorded a verified, positive
            // age.
            return (mSdkRealNameRegStatus > 0) ? "true":"false";
        } else if(key.equals("sdk.getUserAge")) {
            return String.valueOf(mSdkRealNameAge);
        } else if (key.equals("sdk.showSplash")) {
            return "true";
        } else if(key.equals("sdk.queryExit")) {
            // Reports whether the SDK shows its own exit dialog.
            return QuickSDK.getInstance().isShowExitDialog() ? "true" : "false";
        } else if(key.equals("sdk.canDelayInit")) {
            return "true";
        } else if(key.equals("app.needReqPermissions")) {
            MyGameMainActivity activity =(MyGameMainActivity)mContext;
            return activity.isNeedReqPermissions(getNeedPermissionList()) ? "true" : "false";
        } else if (key.equals("app.oaid")) {
            return mOAID;
        } else if (key.equals("app.supportPopPrivacy")) {
            return "true";
        } else if (key.equals("app.privacyUrl")) {
            return QuickSDKConfig.privacyUrl;
        } else if (key.equals("app.protocolUrl")) {
            return QuickSDKConfig.protocolUrl;
        } else if (key.equals("app.needPopPrivacy")) {
            // True while the user has not yet agreed to the privacy dialog.
            return !MyPrivacyUtil.isAgreed() ? "true" : "false";
        }
        return "";
    }

    @Override
    public void _QdsetPlatformSetting(final String key, final String value) {
        mContext.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                try {
                    if (key.equals("app.oaid")) {
                        mOAID = value;
                    } else if (key.equals("sdk.login_uid")) {
                        mLoginUid = value;
                    } else if (key.equals("sdk.login_uname")) {
                        mLoginUName = value;
                    } else if (key.equals("game.cliIp")) {
                        mOutIp = value;
                    }

                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Looks up a vendor feature class by reflection and calls its static isFeatureSupport with
     * VIVO_NOTCH. Any failure, including a Throwable, leaves the result false, because the finally
     * block always returns ret.
     */
    public static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean)get.invoke(FtFeature, VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
            Log.e("cocos2dx", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("cocos2dx", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("cocos2dx", "hasNotchAtVivo Exception");
        } catch (Throwable e) {
        } finally {
            return ret;
        }
    }

    public static final int VIVO_NOTCH = 0x00000020;//是否有刘海屏
    public static final int VIVO_FILLET = 0x00000008;//是否有圆角
    @Override
    public String _QdgetError(String msg) {
        return mErrorMsg;
    }

    @Override
    public boolean _QdqueryExit(IQdSDKQueryExitCallback callback) {
        return false;
    }

    @Override
    public void _QdopenLogin(String msg) {
        mContext.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                try
                {
                    print("start _QdopenLogin, " + mLoginState);
                    if (mIsFirstLogin && mSdkInitLogined) {
                        mIsFirstLogin = false;

                        loginResultSuccessCallback(mSdkInitLoginUName,mSdkInitLoginUid,mSdkInitLoginToken);
                    } else {
                        mLoginState=2;
                        User.getInstance().login(mContext);
                    }
                    mIsFirstLogin = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Stores the identity and sets the state to 1. While init state is 0 or 2, the login is cached
     * for _QdopenLogin instead of being sent. A failed init (-1) does not block the callback.
     */
    private void loginResultSuccessCallback(final String uname, final String uid, final String token)  {
        try {
            print("sdk do login success");
            print("platformuid is:" + uid );
            print("platformuname is:" + uname );
            mLoginUid = uid;
            mLoginUName = uname;
            mLoginToken = token;

            mLoginState = 1;
            if ((mSdkInitState == 0) || (mSdkInitState == 2)) {
                printE("sdk_login_callback but NOT init!");
                mSdkInitLogined = true;
                mSdkInitLoginUid = uid;
                mSdkInitLoginUName = uname;
                mSdkInitLoginToken = token;
            } else {
                MyGameMainActivity activity = (MyGameMainActivity) mContext;
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "loginResultSuccess :");
                        String extraLine="";
                        try
                        {
                            // Packs name, id and token into one JSON line. The token is the JSON
                            // string built by the login notifier, so it appears nested as text.
                            JSONObject loginResult = new JSONObject();
                            loginResult.put("userName", uname);
                            loginResult.put("userId", uid);
                            loginResult.put("token", token  );
                            extraLine = loginResult.toString();
                        } catch (JSONException e) {
                        }
                        // Reads mLoginState when the runnable runs, not at post time.
                        PlatformHelper.loginCallback(mLoginState, uname, uid, token, extraLine);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void loginResultFailCallback()  {
        try {
            print("sdk do login fail");
            // Sets the state to -1 and sends empty identity strings. The cached early login and
            // the stored uid are left unchanged.
            mLoginState=-1;
            MyGameMainActivity activity =(MyGameMainActivity)mContext;
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    PlatformHelper.loginCallback(mLoginState,"","","","");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Age 18 or more sets anti status 1, and ages 1 to 17 set 2. An unverified result or an age of
     * 0 or less resets all three fields to 0. The raw age is still sent, so an unverified age of
     * 20 gives {"age":20} with the fields at 0.
     */
    private void realNameInfoResultSuccessCallback(boolean isRealName, int age)  {
        try {
            print("sdk do realNameInfo result");
            if (isRealName && (age > 0)) {
                mSdkAntiStatus = (age >= 18) ? 1 : 2;
                mSdkRealNameRegStatus = 1;
                mSdkRealNameAge = age;
            } else {
                mSdkAntiStatus = 0;
                mSdkRealNameRegStatus = 0;
                mSdkRealNameAge = 0;
            }
            JSONObject jo = new JSONObject();
            jo.put("age", age);
            commonGLCallback("sdk.realNameOnFinish", 0, jo.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    // 105: real-name verification
    public void verifyRealName() {
        final Activity activity = this.mContext;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs only when Extend supports the function. The result comes back through the
                // callback below.
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... objs) {
                            // Only the first object is read, as a JSONObject. A missing key makes
                            // a getter throw, and the empty catch leaves the real-name state
                            // unchanged with no event sent.
                            if (objs != null && objs.length > 0) {
                                JSONObject jsonObject = (JSONObject) objs[0];
                                print("callFunctionWithParamsCallBack onSuccess: " + jsonObject.toString());
                                //success info
                                try {
                                    String uid = jsonObject.getString("uid");
                                    int age = jsonObject.getInt("age");
                                    boolean isRealName = jsonObject.getBoolean("realName");
                                    boolean isGoOn = jsonObject.getBoolean("resumeGame");
                                    String other = jsonObject.getString("other");
                                    realNameInfoResultSuccessCallback(isRealName, age);
                                    // The result is recorded before this check. When "resumeGame"
                                    // is false, the activity finishes and the process exits.
                                    if (!isGoOn) {
                                        activity.finish();
                                        System.exit(0);
                                    }
                                } catch (JSONException e) {
                                }
                            }
                        }
                        @Override
                        public void onFailed(Object... objs) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public int _QdgetLoginState(String msg) {
        return mLoginState;
    }

    @Override
    public void _Qdlogout(String msg) {
        mContext.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                try
                {
                    print("start _Qdlogout");
                    User.getInstance().logout(mContext);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Only a success has an effect: it hides the toolbar, sets the state to 0 and sends
     * logoutCallback(0). A failed logout sends nothing and keeps the login state.
     */
    private void logoutResultCallback(boolean isSuccess)  {
        if (isSuccess) {
            try {
                print("sdk do logout success");
                showFloat(false);
                mLoginState=0;
                // Captured before posting, unlike the login path, which reads the field inside the
                // runnable.
                final int ret = mLoginState;
                print("onLogout " + ret);
                MyGameMainActivity activity =(MyGameMainActivity)mContext;
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        PlatformHelper.logoutCallback(ret);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void _QdsetUserInfo(String msg) {


    }



    @Override
    public void _QdopenUserPanel() {

    }
    @Override
    public void _QdopenPay(final String msg) {
        print("start _QdopenPay: " + msg);
        mContext.runOnUiThread(new Runnable()
        {
            @Override
            public void run() {
                try
                {
                    JSONObject info = new JSONObject(msg);
                    String cpOrderId = info.optString("cpOrderId");
                    String cpUserInfo = info.optString("cpUserInfo");
                    float totalPrice = (float)info.optDouble("totalPrice");
                    String goodsBid = info.optString("goodsBid");
                    String productName = info.optString("productName");
                    String productDesc = info.optString("productDesc");
                    int goodsRealCount = info.optInt("goodsRealCount");
                    String callbackUrl = info.optString("callbackUrl");
                    String gameUserRoleId = info.optString("gameUserRoleId");
                    String gameUserRoleSid = info.optString("gameUserRoleSid");
                    String gameUserRoleName = info.optString("gameUserRoleName");
                    String gameUserRoleLev = info.optString("gameUserRoleLev");
                    String gameUserVip = info.optString("gameUserVip");
                    String gameUserBalance = info.optString("gameUserBalance");
                    String gameUserServerName = info.optString("gameUserServerName");
                    int gameUserRoleSex = info.optInt("gameUserRoleSex"); //0 男 1 女
                    int gameUserRoleCTime = info.optInt("gameUserRoleCTime");
                    int gameUserCareer = info.optInt("gameUserCareer");
                    String gameUserCareerName = info.optString("gameUserCareerName");
                    int gameUserPower = info.optInt("gameUserPower", 0);
                    // Role id is the server id followed by the role id padded to six digits, e.g.
                    // sid "12", id "345" gives "12000345". parseInt throws on a missing or
                    // non-numeric value; the catch below then answers the game as a failed pay.
                    String gameUserRoleId2 = String.format("%d%06d", Integer.parseInt(gameUserRoleSid), Integer.parseInt(gameUserRoleId));

                    // Uses "sid|id|cpOrderId" as the order's extras, for example "12|345|A1".
                    String extendsInfo = gameUserRoleSid + "|" + gameUserRoleId + "|"+cpOrderId;
                    mLastPayGoodsBid = goodsBid;
                    mLastPayGoodsName = productName;
                    mLastPayTotalPrice = totalPrice;
                    mLastPayCpOrderId = cpOrderId;

                    String tmp = Extend.getInstance().getExtrasConfig("isUseChGoods");
                    // A channel goods id replaces goodsBid when the extras config says "true" or
                    // "1". If "orderExt1" is empty, the id becomes the package name, a dot and the
                    // price, so 6.0 gives "<package>.6" and 6.5 gives "<package>.6.5".
                    if (tmp.equals("true") || tmp.equals("1")) {
                        goodsBid = info.optString("orderExt1");
                        if (goodsBid.equals("")) {
                            goodsBid = Cocos2dxHelper.getCocos2dxPackageName() + ".";
                            DecimalFormat df = new DecimalFormat("#.##");
                            goodsBid += df.format(totalPrice);
                        }
                        print("use channel goodsBid: " + goodsBid);
                    }


                    GameRoleInfo gameRoleInfo = new GameRoleInfo();
                    gameRoleInfo.setServerID(gameUserRoleSid);//用户所在服务器ID
                    gameRoleInfo.setServerName(gameUserServerName);//用户所在服务器名字
                    gameRoleInfo.setGameRoleName(gameUserRoleName);//角色名字
                    gameRoleInfo.setGameRoleID(gameUserRoleId2);//角色ID
                    gameRoleInfo.setGameUserLevel(gameUserRoleLev);//角色等级
                    gameRoleInfo.setVipLevel(gameUserVip);//vip等级
                    gameRoleInfo.setGameBalance(gameUserBalance);//游戏币余额
                    gameRoleInfo.setPartyName("无");//帮派名字
                    gameRoleInfo.setRoleCreateTime("" + gameUserRoleCTime);//角色创建时间
                    gameRoleInfo.setPartyId("0");//帮派ID
                    gameRoleInfo.setGameRoleGender(gameUserRoleSex == 0 ? "男" : "女");//角色性别
                    gameRoleInfo.setGameRolePower("" + gameUserPower);//角色战力
                    gameRoleInfo.setPartyRoleId("0");//帮派角色ID
                    gameRoleInfo.setPartyRoleName("无");//帮派角色名字
                    gameRoleInfo.setProfessionId(gameUserCareer+"");//角色职业ID
                    gameRoleInfo.setProfession(gameUserCareerName);//角色职业名称
                    gameRoleInfo.setFriendlist("无");//好友关系

                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setCpOrderID(cpOrderId);
                    orderInfo.setGoodsName(productName);
                    orderInfo.setGoodsDesc(productDesc);
                    // The count is always 1, and both amount and price carry the full total.
                    orderInfo.setCount(1);
                    orderInfo.setAmount(totalPrice);
                    orderInfo.setGoodsID(goodsBid);
                    orderInfo.setPrice(totalPrice);
                    orderInfo.setExtrasParams(extendsInfo);
                    Payment.getInstance().pay(mContext, orderInfo, gameRoleInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    payResultFailCallback(false);
                }
            }
        });
    }
    private void payResultSuccessCallback()  {
        try {
            // Copies the field before posting, so the JSON holds the bid that was current when the
            // SDK reported success. The payload is {"payState":1,"goodsBid":...,"data":""}.
            String strGoodsBid = mLastPayGoodsBid;
            print("sdk do pay success" + strGoodsBid);
            MyGameMainActivity activity =(MyGameMainActivity)mContext;
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String extraLine="";
                    try
                    {
                        JSONObject jBase = new JSONObject();
                        jBase.put("payState", 1);
                        jBase.put("goodsBid", strGoodsBid);
                        jBase.put("data","");
                        extraLine = jBase.toString();
                    } catch (JSONException e) {
                    }
                    PlatformHelper.payCallback(1, extraLine);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void payResultFailCallback(boolean isCancel)  {
        try {
            print("sdk do pay fail," + isCancel);
            // A cancel returns before posting, so the game only hears about real failures, as
            // payCallback(-1) with {"payState":-1}.
            if (isCancel) {
                return;
            }
            MyGameMainActivity activity =(MyGameMainActivity)mContext;
            activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    String extraLine="";
                    try
                    {
                        JSONObject jBase = new JSONObject();
                        jBase.put("payState", -1);
                        extraLine = jBase.toString();
                    } catch (JSONException e) {
                    }
                    PlatformHelper.payCallback(-1, extraLine);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void _QdplayAnimation() {
    }

    @Override
    public void _QdSendStatistic(String msg) {
    }

    /**
     * Makes the registered accounts, aliases and topics match the given lists. Entries not in the
     * lists are removed, and missing ones are added. For example, existing topics [A, B] and
     * desired [B, C] unsubscribe A, subscribe C and leave B alone. All three snapshots are taken
     * before any change.
     */
    public void RegisterPush(List<String> account, List<String> alias, List<String> topic) {
        List<String> mAllAccount = MiPushClient.getAllUserAccount(mContext.getApplicationContext());
        List<String> mAllAlias = MiPushClient.getAllAlias(mContext.getApplicationContext());
        List<String> mAllTopic = MiPushClient.getAllTopic(mContext.getApplicationContext());
        boolean mFind=false;
        for (String acco : mAllAccount) {
            mFind = false;
            for (String acco2 : account) {
                if (acco.equals(acco2)) {
                    mFind = true;
                    break;
                }
            }
            if (!mFind)
                MiPushClient.unsetUserAccount(mContext.getApplicationContext(), acco, null);
        }
        for (String acco : account) {
            mFind = false;
            for (String acco2 : mAllAccount) {
                if (acco.equals(acco2)) {
                    mFind = true;
                    break;
                }
            }

            if (!mFind) {
                Log.e(TAG, "Reg dtdgPush account:" + acco);
                MiPushClient.setUserAccount(mContext.getApplicationContext(), acco, null);
            }
        }



        for (String alia : mAllAlias) {
            mFind = false;
            for (String alia2 : alias) {
                if (alia.equals(alia2)) {
                    mFind = true;
                    break;
                }
            }
            if (!mFind)
                MiPushClient.unsetAlias(mContext.getApplicationContext(), alia, null);
        }

        for (String alia : alias) {
            mFind = false;
            for (String alia2 : mAllAlias) {
                if (alia.equals(alia2)) {
                    mFind = true;
                    break;
                }
            }
            if (!mFind) {
                Log.e(TAG, "Reg dtdgPush alias:" + alia);
                MiPushClient.setAlias(mContext.getApplicationContext(), alia, null);
            }
        }

        for (String t : mAllTopic) {
            mFind = false;
            for (String t2 : topic) {
                if (t.equals(t2)) {
                    mFind = true;
                    break;
                }
            }
            if (!mFind)
                MiPushClient.unsubscribe(mContext.getApplicationContext(), t, null);
        }

        for (String t : topic) {
            mFind = false;
            for (String t2 : mAllTopic) {
                if (t.equals(t2)) {
                    mFind = true;
                    break;
                }
            }
            if (!mFind) {
                Log.e(TAG, "Reg dtdgPush topic:" + t);
                MiPushClient.subscribe(mContext.getApplicationContext(), t, null);
            }
        }
    }
    /**
     * Posts the copy to the UI thread and returns 0 once it is posted, not once it has been
     * copied. It returns -1 only if posting throws. The clipboard comes from
     * Cocos2dxActivity.getContext(), not from mContext.
     */
    public int copyToClipboard(final String text)
    {
        try {
            Log.d("cocos2dx","copyToClipboard " + text);
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    ClipboardManager cmb = (ClipboardManager)Cocos2dxActivity.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Copied Text",text));
                }
            };
            mContext.runOnUiThread(runnable);
            return 0;
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return -1;
    }

    @Override
    public void _QdonActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void _QdonPause() {
    }

    @Override
    public void _QdonResume() {
    }

    @Override
    public void _Qdexit() {

    }

    @Override
    public void _QdonReqPermFinish () {
        // Sends "app.ReqPermissionsFinish" with event 1 and an empty JSON object on the GL thread.
        MyGameMainActivity activity =(MyGameMainActivity)mContext;
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                PlatformHelper.commonCallback("app.ReqPermissionsFinish", 1, "{}");
            }
        });
    }

    @Override
    public void _QdSendExtendInfo(String b, String extendJson) {

    }


    /**
     * Public field set through the "app.oaid" setting on the UI thread and returned as-is by the
     * settings getter.
     */
    public String mOAID = "";

}
