/*
 * Builds and posts the local notification for a push message, replacing the inherited
 * localPushMessage; tapping it brings MyGameMainActivity forward.
 */
package com.fenrador.alleria.quick;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import org.cocos2dx.lib.CocosNotificationService;

public class NotificationService extends CocosNotificationService {
    @Override
    @SuppressWarnings("deprecation")
    public void localPushMessage(String content, String strTitle, String strData)
    {
        Log.w("NotificationService", "overrided localPushMessage");

        Intent notificationIntent = new Intent(this, MyGameMainActivity.class); //点击后启动的界面
        // SINGLE_TOP reuses the activity if it is already on top of its task instead of stacking a
        // new copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with no flags, so repeated calls get back the same matching
        // PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Notification notify ;
        // From API 16 the builder sets strTitle as title and strData as text. Older devices get a
        // bare notification with default sound, vibration, lights and auto-cancel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notify = new Notification.Builder(this).setDefaults(Notification.DEFAULT_ALL)//震动 声音，呼吸灯
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setWhen(System.currentTimeMillis())//设置时间
                    .setLights(Color.BLUE, 500, 1000) //呼吸灯
                    .setAutoCancel(true)//点击消失
                    .setContentTitle(strTitle) //title
                    .setContentText(strData) //内容data
                    .setContentIntent(contentIntent) //设置意图
                    .build();
        }
        else{
            notify = new Notification();
            notify.defaults = Notification.DEFAULT_ALL; //使用默认设置 震动 声音，呼吸灯
            notify.when    = System.currentTimeMillis();//时间
            notify.flags |= Notification.FLAG_SHOW_LIGHTS;//呼吸灯
            notify.flags |= Notification.FLAG_AUTO_CANCEL;//点击消失
        }

        // The fixed ID 1000 makes each new message replace the previous notification instead of
        // adding another.
        mNotifManager.notify(1000, notify);
    }
}
