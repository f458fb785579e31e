package com.privalix.bluetooth;

/** Told by ExtendedBleManager when its device has disconnected. */
public interface ExtendedBleManagerCallback {
    /**
     * Only the address is passed, not the cause.
     */
    void onDeviceDisconnected(String macAddress);
}
