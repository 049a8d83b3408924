/*
 * A two-option filter bar whose options act as mutually exclusive toggles that may both be off. A
 * click flips the tapped option, clears the other one, and then passes the combined result code
 * from getCurrentSelect to the optional listener. Selection lives only in the views' selected
 * flags, so getCurrentSelect reads those flags back instead of keeping its own field.
 */
package com.yb.ballworld.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.R;
import com.yb.ballworld.common.utils.DefaultV;

public class MatchLibFilterView extends FrameLayout {

    private ViewGroup item1;
    private ViewGroup item2;
    private OnSelectedChangeListener selectedChangeListener;


    public MatchLibFilterView(@NonNull Context context) {
        super(context);
        init();
    }

    public MatchLibFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MatchLibFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The inflated layout must contain children with ids item1 and item2, each holding tv and
        // iv children; otherwise the lookups, casts and setSelected calls below fail.
        LayoutInflater.from(getContext()).inflate(R.layout.item_match_lib_filter_group, this, true);
        item1 = findViewById(R.id.item1);
        item2 = findViewById(R.id.item2);

        item1.setOnClickListener(listener);
        item2.setOnClickListener(listener);
    }

    private View.OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {


            // The tapped option is toggled rather than forced on, so a second tap on the selected
            // option returns to the state where neither is chosen (code 1).
            setSelectStatus((ViewGroup) v, !v.isSelected());

            if (v == item1) {
                setSelectStatus(item2, false);
            } else if (v == item2) {
                setSelectStatus(item1, false);
            }

            // The listener fires on every click, even when the resulting code is the same as
            // before.
            if (selectedChangeListener != null){
                selectedChangeListener.onChange(getCurrentSelect());
            }

        }
    };

    /**
     * Selection is applied to the group and to its tv and iv children, so state-based drawables on
     * all three update together.
     */
    private void setSelectStatus(ViewGroup viewGroup, boolean selected) {
        if (viewGroup != null) {
            viewGroup.setSelected(selected);
            viewGroup.findViewById(R.id.tv).setSelected(selected);
            viewGroup.findViewById(R.id.iv).setSelected(selected);
        }
    }

    public void setText(String s1, String s2) {
        // Only the labels change here; selection is left as it is, and each text first passes
        // through DefaultV.stringV.
        setText(item1, DefaultV.stringV(s1));
        setText(item2, DefaultV.stringV(s2));
    }

    private void setText(ViewGroup group, String s) {
        if (group != null) {
            ((TextView) group.findViewById(R.id.tv)).setText(s);
        }
    }

    /**
     * 获取当前选中的项目，返回值1，代表默认项，返回值2，代表点击的item1，返回值3，代表点击的item2
     *
     * @return
     */
    public int getCurrentSelect() {

        if (item1.isSelected()) {
            return 2;
        } else if (item2.isSelected()) {
            return 3;
        } else {
            return 1;
        }
    }

    public void setSelectedChangeListener(OnSelectedChangeListener listener) {
        this.selectedChangeListener = listener;
    }

    public interface OnSelectedChangeListener {
        void onChange(int currentStatus);
    }
}
