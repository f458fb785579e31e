/*
 * Describes sign-in through the host auth center: Req writes the app id, scope and optional state
 * into the request bundle. Resp reads the authorization code back from the answer bundle. Both
 * sides use the key constants below, so they must match the keys the host uses.
 */
package com.brirevan.authapi.communication;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Sign-in through the watch's auth center: the request names the app and the scope, a successful
 * answer ("000001") carries an authorization code.
 */
public class SendAuth {
    /**
     * Written under BaseRequest.KEY_TYPE by the inherited toBundle, so the host can tell a sign-in
     * from other request kinds.
     */
    public static final int TYPE = 3;
    public static final String KEY_APP_ID = "_brirevan_auth_app_id";
    public static final String KEY_SCOPE = "_brirevan_auth_scope";
    public static final String KEY_STATE = "_brirevan_auth_state";
    public static final String KEY_CODE = "_brirevan_auth_code";

    public static class Req extends BaseRequest {
        public String appId;
        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public boolean checkArgs() {
            // Only app id and scope are required; state may be null or empty and is still sent.
            return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(scope);
        }

        @Override
        public void toBundle(Bundle bundle) {
            // The base call comes first, so the type and transaction keys sit in the same bundle
            // as the fields below.
            super.toBundle(bundle);
            bundle.putString(KEY_APP_ID, appId);
            bundle.putString(KEY_SCOPE, scope);
            bundle.putString(KEY_STATE, state);
        }
    }

    public static class Resp extends BaseResponse {
        public String code;

        @Override
        public boolean checkArgs() {
            // Only a success answer must carry a code. For example, errorCode "000001" with an
            // empty code fails, while any other errorCode passes even with a null code.
            return !"000001".equals(errorCode) || !TextUtils.isEmpty(code);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            code = bundle.getString(KEY_CODE);
        }
    }
}
