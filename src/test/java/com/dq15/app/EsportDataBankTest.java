package com.dq15.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dq15.backend.BackendServer;
import com.pelrorex.renralia.xmsport.ui.main.MainNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The data bank, the main screen's fourth tab: "my leagues" and the league groups from the stand-in,
 * and editing "my leagues" saved through it.
 */
@RunWith(RobolectricTestRunner.class)
public class EsportDataBankTest {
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

    private Activity openDataBank() throws Exception {
        Activity main = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MainNewActivity.class));
        ViewGroup tabs = main.findViewById(R.id.main_tab_selector);
        tabs.getChildAt(3).performClick();
        AppRunner.settle(1500);
        return main;
    }

    private static List<String> myLeagues(Activity main) {
        RecyclerView head = main.findViewById(R.id.recyclerView_head);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < head.getChildCount(); i++) {
            names.add(((TextView) head.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void dataBankShowsMyLeaguesAndAnEditIsSaved() throws Exception {
        Activity main = openDataBank();
        assertEquals(List.of("英超", "西甲", "中超"), myLeagues(main));

        main.findViewById(R.id.tv_edit).performClick();
        RecyclerView head = main.findViewById(R.id.recyclerView_head);
        head.getChildAt(2).findViewById(R.id.iv_delete).performClick();
        AppRunner.settle(300);
        main.findViewById(R.id.tv_edit).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        assertTrue(save.isShowing());
        save.findViewById(R.id.tv_title_publish_sure).performClick();
        AppRunner.settle(1000);

        Activity again = openDataBank();
        assertEquals(List.of("英超", "西甲"), myLeagues(again));
    }

    static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void aLeagueOpensItsSeasonTables() throws Exception {
        Activity main = openDataBank();
        ExpandableListView list = main.findViewById(R.id.list_view);
        list.expandGroup(0);
        AppRunner.settle(300);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.title_text);
            if (title != null && "英格兰超级联赛".equals(title.getText().toString())) {
                int pos = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
            }
        }
        Activity league = AppRunner.follow(main);
        AppRunner.settle(1500);
        List<String> shown = new ArrayList<>();
        texts(league.findViewById(R.id.rv_dataLeft), shown);
        texts(league.findViewById(R.id.rv_dataRight), shown);
        assertTrue(shown.toString(), shown.contains("阿森纳") && shown.contains("36"));
    }

    @Test
    public void aBasketballTeamShowsItsCoachAndTheSeasonsLineup() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.yb.ballworld.score.ui.match.score.activity.MatchLibTeamDetailActivity.class)
                .putExtra("teamId", 1801).putExtra("sportId", 2).putExtra("seasonId", "3801");
        Activity team = AppRunner.start(intent);
        AppRunner.settle(1500);
        assertEquals("杜锋", ((TextView) team.findViewById(R.id.tv_coach_name)).getText().toString());
        List<String> shown = new ArrayList<>();
        texts(team.findViewById(R.id.rc_player), shown);
        assertTrue(shown.toString(), shown.contains("0 胡明轩") && shown.contains("9 周琦"));
    }

    private static View row(ExpandableListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_name);
            if (title != null && title.isShown() && name.equals(title.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void anEsportsTournamentJoinsMyLeaguesAndAnUnsavedEditIsUndone() throws Exception {
        Activity main = openDataBank();
        main.findViewById(R.id.tv_edit).performClick();
        ((ViewGroup) main.findViewById(R.id.tab_match)).getChildAt(2).performClick();
        AppRunner.settle(1000);
        ExpandableListView list = main.findViewById(R.id.list_view);
        assertTrue(row(list, "DOTA2亚洲联赛") != null);
        row(list, "DOTA2国际邀请赛").findViewById(R.id.iv_selector).performClick();
        AppRunner.settle(300);
        assertEquals(List.of("英超", "西甲", "中超", "TI"), myLeagues(main));
        // a second tap takes it out again, a third puts it back
        row(list, "DOTA2国际邀请赛").findViewById(R.id.iv_selector).performClick();
        AppRunner.settle(300);
        assertEquals(List.of("英超", "西甲", "中超"), myLeagues(main));
        row(list, "DOTA2国际邀请赛").findViewById(R.id.iv_selector).performClick();
        AppRunner.settle(300);

        // leaving edit mode without saving restores the saved list
        main.findViewById(R.id.tv_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_title_publish_cancel).performClick();
        AppRunner.settle(500);
        assertEquals(List.of("英超", "西甲", "中超"), myLeagues(main));
    }
}
