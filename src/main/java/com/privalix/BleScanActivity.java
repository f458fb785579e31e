/*
 * Shows a scan screen that lists nearby Bluetooth devices and lets the user connect to or
 * disconnect from each one. The activity is the BleCallback of the shared BleModule: onCreate
 * opens the module one second later, the scan button starts or stops scans, and the module's scan,
 * connect and disconnect callbacks keep one row per device up to date. Rows live in
 * deviceListLayout and are keyed by the device's trimmed name, which AddDevice, getDeviceView,
 * onConnect and onDisconnect all use to find them. When isGanDevice accepts a scan result, its
 * advertisement is also decoded with that device's protocol file before the row is added.
 */
package com.privalix;

import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalix.bluetooth.BleCallback;
import com.privalix.bluetooth.BleModule;
import com.privalix.bluetooth.ExtendedBluetoothDevice;
import com.privalix.bluetooth.LoggerUtil;
import com.privalix.bluetooth.R;
import com.privalix.command.AdvertisementCommand;
import com.privalix.command.CommandUtils;
import com.privalix.command.CubeUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BleScanActivity extends Activity implements BleCallback {

    TextView permissionText;
    Button scanButton;
    LinearLayout deviceListLayout;
    /**
     * Shared singleton from BleModule.getInstance(); its deviceList is the source of every row
     * this screen draws.
     */
    BleModule bleModule;
    String TAG = "BLE_APP";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        permissionText = findViewById(R.id.permission);
        scanButton = findViewById(R.id.scan);
        deviceListLayout = findViewById(R.id.device_list);

        bleModule = BleModule.getInstance();
        if(bleModule.hasPermissions()) {
            permissionText.setText("Permission Pass");
        }
        else {
            permissionText.setText("Permission Fail");
        }
        // A Handler built with no argument uses the calling thread's looper, here the main thread,
        // so the module is opened on the main thread one second after onCreate, with this activity
        // as both context and callback.
        new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                bleModule.open(BleScanActivity.this, BleScanActivity.this);
            }
        }.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The handler first asks for permissions if they are missing and returns; the result comes
        // back through onPermissionUpdated, which starts the scan. Otherwise each tap toggles
        // between stopping a running scan and starting a new one.
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!bleModule.hasPermissions()) {
                    bleModule.requestPermissions();
                    return;
                }
                if (bleModule.isScanning()){
                    bleModule.stopScan();
                    scanButton.setText("扫描魔方");
                }
                else{
                    startScan();
                    scanButton.setText("停止扫描");
                }
            }
        });
    }

    //权限结果回调
    @Override
    public void onPermissionUpdated(boolean[] result) {
        // Starts a scan whatever the result array holds; startScan checks hasPermissions again and
        // only shows the failure text if permissions are still missing.
        startScan();
    }

    /**
     * Scans only when the module reports its permissions as granted, and writes the permission
     * state to permissionText in both cases.
     */
    void startScan (){
        if (bleModule.hasPermissions()==true) {
            permissionText.setText("手机蓝牙位置权限:已开启");
            bleModule.startScan(30);
        } else {
            permissionText.setText("手机蓝牙位置权限:未开启");
        }
    }

    @Override
    public void onScanStarted() {
        scanButton.setText("停止扫描");
        // Rebuilds the list from scratch: every row is removed, then each device already in
        // deviceList is added again, so devices seen in earlier scans reappear with their current
        // connection state.
        deviceListLayout.removeAllViews();
        for(ExtendedBluetoothDevice device:bleModule.deviceList.getDevices()) {
            AddDevice(device);
        }
    }

    //扫描结果回调
    @Override
    public void onScanFound(String result) {
        // Any failure inside, whether JSON, file reading or parsing, is rethrown by the catches
        // below as an unchecked RuntimeException.
        try {
            // getString throws JSONException if any of the four keys is missing.
            JSONObject jo = new JSONObject(result);
            String address = jo.getString("address");
            String name = jo.getString("name");
            String deviceType = jo.getString("deviceType");
            String scanRecord = jo.getString("scanRecord");
            if (BleModule.getInstance().isGanDevice(name)) {
                // Only the first protocol file name returned for this name and device type is
                // used.
                String[] files = BleModule.getInstance().findProtocolFile(name, deviceType);
                String fileName = files[0];
                String jsonData = BleModule.getInstance().readProtocolJsonFile(this, fileName);
                List<String> arrs = CubeUtils.parseLogicDataAccount(CubeUtils.hexString2Bytes(scanRecord));
                LoggerUtil.e(TAG, "****** onScanFound "+name+" "+ Arrays.toString(arrs.toArray()));
                // Built from this device's own protocol file, so each device is parsed with its own.
                AdvertisementCommand commandModel = new AdvertisementCommand(jsonData);
                if (!commandModel.getTagNameArr().isEmpty()) {
                    for (String tagName : commandModel.getTagNameArr()) {
                        // Worked example: a scanRecord of "AA"+tag+"BBCC" splits into
                        // ["AA","BBCC"], so data becomes "FFBBCC". If the tag occurs again, arr[1]
                        // stops before that second occurrence. A tag at the very end leaves a
                        // single element, because split drops trailing empty strings, so that tag
                        // is skipped.
                        String[] arr = scanRecord.split(tagName);
                        if (arr.length > 1) {
                            String data = "FF" + arr[1];
                            byte[] scanData = CubeUtils.hexString2Bytes(data);
                            List<int[]> collateIntList = CommandUtils.IotParse(scanData, "0", tagName, commandModel);
                            CubeUtils.printLog("cubeThreeCollateLog", data.getBytes());
                            // Each int array from IotParse is collated into a JSON object for this
                            // address and tag, with "0" and 0 passed as fixed arguments.
                            for (int[] intList : collateIntList) {
                                JSONObject collateOb = commandModel.collate(address, "0", tagName, intList, 0);
                                Iterator<String> iterator = collateOb.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();  // 获取当前键
                                }
                            }
                        }
                    }
                }
            }
            // Runs for every scan result, not only the ones isGanDevice accepts.
            AddDevice(bleModule.deviceList.findDeviceByAddress(address));
        }catch (JSONException e){
            throw new RuntimeException(e);
        }catch (IOException e){
            throw new RuntimeException(e);
        }catch (Exception e){
            throw new RuntimeException(e);
        }

    }

    /**
     * Adds one row per distinct trimmed name. A nameless device is skipped, and a device whose
     * trimmed name matches an existing row gets no row of its own. The row's status text and
     * button label mirror the manager's connection state at this moment.
     */
    void AddDevice(ExtendedBluetoothDevice device) {
        if(device.name==null) return;
        if(getDeviceView(device.name.trim())!=null) return;

        View itemView = View.inflate(getApplicationContext(), R.layout.device_item, null);
        deviceListLayout.addView(itemView);

        TextView dname = itemView.findViewById(R.id.name);
        if( device.name != null ){
            dname.setText(device.name.trim());
        }
        else{
            dname.setText("----");
        }

        // Connecting and disconnecting both show "n/a" as their status. Any state other than the
        // three checked here sets only the button label and leaves the status text as the layout
        // inflated it.
        if (device.manager.getConnectionState() == BluetoothProfile.STATE_CONNECTED) { //已连接
            (( TextView) itemView.findViewById(R.id.status)).setText("已连接");
            Button btn = itemView.findViewById(R.id.button);
            btn.setText("断开连接");
        }
        else if(device.manager.getConnectionState() == BluetoothProfile.STATE_CONNECTING) {
            (( TextView) itemView.findViewById(R.id.status)).setText("n/a");
            Button btn = itemView.findViewById(R.id.button);
            btn.setText("连接中...");
        }
        else if(device.manager.getConnectionState() == BluetoothProfile.STATE_DISCONNECTING) {
            (( TextView) itemView.findViewById(R.id.status)).setText("n/a");
            Button btn = itemView.findViewById(R.id.button);
            btn.setText("断开连接");
        }
        else { //未连接
            Button btn = itemView.findViewById(R.id.button);
            btn.setText("连接");
        }

        // The listener reads the connection state at click time, not the state the row was drawn
        // with. It connects only from STATE_DISCONNECTED and disconnects only from
        // STATE_CONNECTED, so taps while connecting or disconnecting do nothing. Final labels come
        // from onConnect and onDisconnect.
        itemView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(device.manager.getConnectionState() == BluetoothProfile.STATE_DISCONNECTED){
                    Button btn = v.findViewById(R.id.button);
                    btn.setText("连接中...");
                    bleModule.connect(device.device.getAddress());
                }
                else if(device.manager.getConnectionState() == BluetoothProfile.STATE_CONNECTED){
                    bleModule.disconnect(device.device.getAddress());
                }
            }
        });
    }

    //扫描结束回调
    @Override
    public void onScanCompleted() {
        scanButton.setText("搜索魔方");
        LoggerUtil.d(TAG, "onScanCompleted:  count" + bleModule.deviceList.getDevices().size());
    }

    /**
     * Searches the rows in order, comparing each row's trimmed name text with name, and returns
     * the first match or null. Callers pass a trimmed name, matching the text AddDevice sets.
     */
    View getDeviceView(String name){
        int count = deviceListLayout.getChildCount();
        for(int i=0;i<count;i++) {
            View view = deviceListLayout.getChildAt(i);
            TextView dname = view.findViewById(R.id.name);
            if(dname.getText().toString().trim().equals(name)){
                return view;
            }
        }
        return null;
    }

    @Override
    public void onConnect(String address, int result) {

        LoggerUtil.d(TAG, "OnConnect address:" + address + " error:" + result);
        // Looks the row up by the trimmed scan name, the key AddDevice gives it; a nameless device
        // has no row.
        ExtendedBluetoothDevice device = bleModule.deviceList.findDeviceByAddress(address);
        View view = device == null || device.name == null ? null : getDeviceView(device.name.trim());
        if(view != null){
            // A result of 0 marks the row as connected; any other value is treated as a failed
            // connection and resets the row to its disconnected look.
            if(result == 0){ //已连接
                (( TextView) view.findViewById(R.id.status)).setText("已连接");
                Button btn = view.findViewById(R.id.button);
                btn.setText("断开连接");
            }
            else { //未连接
                (( TextView) view.findViewById(R.id.status)).setText("n/a");
                Button btn = view.findViewById(R.id.button);
                btn.setText("连接");
            }
        }

        // Runs the scan button's own click handler. It asks for permissions if they are missing;
        // otherwise it stops a running scan or starts a new one and sets the button text to match.
        scanButton.callOnClick();
    }

    @Override
    public void onDisconnect(String address, int result) {
        LoggerUtil.d(TAG, "onDisconnect address:" + address + " reason:" + result);
        ExtendedBluetoothDevice device = bleModule.deviceList.findDeviceByAddress(address);
        View view = device == null || device.name == null ? null : getDeviceView(device.name.trim());
        // Resets the row whatever the reason code is; nothing changes if the device has no name or
        // is not in deviceList.
        if(view != null){
            (( TextView) view.findViewById(R.id.status)).setText("n/a");
            Button btn = view.findViewById(R.id.button);
            btn.setText("连接");
        }

    }

    /**
     * This and the other GATT callbacks below only log their arguments; value bytes are not
     * printed and no view is changed.
     */
    @Override
    public void onCharacteristicRead(String address, String service, String characteristic, byte[] value, int error) {
        LoggerUtil.d(TAG, "onCharacteristicRead address:" + address + " service:" + service + " characteristic:" + characteristic + " error:" + error);
    }

    @Override
    public void onCharacteristicChange(String address, String service, String characteristic, byte[] value) {
        LoggerUtil.d(TAG, "onCharacteristicChange address:" + address + " service:" + service + " characteristic:" + characteristic);

    }

    @Override
    public void onCharacteristicWrite(String address, String service, String characteristic, int error) {
        LoggerUtil.d(TAG, "onCharacteristicWrite address:" + address + " service:" + service + " characteristic:" + characteristic + " error:" + error);
    }

    @Override
    public void onEnableNotification(String address, String service, String characteristic, boolean result, int error) {
        LoggerUtil.d(TAG, "onEnableNotification address:" + address + " service:" + service + " characteristic:" + characteristic + " error:" + error);
    }

    @Override
    public void onEnableIndications(String address, String service, String characteristic, boolean result, int error) {
        LoggerUtil.d(TAG, "onEnableIndications address:" + address + " service:" + service + " characteristic:" + characteristic + " error:" + error);
    }

    @Override
    public void onWriteDescriptor(String address, String service, String characteristic, int error) {
        LoggerUtil.d(TAG, "onWriteDescriptor address:" + address + " service:" + service + " characteristic:" + characteristic + " error:" + error);
    }

    @Override
    public void onReceiveJSONData(String json) {

    }

    @Override
    public void onRequestConnectionPriority(String address, int error) {
        LoggerUtil.d(TAG, "onRequestConnectionPriority address:" + address + " service:" + " error:" + error);
    }
}
