/*
 * Offers the goal voices as a ChoiceSettingDialog. The stored voice name decides which row starts
 * checked. A choice stores the voice name and returns that same name as the event's key type.
 */
package com.yb.ballworld.score.ui.match.score.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.yb.ballworld.common.utils.SpUtil;

/**
 * The goal voice (FOOTBALL_GET_SCORE_VOICE_TYPE); the event announces the voice chosen so the screen plays it.
 */
public class ScoreFootballSetGetScoreVoiceDialog extends ChoiceSettingDialog {

    public ScoreFootballSetGetScoreVoiceDialog(@NonNull Context context) {
        super(context, "进球声音", NAMES, Math.max(0, indexOf(SpUtil.getString("FOOTBALL_GET_SCORE_VOICE_TYPE", "Voice_Default"))));
    }

    @Override
    protected String onChosen(int index) {
        SpUtil.put("FOOTBALL_GET_SCORE_VOICE_TYPE", VOICES[index]);
        return VOICES[index];
    }

    /**
     * VOICES and NAMES are paired by index, so row 2 (哨声) stores Voice_Whistle.
     */
    private static final String[] VOICES = {"Voice_Silence", "Voice_Default", "Voice_Whistle", "Voice_Tum", "Voice_Broadcast", "Voice_Horn", "Voice_Win"};
    private static final String[] NAMES = {"静音", "默认", "哨声", "鼓声", "播报", "号角", "欢呼"};

    private static int indexOf(String voice) {
        for (int i = 0; i < VOICES.length; i++) {
            if (VOICES[i].equals(voice)) {
                return i;
            }
        }
        // A stored voice that matches none of VOICES, including the default read when nothing is
        // stored, falls back to row 1, Voice_Default.
        return 1;
    }
}
