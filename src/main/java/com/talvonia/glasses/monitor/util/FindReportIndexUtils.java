package com.talvonia.glasses.monitor.util;

import com.talvonia.common.http.request.UploadDayStatRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 查询某一天对应的报告在数据中的index
 */
public class FindReportIndexUtils {

    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public FindReportIndexUtils() {
    }

    /**
     * Binary search by date that requires the list sorted ascending: the day's index, else the
     * index of the first later day. Returns -1 for a null or empty list, an unparsable date or a
     * day after the last one.
     */
    public static int getReportEntityIndex(List<UploadDayStatRequest> reportEntityList, String localDay) {
        if (reportEntityList == null) {
            return -1;
        }

        int start = 0;
        int end = reportEntityList.size() - 1;
        while (start <= end) {
            try {
                int middle = (start + end) / 2;
                Date midDate = dateFormat.parse(reportEntityList.get(middle).date);
                Date current = dateFormat.parse(localDay);
                if (current.equals(midDate)) {
                    return middle;
                }
                // 这也是个复杂度为logn的过程
                if (current.before(midDate)) {
                    end = middle - 1;
                } else if (current.after(midDate)) {
                    start = middle + 1;
                }
            } catch (Exception e) {
                return -1;
            }
        }
        // Not in the list: the first later day, or -1 when every day is earlier.
        return start < reportEntityList.size() ? start : -1;
    }
}
