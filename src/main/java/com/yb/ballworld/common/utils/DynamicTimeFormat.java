package com.yb.ballworld.common.utils;

import androidx.annotation.NonNull;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 刷新头的“上次更新”时间格式
 * <p>
 * The date is written as "HH:mm" when it is today, "昨天 HH:mm" for yesterday, "M-d HH:mm" in
 * this year and "yyyy-M-d HH:mm" before that, then put into the %s of the given template:
 * new DynamicTimeFormat("更新于 %s") gives "更新于 09:30".
 */
public class DynamicTimeFormat extends SimpleDateFormat {

    private static final Locale LOCALE = Locale.CHINA;

    private final String mFormat;

    public DynamicTimeFormat() {
        this("%s");
    }

    /**
     * @param format 模板，%s 处替换为时间
     */
    public DynamicTimeFormat(String format) {
        super("yyyy-M-d HH:mm", LOCALE);
        this.mFormat = format == null || !format.contains("%s") ? "%s" : format;
    }

    @Override
    public StringBuffer format(@NonNull Date date, @NonNull StringBuffer toAppendTo, @NonNull FieldPosition pos) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);

        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);

        String pattern;
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "昨天 HH:mm";
        } else if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy-M-d HH:mm";
        } else {
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                pattern = "HH:mm";
            } else if (days == 1) {
                pattern = "昨天 HH:mm";
            } else {
                pattern = "M-d HH:mm";
            }
        }
        String time = new SimpleDateFormat(pattern, LOCALE).format(date);
        toAppendTo.append(String.format(LOCALE, mFormat, time));
        return toAppendTo;
    }
}
