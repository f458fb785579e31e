package standin.wechat;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Stand-in for WeChat, a sign-in host these machines lack: it answers an app's sign-in as WeChat does, by
 * starting the app's wxapi.WXEntryActivity with a SendAuth answer sent through the WeChat SDK's own channel, so
 * that the SDK's handleIntent reads it. A user's auth code is "wx-" and the user's name: the account server
 * stand-in knows one WeChat user by one code.
 */
public final class WeChat {
    private WeChat() {
    }

    /** The user accepts the app's sign-in request. */
    public static boolean signIn(Context app, String user) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-" + user;
        return answer(app, resp);
    }

    /** The user refuses it. */
    public static boolean deny(Context app) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        return answer(app, resp);
    }

    private static boolean answer(Context app, SendAuth.Resp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXEntryActivity";
        args.content = "weixin://sendresp?appid=" + System.getProperty("wechat.app.id", "wx0000000000000000");
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // the SDK reads an intent only with WeChat's message token
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        return MMessageActV2.send(app, args);
    }
}
