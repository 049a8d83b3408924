/*
 * Shows a centered popup with a one-month calendar that the user pages with two arrow icons, picks
 * a day on, and then confirms or cancels. onViewCreated binds the views, applies skinned resources
 * and wires the library listeners. Month changes update the header and the tracked shown month,
 * selections store and display the picked date, and the intercept rule rejects days outside the
 * range. setRange turns two millisecond timestamps into that range and must run after the view
 * exists, since it uses calendarView and the arrow views. Confirm hands the stored date to the
 * registered listener before dismissing.
 */
package com.yb.ballworld.common.widget.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.skin.support.content.res.SkinCompatResources;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.yb.ballworld.baselib.R;
import com.yb.ballworld.baselib.utils.AppUtils;
import com.yb.ballworld.common.utils.TimeUtil;
import com.yb.ballworld.common.widget.xpopup.core.CenterPopupView;
import com.yb.ballworld.common.widget.xpopup.util.XPopupUtils;

import java.util.Date;

public class CalendarDialog extends CenterPopupView implements View.OnClickListener {
    private CalendarView calendarView;
    private ImageView iv_left,iv_right;
    private TextView tv_year_month,tv_current,tv_cancel,tv_confirm;
    /**
     * Last date reported by onCalendarSelect, with month 1-based and week as the library's weekday
     * number; all stay 0 until a selection arrives, and confirm sends them as they are.
     */
    private int year,month,day,week;
    private OnDateSelectListener onDateSelectListener;
    /**
     * Lower bound set by setRange, with months 1-based; it stays 0 until setRange runs.
     */
    private int minYear,minYearMonth,minYearDay;

    public CalendarDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group) {
        return inflater.inflate(R.layout.dialog_calendar, group, false);
    }
    /**
     * Upper bound filled by setRange, mirroring the lower bound above.
     */
    private int maxYear,maxYearMonth,maxYearDay;
    /**
     * Month currently on screen, compared with the bounds in setArrowIcon to choose each arrow's
     * icon.
     */
    private int showYear,showMonth;

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        calendarView = view.findViewById(R.id.calendarView);
        iv_left = view.findViewById(R.id.iv_left);
        iv_right = view.findViewById(R.id.iv_right);
        tv_year_month = view.findViewById(R.id.tv_year_month);
        tv_current = view.findViewById(R.id.tv_current);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        setSkin();
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        // Fires when paging lands on a new month; storing it here lets setArrowIcon tell whether a
        // boundary month is showing.
        calendarView.setOnMonthChangeListener((v, v1) -> {
            tv_year_month.setText(v+"年"+v1+"月");
            showYear = v;
            showMonth = v1;
            setArrowIcon();
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
                // Only the arrow icons are refreshed here; no date is stored for an out-of-range
                // day, so the selected fields keep their previous values.
                setArrowIcon();
            }
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                day = calendar.getDay();
                month = calendar.getMonth();
                year = calendar.getYear();
                week = calendar.getWeek();
                tv_current.setText(year+"年"+month+"月"+day+"日  "+TimeUtil.getWeekStrByNum(week));
            }
        });
        // Only days inside the minimum and maximum months are tested. For example, with
        // minYearMonth 3 and minYearDay 10, day 9 of that month returns true and day 10 returns
        // false; the max side rejects days after maxYearDay in the same way.
        calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                int day = calendar.getDay();
                int month = calendar.getMonth();
                int year = calendar.getYear();
                if (year==minYear && month==minYearMonth && day<minYearDay) {
                    return true;
                }
                return year == maxYear && month == maxYearMonth && day > maxYearDay;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });
        // Starts on today's month and seeds showYear and showMonth from it, so the arrows are
        // correct before any month-change callback arrives.
        calendarView.scrollToCurrent();
        showYear = calendarView.getCurYear();
        showMonth = calendarView.getCurMonth();
        setArrowIcon();
    }

    /**
     * Drawables and colors come through SkinCompatResources so they follow the active skin, except
     * the last setSelectedColor argument, which is a fixed color resource.
     */
    private void setSkin() {
        tv_current.setBackground(SkinCompatResources.getDrawable(getContext(),R.drawable.bg_date_dialog_top));
        setArrowIcon();
        tv_cancel.setBackground(SkinCompatResources.getDrawable(getContext(),R.drawable.bg_date_dialog_cancle));
        tv_cancel.setTextColor(SkinCompatResources.getColor(getContext(),R.color.color_skin_dialog_txt));
        tv_confirm.setBackground(SkinCompatResources.getDrawable(getContext(),R.drawable.bg_date_dialog_confirm));
        calendarView.setSelectedColor(
                SkinCompatResources.getColor(getContext(),R.color.color_skin_dialog_selected_theme_txt),
                SkinCompatResources.getColor(getContext(),R.color.color_skin_dialog_selected_txt),
                AppUtils.getColor(R.color.color_999999));
    }

    private void setArrowIcon() {
        // Compares the displayed year and month. A boundary month gets the
        // plain icon and any other month gets the skinned icon. This also runs from setSkin before
        // any month is shown, while the displayed year and month are still 0.
        if(showYear==minYear && showMonth==minYearMonth){
            iv_left.setImageResource(R.drawable.icon_date_left_arrow);
        }else{
            iv_left.setImageDrawable(SkinCompatResources.getDrawable(getContext(),R.drawable.icon_date_left_arrow_h));
        }
        if(showYear==maxYear && showMonth==maxYearMonth){
            iv_right.setImageResource(R.drawable.icon_date_right_arrow);
        }else{
            iv_right.setImageDrawable(SkinCompatResources.getDrawable(getContext(),R.drawable.icon_date_right_arrow_h));
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel closes without notifying anyone; confirm reports the last selected date to the
        // optional listener and then closes.
        if(v.getId()==R.id.tv_cancel){
            dismiss();
        }else if(v.getId()==R.id.tv_confirm){
            if(onDateSelectListener!=null){
                onDateSelectListener.onSelect(year,month,day,week);
            }
            dismiss();
        }else if(v.getId()==R.id.iv_left){
            // The arrows only page the calendar; the header text and arrow icons then update
            // through the month-change listener.
            calendarView.scrollToPre(true);
        }else if(v.getId()==R.id.iv_right){
            calendarView.scrollToNext(true);
        }
    }

    /**
     * Both arguments are epoch milliseconds read through the default java.util.Calendar and time
     * zone. Call this only after onViewCreated, because it dereferences calendarView and, through
     * setArrowIcon, the arrow views.
     */
    public void setRange(long minDate,long maxDate){
        java.util.Calendar minCalendar = java.util.Calendar.getInstance();
        minCalendar.setTime(new Date(minDate));
        minYear = minCalendar.get(java.util.Calendar.YEAR);
        // java.util.Calendar counts months from 0, so a March date yields 2 and is stored as 3,
        // matching the 1-based months used by the listeners and by calendarView.setRange.
        minYearMonth = minCalendar.get(java.util.Calendar.MONTH) + 1;
        minYearDay = minCalendar.get(java.util.Calendar.DAY_OF_MONTH);
        java.util.Calendar maxCalendar = java.util.Calendar.getInstance();
        maxCalendar.setTime(new Date(maxDate));
        maxYear = maxCalendar.get(java.util.Calendar.YEAR);
        maxYearMonth = maxCalendar.get(java.util.Calendar.MONTH) + 1;
        maxYearDay = maxCalendar.get(java.util.Calendar.DAY_OF_MONTH);
        calendarView.setRange(minYear,minYearMonth,minYearDay,maxYear,maxYearMonth,maxYearDay);
        setArrowIcon();

    }
    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }
    //自定义日期选择监听接口
    public interface OnDateSelectListener {
        void onSelect(int year,int month,int day,int week);
    }
    @Override
    protected int getMaxWidth() {
        // Caps the popup width at the window width minus the dp_64 dimension, leaving a margin on
        // the sides.
        return XPopupUtils.getWindowWidth(getContext()) - AppUtils.getDimensionPixelOffset(R.dimen.dp_64);
    }

}
