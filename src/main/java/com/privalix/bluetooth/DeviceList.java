/*
 * Keeps the devices the app knows about in two lists, one for bonded devices and one for scanned
 * ones. Lookups by address check the bonded list first, so a device present in both lists is
 * returned from the bonded list. Only the scanned list is returned by getDevices, pruned by
 * clearDevices and emptied by close.
 */
package com.privalix.bluetooth;

import android.bluetooth.BluetoothGatt;

import java.util.ArrayList;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class DeviceList {

    //bonded devices
    private final ArrayList<ExtendedBluetoothDevice> listBondedValues = new ArrayList<>();

    //devices
    private final ArrayList<ExtendedBluetoothDevice> listValues = new ArrayList<>();

    //add bonded device
    void addBondedDevice(ExtendedBluetoothDevice d) {
        listBondedValues.add(d);
    }

    //add
    void addDevice(ExtendedBluetoothDevice d) {
        listValues.add(d);
    }

    //find function
    public ExtendedBluetoothDevice findDevice(ScanResult scanResult){
        for(ExtendedBluetoothDevice device:listBondedValues) {
            if(device.matches(scanResult)){
                return device;
            }
        }
        for(ExtendedBluetoothDevice device:listValues) {
            if(device.matches(scanResult)){
                return device;
            }
        }
        return null;
    }

    public ExtendedBluetoothDevice findDeviceByAddress(String address){
        for(ExtendedBluetoothDevice device:listBondedValues) {
            if(device.matches(address)){
                return device;
            }
        }
        for(ExtendedBluetoothDevice device:listValues) {
            if(device.matches(address)){
                return device;
            }
        }
        return null;
    }

    //clean unconnected devices
    void clearDevices() {
        // Disconnected entries are collected first and removed in a second loop, because removing
        // from listValues inside its for-each would throw ConcurrentModificationException. Each
        // entry is destroyed before removal, so its manager is null afterwards. Bonded entries are
        // never pruned.
        ArrayList<ExtendedBluetoothDevice> listValuesToRemove = new ArrayList<>();
        for(ExtendedBluetoothDevice d:listValues) {
            if (d.manager.getConnectionState() == BluetoothGatt.STATE_DISCONNECTED)
                listValuesToRemove.add(d);
        }
        for(ExtendedBluetoothDevice d:listValuesToRemove) {
            d.destroy();
            listValues.remove(d);
        }
    }

    //get devices
    public ArrayList<ExtendedBluetoothDevice> getDevices() {

        // Returns the live list, not a copy, so changes made through it change this DeviceList,
        // and later additions and removals show up in it.
        return listValues;
    }

    //close
    public void close(){
        // each entry's manager and GATT connection are closed with it
        for (ExtendedBluetoothDevice d : listValues) {
            d.destroy();
        }
        listValues.clear();
    }
}
