// Stand-in for the DKPlayer fork's (com.dueeeke) NewsListTitleView control component: the title over
// the playing video, a plain TextView.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.BaseComponentView;

public class NewsListTitleView extends BaseComponentView {

    private final TextView tvTitle;

    public NewsListTitleView(Context context) {
        super(context);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public CharSequence getTitle() {
        return tvTitle.getText();
    }
}
