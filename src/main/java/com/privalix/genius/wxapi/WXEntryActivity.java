package com.privalix.genius.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.priretia.main.app.TupApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's entry into the app: WeChat starts it with its answer to a sign-in request. An accepted sign-in leaves
 * its auth code in TupApplication, which the login screen sends to the account server when it shows again.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /** The app's id at WeChat's open platform: the setting "wechat.app.id". */
    public static final String APP_ID = System.getProperty("wechat.app.id", "wx0000000000000000");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity has no screen of its own. WeChat's SDK finds it by this class name in the
        // wxapi package, and it hands the intent to onResp, then closes.
        WXAPIFactory.createWXAPI(this, APP_ID, false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only an accepted sign-in is kept. A cancelled or refused one leaves the earlier code and
        // status as they were.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            TupApplication.WECHAT_LOGIN_CODE = ((SendAuth.Resp) resp).code;
            TupApplication.WECHAT_LOGIN_STATUS = 1;
        }
    }
}
