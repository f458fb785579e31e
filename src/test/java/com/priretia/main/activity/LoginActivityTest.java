/*
 * Runs LoginActivity and its fragments under Robolectric the way a user would, against an
 * AccountServer started fresh for each test and pointed at by the app. Before each test, static
 * login state is reset and RxJava's computation scheduler is routed to a TestScheduler, so button
 * throttling can be passed by advancing it. Helpers open the screen, click after a time advance,
 * poll asynchronous results while idling the main looper, and wait for a tagged fragment to show.
 * Tests follow code, email, area-code, password, forgotten-password, registration, saved-account,
 * WeChat and label flows, asserting toasts, tokens and saved accounts.
 */
package com.priretia.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.priretia.main.R;
import com.priretia.main.app.TupApplication;
import com.priretia.main.databinding.FragmentBindPhoneBinding;
import com.priretia.main.databinding.FragmentForgetBinding;
import com.priretia.main.databinding.FragmentLoginByCodeBinding;
import com.priretia.main.databinding.FragmentLoginByPwdBinding;
import com.priretia.main.databinding.FragmentRegBinding;
import com.priretia.main.databinding.FragmentSetPwdBinding;
import com.priretia.main.fragment.BindPhoneFragment;
import com.priretia.main.fragment.ForgetFragment;
import com.priretia.main.fragment.LoginByCodeFragment;
import com.priretia.main.fragment.LoginByPwdFragment;
import com.priretia.main.fragment.RegFragment;
import com.priretia.main.fragment.SetPwdFragment;
import com.priretia.main.fragment.SwitchAccountFragment;
import com.priretia.mvvmhabit.data.MyRepository;
import com.priretia.mvvmhabit.entity.LocalUserInfoEntity;
import com.priretia.mvvmhabit.entity.UserInfoEntity;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.game.NPC;
import com.privalix.genius.wxapi.WXEntryActivity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import me.goldze.mvvmhabit.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.account.AccountServer;
import standin.wechat.WeChat;

/** The login screen and its fragments as a user runs them, against the account server stand-in. */
@RunWith(RobolectricTestRunner.class)
// the WeChat SDK's classes lack the stack map frames a JVM verifier asks for; Robolectric's instrumentation adds them
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class LoginActivityTest {
    /**
     * The local number. ACCOUNT is how the server keys it: the default +86 area code, a space,
     * then the number.
     */
    static final String PHONE = "13800000000";
    static final String ACCOUNT = "+86 " + PHONE;

    AccountServer server;
    /**
     * A virtual clock that replaces the computation scheduler. It moves only when click advances
     * it.
     */
    final TestScheduler clock = new TestScheduler();
    /**
     * Set by open(). Tests that reopen the screen replace both fields, so the helpers always act
     * on the most recently opened activity.
     */
    ActivityController<LoginActivity> controller;
    LoginActivity screen;

    @Before
    public void start() throws Exception {
        server = AccountServer.start(0).pointAppHere();
        // the buttons' throttleFirst windows pass on this clock
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Static fields outlive a single test, so each one is reset: phone login type, no cached
        // user and WeChat status 0.
        NPC.LOGIN_TYPE = "Phone";
        GM.userInfo = null;
        TupApplication.WECHAT_LOGIN_STATUS = 0;
    }

    @After
    public void stop() {
        // Restores RxJava's default schedulers so the TestScheduler does not carry over to other
        // tests, then stops the server.
        RxJavaPlugins.reset();
        server.close();
    }

    LoginActivity open() {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        screen = controller.get();
        return screen;
    }

    void click(View view) {
        // Advancing 3 seconds first clears any throttle window left by the previous click.
        // performClick must report that a listener ran, and idling the main looper runs whatever
        // the click posted.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 1000 times with 10 ms sleeps, about 10 seconds, idling the main looper each
        // time so results posted from background threads get handled. The final assert fails the
        // test if the condition never held.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Formats a string resource with the app's resources; for example, text(R.string.resend_time_,
     * "60") gives the countdown label.
     */
    static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @SuppressWarnings("unchecked")
    <F extends Fragment> F shown(String tag) throws InterruptedException {
        waitFor(() -> {
            Fragment f = screen.getSupportFragmentManager().findFragmentByTag(tag);
            // The fragment must be visible, and so must the activity's frame layout that holds it.
            return f != null && f.isVisible() && screen.binding.frameLayout.getVisibility() == View.VISIBLE;
        });
        return (F) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    void waitSignedIn() throws InterruptedException {
        // A completed sign-in finishes the activity with RESULT_OK and leaves a token in GM.
        waitFor(() -> screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertNotNull(GM.getToken());
    }

    /** Signs the account in through the server's API and keeps it on the device, as a past sign-in did. */
    UserInfoEntity saved(String account, String password) {
        server.addAccount(account, password);
        MyRepository api = new MyRepository(server.url());
        // Logs in over the API with the password and stores the returned token in GM. It then
        // fetches the user info with id 1 and saves a local entry pairing that info, id 1 and the
        // token.
        GM.setToken(api.phoneLoginByPassword(Map.of("phone", account, "password", password)).blockingFirst().getData().getToken());
        UserInfoEntity info = api.getUserInfoByToken(1L).blockingFirst().getData();
        GM.addUserInfo(new LocalUserInfoEntity(info, 1L, GM.getToken()));
        return info;
    }

    FragmentLoginByCodeBinding codeLogin() throws InterruptedException {
        // With no saved account, the other-account link leads to the code login fragment.
        open();
        click(screen.binding.tvOtherAccount);
        return this.<LoginByCodeFragment>shown("LoginByCode").binding;
    }

    FragmentLoginByPwdBinding passwordLogin() throws InterruptedException {
        // Password login is reached from the code login screen. Its agreement box is ticked here
        // so callers can skip that step.
        click(codeLogin().ivLoginByPwd);
        FragmentLoginByPwdBinding b = this.<LoginByPwdFragment>shown("LoginByPwd").binding;
        b.cbReadAgree.setChecked(true);
        return b;
    }

    @Test
    public void codeLoginOfANewAccountGoesOnToSetItsPassword() throws Exception {
        FragmentLoginByCodeBinding b = codeLogin();
        b.cbReadAgree.setChecked(true);
        // With the agreement ticked but no phone, Get Code only shows a toast. Once a phone is
        // set, the server records a captcha and the button becomes a disabled 60-second countdown.
        click(b.tvGetCode);
        assertEquals(text(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        b.etPhoneNum.setText(PHONE);
        click(b.tvGetCode);
        waitFor(() -> server.lastCaptcha(ACCOUNT) != null && b.tvGetCode.getText().toString().equals(text(R.string.resend_time_, "60")));
        assertFalse(b.tvGetCode.isEnabled());

        click(b.tvLogin);
        assertEquals(text(R.string.please_input_code), ShadowToast.getTextOfLatestToast());
        // A code that is present but wrong is rejected by the server. Its message appears as a
        // toast and the fragment's frame stays visible.
        b.etCode.setText("999999x");
        click(b.tvLogin);
        waitForToast("wrong verification code");
        assertEquals(View.VISIBLE, screen.binding.frameLayout.getVisibility());

        // The correct captcha signs in a new account, but the SetPwd fragment appears first. There
        // "abc" fails the format check, and then a repeat that does not match is refused.
        b.etCode.setText(server.lastCaptcha(ACCOUNT));
        click(b.tvLogin);
        FragmentSetPwdBinding p = this.<SetPwdFragment>shown("SetPwd").binding;
        p.etPwd.setText("abc");
        click(p.tvLogin);
        assertEquals(text(R.string.pwd_format_tip), ShadowToast.getTextOfLatestToast());
        p.etPwd.setText("abc123");
        p.etRepwd.setText("abc124");
        click(p.tvLogin);
        assertEquals(text(R.string.repwd_error), ShadowToast.getTextOfLatestToast());
        // After the repeat field's eye is tapped, the layout renders exactly the typed text rather
        // than a masked form.
        click(p.ivEyeRepwd);
        assertEquals(p.etRepwd.getText().toString(), p.etRepwd.getLayout().getText().toString());
        p.etRepwd.setText("abc123");
        click(p.tvLogin);
        waitSignedIn();
        // Exactly one saved entry exists, and it holds the live token and user info.
        List<LocalUserInfoEntity> saved = GM.getLastUserInfoList();
        assertEquals(1, saved.size());
        assertEquals(GM.getToken(), saved.get(0).getToken());
        assertEquals(GM.getUserInfo(), saved.get(0).getUserInfo());
    }

    @Test
    public void codeLoginByEmailSignsInAnAccountWithAPassword() throws Exception {
        // The email login type hides the area code and sets the field to email input. The existing
        // account then signs in with an emailed code and no password step.
        NPC.LOGIN_TYPE = "Email";
        server.addAccount("ann@example.org", "abc123");
        FragmentLoginByCodeBinding b = codeLogin();
        assertEquals(View.GONE, b.areaPhone.getVisibility());
        int emailInput = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        assertEquals(emailInput, b.etPhoneNum.getInputType());
        b.cbReadAgree.setChecked(true);
        b.etPhoneNum.setText("ann@example.org");
        click(b.tvGetCode);
        waitFor(() -> server.lastCaptcha("ann@example.org") != null);
        b.etCode.setText(server.lastCaptcha("ann@example.org"));
        click(b.tvLogin);
        waitSignedIn();
        assertEquals(GM.getUserInfo().getAppUserID(), GM.getLastUserInfoList().get(0).getUserInfo().getAppUserID());
        // the password and forgotten-password screens take an email the same way
        FragmentLoginByPwdBinding p = passwordLogin();
        assertEquals(emailInput, p.etPhoneNum.getInputType());
        click(p.tvForget);
        assertEquals(emailInput, this.<ForgetFragment>shown("Forget").binding.etPhoneNum.getInputType());
    }

    @Test
    public void areaCodePickerSetsTheCodeSentWithThePhone() throws Exception {
        FragmentLoginByCodeBinding b = codeLogin();
        LoginByCodeFragment f = (LoginByCodeFragment) screen.getSupportFragmentManager().findFragmentByTag("LoginByCode");
        // The picker is a popup whose list holds four area codes. Picking the second item sets
        // "+852" and closes the popup.
        click(b.tvAreaCode);
        assertTrue(f.getPopupWindow().isShowing());
        RecyclerView items = f.getPopupWindow().getContentView().findViewById(R.id.rvItems);
        waitFor(() -> items.getChildCount() == 4);
        click(items.getChildAt(1));
        assertEquals("+852", b.tvAreaCode.getText().toString());
        assertFalse(f.getPopupWindow().isShowing());
        b.cbReadAgree.setChecked(true);
        b.etPhoneNum.setText(PHONE);
        click(b.tvGetCode);
        // The server receives the phone keyed under the picked code.
        waitFor(() -> server.lastCaptcha("+852 " + PHONE) != null);
    }

    @Test
    public void passwordLoginChecksTheFormatAndTheServersAnswer() throws Exception {
        server.addAccount(ACCOUNT, "abc123");
        // A second account is created with no password.
        server.addAccount("+86 13700000000", null);
        FragmentLoginByPwdBinding b = passwordLogin();
        b.etPhoneNum.setText("13700000000");
        // "abc" fails the local format check before any request is sent, while "abc999" passes and
        // reaches the server.
        b.etCode.setText("abc");
        click(b.tvLogin);
        assertEquals(text(R.string.pwd_format_tip), ShadowToast.getTextOfLatestToast());
        b.etCode.setText("abc999");
        click(b.tvLogin);
        // an account without a password: the server says so and a dialog tells to set one
        waitForToast("no password set for this account");
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // The right phone with a wrong password gets the server's refusal. The right password then
        // signs in.
        b.etPhoneNum.setText(PHONE);
        click(b.tvLogin);
        waitForToast("wrong account or password");
        b.etCode.setText("abc123");
        click(b.tvLogin);
        waitSignedIn();
    }

    @Test
    public void forgetPasswordSetsANewOneThenPasswordLoginTakesIt() throws Exception {
        server.addAccount(ACCOUNT, "old123");
        click(passwordLogin().tvForget);
        FragmentForgetBinding f = this.<ForgetFragment>shown("Forget").binding;
        f.cbReadAgree.setChecked(true);
        f.etPhoneNum.setText(PHONE);
        click(f.tvGetCode);
        // Waits until the countdown has disabled the button and the server holds the captcha.
        waitFor(() -> !f.tvGetCode.isEnabled() && server.lastCaptcha(ACCOUNT) != null);
        f.etCode.setText(server.lastCaptcha(ACCOUNT));
        f.etPwd.setText("new123");
        f.etRepwd.setText("new124");
        click(f.tvLogin);
        assertEquals(text(R.string.repwd_error), ShadowToast.getTextOfLatestToast());
        f.etRepwd.setText("new123");
        click(f.tvLogin);
        // A successful reset shows its toast and returns to password login, where the new password
        // signs in.
        waitForToast(text(R.string.motify_succ_login));
        FragmentLoginByPwdBinding b = this.<LoginByPwdFragment>shown("LoginByPwd").binding;
        b.etPhoneNum.setText(PHONE);
        b.etCode.setText("new123");
        click(b.tvLogin);
        waitSignedIn();
    }

    @Test
    public void registerMakesAnAccountAndSignsItIn() throws Exception {
        server.addAccount("+86 13700000000", "abc123");
        click(passwordLogin().tvReg);
        FragmentRegBinding r = this.<RegFragment>shown("Reg").binding;
        r.cbReadAgree.setChecked(true);
        // The first round uses a number that already has an account, which the server refuses. The
        // form is then refilled with PHONE, whose registration signs in. A captcha is read per
        // round because each number gets its own.
        for (String phone : new String[] {"13700000000", PHONE}) {
            r.etPhoneNum.setText(phone);
            click(r.tvGetCode);
            waitFor(() -> server.lastCaptcha("+86 " + phone) != null && !r.tvGetCode.isEnabled());
            r.etCode.setText(server.lastCaptcha("+86 " + phone));
            r.etPwd.setText("abc123");
            r.etRepwd.setText("abc123");
            click(r.tvReg);
            if (!phone.equals(PHONE)) {
                // that number has an account already
                waitForToast("account already registered");
            }
        }
        waitSignedIn();
        // Only the newly registered account ends up saved.
        assertEquals(1, GM.getLastUserInfoList().size());
        // the new account signs in with its password
        assertTrue(new MyRepository(server.url()).phoneLoginByPassword(Map.of("phone", ACCOUNT, "password", "abc123")).blockingFirst().success());
    }

    @Test
    public void savedAccountCardSignsInSwitchesAndLogsOut() throws Exception {
        // Saves ann first and bob second, then calls GM.logout() before the screen opens. The card
        // shows bob, the last one saved.
        UserInfoEntity ann = saved("+86 13600000000", "abc123");
        UserInfoEntity bob = saved(ACCOUNT, "abc123");
        GM.logout();
        // the card shows the latest account and signs in with its stored token
        open();
        assertEquals(bob.getNickName(), screen.binding.tvPhoneNum.getText().toString());
        click(screen.binding.tvLogin);
        waitSignedIn();
        assertEquals(bob, GM.getUserInfo());

        // two saved: other account lists them; a tap signs in as that one
        open();
        click(screen.binding.tvOtherAccount);
        SwitchAccountFragment s = shown("SwitchAccount");
        RecyclerView list = s.binding.rvAccounts;
        // Both saved accounts are listed and the second row is ann. Signing in as her moves her to
        // the head of the saved list.
        waitFor(() -> list.getChildCount() == 2);
        click(list.getChildAt(1));
        waitSignedIn();
        assertEquals(ann, GM.getUserInfo());
        assertEquals(ann, GM.getLastUserInfoList().get(0).getUserInfo());

        // logout through the confirm dialog forgets the card's account
        open();
        // The logout confirmation is a dialog fragment tagged CommonDialog, and its right button
        // confirms. Afterwards no token remains, ann's entry is removed, bob's is the only one
        // left and the account card is hidden.
        click(screen.binding.tvLogout);
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        click(confirm.requireView().findViewById(R.id.right_tv));
        assertNull(GM.getToken());
        assertEquals(bob, GM.getLastUserInfoList().get(0).getUserInfo());
        assertEquals(1, GM.getLastUserInfoList().size());
        assertEquals(View.GONE, screen.binding.blllAccount.getVisibility());
        // the no-account layout's sign in opens the code login
        click(screen.binding.tvLogin);
        shown("LoginByCode");
    }

    @Test
    public void weChatSignInAsksToBindAPhoneThenSignsInDirectly() throws Exception {
        server.addAccount(ACCOUNT, "abc123");
        // The WeChat package is installed before any round so its sign-in can be requested.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(WeChat.packageInfo());
        // In round 0, the first WeChat sign-in must bind a phone by captcha. In round 1, the same
        // WeChat user signs in directly.
        for (int round = 0; round < 2; round++) {
            click(codeLogin().ivLoginByWechat);
            // The login screen is paused while WeChat handles the request, as when leaving the
            // app. It is resumed only after WXEntryActivity has stored status 1 and code "wx-li".
            controller.pause();
            Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertTrue(WeChat.signIn(RuntimeEnvironment.getApplication(), request, "li"));
            Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
            Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
            assertEquals(1, TupApplication.WECHAT_LOGIN_STATUS);
            assertEquals("wx-li", TupApplication.WECHAT_LOGIN_CODE);
            controller.resume();
            if (round == 0) {
                FragmentBindPhoneBinding b = this.<BindPhoneFragment>shown("BindPhoneAcc").binding;
                b.etPhoneNum.setText(PHONE);
                click(b.tvLogin);
                // Tapping the bind button sends a captcha and reveals the code field. Entering the
                // code there completes binding without another tap.
                waitFor(() -> b.sfcvCode.getVisibility() == View.VISIBLE && server.lastCaptcha(ACCOUNT) != null);
                assertEquals(text(R.string.code_send_to, ACCOUNT), b.tvSendTo.getText().toString());
                ((EditText) b.sfcvCode.findViewById(R.id.et_code)).setText(server.lastCaptcha(ACCOUNT));
            }
            waitSignedIn();
            // The status goes back to 0 after sign-in, so the next round starts from the same
            // state.
            assertEquals(0, TupApplication.WECHAT_LOGIN_STATUS);
        }
    }

    @Test
    public void languageAndVersionLabelsAndTheNotice() throws Exception {
        // A stored language index of 3 must display as the French label.
        SPUtils.getInstance().put("SP_USER_LANG", 3);
        open();
        assertEquals(text(R.string.french), screen.binding.tvLan.getText().toString());
        android.content.pm.PackageInfo app = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0);
        // The version label puts versionName and versionCode, joined by a dot, after a fixed
        // prefix.
        assertEquals("版本号：V" + app.versionName + "." + app.versionCode, screen.binding.tvVersion.getText().toString());
        click(screen.binding.ivNotice);
        Fragment notice = shown("Notice");
        assertEquals(text(R.string.login_notice_content), ((TextView) notice.requireView().findViewById(R.id.tv_notice)).getText().toString());
    }

    @Test
    @Config(qualifiers = "sw800dp")
    public void largeScreensBindTheirOwnLayoutVariants() throws Exception {
        codeLogin();
        // With the sw800dp qualifier, both the activity and the code fragment use the binding
        // classes generated for that layout variant.
        assertTrue(screen.binding instanceof com.priretia.main.databinding.ActivityLoginBindingSw800dpImpl);
        LoginByCodeFragment code = shown("LoginByCode");
        assertTrue(code.binding instanceof com.priretia.main.databinding.FragmentLoginByCodeBindingSw800dpImpl);
    }
}
