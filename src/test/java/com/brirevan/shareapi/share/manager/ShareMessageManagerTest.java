/*
 * Drives one share end to end under Robolectric. A plain Activity with the chat host package
 * installed builds an XTCShareMessage from a PNG data URL, and ShareMessageManager sends it. The
 * started intent then launches ChatShareActivity. Tapping the chat screen's send and card views
 * each starts an intent back to the app's main activity. XTCCallbackImpl hands those intents to an
 * IResponseCallback that records what it gets in a list, whose order and contents are asserted at
 * the end.
 */
package com.brirevan.shareapi.share.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;

import com.brirevan.chat.ChatShareActivity;
import com.brirevan.shareapi.share.communication.BaseResponse;
import com.brirevan.shareapi.share.communication.SendMessageToXTC;
import com.brirevan.shareapi.share.communication.ShowMessageFromXTC;
import com.brirevan.shareapi.share.interfaces.IResponseCallback;
import com.brirevan.shareapi.share.shareobject.XTCAppExtendObject;
import com.brirevan.shareapi.share.shareobject.XTCShareMessage;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareMessageManagerTest {
    /**
     * Collects what the callback receives, in arrival order. Requests are kept as objects and
     * responses as the text "success errorCode", so a successful response with code 0 reads "true
     * 0".
     */
    private final List<Object> received = new ArrayList<>();
    private final IResponseCallback mainActivity = new IResponseCallback() {
        @Override public void onReq(ShowMessageFromXTC.Request request) { received.add(request); }
        @Override public void onResp(boolean success, BaseResponse response) { received.add(success + " " + response.errorCode); }
    };

    /**
     * Pops the oldest activity start recorded by the shadow application and not yet read. Each
     * call consumes one, so calls must follow the starts in the order they happened.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void xtcShareReachesTheChatHostAndComesBackToMainActivity() {
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        // The chat host's package is installed at version 1 before anything else runs, because the
        // version check below is asserted to pass against it.
        shadowOf(web.getPackageManager()).installPackage(ChatShareActivity.packageInfo(1));
        // A 600x400 solid blue bitmap is compressed to PNG and base64-encoded without line breaks
        // into a data URL, the form a web page hands over.
        Bitmap picture = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        String dataUrl = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);

        // as NativeBridge.xtc_share builds it
        ShareMessageManager shareMessageManager = new ShareMessageManager(web);
        assertTrue(shareMessageManager.checkBaseVersion(1));
        // Splitting on the comma keeps only the base64 payload that follows the
        // "data:image/png;base64" prefix.
        byte[] imageBytes = Base64.decode(dataUrl.split(",")[1], Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        XTCAppExtendObject xtcAppExtendObject = new XTCAppExtendObject();
        xtcAppExtendObject.setStartActivity("com.privalix.genius.MainActivity");
        xtcAppExtendObject.setExtInfo("ExtendInfo");
        XTCShareMessage message = new XTCShareMessage();
        message.setShareObject(xtcAppExtendObject);
        message.setThumbImage(bitmap);
        message.setDescription("我的复原成绩很赞哦,快来挑战!");
        SendMessageToXTC.Request request = new SendMessageToXTC.Request();
        request.setMessage(message);
        request.setFlag(0);
        // A second, fresh manager sends the request with flag 0. The call must return true and
        // leave a started intent aimed at the chat package.
        assertTrue(new ShareMessageManager(web).sendRequestToXTC(request, "YOUR_XTC_APP_ID"));

        Intent share = nextStarted();
        assertEquals(ShareMessageManager.CHAT_PACKAGE, share.getPackage());
        ChatShareActivity chat = Robolectric.buildActivity(ChatShareActivity.class, share).setup().get();
        // The thumbnail travels in the intent as encoded bytes. Decoding them gives a width of
        // 240, so the 600-pixel picture was scaled down before it was put in.
        assertEquals(240, BitmapFactory.decodeByteArray(share.getByteArrayExtra(XTCShareMessage.KEY_THUMB), 0,
                share.getByteArrayExtra(XTCShareMessage.KEY_THUMB).length).getWidth());
        // MainActivity hands each intent it gets to XTCCallbackImpl
        XTCCallbackImpl callback = new XTCCallbackImpl();
        // The send view is tapped before the card view. After each tap the next started intent
        // must name the class given to setStartActivity, and the callback must accept it.
        for (View tap : new View[]{chat.send, chat.card}) {
            tap.performClick();
            Intent toApp = nextStarted();
            assertEquals("com.privalix.genius.MainActivity", toApp.getComponent().getClassName());
            assertTrue(callback.handleIntent(toApp, mainActivity));
        }
        // Entry 0 comes from the send tap and entry 1 from the card tap. The text of that request
        // includes the string passed to setExtInfo.
        assertEquals("true 0", received.get(0));
        assertTrue(received.get(1).toString().contains("ExtendInfo"));
    }
}
