/*
 * Stand-in for QuickSDK (a channel's sign-in and billing service, not rebuilt): its entry keeps
 * the six notifiers. The getters let the SDK's own UI, played by a test, fire a switch, a cancel,
 * a failure or a paid answer.
 */
package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/**
 * One shared instance whose setters each return it, so the notifiers can be set in a chain; each
 * getter gives null until its setter has run, and isShowExitDialog always answers false.
 */
public class QuickSDK {
    private static final QuickSDK sInstance = new QuickSDK();

    private InitNotifier mInitNotifier;
    private LoginNotifier mLoginNotifier;
    private LogoutNotifier mLogoutNotifier;
    private SwitchAccountNotifier mSwitchAccountNotifier;
    private PayNotifier mPayNotifier;
    private ExitNotifier mExitNotifier;

    public static QuickSDK getInstance() {
        return sInstance;
    }

    public QuickSDK setInitNotifier(InitNotifier notifier) {
        mInitNotifier = notifier;
        return this;
    }

    public QuickSDK setLoginNotifier(LoginNotifier notifier) {
        mLoginNotifier = notifier;
        return this;
    }

    public QuickSDK setLogoutNotifier(LogoutNotifier notifier) {
        mLogoutNotifier = notifier;
        return this;
    }

    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        mSwitchAccountNotifier = notifier;
        return this;
    }

    public QuickSDK setPayNotifier(PayNotifier notifier) {
        mPayNotifier = notifier;
        return this;
    }

    public QuickSDK setExitNotifier(ExitNotifier notifier) {
        mExitNotifier = notifier;
        return this;
    }

    public InitNotifier getInitNotifier() {
        return mInitNotifier;
    }

    public LoginNotifier getLoginNotifier() {
        return mLoginNotifier;
    }

    public LogoutNotifier getLogoutNotifier() {
        return mLogoutNotifier;
    }

    public SwitchAccountNotifier getSwitchAccountNotifier() {
        return mSwitchAccountNotifier;
    }

    public PayNotifier getPayNotifier() {
        return mPayNotifier;
    }

    public ExitNotifier getExitNotifier() {
        return mExitNotifier;
    }

    public boolean isShowExitDialog() {
        return false;
    }
}
