package com.yb.ballworld.baselib.widget.countryCodePicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.yb.ballworld.baselib.data.UserAreaNo;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区（手机区号）选择弹窗：列出可选地区，点中一项即回调 OnCodePickedListener 并关闭。
 */
public class CountryCodePickerPopWin extends PopupWindow {

    private final List<UserAreaNo> areas = new ArrayList<>();

    private CountryCodePickerPopWin(Builder builder) {
        super(builder.context);
        areas.add(area("86", "中国"));
        areas.add(area("852", "中国香港"));
        areas.add(area("63", "菲律宾"));
        areas.add(area("855", "柬埔寨"));
        areas.add(area("60", "马来西亚"));

        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(builder.context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = new TextView(builder.context);
        cancel.setText(builder.textCancel);
        cancel.setTextColor(builder.colorCancel);
        cancel.setPadding(30, 20, 30, 20);
        cancel.setOnClickListener(v -> dismiss());
        bar.addView(cancel);
        root.addView(bar);

        List<String> names = new ArrayList<>();
        for (UserAreaNo a : areas) {
            names.add(a.getZhName() + "  +" + a.getStateCode());
        }
        ListView listView = new ListView(builder.context);
        listView.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (builder.listener != null) {
                builder.listener.OnCodePickedListener(areas.get(position));
            }
            dismiss();
        });
        root.addView(listView);

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static UserAreaNo area(String code, String name) {
        UserAreaNo area = new UserAreaNo();
        area.setStateCode(code);
        area.setZhName(name);
        return area;
    }

    public void showPopWin(View parent) {
        if (parent != null) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    public interface OnCodePickedListener {
        void OnCodePickedListener(UserAreaNo area);
    }

    public static class Builder {
        private final Context context;
        private final OnCodePickedListener listener;
        private int colorCancel = Color.GRAY;
        private int colorConfirm = Color.BLACK;
        private String textConfirm = "确定";
        private String textCancel = "取消";
        private boolean showDay;

        public Builder(Context context, OnCodePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder colorCancel(int color) {
            this.colorCancel = color;
            return this;
        }

        public Builder colorConfirm(int color) {
            this.colorConfirm = color;
            return this;
        }

        public Builder textConfirm(String text) {
            this.textConfirm = text;
            return this;
        }

        public Builder textCancel(String text) {
            this.textCancel = text;
            return this;
        }

        public Builder isShowDay(boolean showDay) {
            this.showDay = showDay;
            return this;
        }

        public CountryCodePickerPopWin build() {
            return new CountryCodePickerPopWin(this);
        }
    }
}
