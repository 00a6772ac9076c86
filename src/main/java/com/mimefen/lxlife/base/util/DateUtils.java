package com.mimefen.lxlife.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类: the current date and time as text, and comparisons of such texts.
 */
public class DateUtils {

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getSysDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * Now as "yyyy-MM-dd HH:mm", the form DataDictionary.computeTime parses.
     */
    public static String getSmallSysDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * The hour ("HH") of a "yyyy-MM-dd HH:mm" text, "" when it does not parse.
     */
    public static String getDateHour(String date) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(date);
            return new SimpleDateFormat("HH", Locale.CHINA).format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The day that lies the given number of days before today, as "yyyy-MM-dd": add(1) is
     * yesterday and add(-1) tomorrow.
     */
    public static String add(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
    }

    /**
     * Milliseconds from date2 to date1 ("yyyy-MM-dd HH:mm:ss"): above 0 when date1 is later, 0
     * when either does not parse.
     */
    public static long dataContrast(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return format.parse(date1).getTime() - format.parse(date2).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
