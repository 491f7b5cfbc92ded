/*
 * Stand-in for the engine's bridge to the game. setSDK keeps the SDK that the main activity hands
 * it and getSDK gives it to the game (here a test or a run). The callbacks stand for the game's
 * native receivers: each logs its arguments on one line, tag PlatformHelper.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class PlatformHelper {
    private static final String TAG = "PlatformHelper";
    private static IQdSDKAbstract sSDK = null;

    public static void setSDK(IQdSDKAbstract sdk) {
        sSDK = sdk;
    }

    public static IQdSDKAbstract getSDK() {
        return sSDK;
    }

    public static void initSDKCallback(int ret) {
        Log.i(TAG, "initSDKCallback " + ret);
    }

    public static void loginCallback(int ret, String uname, String uid, String token, String extra) {
        Log.i(TAG, "loginCallback " + ret + " " + uname + " " + uid + " " + token + " " + extra);
    }

    public static void logoutCallback(int ret) {
        Log.i(TAG, "logoutCallback " + ret);
    }

    public static void payCallback(int ret, String extra) {
        Log.i(TAG, "payCallback " + ret + " " + extra);
    }

    public static void commonCallback(String what, int event, String jsonArgs) {
        Log.i(TAG, "commonCallback " + what + " " + event + " " + jsonArgs);
    }
}
