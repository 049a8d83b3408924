package com.yb.ballworld.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The bar above a score list: a hint of the filter in force ("已筛选: 英超 共12场") or, on the date
 * pages, the date picked.
 */
public class FilterHeaderView extends LinearLayout {
    private final TextView hintView;
    private final TextView dateView;
    private final HorizontalScrollView dateScroll;
    private final LinearLayout dateRow;
    private final List<DateItem> dates = new ArrayList<>();
    private OnDateItemClickListener onDateItemClickListener;

    /** A day of the date row. */
    public static class DateItem {
        private final Date date;

        public DateItem(Date date) {
            this.date = date;
        }

        public Date getDate() {
            return date;
        }

        /** "MM-dd" of the day. */
        public String getLabel() {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        }

        /** "yyyy-MM-dd" of the day. */
        public String getDay() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        }
    }

    /** A day tapped in the date row. */
    public interface OnDateItemClickListener {
        void onDateItemClick(DateItem data, int position);
    }

    public FilterHeaderView(Context context) {
        this(context, null);
    }

    public FilterHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(0, 12, 0, 12);
        dateView = new TextView(context);
        dateView.setGravity(Gravity.CENTER);
        dateView.setPadding(0, 12, 0, 12);
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(dateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dateView.setVisibility(GONE);
        dateScroll = new HorizontalScrollView(context);
        dateRow = new LinearLayout(context);
        dateRow.setOrientation(HORIZONTAL);
        dateScroll.addView(dateRow);
        addView(dateScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        dateScroll.setVisibility(GONE);
    }

    /** Shows the days (the one equal to currentDate, "yyyy-MM-dd", selected) in the date row. */
    public void showDateList(List<DateItem> list, String currentDate) {
        dates.clear();
        if (list != null) {
            dates.addAll(list);
        }
        dateRow.removeAllViews();
        for (int i = 0; i < dates.size(); i++) {
            DateItem item = dates.get(i);
            TextView day = new TextView(getContext());
            day.setText(item.getLabel());
            day.setPadding(24, 12, 24, 12);
            day.setSelected(item.getDay().equals(currentDate));
            final int position = i;
            day.setOnClickListener(v -> {
                for (int k = 0; k < dateRow.getChildCount(); k++) {
                    dateRow.getChildAt(k).setSelected(k == position);
                }
                if (onDateItemClickListener != null) {
                    onDateItemClickListener.onDateItemClick(item, position);
                }
            });
            dateRow.addView(day);
        }
        hintView.setVisibility(GONE);
        dateScroll.setVisibility(VISIBLE);
        dateView.setText("选择日期");
        dateView.setVisibility(VISIBLE);
    }

    public void setOnDateItemClickListener(OnDateItemClickListener listener) {
        this.onDateItemClickListener = listener;
    }

    /** The date line opens the date picker. */
    public void setSelectDateListener(OnClickListener listener) {
        dateView.setOnClickListener(listener);
    }

    /** Shows the filter hint line (and not the date line). */
    public void showFilterHintView() {
        hintView.setVisibility(VISIBLE);
        dateView.setVisibility(GONE);
    }

    /** Shows the date line (and not the filter hint). */
    public void showDateListView() {
        hintView.setVisibility(GONE);
        dateView.setVisibility(VISIBLE);
    }

    public void setFilterHint(CharSequence hint) {
        hintView.setText(hint);
    }

    public CharSequence getFilterHint() {
        return hintView.getText();
    }

    public void setDateText(CharSequence date) {
        dateView.setText(date);
    }
}
