/*
 * Hosts the Cocos2d-x game. On creation it initialises MyPrivacyUtil, builds a QuickPlatformSDK
 * bound to this activity and registers it with PlatformHelper, so the game's calls reach that SDK.
 * It also checks and requests runtime permissions under one request code, and tells the SDK
 * through _QdonReqPermFinish when that request returns.
 */
package com.fenrador.alleria.quick;

import android.content.pm.PackageManager;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.PlatformHelper;

public class MyGameMainActivity extends Cocos2dxActivity {
    private static final int REQ_PERMISSIONS = 1001;

    private QuickPlatformSDK mSDK = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyPrivacyUtil.init(this);
        mSDK = new QuickPlatformSDK(this);
        PlatformHelper.setSDK(mSDK);
    }

    public void reqPermissions(String[] permissions) {
        requestPermissions(permissions, REQ_PERMISSIONS);
    }

    /**
     * Returns true as soon as one permission is not granted; an empty array gives false.
     */
    public boolean isNeedReqPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_PERMISSIONS) {
            mSDK._QdonReqPermFinish();
        }
    }
}
