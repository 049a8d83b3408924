/*
 * Builds the league filter sheet as a list of titled sections, each holding a grid of selectable
 * league rows. In onBindView, each section holder creates one nested MatchEventFilterItemAdapter
 * with this adapter's filterId and column count, a GridLayoutManager with clsCount spans, and a
 * spacing decoration. onBindData then picks the title, gives the last section a zero bottom
 * margin, and pushes that section's result list into the nested adapter. Whether
 * MatchFilterConstants.isNeedWords accepts filterType and filterId decides the horizontal gap
 * between cells.
 */
package com.yb.ballworld.score.ui.match.filter.adapter;

import android.content.Context;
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
import com.yb.ballworld.score.common.MatchFilterConstants;
import com.yb.ballworld.score.data.MatchFilterDataTitleListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatchFilterSubAdapter extends BaseRecyclerAdapter<MatchFilterDataTitleListBean> {

    /**
     * Left at 0 by the list constructor. It controls whether section titles show and feeds the gap
     * decision.
     */
    private int filterId;
    /**
     * Used as the grid span count, so it must be 1 or more before any holder is created, or
     * GridLayoutManager throws.
     */
    private int clsCount;
    private int filterType; // 过滤的种类是什么，有可能是今日 未来 或者其他的

    public MatchFilterSubAdapter(@NotNull Context context, @NotNull List<MatchFilterDataTitleListBean> all) {
        super(context, all);
    }

    public MatchFilterSubAdapter(@NotNull Context context, int filterId, int clsCount, int filterType) {
        super(context);
        this.filterId = filterId;
        this.clsCount = clsCount;
        this.filterType = filterType;
    }

    @NotNull
    @Override
    public BaseViewHolder<MatchFilterDataTitleListBean> onCreateHolder(@NotNull ViewGroup parent, int viewType) {
        // One layout for all sections; viewType is ignored.
        return new MatchEventFilterHolder(getContext(), parent, R.layout.holder_match_event_filte);
    }

    class MatchEventFilterHolder extends BaseViewHolder<MatchFilterDataTitleListBean> {

        /**
         * Built once per holder in onBindView; onBindData relies on it being present.
         */
        MatchEventFilterItemAdapter adapter;
        /**
         * Held so its bottom margin can be changed on each bind after it is attached.
         */
        GridItemCustomDecoration decoration;

        public MatchEventFilterHolder(@Nullable Context context, @NotNull ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }


        @Override
        protected void onBindView(@Nullable Context context) {
            super.onBindView(context);

            RecyclerView recyclerView = findView(R.id.recyclerView);
            // The nested adapter shares filterId and clsCount, so the rows use the single-column
            // layout exactly when clsCount is 1.
            adapter = new MatchEventFilterItemAdapter(context,filterId,clsCount);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(context, clsCount));
            // Only the horizontal cell gap depends on this result.
            boolean need = MatchFilterConstants.isNeedWords(filterType, filterId);
            decoration = createDecoration(need);
            recyclerView.addItemDecoration(decoration);

        }

        //创建各类的分割线
        private GridItemCustomDecoration createDecoration(boolean need) {

            // Built with clsCount columns. The int cast truncates the horizontal gap, giving 2 dp
            // when need is true and 4 dp otherwise.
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
        public void onBindData(MatchFilterDataTitleListBean matchEventFilterBean) {

            // Titles appear only for main filter ids; "热" is rewritten to "热门", and a null title
            // would throw on equals.
            if (MatchFilterConstants.isMainFilterId(filterId)) {

                if (matchEventFilterBean.getTitle().equals("热")) {
                    setText(R.id.tvMatchFilterTitle, "热门");
                } else {
                    setText(R.id.tvMatchFilterTitle, matchEventFilterBean.getTitle());
                }
            } else {
                // Gone rather than blank, so the header takes no space.
                setGone(R.id.tvMatchFilterTitle);
            }
            List<MatchFilterDataTitleListBean> data = getAllData();
            // The bean's position comes from indexOf (equals). Only the final section gets 0;
            // every other section gets 10 dp, and both branches set it because holders are
            // recycled.
            if (data.indexOf(matchEventFilterBean) == data.size() - 1) {

                decoration.setBottomMargin(0);
            } else {
                decoration.setBottomMargin(ViewUtils.dp2px(10));
            }

            // Replaces the nested grid's rows with this section's result list.
            adapter.setData(matchEventFilterBean.getResultList());

        }


        //设置字体大小
        public void setTextSize(int id, Float size) {

            // instanceof rejects a missing or non-text view, so nothing happens for those ids.
            View view = findView(id);
            if (view instanceof TextView) {
                ((TextView) view).setTextSize(size);
            }
        }

        //设置字体大小
        public void setTextSize(TextView textView, Float size) {
            // Skips a null view. size is unboxed and applied in scaled pixels.
            if (textView != null) {
                textView.setTextSize(size);
            }
        }
    }
}
