/*
 * Replacement for the com.ding.library permission and activity-result helper, which no registry
 * serves here: the listener types its callers implement (see ActivityResultPermissionUtils).
 */
package com.ding.library;

import android.content.Intent;

public interface Listener {
    interface PermissionResultListener {
        /** The first permission refused, and whether the system would show its rationale. */
        void permissionDenied(String permission, boolean showRationale);

        void permissionGranted();
    }

    interface ResultListener {
        /** RESULT_OK with the returned intent. */
        void onResult(Intent data);

        void onCancel();
    }
}
