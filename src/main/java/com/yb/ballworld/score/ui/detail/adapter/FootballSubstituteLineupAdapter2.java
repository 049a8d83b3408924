/*
 * Builds a flat list of title rows and pair rows from one FootballEventLineupSet and hands it to
 * the adapter in a single setNewData call. Each section pairs the host and guest lists by index up
 * to the longer list, so the shorter side shows blanks in its extra rows. A section with no
 * players on either side adds nothing, not even its title.
 */
package com.yb.ballworld.score.ui.detail.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yb.ballworld.baselib.api.data.FootballEventLineupSet;
import com.yb.ballworld.baselib.api.data.MatchLineupItemBean;
import com.yb.ballworld.score.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows under the lineup pitch: the substitutes of both sides paired by index under a "替补"
 * title, then the injured players the same way under "伤停".
 */
public class FootballSubstituteLineupAdapter2 extends BaseMultiItemQuickAdapter<FootballSubstituteLineupAdapter2.Row, BaseViewHolder> {

    public static final int TYPE_TITLE = 1;
    public static final int TYPE_PAIR = 2;

    private final Context context;

    public FootballSubstituteLineupAdapter2(Context context) {
        super(new ArrayList<>());
        this.context = context;
        addItemType(TYPE_TITLE, R.layout.item_football_substitute_title);
        addItemType(TYPE_PAIR, R.layout.item_football_substitute_pair);
    }

    public void setFootballEventLineupSet(FootballEventLineupSet set) {
        List<Row> rows = new ArrayList<>();
        // A null set gives an empty list, which clears any rows shown before.
        if (set != null) {
            addSection(rows, "替补", set.hostBackupList, set.guestBackupList);
            addSection(rows, "伤停", set.hostHurtList, set.guestHurtList);
        }
        setNewData(rows);
    }

    private void addSection(List<Row> rows, String title, List<MatchLineupItemBean> host, List<MatchLineupItemBean> guest) {
        int hostSize = host == null ? 0 : host.size();
        int guestSize = guest == null ? 0 : guest.size();
        // For example 5 host and 3 guest substitutes give a title and 5 pair rows, the last 2 with
        // a null guest that describe turns into "".
        int size = Math.max(hostSize, guestSize);
        if (size == 0) {
            return;
        }
        rows.add(new Row(TYPE_TITLE, title, null, null));
        for (int i = 0; i < size; i++) {
            rows.add(new Row(TYPE_PAIR, null, i < hostSize ? host.get(i) : null, i < guestSize ? guest.get(i) : null));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Row item, int position) {
        if (item.getItemType() == TYPE_TITLE) {
            helper.setText(R.id.tv_substitute_title, item.title);
        } else {
            helper.setText(R.id.tv_substitute_host, describe(item.host));
            helper.setText(R.id.tv_substitute_guest, describe(item.guest));
        }
    }

    private String describe(MatchLineupItemBean player) {
        if (player == null) {
            return "";
        }
        // The shirt number and a space go first only when present, e.g. "10 " before the name; a
        // null name leaves just the number part.
        String number = TextUtils.isEmpty(player.getShirtNumber()) ? "" : player.getShirtNumber() + " ";
        return number + (player.getPlayerName() == null ? "" : player.getPlayerName());
    }

    /**
     * One list entry: title rows carry only the title, pair rows only the two players, either of
     * which may be null.
     */
    public static class Row implements MultiItemEntity {
        private final int type;
        final String title;
        final MatchLineupItemBean host;
        final MatchLineupItemBean guest;

        Row(int type, String title, MatchLineupItemBean host, MatchLineupItemBean guest) {
            this.type = type;
            this.title = title;
            this.host = host;
            this.guest = guest;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }
}
