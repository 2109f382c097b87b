/*
 * Drives MainActivity under Robolectric the way a user would, tapping its buttons and the dialogs
 * they open. A GameServer listening on the configured port answers the HTTP calls, and
 * WancmsSDKManager supplies sign-in, billing and the float view. Each test starts from cleared
 * singletons and a new server, and registers listeners that turn every callback into one string in
 * events. Tests then assert on that list, on toasts and logs, and on the users, orders and roles
 * the server recorded. Some results arrive asynchronously, so they are awaited with waitFor, which
 * pumps the main looper while polling.
 */
package com.almevio.lihuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.almevio.lihuo.Util.UConstants;
import com.almevio.lihuo.domain.UserInfo;
import com.wancms.sdk.domain.LogincallBack;

import gameserver.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The jobs run as a user runs them: MainActivity against the game-server and SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * CopyOnWriteArrayList lets callbacks append from any thread while the test thread reads the
     * list without locking.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private GameServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WsdkManger wsdk;

    @Before
    public void setUp() throws Exception {
        // Clears any instances left by an earlier test, so none tied to that test's activity is
        // reused here.
        resetSingletons();
        // Created before the activity, so the port is listening before any request. GameServer
        // reads src/main/assets/config.properties relative to the working directory, so the tests
        // must run from the project root.
        server = new GameServer();
        // setup() takes the activity through create, start and resume before the test touches it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        wsdk = WsdkManger.getInstance(activity);
        // Each listener records one event string per callback. The pay onCancel and the logout
        // onFailed record nothing, so a test waiting on events never sees those.
        wsdk.setLoginLinstener(new WsdkManger.LoginLinstener() {
            public void onSuccess(UserInfo userInfo) { events.add("login ok " + userInfo.getUserId()); }
            public void onFailed(String msg) { events.add("login failed " + msg); }
        });
        wsdk.setSwitchUserLinstener(new WsdkManger.SwitchUserLinstener() {
            public void onSuccess(UserInfo userInfo) { events.add("switch ok " + userInfo.getUserId()); }
            public void onFailed() { events.add("switch failed"); }
        });
        wsdk.setPayLinstener(new WsdkManger.PayLinstener() {
            public void onSuccess(String orderid) { events.add("pay ok " + orderid); }
            public void onFailed(String orderid) { events.add("pay failed " + orderid); }
            public void onCancel(String orderid) { }
        });
        wsdk.setLoginOutLinstener(new WsdkManger.LoginOutLinstener() {
            public void onSuccess() { events.add("logout ok"); }
            public void onFailed() { }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Releases the port so the next test's GameServer can bind it. Skipping this would make
        // the next constructor fail.
        server.stop();
        resetSingletons();
    }

    /**
     * Sets the private static singleton fields of WsdkManger and WancmsSDKManager to null, so the
     * next getInstance builds a fresh one. The class and field names are plain strings, so a
     * rename breaks this only at run time, with NoSuchFieldException or ClassNotFoundException.
     * WancmsSDKManager.paid is not reset here.
     */
    private static void resetSingletons() throws Exception {
        for (String[] s : new String[][] {{"com.almevio.lihuo.WsdkManger", "wsdkManger"},
                {"com.wancms.sdk.WancmsSDKManager", "instance"}}) {
            java.lang.reflect.Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /**
     * Each round runs pending main-looper tasks, then sleeps 20 ms. After 250 rounds, about 5 s
     * plus idle time, it fails and prints the events seen so far if the condition is still false.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out, events: " + events, done.getAsBoolean());
    }

    /**
     * Waits only until there is at least one event. A test that already holds events must first
     * wait for a higher count, or it would read an older event.
     */
    private String lastEvent() throws InterruptedException {
        waitFor(() -> !events.isEmpty());
        return events.get(events.size() - 1);
    }

    /**
     * Idles the main looper after the click, so posted UI work, such as showing a dialog, has run
     * before the test looks for it.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Relies on the sign-in dialog's custom view being the EditText itself. It does not wait for
     * the result, so callers follow it with lastEvent or waitFor.
     */
    private void signIn(String name) {
        tap(R.id.Wsd_login);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The SDK's float view: the view added after the layout. */
    private View floatView() {
        // Child 0 of the content view is the activity's own layout. getChildAt(1) gives null when
        // no float view is attached, which the logout test relies on.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
    }

    @Test
    public void start() {
        // isShown also requires every ancestor to be visible and attached, so this checks that the
        // whole layout is on screen.
        for (int id : new int[] {R.id.Wsdk_edit, R.id.Wsd_login, R.id.Wsdk_charge, R.id.Wsdk_role}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // Both values come from the config.properties asset, so changing that file changes these
        // expectations.
        assertEquals("1001", UConstants.getGameInfo().getGameid());
        assertEquals("wancms", UConstants.getChannelInfo().getChannelName());
        assertTrue(floatView().isShown());
    }

    @Test
    public void login() throws Exception {
        signIn("alice");
        String event = lastEvent();
        // The expected id is the one GameServer assigned to alice, read back from its users map,
        // so the test does not depend on the counter's starting value.
        assertEquals("login ok " + server.users.get("alice"), event);
    }

    @Test
    public void loginRefusedOrServerDown() throws Exception {
        // Calls sumbitLogin directly, because the dialog itself rejects an empty name before any
        // request is sent. The second argument picks the listener: 0 here reports through the
        // login listener, and 1 in switchUserCheck reports through the switch-user one.
        LogincallBack empty = new LogincallBack();
        empty.username = "";
        wsdk.sumbitLogin(empty, 0);
        // This message is GameServer's refusal text, which WsdkLogin passes through unchanged.
        assertEquals("login failed 用户名为空", lastEvent());
        assertEquals("用户名为空", ShadowToast.getTextOfLatestToast());

        // With the server stopped, post returns "0". The listener is expected to get 网络请求出错 while
        // the toast shows the raw "0".
        server.stop();
        signIn("alice");
        // Waits for the second event, because lastEvent alone would return the first one at once.
        waitFor(() -> events.size() == 2);
        assertEquals("login failed 网络请求出错", lastEvent());
        assertEquals("0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchUserCheck() throws Exception {
        LogincallBack bob = new LogincallBack();
        bob.username = "bob";
        wsdk.sumbitLogin(bob, 1);
        String event = lastEvent();
        assertEquals("switch ok " + server.users.get("bob"), event);
    }

    @Test
    public void payOpensSdkWithServerOrderAndBillingAnswersUnpaid() throws Exception {
        ((EditText) activity.findViewById(R.id.Wsdk_edit)).setText("6");
        tap(R.id.Wsdk_charge);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Takes the only order the server recorded. Its id is issued by the server, and the pay
        // screen's message must contain it.
        String orderid = server.orders.keySet().iterator().next();
        Map<String, String> order = server.orders.get(orderid);
        assertEquals("6", order.get("amount"));
        // The stored form keys match PayInfor's field names, because GetDataImpl.post names each
        // key after its field.
        assertEquals("商品名称", order.get("goodsName"));
        AlertDialog payScreen = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(payScreen).getMessage().toString().contains(orderid));
        // WancmsSDKManager.paid is false, so confirming answers unpaid and the failure event
        // follows. paid is static and resetSingletons leaves it alone, so a test that sets it must
        // restore it.
        payScreen.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("pay failed 1", lastEvent());
    }

    @Test
    public void payRefusedEmptyFieldOrServerDown() throws Exception {
        ((EditText) activity.findViewById(R.id.Wsdk_edit)).setText("abc");
        tap(R.id.Wsdk_charge);
        assertEquals("pay failed 1", lastEvent());
        assertEquals("金额无效", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders.isEmpty());

        ((EditText) activity.findViewById(R.id.Wsdk_edit)).setText("");
        tap(R.id.Wsdk_charge);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("1", server.orders.values().iterator().next().get("amount"));

        // Clears the earlier pay screen, so the assertNull below sees only dialogs opened after
        // the server stops.
        ShadowAlertDialog.reset();
        server.stop();
        tap(R.id.Wsdk_charge);
        // events already holds the "abc" failure, so this waits for a second event.
        waitFor(() -> events.size() == 2);
        assertEquals("获取订单号失败。", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutListenersLoginAndPayOnlyLog() {
        // With no listeners, the login and pay taps must open no dialog and must not throw.
        // Exactly two entries are expected under the Wsdk tag.
        wsdk.setLoginLinstener(null);
        wsdk.setPayLinstener(null);
        tap(R.id.Wsd_login);
        tap(R.id.Wsdk_charge);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, ShadowLog.getLogsForTag("Wsdk").size());
    }

    @Test
    public void roleUpload() throws Exception {
        tap(R.id.Wsdk_role);
        // Waits until the server has filed the role under roleId "1".
        waitFor(() -> server.roles.containsKey("1"));
        Map<String, String> role = server.roles.get("1");
        assertEquals("角色名", role.get("roleName"));
        // A count of 17 means every RoleInfo field was non-null and posted. Adding a field, or
        // leaving one null, changes the count.
        assertEquals(17, role.size());
        // This is the line setRoleDate writes. It checks the five values passed to the SDK, in
        // order: role id, name, level, server id and server name.
        assertEquals("role: 1,角色名,1,1,服务器名称", ShadowLog.getLogsForTag("WancmsSDK").get(0).msg);
    }

    @Test
    public void floatViewLogout() throws Exception {
        // A pause and resume must not add a second float view. The assertion below checks that the
        // content view has no third child.
        controller.pause().resume();
        floatView().performClick();
        assertEquals("logout ok", lastEvent());
        assertNull("a single float view", ((ViewGroup) floatView().getParent()).getChildAt(2));
    }

    @Test
    public void restart() {
        wsdk.onRestart(activity);
        // get(0) assumes this is the test's first WancmsSDK log line, so an earlier SDK log would
        // break the check.
        assertEquals("SDK service restarted", ShadowLog.getLogsForTag("WancmsSDK").get(0).msg);
    }

    @Test
    public void exitDialog() throws Exception {
        // showExitDialod returns 1, and confirming its dialog must finish the activity.
        assertEquals(1, wsdk.showExitDialod(activity));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // After the singletons are cleared, a freshly built WsdkManger must still show the dialog
        // and return 1.
        resetSingletons();
        assertEquals(1, WsdkManger.getInstance(activity).showExitDialod(activity));
    }

    @Test
    public void logout() {
        assertNotNull(floatView());
        // LoginOut must remove the float view, leaving only the layout under the content view.
        wsdk.LoginOut(activity);
        assertNull(floatView());
    }
}
