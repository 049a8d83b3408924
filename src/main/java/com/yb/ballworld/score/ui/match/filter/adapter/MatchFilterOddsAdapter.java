/*
 * Builds the odds filter sheet as a list of optionally titled sections, each holding a fixed
 * three-column grid of odds values. In onBindView, each section holder creates one nested
 * MatchEventOddsFilterItemAdapter, passing refreshType down so that clicks report it, plus a
 * GridLayoutManager and a spacing decoration. onBindData shows or hides the title and hands the
 * section's result list to the nested adapter.
 */
package com.yb.ballworld.score.ui.match.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yb.ballworld.baselib.base.recycler.BaseRecyclerAdapter;
import com.yb.ballworld.baselib.base.recycler.BaseViewHolder;
import com.yb.ballworld.baselib.base.recycler.decorate.GridItemCustomDecoration;
import com.yb.ballworld.baselib.utils.ViewUtils;
import com.yb.ballworld.score.R;
import com.yb.ballworld.score.data.MatchFilterOddsTitleListBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatchFilterOddsAdapter extends BaseRecyclerAdapter<MatchFilterOddsTitleListBean> {

    /**
     * Fixed at 3; serves as both the grid span count and the decoration's column count.
     */
    private final int clsCount = 3;
    /**
     * Not read here except to pass into each nested item adapter, which copies it into its click
     * events.
     */
    private int refreshType;
    public MatchFilterOddsAdapter(@NotNull Context context,int refreshType) {
        super(context);
        this.refreshType = refreshType;
    }

    @NotNull
    @Override
    public BaseViewHolder<MatchFilterOddsTitleListBean> onCreateHolder(@NotNull ViewGroup parent, int viewType) {
        return new MatchEventFilterHolder(getContext(), parent, R.layout.holder_match_event_filte);
    }

    class MatchEventFilterHolder extends BaseViewHolder<MatchFilterOddsTitleListBean> {

        /**
         * Set in onBindView and reused for every bound section; onBindData assumes it already
         * exists.
         */
        MatchEventOddsFilterItemAdapter adapter;

        public MatchEventFilterHolder(@Nullable Context context, @NotNull ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        protected void onBindView(@Nullable Context context) {
            super.onBindView(context);
            RecyclerView recyclerView = findView(R.id.recyclerView);
            adapter = new MatchEventOddsFilterItemAdapter(context,refreshType);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(context, clsCount));

            // Always false, so the horizontal gap takes the 4.5f branch, which is truncated to 4
            // dp.
            recyclerView.addItemDecoration(createDecoration(false));


        }

        //创建各类的分割线
        private GridItemCustomDecoration createDecoration(boolean need) {

            // need only changes the horizontal gap: the float is truncated before dp2px, so true
            // gives 2 dp and false 4 dp.
            GridItemCustomDecoration redDecoration = new GridItemCustomDecoration(clsCount);
            //每一项中间的上下间距
            redDecoration.setMidHeight(ViewUtils.dp2px(5));
            //每一项中间的左右间距
            redDecoration.setMidWidth(ViewUtils.dp2px((int) (need ? 2.5F : 4.5f)));

            //第一行上面的间距和最后一行下面的间距
            redDecoration.setTopBottomMargin(ViewUtils.dp2px(10));
            //第一列两边的间距
            redDecoration.setStartEndMargin(ViewUtils.dp2px(5));

            return redDecoration;
        }

        @Override
        public void onBindData(MatchFilterOddsTitleListBean matchEventFilterBean) {

            // TextUtils.isEmpty covers both null and "", so untitled sections just lose the
            // header.
            if (!TextUtils.isEmpty(matchEventFilterBean.getTitle())) {
                // Made visible explicitly because a recycled holder may have been hidden by an
                // untitled section.
                setVisible(R.id.tvMatchFilterTitle);
                setText(R.id.tvMatchFilterTitle, matchEventFilterBean.getTitle());
                // Reapplies 14 in scaled pixels on every titled bind.
                setTextSize(R.id.tvMatchFilterTitle,14f);
            } else {
                setGone(R.id.tvMatchFilterTitle);
            }

            // Swaps in this section's odds values. Unlike the league and country sheets, no
            // per-section bottom margin is adjusted here.
            adapter.setData(matchEventFilterBean.getResultList());

        }


        //设置字体大小
        public void setTextSize(int id, Float size) {

            View view = findView(id);
            if (view != null && view instanceof TextView) {
                ((TextView) view).setTextSize(size);
            }
        }

        //设置字体大小
        public void setTextSize(TextView textView, Float size) {
            if (textView != null) {
                textView.setTextSize(size);
            }
        }
    }
}
