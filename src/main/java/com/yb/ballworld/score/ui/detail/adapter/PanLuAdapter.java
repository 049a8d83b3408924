/*
 * Feeds a BaseTableAdapter table from its own copy of the trend list: update replaces the copy and
 * redraws, and each row shows which team it is, its handicap counts and its win rate. When the
 * list is empty the table's empty row is inflated instead.
 */
package com.yb.ballworld.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yb.ballworld.common.widget.BaseTableAdapter;
import com.yb.ballworld.score.R;
import com.yb.ballworld.baselib.api.entity.Trend;

import java.util.ArrayList;
import java.util.List;

/**
 * Handicap records, one team a row: team name, then wins / draws / losses of the handicap and the win rate.
 */
public class PanLuAdapter extends BaseTableAdapter {

    private final List<Trend> data = new ArrayList<>();

    /**
     * Both names are fixed at construction; each row picks one by its team type.
     */
    private final String hostName;
    private final String guestName;

    public PanLuAdapter(String hostName, String guestName) {
        this.hostName = hostName;
        this.guestName = guestName;
    }

    public void update(List<Trend> list) {
        // Copies into its own list, so later changes to the caller's list do not show; null just
        // empties the table.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Trend getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_table_row, parent, false);
        }
        // Team type 2 takes the guest name and any other the host name; counts of 10, 6, 1 and 3
        // read "10场 6赢 1走 3输", and a null name or rate shows "-".
        Trend item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_row_left)).setText(orDash(item.getTeamType() == 2 ? guestName : hostName));
        ((TextView) convertView.findViewById(R.id.tv_row_name)).setText(item.getTotal() + "场 " + item.getWin() + "赢 " + item.getDraw() + "走 " + item.getLose() + "输");
        ((TextView) convertView.findViewById(R.id.tv_row_right)).setText(orDash(item.getWinRate()));
        return convertView;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ana_table_empty, parent, false);
        }
        return convertView;
    }

    private static String orDash(String value) {
        return value == null ? "-" : value;
    }
}
