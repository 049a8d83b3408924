/*
 * Covers the mission centre and the daily check-in, against a fresh backend with user 10001 logged
 * in. Before the app reads it, tests edit the backend's first "users" record directly to set
 * check-in days, the last check-in date and the author flag. The mission screen is reached from
 * the me tab or started directly. Starting MainNewActivity brings on the day's check-in screen and
 * a reward dialog, whose kind depends on the streak. Tab switches are seen on the LiveEventBus
 * "KEY_TASK_INTEGRAL_EVENT" channel, and launches through Robolectric's queue of started
 * activities.
 */
package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.dq15.backend.BackendServer;
import com.google.gson.JsonObject;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;
import com.renralia.ballworld.information.ui.auth.SpecialAuthActivity;
import com.renralia.ballworld.information.ui.personal.view.InformationPersonalActivityNew;
import com.yb.ballworld.common.activity.MissionActivity;
import com.yb.ballworld.common.widget.dialog.MissionDialog;
import com.yb.ballworld.common.widget.dialog.MissionDialog1;
import com.yb.ballworld.baselib.entity.TaskIntegralEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.manager.LoginManager;
import com.yb.ballworld.common.widget.TabSelector;
import com.yb.ballworld.mission.MissionDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** The mission centre from the me tab: the task list, and a task tap switching the main tab. */
@RunWith(RobolectricTestRunner.class)
public class UserMissionTest {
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
    public void taskListAndTaskTapSwitchesTheMainTab() throws Exception {
        Activity main = UserAccountTest.openMeTab();
        main.findViewById(R.id.view_ball_ticket).performClick();
        Activity missions = AppRunner.follow(main);
        // The message names the activity that was actually started, if it isn't the mission
        // screen.
        assertTrue(String.valueOf(missions), missions instanceof MissionDetailsActivity);
        AppRunner.settle(1000);
        List<String> switched = new ArrayList<>();
        // Registered after the screen has settled, so only the event from the tap below is
        // recorded.
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class).observeForever(e -> switched.add(e.getTabName()));
        ViewGroup tickets = missions.findViewById(R.id.table_mission_ticket);
        // One ticket task, whose title shows its progress as 0 of 1.
        assertEquals(1, tickets.getChildCount());
        TextView title = tickets.getChildAt(0).findViewById(R.id.tv_mission_title);
        assertEquals("关注一场比赛(0/1)", title.getText().toString());
        tickets.getChildAt(0).performClick();
        AppRunner.settle(300);
        // The tap posts exactly one event, with tab name 比赛, and the main screen's tab selector
        // then sits at index 0.
        assertEquals("[比赛]", switched.toString());
        TabSelector<?> tabs = main.findViewById(R.id.main_tab_selector);
        assertEquals(0, tabs.getCurrentSelected());
    }

    /**
     * Starts the main activity and settles for 500 ms, so its start-up requests, the check-in
     * among them, finish before the caller looks for a started activity.
     */
    private static Activity startApp() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        AppRunner.settle(500);
        return main;
    }

    @Test
    public void theDaysFirstStartChecksInAndShowsTheRewardsOnce() throws Exception {
        JsonObject user = backend.array("users").get(0).getAsJsonObject();
        // With lastCheckIn removed, starting the app checks in: the record then holds 1 day and
        // today's date.
        user.remove("lastCheckIn");
        Activity checkIn = AppRunner.follow(startApp());
        assertTrue(String.valueOf(checkIn), checkIn instanceof MissionActivity);
        assertEquals(1, user.get("checkInDays").getAsInt());
        assertEquals(LocalDate.now().toString(), user.get("lastCheckIn").getAsString());
        // The last dialog Robolectric saw shown, expected to be the one-day reward dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MissionDialog);
        // day one signed, with its reward; day two not yet
        assertEquals("+10", ((TextView) dialog.findViewById(R.id.ll_success_01).findViewById(R.id.tv_mission_item_money)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_success_01).getVisibility());
        assertEquals("+20", ((TextView) dialog.findViewById(R.id.ll_success_02).findViewById(R.id.tv_mission_item_money)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_success_02).getVisibility());
        // Dismissing the dialog finishes the check-in activity.
        dialog.dismiss();
        AppRunner.settle(100);
        assertTrue(checkIn.isFinishing());

        // the day's next start: the server has today's check-in already, and no dialog opens
        startApp();
        // Nothing was started this time, and the day count is still 1, so the second start did not
        // check in again.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, user.get("checkInDays").getAsInt());
    }

    @Test
    public void theSeventhDayShowsTheWeeksReward() throws Exception {
        JsonObject user = backend.array("users").get(0).getAsJsonObject();
        // Six days with yesterday's check-in make today the seventh day in a row (6 + 1 = 7),
        // which brings the other dialog class with the week's text and +70.
        user.addProperty("checkInDays", 6);
        user.addProperty("lastCheckIn", LocalDate.now().minusDays(1).toString());
        AppRunner.follow(startApp());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MissionDialog1);
        assertEquals("已连续7次签到", ((TextView) dialog.findViewById(R.id.tv_mission_date)).getText().toString());
        assertEquals("恭喜获得+70奖励", ((TextView) dialog.findViewById(R.id.tv_mission_money)).getText().toString());
    }

    /** The creator tab's hint, the apply area's visibility and the task count of the missions screen. */
    private static String creatorTab(Activity missions) {
        ((ViewPager) missions.findViewById(R.id.mission_list_view_pager)).setCurrentItem(2);
        // Lets the third page's task list load before it is read.
        AppRunner.settle(800);
        RecyclerView tasks = missions.findViewById(R.id.rv_task_list);
        // Joins hint, apply-area visibility and task count with "|", so one assertEquals checks
        // all three; for a non-creator that ends in "|true|1".
        return ((TextView) missions.findViewById(R.id.tv_bottom_btn_hint)).getText() + "|"
                + (missions.findViewById(R.id.ll_bottom_layout).getVisibility() == View.VISIBLE) + "|" + tasks.getAdapter().getItemCount();
    }

    @Test
    public void theCreatorTabListsTheCreatorTasksAndOffersToApplyToNonCreators() throws Exception {
        Activity missions = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MissionDetailsActivity.class));
        // A non-creator gets the apply hint, the apply area visible and one task.
        assertEquals("只有签约专家可以完成【创作者】任务，可以点击下面按钮申请成为创作者。|true|1", creatorTab(missions));
        // a signed creator sees the same tasks, without the apply area
        backend.array("users").get(0).getAsJsonObject().addProperty("author", true);
        // A new activity is started so that the changed author flag is fetched again.
        missions = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MissionDetailsActivity.class));
        assertEquals("只有签约专家可以完成【创作者】任务，你已经是创作者了，赶紧创作内容赚取更多奖励！|false|1", creatorTab(missions));
    }

    @Test
    public void applyingOnTheCreatorTabOpensTheAuthorApplication() throws Exception {
        Activity missions = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MissionDetailsActivity.class));
        // After the tab switch, the empty loop drains every activity already started, so the next
        // poll sees only what the apply click starts.
        creatorTab(missions);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        missions.findViewById(R.id.tv_apply).performClick();
        // The apply click starts SpecialAuthActivity, checked by the class name of the started
        // intent.
        assertEquals(SpecialAuthActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefreshedCreatorListOpensTheOwnHomepageByItsRoute() throws Exception {
        Activity missions = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MissionDetailsActivity.class));
        // Posting true on REFRESH_MISSION_AUTHOR_LIST makes the mission screen finish and open the
        // user's own homepage, which is followed next.
        LiveEventBus.get("REFRESH_MISSION_AUTHOR_LIST", Boolean.class).post(true);
        AppRunner.settle(300);
        assertTrue(missions.isFinishing());
        Activity home = AppRunner.follow(missions);
        assertTrue(home instanceof InformationPersonalActivityNew);
        AppRunner.settle(800);
        // The homepage shows the nickname the backend gives the logged-in user once it has loaded.
        assertEquals("球友小王", ((TextView) home.findViewById(R.id.tv_personal_nickname)).getText().toString());
    }
}
