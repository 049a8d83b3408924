/*
 * Renders one selectable country row inside a filter grid and broadcasts each toggle.
 * MatchFilterCountryAdapter creates one instance per section holder, passes in its filterId and
 * column count, and feeds it that section's result list. Each row shows the bean's country and its
 * match count. A tap flips the bean's selected flag in place and posts a MatchFilterSingleEvent on
 * the "MatchEventFilterRxBusEvent" LiveEventBus channel. The event carries the category id, the
 * constant 3, filterId, the match count and the new selected state.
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
import com.yb.ballworld.score.data.MatchFilterDataLeagueBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatchCountryFilterItemAdapter extends BaseRecyclerAdapter<MatchFilterDataLeagueBean> {

    /**
     * Stays 0 when the one-argument constructor is used, and is copied into every event posted
     * from a click.
     */
    private int filterId;
    /**
     * Column count of the hosting grid; here only the value 1 matters, because it selects the
     * single-column row layout.
     */
    private int clsCount;

    public MatchCountryFilterItemAdapter(@NotNull Context context) {
        super(context);
    }

    public MatchCountryFilterItemAdapter(@NotNull Context context,int filterId,int clsCount) {
        super(context);
        this.filterId = filterId;
        this.clsCount = clsCount;
    }


    @NotNull
    @Override
    public BaseViewHolder<MatchFilterDataLeagueBean> onCreateHolder(@NotNull ViewGroup parent, int viewType) {
        // A count of exactly 1 picks holder_match_event_filter_item_one; any other value,
        // including 0, falls back to the multi-column layout.
        return new MatchEventFilterItemHolder(getContext(), parent, clsCount == 1 ? R.layout.holder_match_event_filter_item_one : R.layout.holder_match_event_filter_item);
    }

    class MatchEventFilterItemHolder extends BaseViewHolder<MatchFilterDataLeagueBean> {

        public MatchEventFilterItemHolder(@Nullable Context context, @NotNull ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        public MatchEventFilterItemHolder(@Nullable Context context, @NotNull View itemView) {
            super(context, itemView);
        }

        @Override
        public void onBindData(MatchFilterDataLeagueBean matchEventFilterBean) {

            setText(R.id.tvMatchEventFilterLeagueName, matchEventFilterBean.getCountry());
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(matchEventFilterBean.getMatchCount()));

            ImageView ivIcon = findView(R.id.ivMatchEventFilterSelect);
            // Both branches set the icon and both text colours, so a recycled holder never keeps
            // the previous row's look.
            if (setViewSelectedStatus(R.id.ivMatchEventFilterSelect, matchEventFilterBean.isSelected())) {
                setImageResource(ivIcon, R.drawable.ic_match_event_filter_radio_chosen);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName))
                        .setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_main_secondary));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber))
                        .setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_main_secondary));
            } else {
                setImageResource(ivIcon, R.drawable.ic_match_event_filter_radio_default);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(0xffB6BCCB);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(0xffB6BCCB);
            }
        }

        @Override
        protected void onItemClick(MatchFilterDataLeagueBean matchEventFilterBean) {
            super.onItemClick(matchEventFilterBean);
            // The shared bean is mutated before the event is built, so the event reports the state
            // after the tap: a row that was unselected posts true.
            matchEventFilterBean.setSelected(!matchEventFilterBean.isSelected());
            // 3代表是在这一块
            MatchFilterSingleEvent event = new MatchFilterSingleEvent(
                    matchEventFilterBean.getCategoryId(), 3, filterId, matchEventFilterBean.getMatchCount(), matchEventFilterBean.isSelected());
            // Subscribers match on this channel name and event class; the league and odds item
            // adapters post to the same channel.
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).post(event);
        }

        //设置字体大小
        public void setTextSize(int id, Float size) {

            // instanceof is false for a missing view, so an unknown id is ignored rather than
            // throwing.
            View view = findView(id);
            if (view instanceof TextView) {
                ((TextView) view).setTextSize(size);
            }
        }

        //设置字体大小
        public void setTextSize(TextView textView, Float size) {
            // size is unboxed here, so a null Float would throw; TextView.setTextSize(float) reads
            // the value in scaled pixels.
            if (textView != null) {
                textView.setTextSize(size);
            }
        }
    }
}
