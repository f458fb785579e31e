/*
 * Builds and shows a two-button AlertDialog and reports the pressed button to a ResultListener.
 */
package com.priretia.mvvmhabit.utils;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.priretia.mvvmhabit.listener.ResultListener;

public final class DialogUtils {
    private DialogUtils() {
    }

    /** A title, a message and two buttons; the listener hears which one was pressed. */
    public static void showSimpleHintDialog(Activity activity, String title, String content, String cancelText,
                                            String confirmText, ResultListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(cancelText, (dialog, which) -> {
                    // Cancel calls all four negative hooks in this order, so a listener that
                    // overrides any one of them hears it; a null listener throws here. Dismissing
                    // with back or an outside touch calls no hook.
                    listener.onDeny((Dialog) dialog);
                    listener.cancel();
                    listener.onResultErr();
                    listener.onResult(false);
                })
                .setPositiveButton(confirmText, (dialog, which) -> {
                    // Confirm calls the four matching positive hooks.
                    listener.onSubmit((Dialog) dialog);
                    listener.confirm();
                    listener.onResultSuc();
                    listener.onResult(true);
                })
                .show();
    }
}
