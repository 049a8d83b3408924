/*
 * Binds mission rows for a table-style list. Each row shows the reward with its unit, a done/to-do
 * button styled by progress, and the group name with a step counter. Row taps go to a single
 * OnGoToListener, and updateData copies new items into the adapter's own list before redrawing.
 */
package com.yb.ballworld.mission;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.baselib.utils.StringParser;
import com.yb.ballworld.common.widget.BaseTableAdapter;

import java.util.ArrayList;
import java.util.List;

public class MissionItemAdapter extends BaseTableAdapter {

    /**
     * Owned by the adapter; updateData clears and refills it rather than keeping the caller's
     * list.
     */
    private List<MissionAdapterUseDataBean> mList;
    private OnGoToListener listener;

    public MissionItemAdapter(){
        super();
        mList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public MissionAdapterUseDataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given, so every field below is set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_item_layout, parent, false);
        }
        MissionAdapterUseDataBean item = mList.get(position);
        TextView rewardView = convertView.findViewById(R.id.tv_mission_spend);
        float rewardAmount = StringParser.toFloat(item.getRewardAmount());
        // Reward types "1" and "3" are stored in hundredths and divided by 100 (for example "250"
        // becomes 2.5); any other type is shown as sent.
        String rewardAmountHandle = !item.getRewardTypeId().equals("1") &&
                !item.getRewardTypeId().equals("3") ?
                item.getRewardAmount() : rewardAmount/100 + "";
        rewardView.setText("+" + DefaultV.splitNumber(rewardAmountHandle) + getDanWei(StringParser.toInt(item.getRewardTypeId())));
        // The divider line is hidden on the last row only.
        convertView.findViewById(R.id.tv_mission_line).setVisibility(position < mList.size() - 1 ? View.VISIBLE : View.GONE);
        TextView btnView = convertView.findViewById(R.id.tv_mission_ok);
        // A row counts as done when step equals stepSum; background, text colour and label all
        // switch on that test.
        btnView.setBackground(item.getStep() == item.getStepSum() ?
                ContextCompat.getDrawable(parent.getContext(), R.drawable.bg_ffc7b0_ffd2b8) :
                ContextCompat.getDrawable(parent.getContext(), R.drawable.bg_fff8af_fff0d3));
        btnView.setTextColor(item.getStep() == item.getStepSum() ?
                0xFFCA713E :
                0xFFCF312D);
        btnView.setText(item.getStep() == item.getStepSum() ? "已完成" : "去完成");

        TextView tvMissionTitle = convertView.findViewById(R.id.tv_mission_title);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(item.getGroupName());
        // The progress counter is added only when stepSum is non-zero, and the current step is
        // tinted, as in "Name(1/3)".
        if (item.getStepSum() != 0) {
            spannableString.append("(");
            spannableString.append(TextTinter.tint(String.valueOf(item.getStep()), 0xffffe450));
            spannableString.append("/");
            spannableString.append(String.valueOf(item.getStepSum()));
            spannableString.append(")");
        }
        tvMissionTitle.setText(spannableString);
        // The listener is replaced on every bind, so the tap always reports this position's item;
        // with no listener set, taps do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });
        return convertView;
    }

    /**
     * A null or empty argument leaves the adapter empty; in either case the view is told to
     * redraw.
     */
    public void updateData(List<MissionAdapterUseDataBean> mList) {
        this.mList.clear();
        if (mList != null && !mList.isEmpty()) {
            this.mList.addAll(mList);
        } else {
            this.mList.addAll(new ArrayList<>());
        }
        notifyDataSetChanged();
    }

    /**
     * Holds a single listener; a second call replaces the first.
     */
    public void addGoToListener(OnGoToListener listener) {
        this.listener = listener;
    }

    /**
     * Unit suffix for the reward: type 1 and type 3 have their own units, and any other id gets
     * the default unit.
     */
    private String getDanWei(int rewardTypeId) {
        switch (rewardTypeId) {
            case 1:
                return "球钻";
            case 3:
                return "现金";
            default:
                return "球票";
        }
    }

    public interface OnGoToListener {
        void onClick(MissionAdapterUseDataBean newBean);
    }

}
