/*
 * Shows a team data header over a four-column grid of stat cells that can fold down to a leading
 * part of the list. setDataList stores the list length and a fold count, and the inner adapter
 * reports one or the other through getDefItemCount depending on isExpand. A tap on tv_expand flips
 * isExpand, refreshes the adapter and swaps the arrow icon. The adapter is an inner class and
 * reads those outer fields directly.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.data.CompetetionDataBean;
import com.yb.ballworld.baselib.data.MatchEnum;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CompetetionTeamDataStatisticsHeadLayout extends LinearLayout implements View.OnClickListener{
    private RecyclerView rcy_view;
    private TextView tv_title,tv_expand;
    private CompetetionTeamDataGridAdapter adapter;

    /**
     * listSize is the full count and foldSize the count shown while collapsed; only setDataList
     * sets them, and the adapter reads them.
     */
    private int listSize;
    private int foldSize;
    private boolean isExpand = false;


    public CompetetionTeamDataStatisticsHeadLayout(Context context) {
        super(context);
        initView();
    }

    public CompetetionTeamDataStatisticsHeadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CompetetionTeamDataStatisticsHeadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
      LayoutInflater.from(getContext()).inflate(R.layout.layout_competetion_team_data_statistics_content,this,true);
      rcy_view = findViewById(R.id.rcy_view);
      tv_title = findViewById(R.id.tv_title);
      tv_expand = findViewById(R.id.tv_expand);
      tv_expand.setOnClickListener(this);
      tv_title.setText("战队数据");

      initRecycleView();
    }
    //初始化列表
    private void initRecycleView() {
       rcy_view.setLayoutManager(new GridLayoutManager(getContext(),4));
       adapter = new CompetetionTeamDataGridAdapter();
       rcy_view.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // notifyDataSetChanged makes the grid ask getDefItemCount again, so the toggle changes how
        // many cells show without replacing the data.
        if (v.getId() == R.id.tv_expand){
            isExpand = !isExpand;
            adapter.notifyDataSetChanged();
            tv_expand.setCompoundDrawablesWithIntrinsicBounds(0,0,isExpand?R.drawable.icon_direction_fold:R.drawable.icon_direction_expand,0);
        }
    }


    //刷新数据
    public void setDataList(List<CompetetionDataBean.DataItem> list,int matchType){
        // list must be non-null.
        listSize = list.size();
        // The fold size starts at the full list length. For CS the expand toggle is hidden and
        // the whole list is shown.
        foldSize = listSize;
        if (matchType == MatchEnum.CS.code){
            tv_expand.setVisibility(GONE);
        }
        //计算下折叠高度
        for (int i = 0;matchType != MatchEnum.CS.code && i<list.size();i++){
            if (!list.get(i).isSelect){
                foldSize = i;
                break;
            }
        }
        adapter.setNewData(list);
    }

    public class CompetetionTeamDataGridAdapter extends BaseQuickAdapter<CompetetionDataBean.DataItem,BaseViewHolder> {
        public CompetetionTeamDataGridAdapter() {
            super(R.layout.item_competetion_team_data_statistics_grid_content);
        }

        @Override
        protected int getDefItemCount() {
            // BaseQuickAdapter uses this as its data row count, so while collapsed only the first
            // foldSize items are bound.
            return isExpand?listSize:foldSize;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, CompetetionDataBean.DataItem item, int position) {
            // The cell's selected state mirrors isSelect, the same flag that decides the fold
            // point.
            helper.getView(R.id.ll_layout).setSelected(item.isSelect);
            helper.setText(R.id.tv_rate,item.firstValue);
            helper.setText(R.id.tv_name,item.secondValue);
        }
    }
}
