package com.brirevan.shareapi.share.communication;

import android.os.Bundle;

/** The chat host's result for a share: 0 is sent, anything else is not. */
public class BaseResponse {
    public static final String KEY_ERROR_CODE = "_brirevan_share_error_code";
    public static final String KEY_ERROR_DESC = "_brirevan_share_error_desc";

    public int errorCode;
    public String errorDesc;

    public void fromBundle(Bundle bundle) {
        // A missing code reads as 0, so an intent without one counts as sent.
        errorCode = bundle.getInt(KEY_ERROR_CODE);
        errorDesc = bundle.getString(KEY_ERROR_DESC);
    }

    @Override
    public String toString() {
        return "BaseResponse{errorCode=" + errorCode + ", errorDesc=" + errorDesc + "}";
    }
}
