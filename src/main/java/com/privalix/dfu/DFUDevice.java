/*
 * Bundles a device address and name as public mutable fields; toString prints both in one
 * bracketed line.
 */
package com.privalix.dfu;

/** The device DFUManager.install updates. */
public class DFUDevice {
    public String address;
    public String name;

    public DFUDevice(String address, String name) {
        this.address = address;
        this.name = name;
    }

    @Override
    public String toString() {
        return "DFUDevice{" + address + ", " + name + "}";
    }
}
