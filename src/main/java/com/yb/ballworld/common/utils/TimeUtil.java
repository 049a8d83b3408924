/*
 * A set of static date and time helpers. They turn pattern text, Date values and epoch timestamps
 * into each other, shift dates by Calendar fields, and count day, hour and minute gaps from
 * calendar fields. They also build Chinese relative-time, weekday, duration and zodiac labels.
 * Most methods create a SimpleDateFormat per call, catch failures and fall back to null, "", 0, -1
 * or the input text. Shared state is limited to the public, non-final pattern fields and two
 * thread-local formatters. The relative-time helpers chain getOffectDay, getOffectHour and
 * getOffectMinutes, each level reusing the one below.
 */
package com.yb.ballworld.common.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yb.ballworld.baselib.utils.DateUtil;
import com.yb.ballworld.baselib.utils.StringParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Holds no instance state; every field is static, and getDateByOffset is the only method that
 * needs an instance.
 */
public class TimeUtil {

    /**
     * The product is computed in int arithmetic: 24 * 3600 * 1000 = 86,400,000, which fits below
     * the int limit before widening to long. getFriendTimeOffer divides by these three constants
     * to pick the largest whole unit.
     */
    public static final long ONE_DAY_MILLISECONDS = 24 * 3600 * 1000;
    public static final long ONE_HOUR_MILLISECONDS = 3600 * 1000;
    public static final long ONE_MIN_MILLISECONDS = 60*1000;


    public static final String TIME_FORMAT_YMD  = "yyyy-MM-dd";

    public static final String TIME_FORMAT_MM  = "mm:ss";
    public static final String TIME_FORMAT_HM  = "HH:mm";
    public static final String TIME_FORMAT_YMDHM = "yyyy-MM-dd HH:mm";
    public static final String TIME_FORMAT_M_D   = "MM-dd";
    public static final String TIME_FORMAT_DEFAULT = "yyyy-MM-dd HH:mm:ss";


    /**
     * These pattern fields are public and not final, so reassigning one changes every method that
     * reads it. getCurrentDay, getNextDay and getNextHour read dateFormat, and getChatTimeForShow
     * reads the two Chinese hour-minute patterns.
     */
    public static String dateFormat = "yyyy-MM-dd HH:mm";
    public static String dateFormatHM = "HH:mm";
    public static String dateFormatAHM = "aHH:mm";
    public static String dateFormatMDHM = "MM-dd HH:mm";
    public static String dateFormatMDHMofChinese = "MM月dd日HH时mm分";
    public static String dateFormatHMofChinese = "HH时mm分";
    public static String dateFormatM_D = "MM-dd";
    public static String dateFormatHMS = "HH:mm:ss";

    public static String dateFormatM = "MM月";
    public static String dateFormatM2 = "MM";
    public static String dateFormatD = "dd";
    public static String dateFormatMofChinese = "MM月";
    public static String dateFormatYMDofChinese = "yyyy年MM月dd日";

    public static String dateFormatMD = "MM/dd";
    public static String dateFormatMDofChinese = "MM月dd日";
    public static String dateFormatYM = "yyyy-MM";
    public static String dateFormatYMD = "yyyy-MM-dd";
    public static String dateFormatYMDE = "yyyy/MM/dd E";
    public static String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static String dateFormatYMDHMofChinese = "yyyy年MM月dd日 HH:mm";
    public static String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static String dateFormatYMD2 = "yyyy/MM/dd";
    public static String dateFormatYMDHMss = "yyyy-MM-dd HH:mm:ss";
    public static String dateFormatYMDHMS_f = "yyyyMMddHHmmss";

    /**
     * 获取当前时间的格式化文本
     *
     * @param timeFormat 例如：yyyy-MM-dd HH:mm
     * @return @NonNull
     */
    @NonNull
    public static String getCurrentTime(String timeFormat) {
        // An empty or null pattern yields "" instead of reaching the SimpleDateFormat constructor;
        // the formatter uses the default locale and time zone.
        if (TextUtils.isEmpty(timeFormat)) return "";
        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        return format.format(new Date());
    }

    /**
     * 获取偏移若干天后的格式化文本
     *
     * @param timeFormat 例如：yyyy-MM-dd HH:mm
     * @param days       偏移天数
     * @return @NonNull
     */
    @NonNull
    public static String getNextCurrentTime(String timeFormat, int days) {
        if (TextUtils.isEmpty(timeFormat)) return "";
        SimpleDateFormat format = new SimpleDateFormat(timeFormat);
        Calendar calendar = Calendar.getInstance();
        // Adding to DAY_OF_MONTH carries into the month and year, so 5 days after day 29 of a
        // 30-day month lands on day 4 of the next month. Negative days go backwards.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /**
     * @param format 转换格式
     * @param time   秒
     * @return
     */
    public static String formatData(String format, long time) {
        // The input is in seconds and is multiplied by 1000 before the Date is built, so 90
        // becomes 90,000 ms. Zero is treated as absent and yields "".
        if (time == 0) return "";
        SimpleDateFormat formatDate = new SimpleDateFormat(format);
        return formatDate.format(new Date(time * 1000));
    }


    /**
     * 时间戳转格式化文本
     *
     * @param time   时间戳（毫秒）
     * @param format 例如：yyyy-MM-dd HH:mm
     * @return
     */
    @NonNull
    public static String timestampToStr(long time, String format) {
        // Unlike formatData, the time here is already in milliseconds. Only the pattern is
        // checked, so a time of 0 formats as the epoch in the local zone.
        if (TextUtils.isEmpty(format)) return "";
        return new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * 格式：   yyyy-MM-dd HH:mm:ss
     * @param time
     * @return long
     */
    public static long strToTimestamp(String time) {
        // Parses with yyyy-MM-dd HH:mm:ss. An empty or unparseable string gives a null Date, which
        // dateToTimestamp turns into 0.
        return dateToTimestamp(strToDate(time, TIME_FORMAT_DEFAULT));

    }

    /**
     * @param date
     * @return long
     */
    public static long dateToTimestamp(Date date){
        // A null date maps to 0, so 0 doubles as the failure value for strToTimestamp. Otherwise
        // the result is the millisecond value of a Calendar set to the same instant.
        if (date == null)
            return 0;

        Calendar calendar = Calendar.getInstance();
        long time = 0;
        try{
            calendar.setTime(date);
            time = calendar.getTimeInMillis();
        }catch (Exception e){
            e.printStackTrace();
        }

        return time;
    }



    /**
     * Returns only the seconds field (0–59) of the local clock time, through the deprecated
     * Date.getSeconds, not a total: 125,000 ms gives 5. A null Long throws on unboxing.
     */
    public static int convertToSecond(Long timeMillis) {
        Date date = new Date();
        date.setTime(timeMillis);
        return date.getSeconds();
    }

    /**
     * 对时间进行格式化
     *
     * @param oriDate 原时间字符串
     * @param format  原时间字符串格式
     * @return Date
     */
    public static Date getDateByFormat(String oriDate, String format) {
        // Returns null when the text does not match the pattern. getFirstTimeOfDay and
        // getLastTimeOfDay call getTime on this result inside a try, so a null there is caught and
        // becomes -1.
        Date resultDate = null;
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            resultDate = formatter.parse(oriDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 在日期上增加偏移量
     * @param date 原日期
     * @param field 选择属性 : Calendar.DATE、Calendar.HOUR_OF_DAY ...
     * @param offset
     * @return Date
     */
    public Date getDateByOffset(Date date, int field, int offset) {
        // Because it is an instance method, a TimeUtil object is needed to call it. Any exception
        // while setting or adding is printed, and the calendar's value is still returned; that
        // value is the present time if setTime itself failed.
        Calendar c = new GregorianCalendar();
        try {
            c.setTime(date);
            c.add(field, offset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c.getTime();
    }

    /**
     * 在日期上增加偏移量
     * @param beforeDateStr 原日期
     * @param field 选择属性 : Calendar.DATE、Calendar.HOUR_OF_DAY ...
     * @param offset
     * @return String
     */
    public static String getStringByOffset(String beforeDateStr, String format, int field, int offset) {
        // One pattern both parses the input and formats the shifted result, so precision missing
        // from the pattern stays missing. A parse failure returns null.
        String resultDate = null;
        try {
            Calendar c = new GregorianCalendar();
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            c.setTime(formatter.parse(beforeDateStr));
            c.add(field, offset);
            resultDate = formatter.format(c.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 在日期上增加偏移量
     * @param beforeDate 原日期
     * @param field 选择属性 : Calendar.DATE、Calendar.HOUR_OF_DAY ...
     * @param offset
     * @return String
     */
    public static String getStringByOffset(Date beforeDate, String format, int field, int offset) {
        // Any exception, including one from a null date, is printed and yields null.
        String resultDate = null;
        try {
            Calendar c = new GregorianCalendar();
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            c.setTime(beforeDate);
            c.add(field, offset);
            resultDate = formatter.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 格式化日期为 MM-dd HH:mm，解析失败时返回原文本
     *
     * @param dateTime
     * @return
     */
    public static String formatDate(String dateTime) {
        try {
            // Input must start with yyyy-MM-dd HH:mm:ss. The output keeps only month, day, hour
            // and minute, and text that fails to parse comes back unchanged.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = formatter.parse(dateTime);

            SimpleDateFormat formatter2 = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
            return formatter2.format(date);
        } catch (ParseException e) {
            return dateTime;
        }
    }

    /**
     * 根據日期時間返回特定時間格式
     * @param date 日期時間
     * @param format 格式化
     * @return String
     */
    public static String getStringByFormat(Date date, String format) {
        String resultDate = null;
        // The formatter is built outside the try, so an invalid pattern throws to the caller,
        // while a failure inside format gives null.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            resultDate = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 根據日期字符串返回特定時間格式，失敗時返回原字符串
     * @param date 日期時間
     * @return String
     */
    public static String getStringByFormat(String date, String format) {
        // Starts from the input so that any failure returns it unchanged. Parsing and formatting
        // with the same pattern normalises the text: lenient parsing rolls an out-of-range field
        // forward, and text after the matched part is dropped, because parse reads from the start
        // and ignores the rest.
        String resultDate = date;
        try {
            Calendar c = new GregorianCalendar();
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            c.setTime(formatter.parse(date));
            formatter = new SimpleDateFormat(format);
            resultDate = formatter.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 根據日期時間返回特定時間格式
     * @param date 日期時間
     * @return String
     */
    public static String getStringByFormat(long date, String format) {
        String resultDate = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            // SimpleDateFormat.format(Object) accepts a Number and treats it as epoch
            // milliseconds, so the long is formatted without first building a Date.
            resultDate = formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 獲取系統當前時間
     *
     * @return String
     */
    public static String getCurrentDate(String format) {
        String resultDate = null;
        try {
            // A new GregorianCalendar holds the current time in the default zone. A null or
            // invalid pattern is caught and yields null.
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            Calendar date = new GregorianCalendar();
            resultDate = formatter.format(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 獲取系統當天日期
     * @return String
     */
    public static String getCurrentDay() {
        String resultDate = null;
        try {
            // Uses the mutable dateFormat field, yyyy-MM-dd HH:mm unless it has been reassigned.
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            Calendar c = new GregorianCalendar();
            c.add(Calendar.DATE, 0);
            resultDate = formatter.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 获取附近天日期的最初时间戳
     * @return long
     */
    public static long getNearbyDayStamp(int offset) {
        long stamp = 0;
        try {
            Date data = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(data);
            calendar.add(Calendar.DATE, offset);
            // AM_PM 0 with HOUR 0 selects hour zero of the shifted day, and minute and second are
            // zeroed too. Offset -1 gives the start of yesterday in the local zone, and any
            // failure returns 0.
            calendar.set(Calendar.AM_PM, 0);
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            stamp = calendar.getTime().getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stamp;
    }

    public static String getCurrentDay2() {
        String resultDate = null;
        try {
            // Same as getCurrentDay but includes seconds, using dateFormatYMDHMS.
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormatYMDHMS);
            Calendar c = new GregorianCalendar();
            c.add(Calendar.DATE, 0);
            resultDate = formatter.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 獲取當前時間偏移若干天的日期
     * @return String
     */
    public static String getNextDay(int offset) {
        String resultDate = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            Calendar c = new GregorianCalendar();
            // Negative offsets go back in time; month and year carry over as needed.
            c.add(Calendar.DATE, offset);
            resultDate = formatter.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 获取當前時間偏移若干小時後的時間
     * @return String
     */
    public static String getNextHour(int offset) {
        String resultDate = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
            Calendar c = new GregorianCalendar();
            // Adding to HOUR_OF_DAY rolls over into the date, so +3 at 22:00 gives 01:00 on the
            // next day.
            c.add(Calendar.HOUR_OF_DAY, offset);
            resultDate = formatter.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     *　在當前日期基礎上按指定屬性偏移
     * @param offset 偏移量(正數往後,負數往前)
     * @return String
     */
    public static String getCurrentDateByOffset(String format, int field, int offset) {
        String resultDate = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            Calendar c = new GregorianCalendar();
            // field is any Calendar field constant, such as Calendar.MONTH. An invalid field
            // throws inside the try and gives null.
            c.add(field, offset);
            resultDate = formatter.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 求日期差
     * @return int
     */
    public static int getOffectDay(long timeInMillis1, long timeInMillis2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timeInMillis1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeInMillis2);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        int offect = 0;
        // Counts calendar days between the two local dates, ignoring the time of day; the result
        // is positive when the first argument is later. Across a year boundary, the length of the
        // earlier date's year is added or subtracted. Day 2 of one year against day 366 of the
        // leap year before it gives 2 - 366 + 366 = 2.
        if (year1 - year2 > 0) {
            offect = (day1 - day2) + cal2.getActualMaximum(Calendar.DAY_OF_YEAR);
        } else if (year1 - year2 < 0) {
            offect = (day1 - day2) - cal1.getActualMaximum(Calendar.DAY_OF_YEAR);
        } else {
            offect = day1 - day2;
        }
        return offect;
    }

    /**
     * 求時間差
     * @return int
     */
    public static int getOffectHour(long timeInMillis1, long timeInMillis2) {

        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timeInMillis1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeInMillis2);
        int hour1 = cal1.get(Calendar.HOUR_OF_DAY);
        int hour2 = cal2.get(Calendar.HOUR_OF_DAY);
        // The hour-of-day difference plus 24 for each calendar day between the dates. 10:00
        // against 22:00 on the previous day gives 10 - 22 + 1 * 24 = 12. Minutes are ignored, so
        // 10:59 against 10:01 on the same day gives 0.
        return hour1 - hour2 + (getOffectDay(timeInMillis1, timeInMillis2) * 24);

    }

    /**
     * 求時間差
     */
    public static int getOffectMinutes(long timeInMillis1, long timeInMillis2) {

        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timeInMillis1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(timeInMillis2);
        int minutes1 = cal1.get(Calendar.MINUTE);
        int minutes2 = cal2.get(Calendar.MINUTE);
        // Built the same way one level down: 10:05 against 09:50 on the same day gives 5 - 50 + 1
        // * 60 = 15. Seconds are ignored.
        return minutes1 - minutes2 + (getOffectHour(timeInMillis1, timeInMillis2) * 60);
    }

    /**
     * 取得當周第一天
     * @return String
     */
    public static String getFirstDayOfWeek(String format) {
        // A week here runs Monday to Sunday, so on a Sunday this returns the Monday six days
        // earlier.
        return getDayOfWeek(format, Calendar.MONDAY);
    }

    /**
     * 取得當周最後一天
     * @return String
     */
    public static String getLastDayOfWeek(String format) {
        // Returns today when today is Sunday, otherwise the coming Sunday.
        return getDayOfWeek(format, Calendar.SUNDAY);
    }

    /**
     * 取得當周指定的一天
     * @return String
     */
    private static String getDayOfWeek(String format, int dayOfWeek) {
        // Works from the current time, so the formatted result keeps today's time of day. Failures
        // are printed and give null.
        String resultDate = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            int firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (firstDayOfWeek == dayOfWeek) {
                resultDate = formatter.format(calendar.getTime());
            } else {
                // Offset from today to the wanted weekday, with Calendar.SUNDAY = 1 and
                // Calendar.MONDAY = 2. For Monday on a Wednesday (4) it is 2 - 4 = -2, the Monday
                // before. For Sunday the distance is counted forward: on a Wednesday it is 7 - |1
                // - 4| = 4 days. Today's Sunday ends the week, so its Monday is 2 - 1 - 7 = -6.
                int offset = dayOfWeek - firstDayOfWeek;
                if (dayOfWeek == Calendar.SUNDAY) {
                    offset = 7 - Math.abs(offset);
                } else if (firstDayOfWeek == Calendar.SUNDAY) {
                    offset -= 7;
                }
                calendar.add(Calendar.DATE, offset);
                resultDate = formatter.format(calendar.getTime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 取得當月第一天
     * @return String
     */
    public static String getFirstDayOfMonth(String format) {
        String resultDate = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            // Only the day field changes, so the time of day stays at the current time.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            resultDate = formatter.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 取得當月最後一天
     * @return String
     */
    public static String getLastDayOfMonth(String format) {
        String resultDate = null;
        try {
            Calendar calendar = new GregorianCalendar();
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // roll changes DATE without carrying into the month, so rolling day 1 back by one
            // wraps to the last day of the same month: 30 in a 30-day month, 28 or 29 in February.
            calendar.roll(Calendar.DATE, -1);
            resultDate = formatter.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultDate;
    }

    /**
     * 取得當天最初時間的millionsecond
     * @return millionsecond
     */
    public static long getFirstTimeOfDay() {
        try {
            // Builds today's date text with 00:00:00 and parses it back to get local midnight. A
            // null parse result makes getTime throw, which is caught and returns -1.
            return getDateByFormat(getCurrentDate(dateFormatYMD) + " " + "00:00:00", dateFormatYMDHMS).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 取得該天的最後時間millionsecond
     * @return millionsecond
     */
    public static long getLastTimeOfDay() {
        try {
            // The parser is lenient, so 24:00:00 rolls over to 00:00:00 of the following day, and
            // the value returned is the start of tomorrow.
            return getDateByFormat(getCurrentDate(dateFormatYMD) + " " + "24:00:00", dateFormatYMDHMS).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 判斷是否爲閏年
     * @param year 年份（4位）
     * @return boolean
     */
    public static boolean isLeapYear(int year) {
        //整百年能被400整除的是閏年
        if (year % 400 == 0) {
            // Year 400 is a leap year by the first rule. Year 300 fails both rules, and year 8
            // passes the second.
            return true;
        } else if ((year % 4 == 0) && (year % 100 != 0)) {
            //非整百年能被4整除并且不能被100整除的是閏年
            return true;
        } else {
            return false;
        }
    }

    /**
     * 格式化日期
     *
     * @param dateTime
     * @param format
     * @return
     */
    public static String formatDateStr2Desc(String dateTime, String format) {
        // The text is parsed with yyyy-MM-dd HH:mm, and parse ignores extra characters after the
        // minutes, such as seconds. The caller's format only matters for dates three or more days
        // in the past.
        SimpleDateFormat format1 = new SimpleDateFormat(dateFormatYMDHM);
        Calendar current = Calendar.getInstance();
        Calendar today = Calendar.getInstance(); //今天
        try {
            today.setTime(format1.parse(dateTime));
            current.setTime(new Date());

            // The current time is passed first, so a positive offset means dateTime lies in the
            // past.
            int dayOffect = TimeUtil.getOffectDay(current.getTimeInMillis(), today.getTimeInMillis());

            // On the same calendar day the result is always decided here: hours first, then
            // minutes, then 刚刚 when the minute difference is also zero.
            if (dayOffect == 0) {
                int hourOffect = TimeUtil.getOffectHour(current.getTimeInMillis(), today.getTimeInMillis());
                if (hourOffect > 0) {
                    return String.valueOf(hourOffect) + "小时前";
                } else if (hourOffect < 0) {
                    return String.valueOf(Math.abs(hourOffect)) + "小时后";
                } else if (hourOffect == 0) {
                    int minutesOffect = TimeUtil.getOffectMinutes(current.getTimeInMillis(), today.getTimeInMillis());
                    if (minutesOffect > 0) {
                        return String.valueOf(minutesOffect) + "分钟前";
                    } else if (minutesOffect < 0) {
                        return String.valueOf(Math.abs(minutesOffect)) + "分钟后";
                    } else {
                        return "刚刚";
                    }
                }
            } else if (dayOffect > 0) {
                if (dayOffect == 1) {
                    return "昨天";
                } else if (dayOffect == 2) {
                    return "前天";
                }
            } else if (dayOffect < 0) {
                if (dayOffect == -1) {
                    return "明天";
                } else if (dayOffect == -2) {
                    return "后天";
                } else {
                    // Three or more days ahead gives N天后. Three or more days back falls through to
                    // the formatted text below.
                    return String.valueOf(Math.abs(dayOffect)) + "天后";
                }
            }
            // Reformats with the caller's pattern; getStringByFormat hands back the original text
            // if that fails.
            String type = getStringByFormat(dateTime, format);
            if (!TextUtils.isEmpty(type)) {
                return type;
            } else {
                return dateTime;
            }
        } catch (Exception e) {
            //error, just return to show original string;
        }
        // Any exception, such as from null or malformed input, returns the text unchanged.
        return dateTime;

    }

    public static String formatPostTime(String dateTime) {
        // yyyy-MM-dd HH:mm is used for the fallback text shown once the post is four or more hours
        // old.
        return formatPostTime(dateTime, "yyyy-MM-dd HH:mm");
    }

    public static String formatPostTime(String dateTime, String format) {
        SimpleDateFormat format1 = new SimpleDateFormat(dateFormatYMDHM);
        Calendar current = Calendar.getInstance();
        Calendar today = Calendar.getInstance(); //今天
        try {
            today.setTime(format1.parse(dateTime));
            current.setTime(new Date());

            // The day gap enters only through getOffectHour, which already counts 24 hours per
            // calendar day.
            int hourOffect = TimeUtil.getOffectHour(current.getTimeInMillis(), today.getTimeInMillis());

            if (hourOffect == 0) {
                int minutesOffect = TimeUtil.getOffectMinutes(current.getTimeInMillis(), today.getTimeInMillis());
                if (minutesOffect > 0) {
                    return String.valueOf(minutesOffect) + "分钟前";
                } else if (minutesOffect < 0) {
                    return String.valueOf(Math.abs(minutesOffect)) + "分钟后";
                } else {
                    return "刚刚";
                }
            } else {
                // Positive offsets of 1 to 3 hours give N小时前; 4 or more fall through to the
                // formatted text.
                if (hourOffect < 4) {
                    return String.valueOf(hourOffect) + "小时前";
                }
                String type = getStringByFormat(dateTime, format);
                if (!TextUtils.isEmpty(type)) {
                    return type;
                } else {
                    return dateTime;
                }
            }
        } catch (Exception e) {
            //error, just return to show original string;
        }
        return dateTime;
    }

    /**
     * 得到指定日期是星期几
     * @return String
     */
    public static String getWeekNumber(String beforeDateStr, String format) {
        GregorianCalendar c = new GregorianCalendar();
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            c.setTime(formatter.parse(beforeDateStr));
        } catch (Exception e) {
            return "错误";
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and subtracting one maps it to 0–6 for
        // the switch. A parse failure returns 错误 before this point.
        int week = c.get(Calendar.DAY_OF_WEEK) - 1;
        String result = "星期日";
        switch (week) {
            case 0:
                result = "星期日";
                break;
            case 1:
                result = "星期一";
                break;
            case 2:
                result = "星期二";
                break;
            case 3:
                result = "星期三";
                break;
            case 4:
                result = "星期四";
                break;
            case 5:
                result = "星期五";
                break;
            case 6:
                result = "星期六";
                break;
        }
        return result;
    }

    /**
     * 得到指定日期是星期几
     * @return String
     */
    public static String getWeekNumber(String beforeDateStr) {
        GregorianCalendar c = new GregorianCalendar();
        // Parses with the deprecated Date(String) constructor, so the accepted forms are those of
        // Date.parse rather than a SimpleDateFormat pattern.
        Date date = new Date(beforeDateStr);
        try {
            c.setTime(date);
        } catch (Exception e) {
            return "---";
        }
        int week = c.get(Calendar.DAY_OF_WEEK) - 1;
        String result = "星期日";
        switch (week) {
            case 0:
                result = "星期日";
                break;
            case 1:
                result = "星期一";
                break;
            case 2:
                result = "星期二";
                break;
            case 3:
                result = "星期三";
                break;
            case 4:
                result = "星期四";
                break;
            case 5:
                result = "星期五";
                break;
            case 6:
                result = "星期六";
                break;
        }
        return result;
    }

    /**
     * Gives the weekday of a millisecond timestamp as a short 周 label via getWeekStrByNum. If
     * anything fails, week stays 0 and 周日 is returned.
     */
    public static String getWeekNum(long timeInMillis2) {
        int week = 0;
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timeInMillis2);
            //DAY_OF_WEEK: 1 星期天, 2 星期一 ... 7 星期六; 减一后 0 为星期天
            week = cal.get(Calendar.DAY_OF_WEEK) - 1;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return getWeekStrByNum(week);
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss through the thread-local formatter. A mismatch gives null, which
     * isToday treats as not today.
     */
    private static Date toDate(String sdate) {
        try {
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * SimpleDateFormat keeps mutable state while parsing and formatting and is not thread-safe, so
     * each thread lazily gets its own instance.
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormater = new ThreadLocal<SimpleDateFormat>() {
        @SuppressLint("SimpleDateFormat")
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * Describes the age of a past yyyy-MM-dd HH:mm:ss time. Whole years and months come from
     * calendar fields; days, hours and minutes come from elapsed milliseconds. Empty input gives
     * "".
     */
    public static String getNewsfriendlyTime(String data) {
    	if(TextUtils.isEmpty(data)) {
    		return "";
    	}
    	// A result of zero or less is treated as unusable, and the input text is returned as is; a
    	// time later than now is also returned unchanged below.
    	long statu = DateUtil.dateToMillis(data,TimeUtil.dateFormatYMDHMss);
    	if(statu <= 0) {
    		if(data != null) {
    			return data;
    		} else {
    			return "";
    		}
    	}
    	long now = System.currentTimeMillis();
    	if(statu > now) {
    		return data;
    	}
        String[] dataStr = null;
        String[] nowStr = null;
        try {
	    	// Both instants are written as slash-separated fields and split, so year, month, day,
	    	// hour, minute and second can be compared field by field. The length check below
	    	// rejects any other shape by returning the input.
	    	dataStr = DateUtil.millisToDate(statu,"yyyy/MM/dd/HH/mm/ss").split("/");
            nowStr = DateUtil.millisToDate(now,"yyyy/MM/dd/HH/mm/ss").split("/");
        } catch (Exception e) {
            e.printStackTrace();
        }
    	
        if(dataStr != null && nowStr != null && dataStr.length == 6 && dataStr.length == nowStr.length) {
        	int dataYear = StringParser.toInt(dataStr[0]);
        	int nowYear = StringParser.toInt(nowStr[0]);
        	int dataMonth = StringParser.toInt(dataStr[1]);
        	int nowMonth = StringParser.toInt(nowStr[1]);
        	int dataDays = StringParser.toInt(dataStr[2]);
        	int nowDays = StringParser.toInt(nowStr[2]);
        	int dataHours = StringParser.toInt(dataStr[3]);
        	int nowHours = StringParser.toInt(nowStr[3]);
        	int dataMinutes = StringParser.toInt(dataStr[4]);
        	int nowMinutes = StringParser.toInt(nowStr[4]);
        	int dataSeconds = StringParser.toInt(dataStr[5]);
        	int nowSeconds = StringParser.toInt(nowStr[5]);
        	int timeYear = nowYear - dataYear;
        	int timeMonth = nowMonth - dataMonth;
        	int timeDays = nowDays - dataDays;
        	int timeHours = nowHours - dataHours;
        	int timeMinutes = nowMinutes - dataMinutes;
        	int timeSeconds = nowSeconds - dataSeconds;
        	// A year counts only once the rest of the date has caught up: a year difference of 1
        	// with a month difference of -9 drops to 0, so no 年前 label is produced.
        	timeYear = getY(timeYear, timeMonth, timeDays, timeHours, timeMinutes, timeSeconds);
            if(timeYear > 0 ) {
            	return  timeYear+ "年前";
            }
            // A month difference of -9 is wrapped to 3, and a day difference of -5 lowers it to 2,
            // giving 2月前.
            timeMonth = getM(timeMonth, timeDays, timeHours, timeMinutes, timeSeconds);
            if(timeMonth > 0) {
            	return timeMonth + "月前";
            }

            	// Below a whole month, elapsed milliseconds decide. 90,000,000 ms holds one
            	// 86,400,000 ms day and shows 1天前, and anything under a minute gives 刚刚.
            	long timedata = now - statu;
            	long time = timedata / (1000 * 3600 * 24);  
            	if(time > 0) {
            		return time + "天前";
            	} else {
                	time = timedata / (1000 * 3600);  

                	if(time > 0) {
                		return time + "小时前";
                	} else {
                    	time = timedata / (1000 * 60);  
                    	if(time > 0) {
                    		return time + "分钟前";
                    	} else {
                    		return "刚刚";
                    	}
                	}
            	}
        } else {
        	return data;
        }
    }
    
    /**
     * 月
     * @param nowMonth 月份差
     * @param day 天数差
     * @param houre 小时差
     * @param minute 分钟差
     * @param second 秒数差
     * @return
     */
    private static int getM(int nowMonth, int day, int houre, int minute, int second) {
    	// A zero month difference is returned untouched; the wrap and decrement only apply to a
    	// nonzero difference.
    	if(nowMonth != 0 ) {
	    	if(nowMonth < 0) {
	    		nowMonth += 12;
	    	}
	    	// The nested test asks whether the remaining (day, hour, minute, second) differences
	    	// are negative as a whole. The first nonzero field decides, and smaller fields only
	    	// matter when the larger ones are equal.
	    	if(day < 0 || (day == 0 && (houre < 0 || (houre == 0 && (minute < 0 || ( minute == 0 && second < 0)))))) {
	    			nowMonth --;
	    	}
    	}
    	return nowMonth;
    }
    
    /**
     * 年
     * @param nowYear 年份差
     * @param month 月份差
     * @param day 天数差
     * @param houre 小时差
     * @param minute 分钟差
     * @param second 秒数差
     * @return
     */
    private static int getY(int nowYear, int month, int day, int houre, int minute, int second) {
    	// Only positive year differences are adjusted. The caller treats zero or less as no whole
    	// year.
    	if(nowYear > 0) {
	    	// The same first-nonzero-field rule as getM, starting one level higher at the month
	    	// difference.
	    	if(month < 0 || (month == 0 && (day < 0 || (day == 0 && (houre < 0 || (houre == 0 && (minute < 0 || (minute == 0 && second < 0)))))))) {
	    			nowYear --;
	    	}
    	}
    	return nowYear;
    }
    
    /**
     * 到期
     * @param date 兑换日期
     * @return 剩余小时数
     */
    @SuppressLint("SimpleDateFormat")
    public static int getExpiredHour(String date) {
    	// Returns -1 when the end time has passed, equals now, or does not match yyyy-MM-dd
    	// HH:mm:ss. Otherwise it returns whole hours left, truncated: 90 minutes left gives
    	// 5,400,000 / 3,600,000 = 1.
    	int result = -1;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date end_date = format.parse(date);
			Date now_date = new Date();
			long m = end_date.getTime() - now_date.getTime();
			if (m > 0) {
				result = (int) (m / (1000 * 3600));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
    
    /**
     * 到期
     * @param date 兑换日期
     * @return int
     */
    @SuppressLint("SimpleDateFormat")
    public static int getExpiredHour2(String date) {
    	// Mirror of getExpiredHour that counts whole hours elapsed since the given time. It gives
    	// -1 while that time is ahead, equal to now, or unparseable.
    	int result = -1;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date end_date = format.parse(date);
			Date now_date = new Date(System.currentTimeMillis());
			long m = now_date.getTime() - end_date.getTime();
			if (m > 0) {
				result = (int) (m / (1000 * 3600));
				result = (int) Math.floor(m / (1000 * 3600));
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}

    /**
     * 判斷指定日期是否在今天
     * @param sdate
     */
    public static boolean isToday(String sdate) {
        // Compares the yyyy-MM-dd text of both instants in the local zone, so any two times on the
        // same local calendar day match.
        boolean b = false;
        Date time = toDate(sdate);
        Date today = new Date();
        if (time != null) {
            String nowDate = dateFormater2.get().format(today);
            String timeDate = dateFormater2.get().format(time);
            if (nowDate.equals(timeDate)) {
                b = true;
            }
        }
        return b;
    }

    /**
     * Same day test for a millisecond timestamp; with no parsing step, no input makes it fail.
     */
    public static boolean isToday(long sdate) {
        boolean b = false;
        Date time = new Date(sdate);
        Date today = new Date();

        String nowDate = dateFormater2.get().format(today);
        String timeDate = dateFormater2.get().format(time);
        if (nowDate.equals(timeDate)) {
            b = true;
        }

        return b;
    }

    /**
     * Date-only counterpart of dateFormater, also one instance per thread, used only by the two
     * isToday overloads.
     */
    private final static ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @SuppressLint("SimpleDateFormat")
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    public static int getAgeByBirthday(Date birthday) {
        Calendar cal = Calendar.getInstance();

        if (cal.before(birthday)) {
            throw new IllegalArgumentException(
                    "The birthDay is before Now.It's unbelievable!");
        }

        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthday);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

        // Starts from the year difference and subtracts one if this year's birthday has not come
        // yet. Now on month 3 day 10 with a birthday on month 3 day 15 gives the difference minus
        // 1. On the birthday day itself nothing is subtracted.
        int age = yearNow - yearBirth;

        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }

        return age;
    }

    public static String getFriendTimeOffer(long pTime) {
        String strInfo = "";
        // Picks the largest whole unit that fits: 5,400,000 ms is 0 days but 1 hour, so 1小时.
        // Remainders are dropped, so 47 hours shows as 1天.
        int time = (int) (pTime / TimeUtil.ONE_DAY_MILLISECONDS);
        int time2;
        time2 = (int) (pTime / TimeUtil.ONE_HOUR_MILLISECONDS);
        if (time > 0) {
            strInfo = time + "天";
        }else {
            if (time2 > 0) {
                strInfo = time2 + "小时";
            }
            else{//小于1小时，显示分钟或秒
                time = (int)(pTime/TimeUtil.ONE_MIN_MILLISECONDS);
                if (time > 0) {
                    strInfo = time + "分钟";
                }
                else{
                    time = (int)pTime/1000;
                    if(time>0){
                        strInfo = time + "秒";
                    }else{
                        // Anything under one second, including zero and negative values, still
                        // shows 1秒.
                        strInfo = "1秒";
                    }
                }
            }
        }

        return strInfo;
    }
    
    /**
     * Input is seconds, and the output is minutes:seconds with a leading zero on seconds below 10,
     * so 75 gives 01:15. Minutes are never folded into hours.
     */
    public static String getFriendlyDuration(long pTime) {
            StringBuilder ret = new StringBuilder();
//	    	minute
			ret.append(pTime / 60 > 10 ? pTime / 60 : "0" + pTime / 60).append(":");
//			second
			ret.append(pTime % 60 / 1 >= 10 ? pTime % 60 / 1 : "0" + pTime % 60 / 1);
			pTime = pTime % 1;
	        
	        return ret.toString();
	    }

	    /**
	     * Input is seconds. Minutes appear only when there is at least one and are marked with ',
	     * while seconds are always two digits marked with '': 75 gives 1'15'' and 5 gives 05''.
	     */
	    public static String getFriendlyDuration2(long pTime) {
	    	StringBuilder ret = new StringBuilder();
//	    	minute
	    	ret.append(pTime / 60 > 0 ? pTime / 60 + "'" : "");
//			second
			ret.append(pTime % 60 / 1 >= 10 ? pTime % 60 / 1 + "''" : "0" + pTime % 60 / 1 + "''");
			pTime = pTime % 1;
	        
	        return ret.toString();
	    }
    
    /**
     * Input is milliseconds, cut to whole seconds, then split into hours, minutes and seconds
     * behind a leading minus sign: 75,000 ms gives -00:01:15.
     */
    public static String getFriendlyMusicDuration(long duration2) {
    	int duration = (int) (duration2 / 1000);
    	StringBuilder ret = new StringBuilder();
		ret.append("-").append(duration / 3600 > 10 ? duration / 3600 : "0" + duration / 3600).append(":");
		duration = duration % 3600;
		ret.append(duration / 60 > 10 ? duration / 60 : "0" + duration / 60).append(":");
		duration = duration % 60;
		ret.append(duration / 1 >= 10 ? duration / 1 : "0" + duration / 1);
		duration = duration % 1;
	        
	        return ret.toString();
    }
    
    /**
     * 获取聊天时间
     *
     * @param time
     * @return
     */
    public static String getChatTimeForShow(long time) {
        // Today's messages show only hour and minute; older or future ones add month and day,
        // using the mutable Chinese pattern fields.
        String display = "";
        if (isToday(time)) {
            display = getStringByFormat(time, dateFormatHMofChinese);
        } else {
            display = getStringByFormat(time, dateFormatMDHMofChinese);
        }

        return display;
    }

    /**
     * @param time
     * @return
     */
    public static String getChatTimeForShowEg(long time) {
        // Always formats as HH:mm, whatever the day.
        String display = getStringByFormat(time, dateFormatHM);
        return display;
    }

    public static long getDatelongMills(String dateFormatYMDHMS, String dayy)
    {
        // The first parameter is the pattern and shadows the field of the same name. A parse
        // failure yields 0.
        SimpleDateFormat format = new SimpleDateFormat(dateFormatYMDHMS);
        Date date = null;
        try {
            date = format.parse(dayy);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (date != null)
            return date.getTime();
        else
            return 0;
    }

    public static String getYMDHMSToYMDHM(String ymdHms) {
        // The round trip through a timestamp drops the seconds. Unparseable text becomes timestamp
        // 0, which is then formatted as the local epoch time.
        return timestampToStr(strToTimestamp(ymdHms), "yyyy-MM-dd HH:mm");
    }

    public static int compare_date(String DATE1, String DATE2) {

        // Returns 1 only when the first time is strictly later. Equal or earlier both give -1, and
        // 0 signals a parse failure.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            Date dt1 = sdf.parse(DATE1);
            Date dt2 = sdf.parse(DATE2);
            if (dt1.getTime() - dt2.getTime() > 0) {
                return 1;
            } else{
                return -1;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    //时分秒补零操作
    public static String mathHour(long time) {
        // Input is a count of seconds: 3725 gives 1 hour, leaving 125, which is 2 minutes and 5
        // seconds, shown as 01 : 02 : 05. Hours are not capped at 24.
        StringBuilder result = new StringBuilder();

        int hour = (int) (time / 3600);

        long rest = time - hour * 3600;

        int minute = (int) (rest / 60);

        int second = (int) (rest - minute * 60);

        result.append(TimeUtil.addZero(hour) + " : " + TimeUtil.addZero(minute) +
                " : " + TimeUtil.addZero(second));

        return result.toString();
    }

    //小于10补零
    private static String addZero(int num) {
        // Pads single digits only; values of 100 or more keep all their digits.
        if (num < 10) {
            return "0" + num;
        }
        return num + "";
    }

    /**
     * 时间字符串格式转换
     *
     * @param str       2022-01-01 00:00:00
     * @param formatStr 目标格式
     * @return @NonNull
     */
    @NonNull
    public static String strToStr(String str, String formatStr) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(formatStr))
            return "";

        // The source text must match yyyy-MM-dd HH:mm:ss; anything else yields "".
        Date date = strToDate(str);
        if (date != null) {
            return dateToStr(date, formatStr);
        }

        return "";
    }

    /**
     * 时间字符串格式转换
     *
     * @param str      ：时间文本
     * @param format   ：原格式 yyyy-MM-dd HH:mm:ss
     * @param toFormat ：目标格式
     * @return @NonNull
     */
    @NonNull
    public static String strToStr(String str, String format, String toFormat) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(format) || TextUtils.isEmpty(toFormat))
            return "";

        Date date = strToDate(str, format);
        if (date != null) {
            return dateToStr(date, toFormat);
        }

        return "";
    }

    /**
     * 字符串转换成时间
     * <p>
     * 日期格式为yyyy-MM-dd HH:mm:ss
     *
     * @param formatStr ：时间文本
     * @return
     */
    @Nullable
    public static Date strToDate(String formatStr) {
        return strToDate(formatStr, TIME_FORMAT_DEFAULT);
    }

    /**
     * 字符串转换成时间
     *
     * @param str       ：时间文本
     * @param formatStr ：yyyy-MM-dd HH:mm:ss
     * @return
     */
    @Nullable
    public static Date strToDate(String str, String formatStr) {
        // Empty text or pattern gives null rather than an exception. strToTimestamp maps that null
        // to 0, while strToStr and dateToStr map it to "".
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(formatStr)) {
            return null;
        }

        try {
            SimpleDateFormat simpleDateFormat = getSimpleDateFormat(formatStr);
            if (simpleDateFormat == null) return null;

            return simpleDateFormat.parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 时间转文本
     *
     * @param date      ：时间
     * @param formatStr ：yyyy-MM-dd HH:mm:ss
     * @return
     */
    @NonNull
    public static String dateToStr(Date date, String formatStr) {
        if (date == null || TextUtils.isEmpty(formatStr))
            return "";

        SimpleDateFormat simpleDateFormat = getSimpleDateFormat(formatStr);
        if (simpleDateFormat == null)
            return "";

        return simpleDateFormat.format(date);
    }

    @Nullable
    public static SimpleDateFormat getSimpleDateFormat(String formatStr) {
        if (TextUtils.isEmpty(formatStr))
            return null;

        // Builds a new formatter per call in the default locale, so no instance is shared between
        // callers.
        return new SimpleDateFormat(formatStr, Locale.getDefault());
    }

    /**
     * 时间递增
     *
     * @param time      时间文本
     * @param formatStr ：时间格式 yyyy-MM-dd HH:mm:ss
     * @param day       ：时间递增 天数
     * @return
     */
    @NonNull
    public static String dateAdd(String time, String formatStr, int day) {
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(formatStr))
            return "";

        Calendar calendar = Calendar.getInstance();
        try {
            // If the text does not parse, strToDate returns null and setTime throws. The exception
            // is caught, and "" is returned.
            calendar.setTime(strToDate(time, formatStr));
            calendar.add(Calendar.DATE, day);
            return dateToStr(calendar.getTime(), formatStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 时间递增
     *
     * @param time      时间戳
     * @param formatStr ：时间格式 yyyy-MM-dd HH:mm:ss
     * @param day       ：时间递增 天数
     * @return
     */
    @NonNull
    public static String dateAdd(long time, String formatStr, int day) {
        // Negative timestamps are rejected, while zero is accepted as the epoch.
        if (time < 0 || TextUtils.isEmpty(formatStr))
            return "";

        Calendar calendar = Calendar.getInstance();
        try {
            // Formatting the timestamp with the pattern and parsing it back cuts it to the
            // pattern's precision. With yyyy-MM-dd the time of day resets to midnight before the
            // days are added.
            calendar.setTime(strToDate(timestampToStr(time, formatStr), formatStr));
            calendar.add(Calendar.DATE, day);
            return dateToStr(calendar.getTime(), formatStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取一个日期是星期几
     * "2018-03-06 09:58:40", "yyyy-MM-dd HH:mm:ss"
     *
     * @param time   时间
     * @param format 时间格式
     * @return
     */
    @NonNull
    public static String getDayOfWeek(String time, String format) {
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(format))
            return "";

        String data = "";

        Calendar calendar = Calendar.getInstance();
        try {
            // A null from strToDate makes setTime throw, which is caught and leaves data empty.
            calendar.setTime(strToDate(time, format));
            switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    data = "星期日";
                    break;
                case Calendar.MONDAY:
                    data = "星期一";
                    break;
                case Calendar.TUESDAY:
                    data = "星期二";
                    break;
                case Calendar.WEDNESDAY:
                    data = "星期三";
                    break;
                case Calendar.THURSDAY:
                    data = "星期四";
                    break;
                case Calendar.FRIDAY:
                    data = "星期五";
                    break;
                case Calendar.SATURDAY:
                    data = "星期六";
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    public static String getStarSeat(int month, int day) {
        // month is 1–12 and day is the day of the month; each branch checks the end of one month
        // and the start of the next. Anything unmatched, including out-of-range values, ends in
        // the last sign, for example month 3 day 20 or month 13.
        if ((month == 3 && day >= 21) || (month == 4 && day <= 19)) {
            return "白羊座";
        } else if ((month == 4 && day >= 20) || (month == 5 && day <= 20)) {
            return "金牛座";
        } else if ((month == 5 && day >= 21) || (month == 6 && day <= 21)) {
            return "双子座";
        } else if ((month == 6 && day >= 22) || (month == 7 && day <= 22)) {
            return "巨蟹座";
        } else if ((month == 7 && day >= 23) || (month == 8 && day <= 22)) {
            return "狮子座";
        } else if ((month == 8 && day >= 23) || (month == 9 && day <= 22)) {
            return "处女座";
        } else if ((month == 9 && day >= 23) || (month == 10 && day <= 23)) {
            return "天秤座";
        } else if ((month == 10 && day >= 24) || (month == 11 && day <= 22)) {
            return "天蝎座";
        } else if ((month == 11 && day >= 23) || (month == 12 && day <= 21)) {
            return "射手座";
        } else if ((month == 12 && day >= 22) || (month == 1 && day <= 19)) {
            return "摩羯座";
        } else if ((month == 1 && day >= 20) || (month == 2 && day <= 18)) {
            return "水瓶座";
        } else {
            return "双鱼座";
        }
    }

    /**
     * 0 is Sunday through 6 for Saturday, matching DAY_OF_WEEK - 1. Any other number falls back to
     * 周日.
     */
    public static String getWeekStrByNum(int week){
        String result = "周日";
        switch (week) {
            case 0:
                result = "周日";
                break;
            case 1:
                result = "周一";
                break;
            case 2:
                result = "周二";
                break;
            case 3:
                result = "周三";
                break;
            case 4:
                result = "周四";
                break;
            case 5:
                result = "周五";
                break;
            case 6:
                result = "周六";
                break;
        }
        return result;
    }

}
