/*
 * Holds shared SimpleDateFormat instances built from BaseCommonConstant patterns and helpers that
 * turn epoch-millisecond timestamps into formatted strings, weekday labels and calendar
 * comparisons. Most helpers wrap the Long in a Date through getDate(Long), then read fields
 * through a fresh Calendar from getCalendar in the default time zone. The formatters are single
 * instances shared by every caller of this object. The day-boundary checks isBeforeDay and
 * isLaterDay find today's start by formatting the current time with formatYearMonthDay and parsing
 * it back, so that formatter's pattern must parse what it formats.
 */
package com.yb.ballworld.baselib.utils

import android.annotation.SuppressLint
import android.text.TextUtils
import com.chad.library.adapter.base.constant.BaseCommonConstant
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * Locale.getDefault() is read once, when the object is first initialized, so every formatter keeps
 * that locale even if the device default changes later.
 */
@SuppressLint("ConstantLocale")
object TimeUtils {
    // -------------------------------- common

    val formatYearMonthDay =
        SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_Y_M_D, Locale.getDefault())

    val formatYearMonth =
        SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_Y_M, Locale.getDefault())

    private val formatYearMonthDay_ =
        SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_YMD_2, Locale.getDefault())

    val formatMonthDay =
        SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_M_D, Locale.getDefault())
    val formatMMdd =
        SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_MM_DD, Locale.getDefault())
    @JvmField
    val formatMonthDayDefault =
        SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_MM_DD_2, Locale.getDefault())

    private val formatMonthDay_ =
        SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_MM_DD, Locale.getDefault())

    val formatHourMinute =
        SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_H_M, Locale.getDefault())

    private val formatHourAndYear =
        SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_H_M_Y_M_D, Locale.getDefault())


    private val formatYyMmDd_hhmm =
        SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_Y_M_D_H_M, Locale.getDefault())

    private val formatYyMmDd_hhmmss =
        SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_H_M_S, Locale.getDefault())
    private val formatYyMmDdhhmmssSSS =
        SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_YMDHMS, Locale.getDefault())

    private val formatMDHM =
        SimpleDateFormat(BaseCommonConstant.Java_Long_Time_Format_M_D_H_M, Locale.getDefault())

    @JvmStatic
    fun getToday(): String {
        return getYearMonthDay(System.currentTimeMillis())
    }

    /**
     * Formats a new Date on each read, so every access returns the current time.
     */
    val timeStr: String
        get() = formatYyMmDdhhmmssSSS.format(Date())

    @JvmStatic
    fun getHourMinute(time: Long): String {
        return formatHourMinute.format(getDate(time))
    }

    @JvmStatic
    fun getMonthDay_(time: Long): String {
        return formatMonthDay_.format(getDate(time))
    }

    @JvmStatic
    fun getYearMonthDay(time: Long): String {
        return formatYearMonthDay.format(getDate(time))
    }

    @JvmStatic
    fun getDayOfWeek(time: Long): String {
        // getDayOfWeek1 counts from Monday as 1, so any value other than 1 to 6, meaning 7, falls
        // to the Sunday label.
        return when (getDayOfWeek1(time)) {
            1 -> "星期一"
            2 -> "星期二"
            3 -> "星期三"
            4 -> "星期四"
            5 -> "星期五"
            6 -> "星期六"
            else -> "星期日"
        }
    }

    fun getDayOfWeek1(time: Long): Int {
        val i = getCalendar(getDate(time)).get(Calendar.DAY_OF_WEEK)
        // Calendar numbers Sunday as 1 through Saturday as 7. This shifts to a Monday-first week:
        // Sunday 1 becomes 7 and Wednesday 4 becomes 3.
        return if (i == 1) 7 else i - 1
    }

    fun isToday(time: Long): Boolean {
        return isSameDay(time, System.currentTimeMillis())
    }

    fun isYesterday(time: Long): Boolean {
        // Moves the time forward 24 hours and checks it against today. For example, 23:00
        // yesterday becomes 23:00 today.
        return isToday(time + TimeUnit.DAYS.toMillis(1))
    }

    fun isSameDay(time1: Long, time2: Long): Boolean {
        return isSameDay(Date(time1), Date(time2))
    }

    fun isSameDay(date1: Date, date2: Date): Boolean {
        // Compares year, 1-based month and day of month, so two instants on the same calendar date
        // match whatever their clock times.
        return getYear(date1) == getYear(date2) &&
                getMonth(date1) == getMonth(date2) &&
                getDay(date1) == getDay(date2)
    }

    fun getTimeBySecond(time: Long): Long {
        val cal = Calendar.getInstance()
        val tmp =  cal.timeInMillis
        // Guesses the unit by digit count. If time has as many digits as the current millisecond
        // clock, it is taken as milliseconds and divided: 1700000000000 becomes 1700000000.
        // Shorter values, such as a 10-digit seconds value, come back unchanged.
        return if (!TextUtils.isEmpty(tmp.toString()) && (tmp.toString().length == time.toString().length)) {
            time / 1000
        } else {
            time
        }
    }

    private fun getCalendar(date: Date): Calendar {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }

    private fun getDate(time: Long): Date {
        return Date(time)
    }

    private fun getYear(date: Date): Int {
        return getCalendar(date).get(Calendar.YEAR)
    }

    private fun getMonth(date: Date): Int {
        return getCalendar(date).get(Calendar.MONTH) + 1
    }

    private fun getDay(date: Date): Int {
        return getCalendar(date).get(Calendar.DATE)
    }

    private fun getHour(date: Date): Int {
        return getCalendar(date).get(Calendar.HOUR) + 1
    }

    private fun getMinute(date: Date): Int {
        return getCalendar(date).get(Calendar.MINUTE)
    }

    private fun getWeekOfYear(date: Date): Int {
        return getCalendar(date).get(Calendar.WEEK_OF_YEAR)
    }

    fun getMinuteSecond(time: Long): String {
        // Integer division drops the seconds entirely. 125000 ms gives 2, shown as "02'", and
        // 600000 ms gives "10'".
        val m = (time / 1000).div(60)
        var s = m.toString() + "'"
        if (m.toString().length == 1) {
            s = "0$s"
        }
        return s
    }

    fun getMinuteSecond3(seconds: Long): String {
        var m = 0L
        var s = 0L
        var temp = 0L

        // Negative input is clamped to 0, which yields "00:00".
        if (seconds < 0) {
            temp = 0
        } else {
            temp = seconds
        }
        s = (temp % 60)
        // Minutes are not folded into hours. 65 gives "01:05", but 3725 gives "62:05".
        m = temp / 60
        var minuteStr = ""
        minuteStr = if (m < 10) {
            "0${m}"
        } else {
            "${m}"
        }
        var secondStr = ""
        secondStr = if (s < 10) {
            "0$s"
        } else {
            "${s}"
        }
        return "$minuteStr:$secondStr"
    }

    fun getYearMonthNextDay(time: Long, day: Int): String {
        val calendar = getCalendar(Date(time))
        // A negative day moves backwards, and Calendar carries the change across month and year
        // ends.
        calendar.add(Calendar.DAY_OF_MONTH, day)
        return formatYearMonthDay.format(calendar.time)
    }

    fun getYearMDHM(time: Long): String {
        return formatYyMmDd_hhmm.format(getDate(time))
    }


    @JvmStatic
    fun getMDHM(time: Long): String {
        return formatMDHM.format(getDate(time))
    }

    @JvmStatic
    fun getDateFormat(time: Long, dateFormat: SimpleDateFormat): String {
        return dateFormat.format(getDate(time))
    }

    @JvmStatic
    fun startToEnd(d1: Date, d2: Date): Int {
        val c1 = Calendar.getInstance()
        val c2 = Calendar.getInstance()
        c1.time = d1
        c2.time = d2
        var c1day = c1.get(Calendar.DAY_OF_YEAR)
        var c2day = c2.get(Calendar.DAY_OF_YEAR)
        val y1 = c1.get(Calendar.YEAR)
        val y2 = c2.get(Calendar.YEAR)
        if (y1 != y2) {
            //不同年
            var maxDay = 0
            // Adds the length of each whole year from y1 up to, but not including, y2, using the
            // Gregorian leap-year rule. It then corrects by the day-of-year difference. For
            // example, Dec 31 2023 (day 365) to Jan 1 2024 (day 1) gives 365 + (1 - 365) = 1.
            for (i in y1 until y2) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    maxDay += 366
                } else {
                    maxDay += 365
                }
            }
            maxDay += c2day - c1day
            // Zeroing c1day and storing the total in c2day makes the shared return line yield
            // maxDay.
            c1day = 0
            c2day = maxDay
        }

        return c2day - c1day
    }

    fun toTimestamp(dateStr: String): Long {
        var rtTimestamp: Long = 0
        try {
            val date = formatYyMmDd_hhmmss.parse(dateStr)
            rtTimestamp = date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return rtTimestamp
    }

    @JvmStatic
    fun getDate(date: String): Date {
        // ParseException is not caught here, so callers must pass text that matches
        // formatYearMonthDay.
        return formatYearMonthDay.parse(date)
    }

    @JvmStatic
    fun getDate(date: Date): String {
        return getYearMonthDay(date.time)
    }

    @JvmStatic
    fun getYearMonthNextDay(time: Date, day: Int): Date {
        // Round-trips through a formatted string, so the result keeps only the fields
        // formatYearMonthDay writes. getYearMonthNextDayDate, by contrast, keeps the full Calendar
        // time.
        return getDate(getYearMonthNextDay(time.time, day))
    }

    @JvmStatic
    fun getYearMonthNextDayDate(time: Date, day: Int): Date {
        val calendar = getCalendar(time)
        calendar.add(Calendar.DAY_OF_MONTH, day)
        return calendar.time
    }

    @JvmStatic
    fun getYearMonthNextMonthDate(time: Date, day: Int): Date {
        val calendar = getCalendar(time)
        // The parameter is added as months. Calendar clamps the day, so Jan 31 plus 1 becomes the
        // last day of February.
        calendar.add(Calendar.MONTH, day)
        return calendar.time
    }

    @JvmStatic
    fun isInNDayBefore(time: Long, n: Long = 1): Boolean {
        // True when time is earlier than the start of today minus n days. With n = 1, 10:00 two
        // days ago shifts to 10:00 yesterday and gives true. 10:00 yesterday shifts to 10:00 today
        // and gives false.
        return isBeforeDay(time + TimeUnit.DAYS.toMillis(n))
    }

    @JvmStatic
    fun isInNDayLater(time: Long, n: Long = 1): Boolean {
        // True when time minus n days is after the start of today. With n = 1, 10:00 tomorrow
        // shifts to 10:00 today and gives true.
        return isLaterDay(time - TimeUnit.DAYS.toMillis(n))
    }

    // Compares against the start of the current day
    @JvmStatic
    fun isBeforeDay(time: Long): Boolean {
        // The inner getDate formats now to a string and the outer one parses it back, discarding
        // any fields the pattern omits. The check is strict, so a time exactly at that instant
        // returns false.
        val date = getDate(getDate(Date(System.currentTimeMillis())))
        return Date(time).before(date)
    }

    @JvmStatic
    fun isLaterDay(time: Long): Boolean {
        // Also strict: a time equal to the parsed start of today returns false.
        return getDate(getDate(Date(System.currentTimeMillis()))).before(Date(time))
    }

    @JvmStatic
    fun getDayOfWeek2(time: Long): String {
        // Uses the same Monday-first mapping as getDayOfWeek with the shorter labels, and again
        // any unmatched value falls to Sunday.
        return when (getDayOfWeek1(time)) {
            1 -> "周一"
            2 -> "周二"
            3 -> "周三"
            4 -> "周四"
            5 -> "周五"
            6 -> "周六"
            else -> "周日"
        }
    }

}
