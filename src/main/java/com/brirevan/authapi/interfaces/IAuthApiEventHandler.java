/*
 * Receiver for auth traffic: onReq for an incoming request, onResp for a host answer.
 */
package com.brirevan.authapi.interfaces;

import com.brirevan.authapi.communication.BaseRequest;
import com.brirevan.authapi.communication.BaseResponse;

public interface IAuthApiEventHandler {
    void onReq(BaseRequest request);

    void onResp(BaseResponse response);
}
