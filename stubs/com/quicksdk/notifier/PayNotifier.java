/*
 * Stand-in for QuickSDK (a channel's sign-in and billing service, not rebuilt): the answer of a call, fired by the SDK.
 */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
    void onCancel(String cpOrderID);
    void onFailed(String cpOrderID, String message, String extrasParams);
}
