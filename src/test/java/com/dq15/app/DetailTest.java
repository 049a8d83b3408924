package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dq15.backend.BackendServer;
import com.yb.ballworld.baselib.constant.RouterIntent;
import com.yb.ballworld.score.ui.detail.activity.FootballMatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/**
 * The match detail screens, opened from a score row as RouterIntent does, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DetailTest {
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(null);
        System.setProperty("app.api.host", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("app.api.host");
    }

    /** The detail screen that a score row opens for this match and ball sport. */
    static Activity open(int matchId, int psort) throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        RouterIntent.startMatchDetailActivity(list, matchId, psort);
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity detail = AppRunner.start(intent);
        AppRunner.settle(1500);
        return detail;
    }

    /** The texts the view shows, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    static String screen(Activity a) {
        String s = texts(a.getWindow().getDecorView());
        if (System.getProperty("detail.dump") != null) System.out.println("=== " + s);
        return s;
    }

    @Test
    public void footballDetailShowsHeaderStatsLineupAndChat() throws Exception {
        Activity detail = open(1001, 1);
        assertTrue(detail instanceof FootballMatchActivity);
        String s = screen(detail);
        assertTrue(s, s.contains("红队\n1\n上半场\n0\n蓝队"));
        assertTrue(s, s.contains("赛况\n阵容\n聊球"));
        assertTrue(s, s.contains("40\n进攻\n30"));
        ((androidx.viewpager.widget.ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppRunner.settle(1000);
        s = screen(detail);
    }
}
