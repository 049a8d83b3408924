/*
 * Turns each row into two strings, a time and a content, set into the same two text views whatever
 * the row type. convert picks the wording by the row's class. notifyLiveStatus changes the live
 * flag and redraws every row, and that flag together with matchStatus decides whether the first
 * row gets a dot before its time.
 */
package com.yb.ballworld.score.ui.detail.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.api.data.FootballMatchStatistics;
import com.yb.ballworld.baselib.api.data.MatchPhraseBean;
import com.yb.ballworld.baselib.widget.MatchCompareView;
import com.yb.ballworld.common.im.entity.EventPhraseBean;
import com.yb.ballworld.score.R;

import java.util.List;

/**
 * Rows of the football live tab, whichever list it shows: key events and goals
 * (EventPhraseBean; item type 4 is the score header with both teams), text commentary
 * (MatchPhraseBean; item type 11 closes the list) and statistics (FootballMatchStatistics, one
 * compared figure each). Raw, because the tab hands it lists of either kind.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class FootballMatchMsgAdapter extends BaseQuickAdapter {

    private int matchStatusCode;
    private int matchStatus;
    // False until notifyLiveStatus is called.
    private boolean isLive;

    public FootballMatchMsgAdapter(List<MultiItemEntity> data, int matchStatusCode, int matchStatus) {
        super(R.layout.item_football_match_msg, data);
        this.matchStatusCode = matchStatusCode;
        this.matchStatus = matchStatus;
    }

    /**
     * While live the newest row is marked as such.
     */
    public void notifyLiveStatus(boolean isLive) {
        this.isLive = isLive;
        notifyDataSetChanged();
    }

    public boolean isLive() {
        return isLive;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        String time = "";
        String content = "";
        if (item instanceof EventPhraseBean) {
            EventPhraseBean event = (EventPhraseBean) item;
            if (event.getItemType() == 4) {
                content = orEmpty(event.getHostTeamName()) + "  VS  " + orEmpty(event.getGuestTeamName());
            } else {
                // Minutes above 0 show with a prime, e.g. 35 gives "35'", while 0 or less leaves
                // the time blank; the content falls back to the player name when the event text is
                // empty.
                time = event.getOccurTime() > 0 ? event.getOccurTime() + "'" : "";
                content = !TextUtils.isEmpty(event.getContent()) ? event.getContent() : orEmpty(event.getPlayerName());
            }
        } else if (item instanceof MatchPhraseBean) {
            MatchPhraseBean phrase = (MatchPhraseBean) item;
            if (phrase.getItemType() == 11) {
                // Type 11 rows show both columns blank.
                content = "";
            } else {
                time = orEmpty(phrase.getTime());
                content = orEmpty(phrase.getCnText());
            }
        } else if (item instanceof FootballMatchStatistics) {
            MatchCompareView.Model model = ((FootballMatchStatistics) item).getModel();
            if (model != null) {
                // Statistics put the left value in the time column and the title with the right
                // value in the content, e.g. left "6", title "Shots", right "4" give "6" and
                // "Shots  4".
                time = orEmpty(model.leftText);
                content = orEmpty(model.title) + "  " + orEmpty(model.rightText);
            }
        }
        // Only the top row, only while live with matchStatus 2, and only when it has a time, e.g.
        // "35'" becomes "● 35'"; a header row, having no time, stays unmarked.
        if (isLive && position == 0 && matchStatus == 2 && !TextUtils.isEmpty(time)) {
            time = "● " + time;
        }
        helper.setText(R.id.tv_msg_time, time);
        helper.setText(R.id.tv_msg_content, content);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
