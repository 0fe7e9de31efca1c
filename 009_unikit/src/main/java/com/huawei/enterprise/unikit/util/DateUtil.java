package com.huawei.enterprise.unikit.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具：日期和字符串的转换、月份加减、日期间隔
 */
public final class DateUtil
{
    /**
     * 日期时间格式
     */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 日期格式
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 带毫秒的时间戳格式
     */
    private static final String TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss SSS";

    /**
     * 一天的毫秒数
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private DateUtil()
    {
    }

    /**
     * 取得当前时间的字符串（yyyy-MM-dd HH:mm:ss）
     * 
     * @return 当前时间
     */
    public static String getStringDate()
    {
        return dateToStr(new Date(), DATE_TIME_FORMAT);
    }

    /**
     * 日期按格式转成字符串
     * 
     * @param date 日期
     * @param pattern 格式
     * @return 字符串，日期为 null 时为 null
     */
    public static String dateToStr(Date date, String pattern)
    {
        if (null == date)
        {
            return null;
        }
        // A new SimpleDateFormat on every call, because SimpleDateFormat is not thread-safe and
        // must not be shared.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 时间戳按格式转成字符串
     * 
     * @param time 时间戳
     * @param pattern 格式
     * @return 字符串
     */
    public static String formatTimestampToStr(Timestamp time, String pattern)
    {
        // Null in, null out, as with dateToStr.
        return dateToStr(time, pattern);
    }

    /**
     * 取得当前时间戳
     * 
     * @return 当前时间戳
     */
    public static Timestamp getNowTimeStamp()
    {
        return new Timestamp(System.currentTimeMillis());
    }

    /**
     * 字符串（年-月-日 时:分:秒 毫秒，可不补零）转成时间戳
     * 
     * @param str 字符串
     * @return 时间戳，格式不符时为 null
     */
    public static Timestamp getTimestampFromStr(String str)
    {
        try
        {
            // Lenient parsing accepts unpadded fields. For example, "2020-3-5 9:7:2 15" gives
            // 2020-03-05 09:07:02.015, with the 15 read as 15 ms.
            return new Timestamp(new SimpleDateFormat(TIMESTAMP_FORMAT).parse(str).getTime());
        }
        catch (ParseException e)
        {
            return null;
        }
    }

    /**
     * 在日期时间字符串（yyyy-MM-dd HH:mm:ss）上加若干月
     * 
     * @param dateStr 日期时间字符串
     * @param months 月数
     * @return 加后的日期时间字符串，格式不符时为 null
     */
    public static String dateAddMonth(String dateStr, int months)
    {
        try
        {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DATE_TIME_FORMAT).parse(dateStr));
            // Calendar clamps the day to the end of the month: 2026-01-31 plus one month is
            // 2026-02-28.
            calendar.add(Calendar.MONTH, months);
            return dateToStr(calendar.getTime(), DATE_TIME_FORMAT);
        }
        catch (ParseException e)
        {
            return null;
        }
    }

    /**
     * 两个日期（yyyy-MM-dd 开头的字符串）之间相差的天数，只按日期计
     * 
     * @param startDate 开始日期
     * @param endDate 结束日期
     * @return 结束日期减开始日期的天数，格式不符时为 0
     */
    public static int getDaysBetweenDates(String startDate, String endDate)
    {
        try
        {
            // parse reads only from the start of the string, so any time after the date is
            // ignored.
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
            Date start = format.parse(startDate);
            Date end = format.parse(endDate);
            // 加半天再取整，避开夏令时造成的整天误差
            return (int) Math.floorDiv(end.getTime() - start.getTime() + DAY_MILLIS / 2, DAY_MILLIS);
        }
        catch (ParseException e)
        {
            // The same result as two equal dates, so callers cannot tell a bad input from a
            // same-day one.
            return 0;
        }
    }
}
