/*
 * Lists the odds companies as radio buttons inside a scroll view. A choice stores the company's id
 * under f_odd_company_id and posts a MatchSettingEvent with that key for the football list. It
 * then hands the company's name and index to the listener and closes the dialog.
 */
package com.yb.ballworld.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.common.callback.Action2;
import com.yb.ballworld.common.utils.SpUtil;
import com.yb.ballworld.score.common.event.MatchSettingEvent;
import com.yb.ballworld.score.data.QueryOddsBookBeen;

import java.util.List;

/**
 * Picks the odds company of the football list: the choice is saved (f_odd_company_id), announced on
 * "key_setting_event_football" and reported to the screen with its name and index.
 */
public class ScoreFootballSetOddCompanyDialog extends Dialog {

    public ScoreFootballSetOddCompanyDialog(@NonNull Context context, List<QueryOddsBookBeen> companies,
                                            Action2<String, Integer> listener, int checkedIndex) {
        super(context);
        RadioGroup group = new RadioGroup(context);
        group.setPadding(32, 24, 32, 24);
        // A null list leaves the group empty, and a checkedIndex outside the list starts with
        // nothing checked.
        for (int i = 0; companies != null && i < companies.size(); i++) {
            RadioButton button = new RadioButton(context);
            // Each button's id is its list index plus one, and the check listener subtracts one to
            // find the company, so the third company has id 3 and maps back to index 2.
            button.setId(i + 1);
            button.setText(companies.get(i).getName());
            group.addView(button);
            if (i == checkedIndex) {
                button.setChecked(true);
            }
        }
        // The id is stored and the event posted before the listener is called, so a listener that
        // reads f_odd_company_id already sees the new id.
        group.setOnCheckedChangeListener((g, id) -> {
            int index = id - 1;
            QueryOddsBookBeen company = companies.get(index);
            SpUtil.put("f_odd_company_id", company.getId());
            LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class)
                    .post(new MatchSettingEvent("f_odd_company_id", 1));
            if (listener != null) {
                listener.call(company.getName(), index);
            }
            dismiss();
        });
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(group, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
    }
}
