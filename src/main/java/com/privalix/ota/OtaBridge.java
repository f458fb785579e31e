/*
 * Passes the Nordic DFU library's events for one device update on to an OtaStatusCallback.
 * preUpdateAction stores the target and registers the listener for that address. startUpdateAction
 * then builds the device from those stored fields and starts the install with default settings, so
 * preUpdateAction must run first or the address is null. Each listener event becomes one status
 * word or a percent. Completion, abort and error also unregister the listener before the last
 * report.
 */
package com.privalix.ota;

import android.app.Activity;
import android.net.Uri;

import com.privalix.dfu.DFUDevice;
import com.privalix.dfu.DFUManager;
import com.privalix.dfu.DFUSettings;
import com.privalix.dfu.ZipFile;

import java.io.File;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Firmware update of the connected device (ble_ota type 1): installs a Nordic DFU package with
 * DFUManager and turns the DFU service's state and progress into OtaStatusCallback reports.
 * Calls come in this order: constructor, setOtaStatusCallback, preUpdateAction, startUpdateAction.
 */
public class OtaBridge {
    // Status words, named after the DFU library's events; the type-2 update uses the same ones.
    public static final String CONNECTING = "deviceConnecting";
    public static final String CONNECTED = "deviceConnected";
    public static final String STARTING = "dfuProcessStarting";
    public static final String STARTED = "dfuProcessStarted";
    public static final String ENABLING_DFU_MODE = "enablingDfuMode";
    public static final String VALIDATING = "firmwareValidating";
    public static final String DISCONNECTING = "deviceDisconnecting";
    public static final String DISCONNECTED = "deviceDisconnected";
    public static final String COMPLETED = "dfuCompleted";
    public static final String ABORTED = "dfuAborted";
    /**
     * A prefix only: onError appends the library's message text, so the page receives "error: "
     * followed by the reason.
     */
    public static final String ERROR = "error: ";

    protected final Activity activity;
    protected OtaStatusCallback otaStatusCallback;
    protected String macAddress;
    protected String deviceName;

    /**
     * A single listener instance per bridge, so finish can unregister the same object that
     * preUpdateAction registered.
     */
    private final DfuProgressListener dfuProgressListener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            status(CONNECTING);
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            status(CONNECTED);
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            status(STARTING);
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            status(STARTED);
        }

        @Override
        public void onEnablingDfuMode(String deviceAddress) {
            status(ENABLING_DFU_MODE);
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            // Only the percent is passed on; speed, average speed and part counts are dropped.
            progress(percent);
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            status(VALIDATING);
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            status(DISCONNECTING);
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            status(DISCONNECTED);
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            // Terminal events go through finish, which unregisters first, so the listener gets no
            // further events from this run.
            finish(COMPLETED);
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            finish(ABORTED);
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            // The numeric error and errorType are dropped; only the message follows the prefix.
            finish(ERROR + message);
        }
    };

    public OtaBridge(Activity activity) {
        this.activity = activity;
    }

    public void setOtaStatusCallback(OtaStatusCallback otaStatusCallback) {
        this.otaStatusCallback = otaStatusCallback;
    }

    /** The device to update; the DFU service's reports about this address are passed on from here. */
    public void preUpdateAction(String mac, String deviceName) {
        this.macAddress = mac;
        this.deviceName = deviceName;
        // Registration is filtered by mac, so this listener only hears events about this device.
        DfuServiceListenerHelper.registerProgressListener(activity, dfuProgressListener, mac);
    }

    /** Starts the DFU service on the package at localFilePath (a zip, named fileName in Downloads). */
    public void startUpdateAction(String fileName, String localFilePath) {
        // Default DFUSettings leave every flag false and numberOfPackets at 0; the package is
        // addressed by a file Uri built from localFilePath.
        new DFUManager(activity).install(new ZipFile(Uri.fromFile(new File(localFilePath))),
                new DFUDevice(macAddress, deviceName), new DFUSettings());
    }

    protected void status(String status) {
        // The callback is optional: reports that arrive before setOtaStatusCallback, or while it
        // is null, are dropped.
        if (otaStatusCallback != null) {
            otaStatusCallback.onOtaStatusChange(status);
        }
    }

    protected void progress(int percent) {
        if (otaStatusCallback != null) {
            // The percent is sent as decimal text, e.g. 42 becomes "42".
            otaStatusCallback.onOtaProgressChange(String.valueOf(percent));
        }
    }

    private void finish(String status) {
        // Unregisters by listener alone, without the address, and only then sends the final
        // status.
        DfuServiceListenerHelper.unregisterProgressListener(activity, dfuProgressListener);
        status(status);
    }
}
