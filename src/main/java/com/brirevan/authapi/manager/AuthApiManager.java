/*
 * Validates an auth request, stamps it with a transaction id, packs it into a Bundle and passes it
 * to AuthMessageManager for delivery to an activity in the com.brirevan.setting package. In the
 * other direction, it turns an incoming Intent's extras into a SendAuth.Resp for a caller's
 * handler. The one Context it holds must be an Activity for sending to work.
 */
package com.brirevan.authapi.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.brirevan.authapi.communication.BaseRequest;
import com.brirevan.authapi.communication.SendAuth;
import com.brirevan.authapi.interfaces.IAuthApiEventHandler;
import com.brirevan.authapi.utils.AuthUtil;

import java.util.UUID;

public class AuthApiManager {
    private static final String TAG = "Auth_AuthApiManager";

    private Context context;

    public AuthApiManager(Context context) {
        this.context = context;
    }

    /**
     * The response reaches the callback only when its errorCode is non-empty; a response without
     * one is dropped without notice.
     */
    public void handleIntent(Intent intent, IAuthApiEventHandler callback) {
        if (intent == null || intent.getExtras() == null || callback == null) {
            Log.d(TAG, "current intent or callback is null");
            return;
        }

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.fromBundle(intent.getExtras());
        resp.checkArgs();
        if (!TextUtils.isEmpty(resp.errorCode)) {
            callback.onResp(resp);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. Only the network and host-version
     * failures also send a response through AuthUtil; the others just log and return false.
     */
    public boolean sendRequestToXTC(BaseRequest baseRequest) {
        if (context == null) {
            Log.e(TAG, "sendRequestToXTC but the context is null!");
            return false;
        }

        if (baseRequest == null) {
            Log.d(TAG, "sendRequestToXTC but baseRequest is null!");
            return false;
        }
        if (!(context instanceof Activity)
                || TextUtils.isEmpty(context.getPackageName())
                || TextUtils.isEmpty(context.getClass().getName())) {
            Log.e(TAG, "you should use an activity context here!");
            return false;
        }
        if (!AuthUtil.isConnected(context)) {
            Log.e(TAG, "network is not connected");
            AuthUtil.sendResponse(context, "-2", "network_error");
            return false;
        }
        if (!baseRequest.checkArgs()) {
            Log.e(TAG, "sendReq checkArgs fail");
            return false;
        }
        // hostSdkVersion is read from the host package's metadata; any value below 1, such as 0,
        // rejects the request.
        int hostSdkVersion = AuthUtil.getHostMetaInt(context, "com.brirevan.setting", "com.brirevan.auth.center.version");
        Log.d(TAG, "hostSdkVersion: " + hostSdkVersion);
        if (hostSdkVersion < 1) {
            Log.d(TAG, "check sdk version fail");
            AuthUtil.sendResponse(context, "-3", "version_not_support");
            return false;
        }

        // 标识自己
        baseRequest.transaction = String.valueOf(System.currentTimeMillis()) + UUID.randomUUID();
        // The transaction is assigned before toBundle runs, so the bundle is built after it is
        // set; the id is the current milliseconds followed directly by a random UUID, with no
        // separator.
        Bundle bundle = new Bundle();
        baseRequest.toBundle(bundle);
        // Only SendAuth requests are sent; any other type is logged and ends in false.
        if (baseRequest.getType() == SendAuth.TYPE) {
            AuthMessageManager.Args args = new AuthMessageManager.Args();
            args.bundle = bundle;
            args.targetPkgName = "com.brirevan.setting";
            args.targetClassName = AuthUtil.getHostMetaString(context, "com.brirevan.setting", "com.brirevan.auth.center.activity");
            return AuthMessageManager.send(context, args);
        } else {
            Log.e(TAG, "don't know baseReq type : " + baseRequest.getType());
        }
        return false;
    }
}
