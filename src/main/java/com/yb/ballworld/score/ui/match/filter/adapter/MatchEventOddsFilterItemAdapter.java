/*
 * Renders one selectable odds value in the three-column grid owned by MatchFilterOddsAdapter and
 * broadcasts each toggle. Each row shows the value with an optional suffix, plus the count from
 * getSize(). A tap flips the bean's selected flag in place. It then posts a MatchFilterSingleEvent
 * on the "MatchEventFilterRxBusEvent" LiveEventBus channel, built from the select key,
 * refreshType, the size and the new state. Unlike the league and country item adapters, it always
 * uses the multi-column row layout and carries no filterId.
 */
package com.yb.ballworld.score.ui.match.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yb.ballworld.baselib.base.recycler.BaseRecyclerAdapter;
import com.yb.ballworld.baselib.base.recycler.BaseViewHolder;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.common.event.MatchFilterSingleEvent;
import com.yb.ballworld.score.data.FilterOddsBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatchEventOddsFilterItemAdapter extends BaseRecyclerAdapter<FilterOddsBean> {


    /**
     * Forwarded unchanged into every click event; it stays 0 when either of the first two
     * constructors is used.
     */
    private int refreshType;

    public MatchEventOddsFilterItemAdapter(@NotNull Context context) {
        super(context);
    }

    public MatchEventOddsFilterItemAdapter(@NotNull Context context, @NotNull List<FilterOddsBean> all) {
        // Seeds the item list directly. refreshType is left at 0, so events from this instance
        // report 0.
        super(context, all);
    }

    public MatchEventOddsFilterItemAdapter(@NotNull Context context, int refreshType) {
        super(context);
        this.refreshType = refreshType;
    }


    @NotNull
    @Override
    public BaseViewHolder<FilterOddsBean> onCreateHolder(@NotNull ViewGroup parent, int viewType) {
        // There is no column-count switch, so the single-column layout is never used for odds
        // rows.
        return new MatchEventFilterItemHolder(getContext(), parent, R.layout.holder_match_event_filter_item);
    }

    class MatchEventFilterItemHolder extends BaseViewHolder<FilterOddsBean> {

        public MatchEventFilterItemHolder(@Nullable Context context, @NotNull ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        public MatchEventFilterItemHolder(@Nullable Context context, @NotNull View itemView) {
            super(context, itemView);
        }

        @Override
        public void onBindData(FilterOddsBean matchEventFilterBean) {

            // getoValue() must be non-null because equals is called on it. "未开盘" is shown as is,
            // and any other value gets "球" appended, so "2.5" becomes "2.5球".
            String name = matchEventFilterBean.getoValue() + (matchEventFilterBean.getoValue().equals("未开盘")
                    ? "" : "球");
            setText(R.id.tvMatchEventFilterLeagueName, name);
            // getSize() supplies the number shown beside the value; the same number is sent in the
            // click event.
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(matchEventFilterBean.getSize()));

            ImageView ivIcon = findView(R.id.ivMatchEventFilterSelect);
            // Each branch sets the icon and both text colours, which keeps recycled rows from
            // showing stale selection.
            if (setViewSelectedStatus(R.id.ivMatchEventFilterSelect, matchEventFilterBean.isSelected())) {
                setImageResource(ivIcon, R.drawable.ic_match_event_filter_radio_chosen);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName))
                        .setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_main_secondary));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber))
                        .setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_main_secondary));
            } else {
                // Unselected text comes from the color_b6bccb resource through getColor, whereas
                // the other two item adapters use a literal.
                setImageResource(ivIcon, R.drawable.ic_match_event_filter_radio_default);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName))
                        .setTextColor(getColor(R.color.color_b6bccb));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber))
                        .setTextColor(getColor(R.color.color_b6bccb));
            }
        }

        @Override
        protected void onItemClick(FilterOddsBean matchEventFilterBean) {
            super.onItemClick(matchEventFilterBean);
            // Mutates the bean before building the event, so the event and the next bind both see
            // the post-tap state.
            matchEventFilterBean.setSelected(!matchEventFilterBean.isSelected());
            // Uses the four-argument constructor: the select key, refreshType, the size, and the
            // selected flag after the toggle.
            MatchFilterSingleEvent event = new MatchFilterSingleEvent(
                    matchEventFilterBean.getSelectKey(), refreshType, matchEventFilterBean.getSize(), matchEventFilterBean.isSelected());
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).post(event);
        }

        //设置字体大小
        public void setTextSize(int id, Float size) {
            // A missing or non-text view fails instanceof and is skipped.
            View view = findView(id);
            if (view instanceof TextView) {
                ((TextView) view).setTextSize(size);
            }
        }

        //设置字体大小
        public void setTextSize(TextView textView, Float size) {
            // Guards against a null view. The Float is unboxed, so a null size would throw.
            if (textView != null) {
                textView.setTextSize(size);
            }
        }
    }
}
