package com.privalix.genius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.priretia.mvvmhabit.game.GM;

import java.io.ByteArrayOutputStream;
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

/** The app's start and the page's side of the GanJS bridge, on the activities the launch creates. */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    private ActivityController<MainActivity> main;
    private ShadowActivity.IntentForResult webStart;
    private ActivityController<WebActivity> webController;
    private WebActivity web;

    @Before
    public void launch() {
        GM.setToken("page-token");
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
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
        String js = shadowOf(web.webView).getLastEvaluatedJavascript();
        String prefix = "javascript:window.GanEvent('" + name + "', ";
        assertTrue(js, js.startsWith(prefix));
        String quoted = js.substring(prefix.length(), js.length() - 1);
        return new JSONObject(new JSONObject("{\"v\":" + quoted + "}").getString("v"));
    }

    @Test
    public void launchLoadsThePageAndLeavingTheWebScreenEndsTheApp() throws Exception {
        assertEquals(WebActivity.class.getName(), webStart.intent.getComponent().getClassName());
        assertEquals(99999, webStart.requestCode);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertNotNull(shadowOf(main.get()).getLastRequestedPermission());

        ShadowWebView page = shadowOf(web.webView);
        assertEquals("https://xtc.smartcubing.com/assets/index.html", page.getLastLoadedUrl());
        assertSame(web.nativeBridge, page.getJavascriptInterface("GanJS"));
        Uri url = Uri.parse("https://xtc.smartcubing.com/assets/index.html");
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
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.startsWith("onReq")));

        web.nativeBridge.exit();
        assertTrue(web.isFinishing());
        shadowOf(main.get()).receiveResult(webStart.intent, Activity.RESULT_CANCELED, null);
        assertTrue(main.get().isFinishing());
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString("UTF-8");
    }

    @Test
    public void screenNavigationAndInformationCalls() throws Exception {
        web.nativeBridge.toast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        web.nativeBridge.keep_screen_on();
        assertTrue((web.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        web.nativeBridge.keep_screen_off("x");
        assertEquals(0, web.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        View loading = web.findViewById(R.id.tv_loading);
        web.nativeBridge.loadingStart();
        assertEquals(View.VISIBLE, loading.getVisibility());
        web.nativeBridge.loadingStop();
        assertEquals(View.GONE, loading.getVisibility());

        ShadowWebView page = shadowOf(web.webView);
        web.nativeBridge.appRoute("{\"aoute\":\"https://xtc.smartcubing.com/assets/help.html\",\"type\":0,\"data\":{\"screen\":\"help\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://xtc.smartcubing.com/assets/help.html?token=page-token", page.getLastLoadedUrl());
        web.nativeBridge.appRoute("{\"aoute\":\"https://example.org/a\",\"type\":0,\"data\":{\"screen\":\"a\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.org/a", page.getLastLoadedUrl());
        page.setCanGoBack(true);
        web.nativeBridge.goBack("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.getGoBackInvocations());
        web.nativeBridge.forbidBack(true);
        assertTrue(web.webView.forbiddenSwipeBack);

        assertEquals("1.0.27", web.nativeBridge.get_version());
        assertFalse(web.nativeBridge.get_device_id().isEmpty());
        assertEquals("https://xtc.smartcubing.com/assets/", web.nativeBridge.get_help_host());
        assertEquals("page-token", web.nativeBridge.getToken("/api"));
        assertTrue(new JSONObject(web.nativeBridge.get_system_info()).has("model"));

        // on mobile data the web screen says so when it starts
        ConnectivityManager cm = (ConnectivityManager) web.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = org.robolectric.shadows.ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(mobile);
        assertEquals(0, web.nativeBridge.get_network_type());
        assertTrue(web.nativeBridge.is_network_connected());
        assertFalse(web.nativeBridge.is_mobile_traffic_disabled());
        Robolectric.buildActivity(WebActivity.class, webStart.intent).setup();
        assertEquals("当前正在使用手机流量访问", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(-1, web.nativeBridge.get_network_type());
        assertFalse(web.nativeBridge.is_network_connected());
    }

    @Test
    public void httpProxyPassesHeadersAndWrapsFailures() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"ok\":1}"));
            server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
            server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
            String url = server.url("/api").toString();
            assertEquals("{\"ok\":1}", web.nativeBridge.http_get(url, new String[]{"X-Page:one", "bad"}));
            RecordedRequest got = server.takeRequest();
            assertEquals("one", got.getHeader("X-Page"));
            assertEquals("1.0.27", got.getHeader("X-APP-VERSION"));
            assertEquals(500, new JSONObject(web.nativeBridge.http_post(url, "{\"a\":1}", new String[0])).getInt("code"));
            assertEquals("{\"a\":1}", server.takeRequest().getBody().readUtf8());
            server.shutdown();
            assertEquals(500, new JSONObject(web.nativeBridge.http_get(url, new String[0])).getInt("code"));
        }
    }

    @Test
    public void xtcLoginAndShareReachTheWatchAndAnswerThePage() throws Exception {
        shadowOf(web.getPackageManager()).installPackage(AuthCenterActivity.packageInfo(1));
        web.nativeBridge.xtc_login();
        Intent request = shadowOf(web).getNextStartedActivity();
        AuthCenterActivity host = Robolectric.buildActivity(AuthCenterActivity.class, request).setup().get();
        host.allow.performClick();
        webController.newIntent(shadowOf(host).getNextStartedActivity());
        JSONObject success = lastEvent("onAuthSuccess");
        assertEquals("xtc", success.getString("name"));
        assertEquals(32, success.getString("code").length());

        shadowOf(web.getPackageManager()).installPackage(ChatShareActivity.packageInfo(1));
        web.nativeBridge.xtc_share("data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        Intent share = shadowOf(web).getNextStartedActivity();
        assertEquals(ChatShareActivity.class.getName(), share.getComponent().getClassName());
    }

    @Test
    public void signedOutStartOpensLoginAndTheSignedInUserReachesThePage() throws Exception {
        GM.logout();
        WebActivity signedOut = Robolectric.buildActivity(WebActivity.class, webStart.intent).setup().get();
        ShadowActivity.IntentForResult login = shadowOf(signedOut).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(99999, login.requestCode);

        shadowOf(signedOut).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(signedOut.isFinishing());
    }
}
