/*
 * Builds a reusable title bar: the constructor chain reads the CommonTitleView XML attributes into
 * fields, inflates common_layout_title into this FrameLayout, and then applies each field to the
 * inflated views. Attributes left at their defaults leave the layout's own styling in place, so
 * only values the XML actually sets change the look. After construction, callers adjust the bar
 * through setters that return this, and attach click listeners to the left icon, right icon and
 * right text.
 */
package com.yb.ballworld.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.SubStringUtil;

/**
 * @describe 本项目自定义的标题View
 **/
public class CommonTitleView extends FrameLayout {

    private FrameLayout flCommonRoot;
    private TextView centerTextTv;
    private TextView rightTextTv;
    private ImageView leftIconIv;
    private ImageView rightIconIv;
    private String centerText;
    private int centerTextColor;
    private int centerTextSize;
    private String rightText;
    private int rightTextColor;
    private int rightTextSize;
    private int rightImgResId;
    private int leftImgResId;
    private int backgroundColor;
    private boolean showUnderline;
    // 是否完整标题，默认前10个字符
    private boolean fullCenterTitle;

    public CommonTitleView(@NonNull Context context) {
        this(context,null);
    }

    public CommonTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here with defStyleAttr 0, so init runs once per instance.
     */
    public CommonTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Attributes are read first and applied only after inflation, because the target views exist
     * only once common_layout_title is inflated; with attrs null every field keeps its Java
     * default (null, 0 or false), so showUnderline is false and the underline ends up hidden.
     */
    private void init(@Nullable AttributeSet attrs) {
        if(attrs!=null){
            // The TypedArray is recycled below, once all eleven attributes have been copied into
            // fields.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTitleView);
            this.centerText = typedArray.getString(R.styleable.CommonTitleView_ctvCenterText);
            this.centerTextSize = typedArray.getDimensionPixelSize(R.styleable.CommonTitleView_ctvCenterTextSize,0);
            // Defaults differ per attribute: sizes and the right text color default to 0, meaning
            // not set, the center color to 0xff555555, the underline to shown, the background to
            // opaque white and the full title to off.
            this.centerTextColor = typedArray.getColor(R.styleable.CommonTitleView_ctvCenterTextColor, 0xff555555);
            this.rightText = typedArray.getString(R.styleable.CommonTitleView_ctvRightText);
            this.rightTextColor = typedArray.getColor(R.styleable.CommonTitleView_ctvRightTextColor, 0);
            this.rightTextSize = typedArray.getDimensionPixelSize(R.styleable.CommonTitleView_ctvRightTextSize, 0);
            this.leftImgResId = typedArray.getResourceId(R.styleable.CommonTitleView_ctvLeftSrc, 0);
            this.rightImgResId = typedArray.getResourceId(R.styleable.CommonTitleView_ctvRightSrc, 0);
            this.showUnderline = typedArray.getBoolean(R.styleable.CommonTitleView_ctvShowUnderline, true);
            this.backgroundColor = typedArray.getColor(R.styleable.CommonTitleView_ctvBackgroundColor, 0xffffffff);
            this.fullCenterTitle = typedArray.getBoolean(R.styleable.CommonTitleView_ctvFullCenterTitle, false);
            typedArray.recycle();
        }

        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.common_layout_title, this, true);
        flCommonRoot = findViewById(R.id.fl_common_root);
        centerTextTv = findViewById(R.id.tv_common_title_center_title);
        rightTextTv = findViewById(R.id.tv_common_title_right);
        leftIconIv = findViewById(R.id.iv_common_title_left_back);
        rightIconIv = findViewById(R.id.iv_common_title_right);
        View view = findViewById(R.id.divider_common_title_underline);

        // Fake bold is set on the paint, so the title draws bold without needing a bold typeface.
        centerTextTv.getPaint().setFakeBoldText(true);
        // Opaque white doubles as not set: when the attribute is absent or is white, the layout's
        // own background on fl_common_root stays.
        if (backgroundColor != 0xffffffff) {
            flCommonRoot.setBackgroundColor(backgroundColor);
        }

        // Unless fullCenterTitle is true, the title goes through SubStringUtil.subStringWithEnd
        // with a limit of 10, the same as setCenterTitle; an empty or missing title leaves the
        // layout's text.
        if (!TextUtils.isEmpty(centerText)) {
            centerTextTv.setText(fullCenterTitle ? centerText : SubStringUtil.subStringWithEnd(centerText,10));
        }
        centerTextTv.setTextColor(centerTextColor);
        // getDimensionPixelSize returned pixels, so the size is applied in COMPLEX_UNIT_PX; 0
        // means the attribute was absent and the layout's size is kept.
        if (centerTextSize > 0) {
            centerTextTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize);
        }

        if (!TextUtils.isEmpty(rightText)) {
            rightTextTv.setText(rightText);
        }
        // A color of 0 is read as unset, so a fully transparent right text color cannot be chosen
        // through XML.
        if (rightTextColor != 0) {
            rightTextTv.setTextColor(rightTextColor);
        }
        if (rightTextSize > 0) {
            rightTextTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }

        // A resource id of 0 means no src attribute was given, leaving whatever image the layout
        // declares.
        if (leftImgResId > 0) {
            leftIconIv.setImageResource(leftImgResId);
        }
        if (rightImgResId > 0) {
            rightIconIv.setImageResource(rightImgResId);
        }
        // INVISIBLE rather than GONE keeps the divider's space, so the bar's height is the same
        // with or without the underline.
        if(!showUnderline){
            view.setVisibility(INVISIBLE);
        }
    }

    /**
     * 设置左Img点击监听
     * @param onClickListener 监听
     * @return CommonTitleView
     */
    public CommonTitleView setOnLeftImgClickListener(OnClickListener onClickListener) {
        // Each setter checks its view for null and returns this, so calls can be chained, for
        // example setCenterTitle(title).setOnLeftImgClickListener(listener).
        if (leftIconIv != null) {
            leftIconIv.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置右Img点击监听
     * @param onClickListener 监听
     * @return CommonTitleView
     */
    public CommonTitleView setOnRightImgClickListener(OnClickListener onClickListener) {
        if (rightIconIv != null) {
            rightIconIv.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置右Text点击监听
     * @param onClickListener 监听
     * @return CommonTitleView
     */
    public CommonTitleView setOnRightTextClickListener(OnClickListener onClickListener) {
        if (rightTextTv != null) {
            rightTextTv.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置中间标题文字
     * @param centerTitle 中间标题文字
     * @return CommonTitleView
     */
    public CommonTitleView setCenterTitle(String centerTitle) {
        // Uses the same 10-character limit as the XML title, picked by the fullCenterTitle flag
        // read at construction.
        if (centerTextTv != null) {
            centerTextTv.setText(fullCenterTitle ? centerTitle: SubStringUtil.subStringWithEnd(centerTitle,10));
        }
        return this;
    }

    /**
     * 设置右边文字
     * @param rightTitle 内容
     * @return CommonTitleView
     */
    public CommonTitleView setRightTitle(String rightTitle) {
        if (rightTextTv != null) {
            rightTextTv.setText(rightTitle);
        }
        return this;
    }

    /**
     * 设置右图标
     */
    public CommonTitleView setRightIcon(int icon) {
        if (rightIconIv != null) {
            rightIconIv.setImageResource(icon);
        }
        return this;
    }

    /**
     * 设置title背景颜色
     * @param color 颜色
     */
    public CommonTitleView setBackGround(int color) {
        if (flCommonRoot != null) {
            flCommonRoot.setBackgroundColor(color);
        }
        return this;
    }

    /**
     * 获取右边文字View
     */
    public TextView getRightTextTv() {
        // Hands out the right TextView itself for changes the setters do not cover, such as
        // visibility or style.
        return rightTextTv;
    }

    /**
     * 设置左图标隐藏
     */
    public CommonTitleView hideLeftIcon() {
        if (leftIconIv != null) {
            // INVISIBLE keeps the icon's space in the layout instead of removing it.
            leftIconIv.setVisibility(INVISIBLE);
        }
        return this;
    }
}
