/*
 * Stateless static helpers for dates and strings. getVNeseDate turns day/month patterns with a
 * year wildcard into epoch milliseconds, converting lunar dates through VietCalendarUtil. The
 * other methods pad numbers, split comma lists, build random codes and format dates as compact
 * digit strings in the server's default time zone.
 */
package icloud.crm.utils;

import com.inet.base.util.DateUtils;
import com.inet.xportal.web.util.VietCalendarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class CommonUtil {
    /**
     * Chuyen ngay quy dinh dang dd/mm/yyyy[,?,*] ve milisecond
     * 
     * @param sDate
     * @return milisecond
     */
    public static long getVNeseDate(String sDate) {
        boolean isLunarDate = false;
        Calendar c = Calendar.getInstance();
        // The current year fills the "?" and "*" wildcards below.
        int year = c.get(Calendar.YEAR);
        /* Ngay cuoi nam am lich: truoc ngay mung 1 tet mot ngay */
        if (sDate.equals("?/12/*")) {
            int[] arr = VietCalendarUtil.convertLunar2Solar(DateUtils.getDate("01/01/" + year, "dd/MM/yyyy"));
            // The converted array is read as day, month, year and rebuilt into dd/MM/yyyy before
            // being parsed.
            c.setTime(DateUtils.getDate(arr[0] + "/" + arr[1] + "/" + arr[2], "dd/MM/yyyy"));
            c.add(Calendar.DATE, -1);
            return c.getTime().getTime();
        } else {
            // A trailing "*" marks a lunar date and a trailing "?" a solar date. Input with
            // neither is parsed as a full date.
            if (sDate.endsWith("*")) {
                isLunarDate = true;
            }
            if (sDate.endsWith("?") || sDate.endsWith("*")) {
                // Replaces the wildcard character with the year, so "15/08/?" becomes "15/08/"
                // followed by the current year.
                sDate = sDate.substring(0, (sDate.length() - 1)) + year;
            }
            if (isLunarDate) {
                /* Doi ngay am lich sang ngay duong lich */
                int[] arr = VietCalendarUtil.convertLunar2Solar(DateUtils.getDate(sDate, "dd/MM/yyyy"));
                return DateUtils.getDate(arr[0] + "/" + arr[1] + "/" + arr[2], "dd/MM/yyyy").getTime();
            } else {
                return DateUtils.getDate(sDate, "dd/MM/yyyy").getTime();
            }
        }
    }

    public static List<String> stringValues(String input) {
        // The added comma has no effect on the result, because String.split drops trailing empty
        // strings. "a,,b" gives [a, "", b], and "" gives an empty list.
        if (!input.endsWith(",")) {
            input = input + ",";
        }

        List<String> values = new ArrayList<String>();
        for (String s : input.split(",")) {
            try {
                values.add(s);
            } catch (Exception e) {
            }
        }
        return values;
    }

    /**
     * Left-pads with zeros up to size. For example, 7 with size 3 gives "007", and values already
     * that long are returned unchanged.
     */
    public static String fillNumber(int value, int size) {
        String v = "";
        v = String.valueOf(value);
        while (v.length() < size) {
            v = "0" + v;
        }
        return v;
    }

    /**
     * Each character is drawn from 36 symbols, and the result is upper-cased, so it holds only
     * capital letters and digits. A length of 0 gives "".
     */
    public static String getRandomString(int length) {
        char[] base = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray();
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            sb.append(base[random.nextInt(base.length)]);
        }
        return sb.toString().toUpperCase();
    }

    public static Date now() {
        java.util.Calendar c = Calendar.getInstance();
        // Setting the zone does not move the instant, so this returns the current time.
        c.setTimeZone(TimeZoneServer());
        return c.getTime();
    }

    public static TimeZone TimeZoneServer() {
        return TimeZone.getDefault();
    }

    public static String formatYYYYMMDD(Date date) {
        java.util.Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZoneServer());
        c.setTime(date);
        // Calendar.MONTH is zero-based, so March reads 2 and becomes "03". The year is not padded.
        int month = c.get(Calendar.MONTH) + 1;
        String smonth = month > 9 ? month + "" : "0" + month;
        int day = c.get(Calendar.DATE);
        String sday = day > 9 ? day + "" : "0" + day;
        return String.format("%d%s%s", c.get(Calendar.YEAR), smonth, sday);
    }

    public static String formatHHMMSSMLS(Date date) {
        java.util.Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZoneServer());
        c.setTime(date);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        String shour = hour > 9 ? hour + "" : "0" + hour;

        int minute = c.get(Calendar.MINUTE);
        String sminute = minute > 9 ? minute + "" : "0" + minute;

        int second = c.get(Calendar.SECOND);
        String ssecond = second > 9 ? second + "" : "0" + second;

        int millisecond = c.get(Calendar.MILLISECOND);
        // Milliseconds are padded to three digits, so 09:05:03.045 gives "090503045".
        String smillisecond = millisecond > 99 ? millisecond + "" : millisecond > 9 ? "0" + millisecond : "00" + millisecond;

        return String.format("%s%s%s%s", shour, sminute, ssecond, smillisecond);
    }
}
