/*
 * Starts a firmware update over Bluetooth with the Nordic DFU library. The constructor registers
 * the library's notification channel. install then turns a device, a zip file and a settings
 * object into a configured DfuServiceInitiator and launches DFUService with it.
 */
package com.privalix.dfu;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;

public class DFUManager {
    public static String TAG = "DFUManager";
    private Context context;

    public DFUManager(Context context) {
        this.context = context;

        // Notification channels exist only from API 26, so the channel is created only on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(context);
        }
    }

    /**
     * Install dfu file to device
     *
     * @param zipFile  ZipFile
     * @param device   DFUDevice
     * @param settings DFUSettings
     * @return DfuServiceController
     */
    public DfuServiceController install(ZipFile zipFile, DFUDevice device, DFUSettings settings) {
        Log.d(TAG, "install: " + zipFile + " to device: " + device + " with settings: " + settings);

        // The initiator is keyed by the device address. Most settings below come from settings,
        // but notifications are always disabled and the experimental buttonless Secure DFU mode is
        // always enabled; prepareDataObjectDelay must be non-null because it is unboxed.
        final DfuServiceInitiator initiator = new DfuServiceInitiator(device.address);

        if (settings.disableResume) {
            initiator.disableResume();
        }

        initiator.setDeviceName(device.name)
                .setKeepBond(settings.keepBondInformation)
                .setForceDfu(settings.externalMcuDfu)
                .setForceScanningForNewAddressInLegacyDfu(settings.forceScanningInLegacyDfu)
                .setPrepareDataObjectDelay(settings.prepareDataObjectDelay.longValue())
                .setDisableNotification(true)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
                .setPacketsReceiptNotificationsEnabled(settings.packetsReceiptNotification)
                .setPacketsReceiptNotificationsValue(settings.numberOfPackets);
        // The second argument is a file path, left null because the zip is given by its URI.
        initiator.setZip(zipFile.uri, null);

        // The returned controller lets callers pause or abort the running update.
        return initiator.start(context, DFUService.class);
    }
}
