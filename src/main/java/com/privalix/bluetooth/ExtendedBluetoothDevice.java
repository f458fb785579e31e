/*
 * Pairs an Android BluetoothDevice with its own ExtendedBleManager and with the name, signal
 * strength and bonded flag the app shows. Scanned devices are also given a type string chosen from
 * the advertised name and, for some names, from the raw advertisement bytes. The manager is
 * created in the constructor, reports disconnections through closeBluetoothGatt, and is closed and
 * dropped by destroy.
 */
package com.privalix.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.privalix.command.CommandUtils;

import no.nordicsemi.android.ble.observer.ConnectionObserver;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * Wrapper class for BluetoothDevice.
 */
public class ExtendedBluetoothDevice {

    //System BluetoothDevice
    public final BluetoothDevice device;

    //Name of bluetooth device
    public String name;

    //Device RSSI
    public int rssi;

    //RSSI not available
    static final int NO_RSSI = -1000;

    //Extended BleManager object
    public ExtendedBleManager manager;

    //Is device bonded
    public boolean isBonded;

    private Context context;

    /**
     * Stays empty for bonded devices and for scanned devices with no name or an empty name.
     */
    public String type = "";

    /**
     * Constructor for bonded devices
     *
     * @param d Bonded BluetoothDevice
     */
    public ExtendedBluetoothDevice(BluetoothDevice d, Context context) {
        device = d;
        name = device.getName();
        // A bonded device is built without a scan result, so it has no signal reading.
        rssi = NO_RSSI;
        isBonded = true;
        this.context = context;
        initManager(context);
    }

    //Constructor
    public ExtendedBluetoothDevice(ScanResult scanResult, Context context) {
        device = scanResult.getDevice();
        // Taken from the advertised name in the scan record, not from device.getName(); null when
        // the result has no scan record.
        name = scanResult.getScanRecord()!=null?scanResult.getScanRecord().getDeviceName():null;
        if(name != null && !"".equals(name)){
            String dataStr = CommandUtils.bytes2HexString(scanResult.getScanRecord().getBytes());
            // Prefixes are tested on the lower-cased name in this order, and the order matters.
            // For example, "GAN-ST1" becomes "gan-st1" and matches the second test before the
            // broader "gan-" one, so its type is GANTI. For other "gan-" names the advertisement
            // hex is searched for two marker sequences; without either, the type is GANCU, as it
            // is for names that match no prefix.
            if(name.toLowerCase().startsWith("ganic251")){
                this.type = "GANCU_TWOBYTWO";
            }else if(name.toLowerCase().startsWith("gan-st")){
                this.type = "GANTI";
            }else if(name.toLowerCase().startsWith("gan-")){
                if(dataStr.contains("FF47414E544900")){
                    this.type = "GANTI";
                }else if(dataStr.contains("FF47414E524F00")){
                    this.type = "GANRO";
                }else{
                    this.type = "GANCU";
                }
            }else if(name.toLowerCase().startsWith("ganbot-")){
                this.type = "GANRO";
            }else if(name.toLowerCase().startsWith("wislide")){
                this.type = "WISLIDE";
            }else{
                this.type = "GANCU"; // 默认魔方类型
            }

        }
        rssi = scanResult.getRssi();
        isBonded = false;
        this.context = context;
        initManager(context);

    }

    public boolean matches(ScanResult scanResult) {
        return device.getAddress().equals(scanResult.getDevice().getAddress());
    }

    public boolean matches(String address) {
        return device.getAddress().equals(address);
    }

    void initManager(Context context){
        // The null guard keeps the first manager if this is called again.
        if (manager == null) {
            //new manager
            manager = new ExtendedBleManager(context);
            //set connection observer callback
            manager.setConnectionObserver( new ConnectionObserver(){
                @Override
                public void onDeviceConnected(BluetoothDevice device) {
                }


                @Override
                public void onDeviceConnecting(BluetoothDevice device) {
                }

                @Override
                public void onDeviceFailedToConnect(BluetoothDevice device, int reason) {
                    //failed
                    LoggerUtil.e("ExtendedBluetoothDevice", "ExtendedBluetoothDevice onDeviceFailedToConnect reason:" + reason);
                }

                @Override
                public void onDeviceReady(BluetoothDevice device) {
                }

                @Override
                public void onDeviceDisconnecting(BluetoothDevice device) {
                }

                @Override
                public void onDeviceDisconnected(BluetoothDevice device, int reason) {
                    //device disconnected
                    LoggerUtil.e("ExtendedBluetoothDevice", "ExtendedBluetoothDevice onDeviceDisconnected reason:" + reason);
                    // On every disconnection the cached GATT handle and characteristics are
                    // dropped, and the manager's callback, if set, is given the address.
                    manager.closeBluetoothGatt();
                }
            });
            //should auto connect
            manager.shouldAutoConnect();
        }
    }

    public void setCallback(ExtendedBleManagerCallback callback){
        manager.callback = callback;
    }

    /**
     * Closes the manager and then nulls it. setCallback, and anything else that reads manager,
     * would throw NullPointerException afterwards, so a destroyed object must not be used again.
     */
    public void destroy(){
        manager.close();
        manager.callback = null;
        manager = null;
    }

}
