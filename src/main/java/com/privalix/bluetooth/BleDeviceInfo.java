package com.privalix.bluetooth;

/** An entry of BleModule's connected-device list. */
public class BleDeviceInfo {
    public String macAddress;
    public String name;

    /**
     * There is no equals override, so two entries for one address compare unequal.
     */
    public BleDeviceInfo(String macAddress, String name) {
        this.macAddress = macAddress;
        this.name = name;
    }
}
