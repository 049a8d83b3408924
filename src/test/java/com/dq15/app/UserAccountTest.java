/*
 * Exercises the me tab of the main screen and the pages it opens, with the app logged in as the
 * local BackendServer's seeded user 10001. The @Before step starts the server and sets the session
 * through logIn, and the @After step logs out before stopping the server. Most tests open the me
 * tab, tap an entry and follow the started activity. They then compare its views, or the server's
 * stored uploads, users and liveFollows, with what the tap should change. The avatar test answers
 * the album and crop requests by hand through Robolectric's activity results.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.renralia.ballworld.user.ui.account.AccountFragment;
import com.renralia.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.renralia.ballworld.user.ui.account.activity.AccountSettingActivity;
import com.renralia.ballworld.user.ui.account.activity.ActiveCenterListActivity;
import com.renralia.ballworld.user.ui.account.activity.UserAttentionActivity;
import com.renralia.ballworld.user.ui.account.activity.UserMyPublishActivity;
import com.renralia.ballworld.user.ui.account.activity.UserWealthActivity;
import com.renralia.ballworld.user.ui.login.UserLoginActivity;
import com.yb.ballworld.baselib.data.UserInfo;
import com.yb.ballworld.baselib.utils.PhotoUtils;
import com.yb.ballworld.baselib.web.WebActivity;
import com.yb.ballworld.common.manager.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static org.robolectric.Shadows.shadowOf;

/** The me tab of the main screen, logged in. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
        // Logging in before any activity starts means the main screen begins with a session.
        logIn(backend);
    }

    @After
    public void stopBackend() {
        // Logging out first keeps this test's session out of the next test.
        LoginManager.logout();
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /** The app holding the session of the stand-in's seeded user (user-data.json). */
    static void logIn(BackendServer backend) {
        // The uid, nickname and token are those of the server's seeded user, whose data the tests
        // below read and change.
        UserInfo info = new UserInfo();
        info.setUid(10001L);
        info.setNickname("球友小王");
        info.setToken("seed-token-10001");
        LoginManager.setUserInfo(info);
        // The token is set both inside the UserInfo and on LoginManager itself.
        LoginManager.setToken("seed-token-10001");
        // checked in today already, so that the main screen's start opens no check-in dialog
        backend.array("users").get(0).getAsJsonObject().addProperty("lastCheckIn", java.time.LocalDate.now().toString());
    }

    static Activity openMeTab() throws Exception {
        // Child 4 of the bottom selector, the fifth tab, is the me tab.
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        ((ViewGroup) main.findViewById(R.id.main_tab_selector)).getChildAt(4).performClick();
        AppRunner.settle(1500);
        return main;
    }

    @Test
    public void meTabShowsProfileBalanceAndUnreadCount() throws Exception {
        Activity main = openMeTab();
        assertEquals("球友小王", ((TextView) main.findViewById(R.id.tvUsername)).getText().toString());
        // 2 is the seeded user's unread message count and 5 the fan count.
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_message_num)).getText().toString());
        assertEquals("5", ((TextView) main.findViewById(R.id.tv_fan_num)).getText().toString());
    }

    @Test
    public void anEndedSessionLogsOutAndTheMeTabAsksToLogIn() throws Exception {
        Activity main = openMeTab();
        // Posting true on this LiveEventBus key ends the session with no request to the server,
        // and the settle lets the observers run.
        LiveEventBus.get("KEY_LOGOUT_CODE_9527__", Boolean.class).post(true);
        AppRunner.settle(300);
        assertNull(LoginManager.getUserInfo());
        assertEquals(main.getString(R.string.user_login_or_register), ((TextView) main.findViewById(R.id.tvUsername)).getText().toString());
        // After logout the message count reads 0, and tapping it leads to the login page.
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_message_num)).getText().toString());
        // the message count now asks for a log-in first
        main.findViewById(R.id.tv_message_num).performClick();
        assertTrue(AppRunner.follow(main) instanceof UserLoginActivity);
    }

    @Test
    public void settingsLogOutEndsTheSessionOnTheServer() throws Exception {
        Activity main = openMeTab();
        main.findViewById(R.id.iv_setting).performClick();
        Activity settings = AppRunner.follow(main);
        assertTrue(settings instanceof AccountSettingActivity);
        // tv_page_content is the log-out entry of the account settings page, and the settings page
        // finishes after it.
        settings.findViewById(R.id.tv_page_content).performClick();
        AppRunner.settle(500);
        assertTrue(settings.isFinishing());
        assertNull(LoginManager.getUserInfo());
        // The user's empty token on the server shows that the log-out reached it as well.
        assertEquals("", backend.array("users").get(0).getAsJsonObject().get("token").getAsString());
        assertEquals(main.getString(R.string.user_login_or_register), ((TextView) main.findViewById(R.id.tvUsername)).getText().toString());
    }

    @Test
    public void anAvatarPickedAndCroppedIsUploadedAndBecomesTheProfileImage() throws Exception {
        Activity main = openMeTab();
        Fragment me = null;
        // Keeps the last AccountFragment among the activity's fragments; me stays null if there is
        // none.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountFragment) me = f;
        }
        // the album, as the avatar chooser opens it, answers with a picture
        File picked = new File(main.getFilesDir(), "picked.png");
        // The picked file only needs to exist, since its bytes are not the ones checked later.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // Calling PhotoUtils directly, with request code 2001, starts the same album request the
        // avatar chooser would.
        PhotoUtils.INSTANCE.goPhotoAlbumForFragment(me, 2001);
        ShadowActivity shadow = shadowOf(main);
        // The album's result carries the picked file's uri, which makes the app start the crop
        // next.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // then the crop it opens writes its output
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // its output is a FileProvider address of the app's external files
        String output = ((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // The output uri's path starts with /external_files, which maps onto
        // getExternalFilesDir(null): a path /external_files/<name> is written as <name> in that
        // directory.
        File cropped = new File(main.getExternalFilesDir(null), output.substring("/external_files".length()));
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 9, 9};
        Files.write(cropped.toPath(), image);
        // A null result intent is enough, because the cropped file already lies at the path the
        // app chose.
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        AppRunner.settle(1000);

        // Takes the first stored upload, the only one this test makes.
        JsonObject upload = backend.object("uploads").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("10001", upload.get("userId").getAsString());
        // The server stores the file Base64-encoded, so decoding must give the cropped bytes, not
        // the picked ones.
        assertTrue(java.util.Arrays.equals(image, Base64.getDecoder().decode(upload.get("data").getAsString())));
        String url = backend.array("users").get(0).getAsJsonObject().get("img").getAsString();
        // The new image url is served by this server under /qiutx-support/upload/, and the same
        // url is now in the local UserInfo.
        assertTrue(url, url.startsWith(backend.url() + "/qiutx-support/upload/"));
        assertEquals(url, LoginManager.getUserInfo().getImg());
        // the me tab's header loads the new image
        Object load = main.findViewById(R.id.ivUserHeader).getTag(R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(load), String.valueOf(load).contains("model=" + url));
    }

    @Test
    public void theWealthLevelOpensWithTheUsersLevelAndWhatIsMissing() throws Exception {
        Activity main = openMeTab();
        main.findViewById(R.id.tv_wealth_level).performClick();
        Activity wealth = AppRunner.follow(main);
        assertTrue(wealth instanceof UserWealthActivity);
        assertEquals("V3", ((TextView) wealth.findViewById(R.id.tv_current_level)).getText().toString());
        // V3 is the seeded level, and the text names the 100.0 experience still needed for level
        // 4.
        assertEquals("还需要100.0财富经验值达到4级", ((TextView) wealth.findViewById(R.id.tv_level_up)).getText().toString());
    }

    private static RecyclerView list(Activity page, int id) {
        RecyclerView rv = page.findViewById(id);
        // measure(0, 0) measures without limits and layout gives a 1080 by 2000 area, so the list
        // creates children that can be read.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 2000);
        return rv;
    }

    /** Taps an entry of the me tab and returns the page it opens, once its requests are answered. */
    private static Activity openFromMeTab(int entry) throws Exception {
        Activity main = openMeTab();
        main.findViewById(entry).performClick();
        Activity page = AppRunner.follow(main);
        AppRunner.settle(1000);
        return page;
    }

    private static String shown(Activity page) {
        StringBuilder out = new StringBuilder();
        // The page's views as text built by AppRunner.print, searched for strings in views the
        // tests don't look up by id.
        AppRunner.print(page, out);
        return out.toString();
    }

    @Test
    public void theNameOpensTheOwnHomepageWithItsCountsAndTabs() throws Exception {
        Activity home = openFromMeTab(R.id.tvUsername);
        assertTrue(home instanceof InformationPersonalActivityNew);
        assertEquals("球友小王", ((TextView) home.findViewById(R.id.tv_personal_nickname)).getText().toString());
        // One text view holds all four counts: 5 fans, 2 follows, 0 articles and 0 videos.
        assertEquals("粉丝 5   关注 2   文章 0   视频 0", ((TextView) home.findViewById(R.id.tv_personal_counts)).getText().toString());
        assertTrue(shown(home), shown(home).contains("足迹(0)"));
    }

    @Test
    public void aFanFollowedBackJoinsTheFollows() throws Exception {
        Activity fans = openFromMeTab(R.id.tv_fan_num);
        assertTrue(fans instanceof UserAttentionActivity);
        RecyclerView rows = list(fans, R.id.rv_attention);
        // Five fans, as on the me tab, and the first is not yet followed back.
        assertEquals(5, rows.getAdapter().getItemCount());
        View first = rows.getChildAt(0);
        assertEquals("球评阿强", ((TextView) first.findViewById(R.id.tv_attention_name)).getText().toString());
        assertTrue(!first.findViewById(R.id.av_attention).isSelected());
        // Following back is sent to the server, which then lists 10001 under the key 20001 in
        // liveFollows.
        first.findViewById(R.id.av_attention).performClick();
        AppRunner.settle(800);
        assertTrue(backend.object("liveFollows").getAsJsonArray("20001").toString().contains("10001"));
        // The list is laid out again, so the first row's follow button shows its new selected
        // state.
        assertTrue(list(fans, R.id.rv_attention).getChildAt(0).findViewById(R.id.av_attention).isSelected());
        // The follows list grows from the 2 of the homepage counts to 3.
        assertEquals(3, list(openFromMeTab(R.id.tv_follow_num), R.id.rv_attention).getAdapter().getItemCount());
    }

    @Test
    public void myPublishListsTheUsersNews() throws Exception {
        // The news item's user id is 10001, so it counts as the logged-in user's, and it is added
        // before the page loads.
        JsonObject news = JsonParser.parseString("{\"id\": \"199\", \"title\": \"我的第一篇\", \"playUrl\": \"\", "
                + "\"likeCount\": 0, \"commentCount\": 0, \"user\": {\"id\": \"10001\", \"nickname\": \"球友小王\"}}").getAsJsonObject();
        backend.array("news").add(news);
        Activity page = openFromMeTab(R.id.tv_my_publish);
        assertTrue(page instanceof UserMyPublishActivity);
        assertTrue(shown(page), shown(page).contains("我的第一篇"));
    }

    @Test
    public void theActivityCenterOpensAnActivitysLink() throws Exception {
        Activity page = openFromMeTab(R.id.tv_activity_center);
        assertTrue(page instanceof ActiveCenterListActivity);
        RecyclerView rows = list(page, R.id.rv_active_center);
        // Two seeded activities are listed, and the first is read and tapped.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("邀请好友得球钻", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_active_title)).getText().toString());
        rows.getChildAt(0).performClick();
        // The tap starts WebActivity with the activity's link, which is checked in the text of the
        // extras.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains(backend.url() + "/h5/activity"));
    }
}
