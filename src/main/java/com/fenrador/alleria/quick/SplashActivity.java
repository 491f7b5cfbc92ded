/*
 * Shows the QuickSDK splash screen on a white background; when it ends, opens MyGameMainActivity
 * and finishes itself so Back does not return to the splash.
 */
package com.fenrador.alleria.quick;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public void onSplashStop() {
        // TODO 闪屏页结束时, 此方法会被触发, 可以在这里结束Activity了
        startActivity(new Intent(this, MyGameMainActivity.class));//此处替换为您的主Activity

        // 如果你的闪屏页也是主Activity，可以不需要下面这行代码
        finish();
    }

    @Override
    public int getBackgroundColor() {
        // 闪屏页背景色
        return Color.WHITE;
    }
}
