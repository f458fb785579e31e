/*
 * Checks that each of three ways of switching a characteristic's updates off writes exactly one
 * value, the off value "0000", to its CCCD. The three ways are enableNotification with explicit
 * UUIDs, enableNotification with a JSON request that finds its UUIDs through a registered command
 * model, and enableIndications. A Robolectric shadow device carries one service with a single
 * notify-and-indicate characteristic. The module connects to it on the main looper; after each
 * call the looper is idled, and the recorded writes are compared and then cleared.
 */
package com.privalix.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.privalix.command.CommandUtils;
import com.privalix.command.GanCommand;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Turning notifications or indications off writes only the CCCD's off value. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSlipTest {
    /**
     * The same service and characteristic UUIDs serve the direct calls and the command-model JSON,
     * so all three cases address one characteristic.
     */
    static final String SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb", CHARACTERISTIC = "0000fff1-0000-1000-8000-00805f9b34fb";

    @Test
    public void disablingWritesOnlyTheOffValue() throws Exception {
        BleRig rig = new BleRig();
        List<String> cccd = new ArrayList<>();
        // Both NOTIFY and INDICATE are set, so the characteristic supports both kinds of update
        // the test switches off.
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(UUID.fromString(CHARACTERISTIC),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_READ);
        // The anonymous descriptor records each value passed to setValue as hex before storing it,
        // so the test sees every CCCD write in order, not only the last one.
        characteristic.addDescriptor(new BluetoothGattDescriptor(ExtendedBleManager.CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                cccd.add(CommandUtils.bytes2HexString(value));
                return super.setValue(value);
            }
        });
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(characteristic);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(BleRig.MAC);
        // Runs when a GATT connection is attempted: it makes the service discoverable and reports
        // the connection 20 ms later on the main looper, so the connection completes only as the
        // looper advances.
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            shadowOf(gatt).addDiscoverableService(service);
            new Handler(Looper.getMainLooper()).postDelayed(() -> shadowOf(gatt).notifyConnection(BleRig.MAC), 20);
        });
        // The entry is created and added to the module's device list before connecting, so the
        // module's lookups by MAC reach this entry's manager.
        ExtendedBluetoothDevice entry = rig.module.createDevice(device);
        rig.module.deviceList.addDevice(entry);
        entry.manager.connect(device).enqueue();
        // One second of looper time covers the 20 ms delayed connection callback and the discovery
        // that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(rig.module.isConnected(BleRig.MAC));

        // false asks for notifications off on the named service and characteristic.
        rig.module.enableNotification(false, BleRig.MAC, SERVICE, CHARACTERISTIC, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("0000"), cccd);
        // Cleared between cases so each assertion sees only the writes of its own call.
        cccd.clear();
        // A minimal command file naming the shared service as servicesUUID and the characteristic
        // as readCharacterUUID; the JSON request below carries only isEnable and address, so the
        // characteristic it turns off is found through this registered model.
        String file = "{\"servicesUUID\":\"" + SERVICE + "\",\"readCharacterUUID\":\"" + CHARACTERISTIC + "\",\"characterUUID\":\"\",\"protocols\":[],\"commands\":[]}";
        rig.module.addCommandModel(BleRig.MAC, new GanCommand(new String[]{file, file}));
        // isEnable 0 asks for notifications off on the device with this address.
        rig.module.enableNotification("{\"isEnable\":0,\"address\":\"" + BleRig.MAC + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("0000"), cccd);
        cccd.clear();
        rig.module.enableIndications(false, BleRig.MAC, SERVICE, CHARACTERISTIC, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("0000"), cccd);
    }
}
