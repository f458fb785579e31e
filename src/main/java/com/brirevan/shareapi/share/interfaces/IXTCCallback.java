/*
 * Parses one intent and reports through the callback; it returns whether the intent was
 * recognised.
 */
package com.brirevan.shareapi.share.interfaces;

import android.content.Intent;

public interface IXTCCallback {
    boolean handleIntent(Intent intent, IResponseCallback callback);
}
