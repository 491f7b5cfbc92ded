/*
 * Stand-in for the Cocos2d-x engine's helper: the app's package name and version, read from the
 * running Cocos2dxActivity.
 */
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxHelper {
    public static String getCocos2dxPackageName() {
        return Cocos2dxActivity.getContext().getPackageName();
    }

    public static String getVersion() {
        try {
            Context context = Cocos2dxActivity.getContext();
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (Exception e) {
            return "";
        }
    }
}
