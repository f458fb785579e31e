/*
 * Short toasts shown through the util library's application context, so no activity is needed.
 */
package com.priretia.mvvmhabit.utils;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

public final class Toasts {
    private Toasts() {
    }

    /** Shows the text; an empty or null text shows nothing. */
    public static void show(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(@StringRes int resId) {
        // An empty string resource also shows nothing.
        show(Utils.getApp().getString(resId));
    }
}
