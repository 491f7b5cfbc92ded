/*
 * Checks the launch path: GameRun.start() runs the splash and opens MyGameMainActivity, which
 * registers its QuickPlatformSDK with PlatformHelper. That SDK reports both the platform id and
 * sdk.subChannel as quick, and logs its param.
 */
package com.fenrador.alleria.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.lib.PlatformHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashOpensMainActivityThatHandsItsSdkToTheGame() {
        MyGameMainActivity activity = GameRun.start();

        assertEquals(MyGameMainActivity.class, activity.getClass());
        assertEquals("quick", PlatformHelper.getSDK()._QdgetPlatformId());
        assertEquals("quick", PlatformHelper.getSDK()._QdgetPlatformSetting("sdk.subChannel"));
        assertTrue(GameRun.messages("[GameSDK]").contains("QuickSDK Param: quick"));
    }
}
