/*
 * Acts as a launcher: it starts WebActivity at once and finishes itself when that activity
 * returns. Before that it registers with the BleModule singleton, asks for permissions if they are
 * missing, and tries to switch the Bluetooth adapter on. Its launching intent, and any later one
 * from onNewIntent, goes to an XTCCallbackImpl whose request and response callbacks are only
 * logged here.
 */
package com.privalix.genius;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.privalix.bluetooth.BleModule;
import com.brirevan.shareapi.share.communication.BaseResponse;
import com.brirevan.shareapi.share.communication.ShowMessageFromXTC;
import com.brirevan.shareapi.share.interfaces.IResponseCallback;
import com.brirevan.shareapi.share.interfaces.IXTCCallback;
import com.brirevan.shareapi.share.manager.XTCCallbackImpl;

import java.util.Arrays;

public class MainActivity extends AppCompatActivity implements IResponseCallback {
    private static final String TAG = "MainActivity";
    boolean hasPermissions = false;
    protected IXTCCallback xtcCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // this activity finishes once WebActivity returns
        Intent intent = new Intent(this, WebActivity.class);
        // onActivityResult matches this same code to finish, so the two values must change
        // together.
        startActivityForResult(intent, 99999);


        // The activity is registered with the singleton before the permission check and request
        // below.
        BleModule.getInstance().setActivity(this);
        hasPermissions = BleModule.getInstance().hasPermissions();
        Log.d(TAG, "onCreate: hasPermissions = " + hasPermissions);
        if (!hasPermissions) {
            BleModule.getInstance().requestPermissions();
        }

        // Runs once here and again after each permission answer in onRequestPermissionsResult, so
        // a second attempt follows the user's choice.
        openBluetooth(this);

        xtcCallback = new XTCCallbackImpl();
        xtcCallback.handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current, and the new intent goes to the same handler as the
        // launching one.
        setIntent(intent);
        xtcCallback.handleIntent(intent, this);
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly instead of going through super.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.w(TAG, "onRequestPermissionsResult: " + requestCode + " = " + Arrays.toString(permissions) + " = " + Arrays.toString(grantResults));
        openBluetooth(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.w(TAG, "onActivityResult: " + requestCode + " = " + resultCode + " = " + data);
        if (requestCode == 99999) {
            finish();
        }
    }

    @Override
    public void onReq(ShowMessageFromXTC.Request request) {
        Log.w(TAG, "onReq: " + request);
    }

    @Override
    public void onResp(boolean success, BaseResponse baseResponse) {
        Log.w(TAG, "onResp: " + success + " = " + baseResponse);
    }


    /**
     * False when the device has no adapter (getDefaultAdapter returns null) or when Bluetooth is
     * off.
     */
    public static boolean checkBluetoothEnabled() {
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Returns true at once if Bluetooth is already on, and false if there is no adapter. Otherwise
     * it returns enable()'s result, which only says the switch-on started, not that the radio is
     * ready yet.
     */
    public static boolean openBluetooth(AppCompatActivity context) {
        boolean isOpened = checkBluetoothEnabled();
        if (isOpened) {
            return true;
        } else {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                isOpened = bluetoothAdapter.enable();
                Log.d(TAG, "openBluetooth: " + isOpened);
                return isOpened;
            } else {
                return false;
            }
        }
    }
}
