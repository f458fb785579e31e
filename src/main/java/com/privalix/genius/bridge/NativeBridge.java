/*
 * Exposes native functions to a WebView page through @JavascriptInterface methods: a Bluetooth
 * cube, BLE scanning and connection, screen and loading-view control, sharing and login, device
 * and network info, HTTP proxying, firmware updates and payload encryption. Most cube and BLE
 * calls find their target through BleModule's last-used MAC address, so ble_switch_device or
 * device must pick a device before cube_* calls reach it. Results travel two ways: as the Java
 * return value and, when a BridgeCallback is set, through BridgeCallback.result under the JS
 * method name. View and window changes are posted with runOnUiThread because JavaScript-interface
 * calls arrive off the main thread.
 */
package com.privalix.genius.bridge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.privalix.bluetooth.BleDeviceInfo;
import com.privalix.bluetooth.BleModule;
import com.privalix.bluetooth.DeviceList;
import com.privalix.bridge.BaseNativeBridge;
import com.privalix.bridge.BleModuleBridge;
import com.privalix.bridge.cube.CubeNativeBridge;
import com.privalix.command.CommandModel;
import com.privalix.genius.MainActivity;
import com.privalix.genius.lib.NetworkPolicyForApp;
import com.privalix.genius.lib.Utils;
import com.privalix.ota.OtaBridge;
import com.privalix.ota.OtaStatusCallback;
import com.priretia.mvvmhabit.game.GM;
import com.ota66.sdk.Ota66Bridge;
import com.brirevan.authapi.communication.SendAuth;
import com.brirevan.authapi.manager.AuthApiManager;
import com.brirevan.shareapi.share.communication.SendMessageToXTC;
import com.brirevan.shareapi.share.manager.ShareMessageManager;
import com.brirevan.shareapi.share.shareobject.XTCAppExtendObject;
import com.brirevan.shareapi.share.shareobject.XTCShareMessage;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeBridge extends BleModuleBridge {
    private AuthApiManager authApiManager;
    private NetworkPolicyForApp networkPolicyForApp;
    /**
     * Receives results and navigation requests for the hosting screen; many BLE and cube methods
     * skip their work and return their default (false, 0, "" or null) when this is null.
     */
    BridgeCallback mBridgeCallback;
    private Activity mActivity;
    /**
     * Performs the requests behind http_get and http_post; each call passes the activity along
     * with the URL and headers.
     */
    ApiProxy apiProxy;
    /**
     * Shown and hidden only on the UI thread, by loadingStart and loadingStop.
     */
    private View loadingView;
    /**
     * Returned unchanged by get_help_host.
     */
    private String helpHost;


    /**
     * The auth and network-policy helpers are built once from the given activity and shared by
     * every later call for the bridge's lifetime.
     */
    public NativeBridge(Activity activity, View loadingView, BridgeCallback callback, String helpHost) {
        this.loadingView = loadingView;
        mBridgeCallback = callback;
        mActivity = activity;
        authApiManager = new AuthApiManager(activity);
        networkPolicyForApp = new NetworkPolicyForApp(activity);
        apiProxy = new ApiProxy();
        this.helpHost = helpHost;
    }

    /**
     * Looks up the command model for BleModule's last-used address and returns its bridge only
     * when that bridge is a CubeNativeBridge; a missing model or a bridge of another type gives
     * null, which is why every cube_* method checks for null first.
     */
    public CubeNativeBridge getCubeNativeBridge() {
        String lastMac = BleModule.getInstance().getLastBleMacAddress();
        CommandModel commandModel = BleModule.getInstance().getCommandModel(lastMac);
        BaseNativeBridge nativeBridge = commandModel == null ? null : commandModel.getNativeBridge();
        if (nativeBridge instanceof CubeNativeBridge) {
            return (CubeNativeBridge) nativeBridge;
        }
        return null;
    }

    /**
     * Same lookup as the no-argument version but for an explicit address; ble_write, ble_read, the
     * notify methods and cube_size pass the last-used address themselves.
     */
    public CubeNativeBridge getCubeNativeBridge(String mac) {
        CommandModel commandModel = BleModule.getInstance().getCommandModel(mac);
        BaseNativeBridge nativeBridge = commandModel == null ? null : commandModel.getNativeBridge();
        if (nativeBridge instanceof CubeNativeBridge) {
            return (CubeNativeBridge) nativeBridge;
        }
        return null;
    }

    /* JS可调用的方法 */
    @JavascriptInterface
    public void cube_move(String moves) {
        // With no cube bridge for the current device the call is dropped silently, as in the other
        // void cube methods.
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (null == cubeNativeBridge) return;
        cubeNativeBridge.cubeMove(moves);
    }

    @JavascriptInterface
    public void cube_move_algorithm(String algorithm) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (null == cubeNativeBridge) return;
        cubeNativeBridge.cubeMoveAlgorithm(algorithm);
    }

    @JavascriptInterface
    public String cube_generate_scramble() {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (null == cubeNativeBridge) return "";

        String cube_generate_scramble = "";
        if (mBridgeCallback != null && cubeNativeBridge != null) {
            // Apostrophes are replaced by carets before the scramble leaves Java, so a scramble
            // such as "R U' F2" reaches the page as "R U^ F2".
            cube_generate_scramble = cubeNativeBridge.cubeGenerateScramble().replace("'", "^");
            mBridgeCallback.result("cube_generate_scramble", cube_generate_scramble);
        }
        return cube_generate_scramble;
    }

    @JavascriptInterface
    public void cube_reset() {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (null == cubeNativeBridge) return;
        cubeNativeBridge.cubeReset();
    }

    @JavascriptInterface
    public String cube_solve_in() {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (null == cubeNativeBridge) return "";

        String cube_solve_in = "";
        // Without a callback the solver is not called at all, and "" is logged and returned.
        if (mBridgeCallback != null) {
            cube_solve_in = cubeNativeBridge.cubeSolveIn();
            mBridgeCallback.result("cube_solve_in", cube_solve_in);
        }
        Log.e("cube_solve_in", "cube_solve_in:" + cube_solve_in);
        return cube_solve_in;
    }

    @JavascriptInterface
    public String cube_get_facelets() {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (null == cubeNativeBridge) return "";

        String cube_get_facelets = "";
        if (mBridgeCallback != null) {
            cube_get_facelets = cubeNativeBridge.cubeGetFacelets();
            mBridgeCallback.result("cube_get_facelets", cube_get_facelets);
        }
        return cube_get_facelets;
    }

    @JavascriptInterface
    public void cube_set_state(String state) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (null == cubeNativeBridge) return;
        cubeNativeBridge.cubeSetState(state);
    }

    @JavascriptInterface
    public boolean cube_is_solved() {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (null == cubeNativeBridge) return false;
        boolean cube_is_solved = false;
        if (mBridgeCallback != null) {
            cube_is_solved = cubeNativeBridge.cubeIsSolved();
            mBridgeCallback.result("cube_is_solved", cube_is_solved);
        }
        return cube_is_solved;
    }

    @JavascriptInterface
    public void cube_sync() {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (null == cubeNativeBridge) return;
        cubeNativeBridge.cubeSync();
    }

    @JavascriptInterface
    public void cube_on_sync(int []results) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (null == cubeNativeBridge) return;
        cubeNativeBridge.cubeOnSync(results);
    }

    @JavascriptInterface
    public void cube_get_info(){
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (null == cubeNativeBridge) return;
        cubeNativeBridge.cubeGetInfo();
    }

    @JavascriptInterface
    public void cube_get_battery(){
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (null == cubeNativeBridge) return;
        cubeNativeBridge.cubeGetBattery();
    }

    @JavascriptInterface
    public void toast(String msg) {
        // A Toast must be shown from the UI thread, so the call is posted there with msg captured
        // by the lambda.
        mActivity.runOnUiThread(() -> Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show());
    }

    @JavascriptInterface
    public void log(String msg) {
        mActivity.runOnUiThread(() -> Log.i("GanJS", msg));
    }

    @JavascriptInterface
    public void keep_screen_on() {
        // The flag stays set on the activity's window until keep_screen_off clears it.
        mActivity.runOnUiThread(() -> {
            mActivity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        });
    }

    @JavascriptInterface
    public void keep_screen_off() {
        mActivity.runOnUiThread(() -> {
            mActivity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        });
    }

    @JavascriptInterface
    public boolean ble_has_permission() {
        boolean has_permission = false;
        if (mBridgeCallback != null) {
            has_permission = bleHasPermission();
            mBridgeCallback.result("ble_has_permission", has_permission);
        }
        return has_permission;
    }

    @JavascriptInterface
    public void ble_request_permission() {
        bleRequestPermission();
    }

    @JavascriptInterface
    public boolean ble_connect(String deviceAddr) {
        boolean connect = false;
        if (mBridgeCallback != null) {
            connect = bleConnect(deviceAddr);
            mBridgeCallback.result("ble_connect", connect);
        }
        return connect;
    }

    @JavascriptInterface
    public boolean ble_is_connected() {
        boolean connected = false;
        if (mBridgeCallback != null) {
            // Connection state is checked for the last-used address, not for an address from the
            // page.
            String lastMac = BleModule.getInstance().getLastBleMacAddress();
            connected = bleIsConnected(lastMac);
            mBridgeCallback.result("ble_is_connected", connected);
        }
        return connected;
    }

    @JavascriptInterface
    public boolean ble_disconnect(String deviceAddr) {
        boolean disconnected = false;
        if (mBridgeCallback != null) {
            // Only an empty string falls back to the last-used address; null is passed to
            // bleDisconnect unchanged. Example: ble_disconnect("") disconnects the current device.
            if (deviceAddr != null && deviceAddr.isEmpty()) {
                deviceAddr = BleModule.getInstance().getLastBleMacAddress();
            }
            disconnected = bleDisconnect(deviceAddr);
            mBridgeCallback.result("ble_disconnect", disconnected);
        }
        return disconnected;
    }

    @JavascriptInterface
    public int ble_scan_start() {
        // Stays 0 without a callback; any other code comes from bleScanStart.
        int scanResult = 0;
        if (mBridgeCallback != null) {
            scanResult = bleScanStart();
            mBridgeCallback.result("ble_scan_start", scanResult);
        }
        return scanResult;
    }

    @JavascriptInterface
    public boolean ble_is_scanning() {
        boolean isScanning = false;
        if (mBridgeCallback != null) {
            isScanning = bleIsScanning();
            mBridgeCallback.result("ble_is_scanning", isScanning);
        }
        return isScanning;
    }

    @JavascriptInterface
    public void ble_scan_stop() {
        bleScanStop();
    }

    @JavascriptInterface
    public DeviceList ble_get_scan_result() {
        // Stays null without a callback.
        DeviceList deviceList = null;
        if (mBridgeCallback != null) {
            deviceList = bleGetScanResult();
            mBridgeCallback.result("ble_get_scan_result", deviceList);
        }
        return deviceList;
    }

    @JavascriptInterface
    public void ble_connected_deviceList(String address) {
        try {
            if (mBridgeCallback != null) {
                // 创建一个 JSONArray 来存放 JSONObject 数组
                JSONArray jsonArray = new JSONArray();

                // 遍历已连接设备列表并将其转换成 JSONObject
                for (BleDeviceInfo bleDeviceInfo : BleModule.getInstance().getConnectedDeviceList()) {
                    // One object per connected device, e.g. a device named Cube becomes
                    // {"macAddress":"...","name":"Cube"}; with none connected the page receives an
                    // empty array.
                    JSONObject jsonObject = new JSONObject();
                    // 使用put方法将类的属性添加到JSONObject中
                    jsonObject.put("macAddress", bleDeviceInfo.macAddress);
                    jsonObject.put("name", bleDeviceInfo.name);
                    jsonArray.put(jsonObject);
                }

                // 释出事件函数，将转换后的JSONArray对象传递给JavaScript
                mBridgeCallback.result("ble_connected_deviceList", jsonArray);
            }
        } catch (JSONException e) {
            // A JSONException from put is rethrown unchecked, so it reaches the JavaScript bridge
            // instead of being reported through result.
            throw new RuntimeException(e);
        }
    }

    @JavascriptInterface
    public boolean ble_switch_device(String address) {
        if (mBridgeCallback != null) {
            // Changing the last-used address redirects every later cube_* and BLE read, write and
            // notify call to this device; it returns true and reports the string "true" whether or
            // not the address is connected.
            BleModule.getInstance().setLastBleMacAddress(address);
            mBridgeCallback.result("ble_switch_device", "true");
        }
        return true;
    }

    @JavascriptInterface
    public void ble_current_device() {
        if (mBridgeCallback != null) {
            // The current device is the last-used address, looked up among connected devices.
            String lastMacAddress = BleModule.getInstance().getLastBleMacAddress();
            BleDeviceInfo bleDeviceInfo = BleModule.getInstance().findConnectedDeviceByAddress(lastMacAddress);

            JSONObject jsonObject = new JSONObject();
            try {
                // with no connected device at that address the page gets an empty object
                if (bleDeviceInfo != null) {
                    jsonObject.put("macAddress", bleDeviceInfo.macAddress);
                    jsonObject.put("name", bleDeviceInfo.name);
                }

                mBridgeCallback.result("ble_current_device", jsonObject);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }


    @JavascriptInterface
    public boolean ble_write(String deviceAddr, String serviceId, String characteristicId, byte[] data) {
        boolean written = false;

        // Writes go to the last-used address and the command model's write characteristic,
        // whatever the page passed; without a cube bridge nothing is written and false is
        // returned.
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge(BleModule.getInstance().getLastBleMacAddress());
        if (null == cubeNativeBridge) return false;
        if (mBridgeCallback != null) {
            // 固定使用第0段服务
            serviceId = cubeNativeBridge.getCommandModel().getServiceName(0);
            characteristicId = cubeNativeBridge.getCommandModel().getWriteCharacterName();
            written = bleWrite(BleModule.getInstance().getLastBleMacAddress(), serviceId, characteristicId, data);
            mBridgeCallback.result("ble_write", written);
        }
        return written;
    }

    @JavascriptInterface
    public boolean ble_read(String deviceAddr, String serviceId, String characteristicId) {
        boolean read = false;
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge(BleModule.getInstance().getLastBleMacAddress());
        if (null == cubeNativeBridge) return false;
        if (mBridgeCallback != null) {
            // 固定使用第0段服务
            serviceId = cubeNativeBridge.getCommandModel().getServiceName(0);
            // Reads use the command model's read characteristic at the last-used address.
            read = bleRead(BleModule.getInstance().getLastBleMacAddress(), serviceId, cubeNativeBridge.getCommandModel().getReadCharacterName());
            mBridgeCallback.result("ble_read", read);
        }
        return read;
    }

    @JavascriptInterface
    public boolean ble_enable_notify(String deviceAddr, String serviceId, String characteristicId, String callback) {
        boolean enable = false;
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge(BleModule.getInstance().getLastBleMacAddress());
        if (null == cubeNativeBridge) return false;
        if (mBridgeCallback != null) {
            // 固定使用第0段服务
            serviceId = cubeNativeBridge.getCommandModel().getServiceName(0);
            // Notifications are enabled on every characteristic the model lists; result fires once
            // per characteristic and the return value is the last one's. Example: with two names
            // where the first succeeds and the second fails, the page gets true then false, and
            // false is returned. An empty list returns false with no result call.
            int times = cubeNativeBridge.getCommandModel().getEnableCharacterName().length;
            for (int i = 0; i < times; i++) {
                characteristicId = cubeNativeBridge.getCommandModel().getEnableCharacterName()[i];
                enable = bleEnableNotify(BleModule.getInstance().getLastBleMacAddress(), serviceId, characteristicId, callback);
                mBridgeCallback.result("ble_enable_notify", enable);
            }
        }
        return enable;
    }

    @JavascriptInterface
    public boolean ble_disable_notify(String deviceAddr, String serviceId, String characteristicId, String callback) {
        boolean disabled = false;
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge(BleModule.getInstance().getLastBleMacAddress());
        if (null == cubeNativeBridge) return false;
        if (mBridgeCallback != null) {
            // 固定使用第0段服务
            serviceId = cubeNativeBridge.getCommandModel().getServiceName(0);
            //多段使能，循环
            int times = cubeNativeBridge.getCommandModel().getEnableCharacterName().length;
            for (int i = 0; i < times; i++) {
                characteristicId = cubeNativeBridge.getCommandModel().getEnableCharacterName()[i];
                // Same loop as ble_enable_notify: one result per characteristic, with the last
                // outcome returned.
                disabled = bleDisableNotify(BleModule.getInstance().getLastBleMacAddress(), serviceId, characteristicId, callback);
                mBridgeCallback.result("ble_disable_notify", disabled);
            }
        }
        return disabled;
    }

    @Override
    @JavascriptInterface
    public void exit() {
        if (mBridgeCallback != null) {
            mBridgeCallback.finishActivity();
        }
    }

    /**
     * Navigation requests are forwarded to the host callback unchanged and dropped when no
     * callback is set.
     */
    @JavascriptInterface
    public void backOrForward(int steps) {
        if (mBridgeCallback != null) {
            mBridgeCallback.backOrForward(steps);
        }
    }

    @JavascriptInterface
    public void forbidBack(boolean forbid) {
        if (mBridgeCallback != null) {
            mBridgeCallback.forbidBack(forbid);
        }
    }

    @JavascriptInterface
    public void xtc_login() {
        // Builds a login request from fixed values and hands it to the auth manager; nothing is
        // returned to the page from this method.
        SendAuth.Req req = new SendAuth.Req();
        req.appId = "YOUR_XTC_APP_ID";
        req.scope = "1,4";
        req.state = "none";
        authApiManager.sendRequestToXTC(req);
    }

    @JavascriptInterface
    public void xtc_share(String dataUrl) {
        try {
            ShareMessageManager shareMessageManager = new ShareMessageManager(mActivity);
            //检查是否支持好友分享能力，其中,"1" 表示好友分享
            boolean isSupportChat = shareMessageManager.checkBaseVersion(1); //好友分享
            boolean isSupportMoment = false; //朋友圈分享
            Log.i("GanJS", "xtc_share: isSupportChat=" + isSupportChat + ", isSupportMoment=" + isSupportMoment);
            // dataUrl is expected in data-URL form such as "data:image/png;base64,AAAA", and the
            // second comma-separated piece is taken as the Base64 image; input with no comma
            // throws here and is only logged by the catch below.
            String base64 = dataUrl.split(",")[1];
            // 将base64解码为byte[]数组
            byte[] imageBytes = Base64.decode(base64, Base64.DEFAULT);
            // 将byte[]数组转换为Bitmap类型
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

            // 初始化分享的应用扩展对象
            XTCAppExtendObject xtcAppExtendObject = new XTCAppExtendObject();
            // The message names this app's MainActivity as the activity to start and carries a
            // fixed extra-info string.
            xtcAppExtendObject.setStartActivity(MainActivity.class.getName());
            xtcAppExtendObject.setExtInfo("ExtendInfo");
            // 初始化XTC信息结构体
            XTCShareMessage message = new XTCShareMessage();

            message.setShareObject(xtcAppExtendObject);
            message.setThumbImage(bitmap);
            message.setDescription("我的复原成绩很赞哦,快来挑战!");
            //封装SendMessageToXTC.Request，并交给 ShareMessageManager 分发
            SendMessageToXTC.Request request = new SendMessageToXTC.Request();
            request.setMessage(message);
            //普通分享（好友）
            request.setFlag(0);

            new ShareMessageManager(mActivity).sendRequestToXTC(request, "YOUR_XTC_APP_ID");
        } catch (Exception e) {
            // Every failure from parsing to sending lands here and is only logged; the page
            // receives no result.
            Log.e("GanJS", "xtc_share error: ", e);
        }
    }

    @JavascriptInterface
    public String get_version() {
        return Utils.get_version(mActivity);
    }

    @JavascriptInterface
    public String get_device_id() {
        return Utils.get_device_id(mActivity);
    }

    @JavascriptInterface
    public int get_network_type() {
        return networkPolicyForApp.getNetworkType();
    }

    @JavascriptInterface
    public boolean is_mobile_traffic_disabled() {
        // Checks a fixed package name, not one read from the activity.
        return networkPolicyForApp.isMobileTrafficDisabled("com.thusbest.cube_watch");
    }

    @JavascriptInterface
    public boolean is_network_connected() {
        return networkPolicyForApp.isNetworkConnected();
    }


    @JavascriptInterface
    public String get_system_info() {
        // Build fields are gathered into one JSON string, e.g.
        // {"brand":"...","model":"...","sdk":30,...}, where sdk is the only numeric value.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("release", Build.VERSION.RELEASE);
            jsonObject.put("sdk", Build.VERSION.SDK_INT);
            jsonObject.put("board", Build.BOARD);
            jsonObject.put("device", Build.DEVICE);
            jsonObject.put("display", Build.DISPLAY);
            jsonObject.put("fingerprint", Build.FINGERPRINT);
            jsonObject.put("host", Build.HOST);
            jsonObject.put("id", Build.ID);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return jsonObject.toString();
    }



    @JavascriptInterface
    public void ble_show_scan(String msg) {
        if (mBridgeCallback != null) {
            mBridgeCallback.bleShowScan();
        }
    }

    @JavascriptInterface
    public int sendJSONData(String jsonData) {
        // Passes the page's JSON text straight to BleModule and returns its int result unchanged.
        return BleModule.getInstance().sendJSONData(jsonData);
    }

    /**
     * Unlike the no-argument keep_screen_on, this overload leaves the window flag to the host
     * callback instead of setting it itself.
     */
    @JavascriptInterface
    public void keep_screen_on(String msg) {
        mBridgeCallback.keep_screen_on();
    }

    @JavascriptInterface
    public void keep_screen_off(String msg) {
        mBridgeCallback.keep_screen_off();
    }

    @JavascriptInterface
    public void cube_size(String cube_size) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge(BleModule.getInstance().getLastBleMacAddress());
        if (null == cubeNativeBridge) return;
        // Only the exact string "2" selects size 2; any other value, null included, selects 3.
        if ("2".equals(cube_size)) {
            cubeNativeBridge.cubeSize(2);
        } else {
            cubeNativeBridge.cubeSize(3);
        }
    }

    /**
     * Kept across ble_ota calls, so one updater is reused while the requested type stays the same.
     */
    public OtaBridge otaBridge;

    @JavascriptInterface
    public void ble_ota(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String uri = jsonObject.optString("uri");
            String fileName = jsonObject.optString("fileName");
            // type is read with getInt, so a missing or non-numeric type throws JSONException,
            // which the catch below rethrows unchecked.
            int type = jsonObject.getInt("type");

            String mac = BleModule.getInstance().getLastBleMacAddress();
            BleDeviceInfo connectedDevice = BleModule.getInstance().findConnectedDeviceByAddress(mac);
            String friendlyName = connectedDevice == null ? null : connectedDevice.name;
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // fileName is joined onto the public Download folder, e.g. "fw.bin" gives
            // ".../Download/fw.bin".
            String localFile = downloadDir.getAbsolutePath() + "/" + fileName;
            // The update needs a current address that is also a connected device; otherwise the
            // call returns with no status sent.
            if (mac == null || mac.isEmpty() || connectedDevice == null) {
                return;
            }
            // Rejects names that resolve outside Download, such as "../fw.bin".
            if (!isInsideDirectory(downloadDir, new File(localFile))) {
                Log.e("GanJS", "ble_ota: invalid fileName " + fileName);
                return;
            }

            // requestPermissions is tried only when permission is missing; if it still reports
            // false the update stops here.
            boolean hasPermission = BleModule.getInstance().hasPermissions();
            if (!hasPermission) {
                hasPermission = BleModule.getInstance().requestPermissions();
                if (!hasPermission) {
                    Log.e("GanJS", "没有开启蓝牙权限！");
                    return;
                }
            }

            // On API level R and later without all-files access, the settings screen is opened and
            // this call ends, so the page must call ble_ota again once access is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
                    mActivity.startActivity(intent);
                    return;
                }
            }

            // a bridge of the other type is replaced, so each update runs through the updater it asks for
            if (otaBridge == null || (otaBridge instanceof Ota66Bridge) != (2 == type)) {
                // Example: an existing OtaBridge with type 2 gives false != true, so an
                // Ota66Bridge replaces it; an existing Ota66Bridge with type 2 gives true != true
                // and is reused.
                if (1 == type) {
                    otaBridge = new OtaBridge(mActivity);
                } else if (2 == type) {
                    otaBridge = new Ota66Bridge(mActivity);
                }
            }
            // The status callback is replaced on every call and forwards status and progress
            // strings through result as ota_status_change and ota_progress_change.
            otaBridge.setOtaStatusCallback(new OtaStatusCallback() {
                @Override
                public void onOtaStatusChange(String status) {
                    NativeBridge.this.mBridgeCallback.result("ota_status_change", status);
                }

                @Override
                public void onOtaProgressChange(String progress) {
                    NativeBridge.this.mBridgeCallback.result("ota_progress_change", progress);
                }
            });
            if (hasPermission) {
                // preUpdateAction is called first with the device address and name, then
                // startUpdateAction with the file name and its full path.
                otaBridge.preUpdateAction(mac, friendlyName);
                otaBridge.startUpdateAction(fileName, localFile);
            }


        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and requires the file path
     * to begin with the directory path plus a separator. Example: with dir /sdcard/Download,
     * "/sdcard/Download2/a.bin" fails because the prefix is "/sdcard/Download/", and an empty
     * fileName, which resolves to the directory itself, fails too. An IOException counts as
     * outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @JavascriptInterface
    public void disable_gyroscope(int disable) {
        // Sets disableGyroscope on the current device's command model directly; this method sends
        // nothing to the device itself.
        if (null != getCubeNativeBridge()) {
            getCubeNativeBridge().getCommandModel().disableGyroscope = disable;
        }
    }

    @JavascriptInterface
    public String getToken(String apiPath) {
        return GM.getToken();
    }


    @JavascriptInterface
    public void appRoute(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String url = jsonObject.optString("aoute");
            //取出data节点
            JSONObject data = jsonObject.optJSONObject("data");
            // Only type 0, which is also the default when type is absent, routes; the data
            // object's text and its "screen" field go to appRouteH5, and a missing screen throws
            // JSONException, rethrown unchecked.
            int type = jsonObject.optInt("type", 0);
            if (0 == type) {
                mBridgeCallback.appRouteH5(url, data.toString(), data.getString("screen"));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @JavascriptInterface
    public void device(String mac) {
        // Same address change as ble_switch_device, but with no result reported.
        BleModule.getInstance().setLastBleMacAddress(mac);
    }

    @JavascriptInterface
    public void goBack(String msg) {
        mBridgeCallback.goBack();
    }

    @JavascriptInterface
    public String http_get(String url, String[] headers) {
        Map<String, String> headerMap = new HashMap<>();
        for (String header : headers) {
            // Each header is split at its first colon only, so "Authorization: Bearer a:b" gives
            // name "Authorization" and value " Bearer a:b" with the leading space kept; entries
            // without a colon are skipped and a repeated name keeps its last value.
            String[] nameAndValue = header.split(":", 2);
            if (nameAndValue.length == 2) {
                headerMap.put(nameAndValue[0], nameAndValue[1]);
            }
        }
        // The proxy's string result is returned to the page as is.
        return apiProxy.get(mActivity, url, headerMap);
    }

    @JavascriptInterface
    public String http_post(String url, String data, String[] headers) {
        Map<String, String> headerMap = new HashMap<>();
        for (String header : headers) {
            // Same header parsing as http_get.
            String[] nameAndValue = header.split(":", 2);
            if (nameAndValue.length == 2) {
                headerMap.put(nameAndValue[0], nameAndValue[1]);
            }
        }
        return apiProxy.post(mActivity, url, data, headerMap);
    }

    @JavascriptInterface
    public String get_help_host() {
        return helpHost;
    }

    @JavascriptInterface
    public void loadingStop() {
        // Views may only be changed on the UI thread, so the visibility change is posted there.
        mActivity.runOnUiThread(() -> loadingView.setVisibility(View.GONE));
    }

    @JavascriptInterface
    public void loadingStart() {
        mActivity.runOnUiThread(() -> loadingView.setVisibility(View.VISIBLE));
    }

    @JavascriptInterface
    public String decrypt(byte []data) {
        // Decrypts for the last-used address by delegating to decryptByAddr.
        return decryptByAddr(BleModule.getInstance().getLastBleMacAddress(), data);
    }

    @JavascriptInterface
    public String decryptByAddr(String addr, byte []data) {
        CommandModel commandModel = BleModule.getInstance().getCommandModel(addr);
        // An address with no command model yields "" rather than an error.
        if (null == commandModel) return "";
        return commandModel.decrypt(data);
    }

    @JavascriptInterface
    public String encrypt(byte []data) {
        CommandModel commandModel = BleModule.getInstance().getCommandModel(BleModule.getInstance().getLastBleMacAddress());
        if (null == commandModel) return "";
        // Returns the array's contents after encrypt runs, formatted by Arrays.toString, e.g. "[1,
        // -2, 3]"; "" when there is no command model.
        commandModel.encrypt(data);
        return Arrays.toString(data);
    }


    /**
     * Implemented by the hosting screen; result is the one channel by which values reach the page,
     * named after the JS method that produced them.
     */
    public interface BridgeCallback {
        void finishActivity();

        void appRouteH5(String url, String data, String screen);

        void goBack();


        void backOrForward(int steps);

        void forbidBack(boolean forbid);

        void keep_screen_on();

        void keep_screen_off();

        void bleShowScan();

        void result(String methodName, Object result);
    }
}
