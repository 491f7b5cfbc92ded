/*
 * Stand-in for QuickSDK (a channel's sign-in and billing service, not rebuilt): the answer of an
 * Extend function.
 */
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... objs);
    void onFailed(Object... objs);
}
