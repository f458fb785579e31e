package com.privalix.bluetooth;

/**
 * Events of BleModule, delivered on its handler's thread to every callback added with open or
 * addBleCallback.
 */
public interface BleCallback {
    /** {bluetooth permission, location permission, location service} */
    void onPermissionUpdated(boolean[] result);

    void onScanStarted();

    /** {"address","name","scanRecord","isNew","deviceType","advertisementData"} */
    void onScanFound(String result);

    void onScanCompleted();

    /** 0 when connected, else the failure status */
    void onConnect(String address, int result);

    /**
     * Events carry the address, so with several devices connected, check it before acting.
     */
    void onDisconnect(String address, int result);

    void onCharacteristicRead(String address, String service, String characteristic, byte[] value, int error);

    /**
     * These are raw notified bytes, as enabled by BleModuleBridge.bleEnableNotify. Decoded packets
     * come through onReceiveJSONData instead.
     */
    void onCharacteristicChange(String address, String service, String characteristic, byte[] value);

    void onCharacteristicWrite(String address, String service, String characteristic, int error);

    void onEnableNotification(String address, String service, String characteristic, boolean result, int error);

    void onEnableIndications(String address, String service, String characteristic, boolean result, int error);

    void onWriteDescriptor(String address, String service, String characteristic, int error);

    /** {"address","data","time"}: one decoded packet */
    void onReceiveJSONData(String json);

    void onRequestConnectionPriority(String address, int error);
}
