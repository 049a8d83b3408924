/*
 * Shows a circle's logo next to its name: every constructor funnels into the three-argument one,
 * which inflates view_circle_tag directly into this LinearLayout and caches the two child views,
 * so setData can be called any time after construction.
 */
package com.yb.ballworld.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.ImgLoadUtil;

public class CircleTag extends LinearLayout {

    private ImageView ivCircleLogo;
    private TextView tvCircleName;

    public CircleTag(Context context) {
        this(context, null);
    }

    public CircleTag(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_circle_tag, this);
        ivCircleLogo = findViewById(R.id.ivCircleLogo);
        tvCircleName = findViewById(R.id.tvCircleName);

    }

    /**
     * Sets the name text and hands the logo URL to ImgLoadUtil to load into the cached image view;
     * relies on initView having found both views.
     */
    public void setData(String name,String logo){
        tvCircleName.setText(name);
        ImgLoadUtil.loadWrapTeamLogo(getContext(),logo,ivCircleLogo);
    }


}
