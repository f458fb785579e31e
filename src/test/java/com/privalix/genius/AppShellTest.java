/*
 * Drives the app from its launch through the WebView page's bridge calls under Robolectric. Before
 * each test, launch resets the BleModule singleton by reflection, sets a token and sets up
 * MainActivity. It takes the two activities MainActivity starts for a result in order, the
 * permission request and then WebActivity, and builds WebActivity from the captured intent. Tests
 * call nativeBridge methods directly, as the page would, and read the page's answers back from the
 * WebView's last evaluated JavaScript through lastEvent. Bluetooth tests use a virtual advertising
 * cube and advance the main looper by fixed times with run; the login test swaps RxJava's
 * computation scheduler and restores it in finally.
 */
package com.privalix.genius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.brirevan.chat.ChatShareActivity;
import com.brirevan.setting.AuthCenterActivity;
import com.priretia.main.activity.LoginActivity;
import com.priretia.mvvmhabit.data.MyRepository;
import com.priretia.mvvmhabit.entity.LocalUserInfoEntity;
import com.priretia.mvvmhabit.entity.UserInfoEntity;
import com.privalix.BleScanActivity;
import com.privalix.bluetooth.BleModule;
import com.privalix.ota.OtaBridge;
import com.priretia.mvvmhabit.game.GM;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import standin.account.AccountServer;
import standin.ble.VirtualDevice;

/** The app's start and the page's side of the GanJS bridge, on the activities the launch creates. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    /**
     * MainActivity's controller, kept so tests can deliver new intents and activity results to it.
     */
    private ActivityController<MainActivity> main;
    /**
     * The first activity MainActivity starts for a result: the platform's runtime-permission
     * request.
     */
    private ShadowActivity.IntentForResult permissionAsk;
    /**
     * The second one, WebActivity's start, whose intent tests reuse to build further web screens.
     */
    private ShadowActivity.IntentForResult webStart;
    private ActivityController<WebActivity> webController;
    private WebActivity web;

    @Before
    public void launch() throws Exception {
        // bleModule is a static singleton; clearing it keeps module state from an earlier test in
        // the same JVM from carrying over to this launch's activities.
        Field instance = BleModule.class.getDeclaredField("bleModule");
        instance.setAccessible(true);
        instance.set(null, null);
        // The tests below expect exactly this token: appended to asset routes and returned by
        // getToken; with a token set, the web screen starts without opening the login screen,
        // unlike the signed-out test.
        GM.setToken("page-token");
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // getNextStartedActivityForResult consumes started activities one at a time, so the
        // permission request must be taken before the web screen's start.
        permissionAsk = shadowOf(main.get()).getNextStartedActivityForResult();
        webStart = shadowOf(main.get()).getNextStartedActivityForResult();
        webController = Robolectric.buildActivity(WebActivity.class, webStart.intent).setup();
        web = webController.get();
    }

    @After
    public void logout() {
        GM.logout();
    }

    /** The argument of the last window.GanEvent call, as the page parses it. */
    private JSONObject lastEvent(String name) throws Exception {
        // The script has the form javascript:window.GanEvent('name', <quoted string>); the prefix
        // is checked and the final ")" dropped, leaving the JavaScript string literal.
        String js = shadowOf(web.webView).getLastEvaluatedJavascript();
        String prefix = "javascript:window.GanEvent('" + name + "', ";
        assertTrue(js, js.startsWith(prefix));
        String quoted = js.substring(prefix.length(), js.length() - 1);
        // Wrapping the literal as the value of v lets JSONObject unescape it; for a script ending
        // in , "{\"token\":\"t\"}") the value read is {"token":"t"}, which is then parsed as the
        // event object.
        return new JSONObject(new JSONObject("{\"v\":" + quoted + "}").getString("v"));
    }

    @Test
    public void launchLoadsThePageAndLeavingTheWebScreenEndsTheApp() throws Exception {
        // The web screen is started for a result with request code 99999, and the launch also
        // turns Bluetooth on and asks for permissions through the platform's permission intent.
        assertEquals(WebActivity.class.getName(), webStart.intent.getComponent().getClassName());
        assertEquals(99999, webStart.requestCode);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", permissionAsk.intent.getAction());

        ShadowWebView page = shadowOf(web.webView);
        assertEquals("https://xtc.smartcubing.com/assets/index.html", page.getLastLoadedUrl());
        // The bridge object is registered under the name GanJS, so direct calls on nativeBridge
        // are the same calls the page's GanJS makes.
        assertSame(web.nativeBridge, page.getJavascriptInterface("GanJS"));
        Uri url = Uri.parse("https://xtc.smartcubing.com/assets/index.html");
        // A minimal request for the page's own URL; the WebViewClient answers it locally, with a
        // wildcard CORS header and page code that calls window.GanEvent.
        WebResourceResponse asset = page.getWebViewClient().shouldInterceptRequest(web.webView, new WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        assertEquals("*", asset.getResponseHeaders().get("Access-Control-Allow-Origin"));
        assertTrue(read(asset.getData()).contains("window.GanEvent"));

        // a shared card opened on the watch reaches MainActivity's XTC callback
        main.newIntent(new Intent().putExtra("_brirevan_share_kind", "show"));
        // The only visible effect checked is a log line starting with onReq under the MainActivity
        // tag.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.startsWith("onReq")));

        // exit finishes WebActivity; Robolectric does not return the result by itself, so the
        // cancelled result is handed to MainActivity, which then finishes.
        web.nativeBridge.exit();
        assertTrue(web.isFinishing());
        shadowOf(main.get()).receiveResult(webStart.intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.get().isFinishing());
    }

    /**
     * Runs a bridge call on a separate thread named JavaBridge, as the WebView does, so calls that
     * post their UI work to the main thread are exercised that way. The thread is joined before
     * the looper is idled, so its posts have run. An exception on the thread is captured by the
     * handler and rethrown here, since otherwise it would not fail the test.
     */
    private static void onBridgeThread(Runnable call) throws Throwable {
        // A one-element array so the handler lambda can store the failure.
        Throwable[] failure = new Throwable[1];
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /**
     * Drains the asset stream into memory and decodes it as UTF-8.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString("UTF-8");
    }

    @Test
    public void screenNavigationAndInformationCalls() throws Throwable {
        web.nativeBridge.toast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        web.nativeBridge.keep_screen_on();
        // The flag lives in the window's attributes; the masked value is nonzero while on, and
        // keep_screen_off clears it back to zero.
        assertTrue((web.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        web.nativeBridge.keep_screen_off("x");
        assertEquals(0, web.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // the page calls in on the WebView's JavaBridge thread
        View loading = web.findViewById(R.id.tv_loading);
        onBridgeThread(web.nativeBridge::loadingStart);
        // Visibility is read after onBridgeThread idled the looper, so the posted change is
        // already applied.
        assertEquals(View.VISIBLE, loading.getVisibility());
        onBridgeThread(web.nativeBridge::loadingStop);
        assertEquals(View.GONE, loading.getVisibility());

        ShadowWebView page = shadowOf(web.webView);
        // appRoute's key is aoute as it stands. An https route under the asset host gets
        // ?token=page-token appended; other hosts, and the asset host over plain http, are loaded
        // unchanged.
        web.nativeBridge.appRoute("{\"aoute\":\"https://xtc.smartcubing.com/assets/help.html\",\"type\":0,\"data\":{\"screen\":\"help\"}}");
        // Loading is posted to the main thread, so the looper is idled before the last URL is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://xtc.smartcubing.com/assets/help.html?token=page-token", page.getLastLoadedUrl());
        web.nativeBridge.appRoute("{\"aoute\":\"https://example.org/a\",\"type\":0,\"data\":{\"screen\":\"a\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.org/a", page.getLastLoadedUrl());
        // the token goes in clear only to the app's own assets, which never leave the device
        web.nativeBridge.appRoute("{\"aoute\":\"http://xtc.smartcubing.com/help.html\",\"type\":0,\"data\":{\"screen\":\"help\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://xtc.smartcubing.com/help.html", page.getLastLoadedUrl());
        // setCanGoBack makes the shadow report history, so goBack reaches the WebView's goBack
        // exactly once.
        page.setCanGoBack(true);
        web.nativeBridge.goBack("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.getGoBackInvocations());
        // forbidBack sets forbiddenSwipeBack on the activity's WebView, read here directly.
        web.nativeBridge.forbidBack(true);
        assertTrue(web.webView.forbiddenSwipeBack);

        // Synchronous answers: the app version, the ANDROID_ID written just above, the help host,
        // and the token set in launch.
        assertEquals("1.0.27", web.nativeBridge.get_version());
        android.provider.Settings.Secure.putString(web.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "0123abcd");
        assertEquals("0123abcd", web.nativeBridge.get_device_id());
        assertEquals("https://xtc.smartcubing.com/assets/", web.nativeBridge.get_help_host());
        assertEquals("page-token", web.nativeBridge.getToken("/api"));
        // Only the presence of a model key in the system info JSON is checked.
        assertTrue(new JSONObject(web.nativeBridge.get_system_info()).has("model"));

        // on mobile data the web screen says so when it starts
        ConnectivityManager cm = (ConnectivityManager) web.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network; get_network_type reports it as 0, and reports -1 once no
        // network is active.
        NetworkInfo mobile = org.robolectric.shadows.ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(mobile);
        assertEquals(0, web.nativeBridge.get_network_type());
        assertTrue(web.nativeBridge.is_network_connected());
        assertFalse(web.nativeBridge.is_mobile_traffic_disabled());
        // A fresh web screen built while on mobile data shows the toast on start; its text is
        // compared literally.
        Robolectric.buildActivity(WebActivity.class, webStart.intent).setup();
        assertEquals("当前正在使用手机流量访问", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(-1, web.nativeBridge.get_network_type());
        assertFalse(web.nativeBridge.is_network_connected());
    }

    @Test
    public void httpProxyPassesHeadersAndWrapsFailures() throws Exception {
        // MockWebServer answers queued responses in order: first a 200 with a JSON body, then a
        // 404.
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"ok\":1}"));
            server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            String url = server.url("/api").toString();
            // Each header string is split at its colon into name and value; "bad" has no colon and
            // the call still succeeds. The bridge adds X-APP-VERSION and X-DEVICE-TYPE itself.
            assertEquals("{\"ok\":1}", web.nativeBridge.http_get(url, new String[]{"X-Page:one", "bad"}));
            RecordedRequest got = server.takeRequest();
            assertEquals("one", got.getHeader("X-Page"));
            assertEquals("1.0.27", got.getHeader("X-APP-VERSION"));
            assertEquals(android.os.Build.MODEL, got.getHeader("X-DEVICE-TYPE"));
            // The 404 does not come back as its body but as a JSON object with code 500, while the
            // posted body still reaches the server.
            assertEquals(500, new JSONObject(web.nativeBridge.http_post(url, "{\"a\":1}", new String[0])).getInt("code"));
            assertEquals("{\"a\":1}", server.takeRequest().getBody().readUtf8());
            // After shutdown the connection itself fails, and that failure is wrapped the same
            // way, with code 500.
            server.shutdown();
            assertEquals(500, new JSONObject(web.nativeBridge.http_get(url, new String[0])).getInt("code"));
        }
    }

    @Test
    public void xtcLoginAndShareReachTheWatchAndAnswerThePage() throws Exception {
        // With the auth host's package installed, the test plays the host: it builds
        // AuthCenterActivity from xtc_login's intent, presses allow, and hands the host's reply to
        // the web screen as a new intent.
        shadowOf(web.getPackageManager()).installPackage(AuthCenterActivity.packageInfo(1));
        web.nativeBridge.xtc_login();
        Intent request = shadowOf(web).getNextStartedActivity();
        AuthCenterActivity host = Robolectric.buildActivity(AuthCenterActivity.class, request).setup().get();
        host.allow.performClick();
        webController.newIntent(shadowOf(host).getNextStartedActivity());
        JSONObject success = lastEvent("onAuthSuccess");
        assertEquals("xtc", success.getString("name"));
        // Only the code's length of 32 characters is checked, not its value.
        assertEquals(32, success.getString("code").length());

        shadowOf(web.getPackageManager()).installPackage(ChatShareActivity.packageInfo(1));
        // The image goes in as a data URL; the resulting share intent is checked for the chat
        // package and the fixed description text.
        web.nativeBridge.xtc_share("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        Intent share = shadowOf(web).getNextStartedActivity();
        assertEquals(com.brirevan.shareapi.share.manager.ShareMessageManager.CHAT_PACKAGE, share.getPackage());
        assertEquals("我的复原成绩很赞哦,快来挑战!", share.getStringExtra(com.brirevan.shareapi.share.shareobject.XTCShareMessage.KEY_DESCRIPTION));
    }

    /**
     * Advances the main looper's clock by ms, running everything posted up to then, delayed posts
     * included.
     */
    private static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void bleAndCubeCallsReachTheDeviceAndAnswerThePage() throws Exception {
        // Before any cube data arrives, the facelets string is empty.
        assertEquals("", web.nativeBridge.cube_get_facelets());
        // with no device connected: no current device, and no update starts
        web.nativeBridge.ble_current_device();
        assertEquals(0, lastEvent("ble_current_device").getJSONObject("data").length());
        web.nativeBridge.ble_ota("{\"uri\":\"\",\"fileName\":\"fw.zip\",\"type\":1}");
        // An update requested with no connected device leaves otaBridge unset.
        assertEquals(null, web.nativeBridge.otaBridge);
        // The radio is set up before the cube is created and advertised, so the scan that follows
        // can find it.
        VirtualDevice.setUpRadio(web.getApplication());
        VirtualDevice cube = new VirtualDevice(VirtualDevice.Kind.CUBE, "C0:FF:EE:00:00:01").advertise();
        assertTrue(web.nativeBridge.ble_has_permission());
        web.nativeBridge.ble_scan_start();
        // 1600 ms of looper time lets the scan report the advertising cube; the 1000 ms below
        // covers the connection.
        run(1600);
        assertEquals(cube.address, lastEvent("onScanFound").getString("address"));
        assertTrue(web.nativeBridge.ble_connect(cube.address));
        run(1000);
        assertEquals(0, lastEvent("onConnect").getInt("errorCode"));
        assertTrue(web.nativeBridge.ble_is_connected());
        web.nativeBridge.ble_current_device();
        assertEquals(cube.address, lastEvent("ble_current_device").getJSONObject("data").getString("macAddress"));

        // A move made on the cube arrives as a notification and reaches the page as
        // onReceiveJSONData; the bridge's own cube_move R' then undoes it, so both the return
        // value and the cube_is_solved event say solved.
        cube.move("R");
        run(100);
        assertTrue(lastEvent("onReceiveJSONData").has("data"));
        assertFalse(web.nativeBridge.cube_is_solved());
        web.nativeBridge.cube_move("R'");
        assertTrue(web.nativeBridge.cube_is_solved());
        assertEquals(true, lastEvent("cube_is_solved").get("data"));
        String facelets = web.nativeBridge.cube_get_facelets();
        // A facelet string has 54 characters, one per sticker of six 3x3 faces, and the same
        // string is also sent as an event.
        assertEquals(54, facelets.length());
        assertEquals(facelets, lastEvent("cube_get_facelets").getString("data"));
        web.nativeBridge.cube_get_battery();
        run(100);
        // The cube records every command written to it, so a nonempty list shows the battery
        // request was sent.
        assertTrue(cube.commands.size() > 0);

        // the firmware file must stay in Downloads; a good one reaches the type-1 updater
        web.nativeBridge.ble_ota("{\"uri\":\"\",\"fileName\":\"../escape.zip\",\"type\":1}");
        assertEquals(null, web.nativeBridge.otaBridge);
        // An external storage directory and all-files access are set up before the valid request.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated");
        shadowOf(web.getPackageManager()).setPackagesForUid(web.getApplicationInfo().uid, web.getPackageName());
        android.app.AppOpsManager ops = web.getSystemService(android.app.AppOpsManager.class);
        shadowOf(ops).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, web.getApplicationInfo().uid,
                web.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        // type 1 yields an OtaBridge and type 2 an Ota66Bridge; a later type-1 request replaces
        // the type-2 bridge.
        web.nativeBridge.ble_ota("{\"uri\":\"\",\"fileName\":\"fw.zip\",\"type\":1}");
        assertTrue(web.nativeBridge.otaBridge instanceof OtaBridge);
        web.nativeBridge.ble_ota("{\"uri\":\"\",\"fileName\":\"fw.zip\",\"type\":2}");
        assertTrue(web.nativeBridge.otaBridge instanceof com.ota66.sdk.Ota66Bridge);
        web.nativeBridge.ble_ota("{\"uri\":\"\",\"fileName\":\"fw.zip\",\"type\":1}");
        assertFalse(web.nativeBridge.otaBridge instanceof com.ota66.sdk.Ota66Bridge);

        // ble_show_scan opens the native scan screen.
        web.nativeBridge.ble_show_scan("");
        assertEquals(BleScanActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        // With an empty address the connected cube is disconnected, and its address comes back in
        // onDisconnect.
        assertTrue(web.nativeBridge.ble_disconnect(""));
        run(100);
        assertEquals(cube.address, lastEvent("onDisconnect").getString("address"));
    }

    /** A byte array as the page holds it: the "[1, -2, ...]" form of the bridge's answers and events. */
    private static byte[] pageBytes(String text) {
        // Strips the brackets and splits on ", ", the separator Arrays.toString uses; each part is
        // a signed byte, so "[9, -1]" gives {9, -1}.
        String[] parts = text.substring(1, text.length() - 1).split(", ");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = Byte.parseByte(parts[i]);
        }
        return bytes;
    }

    @Test
    public void pageEncryptsItsFramesAndDecryptsRawNotifications() throws Exception {
        byte[] request = new byte[20];
        request[0] = 9; // the battery request, as GanSDK_ProtocolWriteV2.json lays it out
        // With no device connected, encrypt returns an empty string.
        assertEquals("", web.nativeBridge.encrypt(request));
        VirtualDevice.setUpRadio(web.getApplication());
        VirtualDevice cube = new VirtualDevice(VirtualDevice.Kind.CUBE, "C0:FF:EE:00:00:01").advertise();
        web.nativeBridge.ble_scan_start();
        run(1600);
        assertTrue(web.nativeBridge.ble_connect(cube.address));
        run(1000);
        // With empty UUID arguments, the bridge still enables notifications on the connected cube.
        assertTrue(web.nativeBridge.ble_enable_notify("", "", "", ""));
        run(100);

        // The page's encrypted frame is written and the cube decrypts it, so its recorded command
        // is the plain request in hex: 09 followed by nineteen zero bytes.
        assertTrue(web.nativeBridge.ble_write("", "", "", pageBytes(web.nativeBridge.encrypt(request))));
        run(100);
        assertEquals("09" + "00".repeat(19), cube.commands.get(cube.commands.size() - 1));
        // The cube's reply reaches the page still encrypted in onCharacteristicChange;
        // decryptByAddr with the cube's address turns it back into the plain frame, in
        // Arrays.toString form.
        byte[] raw = pageBytes(lastEvent("onCharacteristicChange").getString("data"));
        assertFalse(java.util.Arrays.equals(cube.lastFrame, raw));
        assertEquals(java.util.Arrays.toString(cube.lastFrame), web.nativeBridge.decryptByAddr(cube.address, raw));
    }

    @Test
    public void signedOutStartOpensLoginAndTheSignedInUserReachesThePage() throws Exception {
        // The TestScheduler replaces the computation scheduler, so time-based Rx work on the login
        // screen moves only when advanceTimeBy is called; reset in finally restores it for other
        // tests.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(sch -> clock);
        // A local account server on port 0, so any free port is used.
        try (AccountServer server = AccountServer.start(0).pointAppHere()) {
            // an account signed in before and kept on the watch, then signed out
            server.addAccount("+86 13800000000", "abc123");
            MyRepository api = new MyRepository(server.url());
            // The password login, the user lookup and addUserInfo run against the local server
            // before the logout, so an account exists for the login screen to sign in.
            GM.setToken(api.phoneLoginByPassword(Map.of("phone", "+86 13800000000", "password", "abc123")).blockingFirst().getData().getToken());
            UserInfoEntity user = api.getUserInfoByToken(1L).blockingFirst().getData();
            GM.addUserInfo(new LocalUserInfoEntity(user, 1L, GM.getToken()));
            GM.logout();

            ActivityController<WebActivity> signedOut = Robolectric.buildActivity(WebActivity.class, webStart.intent).setup();
            // Without a token, the web screen opens LoginActivity for a result, under the same
            // request code 99999.
            ShadowActivity.IntentForResult login = shadowOf(signedOut.get()).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            assertEquals(99999, login.requestCode);
            LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
            // Three seconds of test-clock time run the delayed computation-scheduler work queued
            // while the screen was set up, before the login button is pressed.
            clock.advanceTimeBy(3, java.util.concurrent.TimeUnit.SECONDS);
            screen.binding.tvLogin.performClick();
            // The login goes over a real socket, so the loop waits in real time, up to 500 rounds
            // of 10 ms, idling the main looper each round so posted results are handled.
            for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(screen.isFinishing());
            // The login screen's result is handed to the web screen, which tells the page through
            // onLogin with the new token and the user's nickname.
            shadowOf(signedOut.get()).receiveResult(login.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            web = signedOut.get();
            JSONObject signedIn = lastEvent("onLogin");
            assertEquals(GM.getToken(), signedIn.getString("token"));
            assertEquals(user.getNickName(), signedIn.getString("nickName"));

            // a cancelled login closes the web screen
            GM.logout();
            WebActivity cancelled = Robolectric.buildActivity(WebActivity.class, webStart.intent).setup().get();
            ShadowActivity.IntentForResult again = shadowOf(cancelled).getNextStartedActivityForResult();
            shadowOf(cancelled).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
            assertTrue(cancelled.isFinishing());
        } finally {
            // Runs even when an assertion fails, so the swapped scheduler never leaks into other
            // tests.
            RxJavaPlugins.reset();
        }
    }
}
