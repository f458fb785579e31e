/*
 * Wraps the Nordic Android BLE library's BleManager for one device and lets callers address GATT
 * characteristics by service and characteristic names. The GATT handle is captured when the
 * library checks services, and characteristic lookups are cached per name pair on top of that
 * handle. closeBluetoothGatt drops both and reports the disconnection to the callback. Each
 * request method resolves its characteristic first and returns null when it cannot, so callers
 * must check for null before enqueueing the request.
 */
package com.privalix.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.ConnectionPriorityRequest;
import no.nordicsemi.android.ble.ReadRequest;
import no.nordicsemi.android.ble.ValueChangedCallback;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.data.Data;

public class ExtendedBleManager extends BleManager {

    //delegate for connection and disconnection
    ExtendedBleManagerCallback callback;

    private BluetoothGatt bluetoothGatt; // GATT Client
    /**
     * Cache keyed by "service|characteristic" names; it can hold null for a characteristic that a
     * found service lacks.
     */
    private HashMap<String, BluetoothGattCharacteristic> bluetoothGattCharaDict = new HashMap<String, BluetoothGattCharacteristic>();

    static final UUID CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    ExtendedBleManager(Context context) {
        super(context);
    }

    /**
     * Stores the GATT handle that findCharacteristic queries. It accepts every device by returning
     * true whatever services it offers; the superclass result is ignored.
     */
    @Override
    protected boolean isRequiredServiceSupported(final BluetoothGatt gatt) {
        super.isRequiredServiceSupported(gatt);
        bluetoothGatt = gatt;
        return true;
    }

    /*
     * Notifies the callback of the disconnection and drops the cached GATT state.
     */
    public void closeBluetoothGatt() {
        // Notification comes before clearing because the address is read from bluetoothGatt. With
        // no callback or no handle nothing is reported, but the cache and handle are still
        // dropped, so the next connection resolves characteristics afresh.
        if( callback != null && bluetoothGatt != null )
            callback.onDeviceDisconnected(bluetoothGatt.getDevice().getAddress());
        bluetoothGattCharaDict.clear();
        bluetoothGatt = null;
    }

    @Override
    protected boolean shouldAutoConnect() {
        // Asks the library to connect with Android's autoConnect flag, so a connection attempt
        // waits for the device to become available instead of failing quickly.
        return true;
    }

    //set callback
    public void setCallback(ExtendedBleManagerCallback c){
        callback = c;
    }

    //find chara
    BluetoothGattCharacteristic findCharacteristic(String service, String chara) {
        // Worked example: service "A" and chara "B" give the key "A|B". A cache hit returns at
        // once, even a cached null. On a miss the names go through Util.NameToUUID. With no
        // handle, or no such service, nothing is cached and null is returned. A found service
        // caches whatever getCharacteristic gives, even null, until closeBluetoothGatt clears the
        // map.
        String key = service.concat("|").concat(chara);
        if (bluetoothGattCharaDict.containsKey(key)) {
            return   bluetoothGattCharaDict.get(key);
        }

        UUID serviceUUID = Util.NameToUUID(service);
        UUID characteristicUUID = Util.NameToUUID(chara);
        BluetoothGattService serviceGatt = bluetoothGatt == null ? null : bluetoothGatt.getService(serviceUUID);
        if (serviceGatt != null) {
            BluetoothGattCharacteristic
                    characteristicGatt = serviceGatt.getCharacteristic(characteristicUUID);
            bluetoothGattCharaDict.put(key, characteristicGatt);
            return characteristicGatt;
        }
        return null;
    }

    public ReadRequest readCharacteristicRequest(String service, String chara) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(service, chara);
        if (characteristic == null) {
            LoggerUtil.d( "ExtendedBLE", "read chara fail: service:" + service + " chara:" + chara);
            return null;
        }
        return readCharacteristic(characteristic);
    }

    public WriteRequest writeCharacteristicRequest(String service, String chara, byte[] data) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(service, chara);
        if (characteristic == null) {
            LoggerUtil.d( "ExtendedBLE", "write chara fail: service:" + service + " chara:" + chara);
            return null;
        }
        return writeCharacteristic(characteristic, new Data(data));
    }

    public WriteRequest enableIndicationsRequest(String service, String chara) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(service, chara);
        if (characteristic == null) {
            return null;
        }
        return enableIndications(characteristic);
    }

    public ValueChangedCallback setIndicationCallback(String service, String chara) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(service, chara);
        if (characteristic == null) {
            return null;
        }
        return setIndicationCallback(characteristic);
    }

    public WriteRequest enableNotificationRequest(String service, String chara) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(service, chara);
        if (characteristic == null) {
            return null;
        }
        return enableNotifications(characteristic);
    }

    public ValueChangedCallback setNotificationCallback(String service, String chara) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(service, chara);
        if (characteristic == null) {
            return null;
        }
        return setNotificationCallback(characteristic);
    }

    public WriteRequest writeDescriptorRequest(String service, String chara, String descriptor, byte[] data) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(service, chara);
        if (characteristic == null) {
            return null;
        }
        // A null or empty descriptor name falls back to the standard Client Characteristic
        // Configuration descriptor, which switches notifications and indications on and off.
        UUID descriptorUUID = CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID;
        if( descriptor != null && !descriptor.isEmpty() ){
            descriptorUUID = Util.NameToUUID(descriptor);
        }
        BluetoothGattDescriptor descriptorGatt = characteristic.getDescriptor(descriptorUUID);
        return writeDescriptor(descriptorGatt, data);
    }

    public ConnectionPriorityRequest requestConnectionPriorityRequest(int priority) {
        return requestConnectionPriority(priority);
    }
}
