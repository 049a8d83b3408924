/*
 * A horizontal row built from an inflated layout with a title, a subtitle and a check image. A
 * checked flag decides which checkbox drawable is shown, and setChecked or switchCheck updates the
 * flag and the image.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.skin.support.content.res.SkinCompatResources;
import com.yb.ballworld.baselib.R;

public class CheckableTextViewCheckbox extends LinearLayout {
    private boolean checked = false;
    private TextView tvTitle, tvSubTitle;
    private ImageView imageView;

    public CheckableTextViewCheckbox(Context context) {
        this(context, null);
    }

    public CheckableTextViewCheckbox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableTextViewCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        // Inflating with attachToRoot true puts the layout's views inside this LinearLayout. The
        // returned root is this view, so the lookups find the children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_checkbox, this, true);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvSubTitle = rootView.findViewById(R.id.tvSubTitle);
        imageView = rootView.findViewById(R.id.ivImg);
    }

    /**
     * 判断是否选中
     */
    public boolean isChecked() {
        return checked;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }


    public void setSubTitle(String subTitle) {
        tvSubTitle.setText(subTitle);
    }

    /**
     * 改变状态
     */
    public void setChecked(boolean checked) {
        // The flag starts false and equal states return early, so the image stays as the layout
        // defines it until the first change to checked. The selected icon is loaded through
        // SkinCompatResources, but the normal icon is not.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        if (this.checked) {
            imageView.setImageDrawable(SkinCompatResources.getDrawable(getContext(),R.drawable.icon_checkbox_selected));
        } else {
            imageView.setImageResource(R.drawable.icon_checkbox_normal);
        }
    }


    /**
     * 切换选择状态
     */
    public void switchCheck() {
        setChecked(!this.checked);
    }
}
