/*
 * Robolectric tests of AuthApiManager's login round trip. Each login sends the same SendAuth
 * request through sendRequestToXTC. The next started activity is then either the auth center,
 * which a test drives by clicking allow or refuse, or an immediate answer to the caller, which
 * handleIntent hands to the handler. Answers are collected in a list and removed from the front,
 * so each assertion reads the answer to the login just made.
 */
package com.brirevan.authapi.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.brirevan.authapi.communication.BaseRequest;
import com.brirevan.authapi.communication.BaseResponse;
import com.brirevan.authapi.communication.SendAuth;
import com.brirevan.authapi.interfaces.IAuthApiEventHandler;
import com.brirevan.setting.AuthCenterActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AuthApiManagerTest {
    private final Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    private final AuthApiManager manager = new AuthApiManager(caller);
    /**
     * Filled by onResp; every reader removes index 0, so answers must be taken in the order the
     * logins ran.
     */
    private final List<SendAuth.Resp> answers = new ArrayList<>();
    private final IAuthApiEventHandler handler = new IAuthApiEventHandler() {
        @Override public void onReq(BaseRequest request) { }
        // The cast expects every answer to be a SendAuth.Resp; any other response type would throw
        // here.
        @Override public void onResp(BaseResponse response) { answers.add((SendAuth.Resp) response); }
    };

    /** NativeBridge.xtc_login's request */
    private boolean xtcLogin() {
        SendAuth.Req req = new SendAuth.Req();
        req.appId = "YOUR_XTC_APP_ID";
        req.scope = "1,4";
        req.state = "none";
        return manager.sendRequestToXTC(req);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The auth center gets the request; its answer, handed over as WebActivity.onNewIntent does, reaches onResp. */
    private SendAuth.Resp loginAnsweredBy(boolean allow) {
        assertTrue(xtcLogin());
        // Builds the auth center from the intent the manager started, so it receives the request
        // exactly as sent.
        AuthCenterActivity host = Robolectric.buildActivity(AuthCenterActivity.class, nextStarted()).setup().get();
        (allow ? host.allow : host.refuse).performClick();
        Intent answer = nextStarted();
        // The answer is addressed to the caller's own Activity class, not to the auth center.
        assertEquals(Activity.class.getName(), answer.getComponent().getClassName());
        manager.handleIntent(answer, handler);
        return answers.remove(0);
    }

    @Test
    public void xtcLoginIsAnsweredByTheAuthCenter() {
        // With packageInfo(1) installed, sendRequestToXTC returns true and the auth center opens.
        shadowOf(caller.getPackageManager()).installPackage(AuthCenterActivity.packageInfo(1));
        SendAuth.Resp allowed = loginAnsweredBy(true);
        assertEquals("000001", allowed.errorCode);
        // Allowing yields errorCode "000001" and a 32-character code; refusing yields "-1" and no
        // code.
        assertEquals(32, allowed.code.length());
        SendAuth.Resp refused = loginAnsweredBy(false);
        assertEquals("-1", refused.errorCode);
        assertNull(refused.code);
    }

    @Test
    public void sdkChecksAnswerTheCallerThemselves() {
        shadowOf(caller.getPackageManager()).installPackage(AuthCenterActivity.packageInfo(0));
        assertFalse(xtcLogin());
        manager.handleIntent(nextStarted(), handler);
        assertEquals("-3", answers.remove(0).errorCode);

        ConnectivityManager cm = (ConnectivityManager) caller.getSystemService(Context.CONNECTIVITY_SERVICE);
        // packageInfo(0) is still installed, yet the answer is "-2", so the network check takes
        // precedence over the package check.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(xtcLogin());
        manager.handleIntent(nextStarted(), handler);
        assertEquals("-2", answers.remove(0).errorCode);
        // Each failed login starts only its answer activity, and nothing else is left queued.
        assertNull(nextStarted());
    }
}
