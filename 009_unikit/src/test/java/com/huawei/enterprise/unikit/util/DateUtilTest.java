/*
 * Checks month addition, day differences and the parsing of unpadded timestamps in DateUtil.
 */
package com.huawei.enterprise.unikit.util;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;

import org.junit.Test;

/**
 * Date arithmetic the licence guard and the record names rest on.
 */
public class DateUtilTest
{
    @Test
    public void addMonthKeepsTimeAndClampsToMonthEnd()
    {
        // Day 31 plus one month lands on the last day of February, 28 in a non-leap year, and the
        // time of day is kept.
        assertEquals("2026-02-28 10:15:00", DateUtil.dateAddMonth("2026-01-31 10:15:00", 1));
        assertEquals("2027-06-12 08:00:00", DateUtil.dateAddMonth("2026-12-12 08:00:00", 6));
    }

    @Test
    public void daysBetweenCountsCalendarDaysIgnoringTime()
    {
        // Only the leading date is parsed, so times are ignored and three calendar days separate
        // the two ends.
        assertEquals(3, DateUtil.getDaysBetweenDates("2026-02-27 23:59:59", "2026-03-02 00:00:01"));
        assertEquals(-1, DateUtil.getDaysBetweenDates("2026-03-02 10:00:00", "2026-03-01"));
        assertEquals(0, DateUtil.getDaysBetweenDates("2026-12-12 01:00:00", "2026-12-12 23:00:00"));
    }

    @Test
    public void timestampFromUnpaddedRecordHeader()
    {
        Timestamp time = DateUtil.getTimestampFromStr("2020-3-5 9:7:2 15");
        assertEquals("2020-03-05 09:07:02.015", DateUtil.formatTimestampToStr(time, "yyyy-MM-dd HH:mm:ss.SSS"));
    }
}
