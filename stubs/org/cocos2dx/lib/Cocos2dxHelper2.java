/*
 * Stand-in for the engine's second helper: reads a meta-data value of the manifest's <application>.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Cocos2dxHelper2 {
    /** The value as a string, "" when the key is absent. */
    public static String getAppMetaValue(String key) {
        try {
            Context context = Cocos2dxActivity.getContext();
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (Exception e) {
        }
        return "";
    }
}
