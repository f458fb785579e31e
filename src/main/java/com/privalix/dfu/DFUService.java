package com.privalix.dfu;

import android.app.Activity;

import com.privalix.BleScanActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/** The Nordic DFU service DFUManager starts (declared in the manifest). */
public class DFUService extends DfuBaseService {
    /** The device screen opens when the user taps the update's notification. */
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        // This is the activity class the notification's tap opens, and it must be declared in the
        // manifest.
        return BleScanActivity.class;
    }
}
