/*
 * Runs a type-2 update through Ota66Bridge against a virtual cube carrying the Ota66 service.
 * BleModule, reset by reflection, scans and connects as the page would; the bridge then sends a
 * 50-byte file, and the receiver on the device collects it. Status and progress reports go into
 * one list through recorder. The test checks the bytes received, the exact report sequence, and
 * that the cube stays connected afterwards; a second test passes a path that does not exist and
 * expects a single error report.
 */
package com.privalix.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Looper;

import com.ota66.sdk.Ota66Bridge;
import com.privalix.bluetooth.BleModule;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ble.FirmwareReceivers;
import standin.ble.VirtualDevice;

/** ble_ota type 2: the file goes over BleModule in chunks to the device's OTA service. */
@RunWith(RobolectricTestRunner.class)
public class OtaTest {
    static final String MAC = "C0:FF:EE:00:00:66";
    /**
     * Filled by recorder; progress values get a % suffix so they can be told apart from statuses.
     */
    final List<String> reports = new ArrayList<>();
    final OtaStatusCallback recorder = new OtaStatusCallback() {
        @Override
        public void onOtaStatusChange(String status) {
            reports.add(status);
        }

        @Override
        public void onOtaProgressChange(String progress) {
            reports.add(progress + "%");
        }
    };

    @Test
    public void type2SendsTheFileInChunksAndReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VirtualDevice.setUpRadio(app);
        VirtualDevice device = new VirtualDevice(VirtualDevice.Kind.CUBE, MAC);
        // The receiver's completion callback does nothing in this test.
        FirmwareReceivers.Ota66 receiver = new FirmwareReceivers.Ota66(() -> { });
        UUID write = UUID.fromString(Ota66Bridge.OTA_WRITE), notify = UUID.fromString(Ota66Bridge.OTA_NOTIFY);
        // Writes to the OTA write characteristic go to the receiver, which answers on the notify
        // characteristic.
        device.service(UUID.fromString(Ota66Bridge.OTA_SERVICE))
                .characteristic(write, BluetoothGattCharacteristic.PROPERTY_WRITE)
                .characteristic(notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY)
                .onWrite(write, notify, receiver::write)
                .advertise();
        // the page's scan and connect: the device is found and connected through BleModule
        Field instance = BleModule.class.getDeclaredField("bleModule");
        instance.setAccessible(true);
        // Clearing the singleton makes getInstance build a module bound to this test's activity.
        instance.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BleModule module = BleModule.getInstance();
        module.setActivity(activity);
        // The scan may run for up to 5000 ms; 1600 ms of looper time finds the advertising device,
        // and 1000 ms covers the connection.
        module.startScan(5000L);
        run(1600);
        module.connect(MAC);
        run(1000);

        byte[] firmware = new byte[50];
        new Random(66).nextBytes(firmware);
        File file = new File(app.getCacheDir(), "fw66.bin");
        Files.write(file.toPath(), firmware);
        OtaBridge bridge = new Ota66Bridge(activity);
        bridge.setOtaStatusCallback(recorder);
        bridge.preUpdateAction(MAC, device.name);
        bridge.startUpdateAction("fw66.bin", file.getPath());
        // One second of looper time lets every chunk, the validation and the completion report
        // run.
        run(1000);

        assertArrayEquals(firmware, receiver.installed());
        assertEquals(Arrays.asList(OtaBridge.STARTING, OtaBridge.STARTED, "38%", "76%", "100%", OtaBridge.VALIDATING, OtaBridge.COMPLETED), reports);
        // The type-2 update uses the connection BleModule already holds, and that connection stays
        // open afterwards.
        assertTrue(module.isConnected(MAC));
    }

    @Test
    public void type2ReportsAnUnreadableFile() {
        // No device or scan is set up: reading the file fails, and the error is the only report.
        OtaBridge bridge = new Ota66Bridge(Robolectric.buildActivity(Activity.class).setup().get());
        bridge.setOtaStatusCallback(recorder);
        bridge.preUpdateAction(MAC, "GAN-OTA");
        bridge.startUpdateAction("missing.bin", "/nonexistent/missing.bin");

        assertEquals(Arrays.asList(OtaBridge.ERROR + "cannot read missing.bin"), reports);
    }

    /**
     * Advances the main looper's clock by ms, running everything posted up to then.
     */
    static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
