package com.brirevan.shareapi.share.manager;

import android.content.Intent;
import android.os.Bundle;

import com.brirevan.shareapi.share.communication.BaseResponse;
import com.brirevan.shareapi.share.communication.ShowMessageFromXTC;
import com.brirevan.shareapi.share.interfaces.IResponseCallback;
import com.brirevan.shareapi.share.interfaces.IXTCCallback;

/**
 * Reads an intent that the chat host sent to the app: a share result goes to onResp, an opened
 * shared card to onReq; any other intent is left alone.
 */
public class XTCCallbackImpl implements IXTCCallback {
    public static final String KEY_KIND = "_brirevan_share_kind";
    public static final String KIND_RESULT = "result";
    public static final String KIND_SHOW = "show";

    @Override
    public boolean handleIntent(Intent intent, IResponseCallback callback) {
        Bundle extras = intent == null ? null : intent.getExtras();
        // A null callback is handled like an unknown intent: nothing is read and false is
        // returned.
        if (extras == null || callback == null) {
            return false;
        }
        String kind = extras.getString(KEY_KIND);
        // A result with no error code counts as success, because getInt defaults to 0.
        if (KIND_RESULT.equals(kind)) {
            BaseResponse response = new BaseResponse();
            response.fromBundle(extras);
            callback.onResp(response.errorCode == 0, response);
            return true;
        }
        if (KIND_SHOW.equals(kind)) {
            ShowMessageFromXTC.Request request = new ShowMessageFromXTC.Request();
            request.fromBundle(extras);
            callback.onReq(request);
            return true;
        }
        // Unknown or missing kind, so the caller may handle the intent itself.
        return false;
    }
}
