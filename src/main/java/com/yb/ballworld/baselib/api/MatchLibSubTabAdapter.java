/*
 * Tab adapter that shows each String item as the label of a sub-tab view and marks that label
 * selected when its tab is. getView ignores convertView, so it inflates a new view on every call.
 */
package com.yb.ballworld.baselib.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.DefaultV;
import com.yb.ballworld.common.widget.TabAdapter;

public class MatchLibSubTabAdapter extends TabAdapter<String> {

    @Override
    public void setSelected(View view, boolean isSelected, int position) {
        if (view != null) {
            TextView tvName = view.findViewById(R.id.tv_name);
            // Only the label's selected flag changes; the inflated container view is left as it
            // is.
            tvName.setSelected(isSelected);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(AppUtils.getContext())
                .inflate(R.layout.item_match_lib_sub_tab_layout, parent, false);
        if (view != null) {
            TextView tvName = view.findViewById(R.id.tv_name);
            tvName.setText(DefaultV.stringV(getItem(position)));
        }
        return view;
    }
}
