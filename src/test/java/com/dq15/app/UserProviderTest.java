/*
 * Checks the locked-account log-out against a fresh backend with user 10001 logged in. The test
 * builds a LiveChatAdminManager on the main activity, calls performLockUser and confirms the
 * dialog that appears. It then expects three results: no user stored locally, the user's token
 * emptied on the backend, and the main activity finishing.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dq15.backend.BackendServer;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.main.manager.LiveChatAdminManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The user module's services that other parts look up by route: the log-out of a locked account. */
@RunWith(RobolectricTestRunner.class)
public class UserProviderTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
        UserAccountTest.logIn(backend);
    }

    @After
    public void stopBackend() {
        LoginManager.logout();
        backend.stop();
        System.clearProperty("app.api.host");
    }

    @Test
    public void aLockedAccountIsLoggedOutOnConfirm() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        // The one main activity fills both FragmentActivity parameters and the other two are null;
        // only performLockUser is used.
        new LiveChatAdminManager((FragmentActivity) main, (FragmentActivity) main, null, null).performLockUser();
        // Clicks the confirm button of the dialog performLockUser just showed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_publish_sure).performClick();
        AppRunner.settle(500);
        assertNull(LoginManager.getUserInfo());
        // The log-out reached the server: the first user's token is now the empty string.
        assertEquals("", backend.array("users").get(0).getAsJsonObject().get("token").getAsString());
        assertTrue(main.isFinishing());
    }
}
