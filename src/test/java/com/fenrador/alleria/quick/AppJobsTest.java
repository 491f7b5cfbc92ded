/*
 * Robolectric tests that start the app through GameRun and drive QuickPlatformSDK as the game
 * does, with _QdInvoke, _QdgetPlatformSetting and _QdsetPlatformSetting. Effects are read from
 * Android shadows: dialogs, started activities, notifications, the clipboard, toasts, shared
 * preferences and log lines, plus MiPushClient's account, alias and topic lists. Replies meant for
 * the game are read with GameRun.heard(), which runs the main looper first so that posted
 * callbacks have fired. Every test except the local notification one restarts the app, which also
 * resets MyPrivacyUtil's init and agreed flags.
 */
package com.fenrador.alleria.quick;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Privacy, push, stats log, clipboard, page, permissions, settings and local notification. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    /**
     * Role info for sdk.submitExt. Here userpname p1, roleSid 12, roleId 345 and roleName hero
     * give the account demo_p1, the aliases channel_demo and server_12, and the topics 12_Role345
     * and 12_hero.
     */
    private static final String ROLE = "{\"isFirst\":true,\"userpname\":\"p1\",\"serverId\":\"s1\","
            + "\"roleSid\":\"12\",\"roleId\":\"345\",\"roleName\":\"hero\"}";

    /**
     * The Robolectric application, whose preferences and system services are the ones the code
     * under test uses.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    @Test
    public void privacyAgreedIsStoredAndReported() {
        MyGameMainActivity activity = GameRun.start();
        QuickPlatformSDK sdk = GameRun.sdk();
        // start() cleared the agreed flag, so the game is still asked to show the dialog.
        assertEquals("true", sdk._QdgetPlatformSetting("app.needPopPrivacy"));

        sdk._QdInvoke("app.popPrivacy", "{}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        // The dialog text carries two links. The first opens QuickSDKConfig.protocolUrl and the
        // second opens privacyUrl, each as the data of a started activity.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertEquals(QuickSDKConfig.protocolUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        links[1].onClick(content);
        assertEquals(QuickSDKConfig.privacyUrl, shadowOf(activity).getNextStartedActivity().getDataString());

        // Agreeing sends popPrivacyFinish with 1, stores IsPrivacyAgreed in Cocos2dxPrefsFile and
        // turns app.needPopPrivacy to "false".
        dialog.findViewById(R.id.tv_agree).performClick();
        assertTrue(GameRun.heard().contains("commonCallback app.popPrivacyFinish 1 {}"));
        assertTrue(prefs("Cocos2dxPrefsFile").getBoolean("IsPrivacyAgreed", false));
        assertEquals("false", sdk._QdgetPlatformSetting("app.needPopPrivacy"));

        // Once agreement is stored, checkStartDialog passes true at once and opens no new dialog,
        // so the latest dialog is still the one above.
        final boolean[] skipped = {false};
        MyPrivacyUtil.checkStartDialog(activity, "", "", b -> skipped[0] = b);
        assertTrue(skipped[0]);
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void privacyDeclinedStoresNothing() {
        MyGameMainActivity activity = GameRun.start();
        // Starts as null so that a missing answer can be told apart from false.
        final Boolean[] answer = {null};
        MyPrivacyUtil.startDialog(activity, "", "", b -> answer[0] = b);

        // Declining answers false and writes no key at all, not even a false value.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(Boolean.FALSE, answer[0]);
        assertFalse(prefs("Cocos2dxPrefsFile").contains("IsPrivacyAgreed"));
        assertFalse(MyPrivacyUtil.isAgreed());
    }

    @Test
    public void firstRoleRegistersAccountAliasesAndTopicsAndLaterOnesBringThemInLine() {
        GameRun.start();
        QuickPlatformSDK sdk = GameRun.sdk();
        // A first role (isFirst true) registers the account, the aliases and the topics.
        sdk._QdInvoke("sdk.submitExt", ROLE);
        assertEquals(asList("demo_p1"), MiPushClient.getAllUserAccount(app));
        assertEquals(asList("channel_demo", "server_12"), MiPushClient.getAllAlias(app));
        assertEquals(asList("12_Role345", "12_hero"), MiPushClient.getAllTopic(app));

        // With isFirst false the topics stay as they were, even though roleSid differs.
        sdk._QdInvoke("sdk.submitExt", "{\"isFirst\":false,\"roleSid\":\"14\",\"roleId\":\"1\",\"roleName\":\"x\"}");
        assertEquals(asList("12_Role345", "12_hero"), MiPushClient.getAllTopic(app));

        // userpname becomes empty, roleSid 13 and roleId 7. The account falls back to server and
        // role id, demo_s1_7, and every list is replaced rather than extended.
        sdk._QdInvoke("sdk.submitExt", ROLE.replace("p1", "").replace("12", "13").replace("345", "7"));
        assertEquals(asList("demo_s1_7"), MiPushClient.getAllUserAccount(app));
        assertEquals(asList("channel_demo", "server_13"), MiPushClient.getAllAlias(app));
        assertEquals(asList("13_Role7", "13_hero"), MiPushClient.getAllTopic(app));
    }

    @Test
    public void pushTopicReplacesItsGroup() {
        GameRun.start();
        QuickPlatformSDK sdk = GameRun.sdk();
        // Topics are grouped by the text before the underscore. 12_guild replaces 12_old in group
        // 12, while 13_x is kept in its own group. sdk.regedPushTopic lists each topic followed by
        // a semicolon.
        for (String topic : new String[] {"12_old", "13_x", "12_guild"}) {
            sdk._QdInvoke("sdk.regPushTopic", "{\"topic\":\"" + topic + "\"}");
        }
        assertEquals(asList("12_guild", "13_x"), MiPushClient.getAllTopic(app));
        assertEquals("12_guild;13_x;", sdk._QdgetPlatformSetting("sdk.regedPushTopic"));

        // After these two calls only 13_x is left, so "12_" drops group 12 and registers nothing,
        // and the bare "guild" is not kept.
        sdk._QdInvoke("sdk.regPushTopic", "{\"topic\":\"12_\"}");
        sdk._QdInvoke("sdk.regPushTopic", "{\"topic\":\"guild\"}");
        assertEquals(asList("13_x"), MiPushClient.getAllTopic(app));
    }

    @Test
    public void pushIsClearedDisabledAndEnabled() {
        GameRun.start();
        QuickPlatformSDK sdk = GameRun.sdk();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts a notification under id 7 so that clearPush has something to remove.
        manager.notify(7, new Notification());

        sdk._QdInvoke("sdk.clearPush", "");
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        sdk._QdInvoke("sdk.disablePush", "");
        // The disabled flag lives in the mipush_client preferences. Each default is the opposite
        // of the expected value, so a missing key fails the check.
        assertTrue(prefs("mipush_client").getBoolean("disabled", false));
        sdk._QdInvoke("sdk.enablePush", "");
        assertFalse(prefs("mipush_client").getBoolean("disabled", true));
    }

    @Test
    public void statsLineIsBuiltOnlyForARealHardChannel() {
        GameRun.start();
        // Placeholders for channel, uid, IP, device and OS, with one empty field between them.
        String hdLog = "{\"params\":[\"login\",\"$$CH$$\",\"$$UID$$\",\"\",\"$$IP$$\",\"$$DEVICE$$\",\"$$OS$$\"]}";
        GameRun.sdk()._QdInvoke("sdk.sendHDLog", hdLog);
        // With no hardChannelId meta-data, no sendAlleRiaLog line is written.
        assertTrue(GameRun.messages("[GameSDK]").stream().noneMatch(m -> m.startsWith("sendAlleRiaLog")));

        // The meta-data is set before the second start() so that the new SDK reads it.
        GameRun.putMeta("hardChannelId", "1001");
        GameRun.start();
        GameRun.sdk()._QdsetPlatformSetting("game.cliIp", "192.0.2.1");
        GameRun.sdk()._QdInvoke("sdk.sendHDLog", hdLog);
        List<String> lines = GameRun.messages("[GameSDK]");
        String line = lines.get(lines.size() - 1);
        assertTrue(line.startsWith("sendAlleRiaLog ..."));
        // Field 0 is skipped. The rest are hardAppKey, "1.0", login, channel 1001 from the
        // meta-data, a single space each for the uid (no login yet) and for the empty param, the
        // IP from game.cliIp, brand_device(model), and "android" plus the release.
        String[] fields = line.substring("sendAlleRiaLog ...".length()).split(",");
        assertArrayEquals(new String[] {QuickSDKConfig.hardAppKey, "1.0", "login", "1001", " ", " ", "192.0.2.1",
                        Build.BRAND + "_" + Build.DEVICE + "(" + Build.MODEL + ")", "android " + Build.VERSION.RELEASE},
                Arrays.copyOfRange(fields, 1, fields.length));
    }

    @Test
    public void clipboardTakesTheTextWithOrWithoutAToast() {
        GameRun.start();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // copyToClipboard sets the clip and shows a toast built from the text.
        GameRun.sdk()._QdInvoke("sdk.copyToClipboard", "abc");
        assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功(abc)", ShadowToast.getTextOfLatestToast());

        // copyToClipboard2 sets the clip without a toast, so the count stays at 1.
        GameRun.sdk()._QdInvoke("sdk.copyToClipboard2", "def");
        assertEquals("def", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void pageIsOpened() {
        MyGameMainActivity activity = GameRun.start();
        // The url from the JSON becomes the data of the started activity.
        GameRun.sdk()._QdInvoke("sdk.qqActivity", "{\"url\":\"https://page.example/a\"}");

        assertEquals("https://page.example/a", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void permissionsAreAskedAndTheResultReported() {
        MyGameMainActivity activity = GameRun.start();
        QuickPlatformSDK sdk = GameRun.sdk();
        // A fresh app has none of the needed permissions granted.
        assertEquals("true", sdk._QdgetPlatformSetting("app.needReqPermissions"));

        sdk._QdInvoke("app.ReqPermissions", "{}");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request asks for exactly getNeedPermissionList(). Granting it on the shadow
        // application lets app.needReqPermissions read "false" afterwards.
        assertArrayEquals(QuickPlatformSDK.getNeedPermissionList(), request.requestedPermissions);
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // Replaying the recorded request code takes the REQ_PERMISSIONS branch, which calls
        // _QdonReqPermFinish and sends ReqPermissionsFinish with 1.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(GameRun.heard().contains("commonCallback app.ReqPermissionsFinish 1 {}"));
        assertEquals("false", sdk._QdgetPlatformSetting("app.needReqPermissions"));
    }

    @Test
    public void settingsAreReadBack() {
        GameRun.start();
        QuickPlatformSDK sdk = GameRun.sdk();
        sdk._QdsetPlatformSetting("app.oaid", "oaid-1");
        sdk._QdsetPlatformSetting("sdk.login_uid", "u9");
        sdk._QdsetPlatformSetting("sdk.login_uname", "n9");

        assertEquals("oaid-1", sdk._QdgetPlatformSetting("app.oaid"));
        assertEquals("u9", sdk._QdgetPlatformSetting("sdk.login_uid"));
        assertEquals("n9", sdk._QdgetPlatformSetting("sdk.login_uname"));
        assertEquals("com.fenrador.alleria.quick", sdk._QdgetPlatformSetting("sdk.package"));
        // An unknown key gives an empty string, not null.
        assertEquals("", sdk._QdgetPlatformSetting("no.such.key"));
    }

    @Test
    public void localNotificationOpensTheMainActivity() {
        // Built on its own, with no activity started.
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.localPushMessage("c", "t", "d");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The local notification is posted under id 1000, and its content intent opens
        // MyGameMainActivity.
        Notification notification = shadowOf(manager).getNotification(1000);
        assertEquals("t", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("d", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notification.getSmallIcon());
        assertEquals(MyGameMainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
