package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dq15.backend.BackendServer;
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

/** The mission centre from the me tab: the task list, and a task tap switching the main tab (J36). */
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
        assertTrue(missions instanceof MissionDetailsActivity);
        AppRunner.settle(1000);
        List<String> switched = new ArrayList<>();
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class).observeForever(e -> switched.add(e.getTabName()));
        ViewGroup tickets = missions.findViewById(R.id.table_mission_ticket);
        assertEquals(1, tickets.getChildCount());
        TextView title = tickets.getChildAt(0).findViewById(R.id.tv_mission_title);
        assertEquals("关注一场比赛(0/1)", title.getText().toString());
        tickets.getChildAt(0).performClick();
        AppRunner.settle(300);
        assertEquals("[比赛]", switched.toString());
        TabSelector<?> tabs = main.findViewById(R.id.main_tab_selector);
        assertEquals(0, tabs.getCurrentSelected());
    }
}
