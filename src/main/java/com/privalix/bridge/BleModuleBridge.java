/*
 * Thin wrappers that let the page use the BleModule singleton. Every call fetches getInstance
 * anew, so the bridge keeps no state. Each boolean wrapper over an int status returns true only
 * when that status is 0.
 */
package com.privalix.bridge;

import com.privalix.bluetooth.BleModule;
import com.privalix.bluetooth.DeviceList;
import com.privalix.command.CommandModel;

/** The page's ble_* calls, over the shared BleModule. */
public class BleModuleBridge {

    public boolean bleHasPermission() {
        return BleModule.getInstance().hasPermissions();
    }

    public void bleRequestPermission() {
        BleModule.getInstance().requestPermissions();
    }

    public boolean bleConnect(String address) {
        return BleModule.getInstance().connect(address) == 0;
    }

    public boolean bleIsConnected(String address) {
        return BleModule.getInstance().isConnected(address);
    }

    public boolean bleDisconnect(String address) {
        return BleModule.getInstance().disconnect(address) == 0;
    }

    /**
     * Unlike the boolean wrappers, this passes BleModule's int status through unchanged.
     */
    public int bleScanStart() {
        return BleModule.getInstance().startScan();
    }

    public boolean bleIsScanning() {
        return BleModule.getInstance().isScanning();
    }

    public void bleScanStop() {
        BleModule.getInstance().stopScan();
    }

    public DeviceList bleGetScanResult() {
        // Returns BleModule's own list object, not a copy.
        return BleModule.getInstance().deviceList;
    }

    public boolean bleWrite(String address, String service, String characteristic, byte[] data) {
        return BleModule.getInstance().writeCharacteristic(address, service, characteristic, data) == 0;
    }

    public boolean bleRead(String address, String service, String characteristic) {
        return BleModule.getInstance().readCharacteristic(address, service, characteristic) == 0;
    }

    /** Raw notifications: the bytes arrive through BleCallback.onCharacteristicChange. */
    public boolean bleEnableNotify(String address, String service, String characteristic, String callback) {
        // The callback argument is ignored. The descriptor comes from the address's command model,
        // or is "" when BleModule has no model for that address.
        return BleModule.getInstance().enableNotification(true, address, service, characteristic, descriptor(address)) == 0;
    }

    public boolean bleDisableNotify(String address, String service, String characteristic, String callback) {
        return BleModule.getInstance().enableNotification(false, address, service, characteristic, descriptor(address)) == 0;
    }

    private String descriptor(String address) {
        CommandModel model = BleModule.getInstance().getCommandModel(address);
        return model == null ? "" : model.getDescriptorName();
    }

    /**
     * Empty: the bridge holds nothing to release.
     */
    public void exit() {
    }
}
