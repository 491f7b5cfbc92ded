/*
 * Stand-in for QuickSDK (a channel's sign-in and billing service, not rebuilt): the answer of a call, fired by the SDK.
 */
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String code, String message);
}
