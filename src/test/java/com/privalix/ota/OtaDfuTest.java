/*
 * Runs a type-1 firmware update end to end against a virtual cube under Robolectric. update writes
 * a zip holding application.bin and an application.dat init packet to Downloads, then calls
 * OtaBridge's pre-update and update methods. It builds the DFU service from the intent the bridge
 * asked the platform to start, and pumps the main looper in real time until the callback reports
 * completion or an error. Every status and progress report goes into one list in arrival order.
 * One test gives the device a Secure DFU bootloader and checks the installed bytes and the report
 * order; the other gives it none and checks the error.
 */
package com.privalix.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.privalix.dfu.DFUService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.ble.FirmwareReceivers;
import standin.ble.VirtualDevice;

/**
 * ble_ota type 1: Nordic DFU installs the package on the device's Secure DFU bootloader. Runs from
 * working directory "/" (the pom's ota-dfu execution), as on Android: the DFU library names zip
 * entries by their canonical path.
 */
@RunWith(RobolectricTestRunner.class)
@Category(OtaDfuTest.RootDirectory.class)
public class OtaDfuTest {
    /** Tests that need working directory "/". */
    public interface RootDirectory {
    }

    static final String MAC = "C0:FF:EE:00:00:01";
    /**
     * Synchronized because the DFU service reports from its own thread while the test thread reads
     * the list.
     */
    final List<String> reports = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        VirtualDevice.setUpRadio(RuntimeEnvironment.getApplication());
    }

    @Test
    public void type1InstallsThePackageThroughNordicDfu() throws Exception {
        VirtualDevice device = new VirtualDevice(VirtualDevice.Kind.CUBE, MAC);
        Handler main = new Handler(Looper.getMainLooper());
        // When the bootloader finishes, its callback drops the link with code 0x13 300 ms later on
        // the main looper.
        FirmwareReceivers.SecureDfu bootloader = new FirmwareReceivers.SecureDfu(() -> main.postDelayed(() -> device.dropLink(0x13), 300));
        // The control point takes writes and notifies; the packet characteristic takes writes
        // without response. Writes to either go to the bootloader, and its answers go out on the
        // control point.
        device.service(FirmwareReceivers.DFU_SERVICE)
                .characteristic(FirmwareReceivers.DFU_CONTROL_POINT, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY)
                .characteristic(FirmwareReceivers.DFU_PACKET, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)
                .onWrite(FirmwareReceivers.DFU_CONTROL_POINT, FirmwareReceivers.DFU_CONTROL_POINT, bootloader::controlPoint)
                .onWrite(FirmwareReceivers.DFU_PACKET, FirmwareReceivers.DFU_CONTROL_POINT, bootloader::packet);
        // Seeded random bytes, so every run sends the same firmware.
        byte[] firmware = new byte[5000];
        new Random(1).nextBytes(firmware);

        update(firmware);

        assertArrayEquals(firmware, bootloader.installed());
        // Progress reports are set apart from statuses; the statuses must come in exactly this
        // order, with 0% right after STARTED and 100% right before DISCONNECTING.
        List<String> progress = reports.stream().filter(r -> r.endsWith("%")).collect(Collectors.toList());
        assertEquals(Arrays.asList(OtaBridge.CONNECTED, OtaBridge.STARTING, OtaBridge.STARTED,
                OtaBridge.DISCONNECTING, OtaBridge.DISCONNECTED, OtaBridge.COMPLETED), reports.stream().filter(r -> !progress.contains(r)).collect(Collectors.toList()));
        assertEquals(reports.indexOf(OtaBridge.STARTED) + 1, reports.indexOf("0%"));
        assertEquals(reports.indexOf(OtaBridge.DISCONNECTING) - 1, reports.indexOf("100%"));
    }

    /** A device without a DFU bootloader (a plain cube): the DFU service's error reaches the callback. */
    @Test
    public void type1ReportsTheDfuError() throws Exception {
        // Created only for its effect on the virtual radio; the cube has no DFU service, so the
        // update fails.
        new VirtualDevice(VirtualDevice.Kind.CUBE, MAC);

        update(new byte[16]);

        // With no bootloader, only the disconnect statuses and the error reach the callback, and
        // no progress.
        assertEquals(Arrays.asList(OtaBridge.DISCONNECTING, OtaBridge.DISCONNECTED, OtaBridge.ERROR + "DFU CHARACTERISTICS NOT FOUND"), reports);
    }

    /** ble_ota's calls with a package in Downloads (init packet: size, CRC32), then the DFU service runs to its end. */
    void update(byte[] firmware) throws Exception {
        // The init packet is 8 bytes: the firmware length, then its CRC32, each little-endian; for
        // 5000 bytes (0x1388) the first four are 0x88, 0x13, 0, 0.
        CRC32 crc = new CRC32();
        crc.update(firmware);
        byte[] init = new byte[8];
        for (int i = 0; i < 4; i++) {
            init[i] = (byte) (firmware.length >> (8 * i));
            init[4 + i] = (byte) (crc.getValue() >> (8 * i));
        }
        // The package goes in Downloads, the folder ble_ota's file names refer to; mkdirs creates
        // it if it is not there yet.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File zip = new File(downloads, "fw.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("application.bin"));
            out.write(firmware);
            out.putNextEntry(new ZipEntry("application.dat"));
            out.write(init);
        }

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OtaBridge bridge = new OtaBridge(activity);
        bridge.setOtaStatusCallback(new OtaStatusCallback() {
            @Override
            public void onOtaStatusChange(String status) {
                reports.add(status);
            }

            @Override
            public void onOtaProgressChange(String progress) {
                reports.add(progress + "%");
            }
        });
        // The target's MAC and name are given first, then startUpdateAction hands over the file
        // name and path.
        bridge.preUpdateAction(MAC, "GAN-OTA");
        bridge.startUpdateAction("fw.zip", zip.getPath());
        // The platform's part: the foreground service DfuServiceInitiator started comes up.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ServiceController<DFUService> service = Robolectric.buildService(DFUService.class, started).create().startCommand(0, 1);
        // the DFU service works on its own thread, in real time: run the main looper along with it
        long deadline = System.currentTimeMillis() + 30000;
        while (!reports.contains(OtaBridge.COMPLETED) && reports.stream().noneMatch(r -> r.startsWith(OtaBridge.ERROR))) {
            assertTrue("DFU still running", System.currentTimeMillis() < deadline);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
        // The service is destroyed so it does not outlive the test.
        service.destroy();
    }
}
