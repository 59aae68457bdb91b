/*
 * Static helpers that turn epoch milliseconds, Date values and date strings into text with Chinese
 * unit labels, and back, using the JVM default time zone and Calendar arithmetic. Most formatters
 * build a fresh SimpleDateFormat per call and return an empty string for null input, while two
 * ThreadLocal formatters serve the file-name and date-time stamps. The relative-time helpers
 * (elapsed, remaining, deadline, countdown) split a millisecond difference into days, hours,
 * minutes and seconds by integer division and pick labels from the largest non-zero units. Parsers
 * swallow failures and return null, 0, -2 or the input string rather than throwing, and the last
 * few methods only delegate under other names.
 */
package com.dalvetro.common.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class DateUtils2 {

    /**
     * File-name stamp pattern with no spaces or colons: date and time are joined by '_' and time
     * fields by '-'.
     */
    public static final String FILE_NAME_PATTERN = "yyyy-MM-dd_HH-mm-ss.SSS";

    /**
     * Private constructor, so other classes cannot instantiate the class.
     */
    private DateUtils2() {
    }

    /**
     * One formatter per thread, created on that thread's first get(), because SimpleDateFormat
     * keeps mutable state while formatting and must not be shared between threads; used by
     * formatDateTimeSafe.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormats = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * Per-thread formatter for FILE_NAME_PATTERN, used by formatFileTimestamp for the same reason.
     */
    private static final ThreadLocal<SimpleDateFormat> fileTimeFormats = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(FILE_NAME_PATTERN);
        }
    };

    public static String getCurrentFileTimestamp() {
        return formatFileTimestamp(System.currentTimeMillis());
    }

    /**
     * 格式化文件名字符串
     *
     * @param millis
     * @return
     */
    public static String formatFileTimestamp(final long millis) {
        // Reuses this thread's cached formatter instead of allocating one per call.
        SimpleDateFormat simpleDateFormat = fileTimeFormats.get();
        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * 和当前时间差距
     *
     * @param time
     * @return
     */
    public static String getTimeAgo(long time) {
        return getTimeAgo(time, System.currentTimeMillis());
    }

    /**
     * 和指定的时间相差的时间
     *
     * @param time
     * @param now
     * @return
     */
    public static String getTimeAgo(final long time, final long now) {
        // Difference in whole seconds. A future time gives a negative value, which fails every
        // positive test below and ends in '刚刚'.
        long diffwithNow = (now - time) / 1000;
        // Units are tested from largest to smallest with fixed 365-day years and 30-day months;
        // e.g. 90,000 s gives year 0, month 0, day 1, so '1天前'. More than five years collapses to
        // '很久了'.
        long year = diffwithNow / (3600 * 24 * 365);
        if (year > 5) {
            return "很久了";
        } else if (year > 0)
            return year + "年前";

        long month = diffwithNow / (3600 * 24 * 30);
        if (month > 0)
            return month + "个月前";

        long day = diffwithNow / (3600 * 24);
        if (day > 0)
            return day + "天前";

        long hour = diffwithNow / (3600);
        if (hour > 0)
            return hour + "小时前";

        long minute = diffwithNow / (60);
        // Only more than five minutes is reported, so 300 s gives minute 5 and falls through to
        // '刚刚'.
        if (minute > 5)
            return minute + "分钟前";

        return "刚刚";
    }

    /**
     * 返回两个日期之间的差值
     *
     * @param startDate
     * @param endDate
     * @return
     */
    public static long getMillisBetween(Date startDate, Date endDate) {
        // End minus start in milliseconds, negative when endDate is earlier; neither argument may
        // be null.
        return endDate.getTime() - startDate.getTime();
    }

    /**
     * 时间格式化
     *
     * @param pattern 时间模式
     * @param time    时间的毫秒值
     * @return 格式化后的字符串
     */
    public static String formatTime(String pattern, long time) {
        // A new formatter per call in the default locale and time zone; an invalid pattern makes
        // the SimpleDateFormat constructor throw IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * 判断某个时间是否属于某个范围
     *
     * @param startHour
     * @param startMinute
     * @param endHour
     * @param endMinute
     * @return
     */
    public static boolean isInTimeRange(int startHour, int startMinute, int endHour, int endMinute) {
        // All three calendars start from the current instant, so both bounds fall on today; only
        // hour, minute and second are overwritten, and milliseconds keep the value read at
        // creation.
        Calendar calendar = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, startHour);
        start.set(Calendar.MINUTE, startMinute);
        start.set(Calendar.SECOND, 0);
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, endHour);
        end.set(Calendar.MINUTE, endMinute);
        end.set(Calendar.SECOND, 0);
        // Both bounds are inclusive; e.g. 9:00 to 18:00 checked at 12:30 gives true. When start is
        // later than end, as for a range over midnight, no instant passes both tests and the
        // result is false.
        return calendar.getTimeInMillis() >= start.getTimeInMillis() && calendar.getTimeInMillis() <= end.getTimeInMillis();
    }

    /**
     * 获取当前时间是周几，周一~周日1~7
     *
     * @return
     */
    public static int getDayOfWeekIndex() {
        Calendar calendar = Calendar.getInstance();
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar numbers Sunday 1 through Saturday 7, so subtracting one gives Monday 1 through
        // Saturday 6, and Sunday is mapped to 7.
        return week != Calendar.SUNDAY ? week - 1 : 7;
    }

    public static String getCurrentUnixSeconds() {
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date(currentTimeMillis);
        long rawTimestamp = date.getTime();
        String timestamp = String.valueOf(rawTimestamp);

        // The first ten digits of a 13-digit millisecond count are the whole seconds since the
        // epoch, e.g. 1234567890123 gives '1234567890'; this holds only while the count has 13
        // digits.
        return timestamp.substring(0, 10);
    }

    public static String getCurrentTimeOfDay() {
        long currentTimeMillis = System.currentTimeMillis();
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(currentTimeMillis);

        int hour = ca.get(Calendar.HOUR_OF_DAY);
        int min = ca.get(Calendar.MINUTE);
        int sec = ca.get(Calendar.SECOND);

        // Fields are not zero-padded, so 9:05:07 yields '9:5:7'.
        return hour + ":" + min + ":" + sec;
    }

    /**
     * 获取格式化时间
     *
     * @param date
     * @return
     */
    public static String getFriendlyTime(Date date) {
        String ftime = "";
        Date dt = new Date();
        long elapsedMillis = dt.getTime() - date.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The plain yyyy-MM-dd date is the fallback, returned unchanged when three or more days
        // have elapsed.
        ftime = sdf.format(date);
        long mins = elapsedMillis / 1000 / 60;
        // Three minutes or less, including future dates with a negative elapsed time, counts as
        // '刚刚'.
        if (mins <= 3) {
            ftime = "刚刚";
        } else if (mins > 3 && mins < 60) {
            ftime = mins + "分钟前";
        } else {
            // Hours and days are truncated; e.g. 50 hours elapsed gives hour 50 and day 2, so
            // '2天前'.
            long hour = mins / 60;
            if (hour >= 1 && hour < 24) {
                ftime = hour + "小时前";
            } else {
                long day = hour / 24;
                if (day >= 1 && day < 2) {
                    ftime = "1天前";
                } else if (day >= 2 && day < 3) {
                    ftime = "2天前";
                } else if (day < 3) {
                    ftime = "很久了";
                }
            }
        }
        return ftime;

    }

    /**
     * 获取上一天
     *
     * @param date
     * @return
     */
    public static Date getPreviousDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding to DAY_OF_MONTH rolls over month and year boundaries; the first of a month gives
        // the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        return calendar.getTime();
    }

    /**
     * 获取下一天
     *
     * @param date
     * @return
     */
    public static Date getNextDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * 获取年月及上中下旬，如"2015年07月上旬"
     *
     * @param date
     * @return
     */
    public static String getMonthDecadeLabel(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date.getTime());

        String decade = "";
        int d = c.get(Calendar.DAY_OF_MONTH);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");

        // Days 1 to 10 get '上旬', 11 to 20 '中旬' and 21 onward '下旬', appended to the year-month
        // text.
        if (d < 11) {
            decade = "上旬";
        } else if (11 <= d && d < 21) {
            decade = "中旬";
        } else if (21 <= d) {
            decade = "下旬";
        }

        return simpleDateFormat.format(date) + decade;
    }

    /**
     * 格式化当前时间
     *
     * @param pattern  时间模式
     * @return          返回格式化的时间字符串
     */
    public static String formatNow(String pattern) {
        return formatTime(pattern, System.currentTimeMillis());
    }

    /**
     * 获取指定时间当天00:00:00.000的毫秒
     * @param millis
     * @return
     */
    public static long truncateToDayStart(long millis) {
        // The time fields are cleared in the default time zone, so the same millis can give
        // different results in different zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 格式化当前时间字符串
     *
     * @return
     */
    public static String getNowDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    public static String formatDateTime(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    public static String formatDateTimeSafe(Date date) {
        if (date == null) {
            return "";
        }
        // Same output as formatDateTime, but through this thread's cached formatter.
        SimpleDateFormat simpleDateFormat = dateTimeFormats.get();
        return simpleDateFormat.format(date);
    }

    public static int getDaysBetween(Date startDate, Date endDate) {
        // 计算日期差
        Calendar startDateCalendar = Calendar.getInstance();// 开始时间
        // Both dates are moved to local midnight so the time of day does not count: 23:00 on one
        // day to 01:00 the next gives 1.
        startDateCalendar.setTime(startDate);
        startDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startDateCalendar.set(Calendar.MINUTE, 0);
        startDateCalendar.set(Calendar.SECOND, 0);
        startDateCalendar.set(Calendar.MILLISECOND, 0);

        Calendar endDateCalendar = Calendar.getInstance();// 结束时间
        endDateCalendar.setTime(endDate);
        endDateCalendar.set(Calendar.HOUR_OF_DAY, 0);
        endDateCalendar.set(Calendar.MINUTE, 0);
        endDateCalendar.set(Calendar.SECOND, 0);
        endDateCalendar.set(Calendar.MILLISECOND, 0);

        long startDateMillis = startDateCalendar.getTime().getTime();
        long endDateMillis = endDateCalendar.getTime().getTime();
        // Rounding instead of truncating absorbs days of 23 or 25 hours around daylight-saving
        // changes; the result is negative when endDate is earlier.
        return (int) Math.round((endDateMillis - startDateMillis) / (double) (24 * 60 * 60 * 1000));
    }

    /**
     * 格式化毫秒日期
     *
     * @param millis（毫秒）
     * @return
     */
    public static String formatDateTimeMillis(final Long millis) {
        if (millis == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(millis));
    }

    /**
     * 获取格式化了的时间
     * @param millisecond
     * @return
     */
    public static String getDurationText(long millisecond) {
        // Whole days are removed first, then hours, minutes and seconds are each taken from the
        // remainder of the previous step.
        long day = millisecond / (24 * 60 * 60 * 1000);
        millisecond = millisecond - day * (24 * 60 * 60 * 1000);
        long hour = millisecond / (1000 * 60 * 60);
        millisecond = millisecond - hour * 1000 * 60 * 60;
        long minute = millisecond / (60 * 1000);
        millisecond = millisecond - minute * 1000 * 60;
        long second = millisecond / 1000;
        // At most the two largest units are shown, the lower one only when it is non-zero, and
        // seconds only under a minute; e.g. 90,061,000 ms (1 d 1 h 1 min 1 s) gives '1天1小时',
        // 125,000 ms gives '2分钟' and 45,000 ms gives '45秒'.
        if (day > 0) {
            if (hour > 0) {
                return day + "天" + hour + "小时";
            } else {
                return day + "天";
            }
        } else if (hour > 0) {
            if (minute > 0) {
                return hour + "小时" + minute + "分钟";
            } else {
                return hour + "小时";
            }
        } else {
            if (minute == 0) {
                return second + "秒";
            } else {
                return minute + "分钟";
            }
        }
    }

    /**
     * 获取当前年份
     * @return
     */
    public static int getCurrentYear(){
        return GregorianCalendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 判断明天与今天是否属于不同的月份
     */
    public static boolean isMonthChangedTomorrow(){
        //①获取明天的日期
        Date dateNow = new Date();// 当前日期
        // Tomorrow's month is compared with today's, so the result is true on the last day of any
        // month, including December.
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(dateNow);// 把当前时间赋予日历
        gc.add(Calendar.DATE, 1);// 加一天
        int year1 = gc.get(Calendar.YEAR);// 获得明天属于哪一年
        int month1 = gc.get(Calendar.MONTH) + 1;// 获取明天日期的月份
        int day1 = gc.get(Calendar.DAY_OF_MONTH);// 获取明天日期属于几号

        //②获取当前的日期
        Calendar dateNowCurrent = Calendar.getInstance();
        int year2 = dateNowCurrent.get(Calendar.YEAR); // 获得当前日期属于哪一年
        int month2 = dateNowCurrent.get(Calendar.MONTH) + 1;// 获取当前日期的月份
        int day2 = dateNowCurrent.get(Calendar.DAY_OF_MONTH); // 获取当前日期属于几号

        if(month1 != month2){
            return true;
        }
        return false;
    }

    public static String formatMonthDayTime(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return simpleDateFormat.format(date);
    }

    public static String formatDateMinute(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(date);
    }

    public static String formatYearMonth(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月");
        return simpleDateFormat.format(date);
    }

    /**
     * 获取当前月份,0-11,0代表1月
     * @return
     */
    public static int getCurrentMonthIndex(){
        // Zero-based: January is 0 and December 11.
        return GregorianCalendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * 字符串转日期
     *
     * @param date
     * @return
     */
    public static Date parseDateTime(String date) {
        if (date != null) {
            // A 'T' between date and time becomes a space, so strings with that separator match
            // the pattern.
            date = date.replace("T", " ");
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date time = null;
        try {
            // SimpleDateFormat is lenient by default, and parse(String) need not consume the whole
            // text; any exception is printed and null is returned.
            time = simpleDateFormat.parse(date);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return time;

    }

    /**
     * 解析日期字符串并格式化为yyyy-MM-dd HH:mm，无法解析时返回原字符串
     * @param nowDate
     * @return
     */
    public static String parseDateLenient(String nowDate) {
        if (nowDate == null) {
            return "";
        }
        if (nowDate != null) {
            nowDate = nowDate.replace("T", " ");
        }
        Date date = null;

        try {
            // The Date(String) constructor is tried first and throws IllegalArgumentException for
            // text it cannot read; ignoring that exception lets the pattern parse below run.
            date = new Date(nowDate);
        } catch (Exception e) {
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (null == date) {
            try {
                date = simpleDateFormat.parse(nowDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // When either parse succeeds the date is re-rendered as yyyy-MM-dd HH:mm; otherwise the
        // input comes back with its 'T' already replaced.
        return date != null ? simpleDateFormat.format(date) : nowDate;

    }

    /**
     * 按指定天数偏移日期并格式化
     *
     * @param date
     * @param days   偏移的天数
     * @param format
     * @return
     */
    public static String formatDateWithOffset(Date date, int days, DateFormat format) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Offsets may be negative and roll across months and years; the caller's DateFormat
        // decides the output text and time zone.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }

    /**
     * 按指定格式比较两个日期字符串
     *
     * @param first
     * @param second
     * @param pattern
     * @return first晚于second返回1，早于返回-1，相等或解析失败返回0
     */
    public static int compareDates(String first, String second, String pattern) {
        // Uses the default locale, so month or weekday names in the pattern must match that
        // locale.
        DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        long firstMillis;
        long secondMillis;
        try {
            Date d1 = dateFormat.parse(first);
            Date d2 = dateFormat.parse(second);
            if (d1.getTime() > d2.getTime()) {
                return 1;
            }
            firstMillis = d1.getTime();
            secondMillis = d2.getTime();
        } catch (Exception ex) {
            ex.printStackTrace();
            // A parse failure returns 0, the same value as for equal dates.
            return 0;
        }
        if (firstMillis < secondMillis) {
            return -1;
        }
        return 0;
    }

    public static String formatDateMinuteMillis(Long millis) {
        if (millis == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the Long is passed
        // without wrapping it in a Date.
        return simpleDateFormat.format(millis);
    }

    public static String formatMonthDay(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * 按指定格式解析日期，失败返回null
     *
     * @param date
     * @param pattern
     * @return
     */
    public static Date parseDate(String date, String pattern) {
        DateFormat dateFormat = new SimpleDateFormat(pattern);
        Date time;
        try {
            time = dateFormat.parse(date);
        } catch (Exception ex) {
            ex.printStackTrace();
            time = null;
        }
        return time;
    }

    public static String formatDateMillis(Long millis) {
        if (millis == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The Long is formatted as a Number of epoch milliseconds, as in formatDateMinuteMillis.
        return simpleDateFormat.format(millis);
    }

    /**
     * 日期格式化为yyyy-MM-dd
     *
     * @param date
     * @return
     */
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * 获取当前月份的第几周
     * @return
     */
    public static int getCurrentWeekOfYear() {
        Calendar c = Calendar
                .getInstance();
        // Reads the week of the current month as Calendar reports it under the default locale's
        // week rules, and returns that value minus one.
        int weekIndexofyear = c.get(Calendar
                .WEEK_OF_MONTH);

        return weekIndexofyear - 1;
    }

    public static int getCurrentDayOfMonth() {
        return GregorianCalendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static Date addDays(Date curDate, int daysToAdd) {
        Calendar c = Calendar.getInstance();
        c.setTime(curDate);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // An out-of-range day relies on lenient Calendar normalisation: day 30 plus 5 in a 31-day
        // month becomes day 4 of the next month, and negative offsets move back the same way.
        c.set(Calendar.DAY_OF_MONTH, day + daysToAdd);

        curDate = c.getTime();
        return curDate;
    }

    public static boolean isSameYear(long firstTime, long secondTime) {
        boolean result = false;
        // Zero in either argument counts as unset and yields false; otherwise the years are
        // formatted in the default time zone and compared as text.
        if (firstTime != 0 && secondTime != 0) {
            String timeStrOfFirst = formatTime("yyyy", firstTime);
            String timeStrOfSecond = formatTime("yyyy", secondTime);
            result = StringUtils.nullSafeString(timeStrOfFirst).equals(
                    StringUtils.nullSafeString(timeStrOfSecond));
        }
        return result;
    }

    public static boolean isSameDayOfYear(Date time1, Date time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(time1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(time2);

        // Only the day-of-year number is compared, not the year, so the same calendar day in
        // different years also matches.
        int day1 = calendar1.get(Calendar.DAY_OF_YEAR);
        int day2 = calendar2.get(Calendar.DAY_OF_YEAR);

        return day1 == day2; // 是否为一年中的同一天
    }

    public static boolean isSameDay(long firstTime, long secondTime) {
        boolean result = false;
        // As in isSameYear, zero means unset; comparing yyyy-MM-dd strings makes this check use
        // the default time zone's calendar day.
        if (firstTime != 0 && secondTime != 0) {
            String timeStrOfFirst = formatTime("yyyy-MM-dd", firstTime);
            String timeStrOfSecond = formatTime("yyyy-MM-dd", secondTime);
            result = StringUtils.nullSafeString(timeStrOfFirst).equals(
                    StringUtils.nullSafeString(timeStrOfSecond));
        }
        return result;
    }

    /**
     * 获取最近若干天起始日期的字符串，30表示一个月前，格式为"yyyy-MM-dd 00:00:00"
     *
     * @param days
     * @return
     */
    public static String getStartTimeOfDays(int days) {
        Date now = new Date();
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // 30 is special-cased as one calendar month back rather than 30 days, and 1 means today.
        if (days == 30) {
            calendar.add(Calendar.MONTH, -1);
            return sdf.format(calendar.getTime()) + " 00:00:00";
        }
        if (days == 1) {
            return sdf.format(new Date()) + " 00:00:00";
        }
        // Otherwise the start is days - 1 days before today, e.g. 7 gives the date six days ago;
        // 24L keeps the product in long arithmetic so that large counts do not overflow int.
        return sdf.format(new Date(now.getTime() - (days - 1) * 24L * 60 * 60 * 1000)) + " 00:00:00";
    }

    /**
     * 获取距截止时间的描述
     *
     * @param deadline 截止时间
     * @param now      当前时间
     * @return
     */
    public static String getDeadlineText(long deadline, long now) {
        long millisecond = deadline - now;
        // The remaining time is split into days, then hours and minutes of the remainder; 180 days
        // or more reads '长期有效'.
        long day = millisecond / (24 * 60 * 60 * 1000);
        long millisecondLeft = millisecond - day * (24 * 60 * 60 * 1000);
        long hour = millisecondLeft / (1000 * 60 * 60);
        long minute = (millisecondLeft - hour * 1000 * 60 * 60) / (60 * 1000);
        if (day >= 180) {
            return "长期有效";
        }
        if (day > 0) {
            return "距截止还有" + day + "天";
        }
        if (hour > 0) {
            return "距截止还有" + hour + "小时" + minute + "分";
        }
        // Each branch needs a positive unit, so a deadline less than a minute away or already past
        // falls through to '报价已截止'; e.g. 2 h 30 min left gives '距截止还有2小时30分'.
        if (minute > 0) {
            return "距截止还有" + minute + "分";
        }
        return "报价已截止";
    }

    /**
     * 按精度格式化时长
     *
     * @param millisecond
     * @param mode 1:天 2:天时 3:天时分 4:天时分秒
     * @return
     */
    public static String formatDuration(long millisecond, int mode) {
        long day = millisecond / (24 * 60 * 60 * 1000);
        long millisecondLeft = millisecond - day * (24 * 60 * 60 * 1000);
        long hour = millisecondLeft / (1000 * 60 * 60);
        millisecondLeft = millisecondLeft - hour * 1000 * 60 * 60;
        long minute = millisecondLeft / (60 * 1000);
        long second = (millisecondLeft - minute * 1000 * 60) / 1000;
        // Mode 1 returns only when at least one day is left. Under a day, and for any mode other
        // than 1 to 4, control reaches the empty string at the end.
        if (mode == 1 && day > 0) {
            return day + "天";
        }
        // Mode 2 always prints hours, e.g. 26 hours gives '1天2小时' and 5 hours gives '5小时'.
        if (mode == 2) {
            if (day <= 0) {
                return hour + "小时";
            }
            return day + "天" + hour + "小时";
        }
        if (mode == 3) {
            if (day > 0) {
                return day + "天" + hour + "小时" + minute + "分钟";
            }
            if (hour > 0) {
                return hour + "小时" + minute + "分钟";
            }
            return minute + "分钟";
        }
        // Leading zero units are dropped but later zeros are kept, e.g. 3,605,000 ms gives
        // '1小时0分钟5秒'.
        if (mode == 4) {
            if (day > 0) {
                return day + "天" + hour + "小时" + minute + "分钟" + second + "秒";
            }
            if (hour > 0) {
                return hour + "小时" + minute + "分钟" + second + "秒";
            }
            if (minute > 0) {
                return minute + "分钟" + second + "秒";
            }
            return second + "秒";
        }
        return "";
    }

    /**
     * 获取两个时间之间的相差的毫秒数
     * @param from
     * @param to
     * @return
     */
    public static long getMillisDiff(String from, String to) {
        if (from == null || to == null) {
            return 0l;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = simpleDateFormat.parse(from);
            Date d2 = simpleDateFormat.parse(to);

            // Returns from minus to, so a later 'from' gives a positive value; null arguments or a
            // parse failure give 0.
            return d1.getTime() - d2.getTime();
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return 0l;
    }

    /**
     * 格式化倒计时时间
     * @param millisecond
     * @return
     */
    public static String formatCountdown(final long millisecond) {
        //天距离
        long day = millisecond / (24 * 60 * 60 * 1000);
        long millisecondLeft = millisecond - day * (24 * 60 * 60 * 1000);
        long hour = millisecondLeft / (1000 * 60 * 60);
        millisecondLeft = millisecondLeft - hour * 1000 * 60 * 60;
        long minute = millisecondLeft / (60 * 1000);
        millisecondLeft = millisecondLeft - minute * 1000 * 60;
        long second = millisecondLeft / 1000;
        String printTime = "";
        String dayPrint = "";

        // Hours, minutes and seconds are padded to two digits, and hours stay within 0 to 23
        // because whole days go to the prefix; e.g. 90,061,000 ms gives '1天01:01:01' and 59,000 ms
        // gives '00:00:59'.
        printTime = String.format("%s:%s:%s"
                , hour >= 10 ? StringUtils.nullSafeString(hour) : String.format(Locale.US, "0%d", hour)
                , minute >= 10 ? StringUtils.nullSafeString(minute) : String.format(Locale.US, "0%d", minute)
                , second >= 10 ? StringUtils.nullSafeString(second) : String.format(Locale.US, "0%d", second)
        );
        if (day > 0) {
            dayPrint = String.format(Locale.getDefault(), "%d天", day);
            printTime = dayPrint + printTime;
        }

        return printTime;
    }


    /** "yyyy-MM-dd HH:mm". */
    public static String formatMinute(long millis) {
        return formatTime("yyyy-MM-dd HH:mm", millis);
    }

    /** "yyyy-MM-dd". */
    public static String formatDay(long millis) {
        return formatTime("yyyy-MM-dd", millis);
    }

    /**
     * Renders only the yyyy-MM-dd date and drops the time of day.
     */
    public static String formatMillis(long millis) {
        return formatDay(millis);
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatTimestamp(long millis) {
        return formatTime("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * Remaining time as days, hours, minutes and seconds, the last {@code units} of them
     * (4 gives "1天02小时03分04秒", 3 "02小时03分04秒" with the days folded into the hours).
     */
    public static String formatCountDown(long millis, int units) {
        // Negative input is clamped to zero, and sub-second remainders are truncated.
        long seconds = Math.max(0, millis / 1000);
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        // Each unit not shown is folded into the next smaller one, e.g. 1 d 2 h 3 min 4 s with
        // units 2 gives minute 1563 and '1563分04秒'. Values above 4 behave as 4, and values below 2
        // print only the total seconds.
        if (units < 4) hour += day * 24;
        if (units < 3) minute += hour * 60;
        if (units < 2) second += minute * 60;
        StringBuilder sb = new StringBuilder();
        if (units >= 4) sb.append(day).append("天");
        if (units >= 3) sb.append(String.format(Locale.US, "%02d小时", hour));
        if (units >= 2) sb.append(String.format(Locale.US, "%02d分", minute));
        sb.append(String.format(Locale.US, "%02d秒", second));
        return sb.toString();
    }

    /** -1, 0 or 1 as the first time is before, equal to or after the second; -2 when either does not parse. */
    public static int compareDateStrings(String first, String second, String pattern) {
        try {
            // Locale.US keeps month and weekday names independent of the device language; any
            // exception, including a parse failure, gives -2.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            return Integer.signum(format.parse(first).compareTo(format.parse(second)));
        } catch (Exception e) {
            return -2;
        }
    }

    public static String format(String pattern, long millis) {
        return formatTime(pattern, millis);
    }

    /**
     * Renders yyyy-MM-dd HH:mm, without seconds.
     */
    public static String formatTime(long millis) {
        return formatMinute(millis);
    }

    /**
     * Wraps the millis in a Date so the result includes seconds, unlike formatTime(long).
     */
    public static String formatDateTime(long millis) {
        return formatDateTime(new Date(millis));
    }

    public static String formatDate(long millis) {
        return formatDay(millis);
    }
}
