/*
 * Holds static settings for the QuickSDK integration: app credentials, login channel values, a
 * debug flag and the addresses of the privacy policy and user agreement pages.
 */
package com.fenrador.alleria.quick;

public class QuickSDKConfig {
    // TODO: 需要修改,换成在QuickSDK后台的游戏ID
    static public String appId = "YOUR_QUICKSDK_APP_ID";
    // TODO: 需要修改,换成在QuickSDK后台的游戏key
    static public String appKey = "YOUR_QUICKSDK_APP_KEY";
    // 登录渠道
    static public String hardAppKey = "YOUR_HARD_APP_KEY";
    // 登录渠道号
    static public String hardChannelId = "";
    // 调试模式
    static public boolean debugMode = false;

    static public String privacyUrl = "http://cdn.studio.example/game/upload/privacy.html";
    static public String protocolUrl = "http://cdn.studio.example/game/upload/protocol.html";
}
