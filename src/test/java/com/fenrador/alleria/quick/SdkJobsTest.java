/*
 * Robolectric tests of how QuickPlatformSDK answers the game for init, login, logout, pay, role
 * info, exit, the toolbar and real-name checks. Sdk.init and User.login post their answers to the
 * main looper, so init() idles it, and tests fire QuickSDK's notifiers directly where the channel
 * would answer. Replies to the game come from GameRun.heard(), and the orders and calls passed to
 * QuickSDK come from its "QuickSDK"-tagged log lines.
 */
package com.fenrador.alleria.quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quicksdk.Extend;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** SDK init, login, logout and switch, pay, role info, exit, toolbar and real-name, from the game's calls. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {
    /**
     * Order JSON. With roleSid 12, roleId 345 and cpOrderId A1, the order shows gameRoleID
     * 12000345 and extrasParams 12|345|A1.
     */
    private static final String PAY = "{\"cpOrderId\":\"A1\",\"totalPrice\":6.0,\"goodsBid\":\"gold60\","
            + "\"productName\":\"Gold\",\"gameUserRoleId\":\"345\",\"gameUserRoleSid\":\"12\"}";

    private QuickPlatformSDK sdk;

    @Before
    public void start() {
        GameRun.start();
        sdk = GameRun.sdk();
    }

    /**
     * Sdk.init answers through a posted runnable, so the looper must run before the result exists.
     */
    private void init() {
        sdk._QdinitSDK();
        GameRun.idle();
    }

    private List<String> heardStarting(String prefix) {
        List<String> lines = new ArrayList<String>();
        for (String line : GameRun.heard()) {
            if (line.startsWith(prefix)) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * Returns the last QuickSDK-tagged log line, where Payment.pay and User.setGameRoleInfo log
     * what they were given.
     */
    private String order() {
        List<String> lines = GameRun.messages("QuickSDK");
        return lines.get(lines.size() - 1);
    }

    @Test
    public void initReportsSuccessToTheGame() {
        init();

        assertTrue(GameRun.heard().contains("initSDKCallback 1"));
        assertTrue(GameRun.heard().contains("commonCallback sdk.sdkInitBack 1 {\"status\" : \"1\"}"));
        assertEquals("1", sdk._QdgetPlatformSetting("sdk.sdkInitState"));
    }

    @Test
    public void initFailureGivesMinusOneAndMayBeRetried() {
        String appId = QuickSDKConfig.appId;
        // An empty appId makes Sdk.init fail. The finally block restores the static value even if
        // init throws, so later tests are unaffected.
        QuickSDKConfig.appId = "";
        try {
            init();
        } finally {
            QuickSDKConfig.appId = appId;
        }
        assertTrue(GameRun.heard().contains("initSDKCallback -1"));

        init();
        assertTrue(GameRun.heard().contains("initSDKCallback 1"));
    }

    @Test
    public void loginReportsTheAccountWithTokenAndChannel() throws Exception {
        init();
        sdk._QdopenLogin("");

        // The line reads "loginCallback state name uid token". User.login names the guest "guest_"
        // plus uid, and the token JSON has no spaces, so splitting on spaces keeps it whole.
        String[] parts = heardStarting("loginCallback").get(0).split(" ");
        assertEquals("1", parts[1]);
        assertEquals("guest_" + parts[3], parts[2]);
        JSONObject token = new JSONObject(parts[4]);
        assertFalse(token.getString("verify_token").isEmpty());
        assertEquals("quick", token.getString("channel"));
        assertEquals(parts[3], sdk._QdgetPlatformSetting("sdk.login_uid"));
    }

    @Test
    public void loginBeforeInitEndedIsReplayedByTheFirstOpenLogin() {
        // Without idling, the login arrives before init has answered. It is held back and replayed
        // exactly once by the first _QdopenLogin.
        sdk._QdinitSDK();
        QuickSDK.getInstance().getLoginNotifier().onSuccess(new UserInfo("u1", "n1", "t1"));
        assertTrue(heardStarting("loginCallback").isEmpty());

        sdk._QdopenLogin("");
        List<String> logins = heardStarting("loginCallback");
        assertEquals(1, logins.size());
        assertTrue(logins.get(0).startsWith("loginCallback 1 n1 u1 {\"verify_token\":\"t1\",\"channel\":\"quick\"}"));
    }

    @Test
    public void loginFailureGivesMinusOne() {
        init();
        // A failed login is reported as -1, and the login state becomes -1.
        QuickSDK.getInstance().getLoginNotifier().onFailed("-1", "refused");

        assertTrue(heardStarting("loginCallback").get(0).startsWith("loginCallback -1"));
        assertEquals(-1, sdk._QdgetLoginState(""));
    }

    @Test
    public void logoutAndAccountSwitchAreReportedAsLogout() {
        init();
        // The idle lets the posted login finish before logging out.
        sdk._QdopenLogin("");
        GameRun.idle();
        sdk._Qdlogout("");
        assertEquals(1, heardStarting("logoutCallback 0").size());
        assertEquals(0, sdk._QdgetLoginState(""));
        // Logging out also hides the toolbar with function 104.
        assertTrue(GameRun.messages("QuickSDK").contains("callFunction 104"));

        // An account switch is reported to the game as a logout too, so there are now two logout
        // lines.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("u2", "n2", "t2"));
        assertEquals(2, heardStarting("logoutCallback 0").size());
    }

    @Test
    public void payIsAnsweredUnpaidWithRoleIdAndExtras() {
        init();
        sdk._QdopenPay(PAY);

        // Payment.pay answers through onFailed, which the game hears as payCallback -1 with
        // payState -1.
        assertTrue(GameRun.heard().contains("payCallback -1 {\"payState\":-1}"));
        assertTrue(order().contains("gameRoleID=12000345"));
        assertTrue(order().contains("extrasParams=12|345|A1"));
        assertTrue(order().contains("goodsID=gold60"));
    }

    @Test
    public void channelGoodsIdComesFromOrderExt1ElsePackageAndPrice() {
        init();
        // isUseChGoods is set after init and still applies, so it is read at pay time.
        GameRun.putMeta("isUseChGoods", "true");

        sdk._QdopenPay(PAY);
        // Without orderExt1, the goods id is the package plus the price. Here 6.0 gives "6" and
        // 6.5 gives "6.5". The trailing comma checks that the id ends there.
        assertTrue(order().contains("goodsID=com.fenrador.alleria.quick.6,"));
        sdk._QdopenPay(PAY.replace("6.0", "6.5"));
        assertTrue(order().contains("goodsID=com.fenrador.alleria.quick.6.5,"));
        sdk._QdopenPay(PAY.replace("{", "{\"orderExt1\":\"ch.gold\","));
        assertTrue(order().contains("goodsID=ch.gold,"));
    }

    @Test
    public void paidReportsTheGamesGoodsBidAndCancelReportsNothing() throws Exception {
        init();
        GameRun.putMeta("isUseChGoods", "true");
        sdk._QdopenPay(PAY);
        int answers = heardStarting("payCallback").size();

        // A cancel sends the game nothing, so the count of pay lines is unchanged.
        QuickSDK.getInstance().getPayNotifier().onCancel("A1");
        assertEquals(answers, heardStarting("payCallback").size());

        // A success with extras 12|345|A1 reports the game's own goodsBid, gold60, not the channel
        // goods id used for the order.
        QuickSDK.getInstance().getPayNotifier().onSuccess("sdk-1", "A1", "12|345|A1");
        List<String> pays = heardStarting("payCallback 1 ");
        assertEquals(1, pays.size());
        JSONObject paid = new JSONObject(pays.get(0).substring("payCallback 1 ".length()));
        assertEquals("gold60", paid.getString("goodsBid"));
    }

    @Test
    public void roleInfoIsSubmittedWithTheFullRoleId() {
        // sub_type 1 passes isCreate true to setGameRoleInfo; no init is needed for this.
        sdk._QdInvoke("sdk.submitExt", "{\"sub_type\":1,\"roleId\":\"345\",\"roleSid\":\"12\",\"roleName\":\"hero\"}");

        String role = order();
        assertTrue(role.startsWith("setGameRoleInfo true "));
        assertTrue(role.contains("gameRoleID=12000345"));
        assertTrue(role.contains("gameRoleName=hero"));
    }

    @Test
    public void queryExitAnswersTheGame() {
        init();
        // Sdk.exit confirms at once, and the game hears queryExitCallback with 0.
        sdk._QdInvoke("sdk.queryExit", "");

        assertTrue(GameRun.heard().contains("commonCallback sdk.queryExitCallback 0 {}"));
    }

    @Test
    public void toolbarIsShownAndHidden() {
        // Show is function 103 and hide is 104. They are the first QuickSDK lines because nothing
        // else logs under that tag in this test.
        sdk._QdInvoke("sdk.showFloat", "");
        sdk._QdInvoke("sdk.hideFloat", "");

        assertEquals("callFunction 103", GameRun.messages("QuickSDK").get(0));
        assertEquals("callFunction 104", GameRun.messages("QuickSDK").get(1));
    }

    @Test
    public void realNameAgeSetsAntiAddictionStatus() {
        // Extend answers age 0 and realName false by default. That gives antiStatus 0, isRealName
        // false and realNameOnFinish with age 0.
        sdk.verifyRealName();
        assertTrue(GameRun.heard().contains("commonCallback sdk.realNameOnFinish 0 {\"age\":0}"));
        assertEquals("0", sdk._QdgetPlatformSetting("sdk.antiStatus"));
        assertEquals("false", sdk._QdgetPlatformSetting("sdk.isRealName"));

        // Age 20 with a real name gives antiStatus 1, and age 16 gives 2. Each check idles first
        // so the posted result is applied. The finally block resets the shared Extend instance for
        // later tests.
        try {
            Extend.getInstance().setRealNameInfo(20, true);
            sdk.verifyRealName();
            GameRun.idle();
            assertEquals("1", sdk._QdgetPlatformSetting("sdk.antiStatus"));
            assertEquals("true", sdk._QdgetPlatformSetting("sdk.isRealName"));
            assertEquals("20", sdk._QdgetPlatformSetting("sdk.getUserAge"));

            Extend.getInstance().setRealNameInfo(16, true);
            sdk.verifyRealName();
            GameRun.idle();
            assertEquals("2", sdk._QdgetPlatformSetting("sdk.antiStatus"));
        } finally {
            Extend.getInstance().setRealNameInfo(0, false);
        }
    }
}
