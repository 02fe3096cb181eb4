/*
 * Checks FindReportIndexUtils.getReportEntityIndex on day records that carry only a date. Given a
 * period's start date, it should give the index of that day or of the first later day in the list.
 * It should give -1 when no day is on or after the start, or when the list is empty or null.
 */
package com.talvonia.glasses.monitor.util;

import com.talvonia.common.http.request.UploadDayStatRequest;
import com.talvonia.glasses.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class FindReportIndexUtilsTest {

    /**
     * Builds records in the given order with only date set; every case here passes ascending
     * yyyy-MM-dd strings.
     */
    private static List<UploadDayStatRequest> days(String... dates) {
        List<UploadDayStatRequest> days = new ArrayList<>();
        for (String date : dates) {
            UploadDayStatRequest day = new UploadDayStatRequest();
            day.date = date;
            days.add(day);
        }
        return days;
    }

    /** The period's first day, else the first later day the server has, else -1. */
    @Test
    public void findsTheFirstDayOnOrAfterThePeriodStart() {
        List<UploadDayStatRequest> days = days("2019-06-06", "2019-06-08", "2019-06-10", "2019-06-11", "2019-06-13");
        assertEquals(2, FindReportIndexUtils.getReportEntityIndex(days, "2019-06-10"));
        assertEquals(0, FindReportIndexUtils.getReportEntityIndex(days, "2019-06-06"));
        assertEquals(4, FindReportIndexUtils.getReportEntityIndex(days, "2019-06-13"));
        // 2019-06-09 is absent, so the next day present, 2019-06-10 at index 2, is taken; likewise
        // 06-12 gives 06-13 at index 4.
        assertEquals(2, FindReportIndexUtils.getReportEntityIndex(days, "2019-06-09"));
        assertEquals(4, FindReportIndexUtils.getReportEntityIndex(days, "2019-06-12"));
        // A start before every day gives index 0, while a start after every day gives -1.
        assertEquals(0, FindReportIndexUtils.getReportEntityIndex(days("2019-06-10", "2019-06-11"), "2019-06-03"));
        assertEquals(-1, FindReportIndexUtils.getReportEntityIndex(days("2019-05-28"), "2019-06-01"));
        assertEquals(-1, FindReportIndexUtils.getReportEntityIndex(days(), "2019-06-01"));
        assertEquals(-1, FindReportIndexUtils.getReportEntityIndex(null, "2019-06-01"));
    }
}
