/*
 * Builds a text-only help screen in code, with no layout file. The "type" extra picks the title
 * and the explanation, and a ScrollView holds the text.
 */
package com.renralia.ballworld.match.ui.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Explains the score reminders of the football settings: type 1 the reminders inside the app,
 * type 2 the notifications outside it.
 */
public class ScoreFootballTipsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent or extra falls back to 1, the in-app text. Any value other than 2, such
        // as 0 or 3, also shows the in-app text.
        int type = getIntent() != null ? getIntent().getIntExtra("type", 1) : 1;
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        if (type == 2) {
            setTitle("应用外提醒");
            text.setText("应用在后台时，收藏或全部比赛的进球、红牌、开赛和完场会以通知栏消息提醒；可在“事件推送”里选择要提醒的事件。");
        } else {
            setTitle("应用内提醒");
            text.setText("在比分页面时，比赛进球、红牌等事件会在列表上方弹出提示，并按设置播放进球声音和震动。");
        }
        // Wrapping the TextView in a ScrollView lets long text scroll on short screens.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        setContentView(scrollView);
    }
}
