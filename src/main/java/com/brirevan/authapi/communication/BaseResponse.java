package com.brirevan.authapi.communication;

import android.os.Bundle;

/**
 * The host's answer, read from the extras of the intent that brings it back to the caller.
 */
public abstract class BaseResponse {
    public static final String KEY_ERROR_CODE = "_brirevan_auth_error_code";
    public static final String KEY_ERROR_DESC = "_brirevan_auth_error_desc";

    public String errorCode;
    public String errorDesc;

    public abstract boolean checkArgs();

    /**
     * Missing keys leave both fields null. Subclasses call this first, then read their own keys.
     */
    public void fromBundle(Bundle bundle) {
        errorCode = bundle.getString(KEY_ERROR_CODE);
        errorDesc = bundle.getString(KEY_ERROR_DESC);
    }
}
