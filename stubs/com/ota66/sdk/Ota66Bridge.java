package com.ota66.sdk;

import android.app.Activity;

import com.privalix.bluetooth.BleCallback;
import com.privalix.bluetooth.BleModule;
import com.privalix.ota.OtaBridge;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.CRC32;

/**
 * Replacement for the OTA66 vendor SDK's bridge (ble_ota type 2; the SDK is not served). It reads
 * the firmware file and sends it over BleModule to the device's OTA service in chunks, one write
 * after the device acknowledged the last, and reports through the OtaBridge status words.
 * Frames (written to OTA_WRITE): 01 size(LE32) crc32(LE32) starts, 02 data... carries up to 19
 * bytes, 03 ends. The device answers on OTA_NOTIFY: 01 00 ready; 03 00 image taken (size and CRC
 * match, the device then restarts) or 03 nn refused.
 */
public class Ota66Bridge extends OtaBridge {
    public static final String OTA_SERVICE = "0000ff66-0000-1000-8000-00805f9b34fb";
    public static final String OTA_WRITE = "0000ff67-0000-1000-8000-00805f9b34fb";
    public static final String OTA_NOTIFY = "0000ff68-0000-1000-8000-00805f9b34fb";
    static final int CHUNK = 19;

    private byte[] image;
    private int sent;
    private int lastPercent;

    private final BleCallback bleCallback = new BleCallback() {
        @Override
        public void onEnableNotification(String address, String service, String characteristic, boolean result, int error) {
            if (!running(address) || !OTA_NOTIFY.equals(characteristic)) return;
            if (error != 0) {
                fail("OTA notifications not enabled");
                return;
            }
            CRC32 crc = new CRC32();
            crc.update(image);
            byte[] start = new byte[9];
            start[0] = 1;
            putInt(start, 1, image.length);
            putInt(start, 5, (int) crc.getValue());
            write(start);
        }

        @Override
        public void onCharacteristicChange(String address, String service, String characteristic, byte[] value) {
            if (!running(address) || !OTA_NOTIFY.equals(characteristic) || value.length < 2) return;
            if (value[0] == 1 && value[1] == 0) {
                status(STARTED);
                sendNext();
            } else if (value[0] == 3 && value[1] == 0) {
                image = null;
                status(COMPLETED);
            } else {
                fail("device refused frame " + value[0] + " with " + value[1]);
            }
        }

        @Override
        public void onCharacteristicWrite(String address, String service, String characteristic, int error) {
            if (!running(address) || !OTA_WRITE.equals(characteristic) || sent == 0) return;
            if (error != 0) {
                fail("write failed");
            } else if (sent < image.length) {
                sendNext();
            }
        }

        @Override
        public void onDisconnect(String address, int result) {
            if (running(address)) fail("device disconnected");
        }

        @Override
        public void onPermissionUpdated(boolean[] result) {
        }

        @Override
        public void onScanStarted() {
        }

        @Override
        public void onScanFound(String result) {
        }

        @Override
        public void onScanCompleted() {
        }

        @Override
        public void onConnect(String address, int result) {
        }

        @Override
        public void onCharacteristicRead(String address, String service, String characteristic, byte[] value, int error) {
        }

        @Override
        public void onEnableIndications(String address, String service, String characteristic, boolean result, int error) {
        }

        @Override
        public void onWriteDescriptor(String address, String service, String characteristic, int error) {
        }

        @Override
        public void onReceiveJSONData(String json) {
        }

        @Override
        public void onRequestConnectionPriority(String address, int error) {
        }
    };

    public Ota66Bridge(Activity activity) {
        super(activity);
        // BleModule's events reach the bridge for its lifetime; they count only while an update runs.
        BleModule.getInstance().addBleCallback(bleCallback);
    }

    @Override
    public void preUpdateAction(String mac, String deviceName) {
        this.macAddress = mac;
        this.deviceName = deviceName;
    }

    @Override
    public void startUpdateAction(String fileName, String localFilePath) {
        try {
            image = Files.readAllBytes(new File(localFilePath).toPath());
        } catch (IOException e) {
            image = null;
        }
        if (image == null || image.length == 0) {
            status(ERROR + "cannot read " + fileName);
            return;
        }
        sent = 0;
        lastPercent = -1;
        status(STARTING);
        if (BleModule.getInstance().enableNotification(true, macAddress, OTA_SERVICE, OTA_NOTIFY, "") != 0) {
            fail("device not connected");
        }
    }

    private void sendNext() {
        int end = Math.min(sent + CHUNK, image.length);
        byte[] frame = new byte[1 + end - sent];
        frame[0] = 2;
        System.arraycopy(image, sent, frame, 1, end - sent);
        sent = end;
        int percent = sent * 100 / image.length;
        if (percent != lastPercent) {
            lastPercent = percent;
            progress(percent);
        }
        if (write(frame) && sent == image.length) {
            status(VALIDATING);
            write(new byte[]{3});
        }
    }

    private boolean write(byte[] frame) {
        if (BleModule.getInstance().writeCharacteristic(macAddress, OTA_SERVICE, OTA_WRITE, frame) != 0) {
            fail("device not connected");
            return false;
        }
        return true;
    }

    private boolean running(String address) {
        return image != null && address.equals(macAddress);
    }

    private void fail(String reason) {
        image = null;
        status(ERROR + reason);
    }

    private static void putInt(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }
}
