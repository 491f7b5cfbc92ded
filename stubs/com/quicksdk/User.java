/*
 * Stand-in for QuickSDK (a channel's sign-in and billing service, not rebuilt): login signs in a
 * local guest account, whose uid is made once and kept in the app's SharedPreferences, with a new
 * token each login.
 */
package com.quicksdk;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
    private static final String TAG = "QuickSDK";
    private static final User sInstance = new User();

    /** The signed-in guest uid, read by Extend's real-name answer. */
    String mUid = "";

    public static User getInstance() {
        return sInstance;
    }

    public void login(final Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SharedPreferences sp = activity.getSharedPreferences("quicksdk_guest", 0);
                String uid = sp.getString("uid", "");
                if (uid.equals("")) {
                    uid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000000L));
                    sp.edit().putString("uid", uid).commit();
                }
                mUid = uid;
                QuickSDK.getInstance().getLoginNotifier()
                        .onSuccess(new UserInfo(uid, "guest_" + uid, UUID.randomUUID().toString()));
            }
        });
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.i(TAG, "setGameRoleInfo " + isCreate + " " + roleInfo);
    }
}
