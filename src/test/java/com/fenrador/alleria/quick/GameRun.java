package com.fenrador.alleria.quick;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.cocos2dx.lib.PlatformHelper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as its host does and plays the game's part through PlatformHelper. */
final class GameRun {
    private GameRun() {
    }

    /** Launches SplashActivity, ends its splash and starts the activity that it opens. */
    static MyGameMainActivity start() {
        MyPrivacyUtil.m_isInit = false;
        MyPrivacyUtil.m_isAgreed = false;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MyGameMainActivity.class, next).setup().get();
    }

    static QuickPlatformSDK sdk() {
        return (QuickPlatformSDK) PlatformHelper.getSDK();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An <application> meta-data value, set before start() so that the SDK reads it. */
    static void putMeta(String key, String value) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Bundle meta = new Bundle();
        meta.putString(key, value);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.metaData = meta;
    }

    /** What the game heard, one line each, after the main looper ran. */
    static List<String> heard() {
        idle();
        return messages("PlatformHelper");
    }

    static List<String> messages(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }
}
