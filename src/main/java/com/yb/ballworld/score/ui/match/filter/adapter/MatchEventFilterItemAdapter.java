/*
 * Renders one selectable league row inside a filter grid and broadcasts each toggle.
 * MatchFilterSubAdapter creates one instance per section holder with its filterId and column
 * count, then hands it that section's result list. Each row shows getCnAlias() next to the match
 * count. A tap flips the bean's selected flag and posts a MatchFilterSingleEvent on the
 * "MatchEventFilterRxBusEvent" channel with the bean id, the constant 1, filterId, the match count
 * and the new state. MatchCountryFilterItemAdapter posts to the same channel, but with 3 and a
 * category id instead.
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

public class MatchEventFilterItemAdapter extends BaseRecyclerAdapter<MatchFilterDataLeagueBean> {

    //用来区分过滤类型
    private int filterId;
    /**
     * Used only to choose the row layout; the grid's span count is set by the parent holder.
     */
    private int clsCount;

    public MatchEventFilterItemAdapter(@NotNull Context context) {
        super(context);
    }

    public MatchEventFilterItemAdapter(@NotNull Context context,int filterId,int clsCount) {
        super(context);
        this.filterId = filterId;
        this.clsCount = clsCount;
    }


    @NotNull
    @Override
    public BaseViewHolder<MatchFilterDataLeagueBean> onCreateHolder(@NotNull ViewGroup parent, int viewType) {
        // Only clsCount == 1 gives the single-column variant. A default-constructed adapter has 0
        // and gets the normal layout.
        return new MatchEventFilterItemHolder(getContext(), parent, clsCount == 1 ? R.layout.holder_match_event_filter_item_one :
                R.layout.holder_match_event_filter_item);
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

            setText(R.id.tvMatchEventFilterLeagueName, matchEventFilterBean.getCnAlias());
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(matchEventFilterBean.getMatchCount()));

            ImageView ivIcon = findView(R.id.ivMatchEventFilterSelect);
            // The branch follows the boolean returned for the select icon's state. Each branch
            // resets icon and colours, which recycled rows depend on.
            if (setViewSelectedStatus(R.id.ivMatchEventFilterSelect, matchEventFilterBean.isSelected())) {
                setImageResource(ivIcon, R.drawable.ic_match_event_filter_radio_chosen);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName))
                        .setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_main_secondary));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber))
                        .setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_skin_main_secondary));
            } else {
                // Unselected text uses a hard-coded ARGB literal here and in the country adapter,
                // while the odds adapter reads a colour resource.
                setImageResource(ivIcon, R.drawable.ic_match_event_filter_radio_default);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(0xffB6BCCB);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(0xffB6BCCB);
            }

        }

        @Override
        protected void onItemClick(MatchFilterDataLeagueBean matchEventFilterBean) {
            super.onItemClick(matchEventFilterBean);
            // Toggled before the event is constructed, so isSelected() below already holds the new
            // value.
            matchEventFilterBean.setSelected(!matchEventFilterBean.isSelected());
            MatchFilterSingleEvent event = new MatchFilterSingleEvent(
                    matchEventFilterBean.getId(), 1, filterId, matchEventFilterBean.getMatchCount(), matchEventFilterBean.isSelected());
            // Every click posts, including deselection, so listeners must handle both true and
            // false.
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class).post(event);
        }

        //设置字体大小
        public void setTextSize(int id, Float size) {

            View view = findView(id);
            // The null check is already implied by instanceof; a missing id is silently skipped.
            if (view != null && view instanceof TextView) {
                ((TextView) view).setTextSize(size);
            }
        }

        //设置字体大小
        public void setTextSize(TextView textView, Float size) {
            // Unboxes size, so it must be non-null; the value is taken in scaled pixels.
            if (textView != null) {
                textView.setTextSize(size);
            }
        }
    }
}
