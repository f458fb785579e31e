/*
 * Checks SplashActivity's first-open agreement flow against a fresh AccountServer. Each open lets
 * 1000 ms of main-looper time pass before anything is inspected. On first open, the user agreement
 * dialog must show. Ticking the box and agreeing stores First_Open_App as false, finishes the
 * splash and sends one event to the server. Refusing finishes the splash without storing the flag
 * or sending an event.
 */
package com.priretia.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;

import com.priretia.main.R;
import com.priretia.mvvmhabit.utils.SettingsKt;
import com.priretia.mvvmhabit.view.UserAgreementDialog;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.account.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    AccountServer server;

    @Before
    public void start() throws Exception {
        server = AccountServer.start(0).pointAppHere();
    }

    @After
    public void stop() {
        server.close();
    }

    static SplashActivity openAndWait() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by one second so the splash's delayed work runs before
        // the test inspects anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return splash;
    }

    @Test
    public void firstOpenAsksForTheAgreementAndAgreeingRoutesOn() throws Exception {
        SplashActivity splash = openAndWait();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserAgreementDialog && dialog.isShowing());
        assertFalse(splash.isFinishing());
        // agree without the box ticked: a hint, nothing stored
        dialog.findViewById(R.id.tv_agree).performClick();
        assertEquals(splash.getString(R.string.please_read_and_agree), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.cb_read_agree)).setChecked(true);
        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertFalse(SettingsKt.getManager().getBoolean("First_Open_App", true));
        // The event arrives asynchronously, so the login test's polling helper waits for it. The
        // event carries id "2001" and the JSON text {"loginStep":2}.
        LoginActivityTest.waitFor(() -> !server.events().isEmpty());
        Map<String, Object> event = server.events().get(0);
        assertEquals("2001", event.get("eventId"));
        assertEquals("{\"loginStep\":2}", event.get("eventData"));

        // later opens route on without asking
        SplashActivity again = openAndWait();
        assertTrue(again.isFinishing());
        // The latest dialog is still the first one, so no agreement dialog was shown on the second
        // open.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        SplashActivity splash = openAndWait();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_refuse).performClick();
        assertTrue(splash.isFinishing());
        // The first-open flag still reads its default of true, and no event reached the server.
        assertTrue(SettingsKt.getManager().getBoolean("First_Open_App", true));
        assertTrue(server.events().isEmpty());
    }
}
