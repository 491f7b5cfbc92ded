/*
 * Replacement for the MiPush client (not served here), with no push server: accounts, aliases and
 * topics are kept in the app's SharedPreferences, getAll... return them and set.../unset...,
 * subscribe/unsubscribe add and remove them; clearNotification cancels the app's notifications and
 * disablePush/enablePush keep a flag.
 */
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Each kind of value is a string set under its own key in one preference file. change copies the
 * stored set before editing, because Android forbids changing the set that getStringSet returns,
 * and adding a value twice keeps one copy. getAll returns the values sorted alphabetically.
 */
public class MiPushClient {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_client", Context.MODE_PRIVATE);
    }

    private static List<String> getAll(Context context, String kind) {
        return new ArrayList<String>(new TreeSet<String>(prefs(context).getStringSet(kind, new HashSet<String>())));
    }

    private static void change(Context context, String kind, String value, boolean add) {
        Set<String> values = new HashSet<String>(prefs(context).getStringSet(kind, new HashSet<String>()));
        if (add) {
            values.add(value);
        } else {
            values.remove(value);
        }
        prefs(context).edit().putStringSet(kind, values).commit();
    }

    public static List<String> getAllUserAccount(Context context) {
        return getAll(context, "account");
    }

    public static List<String> getAllAlias(Context context) {
        return getAll(context, "alias");
    }

    public static List<String> getAllTopic(Context context) {
        return getAll(context, "topic");
    }

    public static void setUserAccount(Context context, String account, String category) {
        change(context, "account", account, true);
    }

    public static void unsetUserAccount(Context context, String account, String category) {
        change(context, "account", account, false);
    }

    public static void setAlias(Context context, String alias, String category) {
        change(context, "alias", alias, true);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        change(context, "alias", alias, false);
    }

    public static void subscribe(Context context, String topic, String category) {
        change(context, "topic", topic, true);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        change(context, "topic", topic, false);
    }

    public static void clearNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static void disablePush(Context context) {
        prefs(context).edit().putBoolean("disabled", true).commit();
    }

    public static void enablePush(Context context) {
        prefs(context).edit().putBoolean("disabled", false).commit();
    }
}
