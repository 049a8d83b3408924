/*
 * Bottom popup that lists ranking filter options under a "时间" or "赛区" title and highlights the
 * current choice. onViewCreated creates the adapter and list, and setData needs them, so it only
 * works after the view is created. A row tap stores the index, reports it to the listener,
 * dismisses when autoDismiss is set, and redraws rows to move the highlight. The cancel button
 * only closes the popup.
 */
package com.renralia.ballworld.match.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;
import com.renralia.ballworld.match.model.CompetitionTeamWorldRankingType;
import com.renralia.ballworld.match.util.DpUtil;
import com.yb.ballworld.common.widget.xpopup.BottomPopupView;
import com.yb.ballworld.match.R;

import java.util.ArrayList;
import java.util.List;

public class ScoreRankingSelectBottomDialog extends BottomPopupView implements View.OnClickListener {
    private RecyclerView recyclerView;
    private EasyAdapter<CompetitionTeamWorldRankingType> adapter;
    private IndexSelectListener listener;
    private TextView tv_title;

    public ScoreRankingSelectBottomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R.layout.dialog_score_ranking_filter, parent, false);
    }

    @Override
    protected void onViewCreated(@NonNull View rootView) {
        super.onViewCreated(rootView);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        tv_title = rootView.findViewById(R.id.tv_title);
        recyclerView = rootView.findViewById(R.id.rv_item_contents);
        adapter = new EasyAdapter<CompetitionTeamWorldRankingType>(new ArrayList<>(), R.layout.item_dialog_score_randing) {
            @Override
            protected void bind(@NonNull ViewHolder holder, @NonNull CompetitionTeamWorldRankingType data, int position) {
                TextView textView = holder.getView(R.id.tv_content);
                textView.setText(data.value);
                // The selected row uses the blue color; every other row uses the dark gray.
                textView.setTextColor(Color.parseColor(defaultSelectPos == position ? "#02b5ff" : "#333333"));
                holder.getView(R.id.line).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                defaultSelectPos = position;
                if (listener != null) {
                    listener.onSlect(position);
                }
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shared by bind, the click handler and setData; it is not checked against the list size.
     */
    private int defaultSelectPos = 0;

    /**
     * Up to 6 options size the list to its content; more than that fix it at 315dp and scroll, so
     * 7 options give a 315dp list.
     */
    public boolean setData(List<CompetitionTeamWorldRankingType> datas, int defalutSelectPos, boolean isTime) {
        tv_title.setText(isTime ? "时间" : "赛区");
        defaultSelectPos = defalutSelectPos;
        if (datas.size() <= 6) {
            recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            recyclerView.getLayoutParams().height = DpUtil.dp2px(315f);
        }
        adapter.setData(datas);
        // Rebinds all rows so the new highlight index is applied even if the same list object is
        // passed again.
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(defalutSelectPos);
        // Returns true when there are no options, so the caller can decide whether to show the
        // popup.
        return datas.size() == 0;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
            return;
        }
    }

    public void setListener(IndexSelectListener listener) {
        this.listener = listener;
    }

    public interface IndexSelectListener {
        void onSlect(int index);
    }
}
