/*
 * Shows one match event as a single text line and remembers which match the line belongs to.
 */
package com.yb.ballworld.score.ui.match.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.yb.ballworld.baselib.data.match.MatchEventBean;

/**
 * The middle of a list row's event banner: the minute, the event and the score after it.
 */
public class ScoreListEventView extends AppCompatTextView {
    private long matchId;

    public ScoreListEventView(Context context) {
        super(context);
    }

    public ScoreListEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreListEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public long getMatchId() {
        return matchId;
    }

    public void setScoreEvent(long matchId, MatchEventBean event) {
        this.matchId = matchId;
        // The match id is stored even for a null event, which only clears the text.
        if (event == null) {
            setText("");
            return;
        }
        StringBuilder text = new StringBuilder();
        if (event.occurTime > 0) {
            // occurTime is divided by 60 for the minute shown, e.g. 2730 gives "45' "; zero or
            // less shows no minute.
            text.append(event.occurTime / 60).append("' ");
        }
        if (event.content != null) {
            text.append(event.content).append(' ');
        }
        // The score is always added, so a full line reads like "45' <content> 1 - 0".
        text.append(event.hostScore).append(" - ").append(event.guestScore);
        setText(text.toString());
    }
}
