/*
 * Stand-in for QuickSDK (a channel's sign-in and billing service, not rebuilt): extras come from
 * the <application> meta-data; functions 103 and 104 (show or hide the toolbar) are logged, and
 * 105 (real-name check) answers the guest as not verified unless a test set age and realName.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper2;
import org.json.JSONException;
import org.json.JSONObject;

public class Extend {
    private static final String TAG = "QuickSDK";
    private static final Extend sInstance = new Extend();

    private int mAge = 0;
    private boolean mRealName = false;

    public static Extend getInstance() {
        return sInstance;
    }

    /** The meta-data value, or "quicksdk_" + name when it is not configured. */
    public String getExtrasConfig(String name) {
        String value = Cocos2dxHelper2.getAppMetaValue(name);
        return value.equals("") ? "quicksdk_" + name : value;
    }

    public boolean isFunctionSupported(int funcType) {
        return funcType == 103 || funcType == 104 || funcType == 105;
    }

    public void callFunction(Activity activity, int funcType) {
        Log.i(TAG, "callFunction " + funcType);
    }

    /** Answers the real-name check (105). */
    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
        try {
            JSONObject info = new JSONObject();
            info.put("uid", User.getInstance().mUid);
            info.put("age", mAge);
            info.put("realName", mRealName);
            info.put("resumeGame", true);
            info.put("other", "");
            callBack.onSuccess(info);
        } catch (JSONException e) {
            callBack.onFailed(e.toString());
        }
    }

    public void setRealNameInfo(int age, boolean realName) {
        mAge = age;
        mRealName = realName;
    }
}
