/*
 * Reuses the whole collection adapter and swaps only the date header layout, so view types,
 * binding and listeners behave the same.
 */
package com.renralia.ballworld.information.ui.personal.adapter.info;

import android.app.Activity;

import com.yb.ballworld.information.R;
import com.yb.ballworld.information.data.InfoNews;

import java.util.List;

/**
 * 我的收藏 (新样式): 同 InfoZoneCollectionAdapter, 日期标题用 item_info_title_2
 */
public class InfoZoneCollectionAdapterNew extends InfoZoneCollectionAdapter {

    public InfoZoneCollectionAdapterNew(Activity activity, List<InfoNews> data, String personId) {
        super(activity, data, personId);
    }

    @Override
    protected int getTitleLayout() {
        // The replacement layout must still provide tvTitle for convert.
        return R.layout.item_info_title_2;
    }
}
