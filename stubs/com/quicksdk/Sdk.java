/*
 * Stand-in for QuickSDK (a channel's sign-in and billing service, not rebuilt): init answers later
 * on the main looper, success when both app id and key are set; exit is always confirmed.
 */
package com.quicksdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Sdk {
    private static final Sdk sInstance = new Sdk();

    public static Sdk getInstance() {
        return sInstance;
    }

    public void init(Activity activity, final String appId, final String appKey) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
                    QuickSDK.getInstance().getInitNotifier().onSuccess();
                } else {
                    QuickSDK.getInstance().getInitNotifier().onFailed("-1", "appId or appKey is empty");
                }
            }
        });
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().getExitNotifier().onSuccess();
    }
}
