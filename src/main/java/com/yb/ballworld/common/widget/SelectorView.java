/*
 * Acts as a toggle chip. It inflates a layout with a container and a label, reads colors, text and
 * text size from XML, and flips its own selected flag on each click. alterView paints the label
 * color and the container background from that flag. onClick toggles the flag and then notifies
 * the listener, while setSelected sets the flag and repaints without notifying. isSelected returns
 * this private flag rather than the View's own state.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.DisplayUtil;

public class SelectorView extends RelativeLayout implements View.OnClickListener {

    /**
     * Holds the selected state separately from View's own; the setSelected override never calls
     * super, so the View's selected and drawable state are not changed here.
     */
    private boolean isSelected = false;
    private Context mContext;
    private LinearLayout ivSelect;
    private TextView tvSelect;
    private OnSelectedListener listener;
    private int selectedDrawable;
    private int unSelectedDrawable;
    private int selectColor;
    private int unSelectColor;
    private float textSize;

    public SelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(attrs, defStyleAttr);
    }


    public SelectorView(Context context) {
        this(context, null);
    }

    public SelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(mContext).inflate(R.layout.view_selector_layout, this);
        ivSelect = findViewById(R.id.iv_select_tab);
        tvSelect = findViewById(R.id.tv_select_tab);
        try {
            TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.SelectorView, defStyleAttr, 0);
            // The fallbacks are ARGB colors used when the attributes are missing.
            selectColor = ta.getColor(R.styleable.SelectorView_selectedColor, 0xFF02B5FF);
            unSelectColor = ta.getColor(R.styleable.SelectorView_unselectedColor, 0xFFD9D9D9);
            setTabText(ta.getString(R.styleable.SelectorView_sv_text));
            // The 12sp fallback is converted to pixels, matching getDimension's pixel result, so
            // setTabTextSize sets the size in pixels.
            textSize = ta.getDimension(R.styleable.SelectorView_sv_textSize, DisplayUtil.sp2px(12.0F));
            setTabTextSize(textSize);
            isSelected = ta.getBoolean(R.styleable.SelectorView_isSelected, false);
            // Both backgrounds are fixed resources, not attributes. They must be assigned before
            // alterView runs, or it would pass resource 0 to setBackgroundResource.
            selectedDrawable =  R.drawable.common_corner_e3ac72_12;
            unSelectedDrawable = R.drawable.common_corner_d9d9d9_12;
            alterView(isSelected);
            //一定要调用回收对象
            ta.recycle();
            requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so clicks still toggle even if reading the attributes fails.
        setOnClickListener(this);
    }

    private void setTabTextSize(float size) {
        if (tvSelect != null) {
            tvSelect.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setTabText(String text) {
        if (tvSelect != null) {
            // A missing attribute yields null, which is shown as empty text.
            if (text == null) {
                text = "";
            }
            tvSelect.setText(text);
        }
    }

    public void addSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped before repainting, so the listener receives the new state, for
        // example true after the first click on an unselected view.
        isSelected = !isSelected;
        alterView(isSelected);
        if (listener != null) {
            listener.onSelected(isSelected);
        }
    }

    private void alterView(boolean isSelect) {
        if (isSelect) {
            tvSelect.setTextColor(selectColor);
            ivSelect.setBackgroundResource(selectedDrawable);
        } else {
            tvSelect.setTextColor(unSelectColor);
            ivSelect.setBackgroundResource(unSelectedDrawable);
        }
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        // Repaints without calling the listener, so code can set the state without triggering its
        // own callback.
        isSelected = selected;
        alterView(isSelected);
    }

    public interface OnSelectedListener {
        void onSelected(boolean isSelected);
    }
}
