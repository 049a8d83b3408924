// Stand-in for the CalendarView library (com.haibin:calendarview, not served): a month of day rows
// with a selected day, an allowed range, previous/next month and the library's listeners.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CalendarView extends LinearLayout {
    private int curYear;
    private int curMonth;
    private Calendar selected;
    private Calendar min;
    private Calendar max;
    private int selectedThemeColor = 0xFFFF6B00;
    private int selectedTextColor = 0xFFFFFFFF;
    private OnMonthChangeListener monthChangeListener;
    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        buildMonth();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        this.interceptListener = listener;
    }

    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        this.selectedThemeColor = selectedThemeColor;
        this.selectedTextColor = selectedTextColor;
        buildMonth();
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        min = Calendar.of(minYear, minYearMonth, minYearDay);
        max = Calendar.of(maxYear, maxYearMonth, maxYearDay);
        if (selected != null && !inRange(selected)) {
            selected = null;
        }
        buildMonth();
    }

    public void scrollToCurrent() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar today = Calendar.of(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        showMonth(today.getYear(), today.getMonth());
        if (inRange(today) && !isIntercepted(today)) {
            selected = today;
            buildMonth();
            if (selectListener != null) {
                selectListener.onCalendarSelect(today, false);
            }
        }
    }

    public void scrollToPre(boolean smoothScroll) {
        int year = curMonth == 1 ? curYear - 1 : curYear;
        int month = curMonth == 1 ? 12 : curMonth - 1;
        if (min == null || year * 100 + month >= min.getYear() * 100 + min.getMonth()) {
            showMonth(year, month);
        }
    }

    public void scrollToNext(boolean smoothScroll) {
        int year = curMonth == 12 ? curYear + 1 : curYear;
        int month = curMonth == 12 ? 1 : curMonth + 1;
        if (max == null || year * 100 + month <= max.getYear() * 100 + max.getMonth()) {
            showMonth(year, month);
        }
    }

    private void showMonth(int year, int month) {
        boolean changed = year != curYear || month != curMonth;
        curYear = year;
        curMonth = month;
        buildMonth();
        if (monthChangeListener != null && (changed || getChildCount() > 0)) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    void onDayClick(Calendar calendar) {
        if (!inRange(calendar)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        if (isIntercepted(calendar)) {
            interceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        selected = calendar;
        buildMonth();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, true);
        }
    }

    private boolean isIntercepted(Calendar calendar) {
        return interceptListener != null && interceptListener.onCalendarIntercept(calendar);
    }

    private boolean inRange(Calendar calendar) {
        return (min == null || calendar.compareTo(min) >= 0) && (max == null || calendar.compareTo(max) <= 0);
    }

    private void buildMonth() {
        removeAllViews();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(curYear, curMonth - 1, 1);
        int firstWeek = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        List<Calendar> row = new ArrayList<>();
        for (int i = 0; i < firstWeek; i++) {
            row.add(null);
        }
        for (int d = 1; d <= days; d++) {
            row.add(Calendar.of(curYear, curMonth, d));
            if (row.size() == 7) {
                addRow(row);
                row = new ArrayList<>();
            }
        }
        if (!row.isEmpty()) {
            while (row.size() < 7) {
                row.add(null);
            }
            addRow(row);
        }
    }

    private void addRow(List<Calendar> items) {
        DefaultWeekView view = new DefaultWeekView(getContext());
        view.mSelectedPaint.setColor(selectedThemeColor);
        view.mSelectTextPaint.setColor(selectedTextColor);
        view.setup(items, this);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (40 * getResources().getDisplayMetrics().density)));
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    /** The row drawn when no week view class is given: a filled circle behind the selected day. */
    static final class DefaultWeekView extends WeekView {

        DefaultWeekView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 5f * 2, mSelectedPaint);
            return false;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 5f * 2, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            Paint paint = isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint;
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine, paint);
        }
    }
}
