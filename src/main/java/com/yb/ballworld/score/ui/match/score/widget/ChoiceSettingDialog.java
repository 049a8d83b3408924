package com.yb.ballworld.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.score.common.event.MatchSettingEvent;

/**
 * A football score setting picked from a short list: the choice is saved in SpUtil and announced
 * on "key_setting_event_football" (the event's key type is the setting's key, or for the goal voice
 * the voice chosen).
 */
abstract class ChoiceSettingDialog extends Dialog {

    ChoiceSettingDialog(@NonNull Context context, String title, String[] names, int checked) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(32, 24, 32, 24);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        content.addView(titleView);
        RadioGroup group = new RadioGroup(context);
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i + 1);
            button.setText(names[i]);
            group.addView(button);
            if (i == checked) {
                button.setChecked(true);
            }
        }
        group.setOnCheckedChangeListener((g, id) -> {
            String keyType = onChosen(id - 1);
            LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class).post(new MatchSettingEvent(keyType, 1));
            dismiss();
        });
        content.addView(group);
        setContentView(content);
    }

    /** Saves the choice at index and returns the key type to announce. */
    protected abstract String onChosen(int index);
}
