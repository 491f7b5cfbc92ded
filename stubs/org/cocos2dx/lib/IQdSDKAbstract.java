/*
 * Stand-in for the engine's channel SDK interface: the calls that the game makes on the SDK that
 * the main activity hands to PlatformHelper.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;

public interface IQdSDKAbstract {
    void _Qdinit(Activity activity);
    void _QdinitSDK();
    void _Qdlogin(String arg);
    String _QdInvoke(String what, String jsonInvokeArgs);
    int _QdgetSDKInitState();
    String _QdgetPlatformId();
    String _QdgetPlatformSetting(String key);
    void _QdsetPlatformSetting(String key, String keyValue);
    String _QdgetError(String msg);
    boolean _QdqueryExit(IQdSDKQueryExitCallback callback);
    void _QdopenLogin(String msg);
    int _QdgetLoginState(String msg);
    void _Qdlogout(String msg);
    void _QdsetUserInfo(String msg);
    void _QdopenUserPanel();
    void _QdopenPay(String msg);
    void _QdplayAnimation();
    void _QdSendStatistic(String msg);
    void _QdonActivityResult(int requestCode, int resultCode, Intent data);
    void _QdonPause();
    void _QdonResume();
    void _Qdexit();
    void _QdonReqPermFinish();
    void _QdSendExtendInfo(String b, String extendJson);
}
