/*
 * Hosts the web app in a GanWebView and wires it to native code. Requests under the app host's
 * /assets/ path are served from bundled assets. The page calls Java through a NativeBridge exposed
 * as GanJS, and Java answers by running window.GanEvent through sendEvent. Bluetooth callbacks,
 * login results and auth API responses all reach the page as such events. onCreate sets things up
 * in this order: bridge, settings, clients, Bluetooth, the first page load, then a login screen if
 * GM.getToken() is empty, then the back handler. onDestroy disconnects, closes Bluetooth and
 * destroys the view.
 */
package com.privalix.genius;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.webkit.WebViewAssetLoader;
import androidx.webkit.WebViewClientCompat;

import com.privalix.BleScanActivity;
import com.privalix.bluetooth.BleCallback;
import com.privalix.bluetooth.BleModule;
import com.privalix.genius.bridge.NativeBridge;
import com.privalix.genius.lib.GanWebView;
import com.privalix.genius.xtc.BackHomeReceiver;
import com.privalix.genius.xtc.ReceiverHelper;
import com.priretia.main.activity.LoginActivity;
import com.priretia.mvvmhabit.game.GM;
import com.brirevan.authapi.communication.BaseRequest;
import com.brirevan.authapi.communication.BaseResponse;
import com.brirevan.authapi.communication.SendAuth;
import com.brirevan.authapi.interfaces.IAuthApiEventHandler;
import com.brirevan.authapi.manager.AuthApiManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends AppCompatActivity implements IAuthApiEventHandler {
    private static final String TAG = "WebActivity";
    /**
     * Created in onCreate and used only in onNewIntent, which hands it incoming intents.
     */
    private AuthApiManager authManager;

    /**
     * Maps the app host's /assets/ path onto the APK assets folder, for https and, with http
     * allowed, plain http too. URLs it does not match return null from shouldInterceptRequest, so
     * the WebView loads them normally.
     */
    final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
            .setDomain("xtc.smartcubing.com")
            .setHttpAllowed(true)
            .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(this))
            .build();

    GanWebView webView;

    NativeBridge nativeBridge;
    BleModule bleModule;
    BackHomeReceiver backHomeReceiver;

    private static boolean isAppUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // plain http only under /assets/, which the asset loader serves from the app itself
        return ("https".equalsIgnoreCase(scheme)
                || ("http".equalsIgnoreCase(scheme) && String.valueOf(uri.getPath()).startsWith("/assets/")))
                && "xtc.smartcubing.com".equalsIgnoreCase(uri.getHost());
    }

    protected void sendEvent(String eventName, Object data) {
        // evaluateJavascript must run on the UI thread, and callers may be bridge or Bluetooth
        // threads. The null check drops events that arrive after onDestroy has cleared webView.
        runOnUiThread(() -> {
            if (webView != null) {
                // data is passed as an escaped JS string literal
                webView.evaluateJavascript("javascript:window.GanEvent('" + eventName + "', " + JSONObject.quote(String.valueOf(data)) + ")", null);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_web);

        webView = findViewById(R.id.webView);
        webView.setBackgroundColor(getResources().getColor(R.color.black));
        webView.setLongClickable(true);
        // Returning true consumes every long press, so no selection or context menu appears.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        bleModule = BleModule.getInstance();
        TextView loadingView = findViewById(R.id.tv_loading);
        // The bridge gets this activity, the loading TextView, a callback through which page
        // requests act on the activity, and the assets base URL.
        nativeBridge = new NativeBridge(this, loadingView, new NativeBridge.BridgeCallback() {

            @Override
            public void bleShowScan() {
                Intent intent = new Intent(WebActivity.this, BleScanActivity.class);
                startActivity(intent);
            }

            @Override
            public void result(String eventName, Object data) {
                try {
                    JSONObject object = new JSONObject();
                    // The value is wrapped as {"data": ...}. put throws JSONException only for
                    // cases such as a NaN or infinite number, which this callback rethrows
                    // unchecked.
                    object.put("data", data);
                    sendEvent(eventName, object.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void keep_screen_on() {
                // Window flags are changed on the UI thread because these callbacks may come from
                // the JavaScript bridge thread.
                runOnUiThread(() -> getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
            }

            @Override
            public void keep_screen_off() {
                runOnUiThread(() -> getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON));
            }

            @Override
            public void goBack() {
                if (webView != null) {
                    // Posted to the view so history is read and changed on the UI thread. With no
                    // page behind, the activity closes instead.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                finish();
                            }
                        }
                    });
                }
            }

            @Override
            public void backOrForward(int step) {
                if (webView != null) {
                    // A negative step goes back and a positive one goes forward. A step beyond the
                    // history, such as -3 with two entries behind, fails the check and nothing
                    // happens.
                    if (webView.canGoBackOrForward(step)) {
                        webView.goBackOrForward(step);
                    }
                }
            }

            @Override
            public void forbidBack(boolean forbidden) {
                if (webView != null) {
                    webView.forbiddenSwipeBack = forbidden;
                }
            }

            @Override
            public void appRouteH5(String url, String params, String navigateMode) {
                if (webView != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isAppUrl(url)) {
                                webView.loadUrl(url + "?token=" + GM.getToken());
                            } else {
                                webView.loadUrl(url);
                            }
                        }
                    });
                }
            }

            @Override
            public void finishActivity() {
                finish();
            }
        }, "https://xtc.smartcubing.com/assets/");
        // Starts the first load with an empty back stack.
        webView.clearHistory();
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are needed by the page and the GanJS bridge. Passwords and
        // form data are not saved, and LOAD_NO_CACHE skips the HTTP cache on every load.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // file: and content: URLs may load, but pages from file: URLs can read neither other files
        // nor other origins.
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);

        authManager = new AuthApiManager(this);


        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);
        settings.setDatabaseEnabled(true);

        // getDir creates the app-private directory if it is absent, and its path becomes the
        // geolocation database location.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);

        settings.supportMultipleWindows();
        settings.setGeolocationEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //enable safe browsing
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.getSettings().setSafeBrowsingEnabled(true);
        }

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClientCompat() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Every request is first offered to the asset loader. On a hit, permissive CORS
                // headers are added, and .js files are forced to application/javascript whatever
                // type the loader guessed, since browsers reject module scripts with other types.
                WebResourceResponse response = assetLoader.shouldInterceptRequest(request.getUrl());
                Log.e(TAG, "shouldInterceptRequest: " + request.getUrl().toString());
                if (response != null) {
                    Map<String, String> headers = response.getResponseHeaders();
                    // The loader's response may carry no header map, so a new map is filled and
                    // set back.
                    if (headers == null) {
                        headers = new HashMap<>();
                    }
                    headers.put("Access-Control-Allow-Origin", "*");
                    headers.put("Access-Control-Allow-Credentials", "true");
                    headers.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS");
                    response.setResponseHeaders(headers);

                    // The test uses the full URL, so app.js?v=2 does not match and keeps the
                    // loader's MIME type.
                    if (request.getUrl().toString().endsWith(".js")) {
                        response.setMimeType("application/javascript");
                    }
                }
                return response;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                WebResourceResponse response = assetLoader.shouldInterceptRequest(Uri.parse(url));
                Log.e(TAG, "shouldInterceptRequest: " + url);
                if (response != null && url.endsWith(".js")) {
                    response.setMimeType("application/javascript");
                }
                return response;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished load, later navigations included.
                webView.setVisibility(View.VISIBLE);
                webView.canGoForward();
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                return super.shouldOverrideKeyEvent(view, event);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.e(TAG, "onReceivedError: " + description);
                Log.e(TAG, "onReceivedError: " + errorCode);
                Log.e(TAG, "onReceivedError: " + failingUrl);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }
        });

        // Forwards Bluetooth events to the page under each callback's own name, mostly as JSON
        // strings built here. onScanFound and onReceiveJSONData pass their strings through
        // unchanged. Write, notification, indication, descriptor and priority events are only
        // logged or ignored.
        BleCallback ganBleCallback = new BleCallback() {
            @Override
            public void onPermissionUpdated(boolean[] permissions) {
                Log.d("MainActivity", "onPermissionUpdated: " + Arrays.toString(permissions));
                try {
                    JSONObject object = new JSONObject();
                    // The array goes as text such as "[true, false]", not as a JSON array.
                    object.put("permissions", Arrays.toString(permissions));

                    sendEvent("onPermissionUpdated", object.toString());
                } catch (JSONException e) {
                    Log.e(TAG, "onPermissionUpdated JSON error: ", e);
                }
            }

            @Override
            public void onScanStarted() {
                Log.d("MainActivity", "onScanStarted: ");
                sendEvent("onScanStarted", "{}");
            }

            @Override
            public void onScanFound(String device) {
                sendEvent("onScanFound", device);
            }

            @Override
            public void onScanCompleted() {
                Log.d("MainActivity", "onScanCompleted: ");
                sendEvent("onScanCompleted", "{}");
            }

            @Override
            public void onConnect(String address, int status) {
                Log.d("MainActivity", "onConnect: " + address + " = " + status);
                try {
                    JSONObject object = new JSONObject();
                    object.put("address", address);
                    object.put("errorCode", status);
                    sendEvent("onConnect", object.toString());
                } catch (JSONException e) {
                    Log.e(TAG, "onConnect JSON error: ", e);
                }
            }

            @Override
            public void onDisconnect(String address, int status) {
                Log.d("MainActivity", "onDisconnect: " + address + " = " + status);
                try {
                    // The device leaves the module's connected set before the page is told.
                    bleModule.removeConnectedDevice(address);
                    JSONObject object = new JSONObject();
                    object.put("address", address);
                    // The status is sent under "reason" here but under "errorCode" in onConnect.
                    object.put("reason", status);
                    sendEvent("onDisconnect", object.toString());
                } catch (JSONException e) {
                    Log.e(TAG, "onDisconnect JSON error: ", e);
                }
            }

            @Override
            public void onCharacteristicWrite(String address, String service, String characteristic, int status) {

            }

            @Override
            public void onCharacteristicRead(String address, String service, String characteristic, byte[] value, int status) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("address", address);
                    object.put("service", service);
                    object.put("characteristic", characteristic);
                    // Bytes are sent as Arrays.toString text of signed values, so {0x01, 0xFF}
                    // becomes "[1, -1]".
                    object.put("data", Arrays.toString(value));
                    object.put("errorCode", status);
                    sendEvent("onCharacteristicRead", object.toString());
                } catch (JSONException e) {
                    Log.e(TAG, "onCharacteristicRead JSON error: ", e);
                }
            }

            @Override
            public void onCharacteristicChange(String address, String service, String characteristic, byte[] value) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("address", address);
                    object.put("service", service);
                    object.put("characteristic", characteristic);
                    object.put("data", Arrays.toString(value));
                    sendEvent("onCharacteristicChange", object.toString());
                } catch (JSONException e) {
                    Log.e(TAG, "onCharacteristicChange JSON error: ", e);
                }
            }

            @Override
            public void onEnableNotification(String address, String service, String characteristic, boolean enabled, int errorCode) {
                Log.d("MainActivity", "onEnableNotification: " + address + " = " + service + " = " + characteristic + " = " + enabled + " = " + errorCode);
            }

            @Override
            public void onEnableIndications(String address, String service, String characteristic, boolean enabled, int errorCode) {
                Log.d("MainActivity", "onEnableIndications: " + address + " = " + service + " = " + characteristic + " = " + enabled + " = " + errorCode);
            }

            @Override
            public void onWriteDescriptor(String address, String service, String characteristic, int errorCode) {
                Log.d("MainActivity", "onWriteDescriptor: " + address + " = " + service + " = " + characteristic + " = " + errorCode);
            }

            @Override
            public void onRequestConnectionPriority(String address, int priority) {
                Log.d("MainActivity", "onRequestConnectionPriority: " + address + " = " + priority);
            }

            @Override
            public void onReceiveJSONData(String data) {
                sendEvent("onReceiveJSONData", data);
            }
        };
        // Bluetooth opens before the page loads, so early events can reach a page that has not
        // defined GanEvent yet; sendEvent only checks webView for null.
        bleModule.open(this, ganBleCallback);

        // Added before the first loadUrl because an interface takes effect only on the next page
        // load.
        webView.addJavascriptInterface(nativeBridge, "GanJS");
        // This URL sits under /assets/ on the app host, so the asset loader serves it from the
        // APK.
        webView.loadUrl("https://xtc.smartcubing.com/assets/index.html");
        int networkType = nativeBridge.get_network_type();
        boolean mobileTrafficDisabled = false;
        // Only for network type 0, one of two toasts appears, chosen by
        // is_mobile_traffic_disabled.
        if (networkType == 0) {
            mobileTrafficDisabled = nativeBridge.is_mobile_traffic_disabled();
            if (mobileTrafficDisabled) {
                nativeBridge.toast("当前App已经禁止了流量访问");
            } else {
                nativeBridge.toast("当前正在使用手机流量访问");
            }
        }
        Log.d(TAG, "onCreate: networkType = " + networkType + " mobileTrafficDisabled = " + mobileTrafficDisabled);
        backHomeReceiver = new BackHomeReceiver();
        // Unregistered first in onDestroy, so registration and removal stay paired.
        ReceiverHelper.install(this, backHomeReceiver);
        // The login result returns to onActivityResult under RC_LOGIN, where anything but
        // RESULT_OK closes this activity.
        if (android.text.TextUtils.isEmpty(GM.getToken())) {
            startActivityForResult(new Intent(this, LoginActivity.class), RC_LOGIN);
        }
        // Back presses go through the dispatcher to onBackPressed, which finishes. System back
        // therefore never walks web history; only the bridge's goBack and backOrForward do that.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        WebActivity.this.onBackPressed();
                    }
                }
        );

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current. The auth manager gets this activity as the handler
        // for its onReq and onResp callbacks.
        setIntent(intent);
        authManager.handleIntent(intent, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView pauses and resumes together with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Web history saved here comes back through restoreState in onRestoreInstanceState.
        webView.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        webView.restoreState(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Teardown order: the receiver is removed, the last device is disconnected if connected,
        // and the module is closed. The WebView is then cleared, removed from its parent before
        // destroy() as WebView requires, and nulled so late sendEvent calls are dropped.
        ReceiverHelper.uninstall(this, backHomeReceiver);
        if (nativeBridge.ble_is_connected()) {
            nativeBridge.ble_disconnect(bleModule.getLastBleMacAddress());
        }
        if (BleModule.getInstance() != null) {
            BleModule.getInstance().close();
        }
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are per activity, so sharing 99999 with MainActivity causes no clash.
        if (requestCode == RC_LOGIN) {
            // On success the token and profile fields go to the page as onLogin; any other result,
            // including backing out of login, closes the activity.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("token", GM.getToken());
                    object.put("nickName", GM.getUserInfo().getNickName());
                    object.put("appUserId", GM.getUserInfo().getAppUserID());
                    object.put("avatar", GM.getUserInfo().getAvatar());
                    object.put("birthday", GM.getUserInfo().getBirthday());
                    object.put("sex", GM.getUserInfo().getSex());
                    sendEvent("onLogin", object.toString());
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Initialised with the other instance fields before onCreate runs, despite its position here.
     */
    final int RC_LOGIN = 99999;

    @Override
    public void onReq(BaseRequest baseRequest) {

    }

    @Override
    public void onResp(BaseResponse baseResponse) {
        // Only errorCode "000001" counts as success. Both branches cast to SendAuth.Resp, so the
        // response must be of that type.
        if ("000001".equals(baseResponse.errorCode)) {
            try {
                JSONObject object = new JSONObject();
                object.put("name", "xtc");
                object.put("code", ((SendAuth.Resp) baseResponse).code);
                sendEvent("onAuthSuccess", object.toString());
            } catch (JSONException e) {
                // Fallback JSON text is built by hand when the JSONObject path throws.
                sendEvent("onAuthSuccess", "{\"name\": \"xtc\", \"code\": \"" + ((SendAuth.Resp) baseResponse).code + "\"}");
                Log.e("MainActivity", "onResp: ", e);
            }
        } else {
            String msg;
            // "-1" gets its own user-facing title; every other failure code shares a second one.
            if ("-1".equals(baseResponse.errorCode)) {
                msg = "用户拒绝";
            } else {
                msg = "登录失败";
            }
            Log.d("MainActivity", "onResp: " + msg + ", 错误码" + baseResponse.errorCode + ",错误信息" + baseResponse.errorDesc);
            try {
                JSONObject object = new JSONObject();
                object.put("name", "xtc");
                object.put("code", ((SendAuth.Resp) baseResponse).code);
                object.put("title", msg);
                object.put("msg", baseResponse.errorDesc);
                sendEvent("onAuthFail", object.toString());
            } catch (JSONException e) {
                // This fallback sends errorCode under "code", while the normal path sends the
                // response's code field.
                sendEvent("onAuthFail", "{\"name\": \"xtc\", \"title\":\"" + msg + "\", \"code\": \"" + baseResponse.errorCode + "\"}");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, so back closes the screen whatever the web history.
        finish();
    }
}
