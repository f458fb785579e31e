/*
 * Runs Bluetooth LE work for the app from one shared instance. It checks and requests permissions,
 * runs timed scans, turns advertisements of matching devices into JSON, connects, and decodes
 * notification bytes into JSON events. Each asynchronous result is posted through one Handler and
 * sent to every registered BleCallback. Shared state is the activity (set by open or setActivity,
 * cleared by close), deviceList of bonded and scanned devices, commandModelMap of per-address
 * protocol models, and connectedDeviceList. Order matters: open first, scan so the device lands in
 * deviceList, then connect. A successful connect loads protocol assets, registers a GanCommand and
 * subscribes, so later notifications flow into doReceiveJsonData.
 */
package com.privalix.bluetooth;

import android.Manifest;
import android.app.Activity;
import android.app.UiModeManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import com.ding.library.ActivityResultPermissionUtils;
import com.ding.library.Listener;
import com.privalix.bridge.BaseNativeBridge;
import com.privalix.bridge.cube.CubeNativeBridge;
import com.privalix.bridge.cuberobot.CubeRobotNativeBridge;
import com.privalix.bridge.timer.CubeTimerNativeBridge;
import com.privalix.bridge.wislide.WiSlideNativeBridge;
import com.privalix.command.AdvertisementCommand;
import com.privalix.command.CommandModel;
import com.privalix.command.CommandUtils;
import com.privalix.command.CubeUtils;
import com.privalix.command.GanCommand;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.ble.ConnectionPriorityRequest;
import no.nordicsemi.android.ble.ReadRequest;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public entry point reads or writes the instance fields below, so callers are expected to
 * go through getInstance rather than construct their own.
 */
public class BleModule {
    /**
     * Default scan length in milliseconds. Divided by 6 it also gives the 5000 ms delay that
     * stopScan and the doStopScan guard use.
     */
    private static final long SCAN_DURATION = 30000L;
    private static final String TAG = "BleModule";

    private Activity activity;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    /**
     * Set on each connect success and by addConnectedDevice. removeConnectedDevice moves it to
     * another remaining entry. sendJSONData(String) sends here when its params carry no "address".
     */
    private String lastBleMacAddress;

    /**
     * Filled by open. checkBluetoothEnable uses it to treat the watch UI mode as Bluetooth on.
     */
    UiModeManager uiModeManager;

    private static BleModule bleModule;
    /**
     * Keyed by MAC address. Filled through addCommandModel when enableNotification(boolean,
     * String, CommandModel) runs after a connect. doReceiveJsonData and both sendJSONData
     * overloads read it.
     */
    private Map<String, CommandModel> commandModelMap = new HashMap<>();

    /**
     * Creates the instance on the first call and returns that same one afterwards. Field
     * initializers run at that moment, so the Handler is bound to the Looper of the thread making
     * the first call, which must have one.
     */
    public static BleModule getInstance() {
        if (bleModule == null) {
            bleModule = new BleModule();
        }
        return bleModule;
    }

    public String getLastBleMacAddress() {
        return lastBleMacAddress;
    }

    public void setLastBleMacAddress(String lastBleMacAddress) {
        this.lastBleMacAddress = lastBleMacAddress;
    }

    public void addCommandModel(String address, CommandModel commandModel) {
        // HashMap.put replaces any model already stored for the same address, so a reconnect swaps
        // in the new model.
        commandModelMap.put(address, commandModel);
    }

    public CommandModel getCommandModel(String address) {
        return commandModelMap.get(address);
    }

    public Map<String, CommandModel> getCommandModelMap() {
        // The field itself is handed out, so changes made through it change what getCommandModel
        // and doReceiveJsonData find.
        return commandModelMap;
    }

    /**
     * Returns 0 after storing the activity, adding the callback and fetching the UiModeManager. A
     * null activity returns -1 and changes nothing. The list accepts duplicates, so a callback
     * added twice receives each event twice.
     */
    public int open(Activity activity, BleCallback callback) {
        if (activity != null) {
            this.activity = activity;
            callbackList.add(callback);
            uiModeManager = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
            return 0;
        }
        return -1;
    }

    public void setActivity(Activity activity) {
        // Only swaps the activity. The UiModeManager and the callback list keep whatever open set.
        this.activity = activity;
    }

    public int addBleCallback(BleCallback callback) {
        // Always returns 0. The callback gets events posted after this point, including scan
        // results already waiting on the handler.
        callbackList.add(callback);
        return 0;
    }

    public int removeBleCallback(BleCallback callback) {
        // ArrayList.remove drops only the first matching entry and returns 0 even when the
        // callback was never added.
        callbackList.remove(callback);
        return 0;
    }

    public void clearBleCallback() {
        callbackList.clear();
    }

    /**
     * Ends a running scan and clears the activity. Most methods then return false or -1 until open
     * or setActivity supplies one again.
     */
    public int close() {
        // endTime is zeroed first because the doStopScan guard only postpones when endTime > 0.
        // With it at 0 the scanner stops at once instead of waiting another 5000 ms.
        if (scanning) {
            endTime = 0;
            doStopScan();
        }
        activity = null;
        deviceList.close();
        return 0;
    }

    /**
     * Holds bonded devices, added once when the adapter is first fetched, plus devices from scans.
     * connect, read, write and notification calls all look addresses up here, so an address must
     * be seen first.
     */
    public DeviceList deviceList = new DeviceList();

    // 蓝牙权限 true:有权限 false:没有权限
    public boolean hasBluetoothPermission() {
        // With no activity there is nothing to check against, so every permission reads as
        // missing.
        if (activity == null) return false;

        // From Android 12 (API level S) all five permissions must be granted: the three Bluetooth
        // runtime permissions plus fine and coarse location. Below that, only the two location
        // permissions are checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            return activity.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                    && activity.checkSelfPermission(Manifest.permission.BLUETOOTH_ADVERTISE) == PackageManager.PERMISSION_GRANTED
                    && activity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
                    && activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        } else {

            return activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }

    // 请求蓝牙权限
    public boolean requestBluetoothPermission() {
        if (activity == null) return false;
        // The request runs on the UI thread, so the true returned below only means it was posted,
        // not granted. The outcome reaches callbacks later through onPermissionUpdated.
        activity.runOnUiThread(() -> {

            String[] permission_list;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permission_list = new String[]{
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_ADVERTISE,
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
            } else {
                permission_list = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
            }
            if (!(permission_list.length > 0)) {
                return;
            }

            // Denied and granted are handled the same way. Each recomputes the full getPermissions
            // array on the handler so listeners see the current state of all three checks.
            ActivityResultPermissionUtils.
                    requestPermissions(activity, permission_list).
                    permissions(new Listener.PermissionResultListener() {
                        @Override
                        public void permissionDenied(String perms, boolean hasShowNextTip) {
                            handler.post(() -> {
                                for (BleCallback callback : callbackList) {
                                    callback.onPermissionUpdated(getPermissions());
                                }
                            });
                        }

                        @Override
                        public void permissionGranted() {
                            handler.post(() -> {
                                for (BleCallback callback : callbackList) {
                                    callback.onPermissionUpdated(getPermissions());
                                }
                            });
                        }
                    });
        });
        return true;
    }

    // 定位权限 true:有权限 false:没有权限
    public boolean hasLocationPermission() {
        // Logs which instance answers, which shows whether callers share the one from getInstance.
        LoggerUtil.e(TAG, this.toString());
        if (activity == null) return false;

        // Both location permissions must be granted. One alone gives false.
        return activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // 请求定位权限
    public boolean requestLocationPermission() {
        if (activity == null) return false;
        // Fine and coarse are requested separately, each only if still missing. When both are
        // missing two requests go out back to back, and callbacks may get onPermissionUpdated once
        // per request.
        activity.runOnUiThread(() -> {

            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityResultPermissionUtils.requestPermissions(activity,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        .permissions(new Listener.PermissionResultListener() {
                            @Override
                            public void permissionDenied(String perms,
                                                         boolean hasShowNextTip) {
                                handler.post(() -> {
                                    for (BleCallback callback : callbackList) {
                                        callback.onPermissionUpdated(getPermissions());
                                    }
                                });
                            }

                            @Override
                            public void permissionGranted() {
                                handler.post(() -> {
                                    for (BleCallback callback : callbackList) {
                                        callback.onPermissionUpdated(getPermissions());
                                    }
                                });
                            }
                        });
            }

            if (activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityResultPermissionUtils.requestPermissions(activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        .permissions(new Listener.PermissionResultListener() {
                            @Override
                            public void permissionDenied(String perms,
                                                         boolean hasShowNextTip) {
                                handler.post(() -> {
                                    for (BleCallback callback : callbackList) {
                                        callback.onPermissionUpdated(getPermissions());
                                    }
                                });
                            }

                            @Override
                            public void permissionGranted() {
                                handler.post(() -> {
                                    for (BleCallback callback : callbackList) {
                                        callback.onPermissionUpdated(getPermissions());
                                    }
                                });
                            }
                        });
            }
        });

        return true;
    }

    /**
     * No null check here. The only caller is startScan, which has already passed hasPermissions,
     * and that returns false when activity is null.
     */
    private void openBluetoothSetting() {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivity(intent);
    }

    // 定位服务 true:开启 false:关闭
    public boolean hasLocationService() {
        if (activity == null) return false;

        try {
            // Any location mode other than off counts as on. A missing setting is treated as off.
            return Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    // 请求打开定位服务
    public boolean requestLocationService() {
        if (activity == null) return false;
        // Opens the system location settings screen and returns true at once. When the user comes
        // back, onResult reports only if the result Intent is non-null, while onCancel always
        // reports.
        activity.runOnUiThread(() -> {

            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            ActivityResultPermissionUtils.startActivityForResult(activity, intent)
                    .activityResult(new Listener.ResultListener() {
                        @Override
                        public void onResult(Intent data) {
                            if (data != null) {
                                handler.post(() -> {
                                    for (BleCallback callback : callbackList) {
                                        callback.onPermissionUpdated(getPermissions());
                                    }
                                });
                            }
                        }

                        @Override
                        public void onCancel() {
                            handler.post(() -> {
                                for (BleCallback callback : callbackList) {
                                    callback.onPermissionUpdated(getPermissions());
                                }
                            });
                        }
                    });
        });


        return true;
    }

    /**
     * Every callback delivery goes through this handler. Scan results are also delayed by 500 ms
     * on it, and the scan stop timer runs on it.
     */
    private final Handler handler = new Handler();
    /**
     * Iterated on the handler thread for events and on the caller thread for onScanStarted and
     * onScanCompleted.
     */
    private List<BleCallback> callbackList = new ArrayList<>();

    public boolean hasPermissions() {
        // Short-circuits: later checks run only when earlier ones pass.
        return hasBluetoothPermission() && hasLocationPermission() && hasLocationService();
    }

    // boolean[0]:蓝牙权限 boolean[1]:定位权限 boolean[2]:定位服务
    public boolean[] getPermissions() {
        // Index 0 is Bluetooth permission, 1 is location permission, 2 is location service. This
        // array is what onPermissionUpdated passes along.
        return new boolean[] {hasBluetoothPermission(), hasLocationPermission(), hasLocationService()};
    }

    // 请求蓝牙和定位权限
    public boolean requestPermissions() {

        // Only the first missing item is requested and false is returned, so a caller must call
        // again after onPermissionUpdated to move on. Example: Bluetooth granted, location denied
        // → requestLocationPermission runs and false is returned. Returns true, requesting
        // nothing, only when all three are present.
        boolean flag = hasBluetoothPermission();
        if (!flag) {
            requestBluetoothPermission();
            return flag;
        }

        flag = hasLocationPermission();
        if (!flag) {
            requestLocationPermission();
            return flag;
        }

        flag = hasLocationService();
        if (!flag) {
            requestLocationService();
            return flag;
        }

        return true;
    }

    /**
     * Set true only at the end of a real scan start and false only inside doStopScan after the
     * scanner is stopped.
     */
    boolean scanning = false;

    public boolean isScanning() {
        return scanning;
    }


    /**
     * Posted by startScan as the auto-stop, by stopScan, and by the doStopScan guard. Checking
     * scanning here makes a leftover post harmless once the scan has ended.
     */
    Runnable delayStopScan = new Runnable() {
        @Override
        public void run() {
            if (scanning) {
                doStopScan();
            }
        }
    };
    public int startScan() {
        // Uses SCAN_DURATION, so the scan stops itself after 30000 ms unless the doStopScan guard
        // postpones it.
        return startScan(SCAN_DURATION);
    }

    public int startScan(int milliseconds) {
        // The int is multiplied by 1000 in int arithmetic and then widened, so 30 becomes a 30000
        // ms scan.
        return startScan((long) (milliseconds * 1000));
    }

    /**
     * Epoch milliseconds of the last scan start or stop request. 0 means unset. startScan uses it
     * to skip repeat starts, and doStopScan uses it to postpone stops.
     */
    private long endTime = 0L;

    /**
     * Returns -1 without permissions and -2 when a scan is already running. Returns 0 both when a
     * start is skipped by the time gate and when a scan really starts.
     */
    public int startScan(long milliseconds) {

        LoggerUtil.e(TAG, "startScan " + milliseconds);

        if (!hasPermissions()) {
            LoggerUtil.e(TAG, "startScan return -1");
            return -1;
        }

        if (bluetoothManager == null) {
            // Runs once: the adapter is fetched on the first successful call, and bonded devices
            // are seeded into deviceList then.
            bluetoothManager = ((BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE));
            bluetoothAdapter = bluetoothManager.getAdapter();
            addBoundDevices();

        }

        // The enable-Bluetooth screen is opened when the adapter is off, unless the UI mode is watch.
        if (!checkBluetoothEnable()) {
            // The enable screen is opened, but the method carries on and starts the scan anyway.
            openBluetoothSetting();
        }
        if (scanning) {
            // Refreshing endTime makes a stop that fires within the next 4900 ms postpone itself,
            // so a repeat start extends the running scan.
            endTime = new Date().getTime();
            LoggerUtil.e(TAG, "startScan return -2 endTime:" + endTime);
            return -2;
        }

        // Skips a new scan when endTime is set and less than the requested length ago. Example:
        // endTime 10000 ms ago with milliseconds 30000 gives 10000 < 30000, so 0 is returned and
        // nothing starts. doStopScan resets endTime to 0, so this gate passes after a finished
        // scan.
        if ((new Date().getTime() - endTime < milliseconds) && endTime > 0) {
            LoggerUtil.e(TAG, "startScan return 0 endTime:" + endTime);
            return 0;
        }
        // The start time is stored, so a stop arriving under 4900 ms after this start is put off
        // by the guard.
        endTime = new Date().getTime();

        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();

        // Extended advertising is allowed, and the report delay of 1000 ms makes the scanner
        // deliver batches about once a second through onBatchScanResults.
        ScanSettings settings = new ScanSettings.Builder()
                .setLegacy(false)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setReportDelay(1000)
                .setUseHardwareBatchingIfSupported(false)
                .build();

        // No filters, so every advertiser is reported. Filtering happens later: nameless devices
        // are dropped, and getScanFoundJsonObject returns null for names isGanDevice rejects.
        List<ScanFilter> filters = new ArrayList<>();

        // Cleared before the scanner starts, so the isNew flag in reports refers to this scan.
        deviceList.clearDevices();
        scanner.startScan(filters, settings, scanCallback);

        // Called synchronously on the caller thread, before scanning is set true.
        for (BleCallback callback : callbackList) {
            callback.onScanStarted();
        }

        scanning = true;

        // Auto-stop after the requested time. The doStopScan guard may still push the stop back by
        // 5000 ms steps.
        handler.postDelayed(delayStopScan, milliseconds);

        LoggerUtil.e(TAG, "startScan return 0");

        return 0;
    }


    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Each result is handled 500 ms later on the handler thread. update adds or refreshes
            // the device before the lookup, so the lookup finds it. JSON or asset read errors are
            // rethrown unchecked on the handler thread.
            handler.postDelayed(() -> {
                if (result.getDevice().getName() == null) {
                    return;
                }
                LoggerUtil.e(TAG, "onScanResult " + result.getDevice().getName());
                boolean isNew = update(result);
                try {
                    ExtendedBluetoothDevice device = deviceList.findDeviceByAddress(result.getDevice().getAddress());
                    JSONObject json = getScanFoundJsonObject(result, isNew, device);
                    if (json != null) {

                        for (BleCallback callback : callbackList) {
                            callback.onScanFound(json.toString());
                        }

                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }, 500) ;

        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {

            // While one batch waits in its 500 ms delay, later batches are dropped, not queued.
            // With batches about every 1000 ms, the flag is normally clear again before the next
            // one.
            if (scanFlag) return;
            scanFlag = true;

            handler.postDelayed(() -> {
                // Same steps as onScanResult for each entry: skip nameless devices, update
                // deviceList, build JSON, send it to every callback when not null.
                for (ScanResult result : results) {
                    if (result.getDevice().getName() == null) {
                        continue;
                    }
                    LoggerUtil.e(TAG, "onBatchScanResults +++ " + result.getDevice().getName() + " " + result.getDevice().getAddress());
                    boolean isNew = update(result);
                    try {
                        ExtendedBluetoothDevice device = deviceList.findDeviceByAddress(result.getDevice().getAddress());
                        JSONObject json = getScanFoundJsonObject(result, isNew, device);
                        if (json != null) {

                            for (BleCallback callback : callbackList) {
                                callback.onScanFound(json.toString());
                            }

                        }

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
                scanFlag = false;
            }, 500) ;
        }

        // Scan failures are not reported, so callbacks get neither onScanStarted's counterpart nor
        // an error for a failed start.
        @Override
        public void onScanFailed(int errorCode) {

        }
    };
    /**
     * Guards onBatchScanResults. Set when a batch is taken and cleared after its delayed loop
     * finishes.
     */
    boolean scanFlag = false;
    /**
     * Does not stop at once. It stamps endTime (only while scanning) and schedules delayStopScan
     * 5000 ms later, which is past the 4900 ms guard, so that stop goes through unless endTime is
     * refreshed meanwhile. Always returns 0.
     */
    public int stopScan() {
        if (scanning) {
            endTime = new Date().getTime();
        }
        LoggerUtil.e(TAG, "stopScan endTime:" + endTime);
        handler.postDelayed(delayStopScan, SCAN_DURATION/ 6);
        return 0;
    }

    private int doStopScan() {
        LoggerUtil.e(TAG, "doStopScan start");

        // Guard: a stop that comes less than 4900 ms after the last endTime change is put off by
        // another SCAN_DURATION / 6. For example, a start at t=0 followed by an auto-stop at 3000 ms
        // ends the scan at 8000 ms. endTime > 0 lets the first stop after a reset pass.
        if (((new Date().getTime() - endTime) < 4900L) && endTime > 0) {
            // The guard reschedules itself instead of stopping, so a scan keeps running until a
            // stop lands at least 4900 ms after the last endTime change.
            LoggerUtil.e(TAG, "doStopScan endTime:" + endTime);
            handler.postDelayed(delayStopScan, SCAN_DURATION / 6);
            return 0;
        }

        if (scanning) {
            // removeCallbacks clears every pending delayStopScan, including extra ones from
            // repeated stopScan calls, so no second stop fires.
            BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
            scanning = false;
            handler.removeCallbacks(delayStopScan);
        }
        // Reported synchronously on the calling thread, whether or not a scan was running at the
        // time.
        for (BleCallback callback : callbackList) {
            callback.onScanCompleted();
        }
        // Resetting to 0 lets the next startScan pass its time gate and the next doStopScan pass
        // the guard.
        endTime = 0;

        LoggerUtil.e(TAG, "doStopScan end");

        return 0;
    }

    /**
     * Formats the "time" field of onReceiveJSONData packets. Only used on the handler thread.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS");

    /**
     * Builds the onScanFound payload for one result, or returns null when isGanDevice rejects the
     * stored device's name. The name comes from the ExtendedBluetoothDevice, not the ScanResult.
     * Only the first protocol file from findProtocolFile is read, and it defines the tag names
     * searched in the hex scan record. Reading the asset needs activity to be set.
     */
    private JSONObject getScanFoundJsonObject(ScanResult result, boolean isNew, ExtendedBluetoothDevice device) throws IOException, JSONException {

        String name = device.device.getName();


        String scanRecord = CommandUtils.bytes2HexString(result.getScanRecord().getBytes());
        String deviceMacAddress = result.getDevice().getAddress();
        if (getInstance().isGanDevice(name)) {
            if (scanRecord != null) {
                String[] protocolFiles = getInstance().findProtocolFile(name, device.type);
                String protocolJson = getInstance().readProtocolJsonFile(this.activity.getBaseContext(), protocolFiles[0]);
                AdvertisementCommand commandModel = new AdvertisementCommand(protocolJson);
                JSONObject advertisementData = new JSONObject();

                if (!commandModel.getTagNameArr().isEmpty()) {
                    for (String tagName : commandModel.getTagNameArr()) {
                        // String.split treats the tag as a regex and splits at every match, so
                        // only the text between the first and second occurrence is used. Example:
                        // record "AAXXBBXXCC" with tag "XX" gives split[1] "BB", so logicData is
                        // "FFBB".
                        String[] split = scanRecord.split(tagName);
                        if (split.length > 1) {
                            String logicData = "FF" + split[1];
                            List<int[]> iotIntList = CommandUtils.IotParse(CubeUtils.hexString2Bytes(logicData)
                                    , "0"
                                    , tagName
                                    , commandModel);

                            CubeUtils.printLog("cubeThreeCollateLog", logicData.getBytes());
                            for (int[] intArr : iotIntList) {
                                // Advertisement data has no service, so "0" stands in for the
                                // service UUID, and the CRC flag passed is 0.
                                JSONObject dataItemObject = commandModel.collate(deviceMacAddress, "0", tagName, intArr,0);
                                Iterator<String> dataIterator = dataItemObject.keys();
                                while ( dataIterator.hasNext() ) {
                                    String key = dataIterator.next();
                                    Object value = dataItemObject.get(key); // 获取对应的值
                                    // Keys from all tags and parsed entries go into one object,
                                    // and a later key overwrites an earlier one of the same name.
                                    advertisementData.put(key, value);
                                }
                            }
                        }
                    }
                }
                // Added after parsing, so it always wins over a parsed "macAddress" key.
                advertisementData.put("macAddress", deviceMacAddress);
                if (!advertisementData.has("accountId")) {
                    // Fallback only when parsing produced no accountId: element 1 of the list that
                    // parseLogicDataAccount returns for the raw record bytes.
                    advertisementData.put("accountId", CubeUtils.parseLogicDataAccount(result.getScanRecord().getBytes()).get(1));
                }
                // Payload shape sent to onScanFound: address, name ("" if null), hex scanRecord,
                // isNew from update, deviceType, and the merged advertisementData.
                JSONObject json = new JSONObject()
                        .put("address", deviceMacAddress)
                        .put("name", (name != null?name:""))
                        .put("scanRecord", scanRecord)
                        .put("isNew", isNew)
                        .put("deviceType", device.type)
                        .put("advertisementData", advertisementData);
                LoggerUtil.e(TAG, "****** onScanFound " +name + " "+  json.toString());
                return json;
            }
        }
        return null;
    }

    public boolean isConnected(String address) {
        // An address that deviceList does not know gives false rather than an error.
        ExtendedBluetoothDevice device = deviceList.findDeviceByAddress(address);
        if (device != null) {
            return device.manager.isConnected();
        } else {
            return false;
        }
    }

    public boolean isDisConnected(String address) {
        // Unknown addresses also give false here, so such an address is neither connected nor
        // disconnected.
        ExtendedBluetoothDevice device = deviceList.findDeviceByAddress(address);
        if (device != null) {
            return device.manager.getConnectionState() == BluetoothProfile.STATE_DISCONNECTED;
        } else {
            return false;
        }
    }

    public int connect(final String address) {
        // The device must already be in deviceList, from a scan or the bonded list. Otherwise -1
        // is returned and nothing is queued. On success 0 only means the request is queued: 15 s
        // timeout, up to 3 retries 1000 ms apart.
        ExtendedBluetoothDevice extendedDevice = deviceList.findDeviceByAddress(address);
        if (extendedDevice != null) {
            extendedDevice.manager.connect(extendedDevice.device)
                    .timeout(15 * 1000L)
                    .retry(3, 1000)
                    .done(new SuccessCallback() {
                        @Override
                        public void onRequestCompleted(BluetoothDevice device) {
                            handler.post(() -> {
                                setLastBleMacAddress(device.getAddress());
                                // The protocol file choice uses the name reported by the connected
                                // BluetoothDevice together with the type stored at scan time.
                                String[] protocolFiles = findProtocolFile(device.getName(), extendedDevice.type);
                                BaseNativeBridge baseNativeBridge;
                                // The bridge is picked by device type. "GANCU_TWOBYTWO" gets the
                                // two-argument CubeNativeBridge with 2, and any other or null type
                                // falls back to the one-argument CubeNativeBridge.
                                if ("GANCU_TWOBYTWO".equals(extendedDevice.type)) {
                                    baseNativeBridge = new CubeNativeBridge(address, 2);
                                } else if ("GANRO".equals(extendedDevice.type)) {
                                    baseNativeBridge = new CubeRobotNativeBridge(address);
                                } else if ("GANTI".equals(extendedDevice.type)) {
                                    baseNativeBridge = new CubeTimerNativeBridge(address);
                                } else if ("WISLIDE".equals(extendedDevice.type)) {
                                    baseNativeBridge = new WiSlideNativeBridge(address);
                                } else {
                                    baseNativeBridge = new CubeNativeBridge(address);
                                }

                                try {
                                    // A failure here, such as a missing asset, is rethrown
                                    // unchecked on the handler thread, and onConnect with 0 is
                                    // then not reported.
                                    doConnect(device, protocolFiles, baseNativeBridge, address);
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            });
                        }
                    })
                    .fail(new FailCallback() {
                        @Override
                        public void onRequestFailed(BluetoothDevice device, int status) {
                            handler.post(() -> {
                                for (BleCallback callback : callbackList) {
                                    // The library status code is passed to listeners unchanged as
                                    // the onConnect result.
                                    callback.onConnect(device.getAddress(), status);
                                }
                            });
                        }
                    })
                    .enqueue();
            return 0;
        }
        return -1;
    }

    private boolean checkBluetoothEnable() {
        // In watch UI mode Bluetooth is always treated as enabled, so the enable screen is never
        // opened there.
        if (uiModeManager != null && (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_WATCH)){
            return true;
        }
        if (bluetoothAdapter == null) {
            return false;
        }
        // A disabled adapter counts as off only when Bluetooth permission is held. Without it this
        // returns true and startScan skips the enable screen.
        if (!bluetoothAdapter.isEnabled() && hasBluetoothPermission()) {
            return false;
        }
        return true;
    }

    /**
     * Picks the protocol asset files by lowercased name, and the first matching branch wins. Order
     * matters: "gan-st" is tested before "gan-", and "wislideb" before "wislide". Examples:
     * "GAN-ST1" gives the three timer files, and "gan-x" with type "GANRO" gives the robot V1
     * pair. Element 0 is the read protocol used for advertisements. doConnect loads all the
     * elements. A null name, or one matching nothing, gives the V1 pair.
     */
    public String[] findProtocolFile(String name, String deviceType) {
        if (name == null) {
            return new String[]{"GanSDK_ProtocolV1.json", "GanSDK_ProtocolWriteV1.json"};
        }
        name = name.toLowerCase();
        if (name.startsWith("ganicv3") || name.startsWith("gan14ui") || name.startsWith("gan12uim")
                || name.startsWith("gan12uifp2")|| name.startsWith("ganice")) {
            return new String[]{"GanSDK_ProtocolV3.json", "GanSDK_ProtocolWriteV3.json"};
        } else if (name.startsWith("ganic251")) {
            return new String[]{"GanSDK_ProtocolV3.json", "GanSDK_ProtocolWriteV3.json"};
        } else if (name.startsWith("ganicv2s")) {
            return new String[]{"GanSDK_ProtocolV2.json", "GanSDK_ProtocolWriteV2.json"};
        } else if (name.startsWith("gan-st")) {
            return new String[]{"GanSDK_ProtocolTimerV1.json", "GanSDK_ProtocolTimerV2.json", "GanSDK_ProtocolTimerWriteV1V2.json"};
        } else if (name.startsWith("gan-")) {
            if ("GANTI".equals(deviceType)) {
                return new String[]{"GanSDK_ProtocolTimerV1.json", "GanSDK_ProtocolTimerWriteV1V2.json"};
            } else if ("GANRO".equals(deviceType)) {
                return new String[]{"GanSDK_ProtocolRobotV1.json", "GanSDK_ProtocolRobotWriteV1.json"};
            }
            return new String[]{"GanSDK_ProtocolLogic.json", "GanSDK_ProtocolLogicWrite.json"};
        } else if (name.startsWith("ganbot-")) {
            return new String[]{"GanSDK_ProtocolRobotV1.json", "GanSDK_ProtocolRobotV2.json", "GanSDK_ProtocolRobotWriteV2.json"};
        } else if (name.contains("wislideb")) {
            return new String[]{"GanSDK_ProtocolWislideV2.json", "GanSDK_ProtocolWislideWriteV2.json"};
        } else if (name.contains("wislide")) {
            return new String[]{"GanSDK_ProtocolWislideV1.json", "GanSDK_ProtocolWislideWriteV1.json"};
        } else {
            return new String[]{"GanSDK_ProtocolV1.json", "GanSDK_ProtocolWriteV1.json"};
        }
    }

    //匹配到gan、MG、wislide、XES、logic_ble
    public boolean isGanDevice(String name) {
        // Null or empty names are rejected before lowercasing.
        if (name == null || "".equals(name)) {
            return false;
        }
        name = name.toLowerCase();
        // Case-insensitive. "gan" must start the name while the other markers may appear anywhere,
        // so a name like "xyz_mg" matches.
        if (name.startsWith("gan") || name.contains("mg") || name.contains("wislide") || name.contains("xes")  || name.contains("logic_ble")) {
            return true;
        } else {
            return false;
        }
    }



    /**
     * Reads every protocol file in order into one GanCommand, salts it with the address and
     * attaches the bridge. It then registers the model and subscribes through enableNotification,
     * asks for balanced connection priority, and adds the device to the connected list.
     * onConnect(0) fires right after these requests are queued, before their own results arrive.
     * The name stored in the connected list is the one update last read from a scan record, which
     * can be null.
     */
    private void doConnect(BluetoothDevice device, String[] protocolFiles
            , BaseNativeBridge nativeBridge, String address) throws Exception {

        String[] protocolJsons = new String[protocolFiles.length];
        for (int i = 0; i < protocolFiles.length; i++) {
            protocolJsons[i] = readProtocolJsonFile(activity, protocolFiles[i]);
        }
        CommandModel commandModel = new GanCommand(protocolJsons);
        commandModel.setSalt(address);
        commandModel.setNativeBridge(nativeBridge);
        getInstance().enableNotification(true, address, commandModel);
        getInstance().requestConnectionPriority(address, ConnectionPriorityRequest.CONNECTION_PRIORITY_BALANCED);
        getInstance().addConnectedDevice(address, getInstance().deviceList.findDeviceByAddress(address).name);
        for (BleCallback callback : callbackList) {
            callback.onConnect(device.getAddress(), 0);
        }
    }

    public String readProtocolJsonFile(Context context, String fileName) throws IOException {
        // Assets are opened through the given context, so the file name must match an asset
        // exactly.
        InputStream inputStream = context.getAssets().open(fileName);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Lines are joined without separators. That is fine for JSON, whose line breaks are
            // whitespace only. InputStreamReader decodes with the platform default charset.
            stringBuilder.append(line);
        }

        inputStream.close();

        return stringBuilder.toString();
    }

    /**
     * Returns -1 for an address not in deviceList. Otherwise the entry leaves connectedDeviceList
     * before the request is queued, so it is gone even if the disconnect fails. Results arrive
     * through onDisconnect with 0 or -1.
     */
    public int disconnect(String address) {
        LoggerUtil.e(TAG, "BleModule disconnect " + address);

        ExtendedBluetoothDevice device = deviceList.findDeviceByAddress(address);

        if (device != null) {

            removeConnectedDevice(device.device.getAddress());

            device.manager.disconnect()
                    .done(new SuccessCallback() {
                        @Override
                        public void onRequestCompleted(BluetoothDevice device) {
                            handler.post(() -> {
                                for (BleCallback callback : callbackList) {
                                    callback.onDisconnect(device.getAddress(), 0);
                                }
                            });
                        }
                    })
                    .fail(new FailCallback() {
                        @Override
                        public void onRequestFailed(BluetoothDevice device, int status) {
                            handler.post(() -> {
                                LoggerUtil.e(TAG, "BleModule onRequestFailed " + status);
                                for (BleCallback callback : callbackList) {
                                    callback.onDisconnect(device.getAddress(), -1);
                                }
                            });
                        }
                    })
                    .enqueue();
            return 0;
        }
        return -1;
    }

    // 读取characteristic
    public int readCharacteristic(final String address,
                                  final String serviceUUID, final String characteristicUUID) {
        // Returns -1 for an unknown or unconnected device, or when the library gives no request.
        // On success the bytes go through doReceiveJsonData and arrive as onReceiveJSONData, not
        // onCharacteristicRead. onCharacteristicRead is sent, with null and -1, only for null data
        // or a failed read.
        ExtendedBluetoothDevice device = deviceList.findDeviceByAddress(address);
        if (device != null) {
            if (!device.manager.isConnected()) {
                return -1;
            }

            ReadRequest request = device.manager.readCharacteristicRequest(serviceUUID, characteristicUUID);
            if (request == null) {

                LoggerUtil.e(TAG, "read chara request fail: " + "address:" + address + " service:" + serviceUUID + " chara:" + characteristicUUID );
                return -1;
            }

            request.with(new DataReceivedCallback() {

                @Override
                public void onDataReceived(BluetoothDevice device, Data data) {
                    handler.post(() -> {
                        if (data != null) {
                            doReceiveJsonData(data.getValue(), address, serviceUUID, characteristicUUID);
                        } else {
                            for (BleCallback callback : callbackList) {
                                callback.onCharacteristicRead(address, serviceUUID, characteristicUUID, null, -1);
                            }
                            LoggerUtil.d(TAG, "data is null address:" + address + " service:" + serviceUUID + "chara:" + characteristicUUID);
                        }
                    });
                }
            })
                    .fail(new FailCallback() {
                        @Override
                        public void onRequestFailed(BluetoothDevice device, int status) {
                            handler.post(() -> {
                                for (BleCallback callback : callbackList) {
                                    callback.onCharacteristicRead(address, serviceUUID, characteristicUUID, null, -1);
                                }
                            });
                        }
                    })
                    .enqueue();
            return 0;
        }
        return -1;
    }


    /**
     * Decodes one packet for a connected address. The address must have a command model, set up by
     * connect. Steps: check whether the characteristic is exempt from decryption, decrypt if
     * needed, trim trailing zeros, compute a CRC, parse into int arrays, then collate each array
     * into JSON for callbacks and the cube bridge.
     */
    private void doReceiveJsonData(byte[] bytes, String address, String serviceUUID, String characteristicUUID) {
        LoggerUtil.d(TAG, "doReceiveJsonData: " + address + " = " + serviceUUID + " = " + characteristicUUID + " = " + Arrays.toString(bytes) + " = " + "0");
        CubeUtils.printLog("doReceiveJsonData undecrypt ", bytes);
        CommandModel commandModel = getInstance().getCommandModelMap().get(address);
        boolean isNoEncryptChara = false;
        if (commandModel.getNoEncryptCharacterUUIDs() != null) {
            try {
                // The service UUID must be a key in the no-encrypt object. A missing key makes
                // getJSONArray throw, and that is rethrown unchecked.
                JSONArray noEncryptCharaUUIDs = commandModel.getNoEncryptCharacterUUIDs().getJSONArray(serviceUUID);
                for (int i = 0; i < noEncryptCharaUUIDs.length(); i++) {
                    String uuid = noEncryptCharaUUIDs.getString(i);
                    if (uuid.equals(characteristicUUID)) {
                        isNoEncryptChara = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        if (!isNoEncryptChara && commandModel.isDecrypt()) {
            // decrypt receives the raw array, and all later steps keep working from that same
            // array.
            getInstance().getCommandModel(address).decrypt(bytes);
        }
        int crc16MvcFlag = 0;
        int rawdataLength = bytes.length;
        // Unless the model says packets end in zero, trailing zero bytes are trimmed. Example: 12
        // 34 00 00 keeps length 2. An all-zero packet trims to length 0 and yields an empty
        // realBytes.
        if (!commandModel.isZeroEnd()) {
            while (rawdataLength > 0) {
                if (bytes[rawdataLength - 1] != 0) {
                    break;
                }
                rawdataLength--;
            }
        }
        byte[] realBytes = new byte[rawdataLength];
        System.arraycopy(bytes, 0,realBytes ,0, rawdataLength);
        // The CRC covers every byte except the last two, and packets of 2 bytes or fewer keep flag
        // 0. Example: 10 bytes left gives a CRC over the first 8. collate receives the value as
        // crc16MvcFlag.
        if (rawdataLength > 2) {
            byte[] copyRealBytes = new byte[rawdataLength - 2];
            System.arraycopy(realBytes, 0,copyRealBytes ,0, rawdataLength - 2);

            crc16MvcFlag = CommandUtils.GetCrc_16(copyRealBytes);

        }
        CubeUtils.printLog("doReceiveJsonData",bytes) ;

        // One packet may hold several records, and each int array is collated and sent out
        // separately.
        List<int[]> original_data_list = CommandUtils.IotParse(realBytes
                ,serviceUUID
                ,characteristicUUID
                , commandModel);
        try {
            for (int[] intArr : original_data_list) {


                CubeUtils.printLog("cubeThreeCollateLog",bytes) ;
                JSONObject formatData = commandModel.collate(address, serviceUUID, characteristicUUID, intArr , crc16MvcFlag);
                String formatJsonString = formatData.toString();
                // collate may return an empty object for records it does not map. These are
                // skipped before the protoId lookup.
                if (formatJsonString == null || "".equals(formatJsonString) || "{}".equals(formatJsonString)) {
                    continue;
                }
                // Both fields are required. A missing one throws JSONException, which the catch
                // below logs, and the remaining records of this packet are skipped.
                String protoId = formatData.getString("protoId");
                String protoVersion = formatData.getString("protoVersion");
                int formula = 0;
                // For cube bridges with protoVersion other than "0", a protoId "1" record turns
                // formula into a face turn in the order U, R, F, D, L, B. Even values are
                // clockwise and odd values are the primed turn. Example: formula 5 gives "F'".
                // Values outside 0 to 11 move nothing, and a non-numeric formula ends the packet
                // through the generic catch.
                if (commandModel.getNativeBridge() instanceof CubeNativeBridge) {
                    CubeNativeBridge cubeNativeBridge = (CubeNativeBridge)(commandModel.getNativeBridge());
                    if (!"0".equals(protoVersion)) {
                        if ("1".equals(protoId)) {
                            formula = Integer.parseInt(formatData.getString("formula"));
                            switch (formula) {
                                case 0:
                                    cubeNativeBridge.cubeMove("U");
                                    break;
                                case 1:
                                    cubeNativeBridge.cubeMove("U'");
                                    break;
                                case 2:
                                    cubeNativeBridge.cubeMove("R");
                                    break;
                                case 3:
                                    cubeNativeBridge.cubeMove("R'");
                                    break;
                                case 4:
                                    cubeNativeBridge.cubeMove("F");
                                    break;
                                case 5:
                                    cubeNativeBridge.cubeMove("F'");
                                    break;
                                case 6:
                                    cubeNativeBridge.cubeMove("D");
                                    break;
                                case 7:
                                    cubeNativeBridge.cubeMove("D'");
                                    break;
                                case 8:
                                    cubeNativeBridge.cubeMove("L");
                                    break;
                                case 9:
                                    cubeNativeBridge.cubeMove("L'");
                                    break;
                                case 10:
                                    cubeNativeBridge.cubeMove("B");
                                    break;
                                case 11:
                                    cubeNativeBridge.cubeMove("B'");
                                    break;

                            }
                        }

                    }
                }

                // A fresh pack is built for each callback. For cube bridges, protoId "7" records
                // are held back from callbacks when the model's disableGyroscope is 1.
                for (BleCallback callback : callbackList) {
                    JSONObject packJsonObject = new JSONObject();
                    packJsonObject.put("address", address);
                    packJsonObject.put("data", formatData);
                    packJsonObject.put("time", simpleDateFormat.format(new Date()));

                    boolean isGyroscope = commandModel.getNativeBridge() instanceof CubeNativeBridge && "7".equals(protoId) && commandModel.disableGyroscope == 1;

                    if (!isGyroscope) {
                        callback.onReceiveJSONData(packJsonObject.toString());
                    }
                }

                // 方块状态
                if (commandModel.getNativeBridge() instanceof CubeNativeBridge) {

                    if (!"0".equals(protoVersion)) {

                        CubeNativeBridge cubeNativeBridge = (CubeNativeBridge)(commandModel.getNativeBridge());

                        // 方块状态-复原
                        if ("1".equals(protoId)) {
                            // The solved check runs only for GanCommand models whose own
                            // protoVersion is 1, after the move above has been applied. A solved
                            // cube adds a synthetic event with protoId "11", protoVersion "2" and
                            // time in epoch seconds cast to int.
                            if (commandModel instanceof GanCommand) {
                                GanCommand ganCommand = (GanCommand) commandModel;
                                if (ganCommand.getProtoVersion() == 1) {
                                    boolean solved = cubeNativeBridge.cubeIsSolved();

                                    if (solved) {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("protoId", "11");
                                        jsonObject.put("protoVersion", "2");
                                        jsonObject.put("time", (int) (new Date().getTime() / 1000));
                                        JSONObject packJosnObject = new JSONObject();
                                        packJosnObject.put("address", address);
                                        packJosnObject.put("data", jsonObject);
                                        for (BleCallback callback : callbackList) {
                                            callback.onReceiveJSONData(packJosnObject.toString());
                                        }
                                    }
                                }
                            }


                        }

                        // 同步状态
                        if ("2".equals(protoId) && cubeNativeBridge.isInCubeSync()) {
                            // Only the first protoId "2" record seen while the bridge is in sync
                            // mode is passed to cubeOnSync. Both flags are 0 for protoVersion "1"
                            // and 1 otherwise. Clearing the sync flag makes later records skip
                            // this.
                            cubeNativeBridge.cubeOnSync(intArr, "1".equals(protoVersion) ? 0 : 1, "1".equals(protoVersion) ? 0 : 1);
                            cubeNativeBridge.setInCubeSync(false);
                        }
                    }
                }


            }
        } catch (JSONException e) {
            // Errors are only logged, and the remaining records of this packet are dropped.
            LoggerUtil.e(TAG, e.getMessage());
        } catch (Exception e) {
            LoggerUtil.e(TAG, e.getMessage());
        }

    }

    // 写characteristic
    public int writeCharacteristic(final String address,
                                   final String serviceUUID, final String characteristicUUID,
                                   byte[] writeBytes) {
        // Returns -1 for an unknown or unconnected device, or when the library gives no request.
        // Results arrive through onCharacteristicWrite with 0 once the data is sent, or -1 on
        // failure.
        ExtendedBluetoothDevice device = deviceList.findDeviceByAddress(address);
        if (device != null) {

            if (!device.manager.isConnected())
                return -1;

            WriteRequest request = device.manager.writeCharacteristicRequest(serviceUUID, characteristicUUID, writeBytes);
            if (request == null) {

                LoggerUtil.e(TAG, "write chara request fail: " + "address:" + address + " service:" + serviceUUID + " chara:" + characteristicUUID );
                return -1;
            }
            request.with(new DataSentCallback() {
                        @Override
                        public void onDataSent(BluetoothDevice device, Data data) {
                            handler.post(() -> {
                                for (BleCallback callback : callbackList) {
                                    callback.onCharacteristicWrite(address, serviceUUID, characteristicUUID, 0);
                                }
                            });
                        }
                    })
                    .fail(new FailCallback() {
                        @Override
                        public void onRequestFailed(BluetoothDevice device, int status) {
                            handler.post(() -> {
                                for (BleCallback callback : callbackList) {
                                    callback.onCharacteristicWrite(address, serviceUUID, characteristicUUID, -1);
                                }
                            });
                        }
                    })
                    .enqueue();
            return 0;
        }
        return -1;
    }

    // 设置特征通知
    public int enableNotification(String params) {
        // Expects JSON with an int "isEnable" (1 means on, anything else off) and "address". A
        // missing or mistyped field returns -1, and so does an address with no command model,
        // through the overload's null check.
        try {
            JSONObject data = new JSONObject(params);
            boolean isEnable = data.getInt("isEnable") == 1;
            String macAddress = data.getString("address");
            return enableNotification(isEnable, macAddress, getInstance().getCommandModelMap().get(macAddress));
        } catch (JSONException e) {
           return -1;
        }

    }
    public int enableNotification(boolean isEnable, String macAddress, CommandModel commandModel) {
        // An address with no command model has nothing to subscribe.
        if (commandModel == null) return -1;
        addCommandModel(macAddress, commandModel);
        // Characteristic i is paired with service i from the same model, so the two lists must
        // line up by index.
        for (int i = 0; i < commandModel.getEnableCharacterName().length; i++) {
            enableNotification(isEnable, macAddress, commandModel, commandModel.getEnableCharacterName()[i] , commandModel.getServiceName(i));
        }
        // Returns 0 once queued. The per-characteristic results arrive through onEnableNotification.
        return 0;
    }


    /**
     * Subscribes or unsubscribes one characteristic named by the command model and attaches the
     * decoding listener. Returns -1 for an unknown or unconnected device or a missing descriptor
     * request, and 0 otherwise. It also returns 0, having done nothing, when the library gives no
     * enable request.
     */
    private int enableNotification(boolean isEnable, String macAddress, CommandModel commandModel, final String characteristicUUID, final String serviceUUID) {
        String descriptorName = commandModel.getDescriptorName();

        ExtendedBluetoothDevice device = deviceList.findDeviceByAddress(macAddress);

        if (device != null) {

            if (!device.manager.isConnected())
                return -1;


            WriteRequest request = device.manager.enableNotificationRequest(serviceUUID, characteristicUUID);
            if (request == null) return 0;
            // When enabling, the enable request is queued ahead of the descriptor write, so the
            // library processes them in that order.
            if (isEnable) request.enqueue();

            if (isEnable) {
                // The descriptor is named by the command model rather than passed in. Disabling
                // writes only this descriptor, since the enable request above is not queued then.
                request = device.manager.writeDescriptorRequest(serviceUUID, characteristicUUID, descriptorName, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else {

                request = device.manager.writeDescriptorRequest(serviceUUID, characteristicUUID, descriptorName, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            }
            if (request == null) {


                LoggerUtil.e(TAG, "enable notification request fail: " + "macAddress:" + macAddress + " service:" + serviceUUID + " chara:" + characteristicUUID );
                return -1;
            }


            request.with(new DataSentCallback() {
                        @Override
                        public void onDataSent(BluetoothDevice device, Data data) {
                            handler.post(() -> {
                                for (BleCallback callback : callbackList) {
                                    // Each characteristic reports separately, so one
                                    // enableNotification call with n characteristics yields n
                                    // onEnableNotification events.
                                    callback.onEnableNotification(macAddress, serviceUUID, characteristicUUID, isEnable, 0);
                                }
                            });
                        }
                    })
                    .fail(new FailCallback() {
                        @Override
                        public void onRequestFailed(BluetoothDevice device, int status) {
                            handler.post(() -> {
                                for (BleCallback callback : callbackList) {
                                    callback.onEnableNotification(macAddress, serviceUUID, characteristicUUID, isEnable, -1);
                                }
                            });
                        }
                    })
                    .enqueue();


            // The listener is attached whether enabling or disabling, and incoming data is decoded
            // through doReceiveJsonData.
            device.manager.setNotificationCallback(serviceUUID, characteristicUUID)
                    .with(new DataReceivedCallback() {

                        @Override
                        public void onDataReceived(BluetoothDevice device, Data data) {
                            handler.post(() -> {
                                if (data != null) {
                                    doReceiveJsonData(data.getValue(), macAddress, serviceUUID, characteristicUUID);
                                } else {
                                    LoggerUtil.e(TAG, "on chara change, but data is null macAddress:" + macAddress + " service:" + serviceUUID + " chara:" + characteristicUUID);

                                }
                            });
                        }
                    });
            return 0;

        }

        return -1;

    }

    // 设置特征通知
    public int enableNotification(boolean isEnable, final String address,
                                  final String serviceUUID, final String characteristicUUID, String descriptorName ) {
        // Same subscription steps for caller-given UUIDs and descriptor, with no command model.
        // Incoming bytes go raw to onCharacteristicChange rather than being decoded. Returns -1
        // for an unknown or unconnected device or a missing descriptor request.
        ExtendedBluetoothDevice device = deviceList.findDeviceByAddress(address);

        if (device != null) {

            if (!device.manager.isConnected())
                return -1;


            LoggerUtil.e("XXX", serviceUUID + " " + characteristicUUID);
            // The enable request is queued with no callbacks. Only the descriptor write reports
            // through onEnableNotification.
            if (isEnable) device.manager.enableNotificationRequest(serviceUUID, characteristicUUID)
                  .enqueue();

                WriteRequest request = null;
                if (isEnable) {
                    request = device.manager.writeDescriptorRequest(serviceUUID, characteristicUUID, descriptorName, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                } else {

                    request = device.manager.writeDescriptorRequest(serviceUUID, characteristicUUID, descriptorName, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                }
            if (request == null) {


                LoggerUtil.e(TAG, "enable notification request fail: " + "address:" + address + " service:" + serviceUUID + " chara:" + characteristicUUID );
                return -1;
            }

            request.with(new DataSentCallback() {
                        @Override
                        public void onDataSent(BluetoothDevice device, Data data) {
                            handler.post(() -> {
                                for (BleCallback callback : callbackList) {
                                    callback.onEnableNotification(address, serviceUUID, characteristicUUID, isEnable, 0);
                                }

                            });
                        }
                    })
                    .fail(new FailCallback() {
                        @Override
                        public void onRequestFailed(BluetoothDevice device, int status) {
                            handler.post(() -> {
                                for (BleCallback callback : callbackList) {
                                    callback.onEnableNotification(address, serviceUUID, characteristicUUID, isEnable, -1);
                                }

                            });
                        }
                    })
                    .enqueue();


            device.manager.setNotificationCallback(serviceUUID, characteristicUUID)
                    .with(new DataReceivedCallback() {

                        @Override
                        public void onDataReceived(BluetoothDevice device, Data data) {
                            handler.post(() -> {
                                if (data != null) {

                                    for (BleCallback callback : callbackList) {
                                        callback.onCharacteristicChange(address, serviceUUID, characteristicUUID, data.getValue());
                                    }
                                } else {
                                    LoggerUtil.e(TAG, "on chara change, but data is null address:" + address + " service:" + serviceUUID + " chara:" + characteristicUUID);

                                }
                            });
                        }
                    });
            return 0;

        }

        return -1;
    }

    // 设置特征Indications
    public int enableIndications(boolean isEnable, final String address,
                                 final String serviceUUID, final String characteristicUUID, String descriptorName) {
        // Returns -1 for an unknown or unconnected device and 0 once queued. Enabling queues the
        // indications request and then the descriptor write. Disabling writes the disable value,
        // which clears both notifications and indications. Each write reports through
        // onEnableIndications.
        ExtendedBluetoothDevice device = deviceList.findDeviceByAddress(address);

        if (device != null) {

            if (!device.manager.isConnected()) return -1;

            if (isEnable) {
                device.manager.enableIndicationsRequest(serviceUUID, characteristicUUID).enqueue();

                    device.manager.writeDescriptorRequest(serviceUUID, characteristicUUID, descriptorName, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)
                            .with(new DataSentCallback() {
                                @Override
                                public void onDataSent(BluetoothDevice device, Data data) {
                                    handler.post(() -> {
                                        for (BleCallback callback : callbackList) {
                                            callback.onEnableIndications(address, serviceUUID, characteristicUUID, isEnable, 0);
                                        }
                                    });
                                }
                            })
                            .fail(new FailCallback() {
                                @Override
                                public void onRequestFailed(BluetoothDevice device, int status) {
                                    handler.post(() -> {
                                        for (BleCallback callback : callbackList) {
                                            callback.onEnableIndications(address, serviceUUID, characteristicUUID, isEnable, -1);
                                        }
                                    });
                                }
                            })
                            .enqueue();
            } else {
                device.manager.writeDescriptorRequest(serviceUUID, characteristicUUID, descriptorName, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)

                        .with(new DataSentCallback() {
                            @Override
                            public void onDataSent(BluetoothDevice device, Data data) {

                                handler.post(() -> {
                                    for (BleCallback callback : callbackList) {
                                        callback.onEnableIndications(address, serviceUUID, characteristicUUID, false, 0);
                                    }
                                });
                            }
                        })
                        .fail(new FailCallback() {
                            @Override
                            public void onRequestFailed(BluetoothDevice device, int status) {
                                handler.post(() -> {
                                    for (BleCallback callback : callbackList) {
                                        callback.onEnableIndications(address, serviceUUID, characteristicUUID, false, -1);
                                    }
                                });
                            }
                        })
                        .enqueue();
            }
            return 0;

        }

        return -1;
    }

    // 设置数据传送间隔

    public int requestConnectionPriority(String address, int priority) {
        // Returns -1 for an unknown or unconnected device, or when the library gives no request.
        // The outcome arrives through onRequestConnectionPriority with 0 or -1, and the library
        // status is not passed on.
        ExtendedBluetoothDevice device = deviceList.findDeviceByAddress(address);

        if (device != null) {

            if (!device.manager.isConnected()) {
                return -1;
            }

            ConnectionPriorityRequest request = device.manager.requestConnectionPriorityRequest(priority);
            if (request == null) {
                LoggerUtil.e(TAG, "request ci fail: " + "address:" + address + " connectionPriority:" + priority );
                return -1;
            }

            request.done(new SuccessCallback() {
                        @Override
                        public void onRequestCompleted(BluetoothDevice device) {
                            handler.post(() -> {
                                for (BleCallback callback : callbackList) {
                                    callback.onRequestConnectionPriority(address, 0);
                                }
                            });
                        }
                    })
                    .fail(new FailCallback() {
                        @Override
                        public void onRequestFailed(BluetoothDevice device, int status) {
                            handler.post(() -> {
                                for (BleCallback callback : callbackList) {
                                    callback.onRequestConnectionPriority(address, -1);
                                }
                            });
                        }
                    }).enqueue();
            return 0;
        }
        return -1;
    }

    public int sendJSONData(String uniqueID, String formatJsonString) {

        // The address must have a command model, since its result is used directly. A null bridge
        // returns 0. Otherwise the bridge's own result is returned.
        BaseNativeBridge nativeBridge = getInstance().getCommandModel(uniqueID).getNativeBridge();

        if (nativeBridge != null) {
            return nativeBridge.sendJSONData(formatJsonString);
        }
        return 0;

    }

     /**
      * Expects JSON with a "data" object and an optional "address". Without an address, the model
      * of lastBleMacAddress is used. No model or bridge returns 0. A missing or non-object "data"
      * throws, and the JSONException is rethrown unchecked.
      */
     public int sendJSONData(String params) {

        JSONObject dataJsonObject = null;
        BaseNativeBridge nativeBridge  = null;
        String formatJsonString = null;
         try {
             JSONObject paramsJsonObject  = new JSONObject(params);
             if (paramsJsonObject.has("address")) {
                 String address = paramsJsonObject.getString("address");
                 if (getInstance().getCommandModel(address) == null) {
                     return 0;
                 }
                 nativeBridge = getInstance().getCommandModel(address).getNativeBridge();
             } else {
                 if (getInstance().getCommandModel(getInstance().getLastBleMacAddress()) == null) {
                     return 0;
                 }
                 nativeBridge = getInstance().getCommandModel(getInstance().getLastBleMacAddress()).getNativeBridge();
             }
             dataJsonObject = paramsJsonObject.getJSONObject("data");
             formatJsonString = dataJsonObject.toString();
         } catch (JSONException e) {
             throw new RuntimeException(e);
         }
         if (nativeBridge == null) {
             return 0;
         }
         if (formatJsonString == null) {
             return 0;
         }
         return nativeBridge.sendJSONData(formatJsonString);
    }


    private void addBoundDevices() {
        // Runs only from startScan's first adapter setup, so devices bonded later are added only
        // if a scan finds them.
        for (BluetoothDevice bluetoothDevice : bluetoothAdapter.getBondedDevices()) {
            deviceList.addBondedDevice(createDevice(bluetoothDevice));
        }
    }

    /* package */
    ExtendedBluetoothDevice createDevice(BluetoothDevice device) {
        // Bonded devices get the activity as context, while scanned devices below get the
        // application context.
        ExtendedBluetoothDevice result = new ExtendedBluetoothDevice(device, activity);
        result.setCallback(new ExtendedBleManagerCallback() {
            @Override
            public void onDeviceDisconnected(String macAddress) {
                // On a link loss, disconnect() removes the address from the connected list, and
                // its request reports onDisconnect (0, or -1 if it fails).
                handler.post(() -> {
                    LoggerUtil.e(TAG, "BleModule device onDeviceDisconnected " + macAddress);

                    // On a link loss this calls the module's disconnect, with the same
                    // connected-list cleanup and onDisconnect report as a requested disconnect.
                    BleModule.this.disconnect(macAddress);
                });
            }
        });
        return result;
    }

    /* package */
    ExtendedBluetoothDevice createDevice(ScanResult device) {
        ExtendedBluetoothDevice result = new ExtendedBluetoothDevice(device, activity.getApplicationContext());
        result.setCallback(new ExtendedBleManagerCallback() {
            @Override
            public void onDeviceDisconnected(String macAddress) {
                handler.post(() -> {
                    LoggerUtil.e(TAG, "BleModule result onDeviceDisconnected " + macAddress);

                    // Same link-loss handling as for bonded devices.
                    BleModule.this.disconnect(macAddress);
                });
            }
        });
        return result;
    }

    /**
     * Returns true when the device was not known, in which case it is added. A known device gets
     * its name refreshed from the scan record (null when there is none) and its RSSI updated. The
     * result becomes the isNew field in onScanFound.
     */
    public boolean update(final ScanResult result) {
        final ExtendedBluetoothDevice device = deviceList.findDevice(result);
        if (device == null) {
            deviceList.addDevice(createDevice(result));
            return true;
        } else {
            device.name = result.getScanRecord() == null
                    ? null
                    : result.getScanRecord().getDeviceName();
            device.rssi = result.getRssi();
            return false;
        }
    }

    /**
     * Entries are not de-duplicated, so connecting the same address twice adds two entries.
     * removeConnectedDevice removes every match.
     */
    private final ArrayList<BleDeviceInfo> connectedDeviceList = new ArrayList<>();

    public ArrayList<BleDeviceInfo> getConnectedDeviceList() {
        return connectedDeviceList;
    }

    public void addConnectedDevice(String macAddress, String name) {
        // The newest connection becomes the default target for sendJSONData without an address.
        setLastBleMacAddress(macAddress);
        connectedDeviceList.add(new BleDeviceInfo(macAddress, name));
    }

    public  BleDeviceInfo findConnectedDeviceByAddress(String macAddress) {
        // Returns the first entry whose address equals the argument, or null when none matches.
        // Entries must hold a non-null address for equals to be called.
        for (BleDeviceInfo bleDeviceInfo : connectedDeviceList) {
            if (bleDeviceInfo.macAddress.equals(macAddress)) {
                return bleDeviceInfo;
            }
        }
        return null;
    }

    public int removeConnectedDevice(String macAddress) {
        // Matches are collected first and removed after the loop, so the list is not changed while
        // being iterated. lastBleMacAddress ends up as the last non-matching entry in list order.
        // Example: [A, B, C] minus B gives C. If no other entry exists it keeps its old value.
        // Always returns 0.
        List<BleDeviceInfo> delList = new ArrayList<BleDeviceInfo>();
        for (BleDeviceInfo bleDeviceInfo : connectedDeviceList) {
            if (bleDeviceInfo.macAddress.equals(macAddress)) {
                delList.add(bleDeviceInfo);
            } else {
                setLastBleMacAddress(bleDeviceInfo.macAddress);
            }
        }
        for (BleDeviceInfo bleDeviceInfo : delList) {
            connectedDeviceList.remove(bleDeviceInfo);
        }
        return 0;
    }

    /* package */
    void clearConnectedDevices() {
        // Two-pass removal for the same reason as removeConnectedDevice. lastBleMacAddress is left
        // unchanged here.
        List<BleDeviceInfo> delList = new ArrayList<BleDeviceInfo>();
        for (BleDeviceInfo bleDeviceInfo : connectedDeviceList) {
            delList.add(bleDeviceInfo);
        }
        for (BleDeviceInfo bleDeviceInfo : delList) {
            connectedDeviceList.remove(bleDeviceInfo);
        }
    }

}
