/*
 * Drives BaseA through a minimal Screen activity against a local AccountServer. It checks the
 * binding and view model that BaseA sets up on create, and how addRequest passes success, business
 * failure, unknown-token and no-answer results to initServerResponse. Answers arrive
 * asynchronously, so await pumps the main looper until the screen has recorded the wanted count. A
 * server is started for each test and closed after it, and the second-address property is cleared
 * so one test's setting doesn't reach the next.
 */
package com.priretia.mvvmhabit.game.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.priretia.mvvmhabit.R;
import com.priretia.mvvmhabit.databinding.ActivityEmptyBinding;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.game.store.CommonResponse;
import com.priretia.mvvmhabit.game.store.CommonUI;
import com.priretia.mvvmhabit.utils.EventReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.account.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class BaseATest {
    public static class ScreenVm extends BaseVM {
        public ScreenVm(@NonNull Application application) {
            super(application);
        }
    }

    /** A screen as the login screens are built on BaseA. */
    public static class Screen extends BaseA<ActivityEmptyBinding, ScreenVm> {
        /**
         * Set in initFlow, so the test can check that the view model already existed when the flow
         * ran.
         */
        BaseVM vmInFlow;
        /**
         * Every response BaseA passes to initServerResponse, in arrival order; await counts this
         * list.
         */
        final List<CommonResponse<?>> responses = new ArrayList<>();
        /**
         * How many times BaseA asked the screen to clear its user.
         */
        int cleared;

        @Override
        public int initLayout(Bundle savedInstanceState) {
            return R.layout.activity_empty;
        }

        @Override
        public Class<ScreenVm> initVM() {
            return ScreenVm.class;
        }

        @Override
        public int initArgument() {
            return 0;
        }

        @Override
        public int initFlow() {
            vmInFlow = viewModel;
            return 0;
        }

        @Override
        public int initServerResponse(CommonResponse<?> response) {
            responses.add(response);
            return 0;
        }

        @Override
        public int initLayoutUpdate(CommonUI ui) {
            return 0;
        }

        @Override
        public void clearUserInfo() {
            cleared++;
        }
    }

    private AccountServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, and pointAppHere directs the app's requests to this server.
        server = AccountServer.start(0).pointAppHere();
    }

    @After
    public void stopServer() {
        server.close();
        System.clearProperty("account.url2");
    }

    private static Screen open() {
        // setup takes the activity through create, start and resume, so the binding, view model
        // and flow are all in place when it returns.
        return Robolectric.buildActivity(Screen.class).setup().get();
    }

    private static CommonResponse<?> await(Screen screen, int count) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about 10 s; each round idles the main looper so that posted
        // results reach the screen. If the count is never reached, get(count - 1) throws.
        for (int i = 0; i < 1000 && screen.responses.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen.responses.get(count - 1);
    }

    @Test
    public void screenBindsItsLayoutGetsItsViewModelAndRunsItsFlow() {
        Screen screen = open();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The binding's root is the first child of the content view, and DataBindingUtil finds the
        // same binding from that view.
        assertSame(screen.binding.getRoot(), content.getChildAt(0));
        assertSame(screen.binding, DataBindingUtil.getBinding(content.getChildAt(0)));
        assertTrue(screen.viewModel instanceof ScreenVm);
        assertSame(screen.viewModel, screen.vmInFlow);
    }

    @Test
    public void addRequestDeliversSuccessServerFailureAndNoAnswer() throws Exception {
        Screen screen = open();
        ScreenVm vm = screen.viewModel;

        // The type number comes back as _type so each answer can be matched to its request.
        // Judging by these tests, the first flag shows the loading dialog checked below and the
        // second allows the second address.
        vm.addRequest(1, true, true, vm.model.sendLoginCaptcha("+86 1380000"), vm.model2.sendLoginCaptcha("+86 1380000"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        CommonResponse<?> answer = await(screen, 1);
        assertTrue(answer.success());
        assertEquals(1, answer._type);
        // The dialog is dismissed once the answer is delivered.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the server's business failure, with its code and message
        Map<String, Object> login = vm.setParams("appId", 1, "captcha", "000000x", "phone", "+86 1380000");
        // The server rejects this captcha with WRONG_CAPTCHA.
        vm.addRequest(2, false, true, vm.model.phoneLoginByCaptcha(login), vm.model2.phoneLoginByCaptcha(login));
        answer = await(screen, 2);
        assertTrue(answer.fail());
        assertEquals(2, answer._type);
        assertEquals(AccountServer.WRONG_CAPTCHA, answer.getCode());
        assertFalse(answer.getMsg().isEmpty());
        // A business failure on its own does not clear the user.
        assertEquals(0, screen.cleared);

        // a token the server does not know makes the screen clear its user
        GM.setToken("stale");
        // The type is echoed back, so sending 4 before 3 still lets each answer be matched.
        vm.addRequest(4, false, true, vm.model.getUserInfoByToken(1L), vm.model2.getUserInfoByToken(1L));
        assertTrue(await(screen, 3).fail());
        // The unknown token is the only step here that calls clearUserInfo.
        assertEquals(1, screen.cleared);

        // no answer: the server is gone
        server.close();
        // With the server closed no answer comes, but BaseA still delivers a response that is
        // neither success nor fail and has no message.
        vm.addRequest(3, false, true, vm.model.getUserInfoByToken(1L), vm.model2.getUserInfoByToken(1L));
        answer = await(screen, 4);
        assertFalse(answer.success());
        assertFalse(answer.fail());
        assertNull(answer.getMsg());
        assertEquals(3, answer._type);
    }

    @Test
    public void secondAddressAnswersWhenTheFirstDoesNot() throws Exception {
        // The working server is set as the second address and the first points at port 1, so a
        // success here means the second address answered.
        System.setProperty("account.url2", server.url());
        System.setProperty("account.url", "http://127.0.0.1:1/");
        Screen screen = open();
        ScreenVm vm = screen.viewModel;
        vm.addRequest(1, false, true, vm.model.sendLoginCaptcha("a@b.c"), vm.model2.sendLoginCaptcha("a@b.c"));
        assertTrue(await(screen, 1).success());
        // without a retry the first address alone answers: no answer
        vm.addRequest(90001, false, false, vm.model.sendLoginCaptcha("a@b.c"), vm.model2.sendLoginCaptcha("a@b.c"));
        // With the second flag off only the first address is tried, so the answer is neither fail
        // nor success.
        assertFalse(await(screen, 2).fail());
        assertFalse(screen.responses.get(1).success());
    }

    @Test
    public void eventReportSendsItsMapToTheServer() throws Exception {
        // The saved user's id and birthday are expected in the reported event.
        GM.saveUserInfo(new com.priretia.mvvmhabit.entity.UserInfoEntity("7", "U7", "n", "", 2, "1990-02-03", 1_600_000_000_000L));
        Screen screen = open();
        // The report goes through the screen's view model, so await sees it finish through the
        // screen's responses.
        EventReport.eventReport(screen.viewModel, screen, "2001", "{\"loginStep\":3}");
        await(screen, 1);
        // The server records each event it receives as a map.
        Map<String, Object> event = server.events().get(0);
        assertEquals("2001", event.get("eventId"));
        assertEquals("{\"loginStep\":3}", event.get("eventData"));
        assertEquals("U7", event.get("userId"));
        assertEquals("1990-02-03", event.get("birthday"));
        assertEquals(screen.getPackageName(), event.get("packageName"));
    }
}
