/*
 * Receives what the chat host sends back: onReq for an opened shared card, onResp for a share
 * result with its success flag.
 */
package com.brirevan.shareapi.share.interfaces;

import com.brirevan.shareapi.share.communication.BaseResponse;
import com.brirevan.shareapi.share.communication.ShowMessageFromXTC;

public interface IResponseCallback {
    void onReq(ShowMessageFromXTC.Request request);

    void onResp(boolean success, BaseResponse response);
}
