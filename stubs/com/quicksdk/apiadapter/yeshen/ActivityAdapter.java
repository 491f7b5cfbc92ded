/*
 * Stand-in for QuickSDK's channel adapter (a channel's sign-in and billing service, not rebuilt):
 * looks a resource id up by name in the running app, 0 when there is none.
 */
package com.quicksdk.apiadapter.yeshen;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxActivity;

public class ActivityAdapter {
    public static int getResId(String name, String type) {
        Context context = Cocos2dxActivity.getContext();
        return context == null ? 0 : context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
