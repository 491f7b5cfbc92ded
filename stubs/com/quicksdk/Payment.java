/*
 * Stand-in for QuickSDK (a channel's sign-in and billing service, not rebuilt): pay logs the order
 * and answers unpaid. Only a test may answer paid, by firing the PayNotifier itself.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final String TAG = "QuickSDK";
    private static final Payment sInstance = new Payment();

    public static Payment getInstance() {
        return sInstance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.i(TAG, "pay " + orderInfo + " " + roleInfo);
        QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(),
                "not paid: billing is a stand-in", orderInfo.getExtrasParams());
    }
}
