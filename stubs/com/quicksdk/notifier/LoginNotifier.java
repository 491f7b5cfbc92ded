/*
 * Stand-in for QuickSDK (a channel's sign-in and billing service, not rebuilt): the answer of a call, fired by the SDK.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);
    void onCancel();
    void onFailed(String code, String message);
}
