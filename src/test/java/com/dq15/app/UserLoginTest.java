/*
 * Runs the login screen end to end against a fresh backend per test, with nobody logged in at the
 * start. Tests fill fields by id, click, and settle for the stated milliseconds. SMS codes are
 * read back from the backend's "smsCodes" object, keyed by phone number. Success shows on the
 * LiveEventBus "KEY_UserLoginSuccess" channel, in LoginManager's static state, and in activities
 * finishing. The WeChat test gets WeChat's reply by following the activity started after the tap.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dq15.backend.BackendServer;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.renralia.ballworld.user.ui.account.activity.AccountSetPwdActivity;
import com.renralia.ballworld.user.ui.login.ThirdBindPhoneActivity;
import com.renralia.ballworld.user.ui.login.UserLoginActivity;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.common.manager.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Register with a phone code, set the password, then log in with it. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
    /**
     * A number the first test registers and the third binds; the refused-input test uses the
     * server's already-known 13900139000 instead.
     */
    static final String PHONE = "13800138000";
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
    }

    @After
    public void stopBackend() {
        LoginManager.logout();
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /**
     * Starts the login activity on its own, without going through the me tab.
     */
    static Activity openLogin() throws Exception {
        return AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), UserLoginActivity.class));
    }

    @Test
    public void registerWithCodeSetPasswordAndLogInWithIt() throws Exception {
        List<UserInfo> loggedIn = new ArrayList<>();
        // The observer is registered before the screen opens so that no success event is missed.
        // observeForever has no lifecycle owner, so it collects events in order for the rest of
        // the test.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observeForever(loggedIn::add);
        Activity login = openLogin();
        login.findViewById(R.id.rbReadParent).performClick();
        ((EditText) login.findViewById(R.id.cetInputPhone)).setText(PHONE);
        login.findViewById(R.id.getAuthCode).performClick();
        AppRunner.settle(500);
        // The code the backend issued for PHONE, taken from its smsCodes record rather than from a
        // message.
        String code = backend.object("smsCodes").get(PHONE).getAsString();
        ((EditText) login.findViewById(R.id.cetAuthCode)).setText(code);
        login.findViewById(R.id.btLogin).performClick();
        AppRunner.settle(1500);
        // A code login for a number the server doesn't know yet goes on to the set-password
        // screen, which is the next activity started.
        Activity setPwd = AppRunner.follow(login);
        assertTrue(setPwd instanceof AccountSetPwdActivity);
        ((EditText) setPwd.findViewById(R.id.etSetPwd)).setText("abc12345");
        setPwd.findViewById(R.id.btSetPwd).performClick();
        AppRunner.settle(500);
        // Setting the password finishes that screen and posts the first success event, which
        // carries the phone.
        assertTrue(setPwd.isFinishing());
        assertEquals(PHONE, loggedIn.get(0).getMobile());

        // Logs out so the second half can log in with the password just set.
        LoginManager.logout();
        login = openLogin();
        // tv_password switches the screen to password mode, where etPass is used.
        login.findViewById(R.id.tv_password).performClick();
        login.findViewById(R.id.rbReadParent).performClick();
        ((EditText) login.findViewById(R.id.cetInputPhone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.etPass)).setText("abc12345");
        login.findViewById(R.id.btLogin).performClick();
        AppRunner.settle(2500);
        // Two events: one from registering, one from this password login.
        assertEquals(2, loggedIn.size());
        assertTrue(LoginManager.isLogin());
        assertEquals(PHONE, LoginManager.getUserInfo().getMobile());
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusedInputsAndResetPassword() throws Exception {
        String phone = "13900139000"; // the stand-in's seeded user
        Activity login = openLogin();
        TextView error = login.findViewById(R.id.tv_error);
        login.findViewById(R.id.rbReadParent).performClick();
        ((EditText) login.findViewById(R.id.cetInputPhone)).setText(phone);
        login.findViewById(R.id.btLogin).performClick();
        // With code mode and an empty code, the prompt comes from the string resource before any
        // request is made.
        assertEquals(login.getString(R.string.user_input_verify_code), error.getText().toString());

        login.findViewById(R.id.tv_password).performClick();
        login.findViewById(R.id.rbReadParent).performClick();
        // a pasted password longer than the field's 12 is cut to 12
        ((EditText) login.findViewById(R.id.etPass)).setText("abc1234567890xyz");
        assertEquals("abc123456789", ((EditText) login.findViewById(R.id.etPass)).getText().toString());
        ((EditText) login.findViewById(R.id.etPass)).setText("abc");
        AppRunner.settle(1100);
        login.findViewById(R.id.btLogin).performClick();
        // "abc" is three characters and fails the format check locally, with the format-error
        // resource.
        assertEquals(login.getString(R.string.user_affirm_password_format_error), error.getText().toString());
        ((EditText) login.findViewById(R.id.etPass)).setText("wrong123");
        AppRunner.settle(1100);
        login.findViewById(R.id.btLogin).performClick();
        AppRunner.settle(800);
        // "wrong123" passes the format check and reaches the server; the server's error text is
        // shown as it is, and no user is stored.
        assertEquals("账号或密码错误", error.getText().toString());
        assertNull(LoginManager.getUserInfo());

        login.findViewById(R.id.tvForgetPassword).performClick();
        // Forgot-password opens the find screen as the next started activity.
        Activity find = AppRunner.follow(login);
        ((EditText) find.findViewById(R.id.etFindPhone)).setText(phone);
        find.findViewById(R.id.tvFindGetCode).performClick();
        AppRunner.settle(500);
        ((EditText) find.findViewById(R.id.etFindCode)).setText(backend.object("smsCodes").get(phone).getAsString());
        ((EditText) find.findViewById(R.id.etFindPass)).setText("newpass123");
        find.findViewById(R.id.btFindSubmit).performClick();
        AppRunner.settle(800);
        // The find screen finishes on success, and the login activity, still open, takes the new
        // password.
        assertTrue(find.isFinishing());
        ((EditText) login.findViewById(R.id.etPass)).setText("newpass123");
        login.findViewById(R.id.btLogin).performClick();
        AppRunner.settle(1000);
        // Logging in with the reset password now succeeds for the known user.
        assertEquals(phone, LoginManager.getUserInfo().getMobile());
    }

    @Test
    public void weChatLogInBindsAPhoneThenLogsStraightIn() throws Exception {
        List<UserInfo> loggedIn = new ArrayList<>();
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observeForever(loggedIn::add);
        Activity login = openLogin();
        login.findViewById(R.id.iv_wechat_single).performClick();
        AppRunner.settle(300);
        // WeChat's answer comes to the app's WXEntryActivity; the open id isn't bound yet
        Activity bind = AppRunner.follow(login);
        // Because the open id is unbound, the bind screen opens.
        assertTrue(bind instanceof ThirdBindPhoneActivity);
        ((EditText) bind.findViewById(R.id.etBindPhone)).setText(PHONE);
        bind.findViewById(R.id.tvBindGetCode).performClick();
        AppRunner.settle(500);
        ((EditText) bind.findViewById(R.id.etBindCode)).setText(backend.object("smsCodes").get(PHONE).getAsString());
        bind.findViewById(R.id.btBind).performClick();
        AppRunner.settle(800);
        // Binding finishes both the bind screen and the login screen, and posts one success event
        // with the bound phone.
        assertTrue(bind.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(PHONE, loggedIn.get(0).getMobile());

        LoginManager.logout();
        login = openLogin();
        login.findViewById(R.id.iv_wechat_single).performClick();
        AppRunner.settle(300);
        // Delivers WeChat's reply again; the 2500 ms settle lets the login requests finish.
        AppRunner.follow(login);
        AppRunner.settle(2500);
        // no bind screen this time: the open id is bound
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(PHONE, LoginManager.getUserInfo().getMobile());
        assertTrue(login.isFinishing());
    }
}
