package com.privalix.ota;

/** Reports of a firmware update, passed on to the page as ota_status_change and ota_progress_change. */
public interface OtaStatusCallback {
    /** One of the OtaBridge status words, or "error: " and the reason. */
    void onOtaStatusChange(String status);

    /** The share of the image the device has taken, in percent ("0" to "100"). */
    void onOtaProgressChange(String progress);
}
