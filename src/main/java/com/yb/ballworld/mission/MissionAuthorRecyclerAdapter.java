/*
 * Turns each `MissionAuthorBean` into a `TableList` backed by a new `MissionAuthorAdapter`, which
 * is given the activity, the author flag, a header title and the bean. The title is the name
 * followed by the finished count tinted 0xffffe450; "/total" is added only when the finished count
 * is not above the total.
 */
package com.yb.ballworld.mission;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yb.ballworld.base.utils.TextTinter;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.data.bean.MissionAuthorBean;
import com.yb.ballworld.common.widget.TableList;

import java.util.List;

public class MissionAuthorRecyclerAdapter extends BaseQuickAdapter<MissionAuthorBean, BaseViewHolder> {

    private Activity activity;

    public MissionAuthorRecyclerAdapter(@Nullable List<MissionAuthorBean> data) {
        super(R.layout.mission_author_mode_layout, data);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MissionAuthorBean item, int pos) {
        TableList table = helper.itemView.findViewById(R.id.table_author);
        // A new inner adapter on every bind, so no table state carries over between recycled rows.
        MissionAuthorAdapter adapter = new MissionAuthorAdapter(activity);
        adapter.setAuthor(item.getAuthor());
        table.setAdapter(adapter);
        int missionFinishCount = item.getValue();
        int missionTotal = item.getTotalNumberOfGoals();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(item.getName());
        ssb.append(" (");
        ssb.append(TextTinter.tint(String.valueOf(missionFinishCount), 0xffffe450));
        // E.g. a value of 3 with a total of 5 gives "Name (3/5)", while a value of 6 with a total
        // of 5 gives "Name (6)".
        if (missionFinishCount <= missionTotal) {
            ssb.append("/");
            ssb.append(String.valueOf(missionTotal));
        }
        ssb.append(")");
        // The title and author flag are set before `updateData`, whose `notifyDataSetChanged`
        // rebinds the header with them.
        adapter.setHeadViewTitle(ssb);
        adapter.updateData(item);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the data list is null.
        return mData != null ? mData.size() : 0;
    }
}
