/*
 * Stand-in for the engine's local notification service: keeps the NotificationManager and leaves
 * localPushMessage, which the engine calls, to the app.
 */
package org.cocos2dx.lib;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class CocosNotificationService extends Service {
    protected NotificationManager mNotifManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mNotifManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    public abstract void localPushMessage(String content, String title, String data);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
